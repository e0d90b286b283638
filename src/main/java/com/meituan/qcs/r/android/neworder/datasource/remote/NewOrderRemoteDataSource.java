/*
 * Remote NewOrderDataSource that turns each request into a call on an INewOrderApi built from the
 * shared NetworkService. Endpoints declared to return Call are passed through
 * apiClient.toObservable; those already declared as Observable are returned as INewOrderApi
 * produces them. NewOrderRepository creates one of these by default, so every repository request
 * ends here unless a different source is set. Each method first asks PatchProxy whether a redirect
 * handles it and, if so, returns that result.
 */
package com.meituan.qcs.r.android.neworder.datasource.remote;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.android.neworder.datasource.NewOrderDataSource;
import com.meituan.qcs.r.android.neworder.datasource.bean.OrderActivity;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.neworder.NewOrderResponse;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class NewOrderRemoteDataSource implements NewOrderDataSource {

    /**
     * Static hook checked by every PatchProxy call in this class; it is null by default.
     */
    public static ChangeQuickRedirect redirect;
    @NonNull
    private NetworkService apiClient;

    /**
     * Takes the client from NetworkServiceImpl.getInstance, so every instance of this class shares
     * whatever client that method returns.
     */
    public NewOrderRemoteDataSource() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "764c94906587c1f558cfc276cc18c41e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "764c94906587c1f558cfc276cc18c41e");
        } else {
            this.apiClient = NetworkServiceImpl.getInstance();
        }
    }

    @Override
    public final Observable<OrderInfo> getOrderInfo(@NonNull String orderId) {
        Object[] objArr = {orderId};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4e942e992eb3a51a1ce7c516c4857ede", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4e942e992eb3a51a1ce7c516c4857ede");
        }
        // getOrderInfo, checkOrderCanShow and getOrderActivities are declared to return Call, so
        // they must go through toObservable; the other three already return Observable and skip it.
        // Moving an endpoint between these return types means changing its wrapper here too.
        return this.apiClient.toObservable(this.apiClient.create(INewOrderApi.class).getOrderInfo(orderId));
    }

    @Override
    public final Observable<NewOrderResponse> checkOrderCanShow(@NonNull String orderId, @Nullable String dispatchId) {
        Object[] objArr = {orderId, dispatchId};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "84ffe3a5410e86b03255e9365173a455", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "84ffe3a5410e86b03255e9365173a455");
        }
        // dispatchId may be null and is passed unchanged as the dispatchId form field.
        return this.apiClient.toObservable(this.apiClient.create(INewOrderApi.class).checkOrderCanShow(orderId, dispatchId));
    }

    @Override
    public final Observable<Object> rejectDispatchOrder(@NonNull String orderId, String dispatchId) {
        Object[] objArr = {orderId, dispatchId};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "457bf509692f19cb8b9f29e21b24e8fb", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "457bf509692f19cb8b9f29e21b24e8fb");
        }
        // No toObservable wrapping: INewOrderApi declares rejectDispatchOrder as
        // Observable<Object>, so the Observable from create is returned directly.
        return this.apiClient.create(INewOrderApi.class).rejectDispatchOrder(orderId, dispatchId);
    }

    @Override
    public final Observable<Object> acceptOrder(@NonNull String orderId, String dispatchId, double latitude, double longitude) {
        Object[] objArr = {orderId, dispatchId, Double.valueOf(latitude), Double.valueOf(longitude)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1079b8db0753894b2a9091128dc171d", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1079b8db0753894b2a9091128dc171d");
        }
        // Also returned unwrapped; orderId, dispatchId, latitude and longitude map in that order
        // to the riderAcceptOrder form fields.
        return this.apiClient.create(INewOrderApi.class).acceptOrder(orderId, dispatchId, latitude, longitude);
    }

    @Override
    public final Observable<NewOrderResponse> checkAcceptOrder(@NonNull String orderId, @Nullable String dispatchId) {
        Object[] objArr = {orderId, dispatchId};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "709cc25a9981dc34eff33fbb29934b38", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "709cc25a9981dc34eff33fbb29934b38");
        }
        // A GET whose Observable is returned directly; a null dispatchId still reaches the query
        // builder as null.
        return this.apiClient.create(INewOrderApi.class).checkAcceptOrder(orderId, dispatchId);
    }

    @Override
    public final Observable<OrderActivity> getOrderActivities(@NonNull String orderId, double distance, double orderDistance, double latitude, double longitude) {
        Object[] objArr = {orderId, Double.valueOf(distance), Double.valueOf(orderDistance), Double.valueOf(latitude), Double.valueOf(longitude)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a61b2c301024f3e576aed0ccd82f83ac", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a61b2c301024f3e576aed0ccd82f83ac");
        }
        // Wrapped through toObservable because the endpoint returns Call; the four doubles must
        // keep the order distance, orderDistance, latitude, longitude to match the form fields.
        return this.apiClient.toObservable(this.apiClient.create(INewOrderApi.class).getOrderActivities(orderId, distance, orderDistance, latitude, longitude));
    }
}
