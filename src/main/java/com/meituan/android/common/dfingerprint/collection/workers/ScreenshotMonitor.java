/*
 * Records the wall-clock time of image-store change notifications and keeps the most recent ones
 * in memory. One shared instance registers two content observers, one on each of the internal and
 * external image collections, and runs them on a dedicated handler thread. Both observers append
 * to the same list under its own lock, dropping the oldest entry when five are held.
 * getRecentEntries copies that list under the same lock, so callers get a snapshot that later
 * changes don't alter.
 */
package com.meituan.android.common.dfingerprint.collection.workers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

public class ScreenshotMonitor {
    public static ChangeQuickRedirect patchRedirect;
    private static final int MAX_RECENT_SHOTS = 5;
    /**
     * Owned by this monitor and shared by reference with both observers; it is also the lock
     * object for every read and write.
     */
    private LinkedList<String> recentTimestamps;
    private ContentResolver resolver;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    public Handler observerHandler;
    public HandlerThread observerThread;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built monitor
     * to another thread.
     */
    private static volatile ScreenshotMonitor instance;

    public static ScreenshotMonitor getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch redirect is installed, the call is handled by PatchProxy and the body below
        // is skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "044db8d89d1bc531930ead5041c24e3a", 4611686018427387904L)) {
            return (ScreenshotMonitor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "044db8d89d1bc531930ead5041c24e3a");
        }
        // Only the context from the first successful call is used; later contexts are ignored once
        // the instance exists.
        if (instance == null) {
            synchronized (ScreenshotMonitor.class) {
                if (instance == null) {
                    instance = new ScreenshotMonitor(context);
                }
            }
        }
        return instance;
    }

    public ScreenshotMonitor(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b6f81592d3b7689eb37d78abc99a4a07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b6f81592d3b7689eb37d78abc99a4a07");
            return;
        }
        this.recentTimestamps = new LinkedList<>();
        this.observerThread = null;
        this.observerHandler = null;
        // With a null context no thread starts and nothing is registered, so the list stays empty
        // and getRecentEntries returns empty lists.
        if (context != null) {
            this.resolver = context.getContentResolver();
            // The observers are built with this thread's handler, so their onChange callbacks run
            // on this thread and not on the caller's.
            this.observerThread = new HandlerThread("screeshot_observer");
            this.observerThread.start();
            this.observerHandler = new Handler(this.observerThread.getLooper());
            this.externalObserver = new ImageObserver(this.observerHandler, this.recentTimestamps);
            this.internalObserver = new ImageObserver(this.observerHandler, this.recentTimestamps);
            // Both observers write into one list, so times from the internal and external
            // collections are interleaved in arrival order.
            this.resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, this.internalObserver);
            this.resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, this.externalObserver);
        }
    }

    /**
     * 监听图片库变化，并把变化发生的时间戳记录到共享列表中（最多保留 5 条）
     */
    final static class ImageObserver extends ContentObserver {
        public static ChangeQuickRedirect patchRedirect;
        private LinkedList<String> paths = null;

        /**
         * Removes only when the size is exactly five; since onChange calls this under the lock
         * just before each add, the list never exceeds five, e.g. 5 entries lose the oldest and
         * gain one, staying at 5.
         */
        public final void trimOldest() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d3d61c09cd9706b4f3d463852419ab9a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d3d61c09cd9706b4f3d463852419ab9a");
            } else if (this.paths != null && this.paths.size() == 5) {
                this.paths.removeFirst();
            }
        }

        public ImageObserver(Handler handler, LinkedList<String> linkedList) {
            super(handler);
            Object[] objArr = {handler, linkedList};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4e3f18f1c8fb2960170dea682a163b2e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4e3f18f1c8fb2960170dea682a163b2e");
            } else {
                this.paths = linkedList;
            }
        }

        @Override // android.database.ContentObserver
        public final void onChange(boolean z, Uri uri) {
            Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0), uri};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a3920039ac316c077ce6634c7e64735f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a3920039ac316c077ce6634c7e64735f");
                return;
            }
            super.onChange(z, uri);
            // Two observers and the reader share this list, so the trim and add must happen as one
            // step under its lock.
            synchronized (this.paths) {
                trimOldest();
                // Stored as milliseconds since the epoch in decimal text, not as the changed Uri.
                this.paths.add(String.valueOf(System.currentTimeMillis()));
            }
        }
    }

    public final List<String> getRecentEntries() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7b82988b38f951eee59078b93d253138", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7b82988b38f951eee59078b93d253138");
        } else if (this.recentTimestamps.isEmpty()) {
            return new LinkedList<>();
        } else {
            // A new list is built so that later notifications don't change what the caller holds;
            // each entry is copied as a new String under the lock.
            LinkedList<String> linkedList = new LinkedList<>();
            synchronized (this.recentTimestamps) {
                for (int i = 0; i < this.recentTimestamps.size(); i++) {
                    linkedList.add(new String(this.recentTimestamps.get(i)));
                }
            }
            return linkedList;
        }
    }
}
