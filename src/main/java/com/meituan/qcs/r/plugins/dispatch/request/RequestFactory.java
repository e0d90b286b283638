/*
 * Maps a path to the request type that will handle it: an exact, case-sensitive match picks
 * BodyRequest or RiskRequest, and every other path gets DefaultRequest.
 */
package com.meituan.qcs.r.plugins.dispatch.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RequestFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a new instance on each call, so the fields set by applyConfig are never shared
     * between calls. A null path throws NullPointerException from the string switch.
     */
    public static BaseRequest createRequest(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect = RequestFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "95470df5a52d692faa08d2303b054f37", 4611686018427387904L)) {
            return (BaseRequest) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "95470df5a52d692faa08d2303b054f37");
        }
        switch (path) {
            case "trail/routing":
                return new BodyRequest();
            case "v1/rider/changeStatus":
                return new RiskRequest();
            default:
                return new DefaultRequest();
        }
    }
}
