/*
 * Shows a loading dialog that the user cannot cancel. Its layout is inflated once in the
 * constructor, and the container's own width, height and padding are recorded at that point. Each
 * later show then switches between a text layout and a fixed compact size. show() hands off to
 * showMessage with an empty message, so every display goes through showMessage. An inflated flag
 * set by initView guards showMessage and dismiss, and both do nothing if inflation threw. Every
 * method first offers its arguments to PatchProxy; when PatchProxy reports support, the call is
 * dispatched through it and the local body is skipped.
 */
package com.meituan.qcs.uicomponents.widgets.progressbar;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.uicomponents.R;
import com.meituan.qcs.uicomponents.manager.DialogEventManager;
import com.meituan.qcs.uicomponents.util.DisplayUtils;
import com.meituan.qcs.uicomponents.widgets.toast.ToastDimens;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcsProgressBar extends AppCompatDialog {

    /**
     * Shared by all instances; each method passes it to PatchProxy.isSupport to decide whether to
     * divert the call.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String logTag = "QcsLoadingProgressBar";
    private LinearLayout loadingContainer;
    private TextView messageView;
    private ProgressListener listener;
    /**
     * Stays false unless initView got through inflation and view lookup, which keeps later calls
     * away from null view fields.
     */
    private boolean inflated = false;
    private int containerWidth;
    private int containerHeight;
    /**
     * Stored in left, top, right, bottom order, the same order setPadding takes in showMessage.
     */
    private int[] containerPadding;

    public final void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public QcsProgressBar(Context context) {
        // Calling the themed constructor runs initView before the redirect check below, so the
        // views are already set up if this constructor diverts.
        this(context, R.style.QcsProgressbarTheme);
        Object[] args = {context};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "371af02f2a59506deb7fd65a2c0c760a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "371af02f2a59506deb7fd65a2c0c760a");
            return;
        }
    }

    public QcsProgressBar(Context context, int theme) {
        super(context, theme);
        Object[] args = {context, theme};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ffaa6e41ceca47f055b01686277b308f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ffaa6e41ceca47f055b01686277b308f");
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7de18142f6b9fe9bd520c3d311affbcc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7de18142f6b9fe9bd520c3d311affbcc");
            return;
        }
        try {
            setContentView(R.layout.qcs_progress_layout);
            loadingContainer = (LinearLayout) findViewById(R.id.loading_container);
            messageView = (TextView) findViewById(R.id.tv_message);
            // These values are read before any show call changes the shared LayoutParams object.
            // Without this snapshot, a message-less show would shrink the container and the text
            // layout could not be restored.
            ViewGroup.LayoutParams containerParams = loadingContainer.getLayoutParams();
            containerWidth = containerParams.width;
            containerHeight = containerParams.height;
            containerPadding = new int[]{loadingContainer.getPaddingLeft(), loadingContainer.getPaddingTop(),
                    loadingContainer.getPaddingRight(), loadingContainer.getPaddingBottom()};
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            // Caps the message width at ToastDimens.MAX_WIDTH, converted from dp to pixels.
            messageView.setMaxWidth(DisplayUtils.dp2px(context, ToastDimens.MAX_WIDTH));
            inflated = true;
            // The global dialog listener hears about this dialog only when setup succeeded.
            if (DialogEventManager.getInstance().listener != null) {
                DialogEventManager.getInstance().listener.onDialog(this);
            }
        }catch (InflateException e){
            inflated = false;
        }
    }

    @Override
    public void show() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ee79e7b04df03a66f3a748bc6c8c09e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ee79e7b04df03a66f3a748bc6c8c09e3");
            return;
        }
        // An empty string sends showMessage into its compact, message-less branch.
        showMessage("");
    }

    public final void showMessage(String message) {
        Object[] args = {message};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "97601105feb855a9de7eedebe38e9219", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "97601105feb855a9de7eedebe38e9219");
            return;
        }
        if (!inflated) {
            return;
        }
        // TextUtils.isEmpty treats null and "" the same, so both hide the text view.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = loadingContainer.getLayoutParams();
            layoutParams.width = containerWidth;
            layoutParams.height = containerHeight;
            loadingContainer.setPadding(containerPadding[0], containerPadding[1], containerPadding[2], containerPadding[3]);
            loadingContainer.setLayoutParams(layoutParams);
        } else {
            messageView.setVisibility(View.GONE);
            //使用默认的宽度、高度、和padding值
            ViewGroup.LayoutParams layoutParams = loadingContainer.getLayoutParams();
            // Sets a fixed 48dp square with 9dp side padding and no vertical padding. This
            // overrides the layout's values until a non-empty message brings back the recorded
            // ones.
            layoutParams.width = DisplayUtils.dp2px(getContext(), 48.0F);
            layoutParams.height = DisplayUtils.dp2px(getContext(), 48.0F);
            int padding = DisplayUtils.dp2px(getContext(), 9.0F);
            loadingContainer.setPadding(padding,0,padding,0);
            loadingContainer.setLayoutParams(layoutParams);
        }
        // Size and padding are applied before the dialog appears, so it opens already at the
        // chosen size.
        super.show();
    }

    @Override
    public void dismiss() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a20d4359512b161ea73965632d1d9144", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a20d4359512b161ea73965632d1d9144");
            return;
        }
        // If inflation failed, super.dismiss is skipped, mirroring the guard in showMessage.
        if (!inflated) {
            return;
        }
        super.dismiss();
    }

    @Override
    public boolean isShowing() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5b74ca4a0d6c20f6bdb281bb3b79f1ca", 4611686018427387904L)) {
            // The dispatched result comes back as an Object and is unboxed to the boolean return
            // type.
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "5b74ca4a0d6c20f6bdb281bb3b79f1ca");
        }
        return super.isShowing();
    }

    interface ProgressListener {
        void onShow();

        void onDismiss();
    }
}
