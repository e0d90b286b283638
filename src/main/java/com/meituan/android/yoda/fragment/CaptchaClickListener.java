/*
 * Routes clicks from a view to the captcha dialog fragment that owns the listener, passing both to
 * a static click handler on that fragment class. create builds the listener around one fragment,
 * and onClick hands that fragment and the clicked view on together. Both paths first ask the
 * Robust redirector whether a patch replaces them, and only if none does does the plain body run.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CaptchaClickListener implements View.OnClickListener {

    // Robust patch redirect; a supporting patch takes over the guarded methods.
    public static ChangeQuickRedirect redirector;

    /**
     * Fixed at construction and never reassigned; the listener keeps this fragment reachable for
     * as long as any view holds the listener.
     */
    private final CaptchaDialogFragment fragment;

    public CaptchaClickListener(final CaptchaDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Public factory: returns the patch's listener when a patch claims this method, otherwise a
     * new listener bound to the given fragment.
     */
    public static View.OnClickListener create(final CaptchaDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // The target is null because the method is static; when a patch claims the call, its
        // result is cast and returned instead of a new listener.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "514fb5dd8d6986bf98a1bcd9c7299678", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "514fb5dd8d6986bf98a1bcd9c7299678");
        }
        return new CaptchaClickListener(fragment);
    }

    private static View.OnClickListener newInstance(final CaptchaDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "cb9f96fc94aa22b1de2cbebe4f92b1b6", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "cb9f96fc94aa22b1de2cbebe4f92b1b6");
        }
        return new CaptchaClickListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        Object[] args = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8d84196bb5574045e045d42772b331bb", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8d84196bb5574045e045d42772b331bb");
            return;
        }
        // The fragment is passed explicitly because the handler is static; the view is the one
        // that was clicked.
        CaptchaDialogFragment.handleClickOf(fragment, view);
    }
}
