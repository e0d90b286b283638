/*
 * Builds an abstract auto-complete input that paints its own left icon, a clear icon on the right
 * and an optional bottom divider, and routes taps on the right side to a clear callback and a
 * listener. The XML constructors read styled attributes once in initAttributes, which decodes the
 * icon bitmaps, captures the XML right compound drawable as the toggle drawable, resolves padding
 * and paints, and then replaces the compound drawables. onDraw paints the icons and line beneath
 * the text, then on the first draw with a left icon widens the start padding so the text clears
 * the icon. onTouchEvent rebuilds the right-hand touch rectangle on every event and uses it, with
 * the clear and right-icon sub-areas, to choose between onClearClicked, the right-drawable
 * listener and normal text handling. Most methods first ask PatchProxy for a redirect and, when
 * one is supported, dispatch to it and return instead of running their own body.
 */
package com.meituan.epassport.core.view.basis;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses supply onClearClicked; the right-drawable listener is optional and set from outside.
 */
public abstract class BasicInputText extends AppCompatAutoCompleteTextView {
    /**
     * Set once the widened start padding has been applied in onDraw, so the setPadding call, which
     * triggers a new layout and draw, happens a single time instead of on every frame.
     */
    private AtomicBoolean paddingApplied;

    /**
     * Redirect slot handed to PatchProxy at the top of most methods; while it yields no supported
     * redirect, the methods run their own bodies.
     */
    public static ChangeQuickRedirect sPatchRedirect;
    @ColorInt
    private int bottomLineColor;
    private int leftIconSize;
    private int rightIconSize;
    private int leftIconPadding;
    private int rightIconPadding;
    /**
     * Configured right icon padding; updateCompoundDrawables copies it into rightIconPadding when
     * the right drawable is shown and sets rightIconPadding to 0 when it is hidden.
     */
    private int rightIconPaddingValue;
    private int rightIconResId;
    private int bottomLineLeftPadding;
    private int bottomLineWidth;
    /**
     * Right-hand touch rectangle as left, top, right, bottom, rebuilt by initTouchRegion on every
     * touch event and null until the first one.
     */
    private float[] touchArea;
    /**
     * Set when ACTION_DOWN lands in the touch area and kept until the gesture ends, so the whole
     * gesture is consumed even after the finger leaves the area.
     */
    private boolean touchDownInside;
    /**
     * Like touchDownInside, but cleared as soon as a move leaves the touch area, so ACTION_UP
     * fires the clear or listener callbacks only for a gesture that stayed inside.
     */
    private boolean tracking;
    private boolean rightIconSizeResolved;
    /**
     * Whether the toggle drawable is shown as the right compound drawable; the constructors set it
     * to true.
     */
    protected boolean rightCompoundDrawableVisible;

    /**
     * Drawable shown on the right when visible; taken from the right compound drawable set in XML,
     * or from setToggleDrawable.
     */
    private Drawable toggleDrawable;
    private Drawable currentRightDrawable;
    public Paint iconPaint;
    public Paint linePaint;
    private boolean hasBottomLine;
    protected Bitmap leftIcon, rightIcon;
    protected boolean clearContentFirstTime;

    private int paddingLeftValue;
    private int paddingTopValue;
    private int paddingRightValue;
    private int paddingBottomValue;
    /**
     * Left offset for the text once a left icon exists: icon width plus leftIconPadding plus the
     * left padding.
     */
    private int textStartPadding;

    private OnRightCompoundDrawableClickListener rightCompoundDrawableListener;

    public final boolean isRightCompoundDrawableVisible() {
        return rightCompoundDrawableVisible;
    }

    public interface OnRightCompoundDrawableClickListener {
        void onClick(View v);
    }

    /**
     * Reads no attributes, so no icons, paints, padding values or toggle drawable are set up by
     * this constructor.
     */
    public BasicInputText(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, sPatchRedirect, false, "b2ae133511d04c9fe6c87d34cf5432d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, sPatchRedirect, false, "b2ae133511d04c9fe6c87d34cf5432d3");
            return;
        }
        rightCompoundDrawableVisible = true;
        paddingApplied = new AtomicBoolean(false);
    }

    public BasicInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, sPatchRedirect, false, "36c347eb1a4ca29ca5c2d3c2281740bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, sPatchRedirect, false, "36c347eb1a4ca29ca5c2d3c2281740bc");
            return;
        }
        // Must be set before initAttributes, because updateCompoundDrawables reads it to decide
        // whether the toggle drawable is shown.
        rightCompoundDrawableVisible = true;
        paddingApplied = new AtomicBoolean(false);
        initAttributes(context, attrs);
    }

    public BasicInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, sPatchRedirect, false, "87ffbeac13b93ed4ea56573def5fee40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, sPatchRedirect, false, "87ffbeac13b93ed4ea56573def5fee40");
            return;
        }
        rightCompoundDrawableVisible = true;
        paddingApplied = new AtomicBoolean(false);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, sPatchRedirect, false, "a56be471935853909d3f43e712e75a88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, sPatchRedirect, false, "a56be471935853909d3f43e712e75a88");
            return;
        }
        TypedArray attr = context.obtainStyledAttributes(attributeSet, R.styleable.BasicInputText);
        // Icon sizes and paddings fall back to the dp_24 and dp_12 dimension resources when the
        // attribute is absent.
        leftIconSize = (int) attr.getDimensionPixelSize(R.styleable.BasicInputText_input_left_max_icon_size, getResources().getDimensionPixelSize(R.dimen.dp_24));
        rightIconSize = (int) attr.getDimensionPixelSize(R.styleable.BasicInputText_input_right_max_icon_size, getResources().getDimensionPixelSize(R.dimen.dp_24));
        leftIconPadding = (int) attr.getDimensionPixelSize(R.styleable.BasicInputText_left_icon_padding, getResources().getDimensionPixelSize(R.dimen.dp_24));
        rightIconPadding = (int) attr.getDimensionPixelSize(R.styleable.BasicInputText_right_icon_padding, getResources().getDimensionPixelSize(R.dimen.dp_12));
        rightIconPaddingValue = rightIconPadding;
        bottomLineLeftPadding = (int) attr.getDimensionPixelSize(R.styleable.BasicInputText_bottom_line_left_padding, getResources().getDimensionPixelSize(R.dimen.dp_12));
        // Bottom line width defaults to 0.5dp as converted by ViewUtils.
        bottomLineWidth = (int) attr.getDimensionPixelSize(R.styleable.BasicInputText_bottom_line_width, ViewUtils.convertDpToPixel(getContext(), .5f));
        hasBottomLine = attr.getBoolean(R.styleable.BasicInputText_has_bottom_line, true);
        bottomLineColor = attr.getColor(R.styleable.BasicInputText_bottom_line_color, getResources().getColor(R.color.epassport_divider_color));
        // A missing left icon id is passed on as -1; a missing right icon id uses the default
        // clear icon resource.
        int leftIconResId = attr.getResourceId(R.styleable.BasicInputText_left_icon_resource_id, -1);
        rightIconResId = attr.getResourceId(R.styleable.BasicInputText_right_icon_resource_id, R.drawable.epassport_account_ic_clear_enabled);
        // leftIcon has to be decoded before initPadding, which adds its width to textStartPadding.
        leftIcon = ViewUtils.decodeSampledBitmapFromResource(getContext(), leftIconSize, leftIconResId);
        rightIcon = ViewUtils.decodeSampledBitmapFromResource(getContext(), rightIconSize, rightIconResId);
        clearContentFirstTime = attr.getBoolean(R.styleable.BasicInputText_clear_content_first_time, false);
        attr.recycle();


        // The XML right compound drawable is read before updateCompoundDrawables replaces all four
        // compound drawables, otherwise it would be lost; left, top and bottom compound drawables
        // from XML are dropped there.
        toggleDrawable = getCompoundDrawables()[2];
        initPadding(context, attributeSet);
        // Paints depend on bottomLineColor and bottomLineWidth, read above.
        initPaints();

        updateCompoundDrawables();
        initEditorActionListener();
    }

    /**
     * On the IME Go action, clicks the view named by nextFocusForward, searched from the root
     * view, and consumes the action; any other action, or no such id, returns false so default
     * handling runs.
     */
    private void initEditorActionListener() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "bc8f41015da2f96e02aaf4d17f08a5ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "bc8f41015da2f96e02aaf4d17f08a5ef");
            return;
        }
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, Integer.valueOf(actionId), event}, this, patchRedirect, false, "989b46bf1bfacb418d82fa32249f3697", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{v, Integer.valueOf(actionId), event}, this, patchRedirect, false, "989b46bf1bfacb418d82fa32249f3697");
                }
                if (actionId == EditorInfo.IME_ACTION_GO && getNextFocusForwardId() != View.NO_ID) {
                    getRootView().findViewById(getNextFocusForwardId()).performClick();
                    return true;
                }
                return false;
            }
        });
    }

    private void updateRightIconSize() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "20d9cb1bb04563cf24ee5717277f9dc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "20d9cb1bb04563cf24ee5717277f9dc3");
            return;
        }
        if (!rightIconSizeResolved) {
            rightIconSize = getWidth() / 2;
            rightIcon = ViewUtils.decodeSampledBitmapFromResource(getContext(), rightIconSize, rightIconResId);
            rightIconSizeResolved = true;
        }
    }

    /**
     * Shows or hides the toggle drawable on the right and zeroes rightIconPadding when hidden, so
     * the drawn clear icon and both touch areas shift right by that padding.
     */
    public final void updateCompoundDrawables() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "ca62129f378b17f2456d9feca5fadbaa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "ca62129f378b17f2456d9feca5fadbaa");
            return;
        }
        currentRightDrawable = rightCompoundDrawableVisible ? toggleDrawable : null;
        rightIconPadding = rightCompoundDrawableVisible ? rightIconPaddingValue : 0;
        // Intrinsic bounds make getCompoundPaddingRight grow by the drawable width, which onDraw
        // and the touch-area math read.
        setCompoundDrawablesWithIntrinsicBounds(null, null, currentRightDrawable, null);
    }

    private void initPaints() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "c77e5d615b80a724004bb2b2425789a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "c77e5d615b80a724004bb2b2425789a6");
            return;
        }
        iconPaint = new Paint();
        iconPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(bottomLineColor);
        // Stroke width is at least the 0.5dp value: if that value is 1 and bottomLineWidth is 0,
        // the stroke is 1.
        int lineWidth = bottomLineWidth > ViewUtils.convertDpToPixel(getContext(), .5f) ? bottomLineWidth : ViewUtils.convertDpToPixel(getContext(), .5f);
        linePaint.setStrokeWidth(lineWidth);
    }

    private void initPadding(Context context, AttributeSet attributeSet) {
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, sPatchRedirect, false, "42135b7e0f834908269534a8c0e4bfab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, sPatchRedirect, false, "42135b7e0f834908269534a8c0e4bfab");
            return;
        }
        //设置padding
        int[] attrsArray = new int[]{
                android.R.attr.padding, // 0
                android.R.attr.paddingLeft, // 1
                android.R.attr.paddingTop, // 2
                android.R.attr.paddingRight, // 3
                android.R.attr.paddingBottom, // 4
        };

        TypedArray arrayStyleAttr = context.obtainStyledAttributes(attributeSet, attrsArray);
        // Each side falls back to android:padding when unset, and that to 0.
        int padding = arrayStyleAttr.getDimensionPixelSize(0, 0);
        paddingLeftValue = arrayStyleAttr.getDimensionPixelSize(1, padding);
        paddingTopValue = arrayStyleAttr.getDimensionPixelSize(2, padding);
        paddingRightValue = arrayStyleAttr.getDimensionPixelSize(3, padding);
        paddingBottomValue = arrayStyleAttr.getDimensionPixelSize(4, padding);
        // Example: padding 8px with paddingLeft unset, a 48px left icon and leftIconPadding 48
        // give paddingLeftValue 8 and textStartPadding 48 + 48 + 8 = 104.
        textStartPadding = (leftIcon != null ? leftIcon.getWidth() : 0) + leftIconPadding + paddingLeftValue;

        arrayStyleAttr.recycle();
    }

    /**
     * Vertical offset that centres a bitmap in the view; height 96 and bitmap 48 give 24, and an
     * odd difference rounds down.
     */
    private int getIconTop(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, sPatchRedirect, false, "cc13cab6852f3c6c054ce1712a1d0363", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{bitmap}, this, sPatchRedirect, false, "cc13cab6852f3c6c054ce1712a1d0363");
        }
        return (getHeight() - bitmap.getHeight()) / 2;
    }

    /**
     * 此处覆盖是为了能够显示EditText的左右icon等
     *
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, sPatchRedirect, false, "1f40c857e679910493625693a3aeb034", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, sPatchRedirect, false, "1f40c857e679910493625693a3aeb034");
            return;
        }

        // The canvas arrives already shifted by the horizontal scroll, so adding scrollX keeps the
        // icons and line fixed while the text scrolls.
        int scrollX = getScrollX();

        if (leftIcon != null) {
            int leftIconY = getIconTop(leftIcon);
            // The left icon sits at the left padding; textStartPadding later pushes the text past
            // it.
            canvas.drawBitmap(leftIcon, scrollX + paddingLeftValue, leftIconY, iconPaint);
        }

        // The clear icon is drawn only with non-empty text and focus; the touch handling checks
        // focus before clearing but not the text.
        if (rightIcon != null && !TextUtils.isEmpty(getText()) && hasFocus()) {
            // Placed left of the right compound padding and rightIconPadding; for example width
            // 600, padding 24, icon 48 and compound padding 60 give x = 600 - 24 - 48 - 60 = 468.
            int rightIconX = getWidth() - rightIconPadding - rightIcon.getWidth() - getCompoundPaddingRight();
            int rightIconY = getIconTop(rightIcon);
            canvas.drawBitmap(rightIcon, scrollX + rightIconX, rightIconY, iconPaint);
        }
        if (hasBottomLine) {
            // The line's y uses bottomLineWidth, not the clamped stroke width from initPaints.
            float bottomLine = (float) getHeight() - bottomLineWidth;
            canvas.drawLine(scrollX + bottomLineLeftPadding, bottomLine, scrollX + getRight(), bottomLine, linePaint);
        }
        // Super draws the text after the icons and line, so the text lies over them.
        super.onDraw(canvas);

        // 当存在左边Dric的情况下，需要多设置start的padding，因为start的padding是控制左边的Dric和输入框的提醒文案的。
        if (leftIcon != null && paddingApplied.compareAndSet(false, true)) {
            setPadding(textStartPadding, paddingTopValue, paddingRightValue, paddingBottomValue);
        }
    }


    /**
     * 触摸事件处理函数
     * 用以处理右侧图片被点击的情况
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, sPatchRedirect, false, "447ee7602c4a494504021fa9885c4d95", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, sPatchRedirect, false, "447ee7602c4a494504021fa9885c4d95");
        }
        initTouchRegion();
        // Events count only while the view is enabled and the point lies strictly inside the
        // height and left of the width; x is not compared with 0.
        final boolean isInnerWidth = isEnabled() && (event.getY() > 0) && (event.getY() < getHeight()) && (event.getX() < getWidth());

        if (isInnerWidth) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A down in the right touch area is consumed here, so super.onTouchEvent does
                    // not see it.
                    if (isInTouchArea(event)) {
                        tracking = true;
                        touchDownInside = true;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The clear and right-icon checks are independent, so each callback fires when
                    // its own area contains the up point.
                    if (tracking) {
                        // 只有在编辑状态时才可以调用该方法。清空content时需要判断是否聚焦
                        if (hasFocus() && isInClearArea(event)) {
                            onClearClicked();
                        }
                        if (isInRightIconArea(event)) {
                            if (rightCompoundDrawableListener != null) {
                                rightCompoundDrawableListener.onClick(this);
                            }
                        }
                        tracking = false;
                    }
                    // A gesture that began in the touch area is consumed on up even if tracking
                    // was lost on the way, so text handling never sees its end alone.
                    if (touchDownInside) {
                        touchDownInside = false;
                        return true;
                    }
                    touchDownInside = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (tracking) {
                        if (!isInTouchArea(event)) {
                            tracking = false;
                        }
                    }
                    if (touchDownInside) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    touchDownInside = false;
                    tracking = false;
                    break;
                default:
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            tracking = false;
            touchDownInside = false;
        }
        // A negative offset means no text position maps to the point, for example before a layout
        // exists; the event is then refused.
        if (getOffsetForPosition(event.getX(), event.getY()) < 0) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The clear area starts at touchArea[0], 4px left of the drawn clear icon. With a right
     * compound drawable present it ends half of rightIconPadding past the icon, e.g. left 464,
     * icon 48 and padding 24 give right 524; without one it spans to the view width. touchArea
     * must already be built by initTouchRegion.
     */
    public final boolean isInClearArea(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, sPatchRedirect, false, "fcf12e2175e8de1595e55fbf41ed50b1", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, sPatchRedirect, false, "fcf12e2175e8de1595e55fbf41ed50b1");
        }
        final float left = touchArea[0];
        //rightIconPadding是clearIcon距edittext右侧的padding, rightIconPadding / 2是给左右清空icon留下一定的触发面积
        final float right = getCompoundPaddingRight() != getPaddingRight() ? left + getRightIconWidth() + rightIconPadding / 2f : getWidth();
        return new RectF(left, 0, right, touchArea[3]).contains(event.getX(), event.getY());
    }

    /**
     * The right-icon area runs from just left of the right compound padding to touchArea[2], the
     * view width; with width 600, compound padding 60 and padding 24 its left is 600 - 60 - 12 - 2
     * = 526, beside the clear area ending at 524. rightIconPadding / 2 is integer division here,
     * unlike the float division in isInClearArea.
     */
    private boolean isInRightIconArea(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, sPatchRedirect, false, "1338dec552df1c74014ae017b256138d", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, sPatchRedirect, false, "1338dec552df1c74014ae017b256138d");
        }
        if (currentRightDrawable == null) {
            return false;
        }
        final float right = touchArea[2];
        final float left = getWidth() - getCompoundPaddingRight() - rightIconPadding / 2 - 2.0f;
        return new RectF(left, 0, right, touchArea[3]).contains(event.getX(), event.getY());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, sPatchRedirect, false, "0c0a6d12046f766417f8856b1c071d0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, sPatchRedirect, false, "0c0a6d12046f766417f8856b1c071d0b");
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //清空按钮触摸范围
    private void initTouchRegion() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "27e0ad75525ef3848fd232e6db59f62d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "27e0ad75525ef3848fd232e6db59f62d");
            return;
        }
        // Rebuilt from the current size, padding and icon width on each touch, so size or
        // visibility changes take effect without extra state. The left edge is 4px left of where
        // onDraw puts the clear icon: 600 - 24 - 60 - 48 - 4 = 464 with the numbers above; the
        // right edge is the full width and the height is the full view height.
        touchArea = new float[4];
        final float toRight = getWidth() - rightIconPadding - getCompoundPaddingRight() - getRightIconWidth() - 4.0f;
        final float extraRegion = getWidth();
        touchArea[0] = toRight;
        touchArea[1] = 0;
        touchArea[2] = extraRegion;
        touchArea[3] = getHeight();
    }

    // 聚焦状态下点击清空区域时回调
    public abstract void onClearClicked();

    private boolean isInTouchArea(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, sPatchRedirect, false, "e2ab22630949328fe2ccba32fb38b501", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, sPatchRedirect, false, "e2ab22630949328fe2ccba32fb38b501");
        }
        // Covers calls before any touch event has built touchArea.
        if (touchArea == null) {
            return false;
        }
        final RectF rectF = new RectF(touchArea[0], touchArea[1], touchArea[2], touchArea[3]);
        return rectF.contains(event.getX(), event.getY());
    }

    /**
     * 获取清空按钮的宽度
     *
     * @return clean button width
     */
    private int getRightIconWidth() {

        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "6c9c9055a45bb623292efedc4741a94f", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "6c9c9055a45bb623292efedc4741a94f");
        }
        // Returns 0 when no right icon bitmap was decoded, which narrows the touch area to the
        // padding region.
        if (rightIcon == null) {
            return 0;
        }
        return rightIcon.getWidth();
    }

    /**
     * Through updateCompoundDrawables this also zeroes or restores rightIconPadding, which shifts
     * the drawn clear icon and both touch areas; the boolean reaches the redirect as byte 1 or 0.
     */
    public void setRightCompoundDrawableVisibility(boolean visibility) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(visibility ? (byte) 1 : (byte) 0)}, this, sPatchRedirect, false, "df9a79a26d07d27dbde327c0b3f50628", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visibility ? (byte) 1 : (byte) 0)}, this, sPatchRedirect, false, "df9a79a26d07d27dbde327c0b3f50628");
            return;
        }
        rightCompoundDrawableVisible = visibility;
        updateCompoundDrawables();
    }

    public void setToggleDrawable(Drawable iconDrawable) {
        if (PatchProxy.isSupport(new Object[]{iconDrawable}, this, sPatchRedirect, false, "f1ba29c8012232695c655afb231d5691", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{iconDrawable}, this, sPatchRedirect, false, "f1ba29c8012232695c655afb231d5691");
            return;
        }
        // Applied at once; null removes the right compound drawable even while visibility is on,
        // and isInRightIconArea then returns false.
        toggleDrawable = iconDrawable;
        updateCompoundDrawables();
    }

    /**
     * The listener is called on ACTION_UP of a tracked gesture inside the right-icon area, and
     * only while a right compound drawable is set; null disables it.
     */
    public void setOnRightCompoundDrawableListen(OnRightCompoundDrawableClickListener listener) {
        this.rightCompoundDrawableListener = listener;
    }

}
