/*
 * Handles a click on the tips close control or text: forwards it to the owner's content click
 * listener when one is set, then dismisses the popup.
 */
package com.meituan.qcs.uicomponents.widgets.tips;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final TipsPopupBase owner;

    public CloseClickListener(TipsPopupBase target) {
        owner = target;
    }

    @Override
    public final void onClick(View v) {
        if (TipsPopupBase.getContentClickListener(owner) != null) {
            TipsPopupBase.getContentClickListener(owner).onClick(v);
        }
        owner.dismiss();
    }
}
