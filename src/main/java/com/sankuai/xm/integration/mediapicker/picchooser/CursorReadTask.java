/*
 * Turns one finished MediaStore cursor into MediaItem or BucketMediaItem lists held in the
 * MediaCursorLoader, with the branch chosen by loader id: -4 videos, -3 all images, -2 images of
 * one bucket, -1 the bucket list. Each branch clears its lists before refilling them, and the
 * image and video branches set their loaded flags. Once both flags are true, the merge step
 * rebuilds the sorted total list after each later read and posts it. When the bucket flag is set,
 * the same run then builds the bucket list, with the all-media and all-video buckets first. All UI
 * delivery goes through the loader's dispatch methods.
 */
package com.sankuai.xm.integration.mediapicker.picchooser;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.MediaUtils;
import com.sankuai.xm.integration.mediapicker.R;
import com.sankuai.xm.log.LogFacade;

import java.io.File;
import java.util.ArrayList;

// Reads a finished cursor off the UI thread and updates the grid and bucket lists.
public final class CursorReadTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Owned by the CursorLoader that delivered it; this task only reads it, on the executor
     * thread, and never closes it.
     */
    public final Cursor cursor;
    public final MediaCursorLoader loader;
    /**
     * Selects which branch reads the cursor; any other id reads nothing but still reaches the
     * merge and bucket steps.
     */
    public final int loaderId;

    public CursorReadTask(MediaCursorLoader loader, Cursor cursor, int loaderId) {
        this.loader = loader;
        this.cursor = cursor;
        this.loaderId = loaderId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "26b66a63f1dacde3f69d62d005dee28f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "26b66a63f1dacde3f69d62d005dee28f");
            return;
        }
        try {
            // A null or closed cursor skips everything, including the merge, so no loaded flag
            // changes.
            if (this.cursor != null && !this.cursor.isClosed()) {
                // Rewinds before the first moveToNext, so every row is read even if the cursor was
                // moved earlier or is delivered again.
                this.cursor.moveToPosition(-1);
                if (this.loaderId == -4) {
                    MediaCursorLoader.getVideoItems(this.loader).clear();
                    // The loop re-checks isClosed on each row, so reading stops early if the
                    // cursor is closed while this runs; the rows read so far stay in the list and
                    // the flag below is still set.
                    while (this.cursor != null && !this.cursor.isClosed() && this.cursor.moveToNext()) {
                        long id = this.cursor.getLong(this.cursor.getColumnIndex("_id"));
                        String path = this.cursor.getString(this.cursor.getColumnIndex("_data"));
                        // Videos get a content URI built from the row id, while the image branches
                        // use a file URI built from the path.
                        Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        String bucketDisplayName = this.cursor.getString(this.cursor.getColumnIndex("bucket_display_name"));
                        String bucketId = this.cursor.getString(this.cursor.getColumnIndex("bucket_id"));
                        // getColumnIndexOrThrow throws if duration or _size is missing; the catch
                        // below only logs it, videosLoaded is left unchanged, and so the merge
                        // does not run.
                        long duration = this.cursor.getLong(this.cursor.getColumnIndexOrThrow("duration"));
                        long size = this.cursor.getLong(this.cursor.getColumnIndexOrThrow("_size"));
                        File file = new File(path);
                        // Rows are kept only when the file exists on disk and the bucket id is
                        // non-empty; dateTaken is the file's last-modified time, not a cursor
                        // column.
                        if (file.exists() && !TextUtils.isEmpty(bucketId)) {
                            MediaItem mediaItem = new MediaItem();
                            mediaItem.id = id;
                            mediaItem.uri = uri;
                            mediaItem.mediaType = 1;
                            mediaItem.dateTaken = file.lastModified();
                            mediaItem.bucketName = bucketId;
                            mediaItem.mimeType = bucketDisplayName;
                            mediaItem.duration = duration;
                            mediaItem.path = path;
                            mediaItem.modifiedTime = size;
                            mediaItem.size = file.length();
                            MediaCursorLoader.getVideoItems(this.loader).add(mediaItem);
                        }
                    }
                    // Set even when no row was kept, so an empty video library still lets the
                    // merge run.
                    MediaCursorLoader.setVideosLoaded(this.loader, true);
                } else if (this.loaderId == -2) {
                    // This branch sets no loaded flag, so it reaches the merge or bucket steps
                    // only when those flags are already true.
                    MediaCursorLoader.getBucketItems(this.loader).clear();
                    MediaCursorLoader.getBucketBatch(this.loader).clear();
                    while (this.cursor != null && !this.cursor.isClosed() && this.cursor.moveToNext()) {
                        long id = this.cursor.getLong(this.cursor.getColumnIndex("_id"));
                        String path = this.cursor.getString(this.cursor.getColumnIndex("_data"));
                        String bucketDisplayName = this.cursor.getString(this.cursor.getColumnIndex("bucket_display_name"));
                        String bucketId = this.cursor.getString(this.cursor.getColumnIndex("bucket_id"));
                        File file = new File(path);
                        if (file.exists() && !TextUtils.isEmpty(bucketId)) {
                            Uri uri = Uri.fromFile(file);
                            // Only rows whose file URI MediaUtils.isImage accepts become items,
                            // and the batch counts kept items only, so skipped rows do not move it
                            // toward 100.
                            if (MediaUtils.isImage(uri)) {
                                MediaItem mediaItem = new MediaItem();
                                mediaItem.id = id;
                                mediaItem.uri = uri;
                                mediaItem.mediaType = 0;
                                mediaItem.dateTaken = file.lastModified();
                                mediaItem.bucketName = bucketId;
                                mediaItem.mimeType = bucketDisplayName;
                                mediaItem.size = file.length();
                                MediaCursorLoader.getBucketItems(this.loader).add(mediaItem);
                                MediaCursorLoader.getBucketBatch(this.loader).add(mediaItem);
                            }
                        }
                        // Each time another 100 rows are in, a copy of all rows read so far is
                        // dispatched (the grid replaces its items with it) and the batch is
                        // cleared, so the queued UI post never sees later rows.
                        if (MediaCursorLoader.getBucketBatch(this.loader).size() == 100) {
                            MediaCursorLoader.dispatchItemsUpdated(this.loader, new ArrayList<MediaItem>(MediaCursorLoader.getBucketItems(this.loader)));
                            // Example with 250 kept items: copies of 100 and then 200 items are
                            // posted here, and the full 250-item list follows after the loop.
                            MediaCursorLoader.getBucketBatch(this.loader).clear();
                        }
                    }
                } else if (this.loaderId == -3) {
                    // Reads and batches every 100 items as the -2 branch does, but into the images
                    // list; the full list reaches the UI only through the merge below, once videos
                    // are loaded too.
                    MediaCursorLoader.getImages(this.loader).clear();
                    MediaCursorLoader.getImageBatch(this.loader).clear();
                    while (this.cursor != null && !this.cursor.isClosed() && this.cursor.moveToNext()) {
                        long id = this.cursor.getLong(this.cursor.getColumnIndex("_id"));
                        String path = this.cursor.getString(this.cursor.getColumnIndex("_data"));
                        String bucketDisplayName = this.cursor.getString(this.cursor.getColumnIndex("bucket_display_name"));
                        String bucketId = this.cursor.getString(this.cursor.getColumnIndex("bucket_id"));
                        File file = new File(path);
                        if (file.exists() && !TextUtils.isEmpty(bucketId)) {
                            Uri uri = Uri.fromFile(file);
                            if (MediaUtils.isImage(uri)) {
                                MediaItem mediaItem = new MediaItem();
                                mediaItem.id = id;
                                mediaItem.uri = uri;
                                mediaItem.mediaType = 0;
                                mediaItem.dateTaken = file.lastModified();
                                mediaItem.bucketName = bucketId;
                                mediaItem.mimeType = bucketDisplayName;
                                mediaItem.size = file.length();
                                MediaCursorLoader.getImages(this.loader).add(mediaItem);
                                MediaCursorLoader.getImageBatch(this.loader).add(mediaItem);
                            }
                        }
                        if (MediaCursorLoader.getImageBatch(this.loader).size() == 100) {
                            MediaCursorLoader.dispatchItemsUpdated(this.loader, new ArrayList<MediaItem>(MediaCursorLoader.getImages(this.loader)));
                            MediaCursorLoader.getImageBatch(this.loader).clear();
                        }
                    }
                    // As with videos, this is set even for an empty result.
                    MediaCursorLoader.setImagesLoaded(this.loader, true);
                } else if (this.loaderId == -1) {
                    // Each bucket row triggers a second, blocking query on this executor thread
                    // for that bucket's images, newest first.
                    MediaCursorLoader.getBuckets(this.loader).clear();
                    while (this.cursor != null && !this.cursor.isClosed() && this.cursor.moveToNext()) {
                        String bucketId = this.cursor.getString(this.cursor.getColumnIndex("bucket_id"));
                        String bucketName = this.cursor.getString(this.cursor.getColumnIndex("bucket_display_name"));
                        BucketMediaItem bucket = new BucketMediaItem();
                        bucket.bucketId = bucketId;
                        bucket.bucketName = bucketName;
                        String[] projection = {"_id", "_data"};
                        // String.valueOf turns a null bucket id into the text null; such a bucket
                        // is still dropped below by the isEmpty check.
                        Cursor query = MediaCursorLoader.getContext(this.loader).getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id=? AND _data>'/0'", new String[]{String.valueOf(bucketId)}, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
                        if (query == null) {
                            // A null result skips the bucket entirely rather than adding it with a
                            // zero count.
                            continue;
                        }
                        query.moveToPosition(-1);
                        Uri coverUri = null;
                        int count = 0;
                        boolean found = false;
                        // count is the number of rows whose file URI passes isImage; unlike the
                        // item branches, file existence is not checked here.
                        while (query.moveToNext()) {
                            Uri imageUri = Uri.fromFile(new File(query.getString(query.getColumnIndex("_data"))));
                            if (MediaUtils.isImage(imageUri)) {
                                count++;
                                // the newest image becomes the bucket cover
                                if (!found) {
                                    coverUri = imageUri;
                                    found = true;
                                }
                            }
                        }
                        // Example: a query returning 3 rows, of which 2 pass isImage, gives count
                        // 2, with the newer passing row as cover; with 0 passing rows the bucket
                        // is left out.
                        if (count > 0 && !TextUtils.isEmpty(bucketId)) {
                            bucket.mediaUri = coverUri;
                            bucket.count = count;
                            bucket.mediaType = 0;
                            MediaCursorLoader.getBuckets(this.loader).add(bucket);
                        }
                        query.close();
                    }
                    // Set after the loop, so the bucket step below runs in this same task.
                    MediaCursorLoader.setBucketsLoaded(this.loader, true);
                }
                // imagesLoaded and videosLoaded are never cleared, so this merge reruns after
                // every later completed read, including -1 and -2 reads.
                if (MediaCursorLoader.isImagesLoaded(this.loader) && MediaCursorLoader.isVideosLoaded(this.loader)) {
                    // The lock covers only the rebuild; the dispatches below hand over totalItems
                    // by reference after the lock is released.
                    synchronized (MediaCursorLoader.getLock(this.loader)) {
                        MediaCursorLoader.getTotalItems(this.loader).clear();
                        MediaCursorLoader.getTotalItems(this.loader).addAll(MediaCursorLoader.getImages(this.loader));
                        // In image-only mode, videos are still read and kept in videoItems but
                        // left out of the total list.
                        if (!MediaCursorLoader.getOptions(this.loader).isImageOnly()) {
                            MediaCursorLoader.getTotalItems(this.loader).addAll(MediaCursorLoader.getVideoItems(this.loader));
                        }
                        // Sorts in place, newest first by dateTaken; the returned list is ignored.
                        MediaCursorLoader.sortItems(this.loader, MediaCursorLoader.getTotalItems(this.loader));
                    }
                    // Posts the live totalItems and then the live images list, and stores the same
                    // list objects in the activity, where the bucket step reads them next.
                    MediaCursorLoader.dispatchItemsUpdated(this.loader, MediaCursorLoader.getTotalItems(this.loader));
                    MediaCursorLoader.dispatchItemsAdded(this.loader, MediaCursorLoader.getImages(this.loader));
                    ((MediaPickActivity) MediaCursorLoader.getContext(this.loader)).setTotalGridItems(MediaCursorLoader.getTotalItems(this.loader));
                    ((MediaPickActivity) MediaCursorLoader.getContext(this.loader)).setVideoGridItems(MediaCursorLoader.getVideoItems(this.loader));
                    ((MediaPickActivity) MediaCursorLoader.getContext(this.loader)).setImageGridItems(MediaCursorLoader.getImages(this.loader));
                }
                // Runs after a bucket load. It depends on the grid items the activity already
                // holds, so if buckets finish before the media merge, it runs again once the
                // merge is done.
                if (MediaCursorLoader.isBucketsLoaded(this.loader)) {
                    MediaCursorLoader.getAllBuckets(this.loader).clear();
                    MediaCursorLoader.getSpecialBuckets(this.loader).clear();
                    // Read from the activity rather than from totalItems; null or empty means
                    // buckets finished before the merge, so no all-media bucket is added this
                    // time.
                    ArrayList<MediaItem> totalGridItems = ((MediaPickActivity) MediaCursorLoader.getContext(this.loader)).getTotalGridItems();
                    if (totalGridItems != null && totalGridItems.size() > 0) {
                        MediaItem firstItem = totalGridItems.get(0);
                        BucketMediaItem allMediaBucket = new BucketMediaItem();
                        // After the merge sort the first item is the newest, so it becomes the
                        // all-media cover; the count is the whole total list, which includes
                        // videos unless image-only.
                        allMediaBucket.mediaUri = firstItem.uri;
                        allMediaBucket.count = totalGridItems.size();
                        allMediaBucket.bucketName = MediaCursorLoader.getOptions(this.loader).getTitle();
                        allMediaBucket.mediaType = 2;
                        MediaCursorLoader.getSpecialBuckets(this.loader).add(allMediaBucket);
                    }
                    ArrayList<MediaItem> videoGridItems = ((MediaPickActivity) MediaCursorLoader.getContext(this.loader)).getVideoGridItems();
                    if (videoGridItems != null && videoGridItems.size() > 0) {
                        // The first video is the newest by the cursor's date_modified DESC order,
                        // since videoItems is not re-sorted.
                        MediaItem firstVideo = videoGridItems.get(0);
                        BucketMediaItem allVideoBucket = new BucketMediaItem();
                        allVideoBucket.count = videoGridItems.size();
                        allVideoBucket.bucketName = MediaCursorLoader.getContext(this.loader).getResources().getString(R.string.xm_sdk_media_title_all_video);
                        allVideoBucket.mediaUri = firstVideo.uri;
                        allVideoBucket.mediaType = 1;
                        // The all-video bucket is built in every mode but added only outside
                        // image-only mode.
                        if (!MediaCursorLoader.getOptions(this.loader).isImageOnly()) {
                            MediaCursorLoader.getSpecialBuckets(this.loader).add(allVideoBucket);
                        }
                    }
                    ((MediaPickActivity) MediaCursorLoader.getContext(this.loader)).getVideoGridItems();
                    // Special buckets come first, followed by the provider buckets in cursor
                    // order.
                    MediaCursorLoader.getAllBuckets(this.loader).addAll(MediaCursorLoader.getSpecialBuckets(this.loader));
                    MediaCursorLoader.getAllBuckets(this.loader).addAll(MediaCursorLoader.getBuckets(this.loader));
                    // allBuckets is posted by reference, so the listener receives this list
                    // object.
                    MediaCursorLoader.dispatchBuckets(this.loader, MediaCursorLoader.getAllBuckets(this.loader));
                    // Reset once the media merge is done so that later image or video completions
                    // do not rebuild and redispatch the buckets.
                    if (MediaCursorLoader.isImagesLoaded(this.loader) && MediaCursorLoader.isVideosLoaded(this.loader)) {
                        MediaCursorLoader.setBucketsLoaded(this.loader, false);
                    }
                }
                // The bucket view gets the full list once at the end, in addition to the copies
                // sent every 100 rows.
                if (this.loaderId == -2 && MediaCursorLoader.getBucketItems(this.loader).size() > 0) {
                    MediaCursorLoader.dispatchItemsUpdated(this.loader, MediaCursorLoader.getBucketItems(this.loader));
                }
            }
        } catch (Exception e) {
            // Any exception, including a ClassCastException when the context is not a
            // MediaPickActivity, is only logged; lists may be left partly filled and the flag for
            // this id unset.
            LogFacade.logException("MediaCursorLoader", e, "MediaCursorLoader::onLoadFinished");
        }
    }
}
