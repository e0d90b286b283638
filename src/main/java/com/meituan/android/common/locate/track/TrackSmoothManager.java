/*
 * Keeps one lazily created, process-wide instance that stores a TrackHandle for callers to set and
 * read back. Nothing in this class acts on the handle.
 */
package com.meituan.android.common.locate.track;

import android.support.annotation.NonNull;

public class TrackSmoothManager {

    /**
     * volatile makes the double-checked locking in getInstance work: a thread that reads a
     * non-null value also sees the finished constructor.
     */
    private static volatile TrackSmoothManager mInstance;

    private TrackHandle trackHandle;

    public TrackHandle getTrackHandle() {
        return trackHandle;
    }

    public void setTrackHandle(@NonNull TrackHandle trackHandle) {
        this.trackHandle = trackHandle;
    }

    public static TrackSmoothManager getInstance()
    {
        if(mInstance == null)
        {
            synchronized (TrackSmoothManager.class)
            {
                // This second check stops two threads that both passed the first check from each
                // creating an instance.
                if(mInstance == null)
                {
                    mInstance = new TrackSmoothManager();
                }
            }
        }
        return mInstance;
    }
}
