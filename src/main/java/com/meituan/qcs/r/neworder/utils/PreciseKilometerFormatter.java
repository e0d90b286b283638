/*
 * Replaces the parent's round-up with ordinary one-decimal rounding, and the inherited
 * getDistanceWithUnit uses this text.
 */
package com.meituan.qcs.r.neworder.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.Locale;

/**
 * 公里格式（保留一位小数）的距离描述信息，用于不小于100米且小于1公里的场景
 */
public final class PreciseKilometerFormatter extends KilometerFormatter {
    private int distanceMeters2;
    private Context context2;

    public PreciseKilometerFormatter(@NonNull final Context context, final int distanceMeters) {
        super(context, distanceMeters);
        // Keeps its own copies because the parent's fields are private.
        context2 = context;
        distanceMeters2 = distanceMeters;
    }

    @Override
    public final String getDistanceText() {
        // For 420 m this gives 0.42, printed as "0.4", while the parent's round-up would print
        // "0.5".
        float distance = distanceMeters2 * 1.0f / 1000f;
        return String.format(Locale.getDefault(), "%.1f", distance);
    }

}
