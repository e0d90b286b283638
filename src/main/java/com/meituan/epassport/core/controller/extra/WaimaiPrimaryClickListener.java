/*
 * Click listener for WaimaiPagerAdapter's account button; it holds the adapter and forwards each
 * click to WaimaiPagerAdapter.handleFirstClick.
 */
package com.meituan.epassport.core.controller.extra;

import android.view.View;

/**
 * {@link WaimaiPagerAdapter} 主按钮点击监听器
 */
public final class WaimaiPrimaryClickListener implements View.OnClickListener {
    private final WaimaiPagerAdapter adapter;

    public WaimaiPrimaryClickListener(WaimaiPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener createPrimary(WaimaiPagerAdapter adapter) {
        return new WaimaiPrimaryClickListener(adapter);
    }

    /**
     * Returns the same kind of listener as createPrimary; each factory call builds a new instance
     * around the given adapter.
     */
    private static View.OnClickListener createSecondary(WaimaiPagerAdapter adapter) {
        return new WaimaiPrimaryClickListener(adapter);
    }

    @Override
    public final void onClick(View view) {
        WaimaiPagerAdapter.handleFirstClick(adapter, view);
    }
}
