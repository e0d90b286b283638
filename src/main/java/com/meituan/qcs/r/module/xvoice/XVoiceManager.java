package com.meituan.qcs.r.module.xvoice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.channel.ChannelUtils;
import com.meituan.crtmp.AudioPublisher;
import com.meituan.crtmp.HornConfigRegistrar;
import com.meituan.crtmp.NetStateReceiver;
import com.meituan.crtmp.XVoiceConfig;
import com.meituan.crtmp.XVoiceGlobal;
import com.meituan.mss.XVoiceUploader;
import com.meituan.qcs.carrier.AppInfo;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.r.module.xvoice.api.VoiceRecorderState;
import com.meituan.rtmp.RtmpPublisher;
import com.meituan.rtmp.VoiceEngine;
import com.meituan.rtmp.base.config.ConfigManager;
import com.meituan.rtmp.base.net.RetrofitClient;
import com.meituan.rtmp.base.report.BusCache;
import com.meituan.rtmp.base.report.ReportDispatcher;
import com.meituan.rtmp.base.report.ReportSink;
import com.meituan.rtmp.base.report.TrafficReporter;
import com.meituan.rtmp.file.FileCallback;

/**
 * In-car voice recording: the app hands in its identity and the recorder settings once, then starts
 * and stops the recording of each order's voice stream through the audio publisher.
 */
public final class XVoiceManager {
    private static boolean initialized;
    private static String serviceTag;
    public static final String PREFIX = "qcs.xvoice";
    /** The object-storage bucket of the recordings and the key prefix of their objects; the tree names neither. */
    public static final String BUCKET_NAME = "xvoice-audio";
    public static final String OBJECT_PREFIX = "voice";
    /** The environment setEnv picked, by its name in the XVoice Horn key (0 dev ... 3 production). */
    private static final String[] ENV_NAMES = {"dev", "test", "st", "prod"};
    private static int env = RetrofitClient.ENV_PROD;

    private static final XVoiceManager INSTANCE = new XVoiceManager();

    private XVoiceConfig config;
    private VoiceRecorderState recorderState;
    private String currentOrderId;
    private String currentVoiceId;
    private String lastVoiceId;
    private String currentStreamUrl;

    private XVoiceManager() {
    }

    public static XVoiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Picks the voice service's environment (0 dev, 1 test, 2 staging, 3 production).
     */
    public static void setEnv(int env) {
        XVoiceManager.env = env;
        RetrofitClient.getInstance().setEnvironment(env);
    }

    public final void init(@NonNull Context context, @NonNull XVoiceConfig config, @NonNull VoiceRecorderState recorderState) {
        this.config = config;
        this.recorderState = recorderState;
        XVoiceGlobal.init(context);
        // The recorder SDK's parts keep the context (the reporters also the ids) before any start.
        RtmpPublisher.init(context, config.getDeviceId(), config.getBizId());
        TrafficReporter.init(context, config.getBizId());
        BusCache.init(context);
        ConfigManager.init(context);
        RetrofitClient.getInstance().init(context);
        // The SDK's events and reports go to the XVoice log, as sendLog's do.
        ReportDispatcher.setCallback(new ReportSink() {
            @Override
            public void onEvent(int type, int code, int extra1, int extra2, int extra3) {
                sendLog("event_" + type, code + "," + extra1 + "," + extra2 + "," + extra3);
            }

            @Override
            public void onReport(String key, String content) {
                sendLog(key, content);
            }
        });
        VoiceEngine.getInstance().init(context, null);
        // The uploader watches the recorder's voice directory; the recorder tells it of each stream
        // and hands it each file it writes there (AacFileWriter calls onFileError(streamId, path)).
        // onStart sends the segments parked after too many failures again.
        XVoiceUploader.init(context, BUCKET_NAME, OBJECT_PREFIX);
        VoiceEngine.getInstance().setFileCallback(new FileCallback() {
            @Override
            public void onFileError(String streamId, String filePath) {
                XVoiceUploader.uploadFile(streamId, filePath);
            }

            @Override
            public void onFileOpened(String streamId) {
                XVoiceUploader.startUpload(streamId);
            }

            @Override
            public void onStart() {
                XVoiceUploader.cancelUpload();
            }

            @Override
            public void onStop() {
                XVoiceUploader.stopUpload();
            }
        });
        init(context, config);
    }

    /**
     * The service tag is refreshed on every call, but Carrier is initialised only once, with the
     * first config and context.
     */
    public static void init(Context context, final XVoiceConfig config) {
        serviceTag = PREFIX + "." + config.getBizId();
        if (initialized) {
            return;
        }
        AppInfo appInfo = new AppInfo() {
            private volatile String cachedMtHash;
            private volatile String cachedChannel;

            @Nullable
            @Override
            public final String getUid() {
                return config.getUserId();
            }

            @Nullable
            @Override
            public final String getAppVersion() {
                return config.getDeviceId();
            }

            @Nullable
            @Override
            public final String getChannel() {
                // Empty results are not cached, so the lookup is retried on each call until it
                // returns a value.
                if (TextUtils.isEmpty(cachedChannel)) {
                    cachedChannel = ChannelUtils.getChannel(context);
                }
                return cachedChannel;
            }

            @Nullable
            @Override
            public final String getDeviceId() {
                // Reads the "mthash" channel value, caching it once a value is found.
                if (TextUtils.isEmpty(cachedMtHash)) {
                    cachedMtHash = ChannelUtils.getChannelValue(context, "mthash");
                }
                return cachedMtHash;
            }
        };
        Carrier.init(context, appInfo);
        // The XVoice settings come by Horn; the publisher hears the network's loss and return.
        HornConfigRegistrar.registerHornListener(context, ENV_NAMES[env], appInfo.getDeviceId());
        NetStateReceiver.register(context, AudioPublisher.getInstance());
        initialized = true;
    }

    /**
     * Recording is allowed when the recorder settings switch it on.
     */
    public final boolean isRecordAllowed() {
        return recorderState != null && recorderState.isRecording();
    }

    /**
     * Starts recording the order's voice into the stream; a recording already running for another
     * voice id is stopped first.
     */
    public final void start(String orderId, String voiceId, String streamUrl) {
        if (recorderState == null || TextUtils.isEmpty(voiceId) || TextUtils.isEmpty(streamUrl)) {
            return;
        }
        if (currentVoiceId != null && !currentVoiceId.equals(voiceId)) {
            stopCurrentRecord();
        }
        currentOrderId = orderId;
        currentVoiceId = voiceId;
        lastVoiceId = voiceId;
        currentStreamUrl = streamUrl;
        AudioPublisher.getInstance().startRecord(voiceId, streamUrl, recorderState.getAudioConfig());
    }

    public final void stopCurrentRecord() {
        if (currentVoiceId == null) {
            return;
        }
        AudioPublisher.getInstance().stopRecord(currentVoiceId);
        currentVoiceId = null;
    }

    /**
     * Starts the last started recording again.
     */
    public final void restart() {
        if (currentStreamUrl != null) {
            start(currentOrderId, lastVoiceId, currentStreamUrl);
        }
    }

    public final String getCurrentVoiceId() {
        return currentVoiceId;
    }

    /**
     * Events with an empty code are dropped; before init, serviceTag is null.
     */
    public static void sendLog(String message, String code) {
        if (!TextUtils.isEmpty(code)) {
            Carrier.logEvent(serviceTag, message, code);
        }
    }
}
