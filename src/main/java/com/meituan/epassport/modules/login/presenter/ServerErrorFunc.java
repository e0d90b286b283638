/*
 * Wraps a LoginPresenter as the second RxJava Func1 for onErrorResumeNext in
 * LoginPresenter.getObservable, applied to errors left after ErrorHandleFunc. call casts its
 * argument to Throwable and forwards it through LoginPresenter.handleServerErrorOf to the private
 * handleServerError. A server error with code 2002 then ends the stream quietly, while any other
 * error is passed on. Each method first checks patchRedirect through PatchProxy and returns the
 * dispatched result when a replacement is registered.
 */
package com.meituan.epassport.modules.login.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;

import rx.functions.Func1;

public final class ServerErrorFunc implements Func1 {

    public static ChangeQuickRedirect patchRedirect;
    private final LoginPresenter presenter;

    public ServerErrorFunc(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    public static Func1 create(LoginPresenter loginPresenter) {
        if(PatchProxy.isSupport(new Object[]{loginPresenter}, null, patchRedirect, true, "9f71a7ce180c4f1ad97fe7dbecdb5e58", RobustBitConfig.DEFAULT_VALUE)){return (Func1) PatchProxy.accessDispatch(new Object[]{loginPresenter}, null, patchRedirect, true, "9f71a7ce180c4f1ad97fe7dbecdb5e58");}
        return new ServerErrorFunc(loginPresenter);
    }

    private static Func1 newInstance(LoginPresenter loginPresenter) {
        if(PatchProxy.isSupport(new Object[]{loginPresenter}, null, patchRedirect, true, "0b8ffc391ab19dfe76e18b71cecd11c4", RobustBitConfig.DEFAULT_VALUE)){return (Func1) PatchProxy.accessDispatch(new Object[]{loginPresenter}, null, patchRedirect, true, "0b8ffc391ab19dfe76e18b71cecd11c4");}
        return new ServerErrorFunc(loginPresenter);
    }

    @Override
    public final Object call(Object th) {
        if(PatchProxy.isSupport(new Object[]{th}, this, patchRedirect, false, "fa1d2400a97e930df926b931253bf64e", RobustBitConfig.DEFAULT_VALUE)){return PatchProxy.accessDispatch(new Object[]{th}, this, patchRedirect, false, "fa1d2400a97e930df926b931253bf64e");}
        // The argument is always a Throwable here, because onErrorResumeNext passes the error that
        // ended the upstream.
        return LoginPresenter.handleServerErrorOf(presenter, (Throwable) th);
    }
}
