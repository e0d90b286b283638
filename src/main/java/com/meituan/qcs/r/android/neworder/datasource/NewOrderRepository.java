/*
 * Gives callers one shared entry point for six order requests, forwarding each unchanged to a
 * replaceable NewOrderDataSource that starts as a NewOrderRemoteDataSource. getInstance returns
 * the single instance built through SingletonHolder. setDataSource swaps the delegate for every
 * later call. Each method first passes its arguments and a fixed key to PatchProxy.isSupport; when
 * that returns true, the result of PatchProxy.accessDispatch is returned and the forwarding body
 * is skipped.
 */
package com.meituan.qcs.r.android.neworder.datasource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.android.neworder.datasource.bean.OrderActivity;
import com.meituan.qcs.r.android.neworder.datasource.remote.NewOrderRemoteDataSource;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.neworder.NewOrderResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class NewOrderRepository implements NewOrderDataSource {

    /**
     * Static hook handed to every PatchProxy check in this class; it holds null, the language
     * default, until something assigns it.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Read at call time by each forwarding method, so a source set through setDataSource serves
     * only calls made after it, while Observables returned earlier still come from the previous
     * source.
     */
    private NewOrderDataSource dataSource;

    /**
     * Private so that only SingletonHolder can build the instance; when PatchProxy takes the call,
     * the early return skips the assignment and dataSource stays null until setDataSource is
     * called.
     */
    private NewOrderRepository() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "020be7c505964f22ce44250c269b11bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "020be7c505964f22ce44250c269b11bf");
            return;
        }
        dataSource = new NewOrderRemoteDataSource();
    }

    /**
     * Holder for the single instance: the JVM initializes this class once, on first use, so one
     * NewOrderRepository and one remote source are created even if several threads call
     * getInstance first.
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect redirect;
        private static NewOrderRepository instance = new NewOrderRepository();

        public SingletonHolder() {
        }

        public static NewOrderRepository getInstance() {
            return instance;
        }
    }

    /**
     * The first call that reaches SingletonHolder.getInstance triggers the holder's class
     * initialization and so the repository's construction; later calls return the same object.
     */
    public static NewOrderRepository getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8e67bf8cbf276a9d0d07cb55edbb9a60", 4611686018427387904L)) {
            return (NewOrderRepository) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8e67bf8cbf276a9d0d07cb55edbb9a60");
        }
        return SingletonHolder.getInstance();
    }

    /**
     * No null check: after setDataSource(null), each forwarding call throws NullPointerException
     * when it reaches dataSource.
     */
    public final void setDataSource(NewOrderDataSource newOrderDataSource) {
        this.dataSource = newOrderDataSource;
    }

    @Override
    public final Observable<OrderInfo> getOrderInfo(@NonNull String orderId) {
        Object[] objArr = {orderId};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96be483c3701f4293da048cd4ac40844", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "96be483c3701f4293da048cd4ac40844");
        }
        return dataSource.getOrderInfo(orderId);
    }

    @Override
    public final Observable<NewOrderResponse> checkAcceptOrder(@NonNull String orderId, @Nullable String dispatchId) {
        Object[] objArr = {orderId, dispatchId};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "469f76824bf462f6357bae99f4d92da5", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "469f76824bf462f6357bae99f4d92da5");
        }
        // dispatchId is @Nullable and goes through as given; any null handling belongs to the
        // delegate.
        return dataSource.checkAcceptOrder(orderId, dispatchId);
    }

    @Override
    public final Observable<NewOrderResponse> checkOrderCanShow(@NonNull String orderId, @Nullable String dispatchId) {
        Object[] objArr = {orderId, dispatchId};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "101ae4be5204148d95f785788b655b46", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "101ae4be5204148d95f785788b655b46");
        }
        return dataSource.checkOrderCanShow(orderId, dispatchId);
    }

    @Override
    public final Observable<Object> rejectDispatchOrder(@NonNull String orderId, String dispatchId) {
        Object[] objArr = {orderId, dispatchId};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a14422e22a9eeea9a558318afcef86c", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a14422e22a9eeea9a558318afcef86c");
        }
        // Unlike checkAcceptOrder and checkOrderCanShow, dispatchId here carries no nullability
        // annotation; it is still passed through untouched.
        return dataSource.rejectDispatchOrder(orderId, dispatchId);
    }

    @Override
    public final Observable<Object> acceptOrder(@NonNull String orderId, String dispatchId, double latitude, double longitude) {
        Object[] objArr = {orderId, dispatchId, Double.valueOf(latitude), Double.valueOf(longitude)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2387f489ea40fb52acf8233dde1063dd", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2387f489ea40fb52acf8233dde1063dd");
        }
        // Coordinates go to the delegate as raw doubles in latitude, longitude order, with no
        // range check or rounding.
        return dataSource.acceptOrder(orderId, dispatchId, latitude, longitude);
    }

    @Override
    public final Observable<OrderActivity> getOrderActivities(@NonNull String orderId, double distance, double orderDistance, double latitude, double longitude) {
        Object[] objArr = {orderId, Double.valueOf(distance), Double.valueOf(orderDistance), Double.valueOf(latitude), Double.valueOf(longitude)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "15be0ac2c4b477357488de182e3d4809", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "15be0ac2c4b477357488de182e3d4809");
        }
        // All four numeric arguments are doubles, so swapping two of them would still compile; the
        // order here must match the delegate's signature.
        return dataSource.getOrderActivities(orderId, distance, orderDistance, latitude, longitude);
    }
}
