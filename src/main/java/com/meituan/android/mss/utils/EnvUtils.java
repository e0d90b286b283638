/*
 * Holds a global readiness flag; getDefaultValue, which feeds the upload key hash, gives the same
 * literal whichever way the flag is set.
 */
package com.meituan.android.mss.utils;

/**
 * MSS环境参数相关工具类
 */
public final class EnvUtils {

    /**
     * 环境就绪标记
     */
    public static boolean ready;


    private static boolean isReady() {
        return ready;
    }


    /**
     * 两种状态下均返回空字符串
     */
    public static String getDefaultValue() {
        return ready ? "" : "";
    }

}
