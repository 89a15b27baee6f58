/*
 * Holds a table of 62 public String fields, each filled by one call to StringDecoder.decode with a
 * pair of byte arrays when the class is initialized. Because decode is a method call, the fields
 * are not compile-time constants, so javac never inlines them into other classes and every read
 * goes through this class. The first read of any field runs all 62 decode calls in the order they
 * are written. If any call throws, initialization fails with ExceptionInInitializerError, and
 * later attempts to use the class get NoClassDefFoundError.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * The class has only static fields and the default constructor, so an instance carries no state
 * and all access goes through the class name.
 */
public class StringConstants {

    /**
     * The decode calls run inside the JVM's class-initialization lock, so concurrent first readers
     * block until all fields are set. A call's result depends only on StringDecoder.decode and the
     * two fresh arrays passed to it.
     */
    public static final String text01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Wrapping the second argument onto its own line, as here and at text27, text34, text48 and
     * text59, changes nothing: the call is the same two-array decode as the single-line fields.
     */
    public static final String text17 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String text18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text23 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text26 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text27 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String text28 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text29 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text30 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text31 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text32 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text33 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text34 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String text35 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text36 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text37 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text38 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text39 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text40 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text41 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text42 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text43 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text44 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text45 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text46 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text47 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text48 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String text49 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text50 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text51 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text52 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text53 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text54 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text55 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text56 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text57 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text58 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The annotation only makes javac warn code that reads text59. The field is still decoded
     * during initialization like every other field, and reading it behaves the same.
     */
    @Deprecated
    public static final String text59 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String text60 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String text61 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The last initializer in the table. Initialization completes only after this call returns,
     * and from then on every thread sees all 62 fields set and unchanged, since final static
     * fields cannot be reassigned.
     */
    public static final String text62 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
