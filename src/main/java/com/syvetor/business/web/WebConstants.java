/*
 * Groups the constants used by the web layer into nested interfaces: four integer codes and
 * several strings for prefixes, keys and action names. The integers are compile-time constants,
 * while every string is the result of a call to com.syvetor.vipgift.d.a. Because of that call,
 * each string is assigned when its nested interface is first initialized, not copied into callers
 * at compile time.
 */
package com.syvetor.business.web;

public interface WebConstants {

    /**
     * The values 1 to 4 are compile-time constants, so classes that read them keep a copy and must
     * be recompiled if a value changes.
     */
    interface StatusCodes {
        int codeOne = 1;
        int codeTwo = 2;
        int codeThree = 3;
        int codeFour = 4;
    }

    /**
     * Each field is set by calling d.a when this interface is initialized, so callers always read
     * the current value rather than a copy.
     */
    interface PrefixStrings {
        String schemeOne = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String schemeTwo = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String schemeThree = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    }

    interface WebKeys {
        String key1 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String key2 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String key3 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String key4 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String key5 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String key6 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String key7 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String key8 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String key9 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String key10 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String key11 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String key12 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String key13 = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    }

    /**
     * Like the other string groups, these names exist only at run time, so they cannot be used as
     * switch case labels.
     */
    interface ActionNames {
        String actionOne = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String actionTwo = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        String actionThree = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    }
}
