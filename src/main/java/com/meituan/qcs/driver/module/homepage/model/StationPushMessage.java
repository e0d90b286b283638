/*
 * Push payload tagged "StationDriverloc". It adds a subtitle, sub-content, a push scene, an isPush
 * flag and a list of items to the PushMessage2 fields.
 */
package com.meituan.qcs.driver.module.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.android.push.annotation.PushRegister;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@PushRegister(dataType = "StationDriverloc")
public class StationPushMessage extends PushMessage2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("subTitle")
    public String subTitle;

    @SerializedName("subContent")
    public String subContent;

    @SerializedName("pushList")
    public List<PushItem> pushList;

    /**
     * A missing isPush key leaves the flag false.
     */
    @SerializedName("isPush")
    public boolean isPush;

    @SerializedName("pushScene")
    public String pushScene;


    /**
     * Each item holds two strings, read from itemName and itemKey.
     */
    public static final class PushItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("itemName")
        public String itemName;

        @SerializedName("itemKey")
        public String itemKey;
    }

}
