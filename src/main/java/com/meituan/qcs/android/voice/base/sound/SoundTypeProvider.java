/*
 * Exposes an int type code; SoundSession implements it with its session type.
 */
package com.meituan.qcs.android.voice.base.sound;

public interface SoundTypeProvider {
    int getType();
}
