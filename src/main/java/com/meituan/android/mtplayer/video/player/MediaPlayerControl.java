/*
 * Declares the contract a video player offers its callers: data-source setters, a render target
 * given as a Surface or a SurfaceHolder, lifecycle commands from prepare through start, pause,
 * stop and reset, and queries for position and size. Events come back through seven single-method
 * listener interfaces. Each has its own setter and receives the player itself as its first
 * argument, so one listener can serve several players.
 */
package com.meituan.android.mtplayer.video.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;

public interface MediaPlayerControl {

    /**
     * Scaling mode values for setVideoScalingMode. That method takes a plain int, so the type
     * system does not stop other values from being passed.
     */
    int SCALE_ASPECT_FIT = 1;
    int SCALE_ASPECT_FILL = 2;
    int SCALE_STRETCH = 3;
    int SCALE_ORIGINAL = 4;

    /**
     * Playback state codes. The numbers do not follow lifecycle order (paused is 2, completed 3,
     * started 4), so compare against the named constants rather than with ordering operators.
     */
    int STATE_IDLE = 0;
    int STATE_PREPARED = 1;
    int STATE_STARTED = 4;
    int STATE_PAUSED = 2;
    int STATE_COMPLETED = 3;

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayerControl mp, int percent);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayerControl mp);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayerControl mp, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayerControl mp, int what, int extra);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayerControl mp);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayerControl mp);
    }

    /**
     * Delivers the new frame width and height along with the sar_num and sar_den pair, passed as
     * two separate ints rather than one ratio.
     */
    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayerControl mp, int width, int height, int sar_num, int sar_den);
    }

    void setVolume(float leftVolume);

    void setVolume(float leftVolume, float rightVolume);

    /**
     * Info codes grouped by hundreds: 7xx buffering and track timing, 8xx stream properties, 9xx
     * text and subtitles, and 1000x rendering and rotation events.
     */
    int MEDIA_INFO_AUDIO_RENDERING_START = 10002;

    int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_INFO_NETWORK_BANDWIDTH = 703;

    int MEDIA_INFO_BAD_INTERLEAVING = 800;
    int MEDIA_INFO_NOT_SEEKABLE = 801;
    int MEDIA_INFO_METADATA_UPDATE = 802;
    int MEDIA_INFO_UNSUPPORTED_AUDIO = 803;

    int MEDIA_INFO_TIMED_TEXT_ERROR = 900;
    int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;
    int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;

    int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;

    void setOption(int category, String name, long value);

    void setOption(int category, String name, String value);

    void seekTo(long msec) throws IllegalStateException;

    void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setSurface(Surface surface);

    void setDisplay(SurfaceHolder sh);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    /**
     * Reads media from a region of a descriptor that is already open, starting at offset and
     * spanning length.
     */
    void setDataSource(FileDescriptor fd, long offset, long length)
            throws IOException, IllegalArgumentException, IllegalStateException;

    void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setLooping(boolean looping);

    void selectTrack(int track) throws IllegalStateException;

    void setScreenOnWhilePlaying(boolean screenOn);

    void setVideoScalingMode(int mode);

    /**
     * Asynchronous counterpart of prepare. OnPreparedListener is the interface's only callback for
     * a finished preparation.
     */
    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void stop() throws IllegalStateException;

    int getVideoWidth();

    int getVideoHeight();

    int getAudioSessionId();

    int getVideoSarDen();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void reset();

    void prepare();

    boolean isLooping();

    /**
     * Polled alternative to the percent pushed through OnBufferingUpdateListener.
     */
    int getBufferedPercentage();

}
