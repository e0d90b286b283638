/*
 * Uploads cached log entries to a reporting endpoint in batches. start schedules an UploadTask on
 * the given executor. That task reads records from the shared CacheStore and passes slices to
 * uploadBatch, which calls uploadSync. uploadBatch removes a slice from the store only when the
 * upload succeeds, so failed entries stay cached for a later run. uploadSync groups entries by
 * session into EventReport objects carrying device and app fields, sends them through a Retrofit
 * service, and records the outcome in CarrierMetrics.
 */
package com.meituan.qcs.carrier;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.carrier.cache.CacheStore;
import com.meituan.qcs.carrier.monitor.CarrierMetrics;
import com.meituan.qcs.carrier.monitor.GzipRequestInterceptor;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class EventReporter {

  private static final String TAG = "s";

  private LeopardService service;

  /**
   * Shared with UploadTask, which fetches records from it; entries leave it only after a
   * successful upload.
   */
  CacheStore cacheStore;

  ScheduledExecutorService executor;

  static String getTag() {
    return TAG;
  }

  public EventReporter(@Nullable RawCall.Factory reportCallFactory, @NonNull CacheStore cacheStore,
      @NonNull ScheduledExecutorService executor) {
    // String responses are converted to the raw body text, and other types go on to the Gson
    // converter. Without a supplied call factory, a URL connection factory with 10 second (10 *
    // 1000 ms) timeouts is used. Every request passes through GzipRequestInterceptor.
    this.service = new Retrofit.Builder()
        .baseUrl("https://report.example")
        .addConverterFactory(new Converter.Factory() {
          @Override
          public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == String.class) {
              return new Converter<ResponseBody, String>() {
                @Override
                public final String convert(ResponseBody responseBody) throws IOException {
                  return responseBody.string();
                }
              };
            }
            return super.responseBodyConverter(type, annotations, retrofit);
          }
        })
        .addConverterFactory(GsonConverterFactory.create(GsonHolder.getGson()))
        .callFactory(reportCallFactory != null ? reportCallFactory : UrlConnectionCallFactory.create(10 * 1000, 10 * 1000))
        .addInterceptor(new GzipRequestInterceptor())
        .build()
        .create(LeopardService.class);
    this.cacheStore = cacheStore;
    this.executor = executor;
  }

  public final void start() {
    // The first run starts at once. Each later run starts 10 seconds after the previous one
    // finishes, so runs of this task never overlap.
    executor.scheduleWithFixedDelay(new UploadTask(this), 0, 10, TimeUnit.SECONDS);
  }

  /**
   * count is an exclusive end index, not a length: index 20 and count 35 give entries[20..34].
   */
  void uploadBatch(LogEntry[] entries, int index, int count) {
    List<LogEntry> batch = new ArrayList<>();
    for (int i = index; i < count; i++) {
      batch.add(entries[i]);
    }
    if (uploadSync(batch)) {
      cacheStore.remove(batch);
    }
  }

  private List<EventReport> buildReports(@NonNull List<LogEntry> events) {
    // Sorts the caller's list in place, so it must be mutable; events within each session keep
    // this sorted order.
    Collections.sort(events);

    // LinkedHashMap keeps sessions in the order first met after sorting, and the reports follow
    // that order.
    Map<String, List<LogEntry>> map = new LinkedHashMap<>();
    for (LogEntry event : events) {
      if (!map.containsKey(event.session)) {
        map.put(event.session, new ArrayList<LogEntry>());
      }
      map.get(event.session).add(event);
    }

    String bundleId = CarrierUtils.getPackageName();
    String os = Build.VERSION.RELEASE;
    String model = Build.MODEL;
    String version = CarrierUtils.getVersion().first;
    int code = CarrierUtils.getVersion().second;
    String vendor = Build.MANUFACTURER;
    String appVersion = null;
    String bu = null;
    String deviceId = null;
    AppInfo appInfo = Carrier.getAppInfo();
    // Without app info, appVersion, channel and deviceId stay null in every report.
    if (appInfo != null) {
      appVersion = appInfo.getAppVersion();
      bu = appInfo.getChannel();
      deviceId = appInfo.getDeviceId();
    }
    // One timestamp is read per call and shared by all reports built from it.
    long timestamp = com.meituan.android.time.d.b();

    List<EventReport> reports = new ArrayList<>();
    // One report per distinct session: events from sessions A, A, B give two reports, holding two
    // events and one event.
    for (String session : map.keySet()) {
      EventReport report = new EventReport();
      report.category = "qcs_log";
      report.app = bundleId;
      report.os = "Android";
      report.osVersion = os;
      report.appVersionName = version;
      report.appVersionCode = code;
      report.deviceModel = model;
      report.deviceProvider = vendor;
      report.sdkVersion = "1.2.3";
      report.appVersion = appVersion;
      report.channel = bu;
      report.deviceId = deviceId;
      report.reportTime = timestamp;
      report.session = session;
      report.events = new ArrayList<>();
      report.events.addAll(map.get(session));
      reports.add(report);
    }
    return reports;
  }

  public final boolean uploadSync(@NonNull List<LogEntry> events) {
    CarrierUtils.reportInfo(TAG, "uploadSync,events size:" + events.size());
    // An empty list counts as success without any request.
    if (events.isEmpty()) {
      return true;
    }
    final boolean netAvailable = CarrierUtils.isNetworkAvailable();
    // No network returns false without recording a metric, so the entries stay cached.
    if (!netAvailable) {
      return false;
    }
    // On success reason stays the empty string. On an HTTP failure it becomes the error body text,
    // and on an exception it becomes the exception itself.
    Object reason = "";
    boolean success = false;
    try {
      List<EventReport> reports = buildReports(events);
      Response<String> response = service.report(reports).execute();
      success = response.isSuccessful();
      if (!success && response.errorBody() != null) {
        reason = response.errorBody().string();
      }
    } catch (Exception e) {
      // Any exception from building or sending the reports is caught, so the method returns false
      // instead of throwing.
      reason = e;
      CarrierUtils.reportError(TAG, e.getLocalizedMessage());
    }
    CarrierMetrics.recordUploadResult(success, reason);
    return success;
  }
}
