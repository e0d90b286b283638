/*
 * Shows the picker's list of media buckets and opens the one the user taps. In onActivityCreated
 * the fragment takes the host MediaPickActivity and its MediaFilter, sets the title, and builds a
 * MediaCursorLoader with itself as the bucket listener before starting loadBuckets. The loader's
 * onBucketsLoaded callback replaces the rows of BucketAdapter. Each row's ViewHolder keeps the
 * bucket's id and media type, so onListItemClick can pick openVideoBucket, openImageBucket or
 * openFirstBucket from the tapped view alone. Each method except getItemId first asks Robust's
 * PatchProxy whether a patch applies; if one does, the patch runs instead and its result is
 * returned.
 */
package com.sankuai.xm.integration.mediapicker.picchooser;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.integration.imageloader.ImageLoader;
import com.sankuai.xm.integration.mediapicker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * MediaPicker图片视频类别选项Fragment
 *
 * @see android.support.v4.app.Fragment
 */
public class MediaBucketFragment extends ListFragment implements MediaCursorLoader.BucketListener {
    /**
     * Robust patch slot checked at the top of the fragment's own methods; ViewHolder and
     * BucketAdapter each have their own slot.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The host activity, the loader and the filter are all assigned in onActivityCreated and stay
     * null until then.
     */
    private MediaPickActivity activity;
    private MediaCursorLoader loader;
    private BucketAdapter adapter;
    private MediaFilter mediaFilter;

    /**
     * 相册类别视图缓存
     *
     * @see android.view.View
     */
    public static final class ViewHolder {
        public static ChangeQuickRedirect quickRedirect;
        public TextView name; //相册类别名
        public TextView count; //相册类别下照片数
        public View cover; //相册类别封面
        /**
         * getView copies bucketId and mediaType in here so that onListItemClick can route a tap
         * from the row's tag without going back to the adapter's items.
         */
        public String bucketId; //相册类别ID
        public int mediaType; //媒体类型
    }

    /**
     * 相册类别Adapter
     *
     * @see android.widget.BaseAdapter
     */
    final class BucketAdapter extends BaseAdapter {
        public static ChangeQuickRedirect quickRedirect;

        /**
         * Owned by the adapter; setItems replaces its contents rather than the reference, so
         * getCount, getItem and getView all read this same list object.
         */
        List<BucketMediaItem> items;

        private Context context;

        /**
         * Private, so only the fragment creates it; the list starts empty and shows no rows until
         * buckets are delivered.
         */
        private BucketAdapter(Context context) {
            Object[] objArr = {MediaBucketFragment.this, context};
            ChangeQuickRedirect chageQuickRedirect = quickRedirect;
            // When Robust reports a patch for this method, the patched body runs and the original
            // is skipped; the same guard opens the other patched methods here.
            if (PatchProxy.isSupport(objArr, this, chageQuickRedirect, false, "77f01f604cc5e7143164d155cf1c25f8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, chageQuickRedirect, false, "77f01f604cc5e7143164d155cf1c25f8");
                return;
            }
            this.items = new ArrayList<>();
            this.context = context;
        }

        public final void setItems(List<BucketMediaItem> itemss) {
            Object[] objArr = {itemss};
            ChangeQuickRedirect chageQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, chageQuickRedirect, false, "6a2b7509dc445c1a90a18feb2ec86468", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, chageQuickRedirect, false, "6a2b7509dc445c1a90a18feb2ec86468");
                return;
            }
            // Clearing first means a null argument leaves zero rows instead of keeping the old
            // buckets; addAll copies the element references, so later changes to the caller's list
            // don't change the adapter's list.
            items.clear();
            if (itemss != null) {
                items.addAll(itemss);
            }
            // Makes the ListView query getCount and getView again so the new buckets appear.
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect chageQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, chageQuickRedirect, false, "fc0c14baf6dcd0eca87deba817d56cfe", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(objArr, this, chageQuickRedirect, false, "fc0c14baf6dcd0eca87deba817d56cfe");
            }
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            Object[] objArr = {Integer.valueOf(position)};
            ChangeQuickRedirect chageQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, chageQuickRedirect, false, "ae7ac6b4d4f415e6ab52ad82029e64ab", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(objArr, this, chageQuickRedirect, false, "ae7ac6b4d4f415e6ab52ad82029e64ab");
            }
            // Throws IndexOutOfBoundsException for a position outside 0 to getCount() minus 1.
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // Ids are just positions, so they shift whenever setItems replaces the list.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            Object[] objArr = {Integer.valueOf(position), convertView, parent};
            ChangeQuickRedirect chageQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, chageQuickRedirect, false, "e7637e7c15f15f58976ee59cd69e0cd1", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, chageQuickRedirect, false, "e7637e7c15f15f58976ee59cd69e0cd1");
            }
            // Rows are inflated once and then recycled; the holder kept in the tag caches the
            // child views, so findViewById runs only for new rows.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // With a null root, the layout params on the XML root are not applied and the
                // ListView gives the row default ones.
                convertView = LayoutInflater.from(this.context).inflate(R.layout.xm_sdk_chooser_imagebucket_listitem, null);
                viewHolder.cover = convertView.findViewById(R.id.bucket_cover);
                viewHolder.name = (TextView) convertView.findViewById(R.id.bucket_name);
                viewHolder.count = (TextView) convertView.findViewById(R.id.image_count);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            BucketMediaItem item = items.get(position);
            // Every bound field is rewritten on each call, because a recycled view still holds the
            // previous row's values.
            viewHolder.bucketId = item.bucketId;
            viewHolder.name.setText(item.bucketName);
            // A bucket with count 12 shows as "(12)".
            viewHolder.count.setText("(" + item.count + ")");
            viewHolder.mediaType = item.mediaType;
            // The same default drawable shows while the image loads and stays if loading fails.
            ImageLoader.load(item.mediaUri).setType(1).setPlaceholder(R.drawable.xm_sdk_img_default)
                    .setErrorImage(R.drawable.xm_sdk_img_default).into(viewHolder.cover);
            return convertView;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect chageQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, chageQuickRedirect, false, "d5f8026f68fc59aabf9e160673de3bbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, chageQuickRedirect, false, "d5f8026f68fc59aabf9e160673de3bbd");
            return;
        }
        super.onActivityCreated(savedInstanceState);

        // Throws ClassCastException if the host is not a MediaPickActivity; the filter it returns
        // gives the title and is handed to the loader.
        this.activity = (MediaPickActivity) getActivity();
        this.mediaFilter = activity.getMediaFilter();

        activity.setTitle(mediaFilter.getTitle());

        this.loader = new MediaCursorLoader(getContext(), getLoaderManager(), mediaFilter);
        // The listener is set before loadBuckets so the callback has a target when results arrive;
        // onBucketsLoaded writes into the adapter created just below.
        loader.bucketListener = this;
        loader.loadBuckets();

        // The adapter is kept across repeated onActivityCreated calls on the same instance, so it
        // is built and attached only once, while the loader is created anew each time.
        if (this.adapter == null) {
            this.adapter = new BucketAdapter(getActivity());
            setListAdapter(this.adapter);
        }

        ((MediaPickActivity) getActivity()).showBackButton(false);
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect chageQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, chageQuickRedirect, false, "a3a93c46e828583130af8ac5a0903b03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, chageQuickRedirect, false, "a3a93c46e828583130af8ac5a0903b03");
            return;
        }
        super.onStart();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Object[] objArr = {l, v, Integer.valueOf(position), Long.valueOf(id)};
        ChangeQuickRedirect chageQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, chageQuickRedirect, false, "f52a469414f8bc3829b5326d2eaf691e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, chageQuickRedirect, false, "f52a469414f8bc3829b5326d2eaf691e");
            return;
        }
        // The tag is the ViewHolder set in getView, and it holds this row's bucket data from its
        // last bind.
        ViewHolder holder = (ViewHolder) v.getTag();
        // 媒体类型：0图片，1视频，2图片+视频
        if (holder.mediaType == 1) {
            // A video bucket opens with only the fixed all-videos title and no bucketId.
            Bundle args = new Bundle();
            args.putString("bucketName", getResources().getString(R.string.xm_sdk_media_title_all_video));
            ((MediaPickActivity) getActivity()).openVideoBucket(args);
        } else if (holder.mediaType == 0) {
            // An image bucket passes its id plus the name read back from the row, which getView
            // set to bucketName.
            Bundle args = new Bundle();
            args.putString("bucketId", holder.bucketId);
            args.putString("bucketName", holder.name.getText().toString());
            ((MediaPickActivity) getActivity()).openImageBucket(args);
        } else if (holder.mediaType == 2) {
            // The mixed bucket uses the filter's title and also sends no id; a mediaType other
            // than 0, 1 or 2 makes the tap do nothing.
            Bundle args = new Bundle();
            args.putString("bucketName", mediaFilter.getTitle());
            ((MediaPickActivity) getActivity()).openFirstBucket(args);
        }
    }

    @Override
    public final void onBucketsLoaded(List<BucketMediaItem> buckets) {
        Object[] objArr = {buckets};
        ChangeQuickRedirect chageQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, chageQuickRedirect, false, "65c7f7e0c4dbaa0203ef1b32932abde9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, chageQuickRedirect, false, "65c7f7e0c4dbaa0203ef1b32932abde9");
        } else {
            // Replaces all rows with the delivered buckets; a null list clears them.
            this.adapter.setItems(buckets);
        }
    }
}
