/*
 * Turns a click on the view into UgcReportCommand.onMenuClicked, passing along the clicked view
 * and using the command given at construction.
 */
package com.meituan.qcs.r.navigation.componentview.menu.command;

import android.view.View;

public final class UgcReportClickListener implements View.OnClickListener {

    private final UgcReportCommand command;

    @Override
    public void onClick(final View v) {
        command.onMenuClicked(v);
    }

    public UgcReportClickListener(final UgcReportCommand command) {
        this.command = command;
    }

    /**
     * UgcReportCommand.bind calls this, and each call returns a new listener instance.
     */
    public static View.OnClickListener create(UgcReportCommand command) {
        return new UgcReportClickListener(command);
    }
}
