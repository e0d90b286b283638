/*
 * Forwards each click, with the clicked view, to MockOrderActivity.onEndSelectClick. Each call to
 * create builds a fresh listener that holds a strong reference to the given activity.
 */
package com.meituan.qcs.rider.module.dev.core.order;

import android.view.View;

public final class MockOrderClickListener36 implements View.OnClickListener {
    private final MockOrderActivity activity;

    private MockOrderClickListener36(MockOrderActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MockOrderActivity activity) {
        return new MockOrderClickListener36(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onEndSelectClick(v);
    }
}
