/*
 * Samples the used heap in MB about once a second on its own thread. The first time a reading
 * reaches MemoryMonitorManager's threshold, it calls the listener's onMemoryExceeded. active
 * pauses the threshold checks without ending the loop, and running ends it. triggerState is only
 * ever moved to STATE_TRIGGERED, under triggerLock, so run and sampleOnce together fire the
 * callback at most once per poller.
 */
package com.alletec.leaklink.analysis.monitor;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存采样线程
 *
 */
public final class MemoryPollerThread extends Thread {

  /**
   * Receives onMemoryExceeded with the reading in MB.
   */
  private MonitorListener listener;
  /**
   * 存放采样数据
   */
  private List<Float>     samples      = new ArrayList<>(100);

  /**
   * 监控状态 STATE_WAITING：等待内存超过阈值 STATE_TRIGGERED：已回调超限，不再回调
   */
  private int             triggerState = STATE_WAITING;
  /**
   * Makes the check-and-set of triggerState atomic, so run and sampleOnce on different threads
   * cannot both see STATE_WAITING.
   */
  private final Object    triggerLock  = new Object();
  private static final int STATE_WAITING   = 0;
  private static final int STATE_TRIGGERED = 1;

  /**
   * 采样计数
   */
  private int tickCount = 0;
  /**
   * 采样间隔，目前为一秒
   */
  private static final int    SAMPLE_INTERVAL  = 1000;

  private float                        lastSample;
  private float                        peakSample;

  /**
   * Volatile so that writes from MemoryMonitorManager's threads are seen on the next iteration.
   */
  volatile boolean active = true;
  volatile boolean running = true;



  MemoryPollerThread(Context context, MonitorListener listener) {
    super();
    this.listener = listener;

  }

  @Override
  public final void run() {
    // running is read once per iteration, so a stop takes effect after at most about one interval.
    while (this.running) {
      long time = System.currentTimeMillis();

      /**
       * 已用内存，单位为M
       */
      float memAvg     = (float) ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime()
              .freeMemory()) / 1024.0 / 1024.0);
      // Resets to zero on reaching Integer.MAX_VALUE, so the increment never overflows.
      this.tickCount++;
      if (this.tickCount >= Integer.MAX_VALUE) {
        this.tickCount = 0;
      }



      if (active) { // 等待检测
        boolean triggered;
        synchronized (triggerLock) {
          // "Not below" means at or above. With a threshold of 230.4, a reading of 230.4 triggers
          // and 230.3 does not.
          triggered = triggerState == STATE_WAITING
                  && !(memAvg < MemoryMonitorManager.getInstance().memoryThreshold);
          if (triggered) {
            triggerState = STATE_TRIGGERED;
          }
        }

        if (triggered) {
          // Called outside the lock, so the listener's gc and dump do not hold triggerLock.
          this.listener.onMemoryExceeded(memAvg);
        }
      }

      // Subtracts the time the work took, so iterations start about 1000 ms apart; 120 ms of work
      // leads to an 880 ms sleep, and work over 1000 ms skips the sleep.
      long interval = System.currentTimeMillis() - time;
      if (SAMPLE_INTERVAL > interval) {
        try {
          // An interrupt is only logged and the loop continues; only running=false stops the
          // thread.
          sleep(SAMPLE_INTERVAL-interval);
        } catch (InterruptedException interrupted) {
          interrupted.printStackTrace();
        }
      }
    }
  }

  public final void stopPolling() {
    this.running =false;
  }

  public final void pause() {
      this.active = false;
  }

  public final void resumeSampling() {
      this.active = true;
  }

  /**
   * 立即获取一次采样，返回给listener，不等定时器
   */
  public final void sampleOnce() {
    // Takes the same reading as run, but on the caller's thread.
    float memAvg     = (float) ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime()
            .freeMemory()) / 1024.0 / 1024.0);

    tickCount++;
    if (tickCount >= Integer.MAX_VALUE) {
      tickCount = 0;
    }

    // The tick is still counted while paused, but no check is made.
    if (!(this.active)) {
      // 如果采样已经暂停，不做检测
      return;
    }
    boolean triggered;
    synchronized (triggerLock) {
      triggered = this.triggerState == STATE_WAITING && isAboveThreshold(memAvg);
      if (triggered) {
        this.triggerState = STATE_TRIGGERED;
      }
    }
    if (triggered) {
      this.listener.onMemoryExceeded(memAvg);
    }

  }

  /**
   * 对比内存阈值
   * @param memory
   * @return
   */
  private boolean isAboveThreshold(float memory) {
    // Same rule as in run: a reading equal to the threshold counts as above it.
    return !(memory < MemoryMonitorManager.getInstance().memoryThreshold);
  }

  /**
   * 获取当前程序内存
   * @return
   */
  public static float currentMemoryMb() {
    // Used heap is total minus free, converted from bytes to MB.
    return (float) ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime()
            .freeMemory()) / 1024.0 / 1024.0);
  }

  private boolean isLocalPeak(float leftVal, float basicVal, float rightVal) {
    return leftVal > basicVal && basicVal <= rightVal;
  }
}
