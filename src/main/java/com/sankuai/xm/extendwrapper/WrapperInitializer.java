/*
 * Installs the real implementations from an ExtendContext into the static target fields of seven
 * wrappers, so their forwarding methods stop falling back to defaults.
 */
package com.sankuai.xm.extendwrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extend.ExtendContext;

/**
 * 代理类注册
 * Robust替换代码时Hack对象
 */
public final class WrapperInitializer {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void installTargets(ExtendContext context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "d39ed4064f87255e9fe3b594b7b3ae54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "d39ed4064f87255e9fe3b594b7b3ae54");
            return;
        }
        // A null context changes nothing and leaves earlier targets in place. A non-null context
        // overwrites all seven fields, setting a field to null if its getter returns null.
        if (context == null) {
            return;
        }
        BaseLogWrapper.target = context.getLogger();
        ConfigFileWrapper.target = context.getConfig();
        DataReporterWrapper.target = context.getMonitor();
        HttpSchedulerWrapper.target = context.getNetworkService();
        MatrixConfigWrapper.target = context.getExtendConfig();
        PlatformHelperWrapper.target = context.getPlatform();
        ThreadPoolWrapper.sTarget = context.getThreadPool();
    }

}
