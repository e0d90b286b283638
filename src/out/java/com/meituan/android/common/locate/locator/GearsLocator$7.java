/*
 * Runnable that fills the GearsLocator's location cache from its database while holding the
 * locator's db lock. Whether or not the load succeeds, it then marks the database as loaded, may
 * post one new request, adds the record count to the location counter and reports the time elapsed
 * since startTime. A registered PatchProxy redirect replaces the whole body.
 */
package com.meituan.android.common.locate.locator;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.provider.TimingCollector;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GearsLocator$7 implements Runnable {
  public static ChangeQuickRedirect quickRedirect;
  
  /**
   * Subtracted from System.currentTimeMillis at the end, so a start of 1000 and an end of 1350
   * report 350 under type_db_init_time.
   */
  public final long startTime;
  
  public final GearsLocator gearsLocator;
  
  public GearsLocator$7(GearsLocator paramGearsLocator, long paramLong) {
    this.gearsLocator = paramGearsLocator;
    this.startTime = paramLong;
  }
  
  @Override
  public final void run() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c1a32845d4d433722cde34308a2ad47", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c1a32845d4d433722cde34308a2ad47");
      return;
    }
    // Stays 0 if the manager is null or getRecordCount throws, which rules out the repost and adds
    // nothing to the counter.
    int count = 0;
    try {
      synchronized (GearsLocator.getDbLock(this.gearsLocator)) {
        if (GearsLocator.getLocationDbManager(this.gearsLocator) != null) {
          // The count is read before open, so a failure in open or loadLocations still leaves a
          // positive count for the finally block.
          count = GearsLocator.getLocationDbManager(this.gearsLocator).getRecordCount();
          GearsLocator.getLocationDbManager(this.gearsLocator).open();
          GearsLocator.getLocationDbManager(this.gearsLocator).loadLocations(GearsLocator.getLocationCache(this.gearsLocator));
          LogUtils.d("Gears load locations from database success");
        }
      }
    } catch (Exception e) {
      LogUtils.d("GearsLocator create LocationDbManager exception: " + e.getMessage());
      Alog.logEvent("GearsLocator", "create LocationDb exception: " + e.getMessage());
      // A failed load is reported to listeners as an MtLocation built from the provider name and
      // 8.
      this.gearsLocator.notifyLocationChanged(new MtLocation(GearsLocator.getProviderName(this.gearsLocator), 8));
    } finally {
      GearsLocator.setDbLoaded(this.gearsLocator, true);
      // requests that came in while the cache was loading are sent again now
      if (count > 0 && GearsLocator.getLocationCounter(this.gearsLocator).get() > 0 && GearsLocator.isRunning(this.gearsLocator)) {
        LogUtils.d("GearsLocator onCacheLoadFinish and post new request");
        GearsLocator.postRequest(this.gearsLocator, false, true, true);
      }
      // Added after the check above, so that check sees the counter as it was before these records
      // were counted.
      GearsLocator.getLocationCounter(this.gearsLocator).getAndAdd(count);
    }
    LogUtils.d("GearsLocator initDb successful");
    // Also reached after an exception, because the catch block does not return.
    long currentTimeMillis = System.currentTimeMillis();
    TimingCollector.getInstance().notifyListeners("type_db_init_time", currentTimeMillis - this.startTime);
  }
}
