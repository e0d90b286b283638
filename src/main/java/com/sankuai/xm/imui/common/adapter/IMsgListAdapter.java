package com.sankuai.xm.imui.common.adapter;

import android.graphics.drawable.Drawable;

/**
 * The look of a session's message list.
 */
public interface IMsgListAdapter {
    /** Shown while older messages load (null: the platform's). */
    Drawable getLoadingDrawable();
}
