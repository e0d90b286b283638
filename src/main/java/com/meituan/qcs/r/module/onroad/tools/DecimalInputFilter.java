package com.meituan.qcs.r.module.onroad.tools;

import android.text.InputFilter;
import android.text.Spanned;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Pattern;

/**
 * Rejects any edit that would leave a non-empty amount outside the pattern below.
 */
public final class DecimalInputFilter implements InputFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Pattern amountPattern;

    public DecimalInputFilter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c38dce259960b7219419133685f0b338", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c38dce259960b7219419133685f0b338");
        } else {
            // Up to four integer digits and at most two decimal places
            this.amountPattern = Pattern.compile("[0-9]{1,4}?((\\.[0-9]{0,2})?)");
        }
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Object[] objArr = {source, Integer.valueOf(start), Integer.valueOf(end), dest, Integer.valueOf(dstart), Integer.valueOf(dend)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f4f0f1f5711fda34275e0d9eaf1660d", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f4f0f1f5711fda34275e0d9eaf1660d");
        }
        // This is the inserted slice, placed into the current text at the edit range, so the check
        // runs on the text as it would be after the edit.
        String inserted = source.toString().substring(start, end);
        StringBuilder sb = new StringBuilder(dest.toString());
        // An insert at the end appends; any other edit replaces the range from dstart to dend, which
        // also covers a deletion with an empty slice.
        if (dstart == sb.length()) {
            sb.append(inserted);
        } else {
            sb.replace(dstart, dend, inserted);
        }
        // Returning the replaced range keeps the text as it was, and returning null accepts the
        // edit as typed; an emptied field is accepted.
        return sb.length() > 0 && !this.amountPattern.matcher(sb.toString()).matches() ? dest.subSequence(dstart, dend) : null;
    }
}
