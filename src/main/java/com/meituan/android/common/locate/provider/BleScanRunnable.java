/*
 * Timer task run on each tick of the provider's RepeatTimer that starts one BLE scan. It uses the
 * shared ScanCenter handler, the app context, the provider's ScanSetting and its listener wrapped
 * in a LoggingScanCallback tagged with the scan type. Results then flow back through
 * BleScanCallback.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;

import com.android.scancenter.ScanCenter;
import com.android.scancenter.scan.ScanRequest;
import com.android.scancenter.scan.callback.BleScanListener;
import com.android.scancenter.scan.callback.LoggingScanCallback;
import com.android.scancenter.scan.chain.ScanChain;
import com.android.scancenter.scan.setting.ScanSetting;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BleScanRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public final BleInfoProvider provider;

    public BleScanRunnable(BleInfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d9e8efe4fc2f11132a18d624b8b5b899", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d9e8efe4fc2f11132a18d624b8b5b899");
        } else {
            LogUtils.d(new StringBuilder().append("BLEInfoProvider ").append(" ble scan ").toString());
            // The scan is skipped when no setting exists or getInstance has not yet stored an app
            // context.
            if (BleInfoProvider.scanSettingOf(this.provider) != null && BleInfoProvider.getAppContext() != null) {
                Context context = BleInfoProvider.getAppContext();
                ScanSetting setting = BleInfoProvider.scanSettingOf(this.provider);
                BleScanListener listener = BleInfoProvider.scanCallbackOf(this.provider);
                ScanRequest request = ScanCenter.Holder.INSTANCE;
                // The setting's scanType (1 here) becomes the logging tag, and start() begins the
                // chain with index 0.
                new ScanChain(0, request.scanHandler, context,
                        new LoggingScanCallback(listener, String.valueOf(setting.scanType)), setting).start();
            }
        }
    }
}
