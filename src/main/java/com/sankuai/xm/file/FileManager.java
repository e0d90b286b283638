/*
 * Holds one process-wide set of file-transfer helpers: a TransferManager, a ProxyManager, the
 * application Context and a cache directory path, built through a holder class on the first
 * getInstance call. init must run before getAppContext or getCacheDir return anything other than
 * null, and only its first call has an effect. The report methods pass their values straight to
 * static FileProxy methods, stop goes to the transfer manager, and uploadLogFile hands its
 * arguments to uploader. The constructor, init, stop and the three report methods first offer the
 * call to PatchProxy, which may handle it in place of the body.
 */
package com.sankuai.xm.file;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.ContextTags;
import com.sankuai.xm.file.proxy.FileProxy;
import com.sankuai.xm.file.proxy.ProxyManager;
import com.sankuai.xm.file.transfer.TransferManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FileManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Flipped by the first init call; compareAndSet lets exactly one caller win even when init
     * runs on several threads at once.
     */
    public AtomicBoolean initialized;
    public TransferManager transferManager;
    /** Uploads logs and database archives (the transfer manager). */
    public TransferManager uploader;
    public ProxyManager proxyManager;
    public String cacheDir;
    public Context context;

    private FileManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f1b5336ccd0567f77c69ca250c257510", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f1b5336ccd0567f77c69ca250c257510");
            return;
        }
        this.initialized = new AtomicBoolean(false);
        this.transferManager = new TransferManager();
        // uploader starts as the same object as transferManager, not a second instance, so
        // uploadLogFile and stop act on one object unless a caller reassigns either public field.
        this.uploader = this.transferManager;
        this.proxyManager = new ProxyManager();
        // Both stay null until init runs.
        this.cacheDir = null;
        this.context = null;
    }

    public static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built when SingletonHolder is first touched; JVM class initialization makes that happen
         * once, so getInstance needs no lock.
         */
        public static final FileManager INSTANCE = new FileManager();
    }

    public static FileManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public final void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "744f60d737d332b9d9fd0d2a88aa30c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "744f60d737d332b9d9fd0d2a88aa30c0");
        } else if (this.initialized.compareAndSet(false, true)) {
            // Keeps the application context, not the one passed in, so an Activity given here is
            // not held.
            this.context = context.getApplicationContext();
            // Absolute path of the directory that ContextTags.getFileDir returns for the relative
            // path cache/agent/.
            this.cacheDir = ContextTags.getFileDir("cache/agent/").getAbsolutePath();
        }
    }

    public final void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e551d3e04f58e9eb350007d0d901041d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e551d3e04f58e9eb350007d0d901041d");
        } else {
            // Goes to transferManager directly, not through uploader.
            this.transferManager.stop();
        }
    }

    public final Context getAppContext() {
        return this.context;
    }

    public final void reportEvent(long id, String event, String key, String value) {
        Object[] objArr = {new Long(id), event, key, value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "de2fc0215f02b76ef81555478852dc16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "de2fc0215f02b76ef81555478852dc16");
        } else {
            FileProxy.reportEvent(id, event, key, value);
        }
    }

    public final void reportStatus(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bdc02837a2647a8d97f83dbf72d92806", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bdc02837a2647a8d97f83dbf72d92806");
        } else {
            // The int is narrowed to short, so values outside -32768..32767 wrap: for example,
            // 70000 becomes 4464.
            FileProxy.reportStatus((short) i);
        }
    }

    public final void reportMessage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a8518dab4cb6d967fea5b99b2572412c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a8518dab4cb6d967fea5b99b2572412c");
        } else {
            FileProxy.reportMessage(str);
        }
    }

    /** Uploads a zipped log file under the name; the type says for which room it is. */
    public final void uploadLogFile(String path, String name, int type) {
        // Unlike the report methods, no PatchProxy check comes before this call; the arguments go
        // to uploader unchanged.
        this.uploader.upload(path, name, type);
    }

    public final String getCacheDir() {
        return this.cacheDir;
    }

    public final TransferManager getTransferManager() {
        return this.transferManager;
    }

    public final ProxyManager getProxyManager() {
        return this.proxyManager;
    }
}
