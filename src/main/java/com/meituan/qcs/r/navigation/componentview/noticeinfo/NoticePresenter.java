/*
 * Keeps one HeaderView in step with the notice text published by a NoticeProvider. bindNotice
 * subscribes to the provider's notice stream and puts each received text into the view's title.
 * Binding again replaces the earlier subscription, so only one stream feeds the view at a time.
 * cancelSubscription ends that stream and leaves the view and its last title as they are.
 */
package com.meituan.qcs.r.navigation.componentview.noticeinfo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.navigation.componentview.view.HeaderView;
import com.meituan.qcs.r.navigation.provider.notice.NoticeInfo;
import com.meituan.qcs.r.navigation.provider.notice.NoticeProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscription;
import rx.Observable;

public final class NoticePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    HeaderView view;
    @Nullable
    private Subscription subscription;

    /**
     * A null view is accepted; bindNotice then does nothing.
     */
    public NoticePresenter(@Nullable HeaderView headerView) {
        if (PatchProxy.isSupport(new Object[]{headerView}, this, changeQuickRedirect, false, "1b08c5c5ac098004058cf4251dcedb81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{headerView}, this, changeQuickRedirect, false, "1b08c5c5ac098004058cf4251dcedb81");
        } else {
            this.view = headerView;
        }
    }

    /**
     * Does nothing when the provider or the view is null. Binding again unsubscribes the previous
     * stream first, so switching providers never leaves two streams writing the same title.
     */
    public final void bindNotice(@Nullable NoticeProvider noticeProvider) {
        if (PatchProxy.isSupport(new Object[]{noticeProvider}, this, changeQuickRedirect, false, "4684b98ed24fe435d00b46e828f45141", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{noticeProvider}, this, changeQuickRedirect, false, "4684b98ed24fe435d00b46e828f45141");
            return;
        }
        if (noticeProvider != null) {
            if (this.view != null) {
                if (this.subscription != null && !this.subscription.isUnsubscribed()) {
                    this.subscription.unsubscribe();
                }
                this.subscription = noticeProvider.observeNotice().subscribe(new ApiCallback<NoticeInfo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // The view field is read again on every delivery because it can change after
                    // subscribing. A null NoticeInfo passes a null title, which NoticeInfoView
                    // handles by hiding its container.
                    @Override
                    public final void onSuccess(@Nullable NoticeInfo noticeInfo) {
                        if (PatchProxy.isSupport(new Object[]{noticeInfo}, this, changeQuickRedirect, false, "040ec0ffc6683d3c20001fe81fa82cdf", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{noticeInfo}, this, changeQuickRedirect, false, "040ec0ffc6683d3c20001fe81fa82cdf");
                            return;
                        }
                        if (NoticePresenter.this.view != null) {
                            NoticePresenter.this.view.setTitle(noticeInfo == null ? null : noticeInfo.getText());
                        }
                    }

                    // Errors are ignored, so the title keeps whatever the last successful notice
                    // set.
                    @Override
                    public final void onApiError(@NonNull ApiException e) {
                    }
                });
            }
        }
    }

    /**
     * Repeated calls, or calls before any bind, do nothing beyond the first unsubscribe. The
     * reference is kept, and a later bindNotice still works because it checks isUnsubscribed
     * first.
     */
    public final void cancelSubscription() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c681ffb6d53df78537dbc04fd915f49c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c681ffb6d53df78537dbc04fd915f49c");
        } else if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }
}
