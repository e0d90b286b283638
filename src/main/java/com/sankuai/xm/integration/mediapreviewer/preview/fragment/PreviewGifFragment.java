/*
 * Shows a GIF preview. onCreateView inflates the layout, finds the GIF view and progress bar, and
 * attaches the base class's tap-to-close and long-press menu listeners to the GIF view. showToast
 * sizes that view from the presenter message's file dimensions scaled to the screen width, then
 * loads the given source as an auto-playing GIF with placeholder and error images; refresh
 * replaces it with the missing-image drawable.
 */
package com.sankuai.xm.integration.mediapreviewer.preview.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.MediaUtils;
import com.sankuai.xm.integration.imageloader.ImageLoader;
import com.sankuai.xm.integration.mediapreviewer.R;
import com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract;

public class PreviewGifFragment extends BasePreviewFragment<PreviewContract.PreviewPresenter> implements PreviewContract.PreviewView<PreviewContract.PreviewPresenter> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set in onCreateView; showToast and refresh both write into it, so they need the view to
     * exist first.
     */
    private View gifView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, "58802705688969af81df647cd1d615bd", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, "58802705688969af81df647cd1d615bd");
        }
        View previewRoot = inflater.inflate(R.layout.xm_sdk_fragment_preview_gif, container, false);
        gifView = previewRoot.findViewById(R.id.preview_gif);
        // Assigned here so the base class's setLoading has a bar to show and hide.
        progressBar = previewRoot.findViewById(R.id.progress_bar);
        gifView.setOnClickListener(backClickListener);
        gifView.setOnLongClickListener(menuLongClickListener);
        return previewRoot;
    }

    @Override
    public final void showToast(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, quickRedirect, false, "348aff5a447e005bf6a71b6a7339f964", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, quickRedirect, false, "348aff5a447e005bf6a71b6a7339f964");
            return;
        }
        // The size comes from the presenter message's path while the content comes from the
        // message argument, so the two are read from different sources.
        final String realPath = presenter.getMessage().path;
        int width = MediaUtils.getImageWidth(realPath);
        int height = MediaUtils.getImageHeight(realPath);
        final int maxWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Width and height are scaled against the screen width as the limit; the result is read as
        // size[0] for width and size[1] for height.
        final int[] size = MediaUtils.getScaledSize(width, height, maxWidth, 0);
        ViewGroup.LayoutParams params = gifView.getLayoutParams();
        // The view's existing layout params object is updated in place with the scaled size.
        params.width = size[0];
        params.height = size[1];
        ImageLoader.load(message).setPlaceholder(R.drawable.xm_sdk_img_default).setErrorImage(R.drawable.xm_sdk_img_no_exist).asGif().autoPlay(true).into(gifView);
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "78cc2e6eee9ab8637d63f7a6984844a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "78cc2e6eee9ab8637d63f7a6984844a5");
            return;
        }
        // Shows the missing-image drawable in the GIF view, replacing whatever was loaded.
        ImageLoader.loadResource(getContext(), R.drawable.xm_sdk_img_no_exist).into(gifView);
    }
}
