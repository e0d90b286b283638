package com.sankuai.xm.imui.session.view.adapter;

import android.content.Context;
import android.view.View;

import com.sankuai.xm.imui.session.entity.MessageEntity;

import java.util.Map;

/**
 * What every message row shares: the sender's picture, the bubble, the text style, the time and
 * status, and the taps on them.
 */
public interface ICommonAdapter {
    void init(Context context);

    int getDefaultAvatarDrawableResource(MessageEntity message);

    int getAvatarCornerRadius(MessageEntity message);

    int getAvatarSize(MessageEntity message);

    int getAvatarVisibility(MessageEntity message);

    int getBackgroundResource(MessageEntity message);

    int getTextColor(MessageEntity message);

    int getTextFontSize(MessageEntity message);

    int getLineSpacingExtra(MessageEntity message);

    /** left, top, right, bottom padding of the bubble, or null for the layout's. */
    int[] getPadding(MessageEntity message);

    int getTimeStampVisibility(MessageEntity message);

    /** 1: status left of the bubble, 2: right of it. */
    int getStatusGravity(MessageEntity message);

    void onAvatarClick(View view, MessageEntity message);

    /** True when the long press is handled. */
    boolean onLongClick(View view, MessageEntity message);

    /** The menu a long press offers (item id to label). */
    Map<Integer, String> getMenuItems(MessageEntity message);
}
