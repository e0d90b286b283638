/*
 * Drives a bottom light card view. The constructor builds a left-info presenter from the view's
 * info bar and a notice presenter from its header. bind wires a navigation source, a notice
 * provider and a tip message store into those presenters and into the view. Point updates reach
 * showTipText through TipBeanAction, and tip messages reach showTipMsg through TipMsgAction; both
 * subscriptions sit in one CompositeSubscription. unbind releases the child presenters and clears
 * that composite, so each bind should be paired with an unbind.
 */
package com.meituan.qcs.r.navigation.componentview.lightcard;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.r.navigation.bean.PoiInfo;
import com.meituan.qcs.r.navigation.componentview.leftinfo.LeftInfoPresenter;
import com.meituan.qcs.r.navigation.componentview.noticeinfo.NoticePresenter;
import com.meituan.qcs.r.navigation.componentview.view.BottomPanelView;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.qcs.r.navigation.provider.notice.NoticeProvider;
import com.meituan.qcs.r.navigation.provider.tipmsg.TipMessage;
import com.meituan.qcs.r.navigation.provider.tipmsg.TipMsgStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.subscriptions.CompositeSubscription;

public final class LightCardPresenter {

    /**
     * Read by PatchProxy.isSupport at the top of each method; when that reports support, the call
     * goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    BottomPanelView view;
    @NonNull
    public LeftInfoPresenter leftInfo;
    @NonNull
    public NoticePresenter noticeInfo;
    /**
     * Kept from the last bind; null when no store was passed.
     */
    public TipMsgStore tipMsgProvider;
    /**
     * Holds the subscriptions made in bind; clear in unbind empties it but leaves it usable for a
     * later bind.
     */
    @NonNull
    public CompositeSubscription subscriptions;

    public LightCardPresenter(@NonNull BottomPanelView view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a823e5a2f9cd1333352048a6c37bb6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a823e5a2f9cd1333352048a6c37bb6c");
            return;
        }
        // Created before any bind, so add and clear always have a target.
        this.subscriptions = new CompositeSubscription();
        this.view = view;
        this.leftInfo = new LeftInfoPresenter(view.getInfoBarView());
        this.noticeInfo = new NoticePresenter(view.getHeaderView());
    }

    /**
     * A null point, or a point with an empty name, sets an empty subtitle, so an earlier name does
     * not stay on screen.
     */
    public final void showTipText(PoiInfo pointInfo) {
        Object[] objArr = {pointInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "06e5991557f3a38258c0ba14d421853a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "06e5991557f3a38258c0ba14d421853a");
        } else if (pointInfo == null || TextUtils.isEmpty(pointInfo.getPoiName())) {
            this.view.setSubtitle("");
        } else {
            this.view.setSubtitle(pointInfo.getPoiName());
        }
    }

    /**
     * Hands the message straight to the view, with no null check at this level.
     */
    public final void showTipMsg(TipMessage message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d95206a81fb1b309b1d542267c3ddde6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d95206a81fb1b309b1d542267c3ddde6");
        } else {
            this.view.setTipMessage(message);
        }
    }

    public final void bind(@NonNull NaviAide naviManager, @Nullable NoticeProvider noticeProvider, @Nullable TipMsgStore tipMsgStore) {
        Object[] objArr = {naviManager, noticeProvider, tipMsgStore};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "751a52facb17257379e3c43b5ddfbe75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "751a52facb17257379e3c43b5ddfbe75");
            return;
        }
        // Each point emitted by the navigation source is routed to showTipText.
        this.subscriptions.add(naviManager.observePoint().subscribe(TipBeanAction.create(this)));
        // The left-info presenter is bound to the same navigation source, with null as its second
        // argument.
        this.leftInfo.bind(naviManager, null);
        this.noticeInfo.bindNotice(noticeProvider);
        this.tipMsgProvider = tipMsgStore;
        // Tip messages are observed only when a store was passed in.
        if (this.tipMsgProvider != null) {
            this.subscriptions.add(this.tipMsgProvider.observeTipMsg().subscribe(TipMsgAction.create(this)));
        }
    }

    public final void unbind() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f77fe726f39c576184acab470227af7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f77fe726f39c576184acab470227af7");
            return;
        }
        // The child presenters release their own subscriptions first, then this presenter's
        // subscriptions are cleared.
        this.leftInfo.unsubscribe();
        this.noticeInfo.cancelSubscription();
        this.subscriptions.clear();
    }
}
