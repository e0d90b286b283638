package com.meituan.qcs.qcsfluttermap;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

/**
 * Settings of the Flutter map plugin that the host app hands in. reporter receives the plugin's
 * statistics events; while it is null, nothing is reported.
 */
public final class FlutterMapConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Receives a statistics event: whether it is a click event, its id and its values. */
    public interface Reporter {
        void reportEvent(boolean isClick, String eventId, Map<String, Object> values);
    }

    public static Reporter reporter;

    private FlutterMapConfig() {
    }
}
