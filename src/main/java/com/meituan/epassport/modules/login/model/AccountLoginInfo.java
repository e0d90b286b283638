/*
 * Holds the credentials for an account-and-password login and flattens them into a string map for
 * a POST body. Instances come either from the full constructor or from the createAccount
 * factories. The factories fill fields through setters and take the part type from the global
 * account parameters rather than from an argument. createPostMap reads the getters, including the
 * part type inherited from BaseLoginInfo, so the map reflects whatever those getters return at
 * call time.
 */
package com.meituan.epassport.modules.login.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号密码登录
 */
public class AccountLoginInfo extends BaseLoginInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String partKey;
    private String login;
    private String password;
    /**
     * Affects the map only when true; false leaves the isWaiMaiLogin key out entirely.
     */
    private boolean isWaiMaiLogin;
    /**
     * Optional; it is posted only when non-empty.
     */
    private String pthd;
    /**
     * Posted as its decimal string, so for example 1 becomes "1".
     */
    private int rememberPwd;

    /**
     * Leaves every field at its default (null strings, 0, false), so part_type would post as "0"
     * unless it is set.
     */
    public AccountLoginInfo() {
    }

    public AccountLoginInfo(String login, String partKey, String password, String captcha, int partType, int rememberPwd) {
        // The base constructor, with its own redirect check, runs before this constructor's check.
        super(captcha, partType);
        if (PatchProxy.isSupport(new Object[]{login, partKey, password, captcha, new Integer(partType), new Integer(rememberPwd)}, this, changeQuickRedirect, false, "d7e1b87df7473b0b8f73a4c4fa0fde80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{login, partKey, password, captcha, new Integer(partType), new Integer(rememberPwd)}, this, changeQuickRedirect, false, "d7e1b87df7473b0b8f73a4c4fa0fde80");
            return;
        }
        this.login = login;
        this.partKey = partKey;
        this.password = password;
        this.rememberPwd = rememberPwd;
    }

    public int getRememberPwd() {
        return rememberPwd;
    }

    public void setRememberPwd(int rememberPwd) {
        this.rememberPwd = rememberPwd;
    }

    public String getPartKey() {
        return partKey;
    }

    public void setPartKey(String partKey) {
        this.partKey = partKey;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isWaiMaiLogin() {
        return isWaiMaiLogin;
    }

    public void setWaiMaiLogin(boolean waiMaiLogin) {
        isWaiMaiLogin = waiMaiLogin;
    }

    public String getPthd() {
        return pthd;
    }

    public void setPthd(String pthd) {
        this.pthd = pthd;
    }

    @NonNull
    public Map<String, String> createPostMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "69ff24bd86fa639690e4292c2c27769f", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "69ff24bd86fa639690e4292c2c27769f");
        }
        // Delegates with a fresh HashMap, so each call returns a new map.
        return createPostMap(new HashMap<>());
    }

    @NonNull
    public Map<String, String> createPostMap(Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "05c4600b2c6053bd52d973c1c3b569d3", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "05c4600b2c6053bd52d973c1c3b569d3");
        }
        // A null argument is replaced with a new HashMap. A non-null map is filled in place and
        // returned, and any existing values under the same keys are overwritten.
        if (null == map) {
            map = new HashMap<>();
        }
        map.put("part_key", getPartKey());
        map.put("part_type", String.valueOf(getPartType()));
        // login and password are put as their getters return them, with no null check.
        map.put("login", getLogin());
        map.put("password", getPassword());
        map.put("remember_password", String.valueOf(getRememberPwd()));
        if (isWaiMaiLogin()) {
            map.put("isWaiMaiLogin", "isWaiMaiLogin");
        }
        // TextUtils.isEmpty is true for both null and "", so neither one adds a pthd entry.
        if (!TextUtils.isEmpty(getPthd())) {
            map.put("pthd", getPthd());
        }
        return map;
    }

    @NonNull
    public static AccountLoginInfo createAccount(String partKey, String account, String password, boolean isWaiMaiLogin) {
        if (PatchProxy.isSupport(new Object[]{partKey, account, password, Byte.valueOf(isWaiMaiLogin ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "c5bf9be926b511ae435b301d785514fe", 4611686018427387904L)) {
            return (AccountLoginInfo) PatchProxy.accessDispatch(new Object[]{partKey, account, password, new Byte(isWaiMaiLogin ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "c5bf9be926b511ae435b301d785514fe");
        }
        // Fixes rememberPwd at 0. Example: createAccount("k", "u", "p", true) posts part_key=k,
        // login=u, password=p, remember_password="0", isWaiMaiLogin="isWaiMaiLogin", part_type
        // from the global params, and no pthd.
        return createAccount(partKey, account, password, 0, isWaiMaiLogin);
    }

    @NonNull
    public static AccountLoginInfo createAccount(String partKey, String account, String password, int rememberPwd, boolean isWaiMaiLogin) {
        if (PatchProxy.isSupport(new Object[]{partKey, account, password, new Integer(rememberPwd), new Byte(isWaiMaiLogin ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "3bf03fa44b4f66dfdb1efd79b737ef01", 4611686018427387904L)) {
            return (AccountLoginInfo) PatchProxy.accessDispatch(new Object[]{partKey, account, password, new Integer(rememberPwd), new Byte(isWaiMaiLogin ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "3bf03fa44b4f66dfdb1efd79b737ef01");
        }
        AccountLoginInfo info = new AccountLoginInfo();
        info.setPartKey(partKey);
        info.setLogin(account);
        info.setPassword(password);
        info.setRememberPwd(rememberPwd);
        info.setWaiMaiLogin(isWaiMaiLogin);
        // The part type comes from AccountGlobal, not from the caller. The captcha stays null
        // because no factory sets it.
        info.setPartType(AccountGlobal.INSTANCE.getAccountParams().partType);

        return info;
    }

    @NonNull
    public static AccountLoginInfo createAccount(String partKey, String account, String password, String pthd, int rememberPwd, boolean isWaiMaiLogin) {
        if (PatchProxy.isSupport(new Object[]{partKey, account, password, pthd, new Integer(rememberPwd), new Byte(isWaiMaiLogin ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ccff91512d9d56b806d9fd8f208165c5", 4611686018427387904L)) {
            return (AccountLoginInfo) PatchProxy.accessDispatch(new Object[]{partKey, account, password, pthd, new Integer(rememberPwd), new Byte(isWaiMaiLogin ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ccff91512d9d56b806d9fd8f208165c5");
        }
        AccountLoginInfo info = new AccountLoginInfo();
        info.setPartKey(partKey);
        info.setLogin(account);
        info.setPassword(password);
        info.setRememberPwd(rememberPwd);
        info.setWaiMaiLogin(isWaiMaiLogin);
        info.setPthd(pthd);
        info.setPartType(AccountGlobal.INSTANCE.getAccountParams().partType);

        return info;
    }
}
