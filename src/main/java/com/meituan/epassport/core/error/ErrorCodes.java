/*
 * Integer codes compared against ServerException.code; CaptchaHelper.buildCaptchaParams switches
 * on 2001, 2003 and 2004 to decide that a captcha dialog is needed.
 */
package com.meituan.epassport.core.error;

import com.meituan.robust.ChangeQuickRedirect;

public final class ErrorCodes {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 2003 and 2004 share the captcha-error title in CaptchaHelper, and 2001 gets its own.
     */
    public static final int ERROR_CODE_2003 = 2003;


    /**
     * 帐号安全验证
     */
    public static final int ERROR_CODE_2001 = 2001;


    public static final int ERROR_CODE_2004 = 2004;

    public static final int ERROR_CODE_2017 = 2017;

    public static final int ERROR_CODE_2019 = 2019;

    public static final int ERROR_CODE_2002 = 2002;

    public static final int ERROR_CODE_1001 = 1001;

    public static final int ERROR_CODE_1006 = 1006;

    public static final int ERROR_CODE_1007 = 1007;

    public static final int ERROR_CODE_2015 = 2015;

    public static final int ERROR_CODE_2010 = 2010;
}
