/*
 * Supplies the stop condition for the polling chain: for each result it returns true once the
 * driver is no longer online. takeUntil in DetectionPoller.startPolling then delivers that result
 * and completes.
 */
package com.meituan.qcs.r.module.detection.polling;

import com.meituan.qcs.r.module.detection.model.DetectionResult;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class IdleStatusFilter implements Func1<DetectionResult, Boolean> {

    public static ChangeQuickRedirect patchRedirect;
    public final DetectionPoller poller;

    public IdleStatusFilter(DetectionPoller poller) {
        this.poller = poller;
    }

    @Override
    public final Boolean call(DetectionResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "f245470ada4225d468fe1be8003d8ec3",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false,
                    "f245470ada4225d468fe1be8003d8ec3");
        }

        // The result argument is not consulted; only the driver's current online flag decides.
        return !DriverManagerImpl.getInstance().getDriver().isOnline();
    }
}
