/*
 * Bridges the throttled click stream on the submit button to
 * EPassportModifyAccountFragment.onSubmitAction, which validates the new name and, if it passes,
 * starts the presenter's account change. The fragment creates it with create in onViewCreated and
 * subscribes it after throttleFirst, so it sees at most one click per second. Each method defers
 * to accessDispatch when PatchProxy reports a patch in changeRedirect.
 */
package com.meituan.epassport.libcore.modules.modifyaccount;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class SubmitActionListener implements Action1 {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Fragment that receives every throttled click; it is set once in the constructor.
     */
    private final EPassportModifyAccountFragment fragment;

    public static Action1 create(EPassportModifyAccountFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeRedirect, true, "871654168faab9bdb61291c7a8474f18", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeRedirect, true, "871654168faab9bdb61291c7a8474f18");
        }
        return new SubmitActionListener(fragment);
    }

    private static Action1 createDeferred(EPassportModifyAccountFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeRedirect, true, "a6ba87f0ef5a2ec1bde977f5356268d8", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeRedirect, true, "a6ba87f0ef5a2ec1bde977f5356268d8");
        }
        return new SubmitActionListener(fragment);
    }

    public SubmitActionListener(EPassportModifyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        // A Void-typed stream can only carry null, so the cast to Void cannot fail here.
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "c7a695490b04745007a37de5cb50fd19", 4611686018427387904L)) {
            EPassportModifyAccountFragment.onSubmitAction(this.fragment, (Void) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "c7a695490b04745007a37de5cb50fd19");
        }
    }
}
