/*
 * Static helpers that adapt RxJava request pipelines for BizApiResponse results and react to their
 * outcomes. The extractors read the captcha token, masked mobile and request code from a
 * BizApiResponse.Error; the last two fall back from top-level fields to the nested verifyTO object
 * and then to an empty string. The transformer factories, mapServerError and wrapServerErrors hand
 * an Observable to DataUnwrapTransformer, SingletonFlatMapper or ServerErrorMapper.
 * handleWeakPassword and handleSensitiveUser inspect a User response to decide whether a
 * modification dialog interrupts the flow, and handleError turns a failure into a dialog or toast.
 * Each method except justTyped first asks PatchProxy whether changeQuickRedirect supplies a
 * replacement, and if so returns that result instead of running its own body.
 */
package com.meituan.epassport.network;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.component.SensetiveModifyFragment;
import com.meituan.epassport.component.WeakPasswordFragment;
import com.meituan.epassport.core.error.AccountDialogs;
import com.meituan.epassport.core.error.DialogShower;
import com.meituan.epassport.core.extra.UserSessionHelper;
import com.meituan.epassport.libcore.ui.ActivityLoadingView;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.ActivityStateUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Action1;

/**
 * 本类用于对请求和返回进行定制化改造及增强
 */
public final class RxRequestRewriter {
    /**
     * Shared by every PatchProxy check in this class; while it yields no supported redirect, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getCaptchaToken(BizApiResponse.Error error) {
        // When PatchProxy.isSupport accepts this method's key, accessDispatch produces the result
        // and the body below is skipped; the same pattern opens the other methods.
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "bd964930cb7597c3cbfbec410a86b8ff", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true, "bd964930cb7597c3cbfbec410a86b8ff");
        }
        // A null error yields an empty string; otherwise the token is returned as the Error object
        // holds it, with no fallback to verifyTO.
        if (error != null) {
            return error.getCaptchaToken();
        } else {
            return "";
        }
    }

    public static String getMaskMobile(BizApiResponse.Error error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "f469cf501488f535ecf970b2a893d148", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true, "f469cf501488f535ecf970b2a893d148");
        }
        if (error != null) {
            // A non-empty top-level masked mobile wins; for example, an empty top-level value with
            // a verifyTO mask returns the verifyTO mask.
            if (!TextUtils.isEmpty(error.getMaskMobile())) {
                return error.getMaskMobile();
            } else {
                // The verifyTO fallback is used only when verifyTO exists and its mask is
                // non-empty; otherwise the result is an empty string.
                if (error.getVerifyTO() != null && !TextUtils.isEmpty(error.getVerifyTO().getMaskMobile())) {
                    return error.getVerifyTO().getMaskMobile();
                } else {
                    return "";
                }
            }
        }
        return "";
    }

    public static String getRequestCode(BizApiResponse.Error error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "fe3e89bb86f38609cea2ed3bd0311e9e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true, "fe3e89bb86f38609cea2ed3bd0311e9e");
        }
        if (error != null) {
            // Follows the same order as getMaskMobile: the top-level request code, then verifyTO's
            // verify request code, then an empty string.
            if (!TextUtils.isEmpty(error.getRequestCode())) {
                return error.getRequestCode();
            } else {
                if (error.getVerifyTO() != null && !TextUtils.isEmpty(error.getVerifyTO().getVerifyRequestCode())) {
                    return error.getVerifyTO().getVerifyRequestCode();
                } else {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * 取出BizApiResponse中的data，失败时发出ServerException
     */
    public static <T> Observable.Transformer<BizApiResponse<T>, T> dataTransformer() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a585afd8def2f2963a1e59a6f0eeabaf", 4611686018427387904L)) {
            return (Observable.Transformer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a585afd8def2f2963a1e59a6f0eeabaf");
        }
        return new DataUnwrapTransformer();
    }

    /**
     * Passes the response through SingletonFlatMapper and keeps the BizApiResponse wrapper instead of
     * unwrapping it.
     */
    public static <T> Observable.Transformer<BizApiResponse<T>, BizApiResponse<T>> responseTransformer() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ffae4b169d13c0f9323f5f6b049353e6", 4611686018427387904L)) {
            return (Observable.Transformer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ffae4b169d13c0f9323f5f6b049353e6");
        }
        // SingletonFlatMapper.getInstance() supplies the transformer rather than a new object, so
        // every caller of responseTransformer receives what that method returns.
        return SingletonFlatMapper.getInstance();
    }


    private static Observable wrapServerErrors(Observable obs) {//包装服务器返回的错误
        if (PatchProxy.isSupport(new Object[]{obs}, null, changeQuickRedirect, true, "143e7b8722a3459028d602dc55f8fdc6", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{obs}, null, changeQuickRedirect, true, "143e7b8722a3459028d602dc55f8fdc6");
        }
        // flatMap lets ServerErrorMapper replace each emitted item with a new Observable, so a
        // response can continue as a value or become an error.
        return obs.flatMap(new ServerErrorMapper());
    }

    private static String getCaptchaTokenSafe(BizApiResponse.Error error) {
        // Passes the same key string as getCaptchaToken, so a redirect matched by that key takes
        // the place of both bodies.
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "bd964930cb7597c3cbfbec410a86b8ff", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true, "bd964930cb7597c3cbfbec410a86b8ff");
        }
        if (error != null) {
            return error.getCaptchaToken();
        } else {
            return "";
        }
    }

    private static String getMaskMobileSafe(BizApiResponse.Error error) {
        // Uses the same key string and fallback order as getMaskMobile.
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "f469cf501488f535ecf970b2a893d148", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true, "f469cf501488f535ecf970b2a893d148");
        }
        if (error != null) {
            if (!TextUtils.isEmpty(error.getMaskMobile())) {
                return error.getMaskMobile();
            } else {
                if (error.getVerifyTO() != null && !TextUtils.isEmpty(error.getVerifyTO().getMaskMobile())) {
                    return error.getVerifyTO().getMaskMobile();
                } else {
                    return "";
                }
            }
        }
        return "";
    }

    private static String getRequestCodeSafe(BizApiResponse.Error error) {
        // Uses the same key string and fallback order as getRequestCode.
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "fe3e89bb86f38609cea2ed3bd0311e9e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true, "fe3e89bb86f38609cea2ed3bd0311e9e");
        }
        if (error != null) {
            if (!TextUtils.isEmpty(error.getRequestCode())) {
                return error.getRequestCode();
            } else {
                if (error.getVerifyTO() != null && !TextUtils.isEmpty(error.getVerifyTO().getVerifyRequestCode())) {
                    return error.getVerifyTO().getVerifyRequestCode();
                } else {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * Delegates to just; this method has no PatchProxy check of its own, so any redirect applies
     * only inside just.
     */
    private static <T> Observable<T> justTyped(T t) {
        return just(t);
    }

    public static <T> Observable<T> just(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, null, changeQuickRedirect, true, "b78d892dfda03103b5159dda09489dfc", 4611686018427387904L)) {
            return (Observable<T>) PatchProxy.accessDispatch(new Object[]{t}, null, changeQuickRedirect, true, "b78d892dfda03103b5159dda09489dfc");
        }
        // Observable.create runs JustOnSubscribe for each subscriber, so emission waits until
        // subscription rather than happening here.
        return Observable.create(new JustOnSubscribe(t));
    }

    /**
     * Returns false when there is no loading view, the activity is finished or destroyed, or the
     * weak-password dialog was shown; returns true when the password is not weak, including null
     * responses, failed responses and null data.
     */
    public static boolean handleWeakPassword(ActivityLoadingView loadingView, BizApiResponse<User> response, Action1<User> callback) {
        if (PatchProxy.isSupport(new Object[]{loadingView, response, callback}, null, changeQuickRedirect, true, "9c421be4537e8f32e65dbff718cce848", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{loadingView, response, callback}, null, changeQuickRedirect, true, "9c421be4537e8f32e65dbff718cce848");
        }
        // Checking the activity first keeps the dialog and the session save from running against a
        // finished or destroyed activity.
        if (loadingView == null || ActivityStateUtils.isActivityFinishedOrDestroyed(loadingView.getFragmentActivity())) {
            return false;
        }
        // A successful response with null data counts as not weak.
        boolean isWeakPassword = response != null && response.isSuccess() && response.getData() != null && response.getData().isWeakPassword();
        if (isWeakPassword) {
            // The loading indicator is hidden and the user saved before the dialog opens, so the
            // session exists while the user changes the password.
            loadingView.hideLoading();
            UserSessionHelper.saveUser(loadingView.getFragmentActivity(), response.getData());
            try {
                // UserUpdateListener.of wraps the caller's callback so the dialog can pass a User
                // back through it; no Bundle is given, unlike the sensitive-user dialog.
                DialogShower.showDialog(loadingView.getFragmentActivity().getSupportFragmentManager(), WeakPasswordFragment.class, UserUpdateListener.of(callback), null);
            } catch (EpassportException e) {
                // An EpassportException from showing the dialog makes this method return true, the
                // same value as for a password that is not weak.
                return true;
            }
            return false;
        }
        return true;
    }

    public static boolean handleSensitiveUser(ActivityLoadingView loadingView, BizApiResponse<User> response, Action1<User> callback) {
        if (PatchProxy.isSupport(new Object[]{loadingView, response, callback}, null, changeQuickRedirect, true, "1c12b64395b8c7f1c6fa59aff5deea68", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{loadingView, response, callback}, null, changeQuickRedirect, true, "1c12b64395b8c7f1c6fa59aff5deea68");
        }
        // Mirrors handleWeakPassword: with no loading view or with a dead activity, it returns
        // false and shows nothing.
        if (loadingView == null || ActivityStateUtils.isActivityFinishedOrDestroyed(loadingView.getFragmentActivity())) {
            return false;
        }
        // A null response or null data returns true before any User field is read, unlike
        // handleWeakPassword, which does not check isSuccess here.
        if (response == null || response.getData() == null) {
            return true;
        }
        User user = response.getData();
        boolean isSensitive;
        // Any one flag equal to 1 marks the user as sensitive; for example, contact 0, login 1,
        // name 0 gives true, while values other than 1 count as not sensitive.
        if (user.getContactSensitive() == 1
                || user.getLoginSensitive() == 1
                || user.getNameSensitive() == 1) {
            isSensitive = true;
        } else {
            isSensitive = false;
        }
        if (isSensitive) {
            loadingView.hideLoading();
            UserSessionHelper.saveUser(loadingView.getFragmentActivity(), user);
            // The User is passed to SensetiveModifyFragment as a Serializable under the key
            // "user", so the fragment receives the same data that was just saved.
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", user);
            try {
                // UserChangeListener.of wraps the callback, which differs from the
                // UserUpdateListener used for weak passwords.
                DialogShower.showDialog(loadingView.getFragmentActivity().getSupportFragmentManager(), SensetiveModifyFragment.class, UserChangeListener.of(callback), bundle);
            } catch (EpassportException e) {
                // The exception is only printed, and the method still returns false below.
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    /**
     * finalRetry is not read by the body below; the type of throwable alone selects between a
     * dialog and a toast.
     */
    public static void handleError(final ActivityLoadingView loadingView, final Throwable throwable, int finalRetry) {
        if (PatchProxy.isSupport(new Object[]{loadingView, throwable, 0}, null, changeQuickRedirect, true, "ea2c16aa2174fcc716c5c6752437af92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loadingView, throwable, 0}, null, changeQuickRedirect, true, "ea2c16aa2174fcc716c5c6752437af92");
            return;
        }
        if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            // Error code 1006 shows the locked dialog with the weak-password unlock text and then
            // stops; no toast follows.
            if (serverException.code == 1006) {
                AccountDialogs.showLockedDialog(serverException.getErrorMsg(), R.string.epassport_weak_pwd_call_service_to_unlock, loadingView.getFragmentActivity().getSupportFragmentManager(), loadingView.getFragmentActivity());
                return;
            }
            // Error code 1007 shows the unbind dialog, which takes only the fragment manager and
            // no server message.
            if (serverException.code == 1007) {
                AccountDialogs.showUnbindDialog(loadingView.getFragmentActivity().getSupportFragmentManager());
                return;
            }
            if (serverException.code == 2015) {//风控
                // Uses the same locked dialog as code 1006 but with the account-risk unlock
                // string.
                AccountDialogs.showLockedDialog(serverException.getErrorMsg(), R.string.epassport_account_risk_call_service_to_unlock, loadingView.getFragmentActivity().getSupportFragmentManager(), loadingView.getFragmentActivity());
                return;
            }
            // Any other server code shows the server's message as a toast.
            ToastUtils2.showSafely(loadingView.getFragmentActivity(), serverException.getErrorMsg());
            return;
        }
        // Any throwable that is not a ServerException, including null, shows the generic
        // network-unavailable toast instead of a server message.
        ToastUtils2.showSafely(loadingView.getFragmentActivity(), loadingView.getFragmentActivity().getString(R.string.epassport_network_unavailable_please_check));
    }

    public static Observable mapServerError(Observable obs) {
        // Passes the same key string as wrapServerErrors and has the same body, making this the
        // public entry point for that flatMap.
        if (PatchProxy.isSupport(new Object[]{obs}, null, changeQuickRedirect, true, "143e7b8722a3459028d602dc55f8fdc6", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{obs}, null, changeQuickRedirect, true, "143e7b8722a3459028d602dc55f8fdc6");
        }
        return obs.flatMap(new ServerErrorMapper());
    }
}
