/*
 * Loads a fixed set of typefaces from app assets and applies them to TextViews, either by picking
 * a face directly or by decoding a packed style int that carries both a text size and a face.
 * Callers normally go through getInstance, which keeps one shared instance; the constructor reads
 * every font in a single pass and leaves any it could not load as null. The apply methods ignore a
 * null TextView and never reload fonts, so a face missing after construction stays missing for
 * that instance's life.
 */
package com.meituan.qcs.uicomponents.manager;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QcsFontManager {

    /**
     * Lists the accepted packed values for lint; the plain SIZE_ constants carry no style bits and
     * so select the Roboto medium face.
     */
    @IntDef({
            SIZE_35, SIZE_24, SIZE_20, SIZE_18, SIZE_17, SIZE_16, SIZE_15, SIZE_14, SIZE_13, SIZE_12,
            BOOK_11, HEAVY_11, MEDIUM_11,
            BOOK_36, MEDIUM_36, HEAVY_36,
            BOOK_27, MEDIUM_27, HEAVY_27,
            BOOK_24, MEDIUM_24, HEAVY_24,
            BOOK_20, MEDIUM_20, HEAVY_20,
            BOOK_18, MEDIUM_18, HEAVY_18,
            MEDIUM_11
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontStyle {
    }

    public static final int SIZE_35 = 35;
    public static final int SIZE_17 = 17;
    public static final int SIZE_12 = 12;

    // Style bits (0x30000) combined with the text size (low 6 bits)
    public static final int BOOK_11 = QcsFontManager.BOOK_STYLE | 11;
    public static final int MEDIUM_36 = QcsFontManager.MEDIUM_STYLE | 36;
    public static final int MEDIUM_27 = QcsFontManager.MEDIUM_STYLE | 27;
    public static final int MEDIUM_24 = QcsFontManager.MEDIUM_STYLE | 24;
    public static final int BOOK_36 = QcsFontManager.BOOK_STYLE | 36;
    public static final int BOOK_27 = QcsFontManager.BOOK_STYLE | 27;
    public static final int BOOK_24 = QcsFontManager.BOOK_STYLE | 24;
    public static final int BOOK_20 = QcsFontManager.BOOK_STYLE | 20;
    public static final int BOOK_18 = QcsFontManager.BOOK_STYLE | 18;
    public static final int SIZE_24 = 24;
    public static final int SIZE_20 = 20;
    public static final int SIZE_18 = 18;
    public static final int SIZE_16 = 16;
    public static final int SIZE_15 = 15;
    public static final int SIZE_14 = 14;
    public static final int SIZE_13 = 13;
    public static final int HEAVY_36 = QcsFontManager.HEAVY_STYLE | 36;
    public static final int HEAVY_27 = QcsFontManager.HEAVY_STYLE | 27;
    public static final int HEAVY_24 = QcsFontManager.HEAVY_STYLE | 24;
    public static final int HEAVY_20 = QcsFontManager.HEAVY_STYLE | 20;
    public static final int HEAVY_18 = QcsFontManager.HEAVY_STYLE | 18;
    public static final int HEAVY_11 = QcsFontManager.HEAVY_STYLE | 11;
    public static final int MEDIUM_20 = QcsFontManager.MEDIUM_STYLE | 20;
    public static final int MEDIUM_18 = QcsFontManager.MEDIUM_STYLE | 18;
    public static final int MEDIUM_11 = QcsFontManager.MEDIUM_STYLE | 11;
    private static final int DEFAULT_TEXT_SIZE = 16;
    /**
     * Covers both style bits (0x10000 and 0x20000), so style & HEAVY_NO_SIZE always yields one of
     * the four *_STYLE values below.
     */
    private static final int HEAVY_NO_SIZE = 0x00030000;
    /**
     * Keeps the low 6 bits, so encodable sizes run from 0 to 63.
     */
    private static final int SIZE_MASK = 63;
    private static final int ROBOTO_STYLE = 0;
    private static final int BOOK_STYLE = 65536;
    private static final int MEDIUM_STYLE = 131072;
    private static final int HEAVY_STYLE = 196608;
    private static volatile QcsFontManager instance;
    /**
     * Set only while the constructor reads assets and cleared in its finally block, so this field
     * never holds a Context after construction.
     */
    private static Context appContext;
    /**
     * Read by every PatchProxy.isSupport check in this class; when no patch applies, the original
     * method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Typeface bookTypeface;
    private Typeface mediumTypeface;
    private Typeface heavyTypeface;
    public Typeface robotoMediumTypeface;
    private Typeface dinBoldTypeface;
    private Typeface dinMediumTypeface;

    public QcsFontManager(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "c8325963fc3b2b337167a5c51ce1235d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "c8325963fc3b2b337167a5c51ce1235d");
        } else {
            bookTypeface = null;
            mediumTypeface = null;
            heavyTypeface = null;
            robotoMediumTypeface = null;
            appContext = context.getApplicationContext();
            // All six loads share one try, so a RuntimeException from one asset also skips every
            // load after it; e.g. if the medium face fails, the heavy, Roboto and both DIN faces
            // stay null as well.
            try {
                bookTypeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/AvenirLTPro-Book.ttf");
                mediumTypeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/AvenirLTPro-Medium.ttf");
                heavyTypeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/AvenirLTPro-Heavy.ttf");
                robotoMediumTypeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/Roboto-Medium.ttf");
                dinBoldTypeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/DIN-Bold.ttf");
                dinMediumTypeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/DIN-Medium.ttf");
            } catch (RuntimeException exception) {
                // Fonts that failed to load stay null
            } finally {
                appContext = null;
            }
        }
    }

    /**
     * Double-checked locking on a volatile field; only the first caller's context is used,
     * and later contexts are ignored.
     */
    public static QcsFontManager getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "37b734a5a1b54395b039c34bd3eeb822", 4611686018427387904L)) {
            return (QcsFontManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "37b734a5a1b54395b039c34bd3eeb822");
        }
        if (instance == null) {
            synchronized (QcsFontManager.class) {
                if (instance == null) {
                    // The constructor runs inside the lock, so asset loading holds back any other
                    // first caller until it finishes.
                    instance = new QcsFontManager(context);
                }
            }
        }
        return instance;
    }


    public final void applyRobotoMedium (@NonNull TextView tv) {
        if (PatchProxy.isSupport(new Object[]{tv}, this, changeQuickRedirect, false, "c09829a79ac17201b31cb97c415f5821", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tv}, this, changeQuickRedirect, false, "c09829a79ac17201b31cb97c415f5821");
        } else if (tv != null) {
            tv.setTypeface(robotoMediumTypeface);
        }
    }


    public final void applyBook(@NonNull TextView tv) {
        if (PatchProxy.isSupport(new Object[]{tv}, this, changeQuickRedirect, false, "771bee7c7decbbe2d6152211b19cc511", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tv}, this, changeQuickRedirect, false, "771bee7c7decbbe2d6152211b19cc511");
        } else if (tv != null) {
            tv.setTypeface(bookTypeface);
        }
    }


    public final void applyMedium(@NonNull TextView tv) {
        if (PatchProxy.isSupport(new Object[]{tv}, this, changeQuickRedirect, false, "ec8b2dad35bf8a1e5d55f2bfab4ac51c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tv}, this, changeQuickRedirect, false, "ec8b2dad35bf8a1e5d55f2bfab4ac51c");
        } else if (tv != null) {
            tv.setTypeface(mediumTypeface);
        }
    }


    public final void applyHeavy(@NonNull TextView tv) {
        if (PatchProxy.isSupport(new Object[]{tv}, this, changeQuickRedirect, false, "145f21e5aa8cc5cf923478fe3a875cd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tv}, this, changeQuickRedirect, false, "145f21e5aa8cc5cf923478fe3a875cd0");
        } else if (tv != null) {
            tv.setTypeface(heavyTypeface);
        }
    }



    /**
     * The style is expected to be a FontStyle value, but any int is decoded by the same two masks.
     */
    public final void applyStyle(@NonNull TextView tv, @FontStyle int style) {
        if (PatchProxy.isSupport(new Object[]{tv, style}, this, changeQuickRedirect, false, "f10b3da84e8b6807c962c2e49657a6f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tv, style}, this, changeQuickRedirect, false, "f10b3da84e8b6807c962c2e49657a6f5");
            return;
        }
        if (tv == null) {
            return;
        }

        // setTextSize(float) takes scaled pixels, so the low 6 bits become an sp size: HEAVY_18 =
        // 196626 gives 196626 & 63 = 18 sp.
        tv.setTextSize(style & SIZE_MASK);
        // Example: SIZE_35 has no style bits, masks to 0 and takes the Roboto medium branch, while
        // HEAVY_18 masks to 196608 and takes the heavy branch.
        switch (style & HEAVY_NO_SIZE) {
            case ROBOTO_STYLE:
                tv.setTypeface(robotoMediumTypeface);
                return;
            case BOOK_STYLE:
                tv.setTypeface(bookTypeface);
                return;
            case MEDIUM_STYLE:
                tv.setTypeface(mediumTypeface);
                return;
            case HEAVY_STYLE:
                tv.setTypeface(heavyTypeface);
                return;
            default:
        }
    }

    /** Scores and rates (evaluation score, clinch rate) are shown in the DIN bold face. */
    public final void applyScoreFont(TextView tv) {
        if (tv != null) {
            tv.setTypeface(dinBoldTypeface);
        }
    }

    /** Phone numbers are shown in the DIN medium face. */
    public final void applyPhoneFont(TextView tv) {
        if (tv != null) {
            tv.setTypeface(dinMediumTypeface);
        }
    }

    /**
     * Sets the same dinMediumTypeface as applyPhoneFont, with the same null-view check.
     */
    public final void loadDinMediumTypeFace(TextView tv) {
        if (tv != null) {
            tv.setTypeface(dinMediumTypeface);
        }
    }
}
