/*
 * Checked exception that wraps a cause with an integer code and an optional display text;
 * getShowMessage(String) falls back to the caller's default whenever that text is null or empty.
 */
package com.meituan.epassport.network.errorhanding;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BizApiException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int code;
    private String showMessage;

    public BizApiException(Throwable cause, int code) {
        super(cause);
        Object[] args = {cause, Integer.valueOf(code)};
        ChangeQuickRedirect chag = BizApiException.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, chag, false, "1ee850f14542c2d8e153dd6d7e425dec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, chag, false, "1ee850f14542c2d8e153dd6d7e425dec");
        } else {
            // Skipped when a PatchProxy redirect handles the constructor, leaving code at its
            // default 0.
            this.code = code;
        }
    }

    public String getShowMessage(String defaultMessage) {
        Object[] args = {defaultMessage};
        ChangeQuickRedirect chag = BizApiException.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, chag, false, "f7fe0ca441871a89b32c97c371f66364", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, chag, false, "f7fe0ca441871a89b32c97c371f66364");
        }
        // TextUtils.isEmpty covers both null and length 0, so an instance never given
        // setShowMessage, or given an empty text, returns defaultMessage.
        if (TextUtils.isEmpty(showMessage)) {
            return defaultMessage;
        }
        return showMessage;
    }

    public String getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(String showMessage) {
        this.showMessage = showMessage;
    }

    public int getCode() {
        return code;
    }
}
