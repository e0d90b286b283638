/*
 * Carries two request settings, an enabled flag and a timeout in milliseconds, created through the
 * nested Builder. Builder starts disabled with a one-second timeout, and its setters return the
 * builder so calls can chain. build copies the builder's values into a new RequestConfig, and
 * toBuilder seeds a fresh Builder from an existing config. Several methods first ask PatchProxy
 * whether to dispatch the call elsewhere and, if so, return that result instead of running their
 * own body.
 */
package com.meituan.qcs.android.location.client;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public final class RequestConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enabled;
    public long timeoutMillis;

    public RequestConfig(Builder builder) {
        // When PatchProxy takes the call, the fields stay at false and zero rather than being
        // copied from the builder.
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, false, "21ca3a1554debbd41f089814a8fc56fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, false, "21ca3a1554debbd41f089814a8fc56fd");
            return;
        }
        // Values are copied out, so later setter calls on the builder do not change this config.
        this.timeoutMillis = Builder.getTimeoutMillis(builder);
        this.enabled = Builder.isEnabled(builder);
    }

    public final long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final Builder toBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b64af8ce5eca71f7427d9174229e9f1e", 4611686018427387904L)) {
            return (Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b64af8ce5eca71f7427d9174229e9f1e");
        }
        // A fresh builder is made each time, so toBuilder().setEnabled(true).build() gives a
        // separate config with the same timeout and leaves this one unchanged.
        Builder builder = new Builder();
        builder.setTimeoutMillis(this.timeoutMillis);
        builder.setEnabled(this.enabled);
        return builder;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        boolean enabled;
        long timeoutMillis;

        public static long getTimeoutMillis(Builder builder) {
            return builder.timeoutMillis;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa98f322954611a3f08ed99420072990", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa98f322954611a3f08ed99420072990");
                return;
            }
            // One second converts to 1000, so a config built without setTimeoutMillis has a
            // timeout of 1000 ms.
            this.timeoutMillis = TimeUnit.SECONDS.toMillis(1);
            this.enabled = false;
        }

        public final Builder setTimeoutMillis(long j) {
            if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "051d4f75a9c115f2cd307bd3cf59c97b", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "051d4f75a9c115f2cd307bd3cf59c97b");
            }
            // Zero and negative values are stored as given, with no range check.
            this.timeoutMillis = j;
            return this;
        }

        public final Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public final RequestConfig build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "acff95e972df7ecc5537ae97d5c7f572", 4611686018427387904L)) {
                return (RequestConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "acff95e972df7ecc5537ae97d5c7f572");
            }
            // Each call makes a new config from the builder's current values, so one builder can
            // produce several configs.
            return new RequestConfig(this);
        }
    }
}
