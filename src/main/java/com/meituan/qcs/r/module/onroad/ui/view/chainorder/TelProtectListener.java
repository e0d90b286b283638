/*
 * Single shared callback for the virtual-tel service; it holds no state, and its onDone only
 * records a switch-click statistic through ChainOrderDetailFragment.refreshDetailState.
 */
package com.meituan.qcs.r.module.onroad.ui.view.chainorder;

import com.meituan.qcs.r.moudle.virtualtelprotect.api.SimpleCallback;

final public class TelProtectListener implements SimpleCallback {
    private static final TelProtectListener INSTANCE = new TelProtectListener();

    public static SimpleCallback getInstance() {
        return INSTANCE;
    }


    @Override
    public final void onDone() {
        ChainOrderDetailFragment.refreshDetailState();
    }
}
