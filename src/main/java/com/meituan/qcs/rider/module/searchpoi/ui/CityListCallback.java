/*
 * Receives the city-list API reply for CityListFragment. On success it builds a new group list
 * with a freshly built located-city group first, followed by the server's groups, and passes that
 * list to the fragment. API errors are ignored, so the list keeps what it already showed.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.searchpoi.model.CityListResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class CityListCallback extends ApiCallback<CityListResponse> {

    public static ChangeQuickRedirect patchRedirect;
   public final CityListFragment fragment;

   public CityListCallback(CityListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onSuccess(CityListResponse response) {
      Object[] args = new Object[]{response};
      ChangeQuickRedirect redirect = patchRedirect;
      if(PatchProxy.isSupport(args, this, redirect, false, "4aaa477d4eaecebc40e927b2489839ba", 4611686018427387904L)) {
         PatchProxy.accessDispatch(args, this, redirect, false, "4aaa477d4eaecebc40e927b2489839ba");
      } else if(response != null && response.cityGroups != null) {
         List groups = new ArrayList();
         groups.add(CityListFragment.getLocateCity(this.fragment));
         groups.addAll(response.cityGroups);
         CityListFragment.setCitiesFor(this.fragment, groups);
      }

   }

   @Override
   public final void onApiError(@NonNull ApiException e) {
   }
}
