/*
 * Holds a text label with a placement mode, a car type code, offsets and a size. Each is exposed
 * through a getter and setter except carType, which is only a public field. Both constructors pass
 * through PatchProxy with the static changeQuickRedirect before storing anything.
 */
package com.meituan.qcs.android.navi.base.entry;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** 文字标注 */
public final class TextOverlay {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 文字 */
    public String text;

    public final String getText() {
        return this.text;
    }

    /**
     * A null text is stored as given; nothing here checks for it.
     */
    public final void setText(String text) {
        this.text = text;
    }

    /** Car type code; the navi SDK takes it shifted down by one. */
    public int carType;

    /** 覆盖模式 */
    public int mode;

    public final int getMode() {
        return this.mode;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    /** X偏移量 */
    private float offsetX;

    public final float getOffsetX() {
        return this.offsetX;
    }

    public final void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * offsetX, offsetY, width and height have no constructor argument, so they start at 0 until
     * their setters run.
     */
    private float offsetY;

    public final float getOffsetY() {
        return this.offsetY;
    }

    public final void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    private float width;

    public final float getWidth() {
        return this.width;
    }

    public final void setWidth(float width) {
        this.width = width;
    }

    private float height;

    public final float getHeight() {
        return this.height;
    }

    public final void setHeight(float height) {
        this.height = height;
    }

    /** 覆盖模式 */
    public static final int MODE_LEFT = 1;
    /**
     * mode is not checked against these three values; both setMode and the constructor store any
     * int.
     */
    public static final int MODE_CENTER = 2;
    public static final int MODE_RIGHT = 3;

    /** 文字标注 */
    public TextOverlay(String text) {
        // Delegates with mode 1, which is MODE_LEFT, so the two-argument constructor and its
        // redirect check run before this constructor's own check. Since nothing follows that
        // check, text and mode are already stored either way.
        this(text, 1);
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ae3e5151bc760914e665dc65cb76da13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ae3e5151bc760914e665dc65cb76da13");
        }
    }

    /** 文字标注 */
    public TextOverlay(String text, int mode) {

        // The argument array passed to the patch holds the text and mode parameters.
        Object[] objArr = {text, Integer.valueOf(mode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "041ce2b00ae1d3dd27cabdeec9c9b23a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "041ce2b00ae1d3dd27cabdeec9c9b23a");
            return;
        }
        this.text = text;
        // the mode argument is stored as given
        this.mode = mode;
    }
}
