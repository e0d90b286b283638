/*
 * Builds the kit's default send panel: createView makes a SendPanel, sets itself as its adapter,
 * inflates the getInputBarLayoutId layout and passes it to setInputBar, which appends the send
 * button and gathers the plugins.
 */
package com.sankuai.xm.imui.common.panel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.xm.imui.R;
import com.sankuai.xm.imui.common.panel.SendPanel;
import com.sankuai.xm.imui.common.panel.plugin.Plugin;

/**
 * The kit's send panel: the input bar of getInputBarLayoutId with a send button.
 */
public class DefaultSendPanelAdapter implements ISendPanelAdapter {
    @Override
    public int getInputBarLayoutId(Context context) {
        return R.layout.xm_sdk_send_panel_input_bar;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        SendPanel panel = new SendPanel(context);
        panel.setAdapter(this);
        // Inflated with attachToRoot false, so setInputBar adds the bar itself.
        panel.setInputBar(LayoutInflater.from(context).inflate(getInputBarLayoutId(context), panel, false));
        return panel;
    }

    @Override
    public boolean onPluginEvent(Plugin plugin, int eventType, Object data) {
        // Returning false leaves every plugin event to the panel's listener as EVENT_PLUGIN.
        return false;
    }
}
