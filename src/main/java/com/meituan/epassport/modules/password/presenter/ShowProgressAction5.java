/*
 * Wraps a presenter and a flag into an RxJava Action0 that, when invoked, tells the presenter's
 * view to show or hide its progress indicator. Each method first asks the Robust PatchProxy
 * whether a replacement applies and, if so, hands its arguments to accessDispatch and returns
 * early instead of running its own body. The call path checks two hooks in turn, its own and then
 * the presenter's handler, and touches the view only if neither takes over.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class ShowProgressAction5 implements Action0 {
    /**
     * Static redirect passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PasswordPresenter presenter;
    private final boolean visible;

    @Override
    public void call() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShowProgressAction5.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5a8ca53f11f015dba4f468c790f1259a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5a8ca53f11f015dba4f468c790f1259a");
            return;
        }
        // The boolean is packed as 0 or 1 so it can travel as a byte in the patch argument array;
        // for example, visible=true gives 1, and the final call turns 1 back into true.
        int visibleFlag = this.visible ? 1 : 0;
        // patch hook of the presenter's handler
        Object[] presenterArgs = new Object[]{(byte) visibleFlag};
        ChangeQuickRedirect presenterRedirect = PasswordPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(presenterArgs, this.presenter, presenterRedirect, false, "afea856091e5ec255fae3d6159270758", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, this.presenter, presenterRedirect, false, "afea856091e5ec255fae3d6159270758");
            return;
        }
        // Reached only when neither hook dispatched, so a patch on either one leaves the view
        // untouched.
        this.presenter.view.showProgress(visibleFlag != 0);
    }

    public ShowProgressAction5(PasswordPresenter passwordPresenter, boolean visible) {
        this.presenter = passwordPresenter;
        this.visible = visible;
    }

    public static Action0 create(PasswordPresenter passwordPresenter, boolean visible) {
        // The flag is boxed as a byte, 1 or 0, to match the argument layout the patch check
        // expects.
        Object[] objArr = new Object[]{passwordPresenter, visible ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect = ShowProgressAction5.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "958d520d1f1c7a8144f1d09c06d8b89c", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "958d520d1f1c7a8144f1d09c06d8b89c");
        }
        return new ShowProgressAction5(passwordPresenter, visible);
    }

    /**
     * Builds the same action as create but is private and is checked against its own patch key.
     */
    private static Action0 createInstance(PasswordPresenter passwordPresenter, boolean visible) {
        Object[] objArr = new Object[]{passwordPresenter, visible ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect = ShowProgressAction5.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d7ddbbf2955231feff9dcc39e59ded5c", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d7ddbbf2955231feff9dcc39e59ded5c");
        }
        return new ShowProgressAction5(passwordPresenter, visible);
    }
}
