/*
 * Drives the day/night mode setting. It shows the current mode as text in a TextView, opens a
 * bottom dialog with auto, day and night options, and applies the chosen mode. The constructor
 * looks up DayNightManager through the service locator and fills the label at once. showDialog
 * inflates the options, marks the current mode, and attaches one listener per option. A click goes
 * through the matching select method into applyMode, which stores the mode, updates the selection
 * and the label, reports the choice, and closes the dialog. Without a DayNightManager, the label
 * stays unset and clicks change nothing.
 */
package com.meituan.qcs.r.android.module.setting.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.module.settings.R;
import com.meituan.qcs.r.module.dn.api.DayNightManager;
import com.meituan.qcs.r.module.dn.api.DayNightMode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DayNightModePicker {
    // Hot-fix redirect; when a patch is loaded, calls are dispatched to it.
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Null when the service locator has no DayNightManager. Every method here that reads it checks
     * it first, so the picker then does nothing.
     */
    @Nullable
    DayNightManager dayNightManager;
    /**
     * Label for the current mode. Its context is also used to build the dialog, and showDialog
     * does nothing when this is null.
     */
    TextView modeTextView;
    /**
     * Used only to report the chosen mode's name after a change.
     */
    private SettingPageStatistics modeStorage;

    /**
     * The manager lookup has to come before refreshModeText, because that method reads it.
     */
    public DayNightModePicker(TextView textView, SettingPageStatistics statistics) {
        Object[] objArr = {textView, statistics};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a18e726a4819f80b971740b5afd1398", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a18e726a4819f80b971740b5afd1398");
            return;
        }
        this.dayNightManager = ServiceLocator.getDefaultService(DayNightManager.class);
        this.modeTextView = textView;
        this.modeStorage = statistics;
        // Fills the label at construction so it shows the stored mode before any dialog is opened.
        refreshModeText();
    }

    /**
     * Maps the manager's mode to one of three string resources. Any other value leaves the text
     * untouched, and so does a null manager.
     */
    private void refreshModeText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1058c4c91570fc28791e5e5208a7c21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1058c4c91570fc28791e5e5208a7c21");
        } else if (this.dayNightManager != null) {
            switch (this.dayNightManager.getMode()) {
                case AUTO:
                    this.modeTextView.setText(R.string.setting_day_night_mode_auto);
                    return;
                case DAY:
                    this.modeTextView.setText(R.string.setting_day_night_mode_day);
                    return;
                case NIGHT:
                    this.modeTextView.setText(R.string.setting_day_night_mode_night);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Marks exactly one option view as selected when the mode is one of the three. For example,
     * DAY gives auto false, day true and night false. Any other value, null included, clears all
     * three.
     */
    final void updateSelectedState(DayNightMode dayNightMode, View autoView, View dayView, View nightView) {
        Object[] objArr = {dayNightMode, autoView, dayView, nightView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "72751fce901a311e1ff82829b6971d6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "72751fce901a311e1ff82829b6971d6b");
            return;
        }
        boolean nightSelected = false;
        autoView.setSelected(dayNightMode == DayNightMode.AUTO);
        dayView.setSelected(dayNightMode == DayNightMode.DAY);
        if (dayNightMode == DayNightMode.NIGHT) {
            nightSelected = true;
        }
        nightView.setSelected(nightSelected);
    }

    public final void showDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5214863ffbd7c3e9a360ce4876629f76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5214863ffbd7c3e9a360ce4876629f76");
            return;
        }
        TextView textView = this.modeTextView;
        if (textView != null) {
            Context context = textView.getContext();
            // Inflated without a parent. setContentView then attaches it to the dialog.
            View inflate = LayoutInflater.from(context).inflate(R.layout.setting_dialog_change_day_night_mode, null);
            Dialog dialog = new Dialog(context, R.style.SimpleDialog);
            dialog.setContentView(inflate);
            Window window = dialog.getWindow();
            if (window != null) {
                // Clearing the decor padding, together with the MATCH_PARENT width, lets the sheet
                // reach both screen edges.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Full width, height of the content.
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Gravity.BOTTOM pins the dialog to the bottom edge.
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
                window.setWindowAnimations(R.style.DayNightDialogAnimation);
            }
            View autoView = inflate.findViewById(R.id.tv_dn_auto);
            View dayView = inflate.findViewById(R.id.tv_dn_day);
            View nightView = inflate.findViewById(R.id.tv_dn_night);
            // With no manager, no option starts out selected, but the listeners below are still
            // attached.
            if (this.dayNightManager != null) {
                updateSelectedState(this.dayNightManager.getMode(), autoView, dayView, nightView);
            }
            // Each listener gets the same three views and this dialog, so any single click can
            // update all of them and close the dialog.
            autoView.setOnClickListener(AutoModeClickListener.create(this, autoView, dayView, nightView, dialog));
            dayView.setOnClickListener(DayModeClickListener.create(this, autoView, dayView, nightView, dialog));
            nightView.setOnClickListener(NightModeClickListener.create(this, autoView, dayView, nightView, dialog));
            dialog.show();
        }
    }

    /**
     * Entry point for the auto option. The mode is fixed by which select method runs, and this one
     * hands AUTO to applyMode.
     */
    public final void selectAutoMode(View autoView, View dayView, View nightView, Dialog dialog, View clickedView) {
        Object[] objArr = {autoView, dayView, nightView, dialog, clickedView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d84d7cc8448c92545228a1978f55bef7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d84d7cc8448c92545228a1978f55bef7");
            return;
        }
        applyMode(DayNightMode.AUTO, autoView, dayView, nightView, dialog);
    }

    /**
     * Entry point for the day option. It passes DAY and the dialog's views on to applyMode.
     */
    public final void selectDayMode(View autoView, View dayView, View nightView, Dialog dialog, View clickedView) {
        Object[] objArr = {autoView, dayView, nightView, dialog, clickedView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ca00bc0ef491bfe2f2ba9e2b4f49618d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ca00bc0ef491bfe2f2ba9e2b4f49618d");
            return;
        }
        applyMode(DayNightMode.DAY, autoView, dayView, nightView, dialog);
    }

    /**
     * Entry point for the night option. It passes NIGHT and the dialog's views on to applyMode.
     */
    public final void selectNightMode(View autoView, View dayView, View nightView, Dialog dialog, View clickedView) {
        Object[] objArr = {autoView, dayView, nightView, dialog, clickedView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a10af48cce32f18740b95b778e8843e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a10af48cce32f18740b95b778e8843e");
            return;
        }
        applyMode(DayNightMode.NIGHT, autoView, dayView, nightView, dialog);
    }

    /**
     * The order matters. setMode must run before refreshModeText, because that method reads the
     * mode back from the manager. The selection, by contrast, is set straight from the argument.
     * The report uses the enum constant's name, for example "NIGHT".
     */
    final void applyMode(DayNightMode dayNightMode, View autoView, View dayView, View nightView, Dialog dialog) {
        Object[] objArr = {dayNightMode, autoView, dayView, nightView, dialog};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4cc57fededf71740448a4422624be9fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4cc57fededf71740448a4422624be9fa");
        } else if (this.dayNightManager != null) {
            this.dayNightManager.setMode(dayNightMode);
            updateSelectedState(dayNightMode, autoView, dayView, nightView);
            this.modeStorage.reportDayNightMode(dayNightMode.name());
            refreshModeText();
            // Dismissal is posted to the view's message queue rather than done inline, so it runs
            // after the current click handling has returned.
            autoView.post(DialogDismissTask.create(dialog));
        }
    }
}
