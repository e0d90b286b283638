/*
 * Popup tips anchored beside a view. initWithBuilder must run first: it creates the popup window,
 * copies the builder's settings and passes the builder to the subclass's setConfig. show() then
 * posts ShowTipsRunnable, which builds the QcsTipsLayout and hands the stored position to the
 * subclass's setPosition. computePositionFlags compares the measured layout with the visible
 * rectangles of the anchor and its parent, and ORs in a bit for each placement that fits;
 * getPositionFlag reduces those bits to one. showAt and showAsDropDownAt open the window and, when
 * animation is on, bounce it toward the chosen side.
 */
package com.meituan.qcs.uicomponents.widgets.tips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.meituan.qcs.uicomponents.R;
import com.meituan.qcs.uicomponents.util.DisplayUtils;

import java.lang.ref.SoftReference;

/**
 * Base class for popup style tips view, which is anchored beside a view.
 */
public abstract class TipsPopupBase {
    /**
     * Bit flags OR-ed into positionFlags; each records one placement that fits, and getPositionFlag
     * returns the single chosen bit.
     */
    public static final int FLAG_1 = 1 << 0;
    public static final int FLAG_2 = 1 << 1;
    public static final int FLAG_4 = 1 << 2;
    public static final int FLAG_8 = 1 << 3;
    public static final int FLAG_16 = 1 << 4;
    public static final int FLAG_32 = 1 << 5;
    public static final int FLAG_64 = 1 << 6;
    public static final int FLAG_128 = 1 << 7;
    /**
     * No placement fits; getPositionFlag returns this value when no bit is set.
     */
    public static final int FLAG_0 = 0;

    /**
     * Bounce amplitude in pixels (9dp). Because the field is static, every initWithBuilder call
     * overwrites it for all instances, using the density of the latest anchor's context.
     */
    private static float bounceDistance;

    public View anchorView;

    /**
     * Subtracted from the measured tips height to give availableHeight; horizontalInset does the
     * same for availableWidth.
     */
    protected int verticalInset;

    protected int horizontalInset;
    /**
     * Added to the body layout's left and right margins when computePositionFlags derives
     * bodyLeftMargin and bodyRightMargin.
     */
    protected int bodyLeftInset;
    protected int bodyRightInset;

    /**
     * Holds the anchor's context softly; ShowTipsRunnable gives up if it has been cleared or is no
     * longer a live Activity.
     */
    public SoftReference<Context> contextRef;

    /**
     * When either offset is non-zero, computePositionFlags measures room from the anchor's
     * top-left corner shifted by these offsets instead of from the anchor's edges.
     */
    public int offsetX = 0;

    public int offsetY = 0;
    public int availableHeight;
    public int availableWidth;

    public boolean dismissable;

    public View parentView;
    public QcsTipsLayout tipsLayout;
    public int spacing;

    /**
     * Created in initWithBuilder; dismiss, isShowing, setOffset and the show methods all depend on
     * that having run.
     */
    private TipsPopupWindow popupWindow;

    /**
     * When false, initWithBuilder installs an OutsideTouchListener as the window's touch
     * interceptor.
     */
    private boolean outsideTouchable;

    /**
     * Taken from builder.touchable; it decides whether showAt and showAsDropDownAt start
     * animateSlide.
     */
    private boolean animated;
    public Rect parentRect;

    public Rect anchorRect;

    /**
     * Placement bits; computePositionFlags only ORs bits in and never clears any, so bits from
     * earlier calls stay set.
     */
    public int positionFlags = 0;
    public int anchorWidth;
    public int anchorHeight;
    public int bodyRightMargin;
    public int bodyLeftMargin;
    public int lastOffset;
    public int extraOffset;
    /**
     * Margin that animateSlide puts on the side the tips slide toward.
     */
    public int slideOffset;

    public static int mode;
    /**
     * Slack for the corner placements: a corner bit needs only availableWidth minus this threshold
     * of room, rather than the full width; rightThreshold does the same for the right side.
     */
    public int leftThreshold;

    private CharSequence tipsText;
    public int rightThreshold;

    private TipsPopup.OnTipsDismissListener dismissCallback;
    private View.OnClickListener contentClickListener;
    private View.OnClickListener tipsTextClickListener;
    /**
     * Placement flags from the builder, passed to setPosition when the layout is built and again
     * when setOffset runs while the window is showing.
     */
    private int position;


    /**
     * Runs from ShowTipsRunnable and builds a fresh layout on each call. The close control always
     * dismisses; the text gets the caller's listener if one was given, otherwise it behaves like
     * close. The window content is set before setPosition, so the subclass sees the new layout.
     */
    private void setupTipsLayout(Context ctx, @NonNull View root) {
        parentView = root;
        tipsLayout = new QcsTipsLayout(ctx);
        tipsLayout.setTipsText(tipsText);

        CloseClickListener closeClickListener = new CloseClickListener(this);
        tipsLayout.setOnCloseListener(closeClickListener);
        if (tipsTextClickListener != null) {
            tipsLayout.setOnTipsTextClickListener(tipsTextClickListener);
        } else {
            tipsLayout.setOnTipsTextClickListener(closeClickListener);
        }
        popupWindow.setContentView(tipsLayout);
        setPosition(position);
    }

    /**
     * Posting defers the work to the anchor's UI thread message queue; without an anchor, nothing
     * happens.
     */
    public final void show() {
        if (anchorView != null) {
            anchorView.post(new ShowTipsRunnable(this));
        }
    }

    /**
     * True only for an Activity that is neither destroyed nor finishing. Any other Context yields
     * false, so the tips never show for it. The lint suppression covers Activity.isDestroyed,
     * which needs API 17.
     */
    @SuppressLint("NewApi")
    public static boolean isContextAlive(Context ctx) {
        if ((ctx instanceof Activity)) {
            Activity target = (Activity) ctx;
            return !(target.isDestroyed()) && !(target.isFinishing());
        }
        return false;
    }

    /**
     * These static accessors let the package-level listener and runnable classes reach private
     * state.
     */
    public static TipsPopup.OnTipsDismissListener getDismissCallback(TipsPopupBase target) {
        return target.dismissCallback;
    }

    public static View.OnClickListener getContentClickListener(TipsPopupBase target) {
        return target.contentClickListener;
    }

    public static void attachTipsLayout(TipsPopupBase target, Context ctx, View root) {
        target.setupTipsLayout(ctx, root);
    }

    /**
     * Must run after setupTipsLayout, because it reads tipsLayout and parentView.
     */
    public final void computePositionFlags() {
        tipsLayout.forceLayout();
        // Both measure specs of 0 mean UNSPECIFIED, so the measured size is the size the layout
        // asks for without limits.
        tipsLayout.measure(0, 0);

        availableWidth = tipsLayout.getMeasuredWidth() - horizontalInset;
        availableHeight = tipsLayout.getMeasuredHeight() - verticalInset;
        anchorRect = new Rect();
        parentRect = new Rect();
        anchorView.getGlobalVisibleRect(anchorRect);
        parentView.getGlobalVisibleRect(parentRect);
        anchorWidth = anchorRect.right - anchorRect.left;
        anchorHeight = anchorRect.bottom - anchorRect.top;
        // The body child must carry FrameLayout params, or this cast throws.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tipsLayout.findViewById(R.id.qcs_guide_tips_body_layout).getLayoutParams();
        bodyLeftMargin = layoutParams.leftMargin + bodyLeftInset;
        bodyRightMargin = layoutParams.rightMargin + bodyRightInset;

        // Offset branch. Example: anchor left 100, offsetX 20 and availableWidth 110 give 120 >
        // 110, so FLAG_1 is set. If the parent's right edge is 300, 300 − 100 − 20 = 180 > 110, so
        // FLAG_16 is set as well.
        if (offsetX != 0 || offsetY != 0) {
            if (anchorRect.left + offsetX > availableWidth) {
                positionFlags |= FLAG_1;
            }

            if (parentRect.right - anchorRect.left - offsetX > availableWidth) {
                positionFlags |= FLAG_16;
            }

            if (anchorRect.top + offsetY > availableHeight) {
                positionFlags |= FLAG_4;
            }

            if ((parentRect.bottom - anchorRect.top - offsetY) > availableHeight) {
                positionFlags |= FLAG_64;
            }

            // Compute the flag of placing tips at left top of anchor
            if ((positionFlags & FLAG_4) != 0 && (anchorRect.left + offsetX) > availableWidth - leftThreshold) {
                positionFlags |= FLAG_2;
            }

            // Compute the flag of placing tips at right top of anchor
            if ((positionFlags & FLAG_4) != 0 && (parentRect.right - anchorRect.left - offsetX) > (availableWidth - rightThreshold)) {
                positionFlags |= FLAG_8;
            }

            // Compute the flag of placing tips at left bottom of anchor
            if ((positionFlags & FLAG_64) != 0 && (anchorRect.left + offsetX) > (availableWidth - leftThreshold)) {
                positionFlags = FLAG_32 | positionFlags;
            }

            // Compute the flag of placing tips at right bottom of anchor
            if ((positionFlags & FLAG_64) != 0 && parentRect.right - anchorRect.left - offsetX > availableWidth - rightThreshold) {
                positionFlags = FLAG_128 | positionFlags;
                return;
            }
        } else {
            // room to the left of the anchor
            if (anchorRect.left > availableWidth) {
                positionFlags |= FLAG_1;
            }

            // room to the right of the anchor
            if (parentRect.right - anchorRect.right > availableWidth) {
                positionFlags |= FLAG_16;
            }

            // room above the anchor
            if (anchorRect.top > availableHeight) {
                positionFlags |= FLAG_4;
            }

            // room below the anchor
            if (parentRect.bottom - anchorRect.bottom > availableHeight) {
                positionFlags |= FLAG_64;
            }

            // Compute the flag of placing tips at left top of anchor
            if ((positionFlags & FLAG_4) != 0 && (anchorRect.right - anchorWidth / 2) > availableWidth - leftThreshold) {
                positionFlags |= FLAG_2;
            }

            // Compute the flag of placing tips at right top of anchor
            if ((positionFlags & FLAG_4) != 0 && (parentRect.right - anchorRect.right + anchorWidth / 2) > (availableWidth - rightThreshold)) {
                positionFlags |= FLAG_8;
            }

            // Compute the flag of placing tips at left bottom of anchor
            if ((positionFlags & FLAG_64) != 0 && (anchorRect.right - anchorWidth / 2) > (availableWidth - leftThreshold)) {
                positionFlags = FLAG_32 | positionFlags;
            }

            // Compute the flag of placing tips at right bottom of anchor
            if ((positionFlags & FLAG_64) != 0 && parentRect.right - anchorRect.right + anchorWidth / 2 > availableWidth - rightThreshold) {
                positionFlags = FLAG_128 | positionFlags;
            }
        }
    }

    /**
     * Fixed priority: the side bits come first (left, top, right, bottom), then the corners.
     * Because computePositionFlags sets each corner bit only together with FLAG_4 or FLAG_64, bits
     * it produced always resolve to a side. If no bit is set, the result is FLAG_0.
     */
    public final int getPositionFlag() {
        if ((positionFlags & FLAG_1) != 0) {
            return FLAG_1;
        }

        if ((positionFlags & FLAG_4) != 0) {
            return FLAG_4;
        }

        if ((positionFlags & FLAG_16) != 0) {
            return FLAG_16;
        }

        if ((positionFlags & FLAG_64) != 0) {
            return FLAG_64;
        }

        if ((positionFlags & FLAG_2) != 0) {
            return FLAG_2;
        }

        if ((positionFlags & FLAG_8) != 0) {
            return FLAG_8;
        }

        if ((positionFlags & FLAG_32) != 0) {
            return FLAG_32;
        }

        if ((positionFlags & FLAG_128) != 0) {
            return FLAG_128;
        }

        TipsPopupBase.class.getSimpleName();

        return 0;
    }

    /**
     * Shows the window at absolute coordinates x, y with no gravity, then bounces it toward the
     * side that the flag names, if animation is on.
     */
    public void showAt(@NonNull View v, int position, int x, int y) {
        final int slideFlag = position;
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y);
        if (animated) {
            animateSlide(slideFlag);
        }

    }

    public void showAsDropDownAt(@NonNull View v, int position, int x, int y) {
        // showAsDropDown places the window below the anchor. Subtracting anchorHeight shifts it
        // up, so y counts from the anchor's top.
        popupWindow.showAsDropDown(v, x, y - anchorHeight);
        if (animated) {
            animateSlide(position);
        }

    }

    public abstract void setAnchorGravity(int flag);

    /**
     * Puts slideOffset into the margin on the flag's side, then animates translation back and
     * forth between transformFrom and transformTo. Left and top move from minus the margin to
     * bounceDistance further negative; right and bottom move from 0 to +bounceDistance. Example:
     * FLAG_4 with slideOffset 20 and bounceDistance 27 runs translationY from −20 to −47.
     */
    private void animateSlide(int slideFlag) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tipsLayout.getLayoutParams();

        float transformFrom = 0.0F;
        float transformTo = 0.0F;

        String property = "translationX";

        switch (slideFlag) {
            case FLAG_1:
                layoutParams.leftMargin = slideOffset;
                tipsLayout.setLayoutParams(layoutParams);
                tipsLayout.setX(-layoutParams.leftMargin);

                property = "translationX";
                transformFrom = -layoutParams.leftMargin;
                transformTo = -bounceDistance + transformFrom;
                break;

            case FLAG_2:
            case FLAG_4:
            case FLAG_8:
                layoutParams.topMargin = slideOffset;
                tipsLayout.setLayoutParams(layoutParams);
                tipsLayout.setY(-layoutParams.topMargin);

                property = "translationY";
                transformFrom = -layoutParams.topMargin;
                transformTo = -bounceDistance + transformFrom;
                break;

            case FLAG_16:
                layoutParams.rightMargin = slideOffset;
                tipsLayout.setLayoutParams(layoutParams);

                property = "translationX";
                transformTo = bounceDistance;
                break;

            case FLAG_128:
            case FLAG_32:
            case FLAG_64:
                layoutParams.bottomMargin = slideOffset;
                tipsLayout.setLayoutParams(layoutParams);

                property = "translationY";
                transformTo = bounceDistance;
                break;

            // Any other flag, FLAG_0 included, leaves both ends at 0, so the animators run but
            // nothing moves.
            default: break;
        }

        final ObjectAnimator forward = ObjectAnimator.ofFloat(tipsLayout, property, transformFrom, transformTo);
        forward.setInterpolator(new AccelerateDecelerateInterpolator());
        forward.setDuration(300);

        final ObjectAnimator backward = ObjectAnimator.ofFloat(tipsLayout, property, transformTo, transformFrom);
        backward.setInterpolator(new AccelerateDecelerateInterpolator());
        backward.setDuration(300);

        forward.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                backward.start();
            }
        });

        // Each leg lasts 300 ms. The backward animator restarts forward until it has ended five
        // times, giving five round trips (3 s) that finish at transformFrom. The counter belongs
        // to this call's listener, so each animateSlide call counts on its own.
        backward.addListener(new AnimatorListenerAdapter() {

            private int count = 0;

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                count++;
                if (count < 5) {
                    forward.start();
                }
            }
        });

        forward.start();
    }

    /**
     * Dismissing a window that is not showing does nothing.
     */
    public final void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public final boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * While showing, the new offset takes effect at once through setPosition; otherwise it is used
     * when the layout is next built.
     */
    public final void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
        if (isShowing()) {
            setPosition(position);
        }
    }

    /**
     * Copies the settings before the helpers run, since setupTouchInterceptor reads
     * outsideTouchable and the dismiss relay reads dismissCallback. setConfig comes last, so the
     * subclass sees the fully initialised base state.
     */
    public final void initWithBuilder(TipsPopup.Builder builder) {
        popupWindow = new TipsPopupWindow();
        contextRef = new SoftReference<>(builder.anchorView.getContext());

        position = builder.flags;
        anchorView = builder.anchorView;
        offsetX = builder.offsetX;
        offsetY = builder.offsetY;
        dismissable = builder.arrowVisible;
        tipsText = builder.text;

        contentClickListener = builder.clickListener;
        dismissCallback = builder.dismissListener;
        tipsTextClickListener = builder.buttonClickListener;

        outsideTouchable = builder.outsideTouchable;
        animated = builder.touchable;

        bounceDistance = DisplayUtils.dp2px(builder.anchorView.getContext(), 9.0F);

        if (!builder.outsideTouchable) {
            setupTouchInterceptor();
        }

        if (dismissCallback != null) {
            setupDismissListener();
        }

        setConfig(builder);
    }

    public abstract void setConfig(TipsPopup.Builder builder);

    public abstract void setPosition(int position);

    private void setupTouchInterceptor() {
        if (!outsideTouchable) {
            popupWindow.setTouchInterceptor(new OutsideTouchListener(this));
        }
    }

    private void setupDismissListener() {
        popupWindow.setOnDismissListener(new TipsDismissListener(this));
    }
}
