package com.meituan.android.common.dfingerprint.collection.models;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A running process seen under /proc: its id and the command line it was started with. */
public final class AndroidAppProcess {
    public final int pid;
    public final String name;

    /** Reads /proc/{pid}/cmdline; a process that has gone or hides it throws. */
    public AndroidAppProcess(int pid) throws IOException {
        this.pid = pid;
        byte[] buffer = new byte[256];
        int length;
        try (InputStream in = new FileInputStream(new File("/proc/" + pid + "/cmdline"))) {
            length = Math.max(0, in.read(buffer));
        }
        int end = 0;
        while (end < length && buffer[end] != 0) {
            end++;
        }
        this.name = new String(buffer, 0, end, "UTF-8");
    }
}
