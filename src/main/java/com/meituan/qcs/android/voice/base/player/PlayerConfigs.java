/*
 * Supplies four PlayerConfig slots named primary, secondary, tertiary and fallback.
 */
package com.meituan.qcs.android.voice.base.player;

public interface PlayerConfigs {
    PlayerConfig getPrimaryConfig();

    PlayerConfig getSecondaryConfig();

    PlayerConfig getTertiaryConfig();

    PlayerConfig getFallbackConfig();
}
