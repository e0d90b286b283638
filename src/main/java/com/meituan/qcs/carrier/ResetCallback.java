/*
 * Handler callback that runs on ResetThread's looper. Each message zeroes every per-key counter in
 * the ThrottleFilter, keeping the keys, and queues the next reset five seconds later until the
 * thread quits.
 */
package com.meituan.qcs.carrier;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

final class ResetCallback implements Handler.Callback {

  final ResetThread resetThread;

  ResetCallback(ResetThread resetThread) {
    this.resetThread = resetThread;
  }

  @Override
  public final boolean handleMessage(Message message) {
    for (AtomicInteger counter : resetThread.throttleFilter.counters.values()) {
      counter.set(0);
    }
    // 5秒后再次清零计数器
    resetThread.handler.sendEmptyMessageDelayed(10, 5000L);
    return true;
  }
}
