/*
 * Contract for a location assistant: initialise it with a context and listener, configure options
 * and a request, then start, pause, stop or destroy it.
 */
package com.meituan.android.qcs.location.assistant;

import android.content.Context;

import com.meituan.android.qcs.location.assistant.mock.ComponentListener;

public interface LocationAssistant {

  void init(Context context, ComponentListener listener);

  void setOptions(MockLocationOptions options);

  void setRequest(LocationRequest request);

  void start();

  void stop();

  void pause();

  void destroy();
}
