/*
 * Callback reporting, for a url, what percentage of it is available.
 */
package com.meituan.android.mtplayer.video.proxy;

public interface CacheAvailableListener {
    void onCacheAvailable(String url, int percentsAvailable);
}
