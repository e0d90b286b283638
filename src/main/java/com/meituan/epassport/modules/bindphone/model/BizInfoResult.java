package com.meituan.epassport.modules.bindphone.model;

import java.io.Serializable;

/**
 * The current account's phone binding, as answered by the account-info request: whether a phone is
 * bound (bindMobile 1) and, if so, which one.
 */
public class BizInfoResult implements Serializable {
    private int bindMobile;
    private String phone;
    private int intercode;

    public int getBindMobile() {
        return this.bindMobile;
    }

    public void setBindMobile(int bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIntercode() {
        return this.intercode;
    }

    public void setIntercode(int intercode) {
        this.intercode = intercode;
    }
}
