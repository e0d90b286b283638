/*
 * Adapts a native walking-navigation engine wrapper to the WalkEngine interface, with every engine
 * call running on one worker HandlerThread. start creates that thread and posts the wrapper's
 * initialization to it. planRoute turns route data into Mercator arrays and serialized records for
 * the engine. Each location fix is serialized, matched by the engine, and read back into a
 * MatchedPoint and a GuideInfo for the listener. The engine reports events through a(), which
 * forwards them to the listener. start must come before handleLocation or planRoute, since both
 * post to workHandler without a null check.
 */
package app.navi.guidance;

import app.navi.route.RouteData2;
import app.navi.route.RouteLocation;
import app.navi.route.RouteSearchResult;
import app.navi.device.MapUtil;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.tencent.map.ama.navigation.data.NaviMessage;
import com.tencent.map.ama.navigation.data.NavigationRecord;
import com.tencent.map.navi.beacon.GeoPoint;
import com.tencent.map.navi.car.RouteHolder;
import com.tencent.map.navi.data.RouteSegment;
import com.tencent.map.search.result.WalkRouteResult;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;

final public class WalkNavEngine implements WalkEngine, NavigationRecord {
	private com.tencent.map.ama.navigation.data.walk.WalkEngineWrapper engine;
	private EngineListener listener;
	private Context context;
	/**
	 * Null until start and set back to null by release.
	 */
	private Handler workHandler;
	private RouteData2 routeData;
	/**
	 * Maps exit action text to numeric intersection codes; it is built in start and read by
	 * planRoute on the worker thread.
	 */
	private HashMap<String, Integer> exitActionCodes;
	private JceInputStream jceStream;

	public WalkNavEngine(Context context) {
		this.context = context;
	}

	/**
	 * Registers this object as the wrapper's callback target so a() receives engine events; it
	 * must run after the wrapper is created.
	 */
	private void loadEngine() {
		engine.setListener(this);
	}

	@Override
	public void release() {
		// Calling release before start does nothing.
		if(workHandler == null){
			return;
		}
		workHandler.post(new Runnable() {
			@Override
			public void run() {
				TLog.i(">>navisdk", 1, "engine_release!");
				// Runs on the worker thread: destroys the engine, then discards any tasks queued
				// after this one, then stops the looper, so later queued locations never reach a
				// destroyed engine.
				engine.destroyEngine();
				engine = null;
				workHandler.removeCallbacksAndMessages(null);
				workHandler.getLooper().quit();
				workHandler = null;
				jceStream = null;
			}
		});
	}

	@Override
	public void start(final String tag) {
		HandlerThread ht = new HandlerThread("WalkNavEngine");
		ht.start();
		workHandler = new Handler(ht.getLooper());
		exitActionCodes = new HashMap<String, Integer>();
		exitActionCodes.put("直行", 1);
		exitActionCodes.put("左转", 2);
		exitActionCodes.put("右转", 3);
		exitActionCodes.put("左转掉头", 4);
		exitActionCodes.put("进入环岛", 5);
		exitActionCodes.put("偏左转", 11);
		exitActionCodes.put("偏右转", 21);
		// Two keys share code 4.
		exitActionCodes.put("左转调头", 4);
		exitActionCodes.put("右后转", 40);
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				TLog.i(">>navisdk", 1, "WalkNaviEngine_init");
				engine = new com.tencent.map.ama.navigation.data.walk.WalkEngineWrapper();
				engine.initEngine();
				jceStream = new JceInputStream();
				jceStream.setServerEncoding("UTF-8");
				loadEngine();
			}
		};
		// Initialization is asynchronous; tasks posted later by handleLocation or planRoute queue
		// behind it on the same looper, so they see the created wrapper.
		workHandler.post(runnable);
	}

	@Override
	public void handleLocation(final LocationFix location) {
		// Each fix is matched on the worker thread in mode 0.
		workHandler.post(new Runnable() {
			@Override
			public void run() {
				processLocation(location, 0);
			}
		});
	}

	private void processLocation(final LocationFix location, int mode) {
		TLog.i(">>navisdk", 1, "handleLocationEvent:isEngineInit:" + engine.isEngineActive());
		final com.tencent.map.ama.navigation.data.walk.GpsPointRecord input = new com.tencent.map.ama.navigation.data.walk.GpsPointRecord();
		input.segmentIndex = 0;
		// Degrees become integer microdegrees, for example 39.9 becomes 39900000.
		input.point = new GeoPoint((int) (location.latitude * 1E6), (int) (location.longitude * 1E6));
		input.locationAccuracy = (int) location.accuracy;
		input.heading = location.bearing;
		input.velocity = location.speed;
		// Divides by 1000 and truncates, so a time of 1500 becomes 1.
		input.timestamp = (long) (location.time / 1000.0);
		input.source = location.source;

		byte[] arr_input = input.toBytes();
		// Empty serialized records go in as output buffers; they are parsed back after the native
		// call to read the match and segment results.
		byte[] arr_output = new com.tencent.map.ama.navigation.data.walk.GpsPointRecord().toBytes();
		byte[] arr_info = new com.tencent.map.ama.navigation.data.walk.NaviSegmentRecord().toBytes();

		engine.setGpsPoint(arr_input, arr_output, arr_info, mode);

		com.tencent.map.ama.navigation.data.walk.GpsPointRecord output = com.tencent.map.ama.navigation.data.walk.GpsPointRecord.fromBytes(arr_output);
		com.tencent.map.ama.navigation.data.walk.NaviSegmentRecord info = com.tencent.map.ama.navigation.data.walk.NaviSegmentRecord.fromBytes(arr_info);

		MatchedPoint matchedPoint = new MatchedPoint();
		// A segment index of -1 in the output means the fix could not be matched.
		matchedPoint.valid = output.segmentIndex != -1 ? true : false;
		matchedPoint.location = new LatLng(location.latitude, location.longitude, location.altitude);
		matchedPoint.altitude = location.altitude;
		matchedPoint.direction = location.bearing;
		matchedPoint.accuracy = location.accuracy;
		matchedPoint.speed = location.speed;
		matchedPoint.source = location.source;
		matchedPoint.provider = location.provider;
		matchedPoint.sourceTag = location.sourceName;
		matchedPoint.timestamp = input.timestamp;
		// Without a match, the indices keep their defaults of 0 and -1 and heading stays 0.
		if (matchedPoint.valid) {
			matchedPoint.attached = output.point.toLatLng();
			matchedPoint.heading = output.heading;
			matchedPoint.prePointIndex = output.segmentIndex;
			matchedPoint.segmentIndex = info.segmentIndex;
		} else {
			matchedPoint.attached = new LatLng(location.latitude, location.longitude, location.altitude);
		}
		// A location arriving before setListener is not reported as matched.
		if (this.listener != null) {
			this.listener.onMatched(matchedPoint, null);
		}

		GuideInfo guideInfo = new GuideInfo();
		// Empty or null road names are replaced with a fixed placeholder text.
		guideInfo.setNextRoadName(!TextUtils.isEmpty(info.nextRoadName) ? info.nextRoadName : "无名路");
		guideInfo.setRoadName(!TextUtils.isEmpty(info.roadName) ? info.roadName : "无名路");
		guideInfo.setDistance(info.distance);
		guideInfo.setTotalDistanceLeft(info.totalDistanceLeft);
		guideInfo.setIntersection(info.intersection);
		// Scales the route's total time by the share of distance still left, with integer math and
		// a floor of 1. For example, 500 left of 2000 m with 1200 s gives 300. Skipped until
		// planRoute has set routeData with a nonzero route distance.
		if (routeData != null && routeData.routeDistance != 0) {
			guideInfo.setRemainingTime(Math.max(1, info.totalDistanceLeft * routeData.routeTime / routeData.routeDistance));
		}
		// Rounds the scaled speed, for example 2.0 times 3.7799997 is 7.56, which gives 8.
		guideInfo.setSpeed(Math.round(matchedPoint.speed * 3.7799997f));

		// onMatched fires for every fix, but guide updates go out only for matched ones.
		if (this.listener != null && matchedPoint.valid) {
			listener.onGuideUpdate(guideInfo);
		}
	}

	@Override
	public void setListener(EngineListener listener) {
		this.listener = listener;
	}

	@Override
	public void planRoute(final byte[] routeBytes, ArrayList<String> params, final RouteData2 data, final int mode) {
		final int totalDistance_Route = data.routeDistance;
		final int totalTime_Route = data.routeTime;
		// Stored at once on the caller's thread, so the remaining-time estimate can use the totals
		// before the engine has received the route.
		routeData = data;
		workHandler.post(new Runnable() {

			@Override
			public void run() {
				// Path points become parallel x and y Mercator arrays, truncated to int.
				int num = data.pathPoints.size();
				int[] pointsX = new int[num];
				int[] pointsY = new int[num];
				for (int i = 0; i < pointsX.length; i++) {
					LatLng latLng = data.pathPoints.get(i);
					double[] dArr = MapUtil.lonLatToMercator(latLng.latitude, latLng.longitude);
					pointsX[i] = (int) dArr[0];
					pointsY[i] = (int) dArr[1];
				}
				int segNum = data.routeSegments.size();
				byte[][] array_segment = new byte[segNum][];
				for (int i = 0; i < array_segment.length; i++) {
					com.tencent.map.ama.navigation.data.walk.NaviSegmentRecord segmentInfo = new com.tencent.map.ama.navigation.data.walk.NaviSegmentRecord();
					RouteSegment segment = data.routeSegments.get(i);
					// Exit actions that are missing from the map, or null, get code 1.
					Integer intersection = exitActionCodes.get(segment.getExitAction());
					segmentInfo.intersection = intersection != null ? intersection : 1;
					segmentInfo.roadLength = segment.distance;
					segmentInfo.roadName = segment.roadName;
					segmentInfo.action = segment.getExitAction();
					segmentInfo.segmentIndex = segment.getEndNum();
					array_segment[i] = segmentInfo.toBytes();
				}
				// No exit records are sent, and their count is passed as 0.
				byte[][] array_exit = new byte[0][];

				int wayPointCount = data.routeLocations.size();
				byte[][] array_waypoint = new byte[wayPointCount][];
				for (int i = 0; i < array_waypoint.length; i++) {
					com.tencent.map.ama.navigation.data.walk.PointDistanceRecord waypoint = new com.tencent.map.ama.navigation.data.walk.PointDistanceRecord();
					RouteLocation location = data.routeLocations.get(i);
					waypoint.coorStart = location.pointIndex;
					// The record's distance field carries the location's segment index.
					waypoint.distance = location.segmentIndex;
					waypoint.point = new GeoPoint((int) (location.latitude * 1E6), (int) (location.longitude * 1E6));
					array_waypoint[i] = waypoint.toBytes();
				}

				int returnType = engine.setWalkData(pointsX, pointsY, num,
						array_segment, segNum,
						array_exit, 0,
						array_waypoint, wayPointCount,
						mode, 0, totalDistance_Route, totalTime_Route);
				new StringBuilder("returnType:").append(returnType);
			}
		});
	}

	@Override
	public void updateLocation(LocationFix loc) {
		// A null fix is ignored.
		if (loc == null) {
			return;
		}
		handleLocation(loc);
	}

	@Override
	public void resume() {
	}

	@Override
	public void setNightMode(boolean night) {
	}

	/**
	 * The event callbacks below take no action here.
	 */
	@Override
	public void onCarEvent(RouteHolder holder, int code) {

	}

	@Override
	public void onSpeak(String text) {

	}

	@Override
	public void onTextUpdate(String text) {

	}

	@Override
	public void onDataReceived(byte[] data) {

	}

	@Override
	public void stop() {

	}

	@Override
	public void onRouteChanged(RouteSearchResult result) {

	}

	@Override
	public void onSearchResult(WalkRouteResult result) {
		
	}
	
	@Override
	public void attachListener(String tag, EngineListener listener) {
	}
	
	@Override
	public void setVoiceEnabled(boolean enabled) {
		
	}

	/**
	 * Engine callback: it returns false when there is no listener; code 1 returns the listener's
	 * answer to the parsed message, codes 2 and 7 report off-route and arrival, and any other code
	 * is ignored but still returns true.
	 */
	@Override
	public boolean a(int code, int subCode, String msg, byte[] data) {
		TLog.d(">>navisdk", 1, "callback:" + code + "," + subCode + "," + msg);
		if (listener == null) {
			return false;
		}
		try {
			switch (code) {
				// navigation info message
				case 1: {
					NaviMessage message = NaviMessage.fromText(msg);
					// If the text does not parse into a message, the case falls through to break
					// and returns true.
					if (message != null) {
						return listener.onNaviInfo(message);
					}
				}
				break;
				// off route
				case 2: {
					listener.onOffRoute();
				}
				break;
				// arrived at destination
				case 7: {
					listener.onArrivedDestination();
				}
				break;
			}
		} catch (Exception ex) {
			TLog.e(">>navisdk", 2, "engine callback", ex);
		}
		return true;
	}

}
