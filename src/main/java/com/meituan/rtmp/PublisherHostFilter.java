/*
 * Adds no behaviour of its own to HostFailureCounter. It is built over a host list and keeps the
 * publisher that created it, and availability checks go through the PatchProxy check before
 * falling through unchanged to the parent's logic.
 */
package com.meituan.rtmp;

import com.meituan.android.httpdns.HostFailureCounter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class PublisherHostFilter extends HostFailureCounter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RtmpPublisher publisher;

    public PublisherHostFilter(RtmpPublisher rtmpPublisher, List list) {
        super(list);
        this.publisher = rtmpPublisher;
    }

    /**
     * Synchronized on this filter instance, so availability checks from concurrent DNS lookups run
     * one at a time before reaching the parent's check.
     */
    @Override
    public final synchronized boolean isAvailable(String host) {
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9e9dce5f1970b58a8442ef174b3c70f3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9e9dce5f1970b58a8442ef174b3c70f3")).booleanValue();
        }
        return super.isAvailable(host);
    }
}
