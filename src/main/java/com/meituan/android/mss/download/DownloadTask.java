/*
 * Bundles a download's name, path and optional byte range into public mutable fields; the
 * two-argument constructor leaves the range null.
 */
package com.meituan.android.mss.download;

import com.meituan.robust.ChangeQuickRedirect;

public final class DownloadTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public ByteRange range;
    public String path;

    public DownloadTask(String name, String path) {
        // The cast picks the three-argument constructor, so no range is stored.
        this(name, path, (ByteRange) null);
    }

    public DownloadTask(String name, String path, ByteRange byteRange) {
        this.name = name;
        this.path = path;
        this.range = byteRange;
    }
}
