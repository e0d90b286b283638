package com.meituan.epassport.base;

import android.support.annotation.StringRes;

import rx.Observable;

/**
 * What every passport screen offers its presenter: progress, toasts, the error dialogs and the
 * captcha dialog whose answer arrives through getCaptchaObservable.
 */
public interface BaseView {
    void showProgress(boolean show);

    void showToast(@StringRes int resId);

    void showToast(String message);

    boolean isConnected();

    void showErrorDialog(String message, @StringRes int messageRes);

    void showPhoneNoBindDialog();

    void showCaptchaDialogFragment(int type, int cost, String token);

    Observable<String> getCaptchaObservable();
}
