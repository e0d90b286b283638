// Stand-in for the QQ connect SDK class com.tencent.tauth.UiError (not served by any registry).
package com.tencent.tauth;

/** Why a QQ share or login request failed. */
public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
