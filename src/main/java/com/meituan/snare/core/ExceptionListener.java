package com.meituan.snare.core;

/**
 * Receives uncaught exceptions reported from Java or native code.
 */
public interface ExceptionListener {

  void onException(int signal, String threadName, Thread thread, Throwable e);
}
