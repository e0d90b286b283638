/*
 * Extends the default QCS Retrofit factory by appending two interceptors to whatever the parent
 * supplies. Every other setting is inherited unchanged.
 */
package com.meituan.qcs.r.android.network;

import android.content.Context;

import com.meituan.android.common.candy.MtRetrofitInterceptor;
import com.meituan.qcs.r.module.flutter.screenmonitor.interceptor.MonitorInterceptor;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.util.List;

public class QcsFlutterRetrofitFactory extends QcsRetrofitFactory {
    public static ChangeQuickRedirect changeQuickRedirect32;

    /**
     * Only delegates to the parent constructor; the PatchProxy check runs after it.
     */
    public QcsFlutterRetrofitFactory(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect32, false, "abc4d6f9cb36434d7fd100f161d4aa0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect32, false, "abc4d6f9cb36434d7fd100f161d4aa0c");
            return;
        }
    }

    @Override
    public final List<Interceptor> createInterceptors() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect32, false, "82cbd39366688fa70069dc9cdd9b11c2", 4611686018427387904L)) {
            return (List<Interceptor>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect32, false, "82cbd39366688fa70069dc9cdd9b11c2");
        }

        // The parent's list is extended in place, so it must be mutable; add throws
        // UnsupportedOperationException on an unmodifiable list.
        final List<Interceptor> interceptors = super.createInterceptors();
        // Resulting order: the parent's interceptors, then MonitorInterceptor, then
        // MtRetrofitInterceptor with the application context. If the parent returns an empty list,
        // only these two remain.
        interceptors.add(new MonitorInterceptor());
        interceptors.add(new MtRetrofitInterceptor(AppContextHolder.appContext));
        return interceptors;
    }
}
