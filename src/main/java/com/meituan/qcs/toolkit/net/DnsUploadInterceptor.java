/*
 * Sends a DNS report for each outgoing request before letting the request continue. intercept
 * takes the host from the request URL, resolves it through HostResolver and hands the host and IP
 * list to the monitor, then forwards the unchanged request down the chain. The monitor is either
 * supplied by the caller or built in the three-argument constructor. Only a monitor built there
 * gets its union id from the subclass's getUnionId, which is all a subclass has to provide.
 */
package com.meituan.qcs.toolkit.net;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.List;

public abstract class DnsUploadInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public com.dianping.monitor.impl.BaseMonitorService monitor;

    public DnsUploadInterceptor(Context context, int mtMonitorKey) {
        // The key passed in is forwarded, and the monitor is always built by the
        // other constructor.
        this(context, mtMonitorKey, null);
        // When a patch is registered in changeQuickRedirect, accessDispatch runs it and the rest
        // of the body is skipped; the delegation to the other constructor has already happened by
        // then.
        if (PatchProxy.isSupport(new Object[]{context, 276}, this, changeQuickRedirect, false, "74adb009b4b4f282832bbd509627f187", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, 276}, this, changeQuickRedirect, false, "74adb009b4b4f282832bbd509627f187");
            return;
        }
    }

    public DnsUploadInterceptor(@NonNull Context context, int mtMonitorKey, @Nullable com.dianping.monitor.impl.BaseMonitorService monitor) {
        if (PatchProxy.isSupport(new Object[]{context, 276, null}, this, changeQuickRedirect, false, "d15403b0e76a35ba08eddd3b45534596", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, 276, null}, this, changeQuickRedirect, false, "d15403b0e76a35ba08eddd3b45534596");
            return;
        }

        // The monitor argument is stored; a new monitor is created only when none was supplied.
        this.monitor = monitor;
        // Only a monitor created here is tied to getUnionId; a caller-supplied monitor keeps
        // whatever id it already reports.
        if (this.monitor == null) {
            this.monitor = new com.dianping.monitor.impl.BaseMonitorService(context, mtMonitorKey) {
                @Override
                public final String getUnionid() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff858cdbc2c520439dd7bab4c16dcf5a", 4611686018427387904L)) {
                        return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff858cdbc2c520439dd7bab4c16dcf5a");
                    }
                    // Delegates on every call, so the subclass's current value is returned each
                    // time rather than one captured at construction.
                    return DnsUploadInterceptor.this.getUnionId();
                }
            };
        }
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, "1ec6fdb4f0903ac5dc2858500a94ead5", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, "1ec6fdb4f0903ac5dc2858500a94ead5");
        }

        Request request = chain.request();

        // Every Throwable from parsing, resolving or uploading is swallowed so the report can
        // never stop the request; a URL without a host yields a null host, which is passed on as
        // is.
        try {
            String host = Uri.parse(request.url()).getHost();
            List<String> ipList = HostResolver.resolveHost(host);
            monitor.uploadDNS(host, ipList);
        } catch (Throwable ignore) {
        }

        return chain.proceed(request);
    }

    public abstract String getUnionId();
}
