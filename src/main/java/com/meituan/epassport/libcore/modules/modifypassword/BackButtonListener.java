/*
 * Turns a click on the action bar's left image into a call to the modify-password fragment's back
 * handler. That handler finishes the hosting activity unless the activity is already finishing or
 * destroyed. The fragment's onViewCreated builds this listener with create and gives it to the
 * action bar. Each click goes through the static EPassportModifyPasswordFragment.onBackClick
 * forwarder because the handler itself is private.
 */
package com.meituan.epassport.libcore.modules.modifypassword;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BackButtonListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The fragment whose back handler runs. It is fixed at construction, so one listener always
     * serves the same fragment.
     */
    private final EPassportModifyPasswordFragment fragment;

    public BackButtonListener(EPassportModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(EPassportModifyPasswordFragment fragment) {
        // When a Robust patch is installed for this method, PatchProxy runs the patched version
        // and returns its result in place of the code below. The same guard opens each method
        // here.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "9c177e600237281ed1d0f2f601f494cd", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "9c177e600237281ed1d0f2f601f494cd");
        }

        return new BackButtonListener(fragment);
    }

    private static View.OnClickListener createListener(EPassportModifyPasswordFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "24a0e9706dd89ad339ecaf21f2f13fa2", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "24a0e9706dd89ad339ecaf21f2f13fa2");
        }

        return new BackButtonListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "75d1c9162a273234f0e81381861d7dfe", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "75d1c9162a273234f0e81381861d7dfe");
            return;
        }

        EPassportModifyPasswordFragment.onBackClick(this.fragment, view);
    }
}
