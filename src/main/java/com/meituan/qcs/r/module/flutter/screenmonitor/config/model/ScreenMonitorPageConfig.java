/*
 * Describes one monitored page: the page name and event that select it, a pixel rectangle, a float
 * threshold and a delay in milliseconds. The constructor fills defaults from the screen, so both
 * the fallback returned by ScreenMonitorConfig.getScreenMonitorPageConfig and any entry whose JSON
 * omits these keys span the full screen width and run from 80dp to 290dp down. match decides
 * whether the entry belongs to a given name and event.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor.config.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 屏幕监控单个页面配置的实体类
 */
public class ScreenMonitorPageConfig {

    /**
     * When PatchProxy.isSupport accepts this redirect, each method hands its call to
     * PatchProxy.accessDispatch instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("pageName")
    public String pageName;

    @SerializedName("pageEvent")
    public String pageEvent;

    /**
     * The four edges are in pixels; the default top and bottom come from dp values converted with
     * dpToPx.
     */
    @SerializedName("rectLeft")
    public int rectLeft;

    @SerializedName("rectRight")
    public int rectRight;

    @SerializedName("rectTop")
    public int rectTop;

    @SerializedName("rectBottom")
    public int rectBottom;

    /**
     * Defaults to 0.98; nothing in this class reads it.
     */
    @SerializedName("thresHold")
    public float thresHold;

    /**
     * Defaults to 500 milliseconds.
     */
    @SerializedName("delayDetectInMillSeconds")
    public int delayDetectInMillSeconds;

    public ScreenMonitorPageConfig(){
        if(PatchProxy.isSupport(new Object[0] ,this, changeQuickRedirect, false, "fbc57dcd12f29aa61ca0ad1c0762069f" ,4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0] ,this, changeQuickRedirect, false, "fbc57dcd12f29aa61ca0ad1c0762069f");
        }else {
            rectLeft = 0;
            rectRight = DisplayUtils.getScreenWidth();
            rectTop = DisplayUtils.dpToPx(AppContextHolder.appContext,80.0f);
            // The bottom is 210dp below the top, so by default it sits 80dp + 210dp = 290dp from
            // the top of the screen.
            rectBottom = rectTop + DisplayUtils.dpToPx(AppContextHolder.appContext,210.0f);
            thresHold = 0.98f;
            delayDetectInMillSeconds = 500;
        }
    }

    /**
     * delayDetectInMillSeconds is not part of this text.
     */
    @Override
    public String toString() {
        if(PatchProxy.isSupport(new Object[0] ,this, changeQuickRedirect, false, "6bc60ccbdc114f7e9f537410a11aeff5" ,4611686018427387904L)){
            return (String) PatchProxy.accessDispatch(new Object[0] ,this, changeQuickRedirect, false, "6bc60ccbdc114f7e9f537410a11aeff5");
        }else {
            return "ScreenMonitorPageConfig{" +
                    "pageName='" + pageName + '\'' +
                    ", pageEvent='" + pageEvent + '\'' +
                    ", rectLeft=" + rectLeft +
                    ", rectRight=" + rectRight +
                    ", rectTop=" + rectTop +
                    ", rectBottom=" + rectBottom +
                    ", thresHold=" + thresHold +
                    '}';
        }
    }
    
    /**
     * Exact, case-sensitive comparison of both values; TextUtils.equals treats two nulls as equal,
     * so a null argument matches a null field.
     */
    public boolean match(String name, String event){
        if(PatchProxy.isSupport(new Object[]{name ,event} ,this, changeQuickRedirect, false, "0c707394283479f5166a522206dec03b" ,4611686018427387904L)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{name ,event} ,this, changeQuickRedirect, false, "0c707394283479f5166a522206dec03b");
        }else {
            return TextUtils.equals(name, pageName) && TextUtils.equals(event, pageEvent);
        }
    }
}
