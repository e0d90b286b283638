/*
 * Connects a navigation card's header to notice data. The constructor wraps the card's header view
 * in a NoticePresenter, bindNotice forwards a provider to it, and dismiss cancels that presenter's
 * subscription. The card has to expose its header already when the presenter is built, so with
 * EmptyCardView, inflate must run before this constructor.
 */
package com.meituan.qcs.r.navigation.componentview.emptycard;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.navigation.componentview.noticeinfo.NoticePresenter;
import com.meituan.qcs.r.navigation.componentview.view.NaviCardView;
import com.meituan.qcs.r.navigation.provider.notice.NoticeProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EmptyCardPresenter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public NoticePresenter noticePresenter;

    /**
     * The header is read once, here. If a patch handles the constructor, it returns before
     * noticePresenter is assigned.
     */
    public EmptyCardPresenter(@NonNull NaviCardView naviCardView) {
        if (PatchProxy.isSupport(new Object[]{naviCardView}, this, changeQuickRedirect, false, "6c16838878256bc129b62d58f7ebdbc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviCardView}, this, changeQuickRedirect, false, "6c16838878256bc129b62d58f7ebdbc7");
            return;
        }
        noticePresenter = new NoticePresenter(naviCardView.getHeaderView());
    }

    /**
     * A null provider is passed through unchanged, so how null is handled is left to
     * NoticePresenter.
     */
    public final void bindNotice(@Nullable NoticeProvider noticeProvider) {
        if (PatchProxy.isSupport(new Object[]{noticeProvider}, this, changeQuickRedirect, false, "031557774f6829c8355106fa5cbdde8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{noticeProvider}, this, changeQuickRedirect, false, "031557774f6829c8355106fa5cbdde8c");
            return;
        }
        noticePresenter.bindNotice(noticeProvider);
    }

    /**
     * Call this when the card goes away, so that the NoticePresenter subscription is cancelled.
     */
    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dd526fca1a5664f5081b72fb4482a114", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dd526fca1a5664f5081b72fb4482a114");
            return;
        }
        noticePresenter.cancelSubscription();
    }
}
