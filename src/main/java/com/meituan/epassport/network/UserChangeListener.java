/*
 * Bridges SimpleDialogFragment.ChangeListener to an RxJava Action1 of User: onChanged casts the
 * changed value to User and passes it to the wrapped action. Instances come from the constructor
 * or the of factory, and each method first lets PatchProxy take over when a redirect is set in
 * changeQuickRedirect.
 */
package com.meituan.epassport.network;

import com.meituan.epassport.core.basis.SimpleDialogFragment;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UserChangeListener implements SimpleDialogFragment.ChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set only by the constructor; onChanged calls it with no null check.
     */
    private final Action1<? super User> action;

    public UserChangeListener(Action1<? super User> action) {
        this.action = action;
    }

    public static SimpleDialogFragment.ChangeListener of(Action1<? super User> action) {
        Object[] args = {action};
        ChangeQuickRedirect chag = UserChangeListener.changeQuickRedirect;
        // Returns a new listener on each unpatched call, so two calls with the same action give
        // two distinct objects.
        return PatchProxy.isSupport(args, null, chag, true, "72d031192c9345afb653593a3fe35d6b", 4611686018427387904L) ? (SimpleDialogFragment.ChangeListener) PatchProxy.accessDispatch(args, null, chag, true, "72d031192c9345afb653593a3fe35d6b") : new UserChangeListener(action);
    }

    private static SimpleDialogFragment.ChangeListener ofCached(Action1<? super User> action) {
        Object[] args = {action};
        ChangeQuickRedirect chag = UserChangeListener.changeQuickRedirect;
        return PatchProxy.isSupport(args, null, chag, true, "28537518af8f6d2f1647e70fa252e0bb", 4611686018427387904L) ? (SimpleDialogFragment.ChangeListener) PatchProxy.accessDispatch(args, null, chag, true, "28537518af8f6d2f1647e70fa252e0bb") : new UserChangeListener(action);
    }

    @Override
    public final void onChanged(Object object) {
        Object[] args = {object};
        ChangeQuickRedirect chag = UserChangeListener.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, chag, false, "9a7a35f695ca506f4c373a25b5bbc24d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, chag, false, "9a7a35f695ca506f4c373a25b5bbc24d");
        } else {
            // The cast lets null through to the action but throws ClassCastException for any
            // non-User value.
            action.call((User) object);
        }

    }
}
