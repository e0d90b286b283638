/*
 * Shared reporter that forwards statistics events to PageStatistics, taking the page key, cid and
 * bid from each event. Because every event carries its own page data, attach, pageView and
 * pageDisappear do nothing and getPageCid throws, so only handleLxEvent sends anything.
 */
package com.meituan.qcs.r.module.flutter.statics;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.qcs.r.plugins.bean.StaticsEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DartFlutterLXReporter extends AbsFlutterLxReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "Flutter-DartFlutterLXReporter";
    /**
     * Created eagerly when the class loads, so getInstance always returns this one instance.
     */
    private static DartFlutterLXReporter sLxReporter = new DartFlutterLXReporter();

    public static DartFlutterLXReporter getInstance() {
        return sLxReporter;
    }

    /**
     * Left empty because the page key and cid come with each event and are not stored here.
     */
    @Override
    public void attach(Object pageInfoKey, String mCid) {

    }

    @Override
    public void handleLxEvent(@NonNull StaticsEvent staticsEvent) {
        if(PatchProxy.isSupport(new Object[]{staticsEvent} ,this, changeQuickRedirect, false, "62731ab97eccdf687d96ea0fd9db2524" ,4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{staticsEvent} ,this, changeQuickRedirect, false, "62731ab97eccdf687d96ea0fd9db2524");
        }else {
            Logger.trace(TAG, "handleLxEvent:" + staticsEvent);
            // PV and PD add flutter = "1" to the event's own extras map, which must therefore be
            // non-null and is changed for the caller. MV and MC send extras as given. Any other
            // type is ignored.
            switch (staticsEvent.staticsType) {
                case PV:
                    staticsEvent.extras.put("flutter", "1");
                    PageStatistics.sendPageView(staticsEvent.pageInfoKey, staticsEvent.cid, staticsEvent.extras);
                    break;
                case PD:
                    staticsEvent.extras.put("flutter", "1");
                    PageStatistics.sendPageDisappear(staticsEvent.pageInfoKey, staticsEvent.cid, staticsEvent.extras);
                    break;
                case MV:
                    PageStatistics.sendModelView(staticsEvent.pageInfoKey, staticsEvent.bid, staticsEvent.cid, staticsEvent.extras);
                    break;
                case MC:
                    PageStatistics.sendModelClick(staticsEvent.pageInfoKey, staticsEvent.bid, staticsEvent.cid, staticsEvent.extras);
                    break;
            }
        }
    }

    @Override
    public void pageView() {

    }

    @Override
    public void pageDisappear() {

    }

    /**
     * The cid is read from each event instead, so anything that asks this reporter for its page
     * cid gets a RuntimeException.
     */
    @Override
    public String getPageCid() {
        if(PatchProxy.isSupport(new Object[0] ,this, changeQuickRedirect, false, "9c006e4d9f725c91b4c75061343106d7" ,4611686018427387904L)){
            return (String) PatchProxy.accessDispatch(new Object[0] ,this, changeQuickRedirect, false, "9c006e4d9f725c91b4c75061343106d7");
        }else {
            throw new RuntimeException("do not call this method in this class,try #LxEvent.getPageCid()#");
        }
    }
}
