package com.sankuai.xm.imui.session.view.adapter.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;
import com.sankuai.xm.integration.imageloader.ImageLoader;

/**
 * Content of image message rows: the picture, from its file on this device, else from the server.
 */
public class ImageMsgAdapter implements IExtraAdapter<IMMessage> {
    @Override
    public void init(Context context) {
    }

    @Override
    public void release() {
    }

    @Override
    public View createView(Context context, MessageEntity<IMMessage> message, ViewGroup parent) {
        ImageView image = new ImageView(context);
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
    }

    @Override
    public void bindView(View view, MessageEntity<IMMessage> message) {
        ImageLoader.load(message.message.path != null ? message.message.path : message.message.url).into(view);
    }
}
