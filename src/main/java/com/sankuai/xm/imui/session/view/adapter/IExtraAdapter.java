package com.sankuai.xm.imui.session.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

/**
 * Builds and fills the content of the rows of one kind of message.
 */
public interface IExtraAdapter<T extends BaseMessage> {
    void init(Context context);

    void release();

    View createView(Context context, MessageEntity<T> message, ViewGroup parent);

    void bindView(View view, MessageEntity<T> message);
}
