/*
 * Turns PCM chunks queued by producer threads into AAC frames through an Android MediaCodec, doing
 * all codec work on one HandlerThread. Public calls from other threads only post messages:
 * startEncoding posts MSG_START, and stopEncoding clears looping and posts MSG_STOP. The handler
 * runs initCodec and startCodec and, on success, posts MSG_LOOP, whose loop polls dataCache and
 * feeds each chunk to encodeApi21 or encodePreApi21, which pass output to the EncodeListener. The
 * volatile flags initialized, started and looping are shared between caller threads and the
 * handler thread, and failures go through handleError, which releases the codec and posts
 * MSG_RESTART to rebuild it.
 */
package com.meituan.rtmp.audio;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.LiveAudioReporter;
import com.meituan.rtmp.PublishLogger;
import com.meituan.rtmp.RtmpLog;
import com.meituan.rtmp.utils.CategoryLog;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Encodes queued PCM data to AAC on a dedicated handler thread.
 */
public final class AacEncoder {
    /**
     * Static hook read by each PatchProxy.isSupport check in this class; when a check returns
     * true, accessDispatch runs in place of the code that follows it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Message codes for the handler; handleMessage switches on the same values written as the
     * literals 257 to 260.
     */
    public static final int MSG_START = 257;
    public static final int MSG_RESTART = 258;
    public static final int MSG_LOOP = 259;
    public static final int MSG_STOP = 260;
    /**
     * Created on the first startEncoding and never cleared, so later starts and restarts reuse
     * this thread and every codec call runs on it.
     */
    private HandlerThread handlerThread;
    /**
     * Package-private so the static helpers can reach it; it stays null until the first
     * startEncoding, which is why each send helper checks it before posting.
     */
    Handler handler;
    /**
     * Null before initCodec and after stopCodec or handleError; the encode methods copy it to a
     * local and return early when it is null.
     */
    MediaCodec encoder;
    /**
     * Microseconds from System.nanoTime taken when the codec starts; presentation times of queued
     * input are measured from it.
     */
    private long startTimeUs;
    /**
     * One BufferInfo reused for every dequeueOutputBuffer call, so the values the listener sees
     * are overwritten by the next dequeue.
     */
    private MediaCodec.BufferInfo bufferInfo;
    /**
     * Unbounded LinkedBlockingQueue filled by enqueue from any thread and drained only by the loop
     * on the handler thread.
     */
    BlockingQueue<PcmData> dataCache;
    /**
     * Set once configure succeeds; together with started it forms isReady. Volatile because
     * startEncoding reads these flags on the caller's thread while the handler thread writes them.
     */
    volatile boolean initialized;
    volatile boolean started;
    /**
     * True while the polling loop runs; stopEncoding clears it from another thread, and both the
     * loop and the output drains test it on each pass.
     */
    volatile boolean looping;
    private EncodeListener callback;
    /**
     * Encoder settings read only by initCodec, so changes take effect at the next start or
     * restart.
     */
    public int bitrate;
    public int sampleRate;
    public boolean stereo;

    /**
     * Runs on handlerThread's looper, so start, restart, loop and stop are handled one at a time
     * and codec calls never overlap. Because MSG_LOOP occupies the thread, any later message is
     * handled only after the loop returns.
     */
    final class EncoderHandler extends android.os.Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        public EncoderHandler(Looper looper) {
            super(looper);
            // If PatchProxy claims this constructor, its dispatched code runs after the super call
            // has bound the looper.
            if (PatchProxy.isSupport(new Object[]{AacEncoder.this, looper}, this, changeQuickRedirect, false, "34fce7bb30197cb0c96bfc898594c007", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{AacEncoder.this, looper}, this, changeQuickRedirect, false, "34fce7bb30197cb0c96bfc898594c007");
            }
        }

        @Override // android.os.Handler
        public final void dispatchMessage(Message msg) {
            // Only when PatchProxy does not claim the call does normal Handler dispatch reach
            // handleMessage.
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "7a9740ccf151e2f50d08ee5c730f1943", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "7a9740ccf151e2f50d08ee5c730f1943");
            } else {
                super.dispatchMessage(msg);
            }
        }

        @Override // android.os.Handler
        public final void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "806df302561c82e222ec1f3fcbc7e12f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "806df302561c82e222ec1f3fcbc7e12f");
                return;
            }
            // Start and restart take the same path and differ only in the tag logged: 1 for start,
            // 2 for restart, while startEncoding logs 0.
            switch (msg.what) {
                case 257:
                    PublishLogger.logEncodeStart(1);
                    // Readiness is checked again here because several start messages can be
                    // queued; only the first that finds the codec down rebuilds it.
                    if (AacEncoder.this.isReady()) {
                        PublishLogger.logEncodeStartRepeat(1);
                        return;
                    } else if (AacEncoder.this.initCodec() && AacEncoder.this.startCodec()) {
                        PublishLogger.logEncodeStartSuccess(1);
                        // On success the polling loop is queued as MSG_LOOP and starts after this
                        // message returns.
                        AacEncoder.sendLoopMessageOf(AacEncoder.this);
                        return;
                    } else {
                        return;
                    }
                case 258:
                    PublishLogger.logEncodeStart(2);
                    if (AacEncoder.this.isReady()) {
                        PublishLogger.logEncodeStartRepeat(2);
                        return;
                    } else if (AacEncoder.this.initCodec() && AacEncoder.this.startCodec()) {
                        PublishLogger.logEncodeStartSuccess(2);
                        AacEncoder.sendLoopMessageOf(AacEncoder.this);
                        return;
                    } else {
                        return;
                    }
                case 259:
                    // Blocks this thread in the polling loop until looping is cleared or a
                    // MSG_STOP is waiting.
                    AacEncoder.runLoopOf(AacEncoder.this);
                    return;
                case 260:
                    // Reached only after the loop has returned, since both run on this thread.
                    AacEncoder.stopCodecOf(AacEncoder.this);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Tears the codec down on the handler thread. Pending restart and loop messages are removed
     * first so they cannot bring the codec back; MSG_START is not removed, so a start posted after
     * the stop still runs afterwards.
     */
    public static void stopCodecOf(AacEncoder aacEncoder) {
        if (PatchProxy.isSupport(new Object[0], aacEncoder, changeQuickRedirect, false, "c55b569ee23fa2932d24de55fd53087c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], aacEncoder, changeQuickRedirect, false, "c55b569ee23fa2932d24de55fd53087c");
            return;
        }
        aacEncoder.handler.removeMessages(258);
        aacEncoder.handler.removeMessages(259);
        // Flags drop before the codec is released, so isReady reads false from any thread as soon
        // as this step runs.
        aacEncoder.initialized = false;
        aacEncoder.started = false;
        // Queued chunks are only counted and reported as -8007; the queue is not cleared, so those
        // chunks stay for the loop after the next start.
        int size = aacEncoder.dataCache.size();
        if (size > 0) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(size)}, null, PublishLogger.changeQuickRedirect, true, "de045473181a22f88c67b3b643fc2362", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(size)}, null, PublishLogger.changeQuickRedirect, true, "de045473181a22f88c67b3b643fc2362");
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("cacheSize", Integer.valueOf(size));
                LiveAudioReporter.reportEventWithParams(-8007, map);
                CategoryLog.logEncode("encode stop but cacheData not empty, cacheSize : ".concat(String.valueOf(size)));
            }
        }
        try {
            // Stop comes before release, and the finally clears encoder on every path, so a later
            // encode call sees null and returns.
            if (aacEncoder.encoder != null) {
                aacEncoder.encoder.stop();
                aacEncoder.encoder.release();
                aacEncoder.encoder = null;
            }
        } catch (IllegalStateException e) {
            if (PatchProxy.isSupport(new Object[]{e}, null, PublishLogger.changeQuickRedirect, true, "25c52487ff281415093eb5012e53fd2c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{e}, null, PublishLogger.changeQuickRedirect, true, "25c52487ff281415093eb5012e53fd2c");
            } else {
                CategoryLog.logEncode("encode stop fail, errorType : " + PublishLogger.formatError(e));
                LiveAudioReporter.reportException(-8006, e);
            }
        } finally {
            aacEncoder.encoder = null;
        }
    }

    /**
     * Static bridge to initCodec for callers holding an instance.
     */
    public static boolean initOf(AacEncoder aacEncoder) {
        return aacEncoder.initCodec();
    }

    /**
     * Posts MSG_LOOP, and does nothing before startEncoding has created the handler.
     */
    public static void sendLoopMessageOf(AacEncoder aacEncoder) {
        if (PatchProxy.isSupport(new Object[0], aacEncoder, changeQuickRedirect, false, "bd2fa9d793f884d995924f273e42a621", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], aacEncoder, changeQuickRedirect, false, "bd2fa9d793f884d995924f273e42a621");
        } else if (aacEncoder.handler != null) {
            aacEncoder.handler.sendEmptyMessage(259);
        }
    }

    public static boolean isReadyOf(AacEncoder aacEncoder) {
        return aacEncoder.isReady();
    }

    /**
     * Same body as runLoop, reachable statically with an explicit instance. It runs on the handler
     * thread and occupies it until looping is cleared or a stop message is pending.
     */
    public static void runLoopOf(AacEncoder aacEncoder) {
        if (PatchProxy.isSupport(new Object[0], aacEncoder, changeQuickRedirect, false, "653ada68f592da2cefbdb2b5423c86ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], aacEncoder, changeQuickRedirect, false, "653ada68f592da2cefbdb2b5423c86ee");
            return;
        }
        // Logs the codec and queue references, so a run that finds either one null shows up in the
        // log.
        String msg = "encoder : " + aacEncoder.encoder + ", dataCache : " + aacEncoder.dataCache;
        if (PatchProxy.isSupport(new Object[]{msg}, null, PublishLogger.changeQuickRedirect, true, "bf6a7af1c2c76ed8e7d4516daa6b7583", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, null, PublishLogger.changeQuickRedirect, true, "bf6a7af1c2c76ed8e7d4516daa6b7583");
        } else {
            CategoryLog.logEncode("encode start loop, msg : ".concat(String.valueOf(msg)));
        }
        // With no codec the loop is skipped and the message returns at once, leaving looping as it
        // was.
        if (aacEncoder.encoder != null && aacEncoder.dataCache != null) {
            aacEncoder.looping = true;
            // Exit latency example: once stopEncoding clears looping, the loop ends after the
            // current poll, which waits at most 500 ms on an empty queue, plus any encode already
            // in progress.
            while (aacEncoder.looping && !aacEncoder.handler.hasMessages(MSG_STOP)) {
                try {
                    // A timed poll rather than take, so the exit conditions are rechecked at least
                    // every 500 ms while no data arrives.
                    PcmData poll = aacEncoder.dataCache.poll(500L, TimeUnit.MILLISECONDS);
                    if (poll != null) {
                        byte[] data = poll.buffer;
                        int length = poll.length;
                        // Same choice as encodeFrame: API 21 and later use getInputBuffer, while
                        // older levels use the buffer arrays.
                        if (PatchProxy.isSupport(new Object[]{data, Integer.valueOf(length)}, aacEncoder, changeQuickRedirect, false, "4acef077d4aa398db421b619afdfe85b", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{data, Integer.valueOf(length)}, aacEncoder, changeQuickRedirect, false, "4acef077d4aa398db421b619afdfe85b");
                        } else if (Build.VERSION.SDK_INT >= 21) {
                            aacEncoder.encodeApi21(data, length);
                        } else {
                            aacEncoder.encodePreApi21(data, length);
                        }
                    }
                } catch (InterruptedException e) {
                    PublishLogger.logEncodeDataFail(-1, e);
                    aacEncoder.looping = false;
                    aacEncoder.handleError(-1);
                } catch (Exception e) {
                    PublishLogger.logEncodeDataFail(-8004, e);
                    aacEncoder.looping = false;
                    aacEncoder.handleError(-8004);
                }
            }
        }
    }

    /**
     * Defaults are 16000 Hz mono at 32768 bit/s; configure can replace them before a start.
     */
    public AacEncoder(EncodeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "f0770e9dde620705a63e43aa1adacd62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "f0770e9dde620705a63e43aa1adacd62");
            return;
        }
        // The queue and BufferInfo are created once here and reused across every restart.
        this.dataCache = new LinkedBlockingQueue();
        this.bufferInfo = new MediaCodec.BufferInfo();
        this.bitrate = 32768;
        this.sampleRate = 16000;
        this.stereo = false;
        // The listener is kept as given; the encode methods call it without a null check, so it
        // must be non-null before any data is encoded.
        this.callback = listener;
    }

    /**
     * Neither synchronized nor posted to the handler; the new values are read by initCodec at the
     * next start or restart, not by a running codec.
     */
    public final void configure(int sampleRate, boolean stereo, int bitrate) {
        this.sampleRate = sampleRate;
        this.stereo = stereo;
        this.bitrate = bitrate;
    }

    /**
     * Callable from any thread; it is synchronized so that concurrent calls create the thread and
     * the handler only once.
     */
    public final synchronized void startEncoding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4a8b36ed2b5f3cf5d588ebb608009d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4a8b36ed2b5f3cf5d588ebb608009d1");
            return;
        }
        if (this.handlerThread == null) {
            this.handlerThread = new HandlerThread("xv_encoder");
            // getLooper on the handler creation below waits until this started thread has its
            // looper.
            this.handlerThread.start();
        }
        if (this.handler == null) {
            this.handler = new EncoderHandler(this.handlerThread.getLooper());
        }
        // This check is only a fast path. The handler checks readiness again, because state can
        // change before the message runs. After stopEncoding the codec still reads as ready until
        // its queued MSG_STOP runs, so a start with the loop flag cleared always queues MSG_START.
        if (isReady() && this.looping) {
            PublishLogger.logEncodeStartRepeat(0);
        } else {
            PublishLogger.logEncodeStart(0);
            sendStartMessage();
        }
    }

    /**
     * Clearing looping first makes the loop exit, which frees the handler thread to process the
     * MSG_STOP posted below.
     */
    public final synchronized void stopEncoding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a89343351ba9d9c38d81a4f4fb869c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a89343351ba9d9c38d81a4f4fb869c9");
            return;
        }
        this.looping = false;
        RtmpLog.info("[xenc] begin to stop isloop:" + this.looping);
        if (PatchProxy.isSupport(new Object[0], null, PublishLogger.changeQuickRedirect, true, "8148e61e5fce6751a1814de63c0b2209", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, PublishLogger.changeQuickRedirect, true, "8148e61e5fce6751a1814de63c0b2209");
        } else {
            CategoryLog.logEncode("encode stop");
        }
        // If no handler was ever created, nothing is posted and only the flag changes.
        sendStopMessage();
    }

    /**
     * Called by producer threads, and null chunks are dropped. Chunks added before a start wait in
     * the queue until the loop runs; the queue has no practical capacity bound, and any exception
     * from add is reported as -8001.
     */
    public final void enqueue(PcmData pcmData) {
        if (PatchProxy.isSupport(new Object[]{pcmData}, this, changeQuickRedirect, false, "5ce5cb6d80e82d94f75d07031dad26d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pcmData}, this, changeQuickRedirect, false, "5ce5cb6d80e82d94f75d07031dad26d7");
            return;
        }
        try {
            if (pcmData != null && this.dataCache != null) {
                this.dataCache.add(pcmData);
            }
        } catch (Exception e) {
            LiveAudioReporter.reportException(-8001, e);
        }
    }

    /**
     * Runs on the handler thread. It creates and configures a new encoder without starting it; on
     * failure it reports -8002 and calls handleError, which posts MSG_RESTART, so a false result
     * means a retry is already queued.
     */
    final boolean initCodec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1147fa882465b09dc7cf72ab4b73aee6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1147fa882465b09dc7cf72ab4b73aee6")).booleanValue();
        }
        try {
            this.encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            // Example: with stereo false and sampleRate 16000, this builds a 16000 Hz, 1-channel
            // AAC format.
            int channelCount = this.stereo ? 2 : 1;
            MediaFormat createAudioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, this.sampleRate, channelCount);
            createAudioFormat.setInteger("bitrate", this.bitrate);
            // Tells the codec the largest input chunk to expect, 4096 bytes from getMaxInputSize;
            // each chunk is copied whole into one input buffer.
            createAudioFormat.setInteger("max-input-size", getMaxInputSize());
            // Profile value 2 is AAC LC in MediaCodecInfo.CodecProfileLevel.
            createAudioFormat.setInteger("aac-profile", 2);
            // Flag 1 is MediaCodec.CONFIGURE_FLAG_ENCODE; no surface or crypto object is used.
            this.encoder.configure(createAudioFormat, null, null, 1);
            this.initialized = true;
        } catch (Exception e) {
            if (PatchProxy.isSupport(new Object[]{e}, null, PublishLogger.changeQuickRedirect, true, "86c7c036a53560f7df87e0c50f91b3f0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{e}, null, PublishLogger.changeQuickRedirect, true, "86c7c036a53560f7df87e0c50f91b3f0");
            } else {
                CategoryLog.logEncode("encode init failed, " + PublishLogger.formatError(e));
                LiveAudioReporter.reportException(-8002, e);
            }
            this.initialized = false;
            handleError(-8002);
        }
        return this.initialized;
    }

    public final boolean isStarted() {
        return this.started;
    }

    /**
     * Starts a configured codec once. It returns true at once if already started, logs and returns
     * false without scheduling a restart when initCodec has not succeeded, and reports -8003 and
     * calls handleError if start throws.
     */
    public final boolean startCodec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d3d061d377b992ae688fec8596f624cf", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d3d061d377b992ae688fec8596f624cf")).booleanValue();
        }
        try {
            if (this.started) {
                RtmpLog.info("[xenc] has start,so not restart");
                return true;
            } else if (this.initialized && this.encoder != null) {
                // The start time is taken just before encoder.start, so the first chunk queued
                // gets a presentation time near zero.
                this.startTimeUs = System.nanoTime() / 1000;
                this.encoder.start();
                this.started = true;
                RtmpLog.info("[xenc] started");
            } else {
                RtmpLog.error("[xenc] init failed");
            }
        } catch (Exception e) {
            if (PatchProxy.isSupport(new Object[]{e}, null, PublishLogger.changeQuickRedirect, true, "9d609f0b049b13be43d99568108c9bd0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{e}, null, PublishLogger.changeQuickRedirect, true, "9d609f0b049b13be43d99568108c9bd0");
            } else {
                CategoryLog.logEncode("encode start failed, " + PublishLogger.formatError(e));
                LiveAudioReporter.reportException(-8003, e);
            }
            handleError(-8003);
        }
        return this.started;
    }

    /**
     * Instance form with the same body as runLoopOf; the handler calls runLoopOf.
     */
    private void runLoop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "653ada68f592da2cefbdb2b5423c86ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "653ada68f592da2cefbdb2b5423c86ee");
            return;
        }
        String msg = "encoder : " + this.encoder + ", dataCache : " + this.dataCache;
        if (PatchProxy.isSupport(new Object[]{msg}, null, PublishLogger.changeQuickRedirect, true, "bf6a7af1c2c76ed8e7d4516daa6b7583", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, null, PublishLogger.changeQuickRedirect, true, "bf6a7af1c2c76ed8e7d4516daa6b7583");
        } else {
            CategoryLog.logEncode("encode start loop, msg : ".concat(String.valueOf(msg)));
        }
        if (this.encoder != null && this.dataCache != null) {
            this.looping = true;
            // hasMessages only checks the queue, leaving MSG_STOP in place to run stopCodec once
            // this method returns.
            while (this.looping && !this.handler.hasMessages(MSG_STOP)) {
                try {
                    PcmData poll = this.dataCache.poll(500L, TimeUnit.MILLISECONDS);
                    if (poll != null) {
                        byte[] data = poll.buffer;
                        int length = poll.length;
                        if (PatchProxy.isSupport(new Object[]{data, Integer.valueOf(length)}, this, changeQuickRedirect, false, "4acef077d4aa398db421b619afdfe85b", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{data, Integer.valueOf(length)}, this, changeQuickRedirect, false, "4acef077d4aa398db421b619afdfe85b");
                        } else if (Build.VERSION.SDK_INT >= 21) {
                            encodeApi21(data, length);
                        } else {
                            encodePreApi21(data, length);
                        }
                    }
                } catch (InterruptedException e) {
                    PublishLogger.logEncodeDataFail(-1, e);
                    this.looping = false;
                    handleError(-1);
                } catch (Exception e2) {
                    PublishLogger.logEncodeDataFail(-8004, e2);
                    this.looping = false;
                    handleError(-8004);
                }
            }
        }
    }

    private void stopCodec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c55b569ee23fa2932d24de55fd53087c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c55b569ee23fa2932d24de55fd53087c");
            return;
        }
        // Same steps as stopCodecOf: removing restart and loop messages keeps an earlier failure
        // from restarting the codec after this stop.
        this.handler.removeMessages(258);
        this.handler.removeMessages(259);
        this.initialized = false;
        this.started = false;
        int size = this.dataCache.size();
        if (size > 0) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(size)}, null, PublishLogger.changeQuickRedirect, true, "de045473181a22f88c67b3b643fc2362", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(size)}, null, PublishLogger.changeQuickRedirect, true, "de045473181a22f88c67b3b643fc2362");
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("cacheSize", Integer.valueOf(size));
                LiveAudioReporter.reportEventWithParams(-8007, map);
                CategoryLog.logEncode("encode stop but cacheData not empty, cacheSize : ".concat(String.valueOf(size)));
            }
        }
        try {
            if (this.encoder != null) {
                this.encoder.stop();
                this.encoder.release();
                this.encoder = null;
            }
        } catch (IllegalStateException e) {
            if (PatchProxy.isSupport(new Object[]{e}, null, PublishLogger.changeQuickRedirect, true, "25c52487ff281415093eb5012e53fd2c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{e}, null, PublishLogger.changeQuickRedirect, true, "25c52487ff281415093eb5012e53fd2c");
            } else {
                CategoryLog.logEncode("encode stop fail, errorType : " + PublishLogger.formatError(e));
                LiveAudioReporter.reportException(-8006, e);
            }
        } finally {
            this.encoder = null;
        }
    }

    /**
     * True only between a successful startCodec and the next stopCodec or handleError.
     */
    final boolean isReady() {
        return this.initialized && this.started;
    }

    // Releases the codec after a failure and schedules a restart.
    final void handleError(int code) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code)}, this, changeQuickRedirect, false, "928787c3e38949f81c91d9d21410141c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code)}, this, changeQuickRedirect, false, "928787c3e38949f81c91d9d21410141c");
            return;
        }
        // Flags fall first so the MSG_RESTART posted below finds isReady false and rebuilds the
        // codec.
        this.initialized = false;
        this.started = false;
        PublishLogger.logEncodeRecoveryStart(code, false);
        try {
            // A failed stop is logged here, and release is still attempted in the finally before
            // the reference is cleared.
            if (this.encoder != null) {
                this.encoder.stop();
            }
        } catch (Exception e) {
            PublishLogger.logEncodeRecoveryReleaseFail(e);
        } finally {
            if (this.encoder != null) {
                this.encoder.release();
            }
            this.encoder = null;
        }
        // Restarts have no delay or count: if initCodec fails again it comes back here and posts
        // another MSG_RESTART, until one succeeds or stopCodec removes the pending restart.
        sendRestartMessage();
    }

    private void sendStartMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "865b3277f4ac3db2adef101267b1c882", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "865b3277f4ac3db2adef101267b1c882");
        } else if (this.handler != null) {
            this.handler.sendEmptyMessage(MSG_START);
        }
    }

    /**
     * MSG_RESTART is handled like MSG_START but is the code that stopCodec removes from the queue.
     */
    private void sendRestartMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c56586b87c16c822c42149820ba299b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c56586b87c16c822c42149820ba299b3");
        } else if (this.handler != null) {
            this.handler.sendEmptyMessage(MSG_RESTART);
        }
    }

    private void sendLoopMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd2fa9d793f884d995924f273e42a621", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd2fa9d793f884d995924f273e42a621");
        } else if (this.handler != null) {
            this.handler.sendEmptyMessage(259);
        }
    }

    /**
     * Posted behind any queued messages; while the loop runs, it is noticed through hasMessages
     * rather than handled.
     */
    private void sendStopMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "58951bb2133d276dc536af45e290a354", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "58951bb2133d276dc536af45e290a354");
        } else if (this.handler != null) {
            this.handler.sendEmptyMessage(MSG_STOP);
        }
    }

    private int getMaxInputSize() {
        return 4096;
    }

    /**
     * Chooses the buffer API by SDK level: getInputBuffer and getOutputBuffer from API 21, the
     * buffer arrays before it.
     */
    private void encodeFrame(byte[] data, int size) {
        if (PatchProxy.isSupport(new Object[]{data, Integer.valueOf(size)}, this, changeQuickRedirect, false, "4acef077d4aa398db421b619afdfe85b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data, Integer.valueOf(size)}, this, changeQuickRedirect, false, "4acef077d4aa398db421b619afdfe85b");
        } else if (Build.VERSION.SDK_INT >= 21) {
            encodeApi21(data, size);
        } else {
            encodePreApi21(data, size);
        }
    }

    /**
     * Feeds one chunk, then drains all output that is ready at once, all on the handler thread.
     */
    @RequiresApi(api = 21)
    final void encodeApi21(byte[] data, int size) {
        if (PatchProxy.isSupport(new Object[]{data, Integer.valueOf(size)}, this, changeQuickRedirect, false, "144ba722826c44e6208c40159cb12b92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data, Integer.valueOf(size)}, this, changeQuickRedirect, false, "144ba722826c44e6208c40159cb12b92");
            return;
        }
        MediaCodec codec = this.encoder;
        if (codec == null) {
            return;
        }
        // A timeout of -1 waits without limit for a free input buffer, so a stalled codec also
        // blocks the loop's exit checks.
        int dequeueInputBuffer = codec.dequeueInputBuffer(-1L);
        if (dequeueInputBuffer >= 0) {
            this.encoder.getInputBuffer(dequeueInputBuffer).put(data, 0, size);
            // Example: startTimeUs 1000000 and nanoTime 1020000000 give 1020000 µs, so the
            // presentation time is 20000 µs.
            long nanoTime = (System.nanoTime() / 1000) - this.startTimeUs;
            this.encoder.queueInputBuffer(dequeueInputBuffer, 0, size, nanoTime, 0);
        }
        // Drain encoded output until no buffer is ready.
        while (this.looping) {
            // A timeout of 0 returns at once; -2 means the output format changed and is passed to
            // the listener before dequeuing again, while any other negative code ends the drain.
            int dequeueOutputBuffer = this.encoder.dequeueOutputBuffer(this.bufferInfo, 0L);
            if (dequeueOutputBuffer == -2) {
                this.callback.onOutputFormatChanged(this.encoder.getOutputFormat());
                continue;
            }
            if (dequeueOutputBuffer < 0) {
                break;
            }
            ByteBuffer outputBuffer = this.encoder.getOutputBuffer(dequeueOutputBuffer);
            // The listener must use or copy the buffer before returning, because the next step
            // hands it back to the codec.
            this.callback.onEncodedData(outputBuffer, this.bufferInfo);
            this.encoder.releaseOutputBuffer(dequeueOutputBuffer, false);
        }
    }

    final void encodePreApi21(byte[] data, int size) {
        if (PatchProxy.isSupport(new Object[]{data, Integer.valueOf(size)}, this, changeQuickRedirect, false, "99e08af2cc7bd286ef6167a309818b2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data, Integer.valueOf(size)}, this, changeQuickRedirect, false, "99e08af2cc7bd286ef6167a309818b2c");
            return;
        }
        MediaCodec codec = this.encoder;
        if (codec == null) {
            return;
        }
        // The arrays are fetched again on every call, so a buffers-changed code that ends one
        // drain is picked up on the next call.
        ByteBuffer[] inputBuffers = codec.getInputBuffers();
        ByteBuffer[] outputBuffers = this.encoder.getOutputBuffers();
        int dequeueInputBuffer = this.encoder.dequeueInputBuffer(-1L);
        if (dequeueInputBuffer >= 0) {
            ByteBuffer byteBuffer = inputBuffers[dequeueInputBuffer];
            // clear resets position and limit, because array buffers come back from the codec in
            // whatever state they were left.
            byteBuffer.clear();
            byteBuffer.put(data, 0, size);
            long nanoTime = (System.nanoTime() / 1000) - this.startTimeUs;
            this.encoder.queueInputBuffer(dequeueInputBuffer, 0, size, nanoTime, 0);
        }
        // Drain encoded output until no buffer is ready.
        while (this.looping) {
            int dequeueOutputBuffer = this.encoder.dequeueOutputBuffer(this.bufferInfo, 0L);
            if (dequeueOutputBuffer == -2) {
                this.callback.onOutputFormatChanged(this.encoder.getOutputFormat());
                continue;
            }
            if (dequeueOutputBuffer < 0) {
                break;
            }
            // The listener gets the array entry and the shared bufferInfo, and the buffer is
            // returned to the codec right after the callback.
            this.callback.onEncodedData(outputBuffers[dequeueOutputBuffer], this.bufferInfo);
            this.encoder.releaseOutputBuffer(dequeueOutputBuffer, false);
        }
    }
}
