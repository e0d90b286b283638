/*
 * Keeps one replaceable Checker in a static field that any code can query to learn whether
 * detection and its AOP hooks are on.
 */
package com.meituan.qcs.r.module.detection;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the process-wide Checker; until setChecker is called, detection and its AOP part report as
 * disabled.
 */
public final class DetectionProvider {
    public static ChangeQuickRedirect redirect;

    @NonNull
    private static Checker checker = new Checker() {
        public static ChangeQuickRedirect redirect;

        @Override
        public final boolean isAopEnabled() {
            return false;
        }

        @Override
        public final boolean isEnabled() {
            return false;
        }
    };

    public interface Checker {
        boolean isEnabled();

        boolean isAopEnabled();
    }

    /**
     * Replaces the checker for the whole process, and later getChecker calls return the new one.
     * No method here restores the default.
     */
    public static void setChecker(@NonNull Checker checker2) {
        checker = checker2;
    }

    @NonNull
    public static Checker getChecker() {
        return checker;
    }
}
