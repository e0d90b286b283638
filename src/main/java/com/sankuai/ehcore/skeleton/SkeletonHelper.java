/*
 * Static helpers that create, inspect and release a SkeletonScreen. Each accepts a null holder, so
 * callers need not check first. A caller starts with a Builder from createHolder and later passes
 * the resulting screen to getState, getConfig and release. Every call is first offered to
 * PatchProxy.
 */
package com.sankuai.ehcore.skeleton;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.skeleton.util.SkeletonConfig;
import com.sankuai.ehcore.skeleton.view.SkeletonScreen;

public final class SkeletonHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only creates a Builder for the given container; configuring it is left to the caller.
     */
    public static SkeletonScreen.Builder createHolder(ViewGroup view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "55ab4c6cd5ecab25c2646285d71a552a", 4611686018427387904L)) {
            return (SkeletonScreen.Builder) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "55ab4c6cd5ecab25c2646285d71a552a");
        }
        return new SkeletonScreen.Builder(view);
    }

    /**
     * A null holder is ignored; otherwise fadeOut is called on the screen.
     */
    public static void release(SkeletonScreen holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, null, changeQuickRedirect, true, "69ead1abce2ad8d9cc7f4fa0421e7880", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder}, null, changeQuickRedirect, true, "69ead1abce2ad8d9cc7f4fa0421e7880");
            return;
        }
        if (holder != null) {
            holder.fadeOut();
        }
    }

    public static int getState(SkeletonScreen holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, null, changeQuickRedirect, true, "e60858e356fefcadeccf6aa603d85cca", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{holder}, null, changeQuickRedirect, true, "e60858e356fefcadeccf6aa603d85cca");
        }
        // A null holder yields the default of 1, so callers always get a state value; a non-null
        // holder reports its own getSkeletonType().
        int state = 1;
        if (holder != null) {
            state = holder.getSkeletonType();
        }
        return state;
    }

    public static SkeletonConfig getConfig(SkeletonScreen holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, null, changeQuickRedirect, true, "17ce16c55b244f11cb8e40b8fa7e90c8", 4611686018427387904L)) {
            return (SkeletonConfig) PatchProxy.accessDispatch(new Object[]{holder}, null, changeQuickRedirect, true, "17ce16c55b244f11cb8e40b8fa7e90c8");
        }
        // Stays null for a null holder, so callers must null-check the result; otherwise the
        // holder's skeletonData field is read directly.
        SkeletonConfig skeletonData = null;
        if (holder != null) {
            skeletonData = holder.skeletonData;
        }
        return skeletonData;
    }
}
