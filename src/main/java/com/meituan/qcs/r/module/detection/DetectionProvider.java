package com.meituan.qcs.r.module.detection;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the process-wide Checker; until setChecker is called, detection reports as unavailable and
 * not passed.
 */
public final class DetectionProvider {
    public static ChangeQuickRedirect redirect;

    @NonNull
    private static Checker checker = new Checker() {
        public static ChangeQuickRedirect redirect;

        @Override
        public final boolean isPassed() {
            // The default never passes, so callers see a failed check rather than a null until a
            // real checker is set.
            return false;
        }

        @Override
        public final boolean isAvailable() {
            return false;
        }
    };

    public interface Checker {
        boolean isAvailable();

        boolean isPassed();
    }

    /**
     * Replaces the checker for every later caller; the last call wins.
     */
    public static void setChecker(@NonNull Checker checker2) {
        checker = checker2;
    }

    @NonNull
    public static Checker getChecker() {
        return checker;
    }
}
