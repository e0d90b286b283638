package com.meituan.android.common.sniffer.behavior;

/**
 * Told when the app moves between foreground and background.
 */
public interface BehaviorCallback {

    void onBackgroundChanged(boolean background);
}
