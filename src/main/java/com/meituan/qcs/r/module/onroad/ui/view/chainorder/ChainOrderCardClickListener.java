/*
 * Click listener that passes each click to the card fragment's onRejectClick; the create factory
 * returns it typed as a plain View.OnClickListener, so callers hold only the interface.
 */
package com.meituan.qcs.r.module.onroad.ui.view.chainorder;

import android.view.View;

public final class ChainOrderCardClickListener implements View.OnClickListener {
    private final ChainOrderCardFragment fragment;

    public ChainOrderCardClickListener(ChainOrderCardFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(ChainOrderCardFragment fragment) {
        return new ChainOrderCardClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        fragment.onRejectClick(v);
    }
}
