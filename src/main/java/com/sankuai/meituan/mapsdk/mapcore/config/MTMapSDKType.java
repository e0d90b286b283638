/*
 * Gson-mapped holder of a map type kept as text. The constructor seeds "-2", so an object built
 * without the map_type field reports invalid until a value is set, and vaildMapType accepts only
 * text that parses to an integer from 0 to 3.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MTMapSDKType {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Keep
    @SerializedName(value = "map_type")
    private String mapType;

    public MTMapSDKType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6a87d4245a1083d2fbc4c178243cf05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6a87d4245a1083d2fbc4c178243cf05");
        } else {
            // Sentinel that fails vaildMapType because it is below 0.
            this.mapType = "-2";
        }
    }

    public String getMapType() {
        return this.mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public boolean vaildMapType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "844234308911dc4c07be5c9650defdbc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "844234308911dc4c07be5c9650defdbc")).booleanValue();
        } else if (TextUtils.isEmpty(this.mapType)) {
            return false;
        } else {
            try {
                // Non-numeric text such as "x" makes parseInt throw; the catch turns that into
                // false, just as out-of-range "4" or the default "-2" give false.
                int maptype = Integer.parseInt(this.mapType);
                if (maptype < 0 || maptype > 3) {
                    return false;
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
