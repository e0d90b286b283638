/*
 * Turns a stream of Boolean values into calls to EPassportVoiceLoginFragment.handleEnabledChange
 * for one fragment. createCallback builds the wrapper. call casts each emitted value to Boolean
 * and forwards it with the stored fragment, unless the PatchProxy check hands the call to a patch
 * instead.
 */
package com.meituan.epassport.libcore.modules.voice;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceLoginBooleanCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VoiceLoginBooleanCallback(EPassportVoiceLoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new wrapper on each call unless a patch supplies one, so two calls with one
     * fragment give two objects.
     */
    public static rx.functions.Action1 createCallback(EPassportVoiceLoginFragment fragment) {
        Object[] objArray = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, null, changeQuickRedirect2, true, "f8c7e96a57f2d5a6a0294f35088f8fa4", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArray, null, changeQuickRedirect2, true, "f8c7e96a57f2d5a6a0294f35088f8fa4");
        }
        return new VoiceLoginBooleanCallback(fragment);
    }

    private static rx.functions.Action1 createCallbackFor(EPassportVoiceLoginFragment fragment) {
        Object[] objArray = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, null, changeQuickRedirect2, true, "f68fcfe6eb149bba65bbc8d8a99d157a", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArray, null, changeQuickRedirect2, true, "f68fcfe6eb149bba65bbc8d8a99d157a");
        }
        return new VoiceLoginBooleanCallback(fragment);
    }

    /**
     * A value that is not a Boolean fails the cast with ClassCastException. null passes the cast
     * and reaches handleEnabledChange as null.
     */
    @Override
    public final void call(Object enabled) {
        Object[] objArray = new Object[]{enabled};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "cd360c99771c1f22c55442964104687b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "cd360c99771c1f22c55442964104687b");
            return;
        }
        EPassportVoiceLoginFragment.handleEnabledChange(this.fragment, (Boolean) enabled);
    }

    /**
     * Fragment bound at construction and never reassigned; every forwarded value goes to it.
     */
    private final EPassportVoiceLoginFragment fragment;
}
