/*
 * A PopupWindow whose dismiss plays an exit animation on the owning MongoliaPopupWindow's content
 * view, and only removes the window once that animation ends. dismiss chooses the animation and
 * registers a listener; the listener's onAnimationEnd posts a Runnable, and the Runnable calls
 * dismissWindow, which reaches PopupWindow's own dismiss. The outer popup supplies showType,
 * customAnimation, context, contentView and dismissListener. Its dismissListener is notified right
 * after the animation is started, while the window is still showing.
 */
package com.meituan.android.base.ui.widget;

import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.meituan.android.base.ui.widget.MongoliaPopupWindow.ShowType;
import com.meituan.android.common.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MongoliaPopupWindow$1 extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The owning popup; its state is read again on every dismiss call.
     */
    public final MongoliaPopupWindow outer;

    public MongoliaPopupWindow$1(MongoliaPopupWindow mongoliaPopupWindow) {
        super();
        this.outer = mongoliaPopupWindow;
    }

    @Override
    public final void dismiss() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b3f2d0691f5cc432f5c9caa960b90dfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b3f2d0691f5cc432f5c9caa960b90dfd");
            return;
        }
        MongoliaPopupWindow mongoliaPopupWindow = this.outer;
        ShowType showType = mongoliaPopupWindow.showType;
        Object[] showTypeArgs = {showType};
        ChangeQuickRedirect windowRedirect = MongoliaPopupWindow.changeQuickRedirect;
        // The animation is picked in this order: a patch of the outer class's choice through
        // PatchProxy, then customAnimation when it is set, then a dedicated exit resource for
        // CENTER, ANCHOR_TOP or ANCHOR_BOTTOM. A resource animation is loaded anew on each call.
        Animation animation = PatchProxy.isSupport(showTypeArgs, mongoliaPopupWindow, windowRedirect, false, "45b2d501c8f22b71afc5168a518f61e8", 4611686018427387904L) ? (Animation) PatchProxy.accessDispatch(showTypeArgs, mongoliaPopupWindow, windowRedirect, false, "45b2d501c8f22b71afc5168a518f61e8") : mongoliaPopupWindow.customAnimation != null ? mongoliaPopupWindow.customAnimation : showType == ShowType.CENTER ? AnimationUtils.loadAnimation(mongoliaPopupWindow.context, R.anim.commonui_fade_out) : showType == ShowType.ANCHOR_TOP ? AnimationUtils.loadAnimation(mongoliaPopupWindow.context, R.anim.commonui_mongolia_top_popup_window_bottom_out) : showType == ShowType.ANCHOR_BOTTOM ? AnimationUtils.loadAnimation(mongoliaPopupWindow.context, R.anim.commonui_mongolia_bottom_popup_window_out) : null;
        // An Animation holds a single listener, so this replaces any listener already on a shared
        // customAnimation.
        animation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            // android.view.animation.Animation.AnimationListener
            public final void onAnimationStart(Animation anim) {
            }

            @Override
            // android.view.animation.Animation.AnimationListener
            public final void onAnimationEnd(Animation anim) {
                Object[] endArgs = {anim};
                ChangeQuickRedirect listenerRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(endArgs, this, listenerRedirect, false, "31a697c7e2c4ae2cbe7256af0a381eaf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(endArgs, this, listenerRedirect, false, "31a697c7e2c4ae2cbe7256af0a381eaf");
                } else {
                    // new Handler() binds to the looper of the thread running onAnimationEnd. The
                    // real dismissal therefore runs as a later message after this callback has
                    // returned, not inside it.
                    new Handler().post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void run() {
                            Object[] runArgs = new Object[0];
                            ChangeQuickRedirect runnableRedirect = changeQuickRedirect;
                            if (PatchProxy.isSupport(runArgs, this, runnableRedirect, false, "8ce79410a94fb94a299560d67accd16d", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(runArgs, this, runnableRedirect, false, "8ce79410a94fb94a299560d67accd16d");
                            } else {
                                dismissWindow();
                            }
                        }
                    });
                }
            }

            @Override
            // android.view.animation.Animation.AnimationListener
            public final void onAnimationRepeat(Animation anim) {
            }
        });
        // Nothing here stops a second dismiss call while the animation runs; such a call starts
        // another animation and notifies the listener again.
        this.outer.contentView.startAnimation(animation);
        MongoliaPopupWindow.OnDismissListener onDismissListener = this.outer.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * Goes straight to PopupWindow.dismiss; calling dismiss() here would reenter the override and
     * start the exit animation again instead of closing the window.
     */
    private void dismissWindow() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6aa48ef3a1e46bd7b724b8c525ee9b28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6aa48ef3a1e46bd7b724b8c525ee9b28");
        } else {
            super.dismiss();
        }
    }
}
