/*
 * Queue hook that drops log entries per type:subType key in two stages. The first is a random
 * sampling rate from remote configuration, and the second is a hard cap of 100 entries per key per
 * five-second window. start loads cached rates from preferences and registers for config updates,
 * which replace and persist them. It also starts ResetThread, which clears the counters every five
 * seconds, and stop quits that thread. transform returns null to drop an entry.
 */
package com.meituan.qcs.carrier;

import android.os.HandlerThread;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ThrottleFilter implements BoundedQueue.QueueHook<LogEntry> {

  private static final String TAG = "q";

  private static final int RESET_DELAY_MS = 5 * 1000;
  private static final int MSG_RESET = 10;

  private static final int MAX_COUNT = 100;

  private HandlerThread resetThread;

  ConcurrentHashMap<String, AtomicInteger> counters;

  @Nullable
  private volatile Map<String, Double> sampleRates;

  private String sampleRatesJson;

  private Random random;

  public ThrottleFilter() {
    this.counters = new ConcurrentHashMap<>();
    this.sampleRates = null;
    this.sampleRatesJson = null;
    this.random = new Random();
  }

  @Override
  public final void start() {
    // 1. 读取一次本地存储的配置
    this.sampleRatesJson = CarrierPreferences.getString("sampleRates", null);
    if (!TextUtils.isEmpty(sampleRatesJson)) {
      this.sampleRates = CarrierUtils.parseWeights(sampleRatesJson);
    }

    // 2. 注册horn监听
    Horn.register("carrier_config", new HornCallback() {
      @Override
      public final void onChanged(boolean b, String s) {
        // Skips failed updates and payloads equal to the current JSON, so unchanged config is
        // neither reparsed nor rewritten.
        if (!b || TextUtils.equals(sampleRatesJson, s)) {
          return;
        }
        sampleRatesJson = s;
        sampleRates = CarrierUtils.parseWeights(s);
        try {
          CarrierPreferences.putString("sampleRates", s);
        } catch (Exception e) {
        }
      }
    });

    // 3. 计数器每5秒清零，从而保证5秒100个的限制
    resetThread = new ResetThread(this, "ThrottleFilter", MSG_RESET);
    resetThread.start();
  }

  @Override
  public final void stop() {
    resetThread.quit();
  }

  @Override
  public final LogEntry transform(LogEntry event) {
    String key = event.type + ":" + event.subType;

    // 1. 使用horn配置限流
    final Map<String, Double> weights = this.sampleRates;
    if (weights != null && weights.containsKey(key)) {
      // Keys missing from the map are not sampled. An entry is kept only when nextDouble() < rate:
      // 0.3 keeps about 30%, 0 drops all, and 1 keeps all.
      final double sampleRate = weights.get(key);
      if (random.nextDouble() >= sampleRate) {
        CarrierUtils.reportError(TAG, "ThrottleFilter filter " + key);
        return null;
      }
    }

    // 2. 强制每5秒100个限流
    counters.putIfAbsent(key, new AtomicInteger(0));
    AtomicInteger counter = counters.get(key);
    if (counter.intValue() < MAX_COUNT) {
      counter.incrementAndGet();
    } else {
      CarrierUtils.reportError(TAG, "ThrottleFilter filter " + key);
      return null;
    }
    return event;
  }
}
