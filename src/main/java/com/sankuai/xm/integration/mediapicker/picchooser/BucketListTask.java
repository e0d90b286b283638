/*
 * Carries one bucket list to the loader's BucketListener on the UI thread: dispatchBuckets and
 * notifyBuckets build it and post it with runOnUiThread, and run hands the list, as given, to
 * onBucketsLoaded.
 */
package com.sankuai.xm.integration.mediapicker.picchooser;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class BucketListTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Held by reference, so the listener sees the list object as it stands when the post runs.
     */
    public final List buckets;
    public final MediaCursorLoader loader;

    public BucketListTask(MediaCursorLoader loader, List list) {
        this.loader = loader;
        this.buckets = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "676271402d17d01497173c78fa71c416", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "676271402d17d01497173c78fa71c416");
        } else {
            this.loader.bucketListener.onBucketsLoaded(this.buckets);
        }
    }
}
