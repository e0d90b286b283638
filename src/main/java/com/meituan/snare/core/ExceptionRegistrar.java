package com.meituan.snare.core;

/**
 * Registers and unregisters a listener for uncaught exceptions.
 */
public interface ExceptionRegistrar {

  void register(ExceptionListener listener);

  void unregister(ExceptionListener listener);
}
