/*
 * Records diagnostic data when a thread dies with an uncaught exception, then passes the crash on
 * to whichever default handler was installed before. install wraps the existing default handler
 * and caches the kernel thread limit and this process's open-file limit in static fields. On a
 * crash, an OutOfMemoryError is detected either by type or by its name appearing in the printed
 * trace. A thread-creation or JNI OOM saves a per-thread-name count and an open-file listing
 * through ProbeStorage. Any other OOM asks HeapDumpHelper for one heap dump per process. Non-OOM
 * crashes go to the registered CrashCallback list.
 */
package com.alletec.core;

import android.content.Context;
import android.text.TextUtils;

import com.alletec.core.exceptionhandler.CrashCallback;
import com.alletec.core.exceptionhandler.ThreadDumpCallback;
import com.alletec.leaklink.analysis.HeapDumpHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：增加一些crash的日志记录
 **/
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Kernel-wide thread limit cached by install; 0 when reading or parsing /proc fails.
     */
    private static int maxThreads;
    /**
     * Soft "Max open files" limit cached by install and written next to the current fd count on a
     * thread-creation OOM; 0 when it cannot be read or parsed.
     */
    private static int maxFdCount;
    /**
     * Callbacks are run only for crashes that are not recognised as OOM; the constructor always
     * adds a ThreadDumpCallback first.
     */
    private List<CrashCallback> callbacks = new ArrayList<>();
    /**
     * Holds the string that HeapDumpHelper.getProcessName returns for this process id, not the
     * numeric id; it is the key for the one-dump-per-process check and is passed to every
     * callback.
     */
    private final String pid;

    CrashHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
        this.context = context;
        this.defaultHandler = defaultHandler;
        pid = HeapDumpHelper.getProcessName(android.os.Process.myPid());
        callbacks.add(new ThreadDumpCallback());
    }

    public static void install(Context context) {
        Context appContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Only the current default is checked, so repeated install calls while this handler is on
        // top do not wrap it a second time; the two limits below are still re-read on every call.
        if (!(defaultHandler instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(appContext, defaultHandler));
        }
        maxThreads = readThreadsMax();
        maxFdCount = readMaxOpenFiles();
        // Obtaining the "probe" preferences that ProbeStorage writes makes Android start loading
        // that file now; the returned object is discarded.
        appContext.getSharedPreferences("probe", Context.MODE_PRIVATE);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        boolean oom = ex instanceof OutOfMemoryError;
        // The text check also catches an OOM nested as a cause, since printStackTrace prints
        // "Caused by:" sections; for example, a RuntimeException wrapping an OutOfMemoryError
        // counts as OOM here.
        oom = oom || (!TextUtils.isEmpty(stackTraceToString(ex)) && stackTraceToString(ex).contains("OutOfMemoryError"));
        //如果是OOM, 进行任务线程的快照记录
        if (oom) {
            // True only when the trace text contains "OutOfMemoryError" and also
            // "Thread.nativeCreate" or "allocate JNI".
            boolean threadCreateOOM = isJniThreadCreateOom(ex);
            if (threadCreateOOM) {
                String threadSummary = threadSummary();
                ProbeStorage.saveStackTrace(context, threadSummary);
                int fileNum = countOpenFds();
                String fileName = "";
                // Builds two lines such as "current FD number is 512\n max FD number is 1024\n"
                // (note the leading space); this same text goes to the log and becomes the prefix
                // of the stored lsof listing.
                fileName = fileName + "current FD number is " + fileNum + "\n";
                fileName = fileName + " max FD number is " + maxFdCount + "\n";
                ProbeLog.appendLine(fileName);
                ProbeStorage.saveFileLink(context, fileName + FileLinkUtil.listOpenFilesLsof());
            } else {
                // Only the first OOM for this process name triggers a dump; later ones skip it
                // while hasDump reports an existing dump.
                boolean hasDump = HeapDumpHelper.getInstance().hasDump(context, pid);
                if (!hasDump) {
                    float memory = ProbeLog.usedMemoryMb();
                    String message = "dump when crash" + memory;
                    HeapDumpHelper.getInstance().dumpHeap(context, pid);
                }
            }
        } else {
            for (CrashCallback callback : callbacks) {
                if (callback != null) {
                    callback.onCrash(ex, context, pid);
                }
            }
        }
        // Forwarding happens last, after ProbeStorage's commit() calls have written synchronously,
        // so the records are on disk before the earlier handler runs.
        defaultHandler.uncaughtException(thread, ex);
    }


    /**
     * Applies the same two-part test as the start of uncaughtException: the type, or
     * "OutOfMemoryError" in the printed trace.
     */
    public static boolean isOutOfMemory(Throwable ex) {
        boolean oom = ex instanceof OutOfMemoryError;
        oom = oom || (!TextUtils.isEmpty(stackTraceToString(ex)) && stackTraceToString(ex).contains("OutOfMemoryError"));
        return oom;
    }

    public static boolean isJniThreadCreateOom(Throwable ex) {
        String stackTraceString = stackTraceToString(ex);
        if (!TextUtils.isEmpty(stackTraceString)) {
            if (stackTraceString.contains("OutOfMemoryError")) {
                if (stackTraceString.contains("Thread.nativeCreate") ||
                        stackTraceString.contains("allocate JNI")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The printed text includes the whole cause chain. If printing throws, the result falls back
     * to "bad print:" followed by the throwable's toString().
     */
    public static String stackTraceToString(Throwable error) {
        try {
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            error.printStackTrace(printWriter);
            return result.toString();
        } catch (Exception es) {
            return "bad print:" + error.toString();
        }
    }

    /**
     * Counts live threads by Thread.toString(), which is "Thread[name,priority,group]". Threads
     * matching on all three collapse into one entry; for example, two threads named worker at
     * priority 5 in group main give {Thread[worker,5,main]=2}. "thread num" is the total before
     * grouping.
     */
    private static String threadSummary() {
        Map<Thread, StackTraceElement[]> ts = Thread.getAllStackTraces();
        Map<Thread, StackTraceElement[]> tsProcessed = new HashMap<>();
        HashMap<String, Integer> map = new HashMap<>();
        for (Map.Entry<Thread, StackTraceElement[]> entry : ts.entrySet()) {
            String name = entry.getKey().toString();

            if (map.containsKey(name)) {
                map.put(name, map.get(name) + 1);
            } else {
                map.put(name, 1);
            }
        }

        return "thread num=" + ts.size() + "\n" + map.toString();
    }

    /**
     * Groups threads whose stack frames, concatenated as text, are identical. The first thread
     * stores its toString() and each later match appends " &" plus its toString() and " tid:" plus
     * its id. The key is the concatenated stack.
     */
    private static String threadSummaryWithStacks() {
        Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
        HashMap<String, String> map = new HashMap<>();

        for (Map.Entry<Thread, StackTraceElement[]> entry : allStackTraces.entrySet()) {
            Thread thread = entry.getKey();
            StackTraceElement[] value = entry.getValue();
            // Threads with no frames are left out of every group but still counted in "thread
            // num".
            if (value == null || value.length == 0) {
                continue;
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (StackTraceElement stackTraceElement : value) {
                if (stackTraceElement != null) {
                    stringBuilder.append(stackTraceElement.toString());
                }
            }
            String key = stringBuilder.toString();
            if (!map.containsKey(key)) {
                map.put(key, entry.getKey().toString());
            } else {
                String value2 = map.get(key);
                map.put(key, value2 + " &" + entry.getKey().toString() + " tid:" + thread.getId());
            }
        }
        return "thread num=" + allStackTraces.size() + "\n" + formatThreadGroups(map);
    }

    private static String formatThreadGroups(HashMap<String, String> map) {
        StringBuilder str = new StringBuilder();
        for (Map.Entry<String, String> item : map.entrySet()) {
            if (item != null) {
                String threadNames = item.getValue();
                str.append("thread names:").append(threadNames).append("\n");
                // For example, "Thread[a,5,main] &Thread[b,5,main] tid:7 &Thread[c,5,main] tid:9"
                // has two '&', so the count is 3.
                int count = threadNames.length() - threadNames.replaceAll("&", "").length() + 1; //计算分隔符的数量 +1才是总数量
                // The layout is the thread names, then the shared stack text, then "count:N"
                // followed directly by the dashes and a newline.
                str.append(item.getKey()).append("\n")
                        .append("count:").append(count)
                        .append("----------\n");
            }
        }
        return str.toString();
    }

    /**
     * 读取操作系统最大支持的线程数
     */
    public static int readThreadsMax() {
        int maxThreads = 0;
        String sb = "";
        Process process = null;
        try {
            // The file is read through a cat subprocess; process.waitFor() lets it exit before its
            // output is read.
            process = Runtime.getRuntime().exec("cat /proc/sys/kernel/threads-max");
            process.waitFor();
            InputStream inputStream = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            StringBuffer stringBuffer = new StringBuffer();
            char[] buffer = new char[4096];
            int len = 0;
            while ((len = reader.read(buffer)) > 0) {
                stringBuffer.append(buffer, 0, len);
            }
            sb = stringBuffer.toString();
            reader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        // The output is trimmed because it ends with a newline; an empty or non-numeric result
        // leaves the value at 0.
        if (!TextUtils.isEmpty(sb)) {
            sb = sb.trim();
            try {
                maxThreads = Integer.valueOf(sb);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return maxThreads;
    }


    public static int getPid() {
        return android.os.Process.myPid();
    }


    /**
     * Each entry in /proc/<pid>/fd is one open descriptor; 0 is returned when the directory cannot
     * be listed.
     */
    public static int countOpenFds() {
        int fd = 0;
        File file = new File("/proc/" + android.os.Process.myPid() + "/fd");
        File[] fds = file.listFiles();
        if (fds != null) {
            fd = fds.length;
        }
        return fd;
    }


    /**
     * Finds the limits line, for example "Max open files  1024  4096  files", and returns its
     * fourth non-blank field, the soft limit. It returns 0 when the line is missing or the field
     * is not an integer, such as "unlimited".
     */
    private static int readMaxOpenFiles() {
        String file = "/proc/" + android.os.Process.myPid() + "/limits";
        String maxOpenFilesLine = "Max open files";
        if (TextUtils.isEmpty(file)) {
            return -1;
        }
        String sb = "";
        RandomAccessFile accessFile = null;
        try {
            accessFile = new RandomAccessFile(file, "r");
            String line = null;
            while ((line = accessFile.readLine()) != null) {
                if (line.contains(maxOpenFilesLine)) {
                    // Splitting on single spaces leaves empty tokens between runs of spaces, so
                    // index counts only the non-empty ones.
                    String[] split = line.split(" ");
                    if (split != null && split.length > 0) {
                        int index = 0;
                        for (int i = 0; i < split.length; i++) {
                            // sb is assigned before the blank check, so blanks after the third
                            // word briefly set it to "". The fourth real token, "1024" in the
                            // example, is then assigned last, because index moves past 3 right
                            // after it.
                            if (index == 3) {
                                sb = split[i];
                            }
                            if (TextUtils.isEmpty(split[i])) {
                                continue;
                            }
                            index++;
                        }
                    }
                }

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            return Integer.valueOf(sb);
        } catch (Exception e) {
        }
        return 0;
    }
}
