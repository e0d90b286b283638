/*
 * Shows one zoomable PhotoView page per file path in a ViewPager, sizing each load so the image
 * fits inside the pager's measured bounds. Pages are created in instantiateItem and removed in
 * destroyItem. The view itself serves as the page key that isViewFromObject compares. A tap on a
 * page reports its position to the OnPageClickListener if one has been set.
 */
package com.meituan.android.paybase.idcard.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.xdphotoview.PhotoView;
import com.meituan.android.paybase.config.AppConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PhotoPreviewAdapter extends PagerAdapter {
    /**
     * Static patch hook checked at the top of each method: when PatchProxy.isSupport passes for
     * it, accessDispatch handles the call and its result is returned instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    /**
     * One page per entry; the list is stored by reference and position indexes straight into it.
     */
    private List<String> paths;
    public OnPageClickListener pageClickListener;

    /**
     * Receives the position of the page that was tapped.
     */
    public interface OnPageClickListener {
        void onPageClicked(int i);
    }

    public PhotoPreviewAdapter(Context context, List<String> paths) {
        Object[] objArr = {context, paths};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f17fe33bee9456cf358b5957c0c4479b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f17fe33bee9456cf358b5957c0c4479b");
            return;
        }
        this.context = context;
        this.paths = paths;
    }

    public void setPageClickListener(OnPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    @Override
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e72c7a531fa2a1c081249efffd82d86a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e72c7a531fa2a1c081249efffd82d86a")).intValue();
        }
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view2, Object o) {
        // An identity check is enough because instantiateItem returns as its key the same
        // PhotoView it added.
        return view2 == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Object[] objArr = {container, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "17b4554c72aca4463f760465f4982a7d", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "17b4554c72aca4463f760465f4982a7d");
        }
        String path = paths.get(position);
        PhotoView photoView = new PhotoView(this.context);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are read, so outWidth and outHeight are filled in without decoding
        // pixels into memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        // The pager's measured size is the box the image must fit inside.
        int maxWidth = container.getMeasuredWidth();
        int maxHeight = container.getMeasuredHeight();
        // Scales down only and keeps the aspect ratio by dividing both sides by the larger ratio.
        // A 4000x3000 image in a 1000x1500 container gives ratios 4 and 2, so fitScale is 4 and
        // the load is 1000x750. An image that already fits keeps its own size.
        if (imageWidth > maxWidth || imageHeight > maxHeight) {
            float fitScale = Math.max(((float) imageWidth) / ((float) maxWidth), ((float) imageHeight) / ((float) maxHeight));
            imageWidth = (int) (((float) imageWidth) / fitScale);
            imageHeight = (int) (((float) imageHeight) / fitScale);
        }

        // The image loader decodes at the computed size rather than at full resolution.
        AppConfig.getInstance()
                .getImageLoader()
                .load(path)
                .resize(imageWidth, imageHeight)
                .build()
                .into(photoView);
        // The page must be added to the container here; destroyItem later removes this same view.
        container.addView(photoView);

        // position is final, so each page reports the index it was created for.
        photoView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "493163631d3848f66c71a1f88515d581", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "493163631d3848f66c71a1f88515d581");
                    return;
                }
                if (pageClickListener != null) {
                    pageClickListener.onPageClicked(position);
                }
            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Object[] objArr = {container, Integer.valueOf(position), object};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4eb25cd971c669491345aa82cad16207", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4eb25cd971c669491345aa82cad16207");
        } else {
            // Removes the view that instantiateItem added and returned as this page's key.
            container.removeView((View) object);
        }

    }
}
