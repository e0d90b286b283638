/*
 * Posted to the main looper by FormBodyRewriter after a failed user save in the add-account flow.
 * It hides the presenter's progress indicator and shows a retry-failure toast in the presenter's
 * context. run first checks PatchProxy with its own redirect, then with the presenter's redirect,
 * and stops after whichever replacement is found.
 */
package com.meituan.epassport.modules.addAccount;

import com.meituan.epassport.R;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryToastRunnable implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Supplies both the view whose progress is hidden and the context for the toast.
	 */
	private final AddAccountPresenter presenter;

	public RetryToastRunnable(AddAccountPresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * create and createInstance each build a new runnable on every call unless a patch answers;
	 * neither checks the presenter for null.
	 */
	public static Runnable create(AddAccountPresenter presenter) {
		Object[] args = {presenter};
		if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "083f986276e66b31a155cd0f443e90a1", 4611686018427387904L)) {
			return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "083f986276e66b31a155cd0f443e90a1");
		}
		return new RetryToastRunnable(presenter);
	}

	private static Runnable createInstance(AddAccountPresenter presenter) {
		Object[] args = {presenter};
		if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "744d1a0105d9621cb57c559f087957e8", 4611686018427387904L)) {
			return (Runnable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "744d1a0105d9621cb57c559f087957e8");
		}
		return new RetryToastRunnable(presenter);
	}

	@Override
	public final void run() {
		Object[] args = new Object[0];
		if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c0ba59551f68cb623f4fa7b0bcaccce0", 4611686018427387904L)) {
			PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c0ba59551f68cb623f4fa7b0bcaccce0");
			return;
		}
		AddAccountPresenter presenter = this.presenter;
		Object[] presenterArgs = new Object[0];
		// A replacement for the presenter step skips both the progress change and the toast.
		if (PatchProxy.isSupport(presenterArgs, presenter, AddAccountPresenter.changeQuickRedirect, false, "da5334519906632d62d1a7e4bf11f50f", 4611686018427387904L)) {
			PatchProxy.accessDispatch(presenterArgs, presenter, AddAccountPresenter.changeQuickRedirect, false, "da5334519906632d62d1a7e4bf11f50f");
			return;
		}
		// A failed save keeps the response from the subscriber, so the progress is hidden here.
		presenter.loginView.showProgress(false);
		// showSafely gets the text that StringUtils.getString3 resolves from the retry-failure
		// string resource.
		ToastUtils2.showSafely(presenter.context, StringUtils.getString3(R.string.epassport_register_add_account_failure_retry));
	}
}
