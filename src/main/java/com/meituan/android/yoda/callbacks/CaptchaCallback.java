/*
 * Sends a captcha answer to the verification server and turns the reply into exactly one call on
 * the listener. Both handleResult and onMessage submit the stored token and captchaCode together
 * with the answer string, then run the inherited postVerifyResult step, and only after that step
 * succeeds inspect the server data. A "nextVerifyMethodId" in the data is reported through
 * onFailure as the next method to try; otherwise "response_code" or an empty string goes to
 * onYodaResponse. Errors from either network step go to onError. onMessage differs only in
 * preferring its own requestId over the server's request code when delivering a response.
 */
package com.meituan.android.yoda.callbacks;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.network.YodaNetworkClient;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.HashMap;

/**
 * Submits a captcha verification and forwards the server's answer to the listener.
 */
public final class CaptchaCallback extends BaseCallback {

    /**
     * Passed unchanged as the first argument of every submitVerify call in this class.
     */
    private static final String TAG2 = "b";

    /**
     * Sent in the request parameters under the "captchacode" key on every submission.
     */
    private String captchaCode;
    /**
     * Passed as the token argument of submitVerify; both fields are set once in the constructor
     * and only read afterwards.
     */
    private String token;

    /**
     * Each class here, including every anonymous callback, has its own static patchRedirect, so
     * each method can be redirected separately through PatchProxy.
     */
    public static ChangeQuickRedirect patchRedirect;

    public CaptchaCallback(FragmentActivity hostActivity, YodaResultListener listener,
                           String captchaCode, String token) {

        // Java requires the super call first, so it runs before the patch check; if the call is
        // dispatched to a patch, the three fields below are left unset.
        super(hostActivity);
        if (PatchProxy.isSupport(new Object[]{hostActivity, listener, captchaCode, token}, this, patchRedirect, false, "35bf20774cf1b8475e687cef0d9425a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hostActivity, listener, captchaCode, token}, this, patchRedirect, false, "35bf20774cf1b8475e687cef0d9425a1");
            return;
        }
        // listener is inherited from BaseCallback and is stored unwrapped, as passed in.
        this.listener = listener;
        this.captchaCode = captchaCode;
        this.token = token;
    }

    /**
     * Treats result as the captcha answer and submits it; the listener hears nothing until both
     * the submission and the following postVerifyResult step finish.
     */
    @Override
    public final void handleResult(String result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "c91755245c4a166903346f68095c5558", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "c91755245c4a166903346f68095c5558");
            return;
        }

        // A new map per call, so concurrent submissions do not share parameters.
        HashMap<String, String> params = new HashMap<>();
        params.put("captchacode", captchaCode);
        YodaNetworkClient.getInstance().submitVerify(TAG2,1, token,result, "0", params,
                new DetectionCallback<YodaResult>() {

                    public static ChangeQuickRedirect patchRedirect;

                    // yodaResult is final so the nested postVerifyResult callback can read it
                    // after the second step completes.
                    @Override
                    public void onSuccess(@NonNull String requestCode, @NonNull final YodaResult yodaResult) {
                        if (PatchProxy.isSupport(new Object[]{requestCode, yodaResult}, this, patchRedirect, false, "3585c450c6abe93726a8a5ad9900aa9a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{requestCode, yodaResult}, this, patchRedirect, false, "3585c450c6abe93726a8a5ad9900aa9a");
                            return;
                        }

                        // The ResponseBody from this step is ignored; its success only gates when
                        // the verify result from the first step is reported.
                        postVerifyResult(requestCode, new DetectionCallback<ResponseBody>() {

                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onSuccess(@NonNull String requestCode, @NonNull ResponseBody result) {
                                if (PatchProxy.isSupport(new Object[]{requestCode, result}, this, patchRedirect, false, "9525469c434cfe78577374ed47c07a7f", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{requestCode, result}, this, patchRedirect, false, "9525469c434cfe78577374ed47c07a7f");
                                    return;
                                }

                                // With no data map, neither key can be read, so control drops to
                                // the empty-response fallback.
                                if (yodaResult.data != null) {
                                    // Hand over to the next verification method if the server asks for one.
                                    Object tmp = yodaResult.data.get("nextVerifyMethodId");
                                    if (tmp != null) {
                                        // The sentinel default marks "missing or unparsable": "5"
                                        // yields 5 and is handed on, while "abc" yields
                                        // -2147483647 and falls through to the response_code
                                        // check, as does a server value equal to the sentinel.
                                        int nextVerifyMethodId = YodaUtils.parseIntOrDefault(tmp.toString(), -2147483647);
                                        if (nextVerifyMethodId != -2147483647) {
                                            // Returning here means a response code in the same
                                            // data is never delivered; the next method id takes
                                            // priority.
                                            listener.onFailure(requestCode, nextVerifyMethodId, null);
                                            return;
                                        }
                                    }

                                    // Deliver the final response code.
                                    tmp = yodaResult.data.get("response_code");
                                    if (tmp != null) {
                                        // The value is passed on as its toString form, whatever
                                        // type the data map held.
                                        listener.onYodaResponse(requestCode, tmp.toString());
                                        return;
                                    }
                                }
                                // Reached when data is null or holds neither a usable method id
                                // nor a response code, so the listener always receives some
                                // response on success.
                                listener.onYodaResponse(requestCode, "");
                            }

                            @Override
                            public void onError(@NonNull String requestCode, @NonNull Error error) {
                                if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "e31f96a18aff095103c9781d4a30f004", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "e31f96a18aff095103c9781d4a30f004");
                                    return;
                                }

                                // Only this handler guards against a null listener before
                                // reporting the error from postVerifyResult.
                                if (listener != null) {
                                    listener.onError(requestCode, error);
                                }
                            }
                        });
                    }

                    // Reports a failed submission directly; postVerifyResult is not run in that
                    // case.
                    @Override
                    public void onError(@NonNull String requestCode, @NonNull Error error) {
                        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "156f6e327b3d50d25eb7be5f42100458", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "156f6e327b3d50d25eb7be5f42100458");
                            return;
                        }

                        listener.onError(requestCode, error);
                    }
                });
    }

    /**
     * Same flow as handleResult with message as the answer, except onYodaResponse is keyed by
     * requestId when it is non-empty.
     */
    @Override
    public final void onMessage(final String requestId, String message) {
        if (PatchProxy.isSupport(new Object[]{requestId, message}, this, patchRedirect, false, "fb7396315fb04a7de20aacc97189e5e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestId, message}, this, patchRedirect, false, "fb7396315fb04a7de20aacc97189e5e3");
            return;
        }

        // Built the same way as in handleResult: one "captchacode" entry.
        HashMap<String, String> params = new HashMap<>();
        params.put("captchacode", captchaCode);
        YodaNetworkClient.getInstance().submitVerify(TAG2,1, token,message, "0", params,
                new DetectionCallback<YodaResult>() {

                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(@NonNull String requestCode, @NonNull final YodaResult yodaResult) {
                        if (PatchProxy.isSupport(new Object[]{requestCode, yodaResult}, this, patchRedirect, false, "001d9c7eeb50d334ed126f6fd9257296", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{requestCode, yodaResult}, this, patchRedirect, false, "001d9c7eeb50d334ed126f6fd9257296");
                            return;
                        }

                        // As in handleResult, the verify result is held until this step succeeds.
                        postVerifyResult(requestCode, new DetectionCallback<ResponseBody>() {

                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onSuccess(@NonNull String requestCode, @NonNull ResponseBody result) {
                                if (PatchProxy.isSupport(new Object[]{requestCode, result}, this, patchRedirect, false, "35603955010b2af2c2b1603016ae1cc4", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{requestCode, result}, this, patchRedirect, false, "35603955010b2af2c2b1603016ae1cc4");
                                    return;
                                }

                                if (yodaResult.data != null) {
                                    // Hand over to the next verification method if the server asks for one.
                                    Object tmp = yodaResult.data.get("nextVerifyMethodId");
                                    if (tmp != null) {
                                        // Same sentinel rule as in handleResult: only a parsable
                                        // id other than -2147483647 moves on to another method.
                                        int nextVerifyMethodId = YodaUtils.parseIntOrDefault(tmp.toString(), -2147483647);
                                        if (nextVerifyMethodId != -2147483647) {
                                            // onFailure always uses the server's requestCode, not
                                            // requestId.
                                            listener.onFailure(requestCode, nextVerifyMethodId, null);
                                            return;
                                        }
                                    }

                                    // Deliver the final response code.
                                    tmp = yodaResult.data.get("response_code");
                                    if (tmp != null) {

                                        // TextUtils.isEmpty covers null and "": with requestId ""
                                        // the server's requestCode is used; with requestId "r1"
                                        // the response is reported under "r1".
                                        if (TextUtils.isEmpty(requestId)) {
                                            listener.onYodaResponse(requestCode, tmp.toString());
                                        } else {
                                            listener.onYodaResponse(requestId, tmp.toString());
                                        }
                                        return;
                                    }
                                }


                                // Fallback empty response follows the same requestId preference as
                                // the response code above.
                                if (TextUtils.isEmpty(requestId)) {
                                    listener.onYodaResponse(requestCode, "");
                                } else {
                                    listener.onYodaResponse(requestId, "");
                                }


                            }

                            @Override
                            public void onError(@NonNull String requestCode, @NonNull Error error) {
                                if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "9a88e347ca6b6637e3ee7e3794826dd1", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "9a88e347ca6b6637e3ee7e3794826dd1");
                                    return;
                                }

                                // Network errors are always reported under the server's
                                // requestCode, whatever requestId was given.
                                if (listener != null) {
                                    listener.onError(requestCode, error);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(@NonNull String requestCode, @NonNull Error error) {
                        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "19545866b84fd1a572939bde185d1cbc", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "19545866b84fd1a572939bde185d1cbc");
                            return;
                        }

                        listener.onError(requestCode, error);

                    }
                });
    }
}
