/*
 * Turns server errors from request streams into interactive verification dialogs. handleError and
 * handleLoginError return an rx Observable for the caller to continue with. An error observable
 * passes the failure on, and an empty one means a dialog has taken over and nothing more is
 * emitted. Dialog results come back through the caller's Action1 as the params map. ResultMapper
 * fills that map with codes through putResultCodes, and MapCallbackAdapter forwards whatever map
 * the dialog reports.
 */
package com.meituan.epassport.libcore.modules.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.component.SMSVerificationFragment;
import com.meituan.epassport.core.error.CaptchaHelper;
import com.meituan.epassport.core.error.DialogShower;
import com.meituan.epassport.core.error.ErrorHelper;
import com.meituan.epassport.libcore.constants.RequestKeys;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.ActivityStateUtils;
import com.meituan.epassport.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class ErrorHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag used when ErrorHelper.verify throws.
     */
    private static final String TAG = "ErrorTransform";

    /**
     * Turns a server error into a dialog flow where one applies; otherwise passes the error on.
     */
    public static <T> rx.Observable<BizApiResponse<T>> handleError(FragmentActivity activity, Throwable throwable, Map<String, String> params,
                                                             rx.functions.Action1<Map<String, String>> callback) {
        if (PatchProxy.isSupport(new Object[]{activity, throwable, params, callback}, null, changeQuickRedirect, true, "09040edebe029b36a3c992baaff35102", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<T>>) PatchProxy.accessDispatch(new Object[]{activity, throwable, params, callback}, null, changeQuickRedirect, true, "09040edebe029b36a3c992baaff35102");
        }
        // No dialog is attempted for a finished or destroyed activity; the original throwable is
        // re-emitted unchanged.
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(activity)) {
            return rx.Observable.error(throwable);
        }
        // Any throwable other than ServerException passes through as an error.
        if (!(throwable instanceof ServerException)) {
            return rx.Observable.error(throwable);
        }
        ServerException ex = (ServerException) throwable;
        // Both builders come from the same exception; the captcha check runs first, so the
        // verification branch is reached only when no captcha is required.
        CaptchaHelper.CaptchaParams.Builder errorConfig = CaptchaHelper.buildCaptchaParams(ex);
        ErrorHelper.VerifyResult.Builder captchaConfig = ErrorHelper.toVerifyResult(ex);
        if (errorConfig.isCaptchaRequired()) {
            return CaptchaHelper.handleCaptchaError(activity, ex, params, callback);
        }
        if (captchaConfig.valid) {
            // When the config invokes this Func2 with two strings, ResultMapper writes them into
            // params as request and response codes and passes the map to callback.
            captchaConfig.setCallback(ResultMapper.create(params, callback));
            ErrorHelper.VerifyResult config = captchaConfig.build();
            // A failure to start verification is logged under TAG and emitted as the error in
            // place of the original exception.
            try {
                ErrorHelper.verify(activity, config);
            } catch (Exception e) {
                Logger.logError(TAG, e.getMessage());
                return rx.Observable.error(e);
            }
            // Empty completes without emitting, so subscribers see neither a response nor an error
            // while the dialog is open; the outcome arrives through callback.
            return rx.Observable.empty();
        }
        // A ServerException that neither helper recognises is passed on as is.
        return rx.Observable.error(ex);
    }

    /**
     * Login variant: only server code 2002 opens the SMS verification dialog. Every other code and
     * every non-server throwable is re-emitted as the original error.
     */
    public static rx.Observable<BizApiResponse<User>> handleLoginError(FragmentActivity activity, Throwable throwable, Map<String, String> params,
                                                                 rx.functions.Action1<Map<String, String>> callback) {
        if (PatchProxy.isSupport(new Object[]{activity, throwable, params, callback}, null, changeQuickRedirect, true, "37a5365f9eb84fbc4aa331dd2e9da5de", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{activity, throwable, params, callback}, null, changeQuickRedirect, true, "37a5365f9eb84fbc4aa331dd2e9da5de");
        }
        if (ActivityStateUtils.isActivityFinishedOrDestroyed(activity)) {
            return rx.Observable.error(throwable);
        }
        if (throwable instanceof ServerException) {
            ServerException ex = (ServerException) throwable;
            switch (ex.code) {
                case 2002:
                    try {
                        showSmsVerification(activity, ex, params, callback);
                    } catch (EpassportException e) {
                        // If showing the dialog fails with EpassportException, that exception
                        // replaces the original one in the stream.
                        return rx.Observable.error(e);
                    }
                    return rx.Observable.empty();
            }
        }
        return rx.Observable.error(throwable);
    }

    /**
     * Shows the SMS verification dialog, prefilled from the login parameters.
     */
    public static void showSmsVerification(FragmentActivity activity, ServerException ex, Map<String, String> params,
                                           rx.functions.Action1<Map<String, String>> callback) throws EpassportException {
        if (PatchProxy.isSupport(new Object[]{activity, ex, params, callback}, null, changeQuickRedirect, true, "e7744dde89881b928bd18886f7574235", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, ex, params, callback}, null, changeQuickRedirect, true, "e7744dde89881b928bd18886f7574235");
            return;
        }
        // Copies login fields from params into the bundle; params must be non-null, and a missing
        // key stores null. Keys are renamed: part_key becomes partKey, part_type becomes partType
        // and dynamic_bg_source becomes mBgSource. The masked mobile comes from the exception, not
        // from params.
        Bundle bundle = new Bundle();
        bundle.putString("login", params.get("login"));
        bundle.putString("password", params.get("password"));
        bundle.putString("maskmobile", ex.getMaskMobile());
        bundle.putString("partKey", params.get("part_key"));
        bundle.putString("partType", params.get("part_type"));
        bundle.putString("mBgSource", params.get("dynamic_bg_source"));
        // MapCallbackAdapter forwards each change the dialog reports, cast to a Map, to callback.
        DialogShower.showDialog(activity.getSupportFragmentManager(), SMSVerificationFragment.class, MapCallbackAdapter.of(callback), bundle);
    }

    private static Void notifyResultCodes(Map params, rx.functions.Action1 callback, String requestCode, String responseCode) {
        if (PatchProxy.isSupport(new Object[]{params, callback, requestCode, responseCode}, null, changeQuickRedirect, true, "fe52ac5c6c81f008239396c5267c6d57", 4611686018427387904L)) {
            return (Void) PatchProxy.accessDispatch(new Object[]{params, callback, requestCode, responseCode}, null, changeQuickRedirect, true, "fe52ac5c6c81f008239396c5267c6d57");
        }
        params.put(RequestKeys.REQUEST_CODE_KEY, requestCode);
        params.put(RequestKeys.RESPONSE_CODE_KEY, responseCode);
        if (callback != null) {
            callback.call(params);
        }
        return null;
    }

    /**
     * Writes requestCode and responseCode into params, overwriting earlier values under the same
     * keys, then calls callback with that same map when it is non-null; params must be mutable.
     * For example, codes A and B leave request_code=A and response_code=B in params. Returns null
     * because the Func2 in ResultMapper needs a value.
     */
    public static Void putResultCodes(Map params, rx.functions.Action1 callback, String requestCode, String responseCode) {
        if (PatchProxy.isSupport(new Object[]{params, callback, requestCode, responseCode}, null, changeQuickRedirect, true, "fe52ac5c6c81f008239396c5267c6d57", 4611686018427387904L)) {
            return (Void) PatchProxy.accessDispatch(new Object[]{params, callback, requestCode, responseCode}, null, changeQuickRedirect, true, "fe52ac5c6c81f008239396c5267c6d57");
        }
        params.put(RequestKeys.REQUEST_CODE_KEY, requestCode);
        params.put(RequestKeys.RESPONSE_CODE_KEY, responseCode);
        if (callback != null) {
            callback.call(params);
        }
        return null;
    }
}
