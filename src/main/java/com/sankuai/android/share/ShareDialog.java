/*
 * Shows a bottom share panel as a DialogFragment: a five-column grid of share targets fed by an
 * adapter, an optional preview bitmap, and a dimmed background behind them. The adapter and bitmap
 * may be handed in before the view exists; they are kept in fields and applied in onViewCreated,
 * or at once if the views already exist. The background tap, the cancel button, dialog cancel
 * (through DismissAwareDialog and ShareDialogCancelListener), dismiss and dismissSilently each set
 * the completed flag and run animateOut, whose slide-out end calls dismissFinal to really remove
 * the fragment. onDismiss then reports completed to the DismissListener. Most methods first ask
 * PatchProxy whether a replacement is registered and, if so, dispatch to it and skip their own
 * body.
 */
package com.sankuai.android.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.android.sdkmanager.SDKInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.util.ActivityUtils2;

import java.lang.ref.WeakReference;

public class ShareDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    private ImageView imageView;
    private View backgroundView;
    /**
     * Optional callback told how the dialog closed; may stay null, which onDismiss checks before
     * calling it.
     */
    DismissListener dismissListener;
    private View rootView;
    /**
     * Kept so setAdapter can run before the view exists; onViewCreated installs it once the
     * RecyclerView is found.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Set to true by dismissAllowingStateLoss and by the cancel listener, and to false by dismiss
     * and dismissSilently; the last value written before the fragment goes is what onDismiss
     * passes on.
     */
    private boolean completed;
    /**
     * Pending preview image and its layout mode, stored by showImage and applied in onViewCreated
     * if the views did not exist yet.
     */
    private Bitmap bitmap;
    private boolean fullWidth;

    /**
     * Stores true in completed and returns true, whatever is passed as the second argument;
     * ShareDialogCancelListener uses it before starting the slide-out.
     */
    public static boolean markCompleted(ShareDialog dialog, boolean completed) {
        return dialog.completed = true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When PatchProxy reports a replacement for this method, its result is returned and the
        // dialog below is not built.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3b15f99eae2ad2a30c83f83a63ac232c", 4611686018427387904L)) {
            return (DismissAwareDialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3b15f99eae2ad2a30c83f83a63ac232c");
        }
        // The listener turns a cancel of the dialog into a completed slide-out instead of an
        // immediate close.
        DialogInterface.OnDismissListener listener = new ShareDialogCancelListener(this);
        return new DismissAwareDialog(this.getContext(), this.getTheme(), listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d2620d21c951cc8424bdb65ed97249eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d2620d21c951cc8424bdb65ed97249eb");
            return;
        }
        super.onCreate(savedInstanceState);
        // Must run here, before onCreateDialog, because the dialog is built with getTheme, which
        // returns the style set by this call.
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.share_ShareDialogTheme);
    }

    @NonNull
    public final DismissAwareDialog createDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3b15f99eae2ad2a30c83f83a63ac232c", 4611686018427387904L)) {
            return (DismissAwareDialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3b15f99eae2ad2a30c83f83a63ac232c");
        }
        DialogInterface.OnDismissListener listener = new ShareDialogCancelListener(this);
        return new DismissAwareDialog(this.getContext(), this.getTheme(), listener);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "e4e3c47d41f9c771329026160030d0bb", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "e4e3c47d41f9c771329026160030d0bb");
        }
        // rootView has to be assigned before animateIn, which finds share_layout and share_bg
        // through it; attachToRoot is false because the fragment attaches the view itself.
        rootView = inflater.inflate(R.layout.share_dialog_fragment, container, false);
        // The entry animations are started on the freshly inflated views and play once they are
        // first drawn.
        animateIn();
        return rootView;
    }

    public final void showImage(Bitmap bitmap, boolean fullWidth) {
        if (PatchProxy.isSupport(new Object[]{bitmap, fullWidth ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "043054e444d356c28f948d72edfc74bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, fullWidth ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "043054e444d356c28f948d72edfc74bd");
            return;
        }
        // Both values are kept even when the views are missing, so onViewCreated can apply them
        // later.
        this.bitmap = bitmap;
        this.fullWidth = fullWidth;
        // Before onViewCreated both views are null and nothing is drawn yet; after it, a null
        // bitmap here hides the image at once.
        if (imageView != null && backgroundView != null) {
            this.applyBitmap(bitmap);
        }
    }

    private void applyBitmap(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "f4a8914e41b74aa08bd11ce2a4067106", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "f4a8914e41b74aa08bd11ce2a4067106");
            return;
        }
        // No image: the image view is removed from layout and the background gets the
        // share_dialog_bg drawable.
        if (bitmap == null) {
            imageView.setVisibility(View.GONE);
            backgroundView.setBackground(getResources().getDrawable(R.drawable.share_dialog_bg));

        } else {
            // The cast only holds while the image view's parent is a LinearLayout; another parent
            // type would throw ClassCastException here.
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

            // Full-width mode: a fixed-height strip across the whole width with no margins and a
            // white background.
            if (fullWidth) {
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                // The 120 dp height goes through dipToPx because layout sizes are in pixels.
                layoutParams.height = ActivityUtils2.dipToPx(this.getContext(), 120.0F);

                // Weight is reset to 0 so the fixed height is kept instead of being replaced by a
                // share of spare space.
                layoutParams.weight = 0;
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;

                imageView.setLayoutParams(layoutParams);
                // FIT_XY stretches the bitmap to fill the strip exactly, so its aspect ratio is
                // not kept.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                backgroundView.setBackground(new ColorDrawable(getResources().getColor(R.color.share_white)));
            } else {
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                // A zero height with weight 1 lets the parent LinearLayout give the image the
                // space left over, when that parent is vertical.
                layoutParams.height = 0;

                layoutParams.weight = 1;
                // Margins of 8 dp on top, left and right and 10 dp at the bottom, each converted
                // to pixels.
                layoutParams.topMargin = ActivityUtils2.dipToPx(this.getContext(), 8.0F);
                layoutParams.bottomMargin = ActivityUtils2.dipToPx(this.getContext(), 10.0F);
                layoutParams.leftMargin = ActivityUtils2.dipToPx(this.getContext(), 8.0F);
                layoutParams.rightMargin = ActivityUtils2.dipToPx(this.getContext(), 8.0F);
                imageView.setLayoutParams(layoutParams);
                // FIT_CENTER scales the bitmap to fit inside its box while keeping its aspect
                // ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                backgroundView.setBackground(getResources().getDrawable(R.drawable.share_dialog_bg));
            }
            // Made visible in both modes, since an earlier null bitmap may have set GONE.
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{v, savedInstanceState}, this, changeQuickRedirect, false, "4ed49ec803edc9e15c229bedc535712a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v, savedInstanceState}, this, changeQuickRedirect, false, "4ed49ec803edc9e15c229bedc535712a");
            return;
        }
        super.onViewCreated(v, savedInstanceState);
        recyclerView = (RecyclerView) v.findViewById(R.id.share_recycle);

        // Five columns: for example 7 share targets lay out as a row of 5 and a row of 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // An adapter passed through setAdapter before this point is installed now; a later call
        // sets it directly.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }

        imageView = (ImageView) v.findViewById(R.id.share_image);
        // Consumes clicks on the image so they do not reach the background
        imageView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "881342f3988e5533d1928170eac909eb", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "881342f3988e5533d1928170eac909eb");
                    return;
                }
            }
        });

        backgroundView = v.findViewById(R.id.share_bg_view);


        // With no pending bitmap nothing is applied, so the layout's own image and background
        // settings stay.
        if (bitmap != null) {
            applyBitmap(bitmap);
        }

        // A tap on the dimmed area goes through dismissAllowingStateLoss, so completed is reported
        // as true.
        v.findViewById(R.id.share_bg).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "aec0975774d5dd6c9c503a0ed303ebb8", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "aec0975774d5dd6c9c503a0ed303ebb8");
                    return;
                }
                dismissAllowingStateLoss();
            }
        });
        // The cancel button takes the same path, also reporting completed as true.
        v.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "a9355fbd6b8fb34d308f6c28c991805b", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "a9355fbd6b8fb34d308f6c28c991805b");
                    return;
                }
                dismissAllowingStateLoss();
            }
        });

        // Runs once the view's message queue reaches it; FragmentDismisser holds the fragment only
        // weakly, so the pending task does not keep it alive.
        v.post(new FragmentDismisser(this));
    }

    public final void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "37aa8615eb4d24030d75df3d98c8c7e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "37aa8615eb4d24030d75df3d98c8c7e7");
            return;
        }
        // completed is read here, after animateOut has run and dismissFinal has removed the
        // fragment.
        if (this.dismissListener != null) {
            dismissListener.onShareDismissed(dialog, this.completed);
        }
        // The listener is called before the base class finishes its own dismiss handling.
        super.onDismiss(dialog);
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f145ecd51d2450fe557e0b8c869873da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f145ecd51d2450fe557e0b8c869873da");
            return;
        }
        // Only flags and animates; the fragment is removed when the slide-out ends and
        // dismissFinal runs.
        this.completed = true;
        animateOut();
    }

    public final void dismissSilently() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d867f2d9db8cf4d3a0bc768bb0f9918", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d867f2d9db8cf4d3a0bc768bb0f9918");
            return;
        }
        // Same exit animation as dismissAllowingStateLoss, but the listener later receives
        // completed as false.
        this.completed = false;
        animateOut();
    }

    public void dismissFinal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1c08dec7819cd6c6e813a98f049e6f1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1c08dec7819cd6c6e813a98f049e6f1d");
            return;
        }
        // Calls the base class method directly, because this class's dismissAllowingStateLoss
        // would start animateOut again and never finish.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "36d50840bcdaa0fdd30858a319e0e78f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "36d50840bcdaa0fdd30858a319e0e78f");
            return;
        }
        // Because dismiss is overridden, any caller of dismiss, including FragmentDismisser, gets
        // the animated exit with completed set to false.
        this.completed = false;
        animateOut();
    }

    public final void setAdapter(RecyclerView.Adapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, "5dbe814f4c67805cbde61421cbd320d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, "5dbe814f4c67805cbde61421cbd320d8");
            return;
        }
        // Stored so onViewCreated can install it if the RecyclerView does not exist yet.
        this.adapter = adapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Needs rootView, so it may only run after onCreateView has inflated it.
     */
    public final void animateIn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "45bb1749056ed6ea26cadef4acec2793", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "45bb1749056ed6ea26cadef4acec2793");
            return;
        }
        // Slides share_layout up from one own height below its place to its place, with no
        // horizontal movement.
        TranslateAnimation transAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        transAnim.setDuration(200);
        // Fill-after keeps the views at the animation's last frame once it ends.
        transAnim.setFillAfter(true);
        transAnim.setFillEnabled(true);
        transAnim.setInterpolator(this.getContext(), android.R.anim.decelerate_interpolator);
        rootView.findViewById(R.id.share_layout).startAnimation(transAnim);

        // The background fades in from clear to fully opaque over the same 200 ms as the slide.
        AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1f);
        alphaAnim.setDuration(200);
        alphaAnim.setFillAfter(true);
        alphaAnim.setFillEnabled(true);
        rootView.findViewById(R.id.share_bg).startAnimation(alphaAnim);
    }

    public final void animateOut() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f419f76df3dfac61d9507dcb0cd5e51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f419f76df3dfac61d9507dcb0cd5e51");
            return;
        }
        // Mirror of animateIn: slides share_layout down by one own height, out of view.
        TranslateAnimation transAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        transAnim.setDuration(200);
        transAnim.setFillAfter(true);
        transAnim.setFillEnabled(true);
        rootView.findViewById(R.id.share_layout).startAnimation(transAnim);
        // The fragment is only really dismissed once the slide-out has finished
        transAnim.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "5164bf4254fac73ee54534e10403ae65", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "5164bf4254fac73ee54534e10403ae65");
                    return;
                }
                // Ends the close sequence; all animated exits reach the real removal only through
                // this call.
                dismissFinal();
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        });

        // The background fades out in parallel over the same 200 ms; only the slide has a
        // listener, so the slide's end alone triggers removal.
        AlphaAnimation alphaAnim = new AlphaAnimation(1f, 0f);
        alphaAnim.setDuration(200);
        alphaAnim.setFillAfter(true);
        alphaAnim.setFillEnabled(true);
        rootView.findViewById(R.id.share_bg).startAnimation(alphaAnim);
    }

    /**
     * Receives the closing dialog and whether it closed through a completed path, as recorded in
     * ShareDialog.completed.
     */
    public interface DismissListener {
        void onShareDismissed(DialogInterface dialog, boolean completed);
    }

    /**
     * Dialog whose cancel is handed to a dismiss listener instead of closing at once, so
     * ShareDialog can play its exit first.
     */
    static final class DismissAwareDialog extends Dialog {
        public static ChangeQuickRedirect changeQuickRedirect;
        private DialogInterface.OnDismissListener onDismissListener;


        public DismissAwareDialog(@NonNull Context context, @StyleRes int themeResId, DialogInterface.OnDismissListener listener) {
            super(context, themeResId);
            if (PatchProxy.isSupport(new Object[]{context, themeResId, listener}, this, changeQuickRedirect, false, "0c0b96d7ce87184e6db01378d7c8a49e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, themeResId, listener}, this, changeQuickRedirect, false, "0c0b96d7ce87184e6db01378d7c8a49e");
                return;
            }
            // The listener is stored only when PatchProxy did not take over the constructor.
            onDismissListener = listener;
        }

        // Cancelling is routed to the listener so the dialog can animate out first
        @Override
        public final void cancel() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9bf5e30b99be6c129944cf165fe492a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9bf5e30b99be6c129944cf165fe492a");
                return;
            }
            if (onDismissListener != null) {
                onDismissListener.onDismiss(this);
            } else {
                // Without a listener the dialog cancels the usual way.
                super.cancel();
            }
        }
    }

    /**
     * Deferred task posted from onViewCreated; it checks the fragment is still usable, then asks
     * SDKInfoManager about the share SDK and dismisses the fragment when the answer comes.
     */
    static final class FragmentDismisser implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Weak so that a task or callback still pending after the fragment is gone does not keep
         * it in memory.
         */
        private WeakReference<DialogFragment> fragmentRef;

        private FragmentDismisser(DialogFragment fragment) {

            if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, false, "16d46909f8fcf48cfc4eb52c5c60ed86", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, false, "16d46909f8fcf48cfc4eb52c5c60ed86");
                return;
            }
            this.fragmentRef = new WeakReference<>(fragment);
        }


        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "17e3825f98746c7a442643250e546fa8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "17e3825f98746c7a442643250e546fa8");
                return;
            }
            DialogFragment fragment = fragmentRef.get();
            // Stops if the fragment was collected, detached, or has lost its activity, since check
            // needs that activity.
            if (fragment == null || fragment.isDetached() || fragment.getActivity() == null) {
                return;
            }

            // Asks the SDK manager about this SDK version; the dialog is closed when it reports back
            SDKInfoManager.Callback onReadyListener = new SDKInfoManager.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onResult(String tag) {
                    if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, "bb471f6508b10872679175271db90ee3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, "bb471f6508b10872679175271db90ee3");
                        return;
                    }
                    // Read again because the result can arrive later, after the fragment may have
                    // been collected or lost its activity.
                    DialogFragment fragment1 = fragmentRef.get();
                    if (fragment1 != null && fragment1.getActivity() != null) {
                        // For a ShareDialog this calls the overridden dismiss, so the panel slides
                        // out and completed is reported as false.
                        fragment1.dismiss();
                    }
                }
            };
            // The check runs against the fragment's activity under the share-sdk instance, with
            // the listener above as the callback.
            SDKInfoManager.getInstance("share-sdk").check(fragment.getActivity(), "4.0.0.6.9.1", onReadyListener);
        }
    }
}
