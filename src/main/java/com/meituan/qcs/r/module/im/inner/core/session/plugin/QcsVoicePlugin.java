/*
 * A voice plugin that differs from its base only by calling setReverse(true) after the base
 * constructor in every constructor. None of the constructors has a patch guard, so this setting is
 * always applied.
 */
package com.meituan.qcs.r.module.im.inner.core.session.plugin;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.imui.common.panel.plugin.VoicePlugin;

public class QcsVoicePlugin extends VoicePlugin {
    public static ChangeQuickRedirect changeRedirect;

    public QcsVoicePlugin(Context context) {
        super(context);
        setReverse(true);
    }

    public QcsVoicePlugin(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setReverse(true);
    }

    public QcsVoicePlugin(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setReverse(true);
    }
}
