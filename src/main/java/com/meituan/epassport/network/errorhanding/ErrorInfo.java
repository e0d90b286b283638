/*
 * Mutable holder for one error's details: the class it came from, a consumed flag, an SDK version,
 * a numeric code and a message that grows with each append. Appended message parts are joined with
 * underscores, and toString prints every field on its own line.
 */
package com.meituan.epassport.network.errorhanding;

import android.support.annotation.Nullable;

/**
 * Error information, all error information will be packed in this class
 */
public final class ErrorInfo {

    // errorClass used to identify where the error happens
    public Class<?> errorClass;

    // Consume indicates whether the information is consumed
    public boolean consumed;

    // Sdk version
    private String sdkVersion;

    // error code
    public int errorCode;

    // error message
    private String errorMessage;

    @Override
    public final String toString() {
        // sdkVersion and errorClass print as "null" until set, because only errorMessage gets a
        // starting value.
        return "{\n" +
                " errorClass=" + errorClass + "\n" +
                " comsumed=" + consumed + "\n" +
                " sdkVersion='" + sdkVersion + '\'' + "\n" +
                " errorCode=" + errorCode + "\n" +
                " errorMessage='" + errorMessage + '\'' + "\n" +
                '}';
    }

    public ErrorInfo() {
        // Starting empty rather than null lets the first append store its text without a leading
        // separator.
        errorMessage = "";
    }

    public final Class<?> getErrorClass() {
        return errorClass;
    }

    public final void setErrorClass(Class<?> errorClass) {
        this.errorClass = errorClass;
    }

    public final boolean isConsumed() {
        return consumed;
    }

    public final void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final void appendErrorMessage(String errorMessage) {
        // Example: "" plus "timeout" gives "timeout", then plus "401" gives "timeout_401"; a null
        // append onto "timeout" gives "timeout_null".
        if (!isEmpty(this.errorMessage)) {
            this.errorMessage = this.errorMessage + "_" + errorMessage;
        } else {
            this.errorMessage = errorMessage;
        }
    }

    public final String getSdkVersion() {
        return sdkVersion;
    }

    public final void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * 判断字符串是否为空
     *
     * @see {@link android.text.TextUtils#isEmpty(CharSequence)}
     */
    private boolean isEmpty(@Nullable CharSequence str) {
        // Checks for null first, so a message reset to null by an append is still treated as
        // empty.
        return str == null || str.length() == 0;
    }
}
