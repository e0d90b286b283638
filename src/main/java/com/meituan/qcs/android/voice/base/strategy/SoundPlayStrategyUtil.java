/*
 * Holds three process-wide tables that map a playback level to a strategy code, one each for the
 * higher, lower and same relations. Callers fill the tables entry by entry through addStrategy or
 * addSameStrategy, or swap a whole table in with setStrategyArray. queryStrategy then compares two
 * levels, reads the matching table and falls back to a fixed default when no entry exists. The
 * tables are static, so every caller shares and can overwrite the same entries.
 */
package com.meituan.qcs.android.voice.base.strategy;

import android.util.SparseIntArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 播放优先级工具类
 */

public final class SoundPlayStrategyUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Levels 1 to 3; isLevelOne, isLevelTwo and isLevelThree test against exactly these values.
     */
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;

    /**
     * Selectors for the three tables; addStrategy and setStrategyArray switch on these exact
     * values.
     */
    public static final int SCOPE_HIGHER = -1;
    public static final int SCOPE_LOWER = -2;
    public static final int SCOPE_SAME = -3;


    /**
     * Kept only in source, so it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayComeType {
    }

    /**
     * Keyed by level, valued by strategy code. SparseIntArray.get returns 0 for a missing key, so
     * the getters treat a stored 0 the same as no entry.
     */
    public static SparseIntArray lowerStrategies = new SparseIntArray();
    public static SparseIntArray higherStrategies = new SparseIntArray();
    public static SparseIntArray sameStrategies = new SparseIntArray();

    /**
     * Fills sameStrategies, since -3 is SCOPE_SAME.
     */
    public static void addSameStrategy(int level, int strategy) {
        Object[] objArr = {Integer.valueOf(level), Integer.valueOf(strategy)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1f3fef00fd0cac0267bcccb82e4f9464", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1f3fef00fd0cac0267bcccb82e4f9464");
        } else {
            addStrategy(level, strategy, -3);
        }
    }

    /**
     * Routes the pair to the table selected by comeType; any value other than -1, -2 or -3 is
     * ignored without error.
     */
    public static void addStrategy(int level, int strategy, int comeType) {
        Object[] objArr = {Integer.valueOf(level), Integer.valueOf(strategy), Integer.valueOf(comeType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d4999a4161e220569a42ea2b5b7c1b46", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d4999a4161e220569a42ea2b5b7c1b46");
            return;
        }
        switch (comeType) {
            case -3:
                putStrategy(sameStrategies, level, strategy);
                break;
            case -2:
                putStrategy(lowerStrategies, level, strategy);
                break;
            case -1:
                putStrategy(higherStrategies, level, strategy);
                break;
        }
    }

    /**
     * Writes through SparseIntArray.put, so a second call for the same level replaces the earlier
     * strategy.
     */
    private static void putStrategy(SparseIntArray sparseIntArray, int level, int strategy) {
        Object[] objArr = {sparseIntArray, Integer.valueOf(level), Integer.valueOf(strategy)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ebb71db679421c95f702c4f301e1f29b", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ebb71db679421c95f702c4f301e1f29b");
            return;
        }
        SparseIntArray sparseIntArray2 = sparseIntArray == null ? new SparseIntArray() : sparseIntArray;
        sparseIntArray2.put(level, strategy);
    }

    /**
     * Replaces the whole table rather than merging, so entries added earlier for that comeType are
     * dropped. A null table is accepted because every getter checks for null and returns its
     * default. Unknown comeType values change nothing.
     */
    public static void setStrategyArray(SparseIntArray sparseIntArray, int comeType) {
        Object[] objArr = {sparseIntArray, Integer.valueOf(comeType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9896aa9e444f19cffcf6589a7d19a6ff", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9896aa9e444f19cffcf6589a7d19a6ff");
            return;
        }
        switch (comeType) {
            case -3:
                sameStrategies = sparseIntArray;
                return;
            case -2:
                lowerStrategies = sparseIntArray;
                return;
            case -1:
                higherStrategies = sparseIntArray;
                return;
            default:
                return;
        }
    }

    /**
     * The two values are compared directly. If scope is below level, lowerStrategies is read by
     * scope; if above, higherStrategies is read by scope; if equal, sameStrategies is read by
     * level. Example: level 2 with scope 1 returns getLowerStrategy(1), and level 2 with scope 3
     * returns getHigherStrategy(3).
     */
    public static int queryStrategy(int level, int scope) {
        Object[] objArr = {Integer.valueOf(level), Integer.valueOf(scope)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "47c232368fbeb82fa973ba8548873335", RobustBitConfig.DEFAULT_VALUE)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "47c232368fbeb82fa973ba8548873335")).intValue();
        } else if (scope < level) {
            return getLowerStrategy(scope);
        } else {
            return scope > level ? getHigherStrategy(scope) : getSameStrategy(level);
        }
    }

    /**
     * Defaults to 1 when the table is null or holds no non-zero entry for the level.
     */
    private static int getLowerStrategy(int level) {
        Object[] objArr = {Integer.valueOf(level)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "15817adb269d977f51ef15c50da89551", RobustBitConfig.DEFAULT_VALUE)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "15817adb269d977f51ef15c50da89551")).intValue();
        }
        int i = 0;
        if (lowerStrategies != null) {
            i = lowerStrategies.get(level);
        }
        if (i == 0) {
            return 1;
        }
        return i;
    }

    /**
     * Same lookup as getLowerStrategy, but it defaults to 3.
     */
    private static int getHigherStrategy(int level) {
        Object[] objArr = {Integer.valueOf(level)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4198de6b464896b2a1efcf3786674c71", RobustBitConfig.DEFAULT_VALUE)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4198de6b464896b2a1efcf3786674c71")).intValue();
        }
        int i = 0;
        if (higherStrategies != null) {
            i = higherStrategies.get(level);
        }
        if (i == 0) {
            return 3;
        }
        return i;
    }

    /**
     * Starts at 1 so a null table returns 1; a missing or zero entry also maps to 1.
     */
    private static int getSameStrategy(int level) {
        Object[] objArr = {Integer.valueOf(level)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "97cac8bc5ba883726e68cdb42cb1a146", RobustBitConfig.DEFAULT_VALUE)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "97cac8bc5ba883726e68cdb42cb1a146")).intValue();
        }
        int i = 1;
        if (sameStrategies != null) {
            i = sameStrategies.get(level);
        }
        return i == 0 ? 1 : i;
    }

    public static boolean isLevelOne(int level) {
        return level == 1;
    }

    public static boolean isLevelTwo(int level) {
        return level == 2;
    }

    public static boolean isLevelThree(int level) {
        return level == 3;
    }
}
