/*
 * Records the wall-clock time of the first run in the private SharedPreferences file mtcx under
 * key firstLaunchTime. As a Runnable it can be posted to any executor, and it writes only while
 * the key is absent, so later runs leave the stored time untouched.
 */
package com.meituan.android.common.fingerprint;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FirstLaunchTimeWriter implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public final DeviceContext deviceContext;

    public FirstLaunchTimeWriter(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1715a34a64e76e30666e9867926c046", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1715a34a64e76e30666e9867926c046");
            return;
        }
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences sharedPreferences = this.deviceContext.context.getSharedPreferences("mtcx", 0);
        // Existence of the key, not its value, decides whether to write.
        if (sharedPreferences.contains("firstLaunchTime")) {
            return;
        }
        // apply updates memory at once and writes to disk in the background, so run does not wait
        // on I/O.
        sharedPreferences.edit().putLong("firstLaunchTime", System.currentTimeMillis()).apply();
    }
}
