/*
 * Background looper thread for ThrottleFilter. handler stays null until onLooperPrepared binds it
 * to ResetCallback and posts the first reset five seconds later.
 */
package com.meituan.qcs.carrier;

import android.os.Handler;
import android.os.HandlerThread;

final class ResetThread extends HandlerThread {

  final ThrottleFilter throttleFilter;

  Handler handler;

  ResetThread(ThrottleFilter throttleFilter, String name, int priority) {
    super(name, priority);
    this.throttleFilter = throttleFilter;
  }

  @Override
  public final void onLooperPrepared() {
    handler = new Handler(getLooper(), new ResetCallback(this));
    // 5秒后清零计数器
    handler.sendEmptyMessageDelayed(10, 5000L);
  }
}
