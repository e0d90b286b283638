/*
 * Acts as the single entry point for publishing recorded audio over RTMP. It wires an
 * RtmpPublisher (sessionManager), an RtmpAudioPublisher (recorder) and a FocusController together,
 * and funnels the publisher's status and publish callbacks into one external PublishEventListener.
 * A typical run is: init with a Context, then optional applyConfig/setMediaConfig, then
 * startPublish, which stores the URL and starts the focus controller. Later an onStop callback
 * hands that stored URL to sessionManager.changeUrl, and release tears the parts down. Most
 * methods first ask PatchProxy.isSupport and, when it answers true, hand the call to
 * accessDispatch instead of running their own body.
 */
package com.meituan.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.audio.AudioConfig;
import com.meituan.rtmp.audio.AudioConfig2;
import com.meituan.rtmp.audio.AudioRecorder;
import com.meituan.rtmp.audio.PcmRecorder;
import com.meituan.rtmp.file.FileCallback;
import com.meituan.rtmp.file.VoiceStorageUtils;
import com.meituan.rtmp.focus.AudioFocusManager;
import com.meituan.rtmp.focus.AudioFocusManager2;
import com.meituan.rtmp.focus.FocusController;
import com.meituan.rtmp.queue.QueueListener;
import com.meituan.rtmp.report.ReportListener;
import com.meituan.rtmp.report.RtmpEventReporter;
import com.meituan.rtmp.utils.CategoryLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

/**
 * The class implements the three callback interfaces so that the publisher and recorder can report
 * back to this object, which then relays to eventListener or acts on the session.
 */
public final class VoiceEngine implements EventCallback, StatusListener, PublishEventListener {
    /**
     * Passed to the PatchProxy.isSupport check at the top of most methods here. A method's local
     * body runs only when that check returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the constructor and never reassigned. Its statusListener and publishListener
     * both point back to this engine.
     */
    public RtmpPublisher sessionManager;

    /**
     * Kept from init so that applyConfig can initialize a replacement focus controller with the
     * same ReadyCheck.
     */
    public ReadyCheck callback;
    public RtmpAudioPublisher recorder;
    /**
     * Starts as an AudioFocusManager2. applyConfig may replace it once with an AudioFocusManager
     * when the PCM recorder is chosen.
     */
    public FocusController focusController;
    /**
     * Set only by doStartPublish, and read in onStop to re-point the session. It stays null until
     * a publish with a non-empty URL has been started.
     */
    private String streamUrl;
    /**
     * Application context, so the singleton does not keep an Activity alive. It stays null until
     * init receives a non-null Context.
     */
    public Context appContext;
    public QualityConfig mediaConfig;
    public String storageDir;
    /**
     * The single outward sink for events. Every forwarding method drops the event when this is
     * null.
     */
    public PublishEventListener eventListener;
    public ReportListener reporter;
    /**
     * Becomes true on the first applyConfig call, whatever that call contains. From then on the
     * PCM recorder swap can no longer happen.
     */
    public boolean initialized;

    /**
     * The order matters: the publisher's listeners are attached before the recorder is linked to
     * it, and the focus controller is built only after the recorder is fully configured. Only then
     * is the controller registered as the audio session's focus listener.
     */
    private VoiceEngine() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9fe0756c5e2877c51d27cc0ce3f8d27f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9fe0756c5e2877c51d27cc0ce3f8d27f");
            return;
        }
        this.initialized = false;
        this.sessionManager = new RtmpPublisher();
        this.recorder = new RtmpAudioPublisher();
        // Registering this engine for both kinds of publisher callback lets onStatusChange and
        // onPublishEvent relay them to eventListener.
        this.sessionManager.statusListener = this;
        this.sessionManager.publishListener = this;
        // Links the recorder to the publisher instance that will send its output.
        this.recorder.setConfig(this.sessionManager);
        this.recorder.setAudioListener(this);
        DebugLogger.writeLog("XVoice:init recorder:" + this.recorder.toString());
        // The focus controller wraps the same recorder. The block below registers it on the
        // recorder's audio session, unless a patch handles that call.
        this.focusController = new AudioFocusManager2(this.recorder);
        RtmpAudioPublisher rtmpAudioPublisher = this.recorder;
        FocusController focusController = this.focusController;
        Object[] objArr2 = {focusController};
        ChangeQuickRedirect changeQuickRedirect2 = RtmpAudioPublisher.quickRedirect;
        if (PatchProxy.isSupport(objArr2, rtmpAudioPublisher, changeQuickRedirect2, false, "33ca04e8270d7f8a616c90f020dde4af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, rtmpAudioPublisher, changeQuickRedirect2, false, "33ca04e8270d7f8a616c90f020dde4af");
        } else {
            rtmpAudioPublisher.audioSession.setFocusListener(focusController);
        }
    }

    /**
     * Lazy holder: INSTANCE is built when the JVM first initializes this nested class, which
     * happens on the first getInstance call. Class initialization guarantees that the constructor
     * runs once, even under concurrent first calls.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static VoiceEngine INSTANCE = new VoiceEngine();

        public InstanceHolder() {
        }

        public static VoiceEngine getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns the holder's instance unless a patch supplies the result.
     */
    public static VoiceEngine getInstance() {
        Object[] objArr = new Object[0];
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f1dd5152d50b363c223dcb0311bb328c", 4611686018427387904L) ? (VoiceEngine) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f1dd5152d50b363c223dcb0311bb328c") : InstanceHolder.getInstance();
    }

    @Override
    public final void onStart() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f55fe92dc291ad3b5949b9e74312cd0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f55fe92dc291ad3b5949b9e74312cd0b");
        } else if (this.eventListener != null) {
            this.eventListener.onPublishEvent(4002, "");
        }
    }

    @Override
    public final void invoke() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "74784e01f9847376f5cca9ad2020e5ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "74784e01f9847376f5cca9ad2020e5ba");
            return;
        }
        RtmpAudioPublisher rtmpAudioPublisher = this.recorder;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = RtmpAudioPublisher.quickRedirect;
        if (PatchProxy.isSupport(objArr2, rtmpAudioPublisher, changeQuickRedirect2, false, "0eed032550cb22e3c1d2434c64138cc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, rtmpAudioPublisher, changeQuickRedirect2, false, "0eed032550cb22e3c1d2434c64138cc7");
        } else if (rtmpAudioPublisher.fileSink != null) {
            rtmpAudioPublisher.fileSink.onStart();
        }
    }

    @Override
    public final void onStop() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "72cf3bb2caa29631e2b0a6c39c05c07d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "72cf3bb2caa29631e2b0a6c39c05c07d");
            return;
        }
        if (this.eventListener != null) {
            this.eventListener.onPublishEvent(4001, "");
        }
        // Each link in the recorder → audioSession → audioSource chain may be null. In that case
        // the report is skipped, but the event and the URL change still happen.
        if (!(this.recorder == null || this.recorder.audioSession == null || this.recorder.audioSession.audioSource == null)) {
            int channelCount = this.recorder.audioSession.audioSource.getChannelCount();
            Object[] objArr2 = {Integer.valueOf(channelCount)};
            ChangeQuickRedirect changeQuickRedirect2 = PublishLogger.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "e01f240bd2864ba92e722f5463511252", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "e01f240bd2864ba92e722f5463511252");
            } else {
                // The log line reads the static PublishLogger.streamId that setSessionId assigned.
                CategoryLog.logAudio("start Success, streamId : " + PublishLogger.streamId);
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("tag", "start_record_success_every");
                hashMap.put("recodeSource", Integer.valueOf(channelCount));
                LiveAudioReporter.reportVoiceTime(hashMap);
            }
        }
        // streamUrl is still null here if no publish with a non-empty URL has started.
        // setStreamName does not update this field, so this always uses the URL from the last
        // doStartPublish.
        this.sessionManager.changeUrl(this.streamUrl);
    }

    @Override
    public final void onStatusChange(int state, String desc) {
        Object[] objArr = {Integer.valueOf(state), desc};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "052fb4e43ca5a678e82f1a4d2c5a10a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "052fb4e43ca5a678e82f1a4d2c5a10a8");
            return;
        }
        if (this.eventListener != null) {
            this.eventListener.onPublishEvent(state, desc);
        }
    }

    @Override
    public final void onPublishEvent(int event, String desc) {
        Object[] objArr = {Integer.valueOf(event), desc};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a446f9ebeaeea23b69fb7f426d75d48f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a446f9ebeaeea23b69fb7f426d75d48f");
            return;
        }
        if (this.eventListener != null) {
            this.eventListener.onPublishEvent(event, desc);
        }
    }

    /**
     * A null context leaves appContext at its previous value, which is null on a first call. In
     * that case the storage directory and cache path are not set, yet the focus controller is
     * still initialized, with the null context.
     */
    public final void init(Context context, ReadyCheck readyCheck) {
        Object[] objArr = {context, readyCheck};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7bbe1f9c589713872137054b23b860e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7bbe1f9c589713872137054b23b860e6");
            return;
        }
        if (context != null) {
            this.appContext = context.getApplicationContext();
        }
        if (this.appContext != null) {
            this.storageDir = VoiceStorageUtils.getVoiceDir(this.appContext);
            RtmpAudioPublisher rtmpAudioPublisher = this.recorder;
            String cachePath = this.storageDir;
            // Hands the voice directory to the recorder's disk cache, if the recorder has one.
            Object[] objArr2 = {cachePath};
            ChangeQuickRedirect changeQuickRedirect2 = RtmpAudioPublisher.quickRedirect;
            if (PatchProxy.isSupport(objArr2, rtmpAudioPublisher, changeQuickRedirect2, false, "ccf179a38843e121aaa016568915a459", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, rtmpAudioPublisher, changeQuickRedirect2, false, "ccf179a38843e121aaa016568915a459");
            } else if (rtmpAudioPublisher.diskCache != null) {
                rtmpAudioPublisher.diskCache.setCachePath(cachePath);
            }
        }
        this.callback = readyCheck;
        // Must run before applyConfig swaps controllers, because the replacement is initialized
        // from appContext and callback as stored here.
        this.focusController.initialize(this.appContext, readyCheck);
    }

    /**
     * Publishes with a null AudioConfig, which setAudioConfig replaces with
     * AudioConfig.getDefault().
     */
    public final void startPublish(String streamId, String url) {
        Object[] objArr = {streamId, url};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01b1b7e5fb72e26f01554f1bed65734c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01b1b7e5fb72e26f01554f1bed65734c");
        } else {
            doStartPublish(streamId, url, null);
        }
    }

    public final void startPublish(String streamId, String url, AudioConfig audioConfig) {
        Object[] objArr = {streamId, url, audioConfig};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "306cbb74d621a2a66efb6aee41bc1dd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "306cbb74d621a2a66efb6aee41bc1dd7");
        } else {
            doStartPublish(streamId, url, audioConfig);
        }
    }

    /**
     * A null or empty url makes the whole call a no-op: no state changes and no event is sent.
     */
    public final void doStartPublish(String streamId, String url, AudioConfig audioConfig) {
        Object[] objArr = {streamId, url, audioConfig};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cdda171f3e34b572ac0c8dbe64bf45ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cdda171f3e34b572ac0c8dbe64bf45ee");
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // The stream id and audio config are applied before focusController.start(), so
            // whatever start triggers already sees both.
            setSessionId(streamId);
            setAudioConfig(audioConfig);
            this.streamUrl = url;
            if (this.focusController != null) {
                this.focusController.start();
            }
            PublishLogger.logAudioStart(streamId, url);
            // Checked right after start. If the recorder is not yet publishing at that point, only
            // a failure log is written; the call does not throw or retry.
            if (!this.recorder.isPublishing()) {
                PublishLogger.logAudioRecordStartFail(streamId);
            }
        }
    }

    /**
     * Stops focus handling first, then the recorder, then the session. Listeners, the reporter and
     * the initialized flag are kept, so a later init or startPublish reuses the same singleton.
     */
    public final void release() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "782ad52ec8c95d46bc3877bd665a506f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "782ad52ec8c95d46bc3877bd665a506f");
            return;
        }
        if (this.focusController != null) {
            this.focusController.stop();
        }
        this.recorder.release();
        this.sessionManager.stop();
    }

    /**
     * Reports a reconnect for the new URL, then switches the live session to it. The streamUrl
     * field is left unchanged.
     */
    public final void setStreamName(String url) {
        Object[] objArr = {url};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6472052dbbdaa1746a511731d80b078", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6472052dbbdaa1746a511731d80b078");
            return;
        }
        RtmpEventReporter.reconnectOnUrlChange(url);
        this.sessionManager.changeUrl(url);
    }

    /**
     * A null config falls back to AudioConfig.getDefault(). The same sampleRate, channelConfig and
     * stereo values then go to both the recorder and the publisher, so the two stay in agreement.
     */
    public final void setAudioConfig(AudioConfig audioConfig) {
        AudioConfig audioConfig2;
        Object[] objArr = {audioConfig};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb748c8e5a6998668c568dcecef03a27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb748c8e5a6998668c568dcecef03a27");
            return;
        }
        if (audioConfig == null) {
            audioConfig2 = AudioConfig.getDefault();
        } else {
            audioConfig2 = audioConfig;
        }
        RtmpLog.log("Q:audio config:" + audioConfig2.toString());
        this.recorder.setAudioConfig(audioConfig2);
        this.sessionManager.onSendStatus(audioConfig2.sampleRate, audioConfig2.channelConfig, audioConfig2.stereo);
    }

    /**
     * Stores the quality config and passes it to the publisher, unless a patch handles the call.
     */
    public final void setMediaConfig(QualityConfig qualityConfig) {
        Object[] objArr = {qualityConfig};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "757812dcc63e6f4f75b2eafb2308f8b2", 4611686018427387904L)) {
            this.mediaConfig = qualityConfig;
            this.sessionManager.setConfig(this.mediaConfig);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "757812dcc63e6f4f75b2eafb2308f8b2");
    }

    /**
     * Delegates to the recorder's pumpFrames and returns its boolean result unchanged.
     */
    public final boolean offerFrames(BlockingQueue<MediaPacket> blockingQueue) {
        Object[] objArr = {blockingQueue};
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "824ff1b46b7f13e130b15ec35981a6d4", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "824ff1b46b7f13e130b15ec35981a6d4")).booleanValue() : this.recorder.pumpFrames(blockingQueue);
    }

    /**
     * Spreads one stream id to three places: the recorder, the focus controller and the static
     * PublishLogger.streamId that onStop's log reads.
     */
    public final void setSessionId(String streamId) {
        Object[] objArr = {streamId};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e88b6e03d0697e9c206ea8dccdebd88b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e88b6e03d0697e9c206ea8dccdebd88b");
            return;
        }
        this.recorder.setUrl(streamId);
        this.focusController.setStreamId(streamId);
        PublishLogger.streamId = streamId;
    }

    /**
     * Plain setter with no patch check. A later call replaces the earlier listener.
     */
    public final void setEventListener(PublishEventListener publishEventListener) {
        this.eventListener = publishEventListener;
    }

    /**
     * Hands the queue listener to the publisher.
     */
    public final void setFrameQueue(QueueListener queueListener) {
        Object[] objArr = {queueListener};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c4abe08a7c9de5ad117f197363d93b6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c4abe08a7c9de5ad117f197363d93b6a");
        } else {
           this.sessionManager.setQueueListener(queueListener);
        }
    }

    public final void setMute(boolean z) {
        // The flag is boxed as a Byte, 1 or 0, for the patch argument array.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "616f4a13783f20097bc6b07748bfa347", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "616f4a13783f20097bc6b07748bfa347");
        } else if (this.sessionManager != null) {
            this.sessionManager.setReportEnabled(z);
        }
    }

    /**
     * Stores the reporter for getReporter and also registers it on the publisher.
     */
    public final void setReporter(ReportListener reportListener) {
        Object[] objArr = {reportListener};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc97ac754c4af9c3b76725b9d099e8f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc97ac754c4af9c3b76725b9d099e8f7");
            return;
        }
        this.reporter = reportListener;
        if (this.sessionManager != null) {
            this.sessionManager.setReportCallback(reportListener);
        }
    }

    public final ReportListener getReporter() {
        return this.reporter;
    }

    /**
     * Returns false when the recorder has no audio session. Otherwise it asks the session's audio
     * source whether it is recording.
     */
    public final boolean isRecording() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "27d7f7ca3dc6485cd4e83630b60ed170", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "27d7f7ca3dc6485cd4e83630b60ed170")).booleanValue();
        }
        RtmpAudioPublisher rtmpAudioPublisher = this.recorder;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = RtmpAudioPublisher.quickRedirect;
        if (PatchProxy.isSupport(objArr2, rtmpAudioPublisher, changeQuickRedirect2, false, "8028b2422b4bb72c4d2e30c2328ebcd2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr2, rtmpAudioPublisher, changeQuickRedirect2, false, "8028b2422b4bb72c4d2e30c2328ebcd2")).booleanValue();
        } else if (rtmpAudioPublisher.audioSession == null) {
            return false;
        } else {
            AudioRecorder audioRecorder = rtmpAudioPublisher.audioSession;
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = AudioRecorder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, audioRecorder, changeQuickRedirect3, false, "bf95d374b765e55047d26a486159d75a", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr3, audioRecorder, changeQuickRedirect3, false, "bf95d374b765e55047d26a486159d75a")).booleanValue();
            }
            return audioRecorder.audioSource.isRecording();
        }
    }

    /**
     * Installs the sink whose onStart is triggered through invoke.
     */
    public final void setFileCallback(FileCallback fileCallback) {
        Object[] objArr = {fileCallback};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5ca607bdd73c18d1c2aaf99371669a62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5ca607bdd73c18d1c2aaf99371669a62");
        } else {
            this.recorder.setFileSink(fileCallback);
        }
    }

    public final RtmpPublisher getSessionManager() {
        return this.sessionManager;
    }

    /**
     * Copies the echo, noise, gain, sample-rate and channel settings into a fresh AudioConfig2.
     * rtmpConfig.limit is used twice: for the recorder's recording setup and as the publisher's
     * connect timeout.
     */
    public final void applyConfig(RtmpConfig rtmpConfig) {
        Object[] objArr = {rtmpConfig};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a43b299a267a6b4f71b21d85f1b452c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a43b299a267a6b4f71b21d85f1b452c0");
            return;
        }
        if (this.recorder != null) {
            AudioConfig2 audioConfig2 = new AudioConfig2();
            audioConfig2.echoCancel = rtmpConfig.echoCancel;
            audioConfig2.noiseSuppress = rtmpConfig.noiseSuppress;
            audioConfig2.sampleRate = rtmpConfig.sampleRate;
            audioConfig2.channelCount = rtmpConfig.channelCount;
            audioConfig2.autoGainControl = rtmpConfig.autoGainControl;
            this.recorder.configureRecording(rtmpConfig.limit, audioConfig2);
            // Switch to the PCM recorder and its focus manager only on the first config that asks for it
            if (rtmpConfig.usePcmRecorder && !this.initialized) {
                RtmpAudioPublisher rtmpAudioPublisher = this.recorder;
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = RtmpAudioPublisher.quickRedirect;
                if (PatchProxy.isSupport(objArr2, rtmpAudioPublisher, changeQuickRedirect2, false, "1406322e911b262f270b26d9c4e6813e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, rtmpAudioPublisher, changeQuickRedirect2, false, "1406322e911b262f270b26d9c4e6813e");
                } else {
                    AudioRecorder audioRecorder = rtmpAudioPublisher.audioSession;
                    Object[] objArr3 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = AudioRecorder.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, audioRecorder, changeQuickRedirect3, false, "1f74351bcf14a232a5d23bebaee7ce72", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, audioRecorder, changeQuickRedirect3, false, "1f74351bcf14a232a5d23bebaee7ce72");
                    } else {
                        // Replaces the audio session's source with a PcmRecorder, passing the
                        // session in both constructor arguments.
                        audioRecorder.audioSource = new PcmRecorder(audioRecorder, audioRecorder);
                    }
                }
                // The new manager is initialized with the context and ReadyCheck stored by init.
                // If init has not run yet, both are null.
                this.focusController = new AudioFocusManager(this.recorder);
                this.focusController.initialize(this.appContext, this.callback);
            }
        }
        // Set even when recorder is null. For example, a first call with usePcmRecorder false
        // followed by a second call with usePcmRecorder true never swaps, because initialized is
        // already true on the second call.
        this.initialized = true;
        if (this.focusController != null) {
            // Passes the whole config to whichever controller is current, either the original or
            // the one just created.
            this.focusController.setCallback(rtmpConfig);
        }
        if (this.sessionManager != null) {
            this.sessionManager.setConnectTimeout(rtmpConfig.limit);
        }
    }

    /**
     * Logs, then calls release on the current focus controller. A null controller means nothing
     * happens.
     */
    public final void checkFocus() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "145ed758b45493361939f00fa525e3fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "145ed758b45493361939f00fa525e3fe");
        } else if (this.focusController != null) {
            RtmpLog.log("Q:check whether hold focus");
            this.focusController.release();
        }
    }

    /**
     * Returns 0 unless a patch supplies the value.
     */
    public final int getState() {
        Object[] objArr = new Object[0];
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "783e9e0bc227ecb5edf04c99a55736e4", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "783e9e0bc227ecb5edf04c99a55736e4")).intValue() : 0;
    }
}
