/*
 * Holds one abnormal finding as a Gson-mapped key, message and url triple, alongside string
 * constants for kinds of finding. Instances are built directly by callers or appended to a
 * DetectionType's items list.
 */
package com.meituan.qcs.r.module.detection.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 异常信息model
 */

public final class AbnormalItem {
    public static final String TYPE_HEARTBEAT = "HEARTBEAT";
    public static final String TYPE_GPS = "GPS";
    public static final String TYPE_POSITION = "POSITION";
    public static final String TYPE_ACCURACY = "ACCURACY";
    public static final String TYPE_PERMISSION = "PERMISSION";
    public static final String TYPE_NETWORK = "NETWORK";
    @SerializedName("key")
    public String key;
    @SerializedName("message")
    public String message;
    @SerializedName("url")
    public String url;

    // url 参数不被使用，始终置为 null
    public AbnormalItem(String key, String message, String url) {
        // The redirect receives null in place of url, matching the body, which stores null
        // whatever is passed.
        if (PatchProxy.isSupport(new Object[]{key, message, null}, this, changeQuickRedirect, false, "a6926ce421c8f0afbc01b359083ea31c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, message, null}, this, changeQuickRedirect, false, "a6926ce421c8f0afbc01b359083ea31c");
            return;
        }
        this.key = key;
        this.message = message;
        this.url = null;
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6dacd6ac45ab750c1cd644a35e5e4cf5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6dacd6ac45ab750c1cd644a35e5e4cf5");
        }
        // Prints url too, so it shows url='null' for objects built through this constructor;
        // Gson-filled objects can show a real value.
        return "AbnormalItem{" +
                "key='" + key + '\'' +
                ", message='" + message + '\'' +
                ", url='" + url + '\'' +
                '}';
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
