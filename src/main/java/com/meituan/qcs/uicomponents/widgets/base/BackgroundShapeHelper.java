/*
 * Builds a view's background from QcsWidget XML attributes: the constructor reads shape, fill,
 * border and corner values plus optional pressed and disabled colors, then sets the view's
 * background once. When any pressed or disabled color attribute is present, it installs a
 * StateListDrawable of three GradientDrawables; otherwise it installs a single GradientDrawable.
 * Nothing is drawn unless the shape attribute resolves above zero. Each method first asks the
 * Robust PatchProxy whether a redirect exists, and if so hands the call to accessDispatch and
 * skips its own body.
 */
package com.meituan.qcs.uicomponents.widgets.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.qcs.uicomponents.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BackgroundShapeHelper {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * The integer shape attribute is compared against these codes; SHAPE_NONE leaves the view's
     * existing background untouched.
     */
    public static final int SHAPE_NONE = 0;
    public static final int SHAPE_RECTANGLE = 1;
    public static final int SHAPE_OVAL = 2;

    @NonNull
    protected View view;
    @NonNull
    protected Context context;

    /**
     * Holds the last drawable this helper set on the view, either a GradientDrawable or a
     * StateListDrawable; it is null until then.
     */
    protected Drawable background;
    /**
     * Stays 0 (SHAPE_NONE) unless the shape attribute is present, and any value above 0 triggers
     * drawing, so an unknown code such as 3 still gets a GradientDrawable with that class's
     * default shape.
     */
    protected int shape;
    protected int solidColor;
    protected int borderColor;
    protected int borderSize;
    /**
     * Read with getDimensionPixelSize, so it holds a whole pixel count even though it is a float.
     */
    protected float cornerRadius;

    /**
     * When their attributes are absent, the pressed and disabled colors fall back to the normal
     * fill and border colors.
     */
    protected int clickColor;
    protected int disableColor;
    protected int borderClickColor;
    protected int borderDisableColor;

    public BackgroundShapeHelper(@NonNull Context context, AttributeSet attrs, @NonNull View view,
                                 @AttrRes int defAttr, @StyleRes int defRes) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, view, new Integer(defAttr), new Integer(0)}, this, patchRedirect, false, "d9b1cac2563929a3e3564968e7a127db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, view, new Integer(defAttr), new Integer(0)}, this, patchRedirect, false, "d9b1cac2563929a3e3564968e7a127db");
            return;
        }
        this.context = context;
        this.view = view;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable
                .QcsWidget, defAttr, 0);
        if (ta.hasValue(R.styleable.QcsWidget_qcs_bg_shape)) {
            shape = ta.getInteger(R.styleable.QcsWidget_qcs_bg_shape, SHAPE_NONE);
        }
        solidColor = ta.getColor(R.styleable.QcsWidget_qcs_bg_shape_color, Color.TRANSPARENT);
        borderColor = ta.getColor(R.styleable.QcsWidget_qcs_bg_shape_border_color, Color.TRANSPARENT);
        borderSize = ta.getDimensionPixelSize(R.styleable.QcsWidget_qcs_bg_shape_border_size, 0);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.QcsWidget_qcs_bg_shape_corner, 0);

        // The flag is raised if either the fill or the border pressed color is set, so setting
        // just one still builds the full state list, with the other pressed color falling back to
        // its normal value.
        boolean hasClickConfig = false;
        if (ta.hasValue(R.styleable.QcsWidget_qcs_bg_shape_click_color)) {
            hasClickConfig = true;
        }
        clickColor = ta.getColor(R.styleable.QcsWidget_qcs_bg_shape_click_color, solidColor);
        if (ta.hasValue(R.styleable.QcsWidget_qcs_bg_shape_border_click_color)) {
            hasClickConfig = true;
        }
        borderClickColor = ta.getColor(R.styleable.QcsWidget_qcs_bg_shape_border_click_color, borderColor);

        boolean hasDisableConfig = false;
        if (ta.hasValue(R.styleable.QcsWidget_qcs_bg_shape_disable_color)) {
            hasDisableConfig = true;
        }
        disableColor = ta.getColor(R.styleable.QcsWidget_qcs_bg_shape_disable_color, solidColor);
        if (ta.hasValue(R.styleable.QcsWidget_qcs_bg_shape_border_disable_color)) {
            hasDisableConfig = true;
        }
        borderDisableColor = ta.getColor(R.styleable.QcsWidget_qcs_bg_shape_border_disable_color, borderColor);

        ta.recycle();
        // Example: shape 1 with only the disable color set gives a state list whose pressed
        // drawable looks the same as the default one, because clickColor and borderClickColor fell
        // back to solidColor and borderColor.
        if (shape > SHAPE_NONE) {
            if (hasClickConfig || hasDisableConfig) {
                applyStateBackground();
            } else {
                applySolidBackground();
            }
        }
    }

    private void applySolidBackground() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4b9cd38abc7a987799eccde0709863b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4b9cd38abc7a987799eccde0709863b3");
            return;
        }
        background = createGradientDrawable(shape, solidColor, borderColor, borderSize, cornerRadius);
        applyBackground(background);
    }

    /**
     * setBackground exists only from API 16 (Jelly Bean), so older devices use
     * setBackgroundDrawable, which does the same job. The method is public so callers can put
     * their own drawable on the same view.
     */
    public final void applyBackground(Drawable background) {
        if (PatchProxy.isSupport(new Object[]{background}, this, patchRedirect, false, "5dad8293bb8cf4b9c0da4b3ba0b8b90a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{background}, this, patchRedirect, false, "5dad8293bb8cf4b9c0da4b3ba0b8b90a");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    private void applyStateBackground() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b0fa4c2fb57b5f427ac0b67f42339e76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b0fa4c2fb57b5f427ac0b67f42339e76");
            return;
        }
        // StateListDrawable picks the first entry whose state set matches, so pressed is tested
        // before disabled. The empty set matches any state and must come last, or it would hide
        // the other two.
        StateListDrawable stateDrawable = new StateListDrawable();
        GradientDrawable clickDrawable = createGradientDrawable(shape, clickColor, borderClickColor,
                borderSize, cornerRadius);
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, clickDrawable);
        GradientDrawable disableDrawable = createGradientDrawable(shape, disableColor, borderDisableColor,
                borderSize, cornerRadius);
        stateDrawable.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);
        GradientDrawable defaultDrawable = createGradientDrawable(shape, solidColor, borderColor, borderSize,
                cornerRadius);
        stateDrawable.addState(new int[]{}, defaultDrawable);
        background = stateDrawable;
        applyBackground(background);
    }

    private GradientDrawable createGradientDrawable(int shape, int solidColor, int borderColor,
                                                    int borderSize, float corner) {
        if (PatchProxy.isSupport(new Object[]{new Integer(shape), new Integer(solidColor), new Integer(borderColor), new Integer(borderSize), new Float(corner)}, this, patchRedirect, false, "1fae75d9d71cd8d623df1273f60bb4aa", 4611686018427387904L)) {
            return (GradientDrawable) PatchProxy.accessDispatch(new Object[]{new Integer(shape), new Integer(solidColor), new Integer(borderColor), new Integer(borderSize), new Float(corner)}, this, patchRedirect, false, "1fae75d9d71cd8d623df1273f60bb4aa");
        }
        // Each call builds a new drawable, so the three state entries never share one drawable
        // instance.
        GradientDrawable drawable = new GradientDrawable();
        switch (shape) {
            case SHAPE_RECTANGLE:
                drawable.setShape(GradientDrawable.RECTANGLE);
                break;
            case SHAPE_OVAL:
                drawable.setShape(GradientDrawable.OVAL);
                break;
            // Any other code keeps GradientDrawable's default shape, a rectangle.
            default:
                break;
        }
        drawable.setColor(solidColor);
        // A borderSize of 0, which is the value when the border size attribute is absent, draws no
        // visible stroke.
        drawable.setStroke(borderSize, borderColor);
        // GradientDrawable rounds corners only for rectangles; with OVAL the radius has no visible
        // effect.
        drawable.setCornerRadius(corner);
        return drawable;
    }
}
