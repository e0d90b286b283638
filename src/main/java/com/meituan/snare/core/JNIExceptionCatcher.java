/*
 * Catches native crashes: register stores one listener and loads the native library, whose
 * initSnare call sets up the native side. Native code then calls onNativeCrashed, which joins the
 * native stack text with a Java stack found by thread name or taken from the main thread. When the
 * crash sits in the finalizer daemon it also adds the object being finalized, then hands the text
 * to the stored listener as a Throwable. The listener lives in a static field, so every instance
 * shares it, and each method first lets PatchProxy take over the call when isSupport returns true.
 */
package com.meituan.snare.core;

import android.os.Looper;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.Set;

public class JNIExceptionCatcher implements ExceptionRegistrar {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static final String TAG = "snare";
  /**
   * Shared by all instances; a non-null value means a listener is already registered, which makes
   * later register calls return early.
   */
  private static ExceptionListener exceptionListener;

  @Override
  public void register(ExceptionListener listener) {
    Object[] objArr = {listener};
    ChangeQuickRedirect changeQuickRedirect = JNIExceptionCatcher.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "363dfcad05f9cd7613d1941121b8bce7", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "363dfcad05f9cd7613d1941121b8bce7");
    } else {
        // Only the first listener is kept; a second register while one is set is ignored and does
        // not load the library again.
        if (exceptionListener != null) {
            return;
        }
        JNIExceptionCatcher.exceptionListener = listener;
        initNative();
    }
  }

  @Override
  public void unregister(ExceptionListener listener) {
    // Clears only the listener; the native side stays set up, so later crashes still reach
    // onNativeCrashed, which then prints the Throwable but forwards it to no one.
    exceptionListener = null;
  }

  private void initNative() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = JNIExceptionCatcher.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e8f9fa24a35fd96503c0358848dea0f0", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e8f9fa24a35fd96503c0358848dea0f0");
        return;
    }
      // The library must be loaded before initSnare, the native method it backs; a failure in
      // either, such as a missing library, is caught, leaving a listener set but no native
      // handling.
      try {
      System.loadLibrary("snare_1.0.2");
          initSnare();
      } catch (Throwable throwable) {
    }
  }

  /**
   * Renders each frame on its own line, indented four spaces, e.g. two frames give "
   * a.b(C.java:1)\n    d.e(F.java:2)\n"; an empty array gives "".
   */
  private String stackToStr(StackTraceElement[] elements) {
      Object[] objArr = {elements};
      ChangeQuickRedirect changeQuickRedirect = JNIExceptionCatcher.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3528b111bca3ea5b78d8be362baf191d", 4611686018427387904L)) {
          return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3528b111bca3ea5b78d8be362baf191d");
      }
      final StringBuilder sb = new StringBuilder();
      for (StackTraceElement ste : elements) {
          sb.append("    " + ste.toString() + "\n");
      }
      return sb.toString();
  }

  private String getJavaStackString(String threadName, int thread_stack_flag) {
      Object[] objArr = {threadName, thread_stack_flag};
      ChangeQuickRedirect changeQuickRedirect = JNIExceptionCatcher.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "12e92d03491357cb84c35f89fdd00aef", 4611686018427387904L)) {
          return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "12e92d03491357cb84c35f89fdd00aef");
      }
      //main
      if (thread_stack_flag == 1 && Looper.getMainLooper() != null) {
          Thread thread = Looper.getMainLooper().getThread();
          if (thread != null) {
              return stackToStr(thread.getStackTrace());
          }
      }

      try {
          // Takes the first live thread whose name equals threadName; an empty or null name
          // matches nothing, and no match or any error gives an empty string.
          Set<Thread> allThreads = Thread.getAllStackTraces().keySet();
          if (allThreads != null) {
              for (Thread thread : allThreads) {
                  if (!TextUtils.isEmpty(threadName)) {
                      if (threadName.equals(thread.getName())) {
                          return stackToStr(thread.getStackTrace());
                      }
                  }
              }
          }
      } catch (Throwable throwable) {
      }
      return "";
  }

  public native void initSnare();

  @Keep
  public int onNativeCrashed(int signal, String stack, String thread_name, int thread_stack_flag) {
      Object[] objArr = {signal, stack, thread_name, thread_stack_flag};
      ChangeQuickRedirect changeQuickRedirect = JNIExceptionCatcher.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1f373ec0c5373c9faa1c7ae8950b56b0", 4611686018427387904L)) {
          return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1f373ec0c5373c9faa1c7ae8950b56b0")).intValue();
      }
      // The Java stack is fetched first so it can be checked further down for the finalizer frame.
      String javaStackString = getJavaStackString(thread_name, thread_stack_flag);
      StringBuilder sb = new StringBuilder();
      // A newline is added only when the native stack lacks one, e.g. "x" becomes "x\n" followed
      // by the Java stack; a null or empty native stack leaves just the Java stack.
      if (stack != null && stack.length() > 0) {
          if (stack.endsWith("\n")) {
              sb.append(stack);
              sb.append(javaStackString);
          } else {
              sb.append(stack);
              sb.append("\n");
              sb.append(javaStackString);
          }
      } else {
          sb.append(javaStackString);
      }
      // When the Java stack shows the finalizer daemon running a finalize method, the name of the
      // object being finalized is appended, if reflection could read it.
      if (javaStackString.contains("java.lang.Daemons$FinalizerDaemon.doFinalize")) {
          String finalizingStr = getCurrentFinalizingObjectName();
          if (!TextUtils.isEmpty(finalizingStr)) {
              sb.append("\n");
              sb.append("finalizingObject Name: ");
              sb.append(finalizingStr);
          }
      }
      // The Throwable only carries the combined text as its message; its own stack trace is that
      // of this callback.
      Throwable throwable = new Throwable(sb.toString());
      throwable.printStackTrace();
      ExceptionListener exceptionListener = JNIExceptionCatcher.exceptionListener;
      if (exceptionListener != null) {
          // The current thread is the one running this callback, which need not be the thread
          // named by thread_name.
          exceptionListener.onException(signal, thread_name, Thread.currentThread(), throwable);
      }
      // The native caller gets 66 whether or not a listener was set.
      return 66;
  }

  private String getCurrentFinalizingObjectName() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect = JNIExceptionCatcher.changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "75294695da16b7d5bc3c298f415d6648", 4611686018427387904L)) {
          return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "75294695da16b7d5bc3c298f415d6648");
      }
      try {
          // Reads the static INSTANCE of the finalizer daemon, then its finalizingObject field; a
          // null object, a missing field or blocked reflection ends in the catch, and the method
          // returns null.
          Class daemonsClass = Class.forName("java.lang.Daemons$FinalizerDaemon");
          Field declaredField = daemonsClass.getDeclaredField("INSTANCE");
          declaredField.setAccessible(true);
          Object finalizerDaemonInstance = declaredField.get(null);
          Field field_finalizingObject = daemonsClass.getDeclaredField("finalizingObject");
          field_finalizingObject.setAccessible(true);
          Object object = field_finalizingObject.get(finalizerDaemonInstance);
          return object.toString();
      } catch (Throwable throwable) {
          new StringBuilder("onNativeCrashed: ").append(throwable);
      }
      return null;
  }
}
