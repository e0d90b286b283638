/*
 * Tracks one selected Marker in selectedMarker, sets the selected flag of the markers it is given
 * and reports changes to an optional selectChangeListener. select, deselect and setSelected send
 * the selected and deselected callbacks. applySelection only changes flags, firing a deselected
 * callback just for a replaced marker. Map clicks, long clicks, touches and camera changes clear
 * the selection while autoDeselect is on, and the constructor turns it on. Every method except the
 * two setters first lets PatchProxy dispatch a registered replacement and skips its own body when
 * it does.
 */
package com.meituan.qcs.android.map.business;

import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.Marker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MarkerSelector {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every callback site checks this for null, so leaving it unset only silences notifications.
     */
    public QcsMap.MarkerSelectChangeListener selectChangeListener;
    /**
     * Null means nothing is selected; markers are matched against it with equals, not identity.
     */
    public Marker selectedMarker;
    // When set, the map event callbacks below clear the current selection.
    public boolean autoDeselect;

    public MarkerSelector() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MarkerSelector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db85181fbddcb2c28224bad73f6fce73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db85181fbddcb2c28224bad73f6fce73");
            // Returning here skips the default below, leaving autoDeselect false.
            return;
        }
        this.autoDeselect = true;
    }

    // Sets the marker's flag without firing a selected callback; a previously selected marker gets deselected.
    public final void applySelection(Marker marker, boolean selected) {
        Object[] objArr = {marker, Byte.valueOf(selected ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MarkerSelector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4600304e80c214af032f7af56a910037", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4600304e80c214af032f7af56a910037");
        } else if (marker == null) {
        } else {
            // The flag is written before any check, so it changes even when the tracked selection
            // does not.
            marker.selected = selected;
            // Cases: nothing tracked and selected true makes the marker tracked with no callback.
            // A request with selected false, or the already tracked marker, returns with only its
            // flag changed. A different marker replaces the tracked one, which is cleared and
            // reported as deselected.
            if (this.selectedMarker != null || !selected) {
                if (this.selectedMarker == null || !selected || this.selectedMarker.equals(marker)) {
                    return;
                }
                this.selectedMarker.selected = false;
                if (this.selectChangeListener != null) {
                    this.selectChangeListener.onMarkerDeselected(this.selectedMarker);
                }
            }
            this.selectedMarker = marker;
        }
    }

    public final void onMarkerRemoved(Marker marker) {
        Object[] objArr = {marker};
        ChangeQuickRedirect changeQuickRedirect = MarkerSelector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "278d77e828fdeed7028f8510f07f22eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "278d77e828fdeed7028f8510f07f22eb");
        } else if (marker.isSelected()) {
            this.selectedMarker = null;
        }
    }

    public final void setSelected(Marker marker, boolean selected) {
        Object[] objArr = {marker, Byte.valueOf(selected ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MarkerSelector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "58f794d5863ee73c9d0999aab4eedbf3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "58f794d5863ee73c9d0999aab4eedbf3");
        } else if (selected) {
            select(marker);
        } else {
            deselect(marker);
        }
    }

    public final void onMarkerClick(Marker marker) {
        Object[] objArr = {marker};
        ChangeQuickRedirect changeQuickRedirect = MarkerSelector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f79be43ea6bf0adcdad3314018bf5f15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f79be43ea6bf0adcdad3314018bf5f15");
        } else {
            // Clicking the already selected marker fires nothing, because select ignores an equal
            // marker.
            select(marker);
        }
    }

    public final void deselect(Marker marker) {
        Object[] objArr = {marker};
        ChangeQuickRedirect changeQuickRedirect = MarkerSelector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56ccb44c979b10080030ade617d44f3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56ccb44c979b10080030ade617d44f3f");
        } else if (marker == null) {
        } else {
            // The passed marker's flag is cleared even when it is not the tracked one; the
            // listener hears only about the tracked marker.
            marker.selected = false;
            if (this.selectedMarker == null || !this.selectedMarker.equals(marker)) {
                return;
            }
            this.selectedMarker.selected = false;
            // The callback runs before selectedMarker is nulled, so a listener reading the
            // selector still sees the outgoing marker.
            if (this.selectChangeListener != null) {
                this.selectChangeListener.onMarkerDeselected(this.selectedMarker);
            }
            this.selectedMarker = null;
        }
    }

    public final void select(Marker marker) {
        Object[] objArr = {marker};
        ChangeQuickRedirect changeQuickRedirect = MarkerSelector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ef7adacb6137dfe6899ba262aa01331", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ef7adacb6137dfe6899ba262aa01331");
        } else if (marker == null) {
        } else {
            marker.selected = true;
            // A first selection sends only onMarkerSelected; replacing a different marker sends
            // onMarkerDeselected for the old one, then onMarkerSelected for the new one.
            if (this.selectedMarker == null) {
                this.selectedMarker = marker;
                if (this.selectChangeListener != null) {
                    this.selectChangeListener.onMarkerSelected(this.selectedMarker);
                }
            } else if (this.selectedMarker.equals(marker)) {
            } else {
                this.selectedMarker.selected = false;
                if (this.selectChangeListener != null) {
                    this.selectChangeListener.onMarkerDeselected(this.selectedMarker);
                    this.selectChangeListener.onMarkerSelected(marker);
                }
                // Assigned after the callbacks, so during them selectedMarker still refers to the
                // old marker.
                this.selectedMarker = marker;
            }
        }
    }

    public final void onMapClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MarkerSelector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "28025c64e8d659599528dcf2f6b325c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "28025c64e8d659599528dcf2f6b325c1");
        } else if (!this.autoDeselect) {
        } else {
            // deselect ignores null, so this does nothing when no marker is selected.
            deselect(this.selectedMarker);
        }
    }

    public final void onMapLongClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MarkerSelector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f33dd5c33c19e9bdfbc7a02660193ff3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f33dd5c33c19e9bdfbc7a02660193ff3");
        } else if (!this.autoDeselect) {
        } else {
            deselect(this.selectedMarker);
        }
    }

    public final void onMapTouch() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MarkerSelector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9964c93f6fb38fa47dcb9ca57a0822e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9964c93f6fb38fa47dcb9ca57a0822e8");
        } else if (!this.autoDeselect) {
        } else {
            deselect(this.selectedMarker);
        }
    }

    public final void onCameraChange() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MarkerSelector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be429cd70dbc81bf61b48a851bc00383", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be429cd70dbc81bf61b48a851bc00383");
        } else if (!this.autoDeselect) {
        } else {
            // Camera changes follow the same rule, so keeping a marker selected while the camera
            // moves needs setAutoDeselect(false).
            deselect(this.selectedMarker);
        }
    }

    public final void setSelectChangeListener(QcsMap.MarkerSelectChangeListener listener) {
        // Passing null stops callbacks without touching the current selection.
        this.selectChangeListener = listener;
    }

    public final void setAutoDeselect(boolean autoDeselect) {
        // Applies from the next map event on; an existing selection is left as it is.
        this.autoDeselect = autoDeselect;
    }
}
