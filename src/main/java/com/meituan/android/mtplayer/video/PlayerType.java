package com.meituan.android.mtplayer.video;

/**
 * Which player the factory is asked for: the IJK player, or the platform's media player.
 */
public enum PlayerType {
    IJK_PLAYER,
    SYSTEM_PLAYER
}
