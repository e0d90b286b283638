/*
 * Plays a push message as sound: an optional bundled raw sound and optional spoken text, added in
 * that order to one SoundSession and handed to the shared QcsSoundsPlayerHandler. getContent
 * parses the message's ttsPriority string into a numeric session type and a strategy code, and
 * registers that strategy for the type before playback starts. Playback callbacks report each
 * stage to PushStatistics. For sessions whose first queued item has type 1, they also report to
 * GlobalSniffer. moduleConfig, looked up in the constructor, supplies the multiplier used to build
 * the type.
 */
package com.meituan.qcs.rider.module.push;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.SoundEventListener;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.commonpush.interfaces.ContentResolver2;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.commonpush.report.PushStatistics;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Pattern;

public final class TtsPushHandler implements ContentResolver2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Strategy codes passed to the player: getContent maps the third priority part 2, 3 and 4 to
     * themselves and any other value to 1.
     */
    private static final int STRATEGY_DEFAULT = 1;
    private static final int STRATEGY_DROP = 3;
    private static final String TAG = "QcsTtsPlayer";
    private static final int STRATEGY_QUEUE = 2;
    private static final int STRATEGY_REPLACE = 4;
    /**
     * Null when no IPushModuleConfig service is found; getContent then uses 100 as the type
     * multiplier.
     */
    @Nullable
    protected IPushModuleConfig moduleConfig;
    /**
     * Used to turn the sound name into a raw resource id within this app's own package.
     */
    private Context context;
    /**
     * Fallback used when ttsPriority is empty or is not three dash-separated numbers; it yields
     * level 4, sub level 6, strategy 2.
     */
    private static final String DEFAULT_PRIORITY = "4-6-2";
    public TtsPushHandler(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9a9468622ba80838c09061b48e236c23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9a9468622ba80838c09061b48e236c23");
            return;
        }
        this.context = context;
        this.moduleConfig = ServiceLocator.getDefaultService(IPushModuleConfig.class);
    }

    @Override
    public int getContent(final CommonPushMessage commonPushMessage) {
        if (PatchProxy.isSupport(new Object[]{commonPushMessage}, this, changeQuickRedirect, false, "80d37808b8c24373eee2e5f3f448512f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{commonPushMessage}, this, changeQuickRedirect, false, "80d37808b8c24373eee2e5f3f448512f")).intValue();
        } else if (commonPushMessage.extra == null) {
            return 0;
        } else {
            String ttsContent = commonPushMessage.extra.ttsContent;
            String ttsPriority = commonPushMessage.extra.ttsPriority;
            String sound = null;
            // The sound is used only when extra.show equals 1; otherwise only ttsContent can be
            // played.
            if (commonPushMessage.extra.show == 1) {
                sound = commonPushMessage.extra.sound;
            }
            // Neither a sound nor text: no session is built and 0 is returned.
            if (TextUtils.isEmpty(sound) && TextUtils.isEmpty(ttsContent)) {
                return 0;
            }
            try {
                SoundSession.Builder builder = new SoundSession.Builder();
                if (!TextUtils.isEmpty(sound)) {
                    // getIdentifier returns 0 when no raw resource has that name, and that 0 is
                    // passed on unchanged.
                    builder.addRawRes(this.context.getResources().getIdentifier(sound, "raw", this.context.getPackageName()));
                }
                if (TextUtils.isEmpty(ttsPriority)) {
                    ttsPriority = DEFAULT_PRIORITY;
                }
                // Input such as "4-6" or "a-b-c" fails the full match and is replaced by the
                // default. After this step the string always splits into exactly three parts.
                if (!Pattern.compile("[0-9]+-[0-9]+-[0-9]+").matcher(ttsPriority).matches()) {
                    ttsPriority = DEFAULT_PRIORITY;
                }
                // priority format: "<level>-<sub level>-<strategy>"
                String[] split = ttsPriority.split("-");
                if (split.length == 3) {
                    int configVersion = this.moduleConfig == null ? 100 : this.moduleConfig.getConfigVersion();
                    // Example: "4-6-2" with a config version of 100 gives type 4*100+6 = 406. A
                    // sub level of 100 or more would reach into the next level's range.
                    int type = CityIdUtils.parseInt(split[0]) * configVersion + CityIdUtils.parseInt(split[1]);
                    builder.setType(type);
                    // The third part picks the strategy. For example, 3 stays 3, while 0 or 7
                    // becomes 1.
                    int level = CityIdUtils.parseInt(split[2]);
                    int strategy;
                    if (PatchProxy.isSupport(new Object[]{level}, this, changeQuickRedirect, false, "e8dc08c3f0bea16cfa728470ba65ee85", 4611686018427387904L)) {
                        strategy = ((Integer) PatchProxy.accessDispatch(new Object[]{level}, this, changeQuickRedirect, false, "e8dc08c3f0bea16cfa728470ba65ee85")).intValue();
                    } else if (level == 2) {
                        strategy = 2;
                    } else if (level == 3) {
                        strategy = 3;
                    } else if (level == 4) {
                        strategy = 4;
                    } else {
                        strategy = 1;
                    }
                    // The strategy is registered on the shared player, keyed by type, before the
                    // session is played below.
                    QcsSoundsPlayerHandler.getInstance().addPriorityStrategyByType(type, strategy, -3);
                }
                if (!TextUtils.isEmpty(ttsContent)) {
                    // Text is added after any raw sound that was added above.
                    builder.addText(2, ttsContent);
                }
                SoundSession session = builder.build();
                // Each reporting callback sends a stage code to PushStatistics ("4" on resume, "1"
                // on stop, "3" on complete, "0" on error). It also sends a result code from 1 to 4
                // to reportPlayResult.
                session.setCallback(new SoundEventListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onStart(SoundSession soundSession) {
                    }

                    @Override
                    public void onResume(SoundSession soundSession) {
                        if (PatchProxy.isSupport(new Object[]{soundSession}, this, changeQuickRedirect, false, "28b34ef3abe705cb43cd9d2ef2bbb63f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{soundSession}, this, changeQuickRedirect, false, "28b34ef3abe705cb43cd9d2ef2bbb63f");
                            return;
                        }
                        PushStatistics.reportEvent(commonPushMessage.extra.messageDataType, commonPushMessage.extraDataMessageId, "tts", "4");
                        reportPlayResult(soundSession, 1, commonPushMessage.extra.messageDataType);
                    }

                    @Override
                    public void onPause(SoundSession soundSession) {
                    }

                    @Override
                    public void onStop(SoundSession soundSession) {
                        if (PatchProxy.isSupport(new Object[]{soundSession}, this, changeQuickRedirect, false, "753a117142e3b709a231930176faf9b4", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{soundSession}, this, changeQuickRedirect, false, "753a117142e3b709a231930176faf9b4");
                            return;
                        }
                        PushStatistics.reportEvent(commonPushMessage.extra.messageDataType, commonPushMessage.extraDataMessageId, "tts", "1");
                        reportPlayResult(soundSession, 2, commonPushMessage.extra.messageDataType);
                    }

                    @Override
                    public void onComplete(SoundSession soundSession) {
                        if (PatchProxy.isSupport(new Object[]{soundSession}, this, changeQuickRedirect, false, "840a6f97a39773fbfcfb0d963d494bdc", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{soundSession}, this, changeQuickRedirect, false, "840a6f97a39773fbfcfb0d963d494bdc");
                            return;
                        }
                        PushStatistics.reportEvent(commonPushMessage.extra.messageDataType, commonPushMessage.extraDataMessageId, "tts", "3");
                        reportPlayResult(soundSession, 3, commonPushMessage.extra.messageDataType);
                    }

                    @Override
                    public void onError(SoundSession soundSession, String errorType, int errorCode, String errorMessage) {
                        if (PatchProxy.isSupport(new Object[]{soundSession, errorType, Integer.valueOf(errorCode), errorMessage}, this, changeQuickRedirect, false, "b88850b2193ab08a388ccbf384240838", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{soundSession, errorType, Integer.valueOf(errorCode), errorMessage}, this, changeQuickRedirect, false, "b88850b2193ab08a388ccbf384240838");
                            return;
                        }
                        PushStatistics.reportEvent(commonPushMessage.extra.messageDataType, commonPushMessage.extraDataMessageId, "tts", "0");
                        reportPlayResult(soundSession, 4, commonPushMessage.extra.messageDataType);
                    }

                    // Reports to GlobalSniffer only when the session's first queued item has type
                    // 1. Result 1 is reported as success "type_play_finish"; any other result is
                    // reported as an error, for example "type_play_error_2" from onStop. Any
                    // exception, such as get(0) on an empty queue, is logged instead of thrown.
                    private void reportPlayResult(SoundSession soundSession, int result, String messageDataType) {
                        if (PatchProxy.isSupport(new Object[]{soundSession, Integer.valueOf(result), messageDataType}, this, changeQuickRedirect, false, "12b61edd498111189570cd5fd9948c7d", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{soundSession, Integer.valueOf(result), messageDataType}, this, changeQuickRedirect, false, "12b61edd498111189570cd5fd9948c7d");
                            return;
                        }
                        try {
                            if (soundSession != null && soundSession.getQueue() != null && soundSession.getQueue().get(0).getType() == 1) {
                                if (result == 1) {
                                    GlobalSniffer.getInstance().reportSuccess("qcs_r", "push_tts_" + messageDataType, "type_play_finish");
                                    return;
                                }
                                GlobalSniffer.getInstance().reportError("qcs_r", "push_tts_" + messageDataType, "type_play_error_" + result);
                            }
                        } catch (Throwable th) {
                            Logger.error(TAG, "check error:" + th.getMessage());
                        }
                    }
                });
                // Submission is the last step. 1 is returned as soon as play() returns without
                // throwing, before any sound has finished.
                QcsSoundsPlayerHandler.getInstance().play(session);
                return 1;
            } catch (Exception e) {
                Logger.error(TAG, "play tts e:" + e.getMessage());
                return 0;
            }
        }
    }

    /**
     * Applies the same level-to-strategy mapping that getContent applies inline.
     */
    private int toStrategy(int level) {
        int strategy = 1;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(level)}, this, changeQuickRedirect, false, "e8dc08c3f0bea16cfa728470ba65ee85", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(level)}, this, changeQuickRedirect, false, "e8dc08c3f0bea16cfa728470ba65ee85")).intValue();
        }
        if (level == 2) {
            strategy = 2;
        } else if (level == 3) {
            strategy = 3;
        } else if (level == 4) {
            strategy = 4;
        }
        return strategy;
    }
}
