/*
 * Checks each BizApiResponse inside a flatMap. On success it re-emits the same response through
 * RxRequestRewriter.just; on failure it emits an error whose ServerException holds the code,
 * message and three values read from the response's Error. call casts its argument and delegates
 * to toServerError. The token and masked-mobile lookups are inlined copies of RxRequestRewriter's,
 * using the same redirect keys and RxRequestRewriter's shared changeQuickRedirect rather than this
 * class's own.
 */
package com.meituan.epassport.network;

import android.text.TextUtils;

import com.meituan.epassport.R;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class ServerErrorMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object call(Object response) {
        // The cast requires every upstream item to be a BizApiResponse, or ClassCastException is
        // thrown.
        BizApiResponse bizApiResponse = (BizApiResponse) response;
        if (PatchProxy.isSupport(new Object[]{bizApiResponse}, this, changeQuickRedirect, false, "01cbb7ff2ac0da44d5df25a64fe444f5", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{bizApiResponse}, this, changeQuickRedirect, false, "01cbb7ff2ac0da44d5df25a64fe444f5");
        }
        // All the logic lives in toServerError, so call and direct callers get the same result.
        return toServerError(bizApiResponse);
    }

    public final Observable toServerError(BizApiResponse<Object> bizApiResponse) {
        String str;
        String maskMobile;
        if (PatchProxy.isSupport(new Object[]{bizApiResponse}, this, changeQuickRedirect, false, "01cbb7ff2ac0da44d5df25a64fe444f5", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{bizApiResponse}, this, changeQuickRedirect, false, "01cbb7ff2ac0da44d5df25a64fe444f5");
        } else if (bizApiResponse.isSuccess()) {
            // The whole response is emitted, not its data; DataUnwrapMapper is the one that
            // unwraps.
            return RxRequestRewriter.just(bizApiResponse);
        } else {
            BizApiResponse.Error error = bizApiResponse.getError();
            // The exception is built first, and the captcha token, masked mobile and request code
            // are set on it before it is emitted.
            ServerException serverException = new ServerException(bizApiResponse.getErrorCode(), bizApiResponse.getErrorMsg(StringUtils.getString3(R.string.epassport_error_data_load)));
            // Inline copy of RxRequestRewriter.getCaptchaToken, with its redirect check under the
            // same key; a null error yields "".
            if (PatchProxy.isSupport(new Object[]{error}, null, RxRequestRewriter.changeQuickRedirect, true, "bd964930cb7597c3cbfbec410a86b8ff", 4611686018427387904L)) {
                str = (String) PatchProxy.accessDispatch(new Object[]{error}, null, RxRequestRewriter.changeQuickRedirect, true, "bd964930cb7597c3cbfbec410a86b8ff");
            } else if (error != null) {
                str = error.getCaptchaToken();
            } else {
                str = "";
            }
            serverException.setCaptchaToken(str);
            // Inline copy of getMaskMobile: top-level maskMobile, then verifyTO's, then "".
            // Example: maskMobile null and verifyTO maskMobile "m" gives "m".
            if (PatchProxy.isSupport(new Object[]{error}, null, RxRequestRewriter.changeQuickRedirect, true, "f469cf501488f535ecf970b2a893d148", 4611686018427387904L)) {
                maskMobile = (String) PatchProxy.accessDispatch(new Object[]{error}, null, RxRequestRewriter.changeQuickRedirect, true, "f469cf501488f535ecf970b2a893d148");
            } else if (error != null) {
                if (!TextUtils.isEmpty(error.getMaskMobile())) {
                    maskMobile = error.getMaskMobile();
                } else if (error.getVerifyTO() != null && !TextUtils.isEmpty(error.getVerifyTO().getMaskMobile())) {
                    maskMobile = error.getVerifyTO().getMaskMobile();
                } else {
                    maskMobile = "";
                }
            } else {
                maskMobile = "";
            }
            serverException.setMaskMobile(maskMobile);
            // If the redirect is not active, RxRequestRewriter.getRequestCode is called, which
            // repeats the same redirect check under the same key before running its own fallback.
            serverException.setRequestCode(PatchProxy.isSupport(new Object[]{error}, null, RxRequestRewriter.changeQuickRedirect, true, "fe3e89bb86f38609cea2ed3bd0311e9e", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[]{error}, null, RxRequestRewriter.changeQuickRedirect, true, "fe3e89bb86f38609cea2ed3bd0311e9e") : RxRequestRewriter.getRequestCode(error));
            // Returned rather than thrown, so flatMap ends the downstream stream with this
            // ServerException in onError.
            return Observable.error(serverException);
        }
    }
}
