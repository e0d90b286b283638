/*
 * A text span that applies a text appearance style and then replaces the paint's typeface with the
 * shared book typeface from TypefaceCache, both when text is measured and when it is drawn. The
 * typeface is looked up on every call rather than held by the span. So a font that was never
 * loaded, or whose weak reference has been cleared, simply leaves the appearance's own typeface in
 * place.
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
 * @description Ave Book Span
 */
public class AveBookSpan extends TextAppearanceSpan implements ParcelableSpan {

    /**
     * Redirect hook read by PatchProxy. When it reports a redirect for a method, accessDispatch
     * runs in its place and the rest of that method's body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Needed only to reach TypefaceCache. It is null for spans built from a Parcel, which then
     * keep only the text appearance.
     */
    private Context context;

    public AveBookSpan(final Context context, final int textAppearance) {
        super(context, textAppearance);
        if (PatchProxy.isSupport(new Object[]{context, textAppearance}, this, changeQuickRedirect, false, "681f945c64599ef04edf9e973ea5659c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, textAppearance}, this, changeQuickRedirect, false, "681f945c64599ef04edf9e973ea5659c");
            return;
        }
        this.context = context;
    }

    public AveBookSpan(final Parcel src) {
        super(src);
        if (PatchProxy.isSupport(new Object[]{src}, this, changeQuickRedirect, false, "2a4045a2da09d31e28afac709f65d446", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{src}, this, changeQuickRedirect, false, "2a4045a2da09d31e28afac709f65d446");
        }
    }

    @Override
    public void updateMeasureState(@NonNull final TextPaint ds) {
        if (PatchProxy.isSupport(new Object[]{ds}, this, changeQuickRedirect, false, "473000f9b7d29a69dee602c08e0790f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ds}, this, changeQuickRedirect, false, "473000f9b7d29a69dee602c08e0790f8");
            return;
        }
        // The super call runs first so the appearance's typeface is written before applyTypeface
        // overrides it. In the reverse order the book font would be overwritten and lost.
        super.updateMeasureState(ds);
        applyTypeface(ds);
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        if (PatchProxy.isSupport(new Object[]{ds}, this, changeQuickRedirect, false, "3e374c64607641cb3feff705f6010977", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ds}, this, changeQuickRedirect, false, "3e374c64607641cb3feff705f6010977");
            return;
        }
        super.updateDrawState(ds);
        applyTypeface(ds);
    }

    private void applyTypeface(final Paint tp) {
        if (PatchProxy.isSupport(new Object[]{tp}, this, changeQuickRedirect, false, "5ec1cd4f3169c0a239f3e769823a08f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tp}, this, changeQuickRedirect, false, "5ec1cd4f3169c0a239f3e769823a08f8");
            return;
        }
        // Covers the Parcel-built case, where context was never assigned, and a context skipped by
        // a redirected constructor.
        if (context == null) {
            return;
        }
        final Typeface typeface = TypefaceCache.getInstance(context).getBookTypeface();
        if (typeface != null) {
            tp.setTypeface(typeface);
        }
    }
}
