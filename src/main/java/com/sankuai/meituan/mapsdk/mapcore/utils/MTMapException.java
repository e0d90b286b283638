/*
 * Exception that turns one error text into an integer code and a message. The constructor replaces
 * null with an empty string and passes the text to parseErrorMsg, which reads a "code:msg" text
 * directly and otherwise calls checkCode. checkCode maps the three known message constants to
 * their codes and anything else to ERROR_CODE_UNKNOWN. The getters and toString return only what
 * this parsing stored.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTMapException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each message constant pairs with the code constant of the same suffix; checkCode matches
     * these texts exactly, so editing one changes which inputs get that code.
     */
    public static final String ERROR_MSG_NETWORK = "网络异常";
    public static final String ERROR_MSG_JSON = "json解析异常";
    public static final String ERROR_MSG_SDK_TYPE_ERROR = "SDK底图切换异常";
    public static final String ERROR_MSG_UNKNOWN = "其他错误";

    public static final int ERROR_CODE_NETWORK = -2;
    public static final int ERROR_CODE_JSON = -3;
    public static final int ERROR_CODE_SDK_TYPE_ERROR = -4;
    public static final int ERROR_CODE_UNKNOWN = -1;


    private String errorMsg;
    private int errorCode;

    public MTMapException(String errorMsg) {
        Object[] objArr = {errorMsg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d6c51b8e64e309c6f5444ae952c7c6ca",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "d6c51b8e64e309c6f5444ae952c7c6ca");
            return;
        }
        // Null becomes an empty string so the split in parseErrorMsg and the string switch in
        // checkCode cannot throw NullPointerException.
        if (errorMsg == null) {
            errorMsg = "";
        }
        parseErrorMsg(errorMsg);
    }

    private void checkCode(String errorMsg) {
        Object[] objArr = {errorMsg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "92695bffe677a0ec2cada7bab16c6922",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "92695bffe677a0ec2cada7bab16c6922");
            return;
        }
        // A String switch compares with equals, so only an exact match gets a specific code; any
        // other text keeps its own wording and gets -1.
        switch (errorMsg) {
            case ERROR_MSG_NETWORK:
                errorCode = ERROR_CODE_NETWORK;
                this.errorMsg = ERROR_MSG_NETWORK;
                break;
            case ERROR_MSG_JSON:
                errorCode = ERROR_CODE_JSON;
                this.errorMsg = ERROR_MSG_JSON;
                break;
            case ERROR_MSG_SDK_TYPE_ERROR:
                errorCode = ERROR_CODE_SDK_TYPE_ERROR;
                this.errorMsg = ERROR_MSG_SDK_TYPE_ERROR;
                break;
            default:
                errorCode = ERROR_CODE_UNKNOWN;
                this.errorMsg = errorMsg;
                break;
        }
    }

    /**
     * 根据errorMsg的特性（形如 code:msg）截取对应的值，
     * 不符合该格式时按已知的错误信息匹配错误码
     */
    private void parseErrorMsg(String errorMsg) {
        Object[] objArr = {errorMsg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c2510cfecb8e2468cac1606fc334521a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "c2510cfecb8e2468cac1606fc334521a");
            return;
        }
        // String.split drops trailing empty pieces, so "500:" yields one piece and goes to
        // checkCode, ending as code -1 with message "500:"; "a:b:c" yields three pieces and takes
        // the same path.
        String[] errorStrings = errorMsg.split(":");
        if (errorStrings == null || errorStrings.length != 2) {
            checkCode(errorMsg);
        } else {
            try {
                // For "404:Not found" the code is 404 and the message "Not found"; a prefix such
                // as "" in ":oops" or " 12" fails parseInt and gives -1, while the text after the
                // colon is still kept.
                errorCode = Integer.parseInt(errorStrings[0]);
            } catch (NumberFormatException e) {
                errorCode = ERROR_CODE_UNKNOWN;
            }
            this.errorMsg = errorStrings[1];
        }
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d61ec2126dea947d2ecef96d4a430b1",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "1d61ec2126dea947d2ecef96d4a430b1");
        }
        // For "404:Not found" this prints MTMapException{errorMsg='Not found', errorCode=404}.
        return "MTMapException{" +
                "errorMsg='" + errorMsg + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }
}
