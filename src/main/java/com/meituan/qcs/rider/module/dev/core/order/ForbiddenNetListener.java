/*
 * Forwards every checked-state change of a compound button to the static
 * MockOrderActivity.onForbiddenNetworkChecked. The listener keeps no state, so its single shared
 * instance can serve any number of buttons.
 */
package com.meituan.qcs.rider.module.dev.core.order;

import android.widget.CompoundButton;

public final class ForbiddenNetListener implements CompoundButton.OnCheckedChangeListener {
    private static final ForbiddenNetListener INSTANCE = new ForbiddenNetListener();

    private ForbiddenNetListener() {
    }

    public static CompoundButton.OnCheckedChangeListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MockOrderActivity.onForbiddenNetworkChecked(buttonView, isChecked);
    }
}
