/*
 * Groups four string keys under the nested AuthKeys interface, each computed once by the same call
 * when the interface is initialized.
 */
package unnamed;

public interface AuthConstants {

    interface AuthKeys {
        String PLATFORM_NAME_KEY = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String AUTH_CODE_KEY = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String AUTH_STATUS_KEY = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String AUTH_MEMO_KEY = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    }
}
