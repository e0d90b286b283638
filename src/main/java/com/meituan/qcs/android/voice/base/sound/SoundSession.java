/*
 * Holds an ordered queue of sound items, either text or raw resources, together with a type and a
 * looping flag, and routes playback events to listeners. The nested Builder collects the items and
 * settings, and build() hands them to a new session. The dispatch methods send session-level
 * events to the queue listener, and all of them except start also go to the event callback. The
 * notify methods send per-item events to the queue listener alone. Each method skips any listener
 * that is null.
 */
package com.meituan.qcs.android.voice.base.sound;

import android.support.annotation.NonNull;
import android.support.annotation.RawRes;
import android.text.TextUtils;

import com.meituan.qcs.android.voice.base.QueueListener;
import com.meituan.qcs.android.voice.base.SoundEventListener;

import java.util.LinkedList;
import java.util.List;

/**
 * getType satisfies SoundTypeProvider by returning the type copied from the builder.
 */
public final class SoundSession implements SoundTypeProvider {
    public int type;
    public QueueListener playerConfig;
    /**
     * Not set by the builder, so it stays null until setCallback, and until then the dispatch
     * methods skip it.
     */
    public SoundEventListener callback;
    public boolean looping;
    private Builder builder;
    /**
     * The constructor replaces this initial list with the builder's own list.
     */
    public LinkedList<SoundInfo> queue = new LinkedList<>();

    public SoundSession(Builder builder) {
        // Starts with the builder's looping value.
        this.looping = builder.looping;
        this.type = builder.type;
        // This is the same LinkedList reference, not a copy, so items added through the builder
        // after build() appear in this session's queue.
        this.queue = builder.queue;
        this.playerConfig = builder.playerConfig;
        // Kept only so that getBuilder can return it.
        this.builder = builder;
    }

    public final QueueListener getPlayerConfig() {
        return playerConfig;
    }

    public final void setPlayerConfig(QueueListener playerConfig) {
        this.playerConfig = playerConfig;
    }

    public final SoundEventListener getCallback() {
        return callback;
    }

    public final void setCallback(SoundEventListener callback) {
        this.callback = callback;
    }

    public final boolean isLooping() {
        return looping;
    }

    public final void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public final int getType() {
        return type;
    }

    public final Builder getBuilder() {
        return builder;
    }

    /**
     * Returns the live list, so callers that change it change this session's queue.
     */
    public final List<SoundInfo> getQueue() {
        return queue;
    }

    /**
     * Start has no callback hook, so only the queue listener hears it.
     */
    public final void dispatchStart(SoundSession session) {
        if (playerConfig != null) {
            playerConfig.onQueueStart(session);
        }
    }

    /**
     * When both listeners are set, the queue listener is always called before the callback, and
     * the same order holds in the resume, error and stop methods.
     */
    public final void dispatchPause(SoundSession session) {
        if (playerConfig != null) {
            playerConfig.onQueuePause(session);
        }
        if (callback != null) {
            callback.onPause(session);
        }
    }

    public final void dispatchResume(SoundSession session) {
        if (playerConfig != null) {
            playerConfig.onQueueEnd(session);
        }
        if (callback != null) {
            callback.onResume(session);
        }
    }

    public final void dispatchError(SoundSession soundSession, String player, int errorCode, String errorMessage) {
        if (playerConfig != null) {
            playerConfig.onQueueFailed(soundSession, player, errorCode, errorMessage);
        }
        if (callback != null) {
            callback.onError(soundSession, player, errorCode, errorMessage);
        }
    }

    public final void dispatchStop(SoundSession session) {
        if (playerConfig != null) {
            playerConfig.onQueueStop(session);
        }
        if (callback != null) {
            callback.onStop(session);
        }
    }

    /**
     * Per-item events never reach the callback, and each notify method does nothing while
     * playerConfig is null.
     */
    public final void notifyStart(SoundInfo soundInfo) {
        if (playerConfig != null) {
            playerConfig.onSoundStart(soundInfo);
        }
    }

    public final void notifyPause(SoundInfo soundInfo) {
        if (playerConfig != null) {
            playerConfig.onSoundPause(soundInfo);
        }
    }

    public final void notifyResume(SoundInfo soundInfo) {
        if (playerConfig != null) {
            playerConfig.onSoundComplete(soundInfo);
        }
    }

    public final void notifyError(SoundInfo soundInfo, String player, int errorCode, String errorInfo) {
        if (playerConfig != null) {
            playerConfig.onSoundFailed(soundInfo, player, errorCode, errorInfo);
        }
    }

    public final void notifyStop(SoundInfo soundInfo) {
        if (playerConfig != null) {
            playerConfig.onSoundStop(soundInfo);
        }
    }

    public static final class Builder {
        public int type;
        public QueueListener playerConfig;
        public LinkedList<SoundInfo> queue = new LinkedList<>();
        /**
         * Defaults to true, so a session loops unless setLooping(false) is called before build().
         */
        public boolean looping = true;

        /**
         * TextUtils.isEmpty is true for both null and "", so addText(t, "") leaves the queue size
         * unchanged.
         */
        public final Builder addText(int type, String text) {
            if (!TextUtils.isEmpty(text)) {
                // offer appends at the tail, so items keep the order in which they were added.
                queue.offer(new SoundInfo(SoundInfo.TYPE_TEXT, text));
            }
            return this;
        }

        public final Builder addRawRes(@RawRes int resId) {
            // Android never assigns resource id 0, so that value is skipped rather than queued.
            if (resId != 0) {
                queue.offer(new SoundInfo(SoundInfo.TYPE_RES, resId));
            }
            return this;
        }

        public final Builder setType(int type) {
            this.type = type;
            return this;
        }

        public final Builder setPlayerConfig(QueueListener playerConfig) {
            this.playerConfig = playerConfig;
            return this;
        }

        public final Builder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        @NonNull
        public final SoundSession build() {
            // Each call makes a new session, but all sessions built from one builder share its
            // single queue list.
            return new SoundSession(this);
        }
    }
}
