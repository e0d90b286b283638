/*
 * Reports free space in whole megabytes for internal data storage and for primary external
 * storage, both through getAvailableBytes, which multiplies the partition's block size by its
 * available block count read from StatFs. Each method first checks PatchProxy.isSupport and
 * returns PatchProxy.accessDispatch's result when it is true.
 */
package com.meituan.android.common.holmes.db;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class StorageUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static long getDataFreeMb() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "4399f37712030043d23a97f7515ce9ab", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "4399f37712030043d23a97f7515ce9ab")).longValue();
        }
        // Integer division truncates, so 1,572,864 available bytes (1.5 MB) reports 1.
        return getAvailableBytes(Environment.getDataDirectory()) / (1024 * 1024);
    }

    public static long getExternalFreeMb() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "2f5c2f189a6a8c78a86e5dd13b408fff", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "2f5c2f189a6a8c78a86e5dd13b408fff")).longValue();
        }
        // Any state other than MEDIA_MOUNTED, including mounted read-only, returns 0 without
        // querying StatFs.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        return getAvailableBytes(Environment.getExternalStorageDirectory()) / (1024 * 1024);
    }

    /**
     * 返回 file 所在分区的可用字节数。
     *
     * @see Environment#getDataDirectory() // 内置剩余空间   /data
     * @see Environment#getExternalStorageDirectory() // sdcard剩余空间
     */
    static long getAvailableBytes(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, null, patchRedirect, true, "3fa173e5a7855eb447f9b288eee4892d", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{file}, null, patchRedirect, true, "3fa173e5a7855eb447f9b288eee4892d")).longValue();
        }
        StatFs stat = new StatFs(file.getPath());
        // The long-returning StatFs getters exist only from API 18. On older versions the int
        // block size is widened to long before multiplying, because 4096 bytes × 1,000,000 blocks
        // is 4,096,000,000, above the int maximum of 2,147,483,647.
        if (Build.VERSION.SDK_INT < 18) {
            return (long) stat.getBlockSize() * stat.getAvailableBlocks();
        } else {
            return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        }
    }
}
