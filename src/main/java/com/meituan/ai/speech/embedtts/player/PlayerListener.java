/*
 * Player events: onStart gets a url, onError gets error details.
 */
package com.meituan.ai.speech.embedtts.player;

public interface PlayerListener {
    void onStart(String url);

    void onError(String message, int what, String extra);
}
