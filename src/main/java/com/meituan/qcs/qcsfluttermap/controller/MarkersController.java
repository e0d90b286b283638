/*
 * Keeps the native map's markers in step with marker descriptions sent from Flutter, adding,
 * updating and removing them by their Flutter string id. onMethodCall splits an "options" argument
 * into three lists and hands them to dispatchStart, dispatchUpdate and dispatchEnd, in that order.
 * handlers (Flutter id to MarkerHolder), idToValue (native marker id to Flutter id) and baseIcons
 * (Flutter id to the icon without text) are written on add and cleared on removal. Text styles are
 * drawn onto the icon by buildIcon through a CustomMarkerView. Callout images come from
 * createInfoView, and moves or rotations from animateMarker.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meituan.qcs.android.map.factory.BitmapDescriptorFactory2;
import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.animation.Animation;
import com.meituan.qcs.android.map.model.animation.MapAnimation;
import com.meituan.qcs.android.map.model.animation.RotateAnimation;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.qcs.qcsfluttermap.MapUtils2;
import com.meituan.qcs.qcsfluttermap.info.MarkerOptions2;
import com.meituan.qcs.qcsfluttermap.view.CustomMarkerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Controller for map markers.
 */
public final class MarkersController extends MapFeatureController<Marker2> {
    /**
     * Read by the PatchProxy.isSupport guard at the top of each method; when that guard reports
     * support, the call goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect; // robust

    /**
     * Needed for bitmap comparisons and for building CustomMarkerView and ImageView instances;
     * release sets it to null.
     */
    private Context context;

    // Flutter marker id -> icon before any text was drawn onto it
    private final Map<String, IconProvider> baseIcons = new HashMap<>();

    public MarkersController(QcsMap qcsMap, Context context) {
        super(qcsMap);
        // super(qcsMap) has already run here, so a redirected constructor still has qcsMap but
        // leaves context unset.
        if (PatchProxy.isSupport(new Object[]{qcsMap, context}, this, quickRedirect, false, "20546064b36c8bb084c512cfc4d4bfc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{qcsMap, context}, this, quickRedirect, false, "20546064b36c8bb084c512cfc4d4bfc4");
            return;
        }
        this.context = context;
    }


    @Override
    public final void onStart(Object objAdd) {
        if (PatchProxy.isSupport(new Object[]{objAdd}, this, quickRedirect, false, "f3bb726838a9535f1b2ccbfcb299b878", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{objAdd}, this, quickRedirect, false, "f3bb726838a9535f1b2ccbfcb299b878");
            return;
        }

        // Both a missing map and a missing payload end the add with only a debug log.
        if (qcsMap == null) {
            FlutterLogger.debug("[MarkersController] add -> mQcsMap is null");
            return;
        }
        if (objAdd == null) {
            FlutterLogger.debug("[MarkersController] add -> objAdd is null");
            return;
        }
        FlutterLogger.debug("[MarkersController] add > objAdd: " + objAdd);

        String markerId = null;
        MarkerOptions2 info = new MarkerOptions2();
        // A parse failure is printed and swallowed, which leaves markerId null so the empty-id
        // check below drops the request.
        try {
            markerId = MapArgumentParser.applyMarker(objAdd, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(markerId)) {
            return;
        }

        // A repeated add for an id that is already tracked is ignored; changing an existing marker
        // has to go through onUpdate.
        if (handlers.containsKey(markerId)) {
            FlutterLogger.debug("[MarkersController] add > mMapFlutterIdAndController.containsKey() : " + markerId);
            return;
        }

        com.meituan.qcs.android.map.model.MarkerOptions2 markerOptions = info.options;
        // Each parsed field is applied only when present: null wrappers and negative numbers mean
        // unset. draggable drives the info-window flag, marginLeft and marginTop the anchor,
        // marginRight the rotation, marginBottom the z-index, clickable visibility and flat
        // selection.
        if (info.draggable != null) markerOptions.setInfoWindowEnable(info.draggable);
        if (info.marginLeft >= 0 && info.marginTop >= 0) markerOptions.setAnchor(info.marginLeft, info.marginTop);
        if (info.marginRight >= 0) markerOptions.setRotation(info.marginRight);
        if (info.marginBottom >= 0) markerOptions.setZIndex(info.marginBottom);
        if (info.clickable != null) markerOptions.setVisible(info.clickable);
        if (info.flat != null) markerOptions.setSelect(info.flat);
        // Taken before the text style replaces the descriptor, so baseIcons keeps the plain icon
        // that later text redraws start from.
        IconProvider baseIcon = markerOptions.getBitmapDescriptor();
        // With a null old style, buildIcon draws every field of the new style onto the current
        // descriptor.
        if (info.textStyle != null) markerOptions.setBitmapDescriptor(buildIcon(null, info.textStyle, markerOptions.getBitmapDescriptor()));
        markerOptions.setFastLoad(true);
        // 其他参数不处理

        Marker2 marker = qcsMap.addMarker(markerOptions);
        // When addMarker returns null nothing is recorded, so later updates and removals for this
        // id find no holder and are ignored.
        if (marker != null) {
            // setFlat must run before showInfoWindow, because showInfoWindow does nothing unless
            // isFlat() is true.
            if (info.visibleFlag != null) marker.setFlat(info.visibleFlag);
            // The holder keeps the parsed info, whose textStyle and position later updates compare
            // against.
            MarkerHolder controllerHolder = new MarkerHolder(marker, info);
            handlers.put(markerId, controllerHolder);
            baseIcons.put(markerId, baseIcon);
            // 原生 marker id -> flutter marker id
            idToValue.put(marker.getId(), markerId);
            showInfoWindow(marker, info);
            if (info.position != null) animateMarker(marker, info.position);
        }
    }

    /**
     * 根据markerId更新样式、icon、icon attributes
     */
    @Override
    public final void onUpdate(Object objUpdate) {
        if (PatchProxy.isSupport(new Object[]{objUpdate}, this, quickRedirect, false, "38bb580a330062ebdfc5c31d22854e57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{objUpdate}, this, quickRedirect, false, "38bb580a330062ebdfc5c31d22854e57");
            return;
        }

        if (qcsMap == null) {
            FlutterLogger.debug("[MarkersController] update -> mQcsMap is null");
            return;
        }
        if (objUpdate == null) {
            FlutterLogger.debug("[MarkersController] update -> objUpdate is null");
            return;
        }
        FlutterLogger.debug("[MarkersController] update > objUpdate: " + objUpdate);

        String markerId = null;
        MarkerOptions2 info = new MarkerOptions2();
        try {
            markerId = MapArgumentParser.applyMarker(objUpdate, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(markerId)) return;

        // Updates for ids that were never added, or whose add failed, are dropped here.
        MarkerHolder oldHolder = (MarkerHolder) handlers.get(markerId);
        if (oldHolder == null) return;

        if (info.options != null) {
            boolean isSameIcon = true;
            // Without a new descriptor isSameIcon stays true, so only a changed text style can
            // trigger a redraw below.
            if (info.options.getBitmapDescriptor() != null) {
                // 比较icon是否一致
                isSameIcon = MapUtils2.bitmapsEqual(context, info.options.getBitmapDescriptor(), oldHolder.controller.getIcon());
                if (!isSameIcon) {
                    oldHolder.controller.setIcon(info.options.getBitmapDescriptor());
                    // The new descriptor becomes the text-free base for later redraws.
                    baseIcons.put(markerId, info.options.getBitmapDescriptor());
                }
            }
            // Redraw when the text style differs or the base icon changed. The base is the new
            // descriptor if it changed, otherwise the stored icon without text.
            if (info.textStyle != null && (!isSameIcon(info.textStyle, oldHolder.info.textStyle) || !isSameIcon)) {
                // Example: the text changes from "A" to "B" with the same icon; isSameIcon is
                // true, so the stored base from baseIcons is used, or the marker's current icon
                // when no base was stored.
                IconProvider backupIcon = !isSameIcon ? info.options.getBitmapDescriptor()
                        : (baseIcons.get(markerId) != null ? baseIcons.get(markerId) : oldHolder.controller.getIcon());
                // buildIcon copies the new style into oldHolder.info.textStyle when that is
                // non-null, so the next update compares against these values.
                IconProvider newIcon = buildIcon(
                        oldHolder.info.textStyle,
                        info.textStyle,
                        backupIcon);
                oldHolder.controller.setIcon(newIcon);
            }

            // 更新 Anchor、Position、Rotation、ZIndex...
            if (info.marginLeft >= 0 && info.marginTop >= 0) oldHolder.controller.setAnchor(info.marginLeft, info.marginTop);
            if (info.options.getPosition() != null) {
                oldHolder.controller.setPosition(info.options.getPosition());
            }
            if (info.marginRight >= 0) oldHolder.controller.setRotation(info.marginRight);
            if (info.marginBottom >= 0) oldHolder.controller.setZIndex(info.marginBottom);

            // As on add, clickable sets visibility, while here flat drives setAnimated and
            // visibleFlag drives setFlat.
            if (info.clickable != null) oldHolder.controller.setVisible(info.clickable);
            if (info.flat != null) oldHolder.controller.setAnimated(info.flat);
            if (info.visibleFlag != null) oldHolder.controller.setFlat(info.visibleFlag);
            // Enabling also tries to show the window using the stored info, so its callout icon is
            // the one saved before this update.
            if (info.draggable != null) {
                oldHolder.controller.setInfoWindowEnabled(info.draggable);
                if (info.draggable) showInfoWindow(oldHolder.controller, oldHolder.info); else hideInfoWindow(oldHolder.controller);
            }
        }

        // 更新 info callout
        if (info.icon != null && oldHolder.controller.isFlat()) {
            // The callout is replaced only while isFlat() is true; setFlat earlier in this same
            // update already counts.
            oldHolder.info.icon = info.icon;
            showInfoWindow(oldHolder.controller, info);
        }

        // The stored position is replaced before animating, so sending the same position again
        // does not restart the animation.
        if (info.position != null) {
            if (!info.position.equals(oldHolder.info.position)) {
                oldHolder.info.position = info.position;
                animateMarker(oldHolder.controller, info.position);
            }
        }
    }

    /**
     * Styles match when they are the same reference, are equal, or have fonts that compare as
     * equal bitmaps and the same text attributes. One null and one non-null never match.
     */
    private boolean isSameIcon(MarkerOptions2.TextStyle textStyle, MarkerOptions2.TextStyle otherTextStyle) {
        if (PatchProxy.isSupport(new Object[]{textStyle, otherTextStyle}, this, quickRedirect, false, "49857fde4d7bb593e5f380ce5c5ddfed", 4611686018427387904L)) {
          return (Boolean) PatchProxy.accessDispatch(new Object[]{textStyle, otherTextStyle}, this, quickRedirect, false, "49857fde4d7bb593e5f380ce5c5ddfed");
        }

        // Example: two styles with text "A", textSize 12 and bitmap-equal fonts match; changing
        // textSize to 14 alone makes them differ.
        return textStyle == otherTextStyle
                || textStyle != null && otherTextStyle != null && textStyle.equals(otherTextStyle)
                || textStyle != null && otherTextStyle != null
                && MapUtils2.bitmapsEqual(context, textStyle.font, otherTextStyle.font)
                && TextUtils.equals(textStyle.text, otherTextStyle.text)
                && textStyle.color == otherTextStyle.color
                && textStyle.textSize == otherTextStyle.textSize
                && textStyle.strokeWidth == otherTextStyle.strokeWidth
                && textStyle.offsetX == otherTextStyle.offsetX
                && textStyle.offsetY == otherTextStyle.offsetY;
    }

    /**
     * Returns null only when newTextStyle is null. Otherwise it renders backupIcon with the text
     * style into a CustomMarkerView and turns it into a descriptor through
     * BitmapDescriptorFactory2.fromView.
     */
    private IconProvider buildIcon(MarkerOptions2.TextStyle oldTextStyle, MarkerOptions2.TextStyle newTextStyle, IconProvider backupIcon) {
        if (PatchProxy.isSupport(new Object[]{oldTextStyle, newTextStyle, backupIcon}, this, quickRedirect, false, "7a9074341c08d35ec48012537e10bc8f", 4611686018427387904L)) {
          return (IconProvider) PatchProxy.accessDispatch(new Object[]{oldTextStyle, newTextStyle, backupIcon}, this, quickRedirect, false, "7a9074341c08d35ec48012537e10bc8f");
        }

        if (newTextStyle == null) return null;
        CustomMarkerView customMarkerView = new CustomMarkerView(this.context);
        customMarkerView.setIcon(backupIcon);
        // A null old style is the add path: every attribute comes straight from the new style and
        // nothing is written back.
        if (oldTextStyle == null) {
            customMarkerView.setLeftImageView(newTextStyle.font);
            customMarkerView.setText(newTextStyle.text);
            customMarkerView.setTextColor(newTextStyle.color);
            customMarkerView.setTextSize(newTextStyle.textSize);
            customMarkerView.setSpacing(newTextStyle.strokeWidth);
            customMarkerView.setOffset(newTextStyle.offsetX, newTextStyle.offsetY);
            return BitmapDescriptorFactory2.fromView(customMarkerView);
        }

        // The font is replaced whenever it differs, including when the old style had none. The
        // text below follows the same rule.
        if (oldTextStyle.font == null || !MapUtils2.bitmapsEqual(context, oldTextStyle.font, newTextStyle.font)) {
            // The field changes only when the old font is null or its bitmap differs from the new
            // one, so a bitmap-equal font keeps the old object.
            oldTextStyle.font = newTextStyle.font;
        }
        customMarkerView.setLeftImageView(oldTextStyle.font);
        // Each remaining attribute follows the same pattern, so afterwards oldTextStyle holds
        // every value of newTextStyle, and the view is drawn from those updated fields.
        if (!TextUtils.equals(oldTextStyle.text, newTextStyle.text)) {
            oldTextStyle.text = newTextStyle.text;
        }
        customMarkerView.setText(oldTextStyle.text);
        if (oldTextStyle.color != newTextStyle.color) {
            oldTextStyle.color = newTextStyle.color;
        }
        customMarkerView.setTextColor(oldTextStyle.color);
        if (oldTextStyle.textSize != newTextStyle.textSize) {
            oldTextStyle.textSize = newTextStyle.textSize;
        }
        customMarkerView.setTextSize(oldTextStyle.textSize);
        if (oldTextStyle.strokeWidth != newTextStyle.strokeWidth) {
            oldTextStyle.strokeWidth = newTextStyle.strokeWidth;
        }
        customMarkerView.setSpacing(oldTextStyle.strokeWidth);
        // The two offsets are copied together whenever either one differs.
        if (oldTextStyle.offsetX != newTextStyle.offsetX || oldTextStyle.offsetY != newTextStyle.offsetY) {
            oldTextStyle.offsetX = newTextStyle.offsetX;
            oldTextStyle.offsetY = newTextStyle.offsetY;
        }
        customMarkerView.setOffset(oldTextStyle.offsetX, oldTextStyle.offsetY);
        return BitmapDescriptorFactory2.fromView(customMarkerView);

    }

    @Override
    public final void onEnd(Object objRemove) {
        if (PatchProxy.isSupport(new Object[]{objRemove}, this, quickRedirect, false, "2ae05bcdf8b5322d301f6928cb2d66c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{objRemove}, this, quickRedirect, false, "2ae05bcdf8b5322d301f6928cb2d66c2");
            return;
        }

        if (qcsMap == null) {
            FlutterLogger.debug("[MarkersController] remove -> mQcsMap is null");
            return;
        }
        if (objRemove == null) {
            FlutterLogger.debug("[MarkersController] remove -> objRemove is null");
            return;
        }
        FlutterLogger.debug("[MarkersController] remove > objUpdate: " + objRemove);

        String id = null;
        try {
            // The remove payload is expected to be the Flutter id itself; a cast failure is
            // printed and leaves id null.
            id = (String) objRemove;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(id)) {
            FlutterLogger.debug("[MarkersController] remove -> id is null");
            return;
        }

        // Removing from handlers first means a repeated remove for the same id finds no holder and
        // does nothing.
        MarkerHolder markerHolder = (MarkerHolder) handlers.remove(id);
        if (markerHolder != null) {
            markerHolder.disposeController();
            // The reverse mapping and base icon are dropped together so that no stale entries
            // point at the removed marker.
            idToValue.remove(markerHolder.getMapId());
            baseIcons.remove(id);
        }
    }

    @Override
    public final void onMethodCall(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, quickRedirect, false, "eed9c35570600dc0394cde82cf2d3937", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, quickRedirect, false, "eed9c35570600dc0394cde82cf2d3937");
            return;
        }

        FlutterLogger.debug("[MarkersController] call");

        // A null result stops the call. Otherwise index 0 holds additions, 1 updates and 2
        // removals, dispatched in that order, so an id added and updated in the same call is
        // created before the update is applied.
        List<Object>[] patchList = MapArgumentParser.parseMarkerChanges(methodCall.argument("options"));
        if (patchList == null) return;
        dispatchStart(patchList[0]);
        dispatchUpdate(patchList[1]);
        dispatchEnd(patchList[2]);
    }

    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "947563d9b9be3fbbbdfcc0b438ee5edb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "947563d9b9be3fbbbdfcc0b438ee5edb");
            return;
        }

        super.release();
        // baseIcons is owned by this class, so it is cleared here after the shared maps are
        // released by super.release.
        baseIcons.clear();

        // Calls that reach buildIcon or bitmapsEqual after this point get a null context.
        this.context = null;
    }

    public final View createInfoView(Context context,Marker2 marker) {
        if (PatchProxy.isSupport(new Object[]{context, marker}, this, quickRedirect, false, "a88ed675e75ed9cec3dd08cd7c80faa6", 4611686018427387904L)) {
          return (View) PatchProxy.accessDispatch(new Object[]{context, marker}, this, quickRedirect, false, "a88ed675e75ed9cec3dd08cd7c80faa6");
        }
        FlutterLogger.debug("[MarkersController] createView");

        // Resolves native id to Flutter id to holder; null is returned when either lookup fails or
        // when no callout bitmap is stored.
        String flutterId = idToValue.get(marker.getId());
        if (TextUtils.isEmpty(flutterId)) return null;
        MarkerHolder markerHolder = (MarkerHolder) handlers.get(flutterId);
        if (markerHolder == null) return null;

        if (markerHolder.info != null && markerHolder.info.icon != null && markerHolder.info.icon.bitmap != null) {
            View image = new ImageView(context);
            ((ImageView) image).setImageBitmap(markerHolder.info.icon.bitmap);
            return image;
        }
        return null;
    }

    private void showInfoWindow(Marker2 controller, MarkerOptions2 markerOptions2) {
        if (PatchProxy.isSupport(new Object[]{controller, markerOptions2}, this, quickRedirect, false, "eef402b912649bc8be5999bf206365e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{controller, markerOptions2}, this, quickRedirect, false, "eef402b912649bc8be5999bf206365e6");
            return;
        }

        FlutterLogger.debug("[MarkersController] showInfoWindow -> marker.isInfoWindowEnable(): " +
        (controller == null ? null : controller.isFlat()) +
        "info.infoMarkerCallout: " + (markerOptions2 == null ? null : markerOptions2.icon));
        // Nothing is shown unless the marker is flat and the options carry a callout icon.
        if (controller == null || !controller.isFlat() || markerOptions2 == null || markerOptions2.icon == null)
            return;

        // startAnimation is called only when the window is not yet shown, then showInfoWindow is
        // always called.
        if (!controller.isInfoWindowShown()) controller.startAnimation();
        controller.showInfoWindow();
    }

    private void hideInfoWindow(Marker2 marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, quickRedirect, false, "a8513a6a4ead97617635145017a11dd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marker}, this, quickRedirect, false, "a8513a6a4ead97617635145017a11dd3");
            return;
        }

        FlutterLogger.debug("[MarkersController] hideInfoWindow");
        if (marker == null) return;
        // Only startAnimation is called here, and only while the info window is shown; a hidden
        // window is left alone.
        if (marker.isInfoWindowShown()) marker.startAnimation();
    }

    /**
     * Runs the marker's move or rotate animation.
     */
    private void animateMarker(Marker2 marker, MarkerOptions2.TimedLatLng timedLatLng) {
        if (PatchProxy.isSupport(new Object[]{marker, timedLatLng}, this, quickRedirect, false, "428a0d327db983d9502a4d065740d961", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marker, timedLatLng}, this, quickRedirect, false, "428a0d327db983d9502a4d065740d961");
            return;
        }

        FlutterLogger.debug("[MarkersController] anim");
        if (marker == null || timedLatLng == null) return;

        Animation animation = null;

        // level chooses the animation: 0 moves to latLng, 1 rotates to the angle in accuracy, and
        // any other value leaves animation null so nothing runs.
        switch (timedLatLng.level) {
            case 0: {
                // latlng
                if (timedLatLng.latLng == null) break;
                animation = new MapAnimation(timedLatLng.latLng);
                break;
            }
            case 1: {
                // rotateTo
                if (timedLatLng.accuracy >= 0) {
                    // Example: the current rotation is 30 and accuracy is 90, so the marker
                    // rotates from 30 to 90; a negative accuracy skips the rotation.
                    animation = new RotateAnimation(marker.getRotation(), timedLatLng.accuracy);
                }
                break;
            }
            default:
                break;
        }

        if (animation == null) return;
        // timestamp is used as the duration when it is 0 or more; -1 or lower keeps the
        // animation's own duration.
        if (timedLatLng.timestamp > -1) {
            animation.setDuration(timedLatLng.timestamp);
        }
        marker.setAnimation(animation);
    }

}
