/*
 * Click listener that holds a DefaultPagerAdapter and passes it, along with the clicked view, to
 * the static DefaultPagerAdapter.onMobileClick.
 */
package com.meituan.epassport.core.controller.extra;

import android.view.View;

/**
 * {@link DefaultPagerAdapter} 次按钮点击监听器
 */
public final class DefaultSecondaryClickListener implements View.OnClickListener {
    private final DefaultPagerAdapter adapter;

    public DefaultSecondaryClickListener(DefaultPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns a DefaultSecondaryClickListener, as createSecondary does, so both factories produce
     * the mobile-click listener.
     */
    public static View.OnClickListener createPrimary(DefaultPagerAdapter adapter) {
        return new DefaultSecondaryClickListener(adapter);
    }

    private static View.OnClickListener createSecondary(DefaultPagerAdapter adapter) {
        return new DefaultSecondaryClickListener(adapter);
    }

    @Override
    public final void onClick(View view) {
        DefaultPagerAdapter.onMobileClick(adapter, view);
    }
}
