/*
 * Keeps one process-wide ClientConfig and uses it to produce request signatures. getInstance
 * returns the single instance held by the nested holder class. Until setConfig supplies a config,
 * sign returns an empty string, and a later setConfig call replaces the config used by every
 * following sign call.
 */
package com.meituan.android.mss.manager;

import com.meituan.android.mss.ClientConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Process-wide holder of the client config that signs requests when no local keys are set.
 */
public final class MssManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ClientConfig config;

    private MssManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7e37a59e8b17889d3ee007912b07ef06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7e37a59e8b17889d3ee007912b07ef06");
            return;
        }
        this.config = null;
    }

    /**
     * The JVM initialises the holder class on its first access, so the instance is built on the
     * first call and that class initialisation happens only once.
     */
    public static MssManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public final void setConfig(ClientConfig config2) {
        this.config = config2;
    }

    /**
     * Delegates to the stored config's getSignature; with no config set it returns "" instead of
     * failing.
     */
    public final String sign(String source) {
        Object[] objArr = {source};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7ed49c26d86fb8970e8098501312d00b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7ed49c26d86fb8970e8098501312d00b");
        } else if (this.config != null) {
            return this.config.getSignature(source);
        } else {
            return "";
        }
    }

    public static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static MssManager INSTANCE = new MssManager();
    }
}
