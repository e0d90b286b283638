/*
 * Adds risk-control headers to selected API requests and reports certain calls to the risk module
 * as they pass through the HTTP chain. intercept first gives each URL to handlePathEvent, which,
 * when risk control is enabled in settings, posts an environment sniff keyed by the URL's last
 * path segment. It then asks RequestDecoratorFactory for a decorator chosen by that same segment.
 * Order-action paths get OrderHeaderDecorator, setToken and changeStatus get
 * FingerprintHeaderDecorator, and both end with addRiskHeader; requests with no matching decorator
 * proceed unchanged.
 */
package com.meituan.qcs.r.android.network.interceptors;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.r.android.SettingsHolder;
import com.meituan.qcs.r.android.shadow.ShadowBridge;
import com.meituan.qcs.fingerprint.FingerprintManager2;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public class RiskInterceptor implements Interceptor {

    /**
     * When PatchProxy reports support through this field, the call is dispatched to it and the
     * method's own body is skipped; every method here starts with that guard.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, "7df2146e5299080372e09e0b94122cb4", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, "7df2146e5299080372e09e0b94122cb4");
        }
        Request request = chain.request();
        String url = request.url();
        // Reporting runs for every request, even one no decorator matches, such as getRiderStatus,
        // which handlePathEvent reports but create maps to null.
        handlePathEvent(url);
        RequestDecorator decorator = RequestDecoratorFactory.create(url);
        if (decorator != null) {
            // The decorator writes into a builder made from the original request, and only the
            // rebuilt request proceeds, so added headers are sent only through this branch.
            Request.Builder builder = request.newBuilder();
            decorator.decorate(builder);
            return chain.proceed(builder.build());
        }
        return chain.proceed(request);
    }

    static final class RequestDecoratorFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RequestDecoratorFactory() {
        }

        // Picks the header decorator for the request's last path segment, or null if none applies.
        public static RequestDecorator create(String url) {
            if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "d66c157a0e558b1ef3dec2e1283fc8a2", 4611686018427387904L)) {
                return (RequestDecorator) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "d66c157a0e558b1ef3dec2e1283fc8a2");
            }
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            // The kind numbers only group segments for the second switch and differ from those in
            // handlePathEvent. Example: a URL ending in riderAcceptOrder gives kind 0 and an
            // OrderHeaderDecorator; one ending in setToken gives kind 5 and a
            // FingerprintHeaderDecorator.
            int kind = -1;
            // A null last segment, as for a URL with no path, becomes the empty string because
            // switching on a null String throws NullPointerException; it then falls to default and
            // null is returned.
            switch (lastPathSegment == null ? "" : lastPathSegment) {
                case "changeStatus":
                    kind = 6;
                    break;
                case "setToken":
                    kind = 5;
                    break;
                case "riderCancelOrder":
                    kind = 4;
                    break;
                case "riderAcceptOrder":
                    kind = 0;
                    break;
                case "passengerBoardingCar":
                    kind = 2;
                    break;
                case "arriveDestination":
                    kind = 1;
                    break;
                case "arrivePassengerLocation":
                    kind = 3;
                    break;
                default:
                    break;
            }
            switch (kind) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    return new OrderHeaderDecorator();
                case 5:
                case 6:
                    return new FingerprintHeaderDecorator();
                default:
                    return null;
            }
        }
    }

    /**
     * Used for order actions: besides the fingerprint it sends the device uuid and, if one exists,
     * the ongoing order's id.
     */
    static final class OrderHeaderDecorator extends RequestDecorator {
        public static ChangeQuickRedirect changeQuickRedirect;

        private OrderHeaderDecorator() {
        }

        @Override
        public final void decorate(Request.Builder builder) {
            if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, false, "080f3803c5c27e2532c59c5d94f6bdff", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, false, "080f3803c5c27e2532c59c5d94f6bdff");
                return;
            }
            builder.addHeader("uuid", UUIDProvider.getUuid());
            builder.addHeader("qcsfingerprint", FingerprintManager2.getInstance().buildEncodedFingerprint());
            String orderId = GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING);
            // The orderId header is left out when no order is ongoing, that is when the id is null
            // or empty.
            if (!TextUtils.isEmpty(orderId)) {
                builder.addHeader("orderId", orderId);
            }
            RiskInterceptor.addRiskHeader(builder);
        }
    }

    static final class FingerprintHeaderDecorator extends RequestDecorator {
        public static ChangeQuickRedirect changeQuickRedirect;

        private FingerprintHeaderDecorator() {
        }

        @Override
        public final void decorate(Request.Builder builder) {
            if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, false, "0b5a33a8b10fd66baa44f2f6b5fd43ae", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, false, "0b5a33a8b10fd66baa44f2f6b5fd43ae");
                return;
            }
            builder.addHeader("qcsfingerprint", FingerprintManager2.getInstance().buildEncodedFingerprint());
            RiskInterceptor.addRiskHeader(builder);
        }
    }

    /**
     * An implementation only adds headers to the given builder; the interceptor builds and sends
     * the request.
     */
    static abstract class RequestDecorator {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RequestDecorator() {
        }

        public abstract void decorate(Request.Builder builder);
    }

    /**
     * Adds the qcsYrsf header from ShadowBridge.sniff() only when risk control is enabled in
     * settings and the sniffed value is non-empty; otherwise the builder is left as it is.
     */
    public static void addRiskHeader(Request.Builder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, null, changeQuickRedirect, true, "de00a143c3b8aa9feb02ab1c82764801", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{builder}, null, changeQuickRedirect, true, "de00a143c3b8aa9feb02ab1c82764801");
        } else if (SettingsHolder.getSettings().isRiskControlEnabled()) {
            String riskHeader = ShadowBridge.sniff();
            if (!TextUtils.isEmpty(riskHeader)) {
                builder.addHeader("qcsYrsf", riskHeader);
            }
        }
    }

    /**
     * Follows the same steps as addRiskHeader, returning early when risk control is off or the
     * sniffed value is empty.
     */
    private static void appendRiskHeader(Request.Builder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, null, changeQuickRedirect, true, "de00a143c3b8aa9feb02ab1c82764801", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{builder}, null, changeQuickRedirect, true, "de00a143c3b8aa9feb02ab1c82764801");
            return;
        }
        if (!SettingsHolder.getSettings().isRiskControlEnabled()) {
            return;
        }
        String riskHeader = ShadowBridge.sniff();
        if (!TextUtils.isEmpty(riskHeader)) {
            builder.addHeader("qcsYrsf", riskHeader);
        }
    }

    // Reports order actions and rider status requests to the risk module.
    private void handlePathEvent(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "c894bedcedb83b48b321506a06a3c30e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "c894bedcedb83b48b321506a06a3c30e");
            return;
        }
        if (SettingsHolder.getSettings().isRiskControlEnabled()) {
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            int kind = -1;
            switch (lastPathSegment == null ? "" : lastPathSegment) {
                case "changeStatus":
                    kind = 5;
                    break;
                case "getRiderStatus":
                    kind = 6;
                    break;
                case "riderCancelOrder":
                    kind = 0;
                    break;
                case "riderAcceptOrder":
                    kind = 1;
                    break;
                case "passengerBoardingCar":
                    kind = 2;
                    break;
                case "arriveDestination":
                    kind = 3;
                    break;
                case "arrivePassengerLocation":
                    kind = 4;
                    break;
                default:
                    break;
            }
            // Order actions (kinds 0 to 4) post the ongoing order id with the path, and that id
            // may be null or empty when no order is ongoing; changeStatus and getRiderStatus post
            // the path alone. Example: a URL ending in arriveDestination gives kind 3 and
            // postSniffAppEnv(orderId, "arriveDestination").
            switch (kind) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    ShadowBridge.postSniffAppEnv(GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING), lastPathSegment);
                    return;
                case 5:
                case 6:
                    ShadowBridge.postSniffEnv(lastPathSegment);
                    return;
                default:
            }
        }
    }
}
