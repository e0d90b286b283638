/*
 * Sends a click on to VerifySmsFragment.onCommitClick with the fragment supplied at construction
 * and the clicked view. Creation and click handling each begin by asking PatchProxy.isSupport
 * about the static changeQuickRedirect; on a match, accessDispatch runs in place of the rest of
 * the method.
 */
package com.meituan.epassport.modules.password.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifySmsThirdClickListener implements View.OnClickListener {
    /**
     * Static and read freshly per call, so it applies to every instance at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured in the constructor and kept unchanged.
     */
    private final VerifySmsFragment fragment;

    public VerifySmsThirdClickListener(VerifySmsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a fresh listener on each call when no redirect intercepts it.
     */
    public static View.OnClickListener create(VerifySmsFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "847c47cf8f1359dde35f4323cc71e5dc", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "847c47cf8f1359dde35f4323cc71e5dc");
        }
        return new VerifySmsThirdClickListener(fragment);
    }

    /**
     * Private variant of create with a separate dispatch key.
     */
    private static View.OnClickListener createDelegate(VerifySmsFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "dfe7447b49b3c6ba4c409dba07c279ae", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "dfe7447b49b3c6ba4c409dba07c279ae");
        }
        return new VerifySmsThirdClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A redirect here stops the click from reaching onCommitClick.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "57fa62758c81f65c6e7780492008bbf8", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "57fa62758c81f65c6e7780492008bbf8");
            return;
        }
        VerifySmsFragment.onCommitClick(this.fragment, view);
    }
}
