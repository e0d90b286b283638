/*
 * Builds a dialog that lists the permissions the user has denied and offers to open the app's
 * system settings page. createPermissionDialog puts the text from buildPermissionMessage into a
 * detail view and places that view in a QcsDialog builder with a title, a cancel text and a
 * confirm text. It also wires the positive button to the app-details screen.
 * buildPermissionMessage reuses one static StringBuilder and clears it on each call. It first
 * drops the fine-location entry when both location permissions are denied, so location is named
 * only once.
 */
package com.meituan.qcs.r.module.homepage.permission.danger;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.module.toolkit.AppSettingsNavigator;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class PermissionDangerDialog {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Shared by every call to buildPermissionMessage, which empties it before writing, so text
     * from an earlier dialog never carries into a new one; the returned String is taken from it at
     * the end.
     */
    private static StringBuilder messageBuilder = new StringBuilder();

    public static Dialog createPermissionDialog(final Activity activity, List<String> deniedPermissions) {
        // When PatchProxy reports a redirect for this method, the call is dispatched there and its
        // result is returned, so the body below does not run; the same guard opens every method in
        // these classes.
        if (PatchProxy.isSupport(new Object[]{activity, deniedPermissions}, null, redirectTarget, true, "287f98608529e7c2bcde5318aa0d4584", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{activity, deniedPermissions}, null, redirectTarget, true, "287f98608529e7c2bcde5318aa0d4584");
        }
        QcsDialogTextDetailView contentView = new QcsDialogTextDetailView(activity);

        // The message is built before the builder exists, so the denied list is already trimmed of
        // duplicate location entries when the text is set.
        contentView.setContentDetail(buildPermissionMessage(activity, deniedPermissions));

        final QcsDialog.Builder builder = new QcsDialog.Builder(activity, R.string.workbench_permission_dialog_title);

        builder.contentView = contentView;
        // The listener is assigned on the builder returned by the text setters, and build is
        // called on that same object, so the listener reaches the built dialog.
        final QcsDialog.Builder buttonsBuilder = builder.setCancelText(R.string.workbench_cancel_permission)
                .setConfirmText(R.string.workbench_open_permission);
        buttonsBuilder.positiveListener = new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect redirectTarget;

            @Override
            public final void onClick(final DialogInterface dialogInterface, final int which) {
                if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(which)}, this, redirectTarget, false, "cd693b9b4a9910cc4dda4219fcb00604", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(which)}, this, redirectTarget, false, "cd693b9b4a9910cc4dda4219fcb00604");
                    return;
                }
                // Only the positive button opens the settings page; any other which value leaves
                // this listener without action.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    AppSettingsNavigator.openAppDetails(activity);
                }
            }
        };
        return buttonsBuilder.build();
    }

    private static String buildPermissionMessage(Context context, List<String> deniedPermissions) {
        if (PatchProxy.isSupport(new Object[]{context, deniedPermissions}, null, redirectTarget, true, "d1c61e2ae5468e3045256010dc8e4ddc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, deniedPermissions}, null, redirectTarget, true, "d1c61e2ae5468e3045256010dc8e4ddc");
        }
        // The old length is read first so the buffer is only cleared when a previous message is
        // still in it.
        int originLength = messageBuilder.length();
        // This edits the caller's list itself, so after the call the caller sees FINE_LOCATION
        // removed when both location permissions were present.
        removeRedundantLocation(deniedPermissions);
        if (originLength > 0) {
            messageBuilder.delete(0, originLength);
        }
        messageBuilder.append(context.getResources().getString(R.string.home_page_workbench_message_no_permission));
        // Each label is followed by a slash: for labels A and B the buffer holds prefix + "A/B/",
        // and the next step trims it to prefix + "A/B" before the suffix is added.
        for (String permission : deniedPermissions) {
            messageBuilder.append(PermissionChecker2.getInstance().getPermissionLabel(permission)).append("/");
        }
        messageBuilder.deleteCharAt(messageBuilder.length() - 1);
        messageBuilder.append("的权限。");
        return messageBuilder.toString();
    }

    private static void removeRedundantLocation(List<String> permissions) {
        if (PatchProxy.isSupport(new Object[]{permissions}, null, redirectTarget, true, "6881afc4db694a64b4809e5a620cf916", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{permissions}, null, redirectTarget, true, "6881afc4db694a64b4809e5a620cf916");
            return;
        }
        //同时有两个位置权限时只提示一个
        if (permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) && permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // remove(Object) drops one FINE_LOCATION entry and leaves COARSE_LOCATION, so the
            // message names location through the coarse permission's label.
            permissions.remove(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }
}
