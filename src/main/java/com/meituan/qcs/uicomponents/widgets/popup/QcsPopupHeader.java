/*
 * Builds a popup header view with a title, an optional portrait image, a close icon and a
 * right-side slot that shows either a subtitle or a small image, and treats some outside touches
 * as a request to quit. Builder creates one header in its constructor, and its setters write
 * straight into that header's child views, which inflateViews looked up once. Each portrait setter
 * also moves the title below the portrait. After the view is attached, two posted tasks record the
 * portrait's screen rectangle and the inner layout's screen top. onTouchEvent compares each
 * ACTION_DOWN against these two values and calls the quit listener, which setQuitListener also
 * puts on the close icon.
 */
package com.meituan.qcs.uicomponents.widgets.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.qcs.uicomponents.R;
import com.meituan.qcs.uicomponents.util.DisplayUtils;
import com.meituan.qcs.uicomponents.widgets.QcsPressImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcsPopupHeader extends RelativeLayout {

    /**
     * Static field passed to every PatchProxy.isSupport check in this class. When that check
     * returns true, the method hands its arguments to PatchProxy.accessDispatch and returns
     * without running its own body.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Wraps a single header created up front, so each setter changes that live view and build
     * hands back the same instance on every call.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeRedirect;
        private QcsPopupHeader header;
        public Builder(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "e501a6767c019a09a45e4793ce9b5537", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "e501a6767c019a09a45e4793ce9b5537");
                return;
            }
            header = new QcsPopupHeader(context);
        }

        public final Builder setTitle(CharSequence title) {
            if (PatchProxy.isSupport(new Object[]{title}, this, changeRedirect, false, "27e17ae869ae759400e04a1496f02a8f", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{title}, this, changeRedirect, false, "27e17ae869ae759400e04a1496f02a8f");
            }
            // The title keeps its default position from the layout until a portrait setter runs
            // adjustTitleLayout.
            header.titleView.setText(title);
            return this;
        }

        public final Builder setTitleRes(@StringRes int res) {
            if (PatchProxy.isSupport(new Object[]{res}, this, changeRedirect, false, "1f384718f74efcf2756e1977cb08e427", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{res}, this, changeRedirect, false, "1f384718f74efcf2756e1977cb08e427");
            }
            header.titleView.setText(res);
            return this;
        }

        public final Builder setSubTitle(CharSequence subTitle, @Nullable View.OnClickListener listener) {
            if (PatchProxy.isSupport(new Object[]{subTitle, listener}, this, changeRedirect, false, "d690fbecc94ae3742d4f65e85f23d7dc", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{subTitle, listener}, this, changeRedirect, false, "d690fbecc94ae3742d4f65e85f23d7dc");
            }
            // The subtitle and the sub image share one slot and only one is shown at a time.
            // INVISIBLE is used instead of GONE, so the hidden one still takes up its space in the
            // layout.
            header.subImageView.setVisibility(INVISIBLE);
            header.subTitleView.setVisibility(VISIBLE);
            header.subTitleView.setText(subTitle);
            // A null listener is passed through unchanged, so the subtitle is then shown without a
            // click handler of this builder's.
            header.subTitleView.setOnClickListener(listener);
            return this;
        }

        public final Builder setSubTitleRes(@StringRes int res, @Nullable View.OnClickListener listener) {
            if (PatchProxy.isSupport(new Object[]{res, listener}, this, changeRedirect, false, "e17c8f71567c3b1753cb0cc14e7070ee", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{res, listener}, this, changeRedirect, false, "e17c8f71567c3b1753cb0cc14e7070ee");
            }
            header.subImageView.setVisibility(INVISIBLE);
            header.subTitleView.setVisibility(VISIBLE);
            header.subTitleView.setText(res);
            header.subTitleView.setOnClickListener(listener);
            return this;
        }

        public final Builder setSubImage(@NonNull Drawable drawable, @Nullable View.OnClickListener listener) {
            if (PatchProxy.isSupport(new Object[]{drawable, listener}, this, changeRedirect, false, "e0e7cc82673aca27cc3c51303061839c", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{drawable, listener}, this, changeRedirect, false, "e0e7cc82673aca27cc3c51303061839c");
            }
            // This mirrors setSubTitle: the text is hidden and the image is shown, so whichever of
            // the two setters runs last wins.
            header.subTitleView.setVisibility(INVISIBLE);
            header.subImageView.setVisibility(VISIBLE);
            header.subImageView.setImageDrawable(drawable);
            header.subImageView.setOnClickListener(listener);
            return this;
        }

        public final Builder setSubImageRes(@DrawableRes int res, @Nullable View.OnClickListener listener) {
            if (PatchProxy.isSupport(new Object[]{res, listener}, this, changeRedirect, false, "b965f77e068f2abc9d05227aa7ee6cc4", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{res, listener}, this, changeRedirect, false, "b965f77e068f2abc9d05227aa7ee6cc4");
            }
            header.subTitleView.setVisibility(INVISIBLE);
            header.subImageView.setVisibility(VISIBLE);
            header.subImageView.setImageResource(res);
            header.subImageView.setOnClickListener(listener);
            return this;
        }

        public final Builder setSubImageBitmap(@NonNull Bitmap bitmap, @Nullable View.OnClickListener listener) {
            if (PatchProxy.isSupport(new Object[]{bitmap, listener}, this, changeRedirect, false, "3f3fd1099842e1ffcbc9596b58f670f1", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{bitmap, listener}, this, changeRedirect, false, "3f3fd1099842e1ffcbc9596b58f670f1");
            }
            header.subTitleView.setVisibility(INVISIBLE);
            header.subImageView.setVisibility(VISIBLE);
            header.subImageView.setImageBitmap(bitmap);
            header.subImageView.setOnClickListener(listener);
            return this;
        }

        /**
         * Hiding the close icon uses INVISIBLE, so it keeps its space and the title's position
         * does not shift. A listener already set by setQuitListener stays on it.
         */
        public final Builder setCloseVisible(boolean closeVisible) {
            if (PatchProxy.isSupport(new Object[]{(byte) (closeVisible ? 1 : 0)}, this, changeRedirect, false, "d3dfdfdcea8bb3d85b77a5310ee6d5e1", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{(byte) (closeVisible ? 1 : 0)}, this, changeRedirect, false, "d3dfdfdcea8bb3d85b77a5310ee6d5e1");
            }
            if (closeVisible) {
                header.closeView.setVisibility(VISIBLE);
            } else {
                header.closeView.setVisibility(View.INVISIBLE);
            }
            return this;
        }

        /**
         * Shows the portrait and turns on the press effect only when a click listener is given. A
         * null listener turns the effect off but leaves any listener set by an earlier call in
         * place.
         */
        public final Builder setPortrait(Drawable portrait, @Nullable View.OnClickListener listener) {
            if (PatchProxy.isSupport(new Object[]{portrait, listener}, this, changeRedirect, false, "a30932bf8c49eb11a105ce181a74e22b", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{portrait, listener}, this, changeRedirect, false, "a30932bf8c49eb11a105ce181a74e22b");
            }
            header.portraitView.setVisibility(VISIBLE);
            header.portraitView.setImageDrawable(portrait);
            if (listener != null) {
                header.portraitView.setOnClickListener(listener);
                header.portraitView.setEnablePressEffect(true);
            } else {
                header.portraitView.setEnablePressEffect(false);
            }
            // Must run after the portrait is made visible, because the title is then laid out
            // relative to the portrait's id.
            header.adjustTitleLayout();
            return this;
        }

        public final Builder setPortraitRes(@DrawableRes int res, @Nullable View.OnClickListener listener) {
            if (PatchProxy.isSupport(new Object[]{res, listener}, this, changeRedirect, false, "8f8363a94558d09b1a2f388c4bb0fe57", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{res, listener}, this, changeRedirect, false, "8f8363a94558d09b1a2f388c4bb0fe57");
            }
            header.portraitView.setVisibility(VISIBLE);
            header.portraitView.setImageResource(res);
            if (listener != null) {
                header.portraitView.setOnClickListener(listener);
                header.portraitView.setEnablePressEffect(true);
            } else {
                header.portraitView.setEnablePressEffect(false);
            }
            header.adjustTitleLayout();
            return this;
        }

        public final Builder setPortraitBitmap(@NonNull Bitmap bitmap, @Nullable View.OnClickListener listener) {
            if (PatchProxy.isSupport(new Object[]{bitmap, listener}, this, changeRedirect, false, "bf872189f5922331efb532ebc9ab41ec", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{bitmap, listener}, this, changeRedirect, false, "bf872189f5922331efb532ebc9ab41ec");
            }
            header.portraitView.setVisibility(VISIBLE);
            header.portraitView.setImageBitmap(bitmap);
            if (listener != null) {
                header.portraitView.setOnClickListener(listener);
                header.portraitView.setEnablePressEffect(true);
            } else {
                header.portraitView.setEnablePressEffect(false);
            }
            header.adjustTitleLayout();
            return this;
        }

        /**
         * Does not copy or reset anything. Setters called after build still change the returned
         * view.
         */
        public final QcsPopupHeader build() {
            return header;
        }
    }

    private TextView subTitleView;
    private TextView titleView;
    private RelativeLayout innerLayout;
    private ImageView closeView;
    private ImageView subImageView;
    private QcsPressImageView portraitView;
    /**
     * Screen-coordinate bounds of the portrait, filled in after attach. It starts as an empty
     * RectF, whose contains always returns false.
     */
    private RectF popupRect;
    /**
     * Screen y of the inner layout's top edge. Touches above it can count as quitting. It stays 0
     * until the posted task in onAttachedToWindow runs.
     */
    private int innerLayoutTop;
    /**
     * Kept so that onTouchEvent can call the same listener that setQuitListener puts on the close
     * icon.
     */
    private View.OnClickListener quitListener;


    /**
     * Passes a null AttributeSet to the two-argument constructor, which does all the setup. The
     * check that follows has no further body to skip.
     */
    public QcsPopupHeader(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "f15c5bfcdc09a9a8b832e0f45d63989e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "f15c5bfcdc09a9a8b832e0f45d63989e");
            return;
        }
    }

    public QcsPopupHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeRedirect, false, "c0d5d411b70a2018d511f20a64e0c73d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeRedirect, false, "c0d5d411b70a2018d511f20a64e0c73d");
            return;
        }
        // Both touch-test values start out empty, so an ACTION_DOWN that arrives before the posted
        // measurements complete only triggers quit at a negative raw y.
        popupRect = new RectF();
        innerLayoutTop = 0;
        inflateViews();
    }

    private void inflateViews() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeRedirect, false, "29a1f37ff6761b0e66a183f096fcc022", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeRedirect, false, "29a1f37ff6761b0e66a183f096fcc022");
            return;
        }
        // With attachToRoot true, inflate returns the root passed in, which is this header. The
        // cast holds because the class extends RelativeLayout, and the layout's children become
        // this view's children.
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.qcs_popup_header_layout, this, true);
        // Every Builder setter and adjustTitleLayout uses these references, so they must be set
        // before any of them runs. The constructor makes sure of this by calling inflateViews.
        innerLayout = (RelativeLayout) root.findViewById(R.id.qcs_popup_header_inner_layout);
        titleView = (TextView) root.findViewById(R.id.qcs_popup_header_title_tv);
        portraitView = (QcsPressImageView) root.findViewById(R.id.qcs_popup_header_portrait_img);
        closeView = (ImageView) root.findViewById(R.id.qcs_popup_header_close_img);
        subTitleView = (TextView) root.findViewById(R.id.qcs_popup_header_sub_tv);
        subImageView = (ImageView) root.findViewById(R.id.qcs_popup_header_sub_img);
    }

    /**
     * Attaches one listener to two triggers: a tap on the close icon and a qualifying touch in
     * onTouchEvent. Passing null removes both.
     */
    public void setQuitListener(OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeRedirect, false, "acec7710302d888146dd18866ca71592", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeRedirect, false, "acec7710302d888146dd18866ca71592");
            return;
        }
        // The null check lets this be called safely even if inflation did not assign closeView.
        if (closeView != null) {
            closeView.setOnClickListener(listener);
        }
        // Stored even when closeView is null, so the touch path still works.
        quitListener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeRedirect, false, "2d379701ab87789f5f8f3d21b93221a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeRedirect, false, "2d379701ab87789f5f8f3d21b93221a3");
            return;
        }
        // The measurements below are only taken when portraitView exists. The inner layout's top
        // is measured only in that case too.
        super.onAttachedToWindow();
        if (portraitView != null) {
            // post defers the read until after the view is laid out, so getWidth and
            // getLocationOnScreen return real values instead of zeros. The values are read once
            // per attach, so later moves are not seen until the next attach.
            portraitView.post(new Runnable() {
                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[]{}, this, changeRedirect, false, "15c74fc485999411aaa9734cef1a1758", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{}, this, changeRedirect, false, "15c74fc485999411aaa9734cef1a1758");
                        return;
                    }
                    int[] location = new int[2];
                    portraitView.getLocationOnScreen(location);
                    // For example, a 120 px portrait placed at screen (100, 200) gives the
                    // rectangle (100, 200, 220, 320).
                    popupRect = new RectF(location[0], location[1], location[0] + portraitView.getWidth(), location[1] + portraitView.getHeight());
                }
            });
            if (innerLayout != null) {
                innerLayout.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[]{}, this, changeRedirect, false, "e404a3620a43e9ca527ba7f3a78c20f2", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{}, this, changeRedirect, false, "e404a3620a43e9ca527ba7f3a78c20f2");
                            return;
                        }
                        int[] location = new int[2];
                        innerLayout.getLocationOnScreen(location);
                        // Only the y coordinate is kept, because onTouchEvent tests just the
                        // vertical boundary against this value.
                        innerLayoutTop = location[1];
                    }
                });
            }
        }
    }

    /**
     * Switches the title from centered in its parent to horizontally centered below the portrait.
     * The top margin is 49 dp, converted to pixels for the current display.
     */
    private void adjustTitleLayout() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeRedirect, false, "9fb1a224378c5d4789d13eaee97ec711", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeRedirect, false, "9fb1a224378c5d4789d13eaee97ec711");
            return;
        }
        RelativeLayout.LayoutParams titleLp = (LayoutParams) titleView.getLayoutParams();
        titleLp.topMargin = DisplayUtils.dp2px(getContext(), 49.0F);
        // Passing 0 removes the CENTER_IN_PARENT rule, which would otherwise fight with the BELOW
        // rule added next.
        titleLp.addRule(CENTER_IN_PARENT, 0);
        titleLp.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
        titleLp.addRule(BELOW, R.id.qcs_popup_header_portrait_img);
        titleView.setLayoutParams(titleLp);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeRedirect, false, "d62c0b72ae1abaa35fc198a87eca989d", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeRedirect, false, "d62c0b72ae1abaa35fc198a87eca989d");
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getRawX();
            float y = event.getRawY();
            // a touch above the inner layout and outside the portrait counts as quitting
            if (y < innerLayoutTop && !popupRect.contains(x, y)) {
                if (quitListener != null) {
                    // closeView is passed as the clicked view, so the listener cannot tell this
                    // path apart from a real tap on the close icon.
                    quitListener.onClick(closeView);
                }
            }
        }
        // The event always goes on to RelativeLayout's handling, whether or not quit was
        // triggered, so the return value stays the framework's.
        return super.onTouchEvent(event);
    }
}
