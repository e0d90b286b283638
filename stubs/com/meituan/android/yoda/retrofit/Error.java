// Stands in for the verification SDK's network error (com.meituan.android.yoda.retrofit.Error): the code, message and follow-up request code the verification server answers with.
package com.meituan.android.yoda.retrofit;

public class Error implements java.io.Serializable {
    public int code;
    public String message;
    /** Request code of the next verification step, when the server asks for one. */
    public String requestCode;
    /** 1 when the error came from the user's own action (e.g. a cancelled face scan). */
    public int YODErrorUserInteractionKey;

    public Error() {
    }

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", message=" + message + ", requestCode=" + requestCode + "}";
    }
}
