/*
 * Implements SearchPoiRouter by forwarding both calls to static helpers on SearchPoiActivity, so
 * callers holding only the router interface can open the POI search screen or get an Intent for
 * it. Each method first asks PatchProxy whether a Robust patch replaces it, and if so the patch
 * handles the call. Otherwise the activity, city id and mode are passed on unchanged.
 */
package com.meituan.qcs.r.module.searchpoi;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.searchpoi.api.SearchPoiRouter;
import com.meituan.qcs.rider.module.searchpoi.ui.SearchPoiActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchPoiRouterImpl implements SearchPoiRouter {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void startSearchPoiForResult(@NonNull Activity activity, int requestCode, int cityId, int mode) {
        Object[] objArr = {activity, Integer.valueOf(requestCode), Integer.valueOf(cityId), Integer.valueOf(mode)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch is registered for this method it runs instead, and SearchPoiActivity is not
        // started from here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f73791042116ac03622eae9ae76838d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f73791042116ac03622eae9ae76838d");
        } else {
            // Mode is not checked here; the router interface defines 0, 1 and 2 for none, origin
            // and destination.
            SearchPoiActivity.showForResult(activity, requestCode, cityId, mode);
        }
    }

    @Override
    public final Intent getSearchPoiIntent(@NonNull Activity activity, int cityId, int mode) {
        Object[] objArr = {activity, Integer.valueOf(cityId), Integer.valueOf(mode)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d3f398ac96631e7bf8ccc66e2aef95bd", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d3f398ac96631e7bf8ccc66e2aef95bd");
        }
        // Builds the Intent without starting it, so the caller chooses how to launch it; an
        // installed patch supplies the Intent instead.
        return SearchPoiActivity.getSearchPoiIntent(activity, cityId, mode);
    }
}
