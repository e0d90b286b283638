/*
 * Shows a screen for an incoming assigned order, with a map that previews the route to the order's
 * departure point. Callers build the launch intent with getIntent or launch directly with show;
 * onCreate reads the order from that intent, adds the order fragment and calls initMapView, which
 * either starts a route search or only marks the departure point. Search results come back through
 * the NaviStateListener callbacks, which update mSearchRouteSuccess and animate in or hide the
 * navigation card. The fragment closes the screen through animateFinish, and onDestroy removes the
 * painters and listener that initMapView added.
 */
package com.meituan.qcs.r.neworder.assign;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.enums.NaviScene;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.navigation.page.api.INavigationRouter;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.NaviParams;
import com.meituan.qcs.r.navigation.bean.RouteState;
import com.meituan.qcs.r.navigation.fragment.NaviMapFragment;
import com.meituan.qcs.r.neworder.R;
import com.meituan.qcs.r.neworder.lbs.OnRoadNaviHolder;
import com.meituan.qcs.r.neworder.report.NewOrderReport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AssignOrderActivity extends BaseActivity
    implements NaviController.NaviStateListener, AssignOrderFragment.AnimateFinishListener {
    /**
     * Static patch hook checked at the top of most methods: when PatchProxy.isSupport reports a
     * patch for that method, the call and its arguments are forwarded through accessDispatch and
     * the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Intent extra key, written by getIntent and read back in onCreate; both sides must use the
     * same key.
     */
    private static final String EXTRA_NEW_ORDER = "extra_new_order";

    /**
     * Tag used both to add the order fragment on first creation and to look it up again after the
     * activity is recreated.
     */
    private static final String TAG_NEW_ORDER_FRAGMENT = "tag_new_order_fragment";

    private static final String TAG = "AssignOrderActivity";

    @Nullable
    private AcceptableOrder mOrder;

    @Nullable
    private NaviView mNaviView;

    /**
     * Result of the latest route search: cleared when a search begins or fails and set when
     * onSearchSuccess arrives.
     */
    private boolean mSearchRouteSuccess;

    /**
     * Sends the launch intent through a one-shot PendingIntent with request code 1; if that
     * PendingIntent is cancelled, it falls back to a plain startActivity, and a failure there is
     * only logged, never rethrown.
     */
    public static void show(Context context, AcceptableOrder order) {
        Object[] objArr = {context, order};
        ChangeQuickRedirect changeQuickRedirect = AssignOrderActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5ca94ecb85086f104f79f546d8af3b0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5ca94ecb85086f104f79f546d8af3b0b");
            return;
        }
        Intent intent = getIntent(context, order);
        try {
            Logger.trace(TAG, "try show order " + order.orderId);
            PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_ONE_SHOT).send();
        } catch (PendingIntent.CanceledException e) {
            Logger.error(TAG, "show new order failed ", e);
            try {
                context.startActivity(intent);
            } catch (Exception e2) {
                Logger.error(TAG, "show new order failed", e2);
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context such as a service, since
     * Android requires a task when starting from outside an Activity. CLEAR_TOP makes a new order
     * reuse an existing instance on the stack instead of piling another screen on top.
     */
    public static Intent getIntent(Context context, AcceptableOrder order) {
        Object[] objArr = {context, order};
        ChangeQuickRedirect changeQuickRedirect = AssignOrderActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2f246c2280b40d186346f0a124b2c23f", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2f246c2280b40d186346f0a124b2c23f");
        }
        Intent i = new Intent(context, AssignOrderActivity.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra(EXTRA_NEW_ORDER, order);
        return i;
    }

    @Nullable
    private OnRoadNaviHolder mNaviAideHolder;

    /**
     * Obtained once in the constructor and may be null if the locator has no implementation, which
     * is why onCreate null-checks it.
     */
    @Nullable
    private INavigationRouter mNaviPageRouter;

    private FrameLayout mCardContainer;

    /**
     * Set only on the pre-navigation path of initMapView; on the fallback path the controller
     * stays local, so onDestroy has no listener to remove.
     */
    @Nullable
    private NaviController mNaviAide;

    public AssignOrderActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AssignOrderActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3641d45f868921d83e360d878692f493", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3641d45f868921d83e360d878692f493");
            return;
        }
        // Field setup lives here, after the patch check, so a patched constructor skips this setup
        // as well.
        mSearchRouteSuccess = false;
        mNaviPageRouter = ServiceLocator.getDefaultService(INavigationRouter.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = AssignOrderActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0cbf1a7c343d43dc67104adb63bcfc14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0cbf1a7c343d43dc67104adb63bcfc14");
            return;
        }
        super.onCreate(savedInstanceState);

        Logger.trace(TAG, "onCreate===========");

        setContentView(R.layout.activity_assign_order);
        PageStatistics.disablePageTracking(this);
        PageStatistics.disableAutoPageDisappear(this);
        // mOrder must be read before initMapView, which returns early when the order is null.
        mOrder = getIntent().getParcelableExtra(EXTRA_NEW_ORDER);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it under the same tag. commitAllowingStateLoss lets the commit go through even
        // if the state has already been saved.
        if (savedInstanceState == null) {
            AssignOrderFragment fragment = AssignOrderFragment.newInstance(mOrder);
            getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_stub, fragment, TAG_NEW_ORDER_FRAGMENT)
                .commitAllowingStateLoss();
        }else{
            getSupportFragmentManager().findFragmentByTag(TAG_NEW_ORDER_FRAGMENT);
        }
        mCardContainer = (FrameLayout) findViewById(R.id.neworder_navi_card);
        // initMapView also needs mCardContainer, so the container has to be looked up first.
        initMapView();
        overridePendingTransition(R.anim.neworder_anim_enter, R.anim.neworder_anim_exit);
        NewOrderReport.reportAssignShow("success");

        if (mNaviPageRouter != null) {
            mNaviPageRouter.release();
        }
    }

    private void initMapView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AssignOrderActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ed1272e55070c09398ff4c972529e7fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ed1272e55070c09398ff4c972529e7fb");
            return;
        }
        // Without an order there is no departure point to show, so the map is left untouched.
        if (mOrder == null){
            return;
        }
        NaviMapFragment naviMap = (NaviMapFragment) getSupportFragmentManager()
            .findFragmentById(R.id.fragment_map_assign);
        mNaviView = naviMap.naviView;
        if (mNaviView == null || mNaviView.getQcsMap() == null){
            return;
        }
        if (mNaviView.getQcsMap().getUiSettings()!= null) {
            mNaviView.getQcsMap().getUiSettings().setZoomControlsEnabled(false);
            mNaviView.getQcsMap().setTrafficEnabled(false);
        }
        // The holder is built whether or not pre-navigation starts, since both branches below use
        // it to draw the start point and onDestroy clears its painters.
        mNaviAideHolder = new OnRoadNaviHolder(naviMap, mNaviView, mCardContainer, findViewById(R.id.map_rect));
            LatLng srcLatLng = new LatLng(mOrder.srcLatitude, mOrder.srcLongitude);
            // A route search starts only when the navigator reports GPS ready and the stored
            // location passes isUnreliableLocation; otherwise only the departure marker is drawn.
            if (mNaviView.getNavigator().isGpsReady() && !isUnreliableLocation()) {
                Logger.trace(TAG, "start pre-navigation");
                // 预开启导航
                mNaviAide = mNaviAideHolder.createOrderNaviAide(mOrder);
                if (mNaviAide == null) {
                    return;
                }
                mNaviAide.getMapComponent().addPainter(mNaviAideHolder.drawStartPoint(srcLatLng));
                // Registering here is what routes the search callbacks below back to this
                // activity.
                mNaviAide.addStateListener(this);
                NaviScene scene = NaviScene.PICK;
                // The scene defaults to PICK and stays PICK if converting the order remark throws.
                try {
                    scene = convertModeToNaviScene(mOrder.remark);
                } catch (Exception e) {
                }

                NaviParams.NaviParamsBuilder request = new NaviParams.NaviParamsBuilder();
                request.location = srcLatLng;
                request.scene = scene;
                // enableFilter is turned off and the departure name is passed as poiName before
                // setNaviOptions hands the built request to the controller.
                request.enableFilter = false;
                request.poiName = mOrder.departure;
                mNaviAide.setNaviOptions(request.build());
            } else {
                // 直接显示出始发点
                Logger.trace(TAG, "no pre-navigation");
                NaviController naviAide = mNaviAideHolder.createEmptyNaviAide(true);

                if (naviAide != null) {
                    naviAide.getMapComponent().addPainter(mNaviAideHolder.drawStartPoint(srcLatLng));
                }
            }

    }


    /**
     * Maps a numeric mode string to a navigation scene: "0" gives NONE, "1" gives PICK, "2" gives
     * SEND, and any other number, an empty string or null keeps the default PICK. For example, "2"
     * is parsed to 2 and returns SEND.
     */
    public NaviScene convertModeToNaviScene(String mode) {
        Object[] objArr = {mode};
        ChangeQuickRedirect changeQuickRedirect = AssignOrderActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3280d420a6a958e4dec6d585b372d04e", 4611686018427387904L)) {
            return (NaviScene) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3280d420a6a958e4dec6d585b372d04e");
        }
        NaviScene type = NaviScene.PICK;
        if (!TextUtils.isEmpty(mode)) {
            int cqModeId = CityIdUtils.parseInt(mode);
            switch (cqModeId) {
                case 0:
                    type = NaviScene.NONE;
                    break;
                case 1:
                    type = NaviScene.PICK;
                    break;
                case 2:
                    type = NaviScene.SEND;
                    break;
            }
        }
        return type;
    }

    /**
     * Returns true when the stored location should not be used to plan a route: coordinates that
     * are not positive, no provider, a network fix less precise than 30 metres, or a GPS fix less
     * precise than 100 metres. For example, accuracy 45 is rejected from the network provider but
     * accepted from GPS.
     */
    private boolean isUnreliableLocation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AssignOrderActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "11e534770642fccb0e768f63aa79f12c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "11e534770642fccb0e768f63aa79f12c");
        }
        final QcsLocation location = LocationStore.getInstance().getLocation();

        String provider = location.getProvider();

        Logger.trace(TAG, "location: " + location.toString() + "provider: " + provider + " acc:" + location.getAccuracy());


        final boolean outInvalid = !location.isPositiveLatLng()
            || TextUtils.isEmpty(provider)
            || (provider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER) && location.getAccuracy() > 30f)
            || (provider.equalsIgnoreCase(LocationManager.GPS_PROVIDER) && location.getAccuracy() > 100f);
        return outInvalid;
    }


    /**
     * Called by the order fragment when its closing animation ends; the activity finishes and
     * applies the same enter/exit animations that onCreate uses.
     */
    @Override
    public void animateFinish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AssignOrderActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d3fe36d333ab4cf47ef7b1e1115874f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d3fe36d333ab4cf47ef7b1e1115874f");
            return;
        }
        finish();
        overridePendingTransition(R.anim.neworder_anim_enter, R.anim.neworder_anim_exit);
    }

    /**
     * Back presses are consumed without effect, so the screen only closes through animateFinish.
     */
    @Override
    public void onBackPressed(){

    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AssignOrderActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e445217b15b43eaa351fbeff3053776a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e445217b15b43eaa351fbeff3053776a");
            return;
        }
        // Drawn markers are cleared and this activity is unregistered from the controller, so the
        // controller does not keep calling back into a destroyed activity.
        super.onDestroy();
        if (mNaviAideHolder != null) {
            mNaviAideHolder.clearPainters();
        }
        if (mNaviAide != null) {
            mNaviAide.removeStateListener(this);
        }
        Logger.trace(TAG, "onDestroy===========");
    }

    /**
     * Re-route, navigation start/stop and arrival events are not used on this preview screen; only
     * the initial search callbacks change state.
     */
    @Override
    public void onResearchBegin(int type) {

    }

    @Override
    public void onResearchSuccess(int type, @NonNull RouteState routeState) {

    }

    @Override
    public void onResearchFail(int type, @NonNull NaviError error) {

    }

    @Override
    public void onStartNavigation() {

    }

    @Override
    public void onStopNavigation() {

    }

    /**
     * Public getter for the latest route search outcome as tracked by the callbacks below.
     */
    public boolean getSearchRouteSuccess() {
        return mSearchRouteSuccess;
    }

    @Override
    public void onSearchBegin() {
        // Reset when a new search begins, so a result from an earlier search is not reported while
        // this one is still running.
        mSearchRouteSuccess = false;
    }

    @Override
    public void onSearchSuccess(boolean success, @NonNull RouteState routeState) {
        Object[] objArr = {success ? (byte) 1 : (byte) 0, routeState};
        ChangeQuickRedirect changeQuickRedirect = AssignOrderActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b880f6163889972e578d657f8ca1ea35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b880f6163889972e578d657f8ca1ea35");
            return;
        }
        // Set on every call to this callback, whatever the success argument holds. The route name
        // is read only for the log line, and a missing route is logged as an error without
        // stopping the card animation.
        mSearchRouteSuccess = true;
        String routeId = null;
        if (mNaviView != null && mNaviView.getNavigator().getRouteInfo() != null) {
            routeId = mNaviView.getNavigator().getRouteInfo().getRouteName();
        } else {
            Logger.error(TAG, "onSearchSuccess-empty route");
        }
        Logger.trace(TAG, "onSearchSuccess: orderId :" + (mOrder == null ? "empty" : mOrder.orderId) + " routeId:" + routeId);
        if (mCardContainer != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.neworder_navi_card);
            mCardContainer.startAnimation(animation);
        }
    }

    @Override
    public void onSearchFail(@NonNull NaviError error) {
        Object[] objArr = {error};
        ChangeQuickRedirect changeQuickRedirect = AssignOrderActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7156ba963ed8b24fdb0333efde8bf88c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7156ba963ed8b24fdb0333efde8bf88c");
            return;
        }
        // On failure the navigation card is hidden rather than animated, so no route card is shown
        // without a route.
        mSearchRouteSuccess = false;
        if (mCardContainer != null) {
            mCardContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onArriveDestination() {

    }

}
