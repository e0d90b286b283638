package com.meituan.crashreporter.util;

import java.io.File;

/**
 * File descriptors of this process, read from /proc/self/fd.
 */
public final class FileDescriptorUtils {

    private FileDescriptorUtils() {
    }

    /**
     * Number of descriptors the process has open now, or 0 when /proc/self/fd cannot be listed.
     */
    public static int getOpenFdCount() {
        String[] fds = new File("/proc/self/fd").list();
        return fds == null ? 0 : fds.length;
    }
}
