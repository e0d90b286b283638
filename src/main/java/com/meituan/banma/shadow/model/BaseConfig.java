/*
 * Holds process-wide SDK settings that the static initializer fills once, when the class loads. It
 * sets a base URL and a debug flag chosen from suffixes in SDK_VERSION, plus TIMEOUT.
 */
package com.meituan.banma.shadow.model;

import com.meituan.robust.ChangeQuickRedirect;

public class BaseConfig {
    public static String SDK_VERSION;
    public static int TIMEOUT;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String BASE_URL;
    public static boolean DEBUG;

    static {
        BASE_URL = "https://shadow.example/";
        SDK_VERSION = "3.5.3";
        TIMEOUT = 20;
        // The suffix checks run in order, so "-debug" wins over "-st". With the literal assigned
        // just above, neither suffix matches and the last branch applies.
        if (SDK_VERSION.contains("-debug")) {
            BASE_URL = "http://10.21.171.92:9101/";
            DEBUG = true;
        } else if (SDK_VERSION.contains("-st")) {
            BASE_URL = "https://shadow-st.example/";
            DEBUG = true;
        } else {
            BASE_URL = "https://shadow.example/";
            DEBUG = false;
        }
    }
}
