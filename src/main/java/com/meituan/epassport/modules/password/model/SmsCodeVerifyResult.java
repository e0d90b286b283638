package com.meituan.epassport.modules.password.model;

import java.io.Serializable;

/**
 * The token that a verified SMS code is exchanged for; later password steps send it back.
 */
public class SmsCodeVerifyResult implements Serializable {
    private String token;

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
