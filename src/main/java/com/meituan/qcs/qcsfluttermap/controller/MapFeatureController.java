/*
 * Base for controllers that manage a set of map overlays of type T. The three dispatch methods
 * take a list of raw items and feed each one, in list order, to the matching abstract hook:
 * onStart, onUpdate or onEnd. Each dispatch method does nothing when qcsMap or the list is null.
 * idToValue maps an overlay's id to a string so that findValueFor can turn an overlay back into
 * that string. handlers holds ControllerHolder objects by key. Both maps start empty and are
 * protected, and nothing in this class writes to them.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.android.map.interfaces.OverlayElement;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.qcsfluttermap.base.ControllerHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MapFeatureController<T extends OverlayElement> extends MapMethodController {

    public static ChangeQuickRedirect patchRedirect31;

    protected QcsMap qcsMap;
    protected Map<String, ControllerHolder<T>> handlers;
    protected Map<String, String> idToValue;

    /**
     * If the redirect takes the constructor, the early return leaves handlers, idToValue and
     * qcsMap all null.
     */
    public MapFeatureController(QcsMap target) {
        super(target);
        if (PatchProxy.isSupport(new Object[]{target}, this, patchRedirect31, false, "e628caf1973b9794775fcf3fa6ebe9c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, patchRedirect31, false, "e628caf1973b9794775fcf3fa6ebe9c4");
            return;
        }
        handlers = new HashMap<>();
        idToValue = new HashMap<>();
        qcsMap = target;
    }

    public final void dispatchStart(List<Object> marks) {
        if (PatchProxy.isSupport(new Object[]{marks}, this, patchRedirect31, false, "0fde403fbce873e70d69b3aeb1fdd772", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marks}, this, patchRedirect31, false, "0fde403fbce873e70d69b3aeb1fdd772");
            return;
        }
        // A null qcsMap also covers the redirected-constructor case, so no hook runs on a
        // half-built instance.
        if (qcsMap == null) {
            return;
        }
        if (marks == null) {
            return;
        }
        // Items are handed over one at a time and unchanged; a null element inside the list still
        // reaches onStart.
        for (Object obj : marks) {
            onStart(obj);
        }
    }

    public final void dispatchUpdate(List<Object> marks) {
        if (PatchProxy.isSupport(new Object[]{marks}, this, patchRedirect31, false, "d180ccaac5c73f50c0ee86b8f0bcef33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marks}, this, patchRedirect31, false, "d180ccaac5c73f50c0ee86b8f0bcef33");
            return;
        }
        if (qcsMap == null) {
            return;
        }
        if (marks == null) {
            return;
        }
        for (Object obj : marks) {
            onUpdate(obj);
        }
    }

    public final void dispatchEnd(List<Object> marks) {
        if (PatchProxy.isSupport(new Object[]{marks}, this, patchRedirect31, false, "a4775906f534d59f563aced39771954f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marks}, this, patchRedirect31, false, "a4775906f534d59f563aced39771954f");
            return;
        }
        if (qcsMap == null) {
            return;
        }
        if (marks == null) {
            return;
        }
        for (Object obj : marks) {
            onEnd(obj);
        }
    }

    /**
     * Returns null for a null map or overlay, or when the overlay's id has no entry in idToValue;
     * otherwise returns the stored string. The lookup goes by getId(), so two overlays with the
     * same id share one value.
     */
    public final String findValueFor(T overlay) {
        if (PatchProxy.isSupport(new Object[]{overlay}, this, patchRedirect31, false, "28055520bd667f9a50fc6cc40224fb32", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{overlay}, this, patchRedirect31, false, "28055520bd667f9a50fc6cc40224fb32");
        }
        if (qcsMap == null) {
            return null;
        }
        if (overlay == null) {
            return null;
        }
        String rst = idToValue.get(overlay.getId());
        return rst;
    }

    /**
     * Called once per list item by the matching dispatch method, with the item passed as a plain
     * Object.
     */
    public abstract void onStart(Object obj);

    public abstract void onUpdate(Object obj);

    public abstract void onEnd(Object obj);
}
