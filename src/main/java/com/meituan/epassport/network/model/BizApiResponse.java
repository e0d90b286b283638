/*
 * Generic envelope for a server reply that holds either a data payload of type T or an Error. By
 * the business rule, a call succeeded only when there is no error and there is data. Callers test
 * isSuccess first, then read getData, or read the error through getErrorMsg and getErrorCode,
 * which both fall back when no error is present. The nested Error carries the code, message and
 * type, plus a captcha token, a masked mobile number, a verification object and a request code.
 * Its SerializedName annotations map these fields to their JSON keys for Gson.
 */
package com.meituan.epassport.network.model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.meituan.epassport.libcore.network.bean.VerifyTO;

import java.io.Serializable;

public class BizApiResponse<T> implements Serializable {
    private T data;
    private Error error;

    public BizApiResponse() {
        this.data = null;
        this.error = null;
    }

    public BizApiResponse(T data, Error error) {
        this.data = null;
        this.error = null;
        this.data = data;
        this.error = error;
    }

    public T getData() {
        return this.data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Error getError() {
        return this.error;
    }

    public void setError(Error error) {
        this.error = error;
    }


    /**
     * 根据业务约定，当只当error为null，且data不为null时，才表示接口调用成功
     */
    public boolean isSuccess() {
        // Both conditions must hold: a reply with no error but null data counts as a failure.
        return this.error == null && this.data != null;
    }

    /**
     * 获取错误信息
     */
    public String getErrorMsg(@NonNull String defaultMsg) {
        // A missing error, a null message or an empty message all fall back to defaultMsg. For
        // example, an error with message "" returns defaultMsg.
        if (error != null && error.getMessage() != null && error.getMessage().length() != 0) {
            return error.getMessage();
        }
        return defaultMsg;
    }

    public int getErrorCode() {
        // Returns 0 when there is no error, so callers cannot tell "no error" apart from an error
        // whose code is 0.
        if (error != null) {
            return error.getCode();
        } else {
            return 0;
        }
    }


    public static class Error implements Serializable {
        /**
         * Gson reads this field from the JSON key "captcha_v_token". maskMobile, verifyTO and
         * requestCode are mapped to their own keys the same way.
         */
        @SerializedName("captcha_v_token")
        private String captchaToken;
        private int code;
        @SerializedName("maskmobile")
        private String maskMobile;
        private String message;
        private String type;
        @SerializedName("verifyTO")
        private VerifyTO verifyTO;
        @SerializedName("request_code")
        private String requestCode;

        public String getRequestCode() {
            return requestCode;
        }

        public void setRequestCode(String requestCode) {
            this.requestCode = requestCode;
        }

        public Error(String captchaToken, int code, String maskMobile, String message, String type, String requestCode) {
            this.captchaToken = captchaToken;
            this.code = code;
            this.maskMobile = maskMobile;
            this.message = message;
            this.type = type;
            this.requestCode = requestCode;
        }
        /**
         * Same as the six-argument constructor but leaves requestCode null.
         */
        public Error(String captchaToken, int code, String maskMobile, String message, String type) {
            this.captchaToken = captchaToken;
            this.code = code;
            this.maskMobile = maskMobile;
            this.message = message;
            this.type = type;
            this.requestCode = null;
        }

        /**
         * Leaves every field at its default: null references and a code of 0.
         */
        public Error() {
        }

        public String getMaskMobile() {
            return maskMobile;
        }

        public void setMaskMobile(String maskMobile) {
            this.maskMobile = maskMobile;
        }

        public String getCaptchaToken() {
            return captchaToken;
        }

        public void setCaptchaToken(String captchaToken) {
            this.captchaToken = captchaToken;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public VerifyTO getVerifyTO() {
            return verifyTO;
        }

        public void setVerifyTO(VerifyTO verifyTO) {
            this.verifyTO = verifyTO;
        }
    }
}
