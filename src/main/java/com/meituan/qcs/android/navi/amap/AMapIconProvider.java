/*
 * Maps navigation turn-type codes to drawable icons for the AMap navigator, implementing
 * DrawableFactory. A static SparseIntArray, filled once in the class initializer, holds the
 * code-to-resource table. getDrawable resolves a code through getIconRes and loads that resource
 * from the caller's Context, and codes missing from the table fall back to the action0 icon. Most
 * methods first offer their arguments to PatchProxy, and when a redirect installed in
 * changeQuickRedirect accepts the call, its dispatch result replaces the method body.
 */
package com.meituan.qcs.android.navi.amap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;

import com.meituan.qcs.android.navi.base.DrawableFactory;
import com.meituan.qcs.android.navi.base.statistics.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Set;

/**
 * 转向 Icon 工厂
 */
public final class AMapIconProvider implements DrawableFactory {

    /**
     * Shared by all instances and passed to PatchProxy.isSupport at the top of each guarded
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 转向类型 -> Icon 资源
    private static final SparseIntArray iconResByType = new SparseIntArray();
    /**
     * Static set read by reportUnknownIcon; a code found here is never reported.
     */
    private static final Set<Integer> knownIconTypes = new HashSet<>();

    /**
     * Per-instance record of codes already reported, so each unknown code is logged at most once
     * per provider.
     */
    private Set<Integer> unknownIconTypes;

    static {
        // Negative codes get the start icon (-1) and the end icon (-2). Code 15 also reuses the
        // end icon, and codes 0 and 1 share action0.
        iconResByType.put(-1, R.drawable.action_start);
        iconResByType.put(-2, R.drawable.action_end);
        iconResByType.put(0, R.drawable.action0);
        iconResByType.put(1, R.drawable.action0);
        iconResByType.put(2, R.drawable.action2);
        iconResByType.put(3, R.drawable.action3);
        iconResByType.put(4, R.drawable.action4);
        iconResByType.put(5, R.drawable.action5);
        iconResByType.put(6, R.drawable.action6);
        iconResByType.put(7, R.drawable.action7);
        iconResByType.put(8, R.drawable.action8);
        iconResByType.put(9, R.drawable.action9);
        iconResByType.put(10, R.drawable.action10);
        iconResByType.put(11, R.drawable.action11);
        iconResByType.put(12, R.drawable.action12);
        // Code 13 has no entry, so it resolves through the action0 fallback in getIconRes.
        iconResByType.put(14, R.drawable.action14);
        iconResByType.put(15, R.drawable.action_end);

        // Codes from 16 up reuse existing artwork: 16 and 38 both show the tunnel icon, and 51, 52
        // and 53 reuse action4, action5 and action9.
        iconResByType.put(16, R.drawable.action_tunnel);
        iconResByType.put(29, R.drawable.action_crosswalk);
        iconResByType.put(31, R.drawable.action_underpass);
        iconResByType.put(38, R.drawable.action_tunnel);
        iconResByType.put(43, R.drawable.action_ladder);
        iconResByType.put(51, R.drawable.action4);
        iconResByType.put(52, R.drawable.action5);
        iconResByType.put(53, R.drawable.action9);
    }

    public AMapIconProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "268167ca209b3de05386ad27483ad356", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "268167ca209b3de05386ad27483ad356");
        } else {
            // reportUnknownIcon reads this set, so it must exist before that method runs.
            unknownIconTypes = new HashSet<>();
        }
    }

    @Nullable
    @Override
    public Drawable getDrawable(Context context, int iconType) {
        Object[] objArr = {context, Integer.valueOf(iconType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a9bb17dd932ff5b10feb670031eca043", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a9bb17dd932ff5b10feb670031eca043");
        }
        // Returns null instead of throwing when there is no Context or it has no Resources,
        // matching the @Nullable contract.
        if (context == null || context.getResources() == null) {
            return null;
        }

        Resources resources = context.getResources();
        // getIconRes substitutes action0 for unmapped codes, so an unknown code still yields an
        // icon instead of a failed lookup.
        int resId = getIconRes(iconType);
        return resources.getDrawable(resId);
    }

    @Override
    public Drawable toDrawable(Bitmap bitmap) {
        return null;
    }

    /**
     * 根据转向类型获取 Icon 资源
     */
    private int getIconRes(int iconType) {
        Object[] objArr = {Integer.valueOf(iconType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8260e5b25d738c057b2c24616905e1ae", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8260e5b25d738c057b2c24616905e1ae")).intValue();
        }
        // SparseIntArray.get returns the supplied default 0 for absent keys. For example, 13 gives
        // 0 and then action0, while 51 gives the id of action4.
        int icon = iconResByType.get(iconType, 0);

        // Android resource ids are non-zero, so 0 can only mean the code was absent from the
        // table.
        if (icon == 0) {
            icon = R.drawable.action0;
        }

        return icon;
    }

    /**
     * 报告出现未知的 Icon 类型
     */
    private void reportUnknownIcon(int iconType) {
        Object[] objArr = {Integer.valueOf(iconType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7065a24f5984547c764b1fc35a037355", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7065a24f5984547c764b1fc35a037355");
            return;
        }
        // A code is reported only if it is neither in the static known set nor already reported by
        // this instance. The add comes before logging, so repeat calls for the same code are
        // silent.
        if (!knownIconTypes.contains(iconType) && !unknownIconTypes.contains(iconType)) {
            unknownIconTypes.add(iconType);

            // The Throwable is only built and handed to StatisticsLogger, never thrown, so the
            // caller carries on normally.
            StatisticsLogger.logThrowable(1, new Throwable("unknown iconType:" + iconType));
        }
    }
}
