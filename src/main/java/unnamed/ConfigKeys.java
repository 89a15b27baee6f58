/*
 * Groups string constants: one Intent extra key, twenty-eight preference keys and an app key pair.
 * Each value comes from a method call when its interface is first initialized, so none is a
 * compile-time constant: they cannot serve as switch case labels, and reading one triggers that
 * interface's initialization. Values are therefore fixed per process once read, and callers depend
 * only on the field names.
 */
package unnamed;

public interface ConfigKeys {
    /**
     * Fields of a nested interface are implicitly public static final, so extraKeyValue behaves
     * exactly like the explicitly modified fields below.
     */
    public interface ExtraKeys {
        String extraKeyValue = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    }

    /**
     * The preference keys are distinguished only by their number, so find every usage before
     * renaming or reordering one, since a swapped key would read or overwrite another stored
     * value.
     */
    public interface PrefKeys {
        public static final String prefValue01 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue02 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue03 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue04 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue05 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue06 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue07 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue08 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue09 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue10 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue11 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue12 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue13 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue14 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue15 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue16 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue17 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue18 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue19 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue20 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue21 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue22 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue23 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue24 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue25 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue26 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue27 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        public static final String prefValue28 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});


    }

    /**
     * These two sit on the outer interface, so any class that implements ConfigKeys can refer to
     * them without qualification.
     */
    public static final String appKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    public static final String appSecret = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});


}
