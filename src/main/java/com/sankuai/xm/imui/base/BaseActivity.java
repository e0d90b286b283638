package com.sankuai.xm.imui.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.xm.imui.theme.Theme;
import com.sankuai.xm.imui.theme.ThemeHelper;
import com.sankuai.xm.imui.theme.ThemeStyle;

/**
 * Base of the IM UI kit's screens: applies the kit's current theme to the screen once its views exist.
 */
public class BaseActivity extends FragmentActivity {

    /** Hands the kit's current theme to the screen (call after the content view is set). */
    protected void initTheme() {
        Theme theme = ThemeHelper.getTheme();
        onThemeChanged(theme);
        onThemeChanged(theme.getActivityStyle());
    }

    /** The view set by setContentView, or null before it. */
    public View getActivityContentView() {
        ViewGroup content = findViewById(android.R.id.content);
        return content == null || content.getChildCount() == 0 ? null : content.getChildAt(0);
    }

    public void onThemeChanged(Theme theme) {
    }

    public void onThemeChanged(ThemeStyle themeStyle) {
    }
}
