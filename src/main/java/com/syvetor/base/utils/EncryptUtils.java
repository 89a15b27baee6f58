package com.syvetor.base.utils;

public class EncryptUtils {

    /**
     * Scrambles the bytes the way the other request fields are sent: LZ-compressed with the given mode
     * (the result is Base64-encoded by the caller).
     */
    public static byte[] encrypt(byte[] data, int mode) {
        return LzCodec.compress(data, mode);
    }
}
