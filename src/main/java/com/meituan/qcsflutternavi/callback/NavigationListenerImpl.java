/*
 * Forwards navigation engine callbacks to Flutter through a MethodChannelProxy, turning each event
 * into a "naviCallBack#..." method call with a small map of arguments. Route values such as
 * distances, times, road name, speeds, points and direction icon are written into one shared
 * NaviGuideInfo while holding this object's monitor, and each such change resends the whole
 * snapshot as JSON through updateRouteInfo. Drawable images are PNG-encoded on a single background
 * thread and passed as Message objects to a main-looper Handler, which Base64-encodes them and
 * calls the channel. Because that executor runs one task at a time in submission order, hide
 * events sent through sendAfterPendingImages reach Flutter after any image queued before them.
 * clear() shuts the executor down, after which hide events are sent directly on the caller's
 * thread.
 */
package com.meituan.qcsflutternavi.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.callback.INavigationListener;
import com.meituan.qcs.android.navi.base.entry.LaneInfo;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MethodChannelProxy;
import com.meituan.qcsflutternavi.CodecUtils;
import com.meituan.qcsflutternavi.NaviEventLogger;
import com.meituan.qcsflutternavi.NaviParamConverter;
import com.meituan.qcsflutternavi.info.NaviGuideInfo;
import com.meituan.qcsflutternavi.info.TextInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class NavigationListenerImpl implements INavigationListener {
  /**
   * Read by every method here, including the anonymous inner classes: when PatchProxy.isSupport
   * accepts it for a call, that call is handed to PatchProxy.accessDispatch and the method's own
   * body is skipped, so none of the logic below runs for that call.
   */
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Message.what codes sent from the worker thread to the handler; handleMessage switches on the
   * literal values 1, 2 and 3, so changing a constant here also needs the matching case label
   * changed.
   */
  private static final int MSG_SHOW_CROSS_IMAGE = 1;
  private static final int MSG_SHOW_LANE_IMAGE = 2;
  private static final int MSG_UPDATE_ROUTE_INFO = 3;
  /**
   * Public and replaceable through setChannel; it is read at send time, not captured, so a
   * replacement also applies to messages already waiting on the handler.
   */
  public MethodChannelProxy channel;
  public ExecutorService threadExecutor;
  /**
   * The single mutable route snapshot; each field write and the JSON conversion in updateRouteInfo
   * happen while holding this object's monitor, so a snapshot never mixes a half-applied update.
   */
  NaviGuideInfo routeInfo;
  /**
   * Bound to the main looper, so every image delivery and direction icon update reaches the
   * channel on the main thread, whatever thread posted it.
   */
  Handler handler;

  /**
   * Builds the route snapshot, the one-thread encoder and the main-thread handler; nothing is sent
   * to Flutter until the first callback arrives.
   */
  public NavigationListenerImpl(MethodChannelProxy channel) {
    Object[] objArr = {channel};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7dbf1cffb7fd98388348026bbac7a575", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7dbf1cffb7fd98388348026bbac7a575");
      return;
    }
    this.channel = channel;
    routeInfo = new NaviGuideInfo();
    // Core and maximum size are both 1 with an unbounded LinkedBlockingQueue, so exactly one
    // worker runs tasks strictly in submission order and a running pool never rejects a task;
    // sendAfterPendingImages depends on that ordering.
    threadExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
        new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {

      // Starts at 1, so the first worker is named "NavigationListenerImpl #1"; it only advances if
      // the pool has to create another thread.
      private final AtomicInteger threadCount = new AtomicInteger(1);

      @Override public final Thread newThread(@NonNull Runnable r) {
        Object[] objArr2 = {r};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "fd6949c06f5786a6595cdd86ef8fe0ec", 4611686018427387904L)) {
          return (Thread) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "fd6949c06f5786a6595cdd86ef8fe0ec");
        }
        return new Thread(r, "NavigationListenerImpl #" + threadCount.getAndIncrement());
      }
    });
    FlutterLogger.debug("[NavigationListenerImpl] mThreadExecutor: " + threadExecutor);
    handler = new Handler(Looper.getMainLooper()) {

      @Override public final void handleMessage(Message msg) {
        Object[] objArr2 = {msg};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c2c2bc3a463757929b61ed2ef132199c", 4611686018427387904L)) {
          PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c2c2bc3a463757929b61ed2ef132199c");
          return;
        }
        // The default Handler.handleMessage does nothing, so the switch below does all the work.
        super.handleMessage(msg);
        switch (msg.what) {
          case 3:
            // NavigationListenerImpl.this is the same monitor the callbacks lock with synchronized
            // (this), so the icon write cannot interleave with a JSON build in updateRouteInfo.
            synchronized (NavigationListenerImpl.this) {
              routeInfo.directionIcon = (byte[]) msg.obj;
            }
            // Called after the lock is released; updateRouteInfo takes the same lock itself, and
            // the channel call then runs on the main thread.
            updateRouteInfo();
            return;
          case 1:
            // A null payload only comes from onTurnIconChanged with a null icon; it is sent as an
            // explicit "crossImage" entry holding null rather than being dropped.
            if (msg.obj == null) {
              Map<String, Object> params = new HashMap<>(1);
              params.put("crossImage", null);
              NavigationListenerImpl.this.channel.invokeMethod("naviCallBack#onShowCrossImage", params);
            } else {
              final String imageBase64 = CodecUtils.encodeBase64((byte[]) msg.obj);
              // An empty encoding sends nothing, so Flutter keeps showing whatever cross image it
              // had.
              if (!TextUtils.isEmpty(imageBase64)) {
                final Map<String, Object> params = new HashMap<>(1);
                params.put("crossImage", imageBase64);
                NavigationListenerImpl.this.channel.invokeMethod("naviCallBack#onShowCrossImage", params);
              }
            }
            return;
          case 2:
            // Unlike case 1 there is no null branch; what 2 is only ever sent by onNextIconChanged
            // with bytes from bitmapToPng.
            final String imageBase64 = CodecUtils.encodeBase64((byte[]) msg.obj);
            if (!TextUtils.isEmpty(imageBase64)) {
              final Map<String, Object> params = new HashMap<>(1);
              params.put("laneImage", imageBase64);
              NavigationListenerImpl.this.channel.invokeMethod("naviCallBack#onShowLaneImage", params);
            }
            return;
          default:
            return;
        }
      }
    };
  }

  /**
   * shutdownNow interrupts a running encode and drops queued tasks, so images still waiting never
   * reach the handler, while messages already sent to the handler are still delivered. Afterwards
   * sendAfterPendingImages sends directly instead of queueing.
   */
  public final void clear() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c4d217238ef80e77c76a108478791c1", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c4d217238ef80e77c76a108478791c1");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] clear");
    threadExecutor.shutdownNow();
  }

  public final void setChannel(final MethodChannelProxy channel) {
    this.channel = channel;
  }

  /**
   * Only reports the init-success event and logs; nothing is sent to Flutter.
   */
  @Override public final void onRerouteStart() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "183b420d02e6416bc3477c1740a30195", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "183b420d02e6416bc3477c1740a30195");
      return;
    }
    NaviEventLogger.reportInitNaviSuccess();
    FlutterLogger.debug("[NavigationListenerImpl] onInitNaviSuccess");
  }

  /**
   * Reports and logs only; the null guards in the log mean a null error prints empty strings
   * instead of throwing.
   */
  @Override public final void onError(@NonNull NaviError error) {
    Object[] objArr = {error};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f1c9132fc5c03c955461bdfa6b13c4f", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f1c9132fc5c03c955461bdfa6b13c4f");
      return;
    }
    NaviEventLogger.reportInitNaviFailed(error);
    FlutterLogger.debug("[NavigationListenerImpl] onSearchRouteError -> errorCode: " + (error == null ?
        "" : error.errorCode) + ", errorMsg: " + (error == null ? "" : error.errorMessage)
        + ", errorDetail: " + (error == null ? "" : error.extra));
  }

  /**
   * Reports and logs only; no channel call.
   */
  @Override public final void onStartNavigation() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e0beb236126bc495e5fe7251799ca194", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e0beb236126bc495e5fe7251799ca194");
      return;
    }
    NaviEventLogger.reportStartNavigation();
    FlutterLogger.debug("[NavigationListenerImpl] onStartNavigation");
  }

  /**
   * Only logs the value it receives; nothing is stored or sent.
   */
  @Override public final void onSpeedChanged(int wayId) {
    Object[] objArr = {wayId};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c8747961d84eb7983682ff76a78d4e7", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c8747961d84eb7983682ff76a78d4e7");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onArrivedWayPoint -> wayId: " + wayId);
  }

  /**
   * Reports first, then sends the arrival call with no arguments.
   */
  @Override public final void onArriveDestination() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bd457507e6b447589b72c959164ef400", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bd457507e6b447589b72c959164ef400");
      return;
    }
    NaviEventLogger.reportArriveDestination();
    FlutterLogger.debug("[NavigationListenerImpl] onArriveDestination");
    channel.invokeMethod("naviCallBack#onArriveDestination", null);
  }

  /**
   * Stores the value as distanceToNextCross and resends the whole route snapshot.
   */
  @Override public final void onTrafficLightChanged(int distance) {
    Object[] objArr = {distance};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "869b21b8948acd2db2c2e247e2e91aa5", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "869b21b8948acd2db2c2e247e2e91aa5");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onUpdateDistanceToNextCross -> distance: " + distance);
    // When routeInfo is null the value is logged as an error and dropped, and no update is sent.
    if (routeInfo == null) {
      FlutterLogger.error("[NavigationListenerImpl] onUpdateDistanceToNextCross -> mInfoRouteUpdate is null");
      return;
    }
    synchronized (this) {
      routeInfo.distanceToNextCross = distance;
    }
    updateRouteInfo();
  }

  /**
   * Only a BitmapDrawable is handled; null and any other Drawable are ignored without a log. The
   * bitmap is encoded off the calling thread and comes back as MSG_UPDATE_ROUTE_INFO, so the icon
   * bytes are stored on the main thread and the full snapshot is resent from there.
   */
  @Override public final void onIconChanged(final Drawable icon) {
    Object[] objArr = {icon};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "12c1344edaae69aadf1d6c24911e6b0e", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "12c1344edaae69aadf1d6c24911e6b0e");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onUpdateNaviDirectionIcon");
    if (routeInfo == null) {
      FlutterLogger.error("[NavigationListenerImpl] onUpdateNaviDirectionIcon -> mInfoRouteUpdate is null");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onUpdateNaviDirectionIcon mThreadExecutor: "
        + threadExecutor);
    if (icon instanceof BitmapDrawable) {
      final Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
      threadExecutor.execute(new Runnable() {

        @Override public final void run() {
          Object[] objArr = new Object[0];
          ChangeQuickRedirect changeQuickRedirect = patchRedirect;
          if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00495e1b340ff76843a2c5a5d308e730", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00495e1b340ff76843a2c5a5d308e730");
            return;
          }
          try {
            byte[] pngData = bitmapToPng(bitmap);
            Message msg = Message.obtain();
            msg.what = MSG_UPDATE_ROUTE_INFO;
            msg.obj = pngData;
            handler.sendMessage(msg);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
    }
  }

  /**
   * Stores the int as directionIconType and resends the snapshot.
   */
  @Override public final void onRemainingDistanceChanged(int iconType) {
    Object[] objArr = {iconType};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "52b8be006e281b25cc75f1e90957bce5", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "52b8be006e281b25cc75f1e90957bce5");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onUpdateNaviDirectionIconType -> iconType: " + iconType);
    if (routeInfo == null) {
      FlutterLogger.error("[NavigationListenerImpl] onUpdateNaviDirectionIconType -> mInfoRouteUpdate is null");
      return;
    }
    synchronized (this) {
      routeInfo.directionIconType = iconType;
    }
    updateRouteInfo();
  }

  /**
   * Stores the name as nextRoadName, null included, and resends the snapshot.
   */
  @Override public final void onSpeak(String name) {
    Object[] objArr = {name};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31e084f101befaa10b296a48540502b6", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31e084f101befaa10b296a48540502b6");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onUpdateNextRoadName -> name: " + name);
    if (routeInfo == null) {
      FlutterLogger.error("[NavigationListenerImpl] onUpdateNextRoadName -> mInfoRouteUpdate is null");
      return;
    }
    synchronized (this) {
      routeInfo.nextRoadName = name;
    }
    updateRouteInfo();
  }

  /**
   * Stores the int as routeRetainDistance and resends the snapshot.
   */
  @Override public final void onRemainingTimeChanged(int distance) {
    Object[] objArr = {distance};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e206552d2ff43a148fd11e5a6c74f68b", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e206552d2ff43a148fd11e5a6c74f68b");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onUpdateRouteRetainDistance -> distance: " + distance);
    if (routeInfo == null) {
      FlutterLogger.error("[NavigationListenerImpl] onUpdateRouteRetainDistance -> mInfoRouteUpdate is " +
          "null");
      return;
    }
    synchronized (this) {
      routeInfo.routeRetainDistance = distance;
    }
    updateRouteInfo();
  }

  /**
   * Stores the int as routeRetainTime; onEtaChanged writes the same field, so whichever of the two
   * runs last sets the value Flutter sees.
   */
  @Override public final void onCameraChanged(int time) {
    Object[] objArr = {time};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "638d3a3c269feb55f12fad63311cba74", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "638d3a3c269feb55f12fad63311cba74");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onUpdateRouteRetainTime -> time: " + time);
    if (routeInfo == null) {
      FlutterLogger.error("[NavigationListenerImpl] onUpdateRouteRetainTime -> mInfoRouteUpdate is null");
      return;
    }
    synchronized (this) {
      routeInfo.routeRetainTime = time;
    }
    updateRouteInfo();
  }

  /**
   * Stores the list as routeRetainPoints by reference, so the next JSON build reads the list as it
   * is at that moment, then resends the snapshot.
   */
  @Override public final void onRouteUpdated(List<LatLng> points) {
    Object[] objArr = {points};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "62dd9ac22ffcd773852bbec17d098910", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "62dd9ac22ffcd773852bbec17d098910");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onUpdateRetainRoute");
    if (routeInfo == null) {
      FlutterLogger.error("[NavigationListenerImpl] onUpdateRetainRoute -> mInfoRouteUpdate is null");
      return;
    }
    synchronized (this) {
      routeInfo.routeRetainPoints = points;
    }
    updateRouteInfo();
  }

  /**
   * Reports the show event on every call, even when the icon is neither null nor a BitmapDrawable
   * and nothing is sent.
   */
  @Override public final void onTurnIconChanged(final Drawable icon) {
    Object[] objArr = {icon};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f2842b68a9556dd4d0a015f9a824728", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f2842b68a9556dd4d0a015f9a824728");
      return;
    }
    NaviEventLogger.reportShowCross();
    FlutterLogger.debug("[NavigationListenerImpl] onShowCross");
    FlutterLogger.debug("[NavigationListenerImpl] onShowCross mThreadExecutor: " + threadExecutor);
    // A null icon still goes through the executor rather than straight to the handler, so the
    // clearing message lands behind any cross image still being encoded; sending it directly could
    // let an older image arrive after it and show again.
    if (icon == null) {
      threadExecutor.execute(new Runnable() {

        @Override public final void run() {
          Object[] objArr = new Object[0];
          ChangeQuickRedirect changeQuickRedirect = patchRedirect;
          if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "379f8a0d6cce20eb2709f0e540c7eaa1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "379f8a0d6cce20eb2709f0e540c7eaa1");
            return;
          }
          try {
            Message msg = Message.obtain();
            msg.what = MSG_SHOW_CROSS_IMAGE;
            msg.obj = null;
            handler.sendMessage(msg);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
      return;
    }
    if (icon instanceof BitmapDrawable) {
      final Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
      threadExecutor.execute(new Runnable() {

        @Override public final void run() {
          Object[] objArr = new Object[0];
          ChangeQuickRedirect changeQuickRedirect = patchRedirect;
          if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c6a2f48a683353b6434d4c8940a059a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c6a2f48a683353b6434d4c8940a059a0");
            return;
          }
          try {
            // Encoding on the worker keeps PNG compression off the calling thread; the bytes are
            // Base64-encoded later on the main thread.
            byte[] pngData = bitmapToPng(bitmap);
            Message msg = Message.obtain();
            msg.what = MSG_SHOW_CROSS_IMAGE;
            msg.obj = pngData;
            handler.sendMessage(msg);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
    }
  }

  /**
   * Queued behind pending image encodes and sent through the handler, so it cannot reach Flutter
   * before a cross image that is still being encoded.
   */
  @Override public final void onNavigationStop() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5149a912c83f5d4767b97138c1c5c417", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5149a912c83f5d4767b97138c1c5c417");
      return;
    }
    // The report and log happen at once; only the channel call is deferred behind pending encodes.
    NaviEventLogger.reportHideCross();
    FlutterLogger.debug("[NavigationListenerImpl] onHideCross");
    sendAfterPendingImages("naviCallBack#onHideCrossImage");
  }

  /**
   * Lane images follow the same path as cross images but arrive as MSG_SHOW_LANE_IMAGE; null and
   * other Drawables are ignored.
   */
  @Override public final void onNextIconChanged(final Drawable driveWay) {
    Object[] objArr = {driveWay};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e0291638974162186c8154c005ba7459", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e0291638974162186c8154c005ba7459");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onShowDriveWay");
    FlutterLogger.debug("[NavigationListenerImpl] onShowDriveWay mThreadExecutor: " + threadExecutor);
    if (driveWay instanceof BitmapDrawable) {
      final Bitmap bitmap = ((BitmapDrawable) driveWay).getBitmap();
      threadExecutor.execute(new Runnable() {

        @Override public final void run() {
          Object[] objArr = new Object[0];
          ChangeQuickRedirect changeQuickRedirect = patchRedirect;
          if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3aa0ecd8fa6203ee24e45b64ecf97e95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3aa0ecd8fa6203ee24e45b64ecf97e95");
            return;
          }
          try {
            // Logs the bitmap size before encoding, so the size appears even when compression then
            // fails.
            FlutterLogger.debug("[NavigationListenerImpl] onShowLaneImage: " + bitmap.getWidth() + ", " + bitmap.getHeight());
            byte[] pngData = bitmapToPng(bitmap);
            Message msg = Message.obtain();
            msg.what = MSG_SHOW_LANE_IMAGE;
            msg.obj = pngData;
            handler.sendMessage(msg);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
    }
  }

  /**
   * Only logs; the LaneInfo is not read or forwarded.
   */
  @Override public final void onRouteChanged(@Nullable LaneInfo laneInfo) {
    Object[] objArr = {laneInfo};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "add0b1d305f52c3ddf3e885e081baa88", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "add0b1d305f52c3ddf3e885e081baa88");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onShowDriveWay laneInfo");
  }

  /**
   * Queued behind pending lane image encodes and sent through the handler, like lane images.
   */
  @Override public final void onRerouteFinish() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "19882f5d709525adfbde1616accd69d4", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "19882f5d709525adfbde1616accd69d4");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onHideDriveWay");
    sendAfterPendingImages("naviCallBack#onHideLaneImage");
  }

  /**
   * Wraps the text in a TextInfo and sends its JSON as a string under "tts"; when the converter
   * returns null nothing is sent.
   */
  @Override public final void onRoadNameChanged(String text) {
    Object[] objArr = {text};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1bbfbad581c6c554e8a8f5e47ce6a37a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1bbfbad581c6c554e8a8f5e47ce6a37a");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onGetTTSText -> text: " + text);
    TextInfo ttsTextInfo = new TextInfo();
    ttsTextInfo.text = text;
    final JSONObject jsonObject = NaviParamConverter.textInfoToJson(ttsTextInfo);
    if (jsonObject != null) {
      final Map<String, Object> params = new HashMap<>(1);
      params.put("tts", jsonObject.toString());
      channel.invokeMethod("naviCallBack#onTTS", params);
    }
  }

  /**
   * The int is forwarded unchanged as "ringType".
   */
  @Override public final void onDetailLevelChanged(int detailLevel) {
    Object[] objArr = {detailLevel};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1736981de9110110719f641d84fa259", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1736981de9110110719f641d84fa259");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onPlayRing -> ringType: " + detailLevel);
    final Map<String, Object> params = new HashMap<>(1);
    params.put("ringType", detailLevel);
    channel.invokeMethod("naviCallBack#onPlayRing", params);
  }

  @Override public final void onLaneGuideChanged(int type) {
    Object[] objArr = {type};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "af65f19fd6a52b3534a6f611ead9fc00", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "af65f19fd6a52b3534a6f611ead9fc00");
      return;
    }
    // The event report and the log receive the raw type; only the value sent to Flutter is
    // converted.
    NaviEventLogger.reportReCalculateRouteStart(type);
    FlutterLogger.debug("[NavigationListenerImpl] onReCalculateRouteStart -> cause: " + type);
    final Map<String, Object> params = new HashMap<>(1);
    // The raw cause is passed through convertIconType before sending; the original value appears
    // only in the log.
    params.put("reRouteType", NaviParamConverter.convertIconType(type));
    channel.invokeMethod("naviCallBack#onRerouteStart", params);
  }

  @Override public final void onRouteProgress(int progress, int type) {
    Object[] objArr = {progress, type};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c77347f5858144ff0d84a1bbf308fa40", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c77347f5858144ff0d84a1bbf308fa40");
      return;
    }
    // Reporting and logging use progress as received, before the mapping below.
    NaviEventLogger.reportReCalculateRouteComplete(progress);
    FlutterLogger.debug("[NavigationListenerImpl] onReCalculateRouteComplete -> cause: " + progress);
    final Map<String, Object> params = new HashMap<>(1);
    // When type is 1, the sent value is always -1 and progress is ignored. Otherwise progress is
    // mapped, for example type 0 sends convertIconType(progress).
    params.put("reRouteType", type == 1 ? -1 : NaviParamConverter.convertIconType(progress));
    channel.invokeMethod("naviCallBack#onRerouteEnd", params);
  }

  /**
   * Sends a converted reRouteType together with the error as a JSON string, so Flutter always gets
   * both keys.
   */
  @Override public final void onRouteError(int progress, @NonNull NaviError error) {
    Object[] objArr = {progress, error};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ebcc2dfa00938109faacffe0d006e400", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ebcc2dfa00938109faacffe0d006e400");
      return;
    }
    NaviEventLogger.reportReCalculateRouteError(progress, error);
    FlutterLogger.debug("[NavigationListenerImpl] onReCalculateRouteError ->  errorCode: " + (error == null
        ? "" : error.errorCode) + ", errorMsg: " + (error == null ? "" : error.errorMessage));
    final Map<String, Object> params = new HashMap<>(2);
    params.put("reRouteType", NaviParamConverter.convertIconType(progress));
    JSONObject jsonObject = NaviParamConverter.naviErrorToJson(error);
    if (jsonObject == null) {
      jsonObject = new JSONObject();
      try {
        jsonObject.put("errorCode", -1);
        jsonObject.put("errorMessage", "create json error");
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    // The error travels as a serialized JSON string, not a nested map; Flutter must parse it.
    params.put("rerouteError", jsonObject.toString());
    channel.invokeMethod("naviCallBack#onRerouteError", params);
  }

  /** The time left to the destination goes to Flutter with the route info. */
  @Override public final void onEtaChanged(int eta) {
    // A null routeInfo drops the value silently, with no log.
    if (routeInfo == null) {
      return;
    }
    synchronized (this) {
      routeInfo.routeRetainTime = eta;
    }
    updateRouteInfo();
  }

  /**
   * The key is sent exactly as spelled here; the Flutter side has to read the same spelling.
   */
  @Override public final void onParallelRoadChanged(int parallelRoadType) {
    Object[] objArr = {parallelRoadType};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "600176c8a4b5a00c95cc8958d9c8b855", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "600176c8a4b5a00c95cc8958d9c8b855");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onNotifyParallelRoad -> parallelRoadType: " + parallelRoadType);
    final Map<String, Object> params = new HashMap<>(1);
    params.put("paralleRoadType", parallelRoadType);
    channel.invokeMethod("naviCallBack#onUpdateParallelRoad", params);
  }

  @Override public final void onTrafficStatusChanged(int status) {
    Object[] objArr = {status};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d68ef50a202d36031dba1ca5ead0b0c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d68ef50a202d36031dba1ca5ead0b0c");
      return;
    }
    // Types 1 and 2 are swapped before being passed on
    switch (status) {
      case 1:
        // Example: status 1 is sent as 2 and 2 as 1; 0, 3 or any other value passes through
        // unchanged. The log shows the value after the swap.
        status = 2;
        break;
      case 2:
        status = 1;
        break;
      default:
        break;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onNotifyElevatedRoad -> elevatedRoadType: " + status);
    final Map<String, Object> params = new HashMap<>(1);
    params.put("elevatedRoadType", status);
    channel.invokeMethod("naviCallBack#onSwitchElevatedRoad", params);
  }

  /**
   * Sends the location as a JSON string under "location"; nothing is sent if the converter returns
   * null.
   */
  @Override public final void onLocationUpdate(@NonNull NaviLocation location) {
    Object[] objArr = {location};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d0e3cfafaf66786a04d6d30d6e867afc", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d0e3cfafaf66786a04d6d30d6e867afc");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onLocationChanged -> location: " + location);
    JSONObject jsonObject = NaviParamConverter.naviLocationToJson(location);
    if (jsonObject != null) {
      final Map<String, Object> params = new HashMap<>(1);
      params.put("location", jsonObject.toString());
      channel.invokeMethod("naviCallBack#onLocationChanged", params);
    }
  }

  /**
   * The boolean is logged and sent unchanged under "gpsSignalStrengthType".
   */
  @Override public final void onMuteChanged(boolean isVoiceMuted) {
    Object[] objArr = {isVoiceMuted ? (byte) 1 : (byte) 0};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4786ec91816f4bc849508c27828f1482", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4786ec91816f4bc849508c27828f1482");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onGpsSignalChanged -> weak: " + isVoiceMuted);
    final Map<String, Object> params = new HashMap<>(1);
    params.put("gpsSignalStrengthType", isVoiceMuted);
    channel.invokeMethod("naviCallBack#onGpsSignalChanged", params);
  }

  /**
   * Both speeds are cast to int, which truncates toward zero: 59.9 becomes 59 and -0.5 becomes 0.
   */
  @Override public final void onCarLocationChanged(float currentSpeed, float limitSpeed) {
    Object[] objArr = {currentSpeed, limitSpeed};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01ab7ca62713c23fac6fd575b71677a3", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01ab7ca62713c23fac6fd575b71677a3");
      return;
    }
    FlutterLogger.debug("[NavigationListenerImpl] onSpeed current : " + currentSpeed + " limitSpeed : " + limitSpeed);
    if (routeInfo == null) {
      FlutterLogger.error("[NavigationListenerImpl] onUpdateRetainRoute -> mInfoRouteUpdate is null");
      return;
    }
    synchronized (this) {
      // Both speeds are written under one lock, so a snapshot never pairs a new current speed with
      // an old limit.
      routeInfo.currentSpeed = (int) currentSpeed;
      routeInfo.limitSpeed = (int) limitSpeed;
    }
    updateRouteInfo();
  }

  /**
   * Runs on the worker thread. Android ignores the quality argument for lossless PNG, so 100 has
   * no effect on the output; a fresh stream is used for each call, so bitmaps never share a
   * buffer.
   */
  private byte[] bitmapToPng(Bitmap bitmap) {
    Object[] objArr = {bitmap};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "44d7b6a41fd4a7a29e885d4607ddad69", 4611686018427387904L)) {
      return (byte[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "44d7b6a41fd4a7a29e885d4607ddad69");
    }
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
    return outputStream.toByteArray();
  }

  /**
   * Sends a no-argument channel call only after the image work queued before it. The send is
   * wrapped twice: the worker runs the outer task after every earlier encode, and each encode has
   * already sent its message to the handler before finishing, so posting send to the same handler
   * places it behind those image messages on the main thread.
   */
  private void sendAfterPendingImages(final String method) {
    final Runnable send = new Runnable() {
      @Override public final void run() {
        channel.invokeMethod(method, null);
      }
    };
    // Once clear() has shut the executor down, execute would be rejected, so the call is made at
    // once on the caller's thread; no image is pending then anyway.
    if (threadExecutor.isShutdown()) {
      send.run();
      return;
    }
    threadExecutor.execute(new Runnable() {
      @Override public final void run() {
        handler.post(send);
      }
    });
  }

  /**
   * Runs on whichever thread calls it: engine callback threads for most fields, the main thread
   * for direction icons. The JSON is built while holding the lock and sent after releasing it, so
   * a slow channel call never blocks other field writes.
   */
  final void updateRouteInfo() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e9a0fbdc8bd22be9a96bd9060b670b72", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e9a0fbdc8bd22be9a96bd9060b670b72");
      return;
    }
    final JSONObject jsonObject;
    synchronized (this) {
      FlutterLogger.debug("[NavigationListenerImpl] updateRouteInfo -> mInfoRouteUpdate: " + (routeInfo == null ?
          null : routeInfo.toString()));
      // Converting inside the lock gives a consistent snapshot of all fields; a null result means
      // no update is sent.
      jsonObject = NaviParamConverter.guideInfoToJson(routeInfo);
    }
    if (jsonObject != null) {
      final Map<String, Object> params = new HashMap<>(1);
      params.put("naviRouteInfo", jsonObject.toString());
      channel.invokeMethod("naviCallBack#onRoadUpdate", params);
    }
  }
}
