/*
 * Turns request failures into user feedback and captcha-driven retries. handleError and
 * handleErrorWithMode pick a dialog or toast on a BaseView from the ServerException code, while
 * getErrorMessage picks comparable text without showing anything. retryOnCaptcha and
 * retryOnCaptchaInActivity open a captcha dialog for codes 2001, 2003 and 2004 and return an
 * Observable that reruns the request once a captcha is entered; errors from that rerun come back
 * here through OrderLinkConfigRetry or OrderTitleConfigRetry, so repeated captcha failures keep
 * reopening the dialog. Each method first yields to a PatchProxy redirect when one is set.
 */
package com.meituan.epassport.network.errorhanding;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseView;
import com.meituan.epassport.dialog.CaptchaDialogFragment;
import com.meituan.epassport.utils.KeyboardUtil;
import com.meituan.epassport.utils.Logger;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func2;

public final class ApiErrorHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void handleError(BaseView view, Throwable throwable) {
        Object[] args = {view, throwable};
        ChangeQuickRedirect chag = ApiErrorHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, chag, true, "4db3a1643513655afb9790fd363f1a5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, chag, true, "4db3a1643513655afb9790fd363f1a5b");
            return;
        }
        // Delegates with mode 0, which never matches the 1001 branch below.
        handleErrorWithMode(view, throwable, 0);
    }

    public static void handleErrorWithMode(BaseView view, Throwable throwable, int mode) {
        Object[] args = {view, throwable, Integer.valueOf(mode)};
        ChangeQuickRedirect chag = ApiErrorHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, chag, true, "ab9d77572df15d1c354cb292be8d8642", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, chag, true, "ab9d77572df15d1c354cb292be8d8642");
            return;
        }
        // Codes are tested before the generic toast, and any throwable that is not a
        // ServerException gets the network-check toast rather than its own message.
        if (throwable != null) {
            if (throwable instanceof ServerException) {
                ServerException serverException = (ServerException) throwable;
                if (serverException.code == 1006) {
                    view.showErrorDialog(serverException.getErrorMsg(), R.string.epassport_weak_pwd_call_service_to_unlock);
                } else if (serverException.code == 1007) {
                    view.showPhoneNoBindDialog();
                } else if (serverException.code == 2015) {
                    view.showErrorDialog(serverException.getErrorMsg(), R.string.epassport_account_risk_call_service_to_unlock);
                } else if (serverException.code == 1001 && mode == 1) {
                    // Only mode 1 reaches this fixed toast; code 1001 with mode 0 instead falls to
                    // the else branch and toasts getErrorMsg, which may swap in its own ERP text.
                    view.showToast(R.string.epassport_verify_account_error_erp);
                } else {
                    view.showToast(serverException.getErrorMsg());
                }
            } else {
                view.showToast(R.string.epassport_network_unavailable_please_check);
            }
        } else {
            // A null throwable shows a toast only when the view reports no connection; when
            // connected nothing is shown, though the debug log below still runs.
            if (!view.isConnected()) {
                view.showToast(R.string.epassport_network_unavailable);
            }
        }

        Logger.logDebug("Throwable", "Throwable", throwable);
    }

    public static String getErrorMessage(Context context, Throwable throwable) {
        Object[] args = {context, throwable};
        ChangeQuickRedirect chag = ApiErrorHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, chag, true, "4807b382bdc58ba8f678a276b4c43e17", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, chag, true, "4807b382bdc58ba8f678a276b4c43e17");
        }
        String message;
        // Mirrors handleErrorWithMode without UI: codes 1006, 1007 and 2015 all map to the hotline
        // text, any other ServerException to getErrorMsg, which may be null, and other throwables
        // to the request-data-error text.
        if (throwable != null) {
            if (throwable instanceof ServerException) {
                ServerException exception = (ServerException) throwable;
                if (exception.code == 1006 || exception.code == 1007 || exception.code == 2015) {
                    message = StringUtils.getString3(R.string.epassport_call_hotline);
                } else {
                    message = exception.getErrorMsg();
                }
            } else {
                message = StringUtils.getString3(R.string.epassport_request_data_error);
            }
        } else {
            // With no throwable the text depends on connectivity: connected gives the
            // request-data-error text, offline gives the network-unavailable text.
            if (KeyboardUtil.isNetworkConnected(context)) {
                message = StringUtils.getString3(R.string.epassport_request_data_error);
            } else {
                message = StringUtils.getString3(R.string.epassport_network_unavailable);
            }
        }
        return message;
    }

    public static <T> Observable<T> retryOnCaptcha(final BaseView view, Throwable throwable, final int mode, final Func2<String, String, Observable<T>> retryAction) {
        Object[] args = {view, throwable, Integer.valueOf(mode), retryAction};
        ChangeQuickRedirect chag = ApiErrorHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, chag, true, "3f73f9d9d6878f5e0333d30849507b5c", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(args, null, chag, true, "3f73f9d9d6878f5e0333d30849507b5c");
        }
        // Only a ServerException with code 2001, 2003 or 2004 starts a captcha round; every other
        // throwable, null included, reaches the Observable.error at the end so the caller's error
        // path sees it.
        if (throwable instanceof ServerException) {
            final ServerException serverException = (ServerException) throwable;
            if (serverException.code == 2001 ||
                    serverException.code == 2004 ||
                    serverException.code == 2003) {
                // Code 2001 picks the account-safety prompt, 2003 and 2004 the captcha-error
                // prompt.
                int messageResId = (serverException.code == 2001) ? R.string.epassport_account_safety_verify_click : R.string.epassport_passport_captcha_error;
                // The dialog is shown now, at call time, carrying the server's captcha token; the
                // returned Observable reruns the request only after a subscriber receives a
                // captcha value from the view.
                view.showCaptchaDialogFragment(messageResId, mode, serverException.getCaptchaToken());
                return view.getCaptchaObservable()
                        .flatMap(new OrderLinkConfig(retryAction, serverException, view, mode));
            }
        }
        return Observable.error(throwable);
    }

    public static <T> Observable<T> retryOnCaptchaInActivity(Throwable throwable, Context context, final int mode, final Func2<String, String, Observable<T>> retryAction) {
        Object[] args = {throwable, context, Integer.valueOf(mode), retryAction};
        ChangeQuickRedirect chag = ApiErrorHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, chag, true, "6868586943318282250444c829d2ef78", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(args, null, chag, true, "6868586943318282250444c829d2ef78");
        }
        // A FragmentActivity is needed to host the dialog; any other Context, even with a captcha
        // code, yields Observable.error.
        if (throwable instanceof ServerException && context instanceof FragmentActivity) {
            final ServerException serverException = (ServerException) throwable;
            final FragmentActivity activity = (FragmentActivity) context;
            if (serverException.code == 2001 ||
                    serverException.code == 2004 ||
                    serverException.code == 2003) {
                int messageResId = R.string.epassport_account_safety_verify_click;
                switch (serverException.code) {
                    case 2003:
                    case 2004:
                        messageResId = R.string.epassport_passport_captcha_error;
                        break;
                }

                final CaptchaDialogFragment fragment = CaptchaDialogFragment.newInstance(messageResId, mode, serverException.getCaptchaToken());
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state, at the cost of that add not being restored from the saved
                // state.
                activity.getSupportFragmentManager().beginTransaction().add(fragment, "captcha").commitAllowingStateLoss();
                return fragment.observeCaptcha().flatMap(new OrderTitleConfig(retryAction, serverException, activity, mode));
            }
        }
        return Observable.error(throwable);
    }
}
