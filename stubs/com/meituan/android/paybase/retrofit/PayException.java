// Stands in for the payment SDK's server error (com.meituan.android.paybase.retrofit.PayException): an error the payment
// server answered with, its message meant for the user.
package com.meituan.android.paybase.retrofit;

public class PayException extends Exception {
    private final int code;

    public PayException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
