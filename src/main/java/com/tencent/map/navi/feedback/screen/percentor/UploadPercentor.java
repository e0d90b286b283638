/*
 * Collects navigation state for feedback reports in static fields and uploads reports through
 * per-instance helpers. Location and route recorders fill the shared static histories, setters
 * store route options and identifiers, and reset clears the per-trip parts. An instance saves a
 * record through FeedbackCache and keeps its key and optional file in mKey and mFile. It then
 * either requests a token for a file upload or submits the key directly. The static context is
 * replaced by each new instance and read back through getContext.
 */
package com.tencent.map.navi.feedback.screen.percentor;

import app.navi.route.RouteData2;
import app.navi.device.MapUtil;

import android.content.Context;

import com.tencent.map.navi.car.CarRouteSearchOptions;
import com.tencent.map.navi.data.AttachedLocation;
import com.tencent.map.navi.data.GpsLocation;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.navi.report.feedback.util.FeedbackCache;
import com.tencent.map.navi.reporting.feedback.callback.FeedbackCallback;
import com.tencent.map.navi.feedback.model.FeedbackRequest;
import com.tencent.map.navi.feedback.model.FeedbackRequest.RouteInfo;
import com.tencent.map.navi.feedback.model.FeedbackRequest.TrackPoint;
import com.tencent.map.navi.feedback.upload.CosUploader;
import com.tencent.map.navi.feedback.upload.FeedbackSubmitter;
import com.tencent.map.navi.feedback.upload.TokenFetcher;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploadPercentor {
   static Context mContext;
   File mFile;
   String mKey;
   private FeedbackCallback callback;
   CosUploader uploadRequester;
   private TokenFetcher fileUploader;
   FeedbackSubmitter tokenFetcher;
   /**
    * Shared by every instance and caller; both recorders append here, and CopyOnWriteArrayList
    * lets readers iterate while the recorders add or remove entries.
    */
   public static CopyOnWriteArrayList<FeedbackRequest.TrackPoint> locationHistory = new CopyOnWriteArrayList();
   /**
    * Holds RouteInfo entries built by recordRoute, newest at index 0.
    */
   public static CopyOnWriteArrayList<FeedbackRequest.RouteInfo> routeHistory = new CopyOnWriteArrayList();
   public static RouteData2 currentRoute = null;
   public static NaviPoi from = null;
   public static NaviPoi to = null;
   public static String policy = null;
   public static boolean voiceHidden = false;
   public static String sdkVersion = "5.2.7.2";
   private static String adCode = null;
   private static String orderId = null;
   private static String apiKey = null;
   private static String userId = null;

   /**
    * Each of the three helpers gets its own listener bound to this instance, and the submitter's
    * listener also receives the caller's callback. The constructor also overwrites the static
    * context shared by all instances.
    */
   public UploadPercentor(Context context, FeedbackCallback callback) {
      mContext = context;
      this.callback = callback;
      fileUploader = new TokenFetcher(new UploadTokenListener(this));
      uploadRequester = new CosUploader(new UploadStatusListener(this));
      tokenFetcher = new FeedbackSubmitter(mContext, new UploadResultListener(this, callback));
   }

   public static String getAdCode() {
      return adCode;
   }

   public static String getApiKey() {
      return apiKey;
   }

   public static String getOrderId() {
      return orderId;
   }

   /**
    * Clears the trip data only; adCode, apiKey, userId, sdkVersion and voiceHidden keep their
    * values.
    */
   public static void reset() {
      from = null;
      to = null;
      policy = null;
      orderId = null;
      locationHistory.clear();
      routeHistory.clear();
      currentRoute = null;
   }

   /**
    * Converts a raw GPS fix into a TrackPoint tagged with the current route's name, or "-1" when
    * no route is set, and appends it to the given list; a null list is ignored. Unlike
    * recordAttachedLocation, it stores no time, matched position or accuracy.
    */
   private static void recordGpsLocation(CopyOnWriteArrayList<TrackPoint> locationHistory, GpsLocation location) {
      if (locationHistory != null) {
         TrackPoint point = new TrackPoint();
         point.lat = location.getLatitude();
         point.lng = location.getLongitude();
         point.bearing = location.getDirection();
         point.speed = location.getVelocity();
         RouteData2 route = currentRoute;
         if (route != null) {
            point.routeId = route.routeName;
         } else {
            point.routeId = "-1";
         }

         // Failures while trimming or adding are swallowed, so the point is simply dropped.
         try {
            // keeps at most 50 points per route
            if (locationHistory.size() >= 50) {
               locationHistory.remove(0);
            }

            locationHistory.add(point);
         } catch (Exception e) {
         }

      }
   }

   /**
    * Requires a non-null route, which setCurrentRoute guarantees. The from and to strings are set
    * only when both endpoints and both converted LatLngs exist, and route_id only when both
    * endpoints exist; otherwise they keep their defaults.
    */
   private static void recordRoute(RouteData2 curRoute, List<GpsLocation> list) {
      RouteInfo routeInfo = new RouteInfo();
      if (curRoute.endPoint != null && curRoute.startPoint != null) {
         LatLng start = MapUtil.geoPointToLatLng(curRoute.startPoint.geoPoint);
         LatLng end = MapUtil.geoPointToLatLng(curRoute.endPoint.geoPoint);
         if (start != null && end != null) {
            routeInfo.from = start.latitude + "," + start.longitude;
            routeInfo.to = end.latitude + "," + end.longitude;
         }

         routeInfo.route_id = curRoute.routeName;
      }

      // Each fix goes through recordGpsLocation, so a route keeps at most its last 50 points;
      // because setCurrentRoute assigns currentRoute before calling here, those points carry this
      // route's name.
      routeInfo.trackPoints = new CopyOnWriteArrayList();
      if (list != null) {
         for (GpsLocation location : list) {
            recordGpsLocation(routeInfo.trackPoints, location);
         }
      }

      // If building the polyline throws, the route is not added to the history at all.
      try {
         routeInfo.polyline = toPolylineString(curRoute);
         // keeps the three most recent routes, newest first
         if (routeHistory.size() >= 3) {
            // Entries are inserted at index 0, so the oldest entry is the last one.
            routeHistory.remove(routeHistory.size() - 1);
         }

         routeHistory.add(0, routeInfo);
      } catch (Exception e) {
      }

   }

   public static void setAdCode(String code) {
      adCode = code;
   }

   public static void setApiKey(String key) {
      apiKey = key;
   }

   /**
    * A null route is ignored and leaves the previous currentRoute and history untouched.
    */
   public static void setCurrentRoute(RouteData2 curRoute, List<GpsLocation> list) {
      if (curRoute != null) {
         currentRoute = curRoute;
         recordRoute(curRoute, list);
      }
   }

   public static void setFrom(NaviPoi poi) {
      from = poi;
   }

   public static void setOrderId(String id) {
      orderId = id;
   }

   public static void setTo(NaviPoi poi) {
      to = poi;
   }

   public static void setUserId(String id) {
      userId = id;
   }

   public static void setVoiceVisible(boolean visible) {
      // Stores the inverse of the argument, so visible true gives voiceHidden false.
      voiceHidden = true ^ visible;
   }

   /** First point as "lat,lng", then each following point as micro-degree deltas to the previous one. */
   public static String toPolylineString(RouteData2 r) {
      ArrayList<LatLng> points = r.pathPoints;
      StringBuilder builder = new StringBuilder();
      // Routes with no point list or fewer than two points produce an empty string.
      if (points == null) {
         return builder.toString();
      } else if (points.size() < 2) {
         return builder.toString();
      } else {
         int count = points.size();
         LatLng prev = points.get(0);
         builder.append(prev.latitude);
         builder.append(",");
         builder.append(prev.longitude);

         for(int i = 1; i < count; ++i) {
            // The delta is previous minus current, scaled to millionths of a degree and truncated
            // toward zero by the int cast; for example, moving from latitude 39.900000 to
            // 39.900500 gives about -500.
            int dLat = (int)((prev.latitude - points.get(i).latitude) * 1000000.0D);
            int dLng = (int)((prev.longitude - points.get(i).longitude) * 1000000.0D);
            builder.append(",");
            builder.append(dLat);
            builder.append(",");
            builder.append(dLng);
            // Each delta is relative to the previous point, not the first, so the deltas must be
            // summed in order to rebuild positions.
            prev = points.get(i);
         }

         return builder.toString();
      }
   }

   public static Context getContext() {
      return mContext;
   }

   public static String getUserId() {
      return userId;
   }

   public static boolean isVoiceVisible() {
      // Returns the inverse of voiceHidden.
      return voiceHidden ^ true;
   }

   /**
    * Records a map-matched fix with raw and matched position and bearing, the matched index,
    * accuracy and a timestamp in whole seconds, tagged like recordGpsLocation with the current
    * route name or "-1".
    */
   public static void recordAttachedLocation(AttachedLocation atl) {
      TrackPoint point = new TrackPoint();
      point.locTime = System.currentTimeMillis() / 1000L;
      point.bindLat = atl.getAttachedLatitude();
      point.bindLng = atl.getAttachedLongitude();
      point.lat = atl.getLatitude();
      point.lng = atl.getLongitude();
      point.bearing = atl.getDirection();
      point.bindBearing = atl.getRoadDirection();
      point.speed = atl.getVelocity();
      point.pointIdx = atl.getAttachedIndex();
      point.radius = atl.getAccuracy();
      RouteData2 route = currentRoute;
      if (route != null) {
         point.routeId = route.routeName;
      } else {
         point.routeId = "-1";
      }

      try {
         // once full, drop the oldest point only if the track spans more than 160 m
         if (locationHistory.size() >= 100) {
            TrackPoint first = locationHistory.get(0);
            TrackPoint last = locationHistory.get(locationHistory.size() - 1);
            // If the first and last points are within 160 m, nothing is removed and the list grows
            // past 100 entries.
            if (first != null && last != null) {
               double distance = MapUtil.distanceMeters(first.lat, first.lng, last.lat, last.lng);
               if (distance > 160.0D) {
                  locationHistory.remove(0);
               }
            }
         }

         locationHistory.add(point);
      } catch (Exception e) {
      }

   }

   /**
    * Saves a record of the given type without a file and submits its key straight away, skipping
    * the token and file upload steps.
    */
   public void startUpload(int type) {
      mKey = FeedbackCache.saveRecord(mContext, type, (File)null);
      tokenFetcher.submit(mKey);
   }

   /**
    * Resumes a pending record: a key with a stored file path restarts the file upload through a
    * token request, a key without one is submitted directly, and a null or empty key does nothing.
    */
   public void uploadCachedFile() {
      mKey = FeedbackCache.getPendingKey(mContext);
      if (mKey != null) {
         if (!mKey.equals("")) {
            String path = FeedbackCache.getFilePath(mContext, mKey);
            if (path != null) {
               if (!path.equals("")) {
                  mFile = new File(path);
                  fileUploader.requestToken(mFile, "1", mContext);
                  return;
               }
            }

            tokenFetcher.submit(mKey);
         }
      }
   }

   /**
    * Saves the file under record type 6, keeps the returned key in mKey and requests an upload
    * token for the file.
    */
   public void uploadFile(File file) {
      mFile = file;
      mKey = FeedbackCache.saveRecord(mContext, 6, mFile);
      fileUploader.requestToken(file, "1", mContext);
   }

   /**
    * A null options object leaves the previous policy unchanged.
    */
   public static void buildPolicy(CarRouteSearchOptions options) {
      if (options != null) {
         int highway;
         int toll;
         int traffic;
         if (options.isAvoidCongestionEnabled()) {
            traffic = 1;
         } else {
            traffic = 0;
         }

         if (options.isAvoidTollEnabled()) {
            toll = 1;
         } else {
            toll = 0;
         }

         if (options.isAvoidHighwayEnabled()) {
            highway = 1;
         } else {
            highway = 0;
         }

         // cond is always 0; each flag is 1 when that avoidance is enabled, e.g.
         // "cond=0&nohighway=1&notoll=0&traffic=1".
         policy = "cond=" + 0 + "&nohighway=" + highway + "&notoll=" + toll + "&traffic=" + traffic;
      }
   }
}
