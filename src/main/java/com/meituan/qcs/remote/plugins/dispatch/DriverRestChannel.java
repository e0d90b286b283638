/*
 * Routes four rest-related calls to the DriverRestController singleton: start polling, wake from
 * rest, uploadWsDriverStatus, and set the active flag. Names are matched with TextUtils.equals,
 * and an unknown name runs nothing but still reports handled. Most handlers answer null at once. A
 * polling call with a positive count instead answers TRUE through DriverRestCountCallback when the
 * controller calls onCountReached. The wake call may subscribe DriverRestSubscriber to a
 * setRestOff request.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.driverrest.DriverRestController;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import xservicekit.handler.c_2;
import xservicekit.handler.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DriverRestChannel implements c_2<Object> {

	public static ChangeQuickRedirect changeQuickRedirect;

	private static final String LOG_TAG = "Flutter-Driverrest";

	// Dispatches a call by its method name; every call is reported as handled.
	@SuppressWarnings("unchecked")
	@Override
	public final boolean a(String string, Map map, e<Object> resultCallback) {
		if (PatchProxy.isSupport(new Object[] {string, map, resultCallback}, this, changeQuickRedirect, false,
				"b57120b33787e1c862d15125392540f6", 4611686018427387904L)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[] {string, map, resultCallback}, this,
					changeQuickRedirect, false, "b57120b33787e1c862d15125392540f6");
		}

		// Every incoming name is logged, unknown ones included.
		Logger.trace(LOG_TAG, "name:" + string);
		// TextUtils.equals is null-safe, so a null name matches no branch and falls through to
		// return true.
		if (TextUtils.equals(string, "startPollingDriverRest")) {
			startPollingDriverRest(map, resultCallback);
		} else if (TextUtils.equals(string, "driverAwakeFromRest")) {
			handleDriverAwakeFromRest(map, resultCallback);
		} else if (TextUtils.equals(string, "wsUploadDriverRestStatus")) {
			uploadDriverRestStatus(map, resultCallback);
		} else if (TextUtils.equals(string, "onDriverRest")) {
			updateRestStart(map, resultCallback);
		}
		return true;
	}

	private void updateRestStart(Map map, e<Object> resultCallback) {
		if (PatchProxy.isSupport(new Object[] {map, resultCallback}, this, changeQuickRedirect, false,
				"f689535c7f8c30e46c34a4faee29bc27", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[] {map, resultCallback}, this, changeQuickRedirect, false,
					"f689535c7f8c30e46c34a4faee29bc27");
			return;
		}

		// "start" must be present as a Boolean, or the unboxing throws before active is written
		// and before the callback is answered.
		boolean isStart = (boolean) map.get("start");
		DriverRestController.getInstance().active = isStart;
		resultCallback.a(null);
	}

	private void uploadDriverRestStatus(Map map, e<Object> resultCallback) {
		if (PatchProxy.isSupport(new Object[] {map, resultCallback}, this, changeQuickRedirect, false,
				"97ba593f66f7b59e3e8d6a9808b69eac", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[] {map, resultCallback}, this, changeQuickRedirect, false,
					"97ba593f66f7b59e3e8d6a9808b69eac");
			return;
		}

		DriverRestController.getInstance().uploadWsDriverStatus();
		resultCallback.a(null);
	}

	private void handleDriverAwakeFromRest(Map map, e<Object> resultCallback) {
		if (PatchProxy.isSupport(new Object[] {map, resultCallback}, this, changeQuickRedirect, false,
				"7360d9de919a9e5963dfe2db50be0688", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[] {map, resultCallback}, this, changeQuickRedirect, false,
					"7360d9de919a9e5963dfe2db50be0688");
			return;
		}
		// "needRequest" must be present as a Boolean. When it is true, setRestOff's Observable is
		// subscribed with DriverRestSubscriber, so the request is started but its outcome never
		// reaches resultCallback.
		boolean needRequest = (boolean) map.get("needRequest");
		if (needRequest) {
			rx.Observable observable = DriverRestController.getInstance().setRestOff();
			rx.Subscriber<Object> subscriber = new DriverRestSubscriber(this);
			observable.subscribe(subscriber);
		}
		// stopReporting and the null answer run as soon as subscribe returns, whether or not
		// setRestOff has finished.
		DriverRestController.getInstance().stopReporting();
		resultCallback.a(null);
	}

	private void startPollingDriverRest(Map map, e<Object> resultCallback) {
		if (PatchProxy.isSupport(new Object[] {map, resultCallback}, this, changeQuickRedirect, false,
				"93042269e393902cf6211f3c1e38e397", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[] {map, resultCallback}, this, changeQuickRedirect, false,
					"93042269e393902cf6211f3c1e38e397");
			return;
		}
		// "times" must be an Integer. For example, times=0 or -1 starts unlimited reporting and
		// answers TRUE at once. times=3 passes 3 to startReportingWithLimit and leaves the answer
		// to DriverRestCountCallback.
		int limit = (int) map.get("times");
		if (limit <= 0) {
			DriverRestController.getInstance().startReporting();
			resultCallback.a(Boolean.TRUE);
		} else {
			DriverRestController.getInstance().startReportingWithLimit(limit, new DriverRestCountCallback(this, resultCallback));
		}
	}

	// Method names this handler answers.
	@Override
	public final List<String> b() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "460438115de756f726626a5be913df8a",
				4611686018427387904L)) {
			return (List<String>) PatchProxy
					.accessDispatch(new Object[0], this, changeQuickRedirect, false, "460438115de756f726626a5be913df8a");
		}
		// The order differs from the dispatch chain, which is harmless, but both must hold the
		// same four names.
		List<String> list = new ArrayList<>();
		list.add("startPollingDriverRest");
		list.add("driverAwakeFromRest");
		list.add("onDriverRest");
		list.add("wsUploadDriverRestStatus");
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
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "dbad7307c9acb53f2af1115fa89b266b",
				4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "dbad7307c9acb53f2af1115fa89b266b");
			return;
		}

		ServiceBridge.getInstance().addHandler(new DriverRestChannel());
	}

}
