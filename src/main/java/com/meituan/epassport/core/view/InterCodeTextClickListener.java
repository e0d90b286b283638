/*
 * Serves as a plain View.OnClickListener for InterCodeText. It keeps the InterCodeText it was
 * built with and forwards each click, with the clicked view, to InterCodeText.onDrawableClick. As
 * in the sibling listeners, every method first offers the call to PatchProxy through the static
 * changeQuickRedirect hook. It runs its own body only when no replacement is reported.
 */
package com.meituan.epassport.core.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InterCodeTextClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; clicks go to whatever InterCodeText was passed in, and nothing here
     * checks it for null.
     */
    private final InterCodeText codeText;

    public InterCodeTextClickListener(InterCodeText codeText) {
        this.codeText = codeText;
    }

    private static View.OnClickListener createDelegate(InterCodeText codeText) {
        Object[] objArr = {codeText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "39b8ef40403503f7beeef8974aaac058", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "39b8ef40403503f7beeef8974aaac058");
        }
        return new InterCodeTextClickListener(codeText);
    }

    /**
     * Without a patch, each call builds a new listener, so two calls for the same InterCodeText
     * give two distinct objects.
     */
    public static View.OnClickListener create(InterCodeText codeText) {
        Object[] objArr = {codeText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ba015754a2f5bb6b2ec2f2ddadead509", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ba015754a2f5bb6b2ec2f2ddadead509");
        }
        return new InterCodeTextClickListener(codeText);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3db951df2d0a0f26d83ebe29a9c07dc5", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3db951df2d0a0f26d83ebe29a9c07dc5");
        } else {
            InterCodeText.onDrawableClick(this.codeText, view);
        }
    }
}
