package com.meituan.android.screenshot.listener;

import com.meituan.android.screenshot.model.ScreenShotItemModel;

/**
 * Called when an overlay item is clicked, with the item, screenshot image URI and position.
 */
public  interface ScreenShotItemListener{
    /**
     * 浮层选项点击监听器
     */
    public void onItemClick(ScreenShotItemModel item, String imageUri, int itemPosition);
}
