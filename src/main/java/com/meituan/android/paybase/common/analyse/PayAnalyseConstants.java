/*
 * Gathers the names and numeric codes used when recording payment analytics: string tags per
 * payment channel and stage, event codes, error codes and a success code. It holds constants only.
 */
package com.meituan.android.paybase.common.analyse;

import com.meituan.robust.ChangeQuickRedirect;

public final class PayAnalyseConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dispatch tags share the paybiz_dispatch_ prefix, one per channel; the PAY_ tags below use
     * paybiz_pay_ for the same five channels.
     */
    public static final String DISPATCH_ALIPAY_TAG = "paybiz_dispatch_alipay";
    public static final String DISPATCH_QQ_WALLET_TAG = "paybiz_dispatch_QQWallet";
    public static final String DISPATCH_UPMP_TAG = "paybiz_dispatch_upmppay";
    public static final String DISPATCH_WALLETPAY_TAG = "paybiz_dispatch_walletpay";
    public static final String DISPATCH_WEIXIN_TAG = "paybiz_dispatch_weixin";
    /**
     * The codes come in runs: A–D are 1140011–1140014, E–H are 1140031–1140034 and I–M are
     * 1140041–1140045; N and O sit in the 1160000s, with O (1160001) below N (1160005), so letter
     * order does not follow value.
     */
    public static final int EVENT_CODE_A = 1140011;
    public static final int EVENT_CODE_B = 1140012;
    public static final int EVENT_CODE_C = 1140013;
    public static final int EVENT_CODE_D = 1140014;
    public static final int EVENT_CODE_E = 1140031;
    public static final int EVENT_CODE_F = 1140032;
    public static final int EVENT_CODE_G = 1140033;
    public static final int EVENT_CODE_H = 1140034;
    public static final int EVENT_CODE_I = 1140041;
    public static final int EVENT_CODE_J = 1140042;
    public static final int EVENT_CODE_K = 1140043;
    public static final int EVENT_CODE_L = 1140044;
    public static final int EVENT_CODE_M = 1140045;
    public static final int EVENT_CODE_N = 1160005;
    public static final int EVENT_CODE_O = 1160001;
    public static final String PAY_ALIPAY_TAG = "paybiz_pay_alipay";
    /**
     * Both error codes are negative, so they can never collide with SUCCESS_CODE or the positive
     * event codes.
     */
    public static final int PAY_ERROR_CODE_ONE = -9753;
    public static final int PAY_ERROR_CODE_TWO = -9854;
    public static final String PAY_QQ_WALLET_TAG = "paybiz_pay_QQWallet";
    public static final String PAY_UPMP_TAG = "paybiz_pay_upmppay";
    public static final String PAY_WALLETPAY_TAG = "paybiz_pay_walletpay";
    public static final String PAY_WEIXIN_TAG = "paybiz_pay_weixin";
    public static final String RESPONSE_DIRECTPAY_TAG = "paybiz_response_directpay";
    public static final String RESPONSE_DISPATCHER_TAG = "paybiz_response_dispatcher";
    /**
     * Same value as the HTTP OK status code.
     */
    public static final int SUCCESS_CODE = 200;
    public static final String Auth_TouchID_TAG = "paybiz_auth_TouchID";
}
