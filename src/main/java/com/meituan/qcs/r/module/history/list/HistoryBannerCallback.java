/*
 * Receives the banner list for the order history screen and drives the banner area of the view
 * held by a HistoryListPresenterImpl. The first banner is shown, and an empty, null or failed
 * result hides the banner. Each handler reads presenter.view at call time and does nothing when it
 * is null, so a response that arrives after the view is gone changes nothing.
 */
package com.meituan.qcs.r.module.history.list;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.history.model.Banner;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class HistoryBannerCallback extends ApiCallback<List<Banner>> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Kept as the presenter itself, so each handler sees whatever view the presenter holds at that
     * moment.
     */
    public final HistoryListPresenterImpl presenter;

    public HistoryBannerCallback(HistoryListPresenterImpl historyListPresenterImpl) {
        this.presenter = historyListPresenterImpl;
    }

    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
    public final void onSuccess(List<Banner> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy reports a replacement for this method, the call is dispatched to it and
        // the view is left untouched.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0c6ca9ae7ff893052d6145c1c48436b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0c6ca9ae7ff893052d6145c1c48436b3");
        } else if (this.presenter.view != null) {
            // Only the first banner is used; a null list and a list of size 0 both take the hide
            // path.
            if (list == null || list.size() <= 0) {
                this.presenter.view.hideBanner();
            } else {
                this.presenter.view.setBannerInfo(list.get(0));
            }
        }
    }

    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
    public final void onApiError(@NonNull ApiException apiException) {
        Object[] objArr = {apiException};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ac50382c5216624d7fa531f5b0cacae6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ac50382c5216624d7fa531f5b0cacae6");
        } else if (this.presenter.view != null) {
            this.presenter.view.hideBanner();
        }
    }
}
