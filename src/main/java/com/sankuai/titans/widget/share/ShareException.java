/*
 * Pairs an exception message with a numeric share status code, so callers can branch on
 * getErrCode() instead of parsing text. The varargs constructor turns its messages into one string
 * and delegates to the two-argument constructor, which stores the code. Each constructor first
 * asks the patch hook whether a dispatched body should run instead.
 */
package com.sankuai.titans.widget.share;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

/**
 * 分享异常
 */
public class ShareException extends Exception {

    /**
     * The codes 3196 to 3200 are consecutive, and ShareLauncher reports ERROR_CODE_FAIL for every
     * outcome it produces.
     */
    public static final int ERROR_CODE_SUCCESS = 0; //成功
    public static final int ERROR_CODE_WRONG_ARGS = 3196; //参数错误
    public static final int ERROR_CODE_FAIL = 3197; //分享失败
    public static final int ERROR_CODE_UNINSTALL = 3198; //未安装
    public static final int ERROR_CODE_SELECT = 3199; //选择
    public static final int ERROR_CODE_USER_CANCEL = 3200; //用户取消

    public static final int ERROR_CODE_ILLEGAL_ARGUMENT = 521; //非法参数

    public static ChangeQuickRedirect changeQuickRedirect;

    private int errCode; //状态码

    /**
     * 异常构造
     *
     * @param errCode 状态码
     * @param message error message
     */
    public ShareException(int errCode, String message) {
        super(message);
        // When the hook dispatches, the else branch is skipped, so errCode is not assigned here
        // and keeps its default of 0.
        if (PatchProxy.isSupport(new Object[]{new Integer(errCode), message}, this, changeQuickRedirect, false, "cab97db09fbcdba6ee3978620c3c0918", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errCode), message}, this, changeQuickRedirect, false, "cab97db09fbcdba6ee3978620c3c0918");
        } else {
            this.errCode = errCode;
        }
    }

    /**
     * 异常构造
     *
     * @param errCode 状态码
     * @param message error message 可变长参数列表
     */
    public ShareException(int errCode, String... message) {
        // Arrays.toString joins the parts, so {"a", "b"} becomes "[a, b]" and a null array becomes
        // "null".
        this(errCode, Arrays.toString(message));
        // This hook runs only after the delegated constructor has already stored errCode.
        if (PatchProxy.isSupport(new Object[]{new Integer(errCode), message}, this, changeQuickRedirect, false, "a5082e8bcb16e98bcba597c3f969cbe3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errCode), message}, this, changeQuickRedirect, false, "a5082e8bcb16e98bcba597c3f969cbe3");
        }
    }

    /**
     * 获取当前状态码
     *
     * @return 状态码
     */
    public int getErrCode() {
        return errCode;
    }
}
