package com.sankuai.xm.imui.session.view.adapter.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.xm.im.message.bean.AudioMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;

/**
 * Content of voice message rows: the voice sign, animated while the voice plays.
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
    public void bindView(View view, MessageEntity<AudioMessage> message) {
        int res = getPlayableAnimationResource(message);
        if (view instanceof ImageView && res != 0) {
            ((ImageView) view).setImageResource(res);
        }
    }
}
