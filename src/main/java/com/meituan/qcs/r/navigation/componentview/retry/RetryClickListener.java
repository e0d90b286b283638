/*
 * Click listener that forwards every click to the RetryView it was built with, by calling
 * dispatchClick, which passes it on to whatever listener that view holds at that moment. RetryView
 * installs one of these on its button while binding views, so the outside listener can be set or
 * swapped later without touching the button.
 */
package com.meituan.qcs.r.navigation.componentview.retry;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final RetryView retryView;

    /**
     * A OnClickListener that is bound to a RetryView.
     *
     * @param retryView View that will be clicked.
     * @return Return created click listener.
     */
    public static View.OnClickListener create(RetryView retryView) {
        Object[] objArr = {retryView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f1f1dbb9826faeda5287a145de81ff04", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f1f1dbb9826faeda5287a145de81ff04");
        }
        return new RetryClickListener(retryView);
    }

    public RetryClickListener(RetryView retryView) {
        this.retryView = retryView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy reports a replacement for onClick, the click goes there and the
        // RetryView is not notified.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82cc9eedc703b49fb33e788cd10b3869", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82cc9eedc703b49fb33e788cd10b3869");
        } else {
            this.retryView.dispatchClick(view);
        }
    }
}
