package com.meituan.android.common.locate.track;

/** The track smoothing the host hands to the locate SDK (TrackSmoothManager keeps it). */
public interface TrackHandle {
}
