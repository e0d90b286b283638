/*
 * Assembles the URL of the general verification web page. It reads the current network environment
 * from the plugin manager and maps it to a server environment label. It then appends the request
 * code, action, label, theme and a fixed callback function name to the base web URL.
 */
package com.meituan.android.yoda.util;

import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageUrls {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the URL of the general verification web page for the given request.
     */
    public static String buildGeneralPageUrl(String requestCode, String action, String theme) {
        Object[] args = {requestCode, action, theme};
        // When PatchProxy reports that it supports this call, the dispatched result is returned
        // and the body below is skipped.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "ccf0aff765c093038231f4b8affa0d14", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "ccf0aff765c093038231f4b8affa0d14");
        }
        String serverEnv;
        // Environments 1, 2 and 3 map to prod, staging and dev; any other value falls to the
        // default label.
        switch (PluginManager.getInstance().getNetEnvHook().getNetEnv()) {
            case 1:
                serverEnv = "prod";
                break;
            case 2:
                serverEnv = "staging";
                break;
            case 3:
                serverEnv = "dev";
                break;
            default:
                serverEnv = "meituan";
        }
        // Values are appended as given, so a null argument appears in the URL as the text null.
        return new StringBuilder(PluginManager.getInstance().getBaseWebUrl())
                .append("v2/app/general_page")
                .append("?requestCode=").append(requestCode)
                .append("&action=").append(action)
                .append("&env=").append(serverEnv)
                .append("&theme=").append(theme)
                .append("&succCallbackKNBFun=yodaWebCallback")
                .toString();
    }
}
