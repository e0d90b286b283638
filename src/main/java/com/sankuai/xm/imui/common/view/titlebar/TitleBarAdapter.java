package com.sankuai.xm.imui.common.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.xm.imui.theme.Theme;
import com.sankuai.xm.imui.theme.ThemeStyle;

/**
 * Builds and drives the title bar of an IM UI kit page.
 */
public interface TitleBarAdapter {
    void onAttach(Activity activity);

    /** Creates the bar's views inside the container and returns the bar. */
    View createView(Context context, ViewGroup container);

    void onThemeChanged(Theme theme);

    void onThemeChanged(ThemeStyle themeStyle);
}
