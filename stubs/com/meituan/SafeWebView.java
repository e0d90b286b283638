// Stand-in for the maker's hardened WebView (com.meituan.SafeWebView): the platform WebView, created from code or from a layout.
package com.meituan;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SafeWebView extends WebView {

    public SafeWebView(Context context) {
        super(context);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
