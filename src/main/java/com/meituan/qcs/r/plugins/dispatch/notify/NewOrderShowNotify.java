/*
 * When the new-order-show notification arrives, pauses the home page service and reports the map
 * as handled; any other name returns false.
 */
package com.meituan.qcs.r.plugins.dispatch.notify;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.homepage.api.IHomePageFlutterService;

import java.util.Map;

public final class NewOrderShowNotify implements NotifyHandler {

    private static final String TAG = "QCSNewOrderShowNotify";

    /**
     * Resolved once in the constructor; handle uses it without a null check.
     */
    private IHomePageFlutterService homePageService;

    public NewOrderShowNotify() {
        homePageService = ServiceLocator.getDefaultService(IHomePageFlutterService.class);
    }

    @Override
    public boolean handle(Map map) {
        String notificationName = null;
        if (map.get("name") != null) {
            notificationName = (String) map.get("name");
        }

        // A null name makes equalsIgnoreCase return false.
        if ("QCSNewOrderShowNotification".equalsIgnoreCase(notificationName)) {
            Logger.trace(TAG, "q4 flutter,handle new order show notify");
            homePageService.onPause();

            return true;
        }
        return false;
    }
}
