package com.sankuai.xm.imui.common.processors;

import android.text.SpannableString;
import android.text.util.Linkify;

/**
 * Turns message and file text into what the kit shows: web addresses, e-mail addresses and phone
 * numbers become links.
 */
public final class TextProcessor {
    private static final TextProcessor INSTANCE = new TextProcessor();

    private TextProcessor() {
    }

    public static TextProcessor getInstance() {
        return INSTANCE;
    }

    public CharSequence parse(CharSequence text) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        return spannable;
    }
}
