/*
 * Speaks text through a speech-synthesis engine as one SoundPlayer backend. init stores the
 * context and copies two model files from the app assets into a private directory on an IO thread,
 * with up to five retries. Then, on the main thread, it builds a NonBlockSynthesizer from the text
 * params (meta), the extra params (setting) and the priority mode. play hands the text to
 * speakText, which either speaks through that controller or creates the controller when none
 * exists. The engine reports synthesis and playback events back through the
 * SpeechSynthesizerListener methods, which update the indicator and the SoundListener.
 * setTextParams, and ideally setExtraParams, belong before init, because file preparation and
 * engine creation read them.
 */
package com.meituan.qcs.android.voice.tts;

import android.content.Context;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.meituan.qcs.android.voice.base.business.switchmeituan.ISwitchIndicator;
import com.meituan.qcs.android.voice.base.business.switchmeituan.DefaultSwitchIndicator;
import com.meituan.qcs.android.voice.base.player.PlayerExtraParams;
import com.meituan.qcs.android.voice.base.player.PlayerInitCallback;
import com.meituan.qcs.android.voice.base.player.PlayerTextParams;
import com.meituan.qcs.android.voice.base.player.PlayerUtils;
import com.meituan.qcs.android.voice.base.player.SoundPlayer;
import com.meituan.qcs.android.voice.base.sound.SoundInfo;
import com.meituan.qcs.android.voice.base.sound.SoundListener;
import com.meituan.qcs.android.voice.tts.control.NonBlockSynthesizer;
import com.meituan.qcs.android.voice.tts.control.SpeechInitConfig;
import com.meituan.qcs.android.voice.tts.control.SynthesizerBase;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Acts as its own SpeechSynthesizerListener: initEngine passes this instance into SpeechInitConfig
 * next to the engine parameters, and the listener methods below forward events to the indicator
 * and the SoundListener.
 */
public class BdTtsSoundsPlayer extends SoundPlayer implements SpeechSynthesizerListener {

    /**
     * Checked at the top of many methods: when PatchProxy.isSupport accepts the call, it goes to
     * PatchProxy.accessDispatch and the rest of that method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = "BdTtsSoundsPlayer";

    private static final String FEMALE_MODEL_FILE = "bd_etts_speech_female.dat";
    private static final String TEXT_MODEL_FILE = "bd_etts_text.dat";
    private static final String TTS_DIR = "tts";

    private Context context;
    /**
     * Set true by play (type 2 items) and resume, false by stop, pause, onSpeechFinish and
     * onError; isPlaying only returns it.
     */
    private boolean playing;
    private SoundListener soundCallback;
    /**
     * Last non-null item given to play; it is handed back in every SoundListener callback,
     * including error reports from speakText.
     */
    public SoundInfo soundInfo;
    /**
     * Text params from setTextParams: detail becomes the model directory suffix, and the three
     * texts go into SpeechInitConfig; initEngine refuses to run while this is null.
     */
    private TtsPayload meta;
    /**
     * Computed once in prepareFiles and then reused by buildParams for both model file paths.
     */
    private String resourceDir;
    /**
     * Priority from setPriority, default 3; read only when initEngine creates a controller, to
     * pick online-only or mixed mode.
     */
    private int mode;
    /**
     * Null until initEngine creates one; release and a failed initialization set it back to null,
     * which makes the next speakText call initEngine again.
     */
    private SynthesizerBase controller;
    /**
     * Extra params; when null, buildParams falls back to speaker "0", volume "8" and the default
     * mix mode.
     */
    private TtsConfig setting;
    /**
     * Starts as a DefaultSwitchIndicator and may be replaced in init; it receives every synthesis
     * and speech event.
     */
    private ISwitchIndicator indicator;
    private SpeechSynthesizer synthesizer;
    /**
     * Told about init failure from file preparation and about the controller's own init result.
     */
    private PlayerInitCallback playerCallback;

    public BdTtsSoundsPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "dc93d07a4fdec8e2468d38a03b81dd59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dc93d07a4fdec8e2468d38a03b81dd59");
            return;
        }
        mode = 3;
        // Giving the indicator a value here means the listener callbacks have one even when init
        // never replaces it.
        indicator = new DefaultSwitchIndicator();
    }

    @Override
    public final void init(Context context, PlayerInitCallback playerCallback) {
        if (PatchProxy.isSupport(new Object[]{context, playerCallback}, this, patchRedirect, false, "710b8078a21204e41ab9072bcb19bd46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, playerCallback}, this, patchRedirect, false, "710b8078a21204e41ab9072bcb19bd46");
            return;
        }
        // The context must be stored before the chain below starts, because prepareFiles reads it
        // on the IO thread for the files directory and the assets.
        this.context = context;
        this.playerCallback = playerCallback;
        // The service replaces the default indicator only when the locator is initialized and
        // returns an instance under the name "BdIndicator".
        if ((ServiceLocator.isInitialized()) && (ServiceLocator.getService(ISwitchIndicator.class, "BdIndicator") != null)) {
            indicator = ServiceLocator.getService(ISwitchIndicator.class, "BdIndicator");
        }
        // copy the model files off the main thread, then start the engine on the main thread
        Observable.<Void>create(subscriber -> prepareFilesAsync(this, playerCallback, subscriber))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).retry(5L)
                .doOnCompleted(new Action0() {
                    // Sits after observeOn, so this runs on the main thread once the copy
                    // completes. Because retry comes before it, an exception here, such as
                    // initEngine's IllegalStateException when no text params were set, is not
                    // retried; like the other errors reaching the subscriber, it ends in
                    // ignoreError.
                    @Override
                    public final void call() {
                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b0b69bf8da16d9d2ac86ac76e134c775", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b0b69bf8da16d9d2ac86ac76e134c775");
                            return;
                        }
                        startEngine(BdTtsSoundsPlayer.this);
                    }
                })
                .subscribe(BdTtsSoundsPlayer::ignoreVoid, BdTtsSoundsPlayer::ignoreError);
    }

    /**
     * Body of the Observable built in init. It runs prepareFiles, emits one null and completes,
     * which lets doOnCompleted start the engine. On an exception it signals onError, so retry(5)
     * subscribes again and reruns this method, and it reports code -1 to the callback when one was
     * given.
     */
    public static void prepareFilesAsync(final BdTtsSoundsPlayer bdTtsSoundsPlayer, PlayerInitCallback callback, Subscriber<? super Void> subscriber) {
        if (PatchProxy.isSupport(new Object[]{bdTtsSoundsPlayer, callback, subscriber}, null, patchRedirect, true, "1cc2b4a9da032279b8b5f4db2685f34d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bdTtsSoundsPlayer, callback, subscriber}, null, patchRedirect, true, "1cc2b4a9da032279b8b5f4db2685f34d");
            return;
        }
        try {
            bdTtsSoundsPlayer.prepareFiles();
            subscriber.onNext(null);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
            if (callback != null) {
                callback.onInitFailed(-1, "bd player init failed");
            }
        }
    }

    @Override
    public final void setPriority(int mode) {
        // Only stored; a controller that already exists keeps the mode it was built with until
        // release clears it.
        this.mode = mode;
    }

    @Override
    public final void setTextParams(PlayerTextParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, patchRedirect, false, "82f469a9f6c5ee07a05a008c393491c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, patchRedirect, false, "82f469a9f6c5ee07a05a008c393491c6");
            return;
        }
        // Only a TtsPayload is accepted; any other type, null included, throws
        // IllegalStateException.
        if (params instanceof TtsPayload) {
            meta = (TtsPayload) params;
        } else {
            throw new IllegalStateException("百度tts语音元数据格式有误");
        }
    }

    @Override
    public final void setExtraParams(PlayerExtraParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, patchRedirect, false, "57225da0856887b6819ef65c376a3fe0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, patchRedirect, false, "57225da0856887b6819ef65c376a3fe0");
            return;
        }
        // Only a TtsConfig is accepted; any other type, null included, throws
        // IllegalStateException.
        if (params instanceof TtsConfig) {
            setting = (TtsConfig) params;
        } else {
            throw new IllegalStateException("百度tts语音设置格式有误");
        }
    }

    @Override
    public final void play(SoundInfo soundInfo, SoundListener listener) {
        if (PatchProxy.isSupport(new Object[]{soundInfo, listener}, this, patchRedirect, false, "eff0451d6419490dab03347f43f9b439", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundInfo, listener}, this, patchRedirect, false, "eff0451d6419490dab03347f43f9b439");
            return;
        }
        // A null item is ignored, and neither state nor listener changes.
        if (soundInfo == null) {
            return;
        }
        this.soundInfo = soundInfo;
        // Only type 2 items are spoken. Other types replace soundInfo but start nothing and leave
        // playing unchanged. String.valueOf turns a null payload into the text "null".
        if (soundInfo.getType() == 2) {
            playing = true;
            soundCallback = listener;
            speakText(String.valueOf(soundInfo.getPayload()));
        }
    }

    @Override
    public final void stop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "358f647b2d5aeb12999f6c7503ef61a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "358f647b2d5aeb12999f6c7503ef61a2");
            return;
        }
        // The controller is kept, so a later play reuses it without initializing again.
        if (this.controller != null) {
            this.controller.stop();
        }
        playing = false;
    }

    @Override
    public final void pause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5655c86c0bca1b3f9fd70619812c8006", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5655c86c0bca1b3f9fd70619812c8006");
            return;
        }
        if (controller != null) {
            controller.pause();
        }
        playing = false;
    }

    @Override
    public final void resume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "162b05d1121614821d495b018722a736", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "162b05d1121614821d495b018722a736");
            return;
        }
        // playing is set before the controller check, so it reads true even when no controller
        // exists yet.
        playing = true;
        if (controller != null) {
            controller.resume();
        }
    }

    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "51884c2f2acb0308028e9feaf0aaa9ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "51884c2f2acb0308028e9feaf0aaa9ac");
            return;
        }
        // Dropping the reference after release makes the next speakText build and initialize a
        // fresh controller through initEngine.
        if (controller != null) {
            controller.release();
            controller = null;
        }
    }

    @Override
    public final boolean isPlaying() {
        return playing;
    }

    @Override
    public final String getName() {
        return TAG;
    }

    private void prepareFiles() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "60b147e67b25b3c289326d4107a70a42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "60b147e67b25b3c289326d4107a70a42");
            return;
        }
        // The suffix is appended with no separator: with detail "v2" the directory is
        // <filesDir>/qcsr/ttsv2, and without meta it is <filesDir>/qcsr/tts. Later changes to meta
        // do not move an already computed resourceDir.
        String tag = "";
        if (meta != null) {
            tag = meta.detail;
        }
        if (resourceDir == null) {
            resourceDir = context.getApplicationContext().getFilesDir()
                    .getAbsolutePath() + File.separator + "qcsr/" + TTS_DIR + tag;
        }
        File dir = new File(resourceDir);
        // Files are copied only when the directory exists or mkdirs creates it; if creation fails,
        // nothing is copied and no exception is raised.
        if (dir.exists() || dir.mkdirs()) {
            copyAsset(FEMALE_MODEL_FILE, resourceDir + "/" + FEMALE_MODEL_FILE);
            copyAsset(TEXT_MODEL_FILE, resourceDir + "/" + TEXT_MODEL_FILE);
        }
    }

    private void copyAsset(String assetPath, String targetPath) {
        if (PatchProxy.isSupport(new Object[]{assetPath, targetPath}, this, patchRedirect, false, "99dacda76dd15a5b8ada407f2da10e36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{assetPath, targetPath}, this, patchRedirect, false, "99dacda76dd15a5b8ada407f2da10e36");
            return;
        }
        File targetFile = new File(targetPath);
        InputStream is = null;
        FileOutputStream os = null;
        try {
            is = context.getResources().getAssets().open(assetPath);
            // available() stands for the asset size in the comparison below, which decides whether
            // an existing copy is kept.
            long length = is.available();
            // a copy whose size differs from the asset is replaced
            if (targetFile.exists() && targetFile.length() != length) {
                targetFile.delete();
            }
            if (!targetFile.exists()) {
                os = new FileOutputStream(targetPath);
                byte[] buffer = new byte[1024];
                int count;
                // Reads up to 1024 bytes at a time until read returns -1; a read of 0 bytes writes
                // nothing and the loop continues.
                while ((count = is.read(buffer, 0, 1024)) >= 0) {
                    os.write(buffer, 0, count);
                }
                os.flush();
            }
        } catch (Exception e) {
            Logger.trace(TAG, null, e);
        } finally {
            // The output is closed before the input; each close swallows its own IOException, so
            // one failing close does not stop the other.
            closeQuietly(os);
            closeQuietly(is);
        }
    }

    private void closeQuietly(Closeable resource) {
        if (PatchProxy.isSupport(new Object[]{resource}, this, patchRedirect, false, "cccad8f5b691dfbe822aeae59bdf44ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resource}, this, patchRedirect, false, "cccad8f5b691dfbe822aeae59bdf44ce");
            return;
        }
        if (resource != null) {
            try {
                resource.close();
            } catch (IOException ignored) {
                // ignore
            }
        }
    }

    private void initEngine() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "22cfb493b90eff1e27cb2021172f0f32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "22cfb493b90eff1e27cb2021172f0f32");
            return;
        }
        // The caller sees this exception: ignoreError on the init path, and the caller of play
        // when speakText triggers it.
        if (meta == null) {
            throw new IllegalStateException("tts语音没有设定元数据");
        }
        if (controller == null) {
            // Mode is ONLINE when PlayerUtils.isOnlineOnly accepts the priority; any other
            // priority uses MIX.
            TtsMode ttsMode = (PlayerUtils.isOnlineOnly(mode)) ? TtsMode.ONLINE : TtsMode.MIX;
            Map<String, String> params = buildParams();
            SpeechInitConfig config = new SpeechInitConfig(meta.primaryText,
                    meta.secondaryText, meta.tertiaryText, ttsMode, params, this);
            // From here on controller is non-null, so later speakText calls go to speak instead of
            // initEngine, unless onInitFailed clears it again.
            controller = new NonBlockSynthesizer(context);
            ((NonBlockSynthesizer) controller).init(
                    config, new PlayerInitCallback() {
                        @Override
                        public final void onInitSuccess() {
                            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "afdaf1b898ce388cd45ff680b808c0bc", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "afdaf1b898ce388cd45ff680b808c0bc");
                                return;
                            }
                            if (getPlayerCallback(BdTtsSoundsPlayer.this) != null) {
                                getPlayerCallback(BdTtsSoundsPlayer.this).onInitSuccess();
                            }
                        }

                        @Override
                        public final void onInitFailed(int code, String errMsg) {
                            if (PatchProxy.isSupport(new Object[]{code, errMsg}, this, patchRedirect, false, "428d3e5f54f589a5513bea3b2598e2be", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{code, errMsg}, this, patchRedirect, false, "428d3e5f54f589a5513bea3b2598e2be");
                                return;
                            }
                            // Clearing the controller on failure lets the next speakText call
                            // initEngine and try again.
                            controller = null;
                            if (getPlayerCallback(BdTtsSoundsPlayer.this) != null) {
                                getPlayerCallback(BdTtsSoundsPlayer.this).onInitFailed(code, errMsg);
                            }
                        }
                    });
        }
    }

    /**
     * Speed and pitch are fixed at "5", and the mix mode comes from setting.voice when present.
     * The two model paths point at the copies that prepareFiles writes into resourceDir.
     */
    public final Map<String, String> buildParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3269a6df1f1e8472362362b8633b5fd8", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3269a6df1f1e8472362362b8633b5fd8");
        }
        Map<String, String> params = new HashMap<>();
        params.put(SpeechSynthesizer.PARAM_SPEAKER, getSpeakerParam());
        params.put(SpeechSynthesizer.PARAM_VOLUME, getVolumeParam());
        params.put(SpeechSynthesizer.PARAM_SPEED, "5");
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");
        if (setting != null) {
            params.put(SpeechSynthesizer.PARAM_MIX_MODE, setting.voice);
        } else {
            params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        }
        params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, resourceDir + "/" + TEXT_MODEL_FILE);
        params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, resourceDir + "/" + FEMALE_MODEL_FILE);
        return params;
    }

    private String getSpeakerParam() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2120a02a92c3daa96e30aff3060978e4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2120a02a92c3daa96e30aff3060978e4");
        }
        if (setting != null) {
            // The speaker is setting.mode as a decimal string; without a setting it is "0".
            return String.valueOf(setting.mode);
        }
        return "0";
    }

    private String getVolumeParam() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b2ea9750e24ae821d40e70b1bc4d6ad9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b2ea9750e24ae821d40e70b1bc4d6ad9");
        }
        if (setting != null) {
            // scale the volume down to the 0..9 range
            int volume = setting.priority / 10;
            volume = volume < 10 ? volume : 9;
            volume = volume >= 0 ? volume : 0;
            return String.valueOf(volume);
        }
        return "8";
    }

    private void speakText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, "ed4c786a415fbabe91d9361f5f9ae22b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, "ed4c786a415fbabe91d9361f5f9ae22b");
            return;
        }
        // With no controller this call only creates one through initEngine; the text is not passed
        // on.
        if (controller == null) {
            initEngine();
        } else {
            // The id is the current time in milliseconds, so two calls in the same millisecond
            // share an id.
            String utteranceId = String.valueOf(System.currentTimeMillis());
            int result = controller.speak(text, utteranceId);
            // A negative result means the engine did not accept the text: the listener gets
            // onError with that code, the code is logged, and onStart is not sent. playing stays
            // true as play set it.
            if (result < 0) {
                if (soundCallback != null) {
                    soundCallback.onError(TAG, soundInfo, result, "speak error");
                }
                Logger.error(TAG, String.format(Locale.getDefault(), "error %d, please look up error code in doc or URL:https://ai.baidu.com/ai-doc/SPEECH/pk38y8d7h", result));
                return;
            }
            // indicator.onStart runs only when a listener is present.
            if (soundCallback != null) {
                soundCallback.onStart(soundInfo);
                indicator.onStart();
            }
        }
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        if (PatchProxy.isSupport(new Object[]{utteranceId}, this, patchRedirect, false, "d89e6a50b234f2124ac280e3ff785b3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{utteranceId}, this, patchRedirect, false, "d89e6a50b234f2124ac280e3ff785b3e");
            return;
        }
        indicator.onSynthesizeStart();
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
        if (PatchProxy.isSupport(new Object[]{utteranceId, audioData, progress}, this, patchRedirect, false, "cb1c4aa246b80fa9c1150b316e46a683", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{utteranceId, audioData, progress}, this, patchRedirect, false, "cb1c4aa246b80fa9c1150b316e46a683");
            return;
        }
        // Only the progress value reaches the indicator; the audio bytes are not used here.
        indicator.onSynthesizeDataArrived(progress);
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        if (PatchProxy.isSupport(new Object[]{utteranceId}, this, patchRedirect, false, "cd0e31850db40530182c3e2681d3302c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{utteranceId}, this, patchRedirect, false, "cd0e31850db40530182c3e2681d3302c");
            return;
        }
        indicator.onSynthesizeFinish();
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        if (PatchProxy.isSupport(new Object[]{utteranceId}, this, patchRedirect, false, "9532a0db6a1125255181818c8e145f07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{utteranceId}, this, patchRedirect, false, "9532a0db6a1125255181818c8e145f07");
            return;
        }
        indicator.onSpeechStart();
        if (soundCallback != null) {
            soundCallback.onPause(soundInfo);
        }
    }

    /**
     * Speech progress is ignored; only synthesis progress reaches the indicator.
     */
    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        if (PatchProxy.isSupport(new Object[]{utteranceId}, this, patchRedirect, false, "9f357d2ab2ebf7e6d1d9a2cb34ef26fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{utteranceId}, this, patchRedirect, false, "9f357d2ab2ebf7e6d1d9a2cb34ef26fd");
            return;
        }
        // playing is cleared before the listener is called, so isPlaying already returns false
        // inside that callback.
        indicator.onSpeechFinish();
        playing = false;
        if (soundCallback != null) {
            soundCallback.onResume(soundInfo);
        }
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        if (PatchProxy.isSupport(new Object[]{utteranceId, error}, this, patchRedirect, false, "8cc292e4d0a9dd8549a61c6bb504113c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{utteranceId, error}, this, patchRedirect, false, "8cc292e4d0a9dd8549a61c6bb504113c");
            return;
        }
        // The engine's error code and description are passed to the listener unchanged, after
        // playing has been cleared.
        playing = false;
        if (soundCallback != null) {
            soundCallback.onError(TAG, soundInfo, error.code, error.description);
        }
    }

    /**
     * Static bridge the init chain's Action0 uses to reach the private initEngine.
     */
    public static void startEngine(final BdTtsSoundsPlayer player) {
        player.initEngine();
    }

    /**
     * Used as the subscriber's error handler, so errors reaching it are dropped; RxJava 1 would
     * throw OnErrorNotImplementedException if subscribe had no error handler.
     */
    public static void ignoreError(final Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, patchRedirect, true, "bd19a88f59a86c8d42c0c69b9d447c97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, patchRedirect, true, "bd19a88f59a86c8d42c0c69b9d447c97");
        }
    }

    /**
     * onNext handler for the single null that prepareFilesAsync emits; it does nothing with it.
     */
    public static void ignoreVoid(final Void resource) {
        if (PatchProxy.isSupport(new Object[]{resource}, null, patchRedirect, true, "20d4817e0d32937fd5869843df3d3061", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resource}, null, patchRedirect, true, "20d4817e0d32937fd5869843df3d3061");
        }
    }

    /**
     * Reads the field at call time, so the init callback reports to the callback given to the
     * latest init.
     */
    public static PlayerInitCallback getPlayerCallback(final BdTtsSoundsPlayer player) {
        return player.playerCallback;
    }

    /**
     * Sets the controller to null and returns that null; the synthesizer argument is not read.
     */
    public static SynthesizerBase clearController(final BdTtsSoundsPlayer player, final SynthesizerBase synthesizer) {
        player.controller = null;
        return player.controller;
    }
}
