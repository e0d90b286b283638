/*
 * Pairs an integer code with a message text in public mutable fields, exposing both through
 * getters and returning only the message from toString.
 */
package com.sankuai.meituan.location.collector.utils.Json;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CodeMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String message;

    /**
     * When PatchProxy dispatches this call, neither field is assigned, so code stays 0 and message
     * stays null.
     */
    public CodeMessage(int code, String message) {
        if(PatchProxy.isSupport(new Object[]{code, message},this,changeQuickRedirect,false,"cb9882d74c0dcb72173e0bb441edad8e", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{code, message},this,changeQuickRedirect,false,"cb9882d74c0dcb72173e0bb441edad8e");
        }else {
            this.code = code;
            this.message = message;
        }
    }

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * Returns message as-is, so a null message makes toString return null rather than text.
     */
    @Override
    public final String toString() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"6837ce0e0b66a37e330da1b19cbe4168", 4611686018427387904L)){
            return (String) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"6837ce0e0b66a37e330da1b19cbe4168");
        }else {
            return message;
        }
    }
}
