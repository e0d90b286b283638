/*
 * Lays a text appearance over the paint and then sets the Roboto medium typeface taken from
 * TypefaceCache, doing this the same way for measurement and for drawing. The span stores only the
 * Context needed to reach the cache and asks it for the typeface on every pass. When that lookup
 * yields null, or the span was restored from a Parcel and has no context, the paint keeps the
 * typeface the appearance gave it.
 */
package com.meituan.qcs.r.module.widgets.avefont;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.support.annotation.NonNull;
import android.text.ParcelableSpan;
import android.text.TextPaint;
import android.text.style.TextAppearanceSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @description Roboto Medium Span
 */
public class RobotoMediumSpan extends TextAppearanceSpan implements ParcelableSpan {

    /**
     * Read by PatchProxy before each method body. If a redirect is reported, accessDispatch
     * handles the call and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public RobotoMediumSpan(final Context context, final int textAppearance) {
        super(context, textAppearance);
        if (PatchProxy.isSupport(new Object[]{context, textAppearance}, this, changeQuickRedirect, false, "e2456c4281f24ac0133224415ea4606d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, textAppearance}, this, changeQuickRedirect, false, "e2456c4281f24ac0133224415ea4606d");
            return;
        }
        this.context = context;
    }

    /**
     * context is left null here, which makes applyTypeface return early for every span built from
     * a Parcel.
     */
    public RobotoMediumSpan(final Parcel src) {
        super(src);
        if (PatchProxy.isSupport(new Object[]{src}, this, changeQuickRedirect, false, "0ecab6219d66d60b725087ef5020aedd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{src}, this, changeQuickRedirect, false, "0ecab6219d66d60b725087ef5020aedd");
        }
    }

    @Override
    public void updateMeasureState(@NonNull final TextPaint ds) {
        if (PatchProxy.isSupport(new Object[]{ds}, this, changeQuickRedirect, false, "ccccbd15cdc8d5f4ee58148c0ecf04e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ds}, this, changeQuickRedirect, false, "ccccbd15cdc8d5f4ee58148c0ecf04e5");
            return;
        }
        super.updateMeasureState(ds);
        applyTypeface(ds);
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        if (PatchProxy.isSupport(new Object[]{ds}, this, changeQuickRedirect, false, "6c8974b01dd4f35d1a2000b3662e22c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ds}, this, changeQuickRedirect, false, "6c8974b01dd4f35d1a2000b3662e22c9");
            return;
        }
        // Must precede applyTypeface, otherwise the appearance would overwrite the Roboto
        // typeface.
        super.updateDrawState(ds);
        applyTypeface(ds);
    }

    private void applyTypeface(final Paint tp) {
        if (PatchProxy.isSupport(new Object[]{tp}, this, changeQuickRedirect, false, "d6fb9969730488511e9c66dce02ea0a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tp}, this, changeQuickRedirect, false, "d6fb9969730488511e9c66dce02ea0a1");
            return;
        }
        if (context == null) {
            return;
        }
        final Typeface typeface = TypefaceCache.getInstance(context).getRobotoMediumTypeface();
        // A null typeface is skipped, so the paint keeps its current typeface rather than being
        // reset to the default by setTypeface(null).
        if (typeface != null) {
            tp.setTypeface(typeface);
        }
    }
}
