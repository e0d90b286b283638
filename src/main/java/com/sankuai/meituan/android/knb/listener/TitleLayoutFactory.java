package com.sankuai.meituan.android.knb.listener;

import android.content.Context;
import android.util.Pair;

import com.dianping.titans.widget.LineTitleLayout;
import com.dianping.titans.widget.TitleWidgets;
import com.dianping.titans.widget.ZIndexFrameLayout;

import org.json.JSONObject;

/**
 * Creates a custom title layout and its layout params from a JSON config.
 */
public interface TitleLayoutFactory {

    /**
     * Returns both the layout and the params it should be added with, built from the given JSON
     * config.
     */
    Pair<LineTitleLayout, ZIndexFrameLayout.LayoutParams> createTitleLayout(Context context, JSONObject config, TitleWidgets.DrawableProvider provider);
}
