package com.meituan.android.cipstorage;

/**
 * A file seen by the scan: its size, last access time (seconds) and whether it lies in the app's
 * private storage.
 */
public final class FileEntry {

    public final long size;
    private final long accessTime;
    private final boolean inside;

    public FileEntry(long size, long accessTime, boolean inside) {
        this.size = size;
        this.accessTime = accessTime;
        this.inside = inside;
    }

    public long getAccessTime() {
        return accessTime;
    }

    public boolean isInside() {
        return inside;
    }
}
