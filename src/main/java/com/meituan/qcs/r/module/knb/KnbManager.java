/*
 * Keeps one process-wide KnbManager that stores the FingerPrintProvider read during KNB setup.
 * setProvider must be called before getProvider, which throws IllegalStateException while no
 * provider has been set.
 */
package com.meituan.qcs.r.module.knb;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * KNB初始化时需要的数据提供者
 *
 */
public final class KnbManager {
    public static ChangeQuickRedirect quickRedirect;

    public interface FingerPrintProvider {
        // 提供美团指纹（Finger Print）数据
        String getMTFingerPrint();
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private KnbManager(){}

    /**
     * The holder class is loaded on the first getInstance call, so the JVM creates the instance
     * lazily and exactly once.
     */
    private static final class InstanceHolder {
        private static final KnbManager INSTANCE = new KnbManager();
    }

    public static KnbManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4a22be13f9fca76e4dc0108976bf63a3", 4611686018427387904L)) {
            return (KnbManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4a22be13f9fca76e4dc0108976bf63a3");
        }
        return InstanceHolder.INSTANCE;
    }

    /**
     * 内部会使用此类提供的数据进行初始化
     * @param provider 美团的指纹提供类
     */
    public void setProvider(@NonNull FingerPrintProvider provider) {
        this.provider = provider;
    }

    @NonNull
    public FingerPrintProvider getProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "338cc181c4ab3e6153e61f6a653c1d73", 4611686018427387904L)) {
            return (FingerPrintProvider) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "338cc181c4ab3e6153e61f6a653c1d73");
        }
        if (provider == null) {
            throw new IllegalStateException("init knb first");
        }
        return provider;
    }

    /**
     * Null until setProvider runs; getProvider treats null as setup not yet done.
     */
    public FingerPrintProvider provider;
}
