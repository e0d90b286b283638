/*
 * Models an account record. Gson maps JSON keys such as bizacctid, access_token and expire_in onto
 * fields through @SerializedName, and fields without the annotation match keys by their own names.
 * Three constructors cover growing sets of fields, and the largest chains to the nine-argument one
 * before adding the password. Beyond isWeakPassword and toString, the methods are plain getters
 * and setters. Each constructor and toString first offer the call to PatchProxy and skip their own
 * body when a replacement takes over.
 */
package com.meituan.epassport.modules.login.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class User implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("bizacctid")
    private int bizAcctId;
    @SerializedName("part_type")
    private int partType;
    @SerializedName("part_key")
    private String partKey;
    /**
     * Has no annotation, so the JSON key must be exactly login.
     */
    private String login;
    /**
     * Stored as an int flag; isWeakPassword() treats only the value 1 as true.
     */
    @SerializedName("isweakpassword")
    private int isWeakPassword;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * Kept as raw ints with no conversion. They stay 0 when absent from JSON or when built by the
     * six-argument constructor.
     */
    @SerializedName("expire_in")
    private int expireIn;
    @SerializedName("refresh_in")
    private int refreshIn;
    /**
     * The constructors never take these three values or name and contact, so only setters or Gson
     * fill them. Password is set only through the ten-argument constructor or its setter.
     */
    private int loginSensitive;
    private int nameSensitive;
    private int contactSensitive;
    private String name;
    private String contact;
    private String password;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getLoginSensitive() {
        return this.loginSensitive;
    }

    public void setLoginSensitive(int loginSensitive) {
        this.loginSensitive = loginSensitive;
    }

    public int getNameSensitive() {
        return this.nameSensitive;
    }

    public void setNameSensitive(int nameSensitive) {
        this.nameSensitive = nameSensitive;
    }

    public int getContactSensitive() {
        return this.contactSensitive;
    }

    public void setContactSensitive(int contactSensitive) {
        this.contactSensitive = contactSensitive;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Sets six fields, leaving refreshToken null and expireIn and refreshIn at 0. Its argument
     * order differs from the nine-argument form, with accessToken placed before login, so
     * switching constructors means reordering arguments.
     */
    public User(int bizAcctId, int partType, String partKey, String accessToken, String login, int isWeakPassword) {
        Object[] objArr = {bizAcctId, partType, partKey, accessToken, login, isWeakPassword};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e233f935d29466b0adb5149f313c6bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e233f935d29466b0adb5149f313c6bd");
            return;
        }
        this.bizAcctId = bizAcctId;
        this.partType = partType;
        this.partKey = partKey;
        this.accessToken = accessToken;
        this.login = login;
        this.isWeakPassword = isWeakPassword;
    }

    /**
     * Sets every token field but none of the sensitivity, name, contact or password fields.
     */
    public User(int bizAcctId, int partType, String partKey, String login, int isWeakPassword, String accessToken, String refreshToken, int expireIn, int refreshIn) {
        Object[] objArr = {bizAcctId, partType, partKey, login, isWeakPassword, accessToken, refreshToken, expireIn, refreshIn};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13ab2d7a63d341048ffe07e877c124bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13ab2d7a63d341048ffe07e877c124bd");
            return;
        }
        this.bizAcctId = bizAcctId;
        this.partType = partType;
        this.partKey = partKey;
        this.login = login;
        this.isWeakPassword = isWeakPassword;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expireIn = expireIn;
        this.refreshIn = refreshIn;
    }

    /**
     * this(...) runs first, so all nine fields are assigned and the nine-argument patch check has
     * already happened before this one. If only this check dispatches, the nine fields stay set
     * and password is left null.
     */
    public User(int bizAcctId, int partType, String partKey, String login, int isWeakPassword, String accessToken, String refreshToken, int expireIn, int refreshIn, String password) {
        this(bizAcctId, partType, partKey, login, isWeakPassword, accessToken, refreshToken, expireIn, refreshIn);
        Object[] objArr = {bizAcctId, partType, partKey, login, isWeakPassword, accessToken, refreshToken, expireIn, refreshIn, password};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4212d226f4f831d39e1a8feb1bc2ee28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4212d226f4f831d39e1a8feb1bc2ee28");
            return;
        }
        this.password = password;
    }

    public int getBizAcctId() {
        return this.bizAcctId;
    }

    public void setBizAcctId(int bizAcctId) {
        this.bizAcctId = bizAcctId;
    }

    public String getPartKey() {
        return this.partKey;
    }

    public void setPartKey(String partKey) {
        this.partKey = partKey;
    }

    public int getPartType() {
        return this.partType;
    }

    public void setPartType(int partType) {
        this.partType = partType;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getLogin() {
        return this.login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public int getIsWeakPassword() {
        return this.isWeakPassword;
    }

    public void setIsWeakPassword(int isWeakPassword) {
        this.isWeakPassword = isWeakPassword;
    }

    /**
     * Only exactly 1 counts as weak; 0, 2 or -1 all return false.
     */
    public boolean isWeakPassword() {
        return this.isWeakPassword == 1;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public int getExpireIn() {
        return this.expireIn;
    }

    public void setExpireIn(int expireIn) {
        this.expireIn = expireIn;
    }

    public int getRefreshIn() {
        return this.refreshIn;
    }

    public void setRefreshIn(int refreshIn) {
        this.refreshIn = refreshIn;
    }

    public String getContact() {
        return this.contact;
    }

    /**
     * Lists every field in declaration order and wraps string values in single quotes.
     * StringBuilder writes a null string as the text null, so an unset name prints as name='null'.
     */
    @Override
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "639dd6523fe8ba8d5b8982c4184480a9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "639dd6523fe8ba8d5b8982c4184480a9");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("User{bizAcctId=");
        sb.append(this.bizAcctId);
        sb.append(", partType=");
        sb.append(this.partType);
        sb.append(", partKey='");
        sb.append(this.partKey);
        sb.append('\'');
        sb.append(", login='");
        sb.append(this.login);
        sb.append('\'');
        sb.append(", isWeakPassword=");
        sb.append(this.isWeakPassword);
        sb.append(", accessToken='");
        sb.append(this.accessToken);
        sb.append('\'');
        sb.append(", refreshToken='");
        sb.append(this.refreshToken);
        sb.append('\'');
        sb.append(", expireIn=");
        sb.append(this.expireIn);
        sb.append(", refreshIn=");
        sb.append(this.refreshIn);
        sb.append(", loginSensitive=");
        sb.append(this.loginSensitive);
        sb.append(", nameSensitive=");
        sb.append(this.nameSensitive);
        sb.append(", contactSensitive=");
        sb.append(this.contactSensitive);
        sb.append(", name='");
        sb.append(this.name);
        sb.append('\'');
        sb.append(", contact='");
        sb.append(this.contact);
        sb.append('\'');
        sb.append(", password='");
        sb.append(this.password);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
