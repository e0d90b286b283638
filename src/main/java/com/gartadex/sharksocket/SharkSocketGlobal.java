/*
 * Holds process-wide state for the socket code. init stores the application Context and sets the
 * flag that openWebSocket and checkInit require; until then both throw a RuntimeException. Nothing
 * here resets the flag.
 */
package com.gartadex.sharksocket;

import android.content.Context;

public final class SharkSocketGlobal {

  public static final String VERSION = "2.0.0";
  public static final String LOG_TAG = "SHARK_SOCKET";
  public static Context appContext;
  public static boolean initialized = false;

  public static void init(Context context) {
    appContext = context;
    initialized = true;
  }

  public static Context getContext() {
    return appContext;
  }

  public static void checkInit() {
    if (!SharkSocketGlobal.initialized) {
      throw new RuntimeException("call SharkSocketGlobal.init() first!");
    }
  }
}
