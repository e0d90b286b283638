/*
 * Shows a picture already taken, read from a path passed in the fragment arguments, and passes the
 * user's choice to retake or keep it to the hosting context. newInstance stores the path under
 * KEY_PICTURE_PATH. onCreateView binds the views and clicks, and onViewCreated reads the path
 * back. It then waits for a pre-draw pass so the image view has a measured size before
 * showPreviewImage decodes into cachedBitmap. Clicks route through onClick to retryTakePicture or
 * usePicture, which call the PictureCallback captured in onAttach, and onDestroyView recycles the
 * bitmap so a recreated view decodes afresh.
 */
package com.meituan.banma.bioassay.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.banma.bioassay.R;
import com.meituan.banma.bioassay.camera.util.ImageUtil;
import com.meituan.banma.bioassay.ui.BaseFragment;
import com.meituan.banma.bioassay.utils.LogUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CameraPreviewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Every method first asks PatchProxy.isSupport whether this field routes the call elsewhere;
     * when it does, accessDispatch runs instead, its result is returned where the method has one,
     * and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    public static final String LOG_TAG = "CameraPreviewFragment";
    /**
     * Argument key written by newInstance and read in onViewCreated; the path only arrives if both
     * use it.
     */
    public static final String KEY_PICTURE_PATH = "picturePath";

    /**
     * Stays null when the attached context does not implement PictureCallback; then retry and use
     * clicks do nothing.
     */
    protected PictureCallback callback;
    protected String picturePath;
    protected TextView retryButton;
    protected ImageView previewImage;

    /**
     * Held per instance, so each fragment decodes its own picture; once set, its view reuses it
     * without reading picturePath again until onDestroyView clears it.
     */
    private Bitmap cachedBitmap;

    /**
     * Names the same layout that onCreateView inflates.
     */
    public final int getLayoutId() {
        return R.layout.bio_fragment_camera_preview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "f74097da2bade69867e34a5cc0659e74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "f74097da2bade69867e34a5cc0659e74");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, picturePath stays unset and no listener is added, so the image view
        // stays empty.
        if (getArguments() != null) {
            picturePath = getArguments().getString(KEY_PICTURE_PATH);
            // Measured sizes are zero until layout runs, so decoding waits for the first pre-draw
            // pass, after the view has been measured.
            previewImage.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final boolean onPreDraw() {
                            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b8e3e99af1179632ca0ad87cf298f354", 4611686018427387904L)) {
                                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b8e3e99af1179632ca0ad87cf298f354")).booleanValue();
                            }
                            showPreviewImage(CameraPreviewFragment.this);
                            // Removing the listener stops later redraws from decoding or setting
                            // the image again; returning true lets this frame draw.
                            previewImage.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                    }
            );
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f755d521b55288b469f348905ff74734", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f755d521b55288b469f348905ff74734");
            return;
        }
        super.onDestroyView();
        // The fragment is retained across activity recreation but its views are not. The bitmap
        // shown by the old view is freed here and the field nulled, so the next showPreviewImage
        // decodes from picturePath instead of giving a recycled bitmap to the new view.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            try {
                cachedBitmap.recycle();
                cachedBitmap = null;
            } catch (Throwable e) {
                LogUtil2.logInfo(LOG_TAG, "onDestroyView error, msg:" + e.getMessage());
            }
        }
    }

    /**
     * Static and given the fragment explicitly; it is called from the pre-draw listener once
     * previewImage has a measured size.
     */
    public static void showPreviewImage(CameraPreviewFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, patchRedirect, false, "14a4a17df3861a58bfc3833b4df06704", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, patchRedirect, false, "14a4a17df3861a58bfc3833b4df06704");
            return;
        }
        int targetWidth = fragment.previewImage.getMeasuredWidth();
        int targetHeight = fragment.previewImage.getMeasuredHeight();
        if (fragment.cachedBitmap == null) {
            String path = Uri.parse(fragment.picturePath).getPath();
            // The measured view size is passed as the decode target; when the cache is already
            // set, no decode happens and the size goes unused.
            fragment.cachedBitmap = ImageUtil.loadSampledBitmap(path, targetWidth, targetHeight);
        }
        fragment.previewImage.setImageBitmap(fragment.cachedBitmap);
    }

    /**
     * 获取Fragment实例
     */
    public static CameraPreviewFragment newInstance(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, patchRedirect, true, "90d669a79a3be8d345328d38ab6630f4", 4611686018427387904L)) {
            return ((CameraPreviewFragment) (PatchProxy.accessDispatch(new Object[]{path}, null, patchRedirect, true, "90d669a79a3be8d345328d38ab6630f4")));
        }
        CameraPreviewFragment fragment = new CameraPreviewFragment();
        // Retaining the instance keeps fields such as picturePath and cachedBitmap when the
        // activity is recreated, while onCreateView and onViewCreated run again for the new view.
        fragment.setRetainInstance(true);
        Bundle args = new Bundle();
        args.putString(KEY_PICTURE_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "a4bdbb5ce2a09e339303df1c13b24e14", 4611686018427387904L)) {
            return ((View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "a4bdbb5ce2a09e339303df1c13b24e14"));
        }
        View root = inflater.inflate(R.layout.bio_fragment_camera_preview, container, false);
        previewImage = (ImageView) root.findViewById(R.id.iv_preview);
        retryButton = (TextView) root.findViewById(R.id.btn_retry);
        previewImage.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        root.findViewById(R.id.btn_use_picture).setOnClickListener(this);
        return root;
    }

    /**
     * Runs the same decode-or-reuse steps as showPreviewImage on this instance, and likewise needs
     * previewImage already measured, since an unmeasured view reports zero width and height.
     */
    private void refreshPreview() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "14a4a17df3861a58bfc3833b4df06704", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "14a4a17df3861a58bfc3833b4df06704");
            return;
        }
        int targetWidth = previewImage.getMeasuredWidth();
        int targetHeight = previewImage.getMeasuredHeight();
        if (cachedBitmap == null) {
            String path = Uri.parse(picturePath).getPath();
            cachedBitmap = ImageUtil.loadSampledBitmap(path, targetWidth, targetHeight);
        }
        previewImage.setImageBitmap(cachedBitmap);
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "15e4c808871ffb5e66ca85c4ea8dbf55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "15e4c808871ffb5e66ca85c4ea8dbf55");
            return;
        }
        super.onAttach(context);
        // Assigned only when the host context implements PictureCallback, so the fragment talks to
        // its host without a direct reference to a concrete activity type.
        if (context instanceof PictureCallback) {
            callback = (PictureCallback) context;
        }
    }

    public final void retryTakePicture() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "84ff6cc4ba4f93a00458e7e2bab251ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "84ff6cc4ba4f93a00458e7e2bab251ad");
            return;
        }
        // With no callback, a retry request is dropped silently.
        if (callback != null) {
            callback.onRetryTakePicture();
        }
    }

    public final void usePicture() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "512fcb19c2a7df25231ac13f7f43e24b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "512fcb19c2a7df25231ac13f7f43e24b");
        } else if (callback != null) {
            // Passes the stored URI string unchanged, not the filesystem path derived from it in
            // showPreviewImage.
            callback.onUsePicture(picturePath);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "69ca776def3246ae10142138e06ae415", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "69ca776def3246ae10142138e06ae415");
            return;
        }
        // A tap on the preview image counts the same as the use-picture button; clicks from any
        // other view fall through both checks and are ignored.
        if (view.getId() == R.id.btn_retry) {
            retryTakePicture();
        } else if (view.getId() == R.id.btn_use_picture || view.getId() == R.id.iv_preview) {
            usePicture();
        }
    }
}
