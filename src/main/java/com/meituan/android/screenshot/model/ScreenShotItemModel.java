package com.meituan.android.screenshot.model;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

import com.meituan.android.screenshot.listener.ScreenShotItemListener;

/**
 * One entry of the floating screenshot panel: its icon (drawable or resource), text, and either a
 * page to open (jumpUrl) or a listener to tell. showActivityName limits the entry to one screen.
 */
public class ScreenShotItemModel {
    public Drawable imageDrawable;
    @DrawableRes
    public int resId;
    public String itemText;
    public String jumpUrl;
    public ScreenShotItemListener listener;
    /** The screen the entry shows on; empty for every screen. */
    public String showActivityName;

    public ScreenShotItemModel() {
    }

    public ScreenShotItemModel(Drawable imageDrawable, String itemText, ScreenShotItemListener listener) {
        this.imageDrawable = imageDrawable;
        this.itemText = itemText;
        this.listener = listener;
    }
}
