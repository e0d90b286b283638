/*
 * Base for reporters that send Flutter page statistics through BasePageStatistics. Every instance
 * starts with a parameter map that marks it as Flutter, and subclasses decide how to attach to a
 * page and how to handle statistics events.
 */
package com.meituan.qcs.r.module.flutter.statics;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.plugins.bean.StaticsEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsFlutterLxReporter extends BasePageStatistics {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Mutable and visible to subclasses; it starts holding only isFlutter = "1".
     */
    protected Map<String,Object> flutterParams;

    public AbsFlutterLxReporter() {
        if(PatchProxy.isSupport(new Object[0] ,this, changeQuickRedirect, false, "d36e772cb73967681d2e5d72b6012b56" ,4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0] ,this, changeQuickRedirect, false, "d36e772cb73967681d2e5d72b6012b56");
        }else {
            flutterParams = new HashMap<>();
            flutterParams.put("isFlutter","1");
        }
    }

    /**
     * Receives a page key and a cid; each subclass chooses whether to keep them.
     */
    public abstract void attach(Object pageInfoKey, String mCid);

    public abstract void handleLxEvent(@NonNull StaticsEvent staticsEvent);
}
