/*
 * Wraps a LoginPresenter as an RxJava Func1 for onErrorResumeNext in LoginPresenter.getObservable,
 * so a failure is replaced by the Observable that the presenter's error handling returns. call
 * casts its argument to Throwable and forwards it through the static bridge
 * LoginPresenter.handleErrorOf, which reaches the private handleError. Each method first checks
 * patchRedirect through PatchProxy and returns the dispatched result when a replacement is
 * registered.
 */
package com.meituan.epassport.modules.login.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;

import rx.functions.Func1;

public final class ErrorHandleFunc implements Func1 {

    public static ChangeQuickRedirect patchRedirect;
    private final LoginPresenter presenter;

    public ErrorHandleFunc(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    public static Func1 create(LoginPresenter loginPresenter) {
        if(PatchProxy.isSupport(new Object[]{loginPresenter}, null, patchRedirect, true, "8d18ed6a6f5c6d5e25e49fbeded3dbd8", RobustBitConfig.DEFAULT_VALUE)){return (Func1) PatchProxy.accessDispatch(new Object[]{loginPresenter}, null, patchRedirect, true, "8d18ed6a6f5c6d5e25e49fbeded3dbd8");}
        return new ErrorHandleFunc(loginPresenter);
    }

    private static Func1 newInstance(LoginPresenter loginPresenter) {
        if(PatchProxy.isSupport(new Object[]{loginPresenter}, null, patchRedirect, true, "ff648d9f43052fae9ef2aea3a759e1b7", RobustBitConfig.DEFAULT_VALUE)){return (Func1) PatchProxy.accessDispatch(new Object[]{loginPresenter}, null, patchRedirect, true, "ff648d9f43052fae9ef2aea3a759e1b7");}
        return new ErrorHandleFunc(loginPresenter);
    }

    @Override
    public final Object call(Object th) {
        if(PatchProxy.isSupport(new Object[]{th}, this, patchRedirect, false, "4ba1da15a62fe7fe83cada7e95b91bcc", RobustBitConfig.DEFAULT_VALUE)){return PatchProxy.accessDispatch(new Object[]{th}, this, patchRedirect, false, "4ba1da15a62fe7fe83cada7e95b91bcc");}
        // The argument is always a Throwable here, because onErrorResumeNext passes the error that
        // ended the upstream.
        return LoginPresenter.handleErrorOf(presenter, (Throwable) th);
    }
}
