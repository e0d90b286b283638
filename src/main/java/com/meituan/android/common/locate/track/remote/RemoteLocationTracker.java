/*
 * Declares one conversion from an Android Location into a TrackRecord, as used by trackers stored
 * in TrackHolder.
 */
package com.meituan.android.common.locate.track.remote;

import android.location.Location;

import com.meituan.android.common.locate.track.TrackRecord;

public interface RemoteLocationTracker {
    /**
     * location -> record
     */
    TrackRecord toTrack(Location location);
}
