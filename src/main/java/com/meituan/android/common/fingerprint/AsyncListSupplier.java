/*
 * Wraps a DeviceContext so that each call to get starts that context's background task and hands
 * back its results list. The supplier keeps no state besides the context. The task, executor and
 * list all live on DeviceContext and are shared by every supplier built over the same context. Two
 * patch checks run before the work, one on get itself and one keyed to the DeviceContext instance,
 * and either one can short-circuit it.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class AsyncListSupplier implements Supplier {
    public static ChangeQuickRedirect patchRedirect;
    private final DeviceContext env;

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch is registered for this method, its result is returned at once, and neither
        // the DeviceContext check nor the executor runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d751cbc37ed697d2e60eef2ea938e6dc", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d751cbc37ed697d2e60eef2ea938e6dc");
        }
        DeviceContext deviceContext = this.env;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = DeviceContext.changeQuickRedirect;
        // An instance patch on DeviceContext can supply the list, and the executor is then
        // never used.
        if (PatchProxy.isSupport(objArr2, deviceContext, changeQuickRedirect2, false, "e4d030675a2bd323d0233ff506f7e43c", 5188146770730811392L)) {
            return (List) PatchProxy.accessDispatch(objArr2, deviceContext, changeQuickRedirect2, false, "e4d030675a2bd323d0233ff506f7e43c");
        }
        // execute only hands the task over. With an executor that runs tasks on another thread,
        // the list below can be returned before the task has added anything to it. Each call to
        // get submits the task again.
        deviceContext.executor.execute(deviceContext.task);
        return deviceContext.results;
    }

    public AsyncListSupplier(DeviceContext deviceContext) {
        this.env = deviceContext;
    }

    /**
     * Returns a new supplier on each call unless a static patch supplies one. createFrom below
     * does the same work under its own patch key.
     */
    public static Supplier create(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6a13c59ecf5d63365e61e1bdab34f5e9", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6a13c59ecf5d63365e61e1bdab34f5e9");
        }
        return new AsyncListSupplier(deviceContext);
    }

    private static Supplier createFrom(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "92229224faf2afac649ca4851710d7a8", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "92229224faf2afac649ca4851710d7a8");
        }
        return new AsyncListSupplier(deviceContext);
    }
}
