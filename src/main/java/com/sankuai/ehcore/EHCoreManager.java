/*
 * Decides whether a web page shown in an Activity gets an EH controller and, if so, builds one
 * around the page's WebView and returns the view to show in place of the title bar. The public
 * wrap methods differ only in the type code (101, 102, 103 or 104) they pass on to
 * wrapContentCore. That method parses the launch URL into a flag map, applies the allow rules,
 * creates the controller through ControllerRegistry, records flags for it in ModuleStateRegistry,
 * then calls setUp and returns the controller's bridge view. resetProgressColor, releaseModule and
 * release find that state again by Activity or by controller, so they depend on a wrap having
 * registered it first.
 */
package com.sankuai.ehcore;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.dianping.titans.widget.BaseTitleBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.debug.DebugLogDialog;
import com.sankuai.ehcore.horn.HornConfig;
import com.sankuai.ehcore.module.core.BaseWebController;
import com.sankuai.ehcore.module.core.ControllerRegistry;
import com.sankuai.ehcore.tools.EhDebugLogger;
import com.sankuai.ehcore.tools.ModuleStateRegistry;
import com.sankuai.ehcore.util.DisplayUtils;
import com.sankuai.ehcore.util.JsonUtils;
import com.sankuai.ehcore.util.UrlUtils;
import com.sankuai.meituan.android.knb.JsWebView;

import java.util.HashMap;
import java.util.Map;

public final class EHCoreManager {
	/**
	 * Shared by every method in the class. Each method copies it into a local and asks
	 * PatchProxy.isSupport first; when that returns true, the method returns the accessDispatch
	 * result and skips its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Type 101 is the one code that skips the white-list and initialization checks, the debug
	 * dialog reset and the user-agent suffix, so the page is wrapped without consulting the white
	 * list.
	 */
	public static View wrapContentPlain(Activity activity, View mTitleBar, JsWebView mWebView, String url) {
		Object[] objArr = new Object[]{activity, mTitleBar, mWebView, url};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "84d9b78df5b3a09e8a4af14aa0e4f639", 4611686018427387904L)) {
			return (View) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "84d9b78df5b3a09e8a4af14aa0e4f639");
		}
		return wrapContentWithType(activity, mTitleBar, mWebView, url, 101);
	}

	/**
	 * Type 102 takes the full path: the page is wrapped only when isUrlAllowed passes and EhCore
	 * is initialized.
	 */
	public static View wrapContent(Activity activity, View mTitleBar, JsWebView mWebView, String url) {
		Object[] objArr = new Object[]{activity, mTitleBar, mWebView, url};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ff84ed166d807a0fcabf3eb0dc32a228", 4611686018427387904L)) {
			return (View) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ff84ed166d807a0fcabf3eb0dc32a228");
		}
		return wrapContentWithType(activity, mTitleBar, mWebView, url, 102);
	}

	/**
	 * Type 104 passes the same checks as 102. The type code is then handed to
	 * ControllerRegistry.createController, which is where the two paths differ.
	 */
	public static View wrapContentNoTitle(Activity activity, View mTitleBar, JsWebView mWebView, String url) {
		Object[] objArr = new Object[]{activity, mTitleBar, mWebView, url};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b95032be02c955f8c67252797c57118f", 4611686018427387904L)) {
			return (View) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b95032be02c955f8c67252797c57118f");
		}
		return wrapContentWithType(activity, mTitleBar, mWebView, url, 104);
	}

	/**
	 * Takes a plain WebView, so it skips wrapContentWithType's null checks, exception guard, title
	 * bar inspection and progress colour reset. It passes a default TitleBarConfig with height 0
	 * and not hidden.
	 */
	public static View wrapContentWebView(Activity activity, View mTitleBar, WebView mWebView, String url) {
		Object[] objArr = new Object[]{activity, mTitleBar, mWebView, url};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d429c13b8a3f82aff6c518dedbfcc44e", 4611686018427387904L)) {
			return (View) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d429c13b8a3f82aff6c518dedbfcc44e");
		}
		return wrapContentCore(activity, mTitleBar, mWebView, url, 103, new TitleBarConfig());
	}

	static View wrapContentWithType(Activity activity, View mTitleBar, JsWebView mWebView, String url, int type) {
		Object[] objArr = new Object[]{activity, mTitleBar, mWebView, url, Integer.valueOf(type)};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "89fadc3d521ac266abbdfe2bfee05b2e", 4611686018427387904L)) {
			return (View) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "89fadc3d521ac266abbdfe2bfee05b2e");
		} else if (activity == null || mTitleBar == null || mWebView == null || TextUtils.isEmpty(url)) {
			return mTitleBar;
		} else {
			// Clears any debug log dialog left over from an earlier page, except for type 101.
			if (type != 101) {
				DebugLogDialog.dismissAndClear();
			}
			try {
				WebView realWebView = mWebView.getWebView();
				TitleBarConfig config = buildTitleBarConfig(activity, mWebView);
				View result = wrapContentCore(activity, mTitleBar, realWebView, url, type, config);
				// Runs after wrapContentCore so that getModuleState can find the state applyConfig
				// registered. Because applyConfig sets reportEnabled to true, a wrap that built a
				// controller ends with the progress colour set to 0.
				resetProgressColor(activity, mWebView);
				return result;
			} catch (Exception e) {
				// Any exception while wrapping falls back to the bare title bar, detached from its
				// current parent.
				EhDebugLogger.error(e.getMessage());
				return removeFromParent(mTitleBar);
			}
		}
	}

	private static View wrapContentCore(Activity activity, View mTitleBar, WebView realWebView, String url, int type, TitleBarConfig config) {
		Object[] objArr = new Object[]{activity, mTitleBar, realWebView, url, Integer.valueOf(type), config};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0b8e071ed42c4123151e023dd1326a66", 4611686018427387904L)) {
			return (View) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0b8e071ed42c4123151e023dd1326a66");
		}
		EhDebugLogger.infoWithTag("进入wrapContent，正在判断初始化环境...", "传入url：" + url);
		// Parsed before the type check because applyConfig needs the map for every type, including
		// 101.
		HashMap<String, String> params = parseSchemeParams(activity, url);
		if (type != 101) {
			EhDebugLogger.info("组件化环境检测");
			// Both refusals return the title bar unwrapped, and no controller is created or
			// registered.
			if (!isUrlAllowed(params)) {
				return mTitleBar;
			}
			if (!EhCore.isInitialized()) {
				EhDebugLogger.info("错啦！请在Application中调用EHCoreInit.init初始化EH");
				return mTitleBar;
			}
		}
		EhDebugLogger.info("环境正常，正在构建EH模块...");
		// applyConfig runs before setUp, so the controller's state is already registered and
		// flagged when setUp is called. The view from createBridge is what the caller receives.
		BaseWebController controller = ControllerRegistry.createController(activity, mTitleBar, realWebView, type);
		appendUserAgent(realWebView, type);
		applyConfig(controller, params, config);
		controller.setUp();
		return controller.createBridge();
	}

	private static void appendUserAgent(WebView realWebView, int type) {
		Object[] objArr = new Object[]{realWebView, Integer.valueOf(type)};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6d0a2ed2dfca53fe9fc82247f72773f5", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6d0a2ed2dfca53fe9fc82247f72773f5");
			return;
		}
		// Only types other than 101 get the suffix; a user agent "X" becomes "X EH/4.0.0".
		if (type != 101) {
			String originUA = realWebView.getSettings().getUserAgentString();
			realWebView.getSettings().setUserAgentString(originUA + " EH/4.0.0");
		}
		EhDebugLogger.infoWithTag("页面 UA", realWebView != null ? realWebView.getSettings().getUserAgentString() : "");
	}

	private static HashMap<String, String> parseSchemeParams(Activity activity, String schemeUrl) {
		Object[] objArr = new Object[]{activity, schemeUrl};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bb9ff80a6fd146854976e029f16dd01f", 4611686018427387904L)) {
			return (HashMap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bb9ff80a6fd146854976e029f16dd01f");
		}
		// schemeUrl is always present. url holds the page to load. Each recognised query parameter
		// adds a marker only when it has its exact expected value; any other value adds nothing.
		HashMap<String, String> params = new HashMap<>();
		params.put("schemeUrl", schemeUrl);
		// An http(s) URL is itself the page. Any other URL must carry the page in its url query
		// parameter. A missing or non-hierarchical value sets invalid_url instead, which
		// isUrlAllowed rejects.
		if (!schemeUrl.startsWith("http") && !schemeUrl.startsWith("https")) {
			String targetUrl = UrlUtils.getQueryParam(schemeUrl, "url");
			if (TextUtils.isEmpty(targetUrl) || !Uri.parse(targetUrl).isHierarchical()) {
				params.put("invalid_url", "1");
			} else {
				params.put("url", targetUrl);
			}
		} else {
			params.put("url", schemeUrl);
		}
		if ("1".equals(UrlUtils.getQueryParam(schemeUrl, "ehwebview"))) {
			params.put("ehwebview", "1");
		}
		if ("1".equals(UrlUtils.getQueryParam(schemeUrl, "notitlebar"))) {
			params.put("notitlebar", "1");
		}
		if ("1".equals(UrlUtils.getQueryParam(schemeUrl, "ehdebug"))) {
			params.put("ehdebug", "1");
		}
		if ("1".equals(UrlUtils.getQueryParam(schemeUrl, "ehautoshow"))) {
			params.put("ehautoshow", "1");
		}
		// future=2 is stored under a different key, nostatusbar. future=1, or any other value,
		// adds no entry.
		if ("2".equals(UrlUtils.getQueryParam(schemeUrl, "future"))) {
			params.put("nostatusbar", "2");
		}
		return params;
	}

	private static void applyConfig(BaseWebController controller, HashMap<String, String> params, TitleBarConfig config) {
		Object[] objArr = new Object[]{controller, params, config};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8375c0b75dc0487f5dac5dcf03f15d49", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8375c0b75dc0487f5dac5dcf03f15d49");
			return;
		}
		// Registers the controller first; every getState call after this reads that entry. tag
		// takes the page URL, which is null when invalid_url was set, and traceId takes the raw
		// launch URL.
		ModuleStateRegistry.register(controller);
		ModuleStateRegistry.getState(controller).reportEnabled = true;
		ModuleStateRegistry.getState(controller).tag = params.get("url");
		ModuleStateRegistry.getState(controller).traceId = params.get("schemeUrl");
		ModuleStateRegistry.getState(controller).reportEnabled = true;
		if (params.containsKey("ehwebview")) {
			ModuleStateRegistry.getState(controller).reportEnabled = true;
		}
		// Query flags map onto state fields: notitlebar sets initialized, ehautoshow sets sampled,
		// ehdebug sets cached, and nostatusbar (from future=2) sets pending.
		if (params.containsKey("notitlebar")) {
			ModuleStateRegistry.getState(controller).initialized = true;
		}
		if (params.containsKey("ehautoshow")) {
			ModuleStateRegistry.getState(controller).sampled = true;
		}
		if (params.containsKey("ehdebug")) {
			ModuleStateRegistry.getState(controller).cached = true;
		}
		if (params.containsKey("nostatusbar")) {
			ModuleStateRegistry.getState(controller).pending = true;
		}
		// A hidden native title bar also sets initialized, the same result as notitlebar=1.
		if (config.isHidden()) {
			ModuleStateRegistry.getState(controller).initialized = true;
		}
		// level takes the height from buildTitleBarConfig. It is 0 when the title bar was not a
		// BaseTitleBar and on the wrapContentWebView path.
		ModuleStateRegistry.getState(controller).level = config.getBarHeight();
	}

	public static void resetProgressColor(Activity activity, JsWebView mWebView) {
		Object[] objArr = new Object[]{activity, mWebView};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6bf2c3203e06143cc98c586a086128b7", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6bf2c3203e06143cc98c586a086128b7");
		} else if (getModuleState(activity).reportEnabled) {
			mWebView.getMenu().setProgressColor(0);
		}
	}

	public static void releaseModule(Activity activity) {
		Object[] objArr = new Object[]{activity};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f5b39bdc61b2497d6924dd1db68fe769", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f5b39bdc61b2497d6924dd1db68fe769");
		} else if (getModuleState(activity).sampled && ControllerRegistry.getController(activity) != null) {
			ControllerRegistry.getController(activity).onTransitionEnd();
		}
	}

	public static void release(BaseWebController webController) {
		Object[] objArr = new Object[]{webController};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bd149e1853b97d46f115daa1fc4560f0", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bd149e1853b97d46f115daa1fc4560f0");
			return;
		}
		EhDebugLogger.info("Activity 销毁，正在调用 EHCore.release");
		// A null controller is only logged. Otherwise the Activity is finished if the controller
		// reports a dialog showing. The state is then unregistered, and the controller is removed
		// from ControllerRegistry last; that removal keys on webController.getActivity().
		if (webController != null) {
			DebugLogDialog.dismissAndClear();
			if (webController.isDialogShowing()) {
				webController.getActivity().finish();
			}
			webController.onPrepare();
			EhDebugLogger.TimingTracker.clearAll();
			ModuleStateRegistry.unregister(webController);
			ControllerRegistry.removeController(webController.getActivity());
		}
	}

	static ModuleStateRegistry.ModuleState getModuleState(Activity activity) {
		Object[] objArr = new Object[]{activity};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ca8c06ca415e423df51429b13f5bce0e", 4611686018427387904L)) {
			return (ModuleStateRegistry.ModuleState) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ca8c06ca415e423df51429b13f5bce0e");
		}
		// Looks up by Activity, so it sees only the controller that ControllerRegistry holds for
		// that Activity.
		return ModuleStateRegistry.getState(ControllerRegistry.getController(activity));
	}

	private static boolean isUrlAllowed(Map<String, String> params) {
		Object[] objArr = new Object[]{params};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "205006c18d0f0d6475720e0fdee242a7", 4611686018427387904L)) {
			return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "205006c18d0f0d6475720e0fdee242a7")).booleanValue();
		}
		// Checks run in a fixed order: invalid or empty URL gives false, a downgraded URL gives
		// false, a white-list match gives true, ehwebview=1 gives true, and anything else gives
		// false. So a downgraded URL launched with ehwebview=1 is still refused.
		String targetUrl = params.get("url");
		if (params.containsKey("invalid_url") || TextUtils.isEmpty(targetUrl)) {
			return false;
		}
		// Global downgrade or a blacklist match disables EH for this URL
		if (HornConfig.getInstance().isDowngraded(targetUrl)) {
			return false;
		}
		// The white list is a JSON array of objects whose url field is the pattern. An entry with
		// an empty or missing url is skipped. The first pattern whose UrlUtils.matchUrl result
		// differs from matchNone allows the page.
		JsonArray whiteList = HornConfig.getInstance().getWhiteList();
		for (int i = 0; whiteList != null && i < whiteList.size(); i++) {
			String pattern = JsonUtils.getString((JsonElement) JsonUtils.toMap(whiteList.get(i)).get("url"), "");
			if (!TextUtils.isEmpty(pattern) && !TextUtils.isEmpty(params.get("url")) && UrlUtils.matchUrl(params.get("url"), pattern) != UrlUtils.matchNone) {
				EhDebugLogger.info("组件化白名单匹配生效");
				return true;
			}
		}
		// With no white-list match, ehwebview=1 still allows the page.
		if (params.containsKey("ehwebview")) {
			return true;
		}
		return false;
	}

	private static View removeFromParent(View view) {
		Object[] objArr = new Object[]{view};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c20846117708ebd5e743f304de041cb2", 4611686018427387904L)) {
			return (View) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c20846117708ebd5e743f304de041cb2");
		} else if (view == null) {
			return null;
		} else {
			ViewParent parent = view.getParent();
			if (parent == null || !(parent instanceof ViewGroup)) {
				return view;
			}
			((ViewGroup) parent).removeView(view);
			return view;
		}
	}

	/**
	 * Carries what buildTitleBarConfig reads from the native title bar into applyConfig. A new
	 * instance has barHeight 0 and hidden false.
	 */
	static final class TitleBarConfig {
		public static ChangeQuickRedirect changeQuickRedirect;
		int barHeight;
		boolean hidden;

		private TitleBarConfig() {
		}

		public final int getBarHeight() {
			return this.barHeight;
		}

		public final void setBarHeight(int barHeight) {
			this.barHeight = barHeight;
		}

		public final boolean isHidden() {
			return this.hidden;
		}

		public final void setHidden(boolean hidden) {
			this.hidden = true;
		}
	}

	private static TitleBarConfig buildTitleBarConfig(Activity activity, JsWebView mWebView) {
		Object[] objArr = new Object[]{activity, mWebView};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "28d135f7e0eda03ef606cc585672769c", 4611686018427387904L)) {
			return (TitleBarConfig) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "28d135f7e0eda03ef606cc585672769c");
		}
		TitleBarConfig config = new TitleBarConfig();
		// Only a BaseTitleBar is inspected; any other title bar leaves the defaults. Both GONE and
		// INVISIBLE count as hidden. The raw layout height goes to DisplayUtils.dpToPx as a float,
		// so 44 becomes dpToPx(activity, 44.0f), and a MATCH_PARENT or WRAP_CONTENT height arrives
		// as -1.0f or -2.0f.
		if (mWebView.getTitleBar() instanceof BaseTitleBar) {
			BaseTitleBar defaultTitleBar = (BaseTitleBar) mWebView.getTitleBar();
			if (defaultTitleBar.getVisibility() == View.GONE || defaultTitleBar.getVisibility() == View.INVISIBLE) {
				config.setHidden(true);
			}
			config.setBarHeight(DisplayUtils.dpToPx(activity, (float) defaultTitleBar.getLayoutParams().height));
		}
		return config;
	}
}
