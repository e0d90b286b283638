package com.sankuai.xm.imui.common.adapter;

import android.graphics.drawable.Drawable;

/**
 * The kit's own message list look.
 */
public class DefaultMsgListAdapter implements IMsgListAdapter {
    @Override
    public Drawable getLoadingDrawable() {
        return null;
    }
}
