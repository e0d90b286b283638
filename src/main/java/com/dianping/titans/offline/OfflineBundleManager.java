/*
 * Installs the preset offline web bundles shipped in the app's assets under titans_offline and
 * registers them with OfflineManager. installPresetBundles reads each asset name to get a URL, a
 * version and two file names, and calls installBundle only when no bundle is cached for that URL
 * or the cached one has a lower version. installBundle copies the asset to a temp file, writes the
 * first entry of that archive into the bundle directory, and unzips it. cacheBundle then reads
 * bundle.json, moves each numbered file into a directory named by a hash of the URL, and stores a
 * CachedBundle. The bundleZip and extractDir fields carry state from installBundle into
 * cacheBundle, so cacheBundle must run only after installBundle has set them.
 */
package com.dianping.titans.offline;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.dianping.titans.offline.entity.BundleResource;
import com.dianping.titans.offline.entity.CachedBundle;
import com.dianping.titans.service.FileUtils;
import com.dianping.titans.service.ResourceUtils;
import com.google.gson.Gson;
import com.meituan.android.cipstorage.CipStorage;
import com.meituan.android.cipstorage.CipStorageMode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.util.KnbDebug;
import com.sankuai.meituan.bundle.service.BundleFileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 离线管理类
 * 负责预置离线包的安装
 */
public class OfflineBundleManager {

    /**
     * Read by every PatchProxy.isSupport check below; when a check succeeds, the call goes through
     * accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Volatile so the double-checked locking in init publishes a fully built instance to other
     * threads.
     */
    private static volatile OfflineBundleManager instance;
    /**
     * 预置包标志
     */
    private static final String PRESET_TAG = "PRESET_TAG";
    /**
     * These names are joined in the constructor into paths such as bundle/web, temp/web and
     * unzip/web inside the smart-download CipStorage area.
     */
    final private static String SMART_DOWNLOAD_DIR = "smart-download";
    final private static String TEMP_DIR = "temp";
    final private static String BUNDLE_DIR = "bundle";
    final private static String UNZIP_DIR = "unzip";
    final private static String WEB_DIR = "web";

    /**
     * Taken from the application context, so holding it does not keep the passed-in Context alive.
     */
    AssetManager assets;
    /**
     * 原始根目录
     */
    private File bundleRoot;
    /**
     * temp根目录
     */
    private File tempRoot;
    /**
     * 解压根目录
     */
    private File unzipRoot;

    /**
     * 源Bundle
     */
    private File bundleZip;
    /**
     * 解压的文件目录
     */
    private File extractDir;

    /**
     * 最终存储资源目录
     */
    private final static String OFFLINE_SOURCE_DIR = "mtplatform_offline_source";

    public OfflineBundleManager(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "8debba054f56b89b747cc096dbb88d93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "8debba054f56b89b747cc096dbb88d93");
            return;
        }
        // Application-context assets; the raw Context is not stored.
        assets = context.getApplicationContext().getAssets();
        CipStorage cipStorage = CipStorage.getInstance(context, SMART_DOWNLOAD_DIR);
        // Only the bundle directory passes true as the second getDirectory argument; temp and
        // unzip pass false.
        bundleRoot = cipStorage.getDirectory(BUNDLE_DIR + File.separator + WEB_DIR, true, CipStorageMode.DEFAULT);
        tempRoot = cipStorage.getDirectory(TEMP_DIR + File.separator + WEB_DIR, false, CipStorageMode.DEFAULT);
        unzipRoot = cipStorage.getDirectory(UNZIP_DIR + File.separator + WEB_DIR, false, CipStorageMode.DEFAULT);
    }

    /**
     * Idempotent: only the first call builds the instance and later contexts are ignored.
     */
    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, "592dd34481c65390ee06b0cca37c45f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, "592dd34481c65390ee06b0cca37c45f6");
            return;
        }
        if (instance == null) {
            synchronized (OfflineBundleManager.class) {
                if (instance == null) {
                    instance = new OfflineBundleManager(context);
                }
            }
        }
    }

    /**
     * Returns null until init has run.
     */
    public static OfflineBundleManager getInstance() {
        return instance;
    }

    public final void installPresetBundles() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "339861c7cc65d5418a5ace75270606ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "339861c7cc65d5418a5ace75270606ad");
            return;
        }

        try {
            // A null listing means there is nothing to install.
            String[] files = assets.list("titans_offline");
            if (files == null) {
                return;
            }
            for (String file : files) {
                String[] segments = file.split("@");
                if (segments.length > 0) {
                    String url = URLDecoder.decode(segments[0], "UTF-8");
                    // The second part must parse as an int; otherwise the exception ends the loop
                    // for every remaining asset.
                    int i = Integer.parseInt(segments[1]);
                    String tempFileName = segments[2];
                    String bundleFileName = segments[3];

                    // OfflineManager's map is keyed by the decoded URL, so the lookup must use the
                    // decoded form.
                    CachedBundle cachedBundle = (CachedBundle) OfflineManager.getInstance().getBundles().get(url);
                    // With no cached entry the preset is installed; otherwise, for example cached
                    // 2 and preset 3, the old bundle is removed first, while an equal or higher
                    // cached version skips the preset.
                    if (cachedBundle == null) {
                        installBundle(url, file, i, tempFileName, bundleFileName);
                    } else {
                        // 本地已存在
                        if (cachedBundle.version < i) {
                            // 当前预置包版本比缓存的版本还高，删除老数据
                            OfflineManager.getInstance().removeBundle(url);
                            installBundle(url, file, i, tempFileName, bundleFileName);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is printed and stops the whole scan; bundles installed before it stay
            // installed.
            e.printStackTrace();
        }
    }

    /**
     * 安装预置包
     */
    final void installBundle(String url, String fileName, int version, String tempFileName, String bundleFileName) {
        // Same PatchProxy dispatch as in the other methods.
        if (PatchProxy.isSupport(new Object[]{url, fileName, version, tempFileName, bundleFileName}, this, changeRedirect, false, "c4bc41cebd8e2c1b00fcb678a1dd5a50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, fileName, version, tempFileName, bundleFileName}, this, changeRedirect, false, "c4bc41cebd8e2c1b00fcb678a1dd5a50");
            return;
        }

        // Declared outside the try so the finally block can close whichever archives were opened.
        ZipFile zipFile = null;
        ZipFile bundleZipFile = null;
        try {
            File tempFile = new File(tempRoot, tempFileName);
            // Relative to the assets root, matching the titans_offline folder listed in
            // installPresetBundles.
            InputStream inputStream = assets.open("titans_offline/" + fileName);
            //拷贝压缩包到目标目录
            BundleFileUtils.writeToFile(tempFile, inputStream);
            // The temp file is an outer archive; only its first entry is used, and it becomes the
            // inner bundle zip.
            zipFile = new ZipFile(tempFile);
            ZipEntry zipEntry = (ZipEntry) zipFile.entries().nextElement();
            if (zipEntry != null) {
                // Sets the shared bundleZip field that the ZipFile opened below reads.
                bundleZip = new File(bundleRoot, bundleFileName);
                BundleFileUtils.writeToFile(bundleZip, zipFile.getInputStream(zipEntry));
                //删除temp源zip文件
                BundleFileUtils.deleteFile(tempFile);
            }
            //解压
            extractDir = new File(unzipRoot, bundleFileName);
            // extractDir is unzipRoot/bundleFileName, so each bundle unzips into its own folder.
            bundleZipFile = new ZipFile(bundleZip);
            extractZip(bundleZipFile, extractDir.getAbsolutePath());
            // Runs only after extraction succeeds; an exception skips registration.
            cacheBundle(url, version);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeZip(zipFile);
            closeZip(bundleZipFile);
        }
    }

    /**
     * Accepts null and prints close errors, so in the finally block the second archive is still
     * closed if the first close fails.
     */
    private static void closeZip(ZipFile zipFile) {
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解压bundle源文件
     */
    private void extractZip(ZipFile zipFile, String descDir) throws IOException {
        if (PatchProxy.isSupport(new Object[]{zipFile, descDir}, this, changeRedirect, false, "9a1dcdd4256aea91add10846ce463ce0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{zipFile, descDir}, this, changeRedirect, false, "9a1dcdd4256aea91add10846ce463ce0");
            return;
        }

        // An empty destination path extracts nothing.
        if (!TextUtils.isEmpty(descDir)) {
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                if (entry != null) {
                    // The stream is opened only for file entries.
                    if (entry.isDirectory()) {
                        File root = new File(descDir, entry.getName());
                        if (!root.exists()) {
                            root.mkdirs();
                        }
                        continue;
                    }
                    InputStream in = zipFile.getInputStream(entry);
                    // Each file entry is written at descDir plus its entry name.
                    BundleFileUtils.writeToFile(new File(descDir, File.separator + entry.getName()), in);
                }
            }
        }
    }

    /**
     * 缓存预置包信息
     */
    private void cacheBundle(String url, int version) {
        if (PatchProxy.isSupport(new Object[]{url, version}, this, changeRedirect, false, "e025fe1921322bcfde8f86eaf0af94ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, version}, this, changeRedirect, false, "e025fe1921322bcfde8f86eaf0af94ca");
            return;
        }

        // Equals bundleFileName, because extractDir was built as unzipRoot/bundleFileName.
        String drizzleId = extractDir.getName();
        // The hashed URL names the source directory, so one URL always maps to one directory.
        String md5 = ResourceUtils.hashUrl(url);

        try {
            //创建source
            File offlineSourceDir = CipStorage.getStorageDirectory(null, OFFLINE_SOURCE_DIR, "", CipStorageMode.DEFAULT);
            File source = new File(offlineSourceDir, md5);
            // Clears an earlier install for the same URL so its numbered files do not mix with the
            // new ones.
            if (source.exists()) {
                FileUtils.delete(source);
            }
            // mkdirs must create the directory; failure aborts before bundle.json is read.
            if (!source.mkdirs()) {
                throw new IOException("mkdir fail");
            }
            File bundleFile = new File(extractDir, "bundle.json");
            if (!bundleFile.exists()) {
                throw new IOException("Bundle JSON File required");
            }
            // bundle.json must be a JSON array; element i describes the extracted file named i, so
            // the third element maps to file 2.
            JSONArray referenceArrayJSON = new JSONArray(readFileToString(bundleFile));
            List<BundleResource> resources = new ArrayList<>();

            for (int i = 0; i < referenceArrayJSON.length(); i++) {
                JSONObject object = referenceArrayJSON.getJSONObject(i);
                String path = object.optString("url");
                boolean noQuery = object.optBoolean("noQuery");
                Gson gson = new Gson();
                // headers holds a JSON object string that Gson turns into a map; its Content-Type,
                // compared with html, decides which extension getExtension picks.
                Map<String, String> headers = gson.fromJson(object.optString("headers"), HashMap.class);
                String extension = ResourceUtils.getExtension(path, "html".equals(headers.get("Content-Type")));
                //解压目录文件
                File extractedFile = new File(extractDir, String.valueOf(i));
                //移动到正式目录
                File destDir = new File(source, String.valueOf(i));
                // Moves the numbered file from the unzip folder into the source folder; filePath
                // below points to the new location.
                extractedFile.renameTo(destDir);
                BundleResource resource = new BundleResource();
                resource.extension = extension;
                resource.noQuery = noQuery;
                resource.url = path;
                resource.headers = headers;
                resource.contentType = headers.get("Content-Type");
                resource.filePath = destDir.getAbsolutePath();
                resource.bundleUrl = url;
                resource.drizzleId = drizzleId;
                resources.add(resource);
            }

            // Version is stored so later startups can compare it with newer presets.
            CachedBundle cachedBundle = new CachedBundle();
            cachedBundle.url = url;
            cachedBundle.drizzleId = drizzleId;
            cachedBundle.resources = resources;
            cachedBundle.version = version;

            // The bundle is registered only after every resource parses; any exception before this
            // leaves it unregistered and is printed.
            OfflineManager.getInstance().putBundle(url, cachedBundle);
            // The message is built only when KnbDebug is enabled.
            if (KnbDebug.DebugHolder.DebugConfig.isEnabled()) {
                String log = url + "预置资源解析成功";
                new StringBuilder().append(log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same PatchProxy dispatch, but here the redirected call's return value is returned.
     */
    private String readFileToString(File file) throws IOException {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeRedirect, false, "daf44462e92648cf30c1c7ca936ae2c7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{file}, this, changeRedirect, false, "daf44462e92648cf30c1c7ca936ae2c7");
        }

        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = new BufferedReader(new FileReader(file));
        String s;
        // Lines are joined without separators, which keeps JSON valid but drops newlines inside
        // string values.
        while ((s = bf.readLine()) != null) {
            stringBuilder.append(s);
        }
        // Closed only when reading finishes; an IOException propagates to cacheBundle's catch.
        bf.close();
        return stringBuilder.toString();
    }

}
