/*
 * Replays a loaded route as simulated GPS fixes on a background thread. setRoute resets shared
 * state and expands the route into route points, with turn flags on segment starts and the last
 * point, then starts the thread. run repeatedly takes a fix from pollFix, which keeps a queue
 * topped up with interpolated fixes through fillFixQueue. It turns each fix into a LocationResult,
 * hands it to the result listener and sleeps about a second. The loop ends when the route and
 * queue run out or stop clears the running flag.
 */
package app.gps.location;

import app.navi.device.DoubleUtil;
import app.navi.device.GeoUtils;
import app.navi.route.RouteData2;

import com.tencent.map.navi.beacon.a_2;
import com.tencent.map.navi.data.RouteSegment;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;

public final class SimulateGpsProvider implements Runnable, LocationProvider {
  // Thread.stop() is final, so the provider runs on its own thread instead of being one.
  private Thread thread = new Thread(this);
  protected ResultListener listener;
  protected StatusListener callback;
  /**
   * In normal mode pollFix skips minFixes - 1 non-key fixes before emitting one, so with 2 every
   * second interpolated fix is emitted.
   */
  private int minFixes = 2;
  /**
   * Measured in interpolation steps: isWithinRadius compares against radius * 10.3 m, so 28 gives
   * 288.4 m.
   */
  private int radius = 28;
  /**
   * While sinceStopCount is at most this, isWithinRadius marks every interpolated fix as key, so
   * fixes just after a turn are never skipped.
   */
  private int stayThreshold = 35;
  /**
   * Pending fixes; fillFixQueue stops expanding new legs once 20 are queued, though a single long
   * leg can push it past that.
   */
  private ArrayList<SimulateGpsProvider.GpsFix> fixQueue = new ArrayList<>();
  /**
   * Volatile so a stop called from a thread other than the loop's is seen by run.
   */
  private volatile boolean running = false;
  private boolean fastMode = false;
  private ArrayList<SimulateGpsProvider.RoutePoint> routePoints = new ArrayList<>();
  /**
   * Start index of the next leg fillFixQueue expands; it ends at routePoints.size() once the end
   * fix is queued.
   */
  private int pointIndex = 0;
  private int sinceStopCount = 0;
  /**
   * Guarded by this object's monitor, which waitIfPaused also waits on.
   */
  private boolean paused = false;
  private GpsFix lastFix;
  /**
   * Fixes removed by the latest pollFix call, also read by computeDelay in fast mode.
   */
  private int fixCount;
  /**
   * Null until the first fix has been delivered.
   */
  private LocationResult currentInfo;

  @Override
  public final void stop(){
    // Only clears the flag: run finishes its current sleep and pause check before exiting, and a
    // later setRoute joins that thread.
    running = false;
  }


  @Override
  public final void onStatus(int status) {
    if (this.callback != null) {
      this.callback.onStatus(status);
    }
  }

  @Override
  public final void setRoute(RouteData2 route) {
    // A route can be loaded only once while running; a second call is ignored. After a stop, a
    // new route runs on a fresh thread.
    if (this.running) {
      return;
    }
    // The old loop must end before routePoints and fixQueue are cleared, or it would keep reading
    // them during the reset.
    if (this.thread.isAlive()) {
      this.thread.interrupt();
      try {
        this.thread.join();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
    }
    // A Thread can be started only once, so a thread that already ran is replaced.
    if (this.thread.getState() != Thread.State.NEW) {
      this.thread = new Thread(this);
    }
    this.routePoints.clear();
    this.fixQueue.clear();
    this.pointIndex = 0;
    this.sinceStopCount = 0;
    this.lastFix = null;
    // Must come before running is set, because buildRoutePoints does nothing while running is
    // true.
    this.buildRoutePoints(route);
    this.running = true;

    synchronized (this) {
      this.paused = false;
    }

    try {
      this.thread.start();
    } catch (IllegalThreadStateException e) {
      TLog.d("navisdk", 4, "NavSimulateGpsProvider_startProvider" + e.getLocalizedMessage());
    }

  }

  @Override
  public final void setResultListener(ResultListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onResult(LocationResult result) {

  }

  @Override
  public final LocationResult getLastResult() {
    return this.currentInfo;
  }

  @Override
  public final void run() {
    while (this.running) {

          // The loop ends once pollFix yields nothing and the queue is empty. A fix returned on
          // that same pass is still delivered below.
          GpsFix fix = this.pollFix();

          if (this.fixQueue.isEmpty() && fix == null) {
            this.running = false;
          }

          // A null fix with fixes still queued loops again at once, without sleeping.
          if (fix != null && fix.point != null) {
            // Records this fix as lastFix for the next checkpoint heading comparison.
            this.computeDelay(fix);

            LocationResult result = new LocationResult();
            // Speed, accuracy and signal level are fixed for every emitted fix; only position,
            // bearing and time vary.
            result.fixType = 2;
            result.velocity = 15.0;
            result.bearing = fix.heading;
            // Latitude is read from point.y and longitude from point.x, each rounded to six
            // decimals.
            result.latitude = DoubleUtil.roundToSixDigits(fix.point.y, 6);
            result.longitude = DoubleUtil.roundToSixDigits(fix.point.x, 6);
            result.timestamp = System.currentTimeMillis();
            result.accuracy = 5.0;
            result.gpsRssi = 4;
            result.provider = "gps";
            result.fusionProvider = "gps";
            this.currentInfo = result;
            if (this.listener != null) {
              this.listener.onResult(result);
            }

            try {
              // Paces output at one fix per second of wall time.
              Thread.sleep(1000);
            } catch (InterruptedException e) {
              TLog.e("navisdk", 1, "loop", e);
              Thread.currentThread().interrupt();
            }
              // Pausing takes effect only here, between fixes.
              this.waitIfPaused();

          }
    }
  }

  @Override
  public final void setStatusListener(StatusListener callback) {
    this.callback = callback;
    if (this.callback != null) {
      // A newly set listener is told status 3 at once.
      this.callback.onStatus(3);
    }
  }

  /**
   * Removes fixes from the queue front until one qualifies. Key points always qualify; outside
   * fast mode, so does the fix after minFixes - 1 skipped ones. With minFixes 2, each emitted
   * non-key fix is two 10.3 m steps past the last. Refilling before and after keeps the queue
   * stocked for run's emptiness check.
   */
  private GpsFix pollFix() {
    this.fillFixQueue();
    this.fixCount = 0;

    GpsFix fix = null;

    while (this.fixQueue.size() > 0 && fix == null) {
      GpsFix polled = this.fixQueue.remove(0);
      if (polled != null) {
        // && binds tighter than ||, so key points pass in any mode and fast mode emits only key
        // points.
        if (polled.isKeyPoint || !this.fastMode && this.fixCount >= this.minFixes - 1) {
          fix = polled;
        }

        ++this.fixCount;
      }
    }

      this.fillFixQueue();

    return fix;
  }

  // Interpolates intermediate fixes roughly every 10.3 m between consecutive route points.
  private void fillFixQueue() {
    float[] distanceResult = new float[2];
    // Declared outside the loop so the end fix reuses the heading of the last expanded leg.
    float heading = 0.0F;

    while (true) {
      RoutePoint toPoint;
      // Expands one leg per pass while a next point exists and fewer than 20 fixes are waiting.
      if (this.pointIndex < this.routePoints.size() - 1 && this.fixQueue.size() < 20) {
        RoutePoint fromPoint = this.routePoints.get(this.pointIndex);
        toPoint = this.routePoints.get(this.pointIndex + 1);
        if (!toPoint.latLng.equals(fromPoint.latLng)) {
          GeoUtils.distanceBetween(fromPoint.latLng.latitude, fromPoint.latLng.longitude, toPoint.latLng.latitude, toPoint.latLng.longitude, distanceResult);
          // Index 0 is used as the leg length in metres and index 1 as its heading.
          float distance = distanceResult[0];

          // Brings a negative bearing into 0..360, for example -45 becomes 315.
          for (heading = distanceResult[1]; heading < 0.0F; heading += 360.0F) {
          }

          SimulateGpsProvider.GpsFix startFix = new SimulateGpsProvider.GpsFix();
          startFix.point = new a_2(
            fromPoint.latLng.longitude, fromPoint.latLng.latitude);
          startFix.heading = heading;
          // A turn point's start fix is both key and checkpoint, so it is always emitted and
          // compared for heading change.
          startFix.isCheckpoint = fromPoint.isTurn;
          startFix.isKeyPoint = fromPoint.isTurn;
          this.fixQueue.add(startFix);
          if (fromPoint.isTurn) {
            this.sinceStopCount = 0;
          } else {
            ++this.sinceStopCount;
          }

          RoutePoint nearestTurn = this.findNextStop();
          // A 55 m leg gives 5 segments, and the loop adds interior fixes at 1/5 to 4/5 of the
          // way. The endpoint is queued as the next leg's start. A leg under 10.3 m gets only its
          // start fix.
          int segments = (int) (distance / 10.3F);
          if (segments > 0) {
            double latStep = (toPoint.latLng.latitude - fromPoint.latLng.latitude) / (double) segments;
            double lngStep = (toPoint.latLng.longitude - fromPoint.latLng.longitude) / (double) segments;

            for (int i = 0; i < segments - 1; ++i) {
              GpsFix fix = new GpsFix();
              fix.point = new a_2(fromPoint.latLng.longitude + lngStep * (double) (i + 1), fromPoint.latLng.latitude + latStep * (double) (i + 1));
              fix.heading = heading;
              a_2 posPoint =fix.point;
              boolean isKeyPoint =  this.isWithinRadius(posPoint, nearestTurn);

              fix.isKeyPoint = isKeyPoint;
              fix.isCheckpoint = false;
              ++this.sinceStopCount;
              this.fixQueue.add(fix);
            }
          }

          ++this.pointIndex;
          continue;
        }

        // Repeated points produce no fix, so a turn flag on the first is carried to the second and
        // not lost.
        if (fromPoint.isTurn && !toPoint.isTurn) {
          toPoint.isTurn = true;
        }

        ++this.pointIndex;
        continue;
      }

      // After the last leg, queues the final point once as a key checkpoint; moving pointIndex
      // past the end makes later calls add nothing.
      if (this.pointIndex == this.routePoints.size() - 1) {
        toPoint = this.routePoints.get(this.pointIndex);
        SimulateGpsProvider.GpsFix endFix = new SimulateGpsProvider.GpsFix();
        endFix.point = new a_2(toPoint.latLng.longitude, toPoint.latLng.latitude);
        endFix.heading = heading;
        endFix.isKeyPoint = true;
        endFix.isCheckpoint = true;
        this.fixQueue.add(endFix);
        ++this.pointIndex;
      }

      return;
    }
  }

  /**
   * Derives a pause from the heading change at a checkpoint. A change from 2 to under 10 degrees
   * gives change * 500 ms, at least 1000, so 6 degrees gives 3000 ms. Other changes give 1000 ms.
   */
  private long computeDelay(SimulateGpsProvider.GpsFix fix) {
    long delay = 1000L;
    if (fix.isCheckpoint && this.lastFix != null) {
      // In fast mode this applies only when pollFix removed at most minFixes * 2 fixes, 4 by
      // default.
      if (!this.fastMode || this.fixCount <= this.minFixes * 2) {
        float headingDiff = Math.abs((fix.heading - this.lastFix.heading) % 360.0F);
        if (headingDiff < 10.0F && headingDiff >= 2.0F) {
          delay = (long) Math.max(headingDiff * 1000.0F / 2.0F, 1000.0F);
        }
      }
    }

    this.lastFix = fix;
    return delay;
  }

  /**
   * Blocks on this object's monitor while paused, returning on notify or interrupt; an interrupt
   * is logged and the flag restored.
   */
  private void waitIfPaused() {
    synchronized (this) {
      if (this.paused) {
        try {
          this.wait();
        } catch (InterruptedException e) {
          TLog.e("navisdk", 1, "checkToPauseThread", e);
          Thread.currentThread().interrupt();
        }


      }
    }
  }

  /**
   * Returns the first turn point after the current leg's start, or null if none remains.
   */
  private RoutePoint findNextStop() {
    for (int i = this.pointIndex + 1; i < this.routePoints.size(); ++i) {
      RoutePoint point = this.routePoints.get(i);
      if (point.isTurn) {
        return point;
      }
    }
    return null;
  }

  /**
   * A fix is key when at most stayThreshold fixes have passed since a turn start, or when it lies
   * within radius * 10.3 m of the next turn. Fixes leaving and approaching a turn are therefore
   * all emitted.
   */
  private boolean isWithinRadius(a_2 point, RoutePoint stopPoint) {
    if (this.sinceStopCount <= this.stayThreshold) {
      return true;
    } else {
      float[] distance = new float[3];
      if (stopPoint != null && stopPoint.isTurn) {
        GeoUtils.distanceBetween(stopPoint.latLng.latitude, stopPoint.latLng.longitude, point.y, point.x, distance);
        if (distance[0] <= (float) this.radius * 10.3F) {
          return true;
        }
      }

      return false;
    }
  }

  /**
   * Copies path points into route points, marking each segment's start index and the final point
   * as turns. Starts below pos or beyond the path are skipped. For example, 6 points with starts 0
   * and 3 give turns at 0, 3 and 5.
   */
  private void buildRoutePoints(RouteData2 routeData2) {
    if (!this.running && routeData2 != null) {
      ArrayList<RouteSegment> segments = routeData2.routeSegments;
      if (segments != null && segments.size() != 0) {
        ArrayList<LatLng> points = routeData2.pathPoints;
        if (points != null && points.size() != 0) {
          int pos = 0;

          int i;
          RoutePoint point;
          for (i = 0; i < segments.size(); ++i) {
            RouteSegment segment = segments.get(i);
            if (segment != null) {
              int startIdx = segment.getStartNum();
              if (startIdx >= pos && startIdx < points.size() && pos <= startIdx) {
                while (pos < startIdx) {
                  point = new RoutePoint();
                  point.latLng = points.get(pos);
                  point.isTurn = false;
                  this.routePoints.add(point);
                  ++pos;
                }

                point = new RoutePoint();
                point.latLng = points.get(pos);
                point.isTurn = true;
                this.routePoints.add(point);
                ++pos;
              }
            }
          }

          // Points after the last segment start are added, the very last flagged as a turn.
          if (pos < points.size()) {
            while (pos < points.size() - 1) {
              point = new RoutePoint();
              point.latLng = points.get(pos);
              point.isTurn = false;
              this.routePoints.add(point);
              ++pos;
            }

            point = new RoutePoint();
            point.latLng = points.get(pos);
            point.isTurn = true;
            this.routePoints.add(point);
          }
        }
      }
    }
  }

  /**
   * One queued position. isKeyPoint lets pollFix emit it in any mode; isCheckpoint makes
   * computeDelay compare its heading with the previous fix.
   */
  final class GpsFix {
    a_2 point;
    float heading;
    boolean isCheckpoint;
    boolean isKeyPoint;

    private GpsFix() {
    }
  }

  /**
   * Equality and hash use latLng and the two offsets but not isTurn, so points that differ only in
   * their turn flag are equal.
   */
  class RoutePoint {
    LatLng latLng;
    boolean isTurn;
    double offsetLat;
    double offsetLng;

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (o != null && this.getClass() == o.getClass()) {
        SimulateGpsProvider.RoutePoint that = (SimulateGpsProvider.RoutePoint) o;
        if (Double.compare(that.offsetLat, this.offsetLat) != 0) {
          return false;
        } else if (Double.compare(that.offsetLng, this.offsetLng) != 0) {
          return false;
        } else {
          return this.latLng != null ? this.latLng.equals(that.latLng) : that.latLng == null;
        }
      } else {
        return false;
      }
    }

    @Override
    public int hashCode() {
      int result = this.latLng != null ? this.latLng.hashCode() : 0;
      long bits = Double.doubleToLongBits(this.offsetLat);
      result = 31 * result + (int) (bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.offsetLng);
      result = 31 * result + (int) (bits ^ bits >>> 32);
      return result;
    }
  }
}
