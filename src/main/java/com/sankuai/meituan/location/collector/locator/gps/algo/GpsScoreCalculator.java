/*
 * Maps a fix's reported accuracy and satellite count to a score between 0 and 1. Each input is
 * clamped to a fixed range and scaled linearly to [0, 1], then the two parts are combined with
 * weights 0.75 and 0.25. Every method checks PatchProxy first for a patched version.
 */
package com.sankuai.meituan.location.collector.locator.gps.algo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GpsScoreCalculator {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Accuracy values outside 5 to 35 are clamped to these bounds before scaling.
     */
    private static final double MIN_ACCURACY = 5.0d;
    private static final double MAX_ACCURACY = 35.0d;

    /**
     * Satellite counts are clamped to 0 to 15.
     */
    private static final double MIN_SATELLITES = 0.0d;
    private static final double MAX_SATELLITES = 15.0d;

    public static final double computeScore(double accuracy, int satellites) {
        Object[] objArr = {Double.valueOf(accuracy), Integer.valueOf(satellites)};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "4827436828606f354ffb17b58db614de", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "4827436828606f354ffb17b58db614de")).doubleValue();
        }
        // The weights sum to 1, so the result stays within [0, 1]. For example, 0.5 accuracy and
        // 0.6 satellites give 0.375 + 0.15 = 0.525.
        return (accuracyScore(accuracy) * 0.75d) + (satelliteScore(satellites) * 0.25d);
    }

    private static final double accuracyScore(double accuracy) {
        Object[] objArr = {Double.valueOf(accuracy)};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "447a2c1a462ea998500c7f1a7ba345d3", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "447a2c1a462ea998500c7f1a7ba345d3")).doubleValue();
        }
        if (accuracy >= MAX_ACCURACY) {
            accuracy = MAX_ACCURACY;
        }
        if (accuracy <= MIN_ACCURACY) {
            accuracy = MIN_ACCURACY;
        }
        // Examples: 20 gives (20 - 5) / 30 = 0.5, 2 clamps to 5 and gives 0, and 50 clamps to 35
        // and gives 1.
        return (accuracy - MIN_ACCURACY) / (MAX_ACCURACY - MIN_ACCURACY);
    }

    private static final double satelliteScore(int satellites) {
        Object[] objArr = {Integer.valueOf(satellites)};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "b1d469aa5a373b52a6b3a1fcdc0bccad", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "b1d469aa5a373b52a6b3a1fcdc0bccad")).doubleValue();
        }
        // Widened to double so the clamp and division use floating point rather than integer
        // division.
        double count = satellites;
        if (count <= MIN_SATELLITES) {
            count = MIN_SATELLITES;
        }
        if (count >= MAX_SATELLITES) {
            count = MAX_SATELLITES;
        }
        // Examples: 9 gives 0.6, a negative count gives 0, and 20 clamps to 15 and gives 1.
        return count / MAX_SATELLITES;
    }
}
