/*
 * Translates between the app's map model types and the map SDK's types, in both directions, for
 * coordinates, markers, polylines, polygons, circles, heat maps, camera positions and updates,
 * bounds, location styles, traffic styles and gesture types. Every method is static, and each
 * opens with a PatchProxy guard that can return a result from PatchProxy.accessDispatch in place
 * of running the body. Most converters return null for null input, and several catch exceptions
 * and return null, so callers must handle null results. Polylines take the most work:
 * toPolylineOptions picks a simple or a styled build, and the styled build expands index/color
 * arrays into per-point or per-segment colors and may draw arrow texture bitmaps.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseIntArray;

import com.meituan.qcs.android.map.MapLogger;
import com.meituan.qcs.android.map.business.MapUtils2;
import com.meituan.qcs.android.map.business.TextureBitmaps;
import com.meituan.qcs.android.map.factory.BitmapDescriptorFactory2;
import com.meituan.qcs.android.map.interfaces.Polyline2;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.Polygon2;
import com.meituan.qcs.android.map.interfaces.Circle2;
import com.meituan.qcs.android.map.interfaces.HeatOverlay2;
import com.meituan.qcs.android.map.interfaces.OverlayElement;
import com.meituan.qcs.android.map.model.BaseOptions;
import com.meituan.qcs.android.map.model.CameraMapGestureType;
import com.meituan.qcs.android.map.model.CameraModel;
import com.meituan.qcs.android.map.model.CircleOptions2;
import com.meituan.qcs.android.map.model.HeatMapOptions;
import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.MarkerOptions2;
import com.meituan.qcs.android.map.model.LocationStyle;
import com.meituan.qcs.android.map.model.Poi2;
import com.meituan.qcs.android.map.model.PolygonOptions2;
import com.meituan.qcs.android.map.model.PolylineOptions2;
import com.meituan.qcs.android.map.model.RouteStyle;
import com.meituan.qcs.android.map.model.TextPair;
import com.meituan.qcs.android.map.model.WeightedLatLng2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.Circle;
import com.sankuai.meituan.mapsdk.maps.model.CircleOptions;
import com.sankuai.meituan.mapsdk.maps.model.CustomMapStyleOptions;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlay;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.MapPoi;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.meituan.mapsdk.maps.model.RestrictBoundsFitMode;
import com.sankuai.meituan.mapsdk.maps.model.TrafficStyle;
import com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK公共转换类
 *
 * 将model 转为 mapSdk model
 * 将 mapSdk model 转换为model
 */
public final class MapSdkConverter {
    /**
     * Passed to PatchProxy.isSupport and PatchProxy.accessDispatch at the start of every method;
     * apart from TAG it is the class's only static state.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Prefix for the debug messages that applyColorStyle writes through MapLogger.
     */
    private static final String TAG = "e";

    /**
     * Maps the app's fit-mode enum to the SDK enum with the same constant names. Null gives null,
     * and any constant other than FIT_WIDTH or FIT_HEIGHT falls back to FIT_WIDTH.
     */
    public static RestrictBoundsFitMode toRestrictBoundsFitMode(final com.meituan.qcs.android.map.model.RestrictBoundsFitMode mode) {
		// When PatchProxy.isSupport reports a redirect for this method, the result comes from
		// PatchProxy.accessDispatch with the same arguments and the conversion below is skipped;
		// the same guard opens every method of the class.
		if (PatchProxy.isSupport(new Object[]{mode}, null, quickRedirect, true, "979ca87ca920991183ad875099b4e735", 4611686018427387904L)) {
			return (RestrictBoundsFitMode) PatchProxy.accessDispatch(new Object[]{mode}, null, quickRedirect, true, "979ca87ca920991183ad875099b4e735");
		}

        if (mode == null) {
            return null;
        }
        switch (mode) {
            case FIT_WIDTH:
                return RestrictBoundsFitMode.FIT_WIDTH;
            case FIT_HEIGHT:
                return RestrictBoundsFitMode.FIT_HEIGHT;
            default:
                return RestrictBoundsFitMode.FIT_WIDTH;
        }
    }

    /**
     * Builds SDK marker options from the app marker model. Icon, position, snippet and title are
     * copied only when present, so an unset value leaves the SDK default in place. The whole build
     * sits in a try block: any exception is printed and null is returned, so a caller can get null
     * even for non-null input.
     */
    public static MarkerOptions toMarkerOptions(@NonNull final MarkerOptions2 markerModel) {
		if (PatchProxy.isSupport(new Object[]{markerModel}, null, quickRedirect, true, "d4db945e89323252f2b4a6816f31427c", 4611686018427387904L)) {
			return (MarkerOptions) PatchProxy.accessDispatch(new Object[]{markerModel}, null, quickRedirect, true, "d4db945e89323252f2b4a6816f31427c");
		}

        if (markerModel == null) {
            return null;
        }
        try {
            MarkerOptions markerOptions = new MarkerOptions();
            if (markerModel.getBitmapDescriptor() != null) {
                // The icon provider draws its Bitmap with getIcon(null), and that bitmap is
                // wrapped again for the SDK.
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerModel.getBitmapDescriptor().getIcon(null)));
            }
            if (markerModel.getPosition() != null) {
                markerOptions.position(toSankuaiLatLng(markerModel.getPosition()));
            }
            // A value of -1 in either anchor coordinate means the anchor is unset. Both
            // coordinates must be set, or the SDK's default anchor is kept.
            if (markerModel.getAnchorU() != -1.0f && markerModel.getAnchorV() != -1.0f) {
                markerOptions.anchor(markerModel.getAnchorU(), markerModel.getAnchorV());
            }
            if (!TextUtils.isEmpty(markerModel.getSnippet())) {
                markerOptions.snippet(markerModel.getSnippet());
            }
            if (!TextUtils.isEmpty(markerModel.getTitle())) {
                markerOptions.title(markerModel.getTitle());
            }
            markerOptions.draggable(markerModel.isDraggable());
            markerOptions.visible(markerModel.isVisible());
            // The float z-index is truncated toward zero, so 2.9 becomes 2.
            markerOptions.zIndex((int) markerModel.getZIndex());
            // The model's Y offset is negated before it reaches the SDK, so a model offset of 10
            // becomes -10.
            markerOptions.setInfoWindowOffsetY(-markerModel.getInfoWindowOffsetY());
            markerOptions.infoWindowEnable(markerModel.isInfoWindowEnable());
            markerOptions.select(markerModel.isSelect());
            markerOptions.rotateAngle(markerModel.getRotation());
            markerOptions.fastLoad(markerModel.isFastLoad());
            return markerOptions;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Copies latitude and longitude into a new app LatLng. Null maps to null, which the list
     * converters pass through as null entries.
     */
    public static LatLng toLatLng(final com.sankuai.meituan.mapsdk.maps.model.LatLng latLng) {
		if (PatchProxy.isSupport(new Object[]{latLng}, null, quickRedirect, true, "46239b4cbf7cb9c5725efdaf96985269", 4611686018427387904L)) {
			return (LatLng) PatchProxy.accessDispatch(new Object[]{latLng}, null, quickRedirect, true, "46239b4cbf7cb9c5725efdaf96985269");
		}

        if (latLng == null) {
            return null;
        }
        return new LatLng(latLng.latitude, latLng.longitude);
    }

    public static com.sankuai.meituan.mapsdk.maps.model.LatLng toSankuaiLatLng(@NonNull final LatLng latLng) {
		if (PatchProxy.isSupport(new Object[]{latLng}, null, quickRedirect, true, "81d109c200baa7665ffaa8c3f4f450cd", 4611686018427387904L)) {
			return (com.sankuai.meituan.mapsdk.maps.model.LatLng) PatchProxy.accessDispatch(new Object[]{latLng}, null, quickRedirect, true, "81d109c200baa7665ffaa8c3f4f450cd");
		}

        if (latLng == null) {
            return null;
        }
        return new com.sankuai.meituan.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }

    /**
     * Converts element by element into a new list with the same order and size. A null list yields
     * null, and a null element becomes a null entry.
     */
    public static List<LatLng> toLatLngList(final List<com.sankuai.meituan.mapsdk.maps.model.LatLng> list) {
		if (PatchProxy.isSupport(new Object[]{list}, null, quickRedirect, true, "35322d1b4949fc10352a57a322c61d0d", 4611686018427387904L)) {
			return (List<LatLng>) PatchProxy.accessDispatch(new Object[]{list}, null, quickRedirect, true, "35322d1b4949fc10352a57a322c61d0d");
		}

        if (list == null) {
            return null;
        }
        List<LatLng> latLngList = new ArrayList<>();
        for (com.sankuai.meituan.mapsdk.maps.model.LatLng latLng : list) {
            latLngList.add(toLatLng(latLng));
        }
        return latLngList;
    }

    /**
     * Mirror of toLatLngList for the SDK direction, with the same null handling for the list and
     * its elements.
     */
    public static List<com.sankuai.meituan.mapsdk.maps.model.LatLng> toSankuaiLatLngList(final List<LatLng> list) {
		if (PatchProxy.isSupport(new Object[]{list}, null, quickRedirect, true, "5c8630dbaf8fa2c2617c2b0d24465d33", 4611686018427387904L)) {
			return (List<com.sankuai.meituan.mapsdk.maps.model.LatLng>) PatchProxy.accessDispatch(new Object[]{list}, null, quickRedirect, true, "5c8630dbaf8fa2c2617c2b0d24465d33");
		}

        if (list == null) {
            return null;
        }
        List<com.sankuai.meituan.mapsdk.maps.model.LatLng> latLngList = new ArrayList<>();
        for (LatLng latLng : list) {
            latLngList.add(toSankuaiLatLng(latLng));
        }
        return latLngList;
    }

    /**
     * Chooses the builder by style type: 1 or 2 goes to toStyledPolylineOptions with the caller's
     * mode, and any other value goes to toSimplePolylineOptions, which does not use mode.
     */
    public static PolylineOptions toPolylineOptions(int mode, final PolylineOptions2 polylineOptions2) {
		if (PatchProxy.isSupport(new Object[]{mode, polylineOptions2}, null, quickRedirect, true, "63f0c7377f7bba79b003fffd6cce8093", 4611686018427387904L)) {
			return (PolylineOptions) PatchProxy.accessDispatch(new Object[]{mode, polylineOptions2}, null, quickRedirect, true, "63f0c7377f7bba79b003fffd6cce8093");
		}

        if (polylineOptions2 == null) {
            return null;
        }

        // Only the style type decides the path; the line type and inner type are read later,
        // inside the styled build.
        if (polylineOptions2.getStyleType() == 1 ||
                polylineOptions2.getStyleType() == 2) {
            return toStyledPolylineOptions(mode, polylineOptions2);
        } else {
            return toSimplePolylineOptions(polylineOptions2);
        }
    }

    /**
     * Builds a polyline whose whole look comes from one pattern item made by toPatternItem. It
     * returns null when the options, their style or their point list is null. An empty point list
     * still produces options, just with no points added.
     */
    public static PolylineOptions toSimplePolylineOptions(@NonNull PolylineOptions2 polylineOptions2) {
		if (PatchProxy.isSupport(new Object[]{polylineOptions2}, null, quickRedirect, true, "2c72175cba2eeffc2fdee179a41ad778", 4611686018427387904L)) {
			return (PolylineOptions) PatchProxy.accessDispatch(new Object[]{polylineOptions2}, null, quickRedirect, true, "2c72175cba2eeffc2fdee179a41ad778");
		}

        if (polylineOptions2 == null) {
            return null;
        }
        PolylineOptions2.Style style = polylineOptions2.getStyle();
        if (style == null) {
            return null;
        }

        List<LatLng> list = polylineOptions2.getPoints();
        if (list == null) {
            return null;
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.pattern(toPatternItem(style));

        // The size test is what matters here, since the list was checked for null above; an empty
        // list skips addAll.
        if (list != null && list.size() > 0) {
            polylineOptions.addAll(toSankuaiLatLngList(list));
        }

        polylineOptions.alpha(polylineOptions2.getAlpha());
        polylineOptions.width(polylineOptions2.getWidth());
        // The float z-index is truncated to an int, as it is for markers.
        polylineOptions.zIndex((int) polylineOptions2.getZIndex());
        polylineOptions.visible(polylineOptions2.isVisible());
        polylineOptions.clickable(polylineOptions2.isClickable());
        polylineOptions.lineCap(polylineOptions2.isGeodesic());
        return polylineOptions;
    }

    /**
     * Builds a polyline whose look is set directly on the SDK options, chosen by line type and by
     * mode. For the listed line types only modes 0 and 1 set a look; any other mode leaves only
     * points, alpha, width, z-index, visibility and clickability. imageWidth holds the side of the
     * last texture bitmap drawn, so the final width is never narrower than that bitmap. The
     * caller, toPolylineOptions, has already rejected null options.
     */
    public static PolylineOptions toStyledPolylineOptions(int mode, PolylineOptions2 polylineOptions2) {
		if (PatchProxy.isSupport(new Object[]{mode, polylineOptions2}, null, quickRedirect, true, "2356ee87b8aa241280cf289e53102da5", 4611686018427387904L)) {
			return (PolylineOptions) PatchProxy.accessDispatch(new Object[]{mode, polylineOptions2}, null, quickRedirect, true, "2356ee87b8aa241280cf289e53102da5");
		}

        float imageWidth = 0.0f;
        PolylineOptions polylineOptions = new PolylineOptions();
        // Line type 0 draws one color, 1 per-point colors, 2 a dotted color line, 3 a dotted
        // texture and 4 a solid texture; any other value falls to the inner-type helpers in the
        // default branch.
        switch (polylineOptions2.getLineType()) {
            case 0:
                if (mode == 0) {
                    // In mode 0 an arrow bitmap is drawn when either the default arrow is
                    // requested or a texture asset is named.
                    if (polylineOptions2.isDefaultArrow() || !TextUtils.isEmpty(polylineOptions2.getTextureName())) {
                        if (polylineOptions2.getPoints() != null && polylineOptions2.getPoints().size() != 0) {
                            int color = polylineOptions2.getPrimaryColor();
                            // A named texture asset replaces the default arrow asset when one is
                            // given.
                            String assetPath = "default_arrow_texture.png";
                            if (!TextUtils.isEmpty(polylineOptions2.getTextureName())) {
                                assetPath = polylineOptions2.getTextureName();
                            }
                            Pair<Bitmap, Float> result = createArrowBitmap((int) polylineOptions2.getWidth(),
                                    polylineOptions2.getTextureSpacing(), assetPath, color);
                            Bitmap bmp = result.first;
                            imageWidth = result.second;
                            List<BitmapDescriptor> bitmaps = new ArrayList<>();
                            bitmaps.add(BitmapDescriptorFactory.fromBitmap(bmp));
                            // Every point gets texture index 0, so the whole line uses the single
                            // bitmap; for 3 points the index list is [0, 0, 0].
                            List<Integer> indexes = new ArrayList<>();
                            for (int i = 0; i < polylineOptions2.getPoints().size(); i++) {
                                indexes.add(0);
                            }
                            polylineOptions.setCustomTextureList(bitmaps);
                            polylineOptions.setCustomTextureIndex(indexes);
                        }

                    } else {
                        // Without an arrow or texture, mode 0 draws a plain ARGB line in the
                        // primary color.
                        polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
                        polylineOptions.setLineType(0);
                        polylineOptions.color(polylineOptions2.getPrimaryColor());
                    }
                } else {
                    // Mode 1 always sets the plain color first, and applyTextureSettings then adds
                    // texture use and spacing on top when an arrow or texture is asked for.
                    polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
                    polylineOptions.setLineType(0);
                    polylineOptions.color(polylineOptions2.getPrimaryColor());
                    applyTextureSettings(polylineOptions, polylineOptions2);
                }
                break;
            case 1:
                if (mode == 0) {
                    if (polylineOptions2.isDefaultArrow() || !TextUtils.isEmpty(polylineOptions2.getTextureName())) {
                        // colors holds one color per point, built by buildColorIndexList from the
                        // sorted index/color pairs; it is empty when those inputs are missing, and
                        // then nothing is drawn here.
                        List<Integer> colors = buildColorIndexList(polylineOptions2);
                        if (colors.size() > 0) {
                            String assetPath = polylineOptions2.getTextureName();
                            if (TextUtils.isEmpty(assetPath)) {
                                assetPath = "default_arrow_texture.png";
                            }
                            
                            // Bitmaps are cached by color so each distinct color is drawn only
                            // once. For per-point colors [R, R, G, R], two bitmaps are made and
                            // the index list is [0, 0, 1, 0].
                            SparseArrayCompat<Bitmap> bitmapArr = new SparseArrayCompat<>();
                            SparseIntArray indexArr = new SparseIntArray();
                            List<BitmapDescriptor> bitmaps = new ArrayList<>();
                            List<Integer> indexes = new ArrayList<>();
                            for (int color : colors) {
                                Bitmap bmp = bitmapArr.get(color);
                                if (bmp == null) {
                                    Pair<Bitmap, Float> result = createArrowBitmap((int) polylineOptions2.getWidth(),
                                            polylineOptions2.getTextureSpacing(), assetPath, color);
                                    bmp = result.first;
                                    imageWidth = result.second;
                                    bitmapArr.put(color, bmp);
                                    // The new bitmap's position is recorded before it is appended,
                                    // so it equals the slot it will occupy in the texture list.
                                    indexArr.put(color, bitmaps.size());
                                    bitmaps.add(BitmapDescriptorFactory.fromBitmap(bmp));
                                }
                                // This runs for every point, whether or not its bitmap was just
                                // made, so indexes stays the same length as colors.
                                indexes.add(indexArr.get(color));
                            }
                            polylineOptions.setCustomTextureList(bitmaps);
                            polylineOptions.setCustomTextureIndex(indexes);

                        }

                    } else {
                        // Without a texture, the per-point colors go straight to colorValues; an
                        // empty list leaves the line color unset.
                        List<Integer> colors = buildColorIndexList(polylineOptions2);
                        if (colors.size() > 0) {
                            polylineOptions.colorValues(colors);
                        }
                    }

                } else if (mode == 1) {
                    polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB); //使用多颜色渐变折线
                    polylineOptions.setLineType(0); //线
                    // Mode 1 sends the same per-point color expansion through colorValues and then
                    // lets applyTextureSettings layer an arrow or texture on top.
                    List<Integer> colors = buildColorIndexList(polylineOptions2);
                    if (colors.size() > 0) {
                        polylineOptions.colorValues(colors);
                    }
                    applyTextureSettings(polylineOptions, polylineOptions2);
                }
                break;
            case 2:
                if (mode == 0) {
                    // Mode 0 draws the dotted line in the primary color only, while mode 1 expands
                    // per-point colors onto a dashed ARGB line.
                    polylineOptions.setDottedLine(true);
                    polylineOptions.color(polylineOptions2.getPrimaryColor());
                } else if (mode == 1) {
                    polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB); //使用多颜色渐变折线
                    polylineOptions.setLineType(2); //虚线
                    List<Integer> colors = buildColorIndexList(polylineOptions2);
                    if (colors.size() > 0) {
                        polylineOptions.colorValues(colors);
                    }
                }
                break;
            case 4:
                if (mode == 0) {
                    // Cases 4 and 3 load the named asset directly as the texture; in mode 0 they
                    // differ only by the dotted flag, and in mode 1 by line type 1 versus 2.
                    polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromAsset(polylineOptions2.getTextureName()));
                } else if (mode == 1) {
                    polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_TEXTURE); //使用纹理
                    polylineOptions.setLineType(1); //实线
                    polylineOptions.setColorTexture(polylineOptions2.getTextureName()); //asset的纯色纹理图片
                }
                break;
            case 3:
                if (mode == 0) {
                    polylineOptions.setDottedLine(true);
                    polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromAsset(polylineOptions2.getTextureName())); //asset的纯色纹理图片
                } else if (mode == 1) {
                    polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_TEXTURE); //使用纹理
                    polylineOptions.setLineType(2); //虚线
                    polylineOptions.setColorTexture(polylineOptions2.getTextureName()); //asset的纯色纹理图片
                }
                break;
            default:
                // Line types not listed here are styled by inner type: mode 0 uses
                // applyColorStyle, which can return a texture width, and mode 1 uses
                // applyTextureStyle.
                if (mode == 0) {
                    imageWidth = applyColorStyle(polylineOptions2, polylineOptions);
                } else if (mode == 1) {
                    applyTextureStyle(polylineOptions2, polylineOptions);
                }
                break;
        }

        // Points are added after styling, and an empty list is skipped; per-point index lists
        // built above were sized from the same list.
        List<LatLng> list = polylineOptions2.getPoints();
        if (list != null && list.size() > 0) {
            polylineOptions.addAll(toSankuaiLatLngList(list));
        }

        polylineOptions.alpha(polylineOptions2.getAlpha());
        // The width is the larger of the requested width and the last texture side, so a 20-pixel
        // line with a 32-pixel arrow bitmap is drawn 32 wide.
        polylineOptions.width(Math.max(imageWidth, polylineOptions2.getWidth()));
        polylineOptions.zIndex((int) polylineOptions2.getZIndex());
        polylineOptions.visible(polylineOptions2.isVisible());
        // This path reads isClickableLegacy, while the simple path reads isClickable.
        polylineOptions.clickable(polylineOptions2.isClickableLegacy());
        return polylineOptions;
    }
    /**
     * Insertion sort of keys in ascending order that moves values in step, so each key/value pair
     * stays together; only the first min(length) entries take part. When keys[x] is below its left
     * neighbour, the scan starts two places left, since that neighbour is already known to be
     * larger. It stops after the first key not greater than keys[x], and both arrays are rotated
     * into that slot. Example: keys [0, 5, 3] with values [A, B, C] become [0, 3, 5] with [A, C,
     * B]. Equal keys keep their order.
     */
    private static void sortPairedArrays(int[] keys, int[] values) {
		if (PatchProxy.isSupport(new Object[]{keys, values}, null, quickRedirect, true, "1a3a3ea8d222e8f728b3d3e6473e74e1", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{keys, values}, null, quickRedirect, true, "1a3a3ea8d222e8f728b3d3e6473e74e1");
			return;
		}

        int count = Math.min(keys.length, values.length);
        for (int x = 1; x < count; x++) {
            if (keys[x]< keys[x-1]) {
                int y = x - 1;
                do {
                    y--;
                } while(y >= 0 && keys[x] < keys[y]);
                y++;
                shiftArrayElement(keys, y, x);
                shiftArrayElement(values, y, x);

            }
        }
    }
    
    /**
     * Expands sparse index/color pairs into one color per point. Indexes and colors are sorted
     * together in place, and then each point takes the color of the latest index reached; points
     * before the first index take the first color. Example: indexes [0, 2] and colors [R, G] over
     * 4 points give [R, R, G, G], while indexes [1, 3] give [R, R, R, G]. If either array or the
     * point list is null or empty, the result is an empty list, never null.
     */
    @NonNull
    private static List<Integer> buildColorIndexList(PolylineOptions2 polylineOptions2) {
		if (PatchProxy.isSupport(new Object[]{polylineOptions2}, null, quickRedirect, true, "4d5fecc2450bd48e3bcc050f2814c64a", 4611686018427387904L)) {
			return (List<Integer>) PatchProxy.accessDispatch(new Object[]{polylineOptions2}, null, quickRedirect, true, "4d5fecc2450bd48e3bcc050f2814c64a");
		}
	
        int[] arrIndex = polylineOptions2.getIndexes();
        int[] arrColor = polylineOptions2.getColors();
        List<LatLng> arrPoint = polylineOptions2.getPoints();
        List<Integer> colorList = new ArrayList<>();
        if (arrIndex != null && arrIndex.length > 0 && arrColor != null && arrColor.length > 0 && arrPoint != null && arrPoint.size() > 0) {
            // The walk below consumes indexes in order, so they must be ascending before it
            // starts.
            sortPairedArrays(arrIndex, arrColor);

            int currentIndex = 0;
            int currentColor = arrColor[currentIndex];
            int[] buildColors = new int[arrPoint.size()];
            for (int i = 0; i < buildColors.length; i++) {
                // At most one index is consumed per point, and an index at or beyond the point
                // count is never reached, so its color is never used.
                if (currentIndex < arrIndex.length && arrIndex[currentIndex] == i) {
                    currentColor = arrColor[currentIndex];
                    currentIndex++;
                }
                buildColors[i] = currentColor;
            }
            for (int buildColor : buildColors) {
                colorList.add(buildColor);
            }
        }
        return colorList;
    }

    /**
     * 画带箭头的直线
     * @param width      纹理宽
     * @param spacing    纹理间距
     * @param assetPath  资产文件路径
     * @param lineColor  用户赋的直线颜色
     * @return           Pair(bitmap, 纹理宽度)
     */
    private static Pair<Bitmap, Float> createArrowBitmap(int width, int spacing, String assetPath, int lineColor) {
		// The arrow asset is scaled to 60% of the line width and drawn centered on a square canvas
		// over a stripe of the line color. Example: width 20, spacing 30 and a 32x16 asset give an
		// arrow of 12x6 (scale 0.375), a cell of 30 and a canvas of 32x32; the stripe spans x from
		// 6 to 26 and the arrow is placed at (10, 13). The returned width is max(32, 20) = 32.
		if (PatchProxy.isSupport(new Object[]{width, spacing, assetPath, lineColor}, null, quickRedirect, true, "a3510efb33d9413f83b50a0fa299e523", 4611686018427387904L)) {
			return (Pair<Bitmap, Float>) PatchProxy.accessDispatch(new Object[]{width, spacing, assetPath, lineColor}, null, quickRedirect, true, "a3510efb33d9413f83b50a0fa299e523");
		}


        Bitmap sourceBitmap = BitmapDescriptorFactory.fromAsset(assetPath).getBitmap();
        int bitmapWidth = sourceBitmap.getWidth();
        int bitmapHeight = sourceBitmap.getHeight();

        // The cast truncates, so a width of 25 gives an arrow 15 wide.
        int newBmpRealWidth = (int)(width * 0.6);
        float scale = (float)newBmpRealWidth / bitmapWidth;
        int newBmpRealHeight = (int) (bitmapHeight * scale);
        // The cell is square on the larger scaled side, so both wide and tall arrows fit inside
        // it.
        int newBmpWidth = Math.max(newBmpRealWidth, newBmpRealHeight);
        // When spacing exceeds the arrow size, the cell grows to the spacing to make room between
        // arrows; a smaller spacing adds nothing.
        int newBmpHeight = newBmpWidth + Math.max(spacing - newBmpWidth, 0);
        // Rounds the cell up to a power of two for the square canvas side: 30 becomes 32 and 33
        // becomes 64.
        int newWidth = (int) Math.pow(2, Math.ceil(Math.log(newBmpHeight) / Math.log(2)));

        Bitmap bitmap = Bitmap.createBitmap(newWidth, newWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);

        //画条纹
        RectF rectF = new RectF();
        // The stripe is the full line width, centered horizontally and running the full canvas
        // height. When width exceeds the canvas, the left edge clamps at 0 and the stripe runs
        // past the right edge.
        rectF.left = Math.max((newWidth - width) / 2f, 0);
        rectF.top = 0;
        rectF.right = rectF.left + width;
        rectF.bottom = newWidth;
        Paint paint = new Paint();
        paint.setColor(lineColor);
        canvas.drawRect(rectF, paint);

        // The paint is reset so that the arrow bitmap is not drawn with the line color left on it.
        paint.reset();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The arrow is scaled first and then shifted by half of the leftover space on each axis,
        // which centers it on the canvas.
        matrix.postTranslate((newWidth - newBmpRealWidth) / 2f, (newWidth - newBmpRealHeight) / 2f);
        canvas.drawBitmap(sourceBitmap, matrix, paint);
        // The second value is the larger of the canvas side and the line width, and callers use it
        // as the minimum polyline width.
        return new Pair<>(bitmap, (float)Math.max(newWidth, width));
    }

    /**
     * 将index位置的元素移到base位置，base到index-1的元素依次后移一位
     */
    private static void shiftArrayElement(int[] array, int base, int index) {
		if (PatchProxy.isSupport(new Object[]{array, base, index}, null, quickRedirect, true, "e21bc10220d7d522e7a35254784d1e30", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{array, base, index}, null, quickRedirect, true, "e21bc10220d7d522e7a35254784d1e30");
			return;
		}

        // The moved value is saved first because the loop overwrites array[index]. Example: [1, 2,
        // 3, 4] with base 1 and index 3 becomes [1, 4, 2, 3]; a base equal to index leaves the
        // array unchanged.
        int color = array[index];
        for(int i = index; i > base; i--) {
            array[i] = array[i - 1];
        }
        array[base] = color;
    }

    /**
     * Used by mode 1 of line types 0 and 1 to layer an arrow texture over a color that has already
     * been set. Nothing changes unless the default arrow is requested or a texture name is given.
     * With only the default arrow, no custom texture is set and the spacing comes from
     * getTextureSpacing.
     */
    private static void applyTextureSettings(PolylineOptions polylineOptions, PolylineOptions2 polylineOptions2) {
		if (PatchProxy.isSupport(new Object[]{polylineOptions, polylineOptions2}, null, quickRedirect, true, "56b939ee672372aa53a48febaf3d51b4", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{polylineOptions, polylineOptions2}, null, quickRedirect, true, "56b939ee672372aa53a48febaf3d51b4");
			return;
		}

        if (polylineOptions2.isDefaultArrow() || !TextUtils.isEmpty(polylineOptions2.getTextureName())) {
            polylineOptions.setUseTexture(true);
            polylineOptions.arrowSpacing(polylineOptions2.getTextureSpacing());
            if (!TextUtils.isEmpty(polylineOptions2.getTextureName())) {
                polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromAsset(polylineOptions2.getTextureName()));
            }
        }
    }

    /**
     * Mode 1 styling by inner type, which reads bitmaps held in the model rather than asset names.
     * Inner type 3 gives a solid textured line, 2 a dashed line by color or by texture, and 1
     * per-point colors with an optional border and arrow. Any other inner type leaves the options
     * untouched.
     */
    private static void applyTextureStyle(PolylineOptions2 polylineOptions2, PolylineOptions polylineOptions) {
		if (PatchProxy.isSupport(new Object[]{polylineOptions2, polylineOptions}, null, quickRedirect, true, "28f09827d2d07987fd88e6e3a3d57c34", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{polylineOptions2, polylineOptions}, null, quickRedirect, true, "28f09827d2d07987fd88e6e3a3d57c34");
			return;
		}

        if (polylineOptions2 == null) {
            return;
        }

        int[] arrColor = polylineOptions2.getColors();
        int[] arrBorderColor = polylineOptions2.getBorderColors();
        float borderWidth = polylineOptions2.getBorderWidth();
        Bitmap arrowTexture = polylineOptions2.getArrowTexture();
        int textureSpacing = polylineOptions2.getArrowSpacing();
        int primaryColor = polylineOptions2.getPrimaryColor();
        Bitmap texture = polylineOptions2.getTexture();
        switch (polylineOptions2.getInnerType()) {
            case 3:
                polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_TEXTURE);
                polylineOptions.setLineType(1);
                polylineOptions.colorTexture(BitmapDescriptorFactory.fromBitmap(texture));

                break;

            case 2:
                if (texture == null) {
                    polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB); //使用多颜色渐变折线
                    polylineOptions.setLineType(2); //虚线
                    polylineOptions.color(primaryColor);
                } else {
                    polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_TEXTURE); //使用纹理
                    polylineOptions.setLineType(2); //虚线
                    polylineOptions.colorTexture(BitmapDescriptorFactory.fromBitmap(texture));
                }
                break;
            case 1:
                // Per-point colors come from buildColorIndexList, which sorts the model's index
                // and color arrays. When the colors are absent, the primary color is used instead.
                if (arrColor != null) {
                    polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB); //使用多颜色渐变折线
                    polylineOptions.setLineType(0); //线
                    polylineOptions.colorValues(buildColorIndexList(polylineOptions2));
                    // A border is applied only with a positive width and at least one border
                    // color, and the border colors are passed whole rather than expanded per
                    // point.
                    if (borderWidth > 0 && arrBorderColor != null && arrBorderColor.length > 0) {
                        List<Integer> arrColor2 = new ArrayList<>();
                        for (int anArrayBorderColor : arrBorderColor) {
                            arrColor2.add(anArrayBorderColor);
                        }
                        polylineOptions.borderColors(arrColor2);
                        polylineOptions.borderWidth(borderWidth);
                    }

                    // The arrow bitmap is used only when present, with the model's arrow spacing
                    // rather than its texture spacing.
                    if (arrowTexture != null) {
                        polylineOptions.setUseTexture(true);
                        polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(arrowTexture));
                        polylineOptions.arrowSpacing(textureSpacing);
                    }
                } else {
                    polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB); //使用多颜色渐变折线
                    polylineOptions.setLineType(0); //线
                    polylineOptions.color(primaryColor);
                }
                break;
        }

    }

    /**
     * Mode 0 styling by inner type, which returns the side of the last texture bitmap drawn, or 0
     * when none is drawn. It needs at least two points because colors here are assigned per
     * segment: n points give n - 1 segments. Inner types other than 1, 2 and 3 set nothing.
     */
    private static float applyColorStyle(@NonNull final PolylineOptions2 polylineOptions2, PolylineOptions polylineOptions) {
		if (PatchProxy.isSupport(new Object[]{polylineOptions2, polylineOptions}, null, quickRedirect, true, "b439846ce00c4de89f1c1d60b95e1a77", 4611686018427387904L)) {
			return (float) PatchProxy.accessDispatch(new Object[]{polylineOptions2, polylineOptions}, null, quickRedirect, true, "b439846ce00c4de89f1c1d60b95e1a77");
		}


        float imageWidth = 0;
        if (polylineOptions2 == null) {
            return imageWidth;
        }

        List<LatLng> arrPoint = polylineOptions2.getPoints();
        int[] arrColor = polylineOptions2.getColors();
        int[] arrIndex = polylineOptions2.getIndexes();
        int[] arrBorderColor = polylineOptions2.getBorderColors();
        float borderWidth = polylineOptions2.getBorderWidth();
        Bitmap arrowTexture = polylineOptions2.getArrowTexture();
        int textureSpacing = polylineOptions2.getArrowSpacing();
        int primaryColor = polylineOptions2.getPrimaryColor();
        Bitmap texture = polylineOptions2.getTexture();
        // Fewer than two points leaves no segment to color, so nothing is set and 0 is returned.
        if (arrPoint == null || arrPoint.size() <= 1) {
            MapLogger.debug(TAG + " map2amapPolylineOptions --> arrPoint is null or size is 1");
            return imageWidth;
        }

        switch (polylineOptions2.getInnerType()) {
            // Inner type 3 uses the model's texture bitmap directly; inner type 2 draws a dotted
            // line, in the primary color when there is no texture.
            case 3:
                polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(texture));
                break;
            case 2:
                if (texture == null) {
                    polylineOptions.setDottedLine(true);
                    polylineOptions.color(primaryColor);
                } else {
                    polylineOptions.setDottedLine(true);
                    polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(texture));
                }
                break;
            case 1:
				if(arrColor != null) {
					boolean tIsNeedBorder = false;
					if( borderWidth > 0 && arrBorderColor != null && arrBorderColor.length > 0) {
						tIsNeedBorder = true;
					}

					boolean tIsNeedArrow = false;
					if (arrowTexture != null) {
						tIsNeedArrow = true;
					}
					MapLogger.debug(TAG + " map2amapPolylineOptions --> tIsNeedBorder: " + tIsNeedBorder + ", tIsNeedArrow: " + tIsNeedArrow);

					// Three cases follow. One color with no border or arrow draws a single-color
					// line. Several colors with an index array no longer than the color array, and
					// no border or arrow, give one color per segment. The same array shape with a
					// border or arrow renders one bitmap per distinct color. If none of these
					// holds, nothing is set.
					if(arrColor.length == 1 && (!tIsNeedBorder) && (!tIsNeedArrow)) {
						//单色
						MapLogger.debug(TAG + " map2amapPolylineOptions --> single color");
						polylineOptions.color(arrColor[0]);
					} else if(arrColor.length > 0 && arrIndex != null && arrColor.length >= arrIndex.length && (!tIsNeedBorder) && (!tIsNeedArrow)) {
						//多色画面
						MapLogger.debug(TAG + " map2amapPolylineOptions --> multi color");
						List<Integer> tColorValueList = new ArrayList<>();
						// Each segment i takes the color at the last index not greater than i, and
						// a segment before the first index falls back to color 0. Example: indexes
						// [0, 2], colors [R, G] and 4 points give R to segments 0 and 1 and G to
						// segment 2. MapUtils2.applyAlpha folds the polyline alpha into each
						// color.
						for (int i = 0; i < arrPoint.size() - 1; i++) {
							int tIndex = MapSdkConverter.findSegmentIndex(arrIndex, i);
							if(tIndex < 0) {
								tIndex = 0;
							}
							tColorValueList.add(i,MapUtils2.applyAlpha(polylineOptions2.getAlpha(), arrColor[tIndex]));
						}
						polylineOptions.colorValues(tColorValueList);
					} else if(arrIndex != null && arrColor.length > 0 && arrColor.length >= arrIndex.length) {
						//带边框，带箭头
						//构建bitmap list
						Map<Integer, Integer> tColorBorderColorMap = new HashMap<>();
						Map<Integer, Integer> tColorBitmapIndexMap = new HashMap<>();
						List<BitmapDescriptor> textureList = new ArrayList<>();
						List<Integer> customTextureIndexList = new ArrayList<>();
						for(int i = 0; i < arrColor.length; i++) {
							int borderColor = 0;
							if (tIsNeedBorder) {
								//是否需要边框，当边框点数量不够，直接使用最后一个边框色
								borderColor = (i > arrBorderColor.length - 1) ? arrBorderColor[arrBorderColor.length - 1] : arrBorderColor[i];
							}
							tColorBorderColorMap.put(arrColor[i], borderColor);
						}

						// One bitmap is made per distinct color. tBitmapCount gives each bitmap
						// its slot in textureList, and tColorBitmapIndexMap records that slot so
						// segments can find it. Slots follow HashMap order, which is harmless
						// because every lookup goes through the map. imageWidth ends as the width
						// of the last bitmap made.
						int tBitmapCount = 0;
						for (Map.Entry<Integer, Integer> tColorBorder : tColorBorderColorMap.entrySet()) {
							Pair<Bitmap, Float> result = TextureBitmaps.createLineBitmap((int) polylineOptions2.getWidth(),
									textureSpacing, arrowTexture, tColorBorder.getKey(), borderWidth, tColorBorder.getValue(), polylineOptions2.getAlpha());
							if (result != null) {
								Bitmap bitmap = result.first;
								imageWidth = result.second;
								textureList.add(tBitmapCount, BitmapDescriptorFactory.fromBitmap(bitmap));
								tColorBitmapIndexMap.put(tColorBorder.getKey(), tBitmapCount);
								tBitmapCount++;
							}
						}

						//生成custom texture index
						for (int i = 0; i < arrPoint.size() - 1; i++) {
							int tIndex = MapSdkConverter.findSegmentIndex(arrIndex, i);
							if(tIndex < 0) {
								tIndex = 0;
							}
							customTextureIndexList.add((int) tColorBitmapIndexMap.get(arrColor[tIndex]));
						}

						polylineOptions.setCustomTextureList(textureList);
						polylineOptions.setCustomTextureIndex(customTextureIndexList);
					}
				} else {
                    polylineOptions.color(primaryColor);
                }
                break;
            default:
                break;
        }

        return imageWidth;
    }

    /**
     * Returns the position of the last entry not greater than curColorIndex in an ascending array;
     * callers pass their index array as arrColor. Example: with [0, 3, 7], the value 4 gives 1, 9
     * gives 2 and 0 gives 0. A value below the first entry gives -1, which callers replace with 0,
     * and an empty array also gives -1.
     */
    public static int findSegmentIndex(int[] arrColor, int curColorIndex) {
		if (PatchProxy.isSupport(new Object[]{arrColor, curColorIndex}, null, quickRedirect, true, "e3c6bc67ebc854dd90c2c16da0029af8", 4611686018427387904L)) {
			return (int) PatchProxy.accessDispatch(new Object[]{arrColor, curColorIndex}, null, quickRedirect, true, "e3c6bc67ebc854dd90c2c16da0029af8");
		}


        int i= 0, len = arrColor.length;
        for(int c : arrColor) {
            if(curColorIndex < c) {
                return i - 1;
            }
            i++;
        }
        return len - 1;
    }

    /**
     * Zoom and tilt are copied unchanged, and the target goes through toSankuaiLatLng, so a null
     * target becomes a null SDK target.
     */
    public static CameraPosition toCameraPosition(final CameraModel cameraModel) {
		if (PatchProxy.isSupport(new Object[]{cameraModel}, null, quickRedirect, true, "e6e54aafa9201423d90afe3c56ab2d10", 4611686018427387904L)) {
			return (CameraPosition) PatchProxy.accessDispatch(new Object[]{cameraModel}, null, quickRedirect, true, "e6e54aafa9201423d90afe3c56ab2d10");
		}


        if (cameraModel == null) {
            return null;
        }
        // The bearing is passed through MapUtils2.invertRotation in both directions, so toCameraModel
        // applied after toCameraPosition goes through it twice.
        return new CameraPosition(
                toSankuaiLatLng(cameraModel.target),
                cameraModel.zoom,
                cameraModel.tilt,
                MapUtils2.invertRotation(cameraModel.bearing));
    }

    /**
     * Reverse of toCameraPosition with the same field mapping; a null SDK target becomes a null
     * model target.
     */
    public static CameraModel toCameraModel(final CameraPosition cameraPosition) {
		if (PatchProxy.isSupport(new Object[]{cameraPosition}, null, quickRedirect, true, "4614122fae34cdc70e9c8af9b6ec691a", 4611686018427387904L)) {
			return (CameraModel) PatchProxy.accessDispatch(new Object[]{cameraPosition}, null, quickRedirect, true, "4614122fae34cdc70e9c8af9b6ec691a");
		}


        if (cameraPosition == null) {
            return null;
        }
        return new CameraModel(
                toLatLng(cameraPosition.target),
                cameraPosition.zoom,
                cameraPosition.tilt,
                MapUtils2.invertRotation(cameraPosition.bearing));
    }

    /**
     * Wraps the SDK update in CameraUpdateAdapter instead of decoding it, so the returned
     * BaseOptions carries the SDK object; null gives null.
     */
    public static BaseOptions toCameraUpdateModel(CameraUpdate cameraUpdate) {
		if (PatchProxy.isSupport(new Object[]{cameraUpdate}, null, quickRedirect, true, "9d4f367015e6b460da2ff604d70cba62", 4611686018427387904L)) {
			return (BaseOptions) PatchProxy.accessDispatch(new Object[]{cameraUpdate}, null, quickRedirect, true, "9d4f367015e6b460da2ff604d70cba62");
		}


        if (cameraUpdate == null) {
            return null;
        }
        return new CameraUpdateAdapter(cameraUpdate);
    }

    /**
     * Rebuilds an SDK camera update from the options' type code. Null or invalid options give
     * null, and so do type -1 and any code outside 0 to 12, so callers must check for null before
     * moving the camera.
     */
    public static CameraUpdate toCameraUpdate(BaseOptions baseOptions) {
		if (PatchProxy.isSupport(new Object[]{baseOptions}, null, quickRedirect, true, "7bea9233709df9a5b0aa9c270e0652a6", 4611686018427387904L)) {
			return (CameraUpdate) PatchProxy.accessDispatch(new Object[]{baseOptions}, null, quickRedirect, true, "7bea9233709df9a5b0aa9c270e0652a6");
		}


        if (baseOptions == null || !baseOptions.isValid()) {
            return null;
        }
        CameraUpdate cameraUpdate = null;

        switch (baseOptions.type) {
            case -1:
                break;
            case 0:
                cameraUpdate = CameraUpdateFactory.zoomIn();
                break;
            case 1:
                cameraUpdate = CameraUpdateFactory.zoomOut();
                break;
            case 2:
                cameraUpdate = CameraUpdateFactory.zoomTo(baseOptions.zoom);
                break;
            case 3:
                cameraUpdate = CameraUpdateFactory.zoomBy(baseOptions.zoomAmount);
                break;
            case 4:
                cameraUpdate = CameraUpdateFactory.zoomBy(baseOptions.zoomAmount, baseOptions.focus);
                break;
            // Type 5 scrolls by the given X and Y distances through scrollBy2.
            case 5:
                cameraUpdate = CameraUpdateFactory.scrollBy2(baseOptions.scrollX, baseOptions.scrollY);
                break;
            case 6:
                // The camera position goes through toCameraPosition, so its bearing passes through
                // MapUtils2.invertRotation.
                cameraUpdate = CameraUpdateFactory.newCameraPosition(toCameraPosition(baseOptions.cameraPosition));
                break;
            case 7:
                cameraUpdate = CameraUpdateFactory.newLatLng(toSankuaiLatLng(baseOptions.latLng));
                break;
            case 8:
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(toSankuaiLatLng(baseOptions.centerLatLng), baseOptions.centerZoom);
                break;
            case 9:
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(toLatLngBounds(baseOptions.bounds), baseOptions.boundsPadding);
                break;
            case 10:
                // Type 10 passes the four paddings in the order left, right, top, bottom.
                cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(toLatLngBounds(baseOptions.boundsForSides), baseOptions.paddingLeft, baseOptions.paddingRight, baseOptions.paddingTop, baseOptions.paddingBottom);
                break;
            case 11:
                // Type 11 uses paddingX for both left and right and paddingY for both top and
                // bottom, in the same argument order as type 10.
                cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(toLatLngBounds(baseOptions.boundsForAxes),  baseOptions.paddingX, baseOptions.paddingX, baseOptions.paddingY, baseOptions.paddingY);
                break;
            case 12:
                // Type 12 fits the bounds into an explicit width and height with a padding of 0.
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(toLatLngBounds(baseOptions.boundsWithSize), baseOptions.width, baseOptions.height, 0);
                break;
            default:
                break;

        }

        return cameraUpdate;
    }

    public static LatLngBounds toLatLngBounds(final com.meituan.qcs.android.map.model.LatLngBounds2 latLngBounds) {
		if (PatchProxy.isSupport(new Object[]{latLngBounds}, null, quickRedirect, true, "e6ca8236c8c0ebd78a844b3f35ec94f6", 4611686018427387904L)) {
			return (LatLngBounds) PatchProxy.accessDispatch(new Object[]{latLngBounds}, null, quickRedirect, true, "e6ca8236c8c0ebd78a844b3f35ec94f6");
		}


        // Both corners must be present; otherwise null is returned rather than a bounds with one
        // corner missing.
        if (latLngBounds == null || latLngBounds.southwest == null || latLngBounds.northeast == null) {
            return null;
        }
        com.sankuai.meituan.mapsdk.maps.model.LatLng southwest = toSankuaiLatLng(latLngBounds.southwest);
        com.sankuai.meituan.mapsdk.maps.model.LatLng northeast = toSankuaiLatLng(latLngBounds.northeast);
        return new LatLngBounds(southwest, northeast);
    }

    public static com.meituan.qcs.android.map.model.LatLngBounds2 toLatLngBoundsModel(final LatLngBounds latLngBounds) {
		if (PatchProxy.isSupport(new Object[]{latLngBounds}, null, quickRedirect, true, "74932fe900810240a51ef1767d764dc3", 4611686018427387904L)) {
			return (com.meituan.qcs.android.map.model.LatLngBounds2) PatchProxy.accessDispatch(new Object[]{latLngBounds}, null, quickRedirect, true, "74932fe900810240a51ef1767d764dc3");
		}


        // Mirror of toLatLngBounds: a missing corner gives null, and each corner goes through
        // toLatLng.
        if (latLngBounds == null || latLngBounds.southwest == null || latLngBounds.northeast == null) {
            return null;
        }
        LatLng southwest = toLatLng(latLngBounds.southwest);
        LatLng northeast = toLatLng(latLngBounds.northeast);
        return new com.meituan.qcs.android.map.model.LatLngBounds2(southwest, northeast);
    }

    /**
     * Builds the SDK location style. The icon is set only when present, the other values are
     * chained onto the same builder, and any exception is printed and turns into a null result.
     */
    public static MyLocationStyle toMyLocationStyle(final LocationStyle locationStyle) {
		if (PatchProxy.isSupport(new Object[]{locationStyle}, null, quickRedirect, true, "8640a021fded18d13b397bc8672043b1", 4611686018427387904L)) {
			return (MyLocationStyle) PatchProxy.accessDispatch(new Object[]{locationStyle}, null, quickRedirect, true, "8640a021fded18d13b397bc8672043b1");
		}


        if (locationStyle == null) {
            return null;
        }
        try {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            if (null != locationStyle.getIcon()) {
                myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                        .fromBitmap(locationStyle.getIcon().getIcon(null)));
            }

            // The stroke width is truncated to an int before it is passed on.
            myLocationStyle.anchor(locationStyle.getAnchorU(), locationStyle.getAnchorV())
                    .radiusFillColor(locationStyle.getRadiusFillColor())
                    .strokeColor(locationStyle.getStrokeColor())
                    .strokeWidth((int) locationStyle.getStrokeWidth())
                    .myLocationType(locationStyle.getMode())
                    .zIndex(locationStyle.getAccuracyCircleWidth())
                    .circleShow(locationStyle.isShowMyLocation())
                    .circleAnimDuration(locationStyle.getAnimationDuration());
            return myLocationStyle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Merges weighted points and plain points into one SDK list: weighted points come first with
     * their own intensity, then plain points each at intensity 100. Either list may be null and is
     * then skipped. An exception anywhere gives null.
     */
    public static HeatOverlayOptions toHeatOverlayOptions(final HeatMapOptions heatMapOptions) {
		if (PatchProxy.isSupport(new Object[]{heatMapOptions}, null, quickRedirect, true, "7f6d6efac394c119dfcd5c2e9abf58ac", 4611686018427387904L)) {
			return (HeatOverlayOptions) PatchProxy.accessDispatch(new Object[]{heatMapOptions}, null, quickRedirect, true, "7f6d6efac394c119dfcd5c2e9abf58ac");
		}


        if (heatMapOptions == null) {
            return null;
        }
        try {
            HeatOverlayOptions ho = new HeatOverlayOptions();
            ho.radius(heatMapOptions.getRadius());
            ho.colors(heatMapOptions.getGradientColors());
            ho.alpha(heatMapOptions.getOpacity());
            ho.startPoints(heatMapOptions.getGradientStartPoints());
            List<WeightedLatLng> weightedLatLngs = new ArrayList<>();
            if (heatMapOptions.getWeightedData() != null) {
                for (WeightedLatLng2 w : heatMapOptions.getWeightedData()) {
                    weightedLatLngs.add(new WeightedLatLng(
                            toSankuaiLatLng(w.amapLatLng),
                            w.intensity));
                }
            }
            if (heatMapOptions.getPoints() != null) {
                for (LatLng latLng : heatMapOptions.getPoints()) {
                    weightedLatLngs.add(new WeightedLatLng(
                            toSankuaiLatLng(latLng),
                            100));
                }
            }
            ho.weightedData(weightedLatLngs);
            return ho;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies polygon points and paint values. A null or empty point list gives options with no
     * points rather than null.
     */
    public static PolygonOptions toPolygonOptions(@NonNull final PolygonOptions2 polygonOptions2) {
		if (PatchProxy.isSupport(new Object[]{polygonOptions2}, null, quickRedirect, true, "3e991445b7143ac94941badfd1185927", 4611686018427387904L)) {
			return (PolygonOptions) PatchProxy.accessDispatch(new Object[]{polygonOptions2}, null, quickRedirect, true, "3e991445b7143ac94941badfd1185927");
		}


        if (polygonOptions2 == null) {
            return null;
        }
        PolygonOptions polygonOptions = new PolygonOptions();
        List<LatLng> list = polygonOptions2.getPoints();
        if (list != null && list.size() > 0) {
            polygonOptions.addAll(toSankuaiLatLngList(list));
        }

        polygonOptions.strokeWidth(polygonOptions2.getStrokeWidth());
        polygonOptions.strokeColor(polygonOptions2.getStrokeColor());
        polygonOptions.fillColor(polygonOptions2.getFillColor());
        polygonOptions.zIndex(polygonOptions2.getZIndex());
        polygonOptions.visible(polygonOptions2.isVisible());
        return polygonOptions;
    }

    /**
     * The center is set only when present, so a null center leaves the SDK default; radius and
     * paint values are copied unchanged.
     */
    public static CircleOptions toCircleOptions(@NonNull final CircleOptions2 circleOptions2) {
		if (PatchProxy.isSupport(new Object[]{circleOptions2}, null, quickRedirect, true, "363690742105db101708173ebd7b97e9", 4611686018427387904L)) {
			return (CircleOptions) PatchProxy.accessDispatch(new Object[]{circleOptions2}, null, quickRedirect, true, "363690742105db101708173ebd7b97e9");
		}


        if (circleOptions2 == null) {
            return null;
        }
        CircleOptions circleOptions = new CircleOptions();
        LatLng latLng = circleOptions2.getCenter();
        if (latLng != null) {
            circleOptions.center(toSankuaiLatLng(latLng));
        }

        circleOptions.radius(circleOptions2.getRadius());
        circleOptions.strokeWidth(circleOptions2.getStrokeWidth());
        circleOptions.strokeColor(circleOptions2.getStrokeColor());
        circleOptions.fillColor(circleOptions2.getFillColor());
        circleOptions.zIndex(circleOptions2.getZIndex());
        circleOptions.visible(circleOptions2.isVisible());
        return circleOptions;
    }

    /**
     * The result keeps the SDK POI object alongside its name and converted position.
     */
    public static Poi2 toPoiModel(final MapPoi mapPoi) {
		if (PatchProxy.isSupport(new Object[]{mapPoi}, null, quickRedirect, true, "4be72bba6cc4a4203cb08aa4f31a2058", 4611686018427387904L)) {
			return (Poi2) PatchProxy.accessDispatch(new Object[]{mapPoi}, null, quickRedirect, true, "4be72bba6cc4a4203cb08aa4f31a2058");
		}


        if (mapPoi == null) {
            return null;
        }
        return new Poi2(mapPoi.getName(), toLatLng(mapPoi.getPosition()), mapPoi);
    }

    /**
     * Draws the provider's icon with getIcon(null) and wraps the bitmap for the SDK; null gives
     * null.
     */
    public static BitmapDescriptor toBitmapDescriptor(IconProvider bitmapDescriptor) {
		if (PatchProxy.isSupport(new Object[]{bitmapDescriptor}, null, quickRedirect, true, "ca50413bbac9b729760f53c0ec1c46a0", 4611686018427387904L)) {
			return (BitmapDescriptor) PatchProxy.accessDispatch(new Object[]{bitmapDescriptor}, null, quickRedirect, true, "ca50413bbac9b729760f53c0ec1c46a0");
		}


        if (bitmapDescriptor == null) {
            return null;
        }
        return BitmapDescriptorFactory.fromBitmap(bitmapDescriptor.getIcon(null));
    }

    /**
     * Wraps the SDK descriptor's bitmap in an app icon provider through BitmapDescriptorFactory2;
     * null gives null.
     */
    public static IconProvider toBitmapModel(BitmapDescriptor bitmapDescriptor) {
		if (PatchProxy.isSupport(new Object[]{bitmapDescriptor}, null, quickRedirect, true, "5fdf1bbdb7a3c09ff2e8a4ff823ca1df", 4611686018427387904L)) {
			return (IconProvider) PatchProxy.accessDispatch(new Object[]{bitmapDescriptor}, null, quickRedirect, true, "5fdf1bbdb7a3c09ff2e8a4ff823ca1df");
		}


        if (bitmapDescriptor == null) {
            return null;
        }
        return BitmapDescriptorFactory2.fromBitmap(bitmapDescriptor.getBitmap());
    }

    /**
     * Maps each app style subclass to one SDK pattern: multi-color to MultiColorPatten, texture to
     * DotLinePatten, solid to DotColorLinePatten, and gradient to SingleColorPatten.
     * toPatternModel reverses the same pairs.
     */
    public static com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.PatternItem toPatternItem(@NonNull PolylineOptions2.Style style) {
		if (PatchProxy.isSupport(new Object[]{style}, null, quickRedirect, true, "9622e05fb6be271187e75b7fd91d7021", 4611686018427387904L)) {
			return (com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.PatternItem) PatchProxy.accessDispatch(new Object[]{style}, null, quickRedirect, true, "9622e05fb6be271187e75b7fd91d7021");
		}


        if (style == null) {
            return null;
        }

        com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.PatternItem patternItem = null;

        if (style instanceof PolylineOptions2.MultiColorStyle) {
            PolylineOptions2.MultiColorStyle multiColorStyle = ((PolylineOptions2.MultiColorStyle)style);
            PolylineOptions.MultiColorPatten multiColorPatten = new PolylineOptions.MultiColorPatten();
            multiColorPatten.colorValues(multiColorStyle.getColors(), multiColorStyle.getIndexes());
            // The style's arrow colors become the pattern's border colors.
            multiColorPatten.setBorderColors(multiColorStyle.getArrowColors());
            multiColorPatten.setBorderWidth(multiColorStyle.getBorderWidth());
            multiColorPatten.setArrowTexture(toBitmapDescriptor(multiColorStyle.getTexture()));
            multiColorPatten.setArrowSpacing(multiColorStyle.getSpacing());
            patternItem = multiColorPatten;
        } else if (style instanceof PolylineOptions2.TextureStyle) {
            PolylineOptions2.TextureStyle textureStyle = (PolylineOptions2.TextureStyle) style;
            PolylineOptions.DotLinePatten dotLinePatten = new PolylineOptions.DotLinePatten();
            dotLinePatten.setTexture(toBitmapDescriptor(textureStyle.getDescriptor()));
            dotLinePatten.setSpacing(textureStyle.getSpacing());
            patternItem = dotLinePatten;
        } else if (style instanceof PolylineOptions2.SolidStyle) {
            PolylineOptions.DotColorLinePatten dotColorLinePatten = new PolylineOptions.DotColorLinePatten();
            PolylineOptions2.SolidStyle solidStyle = (PolylineOptions2.SolidStyle) style;
            dotColorLinePatten.setColor(solidStyle.getColor());
            patternItem = dotColorLinePatten;
        } else {
            // Any other style subclass is replaced by a new default GradientStyle, so an unknown
            // style yields a SingleColorPatten built from default values.
            if (!(style instanceof PolylineOptions2.GradientStyle)) {
                style = new PolylineOptions2.GradientStyle();
            }
            PolylineOptions.SingleColorPatten singleColorPatten = new PolylineOptions.SingleColorPatten();
            PolylineOptions2.GradientStyle gradientStyle = (PolylineOptions2.GradientStyle) style;
            // The gradient's start and end colors become the line and border colors, and its
            // offset becomes the border width.
            singleColorPatten.setColor(gradientStyle.getStartColor());
            singleColorPatten.setBorderColor(gradientStyle.getEndColor());
            singleColorPatten.setBorderWidth(gradientStyle.getOffset());
            singleColorPatten.setArrowTexture(toBitmapDescriptor(gradientStyle.getTexture()));
            singleColorPatten.setArrowSpacing(gradientStyle.getSpacing());
            patternItem = singleColorPatten;
        }
        return patternItem;
    }

    /**
     * Reverse of toPatternItem, using the same class pairs and field pairs; textures come back
     * through toBitmapModel.
     */
    public static PolylineOptions2.Style toPatternModel(@NonNull PolylineOptions.PatternItem patternItem) {
		if (PatchProxy.isSupport(new Object[]{patternItem}, null, quickRedirect, true, "a4aa9da648b6892af01b6efa805e96b1", 4611686018427387904L)) {
			return (PolylineOptions2.Style) PatchProxy.accessDispatch(new Object[]{patternItem}, null, quickRedirect, true, "a4aa9da648b6892af01b6efa805e96b1");
		}


        if (patternItem == null) {
            return null;
        }

        PolylineOptions2.Style style = null;

        if (patternItem instanceof PolylineOptions.MultiColorPatten) {
            PolylineOptions.MultiColorPatten multiColorPatten = ((PolylineOptions.MultiColorPatten) patternItem);
            PolylineOptions2.MultiColorStyle multiColorStyle = new PolylineOptions2.MultiColorStyle();
            multiColorStyle.setColorsAndIndexes(multiColorPatten.getColors(), multiColorPatten.getIndexes());
            multiColorStyle.setArrowColors(multiColorPatten.getBorderColors());
            multiColorStyle.setBorderWidth(multiColorPatten.getBorderWidth());
            multiColorStyle.setTexture(toBitmapModel(multiColorPatten.getArrowTexture()));
            multiColorStyle.setSpacing(multiColorPatten.getArrowSpacing());
            style = multiColorStyle;
        } else if (patternItem instanceof PolylineOptions.DotLinePatten) {
            PolylineOptions.DotLinePatten SingleColorPatten = (PolylineOptions.DotLinePatten) patternItem;
            PolylineOptions2.TextureStyle textureStyle = new PolylineOptions2.TextureStyle();
            textureStyle.setDescriptor(toBitmapModel(SingleColorPatten.getTexture()));
            textureStyle.setSpacing(SingleColorPatten.getSpacing());
            style = textureStyle;
        } else if (patternItem instanceof PolylineOptions.DotColorLinePatten) {
            PolylineOptions.DotColorLinePatten dotColorLinePatten = (PolylineOptions.DotColorLinePatten) patternItem;
            PolylineOptions2.SolidStyle solidStyle = new PolylineOptions2.SolidStyle();
            solidStyle.setColor(dotColorLinePatten.getColor());
            style = solidStyle;
        } else {
            // An unknown pattern item is replaced by a default SingleColorPatten, so the result is
            // a GradientStyle of default values.
            if (!(patternItem instanceof PolylineOptions.SingleColorPatten)) {
                patternItem = new PolylineOptions.SingleColorPatten();
            }
            PolylineOptions.SingleColorPatten singleColorPatten = (PolylineOptions.SingleColorPatten) patternItem;
            PolylineOptions2.GradientStyle gradientStyle = new PolylineOptions2.GradientStyle();
            gradientStyle.setStartColor(singleColorPatten.getColor());
            gradientStyle.setEndColor(singleColorPatten.getBorderColor());
            gradientStyle.setOffset(singleColorPatten.getBorderWidth());
            gradientStyle.setTexture(toBitmapModel(singleColorPatten.getArrowTexture()));
            gradientStyle.setSpacing(singleColorPatten.getArrowSpacing());
            style = gradientStyle;
        }
        return style;
    }

    /**
     * Collects the SDK map element behind each overlay. Elements whose original object is null are
     * skipped, as are wrapper types outside the five handled, so the result can be shorter than
     * the input. Each cast expects the wrapper's original object to be the SDK type of the same
     * kind, such as a Marker behind a Marker2.
     */
    public static List<com.sankuai.meituan.mapsdk.maps.interfaces.i> toMapElements(final List<OverlayElement> elements) {
		if (PatchProxy.isSupport(new Object[]{elements}, null, quickRedirect, true, "88f124167f9ad0477f1eac3f26585b75", 4611686018427387904L)) {
			return (List<com.sankuai.meituan.mapsdk.maps.interfaces.i>) PatchProxy.accessDispatch(new Object[]{elements}, null, quickRedirect, true, "88f124167f9ad0477f1eac3f26585b75");
		}


        if (elements == null) {
            return null;
        }
        List<com.sankuai.meituan.mapsdk.maps.interfaces.i> list = new ArrayList<>();
        for (OverlayElement element : elements) {
            Object elm = element.getOriginalObj();
            if (elm == null) {
                continue;
            }
            if (element instanceof Marker2) {
                list.add(((Marker)elm).getMapElement());
            } else if (element instanceof Polyline2) {
                list.add(((Polyline)elm).getMapElement());
            } else if (element instanceof Polygon2) {
                list.add(((Polygon)elm).getMapElement());
            } else if (element instanceof Circle2) {
                list.add(((Circle)elm).getMapElement());
            } else if (element instanceof HeatOverlay2) {
                list.add(((HeatOverlay)elm).getMapElement());
            }
        }
        return list;
    }

    /**
     * Copies the traffic colors field by field: severe maps to seriously congested, border to road
     * background, and alpha to ratio.
     */
    public static TrafficStyle toTrafficStyle(final RouteStyle routeStyles) {
		if (PatchProxy.isSupport(new Object[]{routeStyles}, null, quickRedirect, true, "fd47be672b77386326daec9a7e0cdd77", 4611686018427387904L)) {
			return (TrafficStyle) PatchProxy.accessDispatch(new Object[]{routeStyles}, null, quickRedirect, true, "fd47be672b77386326daec9a7e0cdd77");
		}


        if (routeStyles == null) {
            return null;
        }
        TrafficStyle trafficStyle = new TrafficStyle();
        trafficStyle.setSmoothColor(routeStyles.getSmoothColor());
        trafficStyle.setSlowColor(routeStyles.getSlowColor());
        trafficStyle.setCongestedColor(routeStyles.getCongestedColor());
        trafficStyle.setSeriousCongestedColor(routeStyles.getSevereColor());
        trafficStyle.setTrafficRoadBackgroundColor(routeStyles.getBorderColor());
        trafficStyle.setRatio(routeStyles.getAlpha());
        return trafficStyle;
    }

    /**
     * Reverse of toTrafficStyle with the same field pairs.
     */
    public static RouteStyle toTrafficModel(final TrafficStyle trafficStyle) {
		if (PatchProxy.isSupport(new Object[]{trafficStyle}, null, quickRedirect, true, "52a1c62b3779419bb735e4fae13b5680", 4611686018427387904L)) {
			return (RouteStyle) PatchProxy.accessDispatch(new Object[]{trafficStyle}, null, quickRedirect, true, "52a1c62b3779419bb735e4fae13b5680");
		}


        if (trafficStyle == null) {
            return null;
        }
        RouteStyle routeStyles = new RouteStyle();
        routeStyles.setSmoothColor(trafficStyle.getSmoothColor());
        routeStyles.setSlowColor(trafficStyle.getSlowColor());
        routeStyles.setCongestedColor(trafficStyle.getCongestedColor());
        routeStyles.setSevereColor(trafficStyle.getSeriousCongestedColor());
        routeStyles.setBorderColor(trafficStyle.getTrafficRoadBackgroundColor());
        routeStyles.setAlpha(trafficStyle.getRatio());
        return routeStyles;
    }

    /**
     * Null and any gesture other than PAN, DOUBLE_TAP or PINCH map to NONE, so the result is never
     * null.
     */
    @NonNull
    public static CameraMapGestureType toGestureType(final com.sankuai.meituan.mapsdk.maps.CameraMapGestureType cameraType) {
		if (PatchProxy.isSupport(new Object[]{cameraType}, null, quickRedirect, true, "077b831a920de17ceaddb2c18968c3bf", 4611686018427387904L)) {
			return (CameraMapGestureType) PatchProxy.accessDispatch(new Object[]{cameraType}, null, quickRedirect, true, "077b831a920de17ceaddb2c18968c3bf");
		}


        if (cameraType == null) {
            return CameraMapGestureType.NONE;
        } else if (cameraType == com.sankuai.meituan.mapsdk.maps.CameraMapGestureType.PAN) {
            return CameraMapGestureType.PAN;
        } else if (cameraType == com.sankuai.meituan.mapsdk.maps.CameraMapGestureType.DOUBLE_TAP) {
            return CameraMapGestureType.DOUBLE_TAP;
        } else if (cameraType == com.sankuai.meituan.mapsdk.maps.CameraMapGestureType.PINCH) {
            return CameraMapGestureType.PINCH;
        }
        return CameraMapGestureType.NONE;

    }

    /**
     * The pair's title and snippet become the two constructor arguments of the SDK style options;
     * null gives null.
     */
    @Nullable
    public static CustomMapStyleOptions toCustomMapStyleOptions(final TextPair textPair) {
		if (PatchProxy.isSupport(new Object[]{textPair}, null, quickRedirect, true, "e51dc1d853817938828c3e09ef78e936", 4611686018427387904L)) {
			return (CustomMapStyleOptions) PatchProxy.accessDispatch(new Object[]{textPair}, null, quickRedirect, true, "e51dc1d853817938828c3e09ef78e936");
		}


        if (textPair == null) {
            return null;
        }

        return new CustomMapStyleOptions(textPair.getTitle(), textPair.getSnippet());
    }

    /**
     * Levels 2, 3 and 4 pass through unchanged, while 1 and every other value, including 0 and
     * negatives, become 1.
     */
    public static int toScaleLevel(int scaleLevel) {
		if (PatchProxy.isSupport(new Object[]{scaleLevel}, null, quickRedirect, true, "01a049ca3776f08c03dbc9355a53d6a7", 4611686018427387904L)) {
			return (int) PatchProxy.accessDispatch(new Object[]{scaleLevel}, null, quickRedirect, true, "01a049ca3776f08c03dbc9355a53d6a7");
		}


        switch (scaleLevel) {
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 1:
            default:
                return 1;
        }
    }
}
