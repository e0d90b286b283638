/*
 * Routes four named calls to a home-page service and a cancel-order service, both fetched from
 * ServiceLocator once in the constructor. register() adds a new instance to ServiceBridge, and
 * a(String, Map, e) switches on the name to a private handler. Each handler calls its service, or
 * logs when that service is null, and then passes Boolean.TRUE to the callback.
 * showCancelOrderAlert turns the map's "data" entry into an OrderInfo through a Gson round trip.
 * Every method except c(), a() and a(Object) first asks PatchProxy and, when it reports support,
 * runs the dispatched body instead of its own.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.google.gson.Gson;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.cancelorder.api.ICancelOrderFlutterService;
import com.meituan.qcs.r.module.homepage.api.IHomePageFlutterService;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import xservicekit.handler.c_2;
import xservicekit.handler.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DriverInfoAndStatusChannel implements c_2<Object> {

	/**
	 * Static so that the instance methods and the static register() pass the same value to
	 * PatchProxy.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final String LOG_TAG = "Flutter-QcsrPageChannelService_DriverInfoAndStatus";

	private IHomePageFlutterService homePageService;

	private ICancelOrderFlutterService cancelOrderService;

	public DriverInfoAndStatusChannel() {
		// When this branch is taken, neither service is looked up, so both stay null and every
		// handler takes its logging branch.
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
				"31c51e00dcbcc496b41fe136a8c28d65", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
					"31c51e00dcbcc496b41fe136a8c28d65");
			return;
		}

		// Either lookup may yield null, so each handler checks its field before each use rather
		// than here.
		homePageService = ServiceLocator.getDefaultService(IHomePageFlutterService.class);
		cancelOrderService = ServiceLocator.getDefaultService(ICancelOrderFlutterService.class);
	}

	// Dispatches a call by its method name; every call is reported as handled.
	@SuppressWarnings("unchecked")
	@Override
	public final boolean a(String string, Map map, e<Object> resultCallback) {
		if (PatchProxy.isSupport(new Object[] {string, map, resultCallback}, this, changeQuickRedirect, false,
				"5e074e129bf0975af7f31095e3c9399f", 4611686018427387904L)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[] {string, map, resultCallback}, this,
					changeQuickRedirect, false, "5e074e129bf0975af7f31095e3c9399f");
		}

		// A name that matches no case runs nothing, yet still returns true below; a null name
		// makes this switch throw NullPointerException.
		switch (string) {
			case "startWorkStatusPolling":
				startWorkStatusPolling(map, resultCallback);
				break;
			case "stopWorkStatusPolling":
				stopWorkStatusPolling(map, resultCallback);
				break;
			case "showCancelOrderAlert":
				showCancelOrderAlert(map, resultCallback);
				break;
			case "showResumeOrderAlert":
				showResumeOrderAlert(map, resultCallback);
				break;
		}
		return true;
	}

	private void startWorkStatusPolling(Map map, e<Object> resultCallback) {
		if (PatchProxy.isSupport(new Object[] {map, resultCallback}, this, changeQuickRedirect, false,
				"53e7c4dbb7a09ab74b1432fe88a8046b", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[] {map, resultCallback}, this, changeQuickRedirect, false,
					"53e7c4dbb7a09ab74b1432fe88a8046b");
			return;
		}

		if (homePageService != null) {
			// Starting the polling maps to onResume on the home-page service.
			homePageService.onResume();
		} else {
			Logger.error(LOG_TAG, "q4 flutter,mIHomePageFlutterService is null");
		}
		// TRUE is passed even when the service was missing, so the callback cannot tell a skipped
		// call from a real one.
		resultCallback.a(Boolean.TRUE);
	}

	private void stopWorkStatusPolling(Map map, e<Object> resultCallback) {
		if (PatchProxy.isSupport(new Object[] {map, resultCallback}, this, changeQuickRedirect, false,
				"2da294f904556ede8f1b1d21a445c573", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[] {map, resultCallback}, this, changeQuickRedirect, false,
					"2da294f904556ede8f1b1d21a445c573");
			return;
		}

		if (homePageService != null) {
			// Stopping the polling maps to refresh, not to a pause call.
			homePageService.refresh();
		} else {
			Logger.error(LOG_TAG, "q4 flutter,mIHomePageFlutterService is null");
		}
		resultCallback.a(Boolean.TRUE);
	}

	private void showCancelOrderAlert(Map map, e<Object> resultCallback) {
		if (PatchProxy.isSupport(new Object[] {map, resultCallback}, this, changeQuickRedirect, false,
				"bfabb6754c7ac2366c8226fced95f594", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[] {map, resultCallback}, this, changeQuickRedirect, false,
					"bfabb6754c7ac2366c8226fced95f594");
			return;
		}

		Logger.trace(LOG_TAG, "q4 flutter plugin,showCancelOrderNotice, args:" + map);
		// The unchecked cast assumes "data" holds a string-keyed map, for example {"data":
		// {...order fields...}}; a null map throws here before any logging of the service.
		OrderInfo orderInfo = parseOrderInfo((Map<String, Object>)map.get("data"));
		if (cancelOrderService != null) {
			cancelOrderService.showCancelView(orderInfo);
		} else {
			Logger.trace(LOG_TAG, "q4 flutter plugin,mCancelOrderFlutterService is null");
		}
		resultCallback.a(Boolean.TRUE);
	}

	private OrderInfo parseOrderInfo(Map<String, Object> data) {
		if (PatchProxy.isSupport(new Object[] {data}, this, changeQuickRedirect, false,
				"d5914eadecf5614fe32fcc9f717bfbb9", 4611686018427387904L)) {
			return (OrderInfo) PatchProxy
					.accessDispatch(new Object[] {data}, this, changeQuickRedirect, false, "d5914eadecf5614fe32fcc9f717bfbb9");
		}
		// Serializing the map to JSON and reading it back maps the loose map values onto OrderInfo
		// fields. When data is null, toJson gives "null" and fromJson returns null, so
		// showCancelView receives null.
		Gson gson = new Gson();
		String param = gson.toJson(data);
		return gson.fromJson(param, OrderInfo.class);
	}

	private void showResumeOrderAlert(Map map, e<Object> resultCallback) {
		if (PatchProxy.isSupport(new Object[] {map, resultCallback}, this, changeQuickRedirect, false,
				"7f14692679b9ccbe77b819cd96dd3f15", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[] {map, resultCallback}, this, changeQuickRedirect, false,
					"7f14692679b9ccbe77b819cd96dd3f15");
			return;
		}
		Logger.trace(LOG_TAG, "q4 flutter, plugin,showRecoverOrderNotice,orderInfo: orderId,"
				+ (String) map.get("orderId"));
		if (homePageService != null) {
			// The whole argument map is passed on, not only the orderId that was logged.
			homePageService.updateDriverStatus(map);
		} else {
			Logger.trace(LOG_TAG, "q4 flutter plugin,mIHomePageFlutterService is null");
		}
		resultCallback.a(Boolean.TRUE);
	}

	// Method names this handler answers.
	@Override
	public final List<String> b() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
				"af200f2cce260b940f67c53c6720a27c", 4611686018427387904L)) {
			return (List<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
					"af200f2cce260b940f67c53c6720a27c");
		}
		// A new list is built on each call, holding the same four names that the switch handles.
		List<String> list = new ArrayList<>();
		list.add("startWorkStatusPolling");
		list.add("stopWorkStatusPolling");
		list.add("showCancelOrderAlert");
		list.add("showResumeOrderAlert");
		return list;
	}

	// Name of the service this handler belongs to.
	@Override
	public final String c() {
		return "QcsrService";
	}

	@Override
	public final Object a() {
		return null;
	}

	@Override
	public final void a(Object o) {

	}

	public static void register() {
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
				"0f83a7bbf8054fce55a66477a6ca8d4b", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
					"0f83a7bbf8054fce55a66477a6ca8d4b");
			return;
		}

		// Each call builds a new instance, so the services are looked up at the moment of
		// registration.
		ServiceBridge.getInstance().addHandler(new DriverInfoAndStatusChannel());
	}
}
