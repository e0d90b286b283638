/*
 * A PopupWindow that defaults to wrap-content size, touchable, not focusable and
 * outside-touchable. It ties the background to outside touchability: while outside touches are on,
 * the stored drawable (or a transparent ColorDrawable if none was given) is installed, and while
 * off the background is cleared. setBackgroundDrawable only records the drawable and re-applies
 * through setOutsideTouchable. showAtLocation moves an already showing window with update instead
 * of showing it again.
 */
package com.meituan.qcs.uicomponents.widgets.tips;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TipsPopupWindow extends PopupWindow {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The drawable to install while outside touches are enabled; it is kept even while the window
     * shows no background.
     */
    private Drawable backgrDrawable;

    public TipsPopupWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6844a2c8ddd4aed7c1dcb8260704f517", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6844a2c8ddd4aed7c1dcb8260704f517");
            return;
        }
        initDefaults();
    }

    @Override
    public final void setOutsideTouchable(final boolean touchable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(touchable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "650623f04ef3c70fdf0d9e6296962212", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(touchable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "650623f04ef3c70fdf0d9e6296962212");
            return;
        }
        super.setOutsideTouchable(touchable);
        if (touchable) {
            if (backgrDrawable == null) {
                // ColorDrawable(0) is fully transparent; it is created on first need and reused
                // afterwards.
                backgrDrawable = new ColorDrawable(0);
            }
            // The super call is needed because the overridden setBackgroundDrawable calls
            // setOutsideTouchable, which would recurse back here without end.
            super.setBackgroundDrawable(backgrDrawable);
        } else {
            super.setBackgroundDrawable(null);
        }
    }

    @Override
    public final void setBackgroundDrawable(final Drawable background) {
        if (PatchProxy.isSupport(new Object[]{background}, this, changeQuickRedirect, false, "ef903b5486f5e6329476946cef9ff183", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{background}, this, changeQuickRedirect, false, "ef903b5486f5e6329476946cef9ff183");
            return;
        }
        backgrDrawable = background;
        // Re-applies the current outside-touch state so the new drawable is installed only if
        // outside touches are on.
        setOutsideTouchable(isOutsideTouchable());
    }

    private void initDefaults() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6844a2c8ddd4aed7c1dcb8260704f517", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6844a2c8ddd4aed7c1dcb8260704f517");
            return;
        }
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the window sizes itself to its content.
        setHeight(-2);
        setWidth(-2);
        setTouchable(true);
        // Routed through the override above, so the window starts with the transparent background
        // installed.
        setOutsideTouchable(true);
        setFocusable(false);
    }

    @Override
    public final void showAtLocation(View parent, int gravity, int x, int y) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(gravity), new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "2d0cc49145cdfb3eed80f27e9431f0e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent, new Integer(gravity), new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "2d0cc49145cdfb3eed80f27e9431f0e5");
            return;
        }
        if (isShowing()) {
            // In PopupWindow.update, -1 keeps the current width and height, so only the position
            // changes; parent and gravity are ignored on this path.
            update(x, y, -1, -1);
        } else {
            super.showAtLocation(parent, gravity, x, y);
        }
    }
}
