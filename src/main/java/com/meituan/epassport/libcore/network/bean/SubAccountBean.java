/*
 * Gson-mapped response payload for a sub-account, holding a VerifyTO verification step and a
 * nested BizAcctInfoTOBean with the account's details. Each @SerializedName ties a private field
 * to its JSON key, so the Java field and accessor names can change freely but the annotation must
 * match the server's key. The outer class, the nested bean and VerifyTO all implement
 * Serializable. Default Java serialization needs this for every non-null object field, so the
 * whole object can be serialized in one go.
 */
package com.meituan.epassport.libcore.network.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class SubAccountBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("verifyTO")
    private VerifyTO mVerifyTO;
    @SerializedName("bizAcctInfoTO")
    private BizAcctInfoTOBean mBizAcctInfoTO;

    public VerifyTO getVerifyTO() {
        return mVerifyTO;
    }

    public void setVerifyTO(VerifyTO verifyTO) {
        mVerifyTO = verifyTO;
    }

    public BizAcctInfoTOBean getBizAcctInfoTO() {
        return mBizAcctInfoTO;
    }

    public void setBizAcctInfoTO(BizAcctInfoTOBean bizAcctInfoTO) {
        mBizAcctInfoTO = bizAcctInfoTO;
    }

    /**
     * Fields missing from the JSON keep Java defaults: 0 for id, dpID, status and partType, false
     * for needChangePassword, and null for the strings.
     */
    public static class BizAcctInfoTOBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("id")
        private int mId;
        @SerializedName("dpID")
        private int mDpID;
        @SerializedName("login")
        private String mLogin;
        @SerializedName("name")
        private String mName;
        @SerializedName("phone")
        private String mPhone;
        @SerializedName("interCode")
        private String mInterCode;
        @SerializedName("status")
        private int mStatus;
        @SerializedName("partType")
        private int mPartType;
        @SerializedName("partKey")
        private String mPartKey;
        /**
         * createTime and modifyTime stay as the raw JSON strings; nothing here parses them into
         * dates.
         */
        @SerializedName("createTime")
        private String mCreateTime;
        @SerializedName("modifyTime")
        private String mModifyTime;
        /**
         * A primitive boolean, so an absent or null key reads as false.
         */
        @SerializedName("needChangePassword")
        private boolean mNeedChangePassword;

        public int getId() {
            return mId;
        }

        public void setId(int id) {
            mId = id;
        }

        public int getDpID() {
            return mDpID;
        }

        public void setDpID(int dpID) {
            mDpID = dpID;
        }

        public String getLogin() {
            return mLogin;
        }

        public void setLogin(String login) {
            mLogin = login;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        public String getPhone() {
            return mPhone;
        }

        public void setPhone(String phone) {
            mPhone = phone;
        }

        public String getInterCode() {
            return mInterCode;
        }

        public void setInterCode(String interCode) {
            mInterCode = interCode;
        }

        public int getStatus() {
            return mStatus;
        }

        public void setStatus(int status) {
            mStatus = status;
        }

        public int getPartType() {
            return mPartType;
        }

        public void setPartType(int partType) {
            mPartType = partType;
        }

        public String getPartKey() {
            return mPartKey;
        }

        public void setPartKey(String partKey) {
            mPartKey = partKey;
        }

        public String getCreateTime() {
            return mCreateTime;
        }

        public void setCreateTime(String createTime) {
            mCreateTime = createTime;
        }

        public String getModifyTime() {
            return mModifyTime;
        }

        public void setModifyTime(String modifyTime) {
            mModifyTime = modifyTime;
        }

        public boolean isNeedChangePassword() {
            return mNeedChangePassword;
        }

        public void setNeedChangePassword(boolean needChangePassword) {
            mNeedChangePassword = needChangePassword;
        }
    }
}
