/*
 * Posted to the anchor view by show(). When it runs, it builds and positions the tips layout in
 * the anchor's content group, but only if the soft context reference still holds a live Activity.
 */
package com.meituan.qcs.uicomponents.widgets.tips;

import com.meituan.qcs.uicomponents.util.ViewGroupUtils;

final class ShowTipsRunnable implements Runnable {
    private final TipsPopupBase owner;

    ShowTipsRunnable(TipsPopupBase target) {
        this.owner = target;
    }

    @Override
    public final void run() {
        if (this.owner.contextRef.get() == null || !TipsPopupBase.isContextAlive(this.owner.contextRef.get())) {
            return;
        }

        TipsPopupBase.attachTipsLayout(owner, owner.contextRef.get(),
                ViewGroupUtils.findContentGroup(owner.anchorView, false));
    }
}
