/*
 * Passes a click to VerifyTenantAndAccountFragment.onCommitClick, supplying the fragment captured
 * at construction and the view that was tapped. Each method opens with a PatchProxy.isSupport
 * check on the static changeQuickRedirect; when it reports a redirect, accessDispatch does the
 * work and the method returns without running its own body.
 */
package com.meituan.epassport.modules.password.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifyTenantAndAccountClickListener implements View.OnClickListener {
    /**
     * Shared static hook, re-read by every method call, so a change reaches listeners already in
     * use.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored once by the constructor; this listener always targets the same fragment.
     */
    private final VerifyTenantAndAccountFragment fragment;

    public VerifyTenantAndAccountClickListener(VerifyTenantAndAccountFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Creates a separate listener on each call unless the creation is redirected through
     * PatchProxy.
     */
    public static View.OnClickListener create(VerifyTenantAndAccountFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f417b5a6a401c4b20bbaa66aca472b5a", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f417b5a6a401c4b20bbaa66aca472b5a");
        }
        return new VerifyTenantAndAccountClickListener(fragment);
    }

    /**
     * Private copy of create, checked under its own dispatch key.
     */
    private static View.OnClickListener createDelegate(VerifyTenantAndAccountFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c983e9e95684c140b2f27db016687d3d", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c983e9e95684c140b2f27db016687d3d");
        }
        return new VerifyTenantAndAccountClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When redirected, the click ends here and onCommitClick is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "96e106dc96e1bef13ae38bfa65c47695", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "96e106dc96e1bef13ae38bfa65c47695");
            return;
        }
        VerifyTenantAndAccountFragment.onCommitClick(this.fragment, view);
    }
}
