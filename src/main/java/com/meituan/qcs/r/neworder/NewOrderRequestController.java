/*
 * Turns a dispatch-queue request that carries a new order into navigation to the matching order
 * page. The constructor looks up the assign and grab routers through ServiceLocator and keeps the
 * context. onRequestCancel later reads the order from the request payload and hands it to one
 * router. Only that callback does any work; start and end notifications are ignored.
 */
package com.meituan.qcs.r.neworder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.dispatchqueue.Request2;
import com.meituan.qcs.dispatchqueue.RequestListener;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.neworder.api.IAssignOrderRouter;
import com.meituan.qcs.r.neworder.api.IGrabOrderRouter;
import com.meituan.qcs.r.neworder.report.NewOrderReport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NewOrderRequestController implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "RequestViewController";
    private Context context;
    /**
     * Either router may be missing if no default service is registered, so each use checks for
     * null.
     */
    @Nullable
    private IAssignOrderRouter assignRouter;
    @Nullable
    private IGrabOrderRouter grabRouter;

    public NewOrderRequestController(@NonNull final Context context) {
        Object[] obj = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = NewOrderRequestController.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "40da272f8d0787e19894d079f4bc1fa0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "40da272f8d0787e19894d079f4bc1fa0");
            return;
        }
        // The lookups run only here, so this instance does not see a router registered afterwards.
        this.assignRouter = ServiceLocator.getDefaultService(IAssignOrderRouter.class);
        this.grabRouter = ServiceLocator.getDefaultService(IGrabOrderRouter.class);
        this.context = context;
    }

    // Routes the order to the assign or grab page; unknown types fall through to grab.
    @Override
    public final void onRequestCancel(final Request2 request) {
        Object[] obj = new Object[]{request};
        ChangeQuickRedirect changeQuickRedirect = NewOrderRequestController.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "cf9e88804e1ead928658371cdf413019", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "cf9e88804e1ead928658371cdf413019");
            return;
        }
        // The payload must be an AcceptableOrder; anything else makes this cast throw
        // ClassCastException.
        AcceptableOrder ord = (AcceptableOrder) request.getPayload();
        Context customContext = this.context;
        // The match ignores case, so "assign" also counts; a null dispatchType makes
        // equalsIgnoreCase return false and sends the order to the grab branch.
        if (IAssignOrderRouter.ASSIGN_TYPE.equalsIgnoreCase(ord.dispatchType)) {
            if (assignRouter != null) {
                assignRouter.route(customContext, ord);
            } else {
                Logger.error(TAG, "assign router is null");
                // Without a router the order is not shown; the miss is reported with reason
                // invalid_router and the request description.
                NewOrderReport.reportAssignShow("invalid_router", request.getDescription());

            }
        } else {
            // This only logs the unexpected type; routing to grab still goes ahead below.
            if (!IGrabOrderRouter.GRAB_TYPE.equalsIgnoreCase(ord.dispatchType)) {
                Logger.error(TAG, "unknown order type" + ord.dispatchType);
            }
            if (grabRouter != null) {
                // Unlike the assign route, the grab route receives the request's ready flag.
                grabRouter.route(customContext, ord, request.isReady());
            } else {
                Logger.error(TAG, "grab router is null");
                NewOrderReport.reportGrabShow("invalid_router", request.getDescription());
            }
        }
    }

    /**
     * No work is needed when a request starts or ends.
     */
    @Override
    public void onRequestStart(final Request2 request) {
    }

    @Override
    public void onRequestEnd(final Request2 request) {
    }
}
