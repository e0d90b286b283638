package com.meituan.epassport.constants;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.modules.bindphone.model.BizInfoResult;

/**
 * Process-wide passport state: the host's account params and the callbacks the host handed in
 * for the screen flows that are running.
 */
public enum AccountGlobal {
    INSTANCE;

    public EPassportSDK.IForgotCallback mIForgotCallback;
    private AccountParams accountParams = new AccountParams();
    private boolean logDebug;
    private int verifyBgsource;
    private BizInfoResult bindPhoneData;
    private EPassportSDK.ILoginCallback loginCallback;
    private EPassportSDK.ISignUpCallback signUpCallback;
    private EPassportSDK.IBindPhoneCallback bindPhoneCallback;
    private EPassportSDK.IBackPressedCallback backPressedCallback;

    public void initAccountParams(AccountParams params, boolean debug) {
        this.accountParams = params;
        this.logDebug = debug;
    }

    public AccountParams getAccountParams() {
        return this.accountParams;
    }

    public boolean isLogDebug() {
        return this.logDebug;
    }

    /**
     * Accounts of a tenant (a non-zero part type) sign in with a tenant id.
     */
    public boolean isERP() {
        return this.accountParams.getPartType() != 0;
    }

    public boolean isServicePhone() {
        return !TextUtils.isEmpty(this.accountParams.getBizServicePhone());
    }

    public int getOriginalBgSource() {
        return this.accountParams.getBgSource();
    }

    public int getVerifyBgsource() {
        return this.verifyBgsource;
    }

    public void setVerifyBgsource(int bgsource) {
        this.verifyBgsource = bgsource;
    }

    public BizInfoResult getBindPhoneData() {
        return this.bindPhoneData;
    }

    public void setBindPhoneData(BizInfoResult data) {
        this.bindPhoneData = data;
    }

    public EPassportSDK.ILoginCallback getLoginCallback() {
        return this.loginCallback;
    }

    public void initLoginCallback(EPassportSDK.ILoginCallback callback) {
        this.loginCallback = callback;
    }

    public EPassportSDK.ISignUpCallback getSignUpCallback() {
        return this.signUpCallback;
    }

    public void initSignUpCallback(EPassportSDK.ISignUpCallback callback) {
        this.signUpCallback = callback;
    }

    /**
     * The sign-up flow of the given screen is over; its callback is dropped.
     */
    public void resetSignUpCallback(FragmentActivity activity) {
        this.signUpCallback = null;
    }

    public EPassportSDK.IBindPhoneCallback getBindPhoneCallback() {
        return this.bindPhoneCallback;
    }

    public void initBindPhoneCallback(EPassportSDK.IBindPhoneCallback callback) {
        this.bindPhoneCallback = callback;
    }

    /**
     * The bind flow of the given screen is over; its callbacks are dropped.
     */
    public void resetBindPhoneCallback(FragmentActivity activity) {
        this.bindPhoneCallback = null;
        this.backPressedCallback = null;
    }

    public EPassportSDK.IBackPressedCallback getBackPressedCallback() {
        return this.backPressedCallback;
    }

    public void initBackPressedCallback(EPassportSDK.IBackPressedCallback callback) {
        this.backPressedCallback = callback;
    }
}
