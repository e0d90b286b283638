// Stand-in for the Tencent location SDK's provider base com.tencent.map.geolocation.common.provider.BasedProvider (SDK not in the tree).
package com.tencent.map.geolocation.common.provider;

import android.os.Looper;

/** A provider that is started on a looper and shut down again; subclasses do the work of each step. */
public abstract class BasedProvider {
    protected final Object mLockBased = new Object();
    private boolean running;

    public final int startup(Looper looper) {
        synchronized (mLockBased) {
            if (running) {
                return 0;
            }
            int ret = startupSubProvider(looper);
            running = ret == 0;
            return ret;
        }
    }

    public final void shutdown() {
        synchronized (mLockBased) {
            if (!running) {
                return;
            }
            shutdownSubProvider();
            running = false;
        }
    }

    public boolean isRunning() {
        synchronized (mLockBased) {
            return running;
        }
    }

    public abstract int startupSubProvider(Looper looper);

    public abstract void shutdownSubProvider();

    public abstract String getProviderDesc();
}
