package com.sankuai.xm.imui.common.panel.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The "more" plugin of a send panel: opens a panel holding further plugins.
 */
public class ExtraPlugin extends Plugin {
    private final List<Plugin> plugins = new ArrayList<>();

    public ExtraPlugin(Context context) {
        this(context, null);
    }

    public ExtraPlugin(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Holds the kit's default plugins (photo, camera) until the app sets its own. */
    public ExtraPlugin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPlugins(Arrays.<Plugin>asList(new PhotoPlugin(context), new CameraPlugin(context)));
    }

    @Override
    public CharSequence getPluginName() {
        return "+";
    }

    public void setPlugins(List<Plugin> list) {
        plugins.clear();
        if (list != null) {
            plugins.addAll(list);
        }
        setPluginClickClosable(true);
    }

    public List<Plugin> getPlugins() {
        return plugins;
    }

    @Override
    public View b(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (Plugin plugin : plugins) {
            if (plugin.getParent() instanceof ViewGroup) {
                ((ViewGroup) plugin.getParent()).removeView(plugin);
            }
            plugin.setSendPanel(getSendPanel());
            row.addView(plugin, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }
}
