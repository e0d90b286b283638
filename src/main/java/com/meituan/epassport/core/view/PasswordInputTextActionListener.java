/*
 * Hands each tap on a BasicInputText's right compound drawable to
 * PasswordInputText.handleToggleClick. It passes along the PasswordInputText captured at
 * construction and the tapped view. The listener holds no state beyond that reference. The
 * constructor and the static create and createDelegate factories all build the same kind of
 * listener. Each method begins with a PatchProxy check against the static changeQuickRedirect
 * hook; when a replacement is reported, the method dispatches to it and skips the normal body.
 */
package com.meituan.epassport.core.view;

import android.view.View;

import com.meituan.epassport.core.view.basis.BasicInputText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PasswordInputTextActionListener implements BasicInputText.OnRightCompoundDrawableClickListener {
    /**
     * Static and shared by all instances, so a single assignment affects the patch check in every
     * method of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PasswordInputText passwordText;

    public PasswordInputTextActionListener(PasswordInputText passwordText) {
        this.passwordText = passwordText;
    }

    private static BasicInputText.OnRightCompoundDrawableClickListener createDelegate(PasswordInputText passwordText) {
        Object[] objArr = {passwordText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "31e4608fb74f20726425af3e922664cd", 4611686018427387904L)) {
            return (BasicInputText.OnRightCompoundDrawableClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "31e4608fb74f20726425af3e922664cd");
        }
        return new PasswordInputTextActionListener(passwordText);
    }

    public static BasicInputText.OnRightCompoundDrawableClickListener create(PasswordInputText passwordText) {
        Object[] objArr = {passwordText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f8b8f7ac8c0bc2b0bbb39e1d4253a842", 4611686018427387904L)) {
            return (BasicInputText.OnRightCompoundDrawableClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f8b8f7ac8c0bc2b0bbb39e1d4253a842");
        }
        return new PasswordInputTextActionListener(passwordText);
    }

    @Override // com.meituan.epassport.core.view.basis.BasicInputText.OnRightCompoundDrawableClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the call is dispatched here, handleToggleClick is never reached, and the
        // replacement alone decides what the tap does.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "def4c8ccc49c8a8cd2e8cf6a70312a75", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "def4c8ccc49c8a8cd2e8cf6a70312a75");
        } else {
            PasswordInputText.handleToggleClick(this.passwordText, view);
        }
    }
}
