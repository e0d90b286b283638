/*
 * Receives each throttled click from the fragment's complete button and passes it on to the
 * fragment's private submit logic through the static EPassportModifyPasswordFragment.attemptSubmit
 * forwarder. onViewCreated builds it with create and subscribes it to RxView.clicks.
 */
package com.meituan.epassport.libcore.modules.modifypassword;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CompleteButtonAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The fragment that each click is sent to. It is set once in the constructor.
     */
    private final EPassportModifyPasswordFragment fragment;

    public CompleteButtonAction(EPassportModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EPassportModifyPasswordFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "be06c014cb204d90b77acd3cc98a171a", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "be06c014cb204d90b77acd3cc98a171a");
        }

        return new CompleteButtonAction(fragment);
    }

    private static Action1 createCallback(EPassportModifyPasswordFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "fb5e343064b970b3df86298e76ca2a9e", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "fb5e343064b970b3df86298e76ca2a9e");
        }

        return new CompleteButtonAction(fragment);
    }

    @Override
    public final void call(Object event) {
        // If a Robust patch is present, it replaces the forwarding and the method returns here.
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "6624c097f70128e2325a2f38a7edaab4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "6624c097f70128e2325a2f38a7edaab4");
            return;
        }

        // RxView.clicks emits Void items, so this cast matches the event type and the value
        // carries no data.
        EPassportModifyPasswordFragment.attemptSubmit(this.fragment, (Void) event);
    }
}
