package com.telmeno.core.base.utils;

import java.util.UUID;

public class IdUtils {

    /** A new unique id (32 hex digits). */
    public static String getId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
