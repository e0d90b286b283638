/*
 * Collects the settings for drawing a map polyline: its points, shared display values such as
 * visibility, alpha, width, z-index, clickability and geodesic, and a look that comes either from
 * a Style object or from a set of deprecated flat fields. The styleType field records which look
 * applies: the constructor and setStyle select TYPE_STYLE, the older legacy setters select
 * TYPE_COLOR, and the array and texture legacy setters select TYPE_TEXTURE. Those array and
 * texture setters first call reset() to return the legacy look fields to their defaults and then
 * set useNewApi, after which the older setters have no effect. copy() follows styleType to decide
 * which fields to duplicate, and setters return this so calls can be chained.
 */
package com.meituan.qcs.android.map.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.business.TextureBitmaps;
import com.meituan.qcs.android.map.factory.BitmapDescriptorFactory2;
import com.meituan.qcs.android.map.interfaces.IconProvider;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions2 {
    @Deprecated
    public static final int TYPE_COLOR = 1;
    @Deprecated
    public static final int TYPE_TEXTURE = 2;
    @Deprecated
    public static final int TYPE_STYLE = 3;

    /**
     * DEFAULT_COLOR and DEFAULT_SECOND_COLOR are the fallback colors used across the legacy fields
     * and every Style subclass; DEFAULT_SPACING is the default for the legacy texture and arrow
     * spacing and for the MultiColorStyle and GradientStyle spacing.
     */
    public static final int DEFAULT_COLOR = -9518320;
    public static final int DEFAULT_SECOND_COLOR = -1289424;
    public static final int DEFAULT_SPACING = 64;

    /**
     * Starts as an empty ArrayList, but setPoints can replace it with any list, including null,
     * which is why copy() checks it for null.
     */
    private List<LatLng> points;

    private boolean visible;
    private float alpha;
    private float width;
    private float zIndex;
    private boolean clickable;

    /**
     * 绘制平滑的曲线，默认为true。
     */
    private boolean geodesic;

    /**
     * Holds one of TYPE_COLOR, TYPE_TEXTURE or TYPE_STYLE and is the only marker of whether the
     * style field or the legacy fields describe the line.
     */
    private int styleType;

    /**
     * Starts false through reset(). Every method that calls reset() after construction sets it to
     * true straight away, so once it is true it stays true for this object and the TYPE_COLOR
     * setters are blocked from then on.
     */
    @Deprecated
    private boolean useNewApi;

    @Deprecated
    private int lineType;


    @Deprecated
    private int primaryColor;

    @Deprecated
    private String textureName;
    @Deprecated
    private boolean defaultArrow;
    @Deprecated
    private int textureSpacing;
    @Deprecated
    private int[] colors;
    @Deprecated
    private int[] indexes;

    @Deprecated
    private float borderWidth;
    @Deprecated
    private int[] borderColors;
    @Deprecated
    private Bitmap arrowTexture;
    @Deprecated
    private int arrowSpacing;

    @Deprecated
    private Bitmap texture;

    /**
     * Set to 1 by reset() and applyArrowStyle, to 2 by applyTexture and to 3 by setBitmapTexture,
     * so it tells which legacy texture or arrow path last wrote the fields.
     */
    @Deprecated
    private int innerType;

    /**
     * Only read as the line's look while styleType is TYPE_STYLE; the legacy setters leave it in
     * place when they switch styleType.
     */
    private Style style;

    public PolylineOptions2() {
        // reset() runs at the end of the constructor and fills in the legacy fields not set here,
        // such as lineType -1, innerType 1 and primaryColor DEFAULT_COLOR.
        styleType = TYPE_STYLE;
        //key
        points = new ArrayList<>();

        //common
        visible = true;
        alpha = 1f;
        width = 32;
        zIndex = 0;
        clickable = false;
        geodesic = true;

        style = new GradientStyle();

        //deprecated
        textureName = "";
        textureSpacing = DEFAULT_SPACING;
        defaultArrow = false;

        reset();
    }


    /**
     * Callers check this value before reading the look: getStyle() for TYPE_STYLE, the deprecated
     * getters otherwise.
     */
    public final int getStyleType() {
        return styleType;
    }

    /**
     * Null points are dropped silently, so the call can still be chained.
     */
    public final PolylineOptions2 addPoint(@Nullable LatLng point) {
        if (point != null) {
            points.add(point);
        }
        return this;
    }

    /**
     * Unlike addPoint, null elements inside a non-null iterable are kept; only a null iterable is
     * skipped.
     */
    public final PolylineOptions2 addPoints(@Nullable Iterable<LatLng> iterable) {
        if (iterable == null) {
            return this;
        }
        // Gathering into a separate list first means passing getPoints() itself does not add to
        // the list while it is still being iterated, which would throw
        // ConcurrentModificationException.
        List<LatLng> temps = new ArrayList<>();
        for (LatLng tempPoint : iterable) {
            temps.add(tempPoint);
        }
        this.points.addAll(temps);
        return this;
    }

    /**
     * Returns the live list, so changes made by the caller change these options directly.
     */
    public final List<LatLng> getPoints() {
        return this.points;
    }

    /**
     * 设置折线的可见性。
     */
    public final PolylineOptions2 setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * 获取折线的可见性。
     */
    public final boolean isVisible() {
        return visible;
    }

    /**
     * 设置线段透明度
     */
    public final PolylineOptions2 setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * 获取线段透明度
     */
    public final float getAlpha() {
        return alpha;
    }

    /**
     * 设置绘制折线的宽度，默认是32。
     */
    public final PolylineOptions2 setWidth(float width) {
        this.width = width;
        return this;
    }

    /**
     * 获取线段的宽度。
     */
    public final float getWidth() {
        return width;
    }

    /**
     * 设置折线的ZIndex值。
     */
    public final PolylineOptions2 setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * 返回折线zIndex值。
     */
    public final float getZIndex() {
        return zIndex;
    }

    /**
     * 设置折线的可点击性。
     */
    public final PolylineOptions2 setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /**
     * 返回折线的可点击性。
     */
    public final boolean isClickable() {
        return clickable;
    }

    public final PolylineOptions2 setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public final boolean isGeodesic() {
        return geodesic;
    }

    /**
     * Switches back to the Style path but leaves the legacy fields as they are; a null style is
     * stored as given, which copy() can also pass on.
     */
    public final PolylineOptions2 setStyle(Style style) {
        this.styleType = TYPE_STYLE;
        this.style = style;
        return this;
    }

    public final Style getStyle() {
        return style;
    }

    // region deprecated api

    /**
     * @deprecated Use property
     */
    @Deprecated
    public final boolean isClickableLegacy() {
        return clickable;
    }

    /**
     * Goes through the chain setColorWithSpacing, setColorWithTexture, setArrowStyle and
     * applyArrowStyle. For example, setColor(c) ends with colors {c}, indexes {0}, borderColors
     * {0}, borderWidth 0, styleType TYPE_TEXTURE, innerType 1 and useNewApi true.
     */
    @Deprecated
    public final PolylineOptions2 setColor(int primaryColor) {
        return setColorWithSpacing(primaryColor, 0, 0);
    }

    @Deprecated
    public final PolylineOptions2 setColorWithSpacing(int primaryColor, int secondColor, int spacing) {
        return setColorWithTexture(primaryColor, secondColor, spacing, null, DEFAULT_SPACING);
    }


    /**
     * @deprecated Use {@link MultiColorStyle}
     */
    @Deprecated
    public final PolylineOptions2 setColorWithTexture(int primaryColor, int secondColor, int spacing, Bitmap texture, int textureSpacing) {
        // Builds single-entry arrays: the primary color at index 0, one zero border color, and a
        // border width of zero.
        return setArrowStyle(
                new int[]{primaryColor},
                new int[]{0},
                new int[]{0},
                0,
                null,
                DEFAULT_SPACING
        );
    }

    /**
     * @deprecated Use {@link MultiColorStyle}
     */
    @Deprecated
    public final PolylineOptions2 setColorsAndIndexes(int[] colors, int[] indexes) {
        // Passes null border colors and a zero border width, so after the reset inside
        // applyArrowStyle the line carries only the given colors and indexes.
        return setBorderStyle(colors, indexes, null, 0);
    }

    /**
     * @deprecated Use {@link MultiColorStyle}
     */
    @Deprecated
    public final PolylineOptions2 setColorsWithBorder(int[] colors, int[] indexes, int borderColor, float borderWidth) {
        // Wraps the single border color in a one-element array so it fits the array-based
        // setBorderStyle.
        return setBorderStyle(colors, indexes, new int[]{borderColor}, borderWidth);
    }

    /**
     * @deprecated Use {@link MultiColorStyle}
     */
    @Deprecated
    public final PolylineOptions2 setBorderStyle(int[] colors, int[] indexes, int[] borderColors, float borderWidth) {
        return setArrowStyle(
                colors,
                indexes,
                borderColors,
                borderWidth,
                null,
                DEFAULT_SPACING
        );
    }


    @Deprecated
    public final PolylineOptions2 setArrowStyle(int[] colors, int[] indexes, int[] borderColors, float borderWidth, Bitmap arrowTexture, int arrowSpacing) {
        // Every array-based legacy setter ends here, so they all reset the legacy state and mark
        // it as TYPE_TEXTURE with innerType 1.
        return applyArrowStyle(
                colors,
                indexes,
                borderColors,
                borderWidth,
                null,
                DEFAULT_SPACING
        );
    }

    /**
     * @see #setTexture(Bitmap)
     */
    @Deprecated
    public final PolylineOptions2 setTextureColor(int textureColor) {
        // Stores the color with a null bitmap; the innerType 2 path is used in both cases.
        return applyTexture(textureColor, null);
    }

    /**
     * @see #setTexture(Bitmap)
     */
    @Deprecated
    public final PolylineOptions2 setTexture(Bitmap texture) {
        // Keeps the bitmap and uses DEFAULT_COLOR as the accompanying color.
        return applyTexture(DEFAULT_COLOR, texture);
    }

    /**
     * @see PolylineOptions2#setTexture(Bitmap)
     */
    @Deprecated
    public final PolylineOptions2 setBitmapTexture(Bitmap texture) {
        // Same reset-then-mark order as applyTexture, but with innerType 3; primaryColor stays at
        // the DEFAULT_COLOR that reset() sets.
        reset();
        styleType = TYPE_TEXTURE;
        useNewApi = true;
        this.innerType = 3;
        this.texture = texture;
        return this;
    }

    /**
     * @deprecated No longer use
     */
    @Deprecated
    public final PolylineOptions2 setLineType(int type) {
        // This same guard appears in each TYPE_COLOR setter below: after any reset-based legacy
        // setter has run, calls here return without changing any field, including styleType.
        if (useNewApi) {
            return this;
        }
        this.styleType = TYPE_COLOR;
        this.lineType = type;
        return this;
    }

    @Deprecated
    public final int getLineType() {
        return this.lineType;
    }

    @Deprecated
    public final PolylineOptions2 setPrimaryColor(int color) {
        if (useNewApi) {
            return this;
        }
        this.styleType = TYPE_COLOR;
        this.primaryColor = color;
        return this;
    }

    @Deprecated
    public final int getPrimaryColor() {
        return this.primaryColor;
    }

    @Deprecated
    public final String getTextureName() {
        return textureName;
    }

    @Deprecated
    public final PolylineOptions2 setTextureName(String value) {
        if (useNewApi) {
            return this;
        }
        this.styleType = TYPE_COLOR;
        this.textureName = value;
        return this;
    }


    @Deprecated
    public final int getTextureSpacing() {
        return this.textureSpacing;
    }

    @Deprecated
    public final PolylineOptions2 setTextureSpacing(int spacing) {
        if (useNewApi) {
            return this;
        }
        this.styleType = TYPE_COLOR;
        this.textureSpacing = spacing;
        return this;
    }

    @Deprecated
    public final PolylineOptions2 setIndexedColors(int[] colors, int[] indexes) {
        if (useNewApi) {
            return this;
        }
        this.styleType = TYPE_COLOR;
        this.colors = colors;
        this.indexes = indexes;
        return this;
    }

    @Deprecated
    public final int[] getColors() {
        return colors;
    }

    @Deprecated
    public final int[] getIndexes() {
        return indexes;
    }

    @Deprecated
    public final PolylineOptions2 setDefaultArrow(boolean flag) {
        if (useNewApi) {
            return this;
        }
        this.styleType = TYPE_COLOR;
        this.defaultArrow = flag;
        return this;
    }

    @Deprecated
    public final boolean isDefaultArrow() {
        return this.defaultArrow;
    }

    /**
     * Stores the given list itself rather than a copy, and accepts null; later addPoint or
     * addPoints calls add to this same list.
     */
    public final void setPoints(List<LatLng> mPointList) {
        this.points = mPointList;
    }

    @Deprecated
    public final float getBorderWidth() {
        return borderWidth;
    }

    @Deprecated
    public final int[] getBorderColors() {
        return borderColors;
    }

    @Deprecated
    public final Bitmap getArrowTexture() {
        return arrowTexture;
    }

    @Deprecated
    public final int getArrowSpacing() {
        return arrowSpacing;
    }

    @Deprecated
    public final Bitmap getTexture() {
        return texture;
    }

    @Deprecated
    public final int getInnerType() {
        return innerType;
    }
    //endregion

    public final PolylineOptions2 copy() {
        // The new instance starts from the constructor defaults, so only the fields assigned below
        // differ from a fresh object; geodesic is copied on both branches.
        PolylineOptions2 result = new PolylineOptions2();
        result.geodesic = this.geodesic;
        // On the Style path the legacy fields are left at the defaults that the constructor and
        // reset() give the result.
        if (styleType == TYPE_STYLE) {
            if (this.points != null) {
                result.addPoints(this.points);
            }
            result.visible = visible;
            result.alpha = this.alpha;
            result.width = this.width;
            result.zIndex = this.zIndex;
            result.clickable = this.clickable;

            // Style.copy() returns a new Style object; how deep that copy goes depends on the
            // subclass.
            result.setStyle(style != null ? style.copy() : null);
        } else {
            if (this.points != null) {
                // Going through addPoint means any null entries in the source list are not copied
                // on this branch.
                for (LatLng latLng : points) {
                    result.addPoint(latLng);
                }
            }

            result.visible = visible;
            // These setters all return early once useNewApi is set; the fresh result has it false
            // after reset(), so they apply, and each one switches the copy's styleType to
            // TYPE_COLOR until the source styleType is restored below.
            result.setLineType(this.lineType);
            result.setPrimaryColor(this.primaryColor);
            result.alpha = this.alpha;
            result.width = this.width;
            result.zIndex = this.zIndex;
            result.setTextureName(this.textureName);
            result.setDefaultArrow(this.defaultArrow);
            result.setTextureSpacing(this.textureSpacing);
            // The color and index arrays are cloned so edits to one object's arrays do not show up
            // in the other.
            result.setIndexedColors(this.colors != null ? this.colors.clone() : null, this.indexes != null ? this.indexes.clone() : null);
            result.clickable = this.clickable;
            result.styleType = this.styleType;
            result.useNewApi = this.useNewApi;
            result.innerType = this.innerType;
            // Bitmaps are passed by reference, so both objects share the same texture and arrow
            // images.
            result.texture = this.texture;
            result.borderColors = this.borderColors != null ? this.borderColors.clone() : null;
            result.borderWidth = this.borderWidth;
            result.arrowTexture = this.arrowTexture;
            result.arrowSpacing = this.arrowSpacing;
        }
        return result;
    }

    // region Deprecated logic

    /**
     * @see #reset()
     */
    @Deprecated
    private PolylineOptions2 applyArrowStyle(int[] colors, int[] indexes, int[] borderColors, float borderWidth, Bitmap arrowTexture, int arrowSpacing) {
        // Calling reset() first clears fields left by any earlier legacy call, such as a texture
        // from applyTexture, before the array fields are written. Setting useNewApi afterwards
        // then blocks the TYPE_COLOR setters.
        reset();
        styleType = TYPE_TEXTURE;
        useNewApi = true;
        this.lineType = -1;
        this.innerType = 1;
        // The arrays are stored by reference, so a caller who later changes them changes this
        // line's colors too.
        this.colors = colors;
        this.indexes = indexes;
        this.borderColors = borderColors;
        this.borderWidth = borderWidth;
        this.arrowTexture = null;
        this.arrowSpacing = DEFAULT_SPACING;
        return this;
    }

    @Deprecated
    private PolylineOptions2 applyTexture(int textureColor, Bitmap texture) {
        // Goes through reset() first, so any colors, indexes and border arrays set by
        // applyArrowStyle are cleared to null here.
        reset();
        styleType = TYPE_TEXTURE;
        useNewApi = true;
        this.lineType = -1;
        this.innerType = 2;
        this.primaryColor = textureColor;
        this.texture = texture;
        return this;
    }

    @Deprecated
    private void reset() {
        // Leaves styleType, textureName, textureSpacing, defaultArrow, style and every common
        // field unchanged; callers set styleType themselves afterwards.
        useNewApi = false;
        this.lineType = -1;
        this.innerType = 1;
        this.primaryColor = DEFAULT_COLOR;
        this.texture = null;
        this.colors = null;
        this.indexes = null;
        this.borderColors = null;
        this.borderWidth = 0;
        this.arrowTexture = null;
        this.arrowSpacing = DEFAULT_SPACING;
    }
    // endregion


    @Override
    public final String toString() {
        // Includes the legacy fields but not style or geodesic; the int arrays are printed using
        // the default Object text of Java arrays rather than their entries.
        return
                "PolylineOptions[" +
                        "Points:" + this.points +
                        ",IsVisible:" + this.visible +
                        ",Alpha:" + this.alpha +
                        ",Width:" + this.width +
                        ",ZIndex:" + this.zIndex +
                        ",Clickable:" + this.clickable +
                        ",LineType:" + this.lineType +
                        ",Color:" + this.primaryColor +
                        ",TextureName:" + this.textureName +
                        ",IsDefaultArrow:" + this.defaultArrow +
                        ",Texture:" + this.texture +
                        ",TextureSpacing:" + this.textureSpacing +
                        ",Colors:" + this.colors +
                        ",Indexes:" + this.indexes +
                        ",BorderWidth:" + this.borderWidth +
                        ",BorderColors:" + this.borderColors +
                        ",ArrowTexture:" + this.arrowTexture +
                        ",ArrowSpacing:" + this.arrowSpacing +
                        ",InnerType:" + this.innerType +
                        "IsUseNewApi:" + this.useNewApi +
                        "]";
    }

    /**
     * COLOR_4 holds the same value as DEFAULT_COLOR and COLOR_2 the same value as
     * DEFAULT_SECOND_COLOR; COLOR_BLUE comes from android.graphics.Color.
     */
    public static final class PolylineColors {
        public static final int COLOR_1 = -4276546;
        public static final int COLOR_2 = -1289424;
        public static final int COLOR_3 = -669661;
        public static final int COLOR_4 = -9518320;
        public static final int COLOR_5 = -5383962;
        public static final int COLOR_BLUE = Color.BLUE;
        public static final int COLOR_6 = -7876885;

    }

    /**
     * Its constants 1, 2 and 3 match the innerType values written by reset()/applyArrowStyle,
     * applyTexture and setBitmapTexture.
     */
    @Deprecated
    public static final class LineStyleType {
        public static final int INNER_TYPE_0 = 0;
        public static final int INNER_TYPE_1 = 1;
        public static final int INNER_TYPE_2 = 2;
        public static final int INNER_TYPE_3 = 3;
        public static final int INNER_TYPE_4 = 4;
    }

    /**
     * Each subclass's copy() builds a new instance of its own type, which PolylineOptions2.copy()
     * relies on to give the copy its own style.
     */
    public static abstract class Style {

        public abstract Style copy();
    }

    /**
     * Defaults to DEFAULT_COLOR until setColor is called.
     */
    public static final class SolidStyle extends Style {
        private int color;

        public SolidStyle() {
            color = DEFAULT_COLOR;
        }

        public SolidStyle setColor(int color) {
            this.color = color;
            return this;
        }


        public int getColor() {
            return color;
        }

        @Override
        public Style copy() {
            SolidStyle result = new SolidStyle();
            result.color = this.color;
            return result;
        }
    }

    public static final class TextureStyle extends Style {
        private IconProvider descriptor;
        private int spacing;

        public TextureStyle() {
            spacing = 16;
            // Every construction, including the one inside copy(), creates a new bitmap through
            // TextureBitmaps and wraps it with BitmapDescriptorFactory2 before any descriptor is
            // set.
            descriptor = BitmapDescriptorFactory2.fromBitmap(TextureBitmaps.createCircleBitmap(DEFAULT_SECOND_COLOR, 8));
        }

        public TextureStyle setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public int getSpacing() {
            return spacing;
        }

        public TextureStyle setDescriptor(IconProvider descriptor) {
            this.descriptor = descriptor;
            return this;
        }

        public IconProvider getDescriptor() {
            return descriptor;
        }

        @Override
        public Style copy() {
            // The descriptor is shared with the source rather than duplicated, and it replaces the
            // default one that the constructor just built.
            TextureStyle result = new TextureStyle();
            result.spacing = spacing;
            result.descriptor = descriptor;
            return result;
        }
    }

    /**
     * Defaults are single-entry arrays: DEFAULT_COLOR at index 0 and DEFAULT_SECOND_COLOR as the
     * arrow color, with no border and no texture.
     */
    public static final class MultiColorStyle extends Style {
        private int[] colors;
        private int[] indexes;
        private int[] arrowColors;

        private float borderWidth;

        private IconProvider texture;
        private int spacing;

        public MultiColorStyle() {
            colors = new int[]{DEFAULT_COLOR};
            indexes = new int[]{0};
            arrowColors = new int[]{DEFAULT_SECOND_COLOR};

            borderWidth = 0;

            texture = null;
            spacing = DEFAULT_SPACING;
        }

        /**
         * Both arrays are stored by reference and are set together so their entries can be read
         * side by side.
         */
        public MultiColorStyle setColorsAndIndexes(int[] colors, int[] indexes) {
            this.colors = colors;
            this.indexes = indexes;
            return this;
        }

        public int[] getColors() {
            return colors;
        }

        public int[] getIndexes() {
            return indexes;
        }

        public MultiColorStyle setArrowColors(int[] arrowColors) {
            this.arrowColors = arrowColors;
            return this;
        }

        /**
         * Returns DEFAULT_SECOND_COLOR when the array is null, or else its first element; an empty
         * array throws ArrayIndexOutOfBoundsException.
         */
        public int getArrowColor() {
            return arrowColors == null ? DEFAULT_SECOND_COLOR : arrowColors[0];
        }

        public MultiColorStyle setArrowColor(int arrowColor) {
            // Replaces any earlier array with a new one-element array, so getArrowColors then
            // returns just this color.
            arrowColors = new int[]{arrowColor};
            return this;
        }

        public int[] getArrowColors() {
            return arrowColors;
        }

        public MultiColorStyle setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public float getBorderWidth() {
            return borderWidth;
        }

        public MultiColorStyle setTexture(IconProvider texture) {
            this.texture = texture;
            return this;
        }

        public IconProvider getTexture() {
            return texture;
        }

        public MultiColorStyle setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public int getSpacing() {
            return spacing;
        }


        @Override
        public Style copy() {
            MultiColorStyle result = new MultiColorStyle();
            // The colors, indexes and arrowColors arrays are cloned, while the texture provider is
            // shared by reference.
            result.setColorsAndIndexes(this.colors != null ? this.colors.clone() : null, this.indexes != null ? this.indexes.clone() : null);
            result.arrowColors = this.arrowColors != null ? this.arrowColors.clone() : null;
            result.borderWidth = borderWidth;
            result.texture = texture;
            result.spacing = spacing;
            return result;
        }
    }

    /**
     * Defaults run from DEFAULT_COLOR to DEFAULT_SECOND_COLOR with offset 0, no texture and
     * DEFAULT_SPACING; new PolylineOptions2 instances start with this style.
     */
    public static final class GradientStyle extends Style {
        private int startColor;
        private int endColor;
        private int offset;


        private IconProvider texture;
        private int spacing;

        public GradientStyle() {
            startColor = DEFAULT_COLOR;
            endColor = DEFAULT_SECOND_COLOR;
            offset = 0;
            texture = null;
            spacing = DEFAULT_SPACING;
        }

        public GradientStyle setStartColor(int startColor) {
            this.startColor = startColor;
            return this;
        }

        public int getStartColor() {
            return startColor;
        }

        public GradientStyle setEndColor(int endColor) {
            this.endColor = endColor;
            return this;
        }

        public int getEndColor() {
            return endColor;
        }

        public GradientStyle setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public int getOffset() {
            return offset;
        }

        public GradientStyle setTexture(IconProvider texture) {
            this.texture = texture;
            return this;
        }

        public IconProvider getTexture() {
            return texture;
        }

        public GradientStyle setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public int getSpacing() {
            return spacing;
        }


        @Override
        public Style copy() {
            // Every field is a primitive apart from texture, which is shared with the source
            // rather than duplicated.
            GradientStyle result = new GradientStyle();
            result.startColor = startColor;
            result.endColor = endColor;
            result.offset = offset;
            result.texture = texture;
            result.spacing = spacing;
            return result;
        }
    }
}
