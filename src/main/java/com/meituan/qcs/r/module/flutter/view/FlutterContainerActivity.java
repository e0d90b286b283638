/*
 * Hosts a single Flutter page in an Android activity. A caller packs a FlutterRouterConfig into an
 * intent, and creation unpacks it into the route, page parameters, page id and animation settings
 * before the Flutter base activity runs its own creation. After that the activity sets up
 * statistics reporting and a FlutterPresenter, colours the status bar and may open a loading
 * screen. Results from other activities are turned into maps and handed to Flutter, either over
 * FlutterPageChannel or through the presenter. If the config is missing, no reporter or presenter
 * is made and the page finishes on its first resume.
 */
package com.meituan.qcs.r.module.flutter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.savior.dynamicstring.DynamicStringManager;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.dev.api.IDevConfig;
import com.meituan.qcs.r.module.flutter.R;
import com.meituan.qcs.r.module.flutter.api.bean.FlutterRouterConfig;
import com.meituan.qcs.r.module.flutter.init.FlutterManager;
import com.meituan.qcs.r.module.flutter.init.IFlutterEnv;
import com.meituan.qcs.r.module.flutter.inter.IFlutterHook;
import com.meituan.qcs.r.module.flutter.jsonconvert.JsonConverter;
import com.meituan.qcs.r.module.flutter.statics.AbsFlutterLxReporter;
import com.meituan.qcs.r.module.flutter.statics.FlutterLXReporterFactory;
import com.meituan.qcs.r.module.flutter.utils.InputManagerUtils;
import com.meituan.qcs.r.module.searchpoi.model.PoiLocation;
import com.meituan.qcs.dispatch.plugins.FlutterPageChannel;
import com.meituan.qcs.r.plugins.bean.StaticsEvent;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterContainerActivity extends BoostFlutterActivity implements FlutterContract.IView {

    private static final String TAG = "flutter-FlutterContainerActivity";

    protected static final String KEY_FLUTTER_CONFIG = "flutter_config";

    private static final String ACTION_FLUTTER = "com.meituan.qcs.r.action.Flutter";

    protected FlutterRouterConfig config;

    private Map<String, Object> mParams;

    private FlutterContract.IPresenter mPresenter;

    /**
     * Stays empty when the intent carries no config, so the route-based checks and the container
     * URL then work with an empty route.
     */
    private String mRoute = "";

    private String mCid = "";

    private boolean mShowAnim;

    private IFlutterHook mFlutterHook;

    private IDevConfig mDevConfig;

    /**
     * Both stay -1 until onPreCreate reads them from the config; they are only used when mShowAnim
     * is true.
     */
    private int enterAnimId = -1;
    private int exitAnimId = -1;

    private AbsFlutterLxReporter mFlutterLxReporter;

    /**
     * Bound to the main looper, so delayed tasks such as the loading screen run on the UI thread
     * whatever thread posts them.
     */
    public Handler handler;

    public FlutterContainerActivity() {
        // Services are looked up once, at construction, and may be null; onPause and
        // showTipsIfNecessary check for null before using them.
        mFlutterHook = ServiceLocator.getDefaultService(IFlutterHook.class);
        mDevConfig = ServiceLocator.getDefaultService(IDevConfig.class);
        handler = new Handler(Looper.getMainLooper());
    }

    public static void show(@NonNull Context context, @NonNull FlutterRouterConfig config) {
        context.startActivity(getFlutterIntent(context, config));
    }

    public static Intent getFlutterIntent(
            @NonNull Context context, @NonNull FlutterRouterConfig config) {
        // An implicit intent by action, limited to this app's package so that only its own
        // matching activity can receive it.
        Intent intent = new Intent(ACTION_FLUTTER);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_FLUTTER_CONFIG, config);
        intent.putExtras(bundle);
        intent.setPackage(context.getPackageName());
        // Starting an activity from a non-activity context, such as an application or service,
        // requires a new task on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * 准备，在onCreate 之前执行
     */
    private void onPreCreate() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            GlobalSniffer.getInstance().report("qcs_r", "module_serialize", "type_bundle_null");
            Logger.trace(TAG, "bundle is null");
            return;
        }
        // A missing config leaves mFlutterLxReporter null, so init exits early and onResume
        // finishes the page.
        config = (FlutterRouterConfig) bundle.getSerializable(KEY_FLUTTER_CONFIG);
        if (config == null) {
            Logger.trace(TAG, "config is null");
            GlobalSniffer.getInstance().report("qcs_r", "module_serialize", "type_config_null");
            return;
        }

        mRoute = config.getPageRoute();
        mParams = config.getPageParams();
        // A null parameter map makes fixBoolSerializableValue throw, and the catch lets creation
        // go on with mParams still null.
        try {
            fixBoolSerializableValue(mParams);
        } catch (Exception e) {
            //ignore
        }
        mCid = config.getPageCid();
        mShowAnim = config.isHandleAnim();
        enterAnimId = config.getEnterAnimId();
        exitAnimId = config.getExitAnimId();
        mFlutterLxReporter = FlutterLXReporterFactory.createFlutterLxReporter(mCid);
        // Done here so the window's soft input mode is set before the base activity builds its
        // content.
        changeSoftInputMode();
    }

    /**
     * 部分路由在弹出输入法时使用 adjustResize
     */
    private void changeSoftInputMode() {
        if (InputManagerUtils.isSoftInputAdjustResizeRoute(mRoute)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the route and parameters read by getContainerUrl and
        // getContainerUrlParams are already set if the base class asks for them during creation.
        onPreCreate();
        super.onCreate(savedInstanceState);
        onPostCreate();
        Logger.error("FlutterContainerShow","onCreate:"+mRoute);
    }

    private void onPostCreate() {
        Statistics.disableAutoPV(AppUtil.generatePageInfoKey(this));
        Statistics.disableAutoPD(AppUtil.generatePageInfoKey(this));
        // Must come after onPreCreate, because init depends on the reporter that onPreCreate
        // creates from the page id.
        init();
        changeStatusBarColor();
        if (mShowAnim) {
            overridePendingTransition(enterAnimId, exitAnimId);
        }
        showLoadingIfNecessary();
    }

    private void showLoadingIfNecessary() {
        if (needShow()) {
            // The loading screen opens 400 ms after creation, and only for routes that the Flutter
            // environment lists as needing one.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingActivity.startLoadingActivity(FlutterContainerActivity.this);
                }
            }, 400);
        }
    }

    private boolean needShow() {
        return FlutterManager.getIFlutterEnv().loadingPageScheme().contains(mRoute);
    }

    @Override
    public void finish() {
        super.finish();
        if (mShowAnim) {
            overridePendingTransition(enterAnimId, exitAnimId);
        }
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                getWindow().setStatusBarColor(
                        getResources().getColor(R.color.colorPrimaryDark));
            }
        }
    }

    private void init() {
        if (mFlutterLxReporter == null) {
            return;
        }
        Carrier.logEvent("FlutterPageUV", mRoute, "");
        mFlutterLxReporter.attach(this, mCid);
        reportPageInitSuccess();
        mPresenter = new FlutterPresenter(this, mRoute);
        mPresenter.onAttachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The config check happens after the debug tip, so a page without config can still show
        // the toast briefly before it finishes.
        showTipsIfNecessary();
        if (config == null) {
            finish();
        }
    }

    private void showTipsIfNecessary() {
        IFlutterEnv flutterEnv = FlutterManager.getIFlutterEnv();
        if (flutterEnv != null
                && flutterEnv.isDebug()
                && mDevConfig != null
                && mDevConfig.isHornDebugEnabled()) {
            ToastUtils2.showActivityText(this, "这是一个Flutter页面");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A transition of 0, 0 turns off the exit animation, either on API 22 or whenever the hook
        // asks for no Flutter exit animation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
                || (mFlutterHook != null && mFlutterHook.banFlutterPageExitAnimation())) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are used: request code 2 carries a chosen POI, code 1 a history
        // order, and any other code is logged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    handlePoiSearchCode(data);
                    break;
                case 1:
                    handleHistoryCode(data);
                    break;
                default:
                    Logger.error(TAG, "onActivityResult,not handle code:" + requestCode);
                    break;
            }
        }
    }

    private void handlePoiSearchCode(Intent data) {
        if (data == null) {
            return;
        }
        final PoiLocation location = (PoiLocation) data.getParcelableExtra("extra_key_poi");
        if (location == null || location.coordinate == null) {
            return;
        }
        double locationLat = location.coordinate.latitude;//纬度
        double locationLng = location.coordinate.longitude;//经度
        // Builds the map that Flutter receives, for example {coordinate: {lat, lng}, id,
        // displayName, address, sourceStr}. Without coordinates, nothing is sent.
        Map param = new HashMap();
        param.put("lat", locationLat);
        param.put("lng", locationLng);
        Map resultMap = new HashMap();
        resultMap.put("coordinate", param);
        resultMap.put("id", location.poiId);
        resultMap.put("displayName", location.displayName);
        resultMap.put("address", location.address);
        resultMap.put("sourceStr", location.sourceText);

        // The channel reply is only logged; success, error and a missing handler leave the page
        // unchanged.
        FlutterPageChannel.getInstance().invokeMethod(
                "poiSearchUpdate", resultMap, new MethodChannel.Result() {
                    @Override
                    public void success(@Nullable Object params) {
                        Logger.trace(TAG, "poiSearchUpdate..success");
                    }

                    @Override
                    public void error(
                            String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails
                    ) {
                        Logger.trace(TAG, "poiSearchUpdate..error");
                    }

                    @Override
                    public void notImplemented() {
                        Logger.trace(TAG, "poiSearchUpdate..notImplemented");
                    }
                }
        );
    }

    private void handleHistoryCode(Intent data) {
        if (data != null) {
            OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("result_order_info");
            // The order is wrapped as a named notification with the order map as its object and
            // goes to Flutter through the presenter, if init created one.
            Map info = JsonConverter.beanToMap(orderInfo);
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("name", "QCSFlutterTripFinishNeedUpdateHistoryListSelectedNotification");
            resultMap.put("object", info);
            if (mPresenter != null) {
                mPresenter.notifyEvent(resultMap);
            }
        } else {
            Logger.error(TAG, "handle history code,data is null");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter and reporter are detached only if init created them, which needs a valid
        // config.
        if (mPresenter != null) {
            mPresenter.onDetachView(this);
        }
        if (mFlutterLxReporter != null) {
            mFlutterLxReporter.detach();
        }
        Logger.error("FlutterContainerShow","onDestroy:"+mRoute);
        // Called after the base class's own destroy step, to release the input method manager's
        // hold on this activity.
        InputManagerUtils.fixHwInputMethodManagerLeak(this);
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    public void printCallStack() {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // Joins every frame of the current thread's stack, one per line, into a single logged
            // event; any failure is only logged.
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            if (stackTraceElements != null) {
                for (StackTraceElement element : stackTraceElements) {
                    stringBuilder.append(element.toString());
                    stringBuilder.append("\n");
                }
            }
            Carrier.logEvent("FlutterPage", "flutterFinishTrace", stringBuilder.toString());
        } catch (Exception e) {
            Logger.error(TAG, "printCallStack:" + e.getMessage());
        }
    }

    @Override
    public void onStaticsEvent(@NonNull StaticsEvent event) {
        Logger.trace(TAG, "onStaticsEvent:" + event);
        // Statistics events are dropped when no reporter was created.
        if (mFlutterLxReporter != null) {
            mFlutterLxReporter.handleLxEvent(event);
        }
    }

    @Override
    public void setPresenter(Presenter presenter) {
        // The cast throws if the presenter does not implement FlutterContract.IPresenter.
        mPresenter = (FlutterContract.IPresenter) presenter;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context, so resources and strings the activity reads come through
        // DynamicStringManager.
        super.attachBaseContext(DynamicStringManager.wrapContext(base));
    }

    @Override
    public String getContainerUrl() {
        return "appscheme://pages.example/" + mRoute;
    }

    @Override
    public Map getContainerUrlParams() {
        // Returns the map read from the config itself, with any Boolean values already normalised,
        // or null if no config was read.
        return mParams;
    }

    /**
     * Left empty, so the base class's status bar setup is skipped and changeStatusBarColor alone
     * sets the colour.
     */
    @Override
    public void configureStatusBarForFullscreenFlutterExperience() {
    }

    private void reportPageInitSuccess() {
    }

    /**
     * Left empty, so the base class changes nothing in the window here.
     */
    @Override
    public void configureWindowForTransparency() {
    }

    /**
     * fix biz Bool Serializable Value
     */
    private void fixBoolSerializableValue(Map<String, Object> params) {
        for (Map.Entry<String, Object> tmp : params.entrySet()) {
            if (tmp.getValue() instanceof Boolean) {
                // Autoboxing the primitive back stores the shared Boolean.TRUE or Boolean.FALSE
                // instance, in place of any separate instance made by deserialisation.
                tmp.setValue(((Boolean) tmp.getValue()).booleanValue());
            }
        }
    }
}
