package com.sankuai.xm.imui.session.view.adapter.impl;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.xm.base.voicemail.RecordCallback;
import com.sankuai.xm.base.voicemail.VoiceMailManager;
import com.sankuai.xm.im.message.bean.AudioMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;

/**
 * Content of voice message rows: the voice sign, animated while the voice plays; a tap plays it.
 */
public class AudioMsgAdapter implements IExtraAdapter<AudioMessage> {
    protected Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void release() {
    }

    /** The drawable shown while the voice plays (0: none). */
    public int getPlayingAnimationResource(MessageEntity<AudioMessage> messageEntity) {
        return 0;
    }

    /** The drawable shown while the voice can be played (0: none). */
    public int getPlayableAnimationResource(MessageEntity<AudioMessage> messageEntity) {
        return 0;
    }

    @Override
    public View createView(Context context, MessageEntity<AudioMessage> message, ViewGroup parent) {
        return new ImageView(context);
    }

    @Override
    public void bindView(final View view, final MessageEntity<AudioMessage> message) {
        show(view, getPlayableAnimationResource(message));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(view, message);
            }
        });
    }

    /** Plays the voice (its file on this device, else on the server) through VoiceMailManager. */
    void play(final View view, final MessageEntity<AudioMessage> message) {
        String source = message.message.path != null ? message.message.path : message.message.url;
        if (source == null) {
            return;
        }
        VoiceMailManager.getInstance().play(source, new RecordCallback() {
            @Override
            public void onPlayStart(String path) {
                show(view, getPlayingAnimationResource(message));
            }

            @Override
            public void onPlayComplete(String path) {
                show(view, getPlayableAnimationResource(message));
            }

            @Override
            public void onPlayError(String path, int what) {
                show(view, getPlayableAnimationResource(message));
            }
        }, AudioManager.STREAM_MUSIC);
    }

    private static void show(View view, int res) {
        if (view instanceof ImageView && res != 0) {
            ((ImageView) view).setImageResource(res);
            if (((ImageView) view).getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) ((ImageView) view).getDrawable()).start();
            }
        }
    }
}
