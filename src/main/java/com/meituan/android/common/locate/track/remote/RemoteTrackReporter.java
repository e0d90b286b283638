package com.meituan.android.common.locate.track.remote;

/** The track reporter the host hands to the locate SDK (TrackProvider reports through it once set). */
public interface RemoteTrackReporter {
}
