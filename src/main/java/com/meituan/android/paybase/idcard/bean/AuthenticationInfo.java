package com.meituan.android.paybase.idcard.bean;

import java.io.Serializable;

/**
 * The server's answer whether the user's identity is verified (1 = yes) and the identity card it
 * holds.
 */
public class AuthenticationInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int isAuthenticated;
    private IdentityCardInfo identityCardInfo;

    public int getIsAuthenticated() {
        return isAuthenticated;
    }

    public IdentityCardInfo getIdentityCardInfo() {
        return identityCardInfo;
    }

    public static class IdentityCardInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String userName;

        public String getUserName() {
            return userName;
        }
    }
}
