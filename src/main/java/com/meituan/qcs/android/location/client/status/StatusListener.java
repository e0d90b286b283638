/*
 * Defines the callback that delivers status changes, and the keys and integer codes that go with
 * it. Each String constant names one status channel, and each nested class lists the codes valid
 * for one channel.
 */
package com.meituan.qcs.android.location.client.status;

import com.meituan.robust.ChangeQuickRedirect;

public interface StatusListener {
    /**
     * These strings are the name keys passed to onStatusChanged. StatusManager also uses them as
     * keys in its cache of last codes.
     */
    public static final String CELL = "cell";
    public static final String FOREGROUND = "foreground";
    public static final String GPS = "gps";
    public static final String SCREEN = "screen";
    public static final String START = "start";
    public static final String WIFI = "wifi";

    /**
     * Codes repeat across classes, so 0 or 1 means nothing without the name key it arrived with.
     */
    public static final class CellStatus {
        public static final int DISABLED = 0;
        public static final int ENABLED = 1;
        public static final int PERMISSION_DENIED = 2;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static final class ForegroundStatus {
        public static final int BACKGROUND = 0;
        public static final int FOREGROUND = 1;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Codes 0 and 1 track the provider switch, while 3 and 4 track availability. Both pairs share
     * the gps key, so each report replaces the last one whichever pair it comes from.
     */
    public static final class GpsStatus2 {
        public static final int AVAILABLE = 3;
        public static final int DISABLED = 0;
        public static final int ENABLED = 1;
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int UNAVAILABLE = 4;
    }

    public static final class ProviderStatus {
        public static final int DISABLED = 0;
        public static final int ENABLED = 1;
        public static final int PERMISSION_DENIED = 2;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static final class ScreenStatus {
        public static final int OFF = 0;
        public static final int ON = 1;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Codes 3 and 4 are not used here. Codes 5 and 6 come from separate checks of the network
     * location switch and of always-on scanning.
     */
    public static final class WifiStatus {
        public static final int DISABLED = 0;
        public static final int ENABLED = 1;
        public static final int LOCATE_SWITCH_OFF = 5;
        public static final int PERMISSION_DENIED = 2;
        public static final int SCAN_ENABLED = 6;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * StatusManager calls this only when the code for a name differs from the last code it sent
     * for that name.
     */
    void onStatusChanged(String name, int code, String desc);
}
