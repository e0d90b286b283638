/*
 * Defers showing the soft keyboard for the SMS code input. The runnable holds an
 * SmsCodeRequestCallback. When run, it looks up the code EditText of that callback's fragment and
 * passes it to ActivityUtils2.showSoftInput. Both the factories and run first ask PatchProxy
 * whether a replacement is registered, and dispatch to it instead of their own body when one is.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.util.ActivityUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runnable that asks for the soft keyboard on the input view of the fragment held by the
 * SmsCodeRequestCallback.
 */
public final class SmsFragmentDelayedRunnable implements Runnable {
    /**
     * Shared redirector handed to PatchProxy by every method of this class before it runs its own
     * body.
     */
    public static ChangeQuickRedirect redirector;
    private final SmsCodeRequestCallback callback;

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e9eb289d04ed68e9816b3de96f673150", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e9eb289d04ed68e9816b3de96f673150");
        } else {
            // The callback's own action runs inline here, behind its own patch check
            SmsCodeRequestCallback smsCallback = this.callback;
            Object[] callbackArgs = new Object[0];
            ChangeQuickRedirect callbackRedirector = SmsCodeRequestCallback.patchRedirect;
            // A patch on the callback's action replaces the keyboard call entirely, because the
            // return leaves run right after dispatching.
            if (PatchProxy.isSupport(callbackArgs, smsCallback, callbackRedirector, false, "a0c4f50154b6297744b812e9ab4127e8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(callbackArgs, smsCallback, callbackRedirector, false, "a0c4f50154b6297744b812e9ab4127e8");
                return;
            }
            // The fragment is read from the callback when the runnable fires, not when it is
            // built, so it uses whatever fragment the callback holds at that moment.
            ActivityUtils2.showSoftInput(SmsFragment.getCodeEditText(smsCallback.fragment));
        }
    }

    public SmsFragmentDelayedRunnable(SmsCodeRequestCallback smsCallback) {
        this.callback = smsCallback;
    }

    /**
     * Factory used instead of the constructor so that a patch can return a different Runnable;
     * without one it wraps the given callback unchanged.
     */
    public static Runnable create(SmsCodeRequestCallback smsCallback) {
        Object[] objArr = {smsCallback};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7f743a4e3ed224e43426c26cb6f6fa64", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7f743a4e3ed224e43426c26cb6f6fa64") : new SmsFragmentDelayedRunnable(smsCallback);
    }

    /**
     * Same construction as create, checked under its own patch key.
     */
    private static Runnable createCopy(SmsCodeRequestCallback smsCallback) {
        Object[] objArr = {smsCallback};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2ac8fb4d23a7325c84aff7360a022354", 4611686018427387904L) ? (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2ac8fb4d23a7325c84aff7360a022354") : new SmsFragmentDelayedRunnable(smsCallback);
    }
}
