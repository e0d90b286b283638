/*
 * Mutable set of view display options (gravity, size, margins, click listener and visibility),
 * built by chaining setters that each store one value unchecked and return this. The constructor
 * marks the int options as unset with -1; visible starts false and clickListener starts null.
 */
package com.meituan.qcs.rider.module.base;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewOptions {
    public int gravity;
    public int width;
    public int height;
    public int marginStart;
    public int marginEnd;
    public View.OnClickListener clickListener;
    public boolean visible;

    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewOptions() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a9e68b51a7b198a32e168309697a5622", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a9e68b51a7b198a32e168309697a5622");
            return;
        }
        // -1 is the unset marker; for width and height it equals
        // ViewGroup.LayoutParams.MATCH_PARENT. A patch dispatched above returns first, leaving all
        // five at 0 unless the patch sets them.
        this.gravity = -1;
        this.width = -1;
        this.height = -1;
        this.marginStart = -1;
        this.marginEnd = -1;
    }

    /**
     * Example: new ViewOptions().setWidth(100).setVisible(true) leaves gravity, height and both
     * margins at -1.
     */
    public final ViewOptions setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public final ViewOptions setWidth(int width) {
        this.width = width;
        return this;
    }

    public final ViewOptions setHeight(int height) {
        this.height = height;
        return this;
    }

    public final ViewOptions setMarginStart(int marginStart) {
        this.marginStart = marginStart;
        return this;
    }

    public final ViewOptions setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
        return this;
    }

    public final ViewOptions setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        return this;
    }

    public final ViewOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
