/*
 * Draws a chevron as two stroked lines across the view's bounds, or an X when crossed is set, with
 * optional touch ripple feedback. The constructors set default colors and stroke, then
 * initAttributes overrides them from XML and prepares the paint. In touch mode, a RippleAnimator
 * is created on attach, drawn beneath the lines in onDraw, fed each touch event, and released on
 * detach. Its LoadingRippleListener reports the end or cancel of a ripple to the back-press
 * listener. Each method first lets PatchProxy take over, skipping its own body when it does.
 */
package com.meituan.android.yoda.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UiConfigManager;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.util.StyledAttributes;
import com.meituan.android.yoda.widget.tool.RippleAnimator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "LoadingView";

    private Paint paint;

    private int activeColor;
    private int inactiveColor;
    private int strokeWidth;

    private boolean reverse;
    private boolean touchMode;
    private RippleAnimator touchHelper;

    private boolean crossed;
    private int alpha;
    private ValueAnimator fadeInAnimator;
    private ValueAnimator fadeOutAnimator;
    private EventListener<Boolean> backPressListener;

    // Gives LoadingRippleListener access to the listener
    public static EventListener<Boolean> getBackPressListener(LoadingView view) {
        return view.backPressListener;
    }

    public LoadingView(Context context) {
        super(context);
        // When PatchProxy handles the call, the constructor returns with every field at its Java
        // default, including a null paint.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9895e8232d93188163e99f5bd027cd1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9895e8232d93188163e99f5bd027cd1b");
            return;
        }

        paint = new Paint();
        // These defaults may be overridden by attributes. Only inactiveColor is painted at setup,
        // because updatePaint receives crossed, which is false here.
        activeColor = Color.parseColor("#06C1AE");
        inactiveColor = Color.parseColor("#696969");
        strokeWidth = 5;

        reverse = false;
        touchMode = false;
        touchHelper = null;
        crossed = false;
        alpha = 255;
        fadeInAnimator = null;
        fadeOutAnimator = null;
        backPressListener = null;

        // With no AttributeSet, each attribute read falls back to the defaults just assigned.
        initAttributes(context, null, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "38e0a494512aa5082cb4f84c42df0027", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "38e0a494512aa5082cb4f84c42df0027");
            return;
        }

        paint = new Paint();
        activeColor = Color.parseColor("#06C1AE");
        inactiveColor = Color.parseColor("#696969");
        strokeWidth = 5;

        reverse = false;
        touchMode = false;
        touchHelper = null;
        crossed = false;
        alpha = 255;
        fadeInAnimator = null;
        fadeOutAnimator = null;
        backPressListener = null;

        initAttributes(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, Paint paint) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr, paint}, this, changeQuickRedirect, false, "1b30bf4bd6b94071de616dc43bc91246", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr, paint}, this, changeQuickRedirect, false, "1b30bf4bd6b94071de616dc43bc91246");
            return;
        }

        this.paint = new Paint();
        activeColor = Color.parseColor("#06C1AE");
        inactiveColor = Color.parseColor("#696969");
        strokeWidth = 5;

        reverse = false;
        touchMode = false;
        touchHelper = null;
        crossed = false;
        alpha = 255;
        fadeInAnimator = null;
        fadeOutAnimator = null;
        backPressListener = null;

        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "51cdec1e9c8429aaaaa7d4b926220c49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "51cdec1e9c8429aaaaa7d4b926220c49");
            return;
        }

        // The reader must be recycled once reading is done, which happens right after the last
        // read below.
        StyledAttributes reader = StyledAttributes.obtain(context, attrs, R.styleable.YodaXmlConfig, defStyleAttr, 0);
        reverse = reader.getBoolean(R.styleable.YodaXmlConfig_yoda_reverse, false);
        touchMode = reader.getBoolean(R.styleable.YodaXmlConfig_yoda_touchMode, false);
        inactiveColor = reader.getColor(R.styleable.YodaXmlConfig_yoda_paint_color, inactiveColor);
        // The width is in pixels and stays 5 when the attribute is absent.
        strokeWidth = reader.getDimensionPixelSize(R.styleable.YodaXmlConfig_yoda_paint_width, strokeWidth);
        reader.getBoolean(R.styleable.YodaXmlConfig_yoda_animate, false);
        // When yoda_switch is true, the theme's primary color replaces both the default and any
        // yoda_paint_color value, because it is applied after that read.
        boolean useNightMode = reader.getBoolean(R.styleable.YodaXmlConfig_yoda_switch, false);
        if (useNightMode) {
            inactiveColor = UiConfigManager.getThemeConfig().getPrimaryColor();
        }
        reader.recycle();

        // This must follow the attribute reads so the paint takes the final color and stroke
        // width. Since crossed is false at this point, the inactive color is chosen.
        updatePaint(crossed);

        // Being clickable lets super.onTouchEvent consume ACTION_DOWN, so later events of the
        // gesture keep reaching this view and its ripple helper.
        if (touchMode) {
            setClickable(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "67a395f27d90ccda1e94ca385cdcd60e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "67a395f27d90ccda1e94ca385cdcd60e");
            return;
        }

        super.onAttachedToWindow();
        if (touchMode) {
            // A new helper is built on each attach and dropped on detach. In touch mode, onDraw
            // and onTouchEvent therefore expect the view to be attached, where touchHelper is
            // non-null.
            touchHelper = new RippleAnimator(this).setAnimatorListener(new LoadingRippleListener(this));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "889098275da04c33fb4b35d01ad0ea40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "889098275da04c33fb4b35d01ad0ea40");
            return;
        }

        if (touchMode){
            // The ripple is drawn first so the lines paint over it.
            touchHelper.draw(canvas);
        }

        if (crossed) {
            // The two corner-to-corner diagonals form an X.
            canvas.drawLine(0, 0, getWidth(), getHeight(), paint);
            canvas.drawLine(getWidth(), 0, 0, getHeight(), paint);
        } else {
            if (reverse) {
                // This chevron points right, running from (w/4, 0) to (3w/4, h/2) and back to
                // (w/4, h). With integer division, a 10 by 20 view gives (2,0), (7,10) and (2,20).
                canvas.drawLine(getWidth() / 4, 0, getWidth() * 3 / 4, getHeight() / 2, paint);
                canvas.drawLine(getWidth() * 3 / 4, getHeight() / 2, getWidth() / 4, getHeight(), paint);
            } else {
                // The default chevron points left and mirrors the reverse case: a 10 by 20 view
                // gives (7,0) to (2,10) to (7,20).
                canvas.drawLine(getWidth() * 3 / 4, 0, getWidth() / 4, getHeight() / 2, paint);
                canvas.drawLine(getWidth() / 4, getHeight() / 2, getWidth() * 3 / 4, getHeight(), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "ddb6cae34198abcbec9cfe8876abfec5", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "ddb6cae34198abcbec9cfe8876abfec5");
        }

        if (touchMode) {
            // The helper sees each event first, but the return value still comes from super, so
            // click handling is unchanged.
            touchHelper.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (PatchProxy.isSupport(new Object[]{alpha}, this, changeQuickRedirect, false, "2335c2be982a4183e04bdf370d667b64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{alpha}, this, changeQuickRedirect, false, "2335c2be982a4183e04bdf370d667b64");
            return;
        }

        super.setAlpha(alpha);

        // paint is assigned only after the superclass constructor returns, and it stays null if
        // PatchProxy took over construction, so a call made before then must not touch it.
        if (paint != null) {
            // This maps the 0 to 1 view alpha onto the paint's 0 to 255 range, truncating, so 0.5
            // gives 127.
            paint.setAlpha((int) (alpha * 255));
        }
    }

    private void updatePaint(boolean active) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(active ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5b39d494164d05544c9b056372d797be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(active ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5b39d494164d05544c9b056372d797be");
            return;
        }

        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        if (active) {
            paint.setColor(activeColor);
        } else {
            paint.setColor(inactiveColor);
        }

        // invalidate schedules onDraw so the new color and width appear.
        invalidate();
    }

    public void setBackPressListener(EventListener<Boolean> listener) {
        backPressListener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a1a3f00ae7c5f97cb4756570215c076", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a1a3f00ae7c5f97cb4756570215c076");
            return;
        }

        super.onDetachedFromWindow();
        if (touchMode) {
            // The helper is released and nulled so the next attach builds a fresh one.
            touchHelper.release();
            touchHelper = null;
        }
        // Clearing the listener means a ripple callback still posted to the view finds null and
        // fires nothing.
        backPressListener = null;
    }
}
