/*
 * Declares a chat entry: bind attaches it to an activity's button and unread-count label with a
 * completion callback, alongside onMessage and dismiss.
 */
package com.meituan.qcs.r.module.im.api;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageButton;
import android.widget.TextView;

public interface ChatEntry {

    void bind(@NonNull final FragmentActivity activity, @NonNull final ImageButton setButton, @NonNull final TextView unreadCountView, @NonNull SimpleCallback callback);

    void dismiss();
    void onMessage(ChatMessage message);
}
