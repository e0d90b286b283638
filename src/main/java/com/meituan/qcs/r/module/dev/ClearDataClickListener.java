/*
 * Empties the tracker's activity and page histories when clicked, then refreshes whichever of the
 * two list adapters exist.
 */
package com.meituan.qcs.r.module.dev;

import android.view.View;

final class ClearDataClickListener implements View.OnClickListener {

    private final ActivityTracker panel;

    @Override
    public final void onClick(final View v) {
        ActivityTracker tracker = this.panel;
        // Each list is emptied even when its adapter is null; a null adapter only skips the
        // refresh.
        tracker.activityRecords.clear();
        if (tracker.activityAdapter != null) {
            tracker.activityAdapter.notifyDataSetChanged();
        }
        tracker.pageRecords.clear();
        if (tracker.pageAdapter != null) {
            tracker.pageAdapter.notifyDataSetChanged();
        }
    }

    private ClearDataClickListener( final ActivityTracker panel) {
        this.panel = panel;
    }

    public static View.OnClickListener create( final ActivityTracker panel) {
        return new ClearDataClickListener(panel);
    }
}
