/*
 * Serializable holder for a masked mobile number; the no-argument constructor leaves it null.
 */
package com.meituan.epassport.modules.password.model;

import java.io.Serializable;

public class PhoneInfo implements Serializable {
    public String maskMobile;

    public PhoneInfo(String maskMobile) {
        this.maskMobile = maskMobile;
    }

    public PhoneInfo() {

    }
}
