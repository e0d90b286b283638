/*
 * Builds a VIEW intent, limited to this app's package, that opens a push target URI and carries
 * push tracking extras. The SOURCE_, TYPE_ and VALUE_ constants are values that callers place in
 * those extras.
 */
package com.meituan.qcs.commonpush.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PushIntentFactory {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Extra keys read by the component that receives the intent; EXTRA_SOURCE and EXTRA_RESULT
     * equal the literal keys written in createViewIntent.
     */
    public static final String EXTRA_MESSAGE_ID = "push_message_id";
    public static final String EXTRA_PUSH_TYPE = "push_type_new";
    public static final String EXTRA_RESULT = "common_push_result";
    public static final String EXTRA_SOURCE = "common_push_source";
    public static final String SOURCE_NOTIFICATION = "notification";
    public static final String SOURCE_POP_UP = "pop_up";
    public static final String SOURCE_TOP_BAR = "top_bar";
    public static final String SOURCE_TTS = "tts";
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    public static final String TYPE_3 = "3";
    public static final String TYPE_4 = "4";
    public static final String TYPE_5 = "5";
    public static final String VALUE_0 = "0";
    public static final String VALUE_1 = "1";

    public static Intent createViewIntent(Context context, String uri, String source, String result, String pushType, String messageId) {
        Object[] objArr = {context, uri, source, result, pushType, messageId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d1aac1064b5d66460f08c2de30b6a527", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d1aac1064b5d66460f08c2de30b6a527");
        } else if (TextUtils.isEmpty(uri)) {
            return null;
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.putExtra("common_push_source", source);
            intent.putExtra("common_push_result", result);
            intent.putExtra(EXTRA_PUSH_TYPE, pushType);
            intent.putExtra(EXTRA_MESSAGE_ID, messageId);
            // Setting the package means only this app's own components can resolve the VIEW action
            // for the URI.
            intent.setPackage(context.getPackageName());
            intent.setData(Uri.parse(uri));
            return intent;
        }
    }
}
