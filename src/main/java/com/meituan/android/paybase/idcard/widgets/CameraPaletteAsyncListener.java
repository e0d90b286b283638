/*
 * Adapts the support library's Palette.PaletteAsyncListener callback to a CameraPaletteListener.
 * create wraps the given listener in a new instance. When palette generation finishes, onGenerated
 * hands the Palette to that listener's onPaletteGenerated. Each method first asks PatchProxy
 * whether a patch registered in the static changeQuickRedirect should take the call. If so, the
 * patch's result is returned and the body below is skipped.
 */
package com.meituan.android.paybase.idcard.widgets;

import android.support.v7.graphics.Palette;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CameraPaletteAsyncListener implements Palette.PaletteAsyncListener {
    /**
     * Static patch hook shared by all instances and consulted at the start of every method, before
     * any of the normal logic runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every generated palette; it is not null-checked here, so a null listener fails only
     * later, when onGenerated runs.
     */
    private final CameraPaletteListener listener;

    public CameraPaletteAsyncListener(final CameraPaletteListener listener) {
        this.listener = listener;
    }

    /**
     * Static factory that wraps the listener; the Palette later delivered to onGenerated is
     * forwarded to exactly this listener.
     */
    public static Palette.PaletteAsyncListener create(final CameraPaletteListener listener) {
        final Object[] array = {listener};
        final ChangeQuickRedirect changeQuickRedirect = CameraPaletteAsyncListener.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "ff4996d46b8a5a8d3b484f9c786f2cad", 4611686018427387904L)) {
            return (Palette.PaletteAsyncListener)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "ff4996d46b8a5a8d3b484f9c786f2cad");
        }
        return new CameraPaletteAsyncListener(listener);
    }

    private static Palette.PaletteAsyncListener newInstance(final CameraPaletteListener listener) {
        final Object[] array = {listener};
        final ChangeQuickRedirect changeQuickRedirect = CameraPaletteAsyncListener.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "827376dec6dfc56dca7aa6e95497c11e", 4611686018427387904L)) {
            return (Palette.PaletteAsyncListener)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "827376dec6dfc56dca7aa6e95497c11e");
        }
        return new CameraPaletteAsyncListener(listener);
    }

    @Override
    public final void onGenerated(final Palette palette) {
        final Object[] array = {palette};
        final ChangeQuickRedirect changeQuickRedirect = CameraPaletteAsyncListener.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "f65d2ed10244663f4581d7bd2cc81567", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "f65d2ed10244663f4581d7bd2cc81567");
            return;
        }
        // The palette goes to the listener given at construction.
        this.listener.onPaletteGenerated(palette);
    }
}
