/*
 * Maps a failure from the add-account request to a follow-up Observable. A ServerException with
 * code 2002 is absorbed: progress is hidden, the presenter's view is asked to log in with the
 * saved login parameters plus the masked mobile from the exception, and an empty Observable is
 * returned. Every other Throwable is passed on unchanged through Observable.error, so subscribers
 * still receive it.
 */
package com.meituan.epassport.modules.addAccount;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class RxRequestRewriter implements Func1 {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final AddAccountPresenter presenter;

	public RxRequestRewriter(AddAccountPresenter presenter) {
		this.presenter = presenter;
	}

	public static Func1 create(AddAccountPresenter presenter) {
		Object[] args = {presenter};
		if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "f6ebd40c6a6f4572ea5e104d3f009f98", 4611686018427387904L)) {
			return (Func1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "f6ebd40c6a6f4572ea5e104d3f009f98");
		}
		return new RxRequestRewriter(presenter);
	}

	private static Func1 createInstance(AddAccountPresenter presenter) {
		Object[] args = {presenter};
		if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "c7453e75b3e43e9e464cc599fd09971d", 4611686018427387904L)) {
			return (Func1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "c7453e75b3e43e9e464cc599fd09971d");
		}
		return new RxRequestRewriter(presenter);
	}

	@Override
	public final Object call(Object o) {
		Object[] args = {o};
		// Redirect checks run for this method and then for the presenter's; either one can replace
		// the returned Observable.
		if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7e4626d669089e99fc82d367382dc6c5", 4611686018427387904L)) {
			return PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7e4626d669089e99fc82d367382dc6c5");
		}
		AddAccountPresenter presenter = this.presenter;
		Throwable e = (Throwable) o;
		Object[] presenterArgs = {e};
		if (PatchProxy.isSupport(presenterArgs, presenter, AddAccountPresenter.changeQuickRedirect, false, "7635b8480273fa4bbf189d554e039a60", 4611686018427387904L)) {
			return (Observable) PatchProxy.accessDispatch(presenterArgs, presenter, AddAccountPresenter.changeQuickRedirect, false, "7635b8480273fa4bbf189d554e039a60");
		}
		if (e instanceof ServerException) {
			ServerException serverException = (ServerException) e;
			// code 2002 is handed to the view with the masked mobile number instead of being passed on as an error
			if (serverException.code == 2002) {
				// Progress is switched off here because this branch ends the chain by completing,
				// not by signalling an error.
				presenter.loginView.showProgress(false);
				presenter.loginParams.get("login");
				// The arguments are read from the presenter's loginParams by key. The background
				// source is turned into a String by concatenating it with an empty string, so for
				// example 3 becomes "3".
				presenter.loginView.loginWithParams(presenter.loginParams.get("login"), presenter.loginParams.get("password"), serverException.getMaskMobile(), presenter.loginParams.get("part_key"),
						"" + AccountGlobal.INSTANCE.getOriginalBgSource(), presenter.loginParams.get("part_type"));
				// Observable.empty emits nothing and completes, so downstream sees neither a value
				// nor this exception.
				return Observable.empty();
			}
		}
		// Errors that are not server errors, and server errors with any other code, reach this
		// point and are re-emitted as the same Throwable.
		return Observable.error(e);
	}
}
