/*
 * Adapts a plain click on the submit button into EPassportModifyAccountFragment.onSubmitClick,
 * which validates the new account name and passes it to the presenter. The fragment registers it
 * with setOnClickListener in onViewCreated, alongside a throttled clicks stream on the same button
 * that reaches the same submit path. This listener applies no throttling of its own. Each method
 * defers to accessDispatch when PatchProxy reports a patch in changeRedirect.
 */
package com.meituan.epassport.libcore.modules.modifyaccount;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubmitClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Fragment whose static submit handler receives each click; it is set once in the constructor.
     */
    private final EPassportModifyAccountFragment fragment;

    public static View.OnClickListener create(EPassportModifyAccountFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeRedirect, true, "610b28aec113c17e27e44e912d33c464", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeRedirect, true, "610b28aec113c17e27e44e912d33c464");
        }
        return new SubmitClickListener(fragment);
    }

    private static View.OnClickListener createDeferred(EPassportModifyAccountFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeRedirect, true, "d49ff16cc7d567d17fe74b37742b4fd4", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeRedirect, true, "d49ff16cc7d567d17fe74b37742b4fd4");
        }
        return new SubmitClickListener(fragment);
    }

    public SubmitClickListener(EPassportModifyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Checking changeRedirect for null first skips the patch lookup in an unpatched build; the
        // view is forwarded so a patch can see it.
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "124f54b001fcc9283f71ea8f8c22abfa", 4611686018427387906L)) {
            EPassportModifyAccountFragment.onSubmitClick(this.fragment, view);
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "124f54b001fcc9283f71ea8f8c22abfa");
        }
    }
}
