/*
 * Offers speech recognition and synthesis over websocket requests, keeping url and token in static
 * fields shared by all instances. The constructor starts a LooperRunnable thread, which later
 * supplies the handler. startSynthesis posts text to that handler, and SynthesizerCallback
 * forwards the audio to the NlsListener. startRecognition builds a recognizer and its transport,
 * then asks the c_2 helper, which was given this instance, to begin. As the f implementation, this
 * class also exposes k, which configures and starts the recognizer, a, which queues 640-byte
 * frames, and j(int), which reports 504. The opened and busy flags are written here and in both
 * callbacks and decide which operation may start.
 */
package com.alibaba.idst.nls;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.idst.nls.internal.utils.JoyPrint;
import com.alibaba.idst.nls.internal.utils.c_2;
import com.alibaba.idst.nls.internal.utils.e;
import com.alibaba.idst.nls.internal.utils.f;
import com.alibaba.idst.nls.nlsclientsdk.requests.asr.SpeechRecognizer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 阿里云语音服务Android版本，支持语音识别，语音合成，实时返回结果等。
 */
public final class NlsSpeechClient implements f {
    /**
     * 识别结果码
     */
    public static final class ResultCode {
        /**
         * Within this package's callbacks, the codes actually passed to the listener are 0, 6, 7,
         * 8, 500, 504, 530 and 570.
         */
        public static final int CODE_SUCCESS = 0;               // 成功
        public static final int CODE_STARTED = 1;
        public static final int CODE_PARTIAL = 2;
        public static final int CODE_FINAL = 3;
        public static final int CODE_DONE = 4;
        public static final int CODE_AUDIO_PARTIAL = 6;         // 首帧合成音频数据
        public static final int CODE_AUDIO_DATA = 7;            // 后续合成音频数据
        public static final int CODE_TEXT_END = 8;              // 合成完成
        public static final int CODE_BAD_REQUEST = 400;         // 请求错误
        public static final int CODE_UNAUTHORIZED = 401;        // 未认证
        public static final int CODE_FORBIDDEN = 403;           // 禁止访问
        public static final int CODE_TOO_MANY_REQUESTS = 429;   // 请求过多
        public static final int CODE_TIMEOUT = 408;             // 请求超时
        public static final int CODE_SERVER_ERROR = 500;        // 服务内部错误
        public static final int CODE_UNAVAILABLE = 503;         // 服务不可用
        public static final int CODE_GATEWAY_TIMEOUT = 504;     // 网关超时，连接错误时返回
        public static final int CODE_CLIENT_ERROR = 530;        // 客户端错误

        public static final int CODE_RECOGNITION_FAILED = 570;  // 识别已开始时重复调用开始识别
    }

    private static final String TAG = "NlsClient";
    private static String appKey = "";
    /**
     * url and token are static, so init, setUrl and setToken on any instance change them for every
     * client; both are read each time a request object is built.
     */
    static String url = "wss://nls-gateway-inner.aliyuncs.com:443/ws/v1";
    static String token = "";

    ClientCallback callback = null;
    NlsListener listener = null;
    com.alibaba.idst.nls.nlsclientsdk.requests.b request = null;
    com.alibaba.idst.nls.nlsclientsdk.requests.tts.a_2 tts = null;
    com.alibaba.idst.nls.internal.protocol.b config = null;
    com.alibaba.idst.nls.nlsclientsdk.requests.asr.SpeechRecognizer requester = null;
    private c_2 cacher = null;
    boolean opened = false; // 标识当前是否正在进行处理
    /**
     * Set by startSynthesis before posting and by RecognizerCallback.a when a recognition session
     * starts; cleared by the callbacks on completion, close or error.
     */
    boolean busy = false; // 当前是否有合成任务或识别会话在进行
    int timeout = 0;    // websocket超时时间，0表示不设置

    /**
     * These are static, so all clients share one result and one task object; startRecognition
     * replaces both, and RecognizerCallback fills them for each result.
     */
    static NlsListener.RecognizedResult curRes;
    static com.alibaba.idst.nls.internal.protocol.a_2 curTask;

    /**
     * Assigned on the looper thread by LooperRunnable, so it is null until that thread has run;
     * startSynthesis checks for this.
     */
    Handler handler;

    private NlsSpeechClient(Context mContext, NlsListener listener, ClientCallback cb, com.alibaba.idst.nls.internal.protocol.b config) {
        super();
        this.callback = null;

        this.listener = listener;
        this.config = config;
        cacher = new c_2(this);

        // The thread starts at once, but handler exists only after it reaches LooperRunnable.run,
        // so a synthesis request made immediately can find it null.
        Thread looper = new Thread(new LooperRunnable(this));
        looper.start();
    }

    /**
     * 设置服务地址和appKey
     */
    public static void init(Context mContext, String url, String key) {
        appKey = key;

        NlsSpeechClient.url = url;
    }

    /**
     * 创建实例
     * @param mContext  Context
     * @param listener 结果回调
     * @param callback 状态回调（未使用）
     * @param config 请求配置
     * @return client Object
     */
    public static NlsSpeechClient create(Context mContext,
                                         NlsListener listener,
                                         ClientCallback callback,
                                         com.alibaba.idst.nls.internal.protocol.b config) {
        return new NlsSpeechClient(mContext, listener, null, config); // 默认不接自定义回调
    }

    public final NlsSpeechClient setUrl(String url) {
        if (url.contains("443")) {
            NlsSpeechClient.url = "".concat(url);
        } else {
            NlsSpeechClient.url = "".concat(url);
        }
        return this;
    }

    public final NlsSpeechClient setToken(String token) {
        NlsSpeechClient.token = token;
        return this;
    }

    public final NlsSpeechClient setVolume(int volume) {
        return this;
    }

    public final NlsSpeechClient setVolumeGain(int gain) {
        return this;
    }

    public final NlsSpeechClient setPitch(int pitch) {
        return this;
    }

    public final NlsSpeechClient setPitchRate(int rate) {
        return this;
    }

    public final NlsSpeechClient setSpeechRate(int rate) {
        return this;
    }

    public final NlsSpeechClient setVoiceDetection(boolean isMute) {
        return this;
    }

    public final NlsSpeechClient setPunctuation(boolean withPunctuation) {
        return this;
    }

    public final NlsSpeechClient setMaxStartSilence(int maxStartSilence) {
        return this;
    }

    public final NlsSpeechClient setMaxEndSilence(int maxEndSilence) {
        return this;
    }

    public static void initialize(Context mContext) {

    }

    private void applySetting(String name, boolean enabled) {

    }

    /**
     * Read by LooperRunnable for each synthesis message and applied only when positive;
     * startRecognition does not read it.
     */
    public final void setTimeout(int second) {
        timeout = second;
    }

    public static void setDebug(boolean isOn) {
        JoyPrint.b();
    }

    public static void setLogEnabled(boolean isEnable) {

    }

    public static boolean isSupported() {
        return true;
    }

    public final void clearSession() {

    }

    /**
     * 释放NlsClient所有资源
     */
    public final void release() {
        // Pending synthesis messages are removed first; quitSafely then ends Looper.loop in
        // LooperRunnable, so that thread's run returns.
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quitSafely();

        if (request != null) {
            request.a();
        }
    }

    private void reset() {

    }

    // ASR

    /**
     * 开始进行asr识别
     * @return 是否开始成功，成功为true，错误为false
     */
    public final boolean startRecognition() {
        // When opened is set and busy is clear, the call reports 570 and returns false. When both
        // are set, it goes on and replaces request and requester with new ones.
        if (opened && !busy) {
            listener.onRecognizingResult(570, null);
            return false;
        }
        // Each call builds a new request and transport from the current static url and token.
        request = new com.alibaba.idst.nls.nlsclientsdk.requests.b(url, token);
        com.alibaba.idst.nls.nlsclientsdk.requests.asr.a_2 recognizerCallback = createRecognizerCallback();
        request.a = new com.alibaba.idst.nls.nlsclientsdk.transport.javawebsocket.a_2(request.d, request.b);
        com.alibaba.idst.nls.nlsclientsdk.transport.a_2 transport = request.a.a(request.c, recognizerCallback);

        this.requester = new com.alibaba.idst.nls.nlsclientsdk.requests.asr.SpeechRecognizer(transport, recognizerCallback);
        // cacher.a() decides the outcome. On true, the shared result and task objects are
        // recreated and opened is set; on false, stopRecognition tears down the recognizer just
        // built.
        if (cacher.a()) {
            curRes = new NlsListener.RecognizedResult();
            curTask = new com.alibaba.idst.nls.internal.protocol.a_2();
            opened = true;
            return true;
        } else {
            stopRecognition();
            return false;
        }
    }

    /**
     * 结束标记，调用该方法后等待结束
     */
    public final void stopRecognition() {
        // While a synthesis exists, this call only stops it and clears busy, leaving any
        // recognition session untouched.
        if (tts != null) {
            tts.g();
            busy = false;

            return;
        }
        if (!opened && busy) return;

        opened = false;
        cacher.b();
        if (requester != null) {
            try {
                // m() is sent only while busy, which RecognizerCallback.a sets; n() runs in either
                // case.
                if (busy) {
                    requester.m();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            requester.n();
        }
    }

    public final boolean isReady() {
        return true;
    }

    /**
     * 手动取消语音识别，无需等待直接取消
     */
    public final void cancel() {
        // Unlike stopRecognition, this calls n() directly without m(), and it also stops any
        // active synthesis.
        opened = false;
        cacher.b();
        if (requester != null) {
            try {
                requester.n();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tts != null) {
            tts.g();
            busy = false;
            return;
        }
    }

    public final boolean isStarted() {
        return opened;
    }

    /**
     * TTS
     */
    public final boolean synthesize(String text) {
        return startSynthesis(text, "");
    }

    public final boolean startSynthesis(String text, String save_path) {
        // busy refuses a second synthesis while one is queued or running; SynthesizerCallback, or
        // LooperRunnable on failure, clears it.
        if (busy) {
            return false;
        }
        busy = true;

        Message message = new Message();
        // 空字符串表示不设置采样率
        message.arg1 = "".equals(save_path) ? 0 : Integer.parseInt(save_path);
        message.obj = text;

        // sendMessage fails when the handler's looper has quit, and handler is null before the
        // looper thread runs; in both cases busy is rolled back.
        if (handler != null && handler.sendMessage(message)) {
            return true;
        }
        busy = false;
        return false;
    }

    /**
     * 创建合成回调实例
     * @return [SynthesizerCallback] 内置回调
     */
    com.alibaba.idst.nls.nlsclientsdk.requests.tts.b createSynthesizerCallback() {
        return new SynthesizerCallback(this);
    }

    /**
     * Each call starts another thread whose run assigns a new Handler to handler.
     */
    final void startLooperThread() {
        Thread looper = new Thread(new LooperRunnable(this));
        looper.start();
    }

    private com.alibaba.idst.nls.nlsclientsdk.requests.asr.a_2 createRecognizerCallback() {
        return new RecognizerCallback(this);
    }

    // ASR回调

    /**
     * 发送音频数据
     * @param byteBuf buffer
     * @param size buffer size
     */
    @Override
    public final void a(byte[] byteBuf, int size) {
        // Only buffers of exactly 640 bytes are put into the recognizer's queue l, and size is not
        // consulted. For example, a 1280-byte buffer returns without anything queued. If put is
        // interrupted, the stack trace is printed and that frame is lost.
        com.alibaba.idst.nls.nlsclientsdk.requests.asr.SpeechRecognizer sr = requester;
        try {
            if (byteBuf.length != 640) {
                StringBuilder sbReceviedPackageLenNotCorrect = new StringBuilder("Received pcm data package length not 640 ,is :");
                sbReceviedPackageLenNotCorrect.append(byteBuf.length);
                return;
            }
            sr.l.put(byteBuf);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void j() {

    }

    /**
     * 配置识别参数并发送开始识别请求
     */
    @Override
    public final void k() {
        // Parameters are applied only when both config and requester exist; the start sequence
        // after this block runs in either case.
        if (config != null && requester != null) {
            com.alibaba.idst.nls.nlsclientsdk.requests.asr.SpeechRecognizer speechRecognizer = requester;
            speechRecognizer.a(config.a);
            String mFormat = config.b.a.b;
            speechRecognizer.c.put("format", mFormat);
            String mCustomizationId = config.b.a.g;
            speechRecognizer.c.put("customization_id", mCustomizationId);
            // f is a string flag: "0" calls a(true), "1" calls a(false), and any other value
            // leaves the setting alone.
            if (config.b.a.f.equals("0")) speechRecognizer.a(true);
            else if (config.b.a.f.equals("1")) speechRecognizer.a(false);
            // Voice detection and both silence limits are sent only when i is positive; i becomes
            // max_end_silence and j max_start_silence.
            if (config.b.a.i > 0) {
                speechRecognizer.c.put("enable_voice_detection", true);
                int mMaxSilenceTimeP = config.b.a.j;
                speechRecognizer.c.put("max_start_silence", mMaxSilenceTimeP);
                int mMaxSilenceTimeE = config.b.a.i;
                speechRecognizer.c.put("max_end_silence", mMaxSilenceTimeE);
            }
            String mModel = "";
            // model is sent only when non-null, while format, customization_id and vocabulary_id
            // are put even when their values are null.
            if ((mModel = config.b.a.h) != null) speechRecognizer.c.put("model", mModel);
            String mVocabularyId = config.b.a.d;
            speechRecognizer.c.put("vocabulary_id", mVocabularyId);
        }
        try {
            SpeechRecognizer recognizer = requester;
            // The recognizer state j and the latches g and h are static fields, so they are shared
            // by all SpeechRecognizer instances; checkStart sees the state before the latches are
            // reset.
            SpeechRecognizer.j.checkStart();
            e encoderHolder = recognizer.i.b;
            encoderHolder.b = encoderHolder.a.createEncoder();
            SpeechRecognizer.g = new CountDownLatch(1);
            SpeechRecognizer.h = new CountDownLatch(1);
            // A new task id from a_2.a() is stored in f and passed to b before the start message
            // from d() goes out through e.
            recognizer.b(recognizer.f = com.alibaba.idst.nls.nlsclientsdk.util.a_2.a());
            recognizer.e.a(recognizer.d());
            SpeechRecognizer.j = SpeechRecognizer.State.STATE_REQUEST_SENT;
            // 最多等待2秒的开始确认
            if (SpeechRecognizer.h.getCount() > 0L && !SpeechRecognizer.h.await(2L, TimeUnit.SECONDS)) {
                String.format("timeout after 2 seconds waiting for start confirmation.task_id:%s,state:%s", recognizer.f,
                        SpeechRecognizer.j);
            }
            recognizer.k.start();
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public final void i(int code) {

    }

    /**
     * 错误回调，返回504
     */
    @Override
    public final void j(int code) {
        // The incoming code is ignored; the listener receives 504 with a null result.
        listener.onRecognizingResult(504, null);
    }

    @Override
    public final void l() {

    }

}
