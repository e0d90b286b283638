/*
 * Unchecked exception carrying a server business code and message, plus an optional captcha token,
 * masked mobile and request code that callers attach through setters. getErrorMsg and toastError
 * derive user text from code and message, replacing the text for code 1001 in ERP mode, and
 * ApiErrorHandler reads code and getErrorMsg to choose dialogs, toasts and captcha retries.
 */
package com.meituan.epassport.network.errorhanding;

import android.content.Context;

import com.meituan.epassport.R;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ServerException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 业务错误码
     */
    public int code;
    /**
     * 错误信息描述
     */
    public String message;

    /**
     * Set through setCaptchaToken; the captcha retry paths pass it as the second argument to the
     * retry action, and it stays null if never set.
     */
    private String mCaptchaToken;
    private String maskMobile;
    private String requestCode;

    /**
     * The implicit RuntimeException() super call leaves Throwable.getMessage() null, so the text
     * lives only in the public message field. If a PatchProxy redirect takes over, the assignments
     * below are skipped and code stays 0 with message null.
     */
    public ServerException(int code, String message) {
        Object[] args = {Integer.valueOf(code), message};
        ChangeQuickRedirect chag = ServerException.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, chag, false, "7735d18180c119607e83e03484776449", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, chag, false, "7735d18180c119607e83e03484776449");
        } else {
            this.code = code;
            this.message = message;
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getMaskMobile() {
        return maskMobile;
    }

    public void setMaskMobile(String maskMobile) {
        this.maskMobile = maskMobile;
    }

    public String getCaptchaToken() {
        return mCaptchaToken;
    }

    public void setCaptchaToken(String token) {
        this.mCaptchaToken = token;
    }

    /**
     * 获取错误信息
     */
    public String getErrorMsg() {
        Object[] args = new Object[0];
        ChangeQuickRedirect chag = ServerException.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, chag, false, "3150faa42d2800d612826ca1bf10269d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, chag, false, "3150faa42d2800d612826ca1bf10269d");
        }
        String errorMsg = message;
        // Any message containing an ASCII period is returned untouched, even for code 1001; a
        // full-width 。 is a different character and does not count. For example "bad input." is
        // kept as is, while "bad input" with code 1001 may be replaced.
        if (errorMsg != null && errorMsg.contains(".")) {
            return errorMsg;
        }
        // All three must hold: code 1001, AccountGlobal in ERP mode and the theme's
        // showErpAccountError flag; otherwise the message, possibly null, is returned.
        if (code == 1001 && AccountGlobal.INSTANCE.isERP() && ThemeHolder.theme.showErpAccountError) {
            errorMsg = StringUtils.getString3(R.string.epassport_account_error_erp);
        }
        return errorMsg;
    }

    /**
     * 业务错误码
     */
    public int getErrorCode() {
        return code;
    }

    /**
     * 显示错误信息并返回错误信息
     *
     * @return 错误信息
     */
    public String toastError(Context mContext) {
        Object[] args = {mContext};
        ChangeQuickRedirect chag = ServerException.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, chag, false, "ccb2aa30c023d16a15d8ded06d37195f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, chag, false, "ccb2aa30c023d16a15d8ded06d37195f");
        }
        // A null context shows no toast and returns an empty string rather than the message.
        if (mContext == null) {
            return "";
        }
        String errorMsg = message;
        // Unlike getErrorMsg, this ignores the theme flag and the period rule: code 1001 in ERP
        // mode always uses the context's ERP text.
        if (code == 1001 && AccountGlobal.INSTANCE.isERP()) {
            errorMsg = mContext.getString(R.string.epassport_account_error_erp);
        }
        ToastUtils2.showSafely(mContext, errorMsg);
        return errorMsg;
    }

    @Override
    public String toString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect chag = ServerException.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, chag, false, "55d39cbfdf1c6f83c92bf3621c191904", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, chag, false, "55d39cbfdf1c6f83c92bf3621c191904");
        }
        return "ServerException{"
                + "code="
                + code
                + ", message='"
                + message
                + '\''
                + ", mCaptchaToken='"
                + mCaptchaToken
                + '\''
                + ", maskMobile='"
                + maskMobile
                + '\''
                + ", requestCode='"
                + requestCode
                + '\''
                + '}';
    }
}
