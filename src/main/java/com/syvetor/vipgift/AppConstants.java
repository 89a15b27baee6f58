/*
 * Holds compile-time settings for build type, version, lettered configuration values, API base
 * addresses, a debug flag and numeric limits, all fixed at build time. Among the files here, only
 * MAX_RETRY_COUNT is read elsewhere, by LaunchActivity's ECPM polling loop, where it caps the
 * number of 50 ms waits.
 */
package com.syvetor.vipgift;

/**
 * 应用常量配置
 */
public final class AppConstants {

    /**
     * Static final String and primitive fields set from literals are inlined into the classes that
     * read them at compile time, so after a change every reader must be recompiled to see the new
     * value.
     */
    public static final String BUILD_TYPE = "release";
    public static final String APP_VERSION = "1.0.0";

    public static final String CONFIG_A = "";
    public static final String CONFIG_B = "";
    public static final String CONFIG_LOWER_B = "";
    public static final String CONFIG_C = "";
    public static final String CONFIG_D = "";
    public static final String CONFIG_D_LOWER = "";
    public static final String CONFIG_E = "";
    public static final String CONFIG_F = "";
    public static final String CONFIG_G = "20";
    public static final String CONFIG_G_LOWER = "";
    public static final String CONFIG_H = "20000";
    public static final String CONFIG_H_LOWER = "";
    public static final String CONFIG_I = "30085";
    public static final String CONFIG_I_LOWER = "";
    public static final String CONFIG_J = "";
    public static final String CONFIG_K = "20021";
    public static final String CONFIG_K_LOWER = "";
    public static final String CONFIG_L = "";
    public static final boolean FLAG_L = false;
    public static final String CONFIG_M = "";
    public static final String CONFIG_M_LOWER = "";
    public static final String CONFIG_N = "";
    public static final String CONFIG_N_LOWER = "";
    public static final String CONFIG_O = "";
    public static final String CONFIG_O_LOWER = "";
    public static final String CONFIG_P = "";
    public static final String CONFIG_P_LOWER = "";
    public static final String CONFIG_Q = "";
    public static final String CONFIG_Q_LOWER = "";
    public static final String CONFIG_R = "";
    public static final String CONFIG_R_LOWER = "";
    public static final String CONFIG_S = "";
    public static final String CONFIG_T = "";
    public static final String CONFIG_U = "";
    public static final String CONFIG_U_LOWER = "";
    public static final String CONFIG_V = "";
    public static final String CONFIG_V_LOWER = "";
    public static final String CONFIG_W = "";
    public static final String CONFIG_W_LOWER = "";
    public static final String CONFIG_X = "";
    public static final String CONFIG_X_LOWER = "";
    public static final String CONFIG_Y = "";
    public static final String CONFIG_Y_LOWER = "";
    public static final String CONFIG_Z = "";
    /**
     * Boxed Integer fields like this one are not compile-time constants, so readers pick up the
     * value when this class initializes rather than an inlined copy.
     */
    public static final Integer CONFIG_Z_LOWER = 222;
    public static final String CONFIG_AA = "";
    public static final String CONFIG_AB = "";
    public static final String CONFIG_AC = "";
    public static final String CONFIG_AD = "";
    public static final String CONFIG_AE = "";
    public static final String CONFIG_AF = "";
    public static final String CONFIG_AG = "";
    public static final String CONFIG_AH = "";

    public static final String API_BASE_URL = "https://api.example/";
    public static final String API_BASE_URL_BACKUP = "https://api.example/";

    public static final boolean DEBUG_MODE = false;
    public static final Integer MAX_CACHE_SIZE = 2500000;

    /**
     * Bounds the loop in LaunchActivity.upLoadEcpm: 100 reads with a 50 ms sleep before each one
     * gives about five seconds of waiting for a stored ECPM value before the empty case is
     * handled.
     */
    public static final int MAX_RETRY_COUNT = 100;
    public static final Integer VERSION_CODE = 1;

}
