package com.meituan.qcs.qcsfluttermap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Base64;

import com.meituan.qcs.android.map.ModelHolder;
import com.meituan.qcs.android.map.factory.BitmapDescriptorFactory2;
import com.meituan.qcs.android.map.factory.CameraUpdateFactory2;
import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.qcs.android.map.interfaces.MapObject;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.HeatMapOptions;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.LatLngBounds2;
import com.meituan.qcs.android.map.model.LocationStyle;
import com.meituan.qcs.android.map.model.PolygonOptions2;
import com.meituan.qcs.android.map.model.PolylineOptions2;
import com.meituan.qcs.android.map.model.RouteStyle;
import com.meituan.qcs.android.map.model.TextPair;
import com.meituan.qcs.android.map.model.WeightedLatLng2;
import com.meituan.qcs.qcsfluttermap.info.MapSettings;
import com.meituan.qcs.qcsfluttermap.info.MarkerOptions2;
import com.meituan.qcs.qcsfluttermap.info.TileIndex;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportEvent;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportItem;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportPayload;

import io.flutter.view.FlutterMain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no state: every method is static and works only on its arguments and the objects passed
 * in, so no call depends on an earlier one.
 */
public final class MapArgumentParser {

    /**
     * Builds a ReportPayload from a map with optional logan and ocean entries. Each entry is
     * parsed on its own, so a failure in one leaves only that field unset. The payload is returned
     * even when neither key is present, so any map argument yields a non-null object.
     */
    public static ReportPayload parseReport(Object arguments) {
        if (arguments == null) {
            return null;
        }
        // The cast checks only that the value is a Map, not its key or value types. Because it is
        // outside any try, a non-map argument throws ClassCastException to the caller; the same
        // pattern opens nearly every parser in this class.
        Map<String, Object> report = (Map<String, Object>) arguments;
        if (report == null) {
            return null;
        }
        ReportPayload reportPayload = new ReportPayload();
        Object loganReport = report.get("logan");
        if (loganReport != null) {
            try {
                // A non-map logan value makes the cast at the top of parseReportItem throw, since
                // that cast is outside its try; this catch absorbs it and leaves logan unset.
                reportPayload.logan = parseReportItem(loganReport);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Object oceanReport = report.get("ocean");
        if (oceanReport != null) {
            try {
                // As with logan, a non-map ocean value throws from the cast in parseEvent and is
                // absorbed here.
                reportPayload.ocean = parseEvent(oceanReport);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return reportPayload;
    }

    /**
     * Reads name and msg as strings into a ReportItem. A missing key becomes a null constructor
     * argument rather than a failure; a non-string value throws ClassCastException, which is
     * caught so the method returns null.
     */
    public static ReportItem parseReportItem(Object arguments) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> report = (Map<String, Object>) arguments;
        if (report == null) {
            return null;
        }
        try {
            Object name = report.get("name");
            Object msg = report.get("msg");
            return new ReportItem((String) name, (String) msg);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Turns an event map into a ReportEvent. isNavi and eventId must both be present; extras is
     * optional and passed through as an unchecked raw Map, so its entries are not inspected here.
     */
    public static ReportEvent parseEvent(Object arguments) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> event = (Map<String, Object>) arguments;
        if (event == null) {
            return null;
        }
        try {
            Object isNavi = event.get("isNavi");
            Object eventId = event.get("eventId");
            Object extras = event.get("extras");
            if (isNavi == null || eventId == null) {
                return null;
            }
            boolean navi = false;
            try {
                // A non-boolean isNavi is tolerated: the exception is printed and navi stays
                // false, which selects the second of the two fixed identifier strings below.
                navi = toBoolean(isNavi);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first argument is a fixed string and the second is one of two fixed strings
            // picked by the navi flag; only eventId and extras come from the input. A non-string
            // eventId throws here and the outer catch returns null.
            return new ReportEvent("ditu",
                    navi ? "c_ditu_nsp5iif6" : "c_ditu_qxbuybhp",
                    (String) eventId, (Map)extras);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the version key as an int, or -1 when the argument or key is missing or the value is
     * not numeric. intValue truncates, so a Double 3.9 yields 3.
     */
    public static int parseVersion(Object arguments) {
        if (arguments == null) {
            return -1;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return -1;
        }
        Object version = data.get("version");
        if (version != null) {
            try {
                return toInt(version);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }


    /**
     * Returns a three-slot array holding type, subType and param in that order. Each slot stays
     * null when its key is missing or not a string, so callers must check each entry, not just the
     * array.
     */
    public static String[] parseTypeParams(Object arguments) {
        if (arguments == null) {
            return null;
        }
        String[] result = new String[3];
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        Object temp = data.get("type");
        if (temp != null) {
            try {
                result[0] = (String) temp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("subType");
        if (temp != null) {
            try {
                result[1] = (String) temp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("param");
        if (temp != null) {
            try {
                result[2] = (String) temp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Splits a polyline diff into a three-element array: slot 0 holds the entries to add, slot 1
     * the entries to change, slot 2 the ids to remove. A missing or non-list key leaves its slot
     * null, and the other slots are still filled.
     */
    public static List<Object>[] parsePolylineChanges(Object arguments) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> changes = (Map<String, Object>) arguments;
        if (changes == null) {
            return null;
        }
        // The raw generic array starts with all three slots null, which is what a missing key
        // leaves behind.
        List<Object>[] polylineChanges = new List[3];
        Object addedPolylines = changes.get("polylinesToAdd");
        if (addedPolylines != null) {
            try {
                // The raw List cast checks only that the value is a List; element types are
                // checked later, when the caller reads and casts each element.
                polylineChanges[0] = (List) addedPolylines;
            } catch (Exception e) {
                e.printStackTrace();
                polylineChanges[0] = null;
            }
        }
        Object changedPolylines = changes.get("polylinesToChange");
        if (changedPolylines != null) {
            try {
                polylineChanges[1] = (List) changedPolylines;
            } catch (Exception e) {
                e.printStackTrace();
                polylineChanges[1] = null;
            }
        }
        Object removedPolylines = changes.get("polylineIdsToRemove");
        if (removedPolylines != null) {
            try {
                polylineChanges[2] = (List) removedPolylines;
            } catch (Exception e) {
                e.printStackTrace();
                polylineChanges[2] = null;
            }
        }
        return polylineChanges;

    }

    /**
     * Fills the caller's PolylineOptions2 from a polyline map and returns its id. A non-string id
     * returns null before the options are touched, but a missing id returns null only after the
     * points and style have already been applied to them.
     */
    public static String applyPolyline(Object arguments, PolylineOptions2 polyline) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        String id = null;
        Object temp = data.get("id");
        if (temp != null) {
            try {
                id = (String) temp;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        // Points are applied before the style because the segmented style reads
        // polyline.getPoints() to bound its indices; swapping these blocks would build that style
        // against whatever points the options held before.
        temp = data.get("points");
        if (temp != null) {
            try {
                // The element type in this declaration is not checked at runtime; each element
                // reaches parseLatLng as an Object and is cast to a map there.
                List<Map<String, Double>> points = (List) temp;
                if (points != null && points.size() > 0) {
                    List<LatLng> latLngs = new ArrayList<>();
                    // Entries that fail to parse or fail LatLng.isValid are dropped instead of
                    // aborting. The list given to addPoints can therefore be shorter than the
                    // input, and segment indices in a segmented style refer to the kept points
                    // only.
                    for (int i = 0; i < points.size(); ++i) {
                        try {
                            LatLng latLng = parseLatLng(points.get(i));
                            if (latLng != null) {
                                latLngs.add(latLng);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached only when the input list was non-empty; an empty points list leaves
                    // the options unchanged, while a list whose entries were all rejected still
                    // calls addPoints with an empty list.
                    polyline.addPoints(latLngs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 设置样式
        Object style = data.get("polylineStyle");
        if (style != null) {
            try {
                applyPolylineStyle(style, polyline);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * Same flow as applyPolyline but for PolygonOptions2: id first, then points, then
     * polygonStyle. Here the order of points and style does not matter, since applyPolygonStyle
     * never reads the points.
     */
    public static String applyPolygon(Object arguments, PolygonOptions2 polygon) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        String id = null;
        Object temp = data.get("id");
        if (temp != null) {
            try {
                id = (String) temp;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        temp = data.get("points");
        if (temp != null) {
            try {
                List<Map<String, Double>> points = (List) temp;
                if (points != null && points.size() > 0) {
                    List<LatLng> latLngs = new ArrayList<>();
                    for (int i = 0; i < points.size(); ++i) {
                        try {
                            LatLng latLng = parseLatLng(points.get(i));
                            if (latLng != null) {
                                latLngs.add(latLng);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // As in applyPolyline, rejected points are skipped, so the polygon may get
                    // fewer vertices than were sent.
                    polygon.addPoints(latLngs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 设置样式
        Object style = data.get("polygonStyle");
        if (style != null) {
            try {
                applyPolygonStyle(style, polygon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * Same three-slot layout as parsePolylineChanges, filled from polygonsToAdd, polygonsToChange
     * and polygonIdsToRemove.
     */
    public static List<Object>[] parsePolygonChanges(Object arguments) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> changes = (Map<String, Object>) arguments;
        if (changes == null) {
            return null;
        }
        List<Object>[] polygonChanges = new List[3];
        Object addedPolygons = changes.get("polygonsToAdd");
        if (addedPolygons != null) {
            try {
                polygonChanges[0] = (List) addedPolygons;
            } catch (Exception e) {
                e.printStackTrace();
                polygonChanges[0] = null;
            }
        }
        Object changedPolygons = changes.get("polygonsToChange");
        if (changedPolygons != null) {
            try {
                polygonChanges[1] = (List) changedPolygons;
            } catch (Exception e) {
                e.printStackTrace();
                polygonChanges[1] = null;
            }
        }
        Object removedPolygons = changes.get("polygonIdsToRemove");
        if (removedPolygons != null) {
            try {
                polygonChanges[2] = (List) removedPolygons;
            } catch (Exception e) {
                e.printStackTrace();
                polygonChanges[2] = null;
            }
        }
        return polygonChanges;

    }

    /**
     * Picks one of three line styles by polylineStyleType (0 colour, 1 segmented, 2 texture), then
     * sets the width. The whole style map is handed to the chosen builder, which reads its own
     * keys from it.
     */
    private static void applyPolylineStyle(Object arguments, PolylineOptions2 polyline) {
        if (arguments == null || polyline == null) {
            return;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return;
        }
        Object styleType = data.get("polylineStyleType");
        if (styleType != null) {
            PolylineOptions2.Style style = null;
            try {
                // toInt truncates, so a type sent as 1.0 still selects case 1; any value outside 0
                // to 2 leaves style null.
                switch (toInt(styleType)) {
                    case 0:
                        style = createColorStyle(arguments, polyline);
                        break;
                    case 1:
                        style = createSegmentStyle(arguments, polyline);
                        break;
                    case 2:
                        style = createTextureStyle(arguments, polyline);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning here skips the width as well: when a style type is given but its builder
            // yields null (unknown type, missing data or an exception), no width is applied. When
            // polylineStyleType is absent this block is skipped and the width is still set.
            if (style == null) {
                return;
            }
            polyline.setStyle(style);
        }
        Object width = data.get("width");
        if (width != null) {
            try {
                // The width goes through MapUtils2.dpToPx and the result is cast to float for
                // setWidth.
                polyline.setWidth((float)MapUtils2.dpToPx(toFloat(width)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies stroke width, fill colour, stroke colour, z-index and visibility independently; a
     * missing or bad value leaves only its own property as it was on the options object.
     */
    private static void applyPolygonStyle(Object arguments, PolygonOptions2 polygon) {
        if (arguments == null || polygon == null) {
            return;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return;
        }
        Object width = data.get("width");
        if (width != null) {
            try {
                polygon.setStrokeWidth((float)MapUtils2.dpToPx(toFloat(width)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Object fillColor = data.get("fillColor");
        if (fillColor != null) {
            try {
                // Colours come through toInt, so a 32-bit ARGB value that arrives as a Long keeps
                // its low 32 bits: 4278190335 (0xFF0000FF) becomes the int -16776961, the same bit
                // pattern.
                polygon.setFillColor(toInt(fillColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Object strokeColor = data.get("strokeColor");
        if (strokeColor != null) {
            try {
                polygon.setStrokeColor(toInt(strokeColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Object zIndex = data.get("zIndex");
        if (zIndex != null) {
            try {
                // The z-index is truncated to an int here, whereas the marker z-index in
                // applyMarker is kept as a float.
                polygon.setZIndex(toInt(zIndex));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Object visible = data.get("visible");
        if (visible != null) {
            try {
                polygon.setVisible(toBoolean(visible));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a GradientStyle: color becomes the start colour, borderColor the end colour, and
     * borderWidth, after dpToPx, the offset. The polyline argument is only null-checked and not
     * otherwise read.
     */
    private static PolylineOptions2.Style createColorStyle(Object arguments, PolylineOptions2 polyline) {
        if (arguments == null || polyline == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        PolylineOptions2.GradientStyle style = new PolylineOptions2.GradientStyle();
        Object color = data.get("color");
        if (color != null) {
            try {
                style.setStartColor(toInt(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Object borderColor = data.get("borderColor");
        if (borderColor != null) {
            try {
                style.setEndColor(toInt(borderColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Object borderWidth = data.get("borderWidth");
        if (borderWidth != null) {
            try {
                style.setOffset(MapUtils2.dpToPx(toFloat(borderWidth)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The arrow texture is optional; when parseBitmapDescriptor yields null no texture is set,
        // and an exception from it is printed while the colours already set on the style are kept.
        Object arrowTexture = data.get("arrowTexture");
        if (arrowTexture != null) {
            try {
                IconProvider arrow = parseBitmapDescriptor(arrowTexture);
                if (arrow != null) {
                    style.setTexture(parseBitmapDescriptor(arrowTexture));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return style;
    }

    /**
     * Builds a TextureStyle from spacing, passed through dpToPx, and a texture descriptor. The
     * style is returned even when neither key is present or both fail, in which case nothing on it
     * has been set here.
     */
    private static PolylineOptions2.Style createTextureStyle(Object arguments, PolylineOptions2 polyline) {
        if (arguments == null || polyline == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        PolylineOptions2.TextureStyle style = new PolylineOptions2.TextureStyle();
        Object spacing = data.get("spacing");
        if (spacing != null) {
            try {
                style.setSpacing(MapUtils2.dpToPx(toFloat(spacing)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Object texture = data.get("texture");
        if (texture != null) {
            try {
                IconProvider text = parseBitmapDescriptor(texture);
                if (text != null) {
                    style.setDescriptor(parseBitmapDescriptor(texture));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return style;
    }

    /**
     * Builds a MultiColorStyle that colours each polyline point by the segment covering it. It
     * reads the colors and borderColors palettes, a list of segments naming point ranges and
     * palette indices, and an optional borderWidth and arrowTexture, then expands the segments
     * into parallel per-point colour and index arrays. It returns null when colors or segments are
     * empty, when the polyline has no point list, or when the expansion yields nothing.
     */
    private static PolylineOptions2.Style createSegmentStyle(Object arguments, PolylineOptions2 polyline) {
        if (arguments == null || polyline == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        PolylineOptions2.MultiColorStyle style = new PolylineOptions2.MultiColorStyle();
        int[] colors = null;
        Object temp = data.get("colors");
        if (temp != null) {
            try {
                List<Object> tempList = (List) temp;
                if (tempList != null && tempList.size() > 0) {
                    // A palette entry that is not a number stays 0 instead of being removed, so
                    // palette positions still line up with the colorIndex values in the segments.
                    colors = new int[tempList.size()];
                    for (int i = 0; i < tempList.size(); ++i) {
                        try {
                            colors[i] = toInt(tempList.get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int[] borderColors = null;
        temp = data.get("borderColors");
        if (temp != null) {
            try {
                List<Object> tempList = (List) temp;
                if (tempList != null && tempList.size() > 0) {
                    // Same rule as for colors: a bad entry stays 0 so that borderColorIndex
                    // positions keep their meaning.
                    borderColors = new int[tempList.size()];
                    for (int i = 0; i < tempList.size(); ++i) {
                        try {
                            borderColors[i] = toInt(tempList.get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<TileIndex> segments = null;
        temp = data.get("segments");
        if (temp != null) {
            try {
                List<Object> tempList = (List) temp;
                if (tempList != null && tempList.size() > 0) {
                    segments = new ArrayList<>();
                    for (int i = 0; i < tempList.size(); ++i) {
                        try {
                            // Segments that parseSegment rejects are dropped. Kept ones carry the
                            // start index in row, the end index in column, the colour index in
                            // zoom and the border colour index in index.
                            TileIndex tileIndex = parseSegment(tempList.get(i));
                            if (tileIndex != null) {
                                segments.add(tileIndex);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object borderWidth = data.get("borderWidth");
        if (borderWidth != null) {
            try {
                style.setBorderWidth((float)MapUtils2.dpToPx(toFloat(borderWidth)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Object arrowTexture = data.get("arrowTexture");
        if (arrowTexture != null) {
            try {
                IconProvider arrow = parseBitmapDescriptor(arrowTexture);
                if (arrow != null) {
                    style.setTexture(parseBitmapDescriptor(arrowTexture));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // borderWidth and arrowTexture have already been set above, but returning null here
        // discards the whole style, and applyPolylineStyle then leaves the polyline style and
        // width unchanged.
        if (colors == null || colors.length == 0 || segments == null || segments.size() == 0)  {
            // 数据异常
            return null;
        }
        // The segment indices are checked against this point list, which is why applyPolyline adds
        // the points before building the style.
        if (polyline.getPoints() == null) {
            return null;
        }

        //格式化分段信息
        Collections.sort(segments);
        List<Integer> indices = new ArrayList<>();
        List<Integer> mainColors = new ArrayList<>();
        List<Integer> viceColors = new ArrayList<>();
        TileIndex tileIndex;
        // lastindex is the first point not yet coloured; prevMainColor and prevViceColor hold the
        // last colours emitted, with -1 meaning none yet.
        int lastindex = 0;
        int prevMainColor = -1;
        int prevViceColor = -1;
        // Example: 10 points, colors [A, B], segments {start 0, end 3, colorIndex 0} and {start 3,
        // end 7, colorIndex 1}. The first emits points 0, 1 and 2 with A and moves lastindex to 3;
        // the second emits points 3 to 6 with B and moves lastindex to 7.
        for (int i = 0; i < segments.size(); ++i) {
            tileIndex = segments.get(i);
            // A segment is accepted only if its colour index is inside colors, its start and end
            // are both below the point count, and its end is beyond lastindex. The start is only
            // range-checked: filling always begins at lastindex, so any points between the
            // previous end and this segment's start take this segment's colour.
            if (tileIndex.zoom < colors.length
                    && tileIndex.row < polyline.getPoints().size()
                    && tileIndex.column < polyline.getPoints().size()
                    && tileIndex.column > lastindex) {
                for (int j = lastindex; j < tileIndex.column; ++j) {
                    indices.add(j);
                    prevMainColor = colors[tileIndex.zoom];
                    mainColors.add(prevMainColor);
                    // A border colour is added only when the segment has a usable border index, so
                    // viceColors can end up shorter than mainColors and indices.
                    if (borderColors != null && tileIndex.index != -1 && tileIndex.index < borderColors.length) {
                        prevViceColor = borderColors[tileIndex.index];
                        viceColors.add(prevViceColor);
                    }
                }
                lastindex = tileIndex.column;
            }
        }
        // Extends the last accepted color to the remaining points. In the example, lastindex 7 is
        // below the point count 10, so points 7 to 9 get B. When no segment was accepted, prevMainColor is still
        // -1, so every point from 0 gets -1 as its color.
        if (lastindex < polyline.getPoints().size() || prevMainColor == -1) {
            // 处理最后一段
            for (int i = lastindex; i < polyline.getPoints().size(); ++i) {
                indices.add(i);
                mainColors.add(prevMainColor);
                // The tail repeats a border colour only if some accepted segment set one;
                // otherwise the tail adds no arrow colours.
                if (prevViceColor != -1) {
                    viceColors.add(prevViceColor);
                }
            }
        }
        // With a non-empty point list the tail loop always adds at least one entry, because
        // lastindex stays below the point count, so this check returns null only when the polyline
        // has zero points.
        if (mainColors.size() == 0 || indices.size() == 0) {
            return null;
        }
        // Indices and main colours are parallel arrays of equal length, one entry per point from 0
        // upward; in the example indices run 0 to 9 and the colours are A three times, then B
        // seven times.
        style.setColorsAndIndexes(toIntArray(mainColors), toIntArray(indices));
        // The arrow colour array may be shorter than the other two, or empty when no segment had a
        // matching border colour.
        style.setArrowColors(toIntArray(viceColors));

        return style;
    }

    /**
     * Unboxes the list into a new int array of the same length and order; the callers here only
     * add boxed ints, never null, so the unboxing cannot hit a null element.
     */
    private static int[] toIntArray(List<Integer> data) {
        int[] result = new int[data.size()];
        for (int i = 0; i < data.size(); ++i) {
            result[i] = data.get(i);
        }
        return result;
    }

    /**
     * Reads one segment map into a TileIndex: startIndex into row, endIndex into column,
     * colorIndex into zoom and borderColorIndex into index. A non-numeric start, end or colour
     * index rejects the segment with null, while a bad border index is only printed and the
     * segment is kept. A missing key leaves its field at the TileIndex initial value.
     */
    private static TileIndex parseSegment(Object arguments) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        TileIndex segment = new TileIndex();
        Object start = data.get("startIndex");
        if (start != null) {
            try {
                segment.row = toInt(start);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        Object end = data.get("endIndex");
        if (end != null) {
            try {
                segment.column = toInt(end);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        Object colorIndex = data.get("colorIndex");
        if (colorIndex != null) {
            try {
                segment.zoom = toInt(colorIndex);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        Object borderColorIndex = data.get("borderColorIndex");
        if (borderColorIndex != null) {
            try {
                segment.index = toInt(borderColorIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return segment;
    }

    /**
     * Same three-slot layout as the polyline and polygon variants, filled from markersToAdd,
     * markersToChange and markerIdsToRemove.
     */
    public static List<Object>[] parseMarkerChanges(Object arguments) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> changes = (Map<String, Object>) arguments;
        if (changes == null) {
            return null;
        }
        List<Object>[] markerChanges = new List[3];
        Object addedMarkers = changes.get("markersToAdd");
        if (addedMarkers != null) {
            try {
                markerChanges[0] = (List) addedMarkers;
            } catch (Exception e) {
                e.printStackTrace();
                markerChanges[0] = null;
            }
        }
        Object changedMarkers = changes.get("markersToChange");
        if (changedMarkers != null) {
            try {
                markerChanges[1] = (List) changedMarkers;
            } catch (Exception e) {
                e.printStackTrace();
                markerChanges[1] = null;
            }
        }
        Object removedMarkers = changes.get("markerIdsToRemove");
        if (removedMarkers != null) {
            try {
                markerChanges[2] = (List) removedMarkers;
            } catch (Exception e) {
                e.printStackTrace();
                markerChanges[2] = null;
            }
        }
        return markerChanges;
    }

    /**
     * Fills a MarkerOptions2 holder from a marker map and returns the id. Only two failures abort
     * with null: a non-string id and an exception while building the icon; every other key is
     * best-effort. Several keys land in holder fields of other names (rotation in marginRight,
     * zindex in marginBottom, visible in clickable, alwaysShowMarkerCallout in draggable,
     * isSelected in flat, isClickable in visibleFlag), so whatever reads the holder has to look in
     * those fields.
     */
    public static String applyMarker(Object arguments, MarkerOptions2 markerHolder) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        String id = null;
        Object temp = data.get("id");
        if (temp != null) {
            try {
                id = (String) temp;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        temp = data.get("icon");
        if (temp != null) {
            try {
                // An icon map with none of the recognised keys yields null, which keeps the
                // existing descriptor; only an exception, such as a non-string asset name, makes
                // the marker parse fail.
                IconProvider icon = parseBitmapDescriptor(temp);
                if (icon != null) {
                    markerHolder.options.setBitmapDescriptor(icon);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        temp = data.get("anchor");
        if (temp != null) {
            try {
                // parseAnchor returns null unless both dx and dy are numeric, so a half-specified
                // anchor changes neither margin.
                float[] anchor = parseAnchor(temp);
                if (anchor != null) {
                    markerHolder.marginLeft = anchor[0];
                    markerHolder.marginTop = anchor[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("markerCallout");
        if (temp != null) {
            try {
                MarkerOptions2.IconHolder bitmap = parseMarkerCallout(temp);
                // The callout replaces the holder icon only when its bytes decoded to a bitmap;
                // missing or undecodable data keeps the previous icon.
                if (bitmap != null && bitmap.bitmap != null) {
                    markerHolder.icon = bitmap;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("position");
        if (temp != null) {
            try {
                LatLng position = parseLatLng(temp);
                if (position != null) {
                    markerHolder.options.setPosition(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("rotation");
        if (temp != null) {
            try {
                float rotation = toFloat(temp);
                markerHolder.marginRight = rotation;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("zindex");
        if (temp != null) {
            try {
                // The z-index stays a float here, so 1.5 is kept as 1.5.
                float zindex = toFloat(temp);
                markerHolder.marginBottom = zindex;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("visible");
        if (temp != null) {
            try {
                boolean visible = toBoolean(temp);
                markerHolder.clickable = visible;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("alwaysShowMarkerCallout");
        if (temp != null) {
            try {
                boolean alwaysShowMarkerCallout = toBoolean(temp);
                markerHolder.draggable = alwaysShowMarkerCallout;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("animation");
        if (temp != null) {
            try {
                MarkerOptions2.TimedLatLng animation = parseMarkerAnimation(temp);
                // The parsed animation is kept only when its level is not -1. If the type key was
                // missing or non-numeric, level keeps the TimedLatLng initial value, and that
                // value decides whether the animation is kept.
                if (animation != null && animation.level != -1) {
                    markerHolder.position = animation;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("isSelected");
        if (temp != null) {
            try {
                boolean isSelected = toBoolean(temp);
                markerHolder.flat = isSelected;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("isClickable");
        if (temp != null) {
            try {
                boolean isClickable = toBoolean(temp);
                markerHolder.visibleFlag = isClickable;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("iconExpansion");
        if (temp != null) {
            try {
                MarkerOptions2.TextStyle textStyle = parseMarkerIconExpansion(temp);
                if (textStyle != null) {
                    markerHolder.textStyle = textStyle;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * Decodes the byte array under the data key into a bitmap wrapped in a new IconHolder. Returns
     * null when the key is missing, when the value is not a byte[] (decodeBitmap throws, caught
     * here) or when BitmapFactory cannot decode the bytes.
     */
    private static MarkerOptions2.IconHolder parseMarkerCallout(Object arguments) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        Object temp = data.get("data");
        if (temp != null) {
            try {
                Bitmap bitmap = decodeBitmap(temp);
                if (bitmap != null) {
                    MarkerOptions2.IconHolder iconHolder = new MarkerOptions2.IconHolder();
                    iconHolder.bitmap = bitmap;
                    return iconHolder;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads type into level, duration into timestamp, targetPoint into latLng and targetDegree
     * into accuracy. Every key is optional, so the result can carry any mix of parsed and initial
     * values, and an invalid targetPoint leaves latLng null.
     */
    private static MarkerOptions2.TimedLatLng parseMarkerAnimation(Object arguments) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }

        MarkerOptions2.TimedLatLng timedLatLng = new MarkerOptions2.TimedLatLng();
        Object temp = data.get("type");
        if (temp != null) {
            try {
                timedLatLng.level = toInt(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("duration");
        if (temp != null) {
            try {
                // Read as a long, so a Double duration of 300.5 becomes 300.
                timedLatLng.timestamp = toLong(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("targetPoint");
        if (temp != null) {
            try {
                timedLatLng.latLng = parseLatLng(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("targetDegree");
        if (temp != null) {
            try {
                timedLatLng.accuracy = toFloat(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return timedLatLng;
    }

    /**
     * Builds the marker's text style: icon into font, message into text, color into color, anchorU
     * and anchorV into offsetX and offsetY unchanged, and spacing and messageFont into strokeWidth
     * and textSize after dpToPx. A map argument always yields a non-null style, even when every
     * key fails.
     */
    private static  MarkerOptions2.TextStyle parseMarkerIconExpansion(Object arguments) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        MarkerOptions2.TextStyle textStyle = new MarkerOptions2.TextStyle();
        Object temp = data.get("icon");
        if (temp != null) {
            try {
                textStyle.font = parseBitmapDescriptor(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("message");
        if (temp != null) {
            try {
                // A non-string message throws ClassCastException, leaving text unset while the
                // remaining keys are still read.
                textStyle.text = (String) temp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("color");
        if (temp != null) {
            try {
                textStyle.color = toInt(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("anchorU");
        if (temp != null) {
            try {
                textStyle.offsetX = toFloat(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("anchorV");
        if (temp != null) {
            try {
                textStyle.offsetY = toFloat(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("spacing");
        if (temp != null) {
            try {
                textStyle.strokeWidth = MapUtils2.dpToPx(toFloat(temp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("messageFont");
        if (temp != null) {
            try {
                textStyle.textSize = MapUtils2.dpToPx(toFloat(temp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return textStyle;
    }

    /**
     * Same three-slot layout once more, but the keys are heatMapAdd, heatMapChange and
     * heatMapRemove.
     */
    public static List<Object>[] parseHeatMapChanges(Object arguments) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> changes = (Map<String, Object>) arguments;
        if (changes == null) {
            return null;
        }
        List<Object>[] heatmaps = new List[3];
        Object addedHeatMaps = changes.get("heatMapAdd");
        if (addedHeatMaps != null) {
            try {
                heatmaps[0] = (List) addedHeatMaps;
            } catch (Exception e) {
                e.printStackTrace();
                heatmaps[0] = null;
            }
        }
        Object changedHeatMaps = changes.get("heatMapChange");
        if (changedHeatMaps != null) {
            try {
                heatmaps[1] = (List) changedHeatMaps;
            } catch (Exception e) {
                e.printStackTrace();
                heatmaps[1] = null;
            }
        }
        Object removedHeatMaps = changes.get("heatMapRemove");
        if (removedHeatMaps != null) {
            try {
                heatmaps[2] = (List) removedHeatMaps;
            } catch (Exception e) {
                e.printStackTrace();
                heatmaps[2] = null;
            }
        }
        return heatmaps;
    }

    /**
     * Fills a HeatMapOptions from a map and returns its id: weighted points, gradient colours with
     * their start points, radius and opacity. As in applyPolyline, only a non-string id aborts
     * before any change; a missing id still applies everything and returns null.
     */
    public static String applyHeatMap(Object arguments, HeatMapOptions heatMap) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        String id = null;
        Object temp = data.get("id");
        if (temp != null) {
            try {
                id = (String) temp;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        temp = data.get("datas");
        if (temp != null) {
            try {
                List<Map<String, Object>> points = (List) temp;
                if (points != null && points.size() > 0) {
                    List<WeightedLatLng2> datas = new ArrayList<>();
                    for (int i = 0; i < points.size(); ++i) {
                        try {
                            // Points without a valid target are dropped; parseHeatMapPoint decides
                            // between a weighted and an unweighted point.
                            WeightedLatLng2 point = parseHeatMapPoint(points.get(i));
                            if (point != null) {
                                datas.add(point);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    heatMap.setWeightedData(datas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("colors");
        if (temp != null) {
            try {
                List<Object> colors = (List) temp;
                if (colors != null && colors.size() > 0) {
                    int[] gradientColors = new int[colors.size()];
                    for (int i = 0; i < colors.size(); ++i) {
                        try {
                            // A non-numeric colour stays 0 in its slot. The colour and start point
                            // arrays are built from separate lists, so their lengths match only
                            // when the input lists do.
                            gradientColors[i] = toInt(colors.get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    heatMap.setGradientColors(gradientColors);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("startPoints");
        if (temp != null) {
            try {
                List<Object> startPoints = (List) temp;
                if (startPoints != null && startPoints.size() > 0) {
                    float[] gradientStartPoints = new float[startPoints.size()];
                    for (int i = 0; i < startPoints.size(); ++i) {
                        try {
                            // A bad start point stays 0f in its slot rather than being removed,
                            // keeping positions aligned with the colours.
                            gradientStartPoints[i] = toFloat(startPoints.get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    heatMap.setGradientStartPoints(gradientStartPoints);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("radius");
        if (temp != null) {
            try {
                // The radius is truncated to an int, so 25.7 becomes 25.
                heatMap.setRadius(toInt(temp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("opacity");
        if (temp != null) {
            try {
                float opacity = toFloat(temp);
                heatMap.setOpacity(opacity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * Returns a weighted point for a map with a target position and an optional value. A missing
     * or invalid target gives null; a missing value uses the single-argument constructor, and a
     * non-numeric value falls back to that same constructor instead of dropping the point.
     */
    public static WeightedLatLng2 parseHeatMapPoint(Object arguments) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        Object position = data.get("target");
        Object int_val = data.get("value");
        if (position == null) {
            return null;
        }
        LatLng latLng;
        try {
            latLng = parseLatLng(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (latLng == null) {
            return null;
        }
        WeightedLatLng2 result;
        if (int_val != null) {
            try {
                result = new WeightedLatLng2(latLng, toDouble(int_val));
            } catch (Exception e) {
                e.printStackTrace();
                result = new WeightedLatLng2(latLng);
            }
        } else {
            result = new WeightedLatLng2(latLng);
        }

        return result;
    }

    /**
     * Chooses a camera update by the numeric type: 0 default, 1 empty, 2 zoom to a level, 7 move
     * to a position, 8 position plus zoom, 10 fit bounds with padding. Any other type, a missing
     * type, or missing inputs for the chosen case return null. All keys are read up front even
     * though each case uses only some of them.
     */
    public static MapObject parseCameraUpdate(Object arguments) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        MapObject result = null;
        Object temp = data.get("type");
        int type = -1;
        if (temp != null) {
            try {
                type = toInt(temp);
            } catch (Exception e) {
                e.printStackTrace();
                type = -1;
            }
        }

        Object target = data.get("target");
        Object zoom = data.get("zoom");
        Object bounds = data.get("bounds");
        Object paddingLeft = data.get("paddingLeft");
        Object paddingRight = data.get("paddingRight");
        Object paddingTop = data.get("paddingTop");
        Object paddingBottom = data.get("paddingBottom");

        // A missing or non-numeric type leaves -1, which matches no case and leaves result null.
        switch (type) {
            case 0:
                result = CameraUpdateFactory2.createDefault();
                break;
            case 1:
                result = CameraUpdateFactory2.createEmpty();
                break;
            case 2:
                if (zoom != null) {
                    try {
                        result = CameraUpdateFactory2.zoomTo(toFloat(zoom));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 7:
                if (target != null) {
                    try {
                        LatLng position = parseLatLng(target);
                        if (position != null) {
                            result = CameraUpdateFactory2.newLatLng (position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 8:
                if (target != null && zoom != null) {
                    try {
                        LatLng position = parseLatLng(target);
                        if (position != null) {
                            result = CameraUpdateFactory2.newLatLngZoom (position, toFloat(zoom));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 10:
                // All four paddings are required; each is truncated to an int before dpToPx, so a
                // padding of 12.5 is treated as 12.
                if (bounds != null && paddingLeft != null && paddingRight != null
                        && paddingTop != null && paddingBottom != null) {
                    try {
                        // parseLatLngBounds returns null when either corner is missing or invalid,
                        // and then no update is created.
                        LatLngBounds2 bounds2 = parseLatLngBounds(bounds);
                        if (bounds2 != null) {
                            result = CameraUpdateFactory2.newLatLngBoundsPadding(bounds2,
                                    MapUtils2.dpToPx(toInt(paddingLeft)),
                                    MapUtils2.dpToPx(toInt(paddingRight)),
                                    MapUtils2.dpToPx(toInt(paddingTop)),
                                    MapUtils2.dpToPx(toInt(paddingBottom)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        return result;
    }

    /**
     * Builds an android.location.Location named after the GPS provider, then overrides the fields
     * present in the map. Each field is independent, so a partial map leaves the others as the
     * freshly constructed Location has them.
     */
    public static Location parseLocation(Object args) {
        if (args == null) {
            return null;
        }
        Location location = new Location(LocationManager.GPS_PROVIDER);
        Map<String, Object> data = (Map<String, Object>) args;
        if (data == null) {
            return null;
        }

        Object temp = data.get("latitude");
        if (temp != null) {
            try {
                location.setLatitude(toDouble(temp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("longitude");
        if (temp != null) {
            try {
                location.setLongitude(toDouble(temp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("accuracy");
        if (temp != null) {
            try {
                location.setAccuracy(toFloat(temp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("provider");
        if (temp != null) {
            try {
                // A provider string replaces the GPS provider name given to the constructor.
                location.setProvider((String) temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("speed");
        if (temp != null) {
            try {
                location.setSpeed(toFloat(temp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("time");
        if (temp != null) {
            try {
                // time is read as a long, so millisecond timestamps beyond the int range are kept
                // whole; a Double value is truncated.
                location.setTime(toLong(temp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("bearing");
        if (temp != null) {
            try {
                location.setBearing(toFloat(temp));
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("gpsRssi");
        if (temp != null) {
            try {
                // The value is merged into any existing extras bundle, creating one when getExtras
                // returns null, and the bundle is then set back on the location.
                Bundle e = location.getExtras();
                if (e == null) {
                    e = new Bundle();
                }
                e.putInt("gpsRssi", toInt(temp));
                location.setExtras(e);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return location;
    }

    /**
     * Maps an incoming provider code to another code through a fixed table in which several inputs
     * share an output: 1, 5, 20 and 30 all give 4, and 2, 21 and 31 give 3. Unlisted, missing or
     * non-numeric codes return -1.
     */
    public static int parseLocationProvider(Object arguments){
        if (arguments == null) {
            return -1;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return -1;
        }

        Object temp = data.get("provider");
        if (temp != null) {
            try {
                switch (toInt(temp))
                {
                    case 30:
                    case 1:
                        return 4;
                    case 31:
                    case 2:
                        return 3;
                    case 3:
                        return 9;
                    case 32:
                    case 22:
                        return 8;
                    case 20:
                    case 5:
                        return 4;
                    case 21:
                        return 3;
                    case 8:
                        return 10;
                    default:
                        return -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Returns the isTextureMapViewEnabled flag, falling back to false when it is missing or not a
     * Boolean.
     */
    public static boolean parseTextureMapEnabled(Object args) {
        if (args == null) {
            return false;
        }
        Map<String, Object> data = (Map<String, Object>) args;
        if (data == null) {
            return false;
        }

        Object temp = data.get("isTextureMapViewEnabled");
        if (temp != null) {
            try {
                return toBoolean(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns the key string from the map, or an empty string when the argument or key is missing
     * or the value is not a string; a failed cast is printed.
     */
    public static String parseMeituanKey(Object args) {
        if (args == null) {
            return "";
        }
        Map<String, Object> data = (Map<String, Object>) args;
        if (data == null) {
            return "";
        }

        Object temp = data.get("meituanKey");
        if (temp != null) {
            try {
                return (String) temp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Copies the option map into a MapSettings record. Only the provider must be numeric: if it
     * fails the whole result is null, while every other key is best-effort. Several keys land in
     * fields of other names (isScaleControlEnabled in buildingsEnabled, isZoomControlEnabled in
     * scrollEnabled, isTiltGesturesEnabled in rotateEnabled, isMyLocationEnabled in tiltEnabled,
     * mapStyle in label, zoomLevel in minZoom, minZoomLevel in bearing), so readers of MapSettings
     * must use those fields.
     */
    public static MapSettings parseMapOptions(Object args) {
        if (args == null) {
            return null;
        }
        MapSettings settings = new MapSettings();
        Map<String, Object> data = (Map<String, Object>) args;
        if (data == null) {
            return null;
        }
        Object provider = data.get("provider");
        if (provider != null) {
            try {
                settings.mapType = toInt(provider);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        Object isTrafficEnabled = data.get("isTrafficEnabled");
        if (isTrafficEnabled != null) {
            try {
                settings.trafficEnabled = toBoolean(isTrafficEnabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object isBuildingsEnabled = data.get("isScaleControlEnabled");
        if (isBuildingsEnabled != null) {
            try {
                settings.buildingsEnabled = toBoolean(isBuildingsEnabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object isZoomButtonEnabled = data.get("isZoomButtonEnabled");
        if (isZoomButtonEnabled != null) {
            try {
                settings.zoomEnabled = toBoolean(isZoomButtonEnabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object isZoomControlEnabled = data.get("isZoomControlEnabled");
        if (isZoomControlEnabled != null) {
            try {
                settings.scrollEnabled = toBoolean(isZoomControlEnabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object isTiltGesturesEnabled = data.get("isTiltGesturesEnabled");
        if (isTiltGesturesEnabled != null) {
            try {
                settings.rotateEnabled = toBoolean(isTiltGesturesEnabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object tiltEnabled = data.get("isMyLocationEnabled");
        if (tiltEnabled != null) {
            try {
                settings.tiltEnabled = toBoolean(tiltEnabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object myLocationStyle = data.get("myLocationStyle");
        if (myLocationStyle != null) {
            try {
                // parseMyLocationStyle returns a style even when every sub-key fails, so center is
                // non-null whenever myLocationStyle is a map.
                settings.center = parseMyLocationStyle(myLocationStyle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object trafficSettings = data.get("mapStyle");
        if (trafficSettings != null) {
            try {
                settings.label = parseMapStyle(trafficSettings);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object zoomLevel = data.get("zoomLevel");
        if (zoomLevel != null) {
            try {
                settings.minZoom = toDouble(zoomLevel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object maxZoomLevel = data.get("maxZoomLevel");
        if (maxZoomLevel != null) {
            try {
                settings.maxZoom = toDouble(maxZoomLevel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object minZoomLevel = data.get("minZoomLevel");
        if (minZoomLevel != null) {
            try {
                settings.bearing = toDouble(minZoomLevel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return settings;
    }

    /**
     * Applies an option map directly to a live QcsMap instead of recording it. Only keys present
     * in the map are touched, so a partial map updates just those settings, and each setting is
     * applied independently of the others. tileSource matters only for mapStyle.
     */
    public static void applyMapOptions(QcsMap map, Object args, int tileSource) {
        if (args ==  null || map == null) {
            return;
        }
        Map<String, Object> data = (Map<String, Object>) args;
        if (data == null) {
            return;
        }
        Object isTrafficEnabled = data.get("isTrafficEnabled");
        if (isTrafficEnabled != null) {
            try {
                map.setTrafficEnabled(toBoolean(isTrafficEnabled));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object isBuildingsEnabled = data.get("isScaleControlEnabled");
        if (isBuildingsEnabled != null) {
            try {
                map.getUiSettings().setScaleControlsEnabled(toBoolean(isBuildingsEnabled));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object isZoomButtonEnabled = data.get("isZoomButtonEnabled");
        if (isZoomButtonEnabled != null) {
            try {
                map.getUiSettings().setZoomControlsEnabled(toBoolean(isZoomButtonEnabled));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object isZoomControlEnabled = data.get("isZoomControlEnabled");
        if (isZoomControlEnabled != null) {
            try {
                map.getUiSettings().setZoomGesturesEnabled(toBoolean(isZoomControlEnabled));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object isTiltGesturesEnabled = data.get("isTiltGesturesEnabled");
        if (isTiltGesturesEnabled != null) {
            try {
                map.getUiSettings().setTiltGesturesEnabled(toBoolean(isTiltGesturesEnabled));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object myLocationStyle = data.get("myLocationStyle");
        if (myLocationStyle != null) {
            try {
                LocationStyle style = parseMyLocationStyle(myLocationStyle);
                if (style != null) {
                    map.setMyLocationStyle(style);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object isMyLocationEnabled = data.get("isMyLocationEnabled");
        if (isMyLocationEnabled != null) {
            try {
                map.setMyLocationEnabled(toBoolean(isMyLocationEnabled));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object temp = data.get("mapStyle");
        if (temp != null) {
            try {
                // With tileSource 4 the styleType number is passed as text with an empty second
                // string, with 3 the file path and extra path are passed, and any other tileSource
                // ignores mapStyle. For example, styleType 2 under source 4 gives the pair ("2",
                // "").
                MapSettings.LabelInfo style = parseMapStyle(temp);
                if (style != null) {
                    if (tileSource == 4) {
                        map.setMapViewStyle(style.visible, new TextPair(String.valueOf(style.priority), ""));
                    } else if (tileSource == 3){
                        map.setMapViewStyle(style.visible, new TextPair(style.title, style.snippet));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object zoomLevel = data.get("zoomLevel");
        Object maxZoomLevel = data.get("maxZoomLevel");
        if (maxZoomLevel != null) {
            try {
                // Both zoom limits are converted to float and applied independently when present.
                map.setMaxZoomLevel(toFloat(maxZoomLevel));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object minZoomLevel = data.get("minZoomLevel");
        if (minZoomLevel != null) {
            try {
                map.setMinZoomLevel(toFloat(minZoomLevel));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        Object clickToDeselectMarker = data.get("isClickToDeselectMarker");
        if (clickToDeselectMarker != null) {
            try {
                map.clickToDeselectMarker(toBoolean(clickToDeselectMarker));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析地图外观配置
     */
    private static MapSettings.LabelInfo parseMapStyle(Object arguments) {
        // Fills a LabelInfo: isDay into visible, filePath into title, fileExtraPath into snippet
        // and styleType into priority. A missing styleType leaves priority at its initial value,
        // which applyMapOptions still passes on under tile source 4.
        if (arguments == null) {
            return null;
        }
        MapSettings.LabelInfo style = new MapSettings.LabelInfo();
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        // 是否为日间
        Object isDay = data.get("isDay");
        if (isDay != null) {
            try {
                style.visible = toBoolean(isDay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 外观文件路径
        Object filePath = data.get("filePath");
        if (filePath != null) {
            try {
                style.title = (String)filePath;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 外观额外配置
        Object fileExtraPath = data.get("fileExtraPath");
        if (fileExtraPath != null) {
            try {
                style.snippet = (String)fileExtraPath;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Object styleType = data.get("styleType");
        if (styleType != null) {
            try {
                style.priority = toInt(styleType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return style;
    }

    /**
     * Reads mapStyle.trafficStyle and wraps its parsed colours in a ModelHolder; a missing
     * mapStyle or trafficStyle returns null. The mapStyle value is cast to a map outside any try,
     * so a non-map value throws ClassCastException to the caller.
     */
    public static ModelHolder parseTrafficStyle(Object args) {
        if (args == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) args;
        if (data == null) {
            return null;
        }
        Object temp = ((Map<String, Object>)data).get("mapStyle");

        if (temp != null) {
            temp = ((Map<String, Object>)temp).get("trafficStyle");
        } else {
            return null;
        }

        if (temp != null) {
            try {
                // A non-map trafficStyle makes the cast inside parseTrafficColors throw; this
                // catch turns that into a null result.
                return createTrafficStyle(parseTrafficColors(temp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Builds a RouteStyle from four traffic levels (smooth, slow, jam and very jam), each with a
     * fill and a border colour, plus width and borderWidth. Every key is optional and independent,
     * so a partial map leaves the other slots at the RouteStyle initial values.
     */
    public static RouteStyle parseTrafficColors(Object arguments) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }

        RouteStyle traffic = new RouteStyle();
        // Border colours and widths go into the RouteStyle slots that MeituanMapAdapter reads them
        // from for the traffic style (lineWidth, textureType, arrowType, dashType, lineStyle,
        // dashLength).
        Object temp = data.get("smoothColor");
        if (temp != null) {
            try {
                traffic.setSmoothColor(toInt(temp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("smoothBorderColor");
        if (temp != null) {
            try {
                traffic.setLineWidth(toInt(temp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("slowColor");
        if (temp != null) {
            try {
                traffic.setSlowColor(toInt(temp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("slowBorderColor");
        if (temp != null) {
            try {
                traffic.setTextureType(toInt(temp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("jamColor");
        if (temp != null) {
            try {
                traffic.setCongestedColor(toInt(temp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("jamBorderColor");
        if (temp != null) {
            try {
                traffic.setArrowType(toInt(temp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("veryJamColor");
        if (temp != null) {
            try {
                traffic.setSevereColor(toInt(temp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        temp = data.get("veryJamBorderColor");
        if (temp != null) {
            try {
                traffic.setDashType(toInt(temp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("width");
        if (temp != null) {
            try {
                // width and borderWidth are truncated to ints before dpToPx, so 5.5 becomes 5
                // first.
                traffic.setLineStyle(MapUtils2.dpToPx(toInt(temp)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        temp = data.get("borderWidth");
        if (temp != null) {
            try {
                traffic.setDashLength(MapUtils2.dpToPx(toInt(temp)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return traffic;
    }

    /**
     * Wraps a RouteStyle as the model of a new ModelHolder; a null style returns null rather than
     * an empty holder.
     */
    public static ModelHolder createTrafficStyle(RouteStyle style) {
        if (style == null) {
            return null;
        }
        ModelHolder holder = new ModelHolder();
        holder.setModel(style);
        return holder;
    }

    /**
     * Builds a LocationStyle from fill and stroke colours, a stroke width (truncated to int, then
     * dpToPx), a location type and an icon. The type maps 0 to mode 5, 1 to mode 4 and 2 to mode
     * 6; any other number keeps the initial mode 4.
     */
    private static LocationStyle parseMyLocationStyle(Object arguments) {
        if (arguments == null) {
            return null;
        }
        LocationStyle location = new LocationStyle();
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        Object fillColor = data.get("fillColor");
        if (fillColor != null) {
            try {
                location.setRadiusFillColor(toInt(fillColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Object strokeColor = data.get("strokeColor");
        if (strokeColor != null) {
            try {
                location.setStrokeColor(toInt(strokeColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Object strokeWidth = data.get("strokeWidth");
        if (strokeWidth != null) {
            try {
                location.setStrokeWidth((float)MapUtils2.dpToPx(toInt(strokeWidth)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Object locationType = data.get("locationType");
        if (locationType != null) {
            try {
                int mode = 4;
                switch (toInt(locationType)) {
                    case 0:
                        mode = 5;
                        break;
                    case 1:
                        mode = 4;
                        break;
                    case 2:
                        mode = 6;
                        break;
                }
                location.setMode(mode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Object icon = data.get("icon");
        if (icon != null) {
            try {
                // A null descriptor, from an icon map with no recognised key, is passed to setIcon
                // as is.
                location.setIcon(parseBitmapDescriptor(icon));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return location;
    }

    /**
     * Resolves an icon description by the first key present, in this order: assetName (with
     * package when given), filePath, byteData, base64, defaultMarker; later keys are ignored once
     * one matches. Nothing here catches, so a wrongly typed value or a failed lookup propagates,
     * and every caller in this class wraps the call in a try. Returns null when none of the keys
     * is present.
     */
    public static IconProvider parseBitmapDescriptor(Object arguments) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        Object temp = data.get("assetName");
        if (temp != null) {
            Object assetPackage = data.get("package");
            if (assetPackage != null) {
                // FlutterMain.getLookupKeyForAsset turns a Flutter asset name, and package when
                // given, into the path under which that asset is bundled in the Android app's
                // assets.
                return BitmapDescriptorFactory2.fromAssets(FlutterMain.getLookupKeyForAsset((String)temp,(String) assetPackage));
            }
            return BitmapDescriptorFactory2.fromAssets(FlutterMain.getLookupKeyForAsset((String)temp));
        }

        temp = data.get("filePath");
        if (temp != null) {
            // The file path is also resolved as a Flutter asset lookup key before being handed to
            // fromFilePath.
            return BitmapDescriptorFactory2.fromFilePath(FlutterMain.getLookupKeyForAsset((String)temp));
        }

        temp = data.get("byteData");
        if (temp != null) {
            // decodeBitmap returns null for bytes BitmapFactory cannot decode, and that null is
            // passed to fromBitmap as is.
            return BitmapDescriptorFactory2.fromBitmap(decodeBitmap(temp));
        }
        temp = data.get("base64");
        if (temp != null) {
            // Malformed Base64 makes decode throw IllegalArgumentException, which reaches the
            // caller; well-formed Base64 that is not an image gives a null bitmap from
            // decodeByteArray.
            byte[] dataBytes = Base64.decode((String) temp, Base64.DEFAULT);
            return BitmapDescriptorFactory2.fromBitmap(BitmapFactory.decodeByteArray(dataBytes, 0,dataBytes.length));
        }

        temp = data.get("defaultMarker");
        if (temp != null) {
            // Any non-null defaultMarker value selects the default marker; the value itself, even
            // false, is not inspected.
            return BitmapDescriptorFactory2.createDefaultMarker();
        }
        return null;
    }

    /**
     * Builds bounds from southwest and northeast points; a corner that is missing, unparseable or
     * rejected by isValid gives null.
     */
    private static LatLngBounds2 parseLatLngBounds(Object arguments) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }

        Object southwest = data.get("southwest");
        Object northeast = data.get("northeast");
        if (southwest == null || northeast == null) {
            return null;
        }
        try {
            LatLng southwestPoint = parseLatLng(southwest);
            LatLng northeastPoint = parseLatLng(northeast);
            if (southwestPoint == null || northeastPoint == null) {
                return null;
            }
            if (!southwestPoint.isValid() || !northeastPoint.isValid()) {
                return null;
            }
            return new LatLngBounds2(southwestPoint, northeastPoint);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static LatLng parseLatLng(Object arguments) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        Object latitude = data.get("latitude");
        Object longitude = data.get("longitude");
        if (latitude == null || longitude == null) {
            return null;
        }
        try {
            LatLng result = new LatLng(toDouble(latitude), toDouble(longitude));
            if (result.isValid()) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes a byte array with BitmapFactory, which returns null for data it cannot decode. The
     * byte[] cast is outside the try, so a value of another type throws ClassCastException to the
     * caller.
     */
    public static Bitmap decodeBitmap(Object arguments){
        if (arguments == null) {
            return null;
        }
        byte[] byteData = (byte[])arguments;
        try {
            return BitmapFactory.decodeByteArray(byteData, 0, byteData.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns [dx, dy] as floats only when both keys are present and numeric, otherwise null, so
     * callers never get a half-filled anchor. Values are taken as sent, with no dpToPx.
     */
    public static float[] parseAnchor(Object arguments){
        if (arguments == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        float[] anchor = null;
        Object dx = data.get("dx");
        Object dy = data.get("dy");
        if (dx == null || dy == null) {
            return anchor;
        }
        anchor = new float[2];
        try {
            anchor[0] = toFloat(dx);
            anchor[1] = toFloat(dy);
        } catch (Exception e) {
            // Resetting to null discards a dx that was already stored when dy fails.
            anchor = null;
            e.printStackTrace();
        }
        return anchor;
    }

    /**
     * Builds a screen Point from x and y, each passed through MapUtils2.dpToPx; pointToJson
     * applies pxToDp in the reverse direction. A missing or non-numeric coordinate yields null.
     */
    public static Point parsePoint(Object arguments) {
        if (arguments == null) {
            return null;
        }
        Map<String, Object> data = (Map<String, Object>) arguments;
        if (data == null) {
            return null;
        }
        Object x = data.get("x");
        Object y = data.get("y");
        if (x == null || y == null) {
            return null;
        }
        try {
            return new Point(MapUtils2.dpToPx(toFloat(x)), MapUtils2.dpToPx(toFloat(y)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the parsers above, these cast helpers catch nothing: a wrong type throws
     * ClassCastException to the caller, while null passes through as null.
     */
    public static String castString(Object object) {
        return (String) object;
    }

    public static List<?> castList(Object object) {
        return (List<?>) object;
    }

    /**
     * Only the Map type is checked at runtime; a map with non-string keys passes here and fails
     * only where a key is used as a String.
     */
    public static Map<String, ?> castMap(Object object) {
        return (Map<String, ?>) object;
    }

    /**
     * The numeric helpers accept any Number, so a value may be an Integer, Long or Double; they
     * throw ClassCastException for a non-number and NullPointerException for null, which the
     * parsers above catch.
     */
    public static double toDouble(Object object) {
        return ((Number) object).doubleValue();
    }

    public static float toFloat(Object object) {
        return ((Number) object).floatValue();
    }

    /**
     * intValue narrows: a Double 2.9 becomes 2, and a Long beyond the int range keeps only its low
     * 32 bits.
     */
    public static int toInt(Object object) {
        return ((Number) object).intValue();
    }

    /**
     * A Double such as 1.7E12 keeps its whole part, since longValue truncates only the fraction.
     */
    public static long toLong(Object object) {
        return ((Number) object).longValue();
    }

    /**
     * Casting to the primitive unboxes a Boolean; any other type throws ClassCastException and
     * null throws NullPointerException, so a numeric 0 or 1 is not accepted as a flag.
     */
    public static boolean toBoolean(Object object) {
        return (boolean) object;
    }

    /**
     * Writes latitude and longitude under the same keys parseLatLng reads, so the output can be
     * parsed back. JSONObject.put rejects NaN and infinite doubles with JSONException, in which
     * case the method returns null.
     */
    public static JSONObject latLngToJson(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("latitude", latLng.latitude);
            object.put("longitude", latLng.longitude);
        } catch (Exception e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }

    /**
     * Nests two corner objects under southwest and northeast, the keys parseLatLngBounds expects.
     * A corner that latLngToJson turns into null is put as a null value, which JSONObject treats
     * as a removal, so that key is simply absent.
     */
    public static JSONObject latLngBoundsToJson(LatLngBounds2 bounds) {
        if (bounds == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("southwest", latLngToJson(bounds.southwest));
            object.put("northeast", latLngToJson(bounds.northeast));
        } catch (Exception e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }

    /**
     * Converts pixel coordinates with MapUtils2.pxToDp and truncates to int, so a coordinate that
     * converts to 10.8 is written as 10; this reverses the dpToPx step in parsePoint.
     */
    public static JSONObject pointToJson(Point point) {
        if (point == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("x", (int) MapUtils2.pxToDp(point.x));
            object.put("y", (int) MapUtils2.pxToDp(point.y));
        } catch (Exception e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }
}
