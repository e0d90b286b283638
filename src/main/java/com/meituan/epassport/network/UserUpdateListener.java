/*
 * Adapts SimpleDialogFragment.ChangeListener to an RxJava Action1 of User: onChanged casts
 * whatever value changed to User and forwards it to the wrapped action. Listeners are made by the
 * constructor or the of factory, and each method first yields to PatchProxy when a redirect is set
 * in changeQuickRedirect.
 */
package com.meituan.epassport.network;

import com.meituan.epassport.core.basis.SimpleDialogFragment;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class UserUpdateListener implements SimpleDialogFragment.ChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once in the constructor; onChanged invokes it without checking for null.
     */
    private final Action1<? super User> action;

    public UserUpdateListener(Action1<? super User> action) {
        this.action = action;
    }

    public static SimpleDialogFragment.ChangeListener of(Action1<? super User> action) {
        Object[] args = {action};
        ChangeQuickRedirect chag = UserUpdateListener.changeQuickRedirect;
        // Unless patched, each call builds a fresh listener, so the same action passed twice
        // yields two separate objects.
        return PatchProxy.isSupport(args, null, chag, true, "44c922eafdf7bace0d7b3382a72f6a75", 4611686018427387904L) ? (SimpleDialogFragment.ChangeListener) PatchProxy.accessDispatch(args, null, chag, true, "44c922eafdf7bace0d7b3382a72f6a75") : new UserUpdateListener(action);
    }

    private static SimpleDialogFragment.ChangeListener ofCached(Action1<? super User> action) {
        Object[] args = {action};
        ChangeQuickRedirect chag = UserUpdateListener.changeQuickRedirect;
        return PatchProxy.isSupport(args, null, chag, true, "9737b2121b958660f301bb5a487ba6b5", 4611686018427387904L) ? (SimpleDialogFragment.ChangeListener) PatchProxy.accessDispatch(args, null, chag, true, "9737b2121b958660f301bb5a487ba6b5") : new UserUpdateListener(action);
    }

    @Override
    public final void onChanged(Object object) {
        Object[] args = {object};
        ChangeQuickRedirect chag = UserUpdateListener.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, chag, false, "79afa469d08211e496b88fd5d4b67256", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, chag, false, "79afa469d08211e496b88fd5d4b67256");
        } else {
            // A null value passes the cast and reaches the action; any value that is not a User
            // throws ClassCastException here.
            action.call((User) object);
        }

    }
}
