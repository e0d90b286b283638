/*
 * Applies one finished scan's device list to the provider as a single step under the class lock.
 * The lock is shared with getPlainBleList, so a reader never sees the plain list half rebuilt. The
 * plain list is cleared, every device is fed through handleScanResult, and the started flag is
 * cleared so the next startBleScan may proceed.
 */
package com.meituan.android.common.locate.provider;

import com.android.scancenter.scan.data.BleDevice;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

public final class BleScanResultTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public final BleScanCallback callback;
    public final List devices;

    public BleScanResultTask(BleScanCallback callback, List devices) {
        this.callback = callback;
        this.devices = devices;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "91c032e6cdd62a98bc7b934639879bd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "91c032e6cdd62a98bc7b934639879bd3");
        } else {
            synchronized (BleInfoProvider.class) {
                // A null list leaves both lists and the started flag unchanged.
                if (this.devices != null) {
                    // Plain devices only reflect the latest scan, whereas beacons persist across
                    // scans in mBeaconList.
                    BleInfoProvider.plainBleListOf(this.callback.provider).clear();
                    Iterator iterator = this.devices.iterator();

                    while (iterator.hasNext()) {
                        BleDevice device = (BleDevice) iterator.next();
                        BleInfoProvider.handleScanResult(this.callback.provider, device.device, device.rssi, device.scanRecord);
                    }

                    BleInfoProvider.setBleScanStarted(this.callback.provider, false);
                }

            }
        }
    }
}
