/*
 * Keeps a set of Marker2 elements and finds the one that wraps a given M by comparing that M with
 * each element's getOriginalObj() through equals. Callers register elements with add, drop them
 * with remove and empty the set with clear. Each method first asks PatchProxy.isSupport about the
 * call; when it returns true the call goes through PatchProxy.accessDispatch and the local body is
 * skipped.
 */
package com.meituan.qcs.android.map.business;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ElementRegistry<M> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Set<Marker2> elements;

    public ElementRegistry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ElementRegistry.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d715710b7967a5b7d19ef1ab211a20b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d715710b7967a5b7d19ef1ab211a20b0");
        } else {
            // A CopyOnWriteArraySet copies its array on every write, so the loop in findByOriginal
            // reads a snapshot that a concurrent add or remove cannot disturb; elements equal by
            // equals are stored once.
            this.elements = new CopyOnWriteArraySet<>();
        }
    }

    public final void add(@NonNull Marker2 marker2) {
        Object[] objArr = {marker2};
        ChangeQuickRedirect changeQuickRedirect = ElementRegistry.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "20765e13eacc362435c89f0b51ef80a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "20765e13eacc362435c89f0b51ef80a5");
        } else {
            // Adding an element already present by equals leaves the set unchanged.
            this.elements.add(marker2);
        }
    }

    @Nullable
    public final Marker2 findByOriginal(@Nullable M m) {
        Object[] objArr = {m};
        ChangeQuickRedirect changeQuickRedirect = ElementRegistry.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3b681c996fa1f89a8e1288be9036c3b6", 4611686018427387904L)) {
            // A null key matches nothing, and returning here keeps m.equals from being called on
            // null.
            if (m == null) {
                return null;
            }
            // Linear scan in insertion order: if two elements wrap equal originals, the one added
            // first is returned.
            for (Marker2 marker2 : this.elements) {
                if (m.equals(marker2.getOriginalObj())) {
                    return marker2;
                }
            }
            return null;
        }
        return (Marker2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3b681c996fa1f89a8e1288be9036c3b6");
    }

    public final void remove(@NonNull Marker2 marker2) {
        Object[] objArr = {marker2};
        ChangeQuickRedirect changeQuickRedirect = ElementRegistry.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54af9e6e91d0fda36e20ed6bc93cb5b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54af9e6e91d0fda36e20ed6bc93cb5b6");
        } else {
            // Removing an element that is not in the set does nothing.
            this.elements.remove(marker2);
        }
    }

    public final void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ElementRegistry.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aae4685851c0ce9d68142d934566abec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aae4685851c0ce9d68142d934566abec");
        } else {
            this.elements.clear();
        }
    }
}
