/*
 * Supplies the statistics reporter for a Flutter page: whatever cid is passed, it logs it and
 * returns the one shared DartFlutterLXReporter, so every page gets the same instance and the cid
 * is kept nowhere.
 */
package com.meituan.qcs.r.module.flutter.statics;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FlutterLXReporterFactory {

    private static final String TAG = "flutter-FlutterLXReporterFactory";

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static final AbsFlutterLxReporter createFlutterLxReporter(String mCid){
        if(PatchProxy.isSupport(new Object[]{mCid} ,null, changeQuickRedirect, true, "889c8bd3fb9d270b10569bbb0d531ae3" ,4611686018427387904L)){
            return (AbsFlutterLxReporter) PatchProxy.accessDispatch(new Object[]{mCid} ,null, changeQuickRedirect, true, "889c8bd3fb9d270b10569bbb0d531ae3");
        }else {
            Logger.trace(TAG,"createFlutterLxReporter cid:" + mCid);
            // Never null, because the singleton is created when DartFlutterLXReporter loads.
            return  DartFlutterLXReporter.getInstance();
        }
    }
}
