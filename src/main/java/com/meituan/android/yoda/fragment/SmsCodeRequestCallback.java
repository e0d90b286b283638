/*
 * Handles the outcome of the SMS-code request that SmsFragment sends through requestInfo. On
 * success it hides the loading state and shows a "sent" toast. If the page is still valid, it also
 * starts the fragment's 60-second resend countdown, focuses the code field and shows the keyboard
 * 200 ms later. On error, the fragment's handleError gets the first chance to consume the error.
 * Otherwise, on a valid page, it either starts a follow-up verification with the request code
 * carried by the error or re-enables the send button that the request had disabled.
 */
package com.meituan.android.yoda.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.util.ActivityUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SmsCodeRequestCallback implements DetectionCallback<YodaResult> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The fragment whose views this callback drives; reached through its static accessors because
     * those members are private.
     */
    public final SmsFragment fragment;

    public SmsCodeRequestCallback(SmsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(String requestCode, @NonNull YodaResult response) {
        // When isSupport returns true, accessDispatch runs in place of the method body and the
        // method returns at once; every method of both classes starts with this same check.
        if (PatchProxy.isSupport(new Object[]{requestCode, response}, this, patchRedirect, false, "ceb508e5f2f062c1ef9572d82a929491", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, response}, this, patchRedirect, false, "ceb508e5f2f062c1ef9572d82a929491");
            return;
        }
        fragment.hideLoading();
        // An invalid page still tells of the successful send, but starts nothing on its views.
        if (!fragment.isPageInvalid()) {
            YodaUtils.showToast(fragment.getActivity(), R.string.yoda_sms_send_confirm_complete_tip);
            SmsFragment.startCountDown(fragment);
            SmsFragment.getCodeEditText(fragment).requestFocus();
            // The keyboard is shown by a second step queued 200 ms after the focus request, rather
            // than straight away.
            fragment.runDelayed(() -> focusCodeInput(), 200L);
        } else {
            YodaUtils.showToast(fragment.getActivity(), R.string.yoda_sms_send_confirm_complete_tip);
        }
    }

    private void focusCodeInput() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fdc2964309dfee1971af55b429c70aef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fdc2964309dfee1971af55b429c70aef");
            return;
        }
        ActivityUtils2.showKeyboard(SmsFragment.getCodeEditText(fragment));
    }

    @Override
    public void onError(String requestCode, @NonNull com.meituan.android.yoda.retrofit.Error error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "9695aa8a9684c84ae1e31cc38e0704c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "9695aa8a9684c84ae1e31cc38e0704c0");
            return;
        }
        fragment.hideLoading();
        // A true result means handleError consumed the error, so neither branch below runs.
        if (fragment.handleError(requestCode, error, true)) return;
        if (!fragment.isPageInvalid()) {
            // A non-empty request code on the error starts a verification challenge, and passing
            // it re-sends the SMS request. Without one, the send button, disabled in
            // requestSmsCode, is enabled again so the user can retry.
            if (!TextUtils.isEmpty(error.requestCode)) {
                SmsFragment.runVerification(fragment, error.requestCode);
            } else {
                SmsFragment.setSendButtonEnabled(fragment, true);
            }
        }
    }

    /**
     * Static bridge to the private focusCodeInput.
     */
    public static void focusCodeInput(SmsCodeRequestCallback callback) {
        callback.focusCodeInput();
    }
}
