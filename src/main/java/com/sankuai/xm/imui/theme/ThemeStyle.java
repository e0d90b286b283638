/*
 * Holds one set of optional style values: colors, drawable resource ids, alpha, scale and radius.
 * A null field means the value is not set. mergeFrom fills this style's unset fields from another
 * style, changing this object in place and returning it. Chained merges therefore layer styles,
 * and values set earlier win over later sources.
 */
package com.sankuai.xm.imui.theme;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThemeStyle implements Cloneable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Boxed types let null mark a value as unset; mergeFrom relies on this to decide which fields
     * to fill.
     */
    public Integer backgroundColor;
    public Integer backgroundImage;
    public Integer textColor;
    public Integer textImage;
    public Integer iconColor;
    public Integer iconImage;
    public Integer strokeColor;
    public Integer tintColor;
    public Float alpha;
    public Float scale;
    public Float radius;
    public Integer iconRes;

    public final void setBackgroundColor(@ColorInt Integer color) {
        backgroundColor = color;
    }

    @ColorInt
    public final Integer getBackgroundColor() {
        return backgroundColor;
    }

    public final void setBackgroundImage(@DrawableRes Integer image) {
        backgroundImage = image;
    }

    public final Integer getBackgroundImage() {
        return backgroundImage;
    }

    public final void setTextColor(@ColorInt Integer color) {
        textColor = color;
    }

    public final Integer getTextColor() {
        return textColor;
    }

    public final void setTextImage(@DrawableRes Integer image) {
        textImage = image;
    }

    public final Integer getTextImage() {
        return textImage;
    }

    public final void setIconColor(@ColorInt Integer color) {
        iconColor = color;
    }

    public final Integer getIconColor() {
        return iconColor;
    }

    public final void setIconImage(@DrawableRes Integer image) {
        iconImage = image;
    }

    public final Integer getIconImage() {
        return iconImage;
    }

    public final void setStrokeColor(@ColorInt Integer color) {
        strokeColor = color;
    }

    public final Integer getStrokeColor() {
        return strokeColor;
    }

    public final void setTintColor(@ColorInt Integer color) {
        tintColor = color;
    }

    public final Integer getTintColor() {
        return tintColor;
    }

    public final void setAlpha(Float alpha) {
        this.alpha = alpha;
    }

    public final Float getAlpha() {
        return alpha;
    }

    public final void setScale(Float scale) {
        this.scale = scale;
    }

    public final Float getScale() {
        return scale;
    }

    public final void setRadius(Float radius) {
        this.radius = radius;
    }

    public final Float getRadius() {
        return radius;
    }

    public final void setIconRes(@DrawableRes Integer res) {
        iconRes = res;
    }

    public final Integer getIconRes() {
        return iconRes;
    }

    /**
     * Each single field below is filled only when it is null here, and takes the source's value,
     * which may itself be null.
     */
    public final ThemeStyle mergeFrom(ThemeStyle themeStyle) {
        Object[] args = {themeStyle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bae7ba8467f7728fa61b3a0aa4714f15", 4611686018427387904L)) {
            return (ThemeStyle) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bae7ba8467f7728fa61b3a0aa4714f15");
        }
        // A null source leaves every field as it is.
        if (themeStyle == null) {
            return this;
        }
        if (backgroundColor == null) {
            backgroundColor = themeStyle.getBackgroundColor();
        }
        // These fields move in pairs. Both are taken only when both are unset here, so if this
        // style has textColor but no backgroundImage, backgroundImage stays null even when the
        // source has one. The next two pairs follow the same rule.
        if (backgroundImage == null && textColor == null) {
            backgroundImage = themeStyle.getBackgroundImage();
            textColor = themeStyle.getTextColor();
        }
        if (textImage == null && iconColor == null) {
            textImage = themeStyle.getTextImage();
            iconColor = themeStyle.getIconColor();
        }
        if (iconImage == null && strokeColor == null) {
            iconImage = themeStyle.getIconImage();
            strokeColor = themeStyle.getStrokeColor();
        }
        if (tintColor == null) {
            tintColor = themeStyle.getTintColor();
        }
        if (alpha == null) {
            alpha = themeStyle.getAlpha();
        }
        if (scale == null) {
            scale = themeStyle.getScale();
        }
        if (radius == null) {
            radius = themeStyle.getRadius();
        }
        if (iconRes == null) {
            iconRes = themeStyle.getIconRes();
        }
        // Returning this lets calls chain; the source is only read through its getters and never
        // written.
        return this;
    }
}
