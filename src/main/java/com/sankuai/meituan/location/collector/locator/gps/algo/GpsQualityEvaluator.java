/*
 * Turns a GPS fix's accuracy and satellite count into a usable or unusable verdict and a
 * three-step signal level, with the score coming from GpsScoreCalculator. evaluateFix records the
 * latest score and time for getSnapshot, then asks getThreshold, which calls shouldLock.
 * shouldLock keeps a 15-second window of GpsSample objects and a lock state. All of this state is
 * static, so every caller shares one window. Samples must arrive oldest first, because pruning
 * stops at the first sample still inside the window.
 */
package com.sankuai.meituan.location.collector.locator.gps.algo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GpsQualityEvaluator {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Return codes of evaluateFix.
     */
    public static final int RESULT_USABLE = 0;
    public static final int RESULT_UNUSABLE = 1;

    /**
     * Returned by getSignalLevel, with the larger constant for the higher score band.
     */
    public static final int LEVEL_HIGH = 163;
    public static final int LEVEL_MEDIUM = 162;
    public static final int LEVEL_LOW = 161;

    // 分数不低于这个值就认为GPS质量是好的，否则就是差的
    private static final double HIGH_THRESHOLD = 0.5680536d;
    /**
     * Serves as the relaxed threshold and also as the minimum score a sample needs to enter the
     * window.
     */
    private static final double LOW_THRESHOLD = 0.4d;

    private static final long WINDOW_MILLIS = 15000;
    /**
     * Compared with the window average computed in shouldLock, not with a fix score.
     */
    private static final double STABLE_SCORE_THRESHOLD = 8;
    /**
     * Set to 1 after a stable window and 0 otherwise. A 1 lets the relaxed threshold carry on
     * briefly while the window average is too low.
     */
    private static int lockState;
    /**
     * Created on first use and kept oldest first.
     */
    private static List<GpsSample> recentSamples;

    /**
     * Stays -1, with lastUpdateTime 0, until the first evaluateFix call.
     */
    private static double lastScore = -1.0d;
    private static long lastUpdateTime;
    private static long lastLockTime;

    /**
     * Example: accuracy 20 with 6 satellites scores 0.375 + 0.1 = 0.475. That is usable only when
     * shouldLock selects the 0.4 threshold. Accuracy 35 with 15 satellites scores 1.0, which is
     * usable either way.
     */
    public static int evaluateFix(double accuracy, int satellites, final GpsSample recordable) {
        Object[] objArr = {Double.valueOf(accuracy), Integer.valueOf(satellites), recordable};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "3dce7ad9cfa8c8bb341b11aeeac83f28", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "3dce7ad9cfa8c8bb341b11aeeac83f28")).intValue();
        }
        double score = GpsScoreCalculator.computeScore(accuracy, satellites);

        // The snapshot is updated before the threshold check, so it reflects every fix, including
        // unusable ones.
        lastUpdateTime = System.currentTimeMillis();
        lastScore = score;

        double threshold = getThreshold(recordable, score);

        return (score >= threshold) ? RESULT_USABLE : RESULT_UNUSABLE;
    }

    public static int getSignalLevel(double accuracy, int satellites) {
        Object[] objArr = {Double.valueOf(accuracy), Integer.valueOf(satellites)};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "845bc35c5055ce0f6faa74dd8394f23f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "845bc35c5055ce0f6faa74dd8394f23f")).intValue();
        }
        double score = GpsScoreCalculator.computeScore(accuracy, satellites);
        // The comparisons are strict, so a score of exactly 0.6 gives LEVEL_MEDIUM and exactly 0.3
        // gives LEVEL_LOW. No state is changed.
        return score > 0.6 ? LEVEL_HIGH : (score > 0.3 ? LEVEL_MEDIUM : LEVEL_LOW);
    }

    public static Snapshot getSnapshot() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "58f1f70d5204be618ba189ba1304fc31", 4611686018427387904L)) {
            return (Snapshot) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "58f1f70d5204be618ba189ba1304fc31");
        }
        // Each call returns a new object holding copies of the two primitives, so later
        // evaluations do not change it.
        return new Snapshot(lastUpdateTime, lastScore);
    }

    public static final class Snapshot {
        public static ChangeQuickRedirect quickRedirect;

        public long timeMillis;
        public double score;

        public Snapshot(long timeMillis, double score) {
            this.timeMillis = timeMillis;
            this.score = score;
        }
    }

    // 最近样本稳定时使用较低的阈值
    private static double getThreshold(final GpsSample recordable, double score) {
        Object[] objArr = {recordable, Double.valueOf(score)};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "80c9c1f3a0ea5bcc2cf6d0dc56f9ced4", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "80c9c1f3a0ea5bcc2cf6d0dc56f9ced4")).doubleValue();
        }
        // The call also updates the window and lock state, so each threshold lookup has side
        // effects. True selects 0.4 and false selects the higher threshold.
        final boolean shouldLoose = shouldLock(recordable, score);
        if (!shouldLoose) {
            return HIGH_THRESHOLD;
        } else {
            return LOW_THRESHOLD;
        }
    }

    private static boolean shouldLock(final GpsSample recordable, double score) {
        Object[] objArr = {recordable, Double.valueOf(score)};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "f94b4b978037c11e9fee8c75b7269d22", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "f94b4b978037c11e9fee8c75b7269d22")).booleanValue();
        }

        // One clock reading is used for pruning, admission and the lock timestamps, so all three
        // agree.
        final long now = System.currentTimeMillis();

        if (recentSamples == null) {
            recentSamples = new ArrayList<GpsSample>();
        }

        // 移除队首超出时间窗口的旧样本
        Iterator<GpsSample> scoreIt = recentSamples.iterator();
        // Removes stale samples from the front only. A newer sample stored ahead of older ones
        // would keep them in the list.
        while (scoreIt.hasNext()) {
            GpsSample gps = scoreIt.next();
            if (now - gps.getTimeMillis() > WINDOW_MILLIS) {
                scoreIt.remove();
            } else {
                break;
            }
        }

        // A sample is admitted only if it is non-null, at most 15 s old, and the fix score passed
        // in is at least 0.4. The sample's own value is not checked here.
        if (recordable != null
                && (now - recordable.getTimeMillis()) <= WINDOW_MILLIS) {
            if (score >= LOW_THRESHOLD) {
                recentSamples.add(recordable);
            }
        }

        // The average starts from -1. For example, values 10 and 6 give -1 + 5 + 3 = 7, which is
        // under 8, so the result is not locked. An empty window leaves -1.
        double aScore = -1;
        scoreIt = recentSamples.iterator();
        while (scoreIt.hasNext()) {
            GpsSample gps = scoreIt.next();
            aScore += (gps.getValue() / ((double) recentSamples.size()));
        }

        // Reached when the mean value is at least 1.
        if (aScore >= 0) {
            lastLockTime = now;
            if (aScore >= STABLE_SCORE_THRESHOLD) {
                lockState = 1;
                return true;
            } else {
                lockState = 0;
                return false;
            }
        } else if ((lockState == 1) && (now - lastLockTime <= WINDOW_MILLIS)) {
            lastLockTime = now;
            return true;
        }

        // No recent lock to carry over, so the state is cleared.
        lastLockTime = now;
        lockState = 0;
        return false;
    }
}
