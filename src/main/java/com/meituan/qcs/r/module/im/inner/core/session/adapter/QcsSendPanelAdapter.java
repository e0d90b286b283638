/*
 * Replaces the default send panel's input bar with this module's layout; all other panel behaviour
 * comes from DefaultSendPanelAdapter.
 */
package com.meituan.qcs.r.module.im.inner.core.session.adapter;

import android.content.Context;

import com.meituan.qcs.r.module.im.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.imui.common.panel.adapter.DefaultSendPanelAdapter;

public class QcsSendPanelAdapter extends DefaultSendPanelAdapter {
    public static ChangeQuickRedirect changeRedirect;

    @Override
    public final int getInputBarLayoutId(Context context) {
        // The context is ignored, so the same layout is used everywhere, and subclasses cannot
        // change this because the method is final.
        return R.layout.im_send_panel_input_bar;
    }
}
