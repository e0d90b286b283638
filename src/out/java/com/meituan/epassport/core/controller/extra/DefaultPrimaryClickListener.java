/*
 * Click listener that holds a DefaultPagerAdapter and passes it, along with the clicked view, to
 * the static DefaultPagerAdapter.onAccountClick.
 */
package com.meituan.epassport.core.controller.extra;

import android.view.View;

/**
 * {@link DefaultPagerAdapter} 主按钮点击监听器
 */
public final class DefaultPrimaryClickListener implements View.OnClickListener {
    private final DefaultPagerAdapter adapter;

    public DefaultPrimaryClickListener(DefaultPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener createPrimary(DefaultPagerAdapter adapter) {
        return new DefaultPrimaryClickListener(adapter);
    }

    /**
     * Returns the same kind of listener as createPrimary; each call builds a fresh listener around
     * the given adapter.
     */
    private static View.OnClickListener createSecondary(DefaultPagerAdapter adapter) {
        return new DefaultPrimaryClickListener(adapter);
    }

    @Override
    public final void onClick(View view) {
        DefaultPagerAdapter.onAccountClick(adapter, view);
    }
}
