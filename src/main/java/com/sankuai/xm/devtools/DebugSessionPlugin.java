/*
 * Chat panel plugin that, through the PluginListener callback showSessionInfo, writes the current
 * session id and session parameters to the debug log, and shows a fixed icon and the label "Debug
 * 控件".
 */
package com.sankuai.xm.devtools;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.devtools.debug.DebugProxy;
import com.sankuai.xm.imui.IMManager;
import com.sankuai.xm.imui.common.panel.plugin.Plugin;
import com.sankuai.xm.imui.common.util.ImUtil;

public class DebugSessionPlugin extends Plugin implements ImUtil.PluginListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DebugSessionPlugin(Context context) {
        // The super call must come before the redirect check because Java requires it first, so a
        // redirect can only replace the rest of the constructor body.
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "11a86294e0ee5a6b5dc631da2c973832", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "11a86294e0ee5a6b5dc631da2c973832");
            return;
        }
    }

    public DebugSessionPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7cc6784dd7c922fb9e13b82a9bbaf1ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7cc6784dd7c922fb9e13b82a9bbaf1ba");
            return;
        }
    }

    @Override
    public final void showSessionInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3eccf3fee6e8b13dc300fffc03ba11d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3eccf3fee6e8b13dc300fffc03ba11d9");
            return;
        }
        // Reads the session and its parameters from the IMManager singleton at call time, so the
        // log shows whichever session is current when the callback runs.
        DebugProxy.log("当前会话信息：" + (IMManager.getInstance().getSession().getSessionId() + ", 会话参数 = " + IMManager.getInstance().getSessionParams().toString()));
    }

    @Override
    public int getPluginIcon() {
        // Unlike the methods above, the icon and name getters have no redirect check.
        return R.drawable.xm_sdk_plugin_debug_selector;
    }

    @Override
    @NonNull
    public CharSequence getPluginName() {
        return "Debug 控件";
    }
}
