/*
 * Sets the progress indicator on a SmsPasswordPresenter's view when its request is subscribed to.
 * requestSms hands one instance to doOnSubscribe, carrying the showProgress flag it was given. The
 * first send from submitVerification shows the indicator, while the resend after verification
 * codes arrive passes false and so hides it. The flag is fixed at construction, so each request
 * gets its own instance.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action0;

public final class ProgressAction implements Action0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SmsPasswordPresenter presenter;
    /**
     * Value handed to view.showProgress on each call; true shows the indicator, false hides it.
     */
    private final boolean showProgress;

    public ProgressAction(SmsPasswordPresenter smsPasswordPresenter, boolean showProgress) {
        this.presenter = smsPasswordPresenter;
        this.showProgress = showProgress;
    }

    public static Action0 create(SmsPasswordPresenter smsPasswordPresenter, boolean showProgress) {
        // The boolean goes into the argument array as a byte, so true becomes (byte) 1 and false
        // becomes (byte) 0.
        Object[] args = {smsPasswordPresenter, showProgress ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "59e6631b516b0ff8abe2b94f4b1d455e", 4611686018427387904L) ? (Action0) PatchProxy.accessDispatch(args, null, redirect, true, "59e6631b516b0ff8abe2b94f4b1d455e") : new ProgressAction(smsPasswordPresenter, showProgress);
    }

    @Override // rx.functions.Action0
    public final void call() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d82bec4975f14f848a89f60441a2bc79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d82bec4975f14f848a89f60441a2bc79");
        } else {
            // Goes through the static accessor, which checks the redirect under the same
            // identifier as the private setProgressVisible before touching the view.
            SmsPasswordPresenter.accessSetProgressVisible(this.presenter, this.showProgress);
        }
    }

    private static Action0 newInstance(SmsPasswordPresenter smsPasswordPresenter, boolean showProgress) {
        Object[] args = {smsPasswordPresenter, showProgress ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "d9d658879db98a511ebb81520029831c", 4611686018427387904L) ? (Action0) PatchProxy.accessDispatch(args, null, redirect, true, "d9d658879db98a511ebb81520029831c") : new ProgressAction(smsPasswordPresenter, showProgress);
    }
}
