/*
 * Process-wide monitoring service built on BaseMonitorService. The synchronized getInstance
 * creates it lazily from the application context and the info provider's version code.
 * ConnectionReporter sends pv4 rows through it using the negative error constants defined here,
 * and getUnionid answers with the provider's secret key.
 */
package com.meituan.qcs.xchannel;

import android.content.Context;

import com.dianping.monitor.impl.BaseMonitorService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 监控系统
 */
public final class XChannelMonitor extends BaseMonitorService {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Codes ConnectionReporter picks from for a failure that arrives with code -1; ERROR_NET also
     * keeps that failure out of pv4.
     */
    public static final int ERROR_UNKNOWN_HOST = -102;
    public static final int ERROR_SOCKET_TIMEOUT = -151;
    public static final int ERROR_CONNECT = -503;
    public static final int ERROR_OTHER = -170;
    public static final int ERROR_NET = -199;

    public static final int ERROR_CODE_105 = -105;
    public static final int ERROR_CODE_150 = -150;
    public static final int ERROR_CODE_152 = -152;
    public static final int ERROR_CODE_153 = -153;
    public static final int ERROR_CODE_154 = -154;

    /**
     * Used only for a ProtocolException that is thrown directly.
     */
    public static final int ERROR_PROTOCOL = -8001;

    /**
     * Set once and never cleared; later calls return it whatever Context they pass.
     */
    private static XChannelMonitor instance;

    public static synchronized XChannelMonitor getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "9be6961a1621f5340c3f370e8d488eb9", 4611686018427387904L)) {
            return (XChannelMonitor) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "9be6961a1621f5340c3f370e8d488eb9");
        }

        if (instance == null) {
            // Holds only the application context, and passes the version code as the base class's
            // linkType argument.
            instance = new XChannelMonitor(context.getApplicationContext(), XChannelGlobal.getInfoProvider().getVersionCode());
        }
        return instance;
    }

    /**
     * Java requires super to come first, so the redirect check runs only after BaseMonitorService
     * is built.
     */
    public XChannelMonitor(Context context, int linkType) {
        super(context, linkType);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(linkType)}, this, changeQuickRedirect, false, "68abf29b8f37f3b546950b42c94ace7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(linkType)}, this, changeQuickRedirect, false, "68abf29b8f37f3b546950b42c94ace7f");
            return;
        }

    }

    @Override
    public final String getUnionid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "35e479d4a4f783e828eab6ccbc4f2386", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "35e479d4a4f783e828eab6ccbc4f2386");
        }

        // The union id is read from the publish info on every call, so it follows changes to
        // that config.
        return XChannelGlobal.getInfoProvider().getSecretKey();
    }
}
