/*
 * Applies a text appearance and then the medium typeface from TypefaceCache to a span's paint
 * during both measuring and drawing, so the widths used for layout match the glyphs drawn. The
 * typeface is fetched from the cache each time instead of being kept in the span. When the cache
 * has none, or no context was stored, the appearance's own typeface stays.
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
 * @description Ave Medium Span
 * <p>
 */

public class AveMediumSpan extends TextAppearanceSpan implements ParcelableSpan {

    /**
     * PatchProxy hook. Whenever isSupport sees a redirect for a method, accessDispatch takes over
     * and the remainder of that method does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the Context constructor, and only when that constructor takes no redirect.
     */
    private Context context;

    public AveMediumSpan(final Context context, final int textAppearance) {
        super(context, textAppearance);
        if (PatchProxy.isSupport(new Object[]{context, textAppearance}, this, changeQuickRedirect, false, "eade56922c5785cd27aafc732932af6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, textAppearance}, this, changeQuickRedirect, false, "eade56922c5785cd27aafc732932af6c");
            return;
        }
        this.context = context;
    }

    /**
     * Parcel-built spans get no context, so they render with the text appearance alone.
     */
    public AveMediumSpan(final Parcel src) {
        super(src);
        if (PatchProxy.isSupport(new Object[]{src}, this, changeQuickRedirect, false, "2c7a63e13b891518ef7d33229b03bf72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{src}, this, changeQuickRedirect, false, "2c7a63e13b891518ef7d33229b03bf72");
        }
    }

    @Override
    public void updateMeasureState(@NonNull final TextPaint ds) {
        if (PatchProxy.isSupport(new Object[]{ds}, this, changeQuickRedirect, false, "2c04a06159ddd321e2182f0b6dc57e81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ds}, this, changeQuickRedirect, false, "2c04a06159ddd321e2182f0b6dc57e81");
            return;
        }
        super.updateMeasureState(ds);
        applyTypeface(ds);
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        if (PatchProxy.isSupport(new Object[]{ds}, this, changeQuickRedirect, false, "da85cdcf5a4bea249738a1a352389df4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ds}, this, changeQuickRedirect, false, "da85cdcf5a4bea249738a1a352389df4");
            return;
        }
        // super goes first so that its typeface choice is the one overwritten. Swapping these two
        // calls would leave the medium font discarded.
        super.updateDrawState(ds);
        applyTypeface(ds);
    }

    private void applyTypeface(final Paint tp) {
        if (PatchProxy.isSupport(new Object[]{tp}, this, changeQuickRedirect, false, "533b5ac9bd8253f476dbf9210ad4c51b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tp}, this, changeQuickRedirect, false, "533b5ac9bd8253f476dbf9210ad4c51b");
            return;
        }
        if (context == null) {
            return;
        }
        final Typeface typeface = TypefaceCache.getInstance(context).getMediumTypeface();
        if (typeface != null) {
            tp.setTypeface(typeface);
        }
    }
}
