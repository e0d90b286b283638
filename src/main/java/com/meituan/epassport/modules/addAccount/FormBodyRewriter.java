/*
 * Decides whether each add-account BizApiResponse reaches the subscriber. call casts the
 * response's data to User and saves it with AccountManager2, returning true on success. On a
 * failed save it posts a RetryToastRunnable for the same presenter to the main looper and returns
 * false. create, createInstance and call each first ask PatchProxy whether a replacement is
 * registered under changeQuickRedirect; if one is, they return its result instead.
 */
package com.meituan.epassport.modules.addAccount;

import android.os.Handler;
import android.os.Looper;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.plugins.datasource.AccountManager2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class FormBodyRewriter implements Func1 {
	/**
	 * Patch redirect read by every PatchProxy check in this class; it is static, so all instances
	 * share it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private final AddAccountPresenter presenter;

	public FormBodyRewriter(AddAccountPresenter presenter) {
		this.presenter = presenter;
	}

	public static Func1 create(AddAccountPresenter presenter) {
		Object[] args = {presenter};
		if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "8991e45b3273ba120d3723205c93d586", 4611686018427387904L)) {
			return (Func1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "8991e45b3273ba120d3723205c93d586");
		}
		return new FormBodyRewriter(presenter);
	}

	private static Func1 createInstance(AddAccountPresenter presenter) {
		Object[] args = {presenter};
		if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "acb7353a39b40517d7fc2a95d94b80ac", 4611686018427387904L)) {
			return (Func1) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "acb7353a39b40517d7fc2a95d94b80ac");
		}
		return new FormBodyRewriter(presenter);
	}

	@Override
	public final Object call(Object o) {
		Object[] args = {o};
		if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4611e244075c2f2dce1bc5f76982c808", 4611686018427387904L)) {
			return PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4611e244075c2f2dce1bc5f76982c808");
		}
		AddAccountPresenter presenter = this.presenter;
		// Any input that is not a BizApiResponse fails here with ClassCastException.
		BizApiResponse response = (BizApiResponse) o;
		Object[] presenterArgs = {response};
		// This check uses the presenter's redirect with the presenter as target, so a replacement
		// registered for that presenter step supplies the Boolean and the save below is skipped.
		if (PatchProxy.isSupport(presenterArgs, presenter, AddAccountPresenter.changeQuickRedirect, false, "2688e3f22b2143d5cfeacc661539f76d", 4611686018427387904L)) {
			return (Boolean) PatchProxy.accessDispatch(presenterArgs, presenter, AddAccountPresenter.changeQuickRedirect, false, "2688e3f22b2143d5cfeacc661539f76d");
		}
		// The data is cast to User and handed to saveUser unchanged, even when it is null.
		User data = (User) response.getData();
		boolean saved = AccountManager2.getInstance().saveUser(data);
		if (!saved) {
			// the retry toast has to be shown on the main thread
			new Handler(Looper.getMainLooper()).post(RetryToastRunnable.create(presenter));
		}
		// As a filter, false keeps the response from the subscriber after a failed save; true
		// lets the saved user's response through.
		return saved;
	}
}
