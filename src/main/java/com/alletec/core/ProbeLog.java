/*
 * Holds a process-wide text log and reports Java heap use.
 */
package com.alletec.core;

public final class ProbeLog {
    public static final String TAG = "Probe";
    public static boolean enabled = true;
    /**
     * Grows for the life of the process; getLog returns every line appended so far.
     */
    public static StringBuilder logBuffer = new StringBuilder();


    public static float usedMemoryMb() {
        final double MB = 1024.0 * 1024.0;
        Runtime info = Runtime.getRuntime();
        long freeSize = info.freeMemory();
        long totalSize = info.totalMemory();
        // Example: 64 MiB total and 16 MiB free give 48.0.
        long usedSize = totalSize - freeSize;

        final double useMemoryMb = usedSize / MB; // 1024 * 1024
        return (float) useMemoryMb;
    }

    public static void appendLine(String tips) {
        logBuffer.append(tips).append("\n");
    }

    public static String getLog(){
        return logBuffer.toString();
    }
}
