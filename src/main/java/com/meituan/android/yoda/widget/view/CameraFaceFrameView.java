/*
 * Draws a face-capture overlay on top of a camera preview surface. Everything outside a circular
 * hole is filled with a background color, a hint string is drawn near the top, and a ring around
 * the hole shows progress as an arc whose sweep is currentAngle degrees. The constructor picks
 * ring gradient colors from theme attributes and then from the UI theme config extras, and
 * initHolderAndPaint registers the view as its own surface callback. surfaceCreated builds the
 * clip rectangle and enables drawing, so onDraw only runs after it. Animators started by
 * animateIn, animateOut, animateAngle and setTargetAngle feed onAnimationUpdate, which stores each
 * frame's angle in currentAngle and invalidates so the arc is redrawn.
 */
package com.meituan.android.yoda.widget.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.SweepGradient;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UiConfigManager;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses warnings for the deprecated android.hardware.Camera API and SurfaceHolder.setType
 * used below.
 */
@SuppressWarnings("deprecation")
public final class CameraFaceFrameView extends AutoFitSurfaceView implements ValueAnimator.AnimatorUpdateListener, SurfaceHolder.Callback {
    /**
     * When PatchProxy.isSupport reports a replacement for a method, the guarded method hands its
     * arguments to PatchProxy.accessDispatch and skips its own body; the same guard opens most
     * methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pixels added on each side of the hole's bounding box to get the ring's bounds, so the ring's
     * centerline sits this far outside the hole edge.
     */
    private static final float RING_PADDING = 20f;
    /**
     * Centered on the bounds, a 20 px stroke makes the ring span 10 to 30 px outside the hole
     * edge.
     */
    private static final float RING_STROKE_WIDTH = 20f;
    private static final String TAG = "CameraSurfacePreview";
    private static final int ANGLE_ANIM_DURATION = 200;//ms
    private static final int APPEAR_ANIM_DURATION = 600;//ms
    private static final float APPEAR_ANIM_START_ANGLE = 0f;
    private static final float APPEAR_ANIM_END_ANGLE = 110f;
    private static final int DISAPPEAR_ANIM_DURATION = 100;//ms
    private static final float DISAPPEAR_ANIM_END_ANGLE = 330f;
    /**
     * Top of the hole as a fraction of view height; the hole's center y is topMarginRate * height
     * + hole radius.
     */
    private float topMarginRate = 0.18f;
    private float tipsBaselineY = 120f;
    /**
     * Hole radius as a fraction of view width, 0.44, so the hole's diameter is 88% of the width.
     */
    private float roiRadiusRate = 22f / 50f;
    /**
     * Assumed width in pixels of each hint character, used both as the text size and to center the
     * hint by character count.
     */
    private float tipsCharWidth = YodaUtils.dp2px(20f);//平均一个中文字符大小
    private String tips = "请眨眼";
    private String colorString = "#FF000000";
    private int[] gradientColors = new int[]{0xFFFFD000, 0xFFFFE82E, 0xFFFFCD00, 0xFFFFBD00};
    private int backgroundColor = Color.WHITE;
    private int tipsColor = Color.BLACK;
    private float tipsTextSize = tipsCharWidth;
    /**
     * Sweep in degrees of the colored progress arc; written by the animators' update and end
     * callbacks and read by onDraw.
     */
    public float currentAngle = 0;
    private float targetAngle = 0;
    private SurfaceHolder surfaceHolder;
    private Paint paint;
    private Camera camera;
    private Path clipPath;
    private RectF surfaceRect;
    private SweepGradient gradientShader;
    ValueAnimator angleAnimator;
    private RectF arcBounds = null;
    private RectF tempBounds;
    /**
     * Cleared when an animateAngle animation ends; read and written through getAnimating.
     */
    private AtomicBoolean animating = new AtomicBoolean(false);
    /**
     * Set by animateOut and cleared by setTargetAngle.
     */
    public boolean animatingBack = false;//正在返回

    /**
     * Colors come in layers: built-in gradient defaults, overridden by theme attributes, then by
     * config extras; the last matching source wins.
     */
    public CameraFaceFrameView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "964854db97ffcb7432c1d27a707420d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "964854db97ffcb7432c1d27a707420d9");
            return;
        }
        // With a null attribute set, only the theme's values for the CameraSurfacePreview
        // styleable are read, and each listed default is used where the theme sets none.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(null, R.styleable.CameraSurfacePreview, 0, 0);
        if (typedArray != null) {
            gradientColors = new int[]{typedArray.getColor(R.styleable.CameraSurfacePreview_yodaFaceDetectionFrameGradientColorStart, 0xFFFFD000),
                    typedArray.getColor(R.styleable.CameraSurfacePreview_yodaFaceDetectionFrameGradientColorQuarter, 0xFFFFE82E),
                    typedArray.getColor(R.styleable.CameraSurfacePreview_yodaFaceDetectionFrameGradientColorThird, 0xFFFFCD00),
                    typedArray.getColor(R.styleable.CameraSurfacePreview_yodaFaceDetectionFrameGradientColorEnd, 0xFFFFBD00)
            };
            typedArray.recycle();
        }
        // Config extras override the theme colors; a null extras object keeps the gradient from
        // the theme step.
        JSONObject themeConfig = UiConfigManager.getThemeConfig().getExtras();
        if (themeConfig != null) {
            // With only pColor1 present, all four gradient stops become that one color, giving a
            // solid ring.
            if (themeConfig.has("pColor1")) {
                String colorString = "";
                try {
                    colorString = themeConfig.getString("pColor1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Stays 0, which is fully transparent, when the value is empty or fails to parse;
                // a missing leading '#' is added first, so "FF6200" becomes "#FF6200".
                int colorInt = 0;
                if (!TextUtils.isEmpty(colorString)) {
                    try {
                        if (!colorString.startsWith("#")) {
                            colorString = "#" + colorString;
                        }
                        colorInt = Color.parseColor(colorString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                gradientColors = new int[]{colorInt, colorInt, colorInt, colorInt};
            }

            // When all four keys exist, this replaces the single-color result above with one color
            // per stop; if any one is missing, the solid pColor1 ring stands.
            if (themeConfig.has("pColor1") && themeConfig.has("pColor2") && themeConfig.has("pColor3") && themeConfig.has("pColor4")) {
                String colorString1 = "";
                String colorString2 = "";
                String colorString3 = "";
                String colorString4 = "";
                // A failing getString leaves that string and the ones after it empty, so their
                // stops become transparent.
                try {
                    colorString1 = themeConfig.getString("pColor1");
                    colorString2 = themeConfig.getString("pColor2");
                    colorString3 = themeConfig.getString("pColor3");
                    colorString4 = themeConfig.getString("pColor4");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int colorInt1 = 0;
                int colorInt2 = 0;
                int colorInt3 = 0;
                int colorInt4 = 0;
                if (!TextUtils.isEmpty(colorString1)) {
                    try {
                        if (!colorString1.startsWith("#")) {
                            colorString1 = "#" + colorString1;
                        }
                        colorInt1 = Color.parseColor(colorString1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(colorString2)) {
                    try {
                        if (!colorString2.startsWith("#")) {
                            colorString2 = "#" + colorString2;
                        }
                        colorInt2 = Color.parseColor(colorString2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(colorString3)) {
                    try {
                        if (!colorString3.startsWith("#")) {
                            colorString3 = "#" + colorString3;
                        }
                        colorInt3 = Color.parseColor(colorString3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(colorString4)) {
                    try {
                        if (!colorString4.startsWith("#")) {
                            colorString4 = "#" + colorString4;
                        }
                        colorInt4 = Color.parseColor(colorString4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                gradientColors = new int[]{colorInt1, colorInt2, colorInt3, colorInt4};
            }
        }
        // Runs after the colors are final; it also reads the background color from the same
        // extras.
        initHolderAndPaint();
    }

    private void clearState() {
    }

    public void setRegion(float left, float top, float right, float bottom) {
    }

    public float getDefaultROIRadius() {
        //比值
        return roiRadiusRate;
    }

    public float getDefautROITopMarginRate() {
        return topMarginRate;
    }

    /**
     * Left edge of the hole as a fraction of width: 0.5 - roiRadiusRate, so 0.5 - 0.44 = 0.06 for
     * any nonzero width; with width 0 the division gives NaN.
     */
    public float getDefaultROILeftRate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "625bcc0ee1eae00be6c0408adb1c0e42", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "625bcc0ee1eae00be6c0408adb1c0e42")).floatValue();
        }
        return (getWidth() * 1.0f / 2 - getWidth() * roiRadiusRate) / getWidth();
    }

    public String getTips() {
        return tips;
    }

    /**
     * An unchanged hint is redrawn right away; a new one is redrawn after 200 ms via
     * postInvalidateDelayed. A null argument compares unequal, is stored, and onDraw then skips
     * the text.
     */
    public void setTips(String tips) {
        Object[] objArr = {tips};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "28e63973c79974b5e3a00fbcf1ad863b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "28e63973c79974b5e3a00fbcf1ad863b");
        } else if (this.tips.equals(tips)) {
            this.tips = tips;
            this.invalidate();
        } else {
            this.tips = tips;
            this.postInvalidateDelayed(200L);
        }
    }

    /**
     * The camera must be set before the surface is created, because surfaceCreated is where it is
     * attached as the preview display.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    /**
     * Runs once from the constructor so the view receives surfaceCreated; the paint built here is
     * shared by every draw step in onDraw.
     */
    private void initHolderAndPaint() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "95a34e197f748c9c827da5babc1af174", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "95a34e197f748c9c827da5babc1af174");
            return;
        }
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // This buffer type is deprecated, and the platform sets it automatically on newer API
        // levels.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setSizeFromLayout();
        paint = new Paint();
        paint.setAntiAlias(true);
        // A background color missing from the extras keeps the white default; one that fails to
        // parse falls back to white.
        JSONObject themeConfig = UiConfigManager.getThemeConfig().getExtras();
        if (themeConfig != null && themeConfig.has("backgroundColor")) {
            String colorString = "";
            try {
                colorString = themeConfig.getString("backgroundColor");
                if (!colorString.startsWith("#")) {
                    colorString = "#" + colorString;
                }
                backgroundColor = Color.parseColor(colorString);
            } catch (Exception e) {
                e.printStackTrace();
                backgroundColor = Color.WHITE;
            }
        }

        // onDraw sets the color and style it needs before each use, so these initial values only
        // matter until the first draw.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Object[] objArr = {holder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1a2c230b1401cbed25e48b73ef471d1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1a2c230b1401cbed25e48b73ef471d1a");
            return;
        }
        // The clip rectangle takes the view size at surface creation, and surfaceChanged does not
        // update it.
        surfaceRect = new RectF(0, 0, getWidth(), getHeight());
        clipPath = new Path();
        //不调用这个方法ondraw方法不会执行
        setWillNotDraw(false);
        // Without a camera the surface exists but shows no preview; an IOException from attaching
        // is only logged.
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Object[] objArr = {holder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bb2c9a7e85546f10a03579a3f5b00fc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bb2c9a7e85546f10a03579a3f5b00fc4");
        } else {
            // Once the callback is removed, a recreated surface no longer reaches surfaceCreated
            // on this view, so the camera is not reattached here.
            holder.removeCallback(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Plays the appear animation: the arc grows from 0 to 110 degrees over 600 ms.
     */
    public void animateIn(Animator.AnimatorListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7dd71cbc3b9f5773628438b11ad26b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7dd71cbc3b9f5773628438b11ad26b0");
        } else {
            animateAngle(APPEAR_ANIM_START_ANGLE, APPEAR_ANIM_END_ANGLE, APPEAR_ANIM_DURATION, listener);
        }
    }

    /**
     * Plays the disappear animation from wherever the arc is to 330 degrees, which fills the whole
     * track, in 100 ms.
     */
    public void animateOut(Animator.AnimatorListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0292297b99bc5832777ebe64757fb22b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0292297b99bc5832777ebe64757fb22b");
            return;
        }
        animatingBack = true;
        animateAngle(currentAngle, DISAPPEAR_ANIM_END_ANGLE, DISAPPEAR_ANIM_DURATION, listener);
    }

    /**
     * The caller's listener receives this animator's start, end and cancel events; the inner
     * listener added after start() then pins currentAngle to targetAngle, removes update listeners
     * and redraws.
     */
    public void animateAngle(float startAngle, final float targetAngle, long duration, Animator.AnimatorListener listener) {
        Object[] objArr = {new Float(startAngle), new Float(targetAngle), new Long(duration), listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bf614392499491d6c125cd8fb7dc43b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bf614392499491d6c125cd8fb7dc43b1");
            return;
        }
        // Cancelling here fires the old animator's own end listeners before the new one replaces
        // it in angleAnimator.
        if (angleAnimator != null && angleAnimator.isRunning()) {
            angleAnimator.cancel();
        }
        angleAnimator = ValueAnimator.ofFloat(startAngle, targetAngle);
        angleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        angleAnimator.setDuration(duration);
        // With a repeat count of 0 the animation plays once, so the reverse mode has no effect.
        angleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        angleAnimator.setRepeatCount(0);
        angleAnimator.addUpdateListener(this);
        // The caller's listener is added before start(), because start() fires the start
        // callback synchronously.
        angleAnimator.addListener(listener);
        angleAnimator.start();

        // Only onAnimationEnd does work in this listener; the other callbacks are empty.
        angleAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Object[] objArr = {animation};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a1381b2113cd79770f9483667f88e4e2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a1381b2113cd79770f9483667f88e4e2");
                    return;
                }
                // Detaches the update listener so no late frame can overwrite the final angle set
                // next.
                cancelAnimation();
                // Every animation from this method ends exactly at its own target angle.
                currentAngle = targetAngle;
                CameraFaceFrameView.this.invalidate();
                // Clears the shared flag through the static accessor, reaching the outer view via
                // CameraFaceFrameView.this.
                getAnimating(CameraFaceFrameView.this).set(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Requires angleAnimator to be non-null, so it must follow at least one animateAngle or
     * setTargetAngle call.
     */
    public void cancelAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fca854a931d0411512df55d3a0ed629d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fca854a931d0411512df55d3a0ed629d");
            return;
        }
        angleAnimator.cancel();
        // Detaches onAnimationUpdate from this animator, so its frames stop changing currentAngle.
        angleAnimator.removeAllUpdateListeners();
    }

    /**
     * Needs surfaceRect and clipPath from surfaceCreated, where setWillNotDraw(false) also lets
     * this method run. Layers are drawn in order: background with a circular hole, hint text,
     * translucent track, then the colored progress arc.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "28b0ff38f03cc4fc4dac97216a005330", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "28b0ff38f03cc4fc4dac97216a005330");
            return;
        }
        canvas.save();
        canvas.clipRect(surfaceRect);
        // For a 1000 x 2000 view the hole has radius 0.44 * 1000 = 440 and center (500, 0.18 *
        // 2000 + 440 = 800).
        clipPath.addCircle(getWidth() / 2.0f, topMarginRate * getHeight() + roiRadiusRate * getWidth(), roiRadiusRate * getWidth(), Path.Direction.CW);
        // DIFFERENCE clipping excludes the circle, so the fill below covers everything except the
        // hole and the camera preview shows through it.
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        canvas.restore();

        //绘制提示信息
        if (!TextUtils.isEmpty(tips)) {
            paint.setTextSize(tipsTextSize);
            paint.setColor(tipsColor);
            // Centers the text by assuming each character is tipsCharWidth wide: three characters
            // at 20 dp start 30 dp left of center; the baseline is fixed at 120 px.
            canvas.drawText(tips, getWidth() / 2.0f - tips.length() * tipsCharWidth / 2, tipsBaselineY, paint);
        }

        // The gradient and the ring bounds are built on the first draw from the size at that
        // moment and reused afterwards.
        if (gradientShader == null) {
            gradientShader = new SweepGradient((float) getWidth() / 2, topMarginRate * getHeight() + roiRadiusRate * getWidth(), gradientColors, null);
        }
        // For the 1000 x 2000 example the bounds are (40, 340, 960, 1260): the hole's box from 60
        // to 940 and 360 to 1240, widened by RING_PADDING on each side.
        if (arcBounds == null) {
            arcBounds = new RectF(getWidth() / 2.0f - roiRadiusRate * getWidth() - RING_PADDING,
                    topMarginRate * getHeight() - RING_PADDING,
                    getWidth() / 2.0f - roiRadiusRate * getWidth() + 2 * roiRadiusRate * getWidth() + RING_PADDING,
                    topMarginRate * getHeight() + 2 * roiRadiusRate * getWidth() + RING_PADDING);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(RING_STROKE_WIDTH);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setShader(null);

        canvas.save();
        // Rotating 90 degrees clockwise around the hole center moves drawArc's zero angle from the
        // three o'clock position to six o'clock, so both arcs start at the bottom of the ring.
        canvas.rotate(90, ((float) getWidth()) / 2, topMarginRate * getHeight() + roiRadiusRate * getWidth());

        // The track is a translucent black 330-degree arc, leaving a 30-degree gap.
        paint.setColor(0x55000000);
        paint.setShader(null);
        canvas.drawArc(arcBounds, 0, 330, false, paint);


        paint.setColor(0xFF000000);
        paint.setShader(gradientShader);
        // The progress arc sweeps currentAngle degrees over the track with the sweep gradient; at
        // 330 it covers the track fully.
        canvas.drawArc(arcBounds, 0, currentAngle, false, paint);
        canvas.restore();
        paint.setShader(null);
    }

    /**
     * Moves the arc linearly to angle over 200 ms. A call made while any animator is running,
     * including one from animateIn or animateOut, is dropped rather than queued.
     */
    public void setTargetAngle(final float angle) {
        Object[] objArr = {new Float(angle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e1d669b311d5ac731cff4437f094c21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e1d669b311d5ac731cff4437f094c21");
            return;
        }
        if (angleAnimator != null && angleAnimator.isRunning()) {
            return;
        }

        this.targetAngle = angle;
        animatingBack = false;
        // Starts from currentAngle, so successive calls continue from the last sweep shown.
        angleAnimator = ValueAnimator.ofFloat(currentAngle, angle);
        angleAnimator.setInterpolator(new LinearInterpolator());
        angleAnimator.setDuration(ANGLE_ANIM_DURATION);
        angleAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Object[] objArr = {animation};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f4d8310270b9b40a7b3c9430467d1cb8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f4d8310270b9b40a7b3c9430467d1cb8");
                    return;
                }
                // End and cancel both set the requested angle, so the next setTargetAngle starts
                // from it even if the final frame was skipped.
                currentAngle = angle;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Object[] objArr = {animation};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9f8d130bb61e0b72380b07b69f5318aa", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9f8d130bb61e0b72380b07b69f5318aa");
                    return;
                }
                currentAngle = angle;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        angleAnimator.addUpdateListener(this);
        angleAnimator.start();
    }

    /**
     * Shared by every animator this view starts; each frame stores the value and invalidates so
     * onDraw redraws the arc.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object[] objArr = {animation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1de2a1c5e9e22a008486b0daf21b6ddf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1de2a1c5e9e22a008486b0daf21b6ddf");
            return;
        }
        final float angle = (Float) animation.getAnimatedValue();
        currentAngle = angle;
        invalidate();
    }

    /**
     * Stores and returns the given angle, letting code outside an instance method write
     * currentAngle.
     */
    public static float setCurrentAngle(CameraFaceFrameView cameraFaceFrameView, float currentAngle) {
        cameraFaceFrameView.currentAngle = currentAngle;
        return currentAngle;
    }

    /**
     * Exposes the animating flag; the end listener in animateAngle uses it to clear the flag.
     */
    public static AtomicBoolean getAnimating(CameraFaceFrameView cameraFaceFrameView) {
        return cameraFaceFrameView.animating;
    }
}
