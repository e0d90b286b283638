/*
 * Checked exception that carries two texts: printMessage, a detailed text, and showMessage, a text
 * meant to be shown. The show flag tells whether showMessage was supplied. Only the constructor
 * that takes a Throwable and a message sets show to true; the other constructors leave showMessage
 * null.
 */
package com.meituan.epassport;

import com.meituan.epassport.core.error.ErrorMapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EpassportException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String printMessage;
    private boolean show;
    private String showMessage;

    /**
     * Keeps the Throwable only as the text from ErrorMapper.getStackTraceString. No constructor
     * hands a message or cause to Exception, so getMessage() and getCause() stay null; use the
     * getters instead.
     */
    public EpassportException(Throwable t) {
        Object[] objArr = {t};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6ca7a35a18692884d6f7dfadafc328b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "6ca7a35a18692884d6f7dfadafc328b0");
            return;
        }
        this.printMessage = ErrorMapper.getStackTraceString(t);
        this.show = false;
    }

    public EpassportException(Throwable t, String message) {
        Object[] objArr = {t, message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "60615bab7fb4efffd335cbe7bfe3eee9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "60615bab7fb4efffd335cbe7bfe3eee9");
            return;
        }
        this.printMessage = ErrorMapper.getStackTraceString(t);
        this.showMessage = message;
        this.show = true;
    }

    /**
     * Stores the given text as is, with no stack trace, and marks it as not for display.
     */
    public EpassportException(String printMessage) {
        Object[] objArr = {printMessage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "14dc275258f188976c634724a6943922", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "14dc275258f188976c634724a6943922");
            return;
        }
        this.printMessage = printMessage;
        this.show = false;
    }

    public String getPrintMessage() {
        return this.printMessage;
    }

    public boolean isShow() {
        return this.show;
    }

    /**
     * Null unless the two-argument constructor ran; check isShow first.
     */
    public String getShowMessage() {
        return this.showMessage;
    }
}
