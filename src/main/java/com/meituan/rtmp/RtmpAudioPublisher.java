/*
 * Captures microphone PCM, encodes it to AAC and forwards each encoded buffer to an RTMP frame
 * sender, with an AAC file writer that can drain a packet queue to disk. The AudioRecorder is
 * built with this object as its encode listener, so encoded output comes back through
 * onEncodedData and goes into streamCache. Setters copy the stream id, the RtmpPublisher, the
 * sample rate, the frame size and the file callback into the recorder and the two cache objects.
 * The expected order is: configure (setUrl, setConfig, setAudioConfig, setCacheDir, setFileSink),
 * then start and isPublishing to begin recording, and release to stop. Most methods first ask
 * PatchProxy whether a replacement is registered on quickRedirect; if so they dispatch to it and
 * skip their own body.
 */
package com.meituan.rtmp;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.audio.AudioConfig;
import com.meituan.rtmp.audio.EncodeListener;
import com.meituan.rtmp.audio.AudioConfig2;
import com.meituan.rtmp.audio.PcmRecorder;
import com.meituan.rtmp.file.FileCallback;
import com.meituan.rtmp.focus.FocusAvailability;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;

public final class RtmpAudioPublisher implements EncodeListener, Publisher {
    /**
     * Static redirect hook checked at the top of most methods, and read again for the nested
     * AudioRecorder, AudioResampler and AacFileWriter bodies that are written inline here; a
     * non-null, supporting value replaces the method's local body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created in the constructor with this object as its callback; start, release, focus,
     * listener, config and toString reach into it and its audioSource, aacEncoder and resampler,
     * only isPaused, configureRecording and restartAudioRecord check it for null first.
     */
    public com.meituan.rtmp.audio.AudioRecorder audioSession;
    /**
     * True from isPublishing until release; restartAudioRecord does nothing and returns false
     * while it is false. Volatile, so a write on one thread is seen by reads on another.
     */
    private volatile boolean running;
    /**
     * Starts as AudioConfig.getDefault(), is replaced only by a non-null setAudioConfig argument,
     * and is passed to the disk writer by pumpFrames.
     */
    public com.meituan.rtmp.audio.AudioConfig audioConfig;
    /**
     * Receives every encoded buffer from onEncodedData; its stream id, RTMP session, sample rate
     * and frames per packet are pushed in by the setters below.
     */
    public com.meituan.rtmp.cache.RtmpFrameSender streamCache;
    /**
     * Set by setConfig and mirrored into streamCache.rtmpSession.
     */
    RtmpPublisher sender;
    /**
     * Set by setUrl; handed to the file callback when recording starts and written to the restart
     * log.
     */
    private String streamId;
    /**
     * Gets onStart from start, onFileOpened from isPublishing and onStop from release; setFileSink
     * also copies it into diskCache.uploader.
     */
    public FileCallback fileSink;
    /**
     * Writes AAC from a packet queue under cachePath; release sets its needsQueueDrain flag.
     */
    public com.meituan.rtmp.cache.AacFileWriter diskCache;

    public RtmpAudioPublisher() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // A replacement registered under the first key takes over the whole constructor, leaving
        // every field but audioConfig's default unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e4ec2e491ebf447af763334acbe142a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e4ec2e491ebf447af763334acbe142a8");
            return;
        }
        // Passing this registers the publisher as the recorder's encode listener, which is how
        // onEncodedData receives AAC output.
        this.audioSession = new com.meituan.rtmp.audio.AudioRecorder(this);
        this.audioConfig = AudioConfig.getDefault();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        // This key is the same one resetCaches checks, and the else branch is resetCaches' body
        // written out, so a replacement for resetCaches also replaces cache creation here.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "9fa94b27dc42fcd5712fbd82fad1899a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "9fa94b27dc42fcd5712fbd82fad1899a");
        } else {
            this.streamCache = new com.meituan.rtmp.cache.RtmpFrameSender();
            this.diskCache = new com.meituan.rtmp.cache.AacFileWriter();
        }
    }

    @Override
    public final void setUrl(String streamId) {
        // Arguments are boxed into objArr so a replacement receives exactly what the caller
        // passed.
        Object[] objArr = {streamId};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "befd3d438ccb12ca084bf18eab82a3ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "befd3d438ccb12ca084bf18eab82a3ee");
            return;
        }
        // Null checks cover a constructor whose cache creation was redirected; the id is copied
        // into both caches so each carries the same stream identity.
        if (this.diskCache != null) {
            this.diskCache.streamId = streamId;
        }
        if (this.streamCache != null) {
            this.streamCache.streamId = streamId;
        }
        this.streamId = streamId;
    }

    @Override
    public final void setConfig(RtmpPublisher rtmpPublisher) {
        Object[] objArr = {rtmpPublisher};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db3802627586319c475dea1f947b749c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db3802627586319c475dea1f947b749c");
            return;
        }
        // streamCache is used without a null check, so this relies on the constructor having
        // created it.
        this.sender = rtmpPublisher;
        this.streamCache.rtmpSession = this.sender;
    }

    public final void setCacheDir(String cacheDir) {
        Object[] objArr = {cacheDir};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ccf179a38843e121aaa016568915a459", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ccf179a38843e121aaa016568915a459");
        } else if (this.diskCache != null) {
            com.meituan.rtmp.cache.AacFileWriter aacFileWriter = this.diskCache;
            Object[] objArr2 = {cacheDir};
            ChangeQuickRedirect changeQuickRedirect2 = com.meituan.rtmp.cache.AacFileWriter.patchRedirect;
            if (PatchProxy.isSupport(objArr2, aacFileWriter, changeQuickRedirect2, false, "b26320ac87af798da6edfdcef2370809", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, aacFileWriter, changeQuickRedirect2, false, "b26320ac87af798da6edfdcef2370809");
                return;
            }
            // A null or empty directory leaves cachePath unchanged. Otherwise the normalized path
            // is stored, then the directory is created with parents if it is absent; the mkdirs
            // result is not checked.
            if (!TextUtils.isEmpty(cacheDir)) {
                aacFileWriter.cachePath = aacFileWriter.ensureTrailingSlash(cacheDir);
                File file = new File(aacFileWriter.cachePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        }
    }

    /**
     * Returns whatever the writer reports for writing the queue with the current audioConfig, or
     * false when no writer exists.
     */
    public final boolean pumpFrames(BlockingQueue<MediaPacket> blockingQueue) {
        Object[] objArr = {blockingQueue};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "92c4f150f729abc4503b98eb7c4638b1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "92c4f150f729abc4503b98eb7c4638b1")).booleanValue();
        }
        if (this.diskCache != null) {
            return this.diskCache.writeAacFromQueue(this.audioConfig, blockingQueue);
        }
        return false;
    }

    public final void setFileSink(FileCallback fileCallback) {
        Object[] objArr = {fileCallback};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4e0f1a9361b94bdae82d0454d18c3781", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4e0f1a9361b94bdae82d0454d18c3781");
            return;
        }
        // Stored here for the start, isPublishing and release notifications, and on the writer as
        // its uploader.
        this.fileSink = fileCallback;
        if (this.diskCache != null) {
            this.diskCache.uploader = fileCallback;
        }
    }

    @Override
    public final void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0eed032550cb22e3c1d2434c64138cc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0eed032550cb22e3c1d2434c64138cc7");
        } else if (this.fileSink != null) {
            this.fileSink.onStart();
        }
    }

    @Override
    public final boolean isPublishing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0328cf69174ae4431327b5ea0dddca87", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0328cf69174ae4431327b5ea0dddca87")).booleanValue();
        }
        // running is set before the recorder starts, so restartAudioRecord is accepted during and
        // after start-up.
        this.running = true;
        com.meituan.rtmp.audio.AudioRecorder audioRecorder = this.audioSession;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = com.meituan.rtmp.audio.AudioRecorder.changeQuickRedirect;
        boolean booleanValue;
        if (PatchProxy.isSupport(objArr2, audioRecorder, changeQuickRedirect2, false, "72808b8283ee87e939ec1248d739f841", 4611686018427387904L)) {
            booleanValue = ((Boolean) PatchProxy.accessDispatch(objArr2, audioRecorder, changeQuickRedirect2, false, "72808b8283ee87e939ec1248d739f841")).booleanValue();
        } else {
            // The result of startRecording becomes the return value, but the encoder is started
            // whatever that result is.
            booleanValue = audioRecorder.audioSource.startRecording();
            audioRecorder.aacEncoder.startEncoding();
        }
        RtmpLog.logInfo("AudioMuxer: start, thread : " + Thread.currentThread().getName());
        if (this.fileSink != null) {
            // Passes the current streamId, which is null if setUrl was never called.
            this.fileSink.onFileOpened(this.streamId);
        }
        return booleanValue;
    }

    @Override
    public final boolean isPaused() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8028b2422b4bb72c4d2e30c2328ebcd2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8028b2422b4bb72c4d2e30c2328ebcd2")).booleanValue();
        }
        if (this.audioSession == null) {
            return false;
        }
        com.meituan.rtmp.audio.AudioRecorder audioRecorder = this.audioSession;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = com.meituan.rtmp.audio.AudioRecorder.changeQuickRedirect;
        return PatchProxy.isSupport(objArr2, audioRecorder, changeQuickRedirect2, false, "bf95d374b765e55047d26a486159d75a", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, audioRecorder, changeQuickRedirect2, false, "bf95d374b765e55047d26a486159d75a")).booleanValue() : audioRecorder.audioSource.isRecording();
    }

    public final void configureRecording(int cacheDuration, AudioConfig2 audioRecordParams) {
        Object[] objArr = {Integer.valueOf(cacheDuration), audioRecordParams};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0c28b9af9c75bc47c5831d91591ae5a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0c28b9af9c75bc47c5831d91591ae5a7");
            return;
        }
        // Non-positive values leave the previous frames-per-packet and frame duration in place.
        // For example, 20 sets both framesPerPacket and frameDurationMs to 20, while 0 changes
        // neither.
        if (this.streamCache != null && cacheDuration > 0) {
            this.streamCache.framesPerPacket = cacheDuration;
        }
        if (this.audioSession != null) {
            com.meituan.rtmp.audio.AudioRecorder audioRecorder = this.audioSession;
            Object[] objArr2 = {Integer.valueOf(cacheDuration), audioRecordParams};
            ChangeQuickRedirect changeQuickRedirect2 = com.meituan.rtmp.audio.AudioRecorder.changeQuickRedirect;
            // A redirect of the recorder's config method returns from this whole method, after
            // framesPerPacket may already have been updated.
            if (PatchProxy.isSupport(objArr2, audioRecorder, changeQuickRedirect2, false, "4b69819f84d52fa1049b1eafe31f710f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, audioRecorder, changeQuickRedirect2, false, "4b69819f84d52fa1049b1eafe31f710f");
                return;
            }
            if (cacheDuration > 0) {
                audioRecorder.frameDurationMs = cacheDuration;
            }
            // audioRecordParams is applied even when cacheDuration was not positive.
            if (audioRecorder.audioSource != null) {
                audioRecorder.audioSource.applyConfig(audioRecordParams);
            }
        }
    }

    public final boolean restartAudioRecord(int audioSource) {
        Object[] objArr = {Integer.valueOf(audioSource)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a69096d8d02649eebd1bb1367f6f0c76", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a69096d8d02649eebd1bb1367f6f0c76")).booleanValue();
        }
        // Logged before the running check, so refused restarts are recorded too.
        PublishLogger.logRestartAudioRecord(audioSource, this.streamId, this.running);
        if (!this.running) {
            return false;
        }
        if (this.audioSession != null) {
            RtmpLog.logInfo("Q:really restart audio to hold focus");
            com.meituan.rtmp.audio.AudioRecorder audioRecorder = this.audioSession;
            Object[] objArr2 = {Integer.valueOf(audioSource)};
            ChangeQuickRedirect changeQuickRedirect2 = com.meituan.rtmp.audio.AudioRecorder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, audioRecorder, changeQuickRedirect2, false, "34e358c1c9c34e9a6193e826eb855ebd", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr2, audioRecorder, changeQuickRedirect2, false, "34e358c1c9c34e9a6193e826eb855ebd")).booleanValue();
            }
            if (audioRecorder.audioSource == null) {
                return false;
            }
            // The current recording is stopped before the new source is applied; the return value
            // is setRecordState's result for the given source.
            audioRecorder.audioSource.stopRecording();
            return audioRecorder.audioSource.setRecordState(audioSource);
        }
        return false;
    }

    @Override
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6ddcdd7b88fbf2e9808112cbdbf2d7e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6ddcdd7b88fbf2e9808112cbdbf2d7e5");
            return;
        }
        // Cleared first so a concurrent restartAudioRecord is refused while teardown runs.
        this.running = false;
        com.meituan.rtmp.audio.AudioRecorder audioRecorder = this.audioSession;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = com.meituan.rtmp.audio.AudioRecorder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, audioRecorder, changeQuickRedirect2, false, "fe96716dae03b7b1107ace7908f227b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, audioRecorder, changeQuickRedirect2, false, "fe96716dae03b7b1107ace7908f227b0");
        } else {
            // Recording is stopped before the encoder, then the status listener is sent onStart.
            audioRecorder.audioSource.stopRecording();
            audioRecorder.aacEncoder.stopEncoding();
            if (audioRecorder.listener != null) {
                audioRecorder.listener.onStart();
            }
            if (audioRecorder.resampler != null) {
                com.meituan.rtmp.resample.AudioResampler audioResampler = audioRecorder.resampler;
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = com.meituan.rtmp.resample.AudioResampler.quickRedirect;
                if (PatchProxy.isSupport(objArr3, audioResampler, changeQuickRedirect3, false, "c9f38974a42e7ecdee449bc94d05952e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, audioResampler, changeQuickRedirect3, false, "c9f38974a42e7ecdee449bc94d05952e");
                } else {
                    // The native resampler is closed, its failure count reset, and the recorder's
                    // reference dropped.
                    if (audioResampler.resampler != null) {
                        audioResampler.resampler.close();
                    }
                    audioResampler.resampler = null;
                    audioResampler.failCount = 0;
                }
            }
            audioRecorder.resampler = null;
        }
        if (this.fileSink != null) {
            // onStop runs after the recorder has stopped.
            this.fileSink.onStop();
        }
        if (this.diskCache != null) {
            // Only sets the writer's flag; no queue is touched here.
            this.diskCache.needsQueueDrain = true;
        }
    }

    @Override
    public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Appends the recorder's toString to the default one, so it needs audioSession to be
        // non-null.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d3fc38fdea4ac28940d5ecf8749aabd", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d3fc38fdea4ac28940d5ecf8749aabd") : super.toString() + this.audioSession.toString();
    }

    public final void setAudioListener(com.meituan.rtmp.StatusListener statusListener) {
        Object[] objArr = {statusListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c3ab1f0e301e3723242a2164690c7769", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c3ab1f0e301e3723242a2164690c7769");
        } else {
            // Written straight onto the recorder; release sends this listener onStart.
            this.audioSession.listener = statusListener;
        }
    }

    public final void setAudioFocusListener(FocusAvailability focusAvailability) {
        Object[] objArr = {focusAvailability};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "33ca04e8270d7f8a616c90f020dde4af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "33ca04e8270d7f8a616c90f020dde4af");
            return;
        }
        com.meituan.rtmp.audio.AudioRecorder audioRecorder = this.audioSession;
        Object[] objArr2 = {focusAvailability};
        ChangeQuickRedirect changeQuickRedirect2 = com.meituan.rtmp.audio.AudioRecorder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, audioRecorder, changeQuickRedirect2, false, "1185a05d203136f1d2676742888ec6a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, audioRecorder, changeQuickRedirect2, false, "1185a05d203136f1d2676742888ec6a5");
        } else {
            // Forwarded to the current audio source; a source created later by
            // recreateAudioRecorder does not get this listener from here.
            audioRecorder.audioSource.setFocusListener(focusAvailability);
        }
    }

    public final void recreateAudioRecorder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1406322e911b262f270b26d9c4e6813e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1406322e911b262f270b26d9c4e6813e");
            return;
        }
        com.meituan.rtmp.audio.AudioRecorder audioRecorder = this.audioSession;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = com.meituan.rtmp.audio.AudioRecorder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, audioRecorder, changeQuickRedirect2, false, "1f74351bcf14a232a5d23bebaee7ce72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, audioRecorder, changeQuickRedirect2, false, "1f74351bcf14a232a5d23bebaee7ce72");
        } else {
            // Replaces the audio source with a new PcmRecorder that gets the recorder for both
            // constructor arguments. The old source is not stopped here, and listeners and config
            // set on it are not carried over by this code.
            audioRecorder.audioSource = new PcmRecorder(audioRecorder, audioRecorder);
        }
    }

    public final com.meituan.rtmp.audio.AudioRecorder getAudioSession() {
        return this.audioSession;
    }

    /**
     * Rebuilds both caches empty; fields copied into the old ones (stream id, session, sample
     * rate, frames per packet, cache path, uploader) are lost.
     */
    private void resetCaches() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9fa94b27dc42fcd5712fbd82fad1899a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9fa94b27dc42fcd5712fbd82fad1899a");
            return;
        }
        this.streamCache = new com.meituan.rtmp.cache.RtmpFrameSender();
        this.diskCache = new com.meituan.rtmp.cache.AacFileWriter();
    }

    public final void setAudioConfig(AudioConfig audioConfig) {
        Object[] objArr = {audioConfig};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "67e25180255a57d85bd3dfb66f9764da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "67e25180255a57d85bd3dfb66f9764da");
            return;
        }
        // A null config is ignored, keeping the previous one.
        if (audioConfig == null) {
            return;
        }
        this.audioConfig = audioConfig;
        // The recorder gets the config first, then the frame sender's sample rate is matched to it
        // so sent frames carry the rate the encoder uses.
        this.audioSession.setConfig(audioConfig);
        this.streamCache.sampleRate = audioConfig.sampleRate;
    }

    @Override
    public final void onOutputFormatChanged(MediaFormat mediaFormat) {
    }

    @Override
    public final int getState() {
        // Always returns 0.
        return 0;
    }

    @Override
    public final void onEncodedData(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        Object[] objArr = {byteBuffer, bufferInfo};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "191ab56b0426cc3cf7f0dde7d43dd038", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "191ab56b0426cc3cf7f0dde7d43dd038");
        } else if (this.streamCache != null) {
            this.streamCache.sendBuffer(byteBuffer, bufferInfo);
        }
    }
}
