// Stand-in for the leak-monitor core's crash callbacks (com.alletec.core.exceptionhandler): told of an uncaught crash before the platform handles it.
package com.alletec.core.exceptionhandler;

import android.content.Context;

public interface CrashCallback {
    void onCrash(Throwable throwable, Context context, String processName);
}
