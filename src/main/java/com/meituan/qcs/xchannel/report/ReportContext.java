/*
 * Holds the app's foreground or background state and adds it, together with the current network
 * type, to every report map. A single instance is reached through getInstance, and setState
 * changes the value that attachCommonFields reads.
 */
package com.meituan.qcs.xchannel.report;

import com.meituan.qcs.xchannel.XChannelGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class ReportContext {
    public static final int STATE_FOREGROUND = 1;
    public static final int STATE_BACKGROUND = 0;
    public static final String KEY_NET = "net";
    public static final String KEY_APP_STATE = "app_state";
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 1 for foreground and 0 for background, matching STATE_FOREGROUND and STATE_BACKGROUND. It
     * starts at 1.
     */
    public int state;

    private ReportContext() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c65ef80808ef62f2263d70080828fb47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c65ef80808ef62f2263d70080828fb47");
        } else {
            state = 1;
        }
    }

    public static ReportContext getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public final Map<String, Object> attachCommonFields(Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, patchRedirect, false, "bd39d51849d46cc4ea7eeea461d88758", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{map}, this, patchRedirect, false, "bd39d51849d46cc4ea7eeea461d88758");
        }
        // The network type is read fresh on each call, while app_state takes whatever setState
        // last stored.
        map.put("net", XChannelGlobal.getInfoProvider().getNetworkType());
        map.put(KEY_APP_STATE, Integer.valueOf(state));
        return map;
    }

    public final void setState(boolean foreground) {
        state = foreground ? 1 : 0;
    }

    /**
     * The instance is built when this holder class is first initialized, which normally happens on
     * the first getInstance call.
     */
    public static final class SingletonHolder {
        public static ChangeQuickRedirect patchRedirect;
        public static ReportContext INSTANCE = new ReportContext();

    }
}
