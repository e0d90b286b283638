/*
 * Login-state listener for NOrderManager that stops polling on logout and ignores the other login
 * callbacks.
 */
package com.meituan.qcs.r.module.homepage.polling;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final class OrderLoginListener implements LoginStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NOrderManager owner;

    OrderLoginListener(NOrderManager owner) {
        this.owner = owner;
    }

    /**
     * Empty, so logging in does not start polling by itself; NOrderManager starts it from
     * work-status and order callbacks.
     */
    @Override
    public void onLogin() {

    }

    @Override
    public void onLogout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d8e45a246457b75bcf445c719f6ae8fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d8e45a246457b75bcf445c719f6ae8fb");
            return;
        }

        Logger.debug("NOrderManager", "try_stop_work --log out");
        // Stops polling so no new order is fetched while logged out; showOrder also rejects orders
        // when the driver is not logged in.
        owner.stopWork();
    }

    @Override
    public void onLogUpdate() {

    }

    @Override
    public void onLogCancel() {

    }
}
