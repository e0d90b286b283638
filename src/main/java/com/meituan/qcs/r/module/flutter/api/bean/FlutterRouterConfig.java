/*
 * Describes how to open a Flutter page: page cid, route, parameter map and optional enter and exit
 * animation resources. Instances are created only through the nested Builder, which collects
 * values, takes the route in build and passes everything to the private constructor. The
 * constructor fills in defaults first: empty strings, an empty map, -1 for both animations and no
 * animation handling. It then overwrites them with the arguments. The constructors and build first
 * offer the call to changeQuickRedirect through PatchProxy and return early when it is taken.
 */
package com.meituan.qcs.r.module.flutter.api.bean;

import android.support.annotation.AnimRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Java serialization of an instance succeeds only when the parameter map and all of its values are
 * serializable as well.
 */
public class FlutterRouterConfig implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mPageCid;
    private String mPageRoute;
    private Map<String, Object> mPageParams;

    /**
     * Animation resource ids; -1 means the Builder never set that id.
     */
    private int enterAnimId;
    private int exitAnimId;
    /**
     * True only if the Builder's enterAnimId or exitAnimId was called, even when the other id is
     * still -1.
     */
    private boolean handleAnim;

    private FlutterRouterConfig(String pageCid, String pageRoute, Map<String, Object> pageParams, int enterAnimId, int exitAnimId, boolean handleAnim) {
        // When PatchProxy.isSupport accepts the call, the arguments go to accessDispatch and the
        // field setup below is skipped.
        if(PatchProxy.isSupport(new Object[]{pageCid, pageRoute, pageParams, enterAnimId, exitAnimId, new Byte(handleAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5f4288fc11df01a0efd6a521fa03d929", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{pageCid, pageRoute, pageParams, new Integer(enterAnimId), new Integer(exitAnimId), new Byte(handleAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,false, "5f4288fc11df01a0efd6a521fa03d929");
            return;
        }
        this.mPageCid = "";
        this.mPageRoute = "";
        this.mPageParams = new HashMap<>();
        this.enterAnimId = -1;
        this.exitAnimId = -1;
        this.handleAnim = false;
        // Cid and route are stored as given, so a null from the caller stays null here.
        this.mPageCid = pageCid;
        this.mPageRoute = pageRoute;
        // A null map keeps the empty HashMap, so getPageParams does not return null on this path.
        // A non-null map is stored by reference, so later changes the caller makes to it show up
        // here.
        if (pageParams != null) {
            this.mPageParams = pageParams;
        }
        this.enterAnimId = enterAnimId;
        this.exitAnimId = exitAnimId;
        this.handleAnim = handleAnim;
    }

    public String getPageCid() {
        return mPageCid;
    }

    public String getPageRoute() {
        return mPageRoute;
    }

    public Map<String, Object> getPageParams() {
        return mPageParams;
    }

    public int getEnterAnimId() {
        return enterAnimId;
    }

    public int getExitAnimId() {
        return exitAnimId;
    }

    public boolean isHandleAnim() {
        return handleAnim;
    }



    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String mPageCid;
        private String mPageRoute;
        private Map<String, Object> mPageParams;
        private int mEnterAnimId;
        private int mExitAnimId;
        private boolean mHandleAnim;

        public Builder() {
            if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "5861eb67dd0efaaea672f849acb683c1", 4611686018427387904L)){
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect,false, "5861eb67dd0efaaea672f849acb683c1");
                return;
            }
            this.mPageCid = "";
            this.mPageRoute = "";
            this.mPageParams = new HashMap<>();
            this.mEnterAnimId = -1;
            this.mExitAnimId = -1;
            this.mHandleAnim = false;
        }

        public final Builder pageCid(String pageCid){
            this.mPageCid = pageCid;
            return this;
        }

        /**
         * Null is accepted here; the config constructor then falls back to an empty map.
         */
        public final Builder pageParams(Map<String, Object> pageParams){
            this.mPageParams = pageParams;
            return this;
        }

        /**
         * Setting either animation id also turns handleAnim on. For example, enterAnimId(a) alone
         * gives enter a, exit -1 and handleAnim true.
         */
        public final Builder enterAnimId(@AnimRes int enterAnimId){
            this.mEnterAnimId = enterAnimId;
            this.mHandleAnim = true;
            return this;
        }

        public final Builder exitAnimId(@AnimRes int exitAnimId){
            this.mExitAnimId = exitAnimId;
            this.mHandleAnim = true;
            return this;
        }

        /**
         * The route is supplied only here. The builder keeps its state, so a second build call
         * returns a new config with the same cid, params map and animations plus the new route.
         */
        public final FlutterRouterConfig build(String pageRoute){
            if(PatchProxy.isSupport(new Object[]{pageRoute}, this, changeQuickRedirect, false, "136566a81b9efe9289dcffc62f49f4c9", 4611686018427387904L)){
                return (FlutterRouterConfig) PatchProxy.accessDispatch(new Object[]{pageRoute}, this, changeQuickRedirect,false, "136566a81b9efe9289dcffc62f49f4c9");
            }
            this.mPageRoute = pageRoute;
            return new FlutterRouterConfig(mPageCid, mPageRoute, mPageParams, mEnterAnimId, mExitAnimId, mHandleAnim);
        }
    }

}
