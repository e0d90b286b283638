/*
 * Styles text with a text appearance, then swaps the paint's typeface for the heavy typeface held
 * by TypefaceCache, in both the measure pass and the draw pass. Measuring and drawing take the
 * same steps, so line widths are computed with the same font that is later painted. Nothing extra
 * is applied when the span lacks a context or the cache returns null.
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
 * @description Ave Heavy Span
 */
public class AveHeavySpan extends TextAppearanceSpan implements ParcelableSpan {

    /**
     * Static hook checked by PatchProxy.isSupport at the top of each method. A reported redirect
     * sends the call through accessDispatch and skips the rest of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public AveHeavySpan(final Context context, final int textAppearance) {
        super(context, textAppearance);
        if (PatchProxy.isSupport(new Object[]{context, textAppearance}, this, changeQuickRedirect, false, "8883f1f9ef0a8578193ab0d4620f054c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, textAppearance}, this, changeQuickRedirect, false, "8883f1f9ef0a8578193ab0d4620f054c");
            return;
        }
        this.context = context;
    }

    /**
     * Restores only the text appearance fields. context stays null, so applyTypeface does nothing
     * for spans rebuilt this way.
     */
    public AveHeavySpan(final Parcel src) {
        super(src);
        if (PatchProxy.isSupport(new Object[]{src}, this, changeQuickRedirect, false, "9545e95c7256702e4805c8cf64e39b7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{src}, this, changeQuickRedirect, false, "9545e95c7256702e4805c8cf64e39b7e");
        }
    }

    @Override
    public void updateMeasureState(@NonNull final TextPaint ds) {
        if (PatchProxy.isSupport(new Object[]{ds}, this, changeQuickRedirect, false, "4305b2980717646f02299d09c902f297", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ds}, this, changeQuickRedirect, false, "4305b2980717646f02299d09c902f297");
            return;
        }
        super.updateMeasureState(ds);
        applyTypeface(ds);
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        if (PatchProxy.isSupport(new Object[]{ds}, this, changeQuickRedirect, false, "40d66c69e0d4d06d08a652def8442e83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ds}, this, changeQuickRedirect, false, "40d66c69e0d4d06d08a652def8442e83");
            return;
        }
        // Order matters: super sets the appearance's typeface first, and applyTypeface then
        // replaces it with the heavy one.
        super.updateDrawState(ds);
        applyTypeface(ds);
    }

    private void applyTypeface(final Paint tp) {
        if (PatchProxy.isSupport(new Object[]{tp}, this, changeQuickRedirect, false, "ff1d176490032ec95627193a63a9be39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tp}, this, changeQuickRedirect, false, "ff1d176490032ec95627193a63a9be39");
            return;
        }
        if (context == null) {
            return;
        }
        // getInstance builds the cache only on first use with this context. The lookup then reads
        // the heavy slot, which may be null if loading failed or the reference was cleared.
        final Typeface typeface = TypefaceCache.getInstance(context).getHeavyTypeface();
        if (typeface != null) {
            tp.setTypeface(typeface);
        }
    }
}
