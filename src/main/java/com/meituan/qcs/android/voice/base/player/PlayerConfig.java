/*
 * Describes how to build one SoundPlayer: the class to instantiate, a type that SoundPlayerManager
 * passes to setPriority, and optional text and extra params handed to the player before init.
 */
package com.meituan.qcs.android.voice.base.player;

public final class PlayerConfig {
    public int type;
    public Class<? extends SoundPlayer> playerClass;
    public PlayerTextParams textParams;
    public PlayerExtraParams extraParams;

    public PlayerConfig(int type, Class<? extends SoundPlayer> playerClass) {
        this.type = type;
        this.playerClass = playerClass;
    }

    /**
     * Without an explicit type the config uses 4, and text params stay null, so SoundPlayerManager
     * passes null to setTextParams.
     */
    public PlayerConfig(Class<? extends SoundPlayer> playerClass) {
        this.playerClass = playerClass;
        this.type = 4;
    }

    public PlayerConfig(Class<? extends SoundPlayer> playerClass, PlayerExtraParams extraParams) {
        this.playerClass = playerClass;
        this.type = 4;
        this.extraParams = extraParams;
    }

    public PlayerConfig(int type, Class<? extends SoundPlayer> playerClass, PlayerTextParams textParams) {
        this.type = type;
        this.playerClass = playerClass;
        this.textParams = textParams;
    }

    public PlayerConfig(int type, Class<? extends SoundPlayer> playerClass, PlayerTextParams textParams, PlayerExtraParams extraParams) {
        this.type = type;
        this.playerClass = playerClass;
        this.textParams = textParams;
        this.extraParams = extraParams;
    }
}
