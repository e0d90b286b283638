/*
 * Drop-down container that holds a single ListView and reveals it with a slide animation over a
 * dimming gray backdrop. onMeasure records the list's height as fullHeight, and on attach two
 * animators are built. On each frame they scale fullHeight by the animated fraction into
 * visibleHeight, rebuild the list clip rect and the gray rect, set the gray alpha and redraw. draw
 * shifts the list up so only its bottom visibleHeight pixels show at the top, then paints gray
 * below it. The state field, moved by the animator listeners, blocks a collapse while either
 * animation runs, and taps on the gray area go to a listener set by the caller.
 */
package com.meituan.qcs.uicomponents.widgets.spinner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meituan.qcs.uicomponents.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 将ListView内部作为子View的容器View
 */
public class QcsSpinnerDropView extends LinearLayout {
    /**
     * Same redirect hook as in the adapter. When PatchProxy.isSupport accepts it, each method
     * hands its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Expand moves the state from IDLE to OPENING to OPENED, and collapse moves it through CLOSING
     * back to IDLE; the animator listeners set each of these.
     */
    private static final int STATE_IDLE = 0;       // 关闭
    private static final int STATE_OPENED = 1;     // 已经完全展开
    private static final int STATE_OPENING = 2;    // 正在展开
    private static final int STATE_CLOSING = 3;    // 正在关闭

    private ListView listView;
    /**
     * Pixel height of the list currently revealed, equal to fullHeight times the animated
     * fraction; it starts at 0.
     */
    private int visibleHeight;
    /**
     * Measured list height from the last onMeasure, which is the height a full expansion reveals.
     */
    private int fullHeight;
    private View.OnClickListener grayAreaClickListener;
    /**
     * Both animators are created once, on first attach, and keep the duration read at that moment.
     */
    ValueAnimator collapseAnimator;
    private ValueAnimator expandAnimator;
    private Paint grayPaint;
    private Rect listRect;
    private Rect grayRect;
    /**
     * Milliseconds for both animations. At 0, neither the automatic expand on attach nor
     * startCollapseAnimation runs.
     */
    int animationDuration;
    private QuitAnimationListener quitAnimationListener;
    /**
     * Within this class, only the constructor and the animator listeners write this, and
     * startCollapseAnimation reads it.
     */
    int state = STATE_IDLE;

    public QcsSpinnerDropView(Context context) {
        // The PatchProxy check runs after the two-argument constructor has already built the view.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3b355feb6596392216f5e4d30820a0c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3b355feb6596392216f5e4d30820a0c5");
        }
    }

    public QcsSpinnerDropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "64dbb05b74a709d98bddd1434b08b5ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "64dbb05b74a709d98bddd1434b08b5ec");
            return;
        }
        state = STATE_IDLE;
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b800fd66f9c297dda66fb24d43c3d1c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b800fd66f9c297dda66fb24d43c3d1c3");
            return;
        }
        // Clears the will-not-draw flag so the framework calls the overridden draw on this layout
        // even though it has no background. Otherwise the children could be drawn straight through
        // dispatchDraw, bypassing the clip and the gray backdrop.
        setWillNotDraw(false);
        listView = new ListView(context);
        LayoutParams listViewParam = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The list is the only child: full width, content height, placed at the top.
        addView(listView, listViewParam);

        grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        grayPaint.setColor(Color.GRAY);
        // Alpha 0 keeps the gray backdrop invisible until an animation frame raises it.
        grayPaint.setAlpha(0);

        // At construction, width, height and visibleHeight are all 0, so both rects start empty.
        // onAttachedToWindow replaces them before any animation frame sizes them.
        listRect = new Rect(0, 0, getWidth(), visibleHeight);
        grayRect = new Rect(0, visibleHeight, getWidth(), getHeight());

        listView.setDivider(this.getResources().getDrawable(R.drawable.qcs_spinner_drop_list_divider));
        // 单选模式，且对选中的进行标记
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setSelected(true);
    }

    /**
     * Builds the same list child, gray paint, rects and list settings that the two-argument
     * constructor sets up inline.
     */
    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b800fd66f9c297dda66fb24d43c3d1c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b800fd66f9c297dda66fb24d43c3d1c3");
            return;
        }
        setWillNotDraw(false);
        listView = new ListView(context);
        LayoutParams listViewParam = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(listView, listViewParam);

        grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        grayPaint.setColor(Color.GRAY);
        grayPaint.setAlpha(0);

        listRect = new Rect(0, 0, getWidth(), visibleHeight);
        grayRect = new Rect(0, visibleHeight, getWidth(), getHeight());

        listView.setDivider(this.getResources().getDrawable(R.drawable.qcs_spinner_drop_list_divider));
        // 单选模式，且对选中的进行标记
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setSelected(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "234578e9086563b55eb0007f85eea7ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "234578e9086563b55eb0007f85eea7ac");
            return;
        }
        // Forces the height to EXACTLY at whatever size the parent offers, so this view spans that
        // full size even under wrap_content and the gray area can cover whatever the list leaves
        // free.
        int heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
        // Read after super.onMeasure, so it is the list's wrap_content height capped by this
        // view's height. For example, a 1000-pixel view with 400 pixels of list content gives
        // fullHeight 400.
        fullHeight = listView.getMeasuredHeight();
    }

    @Override
    public void draw(Canvas parentCanvas) {
        if (PatchProxy.isSupport(new Object[]{parentCanvas}, this, changeQuickRedirect, false, "2a9cfa37e73f5b62193dd511bb8cb23c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parentCanvas}, this, changeQuickRedirect, false, "2a9cfa37e73f5b62193dd511bb8cb23c");
            return;
        }
        // Worked case: with list height 400 and visibleHeight 200, the canvas moves up by 200.
        // listRect (0, 200, width, 400) in those shifted coordinates keeps the list's bottom half,
        // which lands on screen rows 0 to 200, so the list seems to slide down from the top.
        parentCanvas.save();
        // 让ListView在父View内部移动
        parentCanvas.translate(0, visibleHeight - listView.getHeight());
        // 只将指定区域内的内容绘制到父View上。
        parentCanvas.clipRect(listRect);
        // super.draw paints the list child under the translation and clip set above.
        super.draw(parentCanvas);
        parentCanvas.restore();

        // Drawn after the restore, so grayRect uses unshifted, unclipped coordinates and starts
        // right under the revealed list.
        parentCanvas.save();
        // 在ListView之外的部分绘制半透明的灰色背景
        parentCanvas.drawRect(grayRect, grayPaint);
        parentCanvas.restore();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2ad29a95ef2b4c7fdc437b273ec4276", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2ad29a95ef2b4c7fdc437b273ec4276");
            return;
        }
        super.onAttachedToWindow();
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30d7d90e9aa6de24ca25239473ecb328", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30d7d90e9aa6de24ca25239473ecb328");
        } else {
            // Both rects reset to empty on each attach, and the animator frames below are what
            // size them.
            listRect = new Rect();
            grayRect = new Rect();

            // Guarded by null checks, so a re-attach reuses the existing animators, except for an
            // expand animator that was cleared on detach.
            if (expandAnimator == null) {
                expandAnimator = ValueAnimator.ofFloat(0, 1);
                expandAnimator.setDuration(animationDuration);
                expandAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAnimationUpdate(final ValueAnimator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "c8634157951c163b2dc15015fb05b32e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "c8634157951c163b2dc15015fb05b32e");
                            return;
                        }
                        // Example: fullHeight 400 at fraction 0.25 gives visibleHeight 100, so
                        // listRect becomes (0, listHeight - 100, width, listHeight) and grayRect
                        // starts at y 100.
                        visibleHeight = (int) (fullHeight * ((Float) animation.getAnimatedValue()));
                        listRect.set(0, listView.getHeight() - visibleHeight, getWidth(), listView.getHeight());
                        grayRect.set(0, visibleHeight, getWidth(), getHeight());
                        // Gray alpha follows the fraction up to 224 of 255. For example, 0.5 gives
                        // 112, so the backdrop darkens as the list opens.
                        grayPaint.setAlpha((int) ((Float) animation.getAnimatedValue() * 224));
                        // invalidate triggers draw, which applies the new rects.
                        invalidate();
                    }
                });
                expandAnimator.addListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAnimationStart(final Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "5f82bacbe864f7281cf3d62581939d5e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "5f82bacbe864f7281cf3d62581939d5e");
                            return;
                        }
                        super.onAnimationStart(animation);
                        // Set on start, so startCollapseAnimation refuses to run while the list is
                        // still opening.
                        state = STATE_OPENING;
                    }

                    @Override
                    public final void onAnimationEnd(final Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "13ba4d8cd9a05e70ac29a569b2e94210", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "13ba4d8cd9a05e70ac29a569b2e94210");
                            return;
                        }
                        super.onAnimationEnd(animation);
                        // Fully open, so a collapse may now start.
                        state = STATE_OPENED;
                    }
                });
            }

            if (collapseAnimator == null) {
                // Runs the fraction from 1 down to 0, so its frames undo the expand path:
                // visibleHeight shrinks to 0 and the gray alpha fades to 0.
                collapseAnimator = ValueAnimator.ofFloat(1, 0);
                collapseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                collapseAnimator.setDuration(animationDuration);
                collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAnimationUpdate(final ValueAnimator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "95c0b0e0a4eb2313d341549ea8cdf78a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "95c0b0e0a4eb2313d341549ea8cdf78a");
                            return;
                        }
                        visibleHeight = (int) (fullHeight * ((Float) animation.getAnimatedValue()));
                        listRect.set(0, listView.getHeight() - visibleHeight, getWidth(), listView.getHeight());
                        grayRect.set(0, visibleHeight, getWidth(), getHeight());
                        grayPaint.setAlpha((int) ((Float) animation.getAnimatedValue() * 224));
                        invalidate();
                    }
                });
                collapseAnimator.addListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAnimationStart(final Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "ad5c4d59ea533635cba33d7093ace2de", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "ad5c4d59ea533635cba33d7093ace2de");
                            return;
                        }
                        super.onAnimationStart(animation);
                        // The optional listener is told before the state changes to CLOSING.
                        if (quitAnimationListener != null) {
                            quitAnimationListener.onQuitStart();
                        }
                        state = STATE_CLOSING;
                    }

                    @Override
                    public final void onAnimationEnd(final Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "068986df5288072e4d9f915bc1877e2b", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "068986df5288072e4d9f915bc1877e2b");
                            return;
                        }
                        super.onAnimationEnd(animation);
                        // onQuitEnd fires once the list is fully hidden and before the state
                        // returns to IDLE.
                        if (quitAnimationListener != null) {
                            quitAnimationListener.onQuitEnd();
                        }
                        state = STATE_IDLE;
                    }
                });
            }
        }
        // Each attach starts the expand, so showing this view opens the list. At duration 0, no
        // animation starts and the state stays IDLE.
        if (animationDuration > 0) {
            expandAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f4d78abb6c749e13f451422eea17444b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f4d78abb6c749e13f451422eea17444b");
            return;
        }
        // Only a running expand is stopped. end() jumps it to fraction 1, so its last frame and
        // onAnimationEnd run and set OPENED. Clearing the field makes the next attach build a new
        // expand animator with the current duration.
        if (expandAnimator.isRunning()) {
            expandAnimator.end();
            expandAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "c05e694b4475d2e751eabc7f058f69c8", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "c05e694b4475d2e751eabc7f058f69c8");
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down inside the gray area is claimed by returning true, so the matching up
                // reaches this view. Downs elsewhere go to the default handling.
                if (grayRect.contains((int) event.getX(), (int) event.getY())) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // An up in the gray area counts as a click only when a listener is set; without
                // one it falls to the default handling.
                if (grayRect.contains((int) event.getX(), (int) event.getY())) {
                    if (grayAreaClickListener != null) {
                        // The listener receives this drop view as the clicked view.
                        grayAreaClickListener.onClick(this);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnClickOnGrayArea(View.OnClickListener l) {
        // Only stored here. The touch handler reads it on each up in the gray area, and null turns
        // gray-area taps off.
        grayAreaClickListener = l;
    }

    public void setAnimationDuration(int animationDuration) {
        // Affects only animators built later, since existing ones keep their duration, so set it
        // before the first attach. The greater-than-zero checks read this field directly.
        this.animationDuration = animationDuration;
    }

    /**
     * Sets up the rects and animators exactly as onAttachedToWindow does inline, including the
     * null guards that reuse existing animators.
     */
    private void initAnimators() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30d7d90e9aa6de24ca25239473ecb328", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30d7d90e9aa6de24ca25239473ecb328");
            return;
        }
        listRect = new Rect();
        grayRect = new Rect();

        if (expandAnimator == null) {
            expandAnimator = ValueAnimator.ofFloat(0, 1);
            expandAnimator.setDuration(animationDuration);
            expandAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // The listener bodies here match those registered in onAttachedToWindow, so state and
            // rect updates are the same whichever path builds the animators.
            expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAnimationUpdate(final ValueAnimator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "c8634157951c163b2dc15015fb05b32e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "c8634157951c163b2dc15015fb05b32e");
                        return;
                    }
                    visibleHeight = (int) (fullHeight * ((Float) animation.getAnimatedValue()));
                    listRect.set(0, listView.getHeight() - visibleHeight, getWidth(), listView.getHeight());
                    grayRect.set(0, visibleHeight, getWidth(), getHeight());
                    grayPaint.setAlpha((int) ((Float) animation.getAnimatedValue() * 224));
                    invalidate();
                }
            });
            expandAnimator.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAnimationStart(final Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "5f82bacbe864f7281cf3d62581939d5e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "5f82bacbe864f7281cf3d62581939d5e");
                        return;
                    }
                    super.onAnimationStart(animation);
                    state = STATE_OPENING;
                }

                @Override
                public final void onAnimationEnd(final Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "13ba4d8cd9a05e70ac29a569b2e94210", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "13ba4d8cd9a05e70ac29a569b2e94210");
                        return;
                    }
                    super.onAnimationEnd(animation);
                    state = STATE_OPENED;
                }
            });
        }

        if (collapseAnimator == null) {
            collapseAnimator = ValueAnimator.ofFloat(1, 0);
            collapseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            collapseAnimator.setDuration(animationDuration);
            collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAnimationUpdate(final ValueAnimator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "95c0b0e0a4eb2313d341549ea8cdf78a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "95c0b0e0a4eb2313d341549ea8cdf78a");
                        return;
                    }
                    visibleHeight = (int) (fullHeight * ((Float) animation.getAnimatedValue()));
                    listRect.set(0, listView.getHeight() - visibleHeight, getWidth(), listView.getHeight());
                    grayRect.set(0, visibleHeight, getWidth(), getHeight());
                    grayPaint.setAlpha((int) ((Float) animation.getAnimatedValue() * 224));
                    invalidate();
                }
            });
            collapseAnimator.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAnimationStart(final Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "ad5c4d59ea533635cba33d7093ace2de", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "ad5c4d59ea533635cba33d7093ace2de");
                        return;
                    }
                    super.onAnimationStart(animation);
                    if (quitAnimationListener != null) {
                        quitAnimationListener.onQuitStart();
                    }
                    state = STATE_CLOSING;
                }

                @Override
                public final void onAnimationEnd(final Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "068986df5288072e4d9f915bc1877e2b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "068986df5288072e4d9f915bc1877e2b");
                        return;
                    }
                    super.onAnimationEnd(animation);
                    if (quitAnimationListener != null) {
                        quitAnimationListener.onQuitEnd();
                    }
                    state = STATE_IDLE;
                }
            });
        }
    }

    /**
     * A collapse starts only from IDLE or OPENED, once the animators exist and the duration is
     * positive. Calls made during either animation, before the first attach or at duration 0 are
     * ignored.
     */
    public final void startCollapseAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4bec23ada20773835a0359fadad171ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4bec23ada20773835a0359fadad171ab");
            return;
        }
        // 可以收起视图，而且不是正在展开或正在收起，才执行语句
        if (collapseAnimator != null && animationDuration > 0
                && state != STATE_OPENING && state != STATE_CLOSING) {
            // onAnimationStart then reports onQuitStart and sets CLOSING, which blocks repeated
            // calls until onAnimationEnd.
            collapseAnimator.start();
        }
    }

    public void setQuitAnimationListener(QuitAnimationListener quitAnimationListener) {
        // Holds one listener at a time. Null stops the quit callbacks, since the collapse
        // listeners check for null before each call.
        this.quitAnimationListener = quitAnimationListener;
    }

    /**
     * Callbacks around the collapse animation: onQuitStart when it begins and onQuitEnd when it
     * finishes. The expand animation calls neither.
     */
    public interface QuitAnimationListener {
        void onQuitStart();

        void onQuitEnd();
    }
}
