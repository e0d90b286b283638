/*
 * Runs four MediaStore cursor loads through LoaderManager, keyed by negative ids (-1 bucket list,
 * -2 images of one bucket, -3 all images, -4 all videos), and owns the lists and flags they fill.
 * onCreateLoader builds each query. onLoadFinished hands each finished cursor to the activity's
 * executor as a CursorReadTask, which reads and writes this object's state through the static
 * accessors and sends results through the dispatch and notify methods. Those post with
 * runOnUiThread to GridCallback or BucketListener and drop the result when the listener is null,
 * so setCallback and setBucketListener must come before the load calls. The context must be a
 * MediaPickActivity.
 */
package com.sankuai.xm.integration.mediapicker.picchooser;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class MediaCursorLoader implements LoaderManager.LoaderCallbacks {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Bucket for loader -2; loadBucket sets it and onCreateLoader reads it, returning no loader
     * while it is null.
     */
    String bucketId;
    private static final int BATCH_SIZE = 100;
    private Context context;
    public GridCallback callback;
    /**
     * These lists are filled by CursorReadTask on the executor thread and passed to the UI
     * callbacks by reference; only the 100-item partial dispatches are copies.
     */
    private ArrayList<MediaItem> images;
    private ArrayList<MediaItem> videoItems;
    private ArrayList<MediaItem> totalItems;
    private ArrayList<MediaItem> bucketItems;
    private ArrayList<BucketMediaItem> buckets;
    private ArrayList<BucketMediaItem> specialBuckets;
    private ArrayList<BucketMediaItem> allBuckets;
    /**
     * imagesLoaded and videosLoaded only ever become true; once both are true, each later read
     * reruns the merge.
     */
    private boolean imagesLoaded;
    private boolean videosLoaded;
    /**
     * Set true when a -1 read finishes and cleared by the bucket step once the merge has also run,
     * so buckets are rebuilt only until then.
     */
    private boolean bucketsLoaded;
    /**
     * CursorReadTask synchronizes on this, and only while rebuilding totalItems.
     */
    private Object lock;
    private MediaFilter options;
    /**
     * Hold the items added since the last partial dispatch of a -2 or -3 read; they are cleared at
     * the start of each read and at every 100 items.
     */
    private ArrayList<MediaItem> bucketBatch;
    private ArrayList<MediaItem> imageBatch;
    /**
     * onCreateLoader and CursorReadTask match these ids as literals, so changing a value here
     * alone breaks that match.
     */
    private static final int LOADER_BUCKETS = -1;
    private static final int LOADER_BUCKET_IMAGES = -2;
    private static final int LOADER_IMAGES = -3;
    private static final int LOADER_VIDEOS = -4;
    /**
     * Receives bucket lists on the UI thread through BucketListTask; while null, bucket lists are
     * dropped.
     */
    public BucketListener bucketListener;
    LoaderManager loaderManager;
    /**
     * Taken from the activity in the constructor; when null, finished cursors are never read.
     */
    public ExecutorService executor;

    // Accessors used by the background task that processes finished cursors.
    public static ArrayList getVideoItems(MediaCursorLoader loader) {
        return loader.videoItems;
    }

    public static void dispatchItemsUpdated(MediaCursorLoader loader, List list) {
        loader.notifyItemsUpdated(list);
    }

    // Always marks the videos as loaded, whatever value is passed.
    public static boolean setVideosLoaded(MediaCursorLoader loader, boolean loaded) {
        loader.videosLoaded = true;
        return true;
    }

    public static ArrayList getBucketItems(MediaCursorLoader loader) {
        return loader.bucketItems;
    }

    /**
     * Sorts the given list in place, newest first, and returns that same list, while an empty
     * input yields a new empty list instead. Example: dateTaken values 5, 9, 7 become 9, 7, 5.
     */
    public static List sortItems(MediaCursorLoader loader, List list) {
        Object[] args = {list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, loader, changeQuickRedirect, false, "1b989fcbd3ab209911898dac97fed236", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, loader, changeQuickRedirect, false, "1b989fcbd3ab209911898dac97fed236");
        }
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        Collections.sort(list, new NewestFirstComparator(loader));
        return list;
    }

    // Always marks the images as loaded, whatever value is passed.
    public static boolean setImagesLoaded(MediaCursorLoader loader, boolean loaded) {
        loader.imagesLoaded = true;
        return true;
    }

    public static ArrayList getBucketBatch(MediaCursorLoader loader) {
        return loader.bucketBatch;
    }

    public static void dispatchItemsAdded(MediaCursorLoader loader, List list) {
        loader.notifyItemsAdded(list);
    }

    /**
     * Unlike the two setters above, this one stores and returns the value passed.
     */
    public static boolean setBucketsLoaded(MediaCursorLoader loader, boolean loaded) {
        loader.bucketsLoaded = loaded;
        return loaded;
    }

    public static ArrayList getImages(MediaCursorLoader loader) {
        return loader.images;
    }

    /**
     * Static form of notifyBuckets: the listener is checked when posting, and the list reaches it
     * by reference.
     */
    public static void dispatchBuckets(MediaCursorLoader loader, List list) {
        Object[] args = {list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, loader, changeQuickRedirect, false, "0b80c95fca2402f010b9d2496564fd1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, loader, changeQuickRedirect, false, "0b80c95fca2402f010b9d2496564fd1c");
            return;
        }
        if (loader.bucketListener != null) {
            ((MediaPickActivity) loader.context).runOnUiThread(new BucketListTask(loader, list));
        }
    }

    public static ArrayList getImageBatch(MediaCursorLoader loader) {
        return loader.imageBatch;
    }

    public static ArrayList getBuckets(MediaCursorLoader loader) {
        return loader.buckets;
    }

    public static Context getContext(MediaCursorLoader loader) {
        return loader.context;
    }

    public static boolean isImagesLoaded(MediaCursorLoader loader) {
        return loader.imagesLoaded;
    }

    public static boolean isVideosLoaded(MediaCursorLoader loader) {
        return loader.videosLoaded;
    }

    public static Object getLock(MediaCursorLoader loader) {
        return loader.lock;
    }

    public static ArrayList getTotalItems(MediaCursorLoader loader) {
        return loader.totalItems;
    }

    public static MediaFilter getOptions(MediaCursorLoader loader) {
        return loader.options;
    }

    public static boolean isBucketsLoaded(MediaCursorLoader loader) {
        return loader.bucketsLoaded;
    }

    public static ArrayList getAllBuckets(MediaCursorLoader loader) {
        return loader.allBuckets;
    }

    public static ArrayList getSpecialBuckets(MediaCursorLoader loader) {
        return loader.specialBuckets;
    }

    /**
     * Orders a list the same way as sortItems, bound to this instance.
     */
    private List<MediaItem> sortItemsByDate(List<MediaItem> list) {
        Object[] args = {list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1b989fcbd3ab209911898dac97fed236", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1b989fcbd3ab209911898dac97fed236");
        } else if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        } else {
            Collections.sort(list, new NewestFirstComparator(this));
            return list;
        }
    }

    /**
     * Posts to the UI thread. The list is captured by reference, so the loading task passes a
     * copy of the rows read so far while it goes on reading. A null list is passed through
     * unchanged, as onLoaderReset does.
     */
    private void notifyItemsUpdated(final List<MediaItem> list) {
        Object[] args = {list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5187debde69e5931b6c8e8140e0e0907", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5187debde69e5931b6c8e8140e0e0907");
        } else if (this.callback != null) {
            ((MediaPickActivity) this.context).runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] runArgs = new Object[0];
                    ChangeQuickRedirect runRedirect = quickRedirect;
                    if (PatchProxy.isSupport(runArgs, this, runRedirect, false, "f11d840ce3357626f39c158039f994e7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(runArgs, this, runRedirect, false, "f11d840ce3357626f39c158039f994e7");
                    } else {
                        MediaCursorLoader.this.callback.onItemsUpdated(list);
                    }
                }
            });
        }
    }

    /**
     * Posts onItemsAdded to the UI thread; CursorReadTask passes the live images list after each
     * merge, and onLoaderReset passes null.
     */
    private void notifyItemsAdded(final List<MediaItem> list) {
        Object[] args = {list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bd51af858db2f522f0b031102815ebc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bd51af858db2f522f0b031102815ebc3");
        } else if (this.callback != null) {
            ((MediaPickActivity) this.context).runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] runArgs = new Object[0];
                    ChangeQuickRedirect runRedirect = quickRedirect;
                    if (PatchProxy.isSupport(runArgs, this, runRedirect, false, "af2097b06f51a7d000e352fc20ccf0ef", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(runArgs, this, runRedirect, false, "af2097b06f51a7d000e352fc20ccf0ef");
                    } else {
                        MediaCursorLoader.this.callback.onItemsAdded(list);
                    }
                }
            });
        }
    }

    /**
     * Instance form of dispatchBuckets, with the same null check on the listener.
     */
    private void notifyBuckets(List<BucketMediaItem> list) {
        Object[] args = {list};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0b80c95fca2402f010b9d2496564fd1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0b80c95fca2402f010b9d2496564fd1c");
        } else if (this.bucketListener != null) {
            ((MediaPickActivity) this.context).runOnUiThread(new BucketListTask(this, list));
        }
    }

    /**
     * Casting the context to MediaPickActivity throws ClassCastException for any other Context.
     * All lists start empty, so the reading task never meets a null list.
     */
    public MediaCursorLoader(Context context, LoaderManager loaderManager, MediaFilter mediaFilter) {
        Object[] args = {context, loaderManager, mediaFilter};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "cdf69023728c01914d42c82a264e1f98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "cdf69023728c01914d42c82a264e1f98");
            return;
        }
        // Created here because CursorReadTask synchronizes on it during the merge.
        this.lock = new Object();
        this.images = new ArrayList<>();
        this.videoItems = new ArrayList<>();
        this.totalItems = new ArrayList<>();
        this.bucketItems = new ArrayList<>();
        this.buckets = new ArrayList<>();
        this.specialBuckets = new ArrayList<>();
        this.allBuckets = new ArrayList<>();
        this.bucketBatch = new ArrayList<>();
        this.imageBatch = new ArrayList<>();
        this.context = context;
        this.loaderManager = loaderManager;
        this.options = mediaFilter;
        this.executor = ((MediaPickActivity) context).getExecutorService();
    }

    /**
     * Must be set before results arrive, because the notify methods drop results while it is null.
     */
    public final void setCallback(GridCallback gridCallback) {
        this.callback = gridCallback;
    }

    /**
     * Starts loaders -3 and -4; the merged grid list is posted only after both have been read.
     * initLoader keeps an existing loader for an id, so a repeat call does not re-query but may
     * hand back the last cursor, which reruns CursorReadTask.
     */
    public final void loadImagesAndVideos() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e82a30727c47e59828c62698bb75fa6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e82a30727c47e59828c62698bb75fa6e");
            return;
        }
        try {
            this.loaderManager.initLoader(LOADER_IMAGES, null, this);
            this.loaderManager.initLoader(LOADER_VIDEOS, null, this);
        } catch (Exception e) {
            // Failures are printed and otherwise ignored; no flag or callback reports them.
            e.printStackTrace();
        }
    }

    public final void loadBucket(String bucketId) {
        Object[] args = {bucketId};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9e6ea744674f9801b3d95f8b88f5e46c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9e6ea744674f9801b3d95f8b88f5e46c");
            return;
        }
        // Must be set before initLoader, because onCreateLoader reads it. A different bucket id
        // restarts the loader under id -2 so that its query is rebuilt.
        String previousBucketId = this.bucketId;
        this.bucketId = bucketId;
        try {
            // Example: loadBucket("a") followed by loadBucket("b") restarts the loader, while the
            // very first call, or calling loadBucket("a") twice, uses initLoader.
            if (previousBucketId != null && !previousBucketId.equals(bucketId)) {
                this.loaderManager.restartLoader(LOADER_BUCKET_IMAGES, null, this);
            } else {
                this.loaderManager.initLoader(LOADER_BUCKET_IMAGES, null, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts loader -1; reading its cursor issues one extra query per bucket, all on the executor
     * thread.
     */
    public final void loadBuckets() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "53b2a919e6243670177091d3ab5333df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "53b2a919e6243670177091d3ab5333df");
            return;
        }
        try {
            this.loaderManager.initLoader(LOADER_BUCKETS, null, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.support.v4.app.LoaderManager.LoaderCallbacks
    public Loader onCreateLoader(int id, Bundle bundle) {
        Uri uri;
        Object[] args = {Integer.valueOf(id), bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0835c40285dde135227075da4ccf9ff1", 4611686018427387904L)) {
            return (Loader) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0835c40285dde135227075da4ccf9ff1");
        }
        // Every query except -1 is newest first by date_modified. The filter _data>'/0' is a
        // string comparison: a null or empty path fails it, while /storage/x passes because 's'
        // sorts after '0'.
        if (id == -3) {
            String[] projection = {"_id", "date_modified", "_data", "bucket_display_name", "bucket_id"};
            return new CursorLoader(this.context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_data>'/0'", null, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        } else if (id == -2) {
            // With no bucket chosen, no loader is created for -2.
            if (this.bucketId == null) {
                return null;
            }
            String[] projection = {"_id", "_data", "bucket_display_name", "bucket_id"};
            return new CursorLoader(this.context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id=? AND _data>'/0'", new String[]{this.bucketId}, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        } else if (id == -4) {
            // _size and duration must stay in this projection because CursorReadTask reads them
            // with getColumnIndexOrThrow.
            String[] projection = {"_size", "date_modified", "duration", "_id", "_data", "_data", "_data", "bucket_display_name", "bucket_id"};
            return new CursorLoader(this.context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_data>'/0'", null, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        } else if (id != -1) {
            return null;
        } else {
            // CursorReadTask does not remove duplicate bucket rows, so getting one row per bucket
            // depends on the provider honouring distinct=true; with no sort order given, rows come
            // in provider order.
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendQueryParameter("distinct", "true").build();
            String[] projection = {"bucket_id", "bucket_display_name"};
            return new CursorLoader(this.context, uri, projection, null, null, null);
        }
    }

    @Override // android.support.v4.app.LoaderManager.LoaderCallbacks
    public void onLoadFinished(Loader loader, Object obj) {
        // LoaderManager delivers this on the main thread, and reading moves to the executor so the
        // per-row file checks and per-bucket queries stay off that thread.
        Cursor cursor = (Cursor) obj;
        Object[] args = {loader, cursor};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9b9a1072f35449c166979cbf4965d1ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9b9a1072f35449c166979cbf4965d1ae");
            return;
        }
        // The loader id, not the cursor contents, decides which CursorReadTask branch runs.
        int id = loader.getId();
        ExecutorService executorService = this.executor;
        if (executorService != null) {
            executorService.execute(new CursorReadTask(this, cursor, id));
        }
    }

    /**
     * Performs the same hand-off as onLoadFinished, for callers holding a typed loader.
     */
    public final void handleLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Object[] args = {loader, cursor};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9b9a1072f35449c166979cbf4965d1ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9b9a1072f35449c166979cbf4965d1ae");
            return;
        }
        int id = loader.getId();
        ExecutorService executorService = this.executor;
        if (executorService == null) {
            return;
        }
        executorService.execute(new CursorReadTask(this, cursor, id));
    }

    @Override // android.support.v4.app.LoaderManager.LoaderCallbacks
    public void onLoaderReset(Loader loader) {
        Object[] args = {loader};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d3efa0185f254f6d760fc1d5300506de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d3efa0185f254f6d760fc1d5300506de");
            return;
        }
        // Posts null to both grid callbacks; the lists built by the tasks are left as they are.
        notifyItemsUpdated(null);
        notifyItemsAdded(null);
    }

    public final void setBucketListener(BucketListener bucketListener) {
        this.bucketListener = bucketListener;
    }

    /**
     * Called on the UI thread through BucketListTask, with the special buckets first and then the
     * provider buckets.
     */
    public interface BucketListener {
        void onBucketsLoaded(List<BucketMediaItem> list);
    }

    /**
     * Both methods run on the UI thread. onItemsUpdated gets the 100-item-step copies, full bucket
     * lists and the merged total, and onItemsAdded gets the images list; both get null on loader
     * reset.
     */
    public interface GridCallback {
        void onItemsUpdated(List<MediaItem> list);

        void onItemsAdded(List<MediaItem> list);
    }
}
