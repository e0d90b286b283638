/*
 * Makes Gson handle android.os.Bundle values by discarding their contents. For Bundle and its
 * subclasses, create returns an adapter that emits JSON null when writing, and when reading skips
 * whatever value is present and yields a new empty Bundle. For every other type create returns
 * null, which lets Gson fall through to its other factories. The factory takes effect only once
 * registered on a GsonBuilder.
 */
package com.meituan.banma.base.common.utils;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public final class BundleAdapterFactory implements TypeAdapterFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Object[] objArr = {gson, typeToken};
        ChangeQuickRedirect changeQuickRedirect = BundleAdapterFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96a001e7a2407c36f88b7c47980d9046", 4611686018427387904L)) {
            return (TypeAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "96a001e7a2407c36f88b7c47980d9046");
        } else if (!Bundle.class.isAssignableFrom(typeToken.getRawType())) {
            return null;
        } else {
            // Bundles are written as null and read back as empty bundles
            return (TypeAdapter<T>) new TypeAdapter<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
                    // Under Gson's default of not serializing nulls, the field name is dropped as
                    // well, so a Bundle field is simply absent from the output JSON.
                    jsonWriter.nullValue();
                }

                @Override
                public final Object read(JsonReader jsonReader) throws IOException {
                    Object[] objArr = {jsonReader};
                    ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "612ffd693c064edae8f90b20191bfcf1", 4611686018427387904L)) {
                        return (Bundle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "612ffd693c064edae8f90b20191bfcf1");
                    }
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the reader ends up at the next field. For {"extras":{"a":1},"id":2} the
                    // extras object is passed over and id still parses. A JSON null is skipped the
                    // same way, so the field becomes an empty Bundle, not null.
                    jsonReader.skipValue();
                    return new Bundle();
                }

                // Bundle-typed counterparts of write and read with the same behaviour: write null,
                // and on read skip the value and return an empty Bundle.
                public final void writeBundle(JsonWriter jsonWriter, Bundle bundle) throws IOException {
                    jsonWriter.nullValue();
                }

                public final Bundle readBundle(JsonReader jsonReader) throws IOException {
                    Object[] objArr = {jsonReader};
                    ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "612ffd693c064edae8f90b20191bfcf1", 4611686018427387904L)) {
                        return (Bundle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "612ffd693c064edae8f90b20191bfcf1");
                    }
                    jsonReader.skipValue();
                    return new Bundle();
                }
            };
        }
    }
}
