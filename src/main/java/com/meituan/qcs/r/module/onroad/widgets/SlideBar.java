/*
 * Implements a slide-to-unlock bar: a foreground panel is dragged horizontally over a background
 * panel, and a release at least half the content width from the start animates it to the far end,
 * sets the unlocked flag and notifies the listener; a shorter drag springs it back. Touch events
 * flow through onInterceptTouchEvent and onTouchEvent into a ViewDragHelper, whose callback limits
 * the panel's movement and fades the status icon, while computeScroll drives the settle
 * animations. onMeasure derives the unlock threshold, the pill corner radius and the clip path
 * that dispatchDraw applies. The unlocked flag is shared by the drag callback, onLayout,
 * completeUnlock and the slide methods. Each method first asks PatchProxy whether a replacement is
 * registered and, if so, dispatches to it and returns without running its own body.
 */
package com.meituan.qcs.r.module.onroad.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.qcs.r.module.onroad.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SlideBar extends FrameLayout {
    private static final String TAG = "SlideBar";
    /**
     * Created in initView; every touch, settle and slide step goes through this helper.
     */
    private ViewDragHelper dragHelper;
    private GradientDrawable upPanelDrawable;
    private GradientDrawable downPanelDrawable;
    private ViewGroup backgroundPanel;
    /**
     * Package-private, unlike the other views; it is the only child tryCaptureView allows to be
     * dragged.
     */
    ViewGroup foregroundPanel;
    private View statusIcon;
    private TextView messageView;
    private TextView subTextView;
    /**
     * True from slideToEnd until slideToStart; onLayout, onViewReleased and completeUnlock all
     * branch on it.
     */
    private boolean unlocked;
    private OnUnlockListener unlockListener;
    /**
     * Half the content width, set in onMeasure; it is both the release distance that unlocks and
     * the drag distance at which the icon reaches full opacity.
     */
    private int halfWidth;
    /**
     * Reused by every onMeasure so the clip shape is rebuilt without allocating during layout.
     */
    private RectF clipBounds = new RectF();
    private Path clipPath = new Path();

    public static ChangeQuickRedirect patchRedirect;

    public interface OnUnlockListener {
        void onUnlock();
    }

    public SlideBar(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "46b9c829f26cfbc37e539fc0455cb2b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "46b9c829f26cfbc37e539fc0455cb2b8");
            return;
        }
        initView(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "41fdbc20ad60d6bf7d76165b46c5daf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "41fdbc20ad60d6bf7d76165b46c5daf2");
            return;
        }
        initView(context, attrs);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "97fa1c86df2c6be302f1af263cf799ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "97fa1c86df2c6be302f1af263cf799ee");
            return;
        }
        initView(context, attrs);
    }

    @TargetApi(21)
    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, patchRedirect, false, "e19cf96156b4513efa099c20b8ce38bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, patchRedirect, false, "e19cf96156b4513efa099c20b8ce38bc");
            return;
        }
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "6237b364528a6adefccbfb84db333f9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "6237b364528a6adefccbfb84db333f9c");
            return;
        }

        // The layout is inflated into this view itself, so the findViewById lookups below depend
        // on ids it defines.
        inflate(getContext(), R.layout.onroad_widget_slidebar, this);
        backgroundPanel = (ViewGroup) findViewById(R.id.background_panel);
        foregroundPanel = (ViewGroup) findViewById(R.id.foreground_panel);
        statusIcon = findViewById(R.id.iv_slide_status);
        messageView = (TextView) findViewById(R.id.tv_slide_message);
        subTextView = (TextView) findViewById(R.id.tv_sub_content);

        // Default colors come from the theme resources; the styled attributes below may replace
        // them.
        downPanelDrawable = new GradientDrawable();
        downPanelDrawable.setColor(getResources().getColor(R.color.colorPrimaryDark));
        downPanelDrawable.setDither(true);

        upPanelDrawable = new GradientDrawable();
        upPanelDrawable.setColor(getResources().getColor(R.color.colorPrimary));
        upPanelDrawable.setDither(true);

        if (context != null && attrs != null) {
            TypedArray typedAttrs = context.obtainStyledAttributes(attrs, R.styleable.SlideBar);
            if (typedAttrs != null) {
                // A color of 0 is taken to mean not set, so an attribute of fully transparent
                // black keeps the default color.
                int upColor = typedAttrs.getColor(R.styleable.SlideBar_backgroundColorUp, 0);
                if (upColor != 0) {
                    upPanelDrawable.setColor(upColor);
                }

                int downColor = typedAttrs.getColor(R.styleable.SlideBar_backgroundColorDown, 0);
                if (downColor != 0) {
                    downPanelDrawable.setColor(downColor);
                }
                // Text attributes are applied only when present, so the inflated layout's text
                // stays otherwise.
                String titleText = typedAttrs.getString(R.styleable.SlideBar_text);
                if (titleText != null) {
                    messageView.setText(titleText);
                }

                String subText = typedAttrs.getString(R.styleable.SlideBar_subtext);
                if (subText != null) {
                    subTextView.setText(subText);
                }

                // Recycling returns the TypedArray to the framework's pool; it must not be read
                // after this.
                typedAttrs.recycle();
            }
        }

        // Backgrounds are attached after the colors are final; the setters below later change
        // these same drawables in place.
        backgroundPanel.setBackground(downPanelDrawable);
        foregroundPanel.setBackground(upPanelDrawable);

        // Sensitivity 1.0 keeps the helper's default touch slop; the callback decides which view
        // may move and how far.
        dragHelper = ViewDragHelper.create(this, 1.0f, dragCallback);
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setOnUnlockListener(OnUnlockListener listener) {
        unlockListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "5fbe11400a15e6f7ec23736f74ea19ff", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "5fbe11400a15e6f7ec23736f74ea19ff");
        }

        // The helper starts intercepting once a drag on a capturable child passes the touch slop,
        // taking the gesture from the panel's children.
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "2d1fe71d864664bb1d73550b4744d3b5", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "2d1fe71d864664bb1d73550b4744d3b5");
        }

        try {
            // processTouchEvent moves the captured panel and calls the drag callback; the event is
            // reported as handled even when it throws.
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // ignore invalid pointer events
        }

        // Returning true for every event keeps the whole gesture arriving here, so the helper sees
        // the moves and the final up.
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "e1146522920e171339e5f40150a34794", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "e1146522920e171339e5f40150a34794");
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: measured width 600 with 20 px padding per side gives (600 - 40) * 0.5 = 280.
        halfWidth = (int) ((getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) * 0.5f);

        // Half the content height makes the ends fully round; a height of 100 with 5 px top and
        // bottom padding gives radius 45.
        int radius = (int) ((getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) * 0.5f);
        upPanelDrawable.setCornerRadius(radius);
        downPanelDrawable.setCornerRadius(radius);

        // The clip path is rebuilt for each measure pass so it follows size or padding changes.
        clipPath.reset();
        clipBounds.left = getPaddingLeft();
        clipBounds.top = getPaddingTop();
        clipBounds.right = getMeasuredWidth() - getPaddingRight();
        clipBounds.bottom = getMeasuredHeight() - getPaddingBottom();
        clipPath.addRoundRect(clipBounds, radius, radius, Path.Direction.CW);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, patchRedirect, false, "75c27d0ed20127d4b477df5f8210e51d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, patchRedirect, false, "75c27d0ed20127d4b477df5f8210e51d");
            return;
        }

        // The base layout puts the foreground panel back at its laid-out position, which would
        // undo a completed slide.
        super.onLayout(changed, l, t, r, b);

        // keep the foreground panel at the end while unlocked
        if (unlocked && foregroundPanel != null) {
            ViewCompat.offsetLeftAndRight(foregroundPanel, getWidth());
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "b26a78a849a03d247c6c3a084203630e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "b26a78a849a03d247c6c3a084203630e");
            return;
        }

        if (clipPath != null) {
            // Clipping to the rounded content rectangle keeps the children, including the panel
            // sliding past the right edge, inside the pill shape.
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "073a93b9af4d1aa4f00015055e369747", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "073a93b9af4d1aa4f00015055e369747");
            return;
        }

        // continueSettling(true) advances an animation started by smoothSlideViewTo; requesting
        // another frame keeps it running until it reports done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public boolean tryCaptureView(@NonNull View view, int i) {
            if (PatchProxy.isSupport(new Object[]{view, new Integer(i)}, this, patchRedirect, false, "55168497f47eaeb330f96983f6ad3d66", 4611686018427387904L))
                return (boolean) PatchProxy.accessDispatch(new Object[]{view, new Integer(i)}, this, patchRedirect, false, "55168497f47eaeb330f96983f6ad3d66");
            // Only the foreground panel can be captured, so touches on other children never start
            // a drag.
            return view == foregroundPanel;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if (PatchProxy.isSupport(new Object[]{child, new Integer(left), new Integer(dx)}, this, patchRedirect, false, "f8b977de22c4a1563c565aa6b8da927a", 4611686018427387904L))
                return (int) PatchProxy.accessDispatch(new Object[]{child, new Integer(left), new Integer(dx)}, this, patchRedirect, false, "f8b977de22c4a1563c565aa6b8da927a");
            // Only a lower bound is applied: with 20 px left padding a requested left of 5 becomes
            // 20, while any larger value passes unchanged.
            int minBound = getPaddingLeft();
            return left >= minBound ? left : minBound;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            if (PatchProxy.isSupport(new Object[]{child, new Integer(top), new Integer(dy)}, this, patchRedirect, false, "eaeecc1b15193d0236f50bb5a4ab67ba", 4611686018427387904L))
                return (int) PatchProxy.accessDispatch(new Object[]{child, new Integer(top), new Integer(dy)}, this, patchRedirect, false, "eaeecc1b15193d0236f50bb5a4ab67ba");
            // The top is pinned to the top padding, so the panel cannot move vertically.
            return getPaddingTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (PatchProxy.isSupport(new Object[]{changedView, new Integer(left), new Integer(top), new Integer(dx), new Integer(dy)}, this, patchRedirect, false, "b0436baacef865902e94c34c4aaab0af", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{changedView, new Integer(left), new Integer(top), new Integer(dx), new Integer(dy)}, this, patchRedirect, false, "b0436baacef865902e94c34c4aaab0af");
                return;
            }
            // Alpha rises linearly from 0.1 at the start to 1.0 at halfWidth and stays there; with
            // halfWidth 280, a distance of 140 gives ratio 0.5 and alpha 0.1 + 0.45 = 0.55.
            int distance = Math.abs(left - getPaddingLeft());
            float ratio = distance <= halfWidth ? distance * 1F / halfWidth : 1;
            float alpha = 0.1F + 0.9F * ratio;
            ViewCompat.setAlpha(statusIcon, alpha);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (PatchProxy.isSupport(new Object[]{releasedChild, new Float(xvel), new Float(yvel)}, this, patchRedirect, false, "0e9f1aef375d34f19b43ab4d7107ba77", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{releasedChild, new Float(xvel), new Float(yvel)}, this, patchRedirect, false, "0e9f1aef375d34f19b43ab4d7107ba77");
                return;
            }
            // A release while already unlocked is ignored, so neither the slide nor the listener
            // runs twice.
            if (unlocked) {
                return;
            }

            // Only the position decides; fling velocity is not used. With paddingLeft 20 and
            // halfWidth 280, releasing at left 320 gives distance 300, which unlocks.
            int distance = releasedChild.getLeft() - getPaddingLeft();
            if (distance >= halfWidth) {
                // The unlocked flag is set before the listener runs, so the listener can call
                // completeUnlock and have it act.
                slideToEnd();
                if (unlockListener != null) {
                    unlockListener.onUnlock();
                }
            } else {
                slideToStart();
            }
        }
    };

    public void setText(CharSequence sequence) {
        if (PatchProxy.isSupport(new Object[]{sequence}, this, patchRedirect, false, "16a73f88bf4c93bfadfa5aee9bd4ec28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sequence}, this, patchRedirect, false, "16a73f88bf4c93bfadfa5aee9bd4ec28");
            return;
        }
        // Replaces the main message, including any text set from the layout attributes.
        messageView.setText(sequence);
    }

    public void setText(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, patchRedirect, false, "30da350f0b73a4e655113d3b2732c44b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, patchRedirect, false, "30da350f0b73a4e655113d3b2732c44b");
            return;
        }
        messageView.setText(resId);
    }

    /**
     * Sets the secondary line under the main message.
     */
    public void setSubText(CharSequence sequence) {
        if (PatchProxy.isSupport(new Object[]{sequence}, this, patchRedirect, false, "e7ee5ab93baf0b6f9c36232d9d87bd76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sequence}, this, patchRedirect, false, "e7ee5ab93baf0b6f9c36232d9d87bd76");
            return;
        }
        subTextView.setText(sequence);
    }

    public void setSubText(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, patchRedirect, false, "38a3e75d9c50a335b85468642dcc0fb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, patchRedirect, false, "38a3e75d9c50a335b85468642dcc0fb0");
            return;
        }
        subTextView.setText(resId);
    }

    /**
     * Takes a color resource id, not a color value; the drawable already set as the background is
     * recolored, so it is not set again.
     */
    public void setDownPanelBackground(@ColorRes int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, patchRedirect, false, "c96bcc1e5fb8bc1887af3cabdc2bd03d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, patchRedirect, false, "c96bcc1e5fb8bc1887af3cabdc2bd03d");
            return;
        }

        if (downPanelDrawable != null) {
            downPanelDrawable.setColor(getResources().getColor(resId));
        }
    }

    /**
     * Recolors the foreground panel's drawable from a color resource id, just as the down-panel
     * setter does for the background.
     */
    public void setUpPanelBackgournd(@ColorRes int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, patchRedirect, false, "0369dfb1ecb15d2184424ba2c31ecd80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, patchRedirect, false, "0369dfb1ecb15d2184424ba2c31ecd80");
            return;
        }

        if (upPanelDrawable != null) {
            upPanelDrawable.setColor(getResources().getColor(resId));
        }
    }

    final void slideToStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9adfec267f4fc40d86fd2f0872f23a8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9adfec267f4fc40d86fd2f0872f23a8b");
            return;
        }
        // The flag is cleared before the animation starts, so a layout pass during the slide no
        // longer offsets the panel.
        unlocked = false;
        // smoothSlideViewTo only starts the settle; the invalidate below triggers computeScroll,
        // which advances it frame by frame.
        dragHelper.smoothSlideViewTo(foregroundPanel, getPaddingLeft(), getPaddingTop());
        invalidate();
    }

    private void slideToEnd() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1d51b23954043f565b1cd167f1ab9374", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1d51b23954043f565b1cd167f1ab9374");
            return;
        }
        // The panel's left edge is sent to the right content bound, so it ends past the visible
        // area and the clip in dispatchDraw hides it.
        unlocked = true;
        dragHelper.smoothSlideViewTo(foregroundPanel, getWidth() - getPaddingRight(), getPaddingTop());
        invalidate();
    }

    /**
     * 已解锁时将滑块还原。
     *
     * @param resetVisually 为true时直接平滑滑回起点，否则投递到消息队列中还原。
     */
    public final void completeUnlock(boolean resetVisually) {
        if (PatchProxy.isSupport(new Object[]{resetVisually ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "ecb37aa0c169ef4d1612129669797c59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resetVisually ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "ecb37aa0c169ef4d1612129669797c59");
            return;
        }
        // A bar that is not unlocked has nothing to restore, so both modes do nothing.
        if (!unlocked) {
            return;
        }
        if (resetVisually) {
            slideToStart();
        } else {
            // The runnable runs later on the UI thread through the view's message queue rather
            // than during this call.
            post(SlideBarResetRunnable.create(this));
        }
    }

    public final void resetForeground() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1abfe811b4a00ee7174fa764c44269dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1abfe811b4a00ee7174fa764c44269dc");
            return;
        }
        // Reverses the full-width shift onLayout applies while unlocked, then animates the panel
        // from there back to the start position.
        ViewCompat.offsetLeftAndRight(foregroundPanel, -getWidth());
        slideToStart();
    }
}
