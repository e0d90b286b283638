/*
 * Provides a static entry point for uploading a local file. A successful init reads the running
 * Application through reflection and builds one shared UploadClient. The init(String) overload
 * also stores its argument in UploadClient.token, where it takes precedence over the manifest
 * value. Until init has succeeded, each fileUpload overload does nothing. After that, each
 * overload hands the file to the client: a bare path or File is zipped with no prefix, the prefix
 * overloads zip with that prefix, and the isZip overload lets the client decide whether to zip.
 */
package com.meituan.android.common.fileuploader;

import android.app.Application;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.lang.reflect.Method;

public class PickupUploader {
    /**
     * Passed to every PatchProxy check below. When PatchProxy.isSupport answers true, the method
     * forwards its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created only by init and read by every fileUpload overload. It stays null until an init call
     * finds an application context.
     */
    private static UploadClient client;
    /**
     * Declared volatile so that fileUpload, which is not synchronized, sees the flag set inside
     * the synchronized init methods.
     */
    private static volatile boolean isInit;

    // Obtains the application through the hidden ActivityThread.currentApplication()
    private static Context getApplicationContext() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "18d9c9482d0ca26838e8177bc71f1333", 4611686018427387904L)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "18d9c9482d0ca26838e8177bc71f1333");
        }
        // Any failure here is caught and turned into a null return: the class or method is absent,
        // the application is null, or the result is not an Application. A null return makes init
        // give up without marking itself done.
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getDeclaredMethod("currentApplication");
            // currentApplication is static, so the receiver passed to invoke is null.
            Object o = method.invoke(null);
            Application application = (Application) o;
            return application.getApplicationContext();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static synchronized void init() {
        if (!PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "fb3b9724b51fc7524cce609ccdb82362", 4611686018427387904L)) {
            // A later call after success does nothing, so the first client is kept.
            if (!isInit) {
                Context context;
                if (null == (context = getApplicationContext())) {
                    // isInit stays false here, so a later init call can try again.
                    return;
                }
                client = new UploadClient(context);
                isInit = true;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "fb3b9724b51fc7524cce609ccdb82362");
    }

    public static synchronized void init(String env) {
        if (!PatchProxy.isSupport(new Object[]{env}, null, changeQuickRedirect, true, "28509fe9406e8dee21620995129b2ae3", 4611686018427387904L)) {
            // When already initialised, env is ignored and the earlier token stays in place.
            if (!isInit) {
                Context context;
                if (null == (context = getApplicationContext())) {
                    return;
                }
                client = new UploadClient(context);
                // UploadClient.getToken reads the manifest only when this field is empty. A
                // non-empty env therefore overrides the kitefly_token meta-data, while an empty
                // one falls back to it.
                UploadClient.token = env;
                isInit = true;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{env}, null, changeQuickRedirect, true, "28509fe9406e8dee21620995129b2ae3");
    }

    public static void fileUpload(String filePath, PickupUploadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{filePath, callback}, null, changeQuickRedirect, true, "e84f689da2a8c1f5ff92206c4c3cfe0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filePath, callback}, null, changeQuickRedirect, true, "e84f689da2a8c1f5ff92206c4c3cfe0a");
            return;
        }
        // Before a successful init the call simply returns, and the callback receives neither
        // success nor failure.
        if (!isInit) {
            return;
        }
        if (null != client) {
            // UploadClient.upload zips the file with an empty name prefix.
            client.upload(new File(filePath), callback);
        }
    }

    public static void fileUpload(File file, PickupUploadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{file, callback}, null, changeQuickRedirect, true, "760a842830ce7a46b168da95faeecba1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file, callback}, null, changeQuickRedirect, true, "760a842830ce7a46b168da95faeecba1");
            return;
        }
        if (!isInit) {
            return;
        }
        if (null != client) {
            client.upload(file, callback);
        }
    }

    public static void fileUpload(String filePath, String fileNamePrefix, PickupUploadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{filePath, fileNamePrefix, callback}, null, changeQuickRedirect, true, "3edf6dc12959dec35798d8c66674af78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filePath, fileNamePrefix, callback}, null, changeQuickRedirect, true, "3edf6dc12959dec35798d8c66674af78");
            return;
        }
        if (!isInit) {
            return;
        }
        if (null != client) {
            // These calls always zip first; the prefix is sent as fileNamePrefix only when it is
            // not empty.
            client.zipAndUpload(new File(filePath), fileNamePrefix, callback);
        }
    }

    public static void fileUpload(boolean isZip, String filePath, String fileNamePrefix, PickupUploadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{isZip ? (byte) 1 : (byte) 0, filePath, fileNamePrefix, callback}, null, changeQuickRedirect, true, "ab529201ab5ebdd7969956a911eb15b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isZip ? (byte) 1 : (byte) 0, filePath, fileNamePrefix, callback}, null, changeQuickRedirect, true, "ab529201ab5ebdd7969956a911eb15b5");
            return;
        }
        if (!isInit) {
            return;
        }
        if (null != client) {
            // With isZip true the client zips first; with false the file is sent as-is through
            // SignedUrlTask.
            client.uploadFile(isZip, new File(filePath), fileNamePrefix, callback);
        }
    }

    public static void fileUpload(File file, String fileNamePrefix, PickupUploadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{file, fileNamePrefix, callback}, null, changeQuickRedirect, true, "cd16323d9f9ff8d76694c8dd4795b9a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file, fileNamePrefix, callback}, null, changeQuickRedirect, true, "cd16323d9f9ff8d76694c8dd4795b9a9");
            return;
        }
        if (!isInit) {
            return;
        }
        if (null != client) {
            client.zipAndUpload(file, fileNamePrefix, callback);
        }
    }
}
