package com.meituan.android.common.moon.function.cvs;

import android.content.Context;

import com.meituan.android.common.babel.Babel;

import org.json.JSONArray;

public class ThreadCounterUtils {

    /**
     * Walks up to the topmost thread group and reports the names of all live threads under it as a
     * JSON array.
     */
    public static void getCurrentThreads(final Context context) {
        try {
            Babel.init(context);
            ThreadGroup currentROOT;
            ThreadGroup currentRoot = Thread.currentThread().getThreadGroup();

            while (currentRoot != null) {
                currentROOT = currentRoot;
                // Loop ends on the first null parent; currentROOT then holds the top group, so the
                // null check below never succeeds.
                currentRoot = currentRoot.getParent();
                if (currentRoot == null) {
                    ThreadGroup threads = currentROOT;
                    if (threads == null) {
                        return;
                    }

                    // Array is doubled because activeCount is only an estimate; enumerate silently
                    // drops threads that do not fit.
                    Thread[] Lthreads = new Thread[2 * threads.activeCount()];
                    int count = threads.enumerate(Lthreads);
                    Thread[] Rthreads = new Thread[count];
                    // Trims to the count actually filled so the loop sees no trailing empty slots.
                    System.arraycopy(Lthreads, 0, Rthreads, 0, count);

                    JSONArray threadNames = new JSONArray();
                    for (int i = 0; i < count; i++) {
                        if (Rthreads[i] != null) {
                            threadNames.put((Rthreads[i]).getName());
                        }
                    }

                    Babel.log("moon", threadNames.toString());
                    // Brief pause, likely so the reporter can take the record before the caller
                    // moves on.
                    Thread.sleep(500L);
                    return;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
