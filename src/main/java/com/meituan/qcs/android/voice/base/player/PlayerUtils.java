package com.meituan.qcs.android.voice.base.player;

/**
 * Helpers over the player type that SoundPlayerManager hands to each player (PlayerConfig.type).
 */
public final class PlayerUtils {
    /**
     * The player type of a text player that synthesizes through the online service only.
     */
    public static final int TYPE_ONLINE_ONLY = 1;

    private PlayerUtils() {
    }

    public static boolean isOnlineOnly(int type) {
        return type == TYPE_ONLINE_ONLY;
    }
}
