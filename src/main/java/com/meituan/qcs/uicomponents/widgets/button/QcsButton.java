/*
 * A Button subclass that sizes itself from a preset chosen by the qcs_button_size_type attribute
 * and hands colors and corner styling to a ButtonThemeHelper. The three-argument constructor runs
 * initAttrs, which reads the size type, sets a default text size and creates the helper. onMeasure
 * later uses the same sizeType to pick a width and height in dp. The public theme and corner
 * setters only forward to the helper, so they rely on initAttrs having run.
 */
package com.meituan.qcs.uicomponents.widgets.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.meituan.qcs.uicomponents.R;
import com.meituan.qcs.uicomponents.util.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressLint("AppCompatCustomView")
public class QcsButton extends Button {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ButtonThemeHelper styler;

    /**
     * Preset sizes in dp, converted by dpToPx in onMeasure. Every preset is 45 dp tall except
     * mini, which is 36 dp.
     */
    private int sizeLargeWidth = 339;
    private int sizeLargeHeight = 45;

    private int sizeMediumWidth = 240;
    private int sizeMediumHeight = 45;

    private int sizeSmallWidth = 160;
    private int sizeSmallHeight = 45;

    private int sizeMiniWidth = 160;
    private int sizeMiniHeight = 36;

    /**
     * Size type codes. onMeasure switches on the literals 0 to 3, so these values must stay in
     * step with those cases.
     */
    private int sizeTypeLarge = 0;

    private int sizeTypeMedium = 1;

    private int sizeTypeSmall = 2;

    private int sizeTypeMini = 3;

    /**
     * Read once in initAttrs and defaults to the large preset; nothing in this class changes it
     * afterward.
     */
    private int sizeType = 0;

    public QcsButton(Context context) {
        // Delegates with null attrs, so size, text size and theme all fall back to their defaults.
        // Java requires this delegating call first, so initialization has already run by the time
        // the PatchProxy check happens.
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9f6659ab8338208890b25c6f6c1faac1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9f6659ab8338208890b25c6f6c1faac1");
        }
    }

    public QcsButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "39eb257e2616a831f9952368a5b99633", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "39eb257e2616a831f9952368a5b99633");
        }
    }

    public QcsButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The super call comes first, so Button's own attributes are applied before initAttrs
        // overrides the text size and styling.
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, defStyleAttr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e029735a6ec2352d040b05de93593fad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e029735a6ec2352d040b05de93593fad");
            return;
        }

        initAttrs(context, attrs, defStyleAttr);
    }

    public final void initAttrs(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
        Object[] args = {context, attrs, defStyleAttr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "547a1df0b3312199c165c46748032498", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "547a1df0b3312199c165c46748032498");
        } else {
            // Uses the same styleable as the helper. The array stays open until the helper is
            // built and is recycled at the end.
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.QcsButton, defStyleAttr, 0);
            this.sizeType = styledAttributes.getInt(R.styleable.QcsButton_qcs_button_size_type, sizeTypeLarge);

            // Text size is set before the helper exists; the helper is built afterward and handles
            // the colors and background.
            applyDefaultTextSize(context, attrs, sizeType);

            styler = new ButtonThemeHelper(context, attrs, this, defStyleAttr, 0);

            styledAttributes.recycle();
        }
    }

    private void applyDefaultTextSize(Context context, AttributeSet attrs, int size) {
        Object[] args = {context, attrs, size};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f2bdcce15d87ea6ccd7deea845fd1cca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f2bdcce15d87ea6ccd7deea845fd1cca");
        } else {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize});
            // An explicit android:textSize wins. Otherwise mini buttons get 15 dp and every other
            // size type gets 17 dp, converted to pixels by DisplayUtils.dp2px.
            int defaultSize = DisplayUtils.dp2px(context, size == sizeTypeMini ? 15f : 17f);
            int textSize = styledAttributes.getDimensionPixelSize(0, defaultSize);

            // COMPLEX_UNIT_PX keeps the pixel value as is. Passing it as sp would scale it a
            // second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            styledAttributes.recycle();
        }
    }

    /**
     * Color theme codes passed through to ButtonThemeHelper.setColorTheme.
     */
    public static final int THEME_WHITE = 0;
    public static final int THEME_BLACK = 1;

    public void setTextWithColorBackgroundColorTheme(int theme) {
        Object[] args = {theme};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ae98b5144acd74c77a46952ef4d328a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ae98b5144acd74c77a46952ef4d328a0");
        } else {
            // styler is assigned in initAttrs, which every constructor reaches, so this forwards
            // directly.
            this.styler.setColorTheme(theme);
        }
    }

    /**
     * Corner codes for ButtonThemeHelper.setCornerTheme, which maps them to its two corner radii.
     */
    public static final int TYPE_RECTANGLE = 0;
    public static final int TYPE_ROUND = 1;

    public void setBackgroundShapeCornerTheme(int shape) {
        Object[] args = {shape};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "10aa9faf9891353b5d41b32bafd590ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "10aa9faf9891353b5d41b32bafd590ae");
        } else {
            this.styler.setCornerTheme(shape);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] args = {widthMeasureSpec, heightMeasureSpec};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2d48b8443d3fecc87b57768aa781ec76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2d48b8443d3fecc87b57768aa781ec76");
            return;
        }
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = widthSize;
        // With EXACTLY, the spec size is kept. With AT_MOST or UNSPECIFIED, the preset for
        // sizeType is used, and an unknown sizeType matches no case and keeps the spec size.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            switch (sizeType) {
                case 0:
                    width = dpToPx(sizeLargeWidth);
                    break;
                case 1:
                    width = dpToPx(sizeMediumWidth);
                    break;
                case 2:
                    width = dpToPx(sizeSmallWidth);
                    break;
                case 3:
                    width = dpToPx(sizeMiniWidth);
                    break;
            }
        }

        int height = heightSize;
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            switch (sizeType) {
                case 0:
                    height = dpToPx(sizeLargeHeight);
                    break;
                case 1:
                    height = dpToPx(sizeMediumHeight);
                    break;
                case 2:
                    height = dpToPx(sizeSmallHeight);
                    break;
                case 3:
                    height = dpToPx(sizeMiniHeight);
                    break;
            }
        }

        // AT_MOST caps the preset at the space offered. A large button at density 3 wants 339*3 =
        // 1017 px, so an AT_MOST width of 900 px yields 900. The size comes only from the preset
        // or the spec, never from the text.
        setMeasuredDimension(
                (widthMode == MeasureSpec.AT_MOST ? Math.min(width, widthSize) : width),
                (heightMode == MeasureSpec.AT_MOST ? Math.min(height, heightSize) : height));
    }

    private int dpToPx(int dp) {
        Object[] args = {dp};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "acfa1e91fc370e4ac0a52e212ebc0d4d", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "acfa1e91fc370e4ac0a52e212ebc0d4d");
        } else {
            // Truncates rather than rounds: 339 dp at density 2.625 is 889.875, which gives 889
            // px.
            return (int) (dp * getContext().getResources().getDisplayMetrics().density);
        }
    }
}
