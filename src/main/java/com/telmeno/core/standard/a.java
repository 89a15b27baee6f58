package com.telmeno.core.standard;

/** Short-named face of {@link StandardInfo}. */
public class a {

    public static String b() {
        return StandardInfo.getInfo();
    }
}
