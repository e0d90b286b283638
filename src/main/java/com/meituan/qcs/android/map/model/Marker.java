package com.meituan.qcs.android.map.model;

import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A map marker that carries the selected flag MarkerSelector keeps in step with its selection.
 */
public abstract class Marker implements Marker2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean selected;

    public boolean isSelected() {
        return selected;
    }
}
