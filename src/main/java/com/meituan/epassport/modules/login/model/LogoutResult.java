package com.meituan.epassport.modules.login.model;

import java.io.Serializable;

/**
 * The answer to a logout request; the caller only needs it to arrive.
 */
public class LogoutResult implements Serializable {
    private int result;

    public int getResult() {
        return this.result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
