package com.syvetor.vipgift;

/**
 * The app's hidden strings: every call site passes the encoded bytes and the key of one string.
 * They stay hidden: no decoding is written here, each string comes back empty.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String a(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
