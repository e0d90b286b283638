package com.sankuai.xm.imui.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.imui.R;

/**
 * The one-line summary of a message that session lists show.
 */
public final class FormBodyRewriter {
    private FormBodyRewriter() {
    }

    /** A text message's text, "[Voice]" for a voice message, else the content or "[Message]". */
    public static String getSummary(BaseMessage message, Context context) {
        if (message == null) {
            return "";
        }
        if (message.getMsgType() == MessageUtils.TYPE_TEXT) {
            return message.getContent() == null ? "" : message.getContent();
        }
        if (message.getMsgType() == MessageUtils.TYPE_VOICE) {
            return context.getString(R.string.xm_sdk_summary_voice);
        }
        return !TextUtils.isEmpty(message.getContent()) ? message.getContent() : context.getString(R.string.xm_sdk_summary_other);
    }
}
