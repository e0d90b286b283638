/*
 * Relays navigation events from producer code to three kinds of receivers: registered INaviView
 * views, TencentNaviCallback callbacks and TencentNaviListener listeners. Most public post and on
 * methods pack an event into an Android Message with an integer code. They send it to a Handler
 * bound to the main looper. NaviEventHandler switches on that code, unpacks the payload and calls
 * the matching private dispatch method, which loops over the receiver lists. init must run before
 * anything is delivered, and release drops pending messages and the lists. Remaining distance and
 * time are cached from navigation data and stamped onto later attached locations. Voice broadcasts
 * and direct calls to dispatchDirectionBySensor run on the caller's thread instead.
 */
package com.tencent.map.navi;

import app.navi.device.NaviUtil;
import app.navi.guidance.IntersectionInfo;
import app.navi.guidance.MatchedPoint;
import app.navi.route.AttachedPoint;
import app.navi.route.RouteData2;
import app.navi.route.RouteProgress;
import app.navi.route.WayPointInfo;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.map.ama.navigation.data.car.routeguidance.RouteGuidanceDistanceOfTipsType;
import com.tencent.map.navi.data.AttachedLocation;
import com.tencent.map.navi.data.NaviTts;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.data.RouteTrafficStatus;
import com.tencent.map.navi.data.TrafficItem;
import com.tencent.map.ui.NaviMapView;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class NaviDispatcher
{
    /**
     * Static, so every dispatcher instance shares this one monitor. It guards handler and list
     * creation in init and teardown in release. It also covers the check-and-send in the locked
     * post methods and the listener loop of the voice broadcast.
     */
    private final static byte[] lock = new byte[0];

    /**
     * Filled only through setCallbacks and never created here, so callback delivery is skipped
     * until a list is supplied; release leaves it as it is.
     */
    private ArrayList<TencentNaviCallback> callbacks;

    /**
     * Created empty by init and set to null by release. While it is null, addNaviView ignores new
     * views and every dispatch method skips view delivery.
     */
    private ArrayList<INaviView> views;

    /**
     * Package-private, so only code in this package creates dispatchers. The object delivers
     * nothing until init creates the handler and lists.
     */
    NaviDispatcher()
    {
    }

    /**
     * A view added before init or after release is dropped without notice, because the list is
     * null then. A view already present, as judged by equals, is not added twice, so it receives
     * each event once.
     */
    public void addNaviView(INaviView view)
    {
        if (view == null)
        {
            return;
        }
        if (views == null)
        {
            return;
        }
        if (views.contains(view))
        {
            return;
        }
        views.add(view);
    }

    /**
     * The string argument is not carried; the message holds only its code, which the handler
     * routes to dispatchArrivedDestination. Like the other post methods, it drops the event when
     * init has not run or release has cleared the handler.
     */
    public void postArrivedDestination(String data)
    {
        if (handler == null)
        {
            return;
        }
        handler.sendEmptyMessage(1003);
    }

    /**
     * Sends a bare code 1016 that the handler routes to dispatchShowOverlay; the argument is not
     * used.
     */
    public void postShowOverlay(String data)
    {
        if (handler == null)
        {
            return;
        }
        handler.sendEmptyMessage(1016);
    }

    public void postUnhandled1020(String data)
    {
        if (handler == null)
        {
            return;
        }
        handler.sendEmptyMessage(1020);
    }

    /**
     * Code 1012 reaches dispatchHideEnlargedIntersection, which tells every non-null view to hide
     * the image, not only map views.
     */
    public void postHideEnlargedIntersection(String data)
    {
        if (handler == null)
        {
            return;
        }
        handler.sendEmptyMessage(1012);
    }

    /**
     * Code 1018 reaches dispatchHideGuidedLane; the argument is ignored.
     */
    public void postHideGuidedLane(String data)
    {
        if (handler == null)
        {
            return;
        }
        handler.sendEmptyMessage(1018);
    }

    /**
     * Values carried in arg1 of a 1037 message; dispatchSmartLoc acts only on these two and
     * ignores any other number.
     */
    static final int SMART_LOC_START = 0;
    static final int SMART_LOC_END   = 1;

    public void postSmartLoc(int smartLoc)
    {
        if (handler == null)
        {
            return;
        }
        // obtainMessage takes a Message from the platform pool already targeted at this handler,
        // so it must not be touched again after sendMessage.
        Message msg = handler.obtainMessage();
        msg.arg1 = smartLoc;
        msg.what = 1037;
        handler.sendMessage(msg);
    }

    /**
     * Runs on the main thread. Example: postSmartLoc(1) makes each non-null view get
     * onSmartLocEnd, while postSmartLoc(5) reaches no view at all.
     */
    private void dispatchSmartLoc(int smartLoc)
    {
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            if (smartLoc == SMART_LOC_START)
            {
                view.onSmartLocStart();
            } else if (smartLoc == SMART_LOC_END)
            {
                view.onSmartLocEnd();
            }
        }
    }

    public void postGpsWeak()
    {
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 1038;
        handler.sendMessage(msg);
    }

    public void postGpsStrong()
    {
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 1039;
        handler.sendMessage(msg);
    }

    /**
     * The weak-signal notice goes to views and listeners, whereas dispatchGpsStrong below reaches
     * views only. Unlike views, listener entries are called without a null test, so the listener
     * list must hold no nulls.
     */
    private void dispatchGpsWeak()
    {
        if (views != null)
        {
            for (INaviView view : views)
            {
                if (view == null)
                {
                    continue;
                }
                view.onGpsWeakNotify();
            }
        }

        if (listeners != null)
        {
            for (TencentNaviListener listener : listeners)
            {
                listener.onGpsWeakNotify();
            }
        }
    }

    /**
     * Only views are told that the signal is strong again; listeners receive no counterpart to
     * onGpsWeakNotify.
     */
    private void dispatchGpsStrong()
    {
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            view.onGpsStrongNotify();
        }
    }

    /**
     * Must run before any event can be delivered, because every post method returns early while
     * the handler is null. Each field is created under the lock and only when missing. Repeated
     * calls keep the existing handler and lists, and a call after release builds fresh ones.
     */
    public void init()
    {
        synchronized (lock)
        {
            if (handler == null)
            {
                // Binding to the main looper makes every handleMessage, and so every dispatch
                // method it calls, run on the main thread in the order the messages were sent.
                handler = new NaviEventHandler(Looper.getMainLooper());
            }
            if (views == null)
            {
                views = new ArrayList<INaviView>();
            }
            // This empty list is replaced if setListeners is called afterwards.
            if (listeners == null)
            {
                listeners = new ArrayList<TencentNaviListener>();
            }
        }
    }

    /**
     * The int is autoboxed into msg.obj as an Integer, and case 1023 unboxes it again.
     */
    public void postRoadType(int type)
    {
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = type;
        msg.what = 1023;
        handler.sendMessage(msg);
    }

    /**
     * Inner class, so it can reach the dispatcher's fields and private dispatch methods. It is the
     * single point where queued codes become calls on views, callbacks and listeners.
     */
    class NaviEventHandler extends Handler
    {
        public NaviEventHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            // The base Handler implementation does nothing, so this call has no effect on routing.
            super.handleMessage(msg);
            if (msg == null)
            {
                return;
            }
            // 1003 到达
            // 1004 偏航
            // 1006 gps 状态改变
            // 1007 gps 信号改变
            // 1008 过途经点的回调
            // 1011 显示路口大图
            // 1012 隐藏路口大图
            // 1016 显示导航图层覆盖物
            // 1017 显示车道线信息
            // 1018 隐藏车道线信息
            // 1023 显示当前道路属性
            // 1024 实时导航数据
            // 1025 开始导航
            // 1026 停止导航
            // 1027 日夜模式切换
            // 1028 吸附信息
            // 1031 点击跟车文字
            // 1033 隐藏导航图层覆盖物
            switch (msg.what)
            {
            // The payload layout is fixed by postRouteList: index 0 holds the route list and index
            // 1 the source string.
            case 1001:
            {
                Object[] objs = (Object[]) msg.obj;
                List<RouteData2> routes = (List<RouteData2>) objs[0];
                String from = (String) objs[1];
                dispatchRouteList(routes, from);
            }
            break;
            // postNaviInfo never queues a null point, and dispatchNaviInfo checks for null again.
            case 1002:
            {
                MatchedPoint point = (MatchedPoint) msg.obj;
                dispatchNaviInfo(point);
            }
            break;
            // dispatchAttachedLocation stamps the cached left distance and time onto this object
            // before deciding whether to deliver it.
            case 1028:
            {
                AttachedLocation loc = (AttachedLocation) msg.obj;
                dispatchAttachedLocation(loc);
            }
            break;
            case 1003:
            {
                dispatchArrivedDestination();
            }
            break;
            case 1004:
            {
                dispatchOffRoute();
            }
            break;
            case 1006:
            {
                // onGpsStatusChanged encodes true as 1, so any other arg1 means off.
                boolean enable = (msg.arg1 == 1) ? true : false;
                dispatchGpsStatus(enable);
            }
            break;
            case 1007:
            {
                int rssi = msg.arg1;
                dispatchGpsRssi(rssi);
            }
            break;
            // Only the index travels; the waypoint name given to postPassedWayPoint is not in the
            // message.
            case 1008:
            {
                int index = msg.arg1;
                dispatchPassedWayPoint(index);
            }
            break;
            case 1009:
            {
                dispatchOverlayClear();
            }
            break;
            case 1010:
            {
                dispatchOverlayRefresh();
            }
            break;
            case 1011:
            {
                Bitmap bitmap = (Bitmap) msg.obj;
                dispatchEnlargedIntersection(bitmap);
            }
            break;
            case 1012:
            {
                dispatchHideEnlargedIntersection();
            }
            break;
            // postBitmapAtLocation stores the bitmap first and the location second, the reverse of
            // its own parameter order. These indices must match that packing.
            case 1015:
            {
                Object[] objs = (Object[]) msg.obj;
                Bitmap bitmap = (Bitmap) objs[0];
                LatLng location = (LatLng) objs[1];
                dispatchBitmapAtLocation(bitmap, location);
            }
            break;
            case 1016:
            {
                dispatchShowOverlay();
            }
            break;
            case 1017:
            {
                WayPointInfo lane = (WayPointInfo) msg.obj;
                dispatchGuidedLane(lane);
            }
            break;
            case 1018:
            {
                dispatchHideGuidedLane();
            }
            break;
            case 1023:
            {
                // The object was boxed from a primitive int by postRoadType, so the unboxing finds
                // a value.
                int type = (Integer) msg.obj;
                dispatchRoadType(type);
            }
            break;
            case 1024:
            {
                NavigationData data = (NavigationData) msg.obj;
                dispatchNavigationData(data);
            }
            break;
            case 1025:
            {
                dispatchStartNavi();
            }
            break;
            // Runs stopNavi directly. onStopNavi posts this code only when it is called off the
            // main thread.
            case 1026:
            {
                stopNavi();
            }
            break;
            case 1027:
            {
                // Boxed by onChangeRes from a primitive boolean, so it is present.
                boolean isDay = (Boolean) msg.obj;
                dispatchChangeRes(isDay);
            }
            break;
            case 1031:
            {
                // Handled inline rather than through a dispatch method, and only callbacks receive
                // the follow-route click, not views or listeners. The array order [event, points]
                // matches onFollowRouteClick.
                Object[] objs = (Object[]) msg.obj;
                String evt = (String) objs[0];
                ArrayList<LatLng> points = (ArrayList<LatLng>) objs[1];
                if (NaviDispatcher.this.callbacks != null)
                {
                    for (TencentNaviCallback c : NaviDispatcher.this.callbacks)
                    {
                        c.onFollowRouteClick(evt, points);
                    }
                }
            }
            break;
            case 1032:
            {
                String text = (String) msg.obj;
                dispatchInfoText(text);
            }
            break;
            case 1033:
            {
                dispatchHideOverlay();
            }
            break;
            case 1035:
            {

                // postDistanceTips replaces each null argument with a new empty tip before
                // packing, so all three slots are filled.
                RouteGuidanceDistanceOfTipsType[] types = (RouteGuidanceDistanceOfTipsType[]) msg.obj;
                RouteGuidanceDistanceOfTipsType nextTip = types[0];
                RouteGuidanceDistanceOfTipsType nextNextTip = types[1];
                RouteGuidanceDistanceOfTipsType nextNextNextTip = types[2];
                dispatchDistanceTips(nextTip, nextNextTip, nextNextNextTip);

            }
            break;
            case 1036:
            {
                // Any exception from unpacking or from a view's onShowToast is caught and
                // discarded. A malformed 1036 payload or a failing view therefore loses that one
                // toast without stopping the handler.
                try
                {
                    Object[] objs = (Object[]) msg.obj;
                    int showNum = (Integer) objs[0];
                    String laneKey = (String) objs[1];
                    dispatchIndexedText(showNum, laneKey);
                } catch (Exception e)
                {

                }
            }
            break;
            case 1037:
            {
                dispatchSmartLoc(msg.arg1);
            }
            break;
            case 1038:
            {
                dispatchGpsWeak();
            }
            break;
            case 1039:
            {
                dispatchGpsStrong();
            }
            break;
            // From here on, cases declare locals without braces, so those names share one scope up
            // to the end of the switch. Any case added after this point, braced or not, must avoid
            // direction, data, objs, action, location, distance, time, rd, ids, backupRoutes,
            // status, statusArray, rdd and text.
            case 1041:
                float direction = (Float) msg.obj;
                dispatchDirectionBySensor(direction);
                break;
            case 1042:
                byte[] data = (byte[]) msg.obj;
                dispatchRouteData(data);
                break;
            case 1043:

                // The order [action, location, distance, time] is set by postLocationInfo;
                // distance and time come back as unboxed Integers.
                Object[] objs = (Object[]) msg.obj;
                String action = (String) objs[0];
                LatLng location = (LatLng) objs[1];
                int distance = (Integer) objs[2];
                int time = (Integer) objs[3];

                dispatchLocationInfo(action, location, distance, time);

                break;
            case 1045:
                RouteData2 rd = (RouteData2) msg.obj;
                dispatchRouteChange(rd);
                break;
            case 1046:
                ArrayList<String> ids = (ArrayList<String>) msg.obj;
                dispatchDeleteBackupRoutes(ids);

                break;
            case 1047:
                ArrayList<RouteData2> backupRoutes = (ArrayList<RouteData2>) msg.obj;
                dispatchBackupRoutes(backupRoutes);
                break;
            case 1048:
                RouteTrafficStatus status = (RouteTrafficStatus) msg.obj;
                dispatchTrafficStatus(status);
                break;
            case 1049:
                ArrayList<RouteTrafficStatus> statusArray = (ArrayList<RouteTrafficStatus>) msg.obj;
                dispatchBackupRoutesTraffic(statusArray);
                break;
            // Case labels need not be sorted, because a switch matches by value only; 1040 and
            // 1044 sit after 1049 here.
            case 1040:
                RouteData rdd = (RouteData) msg.obj;
                dispatchCurrentRoute(rdd);
                break;
            case 1044:
                String text = (String) msg.obj;
                dispatchNoticeText(text);
                break;
            // The whole Message is passed on because distance and time travel in arg1 and arg2
            // rather than in the object array.
            case 10221:
            {
                dispatchTrafficUpdate(msg);
            }
            break;
            default:
                break;
            }
        }

    }

    /**
     * Reaches listeners only; views get route data through dispatchRouteList and
     * dispatchRouteChange instead.
     */
    private void dispatchCurrentRoute(RouteData rd)
    {
        if (listeners != null)
        {
            for (TencentNaviListener li : listeners)
            {
                li.onUpdateCurrentRoute(rd);
            }
        }

    }

    /**
     * Null before init and after release. Every post method tests it and returns early while it is
     * null.
     */
    private Handler handler;

    /**
     * Routes and their source string travel as a two-element array that case 1001 unpacks.
     * dispatchRouteList hands them only to NaviMapView instances.
     */
    public void postRouteList(List<RouteData2> routes, String from)
    {
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = new Object[]{routes, from};
        msg.what = 1001;
        handler.sendMessage(msg);
    }

    /**
     * Checking and sending under the lock keeps release from nulling the handler between the check
     * and sendMessage. A null point is dropped before any message is taken from the pool.
     */
    public void postNaviInfo(MatchedPoint point)
    {
        synchronized (lock)
        {
            if (handler == null)
            {
                return;
            }
            if (point == null)
            {
                return;
            }
            Message msg = handler.obtainMessage();
            msg.obj = point;
            msg.what = 1002;
            handler.sendMessage(msg);
        }
    }

    private void dispatchRouteList(List<RouteData2> routes, String from)
    {
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view instanceof NaviMapView)
            {
                NaviMapView mapView = (NaviMapView) view;
                mapView.onShowRoutes(routes, from);
            }
        }
    }

    /**
     * Converts the matched point into the AttachedPoint that NaviMapView consumes. Fields are
     * copied pair by pair, and several pairs do not share a name. For example, heading goes to
     * direction, direction to bearing, isOnRoute to reversed, minZoom to endZoom and zoomLevel to
     * startZoom. Renaming either side therefore needs both classes checked.
     */
    private void dispatchNaviInfo(MatchedPoint point)
    {
        if (point == null)
        {
            return;
        }
        AttachedPoint attach = new AttachedPoint();
        attach.name = point.name;
        attach.validAttach = point.valid;
        attach.location = point.location;
        attach.attached = point.attached;
        attach.segmentIndex = point.segmentIndex;
        attach.prePointIndex = point.prePointIndex;
        attach.direction = point.heading;
        attach.bearing = point.direction;
        attach.speed = point.speed;
        attach.timestamp = point.timestamp;
        attach.reversed = point.isOnRoute;
        attach.rotation = point.rotation;
        attach.endZoom = point.minZoom;
        attach.tiltAngle = point.tilt;
        attach.startZoom = point.zoomLevel;
        attach.segments = point.nearbyEyes;
        IntersectionInfo hint = point.hint;
        // Progress is built only for a valid attachment that carries a hint; otherwise
        // attach.progress is not set here. The names cross here too: pointIndex feeds segmentEnd,
        // intersection feeds pointStart and actionLength feeds pointEnd.
        if (hint != null && attach.validAttach)
        {
            RouteProgress progress = new RouteProgress();
            progress.segmentStart = hint.segmentIndex;
            progress.segmentEnd = hint.pointIndex;
            progress.pointStart = hint.intersection;
            progress.pointEnd = hint.actionLength;
            progress.pointOffset = hint.distance;
            attach.progress = progress;
        }

        // The conversion above runs even when no view list exists; only the delivery is skipped.
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            if (view instanceof NaviMapView)
            {
                NaviMapView mapView = (NaviMapView) view;
                mapView.onUpdateNaviInfo(attach);
            }
        }
    }

    /**
     * Distance and time ride in arg1 and arg2. The array holds routeId, trafficAry, trafficPoi and
     * success in that order, which swaps the two lists relative to this method's parameters.
     * dispatchTrafficUpdate reads the same indices.
     */
    public void onUpdateTraffic(String routeId, int totalDistance, int totalTime, ArrayList<LatLng> trafficPoi, ArrayList<TrafficItem> trafficAry, boolean success)
    {
        TLog.d("navisdk", 2, "onUpdateTraffic totalDistance: " + totalDistance + ", remainDistance: " + totalTime);
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = new Object[]{routeId, trafficAry, trafficPoi, success};
        msg.arg1 = totalDistance;
        msg.arg2 = totalTime;
        msg.what = 10221;
        handler.sendMessage(msg);
    }

    /**
     * Reverses the packing above, then gives every non-null view the six values in the original
     * parameter order.
     */
    private void dispatchTrafficUpdate(Message msg)
    {
        Object[] objs = (Object[]) msg.obj;
        String routeId = (String) objs[0];
        boolean success = (Boolean) objs[3];
        ArrayList<TrafficItem> trafficAry = (ArrayList<TrafficItem>) objs[1];
        ArrayList<LatLng> trafficPoi = (ArrayList<LatLng>) objs[2];
        int totalDistance = msg.arg1;
        int totalTime = msg.arg2;
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            view.onUpdateTraffic(routeId, totalDistance, totalTime, trafficPoi, trafficAry, success);
        }
    }

    /**
     * Runs on the caller's thread rather than through the handler, because the result must be
     * returned. The result starts as success and turns false as soon as any callback or listener
     * returns 0, and a later nonzero return cannot restore it. Example: callbacks return 2 and 0
     * and a listener returns 1, so the result is 0. With no callbacks and no listeners the result
     * is 1, while a null tts gives 0 without asking anyone.
     */
    private int dispatchVoiceBroadcast(NaviTts tts)
    {
        if (tts == null)
        {
            return 0;
        }
        boolean success = true;
        if (callbacks != null)
        {
            for (TencentNaviCallback c : callbacks)
            {
                if (c.onVoiceBroadcast(tts) != 0)
                {
                    if (success)
                    {
                        success = true;
                    } else
                    {
                        success = false;
                    }
                } else
                {
                    success = false;
                }
            }
        }

        // Only the listener loop holds the lock, so it cannot run while init or release is
        // replacing the listener list.
        synchronized (lock)
        {
            if (listeners != null)
            {
                for (TencentNaviListener li : listeners)
                {
                    if (li.onVoiceBroadcast(tts) != 0)
                    {
                        if (success)
                        {
                            success = true;
                        } else
                        {
                            success = false;
                        }
                    } else
                    {
                        success = false;
                    }
                }
            }
        }

        return success ? 1 : 0;
    }

    public void postUnhandled1005(boolean isOnRoute)
    {
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.arg1 = isOnRoute ? 1 : 0;
        msg.what = 1005;
        handler.sendMessage(msg);
    }

    /**
     * The boolean is carried as 1 or 0 in arg1, and case 1006 turns 1 back into true.
     */
    public void onGpsStatusChanged(boolean isOn)
    {
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.arg1 = isOn ? 1 : 0;
        msg.what = 1006;
        handler.sendMessage(msg);
    }

    /**
     * Views hear the change only if they are NaviMapView instances, while every listener hears it.
     */
    private void dispatchGpsStatus(boolean isOn)
    {
        if (views != null)
        {
            for (INaviView view : views)
            {
                if (view == null)
                {
                    continue;
                }
                if (view instanceof NaviMapView)
                {
                    NaviMapView mapView = (NaviMapView) view;
                    mapView.onGpsStatusChanged(isOn);
                }
            }
        }

        if (this.listeners != null)
        {
            for (TencentNaviListener li : listeners)
            {
                li.onGpsStatusChanged(isOn);
            }
        }
    }

    public void onGpsRssiChanged(int rssi)
    {
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.arg1 = rssi;
        msg.what = 1007;
        handler.sendMessage(msg);
    }

    /**
     * Unlike the GPS status change, the signal value reaches every non-null view, not just map
     * views, and then all listeners.
     */
    private void dispatchGpsRssi(int rssi)
    {
        if (views != null)
        {
            for (INaviView view : views)
            {
                if (view == null)
                {
                    continue;
                }
                view.onGpsRssiChanged(rssi);
            }
        }

        if (listeners != null)
        {
            for (TencentNaviListener li : listeners)
            {
                li.onGpsRssiChanged(rssi);
            }
        }
    }

    /**
     * The name is dropped; only the index reaches callbacks through dispatchPassedWayPoint.
     */
    public void postPassedWayPoint(String name, int index)
    {
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.arg1 = index;
        msg.what = 1008;
        handler.sendMessage(msg);
    }

    public int onVoiceBroadcast(NaviTts tts)
    {
        return dispatchVoiceBroadcast(tts);
    }

    public void onStartNavi()
    {
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 1025;
        handler.sendMessage(msg);
    }

    /**
     * Notifies in a fixed order: map views first, then callbacks, then listeners. stopNavi uses
     * the same order.
     */
    private void dispatchStartNavi()
    {
        if (views != null)
        {
            for (INaviView view : views)
            {
                if (view == null)
                {
                    continue;
                }
                if (view instanceof NaviMapView)
                {
                    NaviMapView mapView = (NaviMapView) view;
                    mapView.onStartNavi();
                }
            }
        }
        if (callbacks != null)
        {
            for (TencentNaviCallback c : callbacks)
            {
                c.onStartNavi();
            }
        }
        if (listeners != null)
        {
            for (TencentNaviListener li : listeners)
            {
                li.onStartNavi();
            }
        }
    }

    /**
     * On the main thread the stop is delivered at once, ahead of messages still queued, such as
     * navigation data sent just before. From any other thread it is queued as code 1026 and waits
     * behind them. With no handler, an off-thread call is dropped, while a main-thread call still
     * notifies whatever lists exist.
     */
    public void onStopNavi()
    {
        if (Looper.getMainLooper() == Looper.myLooper())
        {
            stopNavi();
        } else
        {
            if (handler == null)
            {
                return;
            }
            Message msg = handler.obtainMessage();
            msg.what = 1026;
            handler.sendMessage(msg);
        }
    }

    /**
     * Reached only on the main thread, either directly from onStopNavi or from case 1026.
     */
    private void stopNavi()
    {
        if (views != null)
        {
            for (INaviView view : views)
            {
                if (view == null)
                {
                    continue;
                }
                if (view instanceof NaviMapView)
                {
                    NaviMapView mapView = (NaviMapView) view;
                    mapView.onStopNavi();
                }
            }
        }
        if (callbacks != null)
        {
            for (TencentNaviCallback c : callbacks)
            {
                c.onStopNavi();
            }
        }
        if (listeners != null)
        {
            for (TencentNaviListener li : listeners)
            {
                li.onStopNavi();
            }
        }
    }

    public void postLocationInfo(String msg, LatLng loc, int distance, int time)
    {
        if (handler == null)
        {
            return;
        }
        // The local is named youMsg because the parameter msg already holds the action text.
        Message youMsg = handler.obtainMessage();
        youMsg.obj = new Object[]{msg, loc, distance, time};
        youMsg.what = 1043;
        handler.sendMessage(youMsg);
    }

    /**
     * Delivered through NaviMapView.onShowTrafficTips; other view types do not receive it.
     */
    private void dispatchLocationInfo(String msg, LatLng loc, int distance, int time)
    {
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            if (view instanceof NaviMapView)
            {
                NaviMapView mapView = (NaviMapView) view;
                mapView.onShowTrafficTips(msg, loc, distance, time);
            }
        }
    }

    public void onUpdateCurrentRoute(RouteData routeData)
    {
        // Null route data is dropped here, so dispatchCurrentRoute receives only non-null values.
        if (handler == null || routeData == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 1040;
        msg.obj = routeData;
        handler.sendMessage(msg);

    }

    public void onChangeRes(boolean isDay)
    {
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = isDay;
        msg.what = 1027;
        handler.sendMessage(msg);
    }

    /**
     * Map views hear the day or night switch first, then listeners; callbacks are not told.
     */
    private void dispatchChangeRes(boolean isDay)
    {
        if (views != null)
        {
            for (INaviView view : views)
            {
                if (view == null)
                {
                    continue;
                }
                if (view instanceof NaviMapView)
                {
                    NaviMapView mapView = (NaviMapView) view;
                    mapView.onChangeRes(isDay);
                }
            }
        }
        if (listeners != null)
        {
            for (TencentNaviListener li : listeners)
            {
                li.onChangeRes(isDay);
            }
        }
    }

    public void ignoreText(String indexedText)
    {
    }

    /**
     * Reached from case 1036, whose try block swallows any exception thrown here.
     */
    private void dispatchIndexedText(int index, String text)
    {
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            if (view instanceof NaviMapView)
            {
                NaviMapView mapView = (NaviMapView) view;
                mapView.onShowToast(index, text);
            }
        }
    }

    public void postIndexedText(int clIndex, String conent)
    {
        if (handler == null)
        {
            return;
        }
        // The index is autoboxed into the array. Case 1036 unboxes index 0 and reads the text from
        // index 1.
        Message msg = handler.obtainMessage();
        msg.obj = new Object[]{clIndex, conent};
        msg.what = 1036;
        handler.sendMessage(msg);
    }

    /**
     * Code 1016 ends here as onRouteStateReset on each map view.
     */
    private void dispatchShowOverlay()
    {
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            if (view instanceof NaviMapView)
            {
                NaviMapView mapView = (NaviMapView) view;
                mapView.onRouteStateReset();
            }
        }
    }

    /**
     * Code 1033 ends here as onHideElectronicEye on each map view.
     */
    private void dispatchHideOverlay()
    {
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            if (view instanceof NaviMapView)
            {
                NaviMapView mapView = (NaviMapView) view;
                mapView.onHideElectronicEye();
            }
        }
    }

    /**
     * Code 1010 leads here and calls onGuideResumed, while dispatchOverlayClear, reached by 1009,
     * calls onGuidePaused.
     */
    private void dispatchOverlayRefresh()
    {
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            if (view instanceof NaviMapView)
            {
                NaviMapView mapView = (NaviMapView) view;
                mapView.onGuideResumed();
            }
        }
    }

    private void dispatchOverlayClear()
    {
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            if (view instanceof NaviMapView)
            {
                NaviMapView mapView = (NaviMapView) view;
                mapView.onGuidePaused();
            }
        }
    }

    /**
     * Every non-null view gets only the icon field of the waypoint info. A null info is dropped
     * before the view list is read.
     */
    private void dispatchGuidedLane(WayPointInfo guideIcon)
    {
        if (guideIcon == null)
        {
            return;
        }
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            view.onShowGuidedLane(guideIcon.icon);
        }
    }

    private void dispatchHideGuidedLane()
    {
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            view.onHideGuidedLane();
        }
    }

    /**
     * The text argument is not forwarded; only the waypoint info travels as the message object.
     */
    public void postGuidedLane(String msg, WayPointInfo guideIcon)
    {
        if (handler == null)
        {
            return;
        }
        Message msg1 = handler.obtainMessage();
        msg1.obj = guideIcon;
        msg1.what = 1017;
        handler.sendMessage(msg1);
    }

    /**
     * routeId is not forwarded, and the array stores the bitmap before the location.
     */
    public void postBitmapAtLocation(String routeId, LatLng location, Bitmap baseMapIcon)
    {
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = new Object[]{baseMapIcon, location};
        msg.what = 1015;
        handler.sendMessage(msg);
    }

    private void dispatchBitmapAtLocation(Bitmap bitmap, LatLng location)
    {
        // isSpeedLimited returns false in every case, so this early exit is never taken.
        if (isSpeedLimited())
        {
            return;
        }
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            if (view instanceof NaviMapView)
            {
                NaviMapView mapView = (NaviMapView) view;
                mapView.onUpdateElectronicEye(bitmap, location);
            }
        }
    }

    /**
     * Only the bitmap travels; the path string is not forwarded.
     */
    public void postEnlargedIntersection(String clsPath, Bitmap clsShowIcon)
    {
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = clsShowIcon;
        msg.what = 1011;
        handler.sendMessage(msg);
    }

    /**
     * Every non-null view gets the bitmap, which is null if the poster passed null.
     */
    private void dispatchEnlargedIntersection(Bitmap bitmap)
    {
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            view.onShowEnlargedIntersection(bitmap);
        }
    }

    private void dispatchHideEnlargedIntersection()
    {
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            view.onHideEnlargedIntersection();
        }
    }

    /**
     * 分发当前道路类型
     */
    private void dispatchRoadType(int type)
    {

        // Callbacks hear the road type before map views receive onUpdatePanelState.
        if (isSpeedLimited())
        {
            return;
        }
        if (callbacks != null)
        {
            for (TencentNaviCallback callback : callbacks)
            {
                callback.onUpdateRoadType(type);
            }
        }
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            if (view instanceof NaviMapView)
            {
                NaviMapView mapView = (NaviMapView) view;
                mapView.onUpdatePanelState(type);
            }
        }
    }

    /**
     * Returns false in every case, so each caller's early exit or speed reset is skipped.
     */
    private boolean isSpeedLimited()
    {
        return false;
    }

    /**
     * 剩余距离和时间
     */
    private int     mLeftDistance;
    /**
     * mLeftDistance and mLeftTime cache the latest remaining values from dispatchNavigationData.
     * They are read and written on the main thread and reset to 0 by release.
     */
    private int     mLeftTime;
    /**
     * Becomes true with the first navigation data and returns to false only in release. It gates
     * attached-location delivery.
     */
    private boolean hasNavigationData = false;

    private void dispatchNavigationData(NavigationData data)
    {
        // data is non-null here because postNavigationData drops null before queuing. The
        // remaining values are cached before the flag is set, so the next attached location
        // carries them.
        mLeftDistance = data.getLeftDistance();
        mLeftTime = data.getLeftTime();
        if (isSpeedLimited())
        {
            data.setLimitSpeed(0);
        }
        hasNavigationData = true;
        if (views != null)
        {
            for (INaviView view : views)
            {
                if (view == null)
                {
                    continue;
                }
                view.onUpdateNavigationData(data);
            }
        }
        if (listeners != null)
        {
            for (TencentNaviListener li : listeners)
            {
                li.onUpdateNavigationData(data);
            }
        }
    }

    public void postNavigationData(String flag, NavigationData data)
    {
        // The handler check and the send run under the lock, as in postNaviInfo, so release cannot
        // slip between them.
        synchronized (lock)
        {
            if (handler == null)
            {
                return;
            }
            if (data == null)
            {
                return;
            }

            Message msg = handler.obtainMessage();
            msg.obj = data;
            msg.what = 1024;
            handler.sendMessage(msg);
        }

    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list change which
     * callbacks hear events. Passing null stops callback delivery.
     */
    public void setCallbacks(ArrayList<TencentNaviCallback> callbacks)
    {
        this.callbacks = callbacks;
    }

    public void onFollowRouteClick(String evt, ArrayList<LatLng> points)
    {

        // Queues code 1031, and the handler then hands evt and points to each callback's
        // onFollowRouteClick on the main thread.
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = new Object[]{evt, points};
        msg.what = 1031;
        handler.sendMessage(msg);

    }

    /**
     * Code 1032 ends here as onUpdateRoadInfo on map views.
     */
    private void dispatchInfoText(String text)
    {
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            if (view instanceof NaviMapView)
            {
                NaviMapView mapView = (NaviMapView) view;
                mapView.onUpdateRoadInfo(text);
            }
        }
    }

    /**
     * Each null tip is replaced by a new empty instance so the three-slot array in case 1035 is
     * full. A null handler returns before any such object is made.
     */
    public void postDistanceTips(RouteGuidanceDistanceOfTipsType nextTip,
                                 RouteGuidanceDistanceOfTipsType nextNextTip,
                                 RouteGuidanceDistanceOfTipsType nextNextNextTip)
    {
        if (handler == null)
        {
            return;
        }
        if (nextTip == null)
        {
            nextTip = new RouteGuidanceDistanceOfTipsType();
        }
        if (nextNextTip == null)
        {
            nextNextTip = new RouteGuidanceDistanceOfTipsType();
        }
        if (nextNextNextTip == null)
        {
            nextNextNextTip = new RouteGuidanceDistanceOfTipsType();
        }
        Message msg = handler.obtainMessage();
        msg.obj = new RouteGuidanceDistanceOfTipsType[]{nextTip, nextNextTip, nextNextNextTip};
        msg.what = 1035;
        handler.sendMessage(msg);
    }

    private void dispatchDistanceTips(RouteGuidanceDistanceOfTipsType nextTip,
                                      RouteGuidanceDistanceOfTipsType nextNextTip,
                                      RouteGuidanceDistanceOfTipsType nextNextNextTip)
    {
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            if (view instanceof NaviMapView)
            {
                NaviMapView mapView = (NaviMapView) view;
                mapView.onUpdateDistanceTips(nextTip, nextNextTip, nextNextNextTip);
            }
        }
    }

    /**
     * The cached remaining distance and time are written into loc before the gate, so the object
     * is changed even when it is not delivered. Example: if the last navigation data gave 1200 and
     * 180, loc carries those values. Before any data has arrived, it gets 0 and 0 and goes to no
     * one.
     */
    private void dispatchAttachedLocation(AttachedLocation loc)
    {
        loc.setLeftDistance(mLeftDistance);
        loc.setLeftTime(mLeftTime);
        // 尚未收到导航数据时不分发吸附信息
        if (!hasNavigationData)
        {
            return;
        }
        if (callbacks != null)
        {
            for (TencentNaviCallback c : callbacks)
            {
                c.onUpdateAttachedLocation(loc);
            }
        }

        if (listeners != null)
        {
            for (TencentNaviListener li : listeners)
            {
                li.onUpdateAttachedLocation(loc);
            }
        }
    }

    public void onUpdateAttachedLocation(AttachedLocation loc)
    {
        // Sends only while the handler exists, and the lock keeps release from clearing it
        // mid-send.
        synchronized (lock)
        {
            if (handler != null)
            {
                Message msg = handler.obtainMessage();
                msg.obj = loc;
                msg.what = 1028;
                handler.sendMessage(msg);
            }
        }
    }

    public void onOffRoute()
    {
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 1004;
        handler.sendMessage(msg);
    }

    /**
     * Off-route reaches callbacks and then listeners; views are not told.
     */
    private void dispatchOffRoute()
    {
        if (callbacks != null)
        {
            for (TencentNaviCallback c : callbacks)
            {
                c.onOffRoute();
            }
        }
        if (listeners != null)
        {
            for (TencentNaviListener li : listeners)
            {
                li.onOffRoute();
            }
        }

    }

    /**
     * Removal matches by equals. A view not in the list, or any call before init or after release,
     * changes nothing.
     */
    public void removeNaviView(INaviView naviView)
    {
        if (naviView == null)
        {
            return;
        }
        if (views == null)
        {
            return;
        }
        if (views.contains(naviView))
        {
            views.remove(naviView);
        }
    }

    /**
     * Empties the list but keeps it, so views can be added again without another init, unlike
     * release, which sets it to null.
     */
    public void removeAllNaviViews()
    {
        if (views != null && views.size() > 0)
        {
            views.clear();
        }
    }

    /**
     * routeName is not forwarded. The byte array passes unread to each map view's
     * onShowEnlargedIntersectionVector.
     */
    public void postRouteData(String routeName, byte[] bytes)
    {
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = bytes;
        msg.what = 1042;
        handler.sendMessage(msg);
    }

    private void dispatchRouteData(byte[] data)
    {
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            if (view instanceof NaviMapView)
            {
                NaviMapView mapView = (NaviMapView) view;
                mapView.onShowEnlargedIntersectionVector(data);
            }
        }
    }

    /**
     * Created empty by init, replaced by setListeners, and cleared and then nulled by release.
     */
    private ArrayList<TencentNaviListener> listeners;

    /**
     * Keeps the caller's list object. Because release calls clear on it, a list passed here is
     * emptied for its owner too.
     */
    public void setListeners(ArrayList<TencentNaviListener> listeners)
    {
        this.listeners = listeners;
    }

    private boolean extraFlag = false;

    public void setExtraFlag(boolean extraFlag)
    {
        this.extraFlag = extraFlag;
    }

    public void postRouteChange(RouteData2 result)
    {
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = result;
        msg.what = 1045;
        handler.sendMessage(msg);
    }

    /**
     * Map views take the raw RouteData2. Any other non-null view gets it converted by NaviUtil
     * into RouteData plus traffic items built from rd.trafficEvents, and the conversion runs again
     * for each such view.
     */
    private void dispatchRouteChange(RouteData2 rd)
    {
        if (rd == null)
        {
            return;
        }
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view instanceof NaviMapView)
            {
                NaviMapView mapView = (NaviMapView) view;
                mapView.onInnerRouteDidChange(rd);
            } else if (view != null)
            {
                view.onRouteDidChange(NaviUtil.toRouteData(rd), NaviUtil.toTrafficItems(rd.trafficEvents));
            }
        }
    }

    public void postNoticeText(String text)
    {

        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = text;
        msg.what = 1044;
        handler.sendMessage(msg);

    }

    /**
     * Text arriving under code 1044 goes to onHideTrafficTips on map views; null text is dropped.
     */
    private void dispatchNoticeText(String text)
    {
        if (text == null)
        {
            return;
        }
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            if (view instanceof NaviMapView)
            {
                NaviMapView mapView = (NaviMapView) view;
                mapView.onHideTrafficTips(text);
            }
        }
    }

    /**
     * Public, so a direct call runs on the caller's thread, while code 1041 brings the heading to
     * the main thread. Only ride and walk listeners receive it; other listener types are passed
     * over.
     */
    public void dispatchDirectionBySensor(float direction)
    {
        if (listeners == null)
        {
            return;
        }
        for (TencentNaviListener li : listeners)
        {
            if (li instanceof TencentRideNaviListener)
            {
                ((TencentRideNaviListener) li).onDirectionUpdateBySensor(direction);
            } else if (li instanceof TencentWalkNaviListener)
            {
                ((TencentWalkNaviListener) li).onDirectionUpdateBySensor(direction);
            }
        }

    }

    public void postDeleteBackupRoutes(ArrayList<String> routeIds)
    {
        if (handler == null)
        {
            return;
        }
        // A null id list is dropped both here and again in dispatchDeleteBackupRoutes.
        if (routeIds == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = routeIds;
        msg.what = 1046;
        handler.sendMessage(msg);
    }

    private void dispatchDeleteBackupRoutes(ArrayList<String> routeIds)
    {
        if (routeIds == null)
        {
            return;
        }

        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            view.onDeleteBackupRoutes(routeIds);
        }

    }

    /**
     * A null list is still queued, but dispatchBackupRoutes returns on it.
     */
    public void postBackupRoutes(ArrayList<RouteData2> routes)
    {
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = routes;
        msg.what = 1047;
        handler.sendMessage(msg);
    }

    /**
     * Map views take the RouteData2 list as it is through addRoutes. Other non-null views get a
     * list converted by NaviUtil, built again for each such view.
     */
    private void dispatchBackupRoutes(ArrayList<RouteData2> backupRoutes)
    {
        if (backupRoutes == null)
        {
            return;
        }
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view instanceof NaviMapView)
            {
                NaviMapView mapView = (NaviMapView) view;
                mapView.addRoutes(backupRoutes);
            } else if (view != null)
            {
                view.onAddBackupRoutes(NaviUtil.toRouteDataListFromRoutes(backupRoutes));
            }
        }
    }

    /**
     * Code 1048 carries one route's traffic status to the single-argument onUpdateTraffic of every
     * non-null view.
     */
    public void onUpdateTraffic(RouteTrafficStatus routeTrafficStatus)
    {
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = routeTrafficStatus;
        msg.what = 1048;
        handler.sendMessage(msg);

    }

    private void dispatchTrafficStatus(RouteTrafficStatus status)
    {
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            view.onUpdateTraffic(status);
        }
    }

    public void onUpdateBackupRoutesTraffic(ArrayList<RouteTrafficStatus> statuses)
    {
        // Null or empty status lists are dropped before the handler check, so views never see an
        // empty list.
        if (statuses == null || statuses.isEmpty())
        {
            return;
        }
        if (handler == null)
        {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = statuses;
        msg.what = 1049;
        handler.sendMessage(msg);

    }

    private void dispatchBackupRoutesTraffic(ArrayList<RouteTrafficStatus> statuses)
    {
        if (views == null)
        {
            return;
        }
        for (INaviView view : views)
        {
            if (view == null)
            {
                continue;
            }
            view.onUpdateBackupRoutesTraffic(statuses);
        }
    }

    /**
     * Only callbacks hear passed waypoints; listeners and views do not.
     */
    private void dispatchPassedWayPoint(int index)
    {
        if (callbacks != null)
        {
            for (TencentNaviCallback c : callbacks)
            {
                c.onPassedWayPoint(index);
            }
        }
    }

    /**
     * Callbacks hear the arrival first, then listeners.
     */
    private void dispatchArrivedDestination()
    {
        if (callbacks != null)
        {
            for (TencentNaviCallback c : callbacks)
            {
                c.onArrivedDestination();
            }
        }
        if (listeners != null)
        {
            for (TencentNaviListener li : listeners)
            {
                li.onArrivedDestination();
            }
        }
    }

    /**
     * 事件结束资源回收
     */
    public void release()
    {
        // Pending messages are removed before the lists are cleared, so nothing already queued
        // reaches a view or listener afterwards. The lock keeps the locked post methods from
        // sending between these steps. Callbacks are left as set, and init must run again before
        // events flow.
        synchronized (lock)
        {
            if (handler != null)
            {
                // A null token removes every pending callback and message for this handler.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }

            if (views != null)
            {
                views.clear();
                views = null;
            }
            if (listeners != null)
            {
                listeners.clear();
                listeners = null;
            }

            // Resetting the cache and the flag holds back attached locations again until fresh
            // navigation data arrives.
            mLeftDistance = 0;
            mLeftTime = 0;

            hasNavigationData = false;
        }
    }
}
