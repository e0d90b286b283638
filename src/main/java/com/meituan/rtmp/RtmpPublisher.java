/*
 * Runs one RTMP publishing pipeline: encoder callbacks feed FlvPacker, frames put into a
 * BoundedFrameQueue through enqueueFrame are read by a FrameReadThread that receives this
 * publisher as its FrameSink, and offer and sendFrameNow pass them on to the RtmpClient session.
 * Connection work runs on a dedicated HandlerThread whose ConnectHandler is pointed at the current
 * session's RtmpConnection, and changeUrl redoes that wiring whenever it swaps in a new session.
 * The same instance receives the session's callbacks and turns connection, retry and error codes
 * into numeric PublishEventListener events. It also resolves hosts through an HTTP DNS service
 * that is built on first use. The static init must be given a context before DNS lookup or
 * reporting can work, and the send thread takes whatever config is set when changeUrl starts it.
 */
package com.meituan.rtmp;

import android.content.Context;
import android.media.MediaCodec;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.meituan.android.httpdns.HttpDnsService;
import com.meituan.android.time.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.connect.ConnectHandler;
import com.meituan.rtmp.connect.ConnectListener;
import com.meituan.rtmp.connect.RtmpConnection;
import com.meituan.rtmp.packer.FlvHeaderWriter;
import com.meituan.rtmp.queue.BoundedFrameQueue;
import com.meituan.rtmp.queue.FrameReadThread;
import com.meituan.rtmp.queue.FrameSink;
import com.meituan.rtmp.queue.QueueListener;
import com.meituan.rtmp.report.ReportHelper;
import com.meituan.rtmp.report.ReportListener;
import com.meituan.rtmp.report.RtmpEventReporter;
import com.meituan.rtmp.report.impl.ReportManager;
import com.meituan.rtmp.retry.ConfigurableRetryStrategy;
import com.meituan.rtmp.utils.CategoryLog;
import com.meituan.rtmp.utils.RtmpLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One instance plays three roles: it is passed twice to each RtmpClient as a listener, and to each
 * FrameReadThread as the sink that frames are handed to.
 */
public final class RtmpPublisher implements RtmpConnection.RtmpConnectionListener, ConnectListener, FrameSink {
    /**
     * Each method reads this and passes it to PatchProxy.isSupport; a method's own body runs only
     * when that check returns false.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Null until setConfig is called; the apply steps read it, and it is passed to every new
     * FrameReadThread.
     */
    public QualityConfig config;
    /**
     * Receives the numeric publish events; every call site checks it for null first, so leaving it
     * unset just drops events.
     */
    PublishEventListener publishListener;
    /**
     * Only onDisconnected invokes this.
     */
    EventCallback statusListener;
    /**
     * The last url accepted by changeUrl; while it is null, isUrlChanged returns false, so the
     * first changeUrl reuses the session built by the constructor.
     */
    private String url;
    /**
     * Set by init and read by lookupHost; it stays null until init receives a non-null context.
     */
    public static Context appContext;
    /**
     * Replaced when changeUrl receives a different url, so any reference to the old session stops
     * matching this field.
     */
    public RtmpClient session;
    public BoundedFrameQueue sendQueue;
    /**
     * Null before the first changeUrl and again after stop, which makes startSendThread create a
     * new reader.
     */
    private FrameReadThread packetSender;
    public FlvPacker packetPipeline;
    /**
     * createSession replaces this with a copy, so a setConfig call after a url change writes into
     * the policy the current session holds.
     */
    public ConfigurableRetryStrategy retryPolicy;
    private HandlerThread connectThread;
    private ConnectHandler connectionHandler;
    private HttpDnsService dnsResolver;
    /**
     * Set by stop and cleared by changeUrl; while it is true, onRetryMaxTimesFail does not forward
     * -3001.
     */
    private boolean stopped;

    public RtmpPublisher() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // When the check succeeds, the dispatched method stands in for the whole constructor and
        // returns, so none of the fields below get assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8816803e931ed2d75782f71a4b6428a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8816803e931ed2d75782f71a4b6428a2");
            return;
        }
        // Must come first because it creates connectionHandler, which the RtmpClient constructor
        // receives below; reversing the order would hand the session a null handler.
        startConnectThread();
        this.retryPolicy = new ConfigurableRetryStrategy();
        this.session = new RtmpClient(this.connectionHandler, this, this, this.retryPolicy);
        this.sendQueue = new BoundedFrameQueue();
        this.packetPipeline = new FlvPacker(this);
        // Points the handler at the same RtmpConnection the session uses; changeUrl repeats this
        // for every new session it builds.
        this.connectionHandler.connection = this.session.connection;
    }

    public static void init(Context context, String unionId, String appId) {
        Object[] objArr = {context, unionId, appId};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2eb973c2a1d6e8ef2dfbeb922f5964a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, redirect, true, "2eb973c2a1d6e8ef2dfbeb922f5964a9");
        } else if (context != null) {
            ReportManager.init(context, unionId, appId);
            // Only the application context is kept in the static field, not the context that was
            // passed in.
            appContext = context.getApplicationContext();
        }
    }

    private void startConnectThread() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3835619d70042e2e808203eb217fd5ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "3835619d70042e2e808203eb217fd5ee");
            return;
        }
        this.connectThread = new HandlerThread("xv_connect");
        this.connectThread.start();
        // HandlerThread.getLooper blocks until the started thread has prepared its looper, so
        // start must come first; messages posted to this handler then run on the connect thread.
        this.connectionHandler = new ConnectHandler(this.connectThread.getLooper());
    }

    public final void setConfig(QualityConfig qualityConfig) {
        Object[] objArr = {qualityConfig};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a8e9fba2e5117f6519f47e97f0bae2e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "a8e9fba2e5117f6519f47e97f0bae2e5");
            return;
        }
        if (qualityConfig == null) {
            // A null argument is replaced by the default config, so config is non-null once this
            // method has run.
            qualityConfig = QualityConfig.createDefault();
        }
        this.config = qualityConfig;
        // Both steps write into the retryPolicy and sendQueue that are current now; createSession
        // copies the policy forward, so these values carry over to a new session.
        applyRetryConfig();
        applyQueueConfig();
    }

    private void applyRetryConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4e81e5c49d2d704e21eaca37647e3350", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "4e81e5c49d2d704e21eaca37647e3350");
        } else if (this.config != null && this.retryPolicy != null) {
            this.retryPolicy.maxRetries = this.config.frameCount;
            this.retryPolicy.delaySeconds = this.config.retryCount;
        }
    }

    private void applyQueueConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b771afbcfdeb4c1cd1ad9e5111034b11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "b771afbcfdeb4c1cd1ad9e5111034b11");
        } else if (this.config != null && this.sendQueue != null) {
            this.sendQueue.capacity = this.config.bitrate;
            this.sendQueue.setFullRatio(this.config.ratio);
        }
    }

    private void startSendThread() {
        boolean needsSender;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "48df4434cb6ec532acdf2ee0f31fa603", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "48df4434cb6ec532acdf2ee0f31fa603");
            return;
        }
        // A FrameReadThread is created when none exists, or when the existing one has stopped
        // running or has been interrupted; a live reader is reused, so repeated changeUrl calls do
        // not start a second thread over the same queue.
        FrameReadThread sender = this.packetSender;
        if (sender == null) {
            needsSender = true;
        } else {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = FrameReadThread.changeQuickRedirect;
            // isInterrupted() reads the sender's own interrupt flag without clearing it.
            needsSender = PatchProxy.isSupport(objArr2, sender, changeQuickRedirect2, false, "9bfda02f5b48465f3241ca73a273ad51", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, sender, changeQuickRedirect2, false, "9bfda02f5b48465f3241ca73a273ad51")).booleanValue() : !sender.running || sender.isInterrupted();
        }
        if (needsSender) {
            // The reader receives this.config as it is at this moment, which is null if setConfig
            // has not been called.
            this.packetSender = new FrameReadThread(this, this.sendQueue, this.config);
            this.packetSender.start();
        }
    }

    public final void onSendStatus(int sampleRate, int channelConfig, boolean stereo) {
        Object[] objArr = {Integer.valueOf(sampleRate), Integer.valueOf(channelConfig), Byte.valueOf(stereo ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f6dfd72e68c72889092589f18203e6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "5f6dfd72e68c72889092589f18203e6a");
            return;
        }
        // The same first value goes to the packer config and to the session's timeout.
        this.packetPipeline.setConfig(sampleRate, channelConfig, stereo);
        this.session.setTimeout(sampleRate);
    }

    public final void changeUrl(String newUrl) {
        Object[] objArr = {newUrl};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56af02fa17753dad22faef79b156dbad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "56af02fa17753dad22faef79b156dbad");
            return;
        }
        boolean isUrlChanged = isUrlChanged(newUrl);
        // Reported before the empty check, so an empty url is still recorded as a publish start,
        // with isUrlChanged false.
        RtmpEventReporter.startPublish(newUrl, isUrlChanged);
        // For an empty or null url, only event 101 is sent; the current session, url and sender
        // thread are left as they were.
        if (TextUtils.isEmpty(newUrl)) {
            if (this.publishListener != null) {
                this.publishListener.onPublishEvent(101, "url is invalid");
            }
            return;
        }
        if (isUrlChanged) {
            // a new url needs a fresh session; the old one is detached and released first
            RtmpLog.logInfo("[rt] url change,but rtmp is connect");
            // The stop is reported against the old url, because this.url is only overwritten
            // further down.
            RtmpEventReporter.stopRtmp(this.url, true);
            this.connectionHandler.release();
            this.session.listener = null;
            this.session.onPublishStart();
            // createSession copies the current retry policy into a new object, makes it
            // this.retryPolicy, and builds the new session on the same connect handler.
            this.session = createSession(this.session, this.retryPolicy);
            // Re-links the handler to the new session's connection, matching the wiring the
            // constructor does.
            this.connectionHandler.connection = this.session.connection;
        }
        // Clearing stopped turns the -3001 notification back on. For example, after stop() and
        // then changeUrl("a") with "a" as the stored url, isUrlChanged is false, so the existing
        // session is started again without a rebuild.
        this.stopped = false;
        this.url = newUrl;
        this.session.start(newUrl);
        startSendThread();
        this.packetPipeline.attach();
    }

    private RtmpClient createSession(RtmpClient oldSession, ConfigurableRetryStrategy oldPolicy) {
        Object[] objArr = {oldSession, oldPolicy};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b7bc243620d6214329d136874d0c758c", 4611686018427387904L)) {
            return (RtmpClient) PatchProxy.accessDispatch(objArr, this, redirect, false, "b7bc243620d6214329d136874d0c758c");
        }
        // The copy is taken from the argument, which is the current retryPolicy, so the maxRetries
        // and delaySeconds set by setConfig carry over.
        ConfigurableRetryStrategy retryCopy = new ConfigurableRetryStrategy();
        retryCopy.copyFrom(oldPolicy);
        this.retryPolicy = retryCopy;
        RtmpClient newSession = new RtmpClient(this.connectionHandler, this, this, retryCopy);
        newSession.copyDebugFrom(oldSession);
        return newSession;
    }

    public final void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d7513fe1cdc7130abc0eca7d855e77b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d7513fe1cdc7130abc0eca7d855e77b4");
            return;
        }
        RtmpEventReporter.stopRtmp(this.url, false);
        // Set before the sender is torn down, so a retry failure reported during or after stopping
        // is logged but not forwarded as -3001.
        this.stopped = true;
        if (this.packetSender != null) {
            // Besides the interrupt, stopReading is called on the reader, and the field is cleared
            // so that the next startSendThread builds a new thread instead of checking this one.
            this.packetSender.interrupt();
            this.packetSender.stopReading();
            this.packetSender = null;
        }
        // The session itself is kept; a later changeUrl with the same url starts it again.
        this.session.onPublishStart();
        this.packetPipeline.reset();
        if (this.sendQueue != null) {
            this.sendQueue.shutdown();
        }
        if (this.publishListener != null) {
            // Event 1003, with an empty message, is sent last, after the sender, packer and queue
            // have been handled.
            this.publishListener.onPublishEvent(1003, "");
        }
    }

    private boolean isUrlChanged(String newUrl) {
        Object[] objArr = {newUrl};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0842512f51eaf8f9c730cd561d058e03", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "0842512f51eaf8f9c730cd561d058e03")).booleanValue();
        }
        // Returns true only when both urls are non-empty and differ. With a stored null and new
        // "a" it returns false; with stored "a" and new "b", true; with stored "a" and new "",
        // false.
        if (!TextUtils.isEmpty(newUrl) && !TextUtils.isEmpty(this.url)) {
            return !this.url.equals(newUrl);
        }
        return false;
    }

    public final void onAudioFrame(int type, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        Object[] objArr = {101, byteBuffer, bufferInfo};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1ef9bb451f4e84177f4dfe4ae25eee9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "f1ef9bb451f4e84177f4dfe4ae25eee9");
        } else {
            // The type argument is not used: every frame goes to writeAudio with the current time
            // and false as the last flag, whereas onVideoFrame passes true for its type-101
            // frames.
            this.packetPipeline.writeAudio(byteBuffer, bufferInfo, TimeUtils.now(), false);
        }
    }

    public final void onVideoFrame(int type, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        Object[] objArr = {Integer.valueOf(type), byteBuffer, bufferInfo};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7d40b8f4ec2390c41ad9459ccb0fec16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7d40b8f4ec2390c41ad9459ccb0fec16");
        } else if (100 == type) {
            this.packetPipeline.writeVideo(byteBuffer, bufferInfo, true);
        } else if (101 == type) {
            this.packetPipeline.writeAudio(byteBuffer, bufferInfo, TimeUtils.now(), true);
        }
    }

    public final boolean sendPacket(int type, byte[] data, int length, long timestamp) {
        Object[] objArr = {Integer.valueOf(type), data, Integer.valueOf(length), Long.valueOf(timestamp)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3dfb89e2424a029da56298f43916dd43", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "3dfb89e2424a029da56298f43916dd43")).booleanValue();
        } else if (100 == type) {
            return this.session.writeBytes(data, length, timestamp);
        } else {
            if (101 == type) {
                return this.session.offerBytes(data, length, timestamp);
            }
            return false;
        }
    }

    public final AtomicInteger getPendingCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // This counter belongs to the current session; enqueueFrame increments it, and after a url
        // change it is the new session's counter.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6573b7bd8b89ede3462ec3c9847c953a", 4611686018427387904L) ? (AtomicInteger) PatchProxy.accessDispatch(objArr, this, redirect, false, "6573b7bd8b89ede3462ec3c9847c953a") : this.session.getPendingCount();
    }

    public final void setReportCallback(ReportListener reportListener) {
        Object[] objArr = {reportListener};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ce400026b20abd9f3b5cdcadb12306f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "ce400026b20abd9f3b5cdcadb12306f1");
        } else {
            this.session.setReportListener(reportListener);
        }
    }

    public final void setReportEnabled(boolean enabled) {
        Object[] objArr = {Byte.valueOf(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ea88bad15dc8b202fba18b7ad8dab93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "0ea88bad15dc8b202fba18b7ad8dab93");
            return;
        }
        // Changes the debug mode of this session and also the process-wide ReportManager
        // singleton, so other publishers see the same reporting switch.
        this.session.setDebugEnabled(enabled);
        ReportManager.getInstance().setEnabled(enabled);
    }

    public final void setQueueListener(QueueListener queueListener) {
        Object[] objArr = {queueListener};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab260c7e1c14b31da416c22b80482cf9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "ab260c7e1c14b31da416c22b80482cf9");
        } else if (this.sendQueue != null) {
            // Has no effect while sendQueue is null.
            this.sendQueue.listener = queueListener;
        }
    }

    public final void setPublishListener(PublishEventListener publishEventListener) {
        this.publishListener = publishEventListener;
    }

    public final void setStatusListener(EventCallback eventCallback) {
        this.statusListener = eventCallback;
    }

    @Override
    public final void onIgnoredEvent(int code) {
    }

    private void reportRetryFailure(int code) {
        Object[] objArr = {Integer.valueOf(code)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b6d0345e94266746b25decd703748920", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "b6d0345e94266746b25decd703748920");
            return;
        }
        // Only codes from 120 to 199 get a reportCode: 120 and 121 map to -3001, 122 to -3002, 123
        // to -3003, 124 to -3004, and others in range, for example 150, fall back to -3001. A code
        // such as 99 gets no reportCode; the description below is reported in both cases.
        if (code < 200 && code >= 120) {
            switch (code) {
                case 120:
                case 121:
                    ReportHelper.reportCode(-3001);
                    break;
                case 122:
                    ReportHelper.reportCode(-3002);
                    break;
                case 123:
                    ReportHelper.reportCode(-3003);
                    break;
                case 124:
                    ReportHelper.reportCode(-3004);
                    break;
                default:
                    ReportHelper.reportCode(-3001);
                    break;
            }
        }
        ReportHelper.reportDesc(code, "retry_max_times_fail");
    }

    @Override
    public final void onRetryMaxTimesFail(int code) {
        Object[] objArr = {Integer.valueOf(code)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "678d07239f83fdcfa87fa9e93a6106fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "678d07239f83fdcfa87fa9e93a6106fd");
            return;
        }
        reportRetryFailure(code);
        CategoryLog.logRtmp("retry_max_times_fail errCode : " + code + ", isStopInitiative : " + this.stopped + ", mPublishListener : " + this.publishListener);
        // The listener receives the same -3001 whatever code came in; the finer mapping only
        // reaches the report above.
        if (this.stopped || this.publishListener == null) {
            return;
        }
        this.publishListener.onPublishEvent(-3001, "");
    }

    @Override
    public final void onRtmpUrl(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cff8b31ce32ff933e27c906bffe5b453", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "cff8b31ce32ff933e27c906bffe5b453");
            return;
        }
        // The connection start is reported before the listener gets event 1000, whose message
        // includes the url.
        RtmpEventReporter.onConnectBegin(url);
        if (this.publishListener != null) {
            this.publishListener.onPublishEvent(1000, "rtmpUrl : " + url);
        }
    }

    @Override
    public final void onDisconnected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "85aae14523c4521fdb7e813273fef0d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "85aae14523c4521fdb7e813273fef0d7");
            return;
        }
        // Code 200 is reported first, then the status callback is invoked, the packer state is
        // reset and event 1002 is sent, in that order.
        ReportHelper.reportCode(200);
        if (this.statusListener != null) {
            this.statusListener.invoke();
        }
        if (this.packetPipeline != null) {
            // Clearing these makes sendFrameNow resend the stored headers before any data after a
            // reconnect. Because header is also set to null, type-101 frames return false until
            // the packer stores a new header.
            this.packetPipeline.headerWritten = false;
            this.packetPipeline.header = null;
            this.packetPipeline.keyFrameWritten = false;
        }
        if (this.publishListener != null) {
            this.publishListener.onPublishEvent(1002, "");
        }
    }

    @Override
    public final void onReconnecting() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "158779809290afab63c9193b6a74d23d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "158779809290afab63c9193b6a74d23d");
        } else if (this.publishListener != null) {
            // Event 1001, with an empty message, is sent only when a listener is set.
            this.publishListener.onPublishEvent(1001, "");
        }
    }

    @Override
    public final void onPublishError(int code, String message) {
        Object[] objArr = {Integer.valueOf(code), message};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7faa1442a72b1eaf6b5ab3eb3018c7eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7faa1442a72b1eaf6b5ab3eb3018c7eb");
        } else if (this.publishListener != null) {
            // The code is mapped as follows: 101 to -3002, 103 to -3003, 204 to -3007, 120 and 121
            // to -3004, 122 and 124 to -3005, and 123 to -3006. Any other code, for example 200,
            // leaves eventCode at 0 and is not forwarded.
            int eventCode = 0;
            if (code != 101) {
                if (code == 103) {
                    eventCode = -3003;
                } else if (code != 204) {
                    switch (code) {
                        case 120:
                        case 121:
                            eventCode = -3004;
                            break;
                        case 122:
                        case 124:
                            eventCode = -3005;
                            break;
                        case 123:
                            eventCode = -3006;
                            break;
                    }
                } else {
                    eventCode = -3007;
                }
            } else {
                eventCode = -3002;
            }
            if (eventCode != 0) {
                this.publishListener.onPublishEvent(eventCode, message);
            }
        }
    }

    @Override
    public final boolean isFull() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Fullness is read from the session, not from sendQueue.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bdc92b725f6b83fe184d2946ba1a9a94", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "bdc92b725f6b83fe184d2946ba1a9a94")).booleanValue() : this.session.isFull();
    }

    @Override
    public final boolean offer(MediaPacket mediaPacket) {
        Object[] objArr = {mediaPacket};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d42533bc99b53c3c8d28c779e3d60de", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "4d42533bc99b53c3c8d28c779e3d60de")).booleanValue();
        }
        if (mediaPacket == null) {
            return false;
        }
        // A type-101 payload is rewritten by FlvHeaderWriter.writeAudioData, using the packer's
        // bitDepth, into a buffer two bytes longer than the payload. A 100-byte payload therefore
        // gives a 102-byte array, and the full array length is used as the new packet's size.
        // Type-100 packets are passed on unchanged.
        if (mediaPacket.isType101()) {
            ByteBuffer allocate = ByteBuffer.allocate(mediaPacket.data.length + 2);
            FlvHeaderWriter.writeAudioData(allocate, mediaPacket.data, false, this.packetPipeline.bitDepth);
            sendFrameNow(MediaPacket.createType101(allocate.array(), allocate.array().length, mediaPacket.timestamp, mediaPacket.ptsUs));
        } else if (mediaPacket.isType100()) {
            sendFrameNow(mediaPacket);
        }
        return false;
    }

    public final void enqueueFrame(MediaPacket mediaPacket) {
        Object[] objArr = {mediaPacket};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "beb32f5ea5fb2dab969156d057ca1360", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "beb32f5ea5fb2dab969156d057ca1360");
        } else if (this.sendQueue != null) {
            // Only type-100 packets increment the session's pending counter; type-101 packets are
            // queued without being counted.
            this.sendQueue.put(mediaPacket);
            if (mediaPacket.isType100()) {
                getPendingCount().incrementAndGet();
            }
        }
    }

    public final boolean sendFrameNow(MediaPacket mediaPacket) {
        Object[] objArr = {mediaPacket};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db8a894fb92e36e19402556ca5988b22", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "db8a894fb92e36e19402556ca5988b22")).booleanValue();
        } else if (mediaPacket == null) {
            return false;
        } else {
            // The sequence header must reach the session before any data. On the first type-101
            // frame after a reset, headerWritten is false, so the stored header is offered instead
            // and the frame passed in is not sent on that call. headerWritten takes the offer
            // result, so a failed offer retries the header on the next frame. With no header
            // stored, the frame returns false.
            if (mediaPacket.isType101()) {
                if (this.packetPipeline.headerWritten) {
                    return this.session.offerBytes(mediaPacket.data, mediaPacket.size, mediaPacket.timestamp);
                }
                if (this.packetPipeline.header != null) {
                    MediaPacket mediaPacket2 = this.packetPipeline.header;
                    boolean offerBytes = this.session.offerBytes(mediaPacket2.data, mediaPacket2.size, mediaPacket2.timestamp);
                    this.packetPipeline.headerWritten = offerBytes;
                    RtmpLog.logInfo("need send audio seq header~");
                    return offerBytes;
                }
            } else if (mediaPacket.isType100()) {
                // Works the same way for type 100: until keyFrameWritten is true, pendingPacket is
                // written in place of the frame, and its success sets the flag. When pendingPacket
                // is null, the frame is refused.
                if (this.packetPipeline.keyFrameWritten) {
                    return this.session.writeBytes(mediaPacket.data, mediaPacket.size, mediaPacket.timestamp);
                }
                if (this.packetPipeline.pendingPacket != null) {
                    MediaPacket mediaPacket3 = this.packetPipeline.pendingPacket;
                    boolean writeBytes = this.session.writeBytes(mediaPacket3.data, mediaPacket3.size, mediaPacket3.timestamp);
                    this.packetPipeline.keyFrameWritten = writeBytes;
                    RtmpLog.logInfo("need send video seq header sps pps~");
                    return writeBytes;
                }
            }
            return false;
        }
    }

    @Override
    public final List<InetAddress> lookupHost(String host) {
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f22e4f653d5fac011c042d0cd37167b4", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, redirect, false, "f22e4f653d5fac011c042d0cd37167b4");
        }
        // Returns null until init has supplied a context, so callers must handle a null result.
        if (appContext == null) {
            return null;
        }
        // The resolver is built on the first lookup rather than in the constructor, because
        // appContext may only be set later.
        if (this.dnsResolver == null) {
            initDns(appContext);
        }
        if (this.dnsResolver != null) {
            try {
                return this.dnsResolver.resolve(host);
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void initDns(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8bf7959a04888bbef52cf77950e8ff4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8bf7959a04888bbef52cf77950e8ff4c");
        } else if (context != null && this.dnsResolver == null) {
            // A copy-on-write list lets the filter iterate hosts while other threads read it; it
            // holds one host, which is passed to the HostFailureCounter base class.
            List<String> copyOnWriteArrayList = new CopyOnWriteArrayList<>();
            copyOnWriteArrayList.add("origin.live.media.example");
            PublisherHostFilter publisherHostFilter = new PublisherHostFilter(this, copyOnWriteArrayList);
            HttpDnsService.HttpDnsBuilder httpDnsBuilder = new HttpDnsService.HttpDnsBuilder();
            httpDnsBuilder.filter = publisherHostFilter;
            this.dnsResolver = httpDnsBuilder.build(context);
        }
    }

    public final void onNetChanged(boolean disconnected) {
        Object[] objArr = {Byte.valueOf(disconnected ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96c1556f1fb837920f77eb1ce7908375", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "96c1556f1fb837920f77eb1ce7908375");
            return;
        }
        RtmpLog.logInfo("reconnect::net change to reconnect(" + disconnected);
        if (this.connectionHandler != null) {
            // True schedules a reconnect on the connect thread; false cancels the handler's
            // pending messages, including any reconnect queued earlier.
            if (disconnected) {
                this.connectionHandler.scheduleReconnect();
            } else {
                this.connectionHandler.cancelMessages();
            }
        }
    }

    public final void setConnectTimeout(int timeout) {
        Object[] objArr = {Integer.valueOf(timeout)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec6c20cff14db53cb0b4422e7d8172d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "ec6c20cff14db53cb0b4422e7d8172d3");
        } else if (this.session != null && this.session.connection != null) {
            RtmpConnection rtmpConnection = this.session.connection;
            // Zero or negative values are ignored. The timeout is written only to the connection
            // of the session that is current now.
            if (timeout > 0) {
                rtmpConnection.connectTimeout = timeout;
            }
        }
    }
}
