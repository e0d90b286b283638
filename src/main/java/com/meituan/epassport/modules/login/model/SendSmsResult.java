/*
 * Wraps one integer result code in a Serializable object. The constructor stores the code unless
 * PatchProxy reports a replacement. In that case the replacement runs instead, and the field keeps
 * its default of 0 until setResult is called.
 */
package com.meituan.epassport.modules.login.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class SendSmsResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int result;

    public SendSmsResult(int result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "91008bb53790a0d88a92840de6d0b30b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "91008bb53790a0d88a92840de6d0b30b");
            return;
        }
        this.result = result;
    }

    public int getResult() {
        return this.result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
