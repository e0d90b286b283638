/*
 * DNS upload interceptor built with the app context and the fixed value 276, which reports the
 * device uuid as its union id.
 */
package com.meituan.qcs.r.android.network.interceptors;

import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.toolkit.net.DnsUploadInterceptor;

public class QcsDnsMonitorInterceptor extends DnsUploadInterceptor {
    public QcsDnsMonitorInterceptor() {
        super(AppContextHolder.appContext, 276);
    }

    @Override
    public final String getUnionId() {
        return UUIDProvider.getUuid();
    }
}
