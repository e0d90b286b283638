/*
 * An image view that sizes itself to keep a fixed aspect. The constructors read a ratio (height
 * per width) and a prefer mode from XML attributes, defaulting to -1 and 0. onMeasure then keeps
 * one side from the parent's measure spec and derives the other. With a negative ratio it uses the
 * drawable's intrinsic proportions instead, and falls back to the standard ImageView measurement
 * when there is no drawable or its size is unknown.
 */
package com.meituan.qcs.r.module.face.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.qcs.r.module.face.base.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoRatioImageView extends AppCompatImageView {
    /**
     * Static redirect passed to every PatchProxy check; when isSupport reports true,
     * accessDispatch handles the call and the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Height divided by width; a negative value means the drawable's own proportions are used
     * instead.
     */
    private float ratio;

    /**
     * 0 keeps the measured width and derives the height; any other value keeps the height and
     * derives the width.
     */
    private int preferMode;

    public AutoRatioImageView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2edc5c2d7854449902f7d853725160aa",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2edc5c2d7854449902f7d853725160aa");
            return;
        }
        ratio = -1;
        preferMode = 0;
    }

    public AutoRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "86a644f02916d7bd5cd5af7b57fc667e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "86a644f02916d7bd5cd5af7b57fc667e");
            return;
        }
        ratio = -1;
        preferMode = 0;
        // Values set in XML override the defaults assigned just above; after recycle the
        // TypedArray must not be read again.
        TypedArray styleArray = context.obtainStyledAttributes(attrs, R.styleable.AutoRatioImageView);
        if (null != styleArray) {
            ratio = styleArray.getFloat(R.styleable.AutoRatioImageView_ratio, -1);
            preferMode = styleArray.getInt(R.styleable.AutoRatioImageView_prefer, 0);
            styleArray.recycle();
        }
    }

    /**
     * Reads the ratio and prefer attributes from attrs, like the two-argument constructor.
     */
    public AutoRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "21206dfc0afefe673d57deca6372ef7f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "21206dfc0afefe673d57deca6372ef7f");
            return;
        }
        ratio = -1;
        preferMode = 0;
        TypedArray styleArray = context.obtainStyledAttributes(attrs, R.styleable.AutoRatioImageView, defStyleAttr, 0);
        if (null != styleArray) {
            ratio = styleArray.getFloat(R.styleable.AutoRatioImageView_ratio, -1);
            preferMode = styleArray.getInt(R.styleable.AutoRatioImageView_prefer, 0);
            styleArray.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "14f5ab427be362edd6d19e5d7909683d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "14f5ab427be362edd6d19e5d7909683d");
            return;
        }
        // Only the sizes are used and the spec modes are ignored, so an UNSPECIFIED spec of size 0
        // yields a 0 side.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (ratio < 0) {
            if (getDrawable() == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            int width = getDrawable().getIntrinsicWidth();
            int height = getDrawable().getIntrinsicHeight();
            // Drawables such as plain colors report -1 here, which would give negative sizes or a
            // division by zero, so the default measurement is used.
            if (width <= 0 || height <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            // Example: a 400x300 drawable with widthSize 800 gives height 800*300/400 = 600, with
            // integer division truncating.
            if (preferMode == 0) {
                //宽度模式下，不需要管容器的高度模式
                setMeasuredDimension(widthSize, widthSize * height / width);
            } else {
                // Example: the same 400x300 drawable with heightSize 600 gives width 600*400/300 =
                // 800.
                setMeasuredDimension(heightSize * width / height, heightSize);
            }
            return;
        }
        if (preferMode == 0) {
            // Example: ratio 0.5 with widthSize 1000 gives height 500; the cast truncates toward
            // zero.
            setMeasuredDimension(widthSize, (int) (widthSize * ratio));
        } else {
            // Example: ratio 0.5 with heightSize 300 gives width 600.
            setMeasuredDimension((int) (heightSize / ratio), heightSize);
        }
    }
}
