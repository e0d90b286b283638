package com.meituan.qcs.android.navi.amap;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowTrafficBarTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TrafficBarUpdateListener listener;

    public ShowTrafficBarTask(TrafficBarUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2f3da4687a65df14ecb670eb2b5f3a36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2f3da4687a65df14ecb670eb2b5f3a36");
            return;
        }
        // Posted from a non-main thread; runs on the main looper because view visibility must be
        // changed on the UI thread. Nothing is shown if reset has nulled the view before the post runs.
        View trafficProgressBar = AMapTrafficProgressBar.getTrafficProgressBar(this.listener.bar);
        if (trafficProgressBar != null) {
            trafficProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
