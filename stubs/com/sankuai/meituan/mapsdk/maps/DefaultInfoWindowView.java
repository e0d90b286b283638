// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.DefaultInfoWindowView (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The info window shown for a marker without an adapter: its title over its snippet. */
public class DefaultInfoWindowView extends LinearLayout {

    private final TextView title;
    private final TextView snippet;

    public DefaultInfoWindowView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        snippet = new TextView(context);
        addView(title);
        addView(snippet);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSnippet(String text) {
        snippet.setText(text);
    }
}
