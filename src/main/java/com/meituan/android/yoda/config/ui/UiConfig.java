/*
 * Declares the UI content a caller can supply for the verification screen: title, subtitle,
 * extras, an optional custom view, layout style and theme style resource. CustomViewConfig only
 * holds public fields and has no behavior; gravity starts at -1 while view and layoutParams start
 * null.
 */
package com.meituan.android.yoda.config.ui;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

public interface UiConfig {

    /**
     * @return 标题内容
     */
    String getTitle();

    /**
     * @return 标签内容
     */
    String getSubtitle();

    /**
     * @return 附加的信息，可以这么使用 {@code getExtras().getString("key")}
     */
    JSONObject getExtras();

    /**
     * @return 一个完整自定义的view
     */
    CustomViewConfig getCustomView();

    /**
     * @return 当前的布局样式
     */
    int getLayoutStyle();

    /**
     * @return theme的style资源id
     */
    int getThemeRes();

    final class CustomViewConfig {
        public static ChangeQuickRedirect changeQuickRedirect;

        public View view;
        public ViewGroup.LayoutParams layoutParams;
        public int gravity = -1;
    }
}
