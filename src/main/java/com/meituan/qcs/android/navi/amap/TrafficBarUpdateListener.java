/*
 * Receives navigator traffic events for one AMapTrafficProgressBar and stores the latest arguments
 * on it. When the bar still has its view, is enabled and the arguments have the expected shape, it
 * passes them to the AMap view's update. The first successful update also makes the bar visible:
 * directly on the main thread, or otherwise by posting a ShowTrafficBarTask to the main looper.
 */
package com.meituan.qcs.android.navi.amap;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.meituan.qcs.android.navi.base.callback.EventListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Navi 导航事件监听器
 */
public final class TrafficBarUpdateListener implements EventListener {
    public final AMapTrafficProgressBar bar;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 可见性操作已应用，
     * 为此不为了反复设置 View.VISIBLE
     */
    private boolean visibilityApplied = false;

    public TrafficBarUpdateListener(AMapTrafficProgressBar aMapTrafficProgressBar) {
        this.bar = aMapTrafficProgressBar;
    }

    @Override
    public final void onEvent(Object... result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b461e43a3132ace68fe43c28e7edd6a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b461e43a3132ace68fe43c28e7edd6a0");
            return;
        }
        // Stored before any check, so events dropped while the bar is disabled or malformed are
        // still replayed by the bar's layout listener. For example, an event that arrives after
        // setVisible(false) is not drawn, but after setVisible(true) the next layout change draws
        // it.
        AMapTrafficProgressBar.setPendingData(this.bar, result);

        // A null view means reset has run; the event is cached but nothing is drawn.
        if (AMapTrafficProgressBar.getTrafficProgressBar(this.bar) == null) {
            return;
        }
        if (!AMapTrafficProgressBar.isEnabled(this.bar)) {
            return;
        }

        if (!isValidUpdate(result)) {
            return;
        }

        AMapTrafficProgressBar.getTrafficProgressBar(this.bar).update((Integer) result[0], (Integer) result[1], (List) result[2]);
        showBarOnce();
    }

    private boolean isValidUpdate(Object... result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7f4579439ee9a15621bba2366783da18", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7f4579439ee9a15621bba2366783da18");
        }
        // Only exactly three non-null arguments pass; for example, a two-element array or a null
        // third element is rejected.
        if (result == null || result.length != 3) {
            return false;
        }

        for (int i = 0; i < result.length; i++) {
            Object data = result[i];
            if (data == null) {
                return false;
            }

            switch (i) {
                case 0:
                case 1:
                    // The first two arguments must be exactly Integer, since onEvent casts them; a
                    // Long such as 5000L fails. The third argument is only checked for null and is
                    // cast to a raw List unchecked.
                    if (data.getClass() != Integer.class) {
                        return false;
                    }
                    break;
            }
        }
        return true;
    }

    private void showBarOnce() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c2e67dcc5340c602b47da29e70dcee0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c2e67dcc5340c602b47da29e70dcee0d");
            return;
        }
        // The flag is set before the visibility check and before any post, so showing is tried at
        // most once per listener; if the bar is hidden later, it is not shown again.
        if (!visibilityApplied) {
            visibilityApplied = true;
            int visible = AMapTrafficProgressBar.getTrafficProgressBar(this.bar).getVisibility();
            if (visible != View.VISIBLE) {
                // View visibility has to change on the UI thread, so off-main-thread events hand
                // the change to the main looper instead.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    AMapTrafficProgressBar.getTrafficProgressBar(this.bar).setVisibility(View.VISIBLE);
                } else {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new ShowTrafficBarTask(this));
                }
            }
        }
    }
}
