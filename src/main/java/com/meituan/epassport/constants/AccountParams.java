/*
 * Mutable record of the app credentials, device identity, locale environments, host switches and
 * last login used by the account SDK. PassportParamsManager.setRequiredParams fills a new one from
 * the host's required params and installs it in AccountGlobal. PhoneInterCodes then reads its
 * interCodeEnv and languageEnv back from AccountGlobal to choose a phone prefix. Most fields are
 * public and also have accessors, so both routes read and write the same value.
 */
package com.meituan.epassport.constants;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountParams {
    /**
     * Checked by the constructor and setExpireTime; the other accessors read and write their
     * fields directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String appKey;
    public String appSecret;
    public String appVersion;
    public int bgSource;

    /**
     * A nonzero value makes setRequiredParams turn ThemeHolder.theme.isMTTheme on; 0, the int
     * default, turns it off.
     */
    public int partType;
    /**
     * Package-private, so code outside this package must use get/setPlatform. setRequiredParams
     * always stores "android".
     */
    String platform;

    /**
     * The second key and secret pair, copied straight from the host by setRequiredParams with no
     * default, so they stay null if the host returns null.
     */
    public String subBrandWaimaiAppKey;
    public String subBrandWaimaiAppSecret;
    /**
     * setRequiredParams substitutes "zh-Hans" when the host gives null or empty.
     * getCurrentInterCodeName falls back to this value only when interCodeEnv is empty.
     */
    public String languageEnv;

    public String deviceId;
    public String deviceName;
    /** Login name and password of the last account login. */
    public String login;
    public String password;
    private long expireTime;
    public String bizServicePhone;
    /**
     * Optional host switches, 0 (off) unless the host sets them: input limits on the password
     * screens, the tenant mode of forgot-password, risk control on login errors; token is the one
     * handed to the verification plugins.
     */
    public int inputLimit;
    public int passwordLimit;
    public int passwordInputLimit;
    public int forgetTenantMode;
    public int riskControl;
    public String token;
    /**
     * Not filled by setRequiredParams; it stays null until setExtraParam is called.
     */
    private String extraParam;

    /**
     * Preferred over languageEnv by getCurrentInterCodeName. setRequiredParams defaults it to
     * "zh-Hans" in the same way.
     */
    String interCodeEnv;

    public AccountParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eba55b23e2a94ccbac73b15c0adaeb5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eba55b23e2a94ccbac73b15c0adaeb5d");
            return;
        }
        // The device fields start as empty strings rather than null, so readers get "" until a
        // setter runs. If the patch path above returned early, they stay null.
        this.deviceId = "";
        this.deviceName = "";
    }

    public final int getPartType() {
        return this.partType;
    }

    public final void setPartType(int partType) {
        this.partType = partType;
    }

    public final int getBgSource() {
        return this.bgSource;
    }

    public final void setBgSource(int bgSource) {
        this.bgSource = bgSource;
    }

    public final String getAppKey() {
        return this.appKey;
    }

    public final void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public final String getAppSecret() {
        return this.appSecret;
    }

    public final void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public final String getSubBrandWaimaiAppKey() {
        return this.subBrandWaimaiAppKey;
    }

    public final void setSubBrandWaimaiAppKey(String subBrandWaimaiAppKey) {
        this.subBrandWaimaiAppKey = subBrandWaimaiAppKey;
    }

    public final String getSubBrandWaimaiAppSecret() {
        return this.subBrandWaimaiAppSecret;
    }

    public final void setSubBrandWaimaiAppSecret(String subBrandWaimaiAppSecret) {
        this.subBrandWaimaiAppSecret = subBrandWaimaiAppSecret;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    public final void setExpireTime(long expireTime) {
        // The long is boxed into objArr for the patch check. This setter is the only one here that
        // goes through that check.
        Object[] objArr = {new Long(expireTime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8678b24299a37547e6d07d861aaf490e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8678b24299a37547e6d07d861aaf490e");
            return;
        }
        this.expireTime = expireTime;
    }

    public final String getExtraParam() {
        return this.extraParam;
    }

    public final void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public final String getBizServicePhone() {
        return this.bizServicePhone;
    }

    public final void setBizServicePhone(String bizServicePhone) {
        this.bizServicePhone = bizServicePhone;
    }

    public final String getLanguageEnv() {
        return this.languageEnv;
    }

    public final void setLanguageEnv(String languageEnv) {
        this.languageEnv = languageEnv;
    }

    public final String getInterCodeEnv() {
        return this.interCodeEnv;
    }

    public final void setInterCodeEnv(String interCodeEnv) {
        this.interCodeEnv = interCodeEnv;
    }
}
