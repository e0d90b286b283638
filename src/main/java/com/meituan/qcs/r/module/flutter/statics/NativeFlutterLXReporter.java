/*
 * Sends Flutter page view, page disappear, model click and model view events to PageStatistics
 * under the page cid given at attach time. attach passes the reporter object to the base class and
 * stores the cid. Every later send reads that cid through getPageCid, together with mPageInfoKey
 * and flutterParams from the base class. Until attach runs, the cid is the empty string.
 */
package com.meituan.qcs.r.module.flutter.statics;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.qcs.r.plugins.bean.StaticsEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 桥接native和flutter主动调用的页面浏览，点击事件上报
 */
public class NativeFlutterLXReporter extends AbsFlutterLxReporter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "Flutter-NativeFlutterLXReporter";
    /**
     * Page cid used by every send; it is the empty string from construction until attach sets it.
     */
    private String mCid;

    public NativeFlutterLXReporter() {
        // When PatchProxy reports a replacement for this method, the call goes there and the local
        // body is skipped; the same guard opens each method below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f7f2c845b06a39257d67582ae758e1b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f7f2c845b06a39257d67582ae758e1b8");
        } else {
            mCid = "";
        }
    }

    @Override
    public void attach(Object reporter, String cid) {
        if (PatchProxy.isSupport(new Object[]{reporter, cid}, this, changeQuickRedirect, false, "10e70b7c09a92a270f8db6ae4a363b7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reporter, cid}, this, changeQuickRedirect, false, "10e70b7c09a92a270f8db6ae4a363b7c");
        } else {
            // Only the reporter goes to the base class; the cid is kept here and returned by
            // getPageCid.
            super.attach(reporter);
            mCid = cid;
        }
    }

    @Override
    public void handleLxEvent(@NonNull StaticsEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "402cf2bdabedf3677391cd90845f02a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "402cf2bdabedf3677391cd90845f02a1");
        } else {
            Logger.trace(TAG, "handleLxEvent:" + event);
            // Only MC is sent as a model click and MV as a model view; every other type is logged
            // above and then dropped.
            switch (event.getStaticsType()) {
                case MC:
                    // Click and view events carry the event's own bid and extras, while page view
                    // and disappear carry flutterParams instead.
                    PageStatistics.sendModelClick(mPageInfoKey, event.getBid(), getPageCid(), event.getExtras());
                    break;
                case MV:
                    PageStatistics.sendModelView(mPageInfoKey, event.getBid(), getPageCid(), event.getExtras());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void pageView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d78168bfe57076d924d2f9feb7e587d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d78168bfe57076d924d2f9feb7e587d7");
        } else {
            // Page view and page disappear send the same key, cid and params, so a page's pair of
            // events share one identity.
            PageStatistics.sendPageView(mPageInfoKey, getPageCid(), flutterParams);
        }
    }

    @Override
    public void pageDisappear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23542e2634e8d08b0175c08ab1d43dc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23542e2634e8d08b0175c08ab1d43dc6");
        } else {
            PageStatistics.sendPageDisappear(mPageInfoKey, getPageCid(), flutterParams);
        }
    }

    @Override
    public String getPageCid() {
        // Gives null only if attach was passed a null cid; otherwise it is empty until attach
        // runs.
        return mCid;
    }
}
