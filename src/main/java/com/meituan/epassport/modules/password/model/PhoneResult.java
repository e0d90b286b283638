/*
 * Serializable wrapper for an integer result code; ResetPasswordPresenter treats 1 as success and
 * gives no callback for other values.
 */
package com.meituan.epassport.modules.password.model;

import java.io.Serializable;

public class PhoneResult implements Serializable{

    public int result;

    public PhoneResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
