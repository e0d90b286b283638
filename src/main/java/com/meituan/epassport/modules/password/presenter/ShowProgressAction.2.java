package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runs on subscribe for the account-list lookup, which always shows the progress indicator.
 */
public final class ShowProgressAction implements rx.functions.Action0 {

        public static  ChangeQuickRedirect changeQuickRedirect;
        public final PasswordPresenter presenter;

        public ShowProgressAction(PasswordPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call() {
            Object[] objects = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // A supported patch replaces this body, so the progress indicator may not be shown.
            if (PatchProxy.isSupport(objects, this, redirect, false, "28ac1417a33eac580f68d587b362bd2e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objects, this, redirect, false, "28ac1417a33eac580f68d587b362bd2e");
                return;
            }
            presenter.view.showProgress(true);
        }
}
