/*
 * Holds one process-wide TrackHolder that stores a RemoteLocationTracker for other code to read
 * back. getInstance creates the instance lazily, and the tracker stays null until setRemoteTracker
 * is called.
 */
package com.meituan.android.common.locate.track;

import android.support.annotation.NonNull;

import com.meituan.android.common.locate.track.remote.RemoteLocationTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TrackHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile TrackHolder sInstance;
    /**
     * Public as well as reachable through getRemoteTracker; null until a tracker is set.
     */
    public RemoteLocationTracker remoteTracker;

    public final RemoteLocationTracker getRemoteTracker() {
        return remoteTracker;
    }

    public final void setRemoteTracker(@NonNull RemoteLocationTracker tracker) {
        this.remoteTracker = tracker;
    }

    public static TrackHolder getInstance() {
        // When PatchProxy reports support, the result of accessDispatch is returned and the lazy
        // creation below is skipped.
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "e207009369ecc1d9e8ad9b7c77c4c6c3", 4611686018427387904L)) {
            return (TrackHolder) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "e207009369ecc1d9e8ad9b7c77c4c6c3");
        }
        // The volatile field plus the second null check under the class lock keep concurrent first
        // calls from creating two instances.
        if (sInstance == null) {
            synchronized (TrackHolder.class){
                if (sInstance == null) {
                    sInstance = new TrackHolder();
                }
            }
        }
        return sInstance;
    }
}
