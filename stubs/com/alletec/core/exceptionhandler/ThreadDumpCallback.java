// Stand-in for the leak-monitor core's crash callbacks (com.alletec.core.exceptionhandler): writes the stacks of all live threads to the log when a crash happens.
package com.alletec.core.exceptionhandler;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class ThreadDumpCallback implements CrashCallback {

    static final String TAG = "ThreadDump";

    @Override
    public void onCrash(Throwable throwable, Context context, String processName) {
        StringBuilder dump = new StringBuilder("threads of ").append(processName).append(" at crash\n");
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            dump.append('"').append(thread.getName()).append("\" ").append(thread.getState()).append('\n');
            for (StackTraceElement element : entry.getValue()) {
                dump.append("    at ").append(element).append('\n');
            }
        }
        Log.e(TAG, dump.toString(), throwable);
    }
}
