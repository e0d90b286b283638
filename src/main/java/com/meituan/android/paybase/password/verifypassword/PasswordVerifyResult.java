/*
 * A JSON-mapped Serializable bean holding the pay token from a password check, with a plain getter
 * and setter.
 */
package com.meituan.android.paybase.password.verifypassword;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class PasswordVerifyResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept fixed so that serialized instances stay readable after this class is recompiled.
     */
    private static final long serialVersionUID = -1517264117656053016L;
    //支付令牌
    private String payToken;

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }
}
