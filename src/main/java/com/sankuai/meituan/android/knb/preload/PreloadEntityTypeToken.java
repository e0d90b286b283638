/*
 * Subclassing Gson's TypeToken captures PreloadEntity as the type argument.
 * PreloadEntitySerializer reads it through getType when deserializing.
 */
package com.sankuai.meituan.android.knb.preload;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;

public final class PreloadEntityTypeToken extends TypeToken<PreloadEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final PreloadEntitySerializer serializer;

    public PreloadEntityTypeToken(final PreloadEntitySerializer serializer) {
        super();
        this.serializer = serializer;
    }
}
