/*
 * Builds SoundPlayer instances by reflection from a PlayerConfig and caches them by the player
 * class's simple name. It also reports init outcomes to an InitPlayerListener found through
 * ServiceLocator. getPlayer returns a cached player when one is present and otherwise calls
 * createPlayer. createPlayer applies the config and starts init. This file adds a player to the
 * cache only in its init success callback, so a player whose init has not succeeded is not cached
 * here.
 */
package com.meituan.qcs.android.voice.base.player;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.meituan.qcs.android.voice.base.business.InitPlayerListener;
import com.meituan.qcs.android.voice.base.log.PlayerLog;
import com.meituan.qcs.magnet.ServiceLocator;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 负责管理SoundPlayer的创建
 */
final public class SoundPlayerManager {
    /**
     * Keyed by getSimpleName, so two player classes with the same simple name in different
     * packages share one slot.
     */
    private static final ConcurrentHashMap<String, Player> playerCache = new ConcurrentHashMap<>();

    /**
     * @return 初始化完成的player的缓存
     */
    public static ConcurrentHashMap getPlayerCache() {
        return playerCache;
    }

    public static void reportError(int errorCode, String errorMessage) {
        dispatchError(errorCode, errorMessage);
    }

    public static void reportInfo(String info) {
        dispatchInfo(info);
    }

    /**
     * 生成对应的Player
     *
     * @param context Context
     * @param config  配置信息
     * @return Player
     */
    public static Player getPlayer(@NonNull Context context, @NonNull PlayerConfig config) {
        // Looks the player up by the config's class simple name, the same key that onInitSuccess
        // stores under.
        if (playerCache.containsKey(config.playerClass.getSimpleName())) {
            if (playerCache.get(config.playerClass.getSimpleName()) != null) {
                return playerCache.get(config.playerClass.getSimpleName());
            } else {
                PlayerLog.error("SOUNDS_PLAYER_MAP get is null");
            }
        }

        // On a miss a new instance is built and init is started, even if an earlier instance of
        // the same class is still initializing.
        return createPlayer(context, config);
    }

    public static SoundPlayer createPlayer(@NonNull Context context, @NonNull PlayerConfig config) {
        try {
            PlayerLog.info("generateSoundPlayer begin");
            // newInstance needs an accessible no-arg constructor. If it throws
            // InstantiationException or IllegalAccessException, the error is logged and the method
            // returns null, so callers must handle null.
            final SoundPlayer player = config.playerClass.newInstance();
            player.setPriority(config.type);
            player.setTextParams(config.textParams);
            player.setExtraParams(config.extraParams);
            // The player is returned straight after init is called, so it may be handed out before
            // init has succeeded or failed.
            player.init(context, new PlayerInitCallback() {
                @Override
                public final void onInitSuccess() {
                    getPlayerCache().put(config.playerClass.getSimpleName(), player);
                    PlayerLog.info(player.getName() + " init success");
                    reportInfo(player.getName() + " init success");
                }

                @Override
                public final void onInitFailed(int errorCode, String errorMessage) {
                    PlayerLog.info(player.getName() + " InitFailed");
                    reportError(errorCode, player.getName() + " InitFailed " + errorMessage);
                }
            });
            return player;
        } catch (InstantiationException e) {
            PlayerLog.error(Log.getStackTraceString(e));
        } catch (IllegalAccessException e) {
            PlayerLog.error(Log.getStackTraceString(e));
        }

        return null;
    }

    private static void dispatchInfo(String info) {
        // Reports are silently dropped when ServiceLocator is not initialized or no
        // InitPlayerListener is registered.
        if (!ServiceLocator.isInitialized()) return;
        InitPlayerListener eventListener = ServiceLocator.getDefaultService(InitPlayerListener.class);
        if (eventListener != null) {
            eventListener.onInfo(info);
        }
    }

    private static void dispatchError(int errorCode, String errorMessage) {
        if (!ServiceLocator.isInitialized()) return;
        InitPlayerListener eventListener = ServiceLocator.getDefaultService(InitPlayerListener.class);
        if (eventListener != null) {
            eventListener.onError(errorCode, errorMessage);
        }
    }
}
