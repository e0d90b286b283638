/*
 * Extends JsHost for pages with a single-line title layout, adding calls into JavaScript, page
 * metadata getters and attachment of a LineTitleLayout.
 */
package com.dianping.titans.js;

import android.view.ViewGroup;

import com.dianping.titans.widget.LineTitleLayout;

import org.json.JSONObject;

/**
 * 一行title宿主
 */
public interface LineTitleJsHost extends JsHost {

    void callbackJs(int status, String callback, String data);

    void callJs(String name, JSONObject data);

    JSONObject getPageExtra();

    String getPageTitle();

    String getPageUrl();

    void setLineTitleVisible(boolean isVisible);

    /**
     * The boolean reports whether the layout was attached.
     */
    boolean attachTitleLayout(LineTitleLayout pageTitleLayout, ViewGroup.LayoutParams params);

    LineTitleLayout getLineTitleLayout();
}
