/*
 * Builds the network call that changes the grab-reassign setting. The constructor takes a
 * NetworkService from NetworkServiceImpl.getInstance, and requestGrabReassign creates an
 * IWorkSettingService from it and returns its setGrabReassign Observable without subscribing.
 * Scheduling and subscription are left to the caller.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.grabreassign;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.worksetting.api.IWorkSettingService;
import com.meituan.qcs.r.module.worksetting.model.GrabAssignCombineRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class GrabReassignRemote implements GrabReassignContract.GrabReassignPresenter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor; each request builds its service interface from it.
     */
    private NetworkService api;

    public GrabReassignRemote() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a544b12a09978dc44e931c6b9bc0bd28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a544b12a09978dc44e931c6b9bc0bd28");
            return;
        }
        api = NetworkServiceImpl.getInstance();
    }

    @Nullable
    @Override
    public final Observable<Object> requestGrabReassign(@NonNull GrabAssignCombineRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "8f4b28fc6fed1a522fd5a2aee20360e9", 4611686018427387904L)) {
            return (Observable<Object>) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "8f4b28fc6fed1a522fd5a2aee20360e9");
        }
        // The service interface is created from api on each call rather than kept in a field.
        return api.create(IWorkSettingService.class).setGrabReassign(request);
    }

}
