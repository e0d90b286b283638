package com.sankuai.xm.imui.common.panel.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.xm.imui.common.panel.SendPanel;

/**
 * A part of a session's send panel (text input, voice, photos, ...): a view in the input bar that
 * may open a panel of its own below it. A tap opens the plugin's panel; when the plugin is
 * click-closable a second tap closes it. Plugins tell the send panel of what happens in them
 * through sendEvent.
 */
public abstract class Plugin extends FrameLayout {
    /** Event: the plugin's panel opened. */
    public static final int EVENT_OPEN = 1;
    /** Event: the plugin's panel closed. */
    public static final int EVENT_CLOSE = 2;

    /** The context the plugin was made with. */
    protected Context r;
    private boolean clickClosable;
    private boolean open;
    private View panelView;
    private SendPanel sendPanel;

    public Plugin(Context context) {
        this(context, null);
    }

    public Plugin(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Plugin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        r = context;
        View view = a(LayoutInflater.from(context), this);
        if (view != null && view.getParent() == null) {
            addView(view);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!open) {
                    open();
                } else if (clickClosable) {
                    close();
                }
            }
        });
    }

    /** Whether a second tap closes the plugin's panel. */
    public void setPluginClickClosable(boolean closable) {
        clickClosable = closable;
    }

    /** The plugin's icon in the bar (0: its name is shown). */
    public int getPluginIcon() {
        return 0;
    }

    public CharSequence getPluginName() {
        return "";
    }

    /** The plugin opened. */
    public void a() {
    }

    /** The plugin closed. */
    public void b() {
    }

    /** The plugin's state shows: 1 open, 0 closed. */
    public void a(int state) {
        setSelected(state == 1);
    }

    /** The plugin's view in the input bar: its icon, else its name. */
    public View a(LayoutInflater inflater, ViewGroup parent) {
        if (getPluginIcon() != 0) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(getPluginIcon());
            return icon;
        }
        TextView name = new TextView(getContext());
        name.setText(getPluginName());
        return name;
    }

    /** The panel the plugin opens below the input bar (null: none). */
    public View b(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    /** Starts the intent from the plugin's screen for a result. */
    public void a(Intent intent, int requestCode) {
        Activity activity = activityOf(getContext());
        if (activity != null && intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        if (open) {
            return;
        }
        open = true;
        if (sendPanel != null) {
            if (panelView == null) {
                panelView = b(LayoutInflater.from(getContext()), sendPanel.getPanelContainer());
            }
            sendPanel.showPanel(this, panelView);
        }
        a();
        sendEvent(EVENT_OPEN, null);
    }

    public void close() {
        if (!open) {
            return;
        }
        open = false;
        if (sendPanel != null) {
            sendPanel.hidePanel(this, panelView);
        }
        b();
        sendEvent(EVENT_CLOSE, null);
    }

    /** Tells the send panel of an event of this plugin. */
    public void sendEvent(int eventType, Object data) {
        if (sendPanel != null) {
            sendPanel.onPluginEvent(this, eventType, data);
        }
    }

    /** The send panel this plugin is part of (set by the panel). */
    public void setSendPanel(SendPanel panel) {
        sendPanel = panel;
    }

    public SendPanel getSendPanel() {
        return sendPanel;
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
