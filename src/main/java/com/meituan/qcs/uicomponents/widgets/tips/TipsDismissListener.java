/*
 * Relays the popup window's dismiss event to the owner's dismiss callback; initWithBuilder
 * registers it only when that callback is non-null.
 */
package com.meituan.qcs.uicomponents.widgets.tips;

import android.widget.PopupWindow;

final class TipsDismissListener implements PopupWindow.OnDismissListener {
    private final TipsPopupBase owner;

    /**
     * @param target The outer class
     */
    TipsDismissListener(TipsPopupBase target) {
        this.owner = target;
    }

    @Override
    public final void onDismiss() {
        TipsPopupBase.getDismissCallback(owner).onDismiss();
    }
}
