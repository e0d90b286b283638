/*
 * Passes its three-level nested Double list unchanged to BaseGeo and declares only a static patch
 * redirect field of its own.
 */
package com.sankuai.meituan.mapsdk.mapcore.outline;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

public class Taiwan extends BaseGeo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Taiwan(ArrayList<ArrayList<ArrayList<Double>>> arrayList) {
        super(arrayList);
    }
}
