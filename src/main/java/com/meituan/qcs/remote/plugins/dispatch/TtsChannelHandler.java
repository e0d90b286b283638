/*
 * Bridges sound-playback requests arriving as named method calls with string maps onto the shared
 * QcsSoundsPlayerHandler player, then reports outcomes through each call's callback. Requests for
 * the playTTS and stopByPriorityTTS methods carry a "major-minor-strategy" priority string, which
 * is turned into a number and resolved through TtsPriorityFetcher into the session type the player
 * uses. Playback and completion requests attach a listener to the session, and that listener later
 * turns player events into the integer result codes below. The handler is built and added to
 * ServiceBridge by register(), and every method first offers its arguments to PatchProxy before
 * running its own body.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.SoundEventListener;
import com.meituan.qcs.android.voice.base.sound.SoundInfo;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.android.voice.base.strategy.SoundPlayStrategyUtil;
import com.meituan.qcs.android.voice.dynamic.TtsPriorityFetcher;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import xservicekit.handler.e;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class TtsChannelHandler implements xservicekit.handler.c_2<Object> {
    /**
     * Tag shared by both listener classes for their Logger.trace lines.
     */
    private static final String LOG_TAG = "Flutter-QcsrPageChannelService_Tts";
    /**
     * Read at the top of nearly every method: when PatchProxy.isSupport accepts the call's
     * arguments with this value, PatchProxy.accessDispatch runs instead and the method's own body
     * is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Weight of the major part in a "major-minor-strategy" priority string.
     */
    private static final int BUS_PRIORITY_SCALE = 100;
    /**
     * Result codes sent through the callback when a played session ends: finished 0, cancelled 1,
     * dumped 3, error 4. The bridge side must agree on these values.
     */
    private static final int CODE_FINISHED = 0;
    private static final int CODE_CANCELLED = 1;
    private static final int CODE_TEXT = 2;
    private static final int CODE_DUMPED = 3;
    private static final int CODE_ERROR = 4;
    /**
     * Maps an audioId from the request to the name of a raw resource, which is resolved to an id
     * at play time through getIdentifier with type "raw" and the app package. An id not in the
     * map, such as "audio007", yields null, and the playTTS and playAudio branches of the
     * dispatcher then skip the clip.
     */
    private static final Map<String, String> AUDIO_RES_NAMES = new HashMap();

    static {
        AUDIO_RES_NAMES.put("audio001", "cancel_order");
        AUDIO_RES_NAMES.put("audio002", "im_quick_reply");
        AUDIO_RES_NAMES.put("audio003", "boom_assign_order");
        AUDIO_RES_NAMES.put("audio004", "boom_grab_order");
        AUDIO_RES_NAMES.put("audio005", "");
        AUDIO_RES_NAMES.put("audio006", "money");
        AUDIO_RES_NAMES.put("audio008", "navi_camera");
        AUDIO_RES_NAMES.put("audio009", "navi_edog_dingdong");
        AUDIO_RES_NAMES.put("audio010", "navi_autoreroute");
        AUDIO_RES_NAMES.put("audio011", "navi_warning");
    }

    @Override
    public final List<String> b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5523c933ab83ba32511ad8c6df1b6d51", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5523c933ab83ba32511ad8c6df1b6d51");
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add("playTTS");
        arrayList.add("stopCurrentTTS");
        arrayList.add("stopByPriorityTTS");
        arrayList.add("getCurrentTTSPriority");
        arrayList.add("getCurrentTTSCompletion");
        arrayList.add("playAudio");
        return arrayList;
    }

    @Override
    public final boolean a(String method, Map map, e<Object> callback) {
        Object[] objArr = {method, map, callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d6049d872ba601169907e16ce5ee4818", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d6049d872ba601169907e16ce5ee4818")).booleanValue();
        }
        // Each branch repeats the body of the private method of the same purpose below, guarded by
        // that method's own PatchProxy key.
        if ("playTTS".equalsIgnoreCase(method)) {
            String text = (String) map.get("text");
            String busId = (String) map.get("busId");
            String audioId = (String) map.get("audioId");
            String priority = (String) map.get("priority");
            Object[] objArr2 = {busId, priority, text, audioId, callback};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "96fc1bdf94386d79f049786585509650", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "96fc1bdf94386d79f049786585509650");
            } else {
                SoundSession.Builder builder = new SoundSession.Builder();
                Context context = AppContextHolder.appContext;
                // Both a blank id and an id with no map entry fall to the log line, and the
                // session is then built without a clip.
                if (!isBlank(audioId) && AUDIO_RES_NAMES.get(audioId) != null) {
                    builder.addRawRes(context.getResources().getIdentifier(AUDIO_RES_NAMES.get(audioId), "raw", context.getPackageName()));
                } else {
                    Carrier.logEvent("playTTS", "audioId", "audioId \u5185\u5bb9\u4e3a\u7a7a!");
                }
                // With no usable priority, callback.a receives null and nothing is played; the
                // builder, even if it already holds a clip, is dropped.
                if (isBlank(priority)) {
                    Carrier.logEvent("playTTS", "priorityStr", "priorityStr \u4e3a\u7a7a!");
                    callback.a(null);
                } else if (!Pattern.compile("[0-9]+-[0-9]+-[0-9]+").matcher(priority).matches()) {
                    callback.a(null);
                    Carrier.logEvent("playTTS", "priorityStr", "priorityStr\u683c\u5f0f \u4e0d\u5339\u914d!");
                } else {
                    // priority is "major-minor-strategy"; major and minor form the sound type
                    String[] split = priority.split("-");
                    // The regex allows digits only with exactly two hyphens, so after a match the
                    // split always yields three parts.
                    if (split.length == 3) {
                        // Example: "3-5-2" gives 3 * 100 + 5 = 305, which is then resolved per
                        // busId. A minor of 100 or more carries into the major: "1-150-0" and
                        // "2-50-0" both give 250.
                        int busPriority = (CityIdUtils.parseInt(split[0]) * BUS_PRIORITY_SCALE) + CityIdUtils.parseInt(split[1]);
                        builder.type = TtsPriorityFetcher.getInstance().queryPriority(busId, busPriority);
                        // The third number, here 2, is registered as the strategy for the resolved
                        // type before the session is played.
                        QcsSoundsPlayerHandler.getInstance().addPriorityStrategyByType(builder.type, CityIdUtils.parseInt(split[2]), -3);
                    }
                    // A blank text only logs; the session is still built and played, holding the
                    // clip alone or nothing.
                    if (!isBlank(text)) {
                        builder.addText(2, text);
                    } else {
                        Carrier.logEvent("playTTS", "ttsContent", "ttsContent \u5185\u5bb9\u4e3a\u7a7a!");
                    }
                    // The listener holds the callback until the session ends, so no value reaches
                    // callback.a from this branch itself.
                    QcsSoundsPlayerHandler.getInstance().play(builder.build(), new QcsrSoundEventListener(callback));
                }
            }
        } else if ("stopByPriorityTTS".equalsIgnoreCase(method)) {
            String busId = (String) map.get("busId");
            String priority = (String) map.get("priority");
            Object[] objArr3 = {busId, priority, callback};
            ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "29e259646500e55760b599603e1bca67", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "29e259646500e55760b599603e1bca67");
            } else {
                if (!isBlank(priority) && Pattern.compile("[0-9]+-[0-9]+-[0-9]+").matcher(priority).matches()) {
                    String[] split = priority.split("-");
                    if (split.length == 3) {
                        int busPriority = (CityIdUtils.parseInt(split[0]) * BUS_PRIORITY_SCALE) + CityIdUtils.parseInt(split[1]);
                        int accuratePriority = TtsPriorityFetcher.getInstance().queryPriority(busId, busPriority);
                        QcsSoundsPlayerHandler.getInstance().stopCurrentPlayByAccuratePriority(accuratePriority);
                        QcsSoundsPlayerHandler.getInstance().removeInQueueByAccuratePriority(accuratePriority);
                    }
                }
                callback.a(null);
            }
        } else if ("stopCurrentTTS".equalsIgnoreCase(method)) {
            Object[] objArr4 = {callback};
            ChangeQuickRedirect changeQuickRedirect4 = patchRedirect;
            if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "4766a7018e8c33dfbe68dc514baba055", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "4766a7018e8c33dfbe68dc514baba055");
            } else {
                QcsSoundsPlayerHandler.getInstance().stopCurrent();
                callback.a(null);
            }
        } else if ("getCurrentTTSPriority".equalsIgnoreCase(method)) {
            Object[] objArr5 = {callback};
            ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
            if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect5, false, "37036df97d2ef9bb56194c281dccd4bc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect5, false, "37036df97d2ef9bb56194c281dccd4bc");
            } else {
                SoundSession currentPlay = QcsSoundsPlayerHandler.getInstance().getCurrentPlay();
                if (currentPlay == null) {
                    callback.a(null);
                } else {
                    int type = currentPlay.type;
                    int queryStrategy = SoundPlayStrategyUtil.queryStrategy(type, type);
                    // Example: type 305 with strategy 2 gives "3-5-2". The string is built from
                    // the session type, so it equals the one sent to playTTS only when
                    // queryPriority returned the encoded value unchanged.
                    callback.a((type / BUS_PRIORITY_SCALE) + "-" + (type % BUS_PRIORITY_SCALE) + "-" + queryStrategy);
                }
            }
        } else if ("getCurrentTTSCompletion".equalsIgnoreCase(method)) {
            Object[] objArr6 = {callback};
            ChangeQuickRedirect changeQuickRedirect6 = patchRedirect;
            if (PatchProxy.isSupport(objArr6, this, changeQuickRedirect6, false, "5ffc06c7bb8c1f8e5454d1c251c44507", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr6, this, changeQuickRedirect6, false, "5ffc06c7bb8c1f8e5454d1c251c44507");
            } else {
                SoundSession currentPlay = QcsSoundsPlayerHandler.getInstance().getCurrentPlay();
                if (currentPlay == null) {
                    callback.a(null);
                } else {
                    // Overwrites the session's callback field, so a listener set there earlier,
                    // such as the one from the playTTS call that started it, no longer occupies
                    // that field.
                    currentPlay.callback = new CompletionSoundEventListener(callback);
                }
            }
        } else if ("playAudio".equalsIgnoreCase(method)) {
            String audioId = (String) map.get("audioId");
            Object[] objArr7 = {audioId, callback};
            ChangeQuickRedirect changeQuickRedirect7 = patchRedirect;
            if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect7, false, "00cec73e1a9cc93bafaf7f1f5729f986", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect7, false, "00cec73e1a9cc93bafaf7f1f5729f986");
            } else {
                Context context = AppContextHolder.appContext;
                // A missing map entry gives identifier 0, which the next check treats as nothing
                // to play.
                int identifier = AUDIO_RES_NAMES.get(audioId) == null ? 0 : context.getResources().getIdentifier(AUDIO_RES_NAMES.get(audioId), "raw", context.getPackageName());
                if (identifier != 0) {
                    QcsSoundsPlayerHandler.getInstance().playDirectByType(1, new SoundInfo(1, Integer.valueOf(identifier)));
                }
                callback.a(null);
            }
        }
        return true;
    }

    /**
     * Same steps as the playAudio branch of the dispatcher, except that the map lookup goes
     * straight to getIdentifier with no null check first.
     */
    private void playAudio(String audioId, e<Object> callback) {
        Object[] objArr = {audioId, callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00cec73e1a9cc93bafaf7f1f5729f986", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00cec73e1a9cc93bafaf7f1f5729f986");
            return;
        }
        Context context = AppContextHolder.appContext;
        int identifier = context.getResources().getIdentifier(AUDIO_RES_NAMES.get(audioId), "raw", context.getPackageName());
        if (identifier != 0) {
            QcsSoundsPlayerHandler.getInstance().playDirectByType(1, new SoundInfo(1, Integer.valueOf(identifier)));
        }
        callback.a(null);
    }

    /**
     * Same flow as the playTTS branch of the dispatcher written with early returns; here audioId
     * is only checked for being blank, not for having a map entry.
     */
    private void playTts(String busId, String priority, String text, String audioId, e<Object> callback) {
        Object[] objArr = {busId, priority, text, audioId, callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96fc1bdf94386d79f049786585509650", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "96fc1bdf94386d79f049786585509650");
            return;
        }
        SoundSession.Builder builder = new SoundSession.Builder();
        Context context = AppContextHolder.appContext;
        if (!isBlank(audioId)) {
            builder.addRawRes(context.getResources().getIdentifier(AUDIO_RES_NAMES.get(audioId), "raw", context.getPackageName()));
        } else {
            Carrier.logEvent("playTTS", "audioId", "audioId \u5185\u5bb9\u4e3a\u7a7a!");
        }
        if (isBlank(priority)) {
            Carrier.logEvent("playTTS", "priorityStr", "priorityStr \u4e3a\u7a7a!");
            callback.a(null);
            return;
        }
        if (!Pattern.compile("[0-9]+-[0-9]+-[0-9]+").matcher(priority).matches()) {
            callback.a(null);
            Carrier.logEvent("playTTS", "priorityStr", "priorityStr\u683c\u5f0f \u4e0d\u5339\u914d!");
            return;
        }
        String[] split = priority.split("-");
        if (split.length == 3) {
            int busPriority = (CityIdUtils.parseInt(split[0]) * BUS_PRIORITY_SCALE) + CityIdUtils.parseInt(split[1]);
            builder.type = TtsPriorityFetcher.getInstance().queryPriority(busId, busPriority);
            QcsSoundsPlayerHandler.getInstance().addPriorityStrategyByType(builder.type, CityIdUtils.parseInt(split[2]), -3);
        }
        if (!isBlank(text)) {
            builder.addText(2, text);
        } else {
            Carrier.logEvent("playTTS", "ttsContent", "ttsContent \u5185\u5bb9\u4e3a\u7a7a!");
        }
        QcsSoundsPlayerHandler.getInstance().play(builder.build(), new QcsrSoundEventListener(callback));
    }

    /**
     * Same flow as the stopByPriorityTTS branch: a blank or malformed priority skips the stop and
     * only passes null to callback.a.
     */
    private void stopByPriority(String busId, String priority, e<Object> callback) {
        Object[] objArr = {busId, priority, callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "29e259646500e55760b599603e1bca67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "29e259646500e55760b599603e1bca67");
            return;
        }
        if (isBlank(priority)) {
            callback.a(null);
            return;
        }
        if (!Pattern.compile("[0-9]+-[0-9]+-[0-9]+").matcher(priority).matches()) {
            callback.a(null);
            return;
        }
        String[] split = priority.split("-");
        if (split.length == 3) {
            int busPriority = (CityIdUtils.parseInt(split[0]) * BUS_PRIORITY_SCALE) + CityIdUtils.parseInt(split[1]);
            int accuratePriority = TtsPriorityFetcher.getInstance().queryPriority(busId, busPriority);
            QcsSoundsPlayerHandler.getInstance().stopCurrentPlayByAccuratePriority(accuratePriority);
            QcsSoundsPlayerHandler.getInstance().removeInQueueByAccuratePriority(accuratePriority);
        }
        callback.a(null);
    }

    /**
     * Same as the stopCurrentTTS branch: stop the current sound, then null to callback.a.
     */
    private void stopCurrent(e<Object> callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4766a7018e8c33dfbe68dc514baba055", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4766a7018e8c33dfbe68dc514baba055");
            return;
        }
        QcsSoundsPlayerHandler.getInstance().stopCurrent();
        callback.a(null);
    }

    /**
     * Same as the getCurrentTTSPriority branch: null when idle, otherwise major, minor and
     * strategy rebuilt from the session type.
     */
    private void getCurrentPriority(e<Object> callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "37036df97d2ef9bb56194c281dccd4bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "37036df97d2ef9bb56194c281dccd4bc");
            return;
        }
        SoundSession currentPlay = QcsSoundsPlayerHandler.getInstance().getCurrentPlay();
        if (currentPlay == null) {
            callback.a(null);
            return;
        }
        int type = currentPlay.type;
        int queryStrategy = SoundPlayStrategyUtil.queryStrategy(type, type);
        callback.a((type / BUS_PRIORITY_SCALE) + "-" + (type % BUS_PRIORITY_SCALE) + "-" + queryStrategy);
    }

    /**
     * Same as the getCurrentTTSCompletion branch: only the idle case calls callback.a here;
     * otherwise a listener is placed on the playing session.
     */
    private void getCurrentCompletion(e<Object> callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5ffc06c7bb8c1f8e5454d1c251c44507", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5ffc06c7bb8c1f8e5454d1c251c44507");
            return;
        }
        SoundSession currentPlay = QcsSoundsPlayerHandler.getInstance().getCurrentPlay();
        if (currentPlay == null) {
            callback.a(null);
            return;
        }
        currentPlay.callback = new CompletionSoundEventListener(callback);
    }

    @Override
    public final String c() {
        return "QcsrService";
    }

    @Override
    public final Object a() {
        return null;
    }

    @Override
    public final void a(Object arg) {
    }

    /**
     * Builds a new handler and adds it to ServiceBridge; each call adds another instance.
     */
    public static void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "14ac9d58829a2eef27e06d422749f7b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "14ac9d58829a2eef27e06d422749f7b1");
        } else {
            ServiceBridge.getInstance().addHandler(new TtsChannelHandler());
        }
    }

    /**
     * True for null, for "" and for whitespace only, such as "  "; false for " a ".
     */
    public static boolean isBlank(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "41985d91b4d217bdc949a6e3dae69847", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "41985d91b4d217bdc949a6e3dae69847")).booleanValue();
        }
        // Trimming first is what makes whitespace-only strings count as blank.
        return str == null || TextUtils.isEmpty(str.trim());
    }

    /**
     * Listener given to the player by playTTS. Of the player events, onError, onResume, onStop and
     * onPause each map to one result code, and the finished flag lets only the first of them reach
     * the callback. onStart and onComplete send nothing.
     */
    public static final class QcsrSoundEventListener implements SoundEventListener {
        public static ChangeQuickRedirect patchRedirect;
        private e<Object> callback;
        // the callback is answered only once
        private boolean finished;

        public QcsrSoundEventListener(e<Object> callback) {
            this.callback = callback;
            this.finished = false;
        }

        /**
         * No code is sent on start.
         */
        @Override
        public final void onStart(SoundSession soundSession) {
        }

        /**
         * No code is sent here; the finished code comes from onResume instead.
         */
        @Override
        public final void onComplete(SoundSession soundSession) {
        }

        @Override
        public final void onError(SoundSession soundSession, String player, int code, String errorMsg) {
            Object[] objArr = {soundSession, player, Integer.valueOf(code), errorMsg};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bce65f5727d00ec6f365e5a423902373", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bce65f5727d00ec6f365e5a423902373");
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("onPlayError: ");
            sb.append(soundSession != null ? Integer.valueOf(soundSession.type) : "");
            Logger.trace(TtsChannelHandler.LOG_TAG, sb.toString());
            // The flag is set before the callback call, so a later event on this listener sends
            // nothing.
            if (!this.finished) {
                this.finished = true;
                this.callback.a(CODE_ERROR);
            }
        }

        @Override
        public final void onResume(SoundSession soundSession) {
            Object[] objArr = {soundSession};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "43b94beddadc8672a5500239c33d892c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "43b94beddadc8672a5500239c33d892c");
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("onTotalPlayFinish: ");
            sb.append(soundSession != null ? Integer.valueOf(soundSession.type) : "");
            Logger.trace(TtsChannelHandler.LOG_TAG, sb.toString());
            if (!this.finished) {
                this.finished = true;
                this.callback.a(CODE_FINISHED);
            }
        }

        @Override
        public final void onStop(SoundSession soundSession) {
            Object[] objArr = {soundSession};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b42f26c3ea15cfe8296ee850023d1b13", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b42f26c3ea15cfe8296ee850023d1b13");
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("onPlayCancel: ");
            sb.append(soundSession != null ? Integer.valueOf(soundSession.type) : "");
            Logger.trace(TtsChannelHandler.LOG_TAG, sb.toString());
            if (!this.finished) {
                this.finished = true;
                this.callback.a(CODE_CANCELLED);
            }
        }

        @Override
        public final void onPause(SoundSession soundSession) {
            Object[] objArr = {soundSession};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "37908f3a3edc6216b7f18f015714379c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "37908f3a3edc6216b7f18f015714379c");
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("onPlayDumped: ");
            sb.append(soundSession != null ? Integer.valueOf(soundSession.type) : "");
            Logger.trace(TtsChannelHandler.LOG_TAG, sb.toString());
            if (!this.finished) {
                this.finished = true;
                this.callback.a(CODE_DUMPED);
            }
        }
    }

    /**
     * Listener that getCurrentTTSCompletion places on the playing session. It maps events to codes
     * exactly as QcsrSoundEventListener does: onError gives CODE_ERROR, onResume CODE_FINISHED,
     * onStop CODE_CANCELLED and onPause CODE_DUMPED. Only its PatchProxy keys differ.
     */
    public static final class CompletionSoundEventListener implements SoundEventListener {
        public static ChangeQuickRedirect patchRedirect;
        private e<Object> callback;
        // the callback is answered only once
        private boolean finished;

        public CompletionSoundEventListener(e<Object> callback) {
            this.callback = callback;
            this.finished = false;
        }

        /**
         * Neither start nor the onComplete event sends a code.
         */
        @Override
        public final void onStart(SoundSession soundSession) {
        }

        @Override
        public final void onComplete(SoundSession soundSession) {
        }

        @Override
        public final void onError(SoundSession soundSession, String player, int code, String errorMsg) {
            Object[] objArr = {soundSession, player, Integer.valueOf(code), errorMsg};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba0cc3d0fbd3347ecdc82fd09e72594c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba0cc3d0fbd3347ecdc82fd09e72594c");
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("onPlayError: ");
            sb.append(soundSession != null ? Integer.valueOf(soundSession.type) : "");
            Logger.trace(TtsChannelHandler.LOG_TAG, sb.toString());
            // Only the first of the four reporting events reaches the callback; the rest just log.
            if (!this.finished) {
                this.finished = true;
                this.callback.a(CODE_ERROR);
            }
        }

        @Override
        public final void onResume(SoundSession soundSession) {
            Object[] objArr = {soundSession};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d419ea48070c0b0aa5931de8f746e210", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d419ea48070c0b0aa5931de8f746e210");
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("onTotalPlayFinish: ");
            sb.append(soundSession != null ? Integer.valueOf(soundSession.type) : "");
            Logger.trace(TtsChannelHandler.LOG_TAG, sb.toString());
            if (!this.finished) {
                this.finished = true;
                this.callback.a(CODE_FINISHED);
            }
        }

        @Override
        public final void onStop(SoundSession soundSession) {
            Object[] objArr = {soundSession};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1e3d0003462f86b71e333c6b6acb127d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1e3d0003462f86b71e333c6b6acb127d");
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("onPlayCancel: ");
            sb.append(soundSession != null ? Integer.valueOf(soundSession.type) : "");
            Logger.trace(TtsChannelHandler.LOG_TAG, sb.toString());
            if (!this.finished) {
                this.finished = true;
                this.callback.a(CODE_CANCELLED);
            }
        }

        @Override
        public final void onPause(SoundSession soundSession) {
            Object[] objArr = {soundSession};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d825d39bca031d57aa994fb5e74d2ec", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d825d39bca031d57aa994fb5e74d2ec");
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("onPlayDumped: ");
            sb.append(soundSession != null ? Integer.valueOf(soundSession.type) : "");
            Logger.trace(TtsChannelHandler.LOG_TAG, sb.toString());
            if (!this.finished) {
                this.finished = true;
                this.callback.a(CODE_DUMPED);
            }
        }
    }
}
