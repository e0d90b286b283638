/*
 * Error subscriber for PasswordPresenter's account-list request. It hides the progress indicator
 * and passes the throwable, together with the presenter's view, to ApiErrorHandler.handleError.
 * call forwards to onError. Both methods first let PatchProxy dispatch elsewhere when it accepts
 * the redirect in changeQuickRedirect, and then return early.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorCallback implements rx.functions.Action1<Throwable> {
        public static  ChangeQuickRedirect changeQuickRedirect;
        /**
         * The view reached through this presenter is the one that receives both the progress
         * change and the error display.
         */
        public final PasswordPresenter presenter;

        public ErrorCallback(PasswordPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(Throwable throwable) {
            Object[] objects = {throwable};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objects, this, redirect, false, "bc294780e6d7f329bbc443d69f64dd1f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objects, this, redirect, false, "bc294780e6d7f329bbc443d69f64dd1f");
                return;
            }
            this.onError(throwable);
        }

        public void onError(Throwable throwable) {
            Object[] objects = {throwable};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objects, this, redirect, false, "bc294780e6d7f329bbc443d69f64dd1f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objects, this, redirect, false, "bc294780e6d7f329bbc443d69f64dd1f");
                return;
            }
            // Progress is hidden first, so the indicator is already cleared whatever handleError
            // then shows for the error.
            presenter.view.showProgress(false);
            ApiErrorHandler.handleError(presenter.view, throwable);
        }
}
