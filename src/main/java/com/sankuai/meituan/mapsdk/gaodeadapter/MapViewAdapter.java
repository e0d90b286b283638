/*
 * Wraps an AMap MapView behind the MapController interface. Lifecycle callbacks are handed to the
 * wrapped view, while traffic, style, map type and UI settings go to the map object fetched from
 * mapView.getMap() on each call. Every method with a body first asks PatchProxy.isSupport whether
 * a replacement is registered under that method's key string; if so, accessDispatch runs with the
 * packed arguments and the local body is skipped. The only instance state is the wrapped view and
 * a lazily built UiSettings wrapper. The view has to be non-null before any forwarding call other
 * than onCreate, which alone checks it.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.os.Bundle;

import com.amap.api.maps.MapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapController;
import com.sankuai.meituan.mapsdk.maps.interfaces.ZoomMode;

public class MapViewAdapter implements MapController {
    /**
     * Shared by all instances; each method hands it to PatchProxy together with its own key string
     * and packed argument array to decide whether to divert the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built on the first getUiSettings2 call and reused afterwards; stays null until then.
     */
    private UiSettings uiSettings;
    /**
     * Protected so subclasses can use the same view; it is null if the constructor was diverted
     * through PatchProxy, since that branch skips the assignment.
     */
    protected MapView mapView;


    /**
     * Only stores the reference; the view is neither created nor attached here, so the caller
     * still drives its lifecycle through the methods below.
     */
    public MapViewAdapter(MapView mapView) {
        Object[] objArr = {mapView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "68f4c0cb6daaee56f47f50a54b4d9faa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "68f4c0cb6daaee56f47f50a54b4d9faa");
        } else {
            this.mapView = mapView;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "43afd1c61f4d9d8be394f86f8223d4a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "43afd1c61f4d9d8be394f86f8223d4a2");
        } else if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        // Empty because the method has no parameters; the array is what a registered replacement
        // receives.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2cb3ac8ad00d166f7b26f61aef002605", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2cb3ac8ad00d166f7b26f61aef002605");
        } else {
            mapView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d03293a9f87786167fde79bd0c56a769", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d03293a9f87786167fde79bd0c56a769");
        } else {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "06ebd0efff3310b442b607e6cdb775fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "06ebd0efff3310b442b607e6cdb775fb");
        } else {
            mapView.onLowMemory();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        Object[] objArr = {outState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b48bf291c3c4233d2fb43ac76c3149e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b48bf291c3c4233d2fb43ac76c3149e");
        } else {
            // Hands outState to the view so it can write its own state, which comes back later as
            // savedInstanceState in onCreate.
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fddadba8a70cdc8b6678b5bec380ef80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fddadba8a70cdc8b6678b5bec380ef80");
        } else {
            mapView.onResume();
        }
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "70958346ed34f28a81fedc614938b194", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "70958346ed34f28a81fedc614938b194");
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "201a34cf6e25affc5fb6b3f45fb70e55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "201a34cf6e25affc5fb6b3f45fb70e55");
        }
    }


    @Override
    public void setTrafficEnabled(boolean enabled) {
        // The boolean is packed as byte 1 or 0 in the argument array handed to PatchProxy.
        Object[] objArr = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f436150b1800834e35e03bc36de132f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f436150b1800834e35e03bc36de132f4");
        } else {
            // The map is looked up from the view on each call rather than cached in a field.
            mapView.getMap().setTrafficEnabled(enabled);
        }
    }




    @Override
    public void setStyle(String stylePath) {
        Object[] objArr = {stylePath};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "afd045443dfd048fc99e951e241c545c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "afd045443dfd048fc99e951e241c545c");
        } else {
            // The path goes through unchanged; no check is made here that the file exists.
            mapView.getMap().setCustomMapStylePath(stylePath);
        }
    }




    @Override
    public void onSizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight) {
    }


    @Override
    public void setZoomMode(ZoomMode zoomMode) {

    }


    @Override
    public UiSettings getUiSettings2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c1261856f17cfecc0d470fef7566964b", 4611686018427387904L)) {
            return (UiSettings) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c1261856f17cfecc0d470fef7566964b");
        } else {
            // Lazy creation: the AMap UiSettings is wrapped in a UiSettingsAdapter, and that in
            // the SDK's UiSettings, so repeated calls return the same object backed by the same
            // map settings.
            if (this.uiSettings == null) {
                this.uiSettings = new UiSettings(new UiSettingsAdapter(this.mapView.getMap().getUiSettings()));
            }
            return this.uiSettings;
        }
    }

    @Override
    public void setMapType(int mapType) {
        Object[] objArr = {mapType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "80a9219059bc1c9b9192f87b8ee95dba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "80a9219059bc1c9b9192f87b8ee95dba");
        } else {
            // No translation between value sets: the int goes to AMap's setMapType as is, so
            // callers must pass values that method understands.
            mapView.getMap().setMapType(mapType);
        }
    }
}
