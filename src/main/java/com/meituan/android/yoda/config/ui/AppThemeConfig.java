package com.meituan.android.yoda.config.ui;

import android.content.Context;

import org.json.JSONObject;

/**
 * The theme of an app that configured the verification pages: the app's title, subtitle, extras,
 * custom view and theme resource over the default theme. After destroy() only the default is left.
 */
public final class AppThemeConfig extends ThemeConfig.DefaultThemeConfig {
    private UiConfig config;

    public AppThemeConfig(Context context, UiConfig config) {
        this.config = config;
    }

    /** An app's configuration stands while it is set (until destroy). */
    @Override
    public boolean isDefaultTheme() {
        return config == null;
    }

    @Override
    public String getTitle() {
        return config != null ? config.getTitle() : super.getTitle();
    }

    @Override
    public String getSubtitle() {
        return config != null ? config.getSubtitle() : super.getSubtitle();
    }

    @Override
    public JSONObject getExtras() {
        return config != null ? config.getExtras() : super.getExtras();
    }

    @Override
    public CustomViewConfig getCustomView() {
        return config != null ? config.getCustomView() : super.getCustomView();
    }

    /** The app's theme when it names one (not NOT_SET), else the default. */
    @Override
    public int getThemeRes() {
        return config != null && config.getThemeRes() != NOT_SET ? config.getThemeRes() : super.getThemeRes();
    }

    public void destroy() {
        config = null;
    }
}
