/*
 * Builds the look of a QcsButton from XML attributes and theme colors. The constructor reads the
 * shape and the color theme and fills a ButtonStyle with a corner radius and nine state colors.
 * refresh then turns that style into a state-list background and a text ColorStateList on the
 * button. The ButtonStyle instance is the shared state: useBlackTheme and useWhiteTheme write it,
 * and updateBackground, updateTextColor and createShape read it, so any change to style shows only
 * after refresh or updateBackground runs. QcsButton's public setters reach this class through
 * setColorTheme and setCornerTheme.
 */
package com.meituan.qcs.uicomponents.widgets.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.Gravity;

import com.meituan.qcs.uicomponents.R;
import com.meituan.qcs.uicomponents.widgets.base.BackgroundShapeHelper;
import com.meituan.qcs.uicomponents.widgets.base.TextColorHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ButtonThemeHelper {
    /**
     * Passed to every PatchProxy guard in this class. Each method first asks PatchProxy.isSupport,
     * and when that returns true, accessDispatch handles the call and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shape codes read from qcs_button_bg_shape. SHAPE_AUTO sends construction away from the theme
     * path, and RECTANGLE and OVAL differ only in corner radius.
     */
    public static final int SHAPE_AUTO = -1;
    public static final int SHAPE_RECTANGLE = 0;
    public static final int SHAPE_OVAL = 1;
    /**
     * Corner factors are in dp and are multiplied by density, then CORNER_OFFSET is added to the
     * pixel value. At density 2, small corners are 9*2+0.5 = 18.5 px and large corners are
     * 50*2+0.5 = 100.5 px.
     */
    private static final float SMALL_CORNER_FACTOR = 9;
    private static final float LARGE_CORNER_FACTOR = 50;
    private static final float CORNER_OFFSET = .5f;
    private Context context;
    /**
     * Target of every background and text color update made by this helper.
     */
    @NonNull
    private QcsButton button = null;

    private int shape;
    private int colorTheme;
    /**
     * Screen density cached at construction, used to turn the dp factors for corner radius and
     * stroke width into pixels.
     */
    float density;
    /**
     * Mutable color and shape values, filled by the theme methods and rendered by the update
     * methods.
     */
    ButtonStyle style = new ButtonStyle();

    public ButtonThemeHelper(@NonNull Context context, AttributeSet attrs, @NonNull QcsButton button, @AttrRes int defStyleAttr,
                             @StyleRes int defStyleRes) {
        Object[] args = {context, attrs, button, defStyleAttr, 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2b0c54db63b98d2ccb71ff57e933c42d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2b0c54db63b98d2ccb71ff57e933c42d");
            return;
        }
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;

        // Reads the custom attributes with defStyleAttr as the fallback style. Unset values fall
        // back to SHAPE_RECTANGLE and THEME_WHITE.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.QcsButton, defStyleAttr,
                0);
        this.shape = styledAttributes.getInt(R.styleable.QcsButton_qcs_button_bg_shape, ButtonThemeHelper.SHAPE_RECTANGLE);
        this.colorTheme = styledAttributes.getInt(R.styleable.QcsButton_qcs_button_color_theme, QcsButton.THEME_WHITE);
        // Both ints are copied out first, because a TypedArray must not be read after recycle.
        styledAttributes.recycle();
        if (this.shape == ButtonThemeHelper.SHAPE_AUTO) {
            BackgroundShapeHelper backgroundShapeHelper = new BackgroundShapeHelper(context, attrs, button, defStyleAttr, 0);
            TextColorHelper textColorHelper = new TextColorHelper(context, attrs, button, defStyleAttr, 0);
        } else {
            // Any shape other than SHAPE_AUTO keeps the button and styles it here. Only SHAPE_OVAL
            // gets the large radius, so an unknown shape code gets small corners.
            this.button = button;
            if (shape != SHAPE_OVAL) {
                style.cornerRadius = (SMALL_CORNER_FACTOR * density + CORNER_OFFSET);
            } else {
                style.cornerRadius = (LARGE_CORNER_FACTOR * density + CORNER_OFFSET);
            }
            // The radius has to be set before this call, because applyColorTheme ends in refresh,
            // which builds the background drawables from style.cornerRadius.
            applyColorTheme(this.colorTheme);
            // Gravity and clickable are applied last and do not depend on style.
            applyAttrs(context, attrs, button);
        }
    }

    private void applyAttrs(@NonNull Context context, AttributeSet attrs, @NonNull QcsButton button) {
        Object[] args = {context, attrs, button};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "dd1caa5a48548430300b77d769a2da94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "dd1caa5a48548430300b77d769a2da94");
            return;
        }
        // An ad-hoc two-entry attribute array, so index 0 below is gravity and index 1 is
        // clickable. With both default-style arguments 0, no default style contributes values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.gravity, android.R.attr.clickable}, 0, 0);
        // With no XML value, the text is centered and the button stays clickable.
        int gravity = typedArray.getInt(0, Gravity.CENTER);
        boolean clickable = typedArray.getBoolean(1, true);
        typedArray.recycle();

        button.setGravity(gravity);
        button.setClickable(clickable);
    }

    private void applyColorTheme(int colorTheme) {
        Object[] args = {colorTheme};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "174aa9bd1a6cbc7e255b2d8e30e0cb8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "174aa9bd1a6cbc7e255b2d8e30e0cb8c");
            return;
        }
        // Any value other than THEME_BLACK, unknown codes included, takes the default branch. Both
        // branches set all nine colors, so style is fully filled before refresh.
        switch (colorTheme) {
            case QcsButton.THEME_BLACK:
                useWhiteTheme();
                break;
            default:
                useBlackTheme();
        }
        // The theme methods only write style; refresh is what pushes the new colors to the button.
        refresh();
    }

    /**
     * Rebuilds both the background and the text colors from the current style. Call it after any
     * change to the color fields.
     */
    final void refresh() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a59b3a50b88ccc8ab9f904628ff5da16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a59b3a50b88ccc8ab9f904628ff5da16");
        } else {
            updateBackground();
            updateTextColor();
        }
    }

    final void updateBackground() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d6621107c4b1c65f57dbfa081aa63fc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d6621107c4b1c65f57dbfa081aa63fc2");
            return;
        }
        // A fresh StateListDrawable is built on every call. StateListDrawable uses the first state
        // set that matches, so pressed is tested before disabled, and a pressed, disabled button
        // shows the pressed shape.
        final StateListDrawable drawable = new StateListDrawable();
        GradientDrawable pressedDrawable = createShape(style.backgroundPressed, style.strokePressed);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);

        GradientDrawable disableDrawable = createShape(style.backgroundDisabled, style.strokeDisabled);
        // The minus sign makes this entry match when state_enabled is absent, that is, when the
        // button is disabled.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);

        GradientDrawable normalDrawable = createShape(style.backgroundNormal, style.strokeNormal);
        // The empty state set matches every state, so it must be added last or it would hide the
        // pressed and disabled entries.
        drawable.addState(new int[]{}, normalDrawable);

        // View.setBackground exists only from API 16 (JELLY_BEAN), so older versions go through
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackground(drawable);
        } else {
            button.setBackgroundDrawable(drawable);
        }
    }

    private void updateTextColor() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bc796d4dad9f89a12bdec20fc6e28bf6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bc796d4dad9f89a12bdec20fc6e28bf6");
            return;
        }
        // The rows line up index by index with colors below. ColorStateList also takes the first
        // matching row, so the empty catch-all row stays last.
        final int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };

        final int[] colors = new int[]{
                style.textPressed,
                style.textDisabled,
                style.textNormal
        };

        final ColorStateList stateList = new ColorStateList(states, colors);
        button.setTextColor(stateList);
    }

    /**
     * Fills all nine text, fill and stroke colors from resources without redrawing, and leaves
     * cornerRadius and strokeWidthRatio as they are.
     */
    final void useBlackTheme() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6d2faf6597187b410dca071a116baf65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6d2faf6597187b410dca071a116baf65");
        } else {
            this.style.textPressed = this.context.getResources().getColor(R.color.qcs_button_text_black_theme_pressed);
            this.style.textDisabled = this.context.getResources().getColor(R.color.qcs_button_text_black_theme_disable);
            this.style.textNormal = this.context.getResources().getColor(R.color.qcs_button_text_black_theme_normal);
            this.style.backgroundNormal = this.context.getResources().getColor(R.color.qcs_button_background_black_theme_normal);
            this.style.backgroundPressed = this.context.getResources().getColor(R.color.qcs_button_background_black_theme_pressed);
            this.style.backgroundDisabled = this.context.getResources().getColor(R.color.qcs_button_background_black_theme_disable);
            this.style.strokeNormal = this.context.getResources().getColor(R.color.qcs_button_background_stroke_black_theme_normal);
            this.style.strokePressed = this.context.getResources().getColor(R.color.qcs_button_background_stroke_black_theme_pressed);
            this.style.strokeDisabled = this.context.getResources().getColor(R.color.qcs_button_background_stroke_black_theme_disable);
        }
    }

    /**
     * Writes the same nine fields as useBlackTheme, from the white-theme color resources. The
     * button changes only on the next refresh.
     */
    final void useWhiteTheme() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "885cf474f1031674ab132fcebd146d74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "885cf474f1031674ab132fcebd146d74");
        } else {
            this.style.textPressed = this.context.getResources().getColor(R.color.qcs_button_text_white_theme_pressed);
            this.style.textDisabled = this.context.getResources().getColor(R.color.qcs_button_text_white_theme_disable);
            this.style.textNormal = this.context.getResources().getColor(R.color.qcs_button_text_white_theme_normal);
            this.style.backgroundNormal = this.context.getResources().getColor(R.color.qcs_button_background_white_theme_normal);
            this.style.backgroundPressed = this.context.getResources().getColor(R.color.qcs_button_background_white_theme_pressed);
            this.style.backgroundDisabled = this.context.getResources().getColor(R.color.qcs_button_background_white_theme_disable);
            this.style.strokeNormal = this.context.getResources().getColor(R.color.qcs_button_background_stroke_white_theme_normal);
            this.style.strokePressed = this.context.getResources().getColor(R.color.qcs_button_background_stroke_white_theme_pressed);
            this.style.strokeDisabled = this.context.getResources().getColor(R.color.qcs_button_background_stroke_white_theme_disable);
        }
    }

    private void applyWhiteThemeColors() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "47507beb84d4208f4b60af255ea84283", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "47507beb84d4208f4b60af255ea84283");
            return;
        }
        this.style.textPressed = this.context.getResources().getColor(R.color.qcs_button_text_white_theme_pressed);
        this.style.textDisabled = this.context.getResources().getColor(R.color.qcs_button_text_white_theme_disable);
        this.style.textNormal = this.context.getResources().getColor(R.color.qcs_button_text_white_theme_normal);
        this.style.backgroundNormal = this.context.getResources().getColor(R.color.qcs_button_background_white_theme_normal);
        this.style.backgroundPressed = this.context.getResources().getColor(R.color.qcs_button_background_white_theme_pressed);
        this.style.backgroundDisabled = this.context.getResources().getColor(R.color.qcs_button_background_white_theme_disable);
        this.style.strokeNormal = this.context.getResources().getColor(R.color.qcs_button_background_stroke_white_theme_normal);
        this.style.strokePressed = this.context.getResources().getColor(R.color.qcs_button_background_stroke_white_theme_pressed);
        this.style.strokeDisabled = this.context.getResources().getColor(R.color.qcs_button_background_stroke_white_theme_disable);
    }

    /**
     * Every state uses a RECTANGLE, so SHAPE_OVAL differs from SHAPE_RECTANGLE only through the
     * larger cornerRadius passed in here.
     */
    private GradientDrawable createShape(int fillColor, int strokeColor) {
        Object[] args = {fillColor, strokeColor};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "914746ce65b3107a9e61f4943fc96862", 4611686018427387904L)) {
            return (GradientDrawable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "914746ce65b3107a9e61f4943fc96862");
        } else {
            final GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(fillColor);
            // Stroke width is strokeWidthRatio times density, truncated to int. A ratio of 0.5
            // gives 1 px at density 2, and at density 1.5 gives 0.75, which truncates to 0 px.
            drawable.setStroke((int) (style.strokeWidthRatio * density), strokeColor);
            drawable.setCornerRadius(style.cornerRadius);
            return drawable;
        }
    }

    /**
     * Holds the per-state colors as ARGB ints plus geometry in pixels. Nothing here applies
     * itself; the helper's update methods read the fields.
     */
    final class ButtonStyle {
        public static ChangeQuickRedirect changeQuickRedirect;

        // states and colors
        public int textPressed;
        public int textDisabled;
        public int textNormal;
        public int backgroundNormal;
        public int backgroundPressed;
        public int backgroundDisabled;
        public int strokeNormal;
        public int strokeDisabled;
        public int strokePressed;
        /**
         * Stroke width in dp, scaled by density in createShape.
         */
        public float strokeWidthRatio = 0.5f;
        // shapes
        public float cornerRadius;
    }

    /**
     * Public entry for switching colors after construction. An unrecognized code leaves every
     * color as it was, but refresh still rebuilds the background and text colors.
     */
    public final void setColorTheme(int colorTheme) {
        Object[] args = {colorTheme};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "738ec6eaccc39ae0d03549b65bcb333b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "738ec6eaccc39ae0d03549b65bcb333b");
            return;
        }
        switch (colorTheme) {
            case QcsButton.THEME_WHITE:
                this.useBlackTheme();
                break;
            case QcsButton.THEME_BLACK:
                this.useWhiteTheme();
                break;
            default:
                break;
        }
        this.refresh();
    }

    /**
     * Changes only the corner radius, so only the background is rebuilt, since text colors do not
     * depend on it. An unknown code keeps the old radius, but the background drawables are still
     * recreated.
     */
    public final void setCornerTheme(int cornerTheme) {
        Object[] args = {cornerTheme};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "cd1ce7bec3c153b8c99ea4d5ec6febfa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "cd1ce7bec3c153b8c99ea4d5ec6febfa");
            return;
        }
        switch (cornerTheme) {
            case QcsButton.TYPE_RECTANGLE:
                // At density 3, this branch gives 50*3+0.5 = 150.5 px and the TYPE_ROUND branch
                // gives 9*3+0.5 = 27.5 px.
                this.style.cornerRadius = (LARGE_CORNER_FACTOR * this.density + CORNER_OFFSET);
                break;
            case QcsButton.TYPE_ROUND:
                this.style.cornerRadius = (SMALL_CORNER_FACTOR * this.density + CORNER_OFFSET);
                break;
            default:
                break;
        }

        this.updateBackground();
    }
}
