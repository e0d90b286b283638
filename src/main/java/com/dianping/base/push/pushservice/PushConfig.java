package com.dianping.base.push.pushservice;

/**
 * What the host app tells the push client about itself: its push app id, the keys of the vendor
 * channels it has (a vendor channel without keys is not added), device facts and the icon of the
 * push notifications. Every value defaults to empty.
 */
public abstract class PushConfig {

    public String getAppId() {
        return "";
    }

    public String getXiaomiId() {
        return "";
    }

    public String getXiaomiKey() {
        return "";
    }

    public String getMeizuId() {
        return "";
    }

    public String getMeizuKey() {
        return "";
    }

    public String getOppoKey() {
        return "";
    }

    public String getOppoSecret() {
        return "";
    }

    public String getDeviceId() {
        return "";
    }

    public String getMac() {
        return "";
    }

    public boolean isDebug() {
        return false;
    }

    public boolean isBeta(android.content.Context context) {
        return false;
    }

    /** Small icon of the notifications the push client posts; 0 uses the app icon. */
    public int getNotificationIcon() {
        return 0;
    }

    /** Page a notification opens when its message names none. */
    public String getDefaultUrl() {
        return "";
    }
}
