/*
 * Gson-mapped, Serializable holder for a verification step: an int type, a request code string and
 * a masked mobile number, each tied to its JSON key by @SerializedName.
 */
package com.meituan.epassport.libcore.network.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class VerifyTO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("verifyType")
    private int mVerifyType;
    @SerializedName("verifyRequestCode")
    private String mVerifyRequestCode;
    @SerializedName("maskMobile")
    private String mMaskMobile;

    public int getVerifyType() {
        return mVerifyType;
    }

    public void setVerifyType(int verifyType) {
        mVerifyType = verifyType;
    }

    public String getVerifyRequestCode() {
        return mVerifyRequestCode;
    }

    public void setVerifyRequestCode(String verifyRequestCode) {
        mVerifyRequestCode = verifyRequestCode;
    }

    public String getMaskMobile() {
        return mMaskMobile;
    }

    public void setMaskMobile(String maskMobile) {
        mMaskMobile = maskMobile;
    }

}
