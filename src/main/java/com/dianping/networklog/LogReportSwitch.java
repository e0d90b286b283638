/*
 * Answers network-log switch queries for the LogSwitchProvider interface by passing each one to
 * the shared SwitchConfig.instance. Before doing so, each method offers the call to the patch hook
 * in redirect.
 */
package com.dianping.networklog;

import com.dianping.logreportswitcher.core.SwitchConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogReportSwitch implements LogSwitchProvider {
    public static ChangeQuickRedirect redirect;

    @Override
    public final boolean isNetworkLogEnabled(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1a9dcec77ff99f7a249ff48bd60db04", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1a9dcec77ff99f7a249ff48bd60db04")).booleanValue();
        }
        // The result depends entirely on SwitchConfig; nothing is cached here, so every call
        // reflects its current state.
        return SwitchConfig.instance.isEnabled(key);
    }

    @Override
    public final String getSwitchKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1dd037388905186bd65db969fa0f5d37", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1dd037388905186bd65db969fa0f5d37");
        }
        return SwitchConfig.instance.getSwitchKey();
    }
}
