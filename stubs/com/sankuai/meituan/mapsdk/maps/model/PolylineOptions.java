// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.PolylineOptions (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

/** What a polyline is made from: points, width, colours, pattern and textures. */
public class PolylineOptions {

    private List<LatLng> points = new ArrayList<>();
    private int version;
    private PatternItem pattern;
    private float alpha = 1f;
    private float width = 10f;
    private float zIndex;
    private boolean visible = true;
    private boolean lineCap;
    private boolean geodesic;
    private boolean dottedLine;
    private int color = 0xff000000;
    private boolean useTexture;
    private BitmapDescriptor customTexture;
    private List<BitmapDescriptor> customTextureList;
    private List<Integer> customTextureIndex;
    private List<Integer> colorValues;
    private ColorType colorType = ColorType.LINE_COLOR_ARGB;
    private int lineType;
    private String colorTexture;
    private int arrowSpacing;
    private List<Integer> borderColors;
    private float borderWidth;
    private boolean clickable;

    /** What colours the line: its ARGB colour(s) or a texture. */
    public enum ColorType {
        LINE_COLOR_ARGB,
        LINE_COLOR_TEXTURE
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    /** A texture colour type draws with the custom texture. */
    public PolylineOptions colorType(ColorType colorType) {
        this.colorType = colorType;
        this.useTexture = colorType == ColorType.LINE_COLOR_TEXTURE;
        return this;
    }

    public ColorType getColorType() {
        return colorType;
    }

    /** 0 a line, 1 a solid textured line, 2 a dotted line. */
    public PolylineOptions setLineType(int lineType) {
        this.lineType = lineType;
        this.dottedLine = lineType == 2;
        return this;
    }

    public int getLineType() {
        return lineType;
    }

    /** The asset name of a one-colour texture. */
    public PolylineOptions setColorTexture(String assetName) {
        this.colorTexture = assetName;
        return this;
    }

    public String getColorTexture() {
        return colorTexture;
    }

    public PolylineOptions colorTexture(BitmapDescriptor texture) {
        return setCustomTexture(texture);
    }

    public PolylineOptions arrowSpacing(int arrowSpacing) {
        this.arrowSpacing = arrowSpacing;
        return this;
    }

    public int getArrowSpacing() {
        return arrowSpacing;
    }

    public PolylineOptions borderColors(List<Integer> borderColors) {
        this.borderColors = borderColors;
        return this;
    }

    public List<Integer> getBorderColors() {
        return borderColors;
    }

    public PolylineOptions borderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public PolylineOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public boolean isClickable() {
        return clickable;
    }

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points == null ? new ArrayList<LatLng>() : new ArrayList<>(points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getVersion() {
        return version;
    }

    public PolylineOptions pattern(PatternItem pattern) {
        this.pattern = pattern;
        this.version = 2;
        return this;
    }

    public PatternItem getPattern() {
        return pattern;
    }

    public PolylineOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public float getAlpha() {
        return alpha;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public float getWidth() {
        return width;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public PolylineOptions lineCap(boolean round) {
        this.lineCap = round;
        return this;
    }

    public boolean getLineCap() {
        return lineCap;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public PolylineOptions setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public PolylineOptions setUseTexture(boolean useTexture) {
        this.useTexture = useTexture;
        return this;
    }

    public boolean isUseTexture() {
        return useTexture;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor customTexture) {
        this.customTexture = customTexture;
        return this;
    }

    public BitmapDescriptor getCustomTexture() {
        return customTexture;
    }

    public PolylineOptions setCustomTextureList(List<BitmapDescriptor> customTextureList) {
        this.customTextureList = customTextureList;
        return this;
    }

    public List<BitmapDescriptor> getCustomTextureList() {
        return customTextureList;
    }

    public PolylineOptions setCustomTextureIndex(List<Integer> customTextureIndex) {
        this.customTextureIndex = customTextureIndex;
        return this;
    }

    public List<Integer> getCustomTextureIndex() {
        return customTextureIndex;
    }

    public PolylineOptions colorValues(List<Integer> colorValues) {
        this.colorValues = colorValues;
        return this;
    }

    public List<Integer> getColorValues() {
        return colorValues;
    }

    /** How a version-2 line is drawn. */
    public abstract static class PatternItem {
    }

    /** One colour with an optional border and arrows along the line. */
    public static class SingleColorPatten extends PatternItem {
        private int color = 0xff000000;
        private int borderColor;
        private int borderWidth;
        private BitmapDescriptor arrowTexture;
        private int arrowSpacing;

        public SingleColorPatten setColor(int color) {
            this.color = color;
            return this;
        }

        public int getColor() {
            return color;
        }

        public SingleColorPatten setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public int getBorderColor() {
            return borderColor;
        }

        public SingleColorPatten setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public int getBorderWidth() {
            return borderWidth;
        }

        public SingleColorPatten setArrowTexture(BitmapDescriptor arrowTexture) {
            this.arrowTexture = arrowTexture;
            return this;
        }

        public BitmapDescriptor getArrowTexture() {
            return arrowTexture;
        }

        public SingleColorPatten setArrowSpacing(int arrowSpacing) {
            this.arrowSpacing = arrowSpacing;
            return this;
        }

        public int getArrowSpacing() {
            return arrowSpacing;
        }
    }

    /** Colours that change at point indexes, with optional borders and arrows. */
    public static class MultiColorPatten extends PatternItem {
        private int[] colors;
        private int[] indexes;
        private int[] borderColors;
        private int borderWidth;
        private BitmapDescriptor arrowTexture;
        private int arrowSpacing;

        public MultiColorPatten colorValues(int[] colors, int[] indexes) {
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

        public MultiColorPatten setBorderColors(int[] borderColors) {
            this.borderColors = borderColors;
            return this;
        }

        public int[] getBorderColors() {
            return borderColors;
        }

        public MultiColorPatten setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        /** A width in pixels, rounded to whole pixels. */
        public MultiColorPatten setBorderWidth(float borderWidth) {
            return setBorderWidth(Math.round(borderWidth));
        }

        public int getBorderWidth() {
            return borderWidth;
        }

        public MultiColorPatten setArrowTexture(BitmapDescriptor arrowTexture) {
            this.arrowTexture = arrowTexture;
            return this;
        }

        public BitmapDescriptor getArrowTexture() {
            return arrowTexture;
        }

        public MultiColorPatten setArrowSpacing(int arrowSpacing) {
            this.arrowSpacing = arrowSpacing;
            return this;
        }

        public int getArrowSpacing() {
            return arrowSpacing;
        }
    }

    /** A texture repeated along the line at a spacing. */
    public static class DotLinePatten extends PatternItem {
        private BitmapDescriptor texture;
        private int spacing;

        public DotLinePatten setTexture(BitmapDescriptor texture) {
            this.texture = texture;
            return this;
        }

        public BitmapDescriptor getTexture() {
            return texture;
        }

        public DotLinePatten setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public int getSpacing() {
            return spacing;
        }
    }

    /** Dots of one colour. */
    public static class DotColorLinePatten extends PatternItem {
        private int color = 0xff000000;

        public DotColorLinePatten setColor(int color) {
            this.color = color;
            return this;
        }

        public int getColor() {
            return color;
        }
    }

    /** Text shown along a polyline. */
    public static class Text {
    }
}
