/*
 * Picks the connection type for a URL. When NVGlobal reports it is initialized and the
 * UrlConnectionHook singleton's enabled flag is set, NvConnections.open builds one with the hook's
 * executor. Otherwise the platform's url.openConnection() result is passed to
 * HurlTrafficWrapper.wrap. The String overload parses the spec and then repeats the URL overload
 * inline, including its patch key.
 */
package com.dianping.nvnetwork;

import com.meituan.metrics.traffic.hurl.HurlTrafficWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public final class UrlConnectionFactory {
    public static ChangeQuickRedirect patchRedirect;

    public static URLConnection openConnection(String spec) throws IOException {
        Object[] objArr = {spec};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "76b748df6dfb635d17d56870f133fd60", 5188146770730811392L)) {
            return (URLConnection) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "76b748df6dfb635d17d56870f133fd60");
        } else if (spec == null) {
            return null;
        } else {
            URL url = new URL(spec);
            Object[] objArr2 = {url};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            return PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "ef2823a3e5bdc50fccc94fb44b236e41", 5188146770730811392L) ? (URLConnection) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "ef2823a3e5bdc50fccc94fb44b236e41") : (NVGlobal.isInitialized() && UrlConnectionHook.getInstance().enabled) ? NvConnections.open(url, UrlConnectionHook.getExecutor()) : HurlTrafficWrapper.wrap(url.openConnection());
        }
    }

    public static URLConnection openConnection(URL url) throws IOException {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Both conditions are read on every call, so toggling the hook's enabled flag changes
        // which kind of connection later calls return, while connections already handed out keep
        // their type.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ef2823a3e5bdc50fccc94fb44b236e41", 5188146770730811392L) ? (URLConnection) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ef2823a3e5bdc50fccc94fb44b236e41") : (NVGlobal.isInitialized() && UrlConnectionHook.getInstance().enabled) ? NvConnections.open(url, UrlConnectionHook.getExecutor()) : HurlTrafficWrapper.wrap(url.openConnection());
    }
}
