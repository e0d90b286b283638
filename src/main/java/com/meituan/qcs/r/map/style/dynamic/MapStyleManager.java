/*
 * Fetches a custom map style archive through Horn and unpacks it into the app's private files
 * directory. One eagerly created instance is configured by init, which builds the request
 * parameters and registers a callback for the binary file. On a successful change, the archive is
 * unzipped on a pool thread, loaded is set, and the utils-package style manager is asked to load
 * the cached styles.
 */
package com.meituan.qcs.r.map.style.dynamic;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornFileCallback;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.render.map.style.utils.MapRequestParams;
import com.meituan.qcs.render.map.style.utils.ThreadPoolUtils;
import com.meituan.qcs.render.map.style.utils.ZipUtils;
import com.meituan.uuid.UuidManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class MapStyleManager {
    private static final String TAG = "MapStyle";

    private static final String CACHE_DIR_NAME = "mapcustomstyle";
    /**
     * Empty until init runs; after that it is getFilesDir's absolute path joined by File.separator
     * with mapcustomstyle.
     */
    public String cachePath;

    /**
     * Becomes true only after an unzip that does not throw and false when it throws; a failed Horn
     * callback leaves it as it was.
     */
    public boolean loaded;

    private MapStyleManager() {
        this.loaded = false;
        this.cachePath = "";
    }

    public static MapStyleManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 初始化地图样式
     * 注册需要下载的Horn文件
     *
     * @param context    Context
     * @param appVersion app的版本号
     * @param appType    app类型
     * @param userId     用户ID
     * @param cityId     城市ID
     */
    public final void init(Context context, String appVersion, String appType, String userId, int cityId) {
        // Without a context there is no files directory or UUID, so init returns and leaves
        // cachePath and loaded unchanged.
        if (context == null) {
            return;
        }

        cachePath = context.getFilesDir().getAbsolutePath() + File.separator + CACHE_DIR_NAME;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.clear();
        paramsMap.putAll(
                MapRequestParams.buildRequestParams(appVersion, appType, userId, cityId,
                        UuidManager.getInstance().getUuid(context)));

        Logger.trace(TAG, "start binaryFileConfig");

        Horn.init(context);
        // 注册Horn二进制文件
        Horn.registerBinaryFile(MapConstants.HornConfig.BINARY_FILE_NAME, new HornFileCallback() {
            @Override
            public final void onChanged(boolean success, String result) {
                if (!success) {
                    // 失败，不拉取最新的样式
                    return;
                }
                Logger.trace(TAG, "registBinaryFileConfig result = " + result);
                // 解压文件到指定目录
                ThreadPoolUtils.execute(1, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs on the pool thread and reads the field cachePath at that
                            // moment, so the target is whatever the latest init set; if unzip
                            // throws, loaded is not set and the styles are not loaded.
                            ZipUtils.unzip(result, cachePath);
                            // 标记加载成功
                            loaded = true;
                            // 加载缓存数据到地图中
                            com.meituan.qcs.render.map.style.utils.MapStyleManager.getInstance().loadHornStyles();
                        } catch (Exception e) {
                            loaded = false;
                            Logger.trace(TAG, "unZipFolder fail " + e.toString());
                        }
                    }
                });
            }
        }, paramsMap);
    }

    /**
     * 检查缓存的样式目录，路径为空时返回 true
     *
     * @param folderPath 文件目录
     * @return 检查结果
     */
    public final boolean isValid(String folderPath) {
        // A null or empty path counts as valid without touching the disk; otherwise the result is
        // exactly what ZipUtils.isDirectoryEmpty returns.
        if (TextUtils.isEmpty(folderPath)) {
            return true;
        }
        return ZipUtils.isDirectoryEmpty(folderPath);
    }

    /**
     * The instance is built when the holder class is initialised, which the JVM does once, on the
     * first getInstance call.
     */
    static final class SingletonHolder {
        private static MapStyleManager INSTANCE = new MapStyleManager();

        public SingletonHolder() {
        }

        public static MapStyleManager getInstance() {
            return INSTANCE;
        }
    }
}
