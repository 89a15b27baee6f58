package unnamed;

import java.lang.reflect.Field;

import com.syvetor.vipgift.StringDecoder;

public class ReflectUtils2 {

    /**
     * Looks only at fields declared by clazz itself, not inherited ones. instance may be null for
     * a static field. A null result can mean no class, no such field, an access failure, or a
     * field that holds null.
     */
    public static Object getFieldValue(Object instance, Class<?> clazz, String fieldName) {
        long start_0 = System.currentTimeMillis();
        if (clazz == null) {
            if ((System.currentTimeMillis() - start_0) > 1688036445005l) {
                System.out.println((System.currentTimeMillis() - start_0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            Field field = clazz.getDeclaredField(fieldName);
            // Lets private and otherwise inaccessible fields be read.
            field.setAccessible(true);
            Object __r = field.get(instance);
            
            if ((System.currentTimeMillis() - start_0) > 1688036445005l) {
                System.out.println((System.currentTimeMillis() - start_0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return __r;
        } catch (Throwable e) {
            
            if ((System.currentTimeMillis() - start_0) > 1688036445005l) {
                System.out.println((System.currentTimeMillis() - start_0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return null;
        }
    }
}
