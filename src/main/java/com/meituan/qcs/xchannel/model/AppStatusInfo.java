/*
 * Defines a protocol-buffer-lite message holding an int status code, two UTF-8 strings, a 64-bit
 * number and a string-to-string map, together with its builder and a shared read interface. Data
 * comes in through the builder's setters or through parseFrom, which fills a fresh instance in the
 * MERGE_FROM_STREAM case of dynamicMethod. Data goes out through writeTo, which emits fields 1 to
 * 5 in order and skips any field that holds 0 or an empty string. Builder methods that change data
 * first call copyOnWrite and then one of AppStatus's static setters on the builder's own instance,
 * so a message that was already built stays unchanged. The frozen DEFAULT_INSTANCE, created in the
 * static block, seeds builders, parsers and the clear methods. Many methods first ask
 * PatchProxy.isSupport whether a redirect is installed and, if it is, return
 * PatchProxy.accessDispatch's result instead of running their own body.
 */
package com.meituan.qcs.xchannel.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * Groups the AppStatus message, its builder and the AppStatusOrBuilder read interface as nested
 * types.
 */
public final class AppStatusInfo {
    /**
     * A static field with no initializer, so it is null until code elsewhere assigns it.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * The body is empty, so the given registry gains no entries from this class.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * A message whose fields can be written directly through the static setters until
     * makeImmutable freezes its extras map. After that, writes go through a builder's private
     * copy. The static block makes one frozen instance, and parsing, building and clearing all
     * start from it.
     */
    public static final class AppStatus extends GeneratedMessageLite<AppStatus, AppStatus.AppStatusBuilder>
            implements AppStatusOrBuilder {
        /**
         * Handed to PatchProxy.isSupport at the start of each method here that carries a
         * PatchProxy check. When that check succeeds, accessDispatch runs in place of the rest of
         * the method.
         */
        public static ChangeQuickRedirect changeRedirect;
        /**
         * Assigned once in the static block below and frozen there. Its constructor defaults (0,
         * "", an empty map) are what the clear methods copy from.
         */
        private static final AppStatus DEFAULT_INSTANCE;
        /**
         * Field number 1. On the wire it appears as tag 8, which is 1 << 3 with varint wire type
         * 0, the value MERGE_FROM_STREAM matches.
         */
        public static final int STATUS_CODE_FIELD_NUMBER = 1;

        // Stores the given status code.
        public static void setStatusCode(AppStatus status, int value) {
            // No PatchProxy check and no range check, so any int is stored. A negative code later
            // costs ten varint bytes in writeTo, because only 0 is skipped there.
            status.statusCode = value;
        }

        /**
         * 0 is the proto3 default, so after this call writeTo writes no field 1 and a reader
         * cannot tell the code was ever set.
         */
        public static void clearStatusCode(AppStatus status) {
            status.statusCode = 0;
        }

        /**
         * Read by writeTo, getSerializedSize, VISIT and the stream parser. 0 means absent on the
         * wire.
         */
        private int statusCode;

        /**
         * Field number 2, tag 18 on the wire (2 << 3 | length-delimited type 2).
         */
        public static final int PACKAGE_NAME_FIELD_NUMBER = 2;
        /**
         * Never null: the constructor sets "", and every setter rejects null with a
         * NullPointerException before assigning.
         */
        private String packageName;

        /**
         * Field number 3, tag 26 on the wire (3 << 3 | 2).
         */
        public static final int PROCESS_NAME_FIELD_NUMBER = 3;
        private String processName;

        /**
         * Field number 4, tag 32 on the wire (4 << 3 | 0).
         */
        public static final int TIMESTAMP_FIELD_NUMBER = 4;
        /**
         * Written as an int64 varint. A value of 0 is not written at all.
         */
        private long timestamp;

        /**
         * Field number 5, tag 42 on the wire (5 << 3 | 2). Each map pair is a separate field-5
         * record.
         */
        public static final int EXTRAS_FIELD_NUMBER = 5;
        /**
         * Created lazily in the GET_PARSER case. volatile makes the double-checked locking there
         * publish a fully built parser to other threads.
         */
        private static volatile Parser<AppStatus> PARSER;
        /**
         * Read and written only in the VISIT case, which ORs in the other message's bits when the
         * visitor is the merge visitor.
         */
        private int bitField0;
        /**
         * Starts as the shared empty MapFieldLite. Every write path replaces it with a mutableCopy
         * first, and MAKE_IMMUTABLE freezes it.
         */
        private MapFieldLite<String, String> extras;

        /**
         * Returns the same object as getDefaultInstance. AppStatusBuilder's constructor reaches
         * the default through this method.
         */
        public static AppStatus defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Static setter that the builder calls after copyOnWrite. The long is boxed into objArr
         * only so the patch check can forward it. Any long is accepted, and 0 reads back the same
         * as unset after a round trip through the wire format.
         */
        public static void setTimestamp(AppStatus appStatus, long value) {
            Object[] objArr = {new Long(value)};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            // When isSupport reports a redirect, accessDispatch runs instead and this body leaves
            // timestamp unchanged.
            if (PatchProxy.isSupport(objArr, appStatus, changeQuickRedirect, false, "0ad898c90eaef67b296ceba9ea31b290", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, appStatus, changeQuickRedirect, false, "0ad898c90eaef67b296ceba9ea31b290");
            } else {
                appStatus.timestamp = value;
            }
        }

        /**
         * Takes raw bytes but stores a String. The caller must pass an instance it owns, since
         * this writes straight into the field.
         */
        public static void setPackageNameBytes(AppStatus appStatus, ByteString byteString) {
            Object[] objArr = {byteString};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, appStatus, changeQuickRedirect, false, "940133014ee0b4113c473323e4259ac4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, appStatus, changeQuickRedirect, false, "940133014ee0b4113c473323e4259ac4");
                return;
            }
            if (byteString != null) {
                // checkByteStringIsUtf8 throws IllegalArgumentException on malformed UTF-8 before
                // the assignment, so a failed call leaves packageName as it was.
                checkByteStringIsUtf8(byteString);
                appStatus.packageName = byteString.toStringUtf8();
                return;
            }
            // A null argument is rejected here. Only a non-null ByteString reaches the assignment
            // above.
            throw new NullPointerException();
        }

        /**
         * Stores the String as given. "" is allowed, but writeTo then treats the field as absent.
         */
        public static void setPackageName(AppStatus appStatus, String value) {
            Object[] objArr = {value};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, appStatus, changeQuickRedirect, false, "e88cd8f435700ee9648c1c6e69a704aa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, appStatus, changeQuickRedirect, false, "e88cd8f435700ee9648c1c6e69a704aa");
            } else if (value != null) {
                appStatus.packageName = value;
            } else {
                throw new NullPointerException();
            }
        }

        /**
         * Same contract as setPackageNameBytes, applied to processName: null gives a
         * NullPointerException, malformed UTF-8 gives an IllegalArgumentException, and in both
         * cases the field is untouched.
         */
        public static void setProcessNameBytes(AppStatus appStatus, ByteString byteString) {
            Object[] objArr = {byteString};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, appStatus, changeQuickRedirect, false, "c3099d4ea7a94b7405187b23c4cd1175", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, appStatus, changeQuickRedirect, false, "c3099d4ea7a94b7405187b23c4cd1175");
                return;
            }
            if (byteString != null) {
                checkByteStringIsUtf8(byteString);
                appStatus.processName = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Same contract as setPackageName, applied to processName: null is rejected, and "" is
         * stored but not written to the wire.
         */
        public static void setProcessName(AppStatus appStatus, String value) {
            Object[] objArr = {value};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, appStatus, changeQuickRedirect, false, "0a705c8aa4309f800e5674e4ae128dd7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, appStatus, changeQuickRedirect, false, "0a705c8aa4309f800e5674e4ae128dd7");
            } else if (value != null) {
                appStatus.processName = value;
            } else {
                throw new NullPointerException();
            }
        }

        /**
         * Copies the default instance's packageName, which the constructor set to "". The result
         * matches setPackageName(appStatus, "") without the null check.
         */
        public static void clearPackageName(AppStatus appStatus) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, appStatus, changeQuickRedirect, false, "f619bae0cbc11234935e49244883a5f9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, appStatus, changeQuickRedirect, false, "f619bae0cbc11234935e49244883a5f9");
                return;
            }
            // Reading DEFAULT_INSTANCE here relies on the static block having already run. That
            // holds once any AppStatus static member has been touched.
            appStatus.packageName = DEFAULT_INSTANCE.packageName;
        }

        /**
         * Resets processName to the default's "", so writeTo stops emitting field 3.
         */
        public static void clearProcessName(AppStatus appStatus) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, appStatus, changeQuickRedirect, false, "fba4e19047fb56a0ba2262c4726a1eab", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, appStatus, changeQuickRedirect, false, "fba4e19047fb56a0ba2262c4726a1eab");
                return;
            }
            appStatus.processName = DEFAULT_INSTANCE.processName;
        }

        /**
         * Resets timestamp to 0, so writeTo and getSerializedSize both skip field 4.
         */
        public static void clearTimestamp(AppStatus appStatus) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, appStatus, changeQuickRedirect, false, "1b1d6325f45bcd42522ca73c2b33eefd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, appStatus, changeQuickRedirect, false, "1b1d6325f45bcd42522ca73c2b33eefd");
                return;
            }
            appStatus.timestamp = 0;
        }

        /**
         * Returns the live map the builder mutates (clear, put, putAll, remove). The first write
         * after the map was shared or frozen swaps in a mutable copy, so DEFAULT_INSTANCE's empty
         * map and the map of any built message stay unchanged.
         */
        public static Map mutableExtras(AppStatus appStatus) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, appStatus, changeQuickRedirect, false, "ef9737cd2d2f995b70fe71f8951bfbe4", 4611686018427387904L)) {
                return (Map) PatchProxy.accessDispatch(objArr, appStatus, changeQuickRedirect, false, "ef9737cd2d2f995b70fe71f8951bfbe4");
            }
            Object[] mutableObjArr = new Object[0];
            ChangeQuickRedirect mutableRedirect = changeRedirect;
            if (PatchProxy.isSupport(mutableObjArr, appStatus, mutableRedirect, false, "4c532f01d92d340abde48cdd8228db12", 4611686018427387904L)) {
                return (MapFieldLite) PatchProxy.accessDispatch(mutableObjArr, appStatus, mutableRedirect, false, "4c532f01d92d340abde48cdd8228db12");
            } else if (!appStatus.extras.isMutable()) {
                appStatus.extras = appStatus.extras.mutableCopy();
            }
            return appStatus.extras;
        }

        // Default map entry used to encode and decode the extras map.
        static final class ExtrasEntryHolder {
            public static ChangeQuickRedirect changeRedirect;
            /**
             * Key and value are both typed STRING, each with "" as its default. writeTo,
             * getSerializedSize and the stream parser all share this one entry. Because it sits in
             * a nested holder class, Java creates it only on first use of ExtrasEntryHolder.
             */
            public static final MapEntryLite<String, String> ENTRY_DEFAULT = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");

            public ExtrasEntryHolder() {
            }
        }

        /**
         * Gives each field a non-null start value, so writeTo's isEmpty checks and the map loops
         * never see null. statusCode and timestamp already start at 0 as Java field defaults.
         */
        public AppStatus() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "147677824cabaa901ddb4b197ed8ff11", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "147677824cabaa901ddb4b197ed8ff11");
                return;
            }
            // emptyMapField is a shared, frozen map, so the first insertion always goes through
            // mutableCopy.
            this.extras = MapFieldLite.emptyMapField();
            this.packageName = "";
            this.processName = "";
        }

        @Override
        public final int getStatusCode() {
            return this.statusCode;
        }

        /**
         * Instance twin of the static setStatusCode. The builder in this class calls the static
         * form.
         */
        private void setStatusCode(int value) {
            this.statusCode = value;
        }

        private void clearStatusCode() {
            this.statusCode = 0;
        }

        @Override
        public final String getPackageName() {
            return this.packageName;
        }

        /**
         * Encodes the String with copyFromUtf8 on each call, so every call builds a new
         * ByteString. For "" the result is an empty ByteString.
         */
        @Override
        public final ByteString getPackageNameBytes() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ec7b1edef4dc962c1ad19dc07409e39", 4611686018427387904L)) {
                return (ByteString) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ec7b1edef4dc962c1ad19dc07409e39");
            }
            return ByteString.copyFromUtf8(this.packageName);
        }

        /**
         * Instance twin of the static setPackageName. Null is rejected in the same way.
         */
        private void setPackageName(String value) {
            Object[] objArr = {value};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e88cd8f435700ee9648c1c6e69a704aa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e88cd8f435700ee9648c1c6e69a704aa");
            } else if (value != null) {
                this.packageName = value;
            } else {
                throw new NullPointerException();
            }
        }

        /**
         * Instance twin of the static clearPackageName. It resets packageName to the default's "".
         */
        private void clearPackageName() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f619bae0cbc11234935e49244883a5f9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f619bae0cbc11234935e49244883a5f9");
                return;
            }
            this.packageName = DEFAULT_INSTANCE.packageName;
        }

        /**
         * Instance twin of the static setPackageNameBytes. It validates UTF-8 before assigning.
         */
        private void setPackageNameBytes(ByteString byteString) {
            Object[] objArr = {byteString};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "940133014ee0b4113c473323e4259ac4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "940133014ee0b4113c473323e4259ac4");
                return;
            }
            if (byteString != null) {
                checkByteStringIsUtf8(byteString);
                this.packageName = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public final String getProcessName() {
            return this.processName;
        }

        /**
         * Like getPackageNameBytes, this encodes processName afresh with copyFromUtf8 each time.
         */
        @Override
        public final ByteString getProcessNameBytes() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb56ca334f688f0ca71d4ef3a62b3414", 4611686018427387904L)) {
                return (ByteString) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb56ca334f688f0ca71d4ef3a62b3414");
            }
            return ByteString.copyFromUtf8(this.processName);
        }

        /**
         * Instance twin of the static setProcessName.
         */
        private void setProcessName(String value) {
            Object[] objArr = {value};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a705c8aa4309f800e5674e4ae128dd7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a705c8aa4309f800e5674e4ae128dd7");
            } else if (value != null) {
                this.processName = value;
            } else {
                throw new NullPointerException();
            }
        }

        /**
         * Instance twin of the static clearProcessName. processName returns to "".
         */
        private void clearProcessName() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fba4e19047fb56a0ba2262c4726a1eab", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fba4e19047fb56a0ba2262c4726a1eab");
                return;
            }
            this.processName = DEFAULT_INSTANCE.processName;
        }

        /**
         * Instance twin of the static setProcessNameBytes. Invalid UTF-8 or null leaves
         * processName unchanged.
         */
        private void setProcessNameBytes(ByteString byteString) {
            Object[] objArr = {byteString};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c3099d4ea7a94b7405187b23c4cd1175", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c3099d4ea7a94b7405187b23c4cd1175");
                return;
            }
            if (byteString != null) {
                checkByteStringIsUtf8(byteString);
                this.processName = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public final long getTimestamp() {
            return this.timestamp;
        }

        /**
         * Instance twin of the static setTimestamp.
         */
        private void setTimestamp(long value) {
            Object[] objArr = {new Long(value)};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ad898c90eaef67b296ceba9ea31b290", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ad898c90eaef67b296ceba9ea31b290");
            } else {
                this.timestamp = value;
            }
        }

        /**
         * Instance twin of the static clearTimestamp. It sets 0, the value writeTo omits.
         */
        private void clearTimestamp() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1b1d6325f45bcd42522ca73c2b33eefd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1b1d6325f45bcd42522ca73c2b33eefd");
                return;
            }
            this.timestamp = 0;
        }

        /**
         * Returns the MapFieldLite object itself rather than the unmodifiable view that
         * getExtrasMap gives.
         */
        private MapFieldLite<String, String> getExtrasInternal() {
            return this.extras;
        }

        /**
         * Instance form of the static mutableExtras. The first write after sharing or freezing
         * replaces this.extras with a mutable copy.
         */
        private MapFieldLite<String, String> mutableExtras() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c532f01d92d340abde48cdd8228db12", 4611686018427387904L)) {
                return (MapFieldLite) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c532f01d92d340abde48cdd8228db12");
            } else if (!this.extras.isMutable()) {
                this.extras = this.extras.mutableCopy();
            }
            return this.extras;
        }

        /**
         * Equals the number of field-5 records writeTo would emit. For example, two keys give two
         * records.
         */
        @Override
        public final int getExtrasCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae8a2e8c7d07c89f02534ccfe44d7930", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae8a2e8c7d07c89f02534ccfe44d7930")).intValue();
            }
            return this.extras.size();
        }

        /**
         * A null key is rejected before lookup. Otherwise it reports whether the key is in the
         * current map.
         */
        @Override
        public final boolean containsExtras(String key) {
            Object[] objArr = {key};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e0e766ce1504fe2722165235b5cf07c4", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e0e766ce1504fe2722165235b5cf07c4")).booleanValue();
            } else if (key != null) {
                return this.extras.containsKey(key);
            } else {
                throw new NullPointerException();
            }
        }

        /**
         * Deprecated alias. It returns exactly what getExtrasMap returns.
         */
        @Override
        @Deprecated
        public final Map<String, String> getExtras() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "447271e9bd344ebd891e35433226ceb0", 4611686018427387904L)) {
                return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "447271e9bd344ebd891e35433226ceb0");
            }
            return getExtrasMap();
        }

        /**
         * Wraps the map object held at call time in an unmodifiable view, so callers cannot write
         * through it. Writes must go through the builder.
         */
        @Override
        public final Map<String, String> getExtrasMap() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0c5ff1fa486a003ff12c915213b4f74e", 4611686018427387904L)) {
                return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0c5ff1fa486a003ff12c915213b4f74e");
            }
            return Collections.unmodifiableMap(this.extras);
        }

        /**
         * With extras {"a": "1"}: ("a", "x") returns "1", and ("b", "x") returns "x". Only the key
         * is null-checked, so defaultValue may be null and is then returned for a missing key.
         */
        @Override
        public final String getExtrasOrDefault(String key, String defaultValue) {
            Object[] objArr = {key, defaultValue};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2489fac7332fe21ea56a190a2c794528", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2489fac7332fe21ea56a190a2c794528");
            } else if (key != null) {
                Map<String, String> map = this.extras;
                return map.containsKey(key) ? (String) map.get(key) : defaultValue;
            } else {
                throw new NullPointerException();
            }
        }

        /**
         * With extras {"a": "1"}: "a" returns "1", while "b" throws an IllegalArgumentException
         * with no message. A null key gives a NullPointerException.
         */
        @Override
        public final String getExtrasOrThrow(String key) {
            Object[] objArr = {key};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b962db74657a28c4b29086e573d05dfb", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b962db74657a28c4b29086e573d05dfb");
            } else if (key != null) {
                Map<String, String> map = this.extras;
                boolean containsKey = map.containsKey(key);
                if (containsKey) {
                    return (String) map.get(key);
                }
                throw new IllegalArgumentException();
            } else {
                throw new NullPointerException();
            }
        }

        /**
         * Private instance form of the static mutableExtras. It yields the same live map and
         * copies the map first if it is shared or frozen.
         */
        private Map<String, String> mutableExtrasMap() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ef9737cd2d2f995b70fe71f8951bfbe4", 4611686018427387904L)) {
                return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ef9737cd2d2f995b70fe71f8951bfbe4");
            }
            Object[] mutableObjArr = new Object[0];
            ChangeQuickRedirect mutableRedirect = changeRedirect;
            if (PatchProxy.isSupport(mutableObjArr, this, mutableRedirect, false, "4c532f01d92d340abde48cdd8228db12", 4611686018427387904L)) {
                return (MapFieldLite) PatchProxy.accessDispatch(mutableObjArr, this, mutableRedirect, false, "4c532f01d92d340abde48cdd8228db12");
            } else if (!this.extras.isMutable()) {
                this.extras = this.extras.mutableCopy();
            }
            return this.extras;
        }

        /**
         * Writes fields in ascending number order and omits 0 and "" values, as proto3 does. A
         * message with every field at its default therefore writes zero bytes.
         */
        @Override
        public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            Object[] objArr = {codedOutputStream};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b0510101f5d6014ddaeee5628a5bf654", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b0510101f5d6014ddaeee5628a5bf654");
                return;
            }
            // statusCode 7 writes the two bytes 0x08 0x07: tag 8, then the varint 7.
            int i = this.statusCode;
            if (i != 0) {
                codedOutputStream.writeInt32(1, i);
            }
            // A non-empty name is written as tag 18, then a length varint, then its UTF-8 bytes.
            // "abc" gives 0x12 0x03 'a' 'b' 'c'.
            if (!this.packageName.isEmpty()) {
                codedOutputStream.writeString(2, this.packageName);
            }
            if (!this.processName.isEmpty()) {
                codedOutputStream.writeString(3, this.processName);
            }
            long j = this.timestamp;
            if (j != 0) {
                codedOutputStream.writeInt64(4, j);
            }
            // Each map pair becomes its own length-delimited record under field 5, with key as
            // inner field 1 and value as inner field 2. An empty map writes nothing. The order
            // follows the map's iteration order.
            for (Map.Entry<String, String> entry : this.extras.entrySet()) {
                MapEntryLite defaultEntry = ExtrasEntryHolder.ENTRY_DEFAULT;
                Object key = entry.getKey();
                Object value = entry.getValue();
                defaultEntry.serializeTo(codedOutputStream, 5, key, value);
            }
        }

        /**
         * Uses the same zero and empty checks as writeTo, so the counted bytes match what writeTo
         * writes.
         */
        @Override
        public final int getSerializedSize() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "587e23e68240b42d785d4e446b3b00db", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "587e23e68240b42d785d4e446b3b00db")).intValue();
            }
            // A value of -1 marks a size that has not yet been computed. Once a size is stored,
            // later calls return it without walking the fields again.
            int memoizedSize = this.memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int currentStatusCode = this.statusCode;
            // Example: statusCode 7 adds 2 bytes (1 tag byte plus 1 varint byte), and a
            // packageName of "abc" then adds 5 (tag, length, 3 bytes), for a total of 7.
            int size = currentStatusCode != 0 ? CodedOutputStream.computeInt32Size(1, currentStatusCode) + 0 : 0;
            if (!this.packageName.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.packageName);
            }
            if (!this.processName.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, this.processName);
            }
            long j = this.timestamp;
            if (j != 0) {
                size += CodedOutputStream.computeInt64Size(4, j);
            }
            // Each entry counts its tag and length prefix as well as its body. For {"k": "v"} the
            // body is 6 bytes (0x0A 01 'k' 0x12 01 'v'), and the tag and length bring it to 8.
            for (Map.Entry<String, String> entry : this.extras.entrySet()) {
                MapEntryLite defaultEntry = ExtrasEntryHolder.ENTRY_DEFAULT;
                Object key = entry.getKey();
                Object value = entry.getValue();
                int entrySize = defaultEntry.computeMessageSize(5, key, value);
                size += entrySize;
            }
            // Stores the result so the next call takes the early return above.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE to GeneratedMessageLite as the prototype.
         * The runtime builds a fresh instance through NEW_MUTABLE_INSTANCE and fills it in
         * MERGE_FROM_STREAM. Malformed input, including invalid UTF-8 in fields 2 or 3, ends as an
         * InvalidProtocolBufferException.
         */
        public static AppStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            Object[] objArr = {byteString};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bcecbf6ea764c668136738a48fa6deb4", 4611686018427387904L)) {
                return (AppStatus) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bcecbf6ea764c668136738a48fa6deb4");
            }
            return (AppStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        /**
         * Same as the ByteString overload, with the registry passed on to MERGE_FROM_STREAM and
         * then to the map entry parser.
         */
        public static AppStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Object[] objArr = {byteString, extensionRegistry};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3326e364582649ea1478206d275e6f9d", 4611686018427387904L)) {
                return (AppStatus) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3326e364582649ea1478206d275e6f9d");
            }
            return (AppStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        /**
         * Parses a whole byte array as one message. An empty array yields a message with every
         * field at its default.
         */
        public static AppStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
            Object[] objArr = {data};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0594f44ec21b331091f6966a5b70476e", 4611686018427387904L)) {
                return (AppStatus) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0594f44ec21b331091f6966a5b70476e");
            }
            return (AppStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Byte-array overload that also takes an extension registry.
         */
        public static AppStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Object[] objArr = {data, extensionRegistry};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d25288de205ba217dacc1aa2aabb3ace", 4611686018427387904L)) {
                return (AppStatus) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d25288de205ba217dacc1aa2aabb3ace");
            }
            return (AppStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads until the stream ends, so the stream must hold exactly one message. For several
         * messages in one stream, use parseDelimitedFrom.
         */
        public static AppStatus parseFrom(InputStream inputStream) throws IOException {
            Object[] objArr = {inputStream};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "63d1af580f3fa612fa27673a511bdc6b", 4611686018427387904L)) {
                return (AppStatus) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "63d1af580f3fa612fa27673a511bdc6b");
            }
            return (AppStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        /**
         * Stream overload that also takes an extension registry.
         */
        public static AppStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object[] objArr = {inputStream, extensionRegistry};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "88467d758aafd7c3ca8d163ee778dcff", 4611686018427387904L)) {
                return (AppStatus) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "88467d758aafd7c3ca8d163ee778dcff");
            }
            return (AppStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then parses exactly that many bytes. This lets
         * several messages follow each other in one stream. The protobuf runtime returns null when
         * the stream is already at its end.
         */
        public static AppStatus parseDelimitedFrom(InputStream inputStream) throws IOException {
            Object[] objArr = {inputStream};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "41fd2ac655b5a94968955cd2968d058f", 4611686018427387904L)) {
                return (AppStatus) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "41fd2ac655b5a94968955cd2968d058f");
            }
            return (AppStatus) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        /**
         * Delimited overload that also takes an extension registry.
         */
        public static AppStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object[] objArr = {inputStream, extensionRegistry};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1ba380a43162d06771ab2d753c7055cc", 4611686018427387904L)) {
                return (AppStatus) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1ba380a43162d06771ab2d753c7055cc");
            }
            return (AppStatus) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        /**
         * Reads from the CodedInputStream until its end or an end-group tag, as the
         * MERGE_FROM_STREAM loop decides.
         */
        public static AppStatus parseFrom(CodedInputStream input) throws IOException {
            Object[] objArr = {input};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5c2773278450752926f4e40893dc15e3", 4611686018427387904L)) {
                return (AppStatus) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5c2773278450752926f4e40893dc15e3");
            }
            return (AppStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * CodedInputStream overload with a registry.
         */
        public static AppStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object[] objArr = {input, extensionRegistry};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e678b181d6b65acee9c9584fc8449b3e", 4611686018427387904L)) {
                return (AppStatus) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e678b181d6b65acee9c9584fc8449b3e");
            }
            return (AppStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * toBuilder on the default instance goes through the NEW_BUILDER case. The builder
         * therefore starts with every field at its default.
         */
        public static AppStatusBuilder newBuilder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e1232b365115a10f5eaa7bc5bc2b6535", 4611686018427387904L)) {
                return (AppStatusBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e1232b365115a10f5eaa7bc5bc2b6535");
            }
            return (AppStatusBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges appStatus into a default builder through the merge visitor. Fields that are 0 or
         * "" in appStatus leave the builder's defaults in place, which gives the same values.
         */
        public static AppStatusBuilder newBuilder(AppStatus appStatus) {
            Object[] objArr = {appStatus};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f2af4b782a3a8f8a3567943a34917369", 4611686018427387904L)) {
                return (AppStatusBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f2af4b782a3a8f8a3567943a34917369");
            }
            return (AppStatusBuilder) ((AppStatusBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(appStatus);
        }

        /**
         * Public accessor for the shared frozen default. Callers must not write to it through the
         * static setters.
         */
        public static AppStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * getParserForType goes through the GET_PARSER case, so every call after the first returns
         * the same parser object.
         */
        public static Parser<AppStatus> parser() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0a5e923f197c7c9640715aa195b7275f", 4611686018427387904L)) {
                return (Parser) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0a5e923f197c7c9640715aa195b7275f");
            }
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The single entry point the protobuf-lite runtime calls for construction, freezing,
         * merging, parsing and parser lookup. Because the method declares no checked exceptions,
         * parse errors leave it wrapped in a RuntimeException.
         */
        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object otherObj) {
            Object[] objArr = {methodToInvoke, obj, otherObj};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "92ba0028b19602a9184e5e05f1256ceb", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "92ba0028b19602a9184e5e05f1256ceb");
            }
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    // A fresh instance with constructor defaults. This is the object that parsing
                    // fills.
                    return new AppStatus();
                case IS_INITIALIZED:
                    // A non-null result means the message is initialized. There are no required
                    // fields to check, so this case never returns null.
                    return DEFAULT_INSTANCE;
                // The runtime memoizes the check as a byte; 1 means initialized.
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    // Nothing is stored, because GET_MEMOIZED_IS_INITIALIZED always answers 1.
                    return null;
                case MAKE_IMMUTABLE:
                    // After this, any write path sees isMutable false and copies the map first, so
                    // a frozen message's map is never changed.
                    this.extras.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new AppStatusBuilder();
                // Merges or compares field by field against otherObj, depending on the visitor.
                // With the merge visitor, this.statusCode 3 and other 0 stays 3, while other 5
                // replaces it with 5. The strings follow the same rule with "" as absent, and
                // visitMap combines the two maps.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    AppStatus appStatus = (AppStatus) otherObj;
                    boolean hasStatusCode = this.statusCode != 0;
                    int currentStatusCode = this.statusCode;
                    boolean otherHasStatusCode = appStatus.statusCode != 0;
                    this.statusCode = visitor.visitInt(hasStatusCode, currentStatusCode, otherHasStatusCode, appStatus.statusCode);
                    this.packageName = visitor.visitString(!this.packageName.isEmpty(), this.packageName, !appStatus.packageName.isEmpty(), appStatus.packageName);
                    this.processName = visitor.visitString(!this.processName.isEmpty(), this.processName, !appStatus.processName.isEmpty(), appStatus.processName);
                    this.timestamp = visitor.visitLong(this.timestamp != 0, this.timestamp, appStatus.timestamp != 0, appStatus.timestamp);
                    this.extras = visitor.visitMap(this.extras, appStatus.extras);
                    // The bit flags are combined only when merging. Other visitors leave bitField0
                    // as it was.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0 |= appStatus.bitField0;
                    }
                    return this;
                // Merges the stream into this instance. A scalar field that appears in the stream
                // overwrites the current value, and the last occurrence wins when a tag repeats.
                // Fields missing from the stream keep their values, and map entries are added or
                // replaced by key.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) otherObj;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // readTag returns 0 at the end of input, which is the normal way out
                            // of the loop.
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.statusCode = input.readInt32();
                            } else if (tag == 18) {
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // malformed UTF-8, and that error is wrapped by the catch below.
                                this.packageName = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                this.processName = input.readStringRequireUtf8();
                            } else if (tag == 32) {
                                this.timestamp = input.readInt64();
                            } else if (tag == 42) {
                                // Same copy-before-write rule as mutableExtras, so parsing never
                                // writes into the shared empty map.
                                if (!this.extras.isMutable()) {
                                    this.extras = this.extras.mutableCopy();
                                }
                                MapEntryLite defaultEntry = ExtrasEntryHolder.ENTRY_DEFAULT;
                                MapFieldLite<String, String> mapFieldLite = this.extras;
                                // An entry that omits its key or value stores the entry default ("").
                                defaultEntry.parseInto(mapFieldLite, input, extensionRegistry);
                            } else if (!input.skipField(tag)) {
                                // skipField discards unknown fields and returns false on an
                                // end-group tag, which also ends the message.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches this partly filled message as the unfinished message and
                            // wraps the error, since dynamicMethod cannot throw checked
                            // exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Turns any other IOException into an InvalidProtocolBufferException
                            // that keeps the original text, then wraps it in the same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Control falls through to the final return below.
                    break;
                case GET_DEFAULT_INSTANCE:
                    // Falls through to the final return, which yields DEFAULT_INSTANCE.
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized check skips the lock once PARSER
                    // exists, and the second check inside the lock stops two threads from each
                    // creating one.
                    if (PARSER == null) {
                        synchronized (AppStatus.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any operation not listed above is rejected.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // DEFAULT_INSTANCE must be assigned before anything reads it. makeImmutable then
            // freezes its extras, so shared readers and the clear methods see a fixed "", 0 and
            // empty map.
            AppStatus appStatus = new AppStatus();
            DEFAULT_INSTANCE = appStatus;
            appStatus.makeImmutable();
        }

        /**
         * Reads from and writes to this.instance, the message it is building. Every method that
         * changes data calls copyOnWrite first, so a message already returned by build() is not
         * altered by later setter calls.
         */
        public static final class AppStatusBuilder extends GeneratedMessageLite.Builder<AppStatus, AppStatusBuilder> implements AppStatusOrBuilder {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final int getStatusCode() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7deb863f0ca056863f88de4a0ed73792", 4611686018427387904L)) {
                    return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7deb863f0ca056863f88de4a0ed73792")).intValue();
                }
                // Reads from the builder's current instance, which reflects every setter called so
                // far.
                return ((AppStatus) this.instance).getStatusCode();
            }

            // Sets the status code to the given value.
            public final AppStatusBuilder setStatusCode(int value) {
                Object[] objArr = {Integer.valueOf(value)};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5ad9d84edff087d3cf09f5a7f8a0c98", 4611686018427387904L)) {
                    return (AppStatusBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5ad9d84edff087d3cf09f5a7f8a0c98");
                }
                // Must run before the static setter, because this.instance may still be shared
                // with a message that was already built.
                copyOnWrite();
                AppStatus.setStatusCode((AppStatus) this.instance, value);
                return this;
            }

            /**
             * Resets the code to 0, so the built message omits field 1.
             */
            public final AppStatusBuilder clearStatusCode() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "42ae7d34979e0f61b0c657bf3b4a7507", 4611686018427387904L)) {
                    return (AppStatusBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "42ae7d34979e0f61b0c657bf3b4a7507");
                }
                copyOnWrite();
                AppStatus.clearStatusCode((AppStatus) this.instance);
                return this;
            }

            @Override
            public final String getPackageName() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f5550270fad01f464d1caf0a87d00399", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f5550270fad01f464d1caf0a87d00399");
                }
                return ((AppStatus) this.instance).getPackageName();
            }

            @Override
            public final ByteString getPackageNameBytes() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4dfdbf9ad6b172fe592c732a90dd9a62", 4611686018427387904L)) {
                    return (ByteString) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4dfdbf9ad6b172fe592c732a90dd9a62");
                }
                return ((AppStatus) this.instance).getPackageNameBytes();
            }

            /**
             * Delegates after copyOnWrite. A null value still throws a NullPointerException, but
             * only after the copy has been made.
             */
            public final AppStatusBuilder setPackageName(String value) {
                Object[] objArr = {value};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a4a7e8d5a3f4f44db233847c4410dbe0", 4611686018427387904L)) {
                    return (AppStatusBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a4a7e8d5a3f4f44db233847c4410dbe0");
                }
                copyOnWrite();
                AppStatus.setPackageName((AppStatus) this.instance, value);
                return this;
            }

            /**
             * Resets packageName to "" on the builder's private copy.
             */
            public final AppStatusBuilder clearPackageName() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8a5e540dd60b72662d87c8e4eb949204", 4611686018427387904L)) {
                    return (AppStatusBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8a5e540dd60b72662d87c8e4eb949204");
                }
                copyOnWrite();
                AppStatus.clearPackageName((AppStatus) this.instance);
                return this;
            }

            /**
             * Malformed UTF-8 or null throws from the static setter after copyOnWrite, and
             * packageName keeps its previous value.
             */
            public final AppStatusBuilder setPackageNameBytes(ByteString byteString) {
                Object[] objArr = {byteString};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc468ba9c1829aac66538c97ae61af2c", 4611686018427387904L)) {
                    return (AppStatusBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc468ba9c1829aac66538c97ae61af2c");
                }
                copyOnWrite();
                AppStatus.setPackageNameBytes((AppStatus) this.instance, byteString);
                return this;
            }

            @Override
            public final String getProcessName() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "90a996425c1d29acd1f7ac8c6b5bc93b", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "90a996425c1d29acd1f7ac8c6b5bc93b");
                }
                return ((AppStatus) this.instance).getProcessName();
            }

            @Override
            public final ByteString getProcessNameBytes() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35c9ec2b8daee82966ad90e908ab2460", 4611686018427387904L)) {
                    return (ByteString) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35c9ec2b8daee82966ad90e908ab2460");
                }
                return ((AppStatus) this.instance).getProcessNameBytes();
            }

            /**
             * Delegates to the static setProcessName after copyOnWrite. Null throws.
             */
            public final AppStatusBuilder setProcessName(String value) {
                Object[] objArr = {value};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "436b5f112e57be589039fd595346e344", 4611686018427387904L)) {
                    return (AppStatusBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "436b5f112e57be589039fd595346e344");
                }
                copyOnWrite();
                AppStatus.setProcessName((AppStatus) this.instance, value);
                return this;
            }

            /**
             * Resets processName to "" on the builder's private copy.
             */
            public final AppStatusBuilder clearProcessName() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "78c5586422b3035dd3909bdef3dc3b88", 4611686018427387904L)) {
                    return (AppStatusBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "78c5586422b3035dd3909bdef3dc3b88");
                }
                copyOnWrite();
                AppStatus.clearProcessName((AppStatus) this.instance);
                return this;
            }

            /**
             * Same validation as setPackageNameBytes, applied to processName.
             */
            public final AppStatusBuilder setProcessNameBytes(ByteString byteString) {
                Object[] objArr = {byteString};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cdb4335ed8ecaa9359dbf506dd463172", 4611686018427387904L)) {
                    return (AppStatusBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cdb4335ed8ecaa9359dbf506dd463172");
                }
                copyOnWrite();
                AppStatus.setProcessNameBytes((AppStatus) this.instance, byteString);
                return this;
            }

            @Override
            public final long getTimestamp() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c7d5b9bcb078a11a2d1c66a84c034261", 4611686018427387904L)) {
                    return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c7d5b9bcb078a11a2d1c66a84c034261")).longValue();
                }
                return ((AppStatus) this.instance).getTimestamp();
            }

            /**
             * Stores any long. 0 makes field 4 disappear from the serialized form.
             */
            public final AppStatusBuilder setTimestamp(long value) {
                Object[] objArr = {new Long(value)};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fe5cf99294ea52afe34d2b766ff1c573", 4611686018427387904L)) {
                    return (AppStatusBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fe5cf99294ea52afe34d2b766ff1c573");
                }
                copyOnWrite();
                AppStatus.setTimestamp((AppStatus) this.instance, value);
                return this;
            }

            /**
             * Resets timestamp to 0 on the builder's private copy.
             */
            public final AppStatusBuilder clearTimestamp() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a320f760cae3ea8a74679bbd8dbb9bf", 4611686018427387904L)) {
                    return (AppStatusBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a320f760cae3ea8a74679bbd8dbb9bf");
                }
                copyOnWrite();
                AppStatus.clearTimestamp((AppStatus) this.instance);
                return this;
            }

            @Override
            public final int getExtrasCount() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "182455548acb679f35934a5820012348", 4611686018427387904L)) {
                    return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "182455548acb679f35934a5820012348")).intValue();
                }
                // Counts through the unmodifiable view, which gives the same number as
                // AppStatus.getExtrasCount.
                return ((AppStatus) this.instance).getExtrasMap().size();
            }

            @Override
            public final boolean containsExtras(String key) {
                Object[] objArr = {key};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a974cb6eaf6fb8df112a5708de897836", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a974cb6eaf6fb8df112a5708de897836")).booleanValue();
                } else if (key != null) {
                    // A null key is rejected above, before this lookup is reached.
                    return ((AppStatus) this.instance).getExtrasMap().containsKey(key);
                } else {
                    throw new NullPointerException();
                }
            }

            /**
             * Empties the map on the builder's copy, so the built message writes no field-5
             * records.
             */
            public final AppStatusBuilder clearExtras() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1742759867e8f4e6927cd0ed12997660", 4611686018427387904L)) {
                    return (AppStatusBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1742759867e8f4e6927cd0ed12997660");
                }
                copyOnWrite();
                AppStatus.mutableExtras((AppStatus) this.instance).clear();
                return this;
            }

            /**
             * Removing an absent key changes nothing, but copyOnWrite still runs. A null key
             * throws before any copy is made.
             */
            public final AppStatusBuilder removeExtras(String key) {
                Object[] objArr = {key};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fbdb41154d782cd52dd32d925f5f74e8", 4611686018427387904L)) {
                    return (AppStatusBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fbdb41154d782cd52dd32d925f5f74e8");
                } else if (key != null) {
                    copyOnWrite();
                    AppStatus.mutableExtras((AppStatus) this.instance).remove(key);
                    return this;
                } else {
                    throw new NullPointerException();
                }
            }

            @Override
            @Deprecated
            public final Map<String, String> getExtras() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d129534320fd6fa7a96ec5e11a0271e1", 4611686018427387904L)) {
                    return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d129534320fd6fa7a96ec5e11a0271e1");
                }
                // Deprecated alias for getExtrasMap.
                return getExtrasMap();
            }

            @Override
            public final Map<String, String> getExtrasMap() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa4b77c1f018373c410f416e42d982db", 4611686018427387904L)) {
                    return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa4b77c1f018373c410f416e42d982db");
                }
                // Wraps the instance's already unmodifiable view once more, so callers still
                // cannot write through it.
                return Collections.unmodifiableMap(((AppStatus) this.instance).getExtrasMap());
            }

            /**
             * Same lookup rule as AppStatus.getExtrasOrDefault, applied to the builder's current
             * map.
             */
            @Override
            public final String getExtrasOrDefault(String key, String defaultValue) {
                Object[] objArr = {key, defaultValue};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f993aed7ea1fd3c6b3c3b74b1cbd310", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f993aed7ea1fd3c6b3c3b74b1cbd310");
                } else if (key != null) {
                    Map extrasMap = ((AppStatus) this.instance).getExtrasMap();
                    return extrasMap.containsKey(key) ? (String) extrasMap.get(key) : defaultValue;
                } else {
                    throw new NullPointerException();
                }
            }

            /**
             * Same lookup rule as AppStatus.getExtrasOrThrow: a missing key throws an
             * IllegalArgumentException.
             */
            @Override
            public final String getExtrasOrThrow(String key) {
                Object[] objArr = {key};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83081bf0b6a7739c4b62981c12cc8956", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83081bf0b6a7739c4b62981c12cc8956");
                } else if (key != null) {
                    Map extrasMap = ((AppStatus) this.instance).getExtrasMap();
                    boolean containsKey = extrasMap.containsKey(key);
                    if (containsKey) {
                        return (String) extrasMap.get(key);
                    }
                    throw new IllegalArgumentException();
                } else {
                    throw new NullPointerException();
                }
            }

            /**
             * An existing key has its value replaced. For example, putting ("a", "2") over {"a":
             * "1"} leaves {"a": "2"}. A null value throws before copyOnWrite runs.
             */
            public final AppStatusBuilder putExtras(String key, String value) {
                Object[] objArr = {key, value};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9046485e0d722415ffab73bbfffc100f", 4611686018427387904L)) {
                    return (AppStatusBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9046485e0d722415ffab73bbfffc100f");
                } else if (value != null) {
                    copyOnWrite();
                    AppStatus.mutableExtras((AppStatus) this.instance).put(key, value);
                    return this;
                } else {
                    throw new NullPointerException();
                }
            }

            /**
             * Copies every entry of map into the builder's map. Keys already present take the
             * incoming values.
             */
            public final AppStatusBuilder putAllExtras(Map<String, String> map) {
                Object[] objArr = {map};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "36763d3b6edc39c1740f43dc87deb1c8", 4611686018427387904L)) {
                    return (AppStatusBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "36763d3b6edc39c1740f43dc87deb1c8");
                }
                copyOnWrite();
                AppStatus.mutableExtras((AppStatus) this.instance).putAll(map);
                return this;
            }

            /**
             * Private, so new builders come only through the NEW_BUILDER case, reached by
             * newBuilder and toBuilder. The default instance passed to super serves as the
             * prototype.
             */
            private AppStatusBuilder() {
                super(AppStatus.defaultInstance());
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "591490413cfbdf57a4e9feedb69d0416", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "591490413cfbdf57a4e9feedb69d0416");
                }
            }
        }
    }

    /**
     * Read-only view shared by AppStatus and AppStatusBuilder, so code can read either a finished
     * message or a builder in progress.
     */
    public interface AppStatusOrBuilder extends MessageLiteOrBuilder {
        boolean containsExtras(String str);

        @Deprecated
        Map<String, String> getExtras();

        int getExtrasCount();

        Map<String, String> getExtrasMap();

        /**
         * Implementations return defaultValue when the key is missing and reject a null key.
         */
        String getExtrasOrDefault(String str, String defaultValue);

        /**
         * Implementations throw IllegalArgumentException when the key is missing.
         */
        String getExtrasOrThrow(String str);

        String getPackageName();

        /**
         * Returns the UTF-8 encoding of getPackageName.
         */
        ByteString getPackageNameBytes();

        String getProcessName();

        ByteString getProcessNameBytes();

        /**
         * 0 here cannot be told apart from a code that was never set, since 0 is not serialized.
         */
        int getStatusCode();

        /**
         * As with the status code, 0 means unset after a round trip through the wire format.
         */
        long getTimestamp();
    }
}
