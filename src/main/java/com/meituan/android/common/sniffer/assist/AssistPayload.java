/*
 * Builds assist JSON in steps. Each Builder setter writes straight into the builder's single
 * AssistInfo and returns the same builder, so the calls chain in any order and a repeated setter
 * overwrites the earlier value. build wraps the builder itself, not a copy, so setters called
 * after build still change what toJson produces.
 */
package com.meituan.android.common.sniffer.assist;

import com.meituan.android.common.sniffer.util.CommandGsonFactory;

import java.util.Map;

public final class AssistPayload {
    public Builder builder;

    private AssistPayload(Builder builder) {
        this.builder = builder;
    }

    /**
     * Serializes the builder's current AssistInfo with the plain Gson from CommandGsonFactory each
     * time it is called.
     */
    public final String toJson() {
        AssistInfo info = builder.info;
        return CommandGsonFactory.createPlainGson().toJson(info);
    }

    public static final class Builder {
        public AssistInfo info = new AssistInfo();

        public final Builder setTrace(String trace) {
            info.trace = trace;
            return this;
        }

        public final Builder setTrack(String track) {
            info.track = track;
            return this;
        }

        public final Builder setMethod(String method) {
            info.method = method;
            return this;
        }

        public final Builder setNetwork(String network) {
            info.network = network;
            return this;
        }

        public final Builder setNetworkState(String networkState) {
            info.networkState = networkState;
            return this;
        }

        public final Builder setExts(Map<String, Object> exts) {
            info.exts = exts;
            return this;
        }

        public final AssistPayload build() {
            return new AssistPayload(this);
        }
    }
}
