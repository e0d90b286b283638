/*
 * Relays each frame of the shimmer animator to its ShimmerDrawable, which invalidates itself so
 * the owning layout redraws. One listener is made per drawable by create and is reattached
 * whenever the drawable rebuilds its animator.
 */
package com.sankuai.ehcore.skeleton.view;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at construction; every update is forwarded to this one drawable.
     */
    private final EHShimmerLayout.ShimmerDrawable drawable;

    public ShimmerUpdateListener(EHShimmerLayout.ShimmerDrawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Unless PatchProxy dispatches, returns a new listener for the given drawable each time it is
     * called.
     */
    public static ValueAnimator.AnimatorUpdateListener create(EHShimmerLayout.ShimmerDrawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, null, changeQuickRedirect, true, "c28f8d384222e055c4a595aaf331941f", 4611686018427387904L)) {
            return (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(new Object[]{drawable}, null, changeQuickRedirect, true, "c28f8d384222e055c4a595aaf331941f");
        }
        return new ShimmerUpdateListener(drawable);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "55ba6737952d8251335189534fa2904a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "55ba6737952d8251335189534fa2904a");
            return;
        }
        // The animation argument is passed along but only the drawable's redraw matters.
        EHShimmerLayout.ShimmerDrawable.invalidateFromListener(drawable, animation);
    }

    /**
     * Builds a listener the same way as create.
     */
    private static ValueAnimator.AnimatorUpdateListener newListener(EHShimmerLayout.ShimmerDrawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, null, changeQuickRedirect, true, "ddf2d45b24dbe1d1e3ee446ea9084f04", 4611686018427387904L)) {
            return (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(new Object[]{drawable}, null, changeQuickRedirect, true, "ddf2d45b24dbe1d1e3ee446ea9084f04");
        }
        return new ShimmerUpdateListener(drawable);
    }
}
