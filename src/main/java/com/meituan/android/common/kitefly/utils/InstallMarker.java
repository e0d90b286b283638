/*
 * Tells whether this call is the first since the APK was last updated for the current uuid, using
 * a marker file in the cache directory. tryCreateMarker names the file from the update time and
 * the uuid. If that file exists it returns false. Otherwise it deletes every entry in the
 * directory, creates the marker and returns true.
 */
package com.meituan.android.common.kitefly.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * 提交安装marker, 核心是用标志文件
 */
public final class InstallMarker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String INFO_DIR = "/kitefly_info";


    /**
     * 尝试创建标志位
     * @param context
     * @return
     */
    public static boolean tryCreateMarker(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "fa9204297bc121d990714e048818acb9", 5188146770730811392L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "fa9204297bc121d990714e048818acb9");
        }
        try {
            String apkLastUpdate = ApkUtils.getLastUpdateTime(context);
            String uuid = com.meituan.uuid.UuidManager.getInstance().getUuid(context);
            // Both parts must be non-empty, otherwise no marker is written and false is returned.
            if (TextUtils.isEmpty(apkLastUpdate)) return false;
            if (TextUtils.isEmpty(uuid)) return false;
            // Example: update time 1700 and uuid abc give the file 1700:abc. A later update
            // changes the name, so the next call returns true again.
            String markerName = apkLastUpdate + ":" + uuid;
            String cacheDir = context.getCacheDir() + INFO_DIR;
            File marker = new File(cacheDir, markerName);
            if (marker.exists()) return false;
            File parent = marker.getParentFile();
            parent.mkdirs();
            // Deleting the earlier entries leaves only the new marker in the directory.
            File[] files = parent.listFiles();
            if (null != files) {
                for (File file : files) {
                    file.delete();
                }
            }
            marker.createNewFile();
            return true;
        } catch (Throwable t) {
            // Any failure, including a failed file operation, is reported as false.
            return false;
        }
    }

}
