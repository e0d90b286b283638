/*
 * Receives locations through uploadLocation on a lazily created singleton. Once a
 * RemoteTrackReporter has been set, it writes each location's coordinates, provider, "from" extra
 * and the current time to the debug log. The reporter is only checked for null; none of its
 * methods are called here. uploadLocation is synchronized on the instance, so concurrent uploads
 * are logged one at a time.
 */
package com.meituan.android.common.locate.track;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.meituan.android.common.locate.track.remote.RemoteTrackReporter;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TrackProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile TrackProvider sInstance;
    private RemoteTrackReporter remoteReporter;

    private boolean enabled;

    public TrackProvider() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "76e70c9fea22d114f81e62804508ad07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "76e70c9fea22d114f81e62804508ad07");
            return;
        }
        enabled = false;
    }

    /**
     * Until this is called, reportLocation drops every location without logging.
     */
    public final void setRemoteReporter(@NonNull RemoteTrackReporter reporter) {
        this.remoteReporter = reporter;
    }

    public static TrackProvider getInstance() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "843bb36eaff5899f89826f993e7ca96b", 4611686018427387904L)) {
            return (TrackProvider) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "843bb36eaff5899f89826f993e7ca96b");
        }
        // Uses the same double-checked locking as TrackHolder: the volatile field and a re-check
        // under the class lock keep concurrent first calls from creating two providers.
        if (sInstance == null) {
            synchronized (TrackProvider.class) {
                if (sInstance == null) {
                    sInstance = new TrackProvider();
                }
            }
        }
        return sInstance;
    }

    public final synchronized void uploadLocation(Location location, int source) {
        // When PatchProxy reports support, the call goes to accessDispatch and returns without
        // reaching reportLocation.
        if (PatchProxy.isSupport(new Object[]{location, 2}, this, changeQuickRedirect, false, "3d7a34c2feeb21aa31244b35f01c5319", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location, 2}, this, changeQuickRedirect, false, "3d7a34c2feeb21aa31244b35f01c5319");
            return;
        }
        reportLocation(location);
    }

    /**
     * Logs the location when a remote reporter has been set.
     *
     * @param location
     */
    private void reportLocation(final Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "67817f73bf947732d62c928f438dbe32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "67817f73bf947732d62c928f438dbe32");
            return;
        }
        try {
            // A null location or a missing reporter makes the call a no-op.
            if (location != null && remoteReporter != null) {
                // from starts empty so a location without extras still logs. If the extras lack
                // the key, Bundle.getString yields null and "null" is printed.
                String from = "";
                Bundle extras = location.getExtras();
                if (extras != null) {
                    from = extras.getString("from");
                }
                LogUtils.d("upload track location: " + location.getLongitude() + "," + location.getLatitude()
                        + " provider " + location.getProvider() + " from " + from
                        + " currentTime:" + System.currentTimeMillis());
            }
        } catch (Throwable e) {
            // Any Throwable from reading extras or logging is caught and only logged, so callers
            // of uploadLocation never see an exception.
            LogUtils.d("TrackProvider addLoaderPoint exception " + e.getMessage());
        }
    }
}
