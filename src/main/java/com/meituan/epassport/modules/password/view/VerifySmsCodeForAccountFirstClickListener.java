/*
 * Turns a click into a call to VerifySmsCodeForAccountFragment.sendSmsCode with the fragment
 * captured at construction and the clicked view. Each method first asks PatchProxy.isSupport
 * whether a redirect is registered through the static changeQuickRedirect; when it is,
 * PatchProxy.accessDispatch runs instead and the local body is skipped.
 */
package com.meituan.epassport.modules.password.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifySmsCodeForAccountFirstClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and read afresh on every call, so a value set here affects listeners
     * already attached to views.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed for the listener's lifetime; the listener keeps a strong reference to the fragment for
     * as long as a view holds the listener.
     */
    private final VerifySmsCodeForAccountFragment fragment;

    public VerifySmsCodeForAccountFirstClickListener(VerifySmsCodeForAccountFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static factory whose creation step can itself be redirected; otherwise it returns a new
     * listener on every call, so two calls never share an instance.
     */
    public static View.OnClickListener create(VerifySmsCodeForAccountFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1bebbbd233b193ba00510e9d20038f06", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1bebbbd233b193ba00510e9d20038f06");
        }
        return new VerifySmsCodeForAccountFirstClickListener(fragment);
    }

    /**
     * Same construction as create, but private and checked under its own dispatch key.
     */
    private static View.OnClickListener createDelegate(VerifySmsCodeForAccountFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6f90a94b4d28560c8f58da6486737bc4", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6f90a94b4d28560c8f58da6486737bc4");
        }
        return new VerifySmsCodeForAccountFirstClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a redirect handles the click, sendSmsCode is not called at all.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a72c124bf76e38656dae91bc2eed4501", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a72c124bf76e38656dae91bc2eed4501");
            return;
        }
        VerifySmsCodeForAccountFragment.sendSmsCode(this.fragment, view);
    }
}
