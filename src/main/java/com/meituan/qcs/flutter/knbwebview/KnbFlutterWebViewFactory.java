package com.meituan.qcs.flutter.knbwebview;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * Makes the KNB web views a Flutter page embeds under {@link #VIEW_TYPE}; each view opens its own
 * channel "knb.flutter.embed/webview_&lt;id&gt;" on the engine's messenger.
 */
public final class KnbFlutterWebViewFactory extends PlatformViewFactory {

    public static final String VIEW_TYPE = "knb.flutter.embed/webview";

    private final BinaryMessenger messenger;

    public KnbFlutterWebViewFactory(BinaryMessenger messenger) {
        // The creation arguments decode to the map the web view reads "initialUrl" from.
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
    }

    @Override
    @SuppressWarnings("unchecked")
    public PlatformView create(Context context, int id, Object args) {
        return new KnbFlutterWebView(context, messenger, id, (Map<String, Object>) args);
    }
}
