/*
 * Builds an IM SessionParams by writing each session value into its extras Bundle under the same
 * keys BundleSessionParams reads back, so the two classes must agree on key names and value types.
 * Callers chain setters on SessionParamsBuilder, then call build. The builder mutates one
 * SessionParams created in its constructor, and build hands back that same object rather than a
 * copy, so setters called after build still change it. Every builder method except build first
 * offers the call to PatchProxy for redirection.
 */
package com.meituan.qcs.r.module.im.inner.core.session;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.session.entity.SessionParams;

public final class SessionParamsHolder {

    public static ChangeQuickRedirect patchRedirect;

    public static final class SessionParamsBuilder {

        public static ChangeQuickRedirect patchRedirect;

        /**
         * The single instance every setter writes into and build returns. It is created once per
         * builder, so reusing a builder for a second session carries over every key set for the
         * first.
         */
        public SessionParams params;

        public SessionParamsBuilder() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "07aaa9d262f627da83d0b6267cfb5be6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "07aaa9d262f627da83d0b6267cfb5be6");
            } else {
                params = new SessionParams();
            }
        }

        public final SessionParamsBuilder setTitle(@Nullable String title) {
            if (PatchProxy.isSupport(new Object[]{title}, this, patchRedirect, false, "fdd2f0fb1e53b0f35aad1f99aa9be67e", 4611686018427387904L)) {
                return (SessionParamsBuilder) PatchProxy.accessDispatch(new Object[]{title}, this, patchRedirect, false, "fdd2f0fb1e53b0f35aad1f99aa9be67e");
            }
            // Bundle.putString replaces any earlier value, so the last call wins. Passing null
            // stores a null entry, which getTitle reads back as null, exactly like an absent key.
            params.extras.putString("title", title);
            return this;
        }

        public final SessionParamsBuilder setExtendJson(@Nullable String extendJson) {
            if (PatchProxy.isSupport(new Object[]{extendJson}, this, patchRedirect, false, "922ad91816bb77dc986195e48d47be1c", 4611686018427387904L)) {
                return (SessionParamsBuilder) PatchProxy.accessDispatch(new Object[]{extendJson}, this, patchRedirect, false, "922ad91816bb77dc986195e48d47be1c");
            }
            params.extras.putString("extendJson", extendJson);
            return this;
        }

        public final SessionParamsBuilder setAppId(short appId) {
            if (PatchProxy.isSupport(new Object[]{Short.valueOf(appId)}, this, patchRedirect, false, "ed4e8b4d5f39419fea326ca3c0ba93ae", 4611686018427387904L)) {
                return (SessionParamsBuilder) PatchProxy.accessDispatch(new Object[]{Short.valueOf(appId)}, this, patchRedirect, false, "ed4e8b4d5f39419fea326ca3c0ba93ae");
            }
            // Stored as a short because BundleSessionParams.getAppId reads it with getShort; a
            // value stored under another type would read back as 0.
            params.extras.putShort("appId", appId);
            return this;
        }

        public final SessionParamsBuilder setOrderId(String orderId) {
            if (PatchProxy.isSupport(new Object[]{orderId}, this, patchRedirect, false, "d1780e863672e5904e10013d36b6e4b9", 4611686018427387904L)) {
                return (SessionParamsBuilder) PatchProxy.accessDispatch(new Object[]{orderId}, this, patchRedirect, false, "d1780e863672e5904e10013d36b6e4b9");
            }
            // Key and type must match BundleSessionParams.getOrderId, which reads it with
            // getString.
            params.extras.putString("orderId", orderId);
            return this;
        }

        public final SessionParamsBuilder setStatus(int status) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(status)}, this, patchRedirect, false, "0f3dd621cb6d93870f1e735b75fed670", 4611686018427387904L)) {
                return (SessionParamsBuilder) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(status)}, this, patchRedirect, false, "0f3dd621cb6d93870f1e735b75fed670");
            }
            // Example: setStatus(3) followed by setStatus(5) leaves 5 under "status", which
            // BundleSessionParams.getStatus then returns.
            params.extras.putInt("status", status);
            return this;
        }

        public final SessionParamsBuilder setUid(long uid) {
            // The long is boxed into the patch argument array before the check, just as the other
            // setters box their primitives.
            if (PatchProxy.isSupport(new Object[]{new Long(uid)}, this, patchRedirect, false, "47430d8d490707796e72993d053c3f18", 4611686018427387904L)) {
                return (SessionParamsBuilder) PatchProxy.accessDispatch(new Object[]{new Long(uid)}, this, patchRedirect, false, "47430d8d490707796e72993d053c3f18");
            }
            params.extras.putLong("uid", uid);
            return this;
        }

        public final SessionParamsBuilder setVirtualTel(@Nullable String virtualTel) {
            if (PatchProxy.isSupport(new Object[]{virtualTel}, this, patchRedirect, false, "d997a9e001e4f29cfd6b5e233b432436", 4611686018427387904L)) {
                return (SessionParamsBuilder) PatchProxy.accessDispatch(new Object[]{virtualTel}, this, patchRedirect, false, "d997a9e001e4f29cfd6b5e233b432436");
            }
            params.extras.putString("virtualTel", virtualTel);
            return this;
        }

        public final SessionParamsBuilder setInValid(boolean inValid) {
            // The boolean reaches PatchProxy as a Byte, 1 for true and 0 for false, while the
            // extras receive the real boolean.
            if (PatchProxy.isSupport(new Object[]{Byte.valueOf(inValid ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "ddda46725f33f780885dc08e521f33c2", 4611686018427387904L)) {
                return (SessionParamsBuilder) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(inValid ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "ddda46725f33f780885dc08e521f33c2");
            }
            // Stored as a boolean under the key that BundleSessionParams.isInValid reads.
            params.extras.putBoolean("inValid", inValid);
            return this;
        }

        public final SessionParamsBuilder setInputTip(@Nullable String inputTip) {
            if (PatchProxy.isSupport(new Object[]{inputTip}, this, patchRedirect, false, "d98ec2035396413be9c1457351676c2b", 4611686018427387904L)) {
                return (SessionParamsBuilder) PatchProxy.accessDispatch(new Object[]{inputTip}, this, patchRedirect, false, "d98ec2035396413be9c1457351676c2b");
            }
            params.extras.putString("inputTip", inputTip);
            return this;
        }

        public final SessionParamsBuilder setEventMsg(@Nullable String eventMsg) {
            if (PatchProxy.isSupport(new Object[]{eventMsg}, this, patchRedirect, false, "37abd2cc04ace5500272f004788bf613", 4611686018427387904L)) {
                return (SessionParamsBuilder) PatchProxy.accessDispatch(new Object[]{eventMsg}, this, patchRedirect, false, "37abd2cc04ace5500272f004788bf613");
            }
            params.extras.putString("eventMsg", eventMsg);
            return this;
        }

        /**
         * Has no PatchProxy check and returns the builder's own instance, so two build calls yield
         * the same object.
         */
        public final SessionParams build() {
            return params;
        }

    }

}
