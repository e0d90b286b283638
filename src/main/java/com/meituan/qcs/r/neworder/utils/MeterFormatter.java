package com.meituan.qcs.r.neworder.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.neworder.R;

import java.util.Locale;

/**
 * Shows short distances as a whole meter count with meter unit labels from resources. The
 * no-argument constructor leaves context null, so only the two formatting methods work on such an
 * instance.
 */
public final class MeterFormatter extends DistanceFormatter {
    private int distanceMeters;
    private Context context;

    public MeterFormatter(@NonNull final Context context, final int distanceMeters) {
        this.context = context;
        this.distanceMeters = distanceMeters;
    }

    public MeterFormatter() {
        // 不做事情
    }

    @Override
    public final String getAwayFromUnit() {
        return context.getResources().getString(R.string.neworder_away_from_unit_meter);
    }

    @Override
    public final String getDistanceText() {
        // The value is printed as is, with no rounding or range check, so 87 gives "87".
        return String.format(Locale.getDefault(), "%d", distanceMeters);
    }

    @Override
    public final String getDistanceWithUnit() {
        // The unit is fixed in the format rather than read from resources; 87 gives " 87 米" with
        // spaces on both sides of the number.
        return String.format(Locale.getDefault(), " %d 米", distanceMeters);
    }

    @Override
    public final String getTotalDistanceUnit() {
        return context.getResources().getString(R.string.neworder_total_distance_unit_meter);
    }
}
