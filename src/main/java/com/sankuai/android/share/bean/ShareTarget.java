/*
 * Describes one share target: an integer type that the filters in this package compare against
 * fixed values, a display label, and an icon given as a resource id or a Drawable.
 */
package com.sankuai.android.share.bean;

import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareTarget {
    /**
     * Patch hook read at the start of the three-argument constructor and passed to
     * PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both icon fields are transient, so Java serialization (and serializers that honour the
     * modifier) carries only label and type.
     */
    public transient int iconResId;    // 主要是图标的id
    public transient Drawable icon;
    public String label;  //显示的文字
    public int type;  //分享到具体的那个目标

    /**
     * Leaves type 0, label null and both icons unset; callers fill them through the setters.
     */
    public ShareTarget() {
    }

    public ShareTarget(int type, int iconResId, String label) {
        Object[] params = {type, iconResId, label};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the hook reports support, the patched code runs instead and the fields below stay
        // at their defaults.
        if (PatchProxy.isSupport(params, this, redirect, false, "ed6c6135d70cb6d563eb687c96907cdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "ed6c6135d70cb6d563eb687c96907cdb");
            return;
        }
        this.type = type;
        this.iconResId = iconResId;
        this.label = label;
    }

    public final int getIconResId() {
        return iconResId;
    }

    public final Drawable getIcon() {
        return icon;
    }

    public final void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public final void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
