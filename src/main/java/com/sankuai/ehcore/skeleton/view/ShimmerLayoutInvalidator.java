/*
 * Adapts a shimmer layout to ShimmerView's redraw callback: when the view reports that new
 * skeleton data was set, this listener restarts the shimmer on the layout it was built with,
 * through SkeletonScreen.startShimmer.
 */
package com.sankuai.ehcore.skeleton.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShimmerLayoutInvalidator implements ShimmerView.InvalidateListener {
    /**
     * When a patch is registered here, PatchProxy sends each guarded call to it and the original
     * body below is skipped.
     */
    public static ChangeQuickRedirect changeRedirect;
    private final EHShimmerLayout layout;

    public ShimmerLayoutInvalidator(EHShimmerLayout layout) {
        this.layout = layout;
    }

    /**
     * Factory used when wiring a ShimmerView; the returned listener keeps a reference to the given
     * layout for its whole life.
     */
    public static ShimmerView.InvalidateListener create(EHShimmerLayout layout) {
        if (PatchProxy.isSupport(new Object[]{layout}, null, changeRedirect, true, "d30865905afb9b840779b58da3f3a8a8", 4611686018427387904L)) {
            return (ShimmerView.InvalidateListener) PatchProxy.accessDispatch(new Object[]{layout}, null, changeRedirect, true, "d30865905afb9b840779b58da3f3a8a8");
        }
        return new ShimmerLayoutInvalidator(layout);
    }

    private static ShimmerView.InvalidateListener createInstance(EHShimmerLayout layout) {
        if (PatchProxy.isSupport(new Object[]{layout}, null, changeRedirect, true, "966abc67ef1fe942ba665e7e64cf3d8e", 4611686018427387904L)) {
            return (ShimmerView.InvalidateListener) PatchProxy.accessDispatch(new Object[]{layout}, null, changeRedirect, true, "966abc67ef1fe942ba665e7e64cf3d8e");
        }
        return new ShimmerLayoutInvalidator(layout);
    }

    @Override
    public final void onInvalidate() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "80244420db6fb35c59a3450592a63d62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "80244420db6fb35c59a3450592a63d62");
            return;
        }
        SkeletonScreen.startShimmer(layout);
    }
}
