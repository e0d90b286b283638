/*
 * Adapts callbacks from the Tencent car navigation SDK into calls on two listener sets:
 * INavigationListener objects registered through addNavigationListener, and EventListener route
 * callbacks registered through addNaviCallback. A callback may first report to MapSdkReporter or
 * NaviTimeTracker. It then updates shared state on the NaviContext, such as the navigating flag,
 * the road flags, the current route or the mock location. Finally it forwards converted values to
 * every listener in the matching set. Start-of-navigation work and TTS text are posted to a
 * main-thread Handler, so those listener calls run later on the main looper. setVoiceBroadcasting
 * gates onVoiceBroadcast, and arrival tears the session down through stopNaviSession before
 * listeners hear of it.
 */
package com.meituan.qcs.android.navi.tencent;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.MapLogger;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.DrawableFactory;
import com.meituan.qcs.android.navi.base.NaviSceneSettings;
import com.meituan.qcs.android.navi.base.callback.EventListener;
import com.meituan.qcs.android.navi.base.callback.INavigationListener;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.entry.Size2;
import com.meituan.qcs.android.navi.base.report.MapSdkReporter;
import com.meituan.qcs.android.navi.base.statistics.NaviTimeTracker;
import com.meituan.qcs.android.navi.base.util.DefaultErrors;
import com.meituan.qcs.android.navi.base.util.SafeHashSet;
import com.meituan.qcs.android.navi.tencent.util.NaviModelConverter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.map.navi.car.TencentCarNaviManager;
import com.tencent.map.navi.data.AttachedLocation;
import com.tencent.map.navi.data.NaviTts;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.data.TrafficItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class NaviEventDispatcher implements TencentNaviListener2 {

  /**
   * Patch redirect shared by every method's PatchProxy guard; when a patch supports a method, the
   * guard hands the call to PatchProxy and returns before the normal body runs.
   */
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Prefix used in every report and debug log line written by this class.
   */
  static final String TAG = "l";

  /**
   * Shared session state that callbacks write road flags, the current route, the mock location and
   * the navigating flag into; several methods check it for null before touching it.
   */
  private NaviContext naviContext;

  /**
   * Converts SDK bitmaps into Drawables for the car icon and for the turn icon sent with each
   * navigation data update.
   */
  DrawableFactory drawableFactory;
  /**
   * Receives almost every forwarded SDK event; clearRoute empties it.
   */
  Set<INavigationListener> listeners;
  /**
   * Fed only by updateRouteItems and setProgress, and left untouched by clearRoute.
   */
  Set<EventListener> routeListeners;
  /**
   * While true, onVoiceBroadcast returns 0 and drops the TTS text; it is changed only through
   * setVoiceBroadcasting.
   */
  boolean voiceBroadcasting;

  /**
   * Records reroute start, reroute time, reroute errors and TTS time marks.
   */
  NaviTimeTracker statistics;

  /**
   * Builds the destination icon drawable in setDestinationIcon, separately from drawableFactory.
   */
  BitmapHelper turnIconRenderer;

  /**
   * Sent as the payload of every setProgress event.
   */
  private ArrayList<TrafficItem> trafficItems;

  /**
   * Bound to the main looper, so posted Runnables run on the main thread whatever thread the SDK
   * calls back on.
   */
  private Handler handler;
  /**
   * Counts onPassedWayPoint calls for the lifetime of this dispatcher; it starts at 0.
   */
  private int passedWayPointCount;
  /**
   * Last road type seen; it starts at 0, so a first road type of 0 counts as unchanged and is
   * ignored.
   */
  private int roadType;

  /**
   * Written by setVoiceVolume after listeners have been told the new value.
   */
  boolean gpsWeak;

  /**
   * Starts with empty listener sets and a main-thread Handler; the context and tracker are stored
   * as given. When a patch takes over this constructor, none of these fields are initialised.
   */
  public NaviEventDispatcher(NaviContext naviContext, NaviTimeTracker naviTimeTracker) {
    if (PatchProxy.isSupport(new Object[]{naviContext, naviTimeTracker}, this, patchRedirect,
        false,
        "d5f7c2655c7dc0c7d518cf8fe626174f", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{naviContext, naviTimeTracker}, this, patchRedirect,
          false,
          "d5f7c2655c7dc0c7d518cf8fe626174f");
      return;
    }
    drawableFactory = new TencentIconProvider();
    listeners = new SafeHashSet<>();
    routeListeners = new SafeHashSet<>();
    voiceBroadcasting = false;
    trafficItems = new ArrayList<>();
    roadType = 0;
    gpsWeak = false;
    this.naviContext = naviContext;
    this.statistics = naviTimeTracker;
    turnIconRenderer = new BitmapHelper();

    handler = new Handler(Looper.getMainLooper());
  }

  @Override
  public final void addNavigationListener(final INavigationListener listener) {
    if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false,
        "fcebda90fd95b9b2f305a66a2ec87c42", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false,
          "fcebda90fd95b9b2f305a66a2ec87c42");
      return;
    }

    listeners.add(listener);
  }

  @Override
  public final void removeNavigationListener(final INavigationListener listener) {
    if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false,
        "5750d11e79d476c8003cb4d88aa74d20", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false,
          "5750d11e79d476c8003cb4d88aa74d20");
      return;
    }

    listeners.remove(listener);
  }

  @Override
  public final void onArrivedDestination() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
        "a771964e7cab913b4051b77fb716f2ac", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
          "a771964e7cab913b4051b77fb716f2ac");
      return;
    }

    // Arrival is reported and handled by the context, then the session is stopped and marked not
    // navigating before listeners get onArriveDestination, so they see the teardown already done.
    MapSdkReporter.reportCustom(TAG, "onArrivedDestination");

    if (naviContext != null) {
      naviContext.handleArrival();
    }
    stopNaviSession();
    updateNaviState(false);

    for (INavigationListener listener : listeners) {
      listener.onArriveDestination();
    }
  }

  /**
   * Clears route UI on each non-null view provider, stops the SDK, then clears route and
   * navigation state on the context; nothing happens when the context or its provider list is
   * null.
   */
  private void stopNaviSession() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
        "211ca21f5b6d0d3456e4978623f669b1", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
          "211ca21f5b6d0d3456e4978623f669b1");
      return;
    }

    if (naviContext != null) {
      List<TencentNaviViewProvider> viewProviders = naviContext.viewProviders;
      if (viewProviders != null) {
        for (TencentNaviViewProvider provider : viewProviders) {
          if (provider != null) {
            provider.getCarNaviView().clearAllRouteUI();
          }
        }
        NaviSceneSettings sceneSettings = naviContext.sceneSettings;
        TencentCarNaviManager naviManager = naviContext.getNaviManager();
        // The SDK is stopped only when scene settings exist; simulated sessions use
        // stopSimulateNavi and real ones stopNavi.
        if (sceneSettings != null) {
          if (naviContext.isSimulating()) {
            if (naviManager != null) {
              naviManager.stopSimulateNavi();
            }
          } else {
            if (naviManager != null) {
              naviManager.stopNavi();
            }
          }
        }
        // Runs whenever the provider list exists, even when sceneSettings was null and the SDK was
        // not stopped.
        naviContext.clearRouteState();
        naviContext.clearNaviState();
      }
    }
  }

  @Override
  public final void onPassedWayPoint(int wayPointIndex) {
    if (PatchProxy.isSupport(new Object[]{wayPointIndex}, this, patchRedirect, false,
        "5e774a20057fbd6af5106e7fb8f4b289", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{wayPointIndex}, this, patchRedirect, false,
          "5e774a20057fbd6af5106e7fb8f4b289");
      return;
    }

    // Post-increment: the first call forwards 0, the second 1, and so on; listeners receive this
    // running count through onSpeedChanged.
    int count = passedWayPointCount++;
    for (INavigationListener listener : listeners) {
      listener.onSpeedChanged(count);
    }
  }

  @Override
  public final void onUpdateRoadType(int roadType) {
    if (PatchProxy.isSupport(new Object[]{roadType}, this, patchRedirect, false,
        "b1e44f679f3a8378a0a3a0b010c70f2e", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{roadType}, this, patchRedirect, false,
          "b1e44f679f3a8378a0a3a0b010c70f2e");
      return;
    }

    // A repeated road type returns early, so listeners hear only about changes.
    if (roadType == this.roadType) {
      return;
    }

    // Types 3, 4, 6 and 7 set the main/side-road flag, while types 1, 2, 6 and 7 set the bridge
    // flag; type 6, for example, sets both flags true.
    naviContext.isMainSideRoad = roadType == 3 || roadType == 4 || roadType == 6 || roadType == 7;
    naviContext.isBridgeRoad = roadType == 2 || roadType == 1 || roadType == 6 || roadType == 7;
    this.roadType = roadType;
    // Bridge state goes out through onTrafficStatusChanged (1 on a bridge, 2 under one, 0 none)
    // and main-road state through onParallelRoadChanged (2 main road, 1 side road, 0 none). Types
    // 6 and 7 send the same values as type 2.
    switch (roadType) {
      case 1:
        MapLogger.debug(TAG + " onUpdateRoadType 桥上");
        notifyBridgeState(1);
        notifyMainRoadState(0);
        break;
      case 2:
        MapLogger.debug(TAG + " onUpdateRoadType 桥下");
        notifyBridgeState(2);
        notifyMainRoadState(0);
        break;
      case 3:
        MapLogger.debug(TAG + " onUpdateRoadType 主路");
        notifyMainRoadState(2);
        notifyBridgeState(0);
        break;
      case 4:
        MapLogger.debug(TAG + " onUpdateRoadType 辅路");
        notifyMainRoadState(1);
        notifyBridgeState(0);
        break;
      case 6:
        MapLogger.debug(TAG + " onUpdateRoadType 桥下主路");
        notifyBridgeState(2);
        notifyMainRoadState(0);
        break;
      case 7:
        MapLogger.debug(TAG + " onUpdateRoadType 桥下辅路");
        notifyBridgeState(2);
        notifyMainRoadState(0);
        break;
      // Any other type, including 0 and 5, resets both states to 0.
      default:
        MapLogger.debug(TAG + " onUpdateRoadType 隐藏");
        notifyMainRoadState(0);
        notifyBridgeState(0);
    }
  }

  @Override
  public final void onUpdateAttachedLocation(AttachedLocation attachedLocation) {
    if (PatchProxy.isSupport(new Object[]{attachedLocation}, this, patchRedirect, false,
        "978a987e52ec9a4e9e05293782e932a9", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{attachedLocation}, this, patchRedirect, false,
          "978a987e52ec9a4e9e05293782e932a9");
      return;
    }

    // Null locations are ignored; otherwise the SDK location is converted once and the same
    // NaviLocation goes to every listener.
    if (attachedLocation == null) {
      return;
    }

    NaviLocation knLocation = NaviModelConverter.toNaviLocation(attachedLocation);
    if (attachedLocation != null) {
      for (INavigationListener listener : listeners) {
        listener.onLocationUpdate(knLocation);
      }
    }
  }

  /**
   * Sends the main/side-road state chosen in onUpdateRoadType as onParallelRoadChanged.
   */
  private void notifyMainRoadState(final int state) {
    if (PatchProxy.isSupport(new Object[]{state}, this, patchRedirect, false,
        "fbf27412b958edb567024577a085ab12", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{state}, this, patchRedirect, false,
          "fbf27412b958edb567024577a085ab12");
      return;
    }

    for (INavigationListener listener : listeners) {
      listener.onParallelRoadChanged(state);
    }
  }

  /**
   * Sends the bridge state chosen in onUpdateRoadType as onTrafficStatusChanged.
   */
  private void notifyBridgeState(final int state) {
    if (PatchProxy.isSupport(new Object[]{state}, this, patchRedirect, false,
        "e863f31587a7070a0bc2a03a6cd1ff77", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{state}, this, patchRedirect, false,
          "e863f31587a7070a0bc2a03a6cd1ff77");
      return;
    }

    for (INavigationListener listener : listeners) {
      listener.onTrafficStatusChanged(state);
    }
  }

  @Override
  public final void onStartNavi() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
        "09d1784a6210287570dd3b19c3b41d2b", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
          "09d1784a6210287570dd3b19c3b41d2b");
      return;
    }

    // The start is reported through reportNaviEnded with the context's report id and report type.
    MapSdkReporter.reportCustom(TAG, "onStartNavi -> start navi complete");
    if (naviContext != null) {
      MapSdkReporter.reportNaviEnded(naviContext.reportId, 2, naviContext.reportType);
    }

    // The native fix attached to the start position, or null when there is no context or no start
    // position.
    QcsLocation nativeLocation = naviContext != null && naviContext.startPosition != null
        ? naviContext.startPosition.location : null;
    if (naviContext != null && naviContext.startPosition != null) {
      LatLng latLng = naviContext.startPosition;
      // fall back to the start position when there is no fix or only a network fix
      if (NaviModelConverter.isValid(latLng)
          && (nativeLocation == null || (nativeLocation != null
          && !TextUtils.isEmpty(nativeLocation.getProvider())
          && TextUtils.equals(nativeLocation.getProvider(), "network")))) {
        // The synthetic fix is labelled "gps" with fixed accuracy 30, altitude 10, bearing 0,
        // speed 1 and the current time. It is stored on the context as the mock location and also
        // pushed into the SDK through updateLocation.
        NaviLocation location =
            new NaviLocation("gps");
        location.setLatitude(naviContext.startPosition.latitude);
        location.setLongitude(naviContext.startPosition.longitude);

        location.setAccuracy(30);
        location.setAltitude(10);
        location.setBearing(0);
        location.setTime(TimeUtils.currentTimeMillis());
        location.setSpeed(1);
        naviContext.updateMockLocation(location);
        naviContext.getNaviManager().updateLocation(NaviModelConverter.toGpsLocation(location), 0, "");
      }
    }

    // The navigating flag is already true when the posted work later sends onStartNavigation.
    updateNaviState(true);

    // Deferred to the main thread: each non-null view provider gets its current map mode set
    // again, then every listener gets onStartNavigation.
    handler.post(new Runnable() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
            "55669d849b0281b07ba0af46ae8bb41c", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
              "55669d849b0281b07ba0af46ae8bb41c");
          return;
        }

        for (TencentNaviViewProvider viewProvider : getNaviContext(
            NaviEventDispatcher.this).viewProviders) {

          if (viewProvider != null) {
            TencentNaviViewSetting viewSetting = viewProvider.getTencentNaviViewSetting();
            viewSetting.setMapMode(viewSetting.getMapMode());
          }
        }
        // getListeners returns a raw Set, hence the cast.
        for (INavigationListener listener : (Set<INavigationListener>) getListeners(
            NaviEventDispatcher.this)) {
          listener.onStartNavigation();
        }
      }
    });
  }

  @Override
  public final void setCarIcon(Bitmap bitmap) {
    if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false,
        "23708fb9eacacb274a65ea7560a042ef", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false,
          "23708fb9eacacb274a65ea7560a042ef");
      return;
    }

    // Unlike notifyTurnIcon, this forwards the drawable through onTurnIconChanged without a null
    // check.
    Drawable icon = drawableFactory.toDrawable(bitmap);
    for (INavigationListener listener : listeners) {
      listener.onTurnIconChanged(icon);
    }
  }

  @Override
  public final void pauseNavi() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
        "ea656bdd0e97925ca1430cad15b461c5", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
          "ea656bdd0e97925ca1430cad15b461c5");
      return;
    }

    // Only notifies listeners with onNavigationStop; the SDK and the context are left as they are.
    for (INavigationListener listener : listeners) {
      listener.onNavigationStop();
    }
  }

  @Override
  public final void onRecalculateRouteStarted(int recalculateType) {
    if (PatchProxy.isSupport(new Object[]{recalculateType}, this, patchRedirect, false,
        "34add51b4fbba6996229d31925b54036", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{recalculateType}, this, patchRedirect, false,
          "34add51b4fbba6996229d31925b54036");
      return;
    }

    // Reported codes add 10000 to the SDK type, so type 2 is logged and reported as 10002.
    MapSdkReporter.reportCustom(TAG,
        "onRecalculateRouteStarted -> recalculateType: " + (recalculateType
            + 10000));
    if (naviContext != null) {
      MapSdkReporter.reportRerouteStart(naviContext.reportId, 2, naviContext.reportType,
          recalculateType + 10000);
    }

    // mapCode converts the SDK type into the code given to statistics and to each listener's
    // onLaneGuideChanged.
    int code = NaviModelConverter.mapCode(recalculateType);
    statistics.onReCalculateRouteStart(code);
    for (INavigationListener listener : listeners) {
      listener.onLaneGuideChanged(code);
    }
  }

  @Override
  public final void onRecalculateRouteCanceled() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
        "00ca66b40e0c6f31094672a1fadbe044", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
          "00ca66b40e0c6f31094672a1fadbe044");
      return;
    }

    MapSdkReporter.reportCustom(TAG, "onRecalculateRouteCanceled");
    // The callback carries no details, so the cancel is reported as a reroute error with a fixed
    // code, message and type.
    if (naviContext != null) {
      MapSdkReporter
          .reportRerouteError(naviContext.reportId, 2, naviContext.reportType,
              30100,
              "unknown error",
              10100);
    }
  }

  @Override
  public final void onRecalculateRouteSuccess(int recalculateType,
      final ArrayList<RouteData> routeDatas) {
    if (PatchProxy.isSupport(new Object[]{recalculateType, routeDatas}, this, patchRedirect, false,
        "75d5ccaa25c08a631347177730837c2f", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{recalculateType, routeDatas}, this, patchRedirect,
          false,
          "75d5ccaa25c08a631347177730837c2f");
      return;
    }

    MapSdkReporter.reportCustom(TAG,
        "onRecalculateRouteSuccess -> recalculateType: " + (recalculateType
            + 10000));
    if (naviContext != null) {
      MapSdkReporter.reportRerouteEnd(naviContext.reportId, 2, naviContext.reportType,
          10000
              + recalculateType);
    }

    // From here on recalculateType holds the mapped code, not the SDK value.
    recalculateType = NaviModelConverter.mapCode(recalculateType);
    statistics.recordReCalculateRouteTime(recalculateType);
    RouteData routeData = null;
    // -1 stands for no route data when the list is null or empty; otherwise only the first route's
    // status is used.
    int dataStatus = -1;
    if (routeDatas != null && !routeDatas.isEmpty()) {
      routeData = routeDatas.get(0);
      dataStatus = routeData.getDataStatus();
    }

    // Listeners receive the mapped type and the data status through onRouteProgress.
    for (INavigationListener listener : listeners) {
      listener.onRouteProgress(recalculateType, dataStatus);
    }
    NaviRouteInfo overlay;

    // The first route, converted with id "0", replaces the context's current route; with no route
    // data the previous route stays.
    if (naviContext != null && routeData != null) {
      overlay =
          NaviModelConverter.toRouteInfo("0", routeData);
      naviContext.currentRoute = overlay;
    }
  }

  @Override
  public final void onRecalculateRouteFailure(int recalculateType, int errorCode,
      String errorMessage) {
    if (PatchProxy.isSupport(new Object[]{recalculateType, errorCode, errorMessage}, this,
        patchRedirect, false,
        "03837bda7c61602c97c049a3935165ca", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{recalculateType, errorCode, errorMessage}, this,
          patchRedirect, false,
          "03837bda7c61602c97c049a3935165ca");
      return;
    }

    // Both recalculateType and errorCode are offset by 10000 in the log and the report, so error 3
    // becomes 10003.
    MapSdkReporter.reportCustom(TAG,
        "onRecalculateRouteFailure -> recalculateType: " + (recalculateType
            + 10000) + ", errorCode: " + (
            errorCode + 10000) + ", errorMessage: "
            + errorMessage);
    if (naviContext != null) {
      MapSdkReporter.reportRerouteError(naviContext.reportId, 2,
          naviContext.reportType,
          10000 + errorCode,
          errorMessage,
          10000 + recalculateType);
    }

    // The mapped type and the error built by DefaultErrors go to statistics first, then to each
    // listener's onRouteError.
    recalculateType = NaviModelConverter.mapCode(recalculateType);
    final NaviError error = DefaultErrors.createError(errorCode, errorMessage);

    statistics.onReCalculateRouteError(recalculateType, error);

    for (INavigationListener listener : listeners) {
      listener.onRouteError(recalculateType, error);
    }
  }

  @Override
  public final int onVoiceBroadcast(final NaviTts tts) {
    if (PatchProxy.isSupport(new Object[]{tts}, this, patchRedirect, false,
        "8a5bec70fe46e014218b980dac99419b", 4611686018427387904L)) {
      return (Integer) PatchProxy.accessDispatch(new Object[]{tts}, this, patchRedirect, false,
          "8a5bec70fe46e014218b980dac99419b");
    }

    if (voiceBroadcasting) {
      return 0;
    }

    if (tts != null && !TextUtils.isEmpty(tts.getText())) {
      final String originText = tts.getText();
      // drop the [p0] markers from the TTS text
      final String realText = originText.replaceAll("\\[p0\\]", " ");

      // "Turn[p0]left", for example, becomes "Turn left"; text made only of markers becomes
      // spaces, which TextUtils.isEmpty does not treat as empty.
      if (!TextUtils.isEmpty(realText)) {
        // Posted to the main thread, where each listener gets the cleaned text through
        // onRoadNameChanged.
        handler.post(new Runnable() {
          public static ChangeQuickRedirect patchRedirect;

          @Override
          public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                "8a6b35e4d4d306cd973583612d9a377f", 4611686018427387904L)) {
              PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                  "8a6b35e4d4d306cd973583612d9a377f");
              return;
            }

            for (INavigationListener listener : (Set<INavigationListener>) getListeners(
                NaviEventDispatcher.this)) {
              // One TTS time mark is recorded per listener, so two listeners give two marks per
              // broadcast.
              getStatistics(NaviEventDispatcher.this)
                  .recordTtsPlayTime("正在播报语音");
              listener.onRoadNameChanged(realText);
            }
          }
        });
      }
    }
    return 1;
  }

  @Override
  public final void updateLocation2(final NaviLocation location) {
    if (PatchProxy.isSupport(new Object[]{location}, this, patchRedirect, false,
        "6d9bba839afacd703d4ae58bb9cfa2d9", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{location}, this, patchRedirect, false,
          "6d9bba839afacd703d4ae58bb9cfa2d9");
      return;
    }

    // Unlike onUpdateAttachedLocation, the location already is a NaviLocation and is passed on
    // unchanged; null is ignored.
    if (location != null) {
      for (INavigationListener listener : listeners) {
        listener.onLocationUpdate(location);
      }
    }
  }

  @Override
  public final void clearRoute() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
        "e92f3b2b4328f2f974925661a0be209d", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
          "e92f3b2b4328f2f974925661a0be209d");
      return;
    }
    // Empties only the INavigationListener set; route EventListeners stay registered.
    listeners.clear();
  }

  @Override
  public final void onStopNavi() {

  }

  @Override
  public final void onFollowRouteClick(String routeId,
      ArrayList<com.tencent.tencentmap.mapsdk.maps.model.LatLng> latLngList) {

  }

  @Override
  public final void onOffRoute() {

  }

  @Override
  public final void onRecalculateRouteSuccessInFence(int recalculateType) {

  }

  @Override
  public final void addNaviCallback(EventListener computeListener) {
    if (PatchProxy.isSupport(new Object[]{computeListener}, this, patchRedirect, false,
        "68ab39974a81e1bfb3ab750381def491", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{computeListener}, this, patchRedirect, false,
          "68ab39974a81e1bfb3ab750381def491");
      return;
    }

    // Registered route listeners receive every later updateRouteItems and setProgress event.
    this.routeListeners.add(computeListener);
  }

  @Override
  public final void removeNaviCallback(EventListener computeListener) {
    if (PatchProxy.isSupport(new Object[]{computeListener}, this, patchRedirect, false,
        "13b63baf4175bd95aac13d7b83478d6f", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{computeListener}, this, patchRedirect, false,
          "13b63baf4175bd95aac13d7b83478d6f");
      return;
    }

    this.routeListeners.remove(computeListener);
  }

  /**
   * Sets the context's navigating flag; onStartNavi passes true and onArrivedDestination passes
   * false.
   */
  private void updateNaviState(boolean enable) {
    if (PatchProxy.isSupport(new Object[]{enable ? (byte) 1 : (byte) 0}, this, patchRedirect,
        false,
        "f397b79ba7aeeb650ec7538d07117f80", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{enable ? (byte) 1 : (byte) 0}, this, patchRedirect,
          false,
          "f397b79ba7aeeb650ec7538d07117f80");
      return;
    }

    if (naviContext != null) {
      naviContext.setNavigating(enable);
    }
  }

  @Override
  public final void updateNavigationData(NavigationData naviInfo) {
    if (PatchProxy.isSupport(new Object[]{naviInfo}, this, patchRedirect, false,
        "2d102687d2b90f1b909597546fe4e189", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{naviInfo}, this, patchRedirect, false,
          "2d102687d2b90f1b909597546fe4e189");
      return;
    }

    // Null data is ignored, so neither listeners nor route listeners hear anything.
    if (naviInfo == null) {
      return;
    }

    MapLogger.debug(TAG + " updateNavigationData --> NavigationData is " + naviInfo);
    for (INavigationListener listener : listeners) {
      // Per listener, in this order: distance to the next road via onTrafficLightChanged, next
      // road name via onSpeak, left distance via onRemainingTimeChanged, left time times 60 via
      // onCameraChanged (5 becomes 300), speeds as floats, then the turn icon.
      listener.onTrafficLightChanged(naviInfo.getDistanceToNextRoad());
      listener.onSpeak(naviInfo.getNextRoadName());
      listener.onRemainingTimeChanged(naviInfo.getLeftDistance());
      listener.onCameraChanged(naviInfo.getLeftTime() * 60);

      listener
          .onCarLocationChanged((float) naviInfo.getCurrentSpeed(),
              (float) naviInfo.getLimitSpeed());
      notifyTurnIcon(naviInfo, listener);
    }

    // setProgress runs once per update, whatever the number of navigation listeners.
    setProgress(naviInfo.getLeftDistance());
  }

  /**
   * Converts the SDK turn icon on each call, once per listener, and skips the listener when the
   * conversion gives null.
   */
  private void notifyTurnIcon(final NavigationData naviInfo, final INavigationListener listener) {
    if (PatchProxy.isSupport(new Object[]{naviInfo, listener}, this, patchRedirect, false,
        "cfe3ce144cd378fcb7b54a147513d616", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{naviInfo, listener}, this, patchRedirect, false,
          "cfe3ce144cd378fcb7b54a147513d616");
      return;
    }

    Drawable icon = drawableFactory.toDrawable(naviInfo.getTurnIcon());
    if (icon != null) {
      listener.onIconChanged(icon);
    }
  }

  @Override
  public final void updateRouteItems(int index, final ArrayList<Size2> overlays) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), overlays}, this, patchRedirect,
        false,
        "b383bb4192a1f55a49e9220b1f3d84a1", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), overlays}, this, patchRedirect,
          false,
          "b383bb4192a1f55a49e9220b1f3d84a1");
      return;
    }

    // Route item events carry false as the first argument, which sets them apart from setProgress
    // events, which carry true.
    for (EventListener listener : routeListeners) {
      listener.onEvent(false, index, overlays);
    }
  }

  @Override
  public final void setProgress(int progress) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(progress)}, this, patchRedirect, false,
        "39d0fb3de631abd5b0249a5693ba6259", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(progress)}, this, patchRedirect, false,
          "39d0fb3de631abd5b0249a5693ba6259");
      return;
    }

    // Each route listener gets true, the progress value (the left distance when called from
    // updateNavigationData) and the traffic item list.
    for (EventListener listener : routeListeners) {
      listener.onEvent(true, progress, trafficItems);
    }
  }

  @Override
  public final void release() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
        "0c69ef6810d745c8036ab74d6fbf70d1", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
          "0c69ef6810d745c8036ab74d6fbf70d1");
      return;
    }

    // Only notifies listeners through onRerouteFinish; no set is cleared and the handler is kept.
    for (INavigationListener listener : listeners) {
      listener.onRerouteFinish();
    }
  }

  @Override
  public final void setDestinationIcon(Bitmap bitmap) {
    if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false,
        "557c32751eb347d961e38d70d5f01d82", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false,
          "557c32751eb347d961e38d70d5f01d82");
      return;
    }

    // A null bitmap is ignored; otherwise one drawable is built and the same instance is shared by
    // all listeners through onNextIconChanged.
    if (bitmap != null) {
      Drawable destinationDrawable = turnIconRenderer.createIconDrawable(bitmap);

      for (INavigationListener listener : listeners) {
        listener.onNextIconChanged(destinationDrawable);
      }
    }
  }

  @Override
  public final void setVoiceVolume(int volume) {
    if (PatchProxy.isSupport(new Object[]{volume}, this, patchRedirect, false,
        "5992379252a5c8ea68ffd761d6daaad5", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{volume}, this, patchRedirect, false,
          "5992379252a5c8ea68ffd761d6daaad5");
      return;
    }

    MapLogger.debug(TAG + " onGpsSignalChanged signal: " + volume);
    // signal levels below 2 count as weak GPS
    boolean tmpGpsWeak = volume < 2;
    MapLogger.debug("gps-test"
        + "tencent"
        + " onGpsSignalChanged - gps " + (tmpGpsWeak ? "weak" : "strong"));
    // Listeners receive the weak flag through onMuteChanged on every call, even when it matches
    // the stored gpsWeak; the field is updated only afterwards.
    for (INavigationListener listener : listeners) {
      listener.onMuteChanged(tmpGpsWeak);
    }
    gpsWeak = tmpGpsWeak;
  }

  /**
   * Each call records a TTS time mark, voice start when true and voice end when false, before the
   * flag changes. A true flag makes onVoiceBroadcast drop text until it is set false again.
   */
  public final void setVoiceBroadcasting(boolean voiceBroadcasting) {
    if (PatchProxy.isSupport(new Object[]{(byte) (voiceBroadcasting ? 1 : 0)}, this, patchRedirect,
        false,
        "e70533d58d768d7c0b22a65e4c565ee3", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{(byte) (voiceBroadcasting ? 1 : 0)}, this,
          patchRedirect, false,
          "e70533d58d768d7c0b22a65e4c565ee3");
      return;
    }

    if (voiceBroadcasting) {
      statistics.recordTtsPlayTime("语音开始");
    } else {
      statistics.recordTtsPlayTime("语音结束");
    }
    this.voiceBroadcasting = voiceBroadcasting;
  }

  /**
   * Static accessors let the anonymous Runnables in onStartNavi and onVoiceBroadcast read fields
   * of the enclosing instance.
   */
  public static NaviContext getNaviContext(NaviEventDispatcher instance) {
    return instance.naviContext;
  }

  public static Set getListeners(NaviEventDispatcher instance) {
    return instance.listeners;
  }

  public static NaviTimeTracker getStatistics(NaviEventDispatcher instance) {
    return instance.statistics;
  }
}
