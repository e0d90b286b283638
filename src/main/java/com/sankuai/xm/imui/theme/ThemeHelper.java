package com.sankuai.xm.imui.theme;

import android.app.Activity;
import android.view.View;

/**
 * Applies the IM UI kit's theme to screens and views.
 */
public final class ThemeHelper {
    private static final Theme THEME = new Theme();

    private ThemeHelper() {
    }

    /** The kit's current theme (never null). */
    public static Theme getTheme() {
        return THEME;
    }

    /** Colours the screen's status bar with the style's background colour, when it has one. */
    public static void applyActivityStyle(ThemeStyle style, Activity activity) {
        if (style == null || activity == null || style.getBackgroundColor() == null) {
            return;
        }
        StatusBarHelper.setStatusBarColor2(activity, style.getBackgroundColor());
    }

    /** Sets the view's background: the image when given, else the colour; nothing when neither is. */
    public static void applyBackground(Integer color, Integer image, View view) {
        if (view == null) {
            return;
        }
        if (image != null) {
            view.setBackgroundResource(image);
        } else if (color != null) {
            view.setBackgroundColor(color);
        }
    }
}
