/*
 * Turns a click on the view into ParallelRoadCommand.onMenuClicked, passing along the clicked view
 * and using the command given at construction.
 */
package com.meituan.qcs.r.navigation.componentview.menu.command;

import android.view.View;

public final class ParallelRoadClickListener implements View.OnClickListener {

    private final ParallelRoadCommand command;

    @Override
    public void onClick(final View v) {
        command.onMenuClicked(v);
    }

    public ParallelRoadClickListener(final ParallelRoadCommand command) {
        this.command = command;
    }

    /**
     * ParallelRoadCommand.bind calls this, and each call returns a new listener instance.
     */
    public static View.OnClickListener create(ParallelRoadCommand command) {
        return new ParallelRoadClickListener(command);
    }
}
