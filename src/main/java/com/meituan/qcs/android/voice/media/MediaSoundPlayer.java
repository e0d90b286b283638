/*
 * Plays one sound at a time through a single Android MediaPlayer, loading it from a raw resource,
 * a file path or a URI chosen by SoundInfo.type. init creates the player and sets its volume from
 * the extra params, so setExtraParams must come before init for a configured volume to apply. play
 * resets the player, loads the source and starts asynchronous preparation. The player itself
 * starts in onPrepared, and completion and errors arrive through the listener methods, which
 * report to the listener given in the latest play call. release drops the player, and the next
 * play recreates it with the context kept from init.
 */
package com.meituan.qcs.android.voice.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.util.Log;

import com.meituan.qcs.android.voice.base.player.PlayerExtraParams;
import com.meituan.qcs.android.voice.base.player.PlayerInitCallback;
import com.meituan.qcs.android.voice.base.player.PlayerTextParams;
import com.meituan.qcs.android.voice.base.player.SoundPlayer;
import com.meituan.qcs.android.voice.base.sound.SoundInfo;
import com.meituan.qcs.android.voice.base.sound.SoundListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Wrap of Android's media player
 */
public class MediaSoundPlayer extends SoundPlayer implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    /**
     * When this static hook reports a replacement for a method, that method forwards its arguments
     * through PatchProxy and returns the dispatched result, skipping its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private MediaPlayer player;
    private Context context;
    /**
     * Set by play and resume, and cleared by stop, pause, release, completion and errors; it is
     * not read back from MediaPlayer, so it is already true while the source is still preparing.
     */
    private boolean playing;
    /**
     * Listener of the most recent play call; every later event and error is reported to it
     * together with the current soundInfo.
     */
    @Nullable
    private SoundListener callback;

    public SoundInfo soundInfo;
    /**
     * Read only by init, which uses its priority field as the volume percentage.
     */
    private PlayerExtraParams config;

    @Override
    public final void init(@NonNull Context context, PlayerInitCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, callback}, this, patchRedirect, false, "8ff63a3304ecc89e36cd5326462d4292", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, callback}, this, patchRedirect, false, "8ff63a3304ecc89e36cd5326462d4292");
            return;
        }
        this.context = context;
        player = new MediaPlayer();

        try {
            // Without params both channels get 0.5f; with params whose priority is 80, each
            // channel gets 0.8f.
            if (config != null) {
                player.setVolume(percentToVolume(config.priority), percentToVolume(config.priority));
            } else {
                player.setVolume(0.5f, 0.5f);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onInitFailed(-1, e.getMessage());
            }
        }
        // The player calls back into this object, so onPrepared, onCompletion and onError drive
        // the rest of playback.
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);

        if (callback != null) {
            callback.onInitSuccess();
        }
    }

    private float percentToVolume(int percent) {
        if (PatchProxy.isSupport(new Object[]{percent}, this, patchRedirect, false, "3be84dd7ca987b062c98bfca506d5541", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[]{percent}, this, patchRedirect, false, "3be84dd7ca987b062c98bfca506d5541");
        }
        // Values outside 0..100 fall back to 50, so 150 or -1 both yield 0.5f, while 100 yields
        // 1.0f, the player's full volume.
        if (percent > 100 || percent < 0) {
            percent = 50;
        }
        return percent / 100f;
    }

    @Override
    public final void setExtraParams(PlayerExtraParams params) {
        config = params;
    }

    @Override
    public final void play(SoundInfo info, SoundListener callback) {
        if (PatchProxy.isSupport(new Object[]{info, callback}, this, patchRedirect, false, "4fbc468a55e406eddd8f7f61b87ba456", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info, callback}, this, patchRedirect, false, "4fbc468a55e406eddd8f7f61b87ba456");
            return;
        }
        // A null info is ignored without calling the listener.
        if (info == null) {
            return;
        }

        soundInfo = info;

        // After release the player is null and is rebuilt here with the context saved by the
        // earlier init; no init callback is passed.
        if (player == null) {
            init(context, null);
        }

        this.callback = callback;
        if (this.callback != null) {
            this.callback.onStart(soundInfo);
        }

        // reset returns the player to its idle state, which setDataSource requires before a new
        // source can be loaded.
        player.reset();
        // Type 1 carries a raw resource id, type 3 a file path and type 4 a URI string; other
        // types load nothing.
        if (info.type == 1) {
            loadRawResource(((int) info.payload));
        } else if (info.type == 3) {
            loadFromPath((String) info.payload);
        } else if (info.type == 4) {
            loadFromUri((String) info.payload);
        }
        // Marked as playing before preparation finishes; actual output begins in onPrepared.
        playing = true;
    }

    @Override
    public final void setPriority(int priority) {
    }

    @Override
    public final void setTextParams(PlayerTextParams params) {
    }

    @Override
    public final void stop() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "8f7c066c22bd8af14d4ce30dbb49c70c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "8f7c066c22bd8af14d4ce30dbb49c70c");
            return;
        }
        if (player != null) {
            player.stop();
        }
        playing = false;
    }

    @Override
    public final void pause() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "1426923530b9a3470b3e57e775998def", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "1426923530b9a3470b3e57e775998def");
            return;
        }
        if (player != null) {
            player.pause();
        }
        playing = false;
    }

    @Override
    public final void resume() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "ea91e9760864e96c7f3493891a853334", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "ea91e9760864e96c7f3493891a853334");
            return;
        }
        playing = true;
        if (player != null) {
            player.start();
        }
    }

    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "f4c65450eda6f5482643ab62d3205c9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "f4c65450eda6f5482643ab62d3205c9f");
            return;
        }
        if (player != null) {
            player.release();
            // Clearing the reference makes the next play create a new MediaPlayer through init.
            player = null;
        }
        playing = false;
    }

    @Override
    public final boolean isPlaying() {
        return playing;
    }

    private void loadRawResource(@RawRes int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, patchRedirect, false, "0fdd7938d02e500b5e56aeee48039070", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resId}, this, patchRedirect, false, "0fdd7938d02e500b5e56aeee48039070");
            return;
        }
        try {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId);
            if (afd == null) {
                throw new IllegalStateException("asset file is null");
            }
            // The offset and length select the resource's bytes inside the packaged file; the
            // descriptor is closed once setDataSource has returned, and prepareAsync then leads to
            // onPrepared or onError.
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepareAsync();
        } catch (Exception e) {
            reportError(e);
        }
    }

    private void loadFromPath(String filepath) {
        if (PatchProxy.isSupport(new Object[]{filepath}, this, patchRedirect, false, "39eadd3465056eef7604c0c7b36a143d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filepath}, this, patchRedirect, false, "39eadd3465056eef7604c0c7b36a143d");
            return;
        }
        try {
            // Any exception from an unreadable path or from the player's state goes to reportError
            // instead of propagating out of play.
            player.setDataSource(filepath);
            player.prepareAsync();
        } catch (Exception e) {
            reportError(e);
        }
    }

    private void loadFromUri(String uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, patchRedirect, false, "3e5c46086bbbfb892da972232d73d313", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, patchRedirect, false, "3e5c46086bbbfb892da972232d73d313");
            return;
        }
        try {
            // The context lets the player resolve content and other URI schemes through the app's
            // content resolver.
            player.setDataSource(context, Uri.parse(uri));
            player.prepareAsync();
        } catch (Exception e) {
            reportError(e);
        }
    }

    private void reportError(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "1af907d6f1ec2b31af100db7b51b9317", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "1af907d6f1ec2b31af100db7b51b9317");
            return;
        }
        // Load failures are reported with code -1 and the full stack trace as the message.
        if (callback != null) {
            callback.onError(getName(), soundInfo, -1, Log.getStackTraceString(e));
        }
    }

    @Override
    public final String getName() {
        // Used as the source name in every error report.
        return "MediaSoundsPlayer";
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (PatchProxy.isSupport(new Object[]{mediaPlayer}, this, patchRedirect, false, "33cce90b2932569620993987f2acd308", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mediaPlayer}, this, patchRedirect, false, "33cce90b2932569620993987f2acd308");
            return;
        }
        // Preparation started by prepareAsync has finished, so playback starts here.
        mediaPlayer.start();
        if (callback != null) {
            callback.onPause(soundInfo);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (PatchProxy.isSupport(new Object[]{mediaPlayer}, this, patchRedirect, false, "748b5dc2cd44f796c4e89eb5d152cd61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mediaPlayer}, this, patchRedirect, false, "748b5dc2cd44f796c4e89eb5d152cd61");
            return;
        }
        // Playback reached the end of the source.
        playing = false;
        if (callback != null) {
            callback.onResume(soundInfo);
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (PatchProxy.isSupport(new Object[]{mediaPlayer, Integer.valueOf(what), Integer.valueOf(extra)}, this, patchRedirect, false, "4b4a29e6654c8af731eecc6b94be2aca", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{mediaPlayer, Integer.valueOf(what), Integer.valueOf(extra)}, this, patchRedirect, false, "4b4a29e6654c8af731eecc6b94be2aca")).booleanValue();
        }
        playing = false;
        if (callback != null) {
            callback.onError(getName(), soundInfo, what, null);
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }
}
