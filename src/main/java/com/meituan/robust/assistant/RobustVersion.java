/*
 * Turns the dotted version string into one integer code, weighting its first four parts.
 */
package com.meituan.robust.assistant;

import android.text.TextUtils;

/**
 * Robust 版本工具类
 * <p>
 */
public class RobustVersion {

    public static final String ROBUST_VERSION_NAME = "0.8.28.6";

    public static int computeVersionCode() {
        if (TextUtils.isEmpty(ROBUST_VERSION_NAME)) {
            return 0;
        }

        String[] parts = ROBUST_VERSION_NAME.split("\\.");
        if (parts == null) {
            return 0;
        }

        int[] indexes = {1000000, 10000, 100, 1};
        int versionCode = 0;
        for (int i = 0; i < 4; i++) {
            int value = 0;
            // A missing or non-numeric part adds 0 instead of failing.
            if (i < parts.length) {
                try {
                    value = Integer.parseInt(parts[i]);
                } catch (Throwable ignored) {

                }
            }
            versionCode = versionCode + value * indexes[i];
        }

        return versionCode;
    }

}
