/*
 * Drives the virtual-number call flow through dialogs and one network request.
 * showChangeTelNoDialog collects a new phone number and passes it, with the order id, to
 * requestVirtualTelNo. The reply reaches VirtualTelNoCallback, which calls back into
 * showMakeCallDialog or showErrorToast, and confirming the make-call dialog hands the number to
 * PhoneCallUtils.callWithPermission. showPrivacyDialog sends the number to a presenter instead.
 * Each dialog is shown, and dismissed from its listener, only while isActivityAlive holds.
 * formatPhoneNumber and isValidPhone are standalone string helpers for 11-digit numbers starting
 * with 1.
 */
package com.meituan.qcs.r.moudle.virtualtelprotect.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.moudle.virtualtelprotect.R;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.IVirtualTelService;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.VirtualTelService;
import com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelContract;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class VirtualTelUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The Logger.trace calls below repeat this text as a literal, so changing the tag here alone
     * does not change their output.
     */
    private static final String LOG_TAG = "VirtualTelProtectUtils";
    /**
     * The only API error code showErrorToast reacts to. VirtualTelNoCallback compares against the
     * same value written as a literal and, on a match, skips the make-call dialog.
     */
    public static final int VIRTUAL_TEL_ERROR_CODE = 8405;

    /**
     * Removes spaces, then accepts only a string of exactly 11 characters that is a 1 followed by
     * ten digits; null returns false. Example: "138 1234 5678" becomes "13812345678" and passes,
     * while "+8613812345678" fails the length check before the pattern runs.
     */
    public static boolean isValidPhone(String phone) {
        boolean valid;
        Object[] objArr = {phone};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // As in every method here except canShowDialog, a PatchProxy replacement takes over the
        // call and supplies any return value, and the body is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "94e7e4851536b3aa9c664015eba835e3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "94e7e4851536b3aa9c664015eba835e3")).booleanValue();
        } else if (phone == null) {
            return false;
        } else {
            // Only spaces are removed, so dashes or other separators make the length or pattern
            // check fail.
            String digits = phone.replace(" ", "");
            if (digits.length() != 11) {
                return false;
            }
            try {
                valid = Pattern.compile("^1[0-9]{10}$").matcher(digits).matches();
            } catch (Exception unused) {
                valid = true;
            }
            return valid;
        }
    }

    /**
     * Alive means non-null and not finishing. The dialog code checks it before show() and
     * dismiss(), because adding or removing a window for a finishing activity can throw.
     */
    static boolean isActivityAlive(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d137457a910e6dd71943a0fca5bec342", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d137457a910e6dd71943a0fca5bec342")).booleanValue();
        }
        return (activity == null || activity.isFinishing()) ? false : true;
    }

    /**
     * Groups a number 3-4-4 by making the 4th and 9th characters of the result spaces. Only two
     * spaces are ever added, so longer input is not grouped further, and null or empty input gives
     * an empty builder. Trace for "13812345678": appending reaches "1381" at length 4, which
     * becomes "138 1". At length 9, "138 12345" becomes "138 1234 5", and the result ends as "138
     * 1234 5678".
     */
    @NonNull
    public static StringBuilder formatPhoneNumber(String phone) {
        Object[] objArr = {phone};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "947fedfe911bfece688d59dc86727213", 4611686018427387904L)) {
            return (StringBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "947fedfe911bfece688d59dc86727213");
        }
        StringBuilder sb = new StringBuilder();
        if (phone != null) {
            for (int i = 0; i < phone.length(); i++) {
                // Input spaces are dropped except at index 3 or 8, where they fall exactly on the
                // grouping positions. The check below then sees the space and adds no second one,
                // so "138 1234 5678" passes through unchanged.
                if (i == 3 || i == 8 || phone.charAt(i) != ' ') {
                    sb.append(phone.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                        // The space goes in before the character just appended, moving that
                        // character to position 5 or 10.
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
        }
        return sb;
    }

    /**
     * Returns nothing: the result surfaces only through VirtualTelNoCallback, which offers the
     * returned number, falls back to initialVirtualTelNo, or shows the 8405 toast.
     */
    public static void requestVirtualTelNo(FragmentActivity fragmentActivity, String orderId, String telNo, String initialVirtualTelNo) {
        Object[] objArr = {fragmentActivity, orderId, telNo, initialVirtualTelNo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4d02503dd426638bf38fbad4a8ebf62a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4d02503dd426638bf38fbad4a8ebf62a");
            return;
        }
        // The request runs on the Schedulers.io() scheduler and its result comes back on the
        // Android main thread, since the callback shows dialogs.
        Observable observable = NetworkServiceImpl.getInstance().create(IVirtualTelService.class).getVirtualTelNo(orderId, telNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The callback keeps the activity so it can show its dialog once the reply arrives on the
        // main thread.
        observable.subscribe(new VirtualTelNoCallback(fragmentActivity, initialVirtualTelNo));
    }

    /**
     * Shows the privacy notice once per call; confirming asks the presenter for a virtual number
     * for telNo.
     */
    public static void showPrivacyDialog(final Activity activity, final VirtualTelContract.VirtualTelPresenterContract virtualTelPresenterContract, final String telNo) {
        Object[] objArr = {activity, virtualTelPresenterContract, telNo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "dbaa319f9af76902ad31e3b5545cc7a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "dbaa319f9af76902ad31e3b5545cc7a1");
        } else if (activity == null || virtualTelPresenterContract == null) {
            Logger.trace("VirtualTelProtectUtils", "virtual tel no dialog is not shows");
        } else {
            QcsDialogTextDetailView qcsDialogTextDetailView = new QcsDialogTextDetailView(activity);
            qcsDialogTextDetailView.setContentDetail(R.string.virtualtelprotect_privacy_msg);
            qcsDialogTextDetailView.setRemindDetail(activity.getString(R.string.virtualtelprotect_privacy_reminder));
            // The reminder view may be absent; when present it is made multi-line so a long
            // reminder wraps.
            if (qcsDialogTextDetailView.getDetailRemindTv() != null) {
                qcsDialogTextDetailView.getDetailRemindTv().setSingleLine(false);
            }
            QcsDialog.Builder builder = new QcsDialog.Builder(activity, R.string.virtualtelprotect_privacy_title);
            builder.contentView = qcsDialogTextDetailView;
            QcsDialog.Builder confirmBuilder = builder.setConfirmText(R.string.virtualtelprotect_i_know);
            // contentView is set again on the builder returned by setConfirmText, so the content
            // is kept whether or not that call returns the same instance.
            confirmBuilder.contentView = qcsDialogTextDetailView;
            // Only the positive button acts here: it passes telNo to the presenter's
            // requestVirtualTel and then dismisses the dialog.
            confirmBuilder.clickListener = new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    Object[] objArr = {dialogInterface, Integer.valueOf(which)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2306f9f3971da44858a8e04a8d4ebbc5", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2306f9f3971da44858a8e04a8d4ebbc5");
                    } else if (which == DialogInterface.BUTTON_POSITIVE) {
                        virtualTelPresenterContract.requestVirtualTel(telNo);
                        if (VirtualTelUtils.isActivityAlive(activity)) {
                            dialogInterface.dismiss();
                        }
                    }
                }
            };
            QcsDialog build = confirmBuilder.build();
            // The dialog is built even for a finishing activity but shown only while the activity
            // is alive.
            if (isActivityAlive(activity)) {
                Logger.trace("VirtualTelProtectUtils", "virtual tel no dialog shows");
                build.show();
            }
            // The flag is cleared once the dialog has been built, whether or not show() ran.
            PreferenceStore.getDefault().putBoolean("virtual_tel_no_is_first", false);
        }
    }

    /**
     * Public form of isActivityAlive: true only for a non-null activity that is not finishing.
     */
    public static boolean canShowDialog(Activity activity) {
        return isActivityAlive(activity);
    }

    /**
     * Lets the user enter a new phone number, then requests a virtual number for it; callback may
     * be null and gets onShow, onConfirm or onDismiss.
     */
    public static void showChangeTelNoDialog(final FragmentActivity fragmentActivity, final String orderId, final String initialVirtualTelNo, @Nullable final VirtualTelService.Callback2 callback) {
        Object[] objArr = {fragmentActivity, orderId, initialVirtualTelNo, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "65726eb52f91a962988738cef9108d4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "65726eb52f91a962988738cef9108d4b");
        } else if (fragmentActivity == null) {
            Logger.trace("VirtualTelProtectUtils", "change virtual tel no dialog is not shows");
        } else {
            // A new input view per dialog; its text is read only when the confirm button is
            // pressed.
            final ChangeTelNoView changeTelNoView = new ChangeTelNoView(fragmentActivity);
            QcsDialog.Builder builder = new QcsDialog.Builder(fragmentActivity, R.string.virtualtelprotect_change_no_title);
            builder.contentView = changeTelNoView;
            QcsDialog.Builder buttonsBuilder = builder.setConfirmText(R.string.virtualtelprotect_confirm).setCancelText(R.string.virtualtelprotect_cancel);
            buttonsBuilder.clickListener = new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    Object[] objArr = {dialogInterface, Integer.valueOf(which)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee939abe9ce0126ed4bae1e1df919ca7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ee939abe9ce0126ed4bae1e1df919ca7");
                        return;
                    }
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Spaces are stripped from the entered number before the request.
                        // onConfirm runs as soon as the request starts, before any reply arrives.
                        VirtualTelUtils.requestVirtualTelNo(fragmentActivity, orderId, changeTelNoView.getInputTel().replace(" ", ""), initialVirtualTelNo);
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    } else if (which == DialogInterface.BUTTON_NEGATIVE && callback != null) {
                        callback.onDismiss();
                    }
                    // Both buttons dismiss the dialog, after the request or the notification.
                    if (VirtualTelUtils.isActivityAlive(fragmentActivity)) {
                        dialogInterface.dismiss();
                    }
                }
            };
            QcsDialog build = buttonsBuilder.build();
            // The view is given the dialog, and confirm starts disabled. Nothing in this method
            // enables it again.
            changeTelNoView.setDialogContianer(build);
            build.setContinueEnabled(false);
            if (isActivityAlive(fragmentActivity)) {
                Logger.trace("VirtualTelProtectUtils", "change virtual tel no dialog shows");
                build.show();
                // onShow fires only when show() has actually run.
                if (callback != null) {
                    callback.onShow();
                }
            }
        }
    }

    /**
     * Any code other than VIRTUAL_TEL_ERROR_CODE, or a null activity, shows nothing.
     */
    public static void showErrorToast(Activity activity, int errorCode) {
        Object[] objArr = {activity, Integer.valueOf(errorCode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5563e88a536d0a925bc6a980c3215ab2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5563e88a536d0a925bc6a980c3215ab2");
        } else if (errorCode == VIRTUAL_TEL_ERROR_CODE && activity != null) {
            ToastUtils2.showFailureRes(activity, R.string.virtualtelprotect_request_failed);
        }
    }

    /**
     * Does nothing for a null activity or a null or empty telNo, which is where
     * VirtualTelNoCallback's fallback ends if the initial number is empty. The number is shown
     * grouped by formatPhoneNumber but dialled as passed in, so "13812345678" displays as "138
     * 1234 5678".
     */
    public static void showMakeCallDialog(final FragmentActivity fragmentActivity, final String telNo) {
        Object[] objArr = {fragmentActivity, telNo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "678e9b91ee12c68e6e4381a2b52cedbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "678e9b91ee12c68e6e4381a2b52cedbe");
        } else if (fragmentActivity != null && !TextUtils.isEmpty(telNo)) {
            QcsDialogTextDetailView qcsDialogTextDetailView = new QcsDialogTextDetailView(fragmentActivity);
            qcsDialogTextDetailView.setContentDetail(formatPhoneNumber(telNo).toString());
            QcsDialog.Builder builder = new QcsDialog.Builder(fragmentActivity, R.string.virtualtelprotect_make_call_title);
            builder.contentView = qcsDialogTextDetailView;
            QcsDialog.Builder buttonsBuilder = builder.setConfirmText(R.string.virtualtelprotect_call).setCancelText(R.string.virtualtelprotect_cancel);
            buttonsBuilder.clickListener = new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    Object[] objArr = {dialogInterface, Integer.valueOf(which)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8df4771df81963ec2cdefb275f63bcee", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8df4771df81963ec2cdefb275f63bcee");
                        return;
                    }
                    // Confirm starts the permission request and call; cancel only closes the
                    // dialog.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Logger.trace("VirtualTelProtectUtils", "make call actions , tel no is:" + telNo);
                        PhoneCallUtils.callWithPermission(fragmentActivity, telNo);
                    }
                    if (VirtualTelUtils.isActivityAlive(fragmentActivity)) {
                        dialogInterface.dismiss();
                    }
                }
            };
            QcsDialog build = buttonsBuilder.build();
            // As in the other dialogs, show() is skipped for a finishing activity.
            if (isActivityAlive(fragmentActivity)) {
                Logger.trace("VirtualTelProtectUtils", "make call dialog shows");
                build.show();
            }
        }
    }

    /**
     * Same request, threads and callback as requestVirtualTelNo, but callable only inside this
     * class.
     */
    private static void fetchVirtualTelNo(FragmentActivity fragmentActivity, String orderId, String telNo, String initialVirtualTelNo) {
        Object[] objArr = {fragmentActivity, orderId, telNo, initialVirtualTelNo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4d02503dd426638bf38fbad4a8ebf62a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4d02503dd426638bf38fbad4a8ebf62a");
            return;
        }
        Observable observable = NetworkServiceImpl.getInstance().create(IVirtualTelService.class).getVirtualTelNo(orderId, telNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new VirtualTelNoCallback(fragmentActivity, initialVirtualTelNo));
    }
}
