/*
 * Receives an item from an Rx stream and passes it as a String, together with the fragment given
 * at construction, to SMSVerificationFragment.dismissIfMatch. The factories and call each defer to
 * a PatchProxy redirect from changeQuickRedirect when one is registered for their key.
 */
package com.meituan.epassport.component;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SmsTextAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor, so every call goes to the same fragment.
     */
    private final SMSVerificationFragment fragment;

    public SmsTextAction(SMSVerificationFragment sMSVerificationFragment) {
        this.fragment = sMSVerificationFragment;
    }

    /**
     * Returns a new action for each call, bound to the given fragment and typed as the raw
     * Action1.
     */
    public static Action1 create(SMSVerificationFragment sMSVerificationFragment) {
        Object[] objArr = {sMSVerificationFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f987c29a880225648251b360f0c708a1", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f987c29a880225648251b360f0c708a1");
        }
        return new SmsTextAction(sMSVerificationFragment);
    }

    /**
     * Private factory identical to create apart from its redirect key.
     */
    private static Action1 createCached(SMSVerificationFragment sMSVerificationFragment) {
        Object[] objArr = {sMSVerificationFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a104f9a0d52199d2ad1d9d2d12329fbc", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a104f9a0d52199d2ad1d9d2d12329fbc");
        }
        return new SmsTextAction(sMSVerificationFragment);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c558d7a3f4cad127cfe59c6b791a6cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c558d7a3f4cad127cfe59c6b791a6cf");
        } else {
            // The cast accepts a String or null; an item of any other type throws
            // ClassCastException before the fragment is reached.
            SMSVerificationFragment.dismissIfMatch(this.fragment, (String) obj);
        }
    }
}
