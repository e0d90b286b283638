/*
 * Relays the driver's login events to Dart under this name. Adding an observer registers with the
 * current driver once, and removing unregisters once, both guarded by the observing flag. Each of
 * the four callbacks posts its own fixed word as the payload.
 */
package com.meituan.qcs.r.plugins.dispatch.notification;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.LoginStateListener;

import java.util.Map;

/** Tells Dart of the driver's login state changes: "login", "logout", "update" or "cancel". */
public final class LoginStateNotification implements NotificationHandler, LoginStateListener {

    public static final String NAME = "QCSLoginStateNotification";
    private boolean observing;

    @Override
    public final boolean onAddObserver(Map args) {
        if (!Notifications.isFor(args, NAME)) {
            return false;
        }
        // The flag keeps repeated adds from registering this listener twice, and keeps a remove
        // without an earlier add from touching the driver.
        if (!observing) {
            observing = true;
            DriverManagerImpl.getInstance().getDriver().addLoginStateListener(this);
        }
        return true;
    }

    @Override
    public final boolean onRemoveObserver(Map args) {
        if (!Notifications.isFor(args, NAME)) {
            return false;
        }
        if (observing) {
            observing = false;
            DriverManagerImpl.getInstance().getDriver().removeLoginStateListener(this);
        }
        return true;
    }

    @Override
    public final void onLogin() {
        Notifications.post(NAME, "login");
    }

    @Override
    public final void onLogout() {
        Notifications.post(NAME, "logout");
    }

    @Override
    public final void onLogUpdate() {
        Notifications.post(NAME, "update");
    }

    @Override
    public final void onLogCancel() {
        Notifications.post(NAME, "cancel");
    }
}
