/*
 * Serves as the default factory passed to NetworkService.init in NetworkBootstrap, which also sets
 * its base URL. It differs from its parent only by appending one interceptor.
 */
package com.meituan.qcs.r.android.network;

import android.content.Context;

import com.meituan.android.common.candy.MtRetrofitInterceptor;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.util.List;

public class QcsSafeRetrofitFactory extends QcsRetrofitFactory {
    public static ChangeQuickRedirect changeQuickRedirect33;

    public QcsSafeRetrofitFactory(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect33, false, "60f4fc538b63f29448babc430fc817c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect33, false, "60f4fc538b63f29448babc430fc817c7");
            return;
        }
    }

    @Override
    public final List<Interceptor> createInterceptors() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect33, false, "019c99eaaba52fb375af31a81a4d2d2c", 4611686018427387904L)) {
            return (List<Interceptor>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect33, false, "019c99eaaba52fb375af31a81a4d2d2c");
        }

        // Extends the parent's list in place, so that list must be mutable. The result is the
        // parent's interceptors followed by MtRetrofitInterceptor with the application context; if
        // the parent returns none, only that one remains.
        final List<Interceptor> interceptors = super.createInterceptors();
        interceptors.add(new MtRetrofitInterceptor(AppContextHolder.appContext));
        return interceptors;
    }
}
