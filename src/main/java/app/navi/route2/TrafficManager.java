/*
 * Polls a traffic service for live traffic events, per-segment travel times and a route refresh
 * for the current route, and passes the parsed results to a RouteDataSource. start schedules work
 * on one shared background Handler thread. Mode 0 repeats every 60 seconds while running, and mode
 * 1 runs once. Each request takes the route and its segments from the listener and builds one
 * sub-request per segment. It encodes them into one package tagged with an api key, posts it,
 * decodes the batch response and matches response i to segment name i saved in eventIds. addPoint
 * fills a buffer of up to 60 fixes guarded by lock, and each mode-0 request drains that buffer
 * into a delta-encoded GPS bucket.
 */
package app.navi.route2;

import app.gps.location.LocationResult;
import app.navi.device.GeoUtils;
import app.navi.device.MapUtil;
import app.navi.device.NaviSysInfo;
import app.navi.device.NaviUtil;
import app.navi.device.NetUtil;
import app.navi.route.RouteSearchResult;
import app.navi.route.RouteSectionInfo;
import app.navi.route.RouteTrafficEvent;
import app.navi.route.TrafficTimeItem;

import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.map.ama.protocol.dynamicroute.AllOnRouteReq;
import com.tencent.map.ama.protocol.dynamicroute.AllOnRouteRes;
import com.tencent.map.ama.protocol.dynamicroute.OnRouteEvent;
import com.tencent.map.ama.protocol.dynamicroute.OnRouteReq;
import com.tencent.map.ama.protocol.dynamicroute.OnRouteRes;
import com.tencent.map.ama.protocol.dynamicroute.Segment;
import com.tencent.map.ama.protocol.dynamicroute.TrafficTimeReq;
import com.tencent.map.ama.protocol.dynamicroute.TrafficTimeRes;
import com.tencent.map.ama.protocol.routesearch.CarRouteReq;
import com.tencent.map.ama.protocol.routesearch.RouteRefreshReq;
import com.tencent.map.ama.protocol.sosomap.Tag;
import com.tencent.map.ama.protocol.traffic.AllOnRouteReqBatch;
import com.tencent.map.ama.protocol.traffic.AllOnRouteResBatch;
import com.tencent.map.ama.protocol.ugcUnit.gpsBucket;
import com.tencent.map.ama.protocol.ugcUnit.gpsSpot;
import com.tencent.map.ama.protocol.ugcUnit.gpsTaxi;
import com.tencent.map.navi.TencentNavi;
import com.tencent.map.navi.beacon.BeaconHelper;
import com.tencent.map.navi.data.GpsLocation;
import com.tencent.map.search.ApiUrls;
import com.tencent.map.search.PackageCodec;
import com.tencent.map.search.result.CarRouteRequest;
import com.tencent.map.search.result.RoutePointParser;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.net.NetManager;
import com.tencent.tencentmap.net.NetResponse;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class TrafficManager {
    /**
     * Codec that builds outgoing packages and parses responses. When it is null, encodeRequest and
     * parseResponse both return null.
     */
    private PackageCodec searchClient;
    private Context context;
    /**
     * Supplies the route, its segments and the current location, and receives results. stop sets
     * it to null, after which callbacks are skipped and sendStopRequest returns at once.
     */
    private RouteDataSource listener;
    /**
     * Monitor shared by the thread calling addPoint and the traffic handler thread. It guards
     * points, running and seqNo.
     */
    public final byte[] lock = new byte[0];
    /**
     * Recent fixes, capped at 60 by addPoint and cleared each time buildGpsBucket turns them into
     * a bucket.
     */
    public ArrayList<LocationResult> points = new ArrayList<LocationResult>();
    /**
     * Set only by start(0) and cleared by stop. While false, handler messages return without
     * requesting and results are not delivered, so a mode-1 request does nothing unless mode 0 is
     * running.
     */
    public boolean running;


    /**
     * Sequence number written into each GPS bucket header. start(0) and stop reset it to 0, and
     * each built bucket increments it by one.
     */
    private int seqNo;
    /**
     * Reported in the ETA telemetry event. requestTraffic sets it to 0 when no response could be
     * decoded.
     */
    private int etaStatus = 1;
    private int trafficStatus = 1;
    private int httpStatusCode = 200;
    /**
     * Set to 1 by postRequest when the post times out. It is reported in both telemetry events.
     */
    private int timeoutFlag = 0;
    /**
     * Return code of the last readResponse call that did not throw.
     */
    private int errorCode = 0;
    /**
     * Orders time items by ascending segmentIndex, using explicit comparisons instead of
     * subtraction so large indexes cannot overflow.
     */
    private Comparator<TrafficTimeItem> segmentComparator = new Comparator<TrafficTimeItem>() {
        @Override
        public int compare(TrafficTimeItem lhs, TrafficTimeItem rhs) {
            return lhs.segmentIndex < rhs.segmentIndex ? -1 : lhs.segmentIndex > rhs.segmentIndex ? 1 : 0;
        }
    };

    /**
     * Static, so one "traffic" thread and its handler serve every instance. start creates it
     * lazily and stop sets it to null.
     */
    static Handler handler;
    /**
     * Segment names from the latest buildRequestBatch, in the same order as the sub-requests, so
     * response i maps to name i. It is null when the route has no segment list.
     */
    private ArrayList<String> eventIds;


    public TrafficManager(Context context, RouteDataSource listener) {
        this.context = context;
        this.listener = listener;
        searchClient = new PackageCodec(context.getApplicationContext());
    }

    /**
     * Returns null for a null codec, empty input, an undecodable package or a nonzero return code.
     * If readResponse throws, ret stays 1, so the method returns null and errorCode keeps its
     * previous value.
     */
    private AllOnRouteResBatch parseResponse(byte data[]) {
        final String TAG = "[navisdk_traffic]";
        if (searchClient == null)
            return null;

        if (data == null || data.length == 0) {

            TLog.e(TAG, 1, "parameters error!");
            return null;
        }

        com.tencent.map.ama.protocol.sosomap.Package aPackage = null;
        try {
            aPackage = searchClient.parsePackage(data, "UTF-8");
        } catch (Exception exception) {

            TLog.e(TAG, 1, "get package error", exception);
        }

        if (aPackage == null) {
            TLog.e(TAG, 1, "get package error!");
            return null;
        }

        AllOnRouteResBatch batch = new AllOnRouteResBatch();
        int ret = 1;
        try {
            ret = searchClient.readResponse(aPackage, batch, "UTF-8");
            errorCode = ret;
        } catch (Exception exception) {

            TLog.e(TAG, 1, "read response error", exception);
        }

        if (ret != 0)
            return null;

        return batch;
    }

    // 对返回数据的合法性做一些简单的检测
    private boolean isEventListValid(ArrayList<RouteTrafficEvent> events) {
        if (events == null || events.size() == 0)
            return false;

        int lastStart = 0;
        int lastEnd = 0;

        for (RouteTrafficEvent item : events) {
            if (item.coorEnd < item.coorStart)
                return false;

            if (item.coorStart < lastStart)
                return false;

            if (item.coorStart < lastEnd && item.shapeType == 1)
                return false;

            lastStart = item.coorStart;
            lastEnd = item.coorEnd;
        }

        return true;
    }


    /**
     * 发送路况的http请求
     */
    private byte[] postRequest(String indexServerUrl, String backupServerUrl, byte[] data) {
        String serverUrl = indexServerUrl;//服务器地址


        if (TextUtils.isEmpty(ApiUrls.trafficUrl))
            return null;

        if (!TextUtils.isEmpty(backupServerUrl)) {//如果这里调用了两个服务器地址时，就拼接起来
            serverUrl += "/" + backupServerUrl;
        }

        NetResponse response = null;
        try {
            response = NetManager.getInstance().doPost(serverUrl, "Android_NaviSDK", data, 3);
            if (response == null)
                return null;
            // The status code is recorded for every non-null response, whatever its value.
            httpStatusCode = response.statusCode;
        } catch (SocketTimeoutException ex) {
            timeoutFlag = 1;
            return null;
        } catch (Exception ex) {
            return null;
        }


        return response != null ? response.data : null;
    }

    /**
     * Passes a null result so the listener knows this mode produced no data, but only while
     * running and the listener is set.
     */
    private void notifyEmpty(int requestMode) {
        if (running && listener != null)
            listener.onUpdate(null, requestMode);

    }

    /**
     * Returns null when the listener has no route. It rewrites eventIds as a side effect. In mode
     * 0 it also drains the point buffer into a GPS bucket under lock. One timestamp string is
     * formatted so every sub-request carries the same time.
     */
    private AllOnRouteReqBatch buildRequestBatch(int requestMode) {
        final String TAG = "[navisdk_traffic]";
        RouteInfo segment = listener.getSegment(requestMode);
        if (segment == null || segment.route == null)
            return null;
        // eventIds is refilled in the same order the loop below builds sub-requests, which is what
        // lets requestTraffic match responses to names by index.
        if (segment.segments != null) {
            if (eventIds == null)
                eventIds = new ArrayList<String>();
            else
                eventIds.clear();
            for (RouteSegment2 rs : segment.segments)
                eventIds.add(rs.name);
        } else
            eventIds = null;


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String timeStamp = sdf.format(new Date(System.currentTimeMillis()));


        AllOnRouteReqBatch batch = new AllOnRouteReqBatch();
        // Only the periodic mode sends the GPS track. The lock is held because buildGpsBucket
        // reads and then clears points, which addPoint changes from another thread.
        if (requestMode == 0) {
            synchronized (this.lock) {
                gpsBucket bucket = this.buildGpsBucket(segment);
                batch.setGpsbkt(bucket);
            }
        }
        ArrayList<AllOnRouteReq> reqlist = new ArrayList<AllOnRouteReq>();
        // 把多段路径有可能请求多个实时路况的接口封装进来
        ArrayList<RouteSegment2> segments = segment.segments;
        // The listener's location is converted to map coordinates once for all segments. When it
        // is null, curX and curY keep their defaults in every sub-request.
        GpsLocation gxyPos = listener.getLocation();
        double[] mxy = null;
        if (gxyPos != null)
            mxy = GeoUtils.toMapCoordinates(gxyPos.getLatitude(), gxyPos.getLongitude());

        if (segments != null) {
            for (RouteSegment2 rs : segments) {
                // 得到AllOnRouteRequest中的子请求
                OnRouteReq onRouteRequest = buildOnRouteReq(segment.route, rs, timeStamp, mxy);
                // rs.duration is passed as the time argument and becomes currentTime in the time
                // request.
                TrafficTimeReq timeRequest = buildTrafficTimeReq(segment.route, rs, rs.duration, mxy);

                AllOnRouteReq request = new AllOnRouteReq();
                request.setOnRouteReq(onRouteRequest);
                request.setTimeReq(timeRequest);

                // A request is added even when a sub-request is null (non-numeric segment name),
                // so the response count can still match eventIds.
                reqlist.add(request);
            }
        }
        batch.setReq(reqlist);
        CarRouteRequest route = segment.route;
        // A failure while building the refresh request is only logged, and the batch is still sent
        // without route_refresh_req.
        try {
            route.setPackageBuilder(searchClient);
            CarRouteReq carRouteReq = (CarRouteReq) route.buildCarRouteReq(this.context);
            RouteRefreshReq refreshReq = new RouteRefreshReq();
            refreshReq.carRouteReq = carRouteReq;
            batch.route_refresh_req = refreshReq;
        } catch (Exception ex) {
            TLog.e(TAG, 1, "combineTrafficRequest_refreshReq:" + ex);
        }
        return batch;
    }

    private String getServerUrl() {


        return ApiUrls.trafficUrl;
    }

    /**
     * Creates the shared thread on first use. Mode 0 is ignored while already running; otherwise
     * it resets seqNo and the buffer and schedules the first periodic run. Mode 1 queues one
     * immediate request, replacing any pending one.
     */
    public final void start(int requestMode) {
        if (handler == null) {
            HandlerThread ht = new HandlerThread("traffic");
            ht.start();
            handler = new TrafficHandler(ht.getLooper());
        }
        switch (requestMode) {
            case 0: {
                synchronized (lock) {
                    if (this.running)
                        return;

                    this.seqNo = 0;
                    this.points.clear();
                    handler.removeMessages(requestMode);
                    // The first periodic request fires after 60 seconds, giving addPoint time to
                    // fill the buffer.
                    handler.sendEmptyMessageDelayed(0, 60 * 1000);
                    // running is set inside the same lock as the buffer reset, so addPoint cannot
                    // add a point before the buffer is cleared.
                    this.running = true;
                }
            }
            break;

            case 1:
                handler.removeMessages(requestMode);
                handler.sendEmptyMessage(1);
                break;

            default:
                break;
        }
    }

    /**
     * Runs on the traffic thread, so the blocking network call in requestTraffic never runs on the
     * caller's thread.
     */
    final class TrafficHandler extends Handler {
        public TrafficHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            // After stop sets the static handler to null, any message still being dispatched
            // returns here without a request.
            if (TrafficManager.handler == null)
                return;
            switch (msg.what) {
                case 0:
                    // Pending duplicates are removed before rescheduling. The next run is queued
                    // before the request, so it fires 60 seconds after this one starts, or right
                    // after it if the request takes longer.
                    TrafficManager.handler.removeMessages(0);
                    if (!running)
                        return;

                    TrafficManager.handler.sendEmptyMessageDelayed(0, 60 * 1000);
                    TrafficManager.this.requestTraffic(0);
                    break;

                case 1:
                    TrafficManager.handler.removeMessages(1);
                    if (!running)
                        return;
                    TrafficManager.this.requestTraffic(1);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Adds a new LocationResult built from point, only while running. When 60 are held, the oldest
     * is removed first, so a 61st call drops index 0 and keeps the newest 60.
     */
    public final void addPoint(LocationResult point) {

        synchronized (lock) {
            if (point == null || !running)
                return;
            if (this.points.size() >= 60)
                this.points.remove(0);
            points.add(new LocationResult(point));
        }
    }

    /**
     * Cancels both message kinds and resets every shared field under lock. Any message already
     * being handled sees running false or a null handler and stops.
     */
    public final void stop() {
        synchronized (lock) {
            if (handler != null) {
                handler.removeMessages(0);
                handler.removeMessages(1);
                handler = null;
            }
            this.listener = null;
            this.running = false;
            this.seqNo = 0;
            this.points.clear();
        }
    }

    /**
     * Must be called before stop, because stop clears the listener and this method then returns
     * without sending.
     */
    public final void sendStopRequest() {

        final String TAG = "[navisdk_traffic]";
        if (listener == null)
            return;

        // Mode 0 is used so the fixes still in the buffer go out in one last GPS bucket, which
        // also clears the buffer.
        AllOnRouteReqBatch batch = buildRequestBatch(0);
        byte[] data = encodeRequest(batch);
        if (data == null)
            return;

        String url = ApiUrls.trafficUrl;

        if (TextUtils.isEmpty(url))
            return;

        try {
            new AsyncTask<Void, Integer, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        ((NetUtil) null).httpPost(url, null, data);
                        TLog.e(TAG, 4, "traffic response on stop navi!");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            }.execute();
        } catch (Exception e) {
            TLog.e(TAG, 1, "request traffics", e);
        }
    }

    /**
     * Returns an empty list, never null, when there are no points. The copy is taken without the
     * lock, and an ArrayIndexOutOfBoundsException raised while copying also yields an empty list.
     */
    public final List<GpsLocation> getTrackPoints() {

        ArrayList<LocationResult> msg = null;
        try {
            if (this.points != null && this.points.size() != 0) {
                msg = new ArrayList<LocationResult>(this.points);
            }
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            msg = null;
        }
        List<GpsLocation> gpsLocationBuffer = new ArrayList<>();
        if (msg == null) {
            return gpsLocationBuffer;
        }
        for (LocationResult amapLocationExt : msg) {
            if (amapLocationExt != null) {
                long time = amapLocationExt.timestamp;
                GpsLocation gpsLocation = new GpsLocation();
                gpsLocation.setLongitude(amapLocationExt.longitude);
                gpsLocation.setLatitude(amapLocationExt.latitude);
                gpsLocation.setTime(time);
                gpsLocation.setVelocity((float) amapLocationExt.velocity);
                gpsLocation.setDirection((float) amapLocationExt.bearing);
                gpsLocation.setAccuracy((float) amapLocationExt.accuracy);
                gpsLocation.setPhoneDirection((float) amapLocationExt.phoneBearing);
                gpsLocationBuffer.add(gpsLocation);
            }
        }
        return gpsLocationBuffer;
    }

    /**
     * Builds and encodes a batch, posts it and decodes the reply. interval times the post and
     * decode together. Either the parsed sections or a null result go to the listener, and two
     * telemetry events follow every attempt that reached the network step.
     */
    private void requestTraffic(int requestMode) {

        final String TAG = "[navisdk_traffic]";
        String serverUrl = this.getServerUrl();
        if (TextUtils.isEmpty(serverUrl)) {//如果地址不正常，就返回
            return;
        }
        byte[] data = null;
        data = encodeRequest(buildRequestBatch(requestMode));
        if (data == null) {
            return;
        }

        long ts1 = System.currentTimeMillis();
        AllOnRouteResBatch ros = null;
        try {
            byte[] ret = this.postRequest(serverUrl, null, data);
            ros = parseResponse(ret);
        } catch (Exception ex) {
            ros = null;
            TLog.e(TAG, 1, "request traffics", ex);
        }
        long ts2 = System.currentTimeMillis();
        long interval = ts2 - ts1;
        // A missing, undecodable or rejected response sets both statuses to 0 before reporting,
        // and the listener receives a null result.
        if (ros == null) {
            TLog.e(TAG, 1, "can not get traffic response!");
            this.notifyEmpty(requestMode);
            trafficStatus = 0;
            etaStatus = 0;
            BeaconHelper.sentSearchEvent(BeaconHelper.BEA_TRAFFIC, trafficStatus, this.errorCode, timeoutFlag, httpStatusCode, interval, "");
            BeaconHelper.sentSearchEvent(BeaconHelper.BEA_ETA, etaStatus, this.errorCode, timeoutFlag, httpStatusCode, interval, "");
            return;
        }
        // 对返回结果进行解析
        ArrayList<String> sections = this.eventIds;

        ArrayList<AllOnRouteRes> trafficRsp = ros.rsp;
        int requestSize;
        // Results are matched to names by position, so a count mismatch or an empty reply is
        // treated as no data.
        if (trafficRsp == null || (requestSize = trafficRsp.size()) == 0 || sections == null || requestSize != sections.size()) {
            this.notifyEmpty(requestMode);
        } else {

            ArrayList<RouteSectionInfo> trafficSections = new ArrayList<RouteSectionInfo>();
            for (int i = 0; i < requestSize; i++) {
                RouteSectionInfo sectionInfo = new RouteSectionInfo();
                AllOnRouteRes response = ros.rsp.get(i);

                //parse实时路况事件数据!
                if (response.on_route_res_succ == 1 && response.on_route_res != null) {
                    sectionInfo.trafficEvents = parseEvents(response.on_route_res);
                    // 对返回数据进行合法检查
                    if (!isEventListValid(sectionInfo.trafficEvents)) {
                        TLog.e(TAG, 1, "traffic data error!");
                        sectionInfo.trafficEvents = null;
                    }
                } else {
                    sectionInfo.trafficEvents = null;
                    TLog.w(TAG, 1, "no traffic event data!");
                }

                //parse路段时间数据!
                if (response.time_res_succ == 1 && response.time_res != null && response.time_res.segmentList != null) {
                    sectionInfo.trafficTimes = parseSegments(response.time_res);
                } else {
                    sectionInfo.trafficTimes = null;
                    TLog.w(TAG, 1, "no traffic time data!");
                }
                sectionInfo.sectionName = sections.get(i);
                // sectionIndex comes from time_res.trafficTime even when time_res_succ is not 1,
                // and is -1 only when time_res is absent.
                if (response.time_res != null) {
                    sectionInfo.sectionIndex = response.time_res.trafficTime;
                } else {
                    sectionInfo.sectionIndex = -1;
                }
                trafficSections.add(sectionInfo);
            }

            RouteSearchResult rsResult = new RouteSearchResult();
            rsResult.sections = trafficSections;
            try {
                // If the refresh part is missing or fails to parse, the exception is logged,
                // searchInfo stays unset, and the sections are still delivered.
                rsResult.searchInfo = RoutePointParser.parseCarRouteRsp(ros.route_refresh_res.carRouteRsp);
            } catch (Exception ex) {
                TLog.e(TAG, 1, ex.getMessage());
            }

            // running is checked again because stop may have run during the network call.
            if (running && listener != null)
                listener.onUpdate(rsResult, requestMode);
        }

        BeaconHelper.sentSearchEvent(BeaconHelper.BEA_TRAFFIC, trafficStatus, this.errorCode, timeoutFlag, httpStatusCode, interval, "");
        BeaconHelper.sentSearchEvent(BeaconHelper.BEA_ETA, etaStatus, this.errorCode, timeoutFlag, httpStatusCode, interval, "");
    }

    /**
     * Matches a decoded batch to section names the same way requestTraffic does, but sends no
     * telemetry.
     */
    private void dispatchResult(AllOnRouteResBatch ros, ArrayList<String> sections, int requestMode) {
        ArrayList<AllOnRouteRes> trafficRsp = ros.rsp;
        int requestSize;
        if (trafficRsp == null || (requestSize = trafficRsp.size()) == 0 || sections == null || requestSize != sections.size()) {
            this.notifyEmpty(requestMode);
            return;

        } else {
            final String TAG = "[navisdk_traffic]";

            ArrayList<RouteSectionInfo> trafficSections = new ArrayList<RouteSectionInfo>();
            for (int i = 0; i < requestSize; i++) {
                RouteSectionInfo sectionInfo = new RouteSectionInfo();
                AllOnRouteRes response = ros.rsp.get(i);

                //parse实时路况事件数据!
                if (response.on_route_res_succ == 1 && response.on_route_res != null) {
                    sectionInfo.trafficEvents = parseEvents(response.on_route_res);
                    // 对返回数据进行合法检查
                    if (!isEventListValid(sectionInfo.trafficEvents)) {
                        TLog.e(TAG, 1, "traffic data error!");
                        sectionInfo.trafficEvents = null;
                    }
                } else {
                    sectionInfo.trafficEvents = null;
                    TLog.w(TAG, 1, "no traffic event data!");
                }

                //parse路段时间数据!
                if (response.time_res_succ == 1 && response.time_res != null && response.time_res.segmentList != null) {
                    sectionInfo.trafficTimes = parseSegments(response.time_res);
                } else {
                    sectionInfo.trafficTimes = null;
                    TLog.w(TAG, 1, "no traffic time data!");
                }
                sectionInfo.sectionName = sections.get(i);
                if (response.time_res != null) {
                    sectionInfo.sectionIndex = response.time_res.trafficTime;
                } else {
                    sectionInfo.sectionIndex = -1;
                }
                trafficSections.add(sectionInfo);
            }


            RouteSearchResult rsResult = new RouteSearchResult();
            rsResult.sections = trafficSections;
            try {
                rsResult.searchInfo = RoutePointParser.parseCarRouteRsp(ros.route_refresh_res.carRouteRsp);
            } catch (Exception ex) {
                TLog.e(TAG, 1, ex.getMessage());
            }

            if (running && listener != null)
                listener.onUpdate(rsResult, requestMode);
        }
    }

    /**
     * Keeps only line events of the listed types whose coorEnd goes past the previous kept end.
     * Each kept event's coorStart is rewritten to that previous end, so the kept events cover the
     * range with no gaps or overlaps. For example, ends 10, 8, 15 give (0,10) and (10,15), and the
     * 8 is skipped. It returns an empty list, not null, when everything is filtered out.
     */
    private ArrayList<RouteTrafficEvent> parseEvents(OnRouteRes response) {
        if (response == null)
            return null;

        // 检测事件列表是否合法
        ArrayList<OnRouteEvent> events = response.events;
        if (events == null || events.isEmpty())
            return null;

        ArrayList<RouteTrafficEvent> result = new ArrayList<RouteTrafficEvent>();
        int lastEnd = 0;

        for (OnRouteEvent item : events) {
            // 避开点状数据，只处理线状数据
            if (item.shapeType != 1)
                continue;

            if (item.eventType != 12 && item.eventType != 0 && item.eventType != 1 &&
                    item.eventType != 201 && item.eventType != 11)
                continue;

            // 去掉明显不合理的数据
            if (lastEnd >= item.coorEnd)
                continue;

            RouteTrafficEvent aEvent = new RouteTrafficEvent();
            aEvent.eventId = item.eventId;
            aEvent.eventType = item.eventType;
            aEvent.informType = item.informType;
            aEvent.shapeType = item.shapeType;
            aEvent.speed = item.speed;
            aEvent.coorStart = lastEnd;
            aEvent.coorEnd = item.coorEnd;
            aEvent.length = item.len;

            // The start and end coordinates are scaled by 1,000,000 to integers, turned into map
            // points by MapUtil, and converted back to lat/lng.
            Point mp = MapUtil.toMapPoint((int) (item.x * 1000000.0), (int) (item.y * 1000000.0));

            aEvent.startLocation = MapUtil.toLatLng(mp.x, mp.y);

            mp = MapUtil.toMapPoint((int) (item.endX * 1000000.0), (int) (item.endY * 1000000.0));

            aEvent.endLocation = MapUtil.toLatLng(mp.x, mp.y);

            aEvent.message = item.msg;
            result.add(aEvent);

            lastEnd = item.coorEnd;
        }

        return result;
    }

    /**
     * Gives the segments consecutive indexes starting at response.segmentIndex in list order. For
     * example, segmentIndex 4 with three segments gives 4, 5 and 6, which the sort below keeps in
     * that order.
     */
    private ArrayList<TrafficTimeItem> parseSegments(TrafficTimeRes response) {
        if (response == null)
            return null;

        ArrayList<Segment> segments = response.segmentList;
        if (segments == null || segments.isEmpty())
            return null;

        ArrayList<TrafficTimeItem> result = new ArrayList<TrafficTimeItem>();
        int startIndex = response.segmentIndex;
        for (Segment item : segments) {
            TrafficTimeItem aItem = new TrafficTimeItem();

            aItem.trafficTime = item.trafficTime;

            aItem.segmentIndex = startIndex++;

            result.add(aItem);

        }

        result.removeAll(Collections.singleton(null));//去除所有空值
        Collections.sort(result, segmentComparator);//排序

        return result;
    }

    /**
     * Returns null when the segment name is not a numeric route id. curPos is taken from the
     * segment's level, and the position is set only when a location was available.
     */
    private OnRouteReq buildOnRouteReq(CarRouteRequest routeRequest, RouteSegment2 segments, String timeStamp, double[] gxyPos) {
        OnRouteReq request = null;

        long rid;
        try {
            rid = Long.parseLong(segments.name);
        } catch (Exception e) {
            return null;
        }
        request = new OnRouteReq();
        request.routeId = rid;
        request.user_id = 0;
        // tag应该和所有的请求用同一个
        request.time = timeStamp;
        request.IMEI = TencentNavi.getDeviceId(context);
        request.pf = "android";
        request.version = "5.2.7.2";
        request.mode = 1;
        request.mode_status = 1;
        request.curPos = segments.level;
        request.nav_mode = 1;
        request.nav_session_id = routeRequest.getNavSessionId();
        if (gxyPos != null) {
            request.curX = gxyPos[0];
            request.curY = gxyPos[1];
        }
        return request;
    }

    /**
     * Returns null for a non-numeric segment name. startIndex, endIndex and level fill
     * segmentIndex, currentTrafficTime and coorIndex. The long time argument is narrowed to int
     * for currentTime.
     */
    private TrafficTimeReq buildTrafficTimeReq(CarRouteRequest carRequest, RouteSegment2 segments, long timeStamp, double[] gxyPos) {
        TrafficTimeReq rs_request = null;
        long rid;
        try {
            rid = Long.parseLong(segments.name);
        } catch (Exception e) {
            return null;
        }
        rs_request = new TrafficTimeReq();
        rs_request.routeId = rid;
        rs_request.segmentIndex = segments.startIndex;
        rs_request.navScene = carRequest.getNaviScene();
        rs_request.nav_session_id = carRequest.getNavSessionId();
        rs_request.currentTrafficTime = segments.endIndex;
        rs_request.currentTime = (int) timeStamp;
        rs_request.coorIndex = segments.level;
        if (gxyPos != null) {
            rs_request.curX = gxyPos[0];
            rs_request.curY = gxyPos[1];
        }
        return rs_request;
    }

    /**
     * Wraps the batch in a package under the batch command and replaces the tag list with a single
     * apikey tag. The key is encoded with the platform default charset, and the package is then
     * serialized as UTF-8.
     */
    private byte[] encodeRequest(AllOnRouteReqBatch request) {
        if (this.searchClient == null)
            return null;
        com.tencent.map.ama.protocol.sosomap.Package aPackage = searchClient.buildPackage(10102, "CMD_TRAFFIC_ALL_ON_ROUTE_BATCH_SDK", request);

        Tag apikeyTag = new Tag();
        apikeyTag.setKey("apikey");
        String keyvalue = NaviUtil.getApiKey(context);
        apikeyTag.setValue(keyvalue.getBytes());
        aPackage.vTag = new ArrayList<Tag>();
        aPackage.vTag.add(apikeyTag);
        return aPackage.toByteArray("UTF-8");
    }

    /**
     * Callers must hold lock. The header stores the first fix in absolute values: lon/lat times
     * 1,000,000, altitude times 10 and the timestamp in seconds. Each following spot stores only
     * its difference from the previous kept fix.
     */
    private gpsBucket buildGpsBucket(RouteInfo segment) {
        int count = this.points.size();
        if (count == 0)
            return null;

        LocationResult first = this.points.get(0);
        if (first == null)
            return null;
        gpsBucket hdr = new gpsBucket();
        hdr.gb_header = new gpsTaxi();
        hdr.gb_header.start_lon = (int) (first.longitude * 1000000.0);
        hdr.gb_header.start_lat = (int) (first.latitude * 1000000.0);
        hdr.gb_header.start_alt = (int) (first.altitude * 10.0);
        hdr.gb_header.timestamp = (int) (first.timestamp / 1000.0);
        hdr.gb_header.imei = TencentNavi.getDeviceId(context);
        // The OS version and package tag are cached in static fields the first time any bucket is
        // built.
        if (NaviSysInfo.osVersion == null)
            NaviSysInfo.osVersion = "A" + Build.VERSION.RELEASE;
        hdr.gb_header.platform = NaviSysInfo.osVersion;
        if (NaviSysInfo.packageTag == null)
            NaviSysInfo.packageTag = "navi5.2.7.2_" + context.getPackageName();
        hdr.gb_header.mapver = NaviSysInfo.packageTag;
        hdr.gb_header.navi_seqno = this.seqNo;
        hdr.gb_header.navi_status = 0;
        hdr.gb_header.routeid = Long.parseLong(segment.route.getNowRouteId());
        hdr.gb_points = new ArrayList<gpsSpot>();
        // The running base starts at the header values, so the first fix produces a spot with zero
        // offsets.
        int bx = hdr.gb_header.start_lon;
        int by = hdr.gb_header.start_lat;
        int ba = hdr.gb_header.start_alt;
        int time = hdr.gb_header.timestamp;

        for (LocationResult aPt : this.points) {
            if (aPt != null) {
                int lon = (int) (aPt.longitude * 1000000.0);
                int lat = (int) (aPt.latitude * 1000000.0);
                int alt = (int) (aPt.altitude * 10.0);
                int ts = (int) (aPt.timestamp / 1000.0);
                // A fix older than the last kept one is skipped and does not move the base, so
                // time offsets never go negative.
                if (ts < time)
                    continue;

                gpsSpot spot = new gpsSpot();
                // Offsets are in micro-degrees. For example, a base lon of 116.000000 followed by
                // 116.000120 gives xoffset 120.
                spot.xoffset = lon - bx;
                spot.yoffset = lat - by;
                spot.alt_offset = (short) (alt - ba);
                spot.head = (short) (int) aPt.bearing;
                // Speed is stored times 100 and accuracy times 10, both as shorts. The bearing is
                // truncated to a whole number.
                spot.speed = (short) (int) (aPt.velocity * 100.0);
                spot.precision = (short) (int) (aPt.accuracy * 10.0);
                spot.motion = aPt.motion;
                spot.gps_quality = aPt.gpsQuality;
                spot.delta_angle = aPt.deltaAngle;
                spot.delta_speed = aPt.deltaSpeed;
                spot.main_confidence = aPt.mainConfidence;

                // The delta in whole seconds from the previous kept fix is narrowed to a byte;
                // fixes one second apart give 1.
                spot.time_offset = (byte) (ts - time);
                hdr.gb_points.add(spot);

                time = ts;
                bx = lon;
                by = lat;
                ba = alt;
            }
        }
        // The sequence number advances and the buffer is emptied, so each fix is sent in only one
        // bucket.
        this.seqNo++;
        //清除点
        this.points.clear();
        return hdr;
    }
}
