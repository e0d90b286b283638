/*
 * Opens the chat screen for an order and keeps a shared tip-string choice between calls.
 * openIMSession checks the activity, reports the outcome to GlobalSniffer, builds session
 * parameters from an ImSessionInfo (title, order fields, the JSON from buildOrderJson, an optional
 * tip) and hands them to ImManager's chatService. openExceptionSession does the same with a blank
 * session that carries the error tip. showOrderErrorTip and setSessionTipRes write the static
 * sessionTipRes, which getSessionTipRes reads and clearSessionTipRes resets to -1, so a chosen tip
 * stays readable until cleared. openUrl routes a link either to a web view service or to an in-app
 * VIEW intent.
 */
package com.meituan.qcs.r.module.im.inner.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.im.R;
import com.meituan.qcs.r.module.im.api.SimpleCallback;
import com.meituan.qcs.r.module.im.inner.IIMConfig;
import com.meituan.qcs.r.module.im.inner.ImEnvConfig;
import com.meituan.qcs.r.module.im.inner.core.session.SessionParamsHolder.SessionParamsBuilder;
import com.meituan.qcs.r.module.im.inner.impl.ImManager;
import com.meituan.qcs.r.module.im.inner.model.ImSessionInfo;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * @Description IM 公共工具类
 */
public final class IMUtils {

    private static final String TAG = "QcsIMUtils";
    /**
     * String resource id of the pending session tip, where -1 means none is chosen; it is static,
     * so all callers share it.
     */
    private static int sessionTipRes = -1;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void openIMSession(final Activity activity, final SimpleCallback cb,
                                     @Nullable final ImSessionInfo info, int imTips,
                                     String orderId, int orderStatus) {
        Object[] objArr = {activity, cb, info, Integer.valueOf(imTips), orderId, Integer.valueOf(orderStatus)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, accessDispatch runs it and the
        // body below is skipped; the other guarded methods here follow the same pattern with their
        // own key.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "51452a51a222b0bb8fe920efe10a9792", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "51452a51a222b0bb8fe920efe10a9792");
            return;
        }
        Logger.trace(TAG, "openIMorderId:" + orderId + "orderStatus:" + orderStatus + "imTips:" + imTips);
        // A missing or finishing activity cannot host the chat screen, so the failure is reported
        // with the order id and status and nothing else runs, cb included.
        if (activity == null || activity.isFinishing()) {
            GlobalSniffer.getInstance().reportFailure("qcs_r", "model_im_business", "type_im_business_failed_hold_activity_null", "orderId: " + orderId + " orderStatus:" + orderStatus);
            return;
        }
        // cb fires as soon as the activity is usable and before any session is built, so it also
        // fires when info is null and the blank session opens.
        if (cb != null) {
            cb.onComplete();
        }
        if (info == null) {
            Logger.trace(TAG, "meta info is null, open blank session");
            openExceptionSession(activity);
            return;
        }
        String strTip = null;
        try {
            // imTips is a string resource id. An id with no string, such as the -1 default of
            // sessionTipRes, throws NotFoundException, which is swallowed and leaves strTip null,
            // so the session opens with no tip.
            strTip = activity.getString(imTips);
        } catch (Resources.NotFoundException e2) {
        }
        String extJson = buildOrderJson(info);
        SessionParamsBuilder builder = new SessionParamsBuilder();
        // A non-empty tip sets inValid true and is shown as both the event message and the input
        // hint; with no tip inValid stays false. appId is narrowed to short, so values outside
        // that range wrap.
        builder.setAppId((short) info.appId).setUid(info.chatUid)
                .setExtendJson(extJson)
                .setInValid(!TextUtils.isEmpty(strTip))
                .setEventMsg(strTip).setInputTip(strTip)
                .setStatus(info.orderStatus)
                .setOrderId(info.orderId);
        // The virtual number is set only when present, otherwise the builder keeps its default.
        if (!TextUtils.isEmpty(info.virtualPhone)) {
            builder.setVirtualTel(info.virtualPhone);
        }
        // The title uses the last four characters of the passenger's mobile, so "13812345678"
        // gives substring(7) = "5678". A null number, or one with four characters or fewer, gets
        // the default title.
        if (info.passengerMobile != null && info.passengerMobile.length() > 4) {
            builder.setTitle(activity.getString(R.string.im_title_format, info.passengerMobile.substring(info.passengerMobile.length() - 4)));
        } else {
            builder.setTitle(activity.getString(R.string.im_title_default));
        }
        IIMConfig config = ServiceLocator.getDefaultService(IIMConfig.class);
        // A missing or disabled IIMConfig turns the chat service off before the session starts; an
        // enabled config leaves the service's current setting untouched.
        if (config == null || !config.isEnabled()) {
            ImManager.getInstance().chatService.setEnabled(false);
        }
        ImManager.getInstance().chatService.startSession(activity, builder.params);

        // Success is reported once startSession returns, without waiting for any result from the
        // session itself.
        GlobalSniffer.getInstance().reportSuccess("qcs_r", "model_im_business", "model_im_business_success");
    }

    public static void openExceptionSession(final Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7c0125b3a8fb9620303601977899bb60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7c0125b3a8fb9620303601977899bb60");
            return;
        }
        // The blank session uses app id 0 and uid 0, with the generic exception message as both
        // event text and input hint. Unlike openIMSession it sets no title, order fields or
        // inValid flag.
        SessionParamsBuilder builder = new SessionParamsBuilder();
        builder.setAppId((short) 0).setUid(0L)
                .setEventMsg(activity.getString(R.string.im_exception_msg))
                .setInputTip(activity.getString(R.string.im_exception_msg));
        IIMConfig config = ServiceLocator.getDefaultService(IIMConfig.class);
        if (config == null || !config.isEnabled()) {
            ImManager.getInstance().chatService.setEnabled(false);
        }
        ImManager.getInstance().chatService.startSession(activity, builder.params);
    }

    public static String buildOrderJson(final ImSessionInfo base) {
        Object[] objArr = {base};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "949ce44e6db30850b2fec1ac019d87d9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "949ce44e6db30850b2fec1ac019d87d9");
        }
        // Fields are put in order inside one try. If a put throws, for example when getDriver()
        // returns null, the fields already added stay and the partial JSON is returned. A null
        // base fails on the first put and yields "{}".
        JSONObject ext = new JSONObject();
        try {
            ext.put("orderId", base.orderId);
            ext.put("orderStatus", base.orderStatus);
            // 2 is the only identity that IMSdkUtils.isValidIdentity accepts.
            ext.put("identity", 2);
            ext.put("bizType", ImEnvConfig.getBizType());
            ext.put("osType", 1);
            ext.put("driverMtAccountId", base.driverId);
            ext.put("passengerMtAccountId", base.passengerId);
            ext.put("driverName", DriverManagerImpl.getInstance().getDriver().getMtid());
        } catch (Exception e2) {
        }
        return ext.toString();
    }

    public static void showOrderErrorTip(final ImSessionInfo info) {
        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "84be573ae826034a7169fa9f997bdb44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "84be573ae826034a7169fa9f997bdb44");
            return;
        }
        // Without info or an order id, the tip is the generic exception message under
        // OrderStatus.UNKNOWN.
        if (info != null && !TextUtils.isEmpty(info.orderId)) {
            switch (info.resultCode) {
                case 0:
                    // Result code 0 sets a tip only for orders at or past USER_CANCEL; an earlier
                    // status leaves sessionTipRes as it was and does not clear it.
                    if (info.orderStatus >= OrderStatus.USER_CANCEL.getValue()) {
                        setSessionTipRes(info.orderStatus, R.string.im_order_cancel_msg);
                        return;
                    }
                    return;
                // 8303 and 8304 each pick their own string. Any other non-zero code falls to the
                // generic exception message, which setSessionTipRes may still turn into the cancel
                // message.
                case 8303:
                    setSessionTipRes(info.orderStatus, R.string.im_passenger_version_low_msg);
                    return;
                case 8304:
                    setSessionTipRes(info.orderStatus, R.string.im_session_timeout_msg);
                    return;
                default:
                    setSessionTipRes(info.orderStatus, R.string.im_exception_msg);
                    return;
            }
        } else {
            setSessionTipRes(OrderStatus.UNKNOWN.getValue(), R.string.im_exception_msg);
        }
    }

    public static void setSessionTipRes(int orderStatus, @StringRes int res) {
        Object[] objArr = {Integer.valueOf(orderStatus), Integer.valueOf(res)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b8eb128fb3e5d50736472f1bf7bb03f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b8eb128fb3e5d50736472f1bf7bb03f7");
            return;
        }
        // The generic exception message is swapped for the cancel message once the order has
        // reached USER_CANCEL: res = im_exception_msg with orderStatus at or above USER_CANCEL's
        // value stores im_order_cancel_msg. Any other res is stored as given.
        sessionTipRes = res;
        if (res == R.string.im_exception_msg && orderStatus >= OrderStatus.USER_CANCEL.getValue()) {
            sessionTipRes = R.string.im_order_cancel_msg;
        }
    }

    public static int getSessionTipRes() {
        return sessionTipRes;
    }

    /**
     * Resets to the -1 "no tip" marker, which getSessionTipRes then returns.
     */
    public static void clearSessionTipRes() {
        sessionTipRes = -1;
    }

    public static void openUrl(final Context context, final String url) {
        Object[] objArr = {context, url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d2dffcba98f0488e7b35a0d40cd92cf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d2dffcba98f0488e7b35a0d40cd92cf4");
        } else if (!TextUtils.isEmpty(url)) {
            // http and https links go to the registered IWebViewService; if none is registered,
            // the link is dropped.
            if (URLUtil.isNetworkUrl(url)) {
                IWebViewService webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
                if (webViewService != null) {
                    webViewService.openWebView(context, url);
                }
            } else if (url.startsWith("meituanqcsr://")) {
                try {
                    Uri jumpUri = Uri.parse(url);
                    Intent sIntent = new Intent("android.intent.action.VIEW");
                    sIntent.setData(jumpUri);
                    sIntent.setPackage(context.getPackageName());
                    context.startActivity(sIntent);
                } catch (ActivityNotFoundException e2) {
                }
            }
        }
    }
}
