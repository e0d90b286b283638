/*
 * Drives one audio capture session. An AudioSource pushes raw PCM into onPcmData, which first
 * posts each block unchanged to a ShareDispatcher. It then converts the block with a lazily built
 * AudioResampler, from the source's reported rate to the encode rate, and queues the result into
 * an AacEncoder. Encoder output returns through onEncodedData and onOutputFormatChanged and goes
 * on to the EncodeListener given at construction. Capture failures arrive through the
 * RecordCallback methods and go both to the StatusListener and, as events, to the dispatcher. The
 * expected order is construct, setConfig, start, then release.
 */
package com.meituan.rtmp.audio;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;
import com.meituan.rtmp.DebugLogger;
import com.meituan.rtmp.PublishLogger;
import com.meituan.rtmp.RtmpLog;
import com.meituan.rtmp.StatusListener;
import com.meituan.rtmp.dispatch.ShareDispatcher;
import com.meituan.rtmp.focus.FocusAvailability;
import com.meituan.rtmp.resample.AudioResampler;

import java.nio.ByteBuffer;

public final class AudioRecorder implements EncodeListener, PcmListener, AudioCapture.RecordCallback {
    /**
     * Shared by every PatchProxy check below: when isSupport reports a redirect for a method,
     * accessDispatch runs instead and that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * useAlternateSource replaces this whole. Work already done against an earlier source, such as
     * the dispatcher sizing, a built resampler or a focus listener, does not move to the new one.
     */
    public AudioSource audioSource;
    public AacEncoder aacEncoder;
    /**
     * Gets each raw PCM block at the source's rate, before resampling, plus the error events from
     * sendErrorMessage.
     */
    public ShareDispatcher dispatcher;
    /**
     * Null until the first onPcmData and again after release, so each build takes the source rate
     * and encode rate current at that moment.
     */
    public AudioResampler resampler;
    public StatusListener listener;
    /**
     * Null when the no-argument constructor is used; encoded output is then only logged as
     * undeliverable.
     */
    private EncodeListener encodeListener;
    /**
     * Only sets how often onPcmData writes a debug line; configure overwrites it with positive
     * values only.
     */
    public int frameDurationMs = DEFAULT_FRAME_DURATION_MS;
    // 编码采样率
    public int sampleRate;
    // 实际采集采样率
    public int captureSampleRate;
    /**
     * Counts onPcmData calls since the last debug line and is reset to 0 whenever one is written.
     */
    private int writeCount;

    private static int DEFAULT_FRAME_DURATION_MS = 30;


    /**
     * Wires the default capture source to this object for both PCM and record callbacks, and the
     * encoder to report back here. The dispatcher is started and sized from the source's buffer
     * size now, before setConfig has configured the source.
     */
    public AudioRecorder(EncodeListener encodeListener) {
        if (PatchProxy.isSupport(new Object[]{encodeListener}, this, changeQuickRedirect,
                false, "a4240e00a329a02268cd547bb42fd7ab", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{encodeListener}, this, changeQuickRedirect,
                    false, "a4240e00a329a02268cd547bb42fd7ab");
            return;
        }
        audioSource = new AudioCapture(this, this);
        aacEncoder = new AacEncoder(this);
        this.encodeListener = encodeListener;
        dispatcher = new ShareDispatcher();
        dispatcher.start();
        dispatcher.setChannels(audioSource.getBufferSize());
    }

    public AudioRecorder() {
        // A null encode listener means encoded AAC is logged as undeliverable instead of being
        // passed on.
        this(null);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, "363ef4b8112f62745a734b0594ff25f2", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "363ef4b8112f62745a734b0594ff25f2");
            return;
        }
    }

    // 设置状态监听器
    public final void setListener(StatusListener listener) {
        this.listener = listener;
    }

    /**
     * start pull audio raw data and encoding to AAC format
     */
    public final boolean start() {
        // The encoder is started even when the source fails to start; the return value reflects
        // only the source.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, "72808b8283ee87e939ec1248d739f841", RobustBitConfig.DEFAULT_VALUE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "72808b8283ee87e939ec1248d739f841");
        }
        boolean started = audioSource.startRecording();
        aacEncoder.startEncoding();
        return started;
    }

    /**
     * stop pull audio raw data and encoding.
     */
    public final void release() {
        // Stops the source before the encoder. The resampler is released and cleared so that the
        // next onPcmData rebuilds it from the rates current then. The dispatcher is left as is.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, "fe96716dae03b7b1107ace7908f227b0", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "fe96716dae03b7b1107ace7908f227b0");
            return;
        }
        audioSource.stopRecording();
        aacEncoder.stopEncoding();
        if (listener != null) {
            listener.onStart();
        }

        if (resampler != null) {
            resampler.release();
        }
        resampler = null;
    }

    /**
     * set audio encoding params
     *
     * @param audioConfig audio param
     */
    public final void setConfig(AudioConfig audioConfig) {
        // sampleRate becomes the encode rate and resampler target, and captureSampleRate becomes
        // the rate requested from the source and given to the dispatcher. For example, capture
        // 48000 and encode 44100 records at 48000 and feeds the encoder 44100 data. A resampler
        // that is already built is not rebuilt here, so a call mid-session keeps the old
        // conversion until release.
        if (PatchProxy.isSupport(new Object[]{audioConfig}, this, changeQuickRedirect,
                false, "0b7cff7293edb58bd4942e1c42ea92de", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{audioConfig}, this, changeQuickRedirect,
                    false, "0b7cff7293edb58bd4942e1c42ea92de");
            return;
        }
        this.sampleRate = audioConfig.sampleRate;
        this.captureSampleRate = audioConfig.captureSampleRate;
        RtmpLog.info("setConfig sampleRate:" + this.sampleRate + " captureSampleRate:" + audioConfig.captureSampleRate);
        audioSource.configure(
                audioConfig.captureSampleRate,
                audioConfig.stereo,
                audioConfig.channelConfig,
                audioConfig.audioSource
        );
        aacEncoder.configure(audioConfig.sampleRate, audioConfig.stereo, audioConfig.bitRate);
        dispatcher.setSampleRate(captureSampleRate);
    }

    public final boolean isRecording() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, "bf95d374b765e55047d26a486159d75a", RobustBitConfig.DEFAULT_VALUE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "bf95d374b765e55047d26a486159d75a");
        }
        return audioSource.isRecording();
    }

    public final AudioSource getAudioSource() {
        return audioSource;
    }

    @Override
    public final void onPcmData(PcmData pcmData) {
        // Each captured block goes unchanged to the dispatcher, and a converted copy goes to the
        // encoder. An empty resample result is skipped quietly unless the resampler reports too
        // many failures; in that case capture stops and the listener gets -4006 with both rates in
        // the text.
        if (PatchProxy.isSupport(new Object[]{pcmData}, this, changeQuickRedirect,
                false, "0ca916921256d0262646d7cc5665262d", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{pcmData}, this, changeQuickRedirect,
                    false, "0ca916921256d0262646d7cc5665262d");
            return;
        }

        //log
        writeCount++;
        // Throttles the debug log. With a capture rate of 44100 and 30 ms, getFrameSize gives
        // 1291, so one line is written per 1291 calls. Before setConfig the rate is 0, the
        // threshold is 0, and every non-null block is logged.
        if (writeCount >= getFrameSize() && pcmData != null) {
            DebugLogger.writeLog("XVoice:record audio data pcm size:" + pcmData.length);
            writeCount = 0;
        }

        // 派发出去
        if (pcmData != null) {
            // Dispatch comes before resampling, so dispatcher consumers get PCM at the capture
            // rate, matching setSampleRate(captureSampleRate) in setConfig.
            dispatchPcm(pcmData.buffer, pcmData.length);
        }

        // 重采样
        if (resampler == null) {
            // Built from the rate the source reports, which can differ from the requested
            // captureSampleRate, and from the source's buffer size.
            resampler = new AudioResampler(audioSource.getSampleRate(), sampleRate, audioSource.getBufferSize());
        }
        PcmData resampledData = resampler.resample(pcmData); // 把data重采样

        // 编码
        if (resampledData != null && resampledData.length > 0) {
            aacEncoder.enqueue(resampledData);
        } else if (resampler != null && resampler.isTooManyFailures()) {
            RtmpLog.info("withPCMData download samplerate reach to max fail count");
            // 重采样彻底失败，停止录音并通知监听者
            PublishLogger.logRecordResampleError();
            if (audioSource != null) {
                audioSource.stopRecording();     // 停止录音
            }
            if (listener != null) {
                listener.onStatusChange(-4006, "download samplerate " + this.audioSource.getSampleRate() + " to " + this.sampleRate + "fail");
            }
        }
    }

    /**
     * A count of onPcmData calls, not bytes: captureSampleRate / 1024 * frameDurationMs,
     * truncated. For example, 16000 / 1024 * 30 = 468.75 gives 468.
     */
    private int getFrameSize() {
        return (int) (captureSampleRate / 1024.0 * frameDurationMs);
    }

    /**
     * 发送音频pcm
     *
     * @param data   pcm数据
     * @param length 数据长度
     */
    private void dispatchPcm(byte[] data, int length) {
        if (PatchProxy.isSupport(new Object[]{data, length}, this, changeQuickRedirect,
                false, "704d1bb53aa1bc1801fdc9fbc85407b2", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{data, length}, this, changeQuickRedirect,
                    false, "704d1bb53aa1bc1801fdc9fbc85407b2");
            return;
        }
        if (dispatcher != null) {
            dispatcher.postData(data, length);
        }
    }

    /**
     * 发生错误
     *
     * @param code 错误码
     * @param str  错误信息
     */
    private void sendErrorMessage(int code, String str) {
        if (PatchProxy.isSupport(new Object[]{code, str}, this, changeQuickRedirect,
                false, "3ea685687071e3633cb962620cecc012", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{code, str}, this, changeQuickRedirect,
                    false, "3ea685687071e3633cb962620cecc012");
            return;
        }
        if (dispatcher != null) {
            dispatcher.postEvent(code, str);
        }
    }

    // rtmp onEncodedData 把数据发出去
    @Override
    public final void onEncodedData(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        if (PatchProxy.isSupport(new Object[]{byteBuffer, bufferInfo}, this, changeQuickRedirect,
                false, "fcfcb32014aab00373657312cc2f462d", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{byteBuffer, bufferInfo}, this, changeQuickRedirect,
                    false, "fcfcb32014aab00373657312cc2f462d");
            return;
        }
        if (encodeListener != null) {
            encodeListener.onEncodedData(byteBuffer, bufferInfo);
        } else {
            RtmpLog.warn("encode listener is null, data can not send rtmp");
        }
    }

    /**
     * 告诉RTMP audio 格式
     *
     * @param mf 声音媒体
     */
    @Override
    public final void onOutputFormatChanged(MediaFormat mf) {
        if (PatchProxy.isSupport(new Object[]{mf}, this, changeQuickRedirect,
                false, "2db11111826da2bbecac3ae34b4513fd", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{mf}, this, changeQuickRedirect,
                    false, "2db11111826da2bbecac3ae34b4513fd");
            return;
        }
        if (encodeListener != null) {
            encodeListener.onOutputFormatChanged(mf);
        }
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, "8878530e5cdd59faed78dd782916f083", RobustBitConfig.DEFAULT_VALUE)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "8878530e5cdd59faed78dd782916f083");
        }
        return super.toString()
                + audioSource.toString()
                + aacEncoder.toString();
    }

    /**
     * A non-positive frameDurationMs keeps the current value, 30 unless changed. The AudioConfig2
     * reaches only the source current at the time of the call.
     */
    public final void configure(int frameDurationMs, AudioConfig2 audioConfig2) {
        if (PatchProxy.isSupport(new Object[]{frameDurationMs, audioConfig2}, this, changeQuickRedirect,
                false, "4b69819f84d52fa1049b1eafe31f710f", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{frameDurationMs, audioConfig2}, this, changeQuickRedirect,
                    false, "4b69819f84d52fa1049b1eafe31f710f");
            return;
        }
        if (frameDurationMs > 0) {
            this.frameDurationMs = frameDurationMs;
        }
        if (audioSource != null) {
            audioSource.applyConfig(audioConfig2);
        }
    }

    /**
     * 设置录制状态
     *
     * @param state 状态
     */
    public final boolean setRecordState(int state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect,
                false, "34e358c1c9c34e9a6193e826eb855ebd", RobustBitConfig.DEFAULT_VALUE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect,
                    false, "34e358c1c9c34e9a6193e826eb855ebd");
        }
        if (audioSource != null) {
            audioSource.stopRecording();
            return audioSource.setRecordState(state);
        }
        return false;
    }

    @Override
    public final void onRecordFailed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, "69ccff2e309ee3e40976c6ba9e72649f", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "69ccff2e309ee3e40976c6ba9e72649f");
            return;
        }
        if (listener != null) {
            listener.onStatusChange(-4001, "on create AudioRecord object fail");
        }
        sendErrorMessage(-4001, "on create AudioRecord object fail");
    }

    @Override
    public final void onError(int state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect,
                false, "2f405f58867acf4da970b9ca1df4baac", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect,
                    false, "2f405f58867acf4da970b9ca1df4baac");
            return;
        }
        if (listener != null) {
            listener.onStatusChange(
                    -4001,
                    "on startRecording() fail : "
                            + (state == 3 ? "throw_exception" : "recording_state_error")
            );
        }
        sendErrorMessage(-4001, "on startRecording() fail");
    }

    @Override
    public final void onStopped() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, "b4e6942a1f6dc2f57f3c6ce9563c7f85", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "b4e6942a1f6dc2f57f3c6ce9563c7f85");
            return;
        }
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public final void onPermissionDenied() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, "4c809be1ccd0d53b59d81774f3fa1156", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "4c809be1ccd0d53b59d81774f3fa1156");
            return;
        }
        if (listener != null) {
            listener.onStatusChange(-4000, "startRecording() fail,permission is deny");
        }
        sendErrorMessage(-4000, "startRecording() fail,permission is deny");
    }

    /**
     * 设置焦点
     *
     * @param listener l
     */
    public final void setFocusListener(FocusAvailability listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect,
                false, "1185a05d203136f1d2676742888ec6a5", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect,
                    false, "1185a05d203136f1d2676742888ec6a5");
            return;
        }
        audioSource.setFocusListener(listener);
    }

    /**
     * Swaps in a PcmRecorder that reports PCM and callbacks to this object. Only the reference
     * changes: the earlier source gets no stopRecording call here, the dispatcher keeps the
     * earlier buffer size, and a resampler already built keeps the earlier rate. setConfig
     * configures whichever source is current, so calling this afterwards leaves the new source
     * without that configuration.
     */
    public final void useAlternateSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, "1f74351bcf14a232a5d23bebaee7ce72", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "1f74351bcf14a232a5d23bebaee7ce72");
            return;
        }
        audioSource = new PcmRecorder(this, this);
    }
}
