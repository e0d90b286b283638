/*
 * Click handler for the day option in the day/night mode dialog. It stores the picker, the auto,
 * day and night views and the dialog. On a click it forwards them, with the clicked view, to
 * DayNightModePicker.selectDayMode. showDialog creates one per dialog through create, so its
 * references stay tied to that dialog's views.
 */
package com.meituan.qcs.r.android.module.setting.ui;

import android.app.Dialog;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DayModeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The sibling views are needed because choosing day must also clear the auto and night
     * selection.
     */
    private final View autoView;
    private final Dialog dialog;
    private final View dayView;
    private final DayNightModePicker modePicker;
    private final View nightView;

    public DayModeClickListener(DayNightModePicker dayNightModePicker, View autoView, View dayView, View nightView, Dialog dialog) {
        this.modePicker = dayNightModePicker;
        this.autoView = autoView;
        this.dayView = dayView;
        this.nightView = nightView;
        this.dialog = dialog;
    }

    /**
     * Used by showDialog to attach the listener to the day view. An active hot-fix patch can
     * return its own listener in its place.
     */
    public static View.OnClickListener create(DayNightModePicker dayNightModePicker, View autoView, View dayView, View nightView, Dialog dialog) {
        Object[] objArr = {dayNightModePicker, autoView, dayView, nightView, dialog};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "085f42d09bbd735c2d45484ba3b6026c", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "085f42d09bbd735c2d45484ba3b6026c");
        }
        return new DayModeClickListener(dayNightModePicker, autoView, dayView, nightView, dialog);
    }

    /**
     * Unless a patch takes over, the click goes to selectDayMode, and that call applies DAY.
     */
    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5c1f8ab15478adb805c6706f3f9b5c8", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5c1f8ab15478adb805c6706f3f9b5c8");
        } else {
            this.modePicker.selectDayMode(this.autoView, this.dayView, this.nightView, this.dialog, view);
        }
    }
}
