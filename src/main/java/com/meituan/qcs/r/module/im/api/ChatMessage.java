/*
 * Holds one chat message as a public type code and its text.
 */
package com.meituan.qcs.r.module.im.api;

import com.meituan.robust.ChangeQuickRedirect;

public final class ChatMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int messageType;
    public String content;
}
