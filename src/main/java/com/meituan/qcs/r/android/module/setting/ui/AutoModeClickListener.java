/*
 * Click handler for the automatic option in the day/night mode dialog. It keeps the picker, the
 * three option views and the dialog, and on a click hands them to the picker's auto selection,
 * which stores the mode, moves the highlight, updates the label and closes the dialog. Instances
 * come from create, which first asks the patch redirect whether it takes the call and returns its
 * listener if so.
 */
package com.meituan.qcs.r.android.module.setting.ui;

import android.app.Dialog;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AutoModeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final View autoView;
    private final Dialog dialog;
    private final View dayView;
    private final DayNightModePicker modePicker;
    private final View nightView;

    /**
     * The views must arrive as auto, day and night in that order, because the picker sets their
     * selected state by position.
     */
    public AutoModeClickListener(DayNightModePicker dayNightModePicker, View view, View view2, View view3, Dialog dialog2) {
        this.modePicker = dayNightModePicker;
        this.autoView = view;
        this.dayView = view2;
        this.nightView = view3;
        this.dialog = dialog2;
    }

    public static View.OnClickListener create(DayNightModePicker dayNightModePicker, View view, View view2, View view3, Dialog dialog2) {
        Object[] objArr = {dayNightModePicker, view, view2, view3, dialog2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5b27229dd80555ada78a84567b512458", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5b27229dd80555ada78a84567b512458");
        }
        AutoModeClickListener autoModeClickListener = new AutoModeClickListener(dayNightModePicker, view, view2, view3, dialog2);
        return autoModeClickListener;
    }

    /**
     * When the patch redirect takes the click, the picker is not called at all.
     */
    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00ef0dc20076915612df269fe04338f7", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00ef0dc20076915612df269fe04338f7");
            return;
        }
        // Forwards the stored option views and dialog; the clicked view goes last as an extra
        // argument.
        this.modePicker.selectAutoMode(this.autoView, this.dayView, this.nightView, this.dialog, view);
    }
}
