/*
 * Formats a meter count as kilometers with one decimal, rounding up to the next 100 m. It also
 * supplies kilometer unit labels from resources. The no-argument constructor leaves the context
 * null, so the unit-label methods need the two-argument constructor.
 */
package com.meituan.qcs.r.neworder.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.neworder.R;

import java.util.Locale;

public class KilometerFormatter extends DistanceFormatter {
    private int distanceMeters;
    private Context context;

    public KilometerFormatter(@NonNull final Context context, final int distanceMeters) {
        this.context = context;
        this.distanceMeters = distanceMeters;
    }

    public KilometerFormatter() {
        // 不做事情
    }

    @Override
    public String getDistanceText() {
        // 向上取整到0.1公里
        float distance = (float) Math.ceil(distanceMeters / 100f) / 10f;
        // The default locale may print a comma as the decimal separator.
        return String.format(Locale.getDefault(), "%.1f", distance);
    }

    @Override
    public final String getDistanceWithUnit() {
        // The call is virtual, so a subclass that overrides getDistanceText, such as
        // PreciseKilometerFormatter, changes this text too.
        final String distance = getDistanceText();
        return String.format(Locale.getDefault(), " %s 公里", distance);
    }

    @Override
    public final String getTotalDistanceUnit() {
        return context.getResources().getString(R.string.neworder_total_distance_unit_kilo);
    }

    @Override
    public final String getAwayFromUnit() {
        return context.getResources().getString(R.string.neworder_away_from_unit_kilo);
    }
}
