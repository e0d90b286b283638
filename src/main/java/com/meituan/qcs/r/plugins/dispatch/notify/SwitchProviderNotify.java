/*
 * Recognises the driver switch-provider notification, logs it and reports it as handled without
 * further action; other names return false.
 */
package com.meituan.qcs.r.plugins.dispatch.notify;

import com.meituan.qcs.logger.Logger;

import java.util.Map;

public final class SwitchProviderNotify implements NotifyHandler {

    private static final String TAG = "QCSSwitchProviderNotify";

    @Override
    public boolean handle(Map map) {
        String notificationName = null;
        if (map.get("name") != null) {
            notificationName = (String) map.get("name");
        }

        // A missing name leaves null, which equalsIgnoreCase treats as no match.
        if ("QCSDriverSwitchProviderNotification".equalsIgnoreCase(notificationName)) {
            Logger.trace(TAG, "flutter,reload homepage notify");

            return true;
        }
        return false;
    }
}
