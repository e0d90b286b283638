/*
 * Installs itself as the JVM-wide default uncaught-exception handler so that a crash on any thread
 * reaches one registered ExceptionListener and is then passed on to whichever handler was the
 * default before. register stores the listener and chains in through installHandler, while
 * unregister clears it and puts the earlier handler back through restoreHandler. The listener and
 * the saved handler are static, so every instance shares them. Each method first asks PatchProxy
 * whether to dispatch elsewhere and runs its own body only when that check fails.
 */
package com.meituan.snare.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class JavaExceptionCatcher implements ExceptionRegistrar, Thread.UncaughtExceptionHandler {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static ExceptionListener exceptionListener;
  private static Thread.UncaughtExceptionHandler previousHandler;

  @Override
  public final void register(ExceptionListener listener) {
    Object[] objArr = {listener};
    ChangeQuickRedirect changeQuickRedirect = JavaExceptionCatcher.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ddfaa3e87cd8d3051d3ed96807c05571", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ddfaa3e87cd8d3051d3ed96807c05571");
    } else {
        // Only the first listener is kept: while one is set, further register calls are ignored,
        // even with a different listener.
        if (exceptionListener != null) {
            return;
        }
        exceptionListener = listener;
        installHandler();
    }
  }

  @Override
  public final void unregister(ExceptionListener listener) {
      Object[] objArr = {listener};
      ChangeQuickRedirect changeQuickRedirect = JavaExceptionCatcher.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8ebf9c8da86dd9d5176e88b6a6bc24b", 4611686018427387904L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8ebf9c8da86dd9d5176e88b6a6bc24b");
      } else {
          // The listener is cleared whatever argument is passed, so any unregister call detaches
          // the current listener.
          exceptionListener = null;
          restoreHandler();
      }
  }


    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        Object[] objArr = {t, e};
        ChangeQuickRedirect changeQuickRedirect = JavaExceptionCatcher.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "87414694a20f3dfe438c9f9ea67b20dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "87414694a20f3dfe438c9f9ea67b20dc");
        } else {
            // Reading the static field once into a local means a concurrent unregister between the
            // null check and the call cannot cause a NullPointerException.
            ExceptionListener listener = exceptionListener;
            if (listener != null) {
                listener.onException(-1, t.getName(), t, e);
            }
            // Chaining to the saved handler after the listener keeps whatever the earlier default
            // did, so the error is still handled as before.
            Thread.UncaughtExceptionHandler handler = previousHandler;
            if (handler != null) {
                handler.uncaughtException(t, e);
            }
        }
    }

  private void installHandler() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect = JavaExceptionCatcher.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "27fc02e0a8d9b247e7d754ffa6f785c8", 4611686018427387904L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "27fc02e0a8d9b247e7d754ffa6f785c8");
      } else {
          Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
          // When a handler is already saved, the call leaves both the saved handler and the
          // current default untouched.
          if (previousHandler == null) {
              previousHandler = handler;
              Thread.setDefaultUncaughtExceptionHandler(this);
          }
      }

  }

  private void restoreHandler() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect = JavaExceptionCatcher.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2d9357177a2047b5a744650c79f1b7cb", 4611686018427387904L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2d9357177a2047b5a744650c79f1b7cb");
      } else {
          // Restores only while the current default is still a JavaExceptionCatcher; if other code
          // has replaced it since, that newer handler stays in place and previousHandler keeps its
          // value.
          if (Thread.getDefaultUncaughtExceptionHandler() instanceof JavaExceptionCatcher) {
              Thread.setDefaultUncaughtExceptionHandler(previousHandler);
              previousHandler = null;
          }
      }

  }
}
