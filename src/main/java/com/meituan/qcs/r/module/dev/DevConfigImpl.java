/*
 * Exposes developer settings through IDevConfig by reading DevConfigManager, DevManager, the
 * Horn-fetched config and WorkbenchConfig. The main logic decides from the local flutter page
 * switch whether a Flutter page is on. A positive value turns all pages on, zero defers to remote
 * config, and a negative value turns all pages off. "workbench" is handled separately in each
 * case.
 */
package com.meituan.qcs.r.module.dev;

import android.text.TextUtils;

import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.config.workbenconfig.WorkbenchConfig;
import com.meituan.qcs.r.module.dev.api.IDevConfig;
import com.meituan.qcs.r.module.dev.core.DevConfigManager;

import java.util.List;

public class DevConfigImpl implements IDevConfig {


    /**
     * Makes the same decision as DevManager.isWorkbenchEnabled, so keep the two in step when
     * changing either.
     */
    @Override
    public final boolean isFeatureEnabled(final String str) {
        DevManager devManager = DevManager.getInstance();
        int flutterPage = DevConfigManager.getInstance().getFlutterPage();
        boolean enabled = true;
        // Positive: every page is on except workbench, which uses the flag DevManager captured at
        // init. A switch changed after init is therefore not reflected for workbench.
        if (flutterPage > 0) {
            if (TextUtils.equals("workbench", str)) {
                return devManager.workbenchEnabled;
            }
            return true;
        } else if (flutterPage == 0) {
            List<String> list = HornConfigFetcher.getInstance().getConfig().enableFlutterPage;
            if (TextUtils.equals("workbench", str)) {
                enabled = WorkbenchConfig.isEnabled();
            } else {
                if (list == null || !list.contains(str)) {
                    enabled = false;
                }
            }
            return enabled;
        } else {
            if (TextUtils.equals("workbench", str)) {
                enabled = devManager.workbenchEnabled;
            } else {
                enabled = false;
            }
            return enabled;
        }
    }

    @Override
    public final boolean isHornDebugEnabled() {
        return DevConfigManager.getInstance().isEnableFlutterToast();
    }

    @Override
    public final boolean isFloatShow() {
        return DevConfigManager.getInstance().isEnableTtsToast();
    }

    @Override
    public final String getSwimLane() {
        return DevConfigManager.getInstance().getSwimLane();
    }
}
