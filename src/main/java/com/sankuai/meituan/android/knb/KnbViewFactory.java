package com.sankuai.meituan.android.knb;

/**
 * Makes web containers; type tells the host kind (0: Flutter view, 3: preloaded page, ...).
 */
public final class KnbViewFactory {

    private KnbViewFactory() {
    }

    public static JsWebView create(int type) {
        return new JsWebView(type);
    }
}
