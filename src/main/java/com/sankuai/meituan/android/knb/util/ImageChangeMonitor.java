/*
 * Watches MediaStore's external and internal image collections and fans each change out to
 * registered UriListeners. One lazily created instance owns a background HandlerThread, an
 * aggregate listener that forwards to a snapshot of the list, and two ContentObservers that call
 * that aggregate on the thread's Handler. Adding the first listener starts the thread and
 * registers both observers through that listener's ContentResolver. Removing the last one
 * unregisters them and stops the thread, so a later add builds everything anew. Null and duplicate
 * listeners are ignored.
 */
package com.sankuai.meituan.android.knb.util;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

public class ImageChangeMonitor {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "f";

    public static String getTag() {
        return TAG;
    }

    public ContentObserver externalObserver;
    public ContentObserver internalObserver;
    /**
     * Guarded by synchronizing on the list itself for add, remove and the dispatch snapshot, since
     * dispatch runs on the handler thread.
     */
    public ArrayList<UriListener> listeners;
    /**
     * The aggregate listener built by startThread; it is null whenever no thread is running.
     */
    public UriListener listener;
    public Handler handler;
    public HandlerThread handlerThread;

    public static void addListener(UriListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If a redirect is installed and PatchProxy reports support for this method, the call is
        // dispatched to it instead of the singleton.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0f72843d14e67f1159cf37f27a749ce9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0f72843d14e67f1159cf37f27a749ce9");
        } else {
            // Reading InstanceHolder.INSTANCE creates the singleton on first use, through the
            // holder class's lazy initialisation.
            InstanceHolder.INSTANCE.addListenerInternal(listener);
        }
    }

    public static void removeListener(UriListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "86e7addbd4b176e8cff0add9986d86f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "86e7addbd4b176e8cff0add9986d86f0");
        } else {
            InstanceHolder.INSTANCE.removeListenerInternal(listener);
        }
    }

    /**
     * Registered listeners receive image URIs with the query removed. Their getContentResolver is
     * also what the observers are registered and unregistered with.
     */
    public interface UriListener {
        void onUriChanged(Uri uri);

        ContentResolver getContentResolver();
    }

    /**
     * Filters raw change notifications and passes matching ones, with any query removed, to the
     * listener it was built with.
     */
    final class UriChangeObserver extends ContentObserver {
        public static ChangeQuickRedirect patchRedirect;
        public UriListener listener;

        public UriChangeObserver(Handler handler, UriListener uriListener) {
            super(handler);
            Object[] objArr = {ImageChangeMonitor.this, handler, uriListener};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a4c96fd97f1601a7e8002603ed945ef3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a4c96fd97f1601a7e8002603ed945ef3");
            } else {
                this.listener = uriListener;
            }
        }

        @Override // android.database.ContentObserver
        public final void onChange(boolean selfChange, Uri uri) {
            // The boolean is boxed as a Byte, 1 or 0, to fit the Object[] argument list.
            Object[] objArr = {Byte.valueOf(selfChange ? (byte) 1 : 0), uri};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a25c95e17e64b5ac4f9f8e81a6770861", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a25c95e17e64b5ac4f9f8e81a6770861");
                return;
            }
            try {
                if (this.listener == null) {
                    return;
                }
                // Only URIs whose path equals the external or internal image collection path pass.
                // A null URI or any other path is dropped without notice.
                if (uri != null && (TextUtils.equals(uri.getPath(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath()) || TextUtils.equals(uri.getPath(), MediaStore.Images.Media.INTERNAL_CONTENT_URI.getPath()))) {
                    String uriString = uri.toString();
                    // strip the query part before notifying
                    int queryStart = uriString.indexOf("?");
                    if (queryStart > 0) {
                        uri = Uri.parse(uriString.substring(0, queryStart));
                    }
                    this.listener.onUriChanged(uri);
                }
            } catch (Exception e) {
                ImageChangeMonitor.getTag();
                StringBuilder sb = new StringBuilder("onChange msg=");
                sb.append(e.getMessage());
            }
        }
    }

    static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        public static ImageChangeMonitor INSTANCE = new ImageChangeMonitor();

        public InstanceHolder() {
        }
    }

    /**
     * The observers and the aggregate stay null until the first listener is added.
     */
    private ImageChangeMonitor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "450108819b1fce77448c1e2ce6d31750", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "450108819b1fce77448c1e2ce6d31750");
            return;
        }
        this.externalObserver = null;
        this.internalObserver = null;
        this.listeners = new ArrayList<>();
        this.listener = null;
    }

    private void addListenerInternal(UriListener uriListener) {
        Object[] objArr = {uriListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4f096ebb98bb34e72c40da7ec56be95a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4f096ebb98bb34e72c40da7ec56be95a");
        } else if (uriListener != null && !this.listeners.contains(uriListener)) {
            // Does nothing when a thread already exists, so only the first add of an active period
            // creates the thread and observers.
            startThread();
            // observers are registered only once, while no listener is present yet
            if (this.listener.getContentResolver() == null) {
                if (this.externalObserver != null) {
                    uriListener.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, this.externalObserver);
                }
                if (this.internalObserver != null) {
                    uriListener.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, this.internalObserver);
                }
            }
            synchronized (this.listeners) {
                this.listeners.add(uriListener);
            }
        }
    }

    private void removeListenerInternal(UriListener uriListener) {
        Object[] objArr = {uriListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3de666c04f272db64856cd7660828bdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3de666c04f272db64856cd7660828bdf");
        } else if (uriListener == null) {
        } else {
            synchronized (this.listeners) {
                this.listeners.remove(uriListener);
            }
            // Checked even when the given listener was not in the list.
            if (this.listeners.isEmpty()) {
                if (this.externalObserver != null) {
                    // With the list already empty, the departing listener's resolver is the one
                    // used to unregister.
                    uriListener.getContentResolver().unregisterContentObserver(this.externalObserver);
                }
                if (this.internalObserver != null) {
                    uriListener.getContentResolver().unregisterContentObserver(this.internalObserver);
                }
                // Stopping clears the fields that startThread checks, so the next add builds a new
                // thread and new observers.
                stopThread();
            }
        }
    }

    private void startThread() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "40bf82cc691e6751d1ff70e728bdc1a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "40bf82cc691e6751d1ff70e728bdc1a4");
        } else if (this.handlerThread != null) {
        } else {
            // A started HandlerThread has its own Looper, which the Handler below needs.
            this.handlerThread = new HandlerThread("");
            this.handlerThread.start();
            // The handler runs on the new thread's looper, so both observers' onChange calls
            // execute there, one at a time.
            this.handler = new Handler(this.handlerThread.getLooper());
            this.listener = new UriListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.sankuai.meituan.android.knb.util.ImageChangeMonitor.UriListener
                public final void onUriChanged(Uri uri) {
                    Object[] objArr2 = {uri};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "bff9c7e1453557135b745d7ff3f8a773", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "bff9c7e1453557135b745d7ff3f8a773");
                        return;
                    }
                    ArrayList<UriListener> snapshot;
                    synchronized (ImageChangeMonitor.this.listeners) {
                        // Copying under the lock lets listeners be added or removed while
                        // callbacks run. It also keeps the callbacks from running while the lock
                        // is held.
                        snapshot = new ArrayList<>(ImageChangeMonitor.this.listeners);
                    }
                    Iterator<UriListener> it = snapshot.iterator();
                    while (it.hasNext()) {
                        UriListener next = it.next();
                        // Each listener gets its own try, so one that throws does not stop
                        // delivery to the rest.
                        try {
                            next.onUriChanged(uri);
                        } catch (Exception e) {
                            ImageChangeMonitor.getTag();
                            StringBuilder sb = new StringBuilder("checkInit onReceiver uri=");
                            sb.append(uri);
                            sb.append(";msg=");
                            sb.append(e.getMessage());
                        }
                    }
                }

                @Override // com.sankuai.meituan.android.knb.util.ImageChangeMonitor.UriListener
                public final ContentResolver getContentResolver() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "306616cc773ca8a07114468efed45685", 4611686018427387904L)) {
                        return (ContentResolver) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "306616cc773ca8a07114468efed45685");
                    } else if (ImageChangeMonitor.this.listeners.isEmpty()) {
                        return null;
                    } else {
                        // The first registered listener's resolver stands for all of them.
                        return ImageChangeMonitor.this.listeners.get(0).getContentResolver();
                    }
                }
            };
            this.externalObserver = new UriChangeObserver(this.handler, this.listener);
            this.internalObserver = new UriChangeObserver(this.handler, this.listener);
        }
    }

    private void stopThread() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c4ca30ad3f764d66e6512f2eb7233b67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c4ca30ad3f764d66e6512f2eb7233b67");
        } else if (this.handlerThread == null) {
        } else {
            try {
                // quitSafely lets messages already due be handled before the looper ends.
                this.handlerThread.quitSafely();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nulling these returns startThread to its initial state.
            this.handlerThread = null;
            this.externalObserver = null;
            this.internalObserver = null;
            this.listener = null;
        }
    }
}
