/*
 * Packages a method call's receiver, arguments and return value into a Data object's attachments
 * and turns that Data into JSON. DataBuilder fills the attachments under fixed keys and build
 * wraps the Data in a DataWrapper. serialize then has ObjectCloner convert every attachment into
 * Record trees before Gson writes the whole Data.
 */
package com.meituan.android.common.holmes.cloner;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.util.GsonProvider;

public final class DataSerializer {

    @NonNull
    public static String serialize(@NonNull DataWrapper dataWrapper) {
        // Must run before toJson, so the converted records and timings are already in the Data
        // when Gson serializes it.
        ObjectCloner.cloneEntries(dataWrapper.data);
        Gson gson = GsonProvider.createGson();
        return gson.toJson(dataWrapper.data);
    }

    public static final class DataWrapper {

        public Data data;

        public DataWrapper(Data data) {
            this.data = data;
        }

        public final Data getData() {
            return data;
        }

        public static final class DataBuilder {

            public Data data;

            public DataBuilder() {
                data = new Data("-1", "object");
            }

            public final DataBuilder putThis(Object that) {
                data.attachments.put("this", that);
                return this;
            }

            public final DataBuilder putArgs(Object[] args) {
                for (int i = 0; i < args.length; i++) {
                    // Each argument is keyed by its position, so a two-argument call yields
                    // "args[0]" and "args[1]".
                    String key = "args[" + i + "]";
                    data.attachments.put(key, args[i]);
                }
                return this;
            }

            public final DataBuilder putReturn(Object _return) {
                data.attachments.put("return", _return);
                return this;
            }

            public final DataWrapper build() {
                return new DataWrapper(data);
            }
        }
    }
}
