/*
 * Gson-mapped banner entry whose only logic is a debug string. The JSON key "id" lands in
 * bannerId, and the int fields default to 0 when their keys are missing.
 */
package com.meituan.qcs.driver.module.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Banner实体
 */
public final class CommonBanner {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("id")
    public int bannerId;
    @SerializedName("level")
    public int level;
    @SerializedName("picture")
    public String picture;
    @SerializedName("srcUrl")
    public String srcUrl;
    @SerializedName("type")
    public String type;
    @SerializedName("word")
    public String word;

    @Override
    public final String toString() {
        // When PatchProxy reports a redirect for this method, accessDispatch supplies the string
        // and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6433b62d10d862a2e32cc015afcaf451",4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6433b62d10d862a2e32cc015afcaf451");
        } else {
            // Labels bannerId as "id", matching the JSON key rather than the field name. A null
            // string field prints as null inside its quotes.
            return "CommonBanner{" +
                    "id=" + bannerId +
                    ", level=" + level +
                    ", picture='" + picture + '\'' +
                    ", srcUrl='" + srcUrl + '\'' +
                    ", type='" + type + '\'' +
                    ", word='" + word + '\'' +
                    '}';
        }
    }
}
