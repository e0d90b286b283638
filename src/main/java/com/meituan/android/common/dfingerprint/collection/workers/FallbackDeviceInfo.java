/*
 * Wraps an optional DeviceInfoProvider so that each getter either forwards to it or, when none was
 * given, answers with "unknown". Each method first asks PatchProxy.isSupport whether a patch
 * redirect applies; if it does, the method returns whatever PatchProxy.accessDispatch returns.
 * Otherwise a null check on delegate picks the branch. Only the constructor assigns delegate, so
 * every later call takes the same branch.
 */
package com.meituan.android.common.dfingerprint.collection.workers;

import com.meituan.android.common.dfingerprint.DeviceInfoProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 实现 DeviceInfoProvider 接口，但所有函数都是对一个被代理的 DeviceInfoProvider 实例的调用
 * 如果被代理的实例为 null，则返回默认值 "unknown"。
 */
public final class FallbackDeviceInfo implements DeviceInfoProvider {
    /**
     * Passed to PatchProxy.isSupport at the top of every method and the constructor; when that
     * check succeeds, the normal body is skipped and PatchProxy.accessDispatch handles the call
     * instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 被代理的实例
     */
    private DeviceInfoProvider delegate;
    /**
     * Set to "unknown" by the constructor unless the patch branch returns first, in which case it
     * stays null.
     */
    private String fallbackValue;

    /**
     * A null delegate leaves the field null, which routes every getter to fallbackValue; a
     * non-null one is stored as given. If the redirect takes the call, the early return skips both
     * assignments.
     */
    public FallbackDeviceInfo(DeviceInfoProvider delegate) {
        Object[] objArr = {delegate};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dfe15d40c35b21a2749c795ea349df3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dfe15d40c35b21a2749c795ea349df3c");
            return;
        }
        this.delegate = null;
        fallbackValue = "unknown";
        if (delegate != null) {
            this.delegate = delegate;
        }
    }

    /**
     * Only a missing delegate triggers the fallback: if the delegate exists but returns null or an
     * empty string, that value is passed through unchanged.
     */
    @Override
    public final String getMagicNumber() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "165ca301d17312ec52c6fb566a5e8d24", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "165ca301d17312ec52c6fb566a5e8d24");
        } else if (delegate == null) {
            return fallbackValue;
        } else {
            return delegate.getMagicNumber();
        }
    }

    @Override
    public final String getPushToken() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The cast needs the redirected call to return a String; any other object type would throw
        // ClassCastException here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd476ea13dc7b5c49f1af7442ca125b3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd476ea13dc7b5c49f1af7442ca125b3");
        } else if (delegate == null) {
            return fallbackValue;
        } else {
            return delegate.getPushToken();
        }
    }

    @Override
    public final String getChannel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // With no delegate this returns "unknown", the same string every other getter returns, so
        // callers cannot tell the fields apart in that case.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "89da101853bce9c871bce16575bbb7d9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "89da101853bce9c871bce16575bbb7d9");
        } else if (delegate == null) {
            return fallbackValue;
        } else {
            return delegate.getChannel();
        }
    }

    @Override
    public final String getUUID() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4b982ad3f20abb9699f2d72523ee7ca1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4b982ad3f20abb9699f2d72523ee7ca1");
        } else if (delegate == null) {
            return fallbackValue;
        } else {
            return delegate.getUUID();
        }
    }

    /**
     * source(), business(), dpid() and optional() follow the same redirect-then-delegate order as
     * the getters above.
     */
    @Override
    public final String source() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da7ed027122df286d18df58f71e98362", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da7ed027122df286d18df58f71e98362");
        } else if (delegate == null) {
            return fallbackValue;
        } else {
            return delegate.source();
        }
    }

    @Override
    public final String business() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6623eacb73567869c924c59f3dd78026", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6623eacb73567869c924c59f3dd78026");
        } else if (delegate == null) {
            return fallbackValue;
        } else {
            return delegate.business();
        }
    }

    /**
     * The delegate's result is returned as is, with no trimming, caching or null check.
     */
    @Override
    public final String dpid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5135abeba9992cf041abca261eb4454", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5135abeba9992cf041abca261eb4454");
        } else if (delegate == null) {
            return fallbackValue;
        } else {
            return delegate.dpid();
        }
    }

    /**
     * Called on the wrapper, this never throws for a missing delegate, because the null check runs
     * before any delegate call.
     */
    @Override
    public final String optional() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "228a015ef96be39d5491aecae0bb2015", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "228a015ef96be39d5491aecae0bb2015");
        } else if (delegate == null) {
            return fallbackValue;
        } else {
            return delegate.optional();
        }
    }
}
