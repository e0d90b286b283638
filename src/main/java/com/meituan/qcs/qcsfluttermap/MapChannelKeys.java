/*
 * String constants for a map bridge. They name invoked methods and emitted events, written as a
 * namespace, a '#', and an action (camera, map, markers, polylines, polygons, heatmap, location,
 * session), and they name the keys inside argument maps. Many constants share one literal: four
 * hold "id" and three hold "latitude". Each is still a separate constant, so editing one changes
 * only the lookups that go through it. As compile-time String constants, their values are inlined
 * into every class that reads them, so a change needs those classes rebuilt.
 */
package com.meituan.qcs.qcsfluttermap;

import com.meituan.robust.ChangeQuickRedirect;

public final class MapChannelKeys {
    /**
     * Event names put an "on" prefix after the '#', unlike the method names further down. Camera
     * events appear both here and at the end of the class.
     */
    public static final String cameraChangeFinishEvent = "camera#onCameraChangeFinish";
    public static final String markerClickedEvent = "map#onMarkerClicked";
    public static final String markerSelectChangedEvent = "map#onMarkerSelectChanged";
    public static final String optionsKey = "options";
    /**
     * heatMapAddMethod and heatMapAddKey both equal "heatMapAdd". Together with logReportMethod,
     * they are the only method-like names without a '#' namespace.
     */
    public static final String heatMapAddMethod = "heatMapAdd";
    /**
     * These three ToAdd keys are repeated later, with the same values, as markerListAddKey,
     * polylineListAddKey and polygonListAddKey.
     */
    public static final String markersToAddKey = "markersToAdd";
    public static final String polylinesToAddKey = "polylinesToAdd";
    public static final String polygonsToAddKey = "polygonsToAdd";
    /**
     * providerKey and locationProviderKey both equal "provider", so both read and write the same
     * entry of any map they index.
     */
    public static final String sessionIdKey = "sessionId";
    public static final String providerKey = "provider";
    /**
     * Only the name of the SDK key parameter is kept here, never a key value.
     */
    public static final String mapSdkKeyParam = "meituanKey";
    /**
     * Flag keys follow the is...Enabled pattern, while the location style, map style and zoom
     * limit keys below carry no prefix.
     */
    public static final String trafficEnabledKey = "isTrafficEnabled";
    public static final String scaleControlEnabledKey = "isScaleControlEnabled";
    public static final String zoomButtonEnabledKey = "isZoomButtonEnabled";
    public static final String zoomControlEnabledKey = "isZoomControlEnabled";
    public static final String tiltGesturesEnabledKey = "isTiltGesturesEnabled";
    public static final String myLocationEnabledKey = "isMyLocationEnabled";
    public static final String myLocationStyleKey = "myLocationStyle";
    public static final String mapStyleKey = "mapStyle";
    /**
     * These zoom option keys are distinct from zoomKey and cameraZoomKey, which both equal "zoom".
     */
    public static final String zoomLevelKey = "zoomLevel";
    public static final String maxZoomLevelKey = "maxZoomLevel";
    public static final String minZoomLevelKey = "minZoomLevel";
    /**
     * The next three flag keys do not end in Enabled, so a search for that suffix misses them.
     */
    public static final String textureMapViewEnabledKey = "isTextureMapViewEnabled";
    public static final String clickToDeselectMarkerKey = "isClickToDeselectMarker";
    public static final String destroyFullyKey = "isDestroyFully";
    public static final String isDayKey = "isDay";
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Location report keys. Every value here except gpsRssi also appears under another constant in
     * this class.
     */
    public static final String locationProviderKey = "provider";
    public static final String latitudeKey = "latitude";
    public static final String longitudeKey = "longitude";
    public static final String accuracyKey = "accuracy";
    public static final String speedKey = "speed";
    public static final String timeKey = "time";
    public static final String bearingKey = "bearing";
    public static final String gpsRssiKey = "gpsRssi";
    /**
     * Camera update keys. targetKey and zoomKey share their values with cameraTargetKey and
     * cameraZoomKey further down.
     */
    public static final String cameraUpdateKey = "cameraUpdate";
    public static final String typeKey = "type";
    public static final String targetKey = "target";
    public static final String zoomKey = "zoom";
    public static final String boundsKey = "bounds";
    public static final String paddingLeftKey = "paddingLeft";
    public static final String paddingRightKey = "paddingRight";
    public static final String paddingTopKey = "paddingTop";
    public static final String paddingBottomKey = "paddingBottom";
    public static final String latLngKey = "latLng";
    /**
     * The alt and last groups repeat latitude, longitude, accuracy, bearing, speed and time from
     * the location keys, so each group reads the same entry names.
     */
    public static final String altLatitudeKey = "latitude";
    public static final String altLongitudeKey = "longitude";
    public static final String altAccuracyKey = "accuracy";
    public static final String altBearingKey = "bearing";
    public static final String lastLatitudeKey = "latitude";
    public static final String lastLongitudeKey = "longitude";
    public static final String lastSpeedKey = "speed";
    public static final String lastTimeKey = "time";
    /**
     * filePathKey has the same value as imageFilePathKey; fileExtraPath has no duplicate.
     */
    public static final String filePathKey = "filePath";
    public static final String fileExtraPathKey = "fileExtraPath";
    public static final String styleTypeKey = "styleType";
    /**
     * Traffic style colors come in pairs, a color key and a border color key for each of the four
     * levels: smooth, slow, jam and veryJam.
     */
    public static final String trafficStyleKey = "trafficStyle";
    public static final String smoothColorKey = "smoothColor";
    public static final String smoothBorderColorKey = "smoothBorderColor";
    public static final String slowColorKey = "slowColor";
    public static final String slowBorderColorKey = "slowBorderColor";
    public static final String jamColorKey = "jamColor";
    public static final String jamBorderColorKey = "jamBorderColor";
    public static final String veryJamColorKey = "veryJamColor";
    public static final String veryJamBorderColorKey = "veryJamBorderColor";
    public static final String widthKey = "width";
    public static final String borderWidthKey = "borderWidth";
    public static final String fillColorKey = "fillColor";
    public static final String strokeColorKey = "strokeColor";
    public static final String strokeWidthKey = "strokeWidth";
    public static final String locationTypeKey = "locationType";
    /**
     * iconKey, calloutIconKey and markerIconKey all equal "icon", so they address one entry name.
     */
    public static final String iconKey = "icon";
    public static final String assetNameKey = "assetName";
    public static final String packageKey = "package";
    public static final String imageFilePathKey = "filePath";
    public static final String byteDataKey = "byteData";
    public static final String defaultMarkerKey = "defaultMarker";
    public static final String base64Key = "base64";
    public static final String locationKey = "location";
    /**
     * The bad-request code is stored as the String "400", so comparisons must be made against a
     * string, not the int 400.
     */
    public static final String badRequestCode = "400";
    public static final String durationKey = "duration";
    /**
     * targetPoint and targetDegree are named apart from the three constants equal to "target", so
     * they never share that entry.
     */
    public static final String targetPointKey = "targetPoint";
    public static final String targetDegreeKey = "targetDegree";
    /**
     * Callout keys. messageKey differs from msgKey ("msg") used by log reports, and spacingKey
     * equals arrowSpacingKey.
     */
    public static final String calloutIconKey = "icon";
    public static final String messageKey = "message";
    public static final String colorKey = "color";
    public static final String anchorUKey = "anchorU";
    public static final String anchorVKey = "anchorV";
    public static final String spacingKey = "spacing";
    public static final String messageFontKey = "messageFont";
    /**
     * Heat map add, change and remove keys. heatMapAddKey repeats the value of heatMapAddMethod.
     */
    public static final String heatMapAddKey = "heatMapAdd";
    public static final String heatMapChangeKey = "heatMapChange";
    public static final String heatMapRemoveKey = "heatMapRemove";
    public static final String idKey = "id";
    public static final String datasKey = "datas";
    public static final String colorsKey = "colors";
    public static final String startPointsKey = "startPoints";
    public static final String radiusKey = "radius";
    public static final String opacityKey = "opacity";
    /**
     * heatMapTargetKey, targetKey and cameraTargetKey all equal "target".
     */
    public static final String heatMapTargetKey = "target";
    public static final String valueKey = "value";
    /**
     * Polyline add, change and remove keys. polylineListAddKey equals polylinesToAddKey above.
     */
    public static final String polylineListAddKey = "polylinesToAdd";
    public static final String polylinesToChangeKey = "polylinesToChange";
    public static final String polylineIdsToRemoveKey = "polylineIdsToRemove";
    public static final String polylineIdKey = "id";
    public static final String pointsKey = "points";
    public static final String southwestKey = "southwest";
    public static final String northeastKey = "northeast";
    /**
     * Camera position keys. tilt is the only value here that appears just once in this class.
     */
    public static final String cameraTargetKey = "target";
    public static final String cameraZoomKey = "zoom";
    public static final String tiltKey = "tilt";
    public static final String cameraBearingKey = "bearing";
    /**
     * Marker keys. markerZIndexKey is "zindex", all lowercase, while polygonZIndexKey is "zIndex".
     * String matching is case-sensitive, so these are two distinct keys.
     */
    public static final String markerListAddKey = "markersToAdd";
    public static final String markersToChangeKey = "markersToChange";
    public static final String markerIdsToRemoveKey = "markerIdsToRemove";
    public static final String markerIdKey = "id";
    public static final String markerIconKey = "icon";
    public static final String markerAnchorKey = "anchor";
    public static final String markerCalloutKey = "markerCallout";
    public static final String markerPositionKey = "position";
    public static final String markerRotationKey = "rotation";
    public static final String markerZIndexKey = "zindex";
    public static final String markerVisibleKey = "visible";
    public static final String alwaysShowCalloutKey = "alwaysShowMarkerCallout";
    public static final String markerAnimationKey = "animation";
    public static final String markerSelectedKey="isSelected";
    public static final String markerClickableKey="isClickable";
    public static final String iconExpansionKey="iconExpansion";
    public static final String dxKey="dx";
    public static final String dyKey="dy";
    /**
     * dataKey is unique, but eventTypeKey, typeKey and logTypeKey all equal "type".
     */
    public static final String dataKey="data";
    public static final String eventTypeKey="type";
    /**
     * updateOptionsMethod uses the map namespace, as do the screen-location and region queries
     * further down.
     */
    public static final String updateOptionsMethod = "map#updateOptions";
    /**
     * Segment keys share values with polyline-level keys: borderWidth with borderWidthKey and
     * polylineBorderWidthKey, and arrowTexture with arrowTextureKey.
     */
    public static final String segmentBorderColorKey = "borderColor";
    public static final String segmentBorderWidthKey = "borderWidth";
    public static final String segmentArrowTextureKey = "arrowTexture";
    public static final String pointKey = "point";
    public static final String xKey = "x";
    public static final String yKey = "y";
    /**
     * Session methods. reloadMapWhenResumeKey is the argument key that matches
     * setReloadMapWhenResumeMethod by name.
     */
    public static final String setReloadMapWhenResumeMethod = "session#setReloadMapWhenResume";
    public static final String reloadMapWhenResumeKey = "isReloadMapWhenResume";
    public static final String sessionDisposeMethod = "session#dispose";
    /**
     * Log report keys. logTypeKey shares "type" with two other constants, while nameKey and msgKey
     * are unique in this class.
     */
    public static final String logReportMethod = "logReport";
    public static final String versionKey = "version";
    public static final String loganKey = "logan";
    public static final String oceanKey = "ocean";
    public static final String nameKey = "name";
    public static final String msgKey = "msg";
    public static final String isNaviKey = "isNavi";
    public static final String eventIdKey = "eventId";
    public static final String extrasKey = "extras";
    public static final String logTypeKey = "type";
    public static final String logSubTypeKey = "subType";
    public static final String paramKey = "param";
    public static final String totalInvokeCountKey = "totalInvokeCount";
    /**
     * polylineStyleKey and polylineStyleTypeKey are separate entries. polylineWidthKey and
     * polygonWidthKey both equal widthKey.
     */
    public static final String polylineStyleKey = "polylineStyle";
    public static final String polylineStyleTypeKey = "polylineStyleType";
    public static final String polylineWidthKey = "width";
    /**
     * Polygon keys. polygonIdKey, polygonPointsKey, polygonFillColorKey, polygonStrokeColorKey and
     * polygonVisibleKey reuse values from earlier constants.
     */
    public static final String polygonIdKey = "id";
    public static final String polygonPointsKey = "points";
    public static final String polygonStyleKey = "polygonStyle";
    public static final String polygonListAddKey = "polygonsToAdd";
    public static final String polygonsToChangeKey = "polygonsToChange";
    public static final String polygonIdsToRemoveKey = "polygonIdsToRemove";
    public static final String polygonWidthKey = "width";
    public static final String polygonFillColorKey = "fillColor";
    public static final String polygonStrokeColorKey = "strokeColor";
    public static final String polygonZIndexKey = "zIndex";
    public static final String polygonVisibleKey = "visible";
    /**
     * Texture and segment keys. textureColorsKey equals colorsKey, and segmentColorKey equals
     * colorKey.
     */
    public static final String arrowSpacingKey = "spacing";
    public static final String textureKey = "texture";
    public static final String textureColorsKey = "colors";
    public static final String borderColorsKey = "borderColors";
    public static final String segmentsKey = "segments";
    public static final String polylineBorderWidthKey = "borderWidth";
    public static final String arrowTextureKey = "arrowTexture";
    public static final String startIndexKey = "startIndex";
    public static final String endIndexKey = "endIndex";
    public static final String colorIndexKey = "colorIndex";
    public static final String borderColorIndexKey = "borderColorIndex";
    public static final String segmentColorKey = "color";
    /**
     * Camera, location, heatmap, marker and polyline method names, each written as
     * namespace#action.
     */
    public static final String animateCameraMethod = "camera#animate";
    public static final String moveCameraMethod = "camera#move";
    public static final String locationUpdateMethod = "location#update";
    public static final String heatmapUpdatesMethod = "heatmap#updates";
    public static final String showMapEvent = "map#onShow";
    public static final String hideMapEvent = "map#onHide";
    public static final String destroyMapEvent = "map#onDestroy";
    public static final String markersUpdateMethod = "markers#update";
    public static final String polylinesUpdateMethod = "polylines#update";
    public static final String toScreenLocationMethod = "map#toScreenLocation";
    public static final String fromScreenLocationMethod = "map#fromScreenLocation";
    public static final String getMapCenterMethod = "map#getMapCenter";
    public static final String getScalePerPixelMethod = "map#getScalePerPixel";
    public static final String getVisibleRegionMethod = "map#getVisibleRegion";
    public static final String addPolygonMethod = "map#addPolygon";
    public static final String polygonsUpdateMethod = "polygons#update";
    public static final String mapLoadedEvent = "map#onMapLoaded";
    public static final String mapMovedByUserEvent = "map#onMapMovedByUser";
    public static final String isMovedEndKey = "isMovedEnd";
    public static final String methodKey = "method";
    public static final String argumentsKey = "arguments";
    /**
     * cameraChangeStartEvent and cameraChangeEvent complete the camera event set that begins with
     * cameraChangeFinishEvent at the top.
     */
    public static final String cameraChangeStartEvent = "camera#onCameraChangeStart";
    public static final String cameraChangeEvent = "camera#onCameraChange";
}
