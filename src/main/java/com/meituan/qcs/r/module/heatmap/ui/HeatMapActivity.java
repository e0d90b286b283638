/*
 * Shows a map screen that draws a heat overlay of weighted points, marks the driver, and lets the
 * user choose a map center for which a presenter loads place details shown in a card fragment.
 * onCreate builds the presenter over a repository and then wires the views and the map. When the
 * map loads, the camera jumps to the presenter's position. Each camera move drives the
 * center-point view through START and FINISH and records the new target in mCurrentPoiLatlng, and
 * the view's loading-animation callback hands that target to the presenter. The presenter answers
 * through the HeatMapView methods to redraw the overlay, move the driver marker and update the
 * card, while refresh, retry and navigation read the same stored target; each lifecycle stage is
 * forwarded to the MapView.
 */
package com.meituan.qcs.r.module.heatmap.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.MapView;
import com.meituan.qcs.android.map.factory.CameraUpdateFactory2;
import com.meituan.qcs.android.map.interfaces.HeatOverlay2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.CameraModel;
import com.meituan.qcs.android.map.model.HeatMapOptions;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.TextPair;
import com.meituan.qcs.android.map.model.WeightedLatLng2;
import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.GeoUtils;
import com.meituan.qcs.r.map.style.dynamic.MapStyleType;
import com.meituan.qcs.render.map.style.utils.MapStyleManager;
import com.meituan.qcs.r.module.heatmap.HeatMapConfig;
import com.meituan.qcs.r.module.heatmap.R;
import com.meituan.qcs.r.module.heatmap.model.PoiInfo;
import com.meituan.qcs.r.module.heatmap.ui.poi.PoiMergedView;
import com.meituan.qcs.r.module.heatmap.util.HeatmapLogger;
import com.meituan.qcs.r.module.heatmap.util.HeatmapReporter;
import com.meituan.qcs.r.module.map.painter.DriverLocationPainter;
import com.meituan.qcs.r.module.navigation.page.api.INavigationRouter;
import com.meituan.qcs.r.module.searchpoi.api.SearchPoiRouter;
import com.meituan.qcs.r.module.searchpoi.model.PoiLocation;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Acts as the view of the heat map contract, listens to its own map for load and camera events,
 * handles clicks by view id, and receives the center-point view's animation start.
 */
public class HeatMapActivity extends BaseActivity implements View.OnClickListener,
        QcsMap.CameraChangeListener, QcsMap.MapLoadedListener,
        HeatMapContract.HeatMapView,
        PoiMergedView.LoadingAnimationListener {

    /**
     * Given to the PatchProxy checks at the top of most methods; when a check passes, the call
     * goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds a plain explicit intent; onCreate reads no extras from the intent that starts it.
     */
    public static Intent getIntent(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "e3a3cc6bc4c25cc20da3f5a3349f4b6a", 4611686018427387904L)) {
            return (Intent)PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "e3a3cc6bc4c25cc20da3f5a3349f4b6a");
        }
        return new Intent(context, HeatMapActivity.class);
    }

    /**
     * Launches the screen with getIntent unless a patch handles the call.
     */
    public static void show(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "3bc14a5d935445530d7ce686e6123c57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "3bc14a5d935445530d7ce686e6123c57");
        } else {
            context.startActivity(getIntent(context));
        }
    }

    private static final String TAG = "HeatMapActivity";
    /**
     * Zoom bounds: HIGHEST_MAP_LEVEL is set as the minimum zoom and LOWEST_MAP_LEVEL as the
     * maximum, so the camera stays between levels 10 and 18, and DEFAULT_MAP_LEVEL 14 is used for
     * the first jump in onMapLoaded.
     */
    private static final int HIGHEST_MAP_LEVEL = 10;
    private static final int DEFAULT_MAP_LEVEL = 14;
    private static final int LOWEST_MAP_LEVEL = 18;
    /**
     * Matched in onActivityResult to pick up the place chosen on the search screen.
     */
    private static final int CODE_REQ_SEARCH_LOCATION = 1;
    /**
     * Passed as the gradient start points together with COLOR_ARR, so the three starts line up
     * with the three colors.
     */
    private static final float[] WEIGHT_ARR = {0.1F, 0.3F, 0.6F};
    /**
     * Each ARGB color has alpha B3, about 70% opaque, so the base map stays visible under the
     * overlay; the colors are parsed once, when the class loads.
     */
    private static final int[] COLOR_ARR = {
            Color.parseColor("#B3F1E229"), Color.parseColor("#B3FF8F00"), Color.parseColor("#B3DA0000")
    };
    private static final int RADIUS = 30;

    /**
     * Taken from the MapView in initMap; later callbacks null-check it before they use it.
     */
    @Nullable private QcsMap mMap;
    private MapView mMapView;
    private ImageButton mTrafficBtn;
    /**
     * Found by id in the layout in initElement; while it is null, the card methods do nothing.
     */
    @Nullable private PoiCardFragment mPoiCardFragment;
    @Nullable private HeatMapContract.HeatMapPresenter mPresenter;
    /**
     * Created on the first valid driver location in refreshDriverPosition, and that creation also
     * centers the camera once.
     */
    @Nullable private DriverLocationPainter mDriverPainter;

    /**
     * Both routers are looked up through ServiceLocator on first use and cached; a failed lookup
     * is tried again on the next click.
     */
    @Nullable private SearchPoiRouter mSearchPoiRouter;
    @Nullable private INavigationRouter mNavigationRouter;

    /**
     * At most one overlay is kept: updateHeatMap removes the previous one before it adds the
     * replacement.
     */
    @Nullable private HeatOverlay2 mHeatOverlay;
    /**
     * Target of the last finished camera move, null until the first move finishes; refresh, retry
     * and the animation callback pass it to the presenter as it is, and navigation returns early
     * while it is null.
     */
    @Nullable private LatLng mCurrentPoiLatlng;
    /**
     * Loaded through ServiceLocator when first needed; while it is null, max points fall back to 2
     * and the voice prompt in updateHeatMap is skipped.
     */
    @Nullable private HeatMapConfig mConfig;

    /**
     * Center-point view whose state and animation callbacks link camera movement to presenter
     * loading.
     */
    private PoiMergedView mPoiView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5484890a2249f1c817ef42e7d5e4086c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5484890a2249f1c817ef42e7d5e4086c");
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initElement and initMap look up views by id.
        setContentView(R.layout.heatmap_activity);
        // Paired with the detach in onDestroy.
        HeatmapReporter.getInstance().attach(HeatMapActivity.this);
        // The presenter is created before initMap registers the map-loaded listener, so
        // onMapLoaded finds it set.
        setPresenter(new HeatMapPresenter(new HeatMapRepositoryImpl(), this));
        initElement();
        initMap(savedInstanceState);
    }

    @Override
    public void setPresenter(@Nullable Presenter presenter) {
        // Casts to HeatMapPresenter, so any other Presenter type throws ClassCastException, and a
        // null argument stores null.
        mPresenter = ((HeatMapPresenter)presenter);
    }

    private void initElement() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "88f9bb6ebf3ac54e399426a25b7562dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "88f9bb6ebf3ac54e399426a25b7562dc");
            return;
        }
        // Only the retry text gets a null check; the other lookups here are used as found.
        mTrafficBtn = (ImageButton) findViewById(R.id.imgBtn_traffic);
        mPoiView = (PoiMergedView) findViewById(R.id.poi_view);
        // Registers this activity so onLoadingAnimationStart runs when the point view starts
        // loading.
        mPoiView.setPointAnimListener(this);
        mPoiCardFragment = (PoiCardFragment)getSupportFragmentManager().findFragmentById(R.id.frg_poi_container);
        TextView tv_retry = (TextView) findViewById(R.id.tv_retry);
        if (tv_retry != null) {
            tv_retry.setOnClickListener(this);
        }
    }

    @Override
    public void onLoadingAnimationStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac97d1a5624b72325bd5532ec73f85d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac97d1a5624b72325bd5532ec73f85d2");
            return;
        }
        // mCurrentPoiLatlng may still be null here and is passed on unchanged.
        if (mPresenter != null) {
            // The loading starts once a camera move has finished and set mCurrentPoiLatlng.
            mPresenter.setPoiPosition(mCurrentPoiLatlng);
        }
    }

    private void initMap(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ef26ff946d82eb3a648ddba1395eb3ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ef26ff946d82eb3a648ddba1395eb3ca");
            return;
        }
        FrameLayout fl_mapContainer = (FrameLayout) findViewById(R.id.fl_map_container);
        // ServiceLocator is asked only while no config is held.
        if (mConfig == null) {
            mConfig = ServiceLocator.getDefaultService(HeatMapConfig.class);
        }
        // The second MapView argument is the configured max points, or 2 without a config; the
        // search screen gets the same fallback.
        mMapView = new MapView(this, mConfig != null ? mConfig.getMaxPoints() : 2);
        fl_mapContainer.addView(mMapView);
        // The MapView gets onCreate with the saved bundle before getMap, and the later lifecycle
        // methods forward each stage to it.
        mMapView.onCreate(savedInstanceState);
        mMap = mMapView.getMap();
        mMap.getUiSettings().setZoomControlsEnabled(false);

        mMap.setMaxZoomLevel(LOWEST_MAP_LEVEL);
        mMap.setMinZoomLevel(HIGHEST_MAP_LEVEL);
        // From here on, camera events drive the point view and the stored target.
        mMap.setOnCameraChangeListener(this);

        String style = MapStyleManager.getInstance().getStyle(MapStyleType.mapStyleDay);
        String trafficStyle = MapStyleManager.getInstance().getStyle(MapStyleType.mapTrafficStyleDay);
        // Custom day styles apply only when a base style string exists; the traffic style is
        // passed along even when it is empty.
        if (!TextUtils.isEmpty(style)) {
            mMap.setMapViewStyle(true, new TextPair(style, trafficStyle));
        }

        // Registered after the zoom limits, listener and style are set.
        mMap.setOnMapLoadedListener(this);
    }

    @Override
    public void onMapLoaded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e07538f6ab7d9d63e83a38a3673223bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e07538f6ab7d9d63e83a38a3673223bf");
            return;
        }
        // Once the map has loaded, jumps without animation to the presenter's position at level
        // 14; nothing happens if the presenter or the map is missing.
        if (mPresenter != null && mMap != null) {
                mMap.moveCamera(CameraUpdateFactory2.newLatLngZoom(mPresenter.getPosition(), DEFAULT_MAP_LEVEL));
        }
    }

    @Override
    public void onCameraChange(CameraModel cameraPosition) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition}, this, changeQuickRedirect, false, "6d73d4af2e0bb8359d782c5cd2a8bf61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cameraPosition}, this, changeQuickRedirect, false, "6d73d4af2e0bb8359d782c5cd2a8bf61");
            return;
        }
        // Each camera movement restarts the center point animation. When the move has finished,
        // onLoadingAnimationStart passes the new center to the presenter.
        mPoiView.updateState(PoiMergedView.State.START);
    }

    @Override
    public void onCameraChangeFinish(CameraModel cameraPosition) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition}, this, changeQuickRedirect, false, "c759088da532c91ec97733917de6f181", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cameraPosition}, this, changeQuickRedirect, false, "c759088da532c91ec97733917de6f181");
            return;
        }
        // A null camera leaves both the point view state and the stored target unchanged.
        if (cameraPosition == null) {
            return;
        }
        mPoiView.updateState(PoiMergedView.State.FINISH);
        mCurrentPoiLatlng = cameraPosition.target;
    }

    @Override
    public void updateHeatMap(@NonNull List<WeightedLatLng2> heatPoints) {
        if (PatchProxy.isSupport(new Object[]{heatPoints}, this, changeQuickRedirect, false, "4e292da9e8b09a682c6c66283a34f192", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{heatPoints}, this, changeQuickRedirect, false, "4e292da9e8b09a682c6c66283a34f192");
            return;
        }
        // Without a map nothing is drawn and no voice prompt plays.
        if (mMap == null) {
            return;
        }

        // Removing the old overlay first keeps a single overlay on the map before the field is
        // overwritten.
        if (mHeatOverlay != null) {
            mHeatOverlay.remove();
        }

        // 创建热力图选项对象
        HeatMapOptions heatMapOptions = new HeatMapOptions()
                // 设置热力图数据集
                .setWeightedData(heatPoints)
                // 设置渐变颜色值
                .setGradientColors(COLOR_ARR)
                // 设置渐变颜色起始值
                .setGradientStartPoints(WEIGHT_ARR)
                // 设置热力图绘制半径
                .setRadius(RADIUS)
                .setColorMapper(new HeatColorMapper());
        // addHeatOverlay may return null, which is logged as a draw failure; a non-null overlay
        // logs success.
        mHeatOverlay = mMap.addHeatOverlay(heatMapOptions);
        if (mHeatOverlay == null) {
            HeatmapLogger.getInstance().logError("error_draw_failed");
        } else {
            HeatmapLogger.getInstance().logSuccess();
        }

        // The refresh prompt plays after either outcome, even when drawing failed, as long as a
        // config is found.
        String speakText = getString(R.string.heatmap_voice_refresh_success);
        if (mConfig == null) {
            mConfig = ServiceLocator.getDefaultService(HeatMapConfig.class);
        }
        if (mConfig == null) {
            Logger.error(TAG, "Voice Remind Failed: mConfig == null");
            return;
        }

        // The config's refresh interval is passed as the session type.
        SoundSession.Builder builder = new SoundSession.Builder()
                .setType(mConfig.getRefreshInterval())
                .addText(2, speakText);
        QcsSoundsPlayerHandler.getInstance().play(builder.build());
    }

    @Override
    public void refreshDriverPosition(@NonNull QcsLocation driverLocation) {
        if (PatchProxy.isSupport(new Object[]{driverLocation}, this, changeQuickRedirect, false, "0867985c0f5a6e447de5c24925995485", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{driverLocation}, this, changeQuickRedirect, false, "0867985c0f5a6e447de5c24925995485");
            return;
        }
        // Locations that fail isPositiveLatLng are ignored, as is every location while there is no
        // map.
        if (driverLocation.isPositiveLatLng() && mMap != null) {
           // On the first valid location the painter is created and drawn, seeded from
           // LocationStore rather than from the argument, and the camera moves to the argument;
           // later calls only update the painter and leave the camera where it is.
           if (mDriverPainter == null) {
               mDriverPainter = new DriverLocationPainter(this, mMap, null);
               mDriverPainter.draw();
               mDriverPainter.setData(LocationStore.getInstance().getLocation());
               mMap.animateCamera(CameraUpdateFactory2.newLatLng(new LatLng(driverLocation.getLatitude(), driverLocation.getLongitude())));
           } else {
               mDriverPainter.setData(driverLocation);
           }
        }
    }

    private void startNavigation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "56777b30387b9229f801d9aaf8dfd178", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "56777b30387b9229f801d9aaf8dfd178");
            return;
        }
        // Needs both a finished camera target and a presenter.
        if (mCurrentPoiLatlng == null || mPresenter == null) {
            return;
        }

        // Distance in kilometers from the presenter's position to the map center; under 0.1 km a
        // toast is shown instead. For example, a center 80 m away gives 0.08 and stops here, while
        // 150 m gives 0.15 and goes on to navigation.
        double distance = GeoUtils.distanceKm(mPresenter.getPosition().latitude,
                mPresenter.getPosition().longitude,
                mCurrentPoiLatlng.latitude,
                mCurrentPoiLatlng.longitude);
        if (distance < 0.1) {
            ToastUtils2.showActivityText(this, getString(R.string.heatmap_toast_nearest_poi));
            return;
        }

        if (mNavigationRouter == null) {
            mNavigationRouter = ServiceLocator.getDefaultService(INavigationRouter.class);
        }
        // When no router can be found, nothing happens.
        if (mNavigationRouter != null) {
            mNavigationRouter.startNavigation(this, mCurrentPoiLatlng.latitude, mCurrentPoiLatlng.longitude, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "1b9bf1b592cea8905d0977920b6cbf1c", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "1b9bf1b592cea8905d0977920b6cbf1c");
            return;
        }
        // Dispatches on the clicked view's id; ids without a branch are ignored.
        final int viewId = v.getId();
        if (viewId == R.id.imgBtn_back) {
            onBackPressed();
        } else if (viewId == R.id.imgBtn_search) {
            if (mSearchPoiRouter == null) {
                mSearchPoiRouter = ServiceLocator.getDefaultService(SearchPoiRouter.class);
            }
            if (mSearchPoiRouter != null) {
                // Opens the search screen for a result under CODE_REQ_SEARCH_LOCATION; the chosen
                // place comes back through onActivityResult.
                mSearchPoiRouter.startSearchPoiForResult(this,
                        CODE_REQ_SEARCH_LOCATION,
                        2,
                        mConfig!= null ? mConfig.getMaxPoints() : 2);
            } else {
                Logger.error(TAG, "mSearchPoiRouter == null");
            }
        } else if (viewId == R.id.imgBtn_traffic) {
            // The button's selected state is read as the current traffic setting and is flipped
            // together with the map's traffic layer; without a map, neither changes.
            HeatmapReporter.getInstance().onPageStart();
            boolean isTrafficEnabled = mTrafficBtn.isSelected();
            if (mMap != null) {
                // 显示/隐藏实时路况
                mMap.setTrafficEnabled(!isTrafficEnabled);
                // 设置实时路况图标选中状态
                mTrafficBtn.setSelected(!isTrafficEnabled);
            }
        } else if (viewId == R.id.imgBtn_refresh) {
            // Refresh asks the presenter to reload at the stored center, which is null before any
            // camera move has finished.
            HeatmapReporter.getInstance().onPageEnd();
            if (mPresenter == null) { return; }
            mPresenter.setPosition(mCurrentPoiLatlng);
        } else if (viewId == R.id.imgBtn_locate) {
            if (mMap != null && mPresenter != null) {
                // Animates the camera back to the presenter's position.
                mMap.animateCamera(CameraUpdateFactory2.newLatLng(mPresenter.getPosition()));
            }
        } else if (viewId == R.id.btn_start_navigation) {
            if (mPresenter != null) {
                // The report is sent before startNavigation, so it also fires when navigation is
                // then refused for a nearby or missing target.
                HeatmapReporter.getInstance().reportHeatPointShow(mPresenter.getPoiInfo(), mPresenter.getCardTitle());
            }
            startNavigation();
        } else if (viewId == R.id.tv_retry) {
            if (mPresenter != null) {
                // Retry passes the stored center to setTargetPosition, a different presenter call
                // from refresh's setPosition.
                mPresenter.setTargetPosition(mCurrentPoiLatlng);
            }
        }
    }

    @Override
    public void showFailedToast(String errorMsg) {
        if (PatchProxy.isSupport(new Object[]{errorMsg}, this, changeQuickRedirect, false, "124bb07db42d63d9cd2d6c63ed4f85c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorMsg}, this, changeQuickRedirect, false, "124bb07db42d63d9cd2d6c63ed4f85c4");
            return;
        }
        // No toast while the screen is finishing; a null or empty message falls back to the
        // generic network failure text.
        if (this.isFinishing()) {
            return;
        }
        ToastUtils2.showFailure(this, TextUtils.isEmpty(errorMsg) ? getString(R.string.heatmap_net_request_failed) : errorMsg);
    }

    @Override
    public void showCardRefreshFailed(String errorMsg, boolean hasData) {
        if (PatchProxy.isSupport(new Object[]{errorMsg, hasData ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "6855e07ca4cbf99aba8cefa2f78eefd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorMsg, hasData ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, "6855e07ca4cbf99aba8cefa2f78eefd1");
            return;
        }
        if (mPoiCardFragment != null) {
            // The message and hasData go to the card unchanged.
            mPoiCardFragment.showError(errorMsg, hasData);
        }
    }

    @Override
    public void removeHeatMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8fa198c116823568384ed79c168cf6ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8fa198c116823568384ed79c168cf6ab");
            return;
        }
        // Removes the current overlay if there is one; the field keeps its reference.
        if (mHeatOverlay != null) {
            mHeatOverlay.remove();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "4c2295fda89cd1f74e97907af376aefc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "4c2295fda89cd1f74e97907af376aefc");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful search result is handled; the chosen place arrives as a PoiLocation
        // under the extra "extra_key_poi".
        if (requestCode == CODE_REQ_SEARCH_LOCATION && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            PoiLocation poiLocation = data.getParcelableExtra("extra_key_poi");
            // The camera moves only when the map, the location and its coordinate are all present.
            if (mMap != null && poiLocation != null && poiLocation.coordinate != null) {
                mMap.animateCamera(CameraUpdateFactory2.newLatLng(new LatLng(poiLocation.coordinate.latitude, poiLocation.coordinate.longitude)));
            }
        }
    }

    @Override
    public void startCardLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "615376a1ff0cc24429a6ead68d7f6382", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "615376a1ff0cc24429a6ead68d7f6382");
            return;
        }
        if (mPoiCardFragment != null) {
            // Sets only the first flag; refreshPoiSuccess sets only the third.
            mPoiCardFragment.updateViewState(true, false, false);
        }
    }

    @Override
    public void refreshPoiSuccess(PoiInfo poiInfo) {
        if (PatchProxy.isSupport(new Object[]{poiInfo}, this, changeQuickRedirect, false, "5b8546fdc82d236d8831d71220859649", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiInfo}, this, changeQuickRedirect, false, "5b8546fdc82d236d8831d71220859649");
            return;
        }
        if (mPoiCardFragment != null) {
            // The card state is switched before the new info is bound.
            mPoiCardFragment.updateViewState(false, false, true);
            mPoiCardFragment.updatePoiInfo(poiInfo);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26c5751d5b3d665d727cd20f2bf2e91c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "26c5751d5b3d665d727cd20f2bf2e91c");
            return;
        }
        super.onStart();
        // Resets the reporter's page name each time the screen starts again.
        HeatmapReporter.getInstance().resetPageName(this);
        mMapView.onStart();
        if (mPresenter != null) {
            // The presenter stays attached from onStart to onStop, so its view callbacks are tied
            // to the visible period.
            mPresenter.onAttachView(this);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7e6c12582163279eda817a74925536f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7e6c12582163279eda817a74925536f");
            return;
        }
        super.onResume();
        // The MapView is forwarded each lifecycle stage after the activity's own super call.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "daec3ec9cd6a60bb07e2805b3cb11e91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "daec3ec9cd6a60bb07e2805b3cb11e91");
            return;
        }
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78ea3c4ca4901a5681497d8cc76b1808", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78ea3c4ca4901a5681497d8cc76b1808");
            return;
        }
        super.onStop();
        mMapView.onStop();
        if (mPresenter != null) {
            // Detaching here mirrors the attach in onStart.
            mPresenter.onDetachView(this);
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d24858b7968722e741196c9ad176c7d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d24858b7968722e741196c9ad176c7d7");
            return;
        }
        super.onRestart();
        mMapView.onRestart();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ac5187161a493adb62ed4f97de661af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ac5187161a493adb62ed4f97de661af");
            return;
        }
        // Map contents are cleared and the point view destroyed before the MapView itself is
        // destroyed last.
        super.onDestroy();
        HeatmapReporter.getInstance().detach();
        if (mMap != null) {
            mMap.clear();
        }
        if (mPoiView != null) {
            mPoiView.destroy();
        }
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b379f9307e73ff35a00cbbd55fb46d76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b379f9307e73ff35a00cbbd55fb46d76");
            return;
        }
        super.onLowMemory();
        // Forwards the low-memory signal so the map can release memory.
        mMapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "36fdad0f84e28b36e152e595081d4192", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "36fdad0f84e28b36e152e595081d4192");
            return;
        }
        super.onSaveInstanceState(outState);
        // Map state saved here returns through the bundle that initMap passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }
}
