/*
 * Loads four font files from the app's assets and hands them out through a lazily created shared
 * instance. getInstance builds the instance on first use. The constructor reads every font into
 * static fields, keeping each one in a weak reference beside a strong one, and the getters read
 * back through the weak references. All of this state is static, so every instance shares it and
 * each constructor run overwrites it. Each method first asks PatchProxy whether a patch replaces
 * it, and if so returns the patch's result instead of running its own body.
 */
package com.meituan.qcs.r.module.widgets.avefont;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * @description Typefacecache
 */

public class TypefaceCache {

    /**
     * The patch hook that PatchProxy checks at the start of every method; while it is null, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static TypefaceCache instance;
    /**
     * Each loaded face is also held strongly below, so the weak references stay valid after a
     * successful load.
     */
    private static Typeface heavyHeld, mediumHeld, bookHeld, robotoMediumHeld;
    @Nullable
    private static WeakReference<Typeface> heavyTypeface;
    @Nullable
    private static WeakReference<Typeface> mediumTypeface;
    @Nullable
    private static WeakReference<Typeface> bookTypeface;
    @Nullable
    private static WeakReference<Typeface> robotoMediumTypeface;

    /**
     * The first call creates the instance from the given context; later calls return that instance
     * and ignore their context. The second null check inside the lock stops two threads that both
     * saw null from each building an instance.
     */
    public static TypefaceCache getInstance(@NonNull final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "2e63c29a57179979a30cebdd4b46dee4", 4611686018427387904L)) {
            return (TypefaceCache) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "2e63c29a57179979a30cebdd4b46dee4");
        }
        if (instance == null) {
            synchronized (TypefaceCache.class) {
                if (instance == null) {
                    instance = new TypefaceCache(context);
                }
            }
        }
        return instance;
    }

    public TypefaceCache(@NonNull final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1aa28f0f0679a05b076d3c4f3e549497", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1aa28f0f0679a05b076d3c4f3e549497");
            // A patched constructor returns here before any font is loaded, so the static fields
            // keep whatever an earlier run set, or stay null.
            return;
        }
        // The four loads share one try block, so a failure stops the rest: if Medium throws, Heavy
        // is set while Medium, Book and Roboto-Medium are not assigned in this run.
        try {
            // Assets are reached through the application context, and no context is kept after the
            // constructor returns.
            heavyTypeface = new WeakReference<>(heavyHeld =
                    Typeface.createFromAsset(context.getApplicationContext()
                            .getAssets(), "fonts/AvenirLTPro-Heavy.ttf"));
            mediumTypeface = new WeakReference<>(mediumHeld =
                    Typeface.createFromAsset(context.getApplicationContext()
                            .getAssets(), "fonts/AvenirLTPro-Medium.ttf"));
            bookTypeface = new WeakReference<>(bookHeld =
                    Typeface.createFromAsset(context.getApplicationContext()
                            .getAssets(), "fonts/AvenirLTPro-Book.ttf"));
            robotoMediumTypeface = new WeakReference<>(robotoMediumHeld =
                    Typeface.createFromAsset(context.getApplicationContext()
                            .getAssets(), "fonts/Roboto-Medium.ttf"));
        } catch (final Exception e) {
            // Fonts that fail to load are left unset; the getters then return null.
        }
    }

    /**
     * Returns null if the font never loaded. Callers must handle null.
     */
    @Nullable
    public final Typeface getHeavyTypeface() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c4d7d25c5f46ac72d0ac4816ca59af8", 4611686018427387904L)) {
            return (Typeface) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c4d7d25c5f46ac72d0ac4816ca59af8");
        }
        // A null field means the load never ran or stopped before reaching this font.
        return heavyTypeface != null ? heavyTypeface.get() : null;
    }

    /**
     * Returns null if the font never loaded. Callers must handle null.
     */
    @Nullable
    public final Typeface getMediumTypeface() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abd2c6b21db876e08949a7bc182ab466", 4611686018427387904L)) {
            return (Typeface) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abd2c6b21db876e08949a7bc182ab466");
        }
        // Follows the same null rules as getHeavyTypeface, for the Medium face.
        return mediumTypeface != null ? mediumTypeface.get() : null;
    }

    /**
     * Returns null if the font never loaded. Callers must handle null.
     */
    @Nullable
    public final Typeface getBookTypeface() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "18cec9c58318658653536af091607832", 4611686018427387904L)) {
            return (Typeface) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "18cec9c58318658653536af091607832");
        }
        // Follows the same null rules as getHeavyTypeface, for the Book face.
        return bookTypeface != null ? bookTypeface.get() : null;
    }

    /**
     * Returns null if the font never loaded. Callers must handle null.
     */
    @Nullable
    public final Typeface getRobotoMediumTypeface() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3acd02557586980e840f39383ae0a652", 4611686018427387904L)) {
            return (Typeface) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3acd02557586980e840f39383ae0a652");
        }
        // Roboto-Medium is loaded last, so a failure in any earlier load also leaves this getter
        // returning null.
        return robotoMediumTypeface != null ? robotoMediumTypeface.get() : null;
    }
}
