/*
 * Click listener that holds a PrettyPagerAdapter and passes it, along with the clicked view, to
 * the static PrettyPagerAdapter.onMobileClick.
 */
package com.meituan.epassport.core.controller.extra;

import android.view.View;

/**
 * {@link PrettyPagerAdapter} 次按钮点击监听器
 */
public final class PrettySecondaryClickListener implements View.OnClickListener {
    private final PrettyPagerAdapter adapter;

    public PrettySecondaryClickListener(PrettyPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns a PrettySecondaryClickListener, as createSecondary does, so both factories produce
     * the mobile-click listener.
     */
    public static View.OnClickListener createPrimary(PrettyPagerAdapter adapter) {
        return new PrettySecondaryClickListener(adapter);
    }

    private static View.OnClickListener createSecondary(PrettyPagerAdapter adapter) {
        return new PrettySecondaryClickListener(adapter);
    }

    @Override
    public final void onClick(View view) {
        PrettyPagerAdapter.onMobileClick(adapter, view);
    }
}
