package com.sankuai.xm.imui.session.view.adapter.impl;

import com.sankuai.xm.imui.session.view.MsgViewType;
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;
import com.sankuai.xm.imui.session.view.adapter.IMsgViewAdapter;

/**
 * The kit's own message rows: the common look, voice and image messages with their own content,
 * every other message as text.
 */
public class MsgViewAdapter implements IMsgViewAdapter {
    @Override
    public ICommonAdapter getCommonAdapter() {
        return new CommonAdapter();
    }

    @Override
    public IExtraAdapter getExtraAdapter(int type) {
        if (type == MsgViewType.IMAGE) {
            return new ImageMsgAdapter();
        }
        return type == MsgViewType.AUDIO ? new AudioMsgAdapter() : null;
    }
}
