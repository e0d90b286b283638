/*
 * View click listener that routes each click, along with the clicked view, to
 * EPassportBindPhoneFragment.handleBackClick for the fragment it holds. Construction goes through
 * create, which lets a Robust patch supply a different listener, and onClick likewise yields to a
 * patch before it reaches the fragment.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BindPhoneClickListener implements View.OnClickListener {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment whose back handling each click drives, fixed for the listener's lifetime.
     */
    private final EPassportBindPhoneFragment fragment;

    public BindPhoneClickListener(EPassportBindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(EPassportBindPhoneFragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = BindPhoneClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "f4f0447d07c0461ab423d5a06e7d7188", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, redirect, true,
                    "f4f0447d07c0461ab423d5a06e7d7188");
        }
        return new BindPhoneClickListener(fragment);
    }

    /**
     * Duplicate of create with its own patch key, so a patch can target either factory
     * independently.
     */
    private static View.OnClickListener newInstance(EPassportBindPhoneFragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = BindPhoneClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "4b9fc50e8110ffe07050c3de53a7e655", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, redirect, true,
                    "4b9fc50e8110ffe07050c3de53a7e655");
        }
        return new BindPhoneClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = BindPhoneClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "871888046d6d4e5edcd9c0f50472c266", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "871888046d6d4e5edcd9c0f50472c266");
            return;
        }
        // Both the fragment and the clicked view are forwarded, and the listener keeps no click
        // state of its own.
        EPassportBindPhoneFragment.handleBackClick(fragment, view);
    }
}
