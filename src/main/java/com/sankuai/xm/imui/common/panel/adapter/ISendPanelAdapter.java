package com.sankuai.xm.imui.common.panel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.xm.imui.common.panel.plugin.Plugin;

/**
 * Builds a session's send panel and has the first word on its plugins' events.
 */
public interface ISendPanelAdapter {
    /** The layout of the input bar (its plugins). */
    int getInputBarLayoutId(Context context);

    /** The send panel (a SendPanel). */
    View createView(Context context, ViewGroup parent);

    /** True when the event is handled here. */
    boolean onPluginEvent(Plugin plugin, int eventType, Object data);
}
