package com.tencent.map.screen;

import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;

import com.tencent.map.screen.encode.AudioEncodeConfig;
import com.tencent.map.screen.encode.VideoEncodeConfig;

import java.nio.ByteBuffer;

/**
 * Records what a virtual display shows (and, with an audio config, the microphone) into an MP4 file
 * on a thread of its own, until quit() is called or an encoder fails.
 */
public class ScreenRecord {

    public interface Callback {
        void onStop(Throwable error);

        void onStart();

        void onRecording(long presentationTimeUs);
    }

    private static final long TIMEOUT_US = 10000;

    private final VideoEncodeConfig video;
    private final AudioEncodeConfig audio;
    private final VirtualDisplay display;
    private final String path;
    private Callback callback;
    private volatile boolean running;
    private volatile boolean quit;
    private Thread worker;

    public ScreenRecord(VideoEncodeConfig video, AudioEncodeConfig audio, VirtualDisplay display, String path) {
        this.video = video;
        this.audio = audio;
        this.display = display;
        this.path = path;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized void start() {
        if (worker != null) {
            return;
        }
        running = true;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, "ScreenRecord");
        worker.start();
    }

    public void quit() {
        quit = true;
    }

    private void record() {
        Throwable error = null;
        MediaCodec videoCodec = null;
        MediaCodec audioCodec = null;
        AudioRecord mic = null;
        MediaMuxer muxer = null;
        boolean muxing = false;
        try {
            videoCodec = MediaCodec.createEncoderByType(video.mimeType);
            videoCodec.configure(video.toFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            display.setSurface(videoCodec.createInputSurface());
            videoCodec.start();
            if (audio != null) {
                audioCodec = MediaCodec.createEncoderByType(audio.mimeType);
                audioCodec.configure(audio.toFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                audioCodec.start();
                int channel = audio.channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
                int size = AudioRecord.getMinBufferSize(audio.sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT);
                mic = new AudioRecord(MediaRecorder.AudioSource.MIC, audio.sampleRate, channel,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 2048));
                mic.startRecording();
            }
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            if (callback != null) {
                callback.onStart();
            }
            int[] tracks = {-1, -1};
            int wanted = audioCodec == null ? 1 : 2;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long audioStartNs = System.nanoTime();
            while (!quit) {
                if (audioCodec != null) {
                    int in = audioCodec.dequeueInputBuffer(0);
                    if (in >= 0) {
                        ByteBuffer buf = audioCodec.getInputBuffer(in);
                        int read = mic.read(buf, buf.remaining());
                        long pts = (System.nanoTime() - audioStartNs) / 1000;
                        audioCodec.queueInputBuffer(in, 0, Math.max(read, 0), pts, 0);
                    }
                }
                MediaCodec[] codecs = {videoCodec, audioCodec};
                for (int i = 0; i < 2; i++) {
                    MediaCodec codec = codecs[i];
                    if (codec == null) {
                        continue;
                    }
                    int out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                    if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        MediaFormat format = codec.getOutputFormat();
                        tracks[i] = muxer.addTrack(format);
                        if ((tracks[0] >= 0 ? 1 : 0) + (tracks[1] >= 0 ? 1 : 0) == wanted) {
                            muxer.start();
                            muxing = true;
                        }
                    } else if (out >= 0) {
                        ByteBuffer data = codec.getOutputBuffer(out);
                        boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                        if (muxing && !config && info.size > 0 && data != null) {
                            muxer.writeSampleData(tracks[i], data, info);
                            if (i == 0 && callback != null) {
                                callback.onRecording(info.presentationTimeUs);
                            }
                        }
                        codec.releaseOutputBuffer(out, false);
                    }
                }
            }
        } catch (Throwable t) {
            error = t;
        } finally {
            running = false;
            if (mic != null) {
                try { mic.stop(); } catch (Throwable ignored) { }
                mic.release();
            }
            release(videoCodec);
            release(audioCodec);
            if (display != null) {
                display.setSurface(null);
            }
            if (muxer != null) {
                try {
                    if (muxing) {
                        muxer.stop();
                    }
                    muxer.release();
                } catch (Throwable t) {
                    if (error == null) {
                        error = t;
                    }
                }
            }
            if (callback != null) {
                callback.onStop(error);
            }
        }
    }

    private static void release(MediaCodec codec) {
        if (codec == null) {
            return;
        }
        try {
            codec.stop();
        } catch (Throwable ignored) {
        }
        codec.release();
    }
}
