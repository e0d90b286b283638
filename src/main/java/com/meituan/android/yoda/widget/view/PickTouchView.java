/*
 * Turns taps on a picture into numbered markers and reports them once a set number of taps has
 * been placed. onTouchEvent records the time and position of each single-finger lift, then
 * performClick reaches onClick (registered on this view in initView), which adds a
 * PickTouchIndexView child at the tap point and stores a Point for it. Tapping a marker removes it
 * and every later marker, so taps can be undone from any step. When the marker count reaches
 * maxIndexCount, the OnPickListener gets the timestamps, the kept click points, all recorded touch
 * points and the total click count. resetState clears the markers for another round.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.widget.layout.RoundRectFrameLayout;
import com.meituan.android.yoda.widget.tool.Point;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

public class PickTouchView extends RoundRectFrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect16;
    private static final String TAG = "PickTouchView";

    /**
     * inflate with attachToRoot true returns the root passed in, so this field holds this view
     * itself and the lookups below search its children.
     */
    private View contentView;

    private BaseImageView pickImageView;

    private BaseImageView loadingView;
    /**
     * 校验配置参数，最多点击几次
     */
    private int maxIndexCount = 5;

    /**
     * Child position for the next marker and the number shown on it. It starts at 1 because child
     * 0 is the inflated layout, so it stays equal to the marker count plus one.
     */
    private int indexCount = 1;
    /**
     * 点击次数
     */
    private int clickCount = 0;

    /**
     * Removes the marker at child position i and every marker after it, drops their points from
     * clickPoints, and makes i the next index. The tap listener on each marker calls this with
     * that marker's own index.
     */
    public static void removeIndexViews(PickTouchView pickTouchView, int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, pickTouchView, patchRedirect16, false, "a14b0942ac1eaae2cfb8770d0b0829b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, pickTouchView, patchRedirect16, false, "a14b0942ac1eaae2cfb8770d0b0829b3");
            return;
        }
        // Removing at i shifts later children down, so each pass removes position i again. With
        // indexCount 5 and i 2, there are three passes, which take out markers 2, 3 and 4, and
        // indexCount becomes 2.
        for (int k = i; k < pickTouchView.indexCount; k++) {
            View indexView = pickTouchView.getChildAt(i);
            if (indexView instanceof PickTouchIndexView) {
                Point removedPoint = (Point) indexView.getTag();
                pickTouchView.clickPoints.remove(removedPoint);
            }
            pickTouchView.removeViewAt(i);
        }
        pickTouchView.indexCount = i;
    }

    /**
     * 校验开始时间
     */
    private long startTime = 0;
    /**
     * 按下时间
     */
    private long downTime = 0;
    /**
     * 按下时间相对于startTime的偏移量
     */
    private long downOffset = 0;
    /**
     * 手指抬起时间相对于startTime的偏移量
     */
    private long upOffset = 0;
    /**
     * 点击坐标位置.
     */
    private List<Point> clickPoints = new LinkedList<>();
    /**
     * 触摸的其他坐标点.
     */
    private List<Point> touchPoints = new LinkedList<>();
    /**
     * 是否忽略本次UP事件.
     */
    public boolean ignoreNextUp = false;

    /**
     * 上一次抬起的坐标.
     */
    private int lastX = 0, lastY = 0;
    private float lastPressure = 0;

    /**
     * Told once the last allowed marker is placed. It may be null, and onClick then skips the
     * report.
     */
    private OnPickListener listener;

    public PickTouchView(@NonNull Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect16, false, "6ab9e0136ab1de9ff1a99ce12a5ef55c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect16, false, "6ab9e0136ab1de9ff1a99ce12a5ef55c");
        }
    }

    public PickTouchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect16, false, "1e3ccda3afb60eb7e3cbc5c4936c241c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect16, false, "1e3ccda3afb60eb7e3cbc5c4936c241c");
        }
    }

    /**
     * The two shorter constructors chain into this one, so initView runs once for every
     * construction path.
     */
    public PickTouchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, patchRedirect16, false, "19250759b4740bb0f2ab054db4083884", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, patchRedirect16, false, "19250759b4740bb0f2ab054db4083884");
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect16, false, "e6df32eba02fa81846b90515fb7737f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect16, false, "e6df32eba02fa81846b90515fb7737f8");
            return;
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.yoda_widget_pick_touch_view_layout, this, true);
        pickImageView = contentView.findViewById(R.id.imgv_pick);
        loadingView = contentView.findViewById(R.id.loading_view);
        setOnClickListener(this);
        // Every down and up offset is measured from this moment, and it is also the startTime
        // passed to onPick.
        startTime = System.currentTimeMillis();
    }

    /**
     * Unlike the Bitmap overload, this one also hides the loading view once the drawable is set.
     */
    public void setBitmap(int drawableId) {
        if (PatchProxy.isSupport(new Object[]{drawableId}, this, patchRedirect16, false, "193fb5b15bb3596e7805630171ecd31b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{drawableId}, this, patchRedirect16, false, "193fb5b15bb3596e7805630171ecd31b");
            return;
        }
        Drawable drawable = getContext().getResources().getDrawable(drawableId);
        if (pickImageView != null) {
            pickImageView.setImageDrawable(drawable);
        }

        loadingView.setVisibility(GONE);
    }

    /**
     * The loading view is left as it is, so callers that showed it must call hideLoading
     * themselves.
     */
    public void setBitmap(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect16, false, "68591c536ed3a4eacd37b1b7b53334d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect16, false, "68591c536ed3a4eacd37b1b7b53334d7");
            return;
        }
        if (getContext() != null) {
            pickImageView.setImageDrawable(new BitmapDrawable(getContext().getResources(), bitmap));
        }
    }

    public final void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect16, false, "1975f1ec711253e6c01d12b43277b185", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect16, false, "1975f1ec711253e6c01d12b43277b185");
            return;
        }
        loadingView.setVisibility(VISIBLE);
    }

    public final void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect16, false, "4601728ca87793fc7b2183bd29ea68dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect16, false, "4601728ca87793fc7b2183bd29ea68dc");
            return;
        }
        loadingView.setVisibility(GONE);
    }

    public void setTriggerVerifyListener(OnPickListener listener) {
        this.listener = listener;
    }

    /**
     * Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view. Events
     * other than down, up and pointer-down return false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect16, false, "640be1e70cec8e7c6d8eaa636e65d3d9", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect16, false, "640be1e70cec8e7c6d8eaa636e65d3d9");
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downOffset = System.currentTimeMillis() - startTime;
                downTime = System.currentTimeMillis();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // A second finger came down during this gesture, so its final lift is dropped: no
                // point is recorded and no marker is placed.
                if (ignoreNextUp) {
                    ignoreNextUp = false;
                    return false;
                }
                upOffset = System.currentTimeMillis() - startTime;
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                lastPressure = event.getPressure();
                Point point = new Point(lastX, lastY, lastPressure, downOffset, upOffset);
                // touchPoints gets every accepted lift, including taps that no longer add a marker
                // because the limit has been reached.
                touchPoints.add(point);
                // This runs onClick synchronously, and onClick reads lastX, lastY, lastPressure
                // and the offsets set just above.
                performClick();
                return true;
            }
            // There is no return here, so this case falls through to return false after setting
            // the flag.
            case MotionEvent.ACTION_POINTER_DOWN: {
                ignoreNextUp = true;
            }
        }
        return false;

    }

    /**
     * Handles a tap on the picture. The marker taps are caught by each marker's own listener.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect16, false, "a0a36c812839e55cc4e3c0321e13c98f", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect16, false, "a0a36c812839e55cc4e3c0321e13c98f");
            return;
        }
        // This is counted even when no marker is added, so clickCount can exceed maxIndexCount.
        clickCount++;
        // Subtracting 1 leaves out the layout child. With a maximum of 5 and four markers, 5 - 1 =
        // 4 < 5, so a fifth marker is allowed.
        if (getChildCount() - 1 < maxIndexCount) {
            PickTouchIndexView indexView = new PickTouchIndexView(getContext());
            indexView.setIndex(indexCount);
            // This is the same Point object as the tag, so the removal methods can find it in
            // clickPoints by its tag.
            Point point = new Point(lastX, lastY, lastPressure, downOffset, upOffset);
            indexView.setTag(point);
            clickPoints.add(point);
            indexView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "6dd8c21662fea583b546d391110d1037", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "6dd8c21662fea583b546d391110d1037");
                        return;
                    }
                    // This reads the marker's index when it is tapped, which is its current child
                    // position because markers are only ever removed from the tail.
                    int i = indexView.getIndex();
                    PickTouchView.removeIndexViews(PickTouchView.this, i);
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // This shifts the marker up and left by half of 40 dp so the tap sits at the centre of
            // a 40 dp square. For example, at a density of 3, a tap at x 200 gives a left margin
            // of 200 - 60 = 140.
            params.leftMargin = (int) (lastX - YodaUtils.dp2px(40.0f) / 2f);
            params.topMargin = (int) (lastY - YodaUtils.dp2px(40.0f) / 2f);
            addView(indexView, indexCount, params);

            indexCount++;
            // This fires only when the newest marker is exactly the last allowed one. With a
            // maximum of 5, indexCount goes from 5 to 6 on the fifth marker, and 6 - 1 == 5.
            if (indexCount - 1 == maxIndexCount && null != listener) {
                listener.onPick(startTime, downTime, System.currentTimeMillis(), clickPoints, touchPoints, clickCount);
            }
        }
    }

    /**
     * This is the same tail removal as removeIndexViews, applied to this view.
     */
    private void truncateIndexes(int removedIndex) {
        if (PatchProxy.isSupport(new Object[]{removedIndex}, this, patchRedirect16, false, "a14b0942ac1eaae2cfb8770d0b0829b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{removedIndex}, this, patchRedirect16, false, "a14b0942ac1eaae2cfb8770d0b0829b3");
            return;
        }
        for (int k = removedIndex; k < indexCount; k++) {
            View indexView = getChildAt(removedIndex);
            if (indexView instanceof PickTouchIndexView) {
                Point removedPoint = (Point) indexView.getTag();
                clickPoints.remove(removedPoint);
            }
            removeViewAt(removedIndex);
        }
        indexCount = removedIndex;
    }

    /**
     * Clears the markers and click state for a new attempt. touchPoints, startTime and the offsets
     * are left as they are.
     */
    public final void resetState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect16, false, "fc357bda435214effe43ea7b965b25b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect16, false, "fc357bda435214effe43ea7b965b25b4");
            return;
        }
        // This removes every child from position 1 on and keeps the inflated layout at position 0.
        removeViews(1, getChildCount() - 1);
        indexCount = 1;
        clickCount = 0;
        clickPoints.clear();
    }

    /**
     * onClick reads this on every tap. If it is lowered to the current marker count or below, no
     * further markers are added and the onPick check is not reached.
     */
    public void setMaxIndexCount(int maxIndexCount) {
        this.maxIndexCount = maxIndexCount;
    }

    public int getMaxIndexCount() {
        return maxIndexCount;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, patchRedirect16, false, "32a52009e35bd8bf5e18a4fe78834120", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, patchRedirect16, false, "32a52009e35bd8bf5e18a4fe78834120");
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Applies the flag to the markers, starting at child 1, and to this view. The inflated layout
     * at child 0 is left alone.
     */
    @Override
    public void setClickable(boolean clickable) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(clickable ? (byte) 1 : (byte) 0)}, this, patchRedirect16, false, "6a38b48d27181edabb48fe50896c4f80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(clickable ? (byte) 1 : (byte) 0)}, this, patchRedirect16, false, "6a38b48d27181edabb48fe50896c4f80");
            return;
        }
        int count = getChildCount();
        for (int i = 1; i < count; i++) {
            getChildAt(i).setClickable(clickable);
        }
        super.setClickable(clickable);
    }

    /**
     * onPick runs on the thread that handled the tap, and it receives the live lists, which later
     * taps and undos will keep changing.
     */
    public interface OnPickListener {

        void onPick(long startTime, long downTime, long currentTime, List<Point> clickPoints, List<Point> touchPoints, int clickCount);
    }

}
