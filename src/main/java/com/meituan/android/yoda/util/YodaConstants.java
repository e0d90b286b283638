/*
 * Gathers shared constants in one final class: string keys, sentinel and limit numbers, resource
 * and help page addresses, and base addresses for several server environments. Every field except
 * changeQuickRedirect is static final, so that field is the only value here that can change at run
 * time.
 */
package com.meituan.android.yoda.util;

import com.meituan.robust.ChangeQuickRedirect;

public final class YodaConstants {

    /**
     * Not final and never assigned here, so it stays null until other code sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String source = "source";
    public static final String category = "category";
    public static final String prompt = "prompt";
    public static final String requestCode = "request_code";
    public static final String mobileInterCode = "mobileInterCode";
    public static final String purchasedDeal = "purchaseddeal";
    public static final String switchText = "switchText";
    public static final String geolocation = "geolocation";
    /**
     * typeKey and typeParam below both hold "type", so either name yields the same key string.
     */
    public static final String typeKey = "type";
    public static final String actionKey = "action";
    public static final String idKey = "id";
    public static final String feVersion = "feVersion";
    public static final String country = "country";
    public static final String captchaCode = "captchacode";
    public static final String picInfo = "Picinfo";
    public static final String birthday = "birthday";
    public static final String voiceCode = "voicecode";
    public static final String typeParam = "type";
    public static final String bvKey = "bv";

    /**
     * A minus-one sentinel, so any real value stored alongside it must be non-negative to stay
     * distinguishable.
     */
    public static final int NO_VALUE = -1;
    /**
     * Equals -2147483647, one above Integer.MIN_VALUE, so negating it gives Integer.MAX_VALUE
     * without overflow.
     */
    public static final int errorCodeMin = -Integer.MAX_VALUE;

    /**
     * 1500 milliseconds is one and a half seconds.
     */
    public static final int timeoutMillis = 1500;
    public static final int versionCodeShort = 121000;
    /**
     * Exactly ten times versionCodeShort: 121000 * 10 = 1210000.
     */
    public static final int versionCodeLong = 1210000;

    /**
     * Ends with a slash, so a file name plus pngSuffix can be appended directly.
     */
    public static final String resourceBaseUrl = "http://storage.vendor.example/v1/BUCKET_ID/yoda-resources/";
    public static final String pngSuffix = ".png";
    public static final String smsHelpUrl = "http://verify.vendor.example/sms/smsHelp.html";
    public static final String regionalChoiceUrl = "http://verify.vendor.example/sms/regionalChoice.html";
    public static final String faceHelpUrl = "http://verify.vendor.example/faceHelp";
    public static final String faceProtocolUrl = "http://verify.vendor.example/faceProtocol";

    public static final String knbViewScheme = "yoda://www.vendor.example/knbview";

    /**
     * The only https base address; the ones after it are plain http.
     */
    public static final String verifyBaseUrl = "https://verify.vendor.example/";
    public static final String verifyTestBaseUrl = "http://verify-test.vip.internal.example/";
    public static final String verifyDevBaseUrl = "http://verify.inf.dev.internal.example/";
    public static final String verifyPpeBaseUrl = "http://verify.inf.ppe.internal.example/";
    public static final String verifyTestEnvBaseUrl = "http://verify.inf.test.internal.example/";  // 测试线环境

    /**
     * A count limit of 4; nothing in this class enforces it.
     */
    public static final int maxRetryCount = 4;

    /**
     * Three mode values numbered 0 to 2, with 0 meaning none.
     */
    public static final int modeNone = 0;
    public static final int modeFirst = 1;
    public static final int modeSecond = 2;

    /**
     * Further key strings; unlike the earlier block, several use snake_case spellings.
     */
    public static final String firstType = "first_type";
    public static final String wenviewUrl = "wenview_url";
    public static final String preRequestCode = "pre_request_code";
    public static final String mobileKey = "mobile";
    public static final String autoSend = "autoSend";
    public static final String theme = "theme";
    public static final String riskLevel = "riskLevel";
    public static final String responseCode = "response_code";
    public static final String nextVerifyMethodId = "nextVerifyMethodId";
    public static final String fingerprint = "fingerprint";
    public static final String listIndex = "listIndex";
    public static final String behavior = "behavior";
}
