/*
 * Supplies the default look and behaviour of every message row: fixed values for most properties,
 * sizes scaled from the display metrics of the context given to init, and a status side chosen
 * from the message direction. Taps do nothing, long presses are not handled and the menu is empty.
 */
package com.sankuai.xm.imui.session.view.adapter.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.sankuai.xm.imui.R;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The kit's own look of message rows: default picture, dark text, no bubble art, time shown,
 * status on the outer side of the bubble.
 */
public class CommonAdapter implements ICommonAdapter {
    protected Context context;

    @Override
    public void init(Context context) {
        // init must run first: getAvatarSize and getTextFontSize read the display metrics from
        // this context and would throw on null.
        this.context = context;
    }

    @Override
    public int getDefaultAvatarDrawableResource(MessageEntity message) {
        return R.drawable.xm_sdk_default_portrait;
    }

    @Override
    public int getAvatarCornerRadius(MessageEntity message) {
        return 0;
    }

    @Override
    public int getAvatarSize(MessageEntity message) {
        // 40 dp in pixels, truncated: at density 2.75 this gives 110.
        return (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getAvatarVisibility(MessageEntity message) {
        return View.VISIBLE;
    }

    /** No bubble art (0). */
    @Override
    public int getBackgroundResource(MessageEntity message) {
        return 0;
    }

    @Override
    public int getTextColor(MessageEntity message) {
        return Color.parseColor("#FF222222");
    }

    @Override
    public int getTextFontSize(MessageEntity message) {
        // 15 sp via scaledDensity, so it follows the user's font scale; at scaledDensity 3.0 it is
        // 45.
        return (int) (15 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public int getLineSpacingExtra(MessageEntity message) {
        return 0;
    }

    @Override
    public int[] getPadding(MessageEntity message) {
        return null;
    }

    @Override
    public int getTimeStampVisibility(MessageEntity message) {
        return View.VISIBLE;
    }

    @Override
    public int getStatusGravity(MessageEntity message) {
        // Sent messages stand on the right, so their status goes left of the bubble (1); received
        // or null messages get 2.
        return message != null && message.direction == MessageEntity.DIRECTION_SENT ? 1 : 2;
    }

    @Override
    public void onAvatarClick(View view, MessageEntity message) {
    }

    @Override
    public boolean onLongClick(View view, MessageEntity message) {
        return false;
    }

    @Override
    public Map<Integer, String> getMenuItems(MessageEntity message) {
        // A new map on each call, so a caller may add items without changing another row's menu.
        return new LinkedHashMap<>();
    }
}
