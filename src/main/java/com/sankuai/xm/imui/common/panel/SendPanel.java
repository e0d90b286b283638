package com.sankuai.xm.imui.common.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.imui.R;
import com.sankuai.xm.imui.common.panel.adapter.ISendPanelAdapter;
import com.sankuai.xm.imui.common.panel.plugin.InputEditorPlugin;
import com.sankuai.xm.imui.common.panel.plugin.Plugin;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom of a session screen: the input bar (its plugins and a send button) and, below it,
 * the panel of the plugin that is open. Its listener hears EVENT_PANEL_OPENING before a panel
 * shows, EVENT_CHANGED after the panel changed, EVENT_PLUGIN for a plugin event the adapter left
 * alone and EVENT_SEND with the text (or a plugin's message) to send.
 */
public class SendPanel extends LinearLayout {
    public static final int EVENT_PANEL_OPENING = 1;
    public static final int EVENT_CHANGED = 2;
    public static final int EVENT_PLUGIN = 3;
    public static final int EVENT_SEND = 4;

    public interface SendPanelListener {
        void onEvent(int event, Object data);
    }

    private final FrameLayout panelContainer;
    private final List<Plugin> plugins = new ArrayList<>();
    private SendPanelListener listener;
    private ISendPanelAdapter adapter;
    private Plugin openPlugin;

    public SendPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        panelContainer = new FrameLayout(context);
        panelContainer.setVisibility(GONE);
    }

    /** Puts the input bar in, with a send button at its end, and takes up the plugins in it. */
    public void setInputBar(View inputBar) {
        removeAllViews();
        addView(inputBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (inputBar instanceof ViewGroup) {
            Button send = new Button(getContext());
            send.setId(R.id.xm_sdk_send_button);
            send.setText(R.string.xm_sdk_send);
            send.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    send();
                }
            });
            ((ViewGroup) inputBar).addView(send);
        }
        addView(panelContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        plugins.clear();
        collect(inputBar);
    }

    private void collect(View view) {
        if (view instanceof Plugin) {
            ((Plugin) view).setSendPanel(this);
            plugins.add((Plugin) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }

    public List<Plugin> getPlugins() {
        return plugins;
    }

    public void setAdapter(ISendPanelAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSendPanelListener(SendPanelListener listener) {
        this.listener = listener;
    }

    public ViewGroup getPanelContainer() {
        return panelContainer;
    }

    /** Sends the typed text (the input plugin's) and empties the input. */
    public void send() {
        for (Plugin plugin : plugins) {
            if (plugin instanceof InputEditorPlugin) {
                InputEditorPlugin input = (InputEditorPlugin) plugin;
                String text = input.getText().trim();
                if (!text.isEmpty()) {
                    notifyListener(EVENT_SEND, text);
                    input.clearText();
                }
                return;
            }
        }
    }

    /** Sends a message a plugin made (a recorded voice, ...). */
    public void send(BaseMessage message) {
        notifyListener(EVENT_SEND, message);
    }

    /** The plugin opened: its panel shows below the bar (another open plugin closes). */
    public void showPanel(Plugin plugin, View panel) {
        if (openPlugin != null && openPlugin != plugin) {
            openPlugin.close();
        }
        openPlugin = plugin;
        if (panel == null) {
            return;
        }
        notifyListener(EVENT_PANEL_OPENING, plugin);
        panelContainer.removeAllViews();
        if (panel.getParent() instanceof ViewGroup) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
        panelContainer.addView(panel);
        panelContainer.setVisibility(VISIBLE);
        notifyListener(EVENT_CHANGED, plugin);
    }

    public void hidePanel(Plugin plugin, View panel) {
        if (openPlugin == plugin) {
            openPlugin = null;
        }
        if (panel != null && panel.getParent() == panelContainer) {
            panelContainer.removeView(panel);
            panelContainer.setVisibility(GONE);
            notifyListener(EVENT_CHANGED, plugin);
        }
    }

    public boolean isPanelOpen() {
        return openPlugin != null;
    }

    public void closePanel() {
        if (openPlugin != null) {
            openPlugin.close();
        }
    }

    /** A plugin's event: the adapter first, then the listener. */
    public void onPluginEvent(Plugin plugin, int eventType, Object data) {
        if (adapter != null && adapter.onPluginEvent(plugin, eventType, data)) {
            return;
        }
        notifyListener(EVENT_PLUGIN, data);
    }

    private void notifyListener(int event, Object data) {
        if (listener != null) {
            listener.onEvent(event, data);
        }
    }
}
