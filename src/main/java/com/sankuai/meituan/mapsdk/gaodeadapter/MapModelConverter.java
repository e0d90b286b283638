/*
 * Converts map model objects between the wrapper's own maps.model types and the AMap SDK types, in
 * whichever direction a call needs: coordinates, bounds, camera state, markers, polylines,
 * circles, polygons, arcs, text, location style and traffic style. Each converter is a static,
 * stateless function that builds a fresh target object and copies fields across, so callers can
 * invoke them in any order. Most converters return null for a null input, and many wrap the copy
 * in a try block that prints the stack trace and returns null instead of throwing. Point lists are
 * converted one element at a time through toAmapLatLng or toLatLng, and bitmaps are re-wrapped
 * through each SDK's own BitmapDescriptorFactory. Polylines take the longest path:
 * toAmapPolylineOptions picks a version-specific converter, and the V2 path builds per-colour
 * textures and per-segment index lists using findSegmentIndex.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.amap.api.maps.model.ArcOptions;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.MyTrafficStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.maps.model.WeightedLatLng;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.business.MapBitmapFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.TrafficStyle;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtils2;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapAngleUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields, so nothing is shared between calls; every method is static and reads only its
 * arguments.
 */
public final class MapModelConverter {

   /**
    * 地图sdk wrapper中的坐标点转换成美团sdk中的坐标点
    *
    * @return meituan LatLng
    */
    public static LatLng toLatLng(com.amap.api.maps.model.LatLng gaodeLatLng) {

        // Null in, null out; callers that loop over AMap points pass that null straight into the
        // target list.
        if (gaodeLatLng == null) return null;

        // Only latitude and longitude are copied, and the numbers pass through unchanged with no
        // coordinate shift.
        return new LatLng(gaodeLatLng.latitude, gaodeLatLng.longitude);
    }

   /**
    * 美团sdk中的坐标点转换成地图sdk wrapper中的坐标点
    *
    * @return 高德LatLng
    */
   public static com.amap.api.maps.model.LatLng toAmapLatLng(@NonNull LatLng latLng) {

        // A null point yields null, so callers such as toAmapLatLngs and the polygon loop can end
        // up adding null entries.
        if (latLng == null) return null;

        return new com.amap.api.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }

   /**
    * 美团sdk中的一组坐标点转换为高德sdk一组坐标点
    */
   public static Collection<com.amap.api.maps.model.LatLng> toAmapLatLngs(@NonNull Collection<LatLng> latLngs) {

       // hasNullArgument here checks only the collection itself; individual null elements are not
       // filtered and become null entries through toAmapLatLng.
       if(hasNullArgument(latLngs)) {
           return null;
       }
       Collection<com.amap.api.maps.model.LatLng> gaodeLatLngList = null;
       try {
           // The result is a new ArrayList filled in the input's iteration order, so point order,
           // and with it segment order on a polyline, is preserved.
           gaodeLatLngList = new ArrayList<com.amap.api.maps.model.LatLng>();

           for (LatLng latLng : latLngs) {
               com.amap.api.maps.model.LatLng coordinateTransformed = toAmapLatLng(latLng);
               gaodeLatLngList.add(coordinateTransformed);
           }
       }catch (Exception e) {
           // Any exception while iterating discards the partly built list; the caller gets null
           // rather than a shorter list.
           e.printStackTrace();
           return null;
       }
       return gaodeLatLngList;
   }

   /**
    * 美团sdk中的带有权重信息的一个坐标点转换为高德sdk
    */
   public static WeightedLatLng toAmapWeightedLatLng(@NonNull com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng weightedLatLng) {

       if( weightedLatLng == null ) {
           return null;
       }
       WeightedLatLng amapWeightedLL = null;
       try{
           // The intensity is copied unchanged, and a null inner latLng becomes a null AMap point
           // before the constructor sees it. Any exception is caught, leaving the result null.
           amapWeightedLL = new WeightedLatLng(toAmapLatLng(weightedLatLng.latLng),
                   weightedLatLng.intensity);
       }catch (Exception e) {
           e.printStackTrace();
       }
       return amapWeightedLL;
   }

   /**
    * 美团sdk中的带有权重信息的一组坐标点转换为高德sdk
    */
   public static Collection<WeightedLatLng> toAmapWeightedLatLngs(@NonNull Collection<com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng> weightedLatLngs) {

       if( weightedLatLngs == null) {
           return null;
       }
       Collection<WeightedLatLng> amapWeightedLatLngList = null;
       try {
           // Entries are added in input order, one output element per input element.
           amapWeightedLatLngList = new ArrayList<>();

           for( com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng latlng : weightedLatLngs) {
               // toAmapWeightedLatLng catches its own exceptions, so one bad entry becomes a null
               // element and the loop goes on; only a failure of the iteration itself reaches the
               // outer catch and makes the whole result null.
               WeightedLatLng weightedLatLng = toAmapWeightedLatLng(latlng);
               amapWeightedLatLngList.add(weightedLatLng);
           }
       }catch (Exception e) {
           e.printStackTrace();
           return null;
       }
       return amapWeightedLatLngList;
   }
   /**
    * 地图sdk wrapper中的坐标区域转换成美团sdk中的坐标区域点
    *
    * @return meituan LatLngBounds
    */
    public static LatLngBounds toLatLngBounds(com.amap.api.maps.model.LatLngBounds gaodeLatLngBounds) {

        // Both corners must be present; a bounds object missing either corner maps to null instead
        // of a half-filled bounds.
        if( gaodeLatLngBounds == null || hasNullArgument(gaodeLatLngBounds.northeast, gaodeLatLngBounds.southwest))
            return null;

        LatLngBounds meituanLatLngBounds = null;
        try {
            LatLng southLeftLatLng = new LatLng(gaodeLatLngBounds.southwest.latitude, gaodeLatLngBounds.southwest.longitude);

            LatLng northEastLatLng = new LatLng(gaodeLatLngBounds.northeast.latitude, gaodeLatLngBounds.northeast.longitude);

            // The wrapper LatLngBounds constructor takes the southwest corner first and the
            // northeast corner second, matching the AMap fields read above.
            meituanLatLngBounds = new LatLngBounds(southLeftLatLng, northEastLatLng);
        }catch (Exception e) {
            // On exception the local result stays null, so a failure and a null input look the
            // same to the caller.
            e.printStackTrace();
        }
        return meituanLatLngBounds;
    }

   /**
    * 美团sdk中的坐标区域转换成地图sdk wrapper中的坐标区域点
    *
    * @return 高德LatLngBounds
    */
    public static com.amap.api.maps.model.LatLngBounds toAmapLatLngBounds(LatLngBounds latLngBounds) {
        // Either corner being null gives null, the same rule as toLatLngBounds uses in the other
        // direction.
        if( latLngBounds == null || latLngBounds.northeast == null || latLngBounds.southwest == null)
        {
            return null;
        }
        com.amap.api.maps.model.LatLngBounds gaoDeLatLngBounds = null;
        try {
            com.amap.api.maps.model.LatLng southLeftLatLng = toAmapLatLng(latLngBounds.southwest);

            com.amap.api.maps.model.LatLng northEastLatLng = toAmapLatLng(latLngBounds.northeast);

            // The null checks above ensure neither corner handed to the AMap constructor is null;
            // the order is again southwest, then northeast.
            gaoDeLatLngBounds = new com.amap.api.maps.model.LatLngBounds(southLeftLatLng, northEastLatLng);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return gaoDeLatLngBounds;
    }

    /**
     * 地图sdk wrapper中的地图位置属性集合转换成美团sdk中的地图位置属性集合
     *
     * @return meituan CameraPosition
     */
    public static CameraPosition toCameraPosition(@NonNull com.amap.api.maps.model.CameraPosition gaodeCameraPosition) {
        // Only the position object is checked; a null target is dereferenced inside the try block
        // below, so it ends as a caught exception and a null result.
        if(hasNullArgument(gaodeCameraPosition)) {
            return null;
        }
        CameraPosition meituanCameraPosition = null;
        try {
            LatLng coordinateTransformed = new LatLng(gaodeCameraPosition.target.latitude,
                    gaodeCameraPosition.target.longitude);

            // Zoom, tilt and bearing are copied unchanged in that argument order; no unit or range
            // conversion happens between the two SDKs.
            meituanCameraPosition = new CameraPosition(coordinateTransformed,
                    gaodeCameraPosition.zoom,
                    gaodeCameraPosition.tilt,
                    gaodeCameraPosition.bearing);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return meituanCameraPosition;
    }

   /**
    * 地图sdk wrapper中的CameraUpdate转换成美团sdk中的CameraUpdate
    *
    * @return meituan CameraUpdate
    */
    public static CameraUpdate toCameraUpdate(com.amap.api.maps.CameraUpdate gaodeCameraUpdate) {

        if( gaodeCameraUpdate == null ) {
            return null;
        }
        // The AMap update is not translated field by field; it is held by a CameraUpdateAdapter,
        // and the wrapper CameraUpdate is built around that adapter.
        return new CameraUpdate(new CameraUpdateAdapter(gaodeCameraUpdate));
    }

   /**
    * 美团sdk中的地图位置属性集合转换成地图sdk wrapper中的地图位置属性集合
    *
    * @return amap CameraPosition
    */
    public static com.amap.api.maps.model.CameraPosition toAmapCameraPosition(@NonNull CameraPosition cameraPosition) {

        // There is no try block in this direction, so a null target inside a non-null position
        // throws to the caller instead of producing null.
        if(hasNullArgument(cameraPosition)){
            return null;
        }
        com.amap.api.maps.model.LatLng coordinateTransformed = new com.amap.api.maps.model.LatLng(
                cameraPosition.target.latitude, cameraPosition.target.longitude);

        // Zoom, tilt and bearing follow the target in the same order the reverse conversion uses.
        com.amap.api.maps.model.CameraPosition gaodecameraPosition
                = new com.amap.api.maps.model.CameraPosition(coordinateTransformed,
                cameraPosition.zoom,
                cameraPosition.tilt,
                cameraPosition.bearing);
        return gaodecameraPosition;
    }

    /**
     * 地图sdk wrapper中的marker属性转换成美团sdk中的marker属性
     *
     * @return meituan MarkerOptions
     */
    public static com.sankuai.meituan.mapsdk.maps.model.MarkerOptions toMarkerOptions(MarkerOptions gaodeMakerOptions) {
        if(hasNullArgument(gaodeMakerOptions)) {
            return null;
        }
        com.sankuai.meituan.mapsdk.maps.model.MarkerOptions options = new com.sankuai.meituan.mapsdk.maps.model.MarkerOptions();
        // The icon is carried across by its Bitmap, re-wrapped through the wrapper's
        // BitmapDescriptorFactory; without an icon the target's icon is left unset.
        if (gaodeMakerOptions.getIcon() != null) {
            options.icon(com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory.fromBitmap(gaodeMakerOptions.getIcon().getBitmap()));
        }
        if (gaodeMakerOptions.getPosition() != null) {
            options.position(MapModelConverter.toLatLng(gaodeMakerOptions.getPosition()));
        }
        // The anchor is copied only when both coordinates differ from -1f; if either equals -1f
        // the target keeps the anchor it starts with. Example: anchorU 0.5f with anchorV -1f
        // copies nothing.
        if (gaodeMakerOptions.getAnchorU() != -1f && gaodeMakerOptions.getAnchorV() != -1f) {
            options.anchor(gaodeMakerOptions.getAnchorU(), gaodeMakerOptions.getAnchorV());
        }
        // These properties are copied unconditionally, including false, zero and default values.
        options.draggable(gaodeMakerOptions.isDraggable());
        options.visible(gaodeMakerOptions.isVisible());
        options.zIndex(gaodeMakerOptions.getZIndex());
        options.infoWindowEnable(gaodeMakerOptions.isInfoWindowEnable());
        // The wrapper side sets the X and Y offsets separately, while toAmapMarkerOptions passes
        // both to a single AMap call.
        options.setInfoWindowOffsetX(gaodeMakerOptions.getInfoWindowOffsetX());
        options.setInfoWindowOffsetY(gaodeMakerOptions.getInfoWindowOffsetY());
        // Both marker conversions pass the rotate angle through MapAngleUtils.convertAngle, so the
        // same function is applied in each direction.
        options.rotateAngle(MapAngleUtils.convertAngle(gaodeMakerOptions.getRotateAngle()));
        // There is no try block here, so an exception from any getter or setter reaches the
        // caller, unlike toAmapMarkerOptions.
        return options;
    }

    /**
     * 美团sdk中的marker属性转换成地图sdk wrapper中的marker属性
     *
     * @return 高德 MarkerOptions
     */
    public static MarkerOptions toAmapMarkerOptions(@NonNull com.sankuai.meituan.mapsdk.maps.model.MarkerOptions meituanMakerOptions) {
        if(hasNullArgument(meituanMakerOptions)) {
            return null;
        }
        MarkerOptions options = null;

        try {
            // Any exception from here on is caught below and turns the whole result into null,
            // dropping fields already set.
            options = new MarkerOptions();
            if (meituanMakerOptions.getIcon() != null) {
                options.icon(BitmapDescriptorFactory.fromBitmap(meituanMakerOptions.getIcon().getBitmap()));
            }
            if (meituanMakerOptions.getPosition() != null) {
                options.position(MapModelConverter.toAmapLatLng(meituanMakerOptions.getPosition()));
            }

            // Same -1f rule as in toMarkerOptions: both anchor coordinates must differ from -1f
            // before either is copied.
            if (meituanMakerOptions.getAnchorU() != -1f && meituanMakerOptions.getAnchorV() != -1f) {
                options.anchor(meituanMakerOptions.getAnchorU(), meituanMakerOptions.getAnchorV());
            }
            options.draggable(meituanMakerOptions.isDraggable());
            options.visible(meituanMakerOptions.isVisible());
            options.zIndex(meituanMakerOptions.getZIndex());
            options.infoWindowEnable(meituanMakerOptions.isInfoWindowEnable());

            // AMap takes both offsets in one call, so X and Y are read separately and passed
            // together.
            options.setInfoWindowOffset(meituanMakerOptions.getInfoWindowOffsetX(), meituanMakerOptions.getInfoWindowOffsetY());
            options.rotateAngle(MapAngleUtils.convertAngle(meituanMakerOptions.getRotateAngle()));
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return options;
    }

   /**
    * 美团sdk中的polyline属性转换成地图sdk wrapper中的polyline属性
    *
    * @return 高德 PolylineOptions
    */
   public static PolylineOptions toAmapPolylineOptions(@NonNull com.sankuai.meituan.mapsdk.maps.model.PolylineOptions meituanPolylineOptions) {
       if (hasNullArgument(meituanPolylineOptions)) {
           return null;
       }
       // Only a version of exactly 1 takes the V1 path; every other value, including 0, goes to
       // V2.
       if (meituanPolylineOptions.getVersion() == 1) {
           return toAmapPolylineOptionsV1(meituanPolylineOptions);
       }
       else {
           return toAmapPolylineOptionsV2(meituanPolylineOptions);
       }
   }

    /**
     * 按线段样式（多色、点线、虚线、单色）转换polyline，带边框或箭头时生成纹理
     */
    public static PolylineOptions toAmapPolylineOptionsV2(@NonNull com.sankuai.meituan.mapsdk.maps.model.PolylineOptions meituanPolylineOptions) {
        if (hasNullArgument(meituanPolylineOptions)) {
            return null;
        }
        PolylineOptions options = new PolylineOptions();
        com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.PatternItem itemPattern = meituanPolylineOptions.getPattern();
        // The pattern type decides the branch below. A null pattern is treated as a default
        // SingleColorPatten, and any type not tested explicitly also falls into the single-colour
        // branch. After the branch, points, alpha, width, z-index, visibility, cap and geodesic
        // are applied whatever the pattern.
        if (itemPattern == null) {
            itemPattern = new com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.SingleColorPatten();
        }
        List<LatLng> latLngs = meituanPolylineOptions.getPoints();
        // With no point list the method returns an empty PolylineOptions at once: no style, width,
        // z-index or visibility is copied.
        if (latLngs == null) {
            return options;
        }
        // Holds the width reported by the last texture created in the branches below; it stays 0
        // when no texture is built, and the final width is the larger of this and the requested
        // width.
        float polylineWidth = 0;
        if (itemPattern instanceof com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.MultiColorPatten) {
            com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.MultiColorPatten pattern = (com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.MultiColorPatten)itemPattern;
            // Multi-colour lines need textures only when there is a border or an arrow bitmap;
            // otherwise the plain per-segment colour path in the else branch is used.
            if (pattern.getBorderWidth() != 0 || ((pattern.getArrowTexture() != null) && (pattern.getArrowTexture().getBitmap() != null))) {
                int[] colors = pattern.getColors();
                int[] indexes = pattern.getIndexes();
                int[] borderColors = pattern.getBorderColors();
                // Missing colours, indexes or border colours get one-element defaults, so later
                // array access never meets an empty array. An empty indexes array becomes {0}, one
                // run starting at segment 0.
                if ((colors == null) || (colors.length <= 0) ) {
                    colors = new int[]{0xff6ec310};
                }
                if ((indexes == null) || (indexes.length <= 0)) {
                    indexes = new int[]{0};
                }
                if ((borderColors == null) || (borderColors.length <= 0) ) {
                    borderColors = new int[]{0xffec5330};
                }
                // map goes from line colour to border colour, colorMap from line colour to its
                // position in bitmapDescriptors, and indexs holds one texture position per
                // segment.
                Map<Integer, Integer> map = new HashMap<>();
                Map<Integer, Integer> colorMap = new HashMap<>();
                List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
                List<Integer> indexs = new ArrayList<>();
                int count = 0;
                // borderColor stays 0 when the border width is 0 or less, so every colour then
                // pairs with border colour 0.
                int borderColor = 0;
                for (int mapsize = 0; mapsize < colors.length; mapsize++) {
                    if (pattern.getBorderWidth() > 0) {
                        // Colour i takes border colour i, or the last border colour once i runs
                        // past the end. Example: three colours with borderColors {B} all get B;
                        // with {B1, B2} they get B1, B2, B2.
                        borderColor = (mapsize > borderColors.length - 1 ? borderColors[borderColors.length - 1] : borderColors[mapsize]);
                    }
                    // Colours are HashMap keys, so a repeated colour yields one entry and keeps
                    // the border colour of its last occurrence.
                    map.put(colors[mapsize], borderColor);
                }

                Bitmap arrowBitmap = (pattern.getArrowTexture() == null ? null : pattern.getArrowTexture().getBitmap());
                // One texture is drawn per distinct colour. HashMap iteration order is
                // unspecified, so each texture's position is recorded in colorMap rather than
                // assumed to follow the colours array.
                for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                    // Each call draws a line bitmap from the integer width, arrow spacing, arrow
                    // bitmap, line colour, border width, border colour and alpha, and returns it
                    // paired with a width value.
                    Pair<Bitmap, Float> pair = MapBitmapFactory.createLineBitmapWithAlpha(
                            (int)meituanPolylineOptions.getWidth(), pattern.getArrowSpacing(), arrowBitmap,
                            entry.getKey(), pattern.getBorderWidth(), entry.getValue(), meituanPolylineOptions.getAlpha());
                    // A null pair skips that colour, and count advances only on success, so
                    // recorded texture positions stay contiguous from 0.
                    if (pair != null) {
                        // Each success overwrites polylineWidth, so it ends as the width of the
                        // last texture drawn.
                        polylineWidth = pair.second;
                        bitmapDescriptors.add(count, BitmapDescriptorFactory.fromBitmap(pair.first));
                        colorMap.put(entry.getKey(), count);
                        count++;
                    }
                }
                // One index entry per segment, so n points give n - 1 entries. Example: colours
                // {A, B, A}, indexes {0, 2, 4} and 6 points put segments 0-1 on A, 2-3 on B and 4
                // on A, and each entry is that colour's texture position from colorMap.
                for (int i = 0; i < latLngs.size()-1; i++) {
                    int index = findSegmentIndex(indexes, i);
                    // findSegmentIndex returns -1 when the segment lies before the first start
                    // index and can exceed the colour range when there are more start indexes than
                    // colours, so both ends are clamped. Example: indexes {2, 5} with colours {A}
                    // put segment 0 on A via -1 to 0 and segment 6 on A via 1 to 0.
                    if (index < 0) index = 0;
                    if (index > colors.length - 1) index = colors.length - 1;
                    indexs.add(colorMap.get(colors[index]).intValue());
                }
                // The texture list and the per-segment index list are handed over together; values
                // in indexs are positions in bitmapDescriptors.
                options.setCustomTextureList(bitmapDescriptors);
                options.setCustomTextureIndex(indexs);
            }
            else {
                LogUtils2.log(" toGaodePolylineOptionsV2 --> multi color");
                // Without a border or arrow the multi-colour line gets one colour value per
                // segment instead of textures, and polylineWidth stays 0.
                int[] colors = pattern.getColors();
                int[] indexes = pattern.getIndexes();
                if ((colors == null) || (colors.length <= 0) ) {
                    colors = new int[]{0xff6ec310};
                }
                if ((indexes == null) || (indexes.length <= 0)) {
                    indexes = new int[]{0};
                }
                // mapsize here is the segment count, one less than the point count; with fewer
                // than two points no colour list is set.
                int mapsize = latLngs.size()-1;
                if (mapsize > 0) {
                    List<Integer> integers = new ArrayList<>();
                    // Each segment gets its colour with the line alpha folded in by
                    // MapUtils.getColorWithAlpha, using the same clamped lookup as the texture
                    // path. Example: indexes {0, 3} with colours {A, B} put segments 0-2 on A and
                    // segment 3 onward on B.
                    for (int i = 0; i < mapsize; i++) {
                        int index = findSegmentIndex(indexes, i);
                        if (index < 0) index = 0;
                        if (index > colors.length - 1) index = colors.length - 1;
                        integers.add(i, MapUtils.getColorWithAlpha(meituanPolylineOptions.getAlpha(), colors[index]));
                    }
                    options.colorValues(integers);
                }
            }
        }
        else if (itemPattern instanceof com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.DotLinePatten) {
            com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.DotLinePatten pattern = (com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.DotLinePatten)itemPattern;
            List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
            List<Integer> indexs = new ArrayList<>();
            // The dotted texture uses the pattern's texture bitmap, or null without one, with line
            // colour, border width and border colour all passed as 0 and the spacing taken from
            // the pattern.
            Bitmap bitmap = (pattern.getTexture() == null ? null : pattern.getTexture().getBitmap());
            Pair<Bitmap, Float> pair = MapBitmapFactory.createLineBitmapWithAlpha((int)meituanPolylineOptions.getWidth(), pattern.getSpacing(), bitmap, 0, 0, 0, meituanPolylineOptions.getAlpha());
            // If no bitmap comes back, neither list is set and polylineWidth stays 0.
            if (pair != null) {
                polylineWidth = pair.second;
                bitmapDescriptors.add(BitmapDescriptorFactory.fromBitmap(pair.first));
                // The single texture is listed once, and every segment gets an entry in the
                // index list that points to it. Example: 3 points give indexes {0, 0}.
                int latLngSize = latLngs.size() - 1;
                // With fewer than two points there are no segments, and neither the texture list
                // nor the index list is set.
                if (latLngSize > 0) {
                    for (int i = 0; i < latLngSize; i++) {
                        indexs.add(0);
                    }
                    options.setCustomTextureList(bitmapDescriptors);
                    options.setCustomTextureIndex(indexs);
                }
            }
        }
        else if (itemPattern instanceof com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.DotColorLinePatten) {
            com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.DotColorLinePatten pattern = (com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.DotColorLinePatten)itemPattern;
            // This pattern uses AMap's own dotted-line flag with a single colour and no texture,
            // so polylineWidth stays 0.
            options.setDottedLine(true);
            options.color(MapUtils.getColorWithAlpha(meituanPolylineOptions.getAlpha(), pattern.getColor()));
        }
        else {
            // 其他样式按默认单色处理
            com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.SingleColorPatten pattern = (itemPattern instanceof com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.SingleColorPatten)
                    ? (com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.SingleColorPatten)itemPattern
                    : new com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.SingleColorPatten();
            // As in the multi-colour branch, a texture is built only for a border or an arrow
            // bitmap; a plain single colour is set through color in the else branch.
            if (pattern.getBorderWidth() != 0 || ((pattern.getArrowTexture() != null) && (pattern.getArrowTexture().getBitmap() != null))) {
                List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
                List<Integer> indexs = new ArrayList<>();
                Bitmap arrowBitmap = (pattern.getArrowTexture() == null ? null : pattern.getArrowTexture().getBitmap());
                // One texture is built from the pattern's colour, border width and border colour,
                // plus the arrow bitmap and spacing; every segment then points at position 0.
                Pair<Bitmap, Float> pair = MapBitmapFactory.createLineBitmapWithAlpha(
                        (int)meituanPolylineOptions.getWidth(), pattern.getArrowSpacing(), arrowBitmap,
                        pattern.getColor(), pattern.getBorderWidth(), pattern.getBorderColor(), meituanPolylineOptions.getAlpha());
                // A null pair leaves the options with neither colour nor texture; only the common
                // properties after the branch get applied.
                if (pair != null) {
                    polylineWidth = pair.second;
                    bitmapDescriptors.add(BitmapDescriptorFactory.fromBitmap(pair.first));
                    int latLngSize = latLngs.size() - 1;
                    if (latLngSize > 0) {
                        for (int i = 0; i < latLngSize; i++) {
                            indexs.add(0);
                        }
                        options.setCustomTextureList(bitmapDescriptors);
                        options.setCustomTextureIndex(indexs);
                    }
                }
            }
            else {
                LogUtils2.log(" toGaodePolylineOptionsV2 --> single color");
                // Alpha is folded into the colour here and is also passed to transparency below.
                options.color(MapUtils.getColorWithAlpha(meituanPolylineOptions.getAlpha(), pattern.getColor()));
            }
        }
        // Points are added after styling, converted through toAmapLatLngs in the same order; an
        // empty list adds none.
        latLngs = meituanPolylineOptions.getPoints();
        if ((latLngs != null) && (latLngs.size() > 0)) {
            options.addAll(toAmapLatLngs(latLngs));
        }
        // transparency receives the raw alpha, alongside any alpha already baked into colours or
        // textures above.
        options.transparency(meituanPolylineOptions.getAlpha());
        // The drawn width never falls below the requested width, and a wider texture widens the
        // line. Example: requested 10 with texture width 14 gives 14.
        options.width(Math.max(polylineWidth, meituanPolylineOptions.getWidth()));
        // The cast truncates the z-index to int, so 2.7 becomes 2.
        options.zIndex((int)meituanPolylineOptions.getZIndex());
        options.visible(meituanPolylineOptions.isVisible());
        // A true line cap maps to round caps, false to square caps.
        options.lineCapType((meituanPolylineOptions.getLineCap() ? PolylineOptions.LineCapType.LineCapRound:PolylineOptions.LineCapType.LineCapSquare));
        options.geodesic(meituanPolylineOptions.isGeodesic());
        return options;
    }

    /**
     * 返回segment所在分段的下标，即最后一个起始下标不大于segment的分段
     */
    public static int findSegmentIndex(int[] segmentsIndexes, int segment) {
        // Scans start indexes in order and stops at the first one greater than segment, returning
        // the entry before it, so the array is expected in ascending order. Example: {0, 3, 5}
        // gives 1 for segment 4 and 2 for segment 7; {2, 5} gives -1 for segment 0; an empty array
        // gives -1.
        int nSize = segmentsIndexes.length;
        for (int index = 0; index < nSize; ++index) {
            if (segment < segmentsIndexes[index]) {
                return index - 1;
            }
        }
        return nSize - 1;
    }

    /**
     * Copies the flat fields straight across: points, dotted flag, visibility, width, colour,
     * z-index, geodesic flag, texture flag, single texture, texture list with its index list, and
     * per-point colour values. Any exception returns null.
     */
    public static PolylineOptions toAmapPolylineOptionsV1(@NonNull com.sankuai.meituan.mapsdk.maps.model.PolylineOptions meituanPolylineOptions) {
        if(hasNullArgument(meituanPolylineOptions)) {
            return null;
        }
        PolylineOptions polyLineOptions = null;

        try {
            polyLineOptions = new PolylineOptions();
            if (meituanPolylineOptions.getPoints() != null) {
                // Points are added one at a time in iteration order; a null point becomes a null
                // AMap point.
                Iterator<LatLng> latLngProvider = meituanPolylineOptions.getPoints().iterator();
                while (latLngProvider != null && latLngProvider.hasNext()) {
                    LatLng next = latLngProvider.next();
                    polyLineOptions.add(toAmapLatLng(next));
                }
            }

            polyLineOptions.setDottedLine(meituanPolylineOptions.isDottedLine());
            polyLineOptions.visible(meituanPolylineOptions.isVisible());
            polyLineOptions.width(meituanPolylineOptions.getWidth());
            polyLineOptions.color(meituanPolylineOptions.getColor());
            polyLineOptions.zIndex(meituanPolylineOptions.getZIndex());
            polyLineOptions.geodesic(meituanPolylineOptions.isGeodesic());
            polyLineOptions.setUseTexture(meituanPolylineOptions.isUseTexture());
            // A custom texture is copied only when it has a bitmap.
            if ((meituanPolylineOptions.getCustomTexture() != null) && (meituanPolylineOptions.getCustomTexture().getBitmap() != null)) {
                polyLineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(meituanPolylineOptions.getCustomTexture().getBitmap()));
            }
            // Descriptors without a bitmap are left out, and the index list is passed across as
            // given.
            if ((meituanPolylineOptions.getCustomTextureList() != null) && (meituanPolylineOptions.getCustomTextureList().size() > 0)) {
                List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
                for (com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor bitmapDescriptor : meituanPolylineOptions.getCustomTextureList()) {
                    if (bitmapDescriptor.getBitmap() != null) {
                        bitmapDescriptors.add(BitmapDescriptorFactory.fromBitmap(bitmapDescriptor.getBitmap()));
                    }
                }
                polyLineOptions.setCustomTextureList(bitmapDescriptors);
                polyLineOptions.setCustomTextureIndex(meituanPolylineOptions.getCustomTextureIndex());
            }
            // Per-point colour values go across only when present; a null list leaves the target's
            // value untouched.
            if (meituanPolylineOptions.getColorValues() != null) {
                polyLineOptions.colorValues(meituanPolylineOptions.getColorValues());
            }
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return polyLineOptions;
    }

   /**
    * 地图sdk wrapper中的polyline属性转换成美团sdk中的polyline属性
    *
    * @return meituan PolylineOptions
    */
    public static com.sankuai.meituan.mapsdk.maps.model.PolylineOptions toPolylineOptions(PolylineOptions gaodePolylineOptions) {
        // Does the reverse of toAmapPolylineOptionsV1: the same flat fields are copied from AMap
        // options into a new wrapper PolylineOptions, and any exception returns null.
        if(hasNullArgument(gaodePolylineOptions)) {
            return null;
        }
        com.sankuai.meituan.mapsdk.maps.model.PolylineOptions polyLineOptions = null;

        try {
            polyLineOptions = new com.sankuai.meituan.mapsdk.maps.model.PolylineOptions();
            if (gaodePolylineOptions.getPoints() != null) {
                Iterator<com.amap.api.maps.model.LatLng> latLngProvider = gaodePolylineOptions.getPoints().iterator();
                while (latLngProvider != null && latLngProvider.hasNext()) {
                    com.amap.api.maps.model.LatLng next = latLngProvider.next();
                    polyLineOptions.add(toLatLng(next));
                }
            }

            polyLineOptions.setDottedLine(gaodePolylineOptions.isDottedLine());
            polyLineOptions.visible(gaodePolylineOptions.isVisible());
            polyLineOptions.width(gaodePolylineOptions.getWidth());
            polyLineOptions.color(gaodePolylineOptions.getColor());
            polyLineOptions.zIndex(gaodePolylineOptions.getZIndex());
            polyLineOptions.geodesic(gaodePolylineOptions.isGeodesic());
            polyLineOptions.setUseTexture(gaodePolylineOptions.isUseTexture());
            // The same bitmap checks as in the V1 direction apply to the single texture and to
            // each texture in the list.
            if ((gaodePolylineOptions.getCustomTexture() != null) && (gaodePolylineOptions.getCustomTexture().getBitmap() != null)) {
                polyLineOptions.setCustomTexture(com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory.fromBitmap(gaodePolylineOptions.getCustomTexture().getBitmap()));
            }
            if ((gaodePolylineOptions.getCustomTextureList() != null) && (gaodePolylineOptions.getCustomTextureList().size() > 0)) {
                List<com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
                for (BitmapDescriptor bitmapDescriptor : gaodePolylineOptions.getCustomTextureList()) {
                    if (bitmapDescriptor.getBitmap() != null) {
                        bitmapDescriptors.add(com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory.fromBitmap(bitmapDescriptor.getBitmap()));
                    }
                }
                polyLineOptions.setCustomTextureList(bitmapDescriptors);
                polyLineOptions.setCustomTextureIndex(gaodePolylineOptions.getCustomTextureIndex());
            }
            if (gaodePolylineOptions.getColorValues() != null) {
                polyLineOptions.colorValues(gaodePolylineOptions.getColorValues());
            }
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return polyLineOptions;
    }

   /**
    * 美团sdk中的circle属性转换成地图sdk wrapper中的circle属性
    *
    * @return 高德 CircleOptions
    */
   public static CircleOptions toAmapCircleOptions(@NonNull com.sankuai.meituan.mapsdk.maps.model.CircleOptions meituanCircleOptions) {
       if (hasNullArgument(meituanCircleOptions)) {
           return null;
       }
       CircleOptions circleOptions = null;

       try {
           circleOptions = new CircleOptions();

           // The centre is copied only when present; radius, stroke, fill, z-index and visibility
           // are always copied, and any exception returns null.
           if (meituanCircleOptions.getCenter() != null) {
               circleOptions.center(MapModelConverter.toAmapLatLng(meituanCircleOptions.getCenter()));
           }

           circleOptions.radius(meituanCircleOptions.getRadius());
           circleOptions.strokeWidth(meituanCircleOptions.getStrokeWidth());
           circleOptions.strokeColor(meituanCircleOptions.getStrokeColor());
           circleOptions.fillColor(meituanCircleOptions.getFillColor());
           circleOptions.zIndex(meituanCircleOptions.getZIndex());
           circleOptions.visible(meituanCircleOptions.isVisible());
       }catch (Exception e) {
           e.printStackTrace();
           return null;
       }
       return circleOptions;
   }

    /**
     * 美团sdk中的polygon属性转换成地图sdk wrapper中的polygon属性
     *
     * @return 高德 PolygonOptions
     */
    public static PolygonOptions toAmapPolygonOptions(@NonNull com.sankuai.meituan.mapsdk.maps.model.PolygonOptions meituanPolygonOptions) {
        if(hasNullArgument(meituanPolygonOptions)) {
            return null;
        }
        PolygonOptions polygonOptions = null;

        try {
            polygonOptions = new PolygonOptions();
            // A null point list leaves the polygon without points; null entries pass through
            // toAmapLatLng as null.
            if( meituanPolygonOptions.getPoints() != null) {
                for( LatLng latLng : meituanPolygonOptions.getPoints()) {
                    com.amap.api.maps.model.LatLng gaodeLatLng =
                            MapModelConverter.toAmapLatLng(latLng);
                    polygonOptions.add(gaodeLatLng);
                }
            }
            polygonOptions.strokeWidth(meituanPolygonOptions.getStrokeWidth());
            polygonOptions.visible(meituanPolygonOptions.isVisible());
            polygonOptions.strokeColor(meituanPolygonOptions.getStrokeColor());
            polygonOptions.fillColor(meituanPolygonOptions.getFillColor());
            polygonOptions.zIndex(meituanPolygonOptions.getZIndex());
            polygonOptions.visible(meituanPolygonOptions.isVisible());

        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return polygonOptions;
    }

   /**
    * 美团sdk中的BitmapDescriptor集合属性转换成地图sdk wrapper中的BitmapDescriptor集合属性
    *
    * @return 高德 BitmapDescriptor
    */
   public static List<BitmapDescriptor> toAmapBitmapDescriptors(List<com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor> meituanBitmapDescriptors) {
       // Unlike the other converters, null input yields an empty list, never null. Each
       // descriptor's bitmap goes to the factory without a null check, in input order.
       List<BitmapDescriptor> amapBtimapDescriptors = new ArrayList<>();
       if (meituanBitmapDescriptors != null) {
           for (com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor meituanBD : meituanBitmapDescriptors) {
               BitmapDescriptor amapBD = BitmapDescriptorFactory.fromBitmap(meituanBD.getBitmap());
               amapBtimapDescriptors.add(amapBD);
           }
       }
       return amapBtimapDescriptors;
   }

    /**
     * 任一参数为null时返回true
     */
    static boolean hasNullArgument(Object... argList) {
        // Returns true at the first null; with no arguments at all it returns false. A single
        // collection argument is checked as one object, not element by element.
        for (Object arg: argList) {
            if (arg == null)
                return true;
        }
        return false;
    }

    /**
     * Builds the AMap text options with one builder chain for the fields always copied, then sets
     * position, typeface and text only when each is non-null; null input or any exception gives
     * null.
     */
    public static TextOptions toAmapTextOptions(com.sankuai.meituan.mapsdk.maps.model.TextOptions meituanTextOptions) {
        if (meituanTextOptions == null) {
            return null;
        }
        TextOptions textOptions = null;
        try {
            textOptions = new TextOptions().
                    visible(meituanTextOptions.isVisible()).
                    zIndex(meituanTextOptions.getZIndex()).
                    rotate(meituanTextOptions.getRotate()).
                    backgroundColor(meituanTextOptions.getBackgroundColor()).
                    setObject(meituanTextOptions.getObject()).
                    fontColor(meituanTextOptions.getFontColor()).
                    fontSize(meituanTextOptions.getFontSize());
            if (meituanTextOptions.getPosition() != null) {
                textOptions.position(toAmapLatLng(meituanTextOptions.getPosition()));
            }
            if (meituanTextOptions.getTypeface() != null) {
                textOptions.typeface(meituanTextOptions.getTypeface());
            }
            if (meituanTextOptions.getText() != null) {
                textOptions.text(meituanTextOptions.getText());
            }
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return textOptions;
    }

   /**
    * 美团sdk中的MyLocationStyle属性转换成地图sdk wrapper中的MyLocationStyle属性
    *
    * @return 高德 MyLocationStyle
    */
   public static MyLocationStyle toAmapMyLocationStyle(com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle meituanMyLocationStyle) {

       if (meituanMyLocationStyle == null) {
           return null;
       }
       MyLocationStyle myLocationStyle = null;
       try {
           myLocationStyle = new MyLocationStyle();
           // Anchor, fill colour and stroke values are copied without checks.
           myLocationStyle.anchor(meituanMyLocationStyle.getAnchorU(), meituanMyLocationStyle.getAnchorV());
           myLocationStyle.radiusFillColor(meituanMyLocationStyle.getRadiusFillColor());
           myLocationStyle.strokeColor(meituanMyLocationStyle.getStrokeColor());
           myLocationStyle.strokeWidth(meituanMyLocationStyle.getStrokeWidth());
           // 美团定位类型映射为对应的高德定位类型
           switch (meituanMyLocationStyle.getMyLocationType()) {
               // Types 1, 2 and 3 become AMap types 5, 6 and 7; every other value, including 0,
               // becomes 4.
               case 1:
                   myLocationStyle.myLocationType(5);
                   break;
               case 2:
                   myLocationStyle.myLocationType(6);
                   break;
               case 3:
                   myLocationStyle.myLocationType(7);
                   break;
               default:
                   myLocationStyle.myLocationType(4);
                   break;
           }
           // The icon is copied only when both the descriptor and its bitmap exist.
           if (meituanMyLocationStyle.getMyLocationIcon() != null && meituanMyLocationStyle.getMyLocationIcon().getBitmap() != null) {
               myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(meituanMyLocationStyle.getMyLocationIcon().getBitmap()));
           }
       }catch (Exception e) {
           e.printStackTrace();
           return null;
       }
       return myLocationStyle;
   }

   /**
    * 美团sdk中的ArcOptions属性转换成地图sdk wrapper中的ArcOptions属性
    *
    * @return 高德 ArcOptions
    */
   public static ArcOptions toAmapArcOptions(com.sankuai.meituan.mapsdk.maps.model.ArcOptions meituanArcOptions) {
       if(hasNullArgument(meituanArcOptions)){
           return null;
       }
       ArcOptions arcOptions = null;
       try {
           arcOptions = new ArcOptions();

           // The three arc points are set only together: if the start, passed or end point is
           // missing, none is set. Each is rebuilt directly from its latitude and longitude.
           if(!hasNullArgument(meituanArcOptions.getStartpoint()) && !hasNullArgument(meituanArcOptions.getPassedpoint()) && !hasNullArgument(meituanArcOptions.getEndpoint())) {
               arcOptions.point(new com.amap.api.maps.model.LatLng(meituanArcOptions.getStartpoint().latitude, meituanArcOptions.getStartpoint().longitude),
                       new com.amap.api.maps.model.LatLng(meituanArcOptions.getPassedpoint().latitude, meituanArcOptions.getPassedpoint().longitude),
                       new com.amap.api.maps.model.LatLng(meituanArcOptions.getEndpoint().latitude, meituanArcOptions.getEndpoint().longitude));
           }
           // Stroke colour, stroke width, z-index and visibility are set in one chain whether or
           // not the points were set.
           arcOptions.strokeColor(meituanArcOptions.getStrokeColor())
                   .strokeWidth(meituanArcOptions.getStrokeWidth())
                   .zIndex(meituanArcOptions.getzIndex())
                   .visible(meituanArcOptions.isVisible());
       }catch (Exception e) {
           e.printStackTrace();
           return null;
       }
       return arcOptions;
   }

   /**
    * 地图sdk wrapper中的MyTrafficStyle属性转换成美团sdk中的TrafficStyle属性
    *
    * @return 美团 TrafficStyle
    */
   public static TrafficStyle toTrafficStyle(MyTrafficStyle myTrafficStyle) {

       if (myTrafficStyle == null) {
           return null;
       }
       // All five traffic fields are copied one for one, with no try block and no range checks.
       TrafficStyle trafficStyle = new TrafficStyle();
       trafficStyle.setSmoothColor(myTrafficStyle.getSmoothColor());
       trafficStyle.setCongestedColor(myTrafficStyle.getCongestedColor());
       trafficStyle.setSlowColor(myTrafficStyle.getSlowColor());
       trafficStyle.setSeriousCongestedColor(myTrafficStyle.getSeriousCongestedColor());
       trafficStyle.setRatio(myTrafficStyle.getRatio());
       return trafficStyle;
   }

   /**
    * 美团sdk中的TrafficStyle属性转换成地图sdk wrapper中的MyTrafficStyle属性
    *
    * @return 高德 MyTrafficStyle
    */
   public static MyTrafficStyle toMyTrafficStyle(TrafficStyle trafficStyle) {

       if (trafficStyle == null) {
           return null;
       }
       // Mirrors toTrafficStyle field for field, in the opposite direction.
       MyTrafficStyle myTrafficStyle = new MyTrafficStyle();
       myTrafficStyle.setSmoothColor(trafficStyle.getSmoothColor());
       myTrafficStyle.setCongestedColor(trafficStyle.getCongestedColor());
       myTrafficStyle.setSlowColor(trafficStyle.getSlowColor());
       myTrafficStyle.setSeriousCongestedColor(trafficStyle.getSeriousCongestedColor());
       myTrafficStyle.setRatio(trafficStyle.getRatio());
       return myTrafficStyle;
    }
}
