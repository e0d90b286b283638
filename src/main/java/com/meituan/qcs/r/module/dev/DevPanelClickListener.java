/*
 * Forwards clicks to ActivityTracker.onPanelClick, passing both the panel view bound at creation
 * and the view that was clicked.
 */
package com.meituan.qcs.r.module.dev;

import android.view.View;

final class DevPanelClickListener implements View.OnClickListener {


    private final View view;


    private DevPanelClickListener( final View view) {
        this.view = view;
    }

    public static View.OnClickListener create(final View panel) {
        return new DevPanelClickListener(panel);
    }

    @Override
    public final void onClick(final View v) {
        com.meituan.qcs.r.module.dev.ActivityTracker.onPanelClick(view, v);
    }
}
