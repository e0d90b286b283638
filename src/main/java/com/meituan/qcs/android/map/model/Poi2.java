/*
 * Wraps a point of interest as a name, a position and the source object it came from. All three
 * are set by the constructor and also exposed as public, writable fields. getOriginalObj returns
 * the stored source object typed as whatever the caller expects.
 */
package com.meituan.qcs.android.map.model;

import com.meituan.qcs.android.map.interfaces.OriginalObjectHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Poi2 implements OriginalObjectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Object originalObj;

    public String name;

    public LatLng position;

    public Poi2(String name, LatLng position, Object originalObj) {
        Object[] args = new Object[]{name, position, originalObj};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6e13b41fec362b92b1d896d8496d06db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6e13b41fec362b92b1d896d8496d06db");
            return;
        }
        this.name = name;
        this.position = position;
        this.originalObj = originalObj;
    }

    public final String getName() {
        return this.name;
    }

    public final LatLng getPosition() {
        return this.position;
    }

    @Override
    public final <T> T getOriginalObj() {
        // The cast is unchecked because the caller chooses T. A type mismatch fails with a
        // ClassCastException where the result is used, not inside this method.
        return (T) originalObj;
    }

    @Override
    public final String toString() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "94f0afc2385898261bbac61cdddfec0c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "94f0afc2385898261bbac61cdddfec0c");
        }
        // Values are appended as they are, so a null name or position appears as "null".
        String str = new StringBuilder().append("Poi[").append("name:").append(name).append(",position:").append(position).append("]").toString();
        return str;
    }
}
