/*
 * Gson type token for List<String>, used by SaveMessageTypesAction to serialize the message type
 * list. The constructor argument is not kept.
 */
package com.meituan.qcs.r.module.homepage.agency;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class MessageTypesSaveTypeToken extends TypeToken<List<String>> {
    public static ChangeQuickRedirect patchRedirect;

    public MessageTypesSaveTypeToken(SaveMessageTypesAction action) {
    }
}
