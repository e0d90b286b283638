/*
 * Keeps one application Context, set by init, and builds small helpers on it: a network check, the
 * package name and a lazily cached version pair. It also holds helpers that need no context:
 * parsing per-metric sample rates from JSON, closing or ending a transaction while swallowing
 * errors, and turning a stack trace into text. init must run first. Before it, the context is
 * null: isNetworkAvailable returns false, getVersion returns ("", 0), and getPackageName throws
 * NullPointerException.
 */
package com.meituan.qcs.carrier;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.meituan.qcs.carrier.monitor.CarrierMetrics;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class CarrierUtils {

  /**
   * Holds the application context taken from whatever was passed to init; stays null until init
   * runs.
   */
  private static final AtomicReference<Context> contextRef = new AtomicReference<>();
  /**
   * Filled on the first successful lookup in getVersion and reused afterwards; while lookups fail
   * it stays null, so each call retries.
   */
  private static Pair<String, Integer> cachedVersion = null;

  public static void init(@NonNull Context context) {
    contextRef.set(context.getApplicationContext());
  }

  public static Context getContext() {
    return contextRef.get();
  }

  public static boolean isNetworkAvailable() {
    // Any failure, including a null context before init, ends in false.
    try {
      ConnectivityManager connectivityManager = (ConnectivityManager) contextRef.get()
          .getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectivityManager != null) {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself available.
        return networkInfo != null && networkInfo.isAvailable();
      }
    } catch (Throwable ignored) {
    }
    return false;
  }

  @Nullable
  public static Map<String, Double> parseWeights(String json) {
    // A null input gives null, but valid JSON with no rates gives an empty map.
    if (json == null) {
      return null;
    }
    try {
      Map<String, Double> result = new HashMap<>();
      SampleRateConfig config = GsonHolder.getGson().fromJson(json, SampleRateConfig.class);
      if (config != null && config.sampleRates != null) {
        for (MetricItem item : config.sampleRates) {
          // Only rates within [0, 1] are accepted, keyed as "type:subtype".
          if (item.rate >= 0 && item.rate <= 1) {
            // For example, type "page", subtype "load" and rate 0.2 become "page:load" mapped to
            // 0.2; a later item with the same key overwrites the earlier one.
            result.put(item.type + ":" + item.subtype, item.rate);
          }
        }
      }
      return result;
    } catch (Throwable e) {
      // A parse failure is reported and then yields null, the same as a null input.
      CarrierMetrics.reportParseError(e);
    }
    return null;
  }

  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        // Only IOException is swallowed; a runtime exception from close still propagates.
        closeable.close();
      } catch (IOException ignored) {
      }
    }
  }

  public static void endTransactionQuietly(SQLiteDatabase database) {
    if (database != null) {
      try {
        // Unlike closeQuietly, this swallows every Throwable raised by endTransaction.
        database.endTransaction();
      } catch (Throwable ignored) {
      }
    }
  }

  public static String getPackageName() {
    // Throws NullPointerException if init has not run.
    return contextRef.get().getPackageName();
  }

  @NonNull
  public static Pair<String, Integer> getVersion() {
    if (cachedVersion == null) {
      try {
        PackageInfo packageInfo = contextRef.get().getPackageManager()
            .getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
        // GET_META_DATA is passed, but only the version name and code are kept.
        cachedVersion = Pair.create(packageInfo.versionName, packageInfo.versionCode);
      } catch (Throwable ignored) {
      }
    }
    // The ("", 0) fallback is built fresh on each failed call and never cached.
    return cachedVersion != null ? cachedVersion : Pair.create("", 0);
  }

  public static void reportInfo(String tag, String msg) {
    Carrier.isStrictMode();
  }

  public static void reportError(String tag, String error) {
    Carrier.isStrictMode();
  }

  public static String stackTraceToString(@NonNull Throwable throwable) {
    StringWriter writer = new StringWriter();
    // printStackTrace writes the whole trace, including any "Caused by" sections, into the
    // in-memory writer.
    throwable.printStackTrace(new PrintWriter(writer));
    return writer.toString();
  }
}
