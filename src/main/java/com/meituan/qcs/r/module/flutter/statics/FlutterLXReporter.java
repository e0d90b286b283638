/*
 * Per-page reporter that keeps one page key and one cid and sends module view and module click
 * events for that page through PageStatistics. attach should run before mv, mc or handleLxEvent,
 * since they send the base class's mPageInfoKey and the cid stored by attach; before attach the
 * cid is the empty string. Unlike DartFlutterLXReporter, it ignores the page data carried by
 * events.
 */
package com.meituan.qcs.r.module.flutter.statics;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.qcs.r.plugins.bean.StaticsEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class FlutterLXReporter extends BasePageStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as the empty string, not null, so getPageCid never returns null before attach.
     */
    private String mCid;

    public FlutterLXReporter() {
        if(PatchProxy.isSupport(new Object[0] ,this, changeQuickRedirect, false, "a4a9590635aeb256c64d9a963c2e5680" ,4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0] ,this, changeQuickRedirect, false, "a4a9590635aeb256c64d9a963c2e5680");
        }else {
            mCid = "";
        }
    }

    public void attach(Object pageInfoKey, String cid) {
        if(PatchProxy.isSupport(new Object[]{pageInfoKey ,cid} ,this, changeQuickRedirect, false, "1b87fd3cba00f88a4b8623d331dbfaf4" ,4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{pageInfoKey ,cid} ,this, changeQuickRedirect, false, "1b87fd3cba00f88a4b8623d331dbfaf4");
        }else {
            // The page key goes to the base class, and only the cid is kept in this class.
            super.attach(pageInfoKey);
            mCid = cid;
        }
    }

    @Override
    public String getPageCid() {
        // mv, mc and handleLxEvent all read the cid through this method, so an override changes
        // what they send.
        return mCid;
    }

    /**
     * Sends a module view with the given bid and params, unchanged, for the attached page.
     */
    public void mv(String bid, Map<String, Object> params) {
        if(PatchProxy.isSupport(new Object[]{bid ,params} ,this, changeQuickRedirect, false, "438ca415b5fc3079d69d7c9c2e6ec315" ,4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{bid ,params} ,this, changeQuickRedirect, false, "438ca415b5fc3079d69d7c9c2e6ec315");
        }else {
            PageStatistics.sendModelView(mPageInfoKey, bid, getPageCid(), params);
        }
    }

    /**
     * Sends a module click with the given bid and params, unchanged, for the attached page.
     */
    public void mc(String bid, Map<String, Object> params) {
        if(PatchProxy.isSupport(new Object[]{bid ,params} ,this, changeQuickRedirect, false, "2a26f1a2fc3c4c78ca421acef8c05d84" ,4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{bid ,params} ,this, changeQuickRedirect, false, "2a26f1a2fc3c4c78ca421acef8c05d84");
        }else {
            PageStatistics.sendModelClick(mPageInfoKey, bid, getPageCid(), params);
        }
    }

    /**
     * Only MC and MV are sent, with this reporter's page key and cid; the event contributes only
     * bid and extras. PV, PD and any other type are ignored. Example: an MC event with bid "b1"
     * after attach(key, "c1") sends a click for key, "b1", "c1".
     */
    public void handleLxEvent(StaticsEvent staticsEvent) {
        if(PatchProxy.isSupport(new Object[]{staticsEvent} ,this, changeQuickRedirect, false, "e9886296b54cfebba3331898f2aefb01" ,4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{staticsEvent} ,this, changeQuickRedirect, false, "e9886296b54cfebba3331898f2aefb01");
        }else {
            switch (staticsEvent.staticsType) {
                case MC:
                    PageStatistics.sendModelClick(mPageInfoKey, staticsEvent.bid, getPageCid(), staticsEvent.extras);
                    break;
                case MV:
                    PageStatistics.sendModelView(mPageInfoKey, staticsEvent.bid, getPageCid(), staticsEvent.extras);
                    break;
            }
        }
    }
}
