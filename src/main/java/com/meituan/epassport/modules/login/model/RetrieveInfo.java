/*
 * Carries a phone number and its calling code, with no SMS code, and converts them into string
 * request parameters. createMobile fills a new instance through setters and takes the part type
 * from the global account parameters. createPostMap then reads the values back through the
 * getters. Each non-trivial method hands the call to a PatchProxy replacement when one is
 * installed and returns right after it.
 */
package com.meituan.epassport.modules.login.model;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class RetrieveInfo extends BaseLoginInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mobile;
    /**
     * Calling code as a number; createPostMap sends it as decimal text, so 86 becomes "86".
     */
    private int intercode;
    private boolean isWaiMaiLogin;  //外卖登录

    public RetrieveInfo() {
    }

    /**
     * super runs before the patch check, so the part key and type are set even when the remaining
     * assignments are skipped by a dispatch.
     */
    public RetrieveInfo(String mobile, int intercode, String partKey, int partType) {
        super(partKey, partType);
        Object[] objArr = {mobile, intercode, partKey, partType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3dd1e384b37e3f22cd274ebce34e42c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3dd1e384b37e3f22cd274ebce34e42c4");
            return;
        }
        this.intercode = intercode;
        this.mobile = mobile;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIntercode() {
        return this.intercode;
    }

    public void setIntercode(int intercode) {
        this.intercode = intercode;
    }

    public boolean isWaiMaiLogin() {
        return isWaiMaiLogin;
    }

    public void setWaiMaiLogin(boolean waiMaiLogin) {
        isWaiMaiLogin = waiMaiLogin;
    }

    /**
     * partKey is not set here and keeps whatever the superclass defaults it to. partType is read
     * from the account parameters at the moment of the call.
     */
    public static RetrieveInfo createMobile(int intercode, String mobile, boolean isWaiMaiLogin) {
        // The boolean reaches the patch as a byte, 1 for true and 0 for false.
        Object[] objArr = {Integer.valueOf(intercode), mobile, Byte.valueOf(isWaiMaiLogin ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5b4e0b9335a8d8bc20b438cf7ad0d306", 4611686018427387904L)) {
            return (RetrieveInfo) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5b4e0b9335a8d8bc20b438cf7ad0d306");
        }
        RetrieveInfo retrieveInfo = new RetrieveInfo();
        retrieveInfo.setIntercode(intercode);
        retrieveInfo.setMobile(mobile);
        retrieveInfo.setPartType(AccountGlobal.INSTANCE.getAccountParams().partType);
        retrieveInfo.setWaiMaiLogin(isWaiMaiLogin);
        return retrieveInfo;
    }

    public Map<String, String> createPostMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a59768f6a9d20d5298b103f0d3eeada6", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a59768f6a9d20d5298b103f0d3eeada6");
        }
        // A new map is built on each call, and a null mobile is stored as a null value. The map
        // carries no partKey.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", getMobile());
        map.put("part_type", String.valueOf(getPartType()));
        map.put("intercode", String.valueOf(getIntercode()));
        // Always present, always with an empty value.
        map.put("dynamic_bg_source", "");
        // This key is added only when the flag is true, and its value is its own name.
        if (isWaiMaiLogin()) {
            map.put("isWaiMaiLogin", "isWaiMaiLogin");
        }
        return map;
    }
}
