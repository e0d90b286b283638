/*
 * Holds the phone number, calling code and SMS code for an SMS-code login, and turns them into
 * string request parameters. Callers build it with createMobile, which takes the part type from
 * the global account parameters, or with the full constructor, which takes an explicit part key
 * and type. createPostMap then reads the fields back through the getters. Each non-trivial method
 * first asks PatchProxy whether a replacement is installed, and if so returns its result without
 * running the body.
 */
package com.meituan.epassport.modules.login.model;

import android.support.annotation.NonNull;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class MobileLoginInfo extends BaseLoginInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Calling code as a number, sent as its decimal text, so 86 becomes "86".
     */
    private int interCode;
    private String smsCode;
    private String mobile;
    private boolean isWaiMaiLogin;  //外卖登录

    public MobileLoginInfo() {

    }

    /**
     * The superclass constructor runs before the patch check, so the part key and type are stored
     * even when the rest of the body is dispatched elsewhere.
     */
    public MobileLoginInfo(String mobile, int interCode, String smsCode, String partKey, int partType) {
        super(partKey, partType);
        Object[] objArr = {mobile, interCode, smsCode, partKey, partType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d03fd2b03b17f8f3c9a5ea5be07c5594", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d03fd2b03b17f8f3c9a5ea5be07c5594");
            return;
        }
        this.interCode = interCode;
        this.mobile = mobile;
        this.smsCode = smsCode;
    }

    public int getInterCode() {
        return this.interCode;
    }

    public void setInterCode(int interCode) {
        this.interCode = interCode;
    }

    public String getSmsCode() {
        return this.smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isWaiMaiLogin() {
        return isWaiMaiLogin;
    }

    public void setWaiMaiLogin(boolean waiMaiLogin) {
        isWaiMaiLogin = waiMaiLogin;
    }

    @NonNull
    public Map<String, String> createPostMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0b37c5dbe6e4b6773275a5b07497ebf3", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0b37c5dbe6e4b6773275a5b07497ebf3");
        }
        // A new HashMap is built on every call, so adding keys to one result never affects a later
        // one. A null mobile or SMS code is kept as a null value.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", getMobile());
        map.put("sms_code", getSmsCode());
        map.put("intercode", String.valueOf(getInterCode()));
        map.put("part_type", String.valueOf(getPartType()));
        // Sent on every request, always with an empty value.
        map.put("dynamic_bg_source", "");
        // The flag key appears only when the flag is set, and its value repeats its own name.
        // partKey is never put in this map.
        if (isWaiMaiLogin()) {
            map.put("isWaiMaiLogin", "isWaiMaiLogin");
        }
        return map;
    }

    /**
     * Builds the object through the no-arg constructor and setters, so partKey stays as the
     * superclass leaves it. partType comes from the account parameters current at call time, not
     * from the caller.
     */
    public static MobileLoginInfo createMobile(int interCode, String mobile, String smsCode, boolean isWaiMaiLogin) {
        // The boolean is passed to the patch as a byte, 1 for true and 0 for false.
        Object[] objArr = {Integer.valueOf(interCode), mobile, smsCode, Byte.valueOf(isWaiMaiLogin ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "15ea898a56804ab6118f652018466176", 4611686018427387904L)) {
            return (MobileLoginInfo) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "15ea898a56804ab6118f652018466176");
        }
        MobileLoginInfo mobileLoginInfo = new MobileLoginInfo();
        mobileLoginInfo.setInterCode(interCode);
        mobileLoginInfo.setMobile(mobile);
        mobileLoginInfo.setSmsCode(smsCode);
        mobileLoginInfo.setWaiMaiLogin(isWaiMaiLogin);
        mobileLoginInfo.setPartType(AccountGlobal.INSTANCE.getAccountParams().partType);
        return mobileLoginInfo;
    }
}
