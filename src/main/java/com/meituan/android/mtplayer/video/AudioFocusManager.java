/*
 * Holds audio focus for video playback through one shared instance, using two separate paths. The
 * listener path asks for lasting focus and replaces any earlier request of its own. The keyed path
 * asks for transient focus once per integer key, keeps the keys in a set, and releases focus only
 * when the last key leaves. On Android O and later both paths use AudioFocusRequest objects; older
 * versions use the stream-based calls on STREAM_MUSIC. The AudioManager comes from the first
 * Context passed to a request method, so abandon calls made before any request do nothing.
 */
package com.meituan.android.mtplayer.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.support.annotation.NonNull;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AudioFocusManager {

    private static final AudioFocusManager instance = new AudioFocusManager();
    AudioManager audioManager;
    private AudioFocusRequest focusRequest;
    /**
     * Built once in the constructor on O and later and reused by requestFocus and abandonFocus, so
     * the abandon call passes the same object as the request; it stays null on older versions.
     */
    AudioFocusRequest transientFocusRequest;
    private AudioAttributes audioAttributes;
    /**
     * 记录当前AudioFocusManager.requestFocus接口调用者
     */
    Set<Integer> activeRequesters;

    @SuppressLint("NewApi")
    public AudioFocusManager() {
        // A key already in the set makes requestFocus return early, so each key appears at most
        // once.
        activeRequesters = new LinkedHashSet<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
            transientFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(audioAttributes)
                    .build();
        }
    }

    public static AudioFocusManager getInstance() {
        return instance;
    }

    @SuppressLint("NewApi")
    public final void requestFocusWithListener(@NonNull Context context,
                                               @NonNull AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Dropping the previous request first means a repeated call replaces the earlier
            // request instead of adding a second one, and only the newest listener stays attached.
            if (focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setOnAudioFocusChangeListener(focusChangeListener).build();
            audioManager.requestAudioFocus(focusRequest);
        } else {
            // On older versions the request is tied to the listener, so abandonFocusWithListener
            // must later get the same listener to release it.
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @SuppressLint("NewApi")
    public final void requestFocus(@NonNull Context context, int requesterHasCode) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        // Calling requestFocus(ctx, 42) twice makes one system request, and a single
        // abandonFocus(42) is enough to remove that key.
        if (activeRequesters.contains(requesterHasCode)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(transientFocusRequest);
        } else {
            // No listener is passed, so this path gets no focus-change callbacks.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        activeRequesters.add(requesterHasCode);
    }

    @SuppressLint("NewApi")
    public final void abandonFocusWithListener(AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (focusRequest != null) {
                    audioManager.abandonAudioFocusRequest(focusRequest);
                    // Clearing the field makes a second abandon call do nothing and lets the next
                    // listener request skip its abandon step.
                    focusRequest = null;
                }
            } else {
                audioManager.abandonAudioFocus(focusChangeListener);
            }
        }
    }

    @SuppressLint("NewApi")
    public final void abandonFocus(int requesterHasCode) {
        if (audioManager != null && activeRequesters.contains(requesterHasCode)) {
            activeRequesters.remove(requesterHasCode);
            // With keys {1, 2}, abandonFocus(1) keeps focus and abandonFocus(2) then releases it.
            if (activeRequesters.isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioManager.abandonAudioFocusRequest(transientFocusRequest);
                } else {
                    audioManager.abandonAudioFocus(null);
                }
            }
        }
    }
}
