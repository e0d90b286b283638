/*
 * Fades the host activity's window back in while a dismissing QcsBottomPopupWindow closes, driven
 * by the 0.5 to 1.0 animator that startDismissAnimation builds.
 */
package com.meituan.qcs.uicomponents.widgets.popup;

import android.animation.ValueAnimator;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final QcsBottomPopupWindow popupWindow;
    public final Window window;

    public HideAlphaListener(QcsBottomPopupWindow popupWindow, Window window) {
        this.popupWindow = popupWindow;
        this.window = window;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // When a patch is registered in changeQuickRedirect, the call goes to PatchProxy and the
        // body below is skipped.
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "0c98bdf6e940f544baadebd9ca72198c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "0c98bdf6e940f544baadebd9ca72198c");
            return;
        }
        float value = (Float) animation.getAnimatedValue();
        // Changing the attributes object alone does not update the window; setAttributes must
        // follow to apply the new alpha.
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = value;
        window.setAttributes(params);
    }
}
