/*
 * Keeps a password and a remember-password value together so they can be held for later. Both are
 * set once in the constructor and only read afterwards, since the class has no setters.
 */
package com.meituan.epassport.modules.login.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 需要暂存的登录信息
 */
public final class AccountSavingInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String password;

    /**
     * An int, the same type AccountLoginInfo uses for its remember_password value.
     */
    private int rememberPwd;

    public AccountSavingInfo(String password, int rememberPwd) {
        if (PatchProxy.isSupport(new Object[]{password, new Integer(rememberPwd)}, this, changeQuickRedirect, false, "2324b85a457b58194164babf5776968f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{password, new Integer(rememberPwd)}, this, changeQuickRedirect, false, "2324b85a457b58194164babf5776968f");
            return;
        }
        this.password = password;
        this.rememberPwd = rememberPwd;
    }

    public final String getPassword() {
        return password;
    }


    public final int getRememberPwd() {
        return rememberPwd;
    }
}
