/*
 * Delayed task posted by SharkPushManager when the app goes to background. When run, it closes the
 * current tunnel without triggering a reconnect.
 */
package com.dianping.sharkpush;

import com.dianping.nvnetwork.util.Logger;

final class SoftCloseTask implements Runnable {

    private final SharkPushManager manager;

    SoftCloseTask(SharkPushManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // compareAndSet against itself means the tunnel is closed only if this task is still the
        // registered pending soft close. If onBackgroundChanged already cleared it, run does
        // nothing.
        if (manager.softCloseRef.compareAndSet(this, null)) {
            Logger.debug("start soft close sharkpush connection.");
            PushTunnel tunnel = manager.tunnelRef.get();
            if (tunnel != null) {
                tunnel.close();
            }
        }
    }
}
