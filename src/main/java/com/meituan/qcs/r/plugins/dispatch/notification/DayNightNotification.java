/*
 * Bridges the day/night service to Dart. The first add for this name looks up the service and
 * registers as its listener, and each mode change is posted with its night flag. The manager field
 * doubles as the registration marker, so repeated adds register only once. A remove unregisters
 * and clears it, so a later add can register again. When no service is found, the add still claims
 * the call and a later add tries again.
 */
package com.meituan.qcs.r.plugins.dispatch.notification;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.dn.api.DayNightManager;

import java.util.Map;

/** Tells Dart when the app switches between day and night mode (the payload: true at night). */
public final class DayNightNotification implements NotificationHandler, DayNightManager.DayNightListener {

    public static final String NAME = "QCSDayNightNotification";
    private DayNightManager manager;

    @Override
    public final boolean onAddObserver(Map args) {
        if (!Notifications.isFor(args, NAME)) {
            return false;
        }
        if (manager == null) {
            manager = ServiceLocator.getDefaultService(DayNightManager.class);
            if (manager != null) {
                manager.addListener(this);
            }
        }
        return true;
    }

    @Override
    public final boolean onRemoveObserver(Map args) {
        if (!Notifications.isFor(args, NAME)) {
            return false;
        }
        if (manager != null) {
            manager.removeListener(this);
            manager = null;
        }
        return true;
    }

    @Override
    public final void onNightModeChanged(boolean isNight) {
        Notifications.post(NAME, isNight);
    }
}
