/*
 * Click listener that passes each click to the detail fragment's handleCancel, which decides
 * between opening the cancel page and continuing the reject flow.
 */
package com.meituan.qcs.r.module.onroad.ui.view.chainorder;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    private final ChainOrderDetailFragment fragment;

    public CancelClickListener(ChainOrderDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(ChainOrderDetailFragment fragment) {
        return new CancelClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        fragment.handleCancel(v);
    }
}
