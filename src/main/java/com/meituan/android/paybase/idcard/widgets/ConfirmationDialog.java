/*
 * Shows an alert asking the user to open settings, with the message stored in the fragment
 * arguments by newInstance and read back in onCreateDialog. The dialog cannot be dismissed by
 * outside touches or by the back key, so the user can leave it only through its two buttons, whose
 * listeners are built from this fragment. onSettingsClick opens the app's details page in system
 * settings, falls back to the all-applications list if that launch throws, and then finishes the
 * host activity. onCancelClick only finishes the activity. Every method first offers the call to a
 * PatchProxy patch.
 */
package com.meituan.android.paybase.idcard.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.meituan.android.paybase.utils.ErrorReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog:弹出权限弹框
 */
public class ConfirmationDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * The message goes into the arguments Bundle rather than a field so that it survives the
     * framework recreating the fragment. onCreateDialog reads it back under the same "message"
     * key.
     */
    public static ConfirmationDialog newInstance(String message) {
        final Object[] array = {message};
        final ChangeQuickRedirect changeQuickRedirect = ConfirmationDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "875163ccc83d2bc55ebd85dfd56025cb", 4611686018427387904L)) {
            return (ConfirmationDialog) PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "875163ccc83d2bc55ebd85dfd56025cb");
        }
        final Bundle arguments = new Bundle();
        final ConfirmationDialog confirmationDialog = new ConfirmationDialog();
        arguments.putString("message", message);
        confirmationDialog.setArguments(arguments);
        return confirmationDialog;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Object[] array = {savedInstanceState};
        final ChangeQuickRedirect changeQuickRedirect = ConfirmationDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "685f314ef31fb8918d2b6cbf0bd891ba", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "685f314ef31fb8918d2b6cbf0bd891ba");
        }
        // getArguments() must be non-null, which holds for instances made by newInstance.
        // Cancelable is turned off here on the builder and again on the built dialog.
        final AlertDialog create = new AlertDialog.Builder(this.getActivity()).setMessage(this.getArguments().getString("message")).setCancelable(false).setPositiveButton("去设置", DialogClickListener.create(this)).setNegativeButton(17039360, FinishClickListener.create(this)).create();
        create.setCancelable(false);
        // Outside touches are ignored as well, so the only way out is a button press.
        create.setCanceledOnTouchOutside(false);
        create.setOnKeyListener(BackKeyListener.create());
        return create;
    }

    /**
     * Opens this app's details page in system settings, identified by a package URI built from the
     * host activity's package name. If startActivity throws, the error is reported and the
     * all-applications settings list is tried instead. A detached fragment, meaning one with no
     * activity, does nothing.
     */
    private void openAppSettings(final DialogInterface dialogInterface, final int n) {
        final Object[] array = {dialogInterface, new Integer(n)};
        final ChangeQuickRedirect changeQuickRedirect = ConfirmationDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "1cbdeb3923ab5789619872b9c8676a94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "1cbdeb3923ab5789619872b9c8676a94");
            return;
        }
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            final Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            try {
                this.startActivity(intent);
            } catch (Exception ex) {
                ErrorReporter.report(ex);
                this.openPermissionSettings(activity);
            }
            // The host activity finishes whether or not the settings launch succeeded, and only
            // after it has been attempted.
            activity.finish();
        }
    }

    /**
     * Finishes the host only when the fragment is attached and the activity is not already
     * finishing, so a repeated tap or a late callback is a no-op.
     */
    private void finishActivity(final DialogInterface dialogInterface, final int n) {
        final Object[] array = {dialogInterface, new Integer(n)};
        final ChangeQuickRedirect changeQuickRedirect = ConfirmationDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "8b65fb60f1a82d8d933d4805c2890510", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "8b65fb60f1a82d8d933d4805c2890510");
            return;
        }
        final Activity activity = this.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * A null manager is silently ignored and nothing is shown.
     */
    public final void showDialog(final FragmentManager fragmentManager, final String s) {
        final Object[] array = {fragmentManager, s};
        final ChangeQuickRedirect changeQuickRedirect = ConfirmationDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "34c66ee1da7f73cab78b7a0e808cda90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "34c66ee1da7f73cab78b7a0e808cda90");
            return;
        }
        if (fragmentManager == null) {
            return;
        }
        try {
            this.show(fragmentManager, s);
        } catch (Exception ex) {
            ErrorReporter.report(ex);
            final FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(this, s);
            beginTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * context must be non-null, since its package manager is queried before anything is launched.
     */
    public final void openPermissionSettings(final Context context) {
        final Object[] array = {context};
        final ChangeQuickRedirect changeQuickRedirect = ConfirmationDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "31623d1ed8b182afa06b57047d6f9aa9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "31623d1ed8b182afa06b57047d6f9aa9");
            return;
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity.
        final Intent intent = new Intent("android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts only if some activity resolves the intent, avoiding ActivityNotFoundException.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Static form of the settings action that takes the fragment as its first argument and uses
     * the same patch key as openAppSettings. Only the interface and button index go into the patch
     * arguments, while the fragment is passed as the call target. dialog must be non-null.
     */
    public static void onSettingsClick(final ConfirmationDialog dialog, final DialogInterface dialogInterface, final int n) {
        final Object[] array = {dialogInterface, new Integer(n)};
        final ChangeQuickRedirect changeQuickRedirect = ConfirmationDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(array, dialog, changeQuickRedirect, false, "1cbdeb3923ab5789619872b9c8676a94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, dialog, changeQuickRedirect, false, "1cbdeb3923ab5789619872b9c8676a94");
            return;
        }
        final FragmentActivity activity = dialog.getActivity();
        if (activity != null) {
            final Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            try {
                dialog.startActivity(intent);
            } catch (Exception ex) {
                ErrorReporter.report(ex);
                dialog.openPermissionSettings(activity);
            }
            activity.finish();
        }
    }

    /**
     * Static counterpart of finishActivity, with the same patch key; it finishes the host only if
     * the fragment is attached and the activity is not already finishing.
     */
    public static void onCancelClick(final ConfirmationDialog dialog, final DialogInterface dialogInterface, final int n) {
        final Object[] array = {dialogInterface, new Integer(n)};
        final ChangeQuickRedirect changeQuickRedirect = ConfirmationDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(array, dialog, changeQuickRedirect, false, "8b65fb60f1a82d8d933d4805c2890510", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, dialog, changeQuickRedirect, false, "8b65fb60f1a82d8d933d4805c2890510");
            return;
        }
        final Activity activity = dialog.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Key code 4 is KeyEvent.KEYCODE_BACK. Returning true consumes it for both its down and up
     * events, so back never closes the dialog. Any other key returns false and gets default
     * handling.
     */
    public static boolean interceptBackKey(final DialogInterface dialogInterface, final int n, final KeyEvent keyEvent) {
        final Object[] array = {dialogInterface, new Integer(n), keyEvent};
        final ChangeQuickRedirect changeQuickRedirect = ConfirmationDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "d32fbdbb05be635935b86bfab0a9ad43", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "d32fbdbb05be635935b86bfab0a9ad43");
        }
        return n == 4;
    }

    /**
     * Same check and patch key as interceptBackKey: true exactly when the key code is 4.
     */
    private static boolean isBackKeyPressed(final DialogInterface dialogInterface, final int n, final KeyEvent keyEvent) {
        final Object[] array = {dialogInterface, new Integer(n), keyEvent};
        final ChangeQuickRedirect changeQuickRedirect = ConfirmationDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "d32fbdbb05be635935b86bfab0a9ad43", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "d32fbdbb05be635935b86bfab0a9ad43");
        }
        return n == 4;
    }
}
