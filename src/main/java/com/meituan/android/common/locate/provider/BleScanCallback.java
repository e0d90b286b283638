/*
 * Receives ScanCenter callbacks for one provider. onResults passes the finished device list to
 * BackgroundExecutor as a BleScanResultTask instead of parsing it inside the callback. onScanState
 * copies the scanning flag into the provider, where startBleScan uses it to refuse overlapping
 * starts. Per-device and error callbacks are ignored, so only batched results reach the provider.
 */
package com.meituan.android.common.locate.provider;

import com.android.scancenter.scan.callback.BleScanListener;
import com.android.scancenter.scan.data.BleDevice;
import com.meituan.android.common.locate.util.BackgroundExecutor;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class BleScanCallback implements BleScanListener {
    public static ChangeQuickRedirect quickRedirect;
    public final BleInfoProvider provider;

    public BleScanCallback(BleInfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onResults(List<BleDevice> devices) {
        if (PatchProxy.isSupport(new Object[]{devices}, this, quickRedirect, false, "6001c2c020c40c28878a3a6e75c14c69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{devices}, this, quickRedirect, false, "6001c2c020c40c28878a3a6e75c14c69");
        } else {
            // A null list logs "null" instead of a count and is still handed to the task, which
            // ignores it.
            LogUtils.d(new StringBuilder().append("BLEInfoProvider ").append(" scan onFinish ").append(devices == null ? null : Integer.valueOf(devices.size())).toString());
            BackgroundExecutor.getInstance().execute(new BleScanResultTask(this, devices));
        }
    }

    @Override
    public final void onScanState(boolean scanning) {
        if (PatchProxy.isSupport(new Object[]{scanning ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "16108c7dd0c96d1efe6a6c6ced1bf73c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scanning ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "16108c7dd0c96d1efe6a6c6ced1bf73c");
        } else {
            // The flag is set true when scanning begins; BleScanResultTask also clears it after a
            // batch.
            BleInfoProvider.setBleScanStarted(this.provider, scanning);
        }
    }

    /**
     * Empty, so single-device and error events change no state.
     */
    @Override
    public final void onDeviceFound(BleDevice device) {
    }

    @Override
    public final void onError(Exception e) {
    }
}
