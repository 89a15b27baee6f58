/*
 * Looks up a class by a decoded name on API 21 and above, obtains an instance through one of its
 * no-argument static methods, and calls a second no-argument method on that instance.
 */
package com.syvetor.business.utils;

import android.os.Build;

import java.lang.reflect.Method;

import com.syvetor.vipgift.StringDecoder;
import unnamed.DebugSwitch;

public class ReflectionChecker {

    // Reads a boolean flag from an instance obtained through reflection; false on any failure.
    public static boolean checkReflectionFlag() {
        try {
            if (Build.VERSION.SDK_INT < 21) {
                return false;
            }
            Class targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (targetClass == null) {
                return false;
            }
            Method instanceMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (instanceMethod == null) {
                return false;
            }
            // invoke with a null receiver works only for a static method; an instance method would
            // throw and end in the catch.
            Object instance = instanceMethod.invoke(null);
            if (instance == null) {
                return false;
            }

            Method flagMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (flagMethod == null) {
                return false;
            }
            Object result = flagMethod.invoke(instance);
            // A non-Boolean or null result falls through to false.
            if (result instanceof Boolean) {
                return (boolean) result;
            }
        } catch (Throwable throwable) {
            // Every failure, such as a missing class or method or an exception from the invoked
            // code, is swallowed; the trace prints only when DebugSwitch.isDebug() is true.
            if (DebugSwitch.isDebug()) {
                throwable.printStackTrace();
            }
        }
        return false;
    }
}
