/*
 * Adapts an AMap marker to the SDK's BaseMarker interface. Each setter forwards the change to the
 * wrapped AMap marker, and most also record it in a MarkerOptions copy and mirror it into the
 * map's multi-info-window helper. The constructor registers the adapter in the map's
 * gaodeMarkerGlobalInfo so AMap markers can be mapped back to it, and remove undoes that
 * registration. Info-window calls have two paths. In multi-info-window mode they go to the helper.
 * Otherwise they use AMap's own window, fed by an adapter that applyInfoWindowAdapter chooses, and
 * any view work is posted to the main thread through mapView. Most methods first ask PatchProxy
 * whether a replacement is registered and, if so, run it instead of the body.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.BaseMarker;
import com.sankuai.meituan.mapsdk.maps.DefaultInfoWindowView;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.business.MapReport;
import com.sankuai.meituan.mapsdk.maps.interfaces.Marker2;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapAngleUtils;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapThreadUtils;

/**
 * Final class, so equals can compare with getClass and still match only adapters that wrap equal
 * AMap markers.
 */
public final class GaodeMarkerAdapter extends BaseMarker {
    /**
     * Static hook read by the PatchProxy checks that open most methods; the methods near the end
     * of the class do not check it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The AMap marker that nearly every call delegates to. It is also the key under which this
     * adapter sits in gaodeMarkerGlobalInfo, and equals and hashCode use it as well.
     */
    private Marker amapMarker;
    /**
     * The SDK-side copy of the marker's settings. Title and snippet are stored only here and are
     * never pushed to AMap, so getTitle, getSnippet, getIcon and the anchor getters read this
     * object rather than the AMap marker.
     */
    private MarkerOptions options;
    private GaodeMTMap mapContext;
    /**
     * Supplies the Context and the main-thread post queue. When it is null, the non-multi info
     * window and refreshInfoWindow do nothing.
     */
    private View mapView;
    /**
     * Default info window view, used when no global adapter produces content. It is created on the
     * main thread, so it stays null until a posted creation runs.
     */
    private DefaultInfoWindowView infoWindowView;
    /**
     * When set, setRotation swaps icons from this provider instead of rotating the marker.
     */
    private Marker2.IconProvider rotateIconProvider;

    public GaodeMarkerAdapter(Marker marker, MarkerOptions markerOptions, GaodeMTMap gaodeMTMap, View view) {
        // The base class receives the map's markerSelectHelper and the options before any patch
        // check, because super must run first.
        super(gaodeMTMap.markerSelectHelper, markerOptions);
        Object[] objArr = {marker, markerOptions, gaodeMTMap, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "561015ce56575eb9d98d4a888a76334c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "561015ce56575eb9d98d4a888a76334c");
            return;
        }
        this.amapMarker = marker;
        this.options = markerOptions;
        this.mapContext = gaodeMTMap;
        // Registers the AMap-to-adapter mapping; remove calls removeMarker with the same AMap
        // marker to drop it.
        this.mapContext.gaodeMarkerGlobalInfo.addMarker(this.amapMarker, this);
        this.mapView = view;
        if (this.mapView != null) {
            // the info window view is created on the main thread only
            if (MapThreadUtils.isMainThread()) {
                this.infoWindowView = new DefaultInfoWindowView(this.mapView.getContext());
                this.infoWindowView.setBackgroundColor(0);
                return;
            }
            // Off the main thread, creating the view is queued on the view's handler. If
            // showInfoWindow is posted after this, it is queued behind it, so the view exists by
            // the time it is used.
            this.mapView.post(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "424059bb25184cb201cbf725cf60d488", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "424059bb25184cb201cbf725cf60d488");
                        return;
                    }
                    // Uses the captured constructor parameter `view`, which is the same object as
                    // mapView.
                    GaodeMarkerAdapter.this.infoWindowView = new DefaultInfoWindowView(view.getContext());
                    GaodeMarkerAdapter.this.infoWindowView.setBackgroundColor(0);
                }
            });
        }
    }

    @Override
    public final void remove() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6bb9b9e62ee2e42a4c82fd79f5f90d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6bb9b9e62ee2e42a4c82fd79f5f90d2");
            return;
        }
        // The overlay keeper can be absent, so it is checked for null before the adapter is
        // removed from it.
        if (this.mapContext.getOverlayKeeper() != null) {
            this.mapContext.getOverlayKeeper().removeOverlay(this);
        }
        // The helper's window is hidden whether or not multi-info-window mode is on, so no
        // floating window outlives the marker.
        this.mapContext.getMarkerMultiInfoWindowHelper().hideInfoWindow(new com.sankuai.meituan.mapsdk.maps.model.Marker(this));
        // Order matters here: the AMap marker is removed first and then unregistered. The AMap
        // reference is kept, so equals, hashCode and getId still work afterwards.
        this.amapMarker.remove();
        this.mapContext.gaodeMarkerGlobalInfo.removeMarker(this.amapMarker);
        View view = this.mapView;
        // The report call gets a null Context when the marker was built without a view.
        MapReport.removeMarker(view == null ? null : view.getContext(), 0, this.mapContext.getPlatform());
    }

    @Override
    public final Object getTag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The tag is stored on the AMap marker's object slot, not in options.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec587a320adb00aa1ca6bf957973bd80", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec587a320adb00aa1ca6bf957973bd80") : this.amapMarker.getObject();
    }

    @Override
    public final void setTag(Object tag) {
        Object[] objArr = {tag};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "de57060151ddbb032262b5a2850178de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "de57060151ddbb032262b5a2850178de");
        } else {
            this.amapMarker.setObject(tag);
        }
    }

    @Override
    public final String getId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The ID comes from AMap, so two adapters over the same AMap marker report the same ID.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34a4ac6189e6c7b4c28afaa0c443223f", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34a4ac6189e6c7b4c28afaa0c443223f") : this.amapMarker.getId();
    }

    @Override
    public final LatLng getPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "04637a76fee3a9b100b9dcf03773383d", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "04637a76fee3a9b100b9dcf03773383d");
        }
        // If AMap returns no position, the last position stored in options is returned instead.
        com.amap.api.maps.model.LatLng position = this.amapMarker.getPosition();
        return position == null ? this.options.getPosition() : MapModelConverter.toLatLng(position);
    }

    @Override
    public final void setPosition(@NonNull LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6330a61d4d02c2755b354af034e2425b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6330a61d4d02c2755b354af034e2425b");
            return;
        }
        if (latLng == null) {
            return;
        }
        try {
            // Options are updated before AMap. If the AMap call throws, options still hold the new
            // point, and the exception is only printed.
            this.options.position(latLng);
            this.amapMarker.setPosition(new com.amap.api.maps.model.LatLng(latLng.latitude, latLng.longitude));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The helper is updated even when the AMap call above failed, so a floating window follows
        // the requested point.
        this.mapContext.getMarkerMultiInfoWindowHelper().setPosition(new com.sankuai.meituan.mapsdk.maps.model.Marker(this), latLng);
    }

    @Override
    public final String getTitle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4be064ac5b88351e2da370d7fc0675e", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4be064ac5b88351e2da370d7fc0675e") : this.options.getTitle();
    }

    @Override
    public final void setTitle(@NonNull String title) {
        Object[] objArr = {title};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a278473b0bfdec29fe598a76d060e7ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a278473b0bfdec29fe598a76d060e7ee");
            return;
        }
        // Only options change. refreshInfoWindow then rebuilds the window text from options,
        // because AMap never sees the title.
        this.options.title(title);
        refreshInfoWindow();
    }

    @Override
    public final String getSnippet() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d3e16178e308d109834477d944d0bd54", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d3e16178e308d109834477d944d0bd54") : this.options.getSnippet();
    }

    @Override
    public final void setSnippet(@NonNull String snippet) {
        Object[] objArr = {snippet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9112ff74b23df63e21bcf7c69cd50fbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9112ff74b23df63e21bcf7c69cd50fbe");
            return;
        }
        // Same path as setTitle: store the snippet in options, then refresh the window so the
        // default view picks up the new text.
        this.options.snippet(snippet);
        refreshInfoWindow();
    }

    @Override
    public final void setIcon(@NonNull BitmapDescriptor bitmapDescriptor) {
        Object[] objArr = {bitmapDescriptor};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65a90f516ecee386ac949cd8d01e4f26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65a90f516ecee386ac949cd8d01e4f26");
            return;
        }
        // A null descriptor, or one without a bitmap, leaves icon, options and helper unchanged.
        if (bitmapDescriptor == null || bitmapDescriptor.getBitmap() == null) {
            return;
        }
        try {
            // The bitmap is converted first. If conversion throws, options are not updated either,
            // because options.icon runs after it; the helper below is still told.
            com.amap.api.maps.model.BitmapDescriptor fromBitmap = BitmapDescriptorFactory.fromBitmap(bitmapDescriptor.getBitmap());
            this.options.icon(bitmapDescriptor);
            this.amapMarker.setIcon(fromBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mapContext.getMarkerMultiInfoWindowHelper().setIcon(new com.sankuai.meituan.mapsdk.maps.model.Marker(this), bitmapDescriptor);
    }

    @Override
    public final void setAnchor(float x, float y) {
        Object[] objArr = {Float.valueOf(x), Float.valueOf(y)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "32d1c61a37affc6359e339ba1c9c010f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "32d1c61a37affc6359e339ba1c9c010f");
            return;
        }
        // Options, AMap and the helper all get the same anchor. getAnchorX and getAnchorY read it
        // back from options as U and V.
        this.options.anchor(x, y);
        this.amapMarker.setAnchor(x, y);
        this.mapContext.getMarkerMultiInfoWindowHelper().setAnchor(new com.sankuai.meituan.mapsdk.maps.model.Marker(this), x, y);
    }

    @Override
    public final boolean isDraggable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2d223426ad47a75a7b5eb36c9fa2a99b", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2d223426ad47a75a7b5eb36c9fa2a99b")).booleanValue() : this.amapMarker.isDraggable();
    }

    @Override
    public final void setDraggable(boolean draggable) {
        // The flag is boxed as a byte, 1 or 0, for the patch check.
        Object[] objArr = {Byte.valueOf(draggable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a24a39bdc2595fae09956a064a7b1347", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a24a39bdc2595fae09956a064a7b1347");
        } else {
            // Only AMap stores draggability. A later setInteractive overwrites it.
            this.amapMarker.setDraggable(draggable);
        }
    }

    @Override
    public final void showInfoWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fdd9fc76c4b6a1271c465f8f6ab3bb15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fdd9fc76c4b6a1271c465f8f6ab3bb15");
            return;
        }
        // In multi-info-window mode the helper owns display and no main-thread hop is made here.
        if (this.mapContext.isMultiInfoWindowEnabled()) {
            this.mapContext.getMarkerMultiInfoWindowHelper().showInfoWindow(new com.sankuai.meituan.mapsdk.maps.model.Marker(this));
            return;
        }
        // Without a view there is no default window or handler, so the call does nothing.
        if (this.mapView != null) {
            if (MapThreadUtils.isMainThread()) {
                showInfoWindowIfNeeded();
                return;
            }
            this.mapView.post(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f68ed896a13b4f1a3b25807053062935", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f68ed896a13b4f1a3b25807053062935");
                        return;
                    }
                    GaodeMarkerAdapter.this.showInfoWindowIfNeeded();
                }
            });
        }
    }

    /**
     * Runs on the main thread and opens AMap's info window only when there is something to show.
     */
    private void showInfoWindowIfNeeded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8e75a6716911550908a723873031257", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8e75a6716911550908a723873031257");
        } else {
            // The condition reads as amapMarker null OR (title empty AND snippet empty AND no
            // adapter content), because && binds tighter than ||. For example, title "A" with an
            // empty snippet passes and shows the window.
            if (this.amapMarker == null || TextUtils.isEmpty(getTitle()) && TextUtils.isEmpty(getSnippet()) && !hasInfoWindowContent()) {
                return;
            }
            // The adapter must be installed before showInfoWindow so that AMap renders the right
            // view.
            applyInfoWindowAdapter();
            this.amapMarker.showInfoWindow();
        }
    }

    /**
     * Returns true only if a global adapter exists and returns a view from getInfoWindow or,
     * failing that, from getInfoContents. Each call gets a fresh Marker wrapper.
     */
    private boolean hasInfoWindowContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc82c86f95496de98c61328cecc16b94", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc82c86f95496de98c61328cecc16b94")).booleanValue();
        }
        MTMap.InfoWindowAdapter infoWindowAdapter = this.mapContext.gaodeMarkerGlobalInfo.getInfoWindowAdapter();
        // getInfoContents is called only when getInfoWindow returned null, so an adapter may see
        // one or two calls here.
        return infoWindowAdapter != null && (infoWindowAdapter.getInfoWindow(toMarker()) != null || infoWindowAdapter.getInfoContents(toMarker()) != null);
    }

    /**
     * Main-thread part of refreshInfoWindow. If nothing remains to show, it hides the window;
     * otherwise it re-installs the adapter so new text takes effect.
     */
    private void updateInfoWindowVisibility() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cb3a36de0a9006dfcab8e5feafbd2d6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cb3a36de0a9006dfcab8e5feafbd2d6b");
            return;
        }
        if (this.amapMarker != null) {
            if (TextUtils.isEmpty(getTitle()) && TextUtils.isEmpty(getSnippet()) && !hasInfoWindowContent()) {
                this.amapMarker.hideInfoWindow();
                return;
            }
            // The shown state is read before the adapter is reapplied, and the window is reopened
            // only if it was open. That way a title change on a closed marker does not pop its
            // window open.
            boolean isInfoWindowShown = isInfoWindowShown();
            applyInfoWindowAdapter();
            if (isInfoWindowShown) {
                this.amapMarker.showInfoWindow();
            }
        }
    }

    @Override
    public final void refreshInfoWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "25452a8adcf739bc0438912fe493938d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "25452a8adcf739bc0438912fe493938d");
            return;
        }
        // Returns early without a view, mirroring showInfoWindow; this also keeps the possibly
        // null infoWindowView out of reach.
        if (this.mapView == null) {
            return;
        }
        // Off the main thread, the update is posted, so setTitle returns before the window
        // changes.
        if (MapThreadUtils.isMainThread()) {
            updateInfoWindowVisibility();
            return;
        }
        this.mapView.post(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void run() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6d6cd9b374a7371d301a2b807c595e89", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6d6cd9b374a7371d301a2b807c595e89");
                    return;
                }
                GaodeMarkerAdapter.this.updateInfoWindowVisibility();
            }
        });
    }

    @Override
    public final void hideInfoWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "733296d60acc57aced1c16c6ec1e25e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "733296d60acc57aced1c16c6ec1e25e3");
            return;
        }
        // Chooses the same path as showInfoWindow, so a window opened by the helper is closed by
        // the helper.
        if (this.mapContext.isMultiInfoWindowEnabled()) {
            this.mapContext.getMarkerMultiInfoWindowHelper().hideInfoWindow(new com.sankuai.meituan.mapsdk.maps.model.Marker(this));
        } else {
            this.amapMarker.hideInfoWindow();
        }
    }

    @Override
    public final boolean isInfoWindowShown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dcd3ccd98c4d506db9eda8a687aca912", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dcd3ccd98c4d506db9eda8a687aca912")).booleanValue();
        }
        // Reports the state of whichever window path is active; the other path's window is not
        // consulted.
        return this.mapContext.isMultiInfoWindowEnabled() ? this.mapContext.getMarkerMultiInfoWindowHelper().isInfoWindowShown(new com.sankuai.meituan.mapsdk.maps.model.Marker(this)) : this.amapMarker.isInfoWindowShown();
    }

    @Override
    public final boolean isVisible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9280b34be2d0b4f4f2c9efbaf6373e6d", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9280b34be2d0b4f4f2c9efbaf6373e6d")).booleanValue() : this.amapMarker.isVisible();
    }

    @Override
    public final void setVisible(boolean visible) {
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b828addc481af3789216ed276d5f6643", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b828addc481af3789216ed276d5f6643");
            return;
        }
        // When hiding, the window is closed first. Showing again does not reopen it.
        if (!visible) {
            hideInfoWindow();
        }
        this.amapMarker.setVisible(visible);
        // The helper gets both true and false so that floating windows follow the marker's
        // visibility.
        this.mapContext.getMarkerMultiInfoWindowHelper().setVisible(new com.sankuai.meituan.mapsdk.maps.model.Marker(this), visible);
    }

    @Override
    public final void setRotation(float rotation) {
        Object[] objArr = {Float.valueOf(rotation)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f2ed72eeaca6b9b313c41d215ddd88f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f2ed72eeaca6b9b313c41d215ddd88f3");
            return;
        }
        // With a provider, the provider's icon for the angle replaces the current one, and AMap
        // rotation is reset to 0 so that the picture is not turned a second time.
        Marker2.IconProvider iconProvider = this.rotateIconProvider;
        if (iconProvider != null) {
            BitmapDescriptor provideIcon = iconProvider.provideIcon(rotation);
            // A null icon from the provider keeps the current icon, but the rotation is still
            // reset to 0.
            if (provideIcon != null) {
                setIcon(provideIcon);
            }
            this.amapMarker.setRotateAngle(0.0f);
            return;
        }
        // Without a provider, the angle is converted through MapAngleUtils before AMap gets it.
        this.amapMarker.setRotateAngle(MapAngleUtils.convertAngle(rotation));
    }

    @Override
    public final float getRotation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // AMap's stored angle goes through the same conversion on the way out. After a
        // provider-driven setRotation, AMap holds 0, and that is what gets converted.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7697e8facc78528cafceed87b6f66985", 4611686018427387904L) ? ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7697e8facc78528cafceed87b6f66985")).floatValue() : MapAngleUtils.convertAngle(this.amapMarker.getRotateAngle());
    }

    @Override
    public final void setIconProvider(Marker2.IconProvider iconProvider) {
        // Takes effect on the next setRotation or refreshIcon; the current icon is not changed.
        this.rotateIconProvider = iconProvider;
    }

    @Override
    public final void clearIconProvider() {
        // Later setRotation calls rotate the marker again; the last provider icon stays in place.
        this.rotateIconProvider = null;
    }

    @Override
    public final void recycle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "78f7a9f0173eefba653430bff136b3b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "78f7a9f0173eefba653430bff136b3b8");
            return;
        }
        // Hides the helper window, then remove hides it again and unregisters the marker. destroy
        // on the AMap marker comes last so that remove can still use it.
        this.mapContext.getMarkerMultiInfoWindowHelper().hideInfoWindow(new com.sankuai.meituan.mapsdk.maps.model.Marker(this));
        remove();
        this.amapMarker.destroy();
    }

    @Override
    public final void setAnimation(Animation animation) {
        Object[] objArr = {animation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "80c08652016e6a82f7560431b045780b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "80c08652016e6a82f7560431b045780b");
            return;
        }
        // If the animation cannot be converted to an AMap one, nothing is set, started or
        // mirrored.
        com.amap.api.maps.model.animation.Animation amapAnimation = AnimationAdapter.toAmapAnimation(animation);
        if (amapAnimation != null) {
            this.amapMarker.setAnimation(amapAnimation);
            this.amapMarker.startAnimation();
            // The helper receives the SDK animation as passed in, not the AMap conversion.
            this.mapContext.getMarkerMultiInfoWindowHelper().startAnimation(new com.sankuai.meituan.mapsdk.maps.model.Marker(this), animation);
        }
    }

    @Override
    public final void setToTop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "564dcd062f795b7dd354c7f82b8f0ebc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "564dcd062f795b7dd354c7f82b8f0ebc");
        } else {
            this.amapMarker.setToTop();
        }
    }

    @Override
    public final void setOptions(MarkerOptions markerOptions) {
        Object[] objArr = {markerOptions};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d81f77e8b8886918e36b865f5716b491", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d81f77e8b8886918e36b865f5716b491");
            return;
        }
        // Replaces the options reference, so the getters for title, snippet, icon and anchor read
        // the new object. The helper and the info window are not refreshed here.
        this.options = markerOptions;
        this.amapMarker.setMarkerOptions(MapModelConverter.toAmapMarkerOptions(markerOptions));
    }

    @Override
    public final MarkerOptions toMarkerOptions(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "13897ef72b8b3f43a77f22da2ca58102", 4611686018427387904L)) {
            return (MarkerOptions) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "13897ef72b8b3f43a77f22da2ca58102");
        }
        // Starts from AMap's own options and then copies title and snippet over from options,
        // since only options holds them. A null conversion is returned as it is.
        MarkerOptions fromAmapMarkerOptions = MapModelConverter.toMarkerOptions(this.amapMarker.getOptions());
        if (fromAmapMarkerOptions != null) {
            fromAmapMarkerOptions.title(getTitle());
            fromAmapMarkerOptions.snippet(getSnippet());
        }
        return fromAmapMarkerOptions;
    }

    @Override
    @Nullable
    public final BitmapDescriptor getIcon() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Reflects the last setIcon that passed the null check and the bitmap conversion.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "27098617e552926a5aa0c65cdcacfc62", 4611686018427387904L) ? (BitmapDescriptor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "27098617e552926a5aa0c65cdcacfc62") : this.options.getIcon();
    }

    @Override
    public final float getAnchorX() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a7788e8de9c7ae3b950cf6a4afe99c65", 4611686018427387904L) ? ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a7788e8de9c7ae3b950cf6a4afe99c65")).floatValue() : this.options.getAnchorU();
    }

    @Override
    public final float getAnchorY() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ce0e1d1037ab7d4299d53f35a956006a", 4611686018427387904L) ? ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ce0e1d1037ab7d4299d53f35a956006a")).floatValue() : this.options.getAnchorV();
    }

    @Override
    public final int getInfoWindowOffsetY() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd33b6d8dc4ecb44d62200f87d956052", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fd33b6d8dc4ecb44d62200f87d956052")).intValue() : this.options.getInfoWindowOffsetY();
    }

    @Override
    public final float getZIndex() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Read from AMap, which setZIndex writes together with the helper.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c3305a56ba585e12587fe82975ac3d19", 4611686018427387904L) ? ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c3305a56ba585e12587fe82975ac3d19")).floatValue() : this.amapMarker.getZIndex();
    }

    @Override
    public final void setZIndex(float zIndex) {
        Object[] objArr = {Float.valueOf(zIndex)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8572f4a41a2a2c1fa01bea605e3e022f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8572f4a41a2a2c1fa01bea605e3e022f");
            return;
        }
        this.amapMarker.setZIndex(zIndex);
        this.mapContext.getMarkerMultiInfoWindowHelper().setZIndex(new com.sankuai.meituan.mapsdk.maps.model.Marker(this), zIndex);
    }

    @Override
    public final void setPositionByPixels(int x, int y) {
        Object[] objArr = {Integer.valueOf(x), Integer.valueOf(y)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5293134a1df78d313d0fabf073024313", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5293134a1df78d313d0fabf073024313");
        } else {
            // Only AMap moves; options keep the old position, and getPosition will read the AMap
            // value.
            this.amapMarker.setPositionByPixels(x, y);
        }
    }

    @Override
    public final void setInteractive(boolean interactive) {
        Object[] objArr = {Byte.valueOf(interactive ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bde9b4a3f6bf765a21499e2015910096", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bde9b4a3f6bf765a21499e2015910096");
            return;
        }
        // Sets both draggable and clickable to the same flag, so setInteractive(false) undoes an
        // earlier setDraggable(true).
        this.amapMarker.setDraggable(interactive);
        this.amapMarker.setClickable(interactive);
    }

    @Override
    public final void setInfoWindowEnabled(boolean enabled) {
        Object[] objArr = {Byte.valueOf(enabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "42c48cde0d549524afd9cac2e0bc43ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "42c48cde0d549524afd9cac2e0bc43ff");
            return;
        }
        // When disabling, an open window on the active path is closed before it is disabled.
        if (!enabled && isInfoWindowShown()) {
            hideInfoWindow();
        }
        this.amapMarker.setInfoWindowEnable(enabled);
        // Both AMap and the helper store the flag, while isInfoWindowEnable reads AMap's.
        this.mapContext.getMarkerMultiInfoWindowHelper().setInfoWindowEnable(new com.sankuai.meituan.mapsdk.maps.model.Marker(this), enabled);
    }

    @Override
    public final boolean isInfoWindowEnable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "29b138862f2e0308a4007f86de0d6dec", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "29b138862f2e0308a4007f86de0d6dec")).booleanValue() : this.amapMarker.isInfoWindowEnable();
    }

    @Override
    public final Object getAmapMarker() {
        // Returns the wrapped AMap marker itself, typed as Object.
        return this.amapMarker;
    }

    @Override
    public final boolean equals(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "759e973326dc4174ca38fba48d4f2732", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "759e973326dc4174ca38fba48d4f2732")).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Two adapters are equal when their AMap markers are equal, which matches hashCode below.
        return this.amapMarker.equals(((GaodeMarkerAdapter) obj).amapMarker);
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "94453a2a7d1b57ef256662ffeb2bb134", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "94453a2a7d1b57ef256662ffeb2bb134")).intValue() : this.amapMarker.hashCode();
    }

    /**
     * Picks the adapter for AMap's info window. It uses the global one if it yields a view or
     * contents; otherwise it fills the default view and uses an adapter that returns that view
     * whole.
     */
    private void applyInfoWindowAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5849185a4b21c6babacb14f3f41e9250", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5849185a4b21c6babacb14f3f41e9250");
            return;
        }
        MTMap.InfoWindowAdapter infoWindowAdapter = this.mapContext.gaodeMarkerGlobalInfo.getInfoWindowAdapter();
        // The same short-circuit as hasInfoWindowContent, so a global adapter can be queried again
        // here.
        if (infoWindowAdapter == null || (infoWindowAdapter.getInfoWindow(toMarker()) == null && infoWindowAdapter.getInfoContents(toMarker()) == null)) {
            // Text is copied into the default view at apply time, so a later title change needs
            // another apply, which refreshInfoWindow does.
            this.infoWindowView.setTitle(getTitle());
            this.infoWindowView.setSnippet(getSnippet());
            infoWindowAdapter = new MTMap.InfoWindowAdapter() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final View getInfoWindow(com.sankuai.meituan.mapsdk.maps.model.Marker marker) {
                    Object[] objArr2 = {marker};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "bd47b2c78ff08f6a7ce92230691b49e8", 4611686018427387904L)) {
                        return (View) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "bd47b2c78ff08f6a7ce92230691b49e8");
                    }
                    return GaodeMarkerAdapter.this.infoWindowView;
                }

                @Override
                public final View getInfoContents(com.sankuai.meituan.mapsdk.maps.model.Marker marker) {
                    // Returning null contents, paired with a full window, means the default view
                    // is used as the entire window.
                    return null;
                }
            };
        }
        // The chosen adapter goes to the map context, which is shared by all markers, on each
        // apply.
        this.mapContext.showInfoWindow(infoWindowAdapter);
    }

    private com.sankuai.meituan.mapsdk.maps.model.Marker toMarker() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Builds a new SDK Marker wrapper around this adapter on every call, so wrappers are not
        // identical objects.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54524bd26e2e1b11bc2f72d6d3c8d44e", 4611686018427387904L) ? (com.sankuai.meituan.mapsdk.maps.model.Marker) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54524bd26e2e1b11bc2f72d6d3c8d44e") : new com.sankuai.meituan.mapsdk.maps.model.Marker(this);
    }

    /**
     * Stored only in this object; setFlat and isFlat read and write it, with no AMap call.
     */
    private boolean flat;
    /**
     * Horizontal offset stored by setPixelOffset and not read elsewhere in this class.
     */
    private int pixelOffsetX;
    private int pixelOffsetY;
    /**
     * Returned by getUserData; nothing in this class assigns it, so it stays null.
     */
    private Object userData;

    @Override
    public final Object getUserData() {
        return this.userData;
    }

    /** Markers are drawn in z order. */
    @Override
    public final int getDrawOrder() {
        // The float z-index is cast to int, which truncates toward zero: for example, 2.7 gives 2
        // and -1.5 gives -1.
        return (int) getZIndex();
    }

    @Override
    public final void setPixelOffset(int offsetX, int offsetY) {
        this.pixelOffsetX = offsetX;
        this.pixelOffsetY = offsetY;
    }

    @Override
    public final void setFlat(boolean flat) {
        this.flat = flat;
    }

    @Override
    public final boolean isFlat() {
        return this.flat;
    }

    /** Asks the icon provider again for the icon of the current zoom. */
    @Override
    public final void refreshIcon() {
        Marker2.IconProvider provider = this.rotateIconProvider;
        if (provider != null) {
            // The map's current zoom level is passed to the same provideIcon used by setRotation,
            // and a null result keeps the current icon.
            BitmapDescriptor icon = provider.provideIcon(this.mapContext.getZoomLevel());
            if (icon != null) {
                setIcon(icon);
            }
        }
    }

    @Override
    public final void clearAnimation() {
        // Clears the AMap animation only; the helper is not told, unlike in setAnimation.
        this.amapMarker.setAnimation(null);
    }
}
