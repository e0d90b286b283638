package com.sankuai.xm.integration.mediapreviewer.preview.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.ActivityUtils;
import com.sankuai.xm.base.util.DialogUtils;
import com.sankuai.xm.base.util.MediaUtils;
import com.sankuai.xm.base.util.PermissionUtils;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.file.util.FileUtils;
import com.sankuai.xm.imui.IMManager;
import com.sankuai.xm.imui.common.util.ImuiLogger;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.integration.mediapreviewer.R;
import com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract;
import com.sankuai.xm.video.MenuDialog;

import java.io.File;

/**
 * Base for the preview pages. Subclasses must assign progressBar in onCreateView before setLoading
 * is used, and may attach backClickListener and menuLongClickListener to their views.
 */
public abstract class BasePreviewFragment<T extends PreviewContract.PreviewPresenter> extends Fragment implements PreviewContract.PreviewView<T> {
    public static ChangeQuickRedirect quickRedirect;
    @SuppressWarnings("WeakerAccess")
    protected T presenter;
    protected ContentLoadingProgressBar progressBar;
    private boolean loading;
    protected View.OnClickListener backClickListener;
    protected View.OnLongClickListener menuLongClickListener;

    @Override
    public final void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean isActive() {
        // When a patch is installed for this method, PatchProxy runs it and the body below is
        // skipped. The same guard heads every method in these files.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9897afa9604200a7b3d3fb9ab2f2d3bd", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9897afa9604200a7b3d3fb9ab2f2d3bd");
        }
        Activity activity = getActivity();
        // Returns true when there is no host activity or the host is already finishing.
        return activity == null || activity.isFinishing();
    }

    @Override
    public final boolean isLoading() {
        return loading;
    }

    @Override
    public final void setLoading(boolean loading) {
        if (PatchProxy.isSupport(new Object[]{loading ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "da45ee728f058277bd54d14367033bd6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loading ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "da45ee728f058277bd54d14367033bd6");
            return;
        }
        // ContentLoadingProgressBar may delay show and hide, so a very short load may never show
        // the bar.
        this.loading = loading;
        if (loading) {
            progressBar.show();
        } else {
            progressBar.hide();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "5109d8e95deecd0b5297f05fb2a347cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "5109d8e95deecd0b5297f05fb2a347cf");
            return;
        }
        // The listeners are built here, before the view is created, so subclasses can attach them
        // in onCreateView.
        super.onCreate(savedInstanceState);
        backClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "cf5e5c719f28ec6404bfcbf7df691703", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "cf5e5c719f28ec6404bfcbf7df691703");
                    return;
                }
                // Reads the host activity when tapped, not when built, so a detached fragment does
                // nothing instead of failing.
                final Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        };
        menuLongClickListener = new View.OnLongClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final boolean onLongClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "0690734de0aac0f49899a1e53051538f", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "0690734de0aac0f49899a1e53051538f");
                }
                // The result of showSubPageMenu becomes the long-click result, so the click is
                // consumed only when the menu actually opened.
                return showSubPageMenu();
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "276d06b499b70e39c6e0d8d290508bfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "276d06b499b70e39c6e0d8d290508bfd");
            return;
        }
        // Without a presenter the page cannot work, so it closes its host activity, if still
        // alive, and skips the rest of setup.
        if (presenter == null) {
            final Activity activity = getActivity();
            if (ActivityUtils.isValid(activity)) {
                activity.finish();
            }
            return;
        }
        // Tapping the root view closes the page, the same as tapping the content.
        view.setOnClickListener(backClickListener);
        presenter.release();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "82a43a8b38ea2126d2a4c483b260bd23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "82a43a8b38ea2126d2a4c483b260bd23");
            return;
        }
        super.onDestroy();
        // The presenter may never have been set, so destroy is only called when it exists.
        if (presenter != null) {
            presenter.release2();
        }
    }

    /**
     * 显示子页面菜单
     *
     * @return 是否显示了菜单
     */
    public final boolean showSubPageMenu() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "032c8a1b167ca83f1bd35b48de2da1d7", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "032c8a1b167ca83f1bd35b48de2da1d7");
        }
        final SessionParams p = IMManager.getInstance().getSessionParams();
        // The menu is offered only when session parameters exist, saving is enabled for type 4,
        // and the activity is alive. Otherwise false is returned and the long press is not
        // consumed.
        if (p != null && p.isSaveEnabled(4) && ActivityUtils.isValid(getActivity())) {
            MenuDialog.show(R.array.xm_sdk_img_preview_sub_page_menu, new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, which}, this, quickRedirect, false, "3c025a282fd4cfb9140c99900e789d46", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, which}, this, quickRedirect, false, "3c025a282fd4cfb9140c99900e789d46");
                        return;
                    }
                    // Only the first menu entry saves. Any choice still dismisses the dialog.
                    if (which == 0) {
                        saveImage(p.getSaveDir(4));
                    }
                    DialogUtils.dismissDialog((Dialog) dialog);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Copies the file whose path the presenter returns from getUuid into dir, using a name built
     * from the current time.
     */
    private void saveImage(String dir) {
        if (PatchProxy.isSupport(new Object[]{dir}, this, quickRedirect, false, "59a874dad2e1274bd80480dbdd3aefcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dir}, this, quickRedirect, false, "59a874dad2e1274bd80480dbdd3aefcf");
            return;
        }
        // Without storage permission it asks for it and stops. The user has to pick save again
        // after granting it.
        if (!PermissionUtils.hasPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionUtils.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, null);
            ImuiLogger.info("BasePreviewFragment::saveImage:: no permission.");
            return;
        }
        // An empty or null save directory fails at once with the failure toast.
        if (TextUtils.isEmpty(dir)) {
            ImuiLogger.info("BasePreviewFragment::saveImage:: dir is null.");
            ToastUtils.show(getActivity(), getString(R.string.xm_sdk_message_save_image_failed), -1, 81);
            return;
        }
        final String path = presenter.getUuid();
        String ext = FileUtils.getExtension(path);
        // Keeps the source extension, if any. For example, "a/b.jpg" with time 1700 gives
        // "XM1700.jpg", and a file with no extension gives "XM1700".
        ext = TextUtils.isEmpty(ext) ? "" : "." + ext;
        final String savePath = new File(dir, "XM" + System.currentTimeMillis() + ext).getAbsolutePath();
        ImuiLogger.info("BasePreviewFragment::saveImage:: path = %s, savePath = %s", path, savePath);
        // The final true is passed through to FileUtils.copy as given.
        if (!FileUtils.copy(path, savePath, true)) {
            ToastUtils.show(getActivity(), getString(R.string.xm_sdk_message_save_image_failed), -1, 81);
        } else {
            // Scanning makes the saved file visible to media apps. The success toast shows the
            // full saved path.
            MediaUtils.scanFile(getContext(), new File(savePath));
            ToastUtils.show(getActivity(), getString(R.string.xm_sdk_message_save_image_success, savePath), 0, 81);
        }
    }
}
