/*
 * Handles a successful account-list response for PasswordPresenter. It hides the progress
 * indicator, logs the payload as JSON, and only when both the data and its list are non-null does
 * it advance the view a page, show a success toast and hand the data to the view. call simply
 * forwards to onAccountListResponse. Each method first lets PatchProxy take over when it accepts
 * the redirect held in changeQuickRedirect, and then returns without running its own body.
 */
package com.meituan.epassport.modules.password.presenter;

import com.google.gson.Gson;
import com.meituan.epassport.R;
import com.meituan.epassport.modules.password.model.AccInfo;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountListCallback  implements rx.functions.Action1<BizApiResponse<AccInfo>> {
        /**
         * Shared by every instance; each method passes it to PatchProxy.isSupport and, when that
         * returns true, to accessDispatch instead of running its body.
         */
        public static  ChangeQuickRedirect changeQuickRedirect;
        /**
         * All UI calls go through this presenter's package-private view field, so the callback
         * acts on whatever view the presenter holds at response time.
         */
        public final PasswordPresenter presenter;

        public AccountListCallback(PasswordPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(BizApiResponse<AccInfo> objectBizApiResponse) {
            Object[] objects = {objectBizApiResponse};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objects, this, redirect, false, "8914ab6dd3974e0a9843a29d7ba314c6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objects, this, redirect, false, "8914ab6dd3974e0a9843a29d7ba314c6");
                return;
            }
            this.onAccountListResponse(objectBizApiResponse);
        }

        public void onAccountListResponse(BizApiResponse<AccInfo> response) {
            Object[] objects = {response};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objects, this, redirect, false, "8914ab6dd3974e0a9843a29d7ba314c6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objects, this, redirect, false, "8914ab6dd3974e0a9843a29d7ba314c6");
                return;
            }
            // Progress is hidden before the null checks, so the indicator is cleared even when the
            // response carries no list.
            presenter.view.showProgress(false);

            Logger.logError("T.Sample", "list:" + new Gson().toJson(response.getData()));
            // Null data or a null list stops here: nothing is shown beyond the hidden progress,
            // and the page does not advance.
            if (response.getData() != null && response.getData().getList() != null) {
                presenter.view.showNextPager();
                presenter.view.showToast(R.string.epassport_fetch_account_list_success);
                presenter.view.showAccountList(response.getData());
            }
        }
}
