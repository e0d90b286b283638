/*
 * Embeds a web container as a Flutter platform view and drives it through a per-view
 * MethodChannel. The constructor creates the container from the tracked top activity, starts it,
 * and loads an optional initial URL. Dart calls arrive in onMethodCall and go to handlers that
 * navigate, query or move the container through the INIT, ONSHOW, ONHIDE and ONDESTROY states in
 * handleWebState. Title bar buttons reported back through addKnbButton and removeKnbButton are
 * forwarded to Dart, and Dart's clicks return through buttonDispatcher. dispose detaches the
 * channel, destroys the container and clears the buttons.
 */
package com.meituan.qcs.flutter.knbwebview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.dianping.titans.ui.TitleBarConfig;
import com.meituan.qcs.flutter.knbwebview.inter.TitleBarButtonCallback;
import com.meituan.qcs.flutter.knbwebview.titlebar.TitansEventBridge;
import com.meituan.qcs.flutter.knbwebview.titlebar.TitleBarButton;
import com.meituan.qcs.flutter.knbwebview.titlebar.dispatch.KnbDispatcher;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.JsWebView;
import com.sankuai.meituan.android.knb.KnbViewFactory;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class KnbFlutterWebView implements
        TitleBarButtonCallback,
        MethodChannel.MethodCallHandler,
        PlatformView {

    private static final String TAG = "FlutterWebView";
    /**
     * Holds the buttons registered by addKnbButton so that a Dart "onTitleBarButtonClick" can be
     * routed by buttonType, and is cleared in dispose.
     */
    private KnbDispatcher buttonDispatcher;
    /**
     * The web container created once in the constructor; its getWebView result is both the view
     * handed to Flutter and the target of forward, reload, URL and title calls.
     */
    private JsWebView knbManager;
    /**
     * One channel per platform view, named from the view id, so id 3 listens on
     * "knb.flutter.embed/webview_3" and views never share calls.
     */
    private MethodChannel channel;
    /**
     * Current lifecycle state, starting at INIT; only handleWebState changes it, and once it is
     * ONDESTROY it never changes again.
     */
    private WebState webState;
    /**
     * Shared by every PatchProxy guard in this class, including those inside the anonymous
     * Runnables.
     */
    public static ChangeQuickRedirect patchRedirect;

    @TargetApi(17)
    public KnbFlutterWebView(
            Context context,
            BinaryMessenger messenger,
            int id,
            Map<String, Object> params) {
        // When PatchProxy.isSupport reports a match for this method, the call is handed to
        // PatchProxy.accessDispatch and the rest of the body is skipped; every method here opens
        // with the same guard.
        if (PatchProxy.isSupport(new Object[]{context, messenger, id, params}, this, patchRedirect, false, "0d338143da1e8f4359a847b99aea80d4", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context, messenger, id, params}, this, patchRedirect, false, "0d338143da1e8f4359a847b99aea80d4");
            return;
        }
        // The container must exist before initKnbWeb, which calls onCreate, onCreateView and the
        // start callbacks on it.
        knbManager = KnbViewFactory.create(0);
        buttonDispatcher = new KnbDispatcher();
        webState = WebState.INIT;
        Logger.trace(TAG, "FlutterWebView constroutor");
        // initKnbWeb runs between recordDisplayState and restoreDisplayState on the same
        // DisplayManager, so whatever the helper records before the web view is built is put back
        // afterwards.
        DisplayHelper displayHelper = new DisplayHelper();
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        displayHelper.recordDisplayState(displayManager);
        // The container is built against the top tracked activity rather than the passed Context,
        // and initKnbWeb marks its parameter @NonNull, so construction expects such an activity to
        // exist.
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        initKnbWeb(activity);
        displayHelper.restoreDisplayState(displayManager);

        channel = new MethodChannel(messenger, "knb.flutter.embed/webview_" + id);
        // The handler is set before the initial load, so Dart calls made as soon as the view
        // exists reach onMethodCall.
        channel.setMethodCallHandler(this);
        // initialUrl is optional; without it nothing loads until Dart sends "loadUrl".
        if (params.containsKey("initialUrl")) {
            String url = (String) params.get("initialUrl");
            Logger.trace(TAG, "FlutterWebView initUrl:" + url);
            knbManager.loadUrl(url);
        }
    }

    private void initKnbWeb(@NonNull Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "de04559cc30ef1d85accddaf70f55270", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "de04559cc30ef1d85accddaf70f55270");
            return;
        }
        Logger.trace(TAG, "initKnbWeb");
        // The order is onCreate, then the title bar config, then onCreateView, so the config is
        // already on the container when its view is created with a null parent.
        knbManager.onCreate(activity, null);
        //titans
        initTitansManager(activity);
        knbManager.onCreateView(LayoutInflater.from(activity), null);
        // The web view is passed to ViewHelper.removeSelf before getView hands it to the Flutter
        // host.
        ViewHelper.removeSelf(knbManager.getWebView());
        // Moves the state to ONSHOW, which calls onStart and onResume when leaving INIT.
        handleWebState(WebState.ONSHOW);
    }

    private void initTitansManager(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "e93a47c2ee7993f0fa650a60e9443a72", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "e93a47c2ee7993f0fa650a60e9443a72");
            return;
        }
        Logger.trace(TAG, "initTitansManager");
        TitleBarConfig titleBarConfig = new TitleBarConfig();
        titleBarConfig.titleBarMode = 0;
        // The bridge gets the activity and this instance, which implements TitleBarButtonCallback
        // and so provides addKnbButton and removeKnbButton.
        titleBarConfig.eventBridge = new TitansEventBridge(activity, this);
        knbManager.setTitleBarConfig(titleBarConfig);
    }

    private void handleWebState(WebState newState) {
        if (PatchProxy.isSupport(new Object[]{newState}, this, patchRedirect, false, "6607ea66c66543d1fdb2b77980b11ceb", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{newState}, this, patchRedirect, false, "6607ea66c66543d1fdb2b77980b11ceb");
            return;
        }
        Logger.trace(TAG, "handlerWebState currentState:" + webState + ",newState:" + newState);
        // After ONDESTROY every request is dropped, so an "onShow" arriving after dispose makes no
        // lifecycle call and the state stays ONDESTROY.
        if (webState == WebState.ONDESTROY) {
            return;
        }
        // The switch is keyed on the current state and the new state is written below even when no
        // lifecycle call was made; from INIT a request for ONSHOW starts and resumes the web view,
        // which is how initKnbWeb moves to ONSHOW.
        switch (webState) {
            // From INIT only ONSHOW triggers callbacks; a request for ONHIDE or ONDESTROY from
            // INIT just records the new state, and a later move from ONHIDE to ONSHOW then starts
            // the container.
            case INIT: {
                if (newState == WebState.ONSHOW) {
                    knbManager.onStart();
                    knbManager.onResume();
                }
                break;
            }
            // Asking for ONSHOW while already ONSHOW makes no call and leaves the state as it is,
            // so repeated "onShow" calls do not resume twice.
            case ONSHOW: {
                if (newState == WebState.ONHIDE) {
                    knbManager.onPause();
                    knbManager.onStop();
                } else if (newState == WebState.ONDESTROY) {
                    knbManager.onPause();
                    knbManager.onStop();
                    knbManager.onDestroy();
                }
                break;
            }
            // onPause and onStop already ran when ONHIDE was entered, so ONHIDE to ONDESTROY only
            // calls onDestroy, whereas ONSHOW to ONDESTROY runs all three.
            case ONHIDE: {
                if (newState == WebState.ONSHOW) {
                    knbManager.onStart();
                    knbManager.onResume();
                } else if (newState == WebState.ONDESTROY) {
                    knbManager.onDestroy();
                }
                break;
            }
            case ONDESTROY: {
                break;
            }
            // Any state not listed above returns here without writing webState.
            default:
                return;
        }
        webState = newState;
    }

    @Override
    public View getView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "651d8061f22f54a1638d475c70568ecf", 4611686018427387904L)){
            return (View)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "651d8061f22f54a1638d475c70568ecf");
        }
        // Returns the same web view on every call, the one prepared in initKnbWeb.
        return knbManager.getWebView();
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{methodCall, result}, this, patchRedirect, false, "1092faba53e62cc06e0f86e2f7006076", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{methodCall, result}, this, patchRedirect, false, "1092faba53e62cc06e0f86e2f7006076");
            return;
        }
        // A null call is ignored without any reply on result.
        if (methodCall == null) {
            return;
        }
        Logger.trace(TAG, "onMethodCall method:" + methodCall.method);
        // Any method name not listed here is answered with notImplemented.
        switch (methodCall.method) {
            case "loadUrl":
                handleLoadUrl(methodCall, result);
                break;
            case "canGoBack":
                handleCanGoBack(result);
                break;
            case "canGoForward":
                handleCanGoForward(result);
                break;
            case "goBack":
                handleGoBack(result);
                break;
            case "goForward":
                handleGoForward(result);
                break;
            case "reload":
                handleReload(result);
                break;
            case "currentUrl":
                handleCurrentUrl(result);
                break;
            case "getTitle":
                handleGetTitle(result);
                break;
            case "onShow":
                handleOnShow(result);
                break;
            case "onHide":
                handleOnHide(result);
                break;
            case "onTitleBarButtonClick":
                handleButtonClick(methodCall, result);
                break;
            case "onWebRequestPermissionsResult":
                handleWebRequestPermissionsResult(methodCall, result);
                break;
            default:
                result.notImplemented();
        }
    }

    /**
     * Hands a permission result from Dart to the container, converting the boxed list to an int
     * array.
     */
    private void handleWebRequestPermissionsResult(final MethodCall call, MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{call, result}, this, patchRedirect, false, "6aa2ef6af9a01e4e14c0a46d0f3c11fb", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{call, result}, this, patchRedirect, false, "6aa2ef6af9a01e4e14c0a46d0f3c11fb");
            return;
        }
        if (call != null) {
            // requestCode is read into an int, so the argument is unboxed.
            int requestCode = call.argument("requestCode");
            List<String> permissions = call.argument("permissions");
            List<Integer> grantResults = call.argument("grantResults");
            Logger.trace(TAG, "onWebRequestPermissionResult");
            // If either list is missing nothing is forwarded, but Dart still receives true below.
            if (permissions != null && grantResults != null) {
                Logger.trace(TAG, "onWebRequestPermissionResult go");
                // The array length follows grantResults, not permissions; with grantResults [0,
                // null, -1] the loop leaves the null slot at its default, giving {0, 0, -1}.
                int[] array = new int[grantResults.size()];
                for (int i = 0; i < array.length; i++) {
                    Integer grantResult = grantResults.get(i);
                    if (grantResult != null) {
                        array[i] = grantResult;
                    }
                }
                knbManager.onRequestPermissionsResult(requestCode, permissions.toArray(new String[0]), array);
            }
        }
        // The reply is true whether or not anything was forwarded.
        result.success(true);
    }

    private void handleButtonClick(final MethodCall call, MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{call, result}, this, patchRedirect, false, "843cf955b28529c431108989ed6d469d", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{call, result}, this, patchRedirect, false, "843cf955b28529c431108989ed6d469d");
            return;
        }
        if (call != null) {
            // arguments is cast to a Map and buttonType is read from it; the reply is true
            // whatever the dispatcher does with that value.
            String buttonType = (String) ((Map) call.arguments).get("buttonType");
            buttonDispatcher.dispatchButtonClick(buttonType);
        }
        result.success(true);
    }

    private void handleOnHide(MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "09e1a6ce471f962cb80f910fc285bb57", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "09e1a6ce471f962cb80f910fc285bb57");
            return;
        }
        // The reply is true even when handleWebState drops the request, for example after dispose.
        handleWebState(WebState.ONHIDE);
        result.success(true);
    }

    private void handleOnShow(MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "dba0fa1e9c79a7bb3ce1a52e77664628", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "dba0fa1e9c79a7bb3ce1a52e77664628");
            return;
        }
        handleWebState(WebState.ONSHOW);
        result.success(true);
    }

    private void handleLoadUrl(final MethodCall call, MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{call, result}, this, patchRedirect, false, "bdbdb31d1a3b3ffb2fb36bf332ad4274", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{call, result}, this, patchRedirect, false, "bdbdb31d1a3b3ffb2fb36bf332ad4274");
            return;
        }
        // The "url" entry of the arguments map is passed straight to the container, and the reply
        // is null once loadUrl returns.
        String url = (String) ((Map) call.arguments).get("url");
        knbManager.loadUrl(url);
        result.success(null);
    }

    private void handleCanGoBack(MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "50ef75b50c763bf8013155a5e2bf71b9", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "50ef75b50c763bf8013155a5e2bf71b9");
            return;
        }
        // Back checks go through the container while forward checks use the raw web view, so back
        // navigation follows whatever history handling the container adds.
        result.success(knbManager.canGoBack());
    }

    private void handleCanGoForward(MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "0221bf2079962c44907bce770208e775", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "0221bf2079962c44907bce770208e775");
            return;
        }
        // Forward checks go to the raw web view, matching handleGoForward below.
        result.success(knbManager.getWebView().canGoForward());
    }

    private void handleGoBack(MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "d343fbdeb213f6c82bb98a3a19630386", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "d343fbdeb213f6c82bb98a3a19630386");
            return;
        }
        // The reply is null whether or not navigation happened, so Dart has to call "canGoBack" to
        // learn the outcome.
        if (knbManager.canGoBack()) {
            knbManager.goBack();
        }
        result.success(null);
    }

    private void handleGoForward(MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "4cc5c876e6b1f07db9e2a14533977fd3", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "4cc5c876e6b1f07db9e2a14533977fd3");
            return;
        }
        // Same pattern as handleGoBack but on the raw web view: only step when it reports forward
        // history, reply null either way.
        if (knbManager.getWebView().canGoForward()) {
            knbManager.getWebView().goForward();
        }
        result.success(null);
    }

    private void handleReload(MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "c0da50d6d84e927bb395ebfcbb8616b0", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "c0da50d6d84e927bb395ebfcbb8616b0");
            return;
        }
        // Reloads the raw web view directly without a history check and replies null.
        knbManager.getWebView().reload();
        result.success(null);
    }

    private void handleCurrentUrl(MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "d44182fd10ca3df0839082553c9c15db", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "d44182fd10ca3df0839082553c9c15db");
            return;
        }
        // The URL comes from the web view itself, not from the last "loadUrl" argument, so it
        // reflects any later navigation.
        result.success(knbManager.getWebView().getUrl());
    }

    private void handleGetTitle(MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "3ef1d4e3b666b35a962a282f8a9a4778", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "3ef1d4e3b666b35a962a282f8a9a4778");
            return;
        }
        // The title is read from the web view at call time and sent back as the reply value.
        result.success(knbManager.getWebView().getTitle());
    }

    /**
     * Input connection locking needs no handling here, so this and the unlock callback are empty.
     */
    @Override
    public void onInputConnectionLocked() {

    }

    @Override
    public void onInputConnectionUnlocked() {

    }

    @Override
    public void dispose() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7f6289a25ca33161f6b4923b20842634", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7f6289a25ca33161f6b4923b20842634");
            return;
        }
        // The handler is removed first so no Dart call can reach a handler once the container has
        // been destroyed on the next line.
        channel.setMethodCallHandler(null);
        handleWebState(WebState.ONDESTROY);
        // Clearing the dispatcher last means no stored button outlives the view.
        buttonDispatcher.clear();
    }

    @Override
    public void addKnbButton(@NonNull final TitleBarButton button) {
        if (PatchProxy.isSupport(new Object[]{button}, this, patchRedirect, false, "3f0069862da29350168c25e13bd69acb", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{button}, this, patchRedirect, false, "3f0069862da29350168c25e13bd69acb");
            return;
        }
        // The channel call and the dispatcher update run together inside one Runnable passed to
        // MainThreadRunner.post, not inline in this method.
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // Inside the Runnable, this is the Runnable, while patchRedirect is still the
                // enclosing class's static field.
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bca408491f822efd4d96f34cb775edd9", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bca408491f822efd4d96f34cb775edd9");
                    return;
                }
                // Each value is copied from the button's fields; HashMap accepts null values, so
                // an unset text or icon is sent to Dart as null.
                Map<String, String> buttonParam = new HashMap<>();
                buttonParam.put("buttonType", button.buttonType);
                buttonParam.put("text", button.text);
                buttonParam.put("onLineIcon", button.onLineIcon);
                // Dart is told about the button before the dispatcher registers it.
                channel.invokeMethod("onTitleBarButtonCreate", buttonParam);
                buttonDispatcher.addKnbButton(button);
            }
        });
    }

    @Override
    public void removeKnbButton(@NonNull final TitleBarButton button) {
        if (PatchProxy.isSupport(new Object[]{button}, this, patchRedirect, false, "33022713ea48e51dd9464e3bcc6eed23", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{button}, this, patchRedirect, false, "33022713ea48e51dd9464e3bcc6eed23");
            return;
        }
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b225a75fe86f11a044a0aaefd5a4f79c", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b225a75fe86f11a044a0aaefd5a4f79c");
                    return;
                }
                // Only buttonType is sent on removal, so Dart has to identify the button to drop
                // by its type alone.
                Map<String, String> buttonParam = new HashMap<>();
                buttonParam.put("buttonType", button.buttonType);
                channel.invokeMethod("onTitleBarButtonRemoved", buttonParam);
                // Dart is notified first, then the dispatcher forgets the button, mirroring the
                // order in addKnbButton.
                buttonDispatcher.removeKnbButton(button);
            }
        });
    }

}
