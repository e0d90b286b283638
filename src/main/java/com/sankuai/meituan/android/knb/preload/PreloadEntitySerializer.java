/*
 * Adapts PreloadEntity to the CipStorage Serializer interface so that PreloadManager can store its
 * config as JSON under one key. Both directions go through ResourceUtils, and the read side takes
 * its target type from PreloadEntityTypeToken. fromJson and toJson repeat the interface methods
 * with typed signatures.
 */
package com.sankuai.meituan.android.knb.preload;

import com.dianping.titans.service.ResourceUtils;
import com.meituan.android.cipstorage.Serializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public final class PreloadEntitySerializer implements Serializer {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String serialize(Object obj) {
        // The cast runs before the PatchProxy check. A non-null argument that is not a
        // PreloadEntity therefore throws ClassCastException even when a replacement would handle
        // the call.
        final PreloadEntity entity = (PreloadEntity) obj;
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "d4c02a4cf0b33c87e968aeac988523eb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "d4c02a4cf0b33c87e968aeac988523eb");
        }

        return ResourceUtils.toJson(entity);
    }

    @Override
    public final Object deserialize(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "c6b6e81574bf3d92bf92da4449d86ea8", 4611686018427387904L)) {
            return (PreloadEntity) PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "c6b6e81574bf3d92bf92da4449d86ea8");
        }

        // A fresh token on each call supplies PreloadEntity as the target type for
        // ResourceUtils.fromJson.
        Type type = new PreloadEntityTypeToken(this).getType();
        return (PreloadEntity) ResourceUtils.fromJson(s, type);
    }


    /**
     * Typed twin of deserialize, with the same body.
     */
    public final PreloadEntity fromJson(final String json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, "c6b6e81574bf3d92bf92da4449d86ea8", 4611686018427387904L)) {
            return (PreloadEntity) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, "c6b6e81574bf3d92bf92da4449d86ea8");
        }

        Type type = new PreloadEntityTypeToken(this).getType();
        return (PreloadEntity) ResourceUtils.fromJson(json, type);
    }

    /**
     * Typed twin of serialize, with the same body.
     */
    public final String toJson(final PreloadEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "d4c02a4cf0b33c87e968aeac988523eb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "d4c02a4cf0b33c87e968aeac988523eb");
        }

        return ResourceUtils.toJson(entity);
    }
}
