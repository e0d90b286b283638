package com.meituan.qcs.r.module.navigation.page;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.R;
import com.meituan.qcs.r.module.permissions.PermissionUtils;
import com.meituan.qcs.r.navigation.NaviAideFactory;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.NaviHost;
import com.meituan.qcs.r.navigation.NaviParams;
import com.meituan.qcs.r.navigation.NaviSettings;
import com.meituan.qcs.r.navigation.fragment.NaviMapFragment;
import com.meituan.qcs.rider.module.base.BaseActivity;

/**
 * The native navigation page: navigates from where the driver is to the point in its intent, with
 * the modes NavigationManager's config allows. It closes with the config's result code when the
 * driver arrives, with its cancel code when the driver leaves, and when a module asks navigation
 * to stop.
 */
public class NavigationActivity extends BaseActivity implements NaviHost, LifecycleOwner, NavigationStopListener {

    private static final String TAG = "NavigationActivity";
    private static final String EXTRA_LAT = "lat";
    private static final String EXTRA_LNG = "lng";
    private static final String EXTRA_ADDRESS = "address";
    private static final String EXTRA_WIFI_NAME = "wifiName";

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final NavigationStatistics statistics = new NavigationStatistics();
    private NaviMapFragment naviMapFragment;
    @Nullable
    private NaviController naviController;
    private long startTime;

    public static Intent getIntent(Context context, double lat, double lng, @Nullable String address, @Nullable String wifiName) {
        Intent intent = new Intent(context, NavigationActivity.class);
        intent.putExtra(EXTRA_LAT, lat);
        intent.putExtra(EXTRA_LNG, lng);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_WIFI_NAME, wifiName);
        return intent;
    }

    /** From a screen the page answers that screen (the config's request code); otherwise it opens in a new task. */
    public static void show(Context context, double lat, double lng, @Nullable String address, @Nullable String wifiName) {
        Intent intent = getIntent(context, lat, lng, address, wifiName);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, NavigationManager.getInstance().getConfig().getRequestCode());
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        setContentView(R.layout.navigation_page_activity);
        naviMapFragment = (NaviMapFragment) getSupportFragmentManager().findFragmentById(R.id.navi_page_map_container);
        if (naviMapFragment == null) {
            naviMapFragment = new NaviMapFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.navi_page_map_container, naviMapFragment).commitNow();
        }
        NavigationManager.getInstance().setStopListener(this);
        parseAndStartNavi();
    }

    /** Reads the destination, then asks for the location permission before navigating. */
    private void parseAndStartNavi() {
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra(EXTRA_LAT) || !intent.hasExtra(EXTRA_LNG)) {
            Logger.error(TAG, "no destination");
            finish();
            return;
        }
        new PermissionUtils(this).request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(NaviStartAction.create(this));
    }

    /** The permission answer: navigate when granted, else leave the page. */
    public void _lambda$parseAndStartNavi$0(Boolean granted) {
        if (granted == null || !granted) {
            Logger.error(TAG, "location permission refused");
            setResult(NavigationManager.getInstance().getConfig().getCancelCode());
            finish();
            return;
        }
        Intent intent = getIntent();
        startNavi(new LatLng(intent.getDoubleExtra(EXTRA_LAT, 0), intent.getDoubleExtra(EXTRA_LNG, 0)),
                intent.getStringExtra(EXTRA_ADDRESS));
    }

    private void startNavi(LatLng destination, @Nullable String address) {
        NavigationConfig config = NavigationManager.getInstance().getConfig();
        // the navigation takes no coordinate of 0 (it stands for unset)
        if (destination.latitude == 0 || destination.longitude == 0) {
            Logger.error(TAG, "no destination: " + destination.latitude + "," + destination.longitude);
            setResult(config.getCancelCode());
            finish();
            return;
        }
        NaviAideFactory factory = ServiceLocator.getDefaultService(NaviAideFactory.class);
        if (factory == null) {
            Logger.error(TAG, "no navigation factory");
            finish();
            return;
        }
        NaviSettings settings = new NaviSettings();
        settings.modeSettings.setAppType(config.getAppType());
        settings.modeSettings.setSupportedModes(config.getSupportedModes());
        settings.modeSettings.setDefaultMode(config.getDefaultMode());
        naviController = factory.createNavi(this, settings);
        if (naviController == null) {
            finish();
            return;
        }
        naviController.addStateListener(new NaviStateAdapter());
        startTime = System.currentTimeMillis();
        naviController.setNaviOptions(new NaviParams.NaviParamsBuilder()
                .setLocation(destination)
                .setPoiName(address)
                .setEnableFilter(false)
                .build());
    }

    /** Ends navigation at the driver's arrival: the page answers with the config's result code. */
    private final class NaviStateAdapter implements NaviController.NaviStateListener {
        @Override
        public void onStartNavigation() {
        }

        @Override
        public void onStopNavigation() {
        }

        @Override
        public void onSearchBegin() {
        }

        @Override
        public void onSearchSuccess(boolean voice, @NonNull com.meituan.qcs.r.navigation.bean.RouteState params) {
        }

        @Override
        public void onSearchFail(@NonNull com.meituan.qcs.android.navi.base.entry.NaviError error) {
        }

        @Override
        public void onResearchBegin(int type) {
        }

        @Override
        public void onResearchFail(int type, @NonNull com.meituan.qcs.android.navi.base.entry.NaviError error) {
        }

        @Override
        public void onResearchSuccess(int type, @NonNull com.meituan.qcs.r.navigation.bean.RouteState params) {
        }

        @Override
        public void onArriveDestination() {
            setResult(NavigationManager.getInstance().getConfig().getResultCode());
            finish();
        }
    }

    @Override
    public void triggerStopNavigation() {
        if (naviController != null) {
            naviController.release();
            naviController = null;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(NavigationManager.getInstance().getConfig().getCancelCode());
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (NavigationManager.getInstance().getStopListener() == this) {
            NavigationManager.getInstance().setStopListener(null);
        }
        triggerStopNavigation();
        if (startTime > 0) {
            statistics.reportNavigationDuration(startTime, System.currentTimeMillis());
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    public NaviView loadNaviView() {
        return naviMapFragment.getNaviView();
    }

    @NonNull
    @Override
    public View loadMapCanvasRect() {
        return findViewById(R.id.navi_page_canvas_rect);
    }

    @Nullable
    @Override
    public ImageView loadLaneContainer() {
        return (ImageView) findViewById(R.id.navi_page_lane);
    }

    @Nullable
    @Override
    public FrameLayout loadNaviInfoContainer() {
        return (FrameLayout) findViewById(R.id.navi_page_info_container);
    }

    @Nullable
    @Override
    public FrameLayout loadMapMenuContainer() {
        return (FrameLayout) findViewById(R.id.navi_page_menu_container);
    }

    @Nullable
    @Override
    public FrameLayout loadRetryContainer() {
        return (FrameLayout) findViewById(R.id.navi_page_retry_container);
    }

    @NonNull
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Nullable
    @Override
    public Activity getHoldActivity() {
        return this;
    }
}
