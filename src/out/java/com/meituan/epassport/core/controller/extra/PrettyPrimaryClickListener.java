/*
 * Click listener that holds a PrettyPagerAdapter and passes it, along with the clicked view, to
 * the static PrettyPagerAdapter.onAccountClick.
 */
package com.meituan.epassport.core.controller.extra;

import android.view.View;

/**
 * {@link PrettyPagerAdapter} 主按钮点击监听器
 */
public final class PrettyPrimaryClickListener implements View.OnClickListener {
    private final PrettyPagerAdapter adapter;

    public PrettyPrimaryClickListener(PrettyPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener createPrimary(PrettyPagerAdapter adapter) {
        return new PrettyPrimaryClickListener(adapter);
    }

    /**
     * Returns the same kind of listener as createPrimary; each call builds a fresh listener around
     * the given adapter.
     */
    private static View.OnClickListener createSecondary(PrettyPagerAdapter adapter) {
        return new PrettyPrimaryClickListener(adapter);
    }

    @Override
    public final void onClick(View view) {
        PrettyPagerAdapter.onAccountClick(adapter, view);
    }
}
