/*
 * Listens to the navigation card animation and, when it finishes, shows the holder's title bar
 * unless the mode captured at construction is Professional. Start and repeat events are ignored.
 * Holder and mode are fixed per instance, so each card animation gets its own listener.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation;

import android.view.animation.Animation;

import com.meituan.qcs.r.navigation.NaviModeEnum;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressWarnings("JavaDoc")
public final class CardAnimationListener implements Animation.AnimationListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final NaviAideHolder holder;
    public final NaviModeEnum naviMode;

    public CardAnimationListener(final NaviAideHolder holder, final NaviModeEnum naviMode) {
        this.holder = holder;
        this.naviMode = naviMode;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {

    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        Object[] args = {animation};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9d056c3f4caae4dfd38363a1f6574d22",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9d056c3f4caae4dfd38363a1f6574d22");
            return;
        }
        // This runs only when the animation ends, so for non-Professional modes the title bar
        // reappears after the card has finished moving.
        holder.setTitleBarVisible(naviMode != NaviModeEnum.Professional);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {

    }
}
