/*
 * Bridges a tap on a BasicInputText's right compound drawable to InterCodeText. Each instance
 * keeps the InterCodeText it was built with, and on every tap passes that instance and the tapped
 * view to InterCodeText.onCodeClick. Instances come from the constructor or the static factories.
 * Each method first asks the Robust PatchProxy, through the static changeQuickRedirect hook,
 * whether a replacement is registered; if one is, it returns that result instead of running its
 * own body.
 */
package com.meituan.epassport.core.view;

import android.view.View;

import com.meituan.epassport.core.view.basis.BasicInputText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InterCodeTextActionListener implements BasicInputText.OnRightCompoundDrawableClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final InterCodeText codeText;

    public InterCodeTextActionListener(InterCodeText codeText) {
        this.codeText = codeText;
    }

    private static BasicInputText.OnRightCompoundDrawableClickListener createDelegate(InterCodeText codeText) {
        Object[] objArr = {codeText};
        // Copied to a local once so that isSupport and accessDispatch both see the same hook, even
        // if the static field changes between the two calls.
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "774afb1b5565883e42e9607087bdf30b", 4611686018427387904L)) {
            return (BasicInputText.OnRightCompoundDrawableClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "774afb1b5565883e42e9607087bdf30b");
        }
        return new InterCodeTextActionListener(codeText);
    }

    public static BasicInputText.OnRightCompoundDrawableClickListener create(InterCodeText codeText) {
        Object[] objArr = {codeText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b59b4b9d0fb8d7e8c74c927bd318dd9c", 4611686018427387904L)) {
            return (BasicInputText.OnRightCompoundDrawableClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b59b4b9d0fb8d7e8c74c927bd318dd9c");
        }
        return new InterCodeTextActionListener(codeText);
    }

    @Override // com.meituan.epassport.core.view.basis.BasicInputText.OnRightCompoundDrawableClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The static factories pass null and true to the patch check, while this instance method
        // passes itself and false.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2e2bcc629c8f2e7f8e83d33c5db99993", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2e2bcc629c8f2e7f8e83d33c5db99993");
        } else {
            InterCodeText.onCodeClick(this.codeText, view);
        }
    }
}
