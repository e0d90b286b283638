/*
 * Link span placed on part of the load-failure message by LoadFailedView.applyFailedText. A tap
 * opens NetErrorActivity from the owning LoadFailedView's activity, which is read through its
 * package-private field. The span draws in a fixed blue with no underline.
 */
package com.meituan.qcs.r.module.homepage.mainpage;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meituan.qcs.rider.module.base.NetErrorActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final class NetErrorSpan extends ClickableSpan {

    public static ChangeQuickRedirect changeRedirect;
    private final LoadFailedView loadFailedView;

    NetErrorSpan(LoadFailedView loadFailedView) {
        this.loadFailedView = loadFailedView;
    }

    @Override
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, NetErrorSpan.changeRedirect, false, "bf787900ae378a20910f153a7ac61410", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, NetErrorSpan.changeRedirect, false, "bf787900ae378a20910f153a7ac61410");
            return;
        }
        // LoadFailedView.activity is set in its constructor, before any span can be created.
        NetErrorActivity.showActivity(loadFailedView.activity);
    }

    @Override
    public final void updateDrawState(final TextPaint ds) {
        if (PatchProxy.isSupport(new Object[]{ds}, this, NetErrorSpan.changeRedirect, false, "912854389fa375a6dd17cd54bd1212ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ds}, this, NetErrorSpan.changeRedirect, false, "912854389fa375a6dd17cd54bd1212ae");
            return;
        }
        // The super call applies the default link styling first, and the next two lines override
        // its color and underline.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#0A70F5"));
        ds.setUnderlineText(false);
    }
}
