/*
 * Turns Void emissions into calls to EPassportVoiceLoginFragment.handleLoginClick for one
 * fragment. createCallback wraps the fragment. call forwards each item with that fragment after
 * the PatchProxy check, which can run a patch in place of the body.
 */
package com.meituan.epassport.libcore.modules.voice;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceLoginCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment bound at construction and never reassigned; every forwarded item goes to it.
     */
    private final EPassportVoiceLoginFragment fragment;

    public VoiceLoginCallback(EPassportVoiceLoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new wrapper on each call unless a patch supplies one, so two calls with one
     * fragment give two objects.
     */
    public static rx.functions.Action1 createCallback(EPassportVoiceLoginFragment fragment) {
        Object[] objArray = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, null, changeQuickRedirect2, true, "cbe933ea8a730ec56c04ce958f60fdfe", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArray, null, changeQuickRedirect2, true, "cbe933ea8a730ec56c04ce958f60fdfe");
        }
        return new VoiceLoginCallback(fragment);
    }

    private static rx.functions.Action1 createCallbackFor(EPassportVoiceLoginFragment fragment) {
        Object[] objArray = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, null, changeQuickRedirect2, true, "6f739e961651fe65f78a33394c55278d", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArray, null, changeQuickRedirect2, true, "6f739e961651fe65f78a33394c55278d");
        }
        return new VoiceLoginCallback(fragment);
    }

    /**
     * Items are cast to Void. Void has no ordinary instances, so null is the value expected here,
     * and any other object throws ClassCastException before handleLoginClick runs.
     */
    @Override
    public final void call(Object view) {
        Object[] objArray = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, (Object)this, changeQuickRedirect2, false, "db60c908797cfb6703a91b3991e9546d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArray, (Object)this, changeQuickRedirect2, false, "db60c908797cfb6703a91b3991e9546d");
            return;
        }
        EPassportVoiceLoginFragment.handleLoginClick(this.fragment, (Void) view);
    }
}
