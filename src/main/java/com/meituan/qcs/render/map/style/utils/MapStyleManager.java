/*
 * Copies four bundled map style files (day, day traffic, night, night traffic) from the app assets
 * into a private files directory on background threads, and records each copied file's path per
 * style type. It can also load a second set of style paths, called horn styles, from the cache of
 * the dynamic MapStyleManager in another package. getStyle prefers a horn path, then a local path,
 * then returns an empty string. init must run first: it stores the app version that each copy task
 * compares against, starts the four loads and may schedule the horn load. Results arrive later
 * through StyleLoadCallback, so getStyle can return empty until they finish.
 */
package com.meituan.qcs.render.map.style.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.map.style.dynamic.MapStyleType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MapStyleManager {
    /**
     * Each method checks this field first with PatchProxy.isSupport, and when that returns true it
     * hands the call to PatchProxy.accessDispatch and skips its own body; nested types keep their
     * own field of the same name for the same check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MapStyle";
    /**
     * Used both as the asset subfolder and as the directory name under getFilesDir, so the asset
     * path and the copied file mirror each other.
     */
    private static final String STYLE_DIR = "daynight";
    private static final String DATA_SUFFIX = ".data";

    /**
     * Created on the first loadStyleAsync call and reused by later calls.
     */
    private File styleDir;
    /**
     * Shared by all four style loads started in init, not counted per style. Each failed load
     * adds one, first attempts are not counted.
     */
    int retryCount;
    /**
     * Read by CopyStyleTask on a background thread to decide whether to copy again, so it must be
     * set before any load starts, as init does.
     */
    String appVersion;

    /**
     * A plain HashMap, written only from onStyleLoaded, which AsyncTask runs on the main thread.
     */
    Map<MapStyleType, String> localStyles;
    /**
     * Synchronized because loadHornStyles fills it on a pool thread while getStyle reads it from
     * callers.
     */
    private Map<MapStyleType, String> hornStyles;

    public static final class MapStyleHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The JVM creates this instance once, when the holder class is first used, which gives a
         * lazily built singleton without locking.
         */
        private static MapStyleManager styleManager = new MapStyleManager();

        public static MapStyleManager getInstance() {
            return styleManager;
        }
    }

    public MapStyleManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MapStyleManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7d71d341d7845ba1070d22c8d62d82e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7d71d341d7845ba1070d22c8d62d82e2");
            return;
        }
        retryCount = 0;
        localStyles = new HashMap<>();
        hornStyles = Collections.synchronizedMap(new HashMap<MapStyleType, String>());
    }

    public static MapStyleManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MapStyleManager.changeQuickRedirect;
        // Returns the holder's single instance unless the redirect handles the call.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ad466f0d4a8bf1ed0ca9f3384488c8da", 4611686018427387904L) ? (MapStyleManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ad466f0d4a8bf1ed0ca9f3384488c8da") : MapStyleHolder.getInstance();
    }

    private void loadStyleAsync(Context context, MapStyleType styleType, StyleLoadCallback callback) {
        Object[] objArr = {context, styleType, callback};
        ChangeQuickRedirect changeQuickRedirect = MapStyleManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f3f76ad5379cb9a126233c87256b189", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f3f76ad5379cb9a126233c87256b189");
            return;
        }
        // Failing at once on null input still goes through the retry path. With a null context,
        // init's first load fails four times (retryCount 1 to 4), and the other three loads fail
        // once each (5, 6, 7) with no retry.
        if (context == null || styleType == null) {
            callback.onLoadFailed("load failed, context == null");
            return;
        }
        // For example, this gives <filesDir>/daynight, built once and reused for every style.
        if (styleDir == null) {
            styleDir = new File(context.getFilesDir().getAbsolutePath() + File.separator, STYLE_DIR);
        }
        // The result of mkdirs is ignored; if the directory can't be made, the later copy fails,
        // and onPostExecute reports that as a load failure.
        if (!styleDir.exists()) {
            styleDir.mkdirs();
        }

        // For a style value "v", this reads the asset "daynight/v.data" and writes to
        // "<filesDir>/daynight/v.data".
        String assetFile = STYLE_DIR + File.separator + styleType.getValue() + DATA_SUFFIX;
        File file = new File(styleDir, styleType.getValue() + DATA_SUFFIX);

        CopyStyleTask task = new CopyStyleTask(callback, assetFile, file, styleType, context);
        // Runs on the executor that ThreadPoolUtils returns for 3, not on AsyncTask's default
        // executor; the callback fires later from onPostExecute or onCancelled paths.
        task.executeOnExecutor(ThreadPoolUtils.getExecutor(3));
    }

    /**
     * All exceptions are swallowed. On failure the target is deleted, so no partly written file
     * remains, and the caller only learns this by checking the file afterwards.
     */
    private static void copyAssetSafe(Context context, String assetFileName, File targetFile) {
        Object[] objArr = {context, assetFileName, targetFile};
        ChangeQuickRedirect changeQuickRedirect = MapStyleManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e57232d09f946899e468efdef8710fc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e57232d09f946899e468efdef8710fc3");
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetFileName);
            // Deleting and re-creating the file ensures the stream writes into an empty file, with
            // no leftover bytes from an older, longer copy.
            if (targetFile.exists()) {
                targetFile.delete();
            }
            targetFile.createNewFile();

            out = new FileOutputStream(targetFile);

            // Copies in 2048-byte chunks until read returns -1; for example, a 5000-byte asset is
            // written as 2048, 2048 and then 904 bytes.
            byte[] buffer = new byte[2048];
            int read = in.read(buffer);

            while (read != -1) {
                out.write(buffer, 0, read);
                read = in.read(buffer);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            targetFile.delete();
        } finally {
            // Both streams are closed here whether the copy succeeded or threw.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void init(Context context, String appVersion) {
        Object[] objArr = {context, appVersion};
        ChangeQuickRedirect changeQuickRedirect = MapStyleManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "17c30a4d1a71fcbaced7a19b32b9ee5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "17c30a4d1a71fcbaced7a19b32b9ee5e");
            return;
        }
        this.appVersion = appVersion;
        // The four loads are started one after another without waiting, and each one finishes and
        // retries on its own.
        loadStyle(context, MapStyleType.mapStyleDay);
        loadStyle(context, MapStyleType.mapTrafficStyleDay);
        loadStyle(context, MapStyleType.mapStyleNight);
        loadStyle(context, MapStyleType.mapTrafficStyleNight);
        // Runs right after the loads start and doesn't wait for them; horn paths and local paths
        // are filled independently.
        scheduleHornUpdate();
    }

    private void scheduleHornUpdate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MapStyleManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "022a88668ca624170e751c106e04ca8f", 4611686018427387904L)) {
            // Schedules the horn load only when the dynamic manager's isValid returns false for
            // its cachePath while its loaded flag is true; in every other case nothing is
            // scheduled.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "022a88668ca624170e751c106e04ca8f");
        } else if (!com.meituan.qcs.r.map.style.dynamic.MapStyleManager.getInstance().isValid(com.meituan.qcs.r.map.style.dynamic.MapStyleManager.getInstance().cachePath) && com.meituan.qcs.r.map.style.dynamic.MapStyleManager.getInstance().loaded) {
            // loadHornStyles reads the cache on a pool thread instead of the caller's thread.
            ThreadPoolUtils.execute(1, new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "97c795a7aaa8813d06b74d30d1cb9161", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "97c795a7aaa8813d06b74d30d1cb9161");
                    } else {
                        loadHornStyles();
                    }
                }
            });
        }
    }

    public final void loadHornStyles() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MapStyleManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56b707e70d91c35b7a5fc742eef8d23d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56b707e70d91c35b7a5fc742eef8d23d");
            return;
        }
        // Each non-null map in the list is merged in order, so when a style type appears in more
        // than one map, the later map's path replaces the earlier one. Entries already in
        // hornStyles are kept unless replaced, and an empty list leaves the map unchanged.
        List<Map<MapStyleType, String>> listMapStyleFiles = ZipUtils.listMapStyleFiles(com.meituan.qcs.r.map.style.dynamic.MapStyleManager.getInstance().cachePath);
        if (listMapStyleFiles.isEmpty()) {
            return;
        }
        for (int i = 0; i < listMapStyleFiles.size(); i++) {
            if (listMapStyleFiles.get(i) != null) {
                hornStyles.putAll(listMapStyleFiles.get(i));
            }
        }
    }

    final void loadStyle(final Context context, final MapStyleType mapStyleType) {
        Object[] objArr = {context, mapStyleType};
        ChangeQuickRedirect changeQuickRedirect = MapStyleManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be77bbe3b26adbd9f92ba9265f49494b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be77bbe3b26adbd9f92ba9265f49494b");
            return;
        }
        // Only failures are counted, so the shared counter caps total retries across all
        // styles.
        getInstance().loadStyleAsync(context, mapStyleType, new StyleLoadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStyleLoaded(MapStyleType mapStyleType, String filePath) {
                Object[] objArr = {mapStyleType, filePath};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "ce5155b4dbf157aaa4190a9711fa74d8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "ce5155b4dbf157aaa4190a9711fa74d8");
                    return;
                }
                Logger.trace("MapStyle", "load local file success");
                // A later successful load for the same type replaces the stored path.
                localStyles.put(mapStyleType, filePath);
            }

            @Override
            public void onLoadFailed(String reason) {
                Object[] objArr = {reason};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "a09f2c2e6b392eedbeb26a1926fd080f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "a09f2c2e6b392eedbeb26a1926fd080f");
                    return;
                }
                // Each failure adds to retryCount before a retry through loadStyle. There are no
                // more retries after the count passes 3.
                retryCount++;
                // Example: if the day style fails twice and then succeeds, retryCount is 2. The
                // night styles then have only two retries left between them, since a third and
                // fourth failure make it 4 and stop retries.
                if (retryCount <= 3) {
                    loadStyle(context, mapStyleType);
                }
            }
        });
    }

    /**
     * Each loadStyleAsync call leads to at most one of these methods. Neither is called when the
     * task is cancelled or its context has been collected, so that style is neither stored nor
     * retried.
     */
    public interface StyleLoadCallback {
        void onStyleLoaded(MapStyleType mapStyleType, String filePath);

        void onLoadFailed(String reason);
    }

    /**
     * An inner class, so doInBackground reads appVersion from the enclosing manager. The path and
     * file it is given come from loadStyleAsync.
     */
    public final class CopyStyleTask extends AsyncTask<Object, Void, File> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<Context> contextRef;
        private StyleLoadCallback callback;
        private String assetPath;
        private File targetFile;
        private MapStyleType styleType;

        public CopyStyleTask(StyleLoadCallback callback, String assetPath, File targetFile, MapStyleType styleType, Context context) {
            Object[] objArr = {MapStyleManager.this, callback, assetPath, targetFile, styleType, context};
            ChangeQuickRedirect changeQuickRedirect = CopyStyleTask.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96455b3bd4b9a6a17497d832d5d4de03", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "96455b3bd4b9a6a17497d832d5d4de03");
                return;
            }
            this.callback = callback;
            this.assetPath = assetPath;
            this.targetFile = targetFile;
            this.styleType = styleType;
            // Held weakly, so a pending copy doesn't keep the context alive. Once the reference is
            // cleared, the copy is skipped and no callback runs.
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        protected File doInBackground(Object... objects) {
            Object[] objArr = {objects};
            ChangeQuickRedirect changeQuickRedirect = CopyStyleTask.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5495f541644e1e17f7fb25baec327b58", 4611686018427387904L)) {
                return (File) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5495f541644e1e17f7fb25baec327b58");
            }
            if (isCancelled()) {
                return null;
            }
            // Without a context, the copy is skipped and the existing target file is returned as
            // it is. onPostExecute then sees the same cleared reference and returns without a
            // callback.
            if (contextRef.get() != null) {
                AppVersionStore store = AppVersionStore.getInstance(contextRef.get());
                String appVersionCode = store.getAppVersionCode();
                // copy the bundled style again when the app version changed or the file is missing
                if (!appVersionCode.equals(appVersion) || !targetFile.exists() || targetFile.length() <= 0) {
                    copyAssetSafe(contextRef.get(), assetPath, targetFile);
                }
            }
            // Returned even when copyAssetSafe failed and deleted it, so onPostExecute judges
            // success by whether the file exists and its length, not by null.
            return targetFile;
        }

        @Override
        protected void onPostExecute(File file) {
            Object[] objArr = {file};
            ChangeQuickRedirect changeQuickRedirect = CopyStyleTask.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7abe0b0b92fb14bc1a7f6570f709dd02", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7abe0b0b92fb14bc1a7f6570f709dd02");
                return;
            }
            // AsyncTask runs this on the main thread, so localStyles updates and retries through
            // loadStyle both start from there.
            if (contextRef.get() == null) {
                return;
            }
            if (isCancelled()) {
                return;
            }
            // An empty or missing file counts as a failure, and loadStyle's callback answers it
            // with a retry while retryCount allows.
            if (file == null || !file.exists() || file.length() <= 0) {
                callback.onLoadFailed("拷贝文件失败");
                return;
            }
            callback.onStyleLoaded(styleType, file.getAbsolutePath());
        }

        @Override
        protected void onCancelled() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = CopyStyleTask.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "90e50c45b0ae041c4fd05609bee15b96", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "90e50c45b0ae041c4fd05609bee15b96");
            } else {
                super.onCancelled();
                clearReferences();
            }
        }

        private void clearReferences() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = CopyStyleTask.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "df230ce0009b277ca3d535dd9327e544", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "df230ce0009b277ca3d535dd9327e544");
                return;
            }
            if (contextRef != null && contextRef.get() != null) {
                contextRef = null;
            }
            if (callback != null) {
                callback = null;
            }
        }
    }

    @Nullable
    public final String getStyle(MapStyleType mapStyleType) {
        Object[] objArr = {mapStyleType};
        ChangeQuickRedirect changeQuickRedirect = MapStyleManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "88710a563121a1a137f36fbbc8495e7e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "88710a563121a1a137f36fbbc8495e7e");
        }

        // A horn path wins whenever it is non-empty; an empty string is treated like a missing
        // entry and falls through to the local path.
        String hornStyles = this.hornStyles.get(mapStyleType);
        if (!TextUtils.isEmpty(hornStyles)) {
            Logger.trace("MapStyle", "use horn style");
            return hornStyles;
        }

        String localStyle = this.localStyles.get(mapStyleType);
        if (!TextUtils.isEmpty(localStyle)) {
            Logger.trace("MapStyle", "use local style");
            return localStyle;
        }
        Logger.error("MapStyle", "get style empty!!!");
        // Returned before any load for this type has succeeded, and also when every load failed.
        // For example, a call made straight after init, before onPostExecute runs, gets an empty
        // string.
        return "";
    }
}
