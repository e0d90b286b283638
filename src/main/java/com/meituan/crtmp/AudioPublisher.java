/*
 * Runs one shared audio publishing session. startRecord checks the record permission, copies
 * quality and recorder settings from the config into the engine and starts publishing; stopRecord
 * or a closed stream tears the session down. The engine reports back through the
 * PublishEventListener, QueueListener and ReportListener methods, which forward to the single
 * XVoiceListener, the bus cache and the report dispatcher. When publishing reports -3001, an HTTP
 * query loop asks for the current publish url and moves the session to it on success, and
 * isQueryLoop holds back network-change reconnects while that loop is pending. Stream ids are
 * tracked so that success and error reports go out at most once per id.
 */
package com.meituan.crtmp;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;

import com.meituan.crtmp.net.IXVoiceService;
import com.meituan.crtmp.net.RetryWithDelay;
import com.meituan.crtmp.net.model.StreamQueryResponse;
import com.meituan.crtmp.net.model.VoiceIdRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.MediaPacket;
import com.meituan.rtmp.PublishEventListener;
import com.meituan.rtmp.QualityConfig;
import com.meituan.rtmp.RtmpAudioPublisher;
import com.meituan.rtmp.RtmpClient;
import com.meituan.rtmp.RtmpConfig;
import com.meituan.rtmp.RtmpLog;
import com.meituan.rtmp.RtmpPublisher;
import com.meituan.rtmp.VoiceEngine;
import com.meituan.rtmp.audio.AudioConfig;
import com.meituan.rtmp.audio.AudioRecorder;
import com.meituan.rtmp.audio.PcmRecorder;
import com.meituan.rtmp.audio.RecorderConfig;
import com.meituan.rtmp.base.XVoiceLogger;
import com.meituan.rtmp.base.config.ConfigManager;
import com.meituan.rtmp.base.config.XVoiceConfig;
import com.meituan.rtmp.base.net.RetrofitClient;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.rtmp.base.report.BusCache;
import com.meituan.rtmp.base.report.ReportDispatcher;
import com.meituan.rtmp.base.report.TrafficReporter;
import com.meituan.rtmp.connect.RtmpConnection;
import com.meituan.rtmp.focus.AudioFocusManager;
import com.meituan.rtmp.queue.BoundedFrameQueue;
import com.meituan.rtmp.queue.QueueListener;
import com.meituan.rtmp.report.Reporter;
import com.meituan.rtmp.report.ReportListener;
import com.meituan.rtmp.report.RtmpEventReporter;
import com.meituan.rtmp.report.impl.ReportManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * rt 发布管理类
 */

public final class AudioPublisher implements PublishEventListener, QueueListener, ReportListener {
    /**
     * Redirect handed to every PatchProxy.isSupport check in this class. When a patch is reported
     * for a method, accessDispatch runs the patch and the rest of that method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    //引擎管理类
    VoiceEngine streamManager;
    //当前录音部的声音id和推流url
    String streamId, publishUrl, currentStreamId;
    /**
     * The single listener for publish and record callbacks. Every use checks it for null, so
     * events that arrive with no listener set are dropped.
     */
    XVoiceListener callback;

    /**
     * 是否正在通过http轮询推流地址
     */
    volatile boolean isQueryLoop;
    /**
     * http轮询重试的时间参数(秒)
     */
    private int queryTimeoutSeconds;
    /**
     * 音频参数
     */
    private QualityConfig audioParams;

    /**
     * The HTTP query loop in flight, if any. doRetryWithHttp replaces it, and both an id change in
     * startRecord and stopAudio cancel it so that an old result cannot redirect a newer stream.
     */
    private Subscription queryLoopSubscription;

    /**
     * 直播是否启动
     */
    volatile boolean isStartRtmp;
    /**
     * 辅助字段避免对一个声音id重复上报
     */
    private String lastSuccessStreamId, lastErrorStreamId;
    /**
     * Limits the -5001 bus disable in onOverflow to one per recording. startRecord resets it, so
     * each new start may report one failed save again.
     */
    private boolean recordFailReported;

    /**
     * Static form of switchPublishUrl that takes the publisher as an argument.
     * StreamQuerySubscriber calls it to move a running session onto the url returned by the HTTP
     * query.
     */
    public static void reportEvent(AudioPublisher audioPublisher, String url) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{url}, audioPublisher, changeQuickRedirect, false, "7eeb256bd6ca3312db33adca9d4b71aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, audioPublisher, changeQuickRedirect, false, "7eeb256bd6ca3312db33adca9d4b71aa");
            return;
        }
        VoiceEngine voiceEngine = audioPublisher.streamManager;
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = VoiceEngine.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, voiceEngine, changeQuickRedirect2, false, "a6472052dbbdaa1746a511731d80b078", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, voiceEngine, changeQuickRedirect2, false, "a6472052dbbdaa1746a511731d80b078");
            return;
        }
        // The url-change event is reported before the session switches, so the report comes first
        // even when changeUrl reconnects at once.
        RtmpEventReporter.reconnectOnUrlChange(url);
        voiceEngine.sessionManager.changeUrl(url);
    }

    /**
     * Clears the query loop flag of the given publisher and always returns false. The boolean
     * argument is not read.
     */
    public static boolean clearQueryLoopFlag(AudioPublisher audioPublisher, boolean z) {
        audioPublisher.isQueryLoop = false;
        return false;
    }

    /**
     * Private, so the only instance is the one built in SingletonHolder. It registers this object
     * with the shared engine as its event listener and reporter, and as the Reporter listener and
     * the send queue listener when the engine's session parts exist.
     */
    private AudioPublisher() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da36391006c10572108d8b0791afee72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da36391006c10572108d8b0791afee72");
            return;
        }
        // This is the default retry time parameter for HTTP polling, in seconds. doRetryWithHttp
        // overrides it with a positive queryRetryTimeInterval.
        this.queryTimeoutSeconds = 3;
        // VoiceEngine is itself a singleton, so this publisher and the engine state it configures
        // are shared by every caller of getInstance.
        this.streamManager = VoiceEngine.getInstance();
        VoiceEngine voiceEngine = this.streamManager;
        voiceEngine.eventListener = this;
        Object[] objArr = {this};
        ChangeQuickRedirect changeQuickRedirect2 = VoiceEngine.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, voiceEngine, changeQuickRedirect2, false, "dc97ac754c4af9c3b76725b9d099e8f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, voiceEngine, changeQuickRedirect2, false, "dc97ac754c4af9c3b76725b9d099e8f7");
        } else {
            // Engine reports are routed to onEvent, onData, onDuration and onError below, which
            // stamp the stream ids on them.
            voiceEngine.reporter = this;
            if (voiceEngine.sessionManager != null) {
                RtmpPublisher rtmpPublisher = voiceEngine.sessionManager;
                Object[] objArr2 = {this};
                ChangeQuickRedirect changeQuickRedirect3 = RtmpPublisher.redirect;
                if (PatchProxy.isSupport(objArr2, rtmpPublisher, changeQuickRedirect3, false, "ce400026b20abd9f3b5cdcadb12306f1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, rtmpPublisher, changeQuickRedirect3, false, "ce400026b20abd9f3b5cdcadb12306f1");
                } else {
                    RtmpClient rtmpClient = rtmpPublisher.session;
                    Object[] objArr3 = {this};
                    ChangeQuickRedirect changeQuickRedirect4 = RtmpClient.redirectHolder;
                    if (PatchProxy.isSupport(objArr3, rtmpClient, changeQuickRedirect4, false, "c6cbde048b82ba184a729f4ae13bf53b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, rtmpClient, changeQuickRedirect4, false, "c6cbde048b82ba184a729f4ae13bf53b");
                    } else {
                        // This listener is set only when the engine already has a session manager
                        // at construction time; otherwise the Reporter keeps whatever listener it
                        // had.
                        Reporter.getInstance().listener = this;
                    }
                }
            }
        }
        VoiceEngine voiceEngine2 = this.streamManager;
        Object[] objArr4 = {this};
        ChangeQuickRedirect changeQuickRedirect5 = VoiceEngine.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr4, voiceEngine2, changeQuickRedirect5, false, "c4abe08a7c9de5ad117f197363d93b6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, voiceEngine2, changeQuickRedirect5, false, "c4abe08a7c9de5ad117f197363d93b6a");
            return;
        }
        RtmpPublisher rtmpPublisher2 = voiceEngine2.sessionManager;
        Object[] objArr5 = {this};
        ChangeQuickRedirect changeQuickRedirect6 = RtmpPublisher.redirect;
        if (PatchProxy.isSupport(objArr5, rtmpPublisher2, changeQuickRedirect6, false, "ab260c7e1c14b31da416c22b80482cf9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr5, rtmpPublisher2, changeQuickRedirect6, false, "ab260c7e1c14b31da416c22b80482cf9");
            return;
        }
        // With this, a full send queue calls back into onOverflow, where the queued frames are
        // saved to disk.
        if (rtmpPublisher2.sendQueue != null) {
            rtmpPublisher2.sendQueue.listener = this;
        }
    }

    /**
     * Returns the instance held by SingletonHolder unless a patch supplies one.
     */
    public static AudioPublisher getInstance() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7087377374293e249611f4b4d92fe4d4", 4611686018427387904L) ? (AudioPublisher) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7087377374293e249611f4b4d92fe4d4") : SingletonHolder.getInstance();
    }

    @Override
    public final void onOverflow(int code, BlockingQueue<MediaPacket> blockingQueue) {
        // Called by the send queue when it overflows. Only code -2001 is handled: the queue size
        // is reported, the engine's recorder tries to write the queued frames to its disk cache,
        // and the result is logged.
        Object[] objArr = {Integer.valueOf(code), blockingQueue};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c3820ec3eb2767980732892cb5cae90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c3820ec3eb2767980732892cb5cae90");
        } else if (code != -2001) {
        } else {
            XVoiceLogger.logInfo("queue flow save audio frame~");
            // The size is read as the queue stands at overflow, before the frames are handed to
            // the disk cache.
            RtmpEventReporter.reportFrameQueueFull(blockingQueue.size());
            boolean booleanValue = false;
            VoiceEngine voiceEngine = this.streamManager;
            Object[] objArr2 = {blockingQueue};
            ChangeQuickRedirect changeQuickRedirect2 = VoiceEngine.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, voiceEngine, changeQuickRedirect2, false, "824ff1b46b7f13e130b15ec35981a6d4", 4611686018427387904L)) {
                booleanValue = ((Boolean) PatchProxy.accessDispatch(objArr2, voiceEngine, changeQuickRedirect2, false, "824ff1b46b7f13e130b15ec35981a6d4")).booleanValue();
            } else {
                RtmpAudioPublisher rtmpAudioPublisher = voiceEngine.recorder;
                Object[] objArr3 = {blockingQueue};
                ChangeQuickRedirect changeQuickRedirect3 = RtmpAudioPublisher.quickRedirect;
                if (PatchProxy.isSupport(objArr3, rtmpAudioPublisher, changeQuickRedirect3, false, "92c4f150f729abc4503b98eb7c4638b1", 4611686018427387904L)) {
                    booleanValue = ((Boolean) PatchProxy.accessDispatch(objArr3, rtmpAudioPublisher, changeQuickRedirect3, false, "92c4f150f729abc4503b98eb7c4638b1")).booleanValue();
                } else if (rtmpAudioPublisher.diskCache != null) {
                    // A missing diskCache leaves booleanValue false, so that case counts as a
                    // failed save and is reported once.
                    booleanValue = rtmpAudioPublisher.diskCache.writeAacFromQueue(rtmpAudioPublisher.audioConfig, blockingQueue);
                }
            }
            // The save result is logged on every overflow, whether it worked or not.
            RtmpEventReporter.logQueueFullAudio(booleanValue);
            // A successful save ends here; a failed one goes on only if no failure was reported
            // yet for this recording.
            if (booleanValue || this.recordFailReported) {
                return;
            }
            this.recordFailReported = true;
            // Marks the first failed save of this recording with -5001 in the bus cache. Later
            // failures are only logged until startRecord resets the flag.
            BusCache.getInstance().disable(-5001);
        }
    }

    /**
     * 开始推流
     */
    public final void startRecord(String id, String pUrl, AudioConfig config) {
        // Returns without effect when id or pUrl is empty. Otherwise it tracks the stream id for
        // reports, checks the permission, sets up audio quality once, cancels an old query loop on
        // an id change, pushes config values into the engine, then records the id and url and
        // starts publishing through the engine.
        String permission;
        boolean granted;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{id, pUrl, config}, this, changeQuickRedirect, false, "0853679e06424bd70c39aca536498289", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{id, pUrl, config}, this, changeQuickRedirect, false, "0853679e06424bd70c39aca536498289");
        } else if (TextUtils.isEmpty(id) || TextUtils.isEmpty(pUrl)) {
        } else {
            // Worked case: first start with id A reports start_record; a later start with A
            // reports nothing; a start with B reports stop_record (while currentStreamId is still
            // A) and then start_record under B.
            if (TextUtils.isEmpty(this.currentStreamId)) {
                this.currentStreamId = id;
                reportVoiceTime("start_record");
            } else if (!this.currentStreamId.equals(id)) {
                reportVoiceTime("stop_record");
                this.currentStreamId = id;
                reportVoiceTime("start_record");
            }
            this.currentStreamId = id;
            // Stores the bus tag flag as true in the bus cache preferences before recording
            // begins, when those preferences exist.
            BusCache busCache = BusCache.getInstance();
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = BusCache.patchRedirect;
            if (PatchProxy.isSupport(objArr, busCache, changeQuickRedirect2, false, "c5c52f2ccd5f4aec9f572e953c0802c6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, busCache, changeQuickRedirect2, false, "c5c52f2ccd5f4aec9f572e953c0802c6");
            } else if (busCache.prefs != null) {
                SharedPreferences.Editor edit = busCache.prefs.edit();
                edit.putBoolean("xvoice_bus_tag", true);
                edit.apply();
            }
            // A fresh start allows one new disk-save failure report from onOverflow.
            this.recordFailReported = false;
            VoiceEngine voiceEngine = this.streamManager;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = VoiceEngine.changeQuickRedirect;
            // Without a patch the mode is 0, so the RECORD_AUDIO permission is checked; mode 1
            // checks CAMERA, and any other value skips the check.
            int intValue = PatchProxy.isSupport(objArr2, voiceEngine, changeQuickRedirect3, false, "783e9e0bc227ecb5edf04c99a55736e4", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr2, voiceEngine, changeQuickRedirect3, false, "783e9e0bc227ecb5edf04c99a55736e4")).intValue() : 0;
            if (intValue == 0) {
                permission = "android.permission.RECORD_AUDIO";
                granted = hasPermission(XVoiceGlobal.getContext(), "android.permission.RECORD_AUDIO");
            } else if (intValue == 1) {
                permission = "android.permission.CAMERA";
                granted = hasPermission(XVoiceGlobal.getContext(), "android.permission.CAMERA");
            } else {
                permission = null;
                granted = true;
            }
            // On denial the bus cache is disabled with -4000, the listener hears which permission
            // was missing, and nothing is started, so streamId and publishUrl keep their old
            // values.
            if (!granted) {
                BusCache.getInstance().disable(-4000);
                onPermissionDenied(permission);
                VoiceLogger.logMessage("audio record permission is deny");
                return;
            }
            XVoiceLogger.logInfo("ID:" + id + "URL:" + pUrl);
            // With no config the sample rate passed is 0, which makes initAudioConfig use its
            // 16000 fallback for the level.
            initAudioConfig(config != null ? config.sampleRate : 0);
            // Switching to a different stream id first cancels the HTTP query loop of the old id.
            // Otherwise its result could redirect the new stream. The engine is released only when
            // isStopWhenIDChange is set.
            if (this.streamId != null && !this.streamId.equals(id)) {
                XVoiceLogger.logInfo("[audio] stream id has change,need stop");
                XVoiceConfig xVoiceConfig2 = ConfigManager.getInstance().config;
                if (xVoiceConfig2 != null && xVoiceConfig2.isStopWhenIDChange) {
                    XVoiceLogger.logInfo("[audio] really stop with media");
                    this.streamManager.release();
                }
                if (this.queryLoopSubscription != null && !this.queryLoopSubscription.isUnsubscribed()) {
                    XVoiceLogger.logInfo("[audio] id is change,so close query loop~");
                    this.queryLoopSubscription.unsubscribe();
                    this.isQueryLoop = false;
                }
            }
            // Without a loaded config none of these recorder, focus or cache settings are pushed,
            // and the engine keeps whatever it had before.
            XVoiceConfig xVoiceConfig3 = ConfigManager.getInstance().config;
            if (xVoiceConfig3 != null) {
                RtmpConfig rtmpConfig = new RtmpConfig();
                rtmpConfig.cacheDuration = xVoiceConfig3.cacheDuration;
                rtmpConfig.recorderSource = xVoiceConfig3.recorderSource;
                rtmpConfig.recorderChannel = xVoiceConfig3.recorderChannel;
                rtmpConfig.recorderFormat = xVoiceConfig3.recorderFormat;
                rtmpConfig.recorderBufferSize = xVoiceConfig3.recorderBufferSize;
                rtmpConfig.focusCheckInterval = xVoiceConfig3.focusCheckInterval;
                rtmpConfig.focusCheckCount = xVoiceConfig3.focusCheckCount;
                rtmpConfig.pauseSilentFrame = xVoiceConfig3.pauseSilentFrame;
                rtmpConfig.pauseBackground = xVoiceConfig3.pauseBackground;
                rtmpConfig.pauseLossTransientCheckTime = xVoiceConfig3.pauseLossTransientCheckTime;
                rtmpConfig.requestFocus = xVoiceConfig3.requestFocus;
                rtmpConfig.pauseOnLoss = xVoiceConfig3.pauseOnLoss;
                rtmpConfig.supportMix = xVoiceConfig3.supportMix;
                rtmpConfig.enableFocusControl = xVoiceConfig3.enableFocusControl;
                rtmpConfig.supportSilentConsciousness = xVoiceConfig3.supportSilentConsciousness;
                rtmpConfig.checkFocusOnStart = xVoiceConfig3.checkFocusOnStart;
                VoiceEngine voiceEngine3 = this.streamManager;
                Object[] objArr5 = {rtmpConfig};
                ChangeQuickRedirect changeQuickRedirect6 = VoiceEngine.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr5, voiceEngine3, changeQuickRedirect6, false, "a43b299a267a6b4f71b21d85f1b452c0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr5, voiceEngine3, changeQuickRedirect6, false, "a43b299a267a6b4f71b21d85f1b452c0");
                } else {
                    // Recorder settings go both to the stream cache and to the audio recorder, and
                    // each part is updated only when it exists.
                    if (voiceEngine3.recorder != null) {
                        RecorderConfig recorderConfig = new RecorderConfig();
                        recorderConfig.source = rtmpConfig.recorderSource;
                        recorderConfig.channel = rtmpConfig.recorderChannel;
                        recorderConfig.format = rtmpConfig.recorderFormat;
                        recorderConfig.bufferSize = rtmpConfig.recorderBufferSize;
                        recorderConfig.supportMix = rtmpConfig.supportMix;
                        RtmpAudioPublisher rtmpAudioPublisher = voiceEngine3.recorder;
                        int cacheDuration = rtmpConfig.cacheDuration;
                        Object[] objArr6 = {Integer.valueOf(cacheDuration), recorderConfig};
                        ChangeQuickRedirect changeQuickRedirect7 = RtmpAudioPublisher.quickRedirect;
                        if (PatchProxy.isSupport(objArr6, rtmpAudioPublisher, changeQuickRedirect7, false, "0c28b9af9c75bc47c5831d91591ae5a7", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr6, rtmpAudioPublisher, changeQuickRedirect7, false, "0c28b9af9c75bc47c5831d91591ae5a7");
                        } else {
                            if (rtmpAudioPublisher.streamCache != null) {
                                // A cacheDuration of 0 or less leaves framesPerPacket unchanged;
                                // the same rule guards frameDurationMs and the connection
                                // cacheDuration below.
                                if (cacheDuration > 0) {
                                    rtmpAudioPublisher.streamCache.framesPerPacket = cacheDuration;
                                }
                            }
                            if (rtmpAudioPublisher.audioSession != null) {
                                AudioRecorder audioRecorder = rtmpAudioPublisher.audioSession;
                                Object[] objArr7 = {Integer.valueOf(cacheDuration), recorderConfig};
                                ChangeQuickRedirect changeQuickRedirect8 = AudioRecorder.changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr7, audioRecorder, changeQuickRedirect8, false, "4b69819f84d52fa1049b1eafe31f710f", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr7, audioRecorder, changeQuickRedirect8, false, "4b69819f84d52fa1049b1eafe31f710f");
                                } else {
                                    if (cacheDuration > 0) {
                                        audioRecorder.frameDurationMs = cacheDuration;
                                    }
                                    if (audioRecorder.audioSource != null) {
                                        audioRecorder.audioSource.setConfig(recorderConfig);
                                    }
                                }
                            }
                        }
                        // Focus control is built only on the first configuration with
                        // enableFocusControl set. A PcmRecorder is installed as the audio source,
                        // then an AudioFocusManager is created around the recorder and initialized
                        // with the engine's context and callback.
                        if (rtmpConfig.enableFocusControl && !voiceEngine3.initialized) {
                            RtmpAudioPublisher rtmpAudioPublisher2 = voiceEngine3.recorder;
                            Object[] objArr8 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect9 = RtmpAudioPublisher.quickRedirect;
                            if (PatchProxy.isSupport(objArr8, rtmpAudioPublisher2, changeQuickRedirect9, false, "1406322e911b262f270b26d9c4e6813e", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr8, rtmpAudioPublisher2, changeQuickRedirect9, false, "1406322e911b262f270b26d9c4e6813e");
                            } else {
                                AudioRecorder audioRecorder2 = rtmpAudioPublisher2.audioSession;
                                Object[] objArr11 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect12 = AudioRecorder.changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr11, audioRecorder2, changeQuickRedirect12, false, "1f74351bcf14a232a5d23bebaee7ce72", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr11, audioRecorder2, changeQuickRedirect12, false, "1f74351bcf14a232a5d23bebaee7ce72");
                                } else {
                                    audioRecorder2.audioSource = new PcmRecorder(audioRecorder2, audioRecorder2);
                                }
                            }
                            voiceEngine3.focusController = new AudioFocusManager(voiceEngine3.recorder);
                            voiceEngine3.focusController.initialize(voiceEngine3.appContext, voiceEngine3.callback);
                        }
                    }
                    // Set even when there is no recorder, so a later start with focus control
                    // enabled does not build the focus manager.
                    voiceEngine3.initialized = true;
                    if (voiceEngine3.focusController != null) {
                        voiceEngine3.focusController.setCallback(rtmpConfig);
                    }
                    // The connection cache duration follows the config only when it is positive
                    // and both the session and its connection exist.
                    if (voiceEngine3.sessionManager != null) {
                        RtmpPublisher rtmpPublisher = voiceEngine3.sessionManager;
                        int duration = rtmpConfig.cacheDuration;
                        Object[] objArr12 = {Integer.valueOf(duration)};
                        ChangeQuickRedirect changeQuickRedirect13 = RtmpPublisher.redirect;
                        if (PatchProxy.isSupport(objArr12, rtmpPublisher, changeQuickRedirect13, false, "ec6c20cff14db53cb0b4422e7d8172d3", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr12, rtmpPublisher, changeQuickRedirect13, false, "ec6c20cff14db53cb0b4422e7d8172d3");
                        } else if (rtmpPublisher.session != null && rtmpPublisher.session.connection != null) {
                            RtmpConnection rtmpConnection = rtmpPublisher.session.connection;
                            if (duration > 0) {
                                rtmpConnection.cacheDuration = duration;
                            }
                        }
                    }
                }
            }
            // These are set before publishing starts. isStartRtmp gates the HTTP retry, the
            // network-change reconnects and checkAudioFocus.
            this.streamId = id;
            this.publishUrl = pUrl;
            this.isStartRtmp = true;
            // Audio parameters for traffic reports come from the caller's config. channelConfig is
            // stored in the encoding field, and stereo is stored as 1 or 0.
            if (config != null) {
                TrafficReporter trafficReporter = TrafficReporter.getInstance();
                int sampleRate = config.sampleRate;
                int channelConfig = config.channelConfig;
                boolean stereo = config.stereo;
                int bitRate = config.bitRate;
                int audioSource = config.audioSource;
                Object[] objArr9 = {Integer.valueOf(sampleRate), Integer.valueOf(channelConfig), Byte.valueOf(stereo ? (byte) 1 : (byte) 0), Integer.valueOf(bitRate), Integer.valueOf(audioSource)};
                ChangeQuickRedirect changeQuickRedirect10 = TrafficReporter.patchRedirect;
                if (PatchProxy.isSupport(objArr9, trafficReporter, changeQuickRedirect10, false, "27fd4ca9e1f0b73ff056d87e8fe0e303", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr9, trafficReporter, changeQuickRedirect10, false, "27fd4ca9e1f0b73ff056d87e8fe0e303");
                } else {
                    TrafficReporter.AudioParams audioParams = new TrafficReporter.AudioParams();
                    audioParams.sampleRate = sampleRate;
                    audioParams.encoding = channelConfig;
                    audioParams.stereo = stereo ? 1 : 0;
                    audioParams.bitRate = bitRate;
                    audioParams.audioSource = audioSource;
                    trafficReporter.audioParams = audioParams;
                }
            }
            // Publishing is started last, after configuration, so the engine starts with the
            // settings pushed above.
            VoiceEngine voiceEngine4 = this.streamManager;
            Object[] objArr10 = {this.streamId, this.publishUrl, config};
            ChangeQuickRedirect changeQuickRedirect11 = VoiceEngine.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr10, voiceEngine4, changeQuickRedirect11, false, "306cbb74d621a2a66efb6aee41bc1dd7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr10, voiceEngine4, changeQuickRedirect11, false, "306cbb74d621a2a66efb6aee41bc1dd7");
            } else {
                voiceEngine4.doStartPublish(id, pUrl, config);
            }
        }
    }

    /**
     * Sends a voice_time report with the given tag; onData adds current_stream_id when one is set.
     */
    final void reportVoiceTime(String tag) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, "94a9c043027ae9c83cdaac6dcf22515b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, "94a9c043027ae9c83cdaac6dcf22515b");
            return;
        }
        // Ending a recording re-enables the bus cache, undoing any disable made during that
        // recording.
        if ("stop_record".equals(tag)) {
            BusCache.getInstance().enable();
        }
        HashMap hashMap = new HashMap();
        hashMap.put("tag", tag);
        onData("voice_time", hashMap);
    }

    /**
     * Builds the quality config once per publisher and hands it to the engine, the publisher's
     * retry policy and its send queue. Because of the null check, the sample rate of later starts
     * is ignored.
     */
    private void initAudioConfig(int sampleRate) {
        Object[] objArr = {Integer.valueOf(sampleRate)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dabf51956f75abe91a5e49b439e33ba8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dabf51956f75abe91a5e49b439e33ba8");
        } else if (this.audioParams == null) {
            this.audioParams = QualityConfig.createDefault();
            XVoiceConfig xVoiceConfig = ConfigManager.getInstance().config;
            if (sampleRate > 0) {
                // Bitrate is the sample rate times reserved (or 10 when unset) over 1024 in
                // integer math; for 16000 Hz, 160000 / 1024 gives 156. Level with cacheDuration 40
                // is 640000 / 1024 = 625.
                this.audioParams.bitrate = (sampleRate * (xVoiceConfig != null && xVoiceConfig.reserved > 0 ? xVoiceConfig.reserved : 10)) / 1024;
                if (xVoiceConfig != null) {
                    this.audioParams.level = (sampleRate * xVoiceConfig.cacheDuration) / 1024;
                }
            } else if (xVoiceConfig != null) {
                // Without a sample rate the level uses 16000 Hz and the bitrate keeps its default.
                this.audioParams.level = (xVoiceConfig.cacheDuration * 16000) / 1024;
            }
            VoiceEngine voiceEngine = this.streamManager;
            QualityConfig qualityConfig = this.audioParams;
            Object[] objArr2 = {qualityConfig};
            ChangeQuickRedirect changeQuickRedirect2 = VoiceEngine.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, voiceEngine, changeQuickRedirect2, false, "757812dcc63e6f4f75b2eafb2308f8b2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, voiceEngine, changeQuickRedirect2, false, "757812dcc63e6f4f75b2eafb2308f8b2");
                return;
            }
            // The engine keeps this config, and its session manager gets the same object.
            voiceEngine.mediaConfig = qualityConfig;
            RtmpPublisher rtmpPublisher = voiceEngine.sessionManager;
            QualityConfig mediaConfig = voiceEngine.mediaConfig;
            Object[] objArr3 = {mediaConfig};
            ChangeQuickRedirect changeQuickRedirect3 = RtmpPublisher.redirect;
            if (PatchProxy.isSupport(objArr3, rtmpPublisher, changeQuickRedirect3, false, "a8e9fba2e5117f6519f47e97f0bae2e5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, rtmpPublisher, changeQuickRedirect3, false, "a8e9fba2e5117f6519f47e97f0bae2e5");
                return;
            }
            // A null media config falls back to defaults, so the retry policy and queue below always
            // read a non-null config on this path.
            rtmpPublisher.config = mediaConfig == null ? QualityConfig.createDefault() : mediaConfig;
            ChangeQuickRedirect changeQuickRedirect4 = RtmpPublisher.redirect;
            if (PatchProxy.isSupport(new Object[0], rtmpPublisher, changeQuickRedirect4, false, "4e81e5c49d2d704e21eaca37647e3350", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], rtmpPublisher, changeQuickRedirect4, false, "4e81e5c49d2d704e21eaca37647e3350");
            } else if (rtmpPublisher.config != null && rtmpPublisher.retryPolicy != null) {
                // The retry policy takes maxRetries from the config's frameCount and delaySeconds
                // from its retryCount.
                rtmpPublisher.retryPolicy.maxRetries = rtmpPublisher.config.frameCount;
                rtmpPublisher.retryPolicy.delaySeconds = rtmpPublisher.config.retryCount;
            }
            ChangeQuickRedirect changeQuickRedirect5 = RtmpPublisher.redirect;
            if (PatchProxy.isSupport(new Object[0], rtmpPublisher, changeQuickRedirect5, false, "b771afbcfdeb4c1cd1ad9e5111034b11", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], rtmpPublisher, changeQuickRedirect5, false, "b771afbcfdeb4c1cd1ad9e5111034b11");
                return;
            }
            // The send queue capacity is taken from the computed bitrate, so the 156 of the
            // example above becomes its capacity.
            if (rtmpPublisher.config != null && rtmpPublisher.sendQueue != null) {
                rtmpPublisher.sendQueue.capacity = rtmpPublisher.config.bitrate;
                BoundedFrameQueue frameQueue = rtmpPublisher.sendQueue;
                double dropRatio = rtmpPublisher.config.ratio;
                Object[] objArr4 = {Double.valueOf(dropRatio)};
                ChangeQuickRedirect changeQuickRedirect6 = BoundedFrameQueue.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr4, frameQueue, changeQuickRedirect6, false, "bba05a5aa6512f4fddeb37aa2e88f40a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, frameQueue, changeQuickRedirect6, false, "bba05a5aa6512f4fddeb37aa2e88f40a");
                    return;
                }
                // The queue's fullRatio is set from the config's ratio.
                frameQueue.fullRatio = dropRatio;
            }
        }
    }

    /**
     * 停止录音和推流
     */
    public final void stopRecord(String streamId) {
        // Empty ids are ignored. If a different stream is active, a -8014 live-audio event with
        // both ids is reported and nothing stops, so only the current stream can be stopped.
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{streamId}, this, changeQuickRedirect, false, "e9b53eeaaff6af7f2e68d0255a02009c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{streamId}, this, changeQuickRedirect, false, "e9b53eeaaff6af7f2e68d0255a02009c");
        } else if (TextUtils.isEmpty(streamId)) {
        } else {
            // An empty current streamId passes this check, so a stop is still carried out when no
            // stream id is recorded.
            if (!TextUtils.isEmpty(this.streamId) && !this.streamId.equals(streamId)) {
                HashMap hashMap = new HashMap();
                hashMap.put("current_stream_id", this.streamId);
                hashMap.put("stop_stream_id", streamId);
                onEvent("live-audio", -8014, hashMap);
                return;
            }
            // stop_record is reported before currentStreamId is cleared, so the report still
            // carries current_stream_id.
            reportVoiceTime("stop_record");
            stopAudio();
            this.streamId = null;
            this.publishUrl = null;
            this.currentStreamId = null;
        }
    }

    /**
     * Passes the flag both to the RTMP session's debug setting and to the report manager's active
     * state, when the engine has a session manager.
     */
    public final void setNetworkAvailable(boolean available) {
        Object[] objArr = {Byte.valueOf(available ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1eab946f30fb33412830f663e0b1267", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1eab946f30fb33412830f663e0b1267");
            return;
        }
        VoiceEngine voiceEngine = this.streamManager;
        Object[] objArr2 = {Byte.valueOf(available ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = VoiceEngine.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, voiceEngine, changeQuickRedirect2, false, "616f4a13783f20097bc6b07748bfa347", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, voiceEngine, changeQuickRedirect2, false, "616f4a13783f20097bc6b07748bfa347");
        } else if (voiceEngine.sessionManager == null) {
        } else {
            RtmpPublisher rtmpPublisher = voiceEngine.sessionManager;
            Object[] objArr3 = {Byte.valueOf(available ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect3 = RtmpPublisher.redirect;
            if (PatchProxy.isSupport(objArr3, rtmpPublisher, changeQuickRedirect3, false, "0ea88bad15dc8b202fba18b7ad8dab93", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, rtmpPublisher, changeQuickRedirect3, false, "0ea88bad15dc8b202fba18b7ad8dab93");
                return;
            }
            // The session is used without a null check here; only the session manager was checked
            // above.
            rtmpPublisher.session.setDebugEnabled(available);
            ReportManager.getInstance().setActive(available);
        }
    }

    /**
     * Replaces any previous listener; only one listener is held.
     */
    public final void setListener(XVoiceListener xVoiceListener) {
        this.callback = xVoiceListener;
    }

    /**
     * Clears the listener whatever instance is passed.
     */
    public final void removeListener(XVoiceListener xVoiceListener) {
        this.callback = null;
    }

    public final void clearListener() {
        this.callback = null;
    }

    /**
     * False when there is no engine or no audio session; otherwise the answer comes from the
     * recorder's audio source.
     */
    public final boolean isRecording() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ccc664a999079b68fd5c853178f5c200", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ccc664a999079b68fd5c853178f5c200")).booleanValue();
        }
        if (this.streamManager == null) {
            return false;
        }
        VoiceEngine voiceEngine = this.streamManager;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = VoiceEngine.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, voiceEngine, changeQuickRedirect2, false, "27d7f7ca3dc6485cd4e83630b60ed170", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, voiceEngine, changeQuickRedirect2, false, "27d7f7ca3dc6485cd4e83630b60ed170")).booleanValue();
        }
        RtmpAudioPublisher rtmpAudioPublisher = voiceEngine.recorder;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = RtmpAudioPublisher.quickRedirect;
        if (PatchProxy.isSupport(objArr2, rtmpAudioPublisher, changeQuickRedirect3, false, "8028b2422b4bb72c4d2e30c2328ebcd2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr2, rtmpAudioPublisher, changeQuickRedirect3, false, "8028b2422b4bb72c4d2e30c2328ebcd2")).booleanValue();
        }
        if (rtmpAudioPublisher.audioSession == null) {
            return false;
        }
        AudioRecorder audioRecorder = rtmpAudioPublisher.audioSession;
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = AudioRecorder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, audioRecorder, changeQuickRedirect4, false, "bf95d374b765e55047d26a486159d75a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr3, audioRecorder, changeQuickRedirect4, false, "bf95d374b765e55047d26a486159d75a")).booleanValue();
        }
        // Reads the recording state straight from the audio source installed on the recorder.
        return audioRecorder.audioSource.isRecording();
    }

    /**
     * Load changes are not acted on.
     */
    @Override
    public final void onLoadChanged(double load) {
    }

    public final void onAudioStatus(int status) {
        Object[] objArr = {Integer.valueOf(status)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "edc8fb556a70971a19e4647affb3e972", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "edc8fb556a70971a19e4647affb3e972");
        }
    }

    public final void onSilentEvent(boolean z, boolean z2) {
    }

    /**
     * Stops audio when the stream is reported closed, including when the HTTP query returns status
     * 31.
     */
    public final void onStreamClosed() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cec84a585f51159608ba03cba9b7abcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cec84a585f51159608ba03cba9b7abcd");
        } else {
            handleStreamClosed();
        }
    }

    /**
     * Handled like a closed stream: audio is stopped. The HTTP query calls this when it fails with
     * ApiException code 3.
     */
    public final void onAuthFailed() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9eda8aac0ba1cc3c9a9826fabe59198f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9eda8aac0ba1cc3c9a9826fabe59198f");
        } else {
            handleStreamClosed();
        }
    }

    /**
     * Stops publishing and the query loop but keeps streamId and publishUrl, so a later stopRecord
     * with the same id still passes its id check.
     */
    final void handleStreamClosed() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "229527cd78a32f49fef0d0aca42544a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "229527cd78a32f49fef0d0aca42544a7");
            return;
        }
        XVoiceLogger.logInfo("[rt] stream closed,so stop");
        stopAudio();
    }

    /**
     * Tells the listener publishing began, passing the url set by the last startRecord.
     */
    public final void onPublishStarted() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2b8d6fe6cbf45ee1c6ac1ccdc37e2d5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b8d6fe6cbf45ee1c6ac1ccdc37e2d5f");
        } else if (this.callback != null) {
            this.callback.onRtmpBegin(this.publishUrl);
        }
    }

    /**
     * Tells the listener publishing stopped.
     */
    public final void onPublishStopped() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9055584a8d02f879f4e02c3c5a04f70e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9055584a8d02f879f4e02c3c5a04f70e");
        } else if (this.callback != null) {
            this.callback.onStop();
        }
    }

    /**
     * Forwards a connection failure code and message to the listener.
     */
    public final void notifyErrorCode(int code, String message) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, "e6d2a492089edcd95b157f9e201cf522", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, "e6d2a492089edcd95b157f9e201cf522");
        } else if (this.callback != null) {
            this.callback.onConnectFailed(code, message);
        }
    }

    /**
     * Entry point for falling back to the HTTP query after the RTMP retries fail; onPublishEvent
     * calls it on -3001.
     */
    public final void retryWithHttp() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "446f44aaf3e2f64fff4d943c9490c41d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "446f44aaf3e2f64fff4d943c9490c41d");
            return;
        }
        doRetryWithHttp();
    }

    /**
     * Starts a new HTTP poll for the current streamId and cancels any earlier one. Does nothing
     * once stopAudio has cleared isStartRtmp.
     */
    private void doRetryWithHttp() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8bd153328d93c42cdb17fbafb1601056", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8bd153328d93c42cdb17fbafb1601056");
            return;
        }
        VoiceLogger.logRtmp("retryWithHttp_start isStartRtmp : " + this.isStartRtmp);
        // After a stop no poll starts, so a late -3001 cannot restart the session.
        if (!this.isStartRtmp) {
            return;
        }
        XVoiceLogger.logInfo("[rt] retry fail,so get http query");
        // Set before subscribing so network-change handlers stop calling onNetChanged while the
        // query is pending.
        this.isQueryLoop = true;
        // Only one poll runs at a time; a repeated -3001 restarts the poll instead of stacking a
        // second one.
        if (this.queryLoopSubscription != null && !this.queryLoopSubscription.isUnsubscribed()) {
            this.queryLoopSubscription.unsubscribe();
        }
        XVoiceConfig xVoiceConfig = ConfigManager.getInstance().config;
        // Once set from the config, the interval stays in the field for later polls even if the
        // config later lacks it.
        if (xVoiceConfig != null && xVoiceConfig.queryRetryTimeInterval > 0) {
            this.queryTimeoutSeconds = xVoiceConfig.queryRetryTimeInterval;
        }
        // This polls queryStream for the current streamId, retrying up to Integer.MAX_VALUE times.
        // The retry time parameter is queryTimeoutSeconds: 3 by default, or the configured
        // queryRetryTimeInterval when positive. The request runs on a background scheduler, and the result
        // is delivered there too.
        Observable observable = RetrofitClient.getInstance().createService(IXVoiceService.class).queryStream(new VoiceIdRequest(this.streamId)).retryWhen(new RetryWithDelay(Integer.MAX_VALUE, this.queryTimeoutSeconds, TimeUnit.SECONDS)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        // The subscriber clears isQueryLoop and acts on the result or error.
        this.queryLoopSubscription = observable.subscribe(new StreamQuerySubscriber(this));
    }

    /**
     * Ends the session: marks it not started, cancels the query loop and releases the engine.
     * stopRecord and handleStreamClosed both come here.
     */
    final void stopAudio() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "410206777735c9f35381a030daa3162e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "410206777735c9f35381a030daa3162e");
            return;
        }
        // Cleared first, so a retry or network change arriving during the stop sees the session as
        // stopped.
        this.isStartRtmp = false;
        VoiceLogger.logMessage("XVoice:stop audio by business");
        // The subscription and the loop flag are reset only when a loop is still active; a
        // finished subscription stays in the field.
        if (this.queryLoopSubscription != null && !this.queryLoopSubscription.isUnsubscribed()) {
            this.queryLoopSubscription.unsubscribe();
            this.isQueryLoop = false;
            this.queryLoopSubscription = null;
        }
        // The engine is released even when no query loop was running.
        if (this.streamManager != null) {
            this.streamManager.release();
        }
    }

    /**
     * Moves the running session to a new url: reports the url-change event, then tells the session
     * manager to change url. Same steps as reportEvent, from an instance.
     */
    private void switchPublishUrl(String url) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "7eeb256bd6ca3312db33adca9d4b71aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "7eeb256bd6ca3312db33adca9d4b71aa");
            return;
        }
        VoiceEngine voiceEngine = this.streamManager;
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = VoiceEngine.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, voiceEngine, changeQuickRedirect2, false, "a6472052dbbdaa1746a511731d80b078", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, voiceEngine, changeQuickRedirect2, false, "a6472052dbbdaa1746a511731d80b078");
            return;
        }
        RtmpEventReporter.reconnectOnUrlChange(url);
        voiceEngine.sessionManager.changeUrl(url);
    }

    /**
     * Static permission check used by startRecord. Returns false on denial and also when the check
     * itself throws.
     */
    public static boolean hasPermission(Context context, String permission) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{context, permission}, null, changeQuickRedirect, true, "c70cb15ec21489012cfa5a228a4684f8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, permission}, null, changeQuickRedirect, true, "c70cb15ec21489012cfa5a228a4684f8")).booleanValue();
        }
        try {
            // PermissionChecker returns 0 (PERMISSION_GRANTED) for a granted permission; any other
            // result counts as denied.
            return PermissionChecker.checkSelfPermission(context, permission) == 0;
        } catch (RuntimeException e) {
            String message = "check_permission_error : " + permission + "; exception : " + e.getMessage();
            Object[] objArr = {message};
            ChangeQuickRedirect changeQuickRedirect2 = VoiceLogger.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a7df3b6cedd7831ea321fa9064b17c9f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a7df3b6cedd7831ea321fa9064b17c9f");
            } else {
                VoiceLogger.logWithTag("audio", message);
            }
            // A check that throws is treated as denied, so startRecord takes its denial path.
            return false;
        }
    }

    /**
     * Tells the listener the recorder stopped.
     */
    public final void onRecordStopped() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9073bf586055a47c03eb2ac18d6c4dd8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9073bf586055a47c03eb2ac18d6c4dd8");
        } else if (this.callback != null) {
            this.callback.onStop2();
        }
    }

    /**
     * Tells the listener the recorder started, and reports start_record_sucess once per stream id.
     */
    public final void onRecordStarted() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "989396d3ae7a0fa6f6106de72d8dd460", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "989396d3ae7a0fa6f6106de72d8dd460");
            return;
        }
        if (this.callback != null) {
            this.callback.onStart2();
        }
        // lastSuccessStreamId keeps a restarted recorder from sending the success report twice for
        // the same id; a new id reports again.
        if (!TextUtils.isEmpty(this.currentStreamId) && !this.currentStreamId.equals(this.lastSuccessStreamId)) {
            HashMap hashMap = new HashMap();
            hashMap.put("tag", "start_record_sucess");
            onData("voice_time", hashMap);
            this.lastSuccessStreamId = this.currentStreamId;
        }
    }

    /**
     * The listener hears every error, but the bus disable and the start_record_error report happen
     * once per stream id.
     */
    public final void onRecordError(int code, String message) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, "897aa5e2f024f8b94e782311cea57d40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, "897aa5e2f024f8b94e782311cea57d40");
            return;
        }
        if (this.callback != null) {
            this.callback.onStatusChange(code, message);
        }
        // Worked case: two errors during stream A notify the listener twice but report and disable
        // only once; a later error during stream B reports again.
        if (TextUtils.isEmpty(this.currentStreamId) || this.currentStreamId.equals(this.lastErrorStreamId)) {
            return;
        }
        // Disables the bus cache with the recorder's error code.
        BusCache.getInstance().disable(code);
        HashMap hashMap = new HashMap();
        hashMap.put("tag", "start_record_error");
        hashMap.put("reason", message);
        onData("voice_time", hashMap);
        this.lastErrorStreamId = this.currentStreamId;
    }

    /**
     * Passes the missing permission name to the listener.
     */
    public final void onPermissionDenied(String permission) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, "133d168b5abf57d9ea4a41ea89ca799a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, "133d168b5abf57d9ea4a41ea89ca799a");
        } else if (this.callback != null) {
            this.callback.onRecordPermissionDeny(permission);
        }
    }

    /**
     * Forwards an event code to the report dispatcher, adding voiceid from streamId.
     */
    @Override
    public final void onEvent(String key, int code, Map<String, Object> map) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{key, Integer.valueOf(code), map}, this, changeQuickRedirect, false, "8a52eae369b1276d0be834ad75f95762", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, Integer.valueOf(code), map}, this, changeQuickRedirect, false, "8a52eae369b1276d0be834ad75f95762");
            return;
        }
        // The caller's map is changed in place; a null map is passed on without the id.
        if (map != null && !TextUtils.isEmpty(this.streamId)) {
            map.put("voiceid", this.streamId);
        }
        ReportDispatcher.reportCode(key, code, map);
    }

    /**
     * Forwards a data report to the dispatcher, adding current_stream_id from currentStreamId
     * rather than streamId.
     */
    @Override
    public final void onData(String key, Map<String, Object> map) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{key, map}, this, changeQuickRedirect, false, "52e6ad6c70924447800cf64a8d41fa26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, map}, this, changeQuickRedirect, false, "52e6ad6c70924447800cf64a8d41fa26");
            return;
        }
        // currentStreamId is set at the start of startRecord, before the permission check, so
        // reports made even on a denied start carry the id.
        if (map != null && !TextUtils.isEmpty(this.currentStreamId)) {
            map.put("current_stream_id", this.currentStreamId);
        }
        ReportDispatcher.reportJson(key, map);
    }

    @Override
    public final void onDuration(int code, long duration) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code), new Long(duration)}, this, changeQuickRedirect, false, "5630c0ff375fa53ed3bdc5aceafdbde3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code), new Long(duration)}, this, changeQuickRedirect, false, "5630c0ff375fa53ed3bdc5aceafdbde3");
        } else if (TextUtils.isEmpty(this.streamId)) {
        } else {
            // Traffic is recorded only while a stream id is set. duration is passed as the first amount,
            // together with the current time from the time helper.
            TrafficReporter.getInstance().recordTraffic(duration, 0L, this.streamId, com.meituan.android.time.d.b(), 0);
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "e280dc1b5818992204095626f04b8a81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "e280dc1b5818992204095626f04b8a81");
            return;
        }
        // A null throwable is ignored. Crashes are reported only when the config enables
        // openAppTcReport.
        if (throwable != null) {
            XVoiceConfig xVoiceConfig = ConfigManager.getInstance().config;
            if (xVoiceConfig != null && xVoiceConfig.openAppTcReport) {
                Object[] objArr = {"qcsrtmp"};
                ChangeQuickRedirect changeQuickRedirect2 = com.meituan.android.common.tcreporter.b.a;
                com.meituan.android.common.tcreporter.c_2.b(throwable,
                        PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e81cc43ee901540854c1c2e9cd59ebeb", 4611686018427387904L)
                                ? (com.meituan.android.common.tcreporter.b) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e81cc43ee901540854c1c2e9cd59ebeb")
                                : new com.meituan.android.common.tcreporter.b.a_2("qcsrtmp"));
            }
        }
    }

    /**
     * The instance is created when this holder class is first initialized, which the JVM does once
     * and in a thread-safe way on the first getInstance call.
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Built by the private AudioPublisher constructor, which wires this instance into the
         * engine.
         */
        private static AudioPublisher instance = new AudioPublisher();

        public SingletonHolder() {
        }

        public static AudioPublisher getInstance() {
            return instance;
        }
    }

    /**
     * Maps engine event codes to listener callbacks, bus cache changes and the HTTP retry. Some
     * cases repeat the bodies of notifyErrorCode, onPublishStarted, onPublishStopped,
     * onRecordStarted and onRecordStopped inline.
     */
    @Override
    public final void onPublishEvent(int event, String desc) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(event), desc}, this, changeQuickRedirect, false, "868046edf4a57ad18158270a7ba21449", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(event), desc}, this, changeQuickRedirect, false, "868046edf4a57ad18158270a7ba21449");
            return;
        }
        // Codes -4006, -4003 and -4002 leave the switch with break and reach the shared tail,
        // which logs a recorder failure and calls onRecordError; all other handled codes return
        // inside their case.
        switch (event) {
            // Worked case: -4006 with desc d disables the bus cache with -4006, then the tail
            // calls onRecordError(-4006, d), which notifies the listener and, first time for the
            // stream, disables it again and reports.
            case -4006:
                BusCache.getInstance().disable(-4006);
                break;
            // No extra step for these codes; they go straight to the shared tail.
            case -4003:
            case -4002:
                break;
            // -4001 logs the failure and calls onRecordError directly.
            case -4001:
                VoiceLogger.logMessage("XVoice:audio recorder fail : " + String.valueOf(desc));
                onRecordError(event, desc);
                return;
            // -4000 first tells the listener RECORD_AUDIO is missing, then logs and calls
            // onRecordError.
            case -4000:
                onPermissionDenied("android.permission.RECORD_AUDIO");
                VoiceLogger.logMessage("XVoice:audio recorder fail : " + String.valueOf(desc));
                onRecordError(event, desc);
                return;
            // -3001 starts the HTTP query for a new publish url.
            case -3001:
                retryWithHttp();
                return;
            // These codes reach the listener as connection failures, like notifyErrorCode.
            case -3007:
            case -3006:
            case -3005:
            case -3004:
            case -3003:
            case -3002:
            case 1003:
                Object[] objArr6 = {Integer.valueOf(event), desc};
                ChangeQuickRedirect changeQuickRedirect7 = patchRedirect;
                if (PatchProxy.isSupport(objArr6, this, changeQuickRedirect7, false, "e6d2a492089edcd95b157f9e201cf522", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(event), desc}, this, changeQuickRedirect7, false, "e6d2a492089edcd95b157f9e201cf522");
                    return;
                } else if (this.callback == null) {
                    return;
                } else {
                    this.callback.onConnectFailed(event, desc);
                    return;
                }
            // 1000 is handled like onPublishStarted, passing the current publish url.
            case 1000:
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2b8d6fe6cbf45ee1c6ac1ccdc37e2d5f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "2b8d6fe6cbf45ee1c6ac1ccdc37e2d5f");
                    return;
                } else if (this.callback == null) {
                    return;
                } else {
                    this.callback.onRtmpBegin(this.publishUrl);
                    return;
                }
            // 1002 is handled like onPublishStopped.
            case 1002:
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "9055584a8d02f879f4e02c3c5a04f70e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "9055584a8d02f879f4e02c3c5a04f70e");
                    return;
                } else if (this.callback == null) {
                    return;
                } else {
                    this.callback.onStop();
                    return;
                }
            // 4001 is handled like onRecordStarted: onStart2, plus a success report once per
            // stream id.
            case 4001:
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect4 = patchRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "989396d3ae7a0fa6f6106de72d8dd460", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect4, false, "989396d3ae7a0fa6f6106de72d8dd460");
                    return;
                }
                if (this.callback != null) {
                    this.callback.onStart2();
                }
                if (!TextUtils.isEmpty(this.currentStreamId) && !this.currentStreamId.equals(this.lastSuccessStreamId)) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("tag", "start_record_sucess");
                    onData("voice_time", hashMap);
                    this.lastSuccessStreamId = this.currentStreamId;
                }
                return;
            // 4002 is handled like onRecordStopped.
            case 4002:
                Object[] objArr5 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect6 = patchRedirect;
                if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect6, false, "9073bf586055a47c03eb2ac18d6c4dd8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect6, false, "9073bf586055a47c03eb2ac18d6c4dd8");
                    return;
                } else if (this.callback == null) {
                    return;
                } else {
                    this.callback.onStop2();
                    return;
                }
            // Any other code is ignored.
            default:
                return;
        }
        // Shared tail for -4006, -4003 and -4002.
        VoiceLogger.logMessage("XVoice:audio recorder fail : " + String.valueOf(desc));
        onRecordError(event, desc);
    }

    /**
     * Marks reporting inactive, then asks the session to handle the loss unless the config turns
     * net-change handling off.
     */
    public final void onNetDisconnected() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3035a759b00804d452947bed507918af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3035a759b00804d452947bed507918af");
            return;
        }
        // Reporting goes inactive even when reconnect handling is turned off by the config.
        ReportManager.getInstance().active = false;
        XVoiceConfig xVoiceConfig = ConfigManager.getInstance().config;
        // Network changes are ignored only when a config exists with isHandleNetChange off.
        // With no config, reconnecting stays on.
        if (xVoiceConfig != null && !xVoiceConfig.isHandleNetChange) {
            return;
        }
        VoiceLogger.logRtmp("netChangeDisconnect isStartRtmp : " + this.isStartRtmp + ", isQueryLoop : " + this.isQueryLoop + ", pulisher : " + this.streamManager.sessionManager);
        // Only a started session with no HTTP query pending reacts; during a query loop the query
        // result decides the url instead.
        if (this.isStartRtmp && !this.isQueryLoop && this.streamManager.sessionManager != null) {
            this.streamManager.sessionManager.onNetChanged(true);
        }
    }

    /**
     * Counterpart of onNetDisconnected: reporting goes active, then the session is told the
     * network is back, under the same config and state checks.
     */
    public final void onNetConnected() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33324dd82ba0f5ded3d1d0139f75afd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33324dd82ba0f5ded3d1d0139f75afd3");
            return;
        }
        ReportManager.getInstance().active = true;
        XVoiceConfig xVoiceConfig = ConfigManager.getInstance().config;
        // The same config rule as in onNetDisconnected applies: with no config, reconnect handling
        // stays on.
        if (xVoiceConfig != null && !xVoiceConfig.isHandleNetChange) {
            return;
        }
        VoiceLogger.logRtmp("netChangeConnect isStartRtmp : " + this.isStartRtmp + ", isQueryLoop : " + this.isQueryLoop + ", pulisher : " + this.streamManager.sessionManager);
        // onNetChanged gets false here and true on disconnect.
        if (this.isStartRtmp && !this.isQueryLoop && this.streamManager.sessionManager != null) {
            this.streamManager.sessionManager.onNetChanged(false);
        }
    }

    /**
     * Acts only while a session is started and the engine has a focus controller, logging the
     * check and then calling release on that controller.
     */
    public final void checkAudioFocus() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a8f9198a1dc74248f5d350e16206c02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a8f9198a1dc74248f5d350e16206c02");
            return;
        }
        if (this.streamManager != null && this.isStartRtmp) {
            VoiceEngine voiceEngine = this.streamManager;
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = VoiceEngine.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, voiceEngine, changeQuickRedirect2, false, "145ed758b45493361939f00fa525e3fe", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, voiceEngine, changeQuickRedirect2, false, "145ed758b45493361939f00fa525e3fe");
                return;
            }
            if (voiceEngine.focusController != null) {
                RtmpLog.logInfo("Q:check whether hold focus");
                voiceEngine.focusController.release();
            }
        }
    }

    /**
     * 处理http轮询推流地址的结果
     */
    static final class StreamQuerySubscriber extends Subscriber {
        /**
         * Redirect for the PatchProxy checks in this subscriber.
         */
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The publisher whose query loop flag this subscriber clears and whose session it stops or
         * redirects.
         */
        final AudioPublisher publisher;

        /**
         * One subscriber is created for each poll started in doRetryWithHttp.
         */
        StreamQuerySubscriber(AudioPublisher publisher) {
            this.publisher = publisher;
        }

        /**
         * Each emitted item is taken to be a StreamQueryResponse and handled at once.
         */
        @Override
        public final void onNext(Object obj) {
            handleQueryResult((StreamQueryResponse) obj);
        }

        /**
         * Ends the query loop. Only an ApiException with code 3 stops audio, through onAuthFailed;
         * other errors leave the session as it was.
         */
        @Override
        public final void onError(Throwable error) {
            boolean authFailed = true;
            Object[] objArr = {error};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "64594dd90f1e1ea2b54c7a41d6c61526", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "64594dd90f1e1ea2b54c7a41d6c61526");
                return;
            }
            // Cleared first so network-change reconnects resume whatever the error.
            this.publisher.isQueryLoop = false;
            if (error != null && error instanceof ApiException && ((ApiException) error).code == 3) {
                this.publisher.onAuthFailed();
            } else {
                authFailed = false;
            }
            VoiceLogger.logRtmp("retryWithHttp_request_publishurl_error isAuthFail : ".concat(String.valueOf(authFailed)));
        }

        /**
         * Ends the query loop and acts on the status: 1 with a non-empty url moves the session to
         * that url, 31 stops audio as a closed stream, and any other status or a null response
         * changes nothing.
         */
        public final void handleQueryResult(StreamQueryResponse response) {
            Object[] objArr = {response};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cfa9c876374696dffb37ed615a560b89", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cfa9c876374696dffb37ed615a560b89");
                return;
            }
            // Cleared before acting, so network-change handling is live again when the new url is
            // applied.
            this.publisher.isQueryLoop = false;
            if (response != null) {
                int status = response.code;
                // A status of 1 with an empty url changes nothing; the url must be present to
                // switch.
                if (status == 1 && !TextUtils.isEmpty(response.url)) {
                    reportEvent(this.publisher, response.url);
                    VoiceLogger.logRtmp("retryWithHttp_request_publishurl_sucess publishUrl : " + response.url);
                } else if (status == 31) {
                    this.publisher.onStreamClosed();
                    VoiceLogger.logRtmp("retryWithHttp_request_publishurl_streamClosed");
                }
            }
            VoiceLogger.logRtmp("retryWithHttp_request_publishurl_resultNull");
        }

        /**
         * Completion needs no step, since each result was handled in onNext.
         */
        @Override
        public final void onCompleted() {
        }
    }
}
