/*
 * Extends an autocomplete text field so that each of its four sides can carry a row or column of
 * icons, and each icon has its own click listener. A setter for a side measures its icons, lays
 * them out in a strip and paints them once into a single bitmap. That bitmap is kept in a
 * PasswordToggleListener holder, and the setter then pushes new padding so the text stays clear of
 * the strip. The overridden padding getters add each strip to the padding captured in paddingRect,
 * and onDraw uses the same getters to place each bitmap by its gravity, recording where it landed
 * in the holder's bounds. Touch handling reads those bounds: a press on a strip records its side
 * in activeIndex, and a release on that same strip is mapped into the bitmap to find the icon and
 * call its listener.
 */
package com.meituan.epassport.widgets.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.epassport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 可以在上下左右显示图标的EditText.
 */
public class MultipleDrawableEditText extends AppCompatAutoCompleteTextView {

    public static final String TAG = "MultipleDrawableEditText";
    public static final boolean DEBUG = false;
    /**
     * Shared by all instances and passed to every PatchProxy.isSupport guard in this class.
     * Whenever a guard reports support, the method body below it is replaced by the result of
     * PatchProxy.accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One holder per side, built by that side's setter and set back to null when the side gets no
     * icons. Each onDraw rewrites its bounds, and the touch handlers then use those bounds for hit
     * testing.
     */
    private PasswordToggleListener leftInfo;
    private PasswordToggleListener topInfo;
    private PasswordToggleListener rightInfo;
    private PasswordToggleListener bottomInfo;

    /**
     * The setters keep each flag true exactly when the matching holder is non-null. onDraw and
     * updatePadding branch on these flags rather than on the holders.
     */
    public boolean hasTop;
    public boolean hasRight;

    public boolean hasLeft;
    public boolean hasBottom;
    /**
     * Side where the current gesture went down: 1 left, 2 top, 3 right, 4 bottom, -1 none, and 0
     * before the first press. A release only clicks when it lands on the side stored here.
     */
    public int activeIndex;

    /**
     * Fallbacks resolved from dimension resources in each constructor. initAttributes uses them
     * for any attribute the XML leaves out.
     */
    protected int defaultPadding;
    protected int defaultSpace;
    protected int defaultSize;
    /**
     * Per-side state, repeated for top, right and bottom. It holds the icons, an optional {width,
     * height} pair per icon, the gap between the strip and the text, the gap between neighbouring
     * icons, and one listener per icon matched by index.
     */
    private Drawable[] leftDrawables;
    private int[][] leftSizes;
    private int leftPadding;
    private int leftSpace;
    private OnClickListener[] leftListeners;
    private Drawable[] topDrawables;
    private int[][] topSizes;
    private int topPadding;
    private int topSpace;
    private OnClickListener[] topListeners;
    private Drawable[] rightDrawables;
    private int[][] rightSizes;
    private int rightPadding;
    private int rightSpace;
    private OnClickListener[] rightListeners;
    private Drawable[] bottomDrawables;
    private int[][] bottomSizes;
    private int bottomPadding;
    private int bottomSpace;
    private OnClickListener[] bottomListeners;
    /**
     * View padding as it was when initAttributes ran, before any icons were added. The overridden
     * getters build on it, and updatePadding falls back to it for sides without icons.
     */
    private Rect paddingRect;
    /**
     * Default icon size used by the two-argument setters, taken from mdet_drawablesWidth and
     * mdet_drawablesHeight or from defaultSize.
     */
    private int sizeWidth;
    private int sizeHeight;
    /**
     * Read only by adjustSize. The constructors start it at false.
     */
    private boolean autoResize;
    /**
     * Scratch rectangle reused by onDraw for each side's slot, so no Rect is allocated per frame.
     */
    private Rect tempRect;
    private Paint paint;

    public MultipleDrawableEditText(Context context) {
        super(context);
        // When a redirect is present, none of this constructor's body after super runs, so its
        // defaults and initAttributes are not applied by this code.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5b5f84bc4a8b63bff6003c7c1f1b86cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5b5f84bc4a8b63bff6003c7c1f1b86cc");
            return;
        }
        // Defaults must be assigned before initAttributes, which uses them as fallbacks for each
        // missing attribute and leaves them untouched when attrs is null.
        defaultPadding = getResources().getDimensionPixelSize(R.dimen.dp_3);
        defaultSpace = getResources().getDimensionPixelSize(R.dimen.dp_5);
        defaultSize = getResources().getDimensionPixelSize(R.dimen.dp_15);
        leftPadding = defaultPadding;
        leftSpace = defaultSpace;
        topPadding = defaultPadding;
        topSpace = defaultSpace;
        rightPadding = defaultPadding;
        bottomPadding = defaultPadding;
        rightSpace = defaultSpace;
        bottomSpace = defaultSpace;
        sizeWidth = defaultSize;
        sizeHeight = defaultSize;
        autoResize = false;
        tempRect = new Rect();
        initAttributes(null);
    }

    /**
     * Same setup as the one-argument constructor, except that attrs is passed on so initAttributes
     * can read the mdet_* values.
     */
    public MultipleDrawableEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "6b2280f4919363b14d2cfea1600e1f1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "6b2280f4919363b14d2cfea1600e1f1b");
            return;
        }
        defaultPadding = getResources().getDimensionPixelSize(R.dimen.dp_3);
        defaultSpace = getResources().getDimensionPixelSize(R.dimen.dp_5);
        defaultSize = getResources().getDimensionPixelSize(R.dimen.dp_15);
        leftPadding = defaultPadding;
        leftSpace = defaultSpace;
        topPadding = defaultPadding;
        topSpace = defaultSpace;
        rightPadding = defaultPadding;
        bottomPadding = defaultPadding;
        rightSpace = defaultSpace;
        bottomSpace = defaultSpace;
        sizeWidth = defaultSize;
        sizeHeight = defaultSize;
        autoResize = false;
        tempRect = new Rect();
        initAttributes(attrs);
    }

    /**
     * Also forwards defStyleAttr to the base class. The custom attributes are still read from
     * attrs alone, without that style attribute.
     */
    public MultipleDrawableEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "30f4466521f46c079e96ee7aab1a889e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "30f4466521f46c079e96ee7aab1a889e");
            return;
        }
        defaultPadding = getResources().getDimensionPixelSize(R.dimen.dp_3);
        defaultSpace = getResources().getDimensionPixelSize(R.dimen.dp_5);
        defaultSize = getResources().getDimensionPixelSize(R.dimen.dp_15);
        leftPadding = defaultPadding;
        leftSpace = defaultSpace;
        topPadding = defaultPadding;
        topSpace = defaultSpace;
        rightPadding = defaultPadding;
        bottomPadding = defaultPadding;
        rightSpace = defaultSpace;
        bottomSpace = defaultSpace;
        sizeWidth = defaultSize;
        sizeHeight = defaultSize;
        autoResize = false;
        tempRect = new Rect();
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{attrs}, this, changeQuickRedirect, false, "1537d1987a9a45aecffc8e4db35e9e95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{attrs}, this, changeQuickRedirect, false, "1537d1987a9a45aecffc8e4db35e9e95");
            return;
        }
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(3);
        // The super getters are needed here because the overridden ones read paddingRect, which is
        // still null at this point. The values captured are whatever padding the base class set up
        // from XML or its style.
        paddingRect = new Rect(super.getPaddingLeft(), super.getPaddingTop(), super.getPaddingRight(), super.getPaddingBottom());
        if (attrs != null) {
            // Any attribute not present keeps the default passed as the second argument. recycle
            // below hands the array back, so it must not be read after that call.
            TypedArray arrayType = getContext().obtainStyledAttributes(attrs, R.styleable.MultipleDrawableEditText);
            leftPadding = arrayType.getDimensionPixelSize(R.styleable.MultipleDrawableEditText_mdet_drawablePaddingLeft, defaultPadding);
            topPadding = arrayType.getDimensionPixelSize(R.styleable.MultipleDrawableEditText_mdet_drawablePaddingTop, defaultPadding);
            rightPadding = arrayType.getDimensionPixelSize(R.styleable.MultipleDrawableEditText_mdet_drawablePaddingRight, defaultPadding);
            bottomPadding = arrayType.getDimensionPixelSize(R.styleable.MultipleDrawableEditText_mdet_drawablePaddingBottom, defaultPadding);
            leftSpace = arrayType.getDimensionPixelSize(R.styleable.MultipleDrawableEditText_mdet_drawableSpaceLeft, defaultSpace);
            topSpace = arrayType.getDimensionPixelSize(R.styleable.MultipleDrawableEditText_mdet_drawableSpaceTop, defaultSpace);
            rightSpace = arrayType.getDimensionPixelSize(R.styleable.MultipleDrawableEditText_mdet_drawableSpaceRight, defaultSpace);
            bottomSpace = arrayType.getDimensionPixelSize(R.styleable.MultipleDrawableEditText_mdet_drawableSpaceBottom, defaultSpace);
            sizeWidth = arrayType.getDimensionPixelSize(R.styleable.MultipleDrawableEditText_mdet_drawablesWidth, defaultSize);
            sizeHeight = arrayType.getDimensionPixelSize(R.styleable.MultipleDrawableEditText_mdet_drawablesHeight, defaultSize);
            arrayType.recycle();
        }
    }

    /**
     * Gives every icon the same default size, so the strip does not depend on each drawable's
     * intrinsic size. Example: three icons with sizeWidth 40 and sizeHeight 30 yield
     * {{40,30},{40,30},{40,30}}. With null or empty drawables the previous leftSizes is passed on
     * unchanged, and the full setter then removes the left strip.
     */
    public final MultipleDrawableEditText setLeftDrawables(@Nullable Drawable[] drawables,
                                                           OnClickListener[] listeners) {
        if (PatchProxy.isSupport(new Object[]{drawables, listeners}, this, changeQuickRedirect, false, "f62da24f671f7da3e121cde3d36e6fcc", 4611686018427387904L)) {
            return (MultipleDrawableEditText) PatchProxy.accessDispatch(new Object[]{drawables, listeners}, this, changeQuickRedirect, false, "f62da24f671f7da3e121cde3d36e6fcc");
        }

        if (drawables != null && drawables.length > 0) {
            this.leftSizes = new int[drawables.length][];
            for (int i = 0; i < leftSizes.length; i++) {
                this.leftSizes[i] = new int[2];
                this.leftSizes[i][0] = sizeWidth;
                this.leftSizes[i][1] = sizeHeight;
            }
        }
        return setLeftDrawables(drawables, this.leftSizes, listeners);
    }

    /**
     * Keeps the current leftPadding and leftSpace, so values from an earlier six-argument call
     * carry over, and centres the strip on both axes.
     */
    public final MultipleDrawableEditText setLeftDrawables(@Nullable Drawable[] drawables,
                                                           int[][] sizes,
                                                           OnClickListener[] listeners) {
        if (PatchProxy.isSupport(new Object[]{drawables, sizes, listeners}, this, changeQuickRedirect, false, "aeeae2b21fc98190cde5130109fd47b3", 4611686018427387904L)) {
            return (MultipleDrawableEditText) PatchProxy.accessDispatch(new Object[]{drawables, sizes, listeners}, this, changeQuickRedirect, false, "aeeae2b21fc98190cde5130109fd47b3");
        }
        return setLeftDrawables(drawables, sizes, Gravity.CENTER, leftPadding, leftSpace, listeners);
    }

    /**
     * sizes, when non-null, needs an entry for every icon index, and a null entry falls back to
     * that drawable's intrinsic size. listeners are matched to icons by index; a null or shorter
     * array just leaves the extra icons without a click.
     */
    public final MultipleDrawableEditText setLeftDrawables(@Nullable Drawable[] drawables,
                                                           int[][] sizes,
                                                           int gravity,
                                                           int padding,
                                                           int space,
                                                           OnClickListener[] listeners) {

        if (PatchProxy.isSupport(new Object[]{drawables, sizes, 17, padding, space, listeners}, this, changeQuickRedirect, false, "d6b8afcb6a2801d8bf72f20b7541df13", 4611686018427387904L)) {
            return (MultipleDrawableEditText) PatchProxy.accessDispatch(new Object[]{drawables, sizes, new Integer(17), new Integer(padding), new Integer(space), listeners}, this, changeQuickRedirect, false, "d6b8afcb6a2801d8bf72f20b7541df13");
        }

        // Padding and space are stored even when the strip is removed, so later three-argument
        // calls reuse them.
        this.leftDrawables = drawables;
        this.leftSizes = sizes;
        this.leftPadding = padding;
        this.leftSpace = space;
        this.leftListeners = listeners;
        if (drawables != null && drawables.length > 0) {
            // The bitmap is built here, so later changes to the drawables or sizes arrays do not
            // change what is drawn until a setter runs again. The padding getters, however, read
            // the stored arrays directly.
            leftInfo = createHolder(drawables, OrientationMode.HORIZONTAL, leftSizes, leftSpace);
            hasLeft = true;
            leftInfo.gravity = gravity;
            // A placeholder at the origin with the bitmap's size. onDraw moves it to the real
            // slot, and until the first draw, taps are tested against this origin rect.
            leftInfo.bounds = new Rect(0, 0, leftInfo.bitmap.getWidth(), leftInfo.bitmap.getHeight());
        } else {
            hasLeft = false;
            leftInfo = null;
        }
        // updatePadding must run after the fields above are set, because the overridden getters it
        // calls read them. invalidate then redraws the view with the new strip.
        updatePadding();
        invalidate();
        return this;
    }

    /**
     * Same as the left version: each icon gets the default sizeWidth by sizeHeight, and the array
     * named right holds the listeners by index.
     */
    public final MultipleDrawableEditText setRightDrawables(@Nullable Drawable[] drawables,
                                                            OnClickListener[] right) {

        if (PatchProxy.isSupport(new Object[]{drawables, right}, this, changeQuickRedirect, false, "8f46e90fef585aea6646693ddfb8d616", 4611686018427387904L)) {
            return (MultipleDrawableEditText) PatchProxy.accessDispatch(new Object[]{drawables, right}, this, changeQuickRedirect, false, "8f46e90fef585aea6646693ddfb8d616");
        }

        if (drawables != null && drawables.length > 0) {
            this.rightSizes = new int[drawables.length][];
            for (int i = 0; i < rightSizes.length; i++) {
                this.rightSizes[i] = new int[2];
                this.rightSizes[i][0] = sizeWidth;
                this.rightSizes[i][1] = sizeHeight;
            }
        }

        return setRightDrawables(drawables, this.rightSizes, right);
    }

    /**
     * Keeps the current rightPadding and rightSpace and centres the strip.
     */
    public final MultipleDrawableEditText setRightDrawables(@Nullable Drawable[] drawables,
                                                            int[][] sizes,
                                                            OnClickListener[] right) {

        if (PatchProxy.isSupport(new Object[]{drawables, sizes, right}, this, changeQuickRedirect, false, "3a2b164d15c09589455a4d723c598978", 4611686018427387904L)) {
            return (MultipleDrawableEditText) PatchProxy.accessDispatch(new Object[]{drawables, sizes, right}, this, changeQuickRedirect, false, "3a2b164d15c09589455a4d723c598978");
        }

        return setRightDrawables(drawables, sizes, Gravity.CENTER, rightPadding, rightSpace, right);
    }

    /**
     * Builds a side-by-side row like the left strip. onDraw places it against the right edge, with
     * rightPadding as the gap toward the text.
     */
    public final MultipleDrawableEditText setRightDrawables(@Nullable Drawable[] drawables,
                                                            int[][] sizes,
                                                            int gravity,
                                                            int padding,
                                                            int space,
                                                            OnClickListener[] right) {

        if (PatchProxy.isSupport(new Object[]{drawables, sizes, 17, padding, space, right}, this, changeQuickRedirect, false, "aa764dba68f280f2bbc945b40d2fd696", 4611686018427387904L)) {
            return (MultipleDrawableEditText) PatchProxy.accessDispatch(new Object[]{drawables, sizes, new Integer(17), new Integer(padding), new Integer(space), right}, this, changeQuickRedirect, false, "aa764dba68f280f2bbc945b40d2fd696");
        }
        this.rightDrawables = drawables;
        this.rightSizes = sizes;
        this.rightPadding = padding;
        this.rightSpace = space;
        this.rightListeners = right;
        if (drawables != null && drawables.length > 0) {
            rightInfo = createHolder(drawables, OrientationMode.HORIZONTAL, rightSizes, rightSpace);
            hasRight = true;
            rightInfo.gravity = gravity;
            rightInfo.bounds = new Rect(0, 0, rightInfo.bitmap.getWidth(), rightInfo.bitmap.getHeight());
        } else {
            hasRight = false;
            rightInfo = null;
        }
        updatePadding();
        invalidate();
        return this;
    }

    /**
     * Same as the left version, giving every top icon the default size pair.
     */
    public final MultipleDrawableEditText setTopDrawables(@Nullable Drawable[] drawables,
                                                          OnClickListener[] listeners) {

        if (PatchProxy.isSupport(new Object[]{drawables, listeners}, this, changeQuickRedirect, false, "fa87d06d7f93e7a1147a6a66b71fb6dc", 4611686018427387904L)) {
            return (MultipleDrawableEditText) PatchProxy.accessDispatch(new Object[]{drawables, listeners}, this, changeQuickRedirect, false, "fa87d06d7f93e7a1147a6a66b71fb6dc");
        }

        if (drawables != null && drawables.length > 0) {
            this.topSizes = new int[drawables.length][];
            for (int i = 0; i < topSizes.length; i++) {
                this.topSizes[i] = new int[2];
                this.topSizes[i][0] = sizeWidth;
                this.topSizes[i][1] = sizeHeight;
            }
        }
        return setTopDrawables(drawables, this.topSizes, listeners);
    }

    public final MultipleDrawableEditText setTopDrawables(@Nullable Drawable[] drawables,
                                                          int[][] sizes,
                                                          OnClickListener[] top) {


        if (PatchProxy.isSupport(new Object[]{drawables, sizes, top}, this, changeQuickRedirect, false, "c44243dbf142c08e3dd363553f1bf58a", 4611686018427387904L)) {
            return (MultipleDrawableEditText) PatchProxy.accessDispatch(new Object[]{drawables, sizes, top}, this, changeQuickRedirect, false, "c44243dbf142c08e3dd363553f1bf58a");
        }
        return setTopDrawables(drawables, sizes, Gravity.CENTER, topPadding, topSpace, top);
    }

    /**
     * Uses VERTICAL, so the icons stack in a column whose width is the widest icon and whose
     * height grows with each icon plus topSpace.
     */
    public final MultipleDrawableEditText setTopDrawables(@Nullable Drawable[] drawables,
                                                          int[][] sizes,
                                                          int gravity,
                                                          int padding,
                                                          int space,
                                                          OnClickListener[] top) {

        if (PatchProxy.isSupport(new Object[]{drawables, sizes, 17, padding, space, top}, this, changeQuickRedirect, false, "fd67021e3911c197b6fa55c376d54c11", 4611686018427387904L)) {
            return (MultipleDrawableEditText) PatchProxy.accessDispatch(new Object[]{drawables, sizes, new Integer(17), new Integer(padding), new Integer(space), top}, this, changeQuickRedirect, false, "fd67021e3911c197b6fa55c376d54c11");
        }
        this.topDrawables = drawables;
        this.topSizes = sizes;
        this.topPadding = padding;
        this.topSpace = space;
        this.topListeners = top;
        if (drawables != null && drawables.length > 0) {
            topInfo = createHolder(drawables, OrientationMode.VERTICAL, topSizes, topSpace);
            hasTop = true;
            topInfo.gravity = gravity;
            topInfo.bounds = new Rect(0, 0, topInfo.bitmap.getWidth(), topInfo.bitmap.getHeight());
        } else {
            hasTop = false;
            topInfo = null;
        }
        updatePadding();
        invalidate();
        return this;
    }

    /**
     * Writes the combined padding into the view so the next layout uses it. Sides without icons
     * get the captured padding back, so removing a strip restores the original inset.
     */
    private void updatePadding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef39434e90087ec6e117c76766f87b75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef39434e90087ec6e117c76766f87b75");
            return;
        }
        setPadding(hasLeft ? getPaddingLeft() : paddingRect.left,
                hasTop ? getPaddingTop() : paddingRect.top,
                hasRight ? getPaddingRight() : paddingRect.right,
                hasBottom ? getPaddingBottom() : paddingRect.bottom);
    }

    /**
     * Same as the left version, giving every bottom icon the default size pair.
     */
    public final MultipleDrawableEditText setBottomDrawables(@Nullable Drawable[] drawables,
                                                             OnClickListener[] listeners) {

        if (PatchProxy.isSupport(new Object[]{drawables, listeners}, this, changeQuickRedirect, false, "ea3f4fde2beb3168afbba7a2b9ae2275", 4611686018427387904L)) {
            return (MultipleDrawableEditText) PatchProxy.accessDispatch(new Object[]{drawables, listeners}, this, changeQuickRedirect, false, "ea3f4fde2beb3168afbba7a2b9ae2275");
        }

        if (drawables != null && drawables.length > 0) {
            this.bottomSizes = new int[drawables.length][];
            for (int i = 0; i < bottomSizes.length; i++) {
                this.bottomSizes[i] = new int[2];
                this.bottomSizes[i][0] = sizeWidth;
                this.bottomSizes[i][1] = sizeHeight;
            }
        }
        return setBottomDrawables(drawables, this.bottomSizes, listeners);
    }

    public final MultipleDrawableEditText setBottomDrawables(@Nullable Drawable[] drawables,
                                                             int[][] sizes,
                                                             OnClickListener[] bottom) {

        if (PatchProxy.isSupport(new Object[]{drawables, sizes, bottom}, this, changeQuickRedirect, false, "419bbda1dde583a4f91eed1833f302e0", 4611686018427387904L)) {
            return (MultipleDrawableEditText) PatchProxy.accessDispatch(new Object[]{drawables, sizes, bottom}, this, changeQuickRedirect, false, "419bbda1dde583a4f91eed1833f302e0");
        }
        return setBottomDrawables(drawables, sizes, Gravity.CENTER, bottomPadding, bottomSpace, bottom);
    }

    /**
     * Like the top strip, the bottom strip stacks multiple icons in a column.
     */
    public final MultipleDrawableEditText setBottomDrawables(@Nullable Drawable[] drawables,
                                                             int[][] sizes,
                                                             int gravity,
                                                             int padding,
                                                             int space,
                                                             OnClickListener[] bottom) {

        if (PatchProxy.isSupport(new Object[]{drawables, sizes, 17, padding, space, bottom}, this, changeQuickRedirect, false, "285d8534649ae5801d3be2f4b1a56169", 4611686018427387904L)) {
            return (MultipleDrawableEditText) PatchProxy.accessDispatch(new Object[]{drawables, sizes, new Integer(17), new Integer(padding), new Integer(space), bottom}, this, changeQuickRedirect, false, "285d8534649ae5801d3be2f4b1a56169");
        }
        this.bottomDrawables = drawables;
        this.bottomSizes = sizes;
        this.bottomPadding = padding;
        this.bottomSpace = space;
        this.bottomListeners = bottom;
        if (drawables != null && drawables.length > 0) {
            bottomInfo = createHolder(drawables, OrientationMode.VERTICAL, bottomSizes, bottomSpace);
            hasBottom = true;
            bottomInfo.gravity = gravity;
            bottomInfo.bounds = new Rect(0, 0, bottomInfo.bitmap.getWidth(), bottomInfo.bitmap.getHeight());
        } else {
            hasBottom = false;
            bottomInfo = null;
        }
        updatePadding();
        invalidate();
        return this;
    }

    @Override
    public int getPaddingLeft() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "677a2a5e704ac3336289d4cc5d144961", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "677a2a5e704ac3336289d4cc5d144961");
        }
        // Worked example: paddingRect.left 8, leftPadding 6, two icons 40 wide and leftSpace 10
        // give 8 + 6 + 40 + 10 + 40 + 10 = 114, and then 104 once the trailing space is taken off.
        int paddingLeft = paddingRect.left + leftPadding;
        if (leftDrawables != null && leftDrawables.length > 0) {
            for (int i = 0; i < leftDrawables.length; i++) {
                final Drawable drawable = leftDrawables[i];
                // Uses the width half of each size pair, and the intrinsic width only when the
                // pair is missing. createHolder makes the same choice, so the inset matches the
                // bitmap width.
                paddingLeft += (leftSizes != null && leftSizes[i] != null ? leftSizes[i][0] : drawable.getIntrinsicWidth()) + leftSpace;
            }
        }
        // The loop adds a space after every icon, so one trailing space is taken off again. A side
        // without icons reports only the view's own padding.
        return leftDrawables != null && leftDrawables.length > 0 ? paddingLeft - leftSpace : paddingRect.left;
    }

    @Override
    public int getPaddingTop() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "700208278a23e38d245e86409043121c", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "700208278a23e38d245e86409043121c");
        }
        // Same sum as getPaddingLeft but over the heights (index 1) of the top icons. Without top
        // icons, topPadding is not added either.
        int paddingTop = paddingRect.top + topPadding;
        if (topDrawables != null && topDrawables.length > 0) {
            for (int i = 0; i < topDrawables.length; i++) {
                final Drawable drawable = topDrawables[i];
                paddingTop += (topSizes != null && topSizes[i] != null ? topSizes[i][1] : drawable.getIntrinsicHeight())
                        + topSpace;
            }
        }
        return topDrawables != null && topDrawables.length > 0 ? paddingTop - topSpace : paddingRect.top;
    }

    @Override
    public int getPaddingRight() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "768519fe122a3b3be415dc0fb3669016", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "768519fe122a3b3be415dc0fb3669016");
        }
        // Mirror of getPaddingLeft for the right strip, summing widths.
        int paddingRight = paddingRect.right + rightPadding;
        if (rightDrawables != null && rightDrawables.length > 0) {
            for (int i = 0; i < rightDrawables.length; i++) {
                final Drawable drawable = rightDrawables[i];
                paddingRight += (rightSizes != null && rightSizes[i] != null ? rightSizes[i][0] : drawable.getIntrinsicWidth())
                        + rightSpace;
            }
        }
        return rightDrawables != null && rightDrawables.length > 0 ? paddingRight - rightSpace : paddingRect.right;
    }

    @Override
    public int getPaddingBottom() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0da53beed87bdd3e64f22c5d6dc7b3d6", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0da53beed87bdd3e64f22c5d6dc7b3d6");
        }
        // Mirror of getPaddingTop for the bottom strip, summing heights.
        int paddingBottom = paddingRect.bottom + bottomPadding;
        if (bottomDrawables != null && bottomDrawables.length > 0) {
            for (int i = 0; i < bottomDrawables.length; i++) {
                final Drawable drawable = bottomDrawables[i];
                paddingBottom += (bottomSizes != null && bottomSizes[i] != null ? bottomSizes[i][1] : drawable.getIntrinsicHeight())
                        + bottomSpace;
            }
        }
        return bottomDrawables != null && bottomDrawables.length > 0 ? paddingBottom - bottomSpace : paddingRect.bottom;
    }

    /**
     * Called only from handleLeftUp, once the point is known to lie in the strip and the press
     * began there.
     */
    private boolean dispatchLeftClick(int x, int y) {

        if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "3b6a929db214eb2c85d85274e87b13d6", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "3b6a929db214eb2c85d85274e87b13d6");
        }

        // Returning false here lets the release fall through to the other sides and then to the
        // base class.
        if (leftInfo == null || leftInfo.rects == null || leftInfo.rects.length == 0) {
            return false;
        }
        // The icon rects are in bitmap coordinates, so the point is shifted by the strip's drawn
        // position. Example: bounds.left 8 and bounds.top 25 with a tap at (30, 40) test the point
        // (22, 15).
        int px = x - leftInfo.bounds.left;
        int py = y - leftInfo.bounds.top;
        // Every rect that holds the point fires its listener. With a non-negative space the rects
        // do not overlap, so at most one fires, and a tap in a gap between icons fires nothing.
        for (int i = 0; i < leftInfo.rects.length; i++) {
            if (leftInfo.rects[i].contains(px, py)) {
                if (leftListeners != null && leftListeners.length > i && leftListeners[i] != null) {
                    leftListeners[i].onClick(this);
                }
            }
        }
        // Returns true even when no icon was hit, so a release anywhere in the strip is consumed
        // and never reaches the base class.
        return true;
    }

    /**
     * Same as dispatchLeftClick, using the right strip's rects, bounds and listeners.
     */
    private boolean dispatchRightClick(int x, int y) {

        if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "562477897379f3bfeb569b2da71fa2a2", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "562477897379f3bfeb569b2da71fa2a2");
        }

        if (rightInfo == null || rightInfo.rects == null || rightInfo.rects.length == 0) {
            return false;
        }
        int px = x - rightInfo.bounds.left;
        int py = y - rightInfo.bounds.top;

        for (int i = 0; i < rightInfo.rects.length; i++) {
            if (rightInfo.rects[i].contains(px, py)) {
                if (rightListeners != null && rightListeners.length > i && rightListeners[i] != null) {
                    rightListeners[i].onClick(this);
                }
            }
        }
        return true;
    }

    /**
     * Same as dispatchLeftClick for the top strip. There the rects are stacked, so the shifted y
     * value picks the icon.
     */
    private boolean dispatchTopClick(int x, int y) {

        if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "13c93d2f05a1417d152c9818e46986fd", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "13c93d2f05a1417d152c9818e46986fd");
        }

        if (topInfo == null || topInfo.rects == null || topInfo.rects.length == 0) {
            return false;
        }
        int px = x - topInfo.bounds.left;
        int py = y - topInfo.bounds.top;

        for (int i = 0; i < topInfo.rects.length; i++) {
            if (topInfo.rects[i].contains(px, py)) {
                if (topListeners != null && topListeners.length > i && topListeners[i] != null) {
                    topListeners[i].onClick(this);
                }
            }
        }
        return true;
    }

    /**
     * Same as dispatchTopClick for the bottom strip.
     */
    private boolean dispatchBottomClick(int x, int y) {

        if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "09f7a8a61eae41006fa2239eee81d247", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "09f7a8a61eae41006fa2239eee81d247");
        }

        if (bottomInfo == null || bottomInfo.rects == null || bottomInfo.rects.length == 0) {
            return false;
        }
        int px = x - bottomInfo.bounds.left;
        int py = y - bottomInfo.bounds.top;

        for (int i = 0; i < bottomInfo.rects.length; i++) {
            if (bottomInfo.rects[i].contains(px, py)) {
                if (bottomListeners != null && bottomListeners.length > i && bottomListeners[i] != null) {
                    bottomListeners[i].onClick(this);
                }
            }
        }
        return true;
    }

    /**
     * Positions a rectangle the size of the holder's bitmap inside bounds, using the vertical and
     * horizontal parts of gravity. The result is written into result, which onDraw passes as the
     * holder's own bounds.
     */
    private void alignRect(final PasswordToggleListener holder, Rect bounds, int gravity, Rect result) {

        if (PatchProxy.isSupport(new Object[]{holder, bounds, new Integer(gravity), result}, this, changeQuickRedirect, false, "bcaf6890f792efde6a10b0f991ccb8f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, bounds, new Integer(gravity), result}, this, changeQuickRedirect, false, "bcaf6890f792efde6a10b0f991ccb8f9");
            return;
        }

        int top;
        // Gravity.CENTER carries both centre bits, so the setters' default gravity centres on both
        // axes. Example: bounds top 20, height 100 and a bitmap 30 high give 20 + 35 = 55.
        int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        switch (verticalGravity) {
            case Gravity.CENTER_VERTICAL:
                // Integer division drops the remainder. A bitmap taller than bounds gives a top
                // above bounds.top, so the icon spills out on both sides.
                top = bounds.top + (bounds.height() - holder.bitmap.getHeight()) / 2;
                break;
            case Gravity.BOTTOM:
                top = bounds.top + bounds.height() - holder.bitmap.getHeight();
                break;
            case Gravity.TOP:
            default:
                top = bounds.top;
                break;
        }

        int left;
        // Any masked value other than RIGHT or CENTER_HORIZONTAL falls back to the left edge of
        // bounds.
        int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        switch (horizontalGravity) {
            case Gravity.RIGHT:
                left = bounds.left + bounds.width() - holder.bitmap.getWidth();
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = bounds.left + (bounds.width() - holder.bitmap.getWidth()) / 2;
                break;
            case Gravity.LEFT:
            default:
                left = bounds.left;
                break;
        }

        // The result always has exactly the bitmap's size, so drawing from getCachedBounds into it
        // copies without scaling.
        result.set(left, top, left + holder.bitmap.getWidth(), top + holder.bitmap.getHeight());
    }

    /**
     * When autoResize is on, this requests a new layout and a redraw and returns true; otherwise
     * it returns false and changes nothing.
     */
    private boolean adjustSize(Rect bounds, PasswordToggleListener holder) {

        if (PatchProxy.isSupport(new Object[]{bounds, holder}, this, changeQuickRedirect, false, "afaef2fbd482215800ca33a62c04e88f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{bounds, holder}, this, changeQuickRedirect, false, "afaef2fbd482215800ca33a62c04e88f");
        }
        // The layout params are only dereferenced when autoResize is on, and the view must have
        // params at that time.
        ViewGroup.LayoutParams lp = getLayoutParams();

        if (autoResize) {
            if (lp.width < 0 && bounds.width() < holder.getCachedBounds().width()) {
                setWidth(getWidth() + bounds.width() - bounds.width());
            }

            // Only grows a view whose layout height is MATCH_PARENT or WRAP_CONTENT, both
            // negative. Example: a slot 20 high and a bitmap 30 high add 10 to the current height.
            if (lp.height < 0 && bounds.height() < holder.getCachedBounds().height()) {
                setHeight(getHeight() + holder.getCachedBounds().height() - bounds.height());
            }
            requestLayout();
            invalidate();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "86cc880ae7db70bd9ce97f6642f48e7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "86cc880ae7db70bd9ce97f6642f48e7d");
            return;
        }
        // Text is drawn first, so the icon bitmaps land on top of it.
        super.onDraw(canvas);

        if (hasLeft) {
            //以左上角为起点
            leftInfo.bitmap.prepareToDraw();
            // Adding the scroll offsets keeps the strip fixed in the visible view while the text
            // scrolls, and makes bounds content coordinates, the same space onTouchEvent uses. The
            // slot runs from the base left padding to just before leftPadding, and vertically
            // between the top and bottom insets.
            final int left = paddingRect.left + getScrollX();
            final int top = getPaddingTop() + getScrollY();
            // Example: with 104 from getPaddingLeft, leftPadding 6 and paddingRect.left 8, the
            // slot spans 8 to 98. That matches the 90-pixel bitmap width exactly, so only vertical
            // gravity moves the strip.
            final int right = getPaddingLeft() - leftPadding + getScrollX();
            final int bottom = getHeight() - getPaddingBottom() + getScrollY();
            tempRect.set(left, top, right, bottom);

            final int gravity = leftInfo.gravity;
            // alignRect overwrites the holder's bounds in place, and these are the coordinates the
            // touch handlers test.
            alignRect(leftInfo, tempRect, gravity, leftInfo.bounds);
            // The source is the whole bitmap and the destination has the same size, so pixels are
            // copied unscaled. A null paint draws with default settings.
            canvas.drawBitmap(leftInfo.bitmap, leftInfo.getCachedBounds(), leftInfo.bounds, null);
        }
        if (hasRight) {
            rightInfo.bitmap.prepareToDraw();
            // The right slot starts rightPadding past the text's right edge and ends at the base
            // right padding.
            final int left = getWidth() - getPaddingRight() + rightPadding + getScrollX();
            final int top = getPaddingTop() + getScrollY();
            final int right = getWidth() - paddingRect.right + getScrollX();
            final int bottom = getHeight() - getPaddingBottom() + getScrollY();
            tempRect.set(left, top, right, bottom);
            final int gravity = rightInfo.gravity;
            alignRect(rightInfo, tempRect, gravity, rightInfo.bounds);
            canvas.drawBitmap(rightInfo.bitmap, rightInfo.getCachedBounds(), rightInfo.bounds, null);
        }
        if (hasTop) {
            topInfo.bitmap.prepareToDraw();
            // The top slot spans the width between the left and right insets, so left or right
            // strips narrow it. Its height equals the bitmap height, so horizontal gravity decides
            // where the strip sits.
            final int left = getPaddingLeft() + getScrollX();
            final int top = paddingRect.top + getScrollY();
            final int
                    right =
                    getWidth() - getPaddingRight() + getScrollX();
            final int bottom = getPaddingTop() - topPadding + getScrollY();
            tempRect.set(left, top, right, bottom);

            final int gravity = topInfo.gravity;
            alignRect(topInfo, tempRect, gravity, topInfo.bounds);
            canvas.drawBitmap(topInfo.bitmap, topInfo.getCachedBounds(), topInfo.bounds, null);
        }
        if (hasBottom) {
            bottomInfo.bitmap.prepareToDraw();
            final int left = getPaddingLeft() + getScrollX();
            // The bottom slot starts bottomPadding below the text area and reaches the base bottom
            // padding. As with the top strip, only horizontal gravity moves it.
            final int top = getHeight() - getPaddingBottom() + bottomPadding + getScrollY();
            final int
                    right =
                    getWidth() - getPaddingRight() + getScrollX();
            final int bottom = getHeight() - paddingRect.bottom + getScrollY();
            tempRect.set(left, top, right, bottom);

            final int gravity = bottomInfo.gravity;
            alignRect(bottomInfo, tempRect, gravity, bottomInfo.bounds);
            canvas.drawBitmap(bottomInfo.bitmap, bottomInfo.getCachedBounds(), bottomInfo.bounds, null);
        }

    }

    /**
     * Measures a strip, lays out each icon in it and paints them all into one ARGB_8888 bitmap
     * kept in a new holder. The caller sets gravity and bounds afterwards.
     */
    private PasswordToggleListener createHolder(Drawable[] drawables,
                                                @OrientationMode
                                                        int orientation,
                                                int[][] sizes,
                                                int space) {
        if (PatchProxy.isSupport(new Object[]{drawables, new Integer(orientation), sizes, new Integer(space)}, this, changeQuickRedirect, false, "0ef7e7c243a9a2708387a43e9d034c56", 4611686018427387904L)) {
            return (PasswordToggleListener) PatchProxy.accessDispatch(new Object[]{drawables, new Integer(orientation), sizes, new Integer(space)}, this, changeQuickRedirect, false, "0ef7e7c243a9a2708387a43e9d034c56");
        }

        // drawables must be non-null and non-empty, which every caller checks first. sizes follows
        // the same per-index rule as in the setters.
        PasswordToggleListener holder = new PasswordToggleListener();
        holder.rects = new Rect[drawables.length];
        int width = 0;
        int height = 0;
        // 0 为 HORIZONTAL, 1 为 VERTICAL
        holder.orientation = orientation;
        // For a row, width is the sum of icon widths plus one space between neighbours, and height
        // is the tallest icon. Example: icons 30x30 and 20x40 with space 10 give width 30 + 10 +
        // 20 = 60 and height 40.
        if (orientation == OrientationMode.HORIZONTAL) {
            for (int i = 0; i < drawables.length; i++) {
                final Drawable drawable = drawables[i];
                if (sizes != null && sizes[i] != null) {
                    width += sizes[i][0];
                    if (height < sizes[i][1]) {
                        height = sizes[i][1];
                    }
                } else {
                    width += drawable.getIntrinsicWidth();
                    if (height < drawable.getIntrinsicHeight()) {
                        height = drawable.getIntrinsicHeight();
                    }
                }
                width += space;
            }
            // Removes the space added after the last icon, so a single icon gets no space at all.
            width -= space;

        } else {
            // For a column, the same sums apply with the axes swapped: height adds up and width
            // takes the widest icon.
            for (int i = 0; i < drawables.length; i++) {
                final Drawable drawable = drawables[i];
                if (sizes != null && sizes[i] != null) {
                    height += sizes[i][1];
                    if (width < sizes[i][0]) {
                        width = sizes[i][0];
                    }
                } else {
                    height += drawable.getIntrinsicHeight();
                    if (width < drawable.getIntrinsicWidth()) {
                        width = drawable.getIntrinsicWidth();
                    }
                }
                height += space;
            }
            height -= space;

        }
        // The rects must be filled before painting, because the loop below draws each icon into
        // holder.rects[i].
        layoutDrawables(drawables, orientation, sizes, space, width, height, holder);

        // createBitmap throws on a width or height of zero or less, so sizes and space must leave
        // the strip at least one pixel each way. ARGB_8888 keeps the area around smaller icons
        // transparent.
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < drawables.length; i++) {
            final Drawable drawable = drawables[i];
            final Rect rect = holder.rects[i];
            drawDrawable(canvas, drawable, rect);

        }
        holder.bitmap = bitmap;
        return holder;
    }

    /**
     * Fills holder.rects with each icon's place inside the strip bitmap. It uses the same order
     * and size choice as createHolder, which supplies width and height.
     */
    private void layoutDrawables(Drawable[] drawables,
                                 @OrientationMode
                                         int orientation,
                                 int[][] sizes,
                                 int space,
                                 int width,
                                 int height,
                                 PasswordToggleListener holder) {
        if (PatchProxy.isSupport(new Object[]{drawables, new Integer(orientation), sizes, new Integer(space), new Integer(width), new Integer(height), holder}, this, changeQuickRedirect, false, "06e7ea4fbad5d7ed3c05c1c6654e3a05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{drawables, new Integer(orientation), sizes, new Integer(space), new Integer(width), new Integer(height), holder}, this, changeQuickRedirect, false, "06e7ea4fbad5d7ed3c05c1c6654e3a05");
            return;
        }
        if (orientation == OrientationMode.HORIZONTAL) {
            int x = 0;
            for (int i = 0; i < drawables.length; i++) {
                final Drawable drawable = drawables[i];
                // Each icon is centred across the row's height. Example: a row 40 high and an icon
                // 30 high give top 5 and bottom 35, and x then moves on by 30 plus space.
                final Rect
                        rect =
                        sizes != null && sizes[i] != null ?
                                new Rect(x, (height - sizes[i][1]) / 2, x + sizes[i][0],
                                        (height - sizes[i][1]) / 2 + sizes[i][1]) :
                                new Rect(x, (height - drawable.getIntrinsicHeight()) / 2,
                                        x + drawable.getIntrinsicWidth(), (height -
                                        drawable.getIntrinsicHeight()) / 2 + drawable.getIntrinsicHeight());
                holder.rects[i] = rect;
                // Advancing by the rect's own width plus space repeats the sum in createHolder, so
                // the last icon ends exactly at the bitmap's right edge.
                x += holder.rects[i].width() + space;
            }
        } else {
            int y = 0;
            for (int i = 0; i < drawables.length; i++) {
                final Drawable drawable = drawables[i];
                // In a column each icon is centred across the width, and y moves down by its
                // height plus space.
                final Rect
                        rect =
                        sizes != null && sizes[i] != null ?
                                new Rect((width - sizes[i][0]) / 2, y, (width - sizes[i][0]) / 2 + sizes[i][0],
                                        y + sizes[i][1]) :
                                new Rect((width - drawable.getIntrinsicWidth()) / 2, y,
                                        (width - drawable.getIntrinsicWidth()) / 2 + drawable.getIntrinsicWidth(),
                                        y + drawable.getIntrinsicHeight());
                holder.rects[i] = rect;
                y += holder.rects[i].height() + space;
            }
        }
    }

    /**
     * Renders the drawable at its intrinsic size and then draws that bitmap scaled into rect. An
     * icon given a size larger than its intrinsic one is therefore scaled up from pixels rather
     * than redrawn at that size.
     */
    private void drawDrawable(Canvas canvas, Drawable drawable, Rect rect) {

        if (PatchProxy.isSupport(new Object[]{canvas, drawable, rect}, this, changeQuickRedirect, false, "4c3bab118c602bbb24cea7aa0ce497db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas, drawable, rect}, this, changeQuickRedirect, false, "4c3bab118c602bbb24cea7aa0ce497db");
            return;
        }

        final Bitmap bitmap = toBitmap(drawable);
        // A new bitmap and source Rect are created per icon and used only while createHolder
        // paints the strip.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, null);
    }

    /**
     * Rasterises a drawable into a fresh bitmap of its intrinsic size. A drawable reporting -1,
     * meaning no intrinsic width or height, makes createBitmap throw, so icons need an intrinsic
     * size even when a size pair is given.
     */
    public final Bitmap toBitmap(Drawable drawable) {

        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, "2a90ca45fb0ff2abbd56d86f9e5f70b0", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, "2a90ca45fb0ff2abbd56d86f9e5f70b0");
        }

        final int w = drawable.getIntrinsicWidth();
        final int h = drawable.getIntrinsicHeight();

        // Opaque drawables use RGB_565, which has no alpha and half the bytes per pixel. Anything
        // else keeps ARGB_8888 so transparency survives.
        final Bitmap
                bitmap =
                Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 :
                        Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        // draw paints into the drawable's bounds, so they are set to the bitmap size first, and
        // the drawable keeps these bounds after the call.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Consumes presses and releases on icon strips and passes every other event to the base class.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "595e101e35cfe1ae6c053ffaa10e222b", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "595e101e35cfe1ae6c053ffaa10e222b");
        }
        boolean dispatch = false;

        //加上滚动偏移,得到内容坐标
        int x = (int) event.getX() + getScrollX();
        int y = (int) event.getY() + getScrollY();

        // Returning true for ACTION_DOWN on a strip keeps the rest of the gesture coming to this
        // view. MOVE and CANCEL always fall through to the base class, and CANCEL leaves
        // activeIndex as it was.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                //记录按下的区域
                dispatch = handleTouchDown(x, y);

                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                //如果有多个区域，会检测到每个都调用了事件,因为是逐个判断
                dispatch = handleTouchUp(x, y);
                break;
        }
        // A press or release consumed on a strip is never handed to the base class.
        return dispatch ? dispatch : super.onTouchEvent(event);
    }

    /**
     * Tries the sides in the order left, right, top, bottom. A side that does not contain the
     * point, or did not get the press, returns false and the next side is tried.
     */
    private boolean handleTouchUp(int x, int y) {

        if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "91572e74fbf1ef8e2b58e304314abef8", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "91572e74fbf1ef8e2b58e304314abef8");
        }
        if (handleLeftUp(x, y)) {
            return true;
        } else if (handleRightUp(x, y)) {
            return true;
        } else if (handleTopUp(x, y)) {
            return true;
        } else if (handleBottomUp(x, y)) {
            return true;
        } else {
            // -1 marks that no side is pressed. It is reset on a press or a release outside every
            // strip.
            activeIndex = -1;
            return false;
        }
    }

    private boolean handleLeftUp(int x, int y) {

        if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "9f00c9ada8d936f841336a0aeec12da2", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "9f00c9ada8d936f841336a0aeec12da2");
        }

        // The release must fall inside the strip and the press must have started on the left (side
        // 1). A release here after a press elsewhere returns false.
        if (leftInfo != null && leftInfo.bounds != null && leftInfo.bounds.contains(x, y)) {
            return activeIndex == 1 && dispatchLeftClick(x, y);
        }
        return false;
    }

    private boolean handleRightUp(int x, int y) {

        if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "6cb2c4b2cfb1243d4a8d9dd8968e5518", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "6cb2c4b2cfb1243d4a8d9dd8968e5518");
        }

        // Same test for the right strip, which is side 3.
        if (rightInfo != null && rightInfo.bounds != null && rightInfo.bounds.contains(x, y)) {
            return activeIndex == 3 && dispatchRightClick(x, y);
        }
        return false;
    }

    private boolean handleTopUp(int x, int y) {

        if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "13f9754f8fd3335038ee6b9bb1671303", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "13f9754f8fd3335038ee6b9bb1671303");
        }

        // Same test for the top strip, which is side 2.
        if (topInfo != null && topInfo.bounds != null && topInfo.bounds.contains(x, y)) {
            return activeIndex == 2 && dispatchTopClick(x, y);
        }
        return false;
    }

    private boolean handleBottomUp(int x, int y) {

        if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "ff8c238c158e6aee34cea93e16e99bf3", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "ff8c238c158e6aee34cea93e16e99bf3");
        }

        // Same test for the bottom strip, which is side 4.
        if (bottomInfo != null && bottomInfo.bounds != null && bottomInfo.bounds.contains(x, y)) {
            return activeIndex == 4 && dispatchBottomClick(x, y);
        }
        return false;
    }

    /**
     * Records which strip the press is in, checking left, top, right and bottom in that order, so
     * where drawn strips overlap the earlier side wins.
     */
    private boolean handleTouchDown(int x, int y) {

        if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "9e6c743e0b49127b73e00fe4c64dbb34", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, "9e6c743e0b49127b73e00fe4c64dbb34");
        }
        if (leftInfo != null && leftInfo.bounds != null && leftInfo.bounds.contains(x, y)) {
            activeIndex = 1;
            return true;
        } else if (topInfo != null && topInfo.bounds != null && topInfo.bounds.contains(x, y)) {
            activeIndex = 2;
            return true;
        } else if (rightInfo != null && rightInfo.bounds != null && rightInfo.bounds.contains(x, y)) {
            activeIndex = 3;
            return true;
        } else if (bottomInfo != null && bottomInfo.bounds != null && bottomInfo.bounds.contains(x, y)) {
            activeIndex = 4;
            return true;
        }
        // A press outside every strip clears the side, so a later release on a strip cannot click.
        activeIndex = -1;
        return false;
    }

    /**
     * Marker for orientation ints. createHolder and layoutDrawables compare only against
     * HORIZONTAL and treat any other value as a column.
     */
    @interface OrientationMode {

        int HORIZONTAL = LinearLayout.HORIZONTAL;
        int VERTICAL = LinearLayout.VERTICAL;
    }

    /**
     * Per-side strip state: the painted bitmap, each icon's rect within it, the drawn position in
     * bounds, and the gravity and orientation it was built with. The private constructor leaves
     * creation to the enclosing class.
     */
    static final class PasswordToggleListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Rect cachedBounds;

        /**
         * 绘制{@link #bitmap} 的覆盖区域
         */
        public Rect bounds;

        /**
         * Rects are in bitmap coordinates and indexed like the side's drawables and listeners.
         */
        public Rect[] rects;


        @OrientationMode
        public int orientation;

        /**
         * Passed to alignRect by onDraw on every draw.
         */
        public int gravity;

        public Bitmap bitmap;


        private PasswordToggleListener() {
        }

        /**
         * 显示区域的大小.
         */
        final Rect getCachedBounds() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e7d9b8a92c72cdd1bd6e3abb31b49bb", 4611686018427387904L)) {
                return (Rect) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e7d9b8a92c72cdd1bd6e3abb31b49bb");
            }
            // One Rect is reused and reset to the bitmap's full size on each call. The returned
            // object therefore changes with later calls, and bitmap must be set before calling.
            if (cachedBounds == null) {
                cachedBounds = new Rect();
            }
            cachedBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return cachedBounds;
        }
    }

}
