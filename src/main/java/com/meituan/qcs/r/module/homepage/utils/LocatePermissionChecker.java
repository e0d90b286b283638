/*
 * Checks, in order, that permissions are granted and that the GPS provider is on, reporting each
 * failure to GlobalSniffer. When GPS is off it queues a prompt under tag OPEN_GPS in the shared
 * DialogQueue; the prompt's confirm button opens the system location settings. When both checks
 * pass it removes any queued OPEN_GPS prompt. The GPS state is also recorded through a
 * PreconditionChecker obtained for this class.
 */
package com.meituan.qcs.r.module.homepage.utils;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.preconditions.ClassInfoCache;
import com.meituan.qcs.preconditions.PreconditionChecker;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.permission.danger.PermissionChecker2;
import com.meituan.qcs.module.toolkit.AppSettingsNavigator;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocatePermissionChecker {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "LocatePermissionChecker";
    /**
     * Obtained from ClassInfoCache for this class. checkTrueWithMessages receives the GPS state on
     * each check, whether true or false.
     */
    public PreconditionChecker preconditionChecker;
    private FragmentActivity activity;
    /**
     * Shared with the caller, so this checker's prompt is shown and withdrawn by tag alongside the
     * caller's other dialogs.
     */
    public DialogQueue dialogQueue;

    public LocatePermissionChecker(FragmentActivity fragmentActivity, DialogQueue dialogQueue) {
        Object[] objArr = {fragmentActivity, dialogQueue};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb60331d5127a8afb8c12d1817357443", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb60331d5127a8afb8c12d1817357443");
            return;
        }
        this.preconditionChecker = ClassInfoCache.getOrCreate(LocatePermissionChecker.class);
        this.activity = fragmentActivity;
        this.dialogQueue = dialogQueue;
    }

    public final void checkLocation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f003a97d43a0db2f891a888e2c95bd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f003a97d43a0db2f891a888e2c95bd0");
        } else if (!hasLocationPermission()) {
            // Only a report is made here. No dialog is shown, and an already queued OPEN_GPS
            // prompt is left in place.
            GlobalSniffer.getInstance().report("qcs_r", "module_gps_check", "type_no_location_permission");
        } else if (!checkGpsEnabled()) {
            GlobalSniffer.getInstance().report("qcs_r", "module_gps_check", "type_no_gps");
        } else {
            // Both checks passed, so a GPS prompt queued by an earlier call is withdrawn.
            this.dialogQueue.remove(DialogQueue.DialogTag.OPEN_GPS);
        }
    }

    private boolean checkGpsEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e01307dfd6219cc16ead1db405427b6f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e01307dfd6219cc16ead1db405427b6f")).booleanValue();
        } else if (!LocateUtils.isGpsEnabled()) {
            this.preconditionChecker.checkTrueWithMessages(false, TAG, "gps_unavailable");
            showGpsDialog();
            return false;
        } else {
            // The passing state is recorded too, with the same tag and message as the failure.
            this.preconditionChecker.checkTrueWithMessages(true, TAG, "gps_unavailable");
            return true;
        }
    }

    private boolean hasLocationPermission() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b422a504ae2b942c2ff39c6647b943a0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b422a504ae2b942c2ff39c6647b943a0")).booleanValue();
        }
        // Passes only when PermissionChecker2 reports every permission it tracks as granted.
        return PermissionChecker2.getInstance().hasAllPermissions();
    }

    public final void showGpsDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c83f4773b098869560fe18c3c7ed06e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c83f4773b098869560fe18c3c7ed06e3");
            return;
        }
        QcsDialogTextDetailView qcsDialogTextDetailView = new QcsDialogTextDetailView(this.activity);
        qcsDialogTextDetailView.setContentDetail(R.string.workbench_locate_gps_server_prompt);
        QcsDialog.Builder newBuilder = new QcsDialog.Builder(this.activity, R.string.workbench_dialog_common_title);
        newBuilder.contentView = qcsDialogTextDetailView;
        // Confirm is labelled i_know and cancel i_cancel, but only the positive listener is set
        // below.
        QcsDialog.Builder builder = newBuilder.setConfirmText(R.string.i_know).setCancelText(R.string.i_cancel);
        builder.positiveListener = (dialogInterface, i) -> onGpsDialogClick(dialogInterface, i);
        // The dialog goes into DialogQueue under OPEN_GPS rather than being shown directly;
        // checkLocation removes it by that same tag.
        this.dialogQueue.show(builder.build(), DialogQueue.DialogTag.OPEN_GPS);
    }

    // The positive button leads the user to the system location settings.
    private void onGpsDialogClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07fc17eb8aba1666e81c73e2d2211468", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07fc17eb8aba1666e81c73e2d2211468");
            return;
        }
        // -1 is DialogInterface.BUTTON_POSITIVE; any other button only dismisses.
        if (i == -1) {
            AppSettingsNavigator.openLocationSettings(this.activity);
        }
        dialogInterface.dismiss();
    }
}
