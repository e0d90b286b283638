/*
 * Forwards each click, with the clicked view, to MockOrderActivity.onMockOrderClick. Each call to
 * create builds a fresh listener that holds a strong reference to the given activity.
 */
package com.meituan.qcs.rider.module.dev.core.order;

import android.view.View;

public final class MockOrderClickListener38 implements View.OnClickListener {
    private final MockOrderActivity activity;

    private MockOrderClickListener38(MockOrderActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MockOrderActivity activity) {
        return new MockOrderClickListener38(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onMockOrderClick(v);
    }
}
