/*
 * Repository that builds the IVirtualTelService Retrofit interface from NetworkServiceImpl's
 * shared instance on each call and returns its Observable unchanged, so threading is left to the
 * subscriber. Both methods skip to a PatchProxy replacement when one is installed.
 */
package com.meituan.qcs.r.moudle.virtualtelprotect;

import android.os.Build;

import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelContract.VirtualTelRepository;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.IVirtualTelService;
import com.meituan.qcs.r.moudle.virtualtelprotect.model.VirtualTelInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class VirtualTelRepositoryImpl implements VirtualTelRepository {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelContract.VirtualTelRepository
    public final Observable<VirtualTelInfo> getVirtualTelNo(String orderId, String telNo) {
        // Passes orderId and telNo through unchanged; the presenter supplies "" for a missing
        // order id.
        return PatchProxy.isSupport(new Object[]{orderId, telNo}, this, changeQuickRedirect, false, "3ecb30de1740ab23581af58ed7b84b2a", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[]{orderId, telNo}, this, changeQuickRedirect, false, "3ecb30de1740ab23581af58ed7b84b2a") : NetworkServiceImpl.getInstance().create(IVirtualTelService.class).getVirtualTelNo(orderId, telNo);
    }

    @Override // com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelContract.VirtualTelRepository
    public final Observable<Object> reportChatEvent(String orderId, int orderStatus) {
        // Adds the device brand and model from android.os.Build to every report, so the caller
        // only needs the order id and status.
        return PatchProxy.isSupport(new Object[]{orderId, Integer.valueOf(orderStatus)}, this, changeQuickRedirect, false, "32a7fa7ebd2b44bd49a82fcc9549ca80", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[]{orderId, Integer.valueOf(orderStatus)}, this, changeQuickRedirect, false, "32a7fa7ebd2b44bd49a82fcc9549ca80") : NetworkServiceImpl.getInstance().create(IVirtualTelService.class).reportMobileChatEvent(orderId, orderStatus, Build.BRAND, Build.MODEL);
    }
}
