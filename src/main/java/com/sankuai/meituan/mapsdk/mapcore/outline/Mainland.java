/*
 * Hands a three-level nested list of Double values straight to BaseGeo and adds nothing but a
 * static patch redirect field.
 */
package com.sankuai.meituan.mapsdk.mapcore.outline;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

public class Mainland extends BaseGeo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Mainland(ArrayList<ArrayList<ArrayList<Double>>> arrayList) {
        super(arrayList);
    }
}
