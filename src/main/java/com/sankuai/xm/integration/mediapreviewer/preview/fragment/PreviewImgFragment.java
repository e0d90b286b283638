/*
 * Shows a still image in a zoomable view, plus a separate placeholder view for a preview image.
 * onCreateView routes the view's long press and single tap to the base class's menu and close
 * listeners. updateIndicator loads a URL into the placeholder. showToast sets the full image from
 * a local file path and registers two callbacks: one ends loading, clears the placeholder and fits
 * the image to the screen width; the other ends loading and shows the missing-image drawable
 * through refresh.
 */
package com.sankuai.xm.integration.mediapreviewer.preview.fragment;

import android.content.res.Resources;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.integration.imageloader.ImageLoader;
import com.sankuai.xm.integration.mediapreviewer.R;
import com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract;
import com.sankuai.xm.integration.mediapreviewer.preview.base.ImagePreviewContract;
import com.sankuai.xm.integration.mediapreviewer.preview.view.ImagePreView;
import com.sankuai.xm.integration.mediapreviewer.preview.view.PreviewTouchListener;
import com.sankuai.xm.integration.mediapreviewer.subsampling.SubsamplingScaleImageView;
import com.sankuai.xm.integration.mediapreviewer.subsampling.a_2;

import java.io.File;

public class PreviewImgFragment extends BasePreviewFragment<PreviewContract.PreviewPresenter> implements ImagePreviewContract.ImagePreviewView {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Zoomable view for the full image; it also reports the source size used for the fit
     * calculation.
     */
    private ImagePreView imageView;
    /**
     * Receives the preview image, the missing-image drawable on refresh, and is cleared once the
     * full image callback runs.
     */
    private View placeHolderView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, "7fe8b814357c9b94cee7657aea2a50ab", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, "7fe8b814357c9b94cee7657aea2a50ab");
        }
        View previewRoot = inflater.inflate(R.layout.xm_sdk_fragment_preview_img, container, false);
        imageView = previewRoot.findViewById(R.id.preview_img);
        placeHolderView = previewRoot.findViewById(R.id.place_holder);
        progressBar = previewRoot.findViewById(R.id.progress_bar);

        // The base listeners exist here because onCreate runs before onCreateView; a single tap
        // passes imageView itself as the clicked view.
        imageView.setMultiTouchListener(new PreviewTouchListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final boolean onLongClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "a43f928d1c5ab1b9cd092915c20e4321", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "a43f928d1c5ab1b9cd092915c20e4321");
                }
                return menuLongClickListener.onLongClick(v);
            }

            @Override
            public final void onSingleTap() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3e13e8305be62ec8f5a77eaae0d19b06", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3e13e8305be62ec8f5a77eaae0d19b06");
                } else {
                    backClickListener.onClick(imageView);
                }
            }
        });
        return previewRoot;
    }

    @Override
    public final void updateIndicator(final String url, final boolean slideRetry) {
        if (PatchProxy.isSupport(new Object[]{url, slideRetry ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "b2bdf1e799930eef8bb6df66ee31a89b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, slideRetry ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "b2bdf1e799930eef8bb6df66ee31a89b");
            return;
        }
        // slideRetry maps to priority 1 and otherwise -1; the default drawable shows while loading
        // and the missing-image drawable on failure.
        final int highOrLow = slideRetry ? 1 : -1;
        ImageLoader.load(url).setPriority(highOrLow).setPlaceholder(R.drawable.xm_sdk_img_default).setErrorImage(R.drawable.xm_sdk_img_no_exist).into(placeHolderView);
    }

    @Override
    public final void showToast(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, quickRedirect, false, "aca07eca059291d360cd8ba0f10f8f55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, quickRedirect, false, "aca07eca059291d360cd8ba0f10f8f55");
            return;
        }
        // path is treated as a local file and wrapped in a file Uri.
        Uri uri = Uri.fromFile(new File(path));
        a_2 imageSource;
        // When this redirect check passes, imageSource comes from the dispatch; otherwise it is
        // built from uri, and a null uri throws NullPointerException.
        if (PatchProxy.isSupport(new Object[]{uri}, null, a_2.a, true, "fe82756a9c45f27ccdd50320ef22e5d5", 4611686018427387904L)) {
            imageSource = (a_2) PatchProxy.accessDispatch(new Object[]{uri}, null, a_2.a, true, "fe82756a9c45f27ccdd50320ef22e5d5");
        } else {
            if (uri == null) {
                throw new NullPointerException("Uri must not be null");
            }
            imageSource = new a_2(uri);
        }
        imageView.setImage(imageSource);
        imageView.setOnImageEventListener(new SubsamplingScaleImageView.e() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void a() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0191ef700a4e5a864c99baba084a0d31", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0191ef700a4e5a864c99baba084a0d31");
                    return;
                }
                // Loading is turned off and the placeholder gets an empty load request before any
                // scaling is set.
                setLoading(false);
                ImageLoader.load("").into(placeHolderView);
                ImagePreView view = imageView;
                // If this check passes, the callback returns here after the dispatch, so loading
                // is already off and the placeholder cleared but the scale setup below is skipped.
                if (PatchProxy.isSupport(new Object[0], view, ImagePreView.quickRedirect, false, "c50b5b0cf17968fd030a5cf9d25c5db6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], view, ImagePreView.quickRedirect, false, "c50b5b0cf17968fd030a5cf9d25c5db6");
                    return;
                }
                // 按屏幕宽度缩放，长图从顶部开始显示，其余居中显示
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                int sWidth = view.getSWidth();
                int sHeight = view.getSHeight();
                float screenHeight = heightPixels;
                float screenWidth = widthPixels;
                float imageHeight = sHeight;
                float imageWidth = sWidth;
                // The minimum scale always fits the image width to the screen width: a 1080-wide
                // screen and a 2160-wide image give 0.5.
                float minScale = screenWidth / imageWidth;
                float maxScale;
                PointF center;
                // An image counts as long when its height-to-width ratio exceeds the screen's:
                // 1080x4000 (about 3.7) against a 1080x1920 screen (about 1.78).
                if (imageHeight / imageWidth > screenHeight / screenWidth) {
                    maxScale = 1.0F;
                    // The zoom range is kept at least 0.4 wide: in the 1080x4000 case minScale is
                    // 1.0, 1.4 is not at most 1.0, so maxScale becomes 1.6.
                    if (!(0.4F + minScale <= 1.0F)) {
                        maxScale = minScale + 0.6F;
                    }
                    // Long images are anchored at the top edge horizontally centred; sWidth / 2 is
                    // integer division, so an odd width drops the half pixel.
                    center = new PointF(sWidth / 2, 0.0F);
                } else {
                    // Other images may zoom until their height fills the screen: a 2160x1440 image
                    // on 1080x1920 gives minScale 0.5 and maxScale 1920/1440 ≈ 1.33, and since 0.9
                    // ≤ 1.33 it stays.
                    maxScale = screenHeight / imageHeight;
                    if (!(0.4F + minScale <= maxScale)) {
                        maxScale = 0.6F + minScale;
                    }
                    // Non-long images use the source centre, here (1080, 720).
                    center = new PointF(sWidth / 2, sHeight / 2);
                }
                view.setMinimumScaleType(3);
                view.setMinScale(minScale);
                view.setMaxScale(maxScale);
                // Double tap zooms to the same maximum, so it goes straight to the upper bound.
                view.setDoubleTapZoomScale(maxScale);
                // minScale and the chosen centre are passed to view.a last, after all scale bounds
                // are set.
                view.a(minScale, center);
            }

            @Override
            public final void a(Exception e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, quickRedirect, false, "716ae225aee526d5a843cab41f045dd4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, quickRedirect, false, "716ae225aee526d5a843cab41f045dd4");
                    return;
                }
                // On this path loading ends and refresh shows the missing-image drawable in the
                // placeholder view.
                setLoading(false);
                refresh();
            }
        });
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "65e3394bcc7b7db01975202d71debbc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "65e3394bcc7b7db01975202d71debbc4");
            return;
        }
        // Writes the missing-image drawable into the placeholder view, not the zoomable view.
        ImageLoader.loadResource(getContext(), R.drawable.xm_sdk_img_no_exist).into(placeHolderView);
    }
}
