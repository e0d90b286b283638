/*
 * Turns one substring of a TextView's text into a clickable, colored link. setLinkText finds the
 * substring and attaches a LinkSpan that forwards clicks to the given listener. It also sets the
 * movement method the span needs to receive touches. LinkSpan keeps the context only to look up
 * its link color when it is drawn.
 */
package com.meituan.qcs.r.module.login.ivi.tools;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.meituan.qcs.r.module.login.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TextLinkHelper {

    public static ChangeQuickRedirect quickRedirect;

    public static void setLinkText(Context context, TextView textView, String originStr, String linkStr, View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{context, textView, originStr, linkStr, listener}, null, quickRedirect, true, "ddf00f720b4854fe7e53a6079069236e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, textView, originStr, linkStr, listener}, null, quickRedirect, true, "ddf00f720b4854fe7e53a6079069236e");
            return;
        }
        // A null context or view, an empty string, or link text that is absent from the original
        // text leaves the TextView untouched.
        if (context == null || textView == null || TextUtils.isEmpty(originStr) || TextUtils.isEmpty(linkStr) || !originStr.contains(linkStr)) {
            return;
        }
        // Only the first occurrence is linked: for "Read the terms" and "terms", start is 9 and
        // end is 14, an exclusive end.
        int start = originStr.indexOf(linkStr);
        int end = linkStr.length() + start;
        SpannableString sString = new SpannableString(originStr);
        LinkSpan ls = new LinkSpan(context);
        ls.setClickListener(listener);
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the link out of the
        // span.
        sString.setSpan(ls, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(sString);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, and
        // onClick would never fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background that would otherwise flash over the link
        // when it is tapped.
        textView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
    }

    public static final class LinkSpan extends ClickableSpan {
        public static ChangeQuickRedirect quickRedirect;
        public View.OnClickListener clickListener;
        private Context context;

        public LinkSpan(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "66b4895ee2d6bbcff35d0dca29a2c52d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "66b4895ee2d6bbcff35d0dca29a2c52d");
                return;
            }
            this.context = context;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            if (PatchProxy.isSupport(new Object[]{ds}, this, quickRedirect, false, "aa645cf4fe84e01018dc572ad6f628da", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{ds}, this, quickRedirect, false, "aa645cf4fe84e01018dc572ad6f628da");
                return;
            }
            // super applies the paint's default link color and underline; both are then replaced,
            // so the link draws in login_text_color_2 with no underline.
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.login_text_color_2));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (PatchProxy.isSupport(new Object[]{widget}, this, quickRedirect, false, "b8e233fe4b9a895b9be151836f5b09fd", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{widget}, this, quickRedirect, false, "b8e233fe4b9a895b9be151836f5b09fd");
                return;
            }
            // A span with no listener ignores clicks rather than failing.
            if (clickListener != null) {
                clickListener.onClick(widget);
            }
        }

        public void setClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
        }
    }
}
