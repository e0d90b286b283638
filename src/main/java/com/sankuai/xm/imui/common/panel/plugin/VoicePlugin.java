package com.sankuai.xm.imui.common.panel.plugin;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The voice input of a send panel.
 */
public class VoicePlugin extends Plugin {
    private boolean reverse;

    public VoicePlugin(Context context) {
        super(context);
    }

    public VoicePlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoicePlugin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CharSequence getPluginName() {
        return "Voice";
    }

    /** True: the voice button stands at the other end of the input bar. */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public boolean isReverse() {
        return reverse;
    }
}
