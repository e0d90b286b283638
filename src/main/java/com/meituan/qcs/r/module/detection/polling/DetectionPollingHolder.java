/*
 * Exposes the detection polling service by forwarding each call to a DetectionPoller obtained once
 * in the constructor. Every method except stopPolling first asks PatchProxy whether a redirect is
 * installed for it; if so, accessDispatch runs in place of the method body. Otherwise the call
 * goes to the poller, with the interval converted from seconds to milliseconds on start and a null
 * status turned into an empty string.
 */
package com.meituan.qcs.r.module.detection.polling;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.r.module.detection.api.DetectionPollingService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetectionPollingHolder implements DetectionPollingService {
    /**
     * Static hook handed to every PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect quickRedirect;
    private DetectionPoller controller;

    public DetectionPollingHolder() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7f143d80b23cd08aa82d93e43f4a4ad0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7f143d80b23cd08aa82d93e43f4a4ad0");
        } else {
            // Fetched once here; every later call reads or forwards to this same poller.
            this.controller = DetectionPoller.getInstance();
        }
    }

    @Override // com.meituan.qcs.r.module.detection.api.DetectionPollingService
    public final void setIntervalSeconds(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "47a2b2b61ebec7d511150fb4a7f29ad6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "47a2b2b61ebec7d511150fb4a7f29ad6");
        } else {
            this.controller.setIntervalSeconds(i);
        }
    }

    @Override // com.meituan.qcs.r.module.detection.api.DetectionPollingService
    public final void startPolling() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8beabfc190c5858af290624315b4ce91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8beabfc190c5858af290624315b4ce91");
        } else {
            // The poller takes milliseconds, so the stored seconds are scaled at call time: after
            // setIntervalSeconds(30), this passes 30000.
            this.controller.startPolling(this.controller.intervalSeconds * 1000);
        }
    }

    @Override // com.meituan.qcs.r.module.detection.api.DetectionPollingService
    public final void stopPolling() {
        // Unlike the other methods, this has no PatchProxy check and always forwards directly.
        this.controller.stopPolling();
    }

    @Override // com.meituan.qcs.r.module.detection.api.DetectionPollingService
    @NonNull
    public final String getStatus() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "888f1a74a673408baab5c281c908261c", 4611686018427387904L)) {
            // A redirected call supplies the status itself, cast to String.
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "888f1a74a673408baab5c281c908261c");
        }
        String str = this.controller.currentStatus.summary;
        // TextUtils.isEmpty is true for both null and "", so a missing summary becomes "" and the
        // @NonNull contract holds.
        return TextUtils.isEmpty(str) ? "" : str;
    }

    @Override // com.meituan.qcs.r.module.detection.api.DetectionPollingService
    public final void addListener(@NonNull DetectionPollingService.StatusListener statusListener) {
        if (PatchProxy.isSupport(new Object[]{statusListener}, this, quickRedirect, false, "f64303893ab82806af0c0644f2023588", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{statusListener}, this, quickRedirect, false, "f64303893ab82806af0c0644f2023588");
        } else {
            // Listeners are kept by the poller, not by this holder.
            this.controller.addListener(statusListener);
        }
    }

    @Override // com.meituan.qcs.r.module.detection.api.DetectionPollingService
    public final void removeListener(@NonNull DetectionPollingService.StatusListener statusListener) {
        if (PatchProxy.isSupport(new Object[]{statusListener}, this, quickRedirect, false, "5bb4aeff5a62228f6671e9b921d774a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{statusListener}, this, quickRedirect, false, "5bb4aeff5a62228f6671e9b921d774a1");
        } else {
            // Removal goes to the same poller that addListener registered with.
            this.controller.removeListener(statusListener);
        }
    }
}
