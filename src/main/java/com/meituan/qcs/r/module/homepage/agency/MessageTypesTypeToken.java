/*
 * Gson type token for List<String>, used by WorkBenchMsgAgency.getMessageTypes to parse the stored
 * JSON back into a list.
 */
package com.meituan.qcs.r.module.homepage.agency;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class MessageTypesTypeToken extends TypeToken<List<String>> {
    public static ChangeQuickRedirect patchRedirect;

    public MessageTypesTypeToken(WorkBenchMsgAgency agency) {
    }
}
