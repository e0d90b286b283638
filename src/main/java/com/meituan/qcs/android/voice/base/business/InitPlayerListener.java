/*
 * Receives player init reports; SoundPlayerManager looks it up through ServiceLocator.
 */
package com.meituan.qcs.android.voice.base.business;

public interface InitPlayerListener {
    void onError(int errorCode, String errorMessage);

    void onInfo(String info);
}
