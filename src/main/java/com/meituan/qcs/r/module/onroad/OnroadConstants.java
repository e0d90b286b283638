/*
 * Holds string and int constants for the on-road module (a remind key, page names, a default trip
 * type) and builds two page URLs. Each URL helper first offers the call to the PatchProxy redirect
 * and returns the patch's result if a patch handles it. Otherwise it reads a base URL from the
 * navi store held by the OnroadHolder singleton and appends a fixed path. Null is passed back when
 * there is no store or no base URL.
 */
package com.meituan.qcs.r.module.onroad;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnroadConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class NaviRemindConstants {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String naviRemind = "onroad_navi_remind";

        public NaviRemindConstants() {
        }
    }

    public static final class PageNames {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String confirmWaybillVC = "ConfirmWaybillVC";
        public static final String tripFinish = "tripFinish";
        public static final String waybillInTrip = "waybillInTrip";
        public static final String waybillInTripOrderDetail = "waybillInTripOrderDetail";
    }

    public static final class TripConstants {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int defaultType = 1;
    }

    public static final class UrlHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        public UrlHelper() {
        }

        /**
         * The order id is appended as is, with no encoding; for a base of "B" and id "42" the
         * result is "B/exception?order_id=42".
         */
        public static String getExceptionUrl(String orderId) {
            Object[] args = {orderId};
            // The static redirect is read once into a local, so the support check and the dispatch
            // both see the same value.
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // When a patch supports this call, its return value replaces the whole body below.
            if (PatchProxy.isSupport(args, null, redirect, true, "e2fee90f48e8f08725a4623b3659fe16", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(args, null, redirect, true, "e2fee90f48e8f08725a4623b3659fe16");
            } else {
                String baseUrl = getBaseUrl();
                // Without a base URL no address can be built, so callers must handle null here as
                // well.
                if (baseUrl == null) {
                    return null;
                }
                return baseUrl + "/exception?order_id=" + orderId;
            }
        }

        @Nullable
        public static String getCustomerServiceUrl() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "af96978cf4567039815f4309188d491f", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(args, null, redirect, true, "af96978cf4567039815f4309188d491f");
            } else {
                String baseUrl = getBaseUrl();
                if (baseUrl == null) {
                    return null;
                }
                // For a base of "B" this yields "B/customerService".
                return baseUrl + "/customerService";
            }
        }

        public static String getBaseUrl() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "cda568aa701e030b8ab5b05a2a3e720d", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(args, null, redirect, true, "cda568aa701e030b8ab5b05a2a3e720d");
            }
            // The store is fetched on every call rather than cached, so URLs follow whatever store
            // the holder has at that moment.
            OnRoadModels.NaviStore store = OnroadHolder.getInstance().getNaviStore();
            if (store == null) {
                return null;
            }
            // A null from the store is passed through, and both callers treat it the same as a
            // missing store.
            return store.getBaseUrl();
        }
    }
}
