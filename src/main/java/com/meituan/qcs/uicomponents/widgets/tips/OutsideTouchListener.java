/*
 * Acts as the tips window's touch interceptor. A down event outside the tips layout's bounds, or
 * an outside-touch event, is reported as consumed, so the window does not handle those touches.
 * Every other event returns false and is handled normally.
 */
package com.meituan.qcs.uicomponents.widgets.tips;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {
    private final TipsPopupBase owner;

    public OutsideTouchListener(TipsPopupBase target) {
        this.owner = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN
                && (x < 0 || x >= owner.tipsLayout.getWidth() || y < 0 || y >= owner.tipsLayout.getHeight())) {
            return true;
        }

        return event.getAction() == MotionEvent.ACTION_OUTSIDE;
    }
}
