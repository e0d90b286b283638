/*
 * Defines a protocol buffer lite location model: three read-only accessor interfaces and one
 * concrete message, NaviLocation, which stores nine scalar fields. NaviLocation leaves any field
 * that holds its default (zero or empty) off the wire. getSerializedSize sizes the set fields and
 * caches the total, and dynamicMethod is the single entry point through which the lite runtime
 * creates instances and builders, merges, parses and fetches the parser. Every static parse and
 * builder method hands the shared default instance SINGLETON to an inherited helper, so all
 * parsing starts from that one object. Most methods first ask PatchProxy whether a patch handles
 * the call and, if so, return the patched result.
 */
package com.meituan.qcs.xchannel.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Holder that nests the accessor interfaces and the NaviLocation message; it keeps no instance
 * state, only a static patch hook.
 */
public final class LBSLocations {
    /**
     * Patch hook for the outer class alone; the NaviLocation methods read only NaviLocation's own
     * field, so setting this one does not redirect them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read-only view of a location record; name, address and city each come as a String and as a
     * ByteString, so callers can take the raw bytes without decoding them.
     */
    public interface LocationOrBuilder extends MessageLiteOrBuilder {

        int getCode();

        String getName();

        ByteString getNameBytes();

        double getDistance();

        String getAddress();

        ByteString getAddressBytes();

        boolean isValid();

        String getCity();

        ByteString getCityBytes();

        double getLatitude();

        double getLongitude();

        double getAltitude();

        double getAccuracy();

        int getType();

        long getTime();

        double getBearing();

        double getBearing2();
    }

    /**
     * Accessor contract that NaviLocation declares it implements; unlike LocationOrBuilder,
     * getName returns only a ByteString and getCode returns a String.
     */
    public interface NaviLocationOrBuilder extends MessageLiteOrBuilder {

        String getCode();

        ByteString getName();

        double getLatitude();

        double getLongitude();

        double getAltitude();

        double getAccuracy();

        int getType();

        long getTime();

        double getBearing();

        double getBearing2();
    }

    /**
     * Pairs indexed element getters for Location and NaviLocation with getters that return whole
     * lists; the names stand as declared, even where they don't match the return types.
     */
    public interface LBSLocationsOrBuilder extends MessageLiteOrBuilder {

        Location getLocations(int i);

        NaviLocation getNaviLocations(int i);

        int getLatitude();

        int getLongitude();

        List<Location> getAltitude();

        int getType();

        List<NaviLocation> getTime();

        int getBearing2();
    }

    public  static final class NaviLocation extends
            GeneratedMessageLite<NaviLocation,
                    NaviLocation.NaviLocationBuilder> implements
            LBSLocations.NaviLocationOrBuilder{
        // Robust hot-patch hook: when a patch is installed, the methods below dispatch to it.
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Built at most once, in the GET_PARSER branch of dynamicMethod; it is volatile so the
         * double-checked lock there hands other threads a fully constructed parser.
         */
        private static volatile Parser<NaviLocation> PARSER;

        /**
         * Field numbers match the tags handled in MERGE_FROM_STREAM, where tag = number << 3 |
         * wire type; latitude is field 1 with the 64-bit wire type 1, so it arrives as tag 9.
         */
        public static final int LATITUDE_FIELD_NUMBER = 1;
        private double latitude;

        public static final int LONGITUDE_FIELD_NUMBER = 2;
        private double longitude;

        public static final int ALTITUDE_FIELD_NUMBER = 3;
        private double altitude;

        /**
         * Written as field 4 and read back under tag 33 (4 << 3 | 1).
         */
        private double accuracy;

        public static final int TYPE_FIELD_NUMBER = 5;
        private int type;

        /**
         * Written as field 6 with the varint wire type, so it is read under tag 48.
         */
        private long time;

        public static final int BEARING_FIELD_NUMBER = 7;
        private double bearing;

        /**
         * Written as field 8 and read under tag 65 (8 << 3 | 1).
         */
        private double bearing2;

        public static final int PROVIDER_FIELD_NUMBER = 9;
        /**
         * Starts as an empty string, so the isEmpty checks in getSerializedSize and VISIT work on
         * a fresh instance without a null check.
         */
        private String provider = "";

        /**
         * Instance method, so PatchProxy gets this and false; the static methods below pass null
         * and true because there is no receiver.
         */
        @Override
        public final int getSerializedSize() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "30243bb1d794c06cc50d59024b7d1f64", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(args, this, redirect, false, "30243bb1d794c06cc50d59024b7d1f64");
            }

            // -1 means the size has not been computed yet; once it is computed, later calls return
            // the cached value without looking at the fields again.
            if (memoizedSerializedSize != -1)
                return memoizedSerializedSize;

            // Each non-default field adds its tag plus its payload. For example, latitude 31.2 and
            // longitude 121.5 with everything else zero give two doubles of one tag byte plus 8
            // bytes each, so 18. Because -0.0 == 0D in Java, a negative zero is omitted as well.
            int size = 0;
            if (latitude != 0D) {
                size += CodedOutputStream
                    .computeDoubleSize(1, latitude);
            }
            if (longitude != 0D) {
                size += CodedOutputStream
                    .computeDoubleSize(2, longitude);
            }
            if (altitude != 0D) {
                size += CodedOutputStream
                    .computeDoubleSize(3, altitude);
            }
            if (accuracy != 0D) {
                size += CodedOutputStream
                    .computeDoubleSize(4, accuracy);
            }
            // The integer fields use different size helpers from the doubles, but the zero check
            // still keeps default values out of the total.
            if (type != 0) {
                size += CodedOutputStream
                    .h(5, type);
            }
            if (time != 0L) {
                size += CodedOutputStream.f(6, time);
            }
            if (bearing != 0D) {
                size += CodedOutputStream
                    .computeDoubleSize(7, bearing);
            }
            if (bearing2 != 0D) {
                size += CodedOutputStream
                    .computeDoubleSize(8, bearing2);
            }
            // An empty provider is not counted, so an empty string and an unset provider look the
            // same on the wire.
            if (!provider.isEmpty()) {
                size += CodedOutputStream
                    .computeStringSize(9, provider);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses by handing SINGLETON and the bytes to the inherited helper; malformed input
         * surfaces as InvalidProtocolBufferException.
         */
        public static NaviLocation parseFrom(ByteString data) throws InvalidProtocolBufferException {
            Object[] args = {data};
            ChangeQuickRedirect redirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "d0ae5c9968e5f8776291e01907a23631", 4611686018427387904L)) {
                return (NaviLocation) PatchProxy.accessDispatch(args, null, redirect, true, "d0ae5c9968e5f8776291e01907a23631");
            }
            return GeneratedMessageLite.parseFrom(SINGLETON, data);
        }

        /**
         * Same as above, but the caller's extension registry is also passed through to the helper.
         */
        public static NaviLocation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Object[] args = {data, extensionRegistry};
            ChangeQuickRedirect redirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "1d0d5c0ab0d9483f6acbc1c882ad03a2", 4611686018427387904L)) {
                return (NaviLocation) PatchProxy.accessDispatch(args, null, redirect, true, "1d0d5c0ab0d9483f6acbc1c882ad03a2");
            }
            return GeneratedMessageLite.parseFrom(SINGLETON, data, extensionRegistry);
        }

        /**
         * Byte-array forms of the ByteString parsers, again parsed against SINGLETON.
         */
        public static NaviLocation parseFrom(byte[] data) throws InvalidProtocolBufferException {
            Object[] args = {data};
            ChangeQuickRedirect redirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "6f2f3b0297adee242adcf44cba7902f5", 4611686018427387904L)) {
                return (NaviLocation) PatchProxy.accessDispatch(args, null, redirect, true, "6f2f3b0297adee242adcf44cba7902f5");
            }
            return GeneratedMessageLite.parseFrom(SINGLETON, data);
        }

        public static NaviLocation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Object[] args = {data, extensionRegistry};
            ChangeQuickRedirect redirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "ec68b55e55e8061674776682bc3f384e", 4611686018427387904L)) {
                return (NaviLocation) PatchProxy.accessDispatch(args, null, redirect, true, "ec68b55e55e8061674776682bc3f384e");
            }
            return GeneratedMessageLite.parseFrom(SINGLETON, data, extensionRegistry);
        }

        /**
         * Stream forms declare IOException, since reading the stream itself can fail as well as
         * decoding.
         */
        public static NaviLocation parseFrom(InputStream input) throws IOException {
            Object[] args = {input};
            ChangeQuickRedirect redirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "1b7c47f550671d88aebc84bfe25dcc88", 4611686018427387904L)) {
                return (NaviLocation) PatchProxy.accessDispatch(args, null, redirect, true, "1b7c47f550671d88aebc84bfe25dcc88");
            }
            return GeneratedMessageLite.a(SINGLETON, input);
        }

        public static NaviLocation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object[] args = {input, extensionRegistry};
            ChangeQuickRedirect redirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "e1abd138aab9758375024d45b6a69a83", 4611686018427387904L)) {
                return (NaviLocation) PatchProxy.accessDispatch(args, null, redirect, true, "e1abd138aab9758375024d45b6a69a83");
            }
            return GeneratedMessageLite.a(SINGLETON, input, extensionRegistry);
        }

        /**
         * Delimited form; like the other parsers it passes SINGLETON and the stream on, here
         * through the inherited b helper.
         */
        public static NaviLocation parseDelimitedFrom(InputStream input) throws IOException {
            Object[] args = {input};
            ChangeQuickRedirect redirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "3732d7bad7efb39cbe40789337fa6c6e", 4611686018427387904L)) {
                return (NaviLocation) PatchProxy.accessDispatch(args, null, redirect, true, "3732d7bad7efb39cbe40789337fa6c6e");
            }
            return b(SINGLETON, input);
        }

        public static NaviLocation parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object[] args = {input, extensionRegistry};
            ChangeQuickRedirect redirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "aa5ca32316eeae8ce5b764ab5cfc6bd4", 4611686018427387904L)) {
                return (NaviLocation) PatchProxy.accessDispatch(args, null, redirect, true, "aa5ca32316eeae8ce5b764ab5cfc6bd4");
            }
            return b(SINGLETON, input, extensionRegistry);
        }

        /**
         * Forms for a CodedInputStream the caller already holds, which lets one stream feed
         * several reads.
         */
        public static NaviLocation parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
            Object[] args = {input};
            ChangeQuickRedirect redirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "f1c56235c46eb903cf4129346979f761", 4611686018427387904L)) {
                return (NaviLocation) PatchProxy.accessDispatch(args, null, redirect, true, "f1c56235c46eb903cf4129346979f761");
            }
            return GeneratedMessageLite.b(SINGLETON, input);
        }

        public static NaviLocation parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object[] args = {input, extensionRegistry};
            ChangeQuickRedirect redirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "8ab1f662dda5dc0fcaf8f0ac35f6afff", 4611686018427387904L)) {
                return (NaviLocation) PatchProxy.accessDispatch(args, null, redirect, true, "8ab1f662dda5dc0fcaf8f0ac35f6afff");
            }
            return GeneratedMessageLite.b(SINGLETON, input, extensionRegistry);
        }

        /**
         * The builder is obtained from the default instance, so all of its fields start at their
         * defaults.
         */
        public static NaviLocationBuilder newBuilder() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "48c45fe4f86d683c8266b6ff470d22c2", 4611686018427387904L)) {
                return (NaviLocationBuilder) PatchProxy.accessDispatch(args, null, redirect, true,
                        "48c45fe4f86d683c8266b6ff470d22c2");
            }
            return SINGLETON.h();
        }

        public static NaviLocationBuilder newBuilder(NaviLocation prototype) {
            Object[] args = {prototype};
            ChangeQuickRedirect redirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "321c6fab28fd619034da63d1e327c326", 4611686018427387904L)) {
                return (NaviLocationBuilder) PatchProxy.accessDispatch(args, null, redirect, true,
                        "321c6fab28fd619034da63d1e327c326");
            }
            return (NaviLocationBuilder) SINGLETON.h().b(prototype);
        }

        /**
         * Each MethodToInvoke value picks one branch; branches that break out of the switch fall
         * through to the final return of SINGLETON.
         */
        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            Object[] args = new Object[]{method, arg0, arg1};
            ChangeQuickRedirect redirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "280d113a4c3099531d65e84864a473e7", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(args, this, redirect, false, "280d113a4c3099531d65e84864a473e7");
            }
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // A fresh, zeroed instance that a parse can fill in without touching
                    // SINGLETON.
                    return new NaviLocation();
                case IS_INITIALIZED:
                    return SINGLETON;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new NaviLocationBuilder();
                // For each field the visitor receives whether this and other hold non-default
                // values, along with both values; its answer is stored back into this, which is
                // then returned.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    NaviLocation other = (NaviLocation) arg1;
                    latitude = visitor.visitDouble(latitude != 0.0, latitude, other.latitude != 0.0, other.latitude);
                    longitude = visitor.visitDouble(longitude != 0.0, longitude, other.longitude != 0.0, other.longitude);
                    altitude = visitor.visitDouble(altitude != 0.0, altitude, other.altitude != 0.0, other.altitude);
                    accuracy = visitor.visitDouble(accuracy != 0.0, accuracy, other.accuracy != 0.0, other.accuracy);
                    type = visitor.visitInt(type != 0, type, other.type != 0, other.type);
                    time = visitor.visitLong(time != 0L, time, other.time != 0L, other.time);
                    bearing = visitor.visitDouble(bearing != 0.0, bearing, other.bearing != 0.0, other.bearing);
                    bearing2 = visitor.visitDouble(bearing2 != 0.0, bearing2, other.bearing2 != 0.0, other.bearing2);
                    provider = visitor.visitString(!provider.isEmpty(), provider, !other.provider.isEmpty(), other.provider);
                    GeneratedMessageLite.h visitorInstance = GeneratedMessageLite.h.a;
                    return this;
                }
                // Reads tags until the input ends. Values are assigned directly, so when a field
                // appears twice the later value wins.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream canister = (com.google.protobuf.CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = canister.readTag();
                            switch (tag) {
                                // readTag yields 0 at end of input, which is the normal way this
                                // loop ends.
                                case 0: {
                                    done = true;
                                    break;
                                }
                                // Tag 9 is field 1 with the fixed 64-bit wire type; the raw bits
                                // are turned back into a double with longBitsToDouble.
                                case 9: {
                                    latitude = Double.longBitsToDouble(canister.A());
                                    break;
                                }
                                case 17: {
                                    longitude = Double.longBitsToDouble(canister.A());
                                    break;
                                }
                                case 25: {
                                    altitude = Double.longBitsToDouble(canister.A());
                                    break;
                                }
                                case 33: {
                                    accuracy = Double.longBitsToDouble(canister.A());
                                    break;
                                }
                                // Tag 40 is field 5 (5 << 3 | 0) with the varint wire type.
                                case 40: {
                                    type = canister.w();
                                    break;
                                }
                                case 48: {
                                    time = canister.x();
                                    break;
                                }
                                case 57: {
                                    bearing = Double.longBitsToDouble(canister.A());
                                    break;
                                }
                                case 65: {
                                    bearing2 = Double.longBitsToDouble(canister.A());
                                    break;
                                }
                                // Tag 74 is field 9 (9 << 3 | 2), a length-delimited string.
                                case 74: {
                                    provider = canister.m();
                                    break;
                                }
                                // Unknown fields are skipped so that extra fields from a sender
                                // don't break parsing; if skipField returns false, the loop stops.
                                default: {
                                    if (!canister.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The half-filled message is attached so a caller can recover what had
                            // been read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are first turned into
                            // InvalidProtocolBufferException, so callers unwrap one exception type
                            // whatever went wrong.
                            throw new RuntimeException(new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized test avoids taking the lock once
                    // PARSER exists, and the second test inside the lock stops two threads from
                    // both building one.
                    if (PARSER == null) {
                        synchronized (NaviLocation.class) {
                            if (PARSER == null) {
                                // The parser is built around SINGLETON and produces new messages
                                // from that default instance.
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(SINGLETON);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return SINGLETON;
        }

        /**
         * No patch check here; it returns the shared instance that the builders and parsers above
         * are all handed, so callers must not change it through setType or clearType.
         */
        public static NaviLocation getDefaultInstance() {
            return SINGLETON;
        }

        /**
         * Returns the parser that the default instance reports for its type.
         */
        public static Parser<NaviLocation>
                parser() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "bc658a11026ec1876378d9539dd83011", 4611686018427387904L)) {
                return (Parser) PatchProxy.accessDispatch(args, null, redirect, true, "bc658a11026ec1876378d9539dd83011");
            }
            return SINGLETON.getParserForType();
        }

        /**
         * Created during class initialization, before any static method here can run, and shared
         * by all of them.
         */
        private static final NaviLocation SINGLETON = new NaviLocation();

        /**
         * Writes type straight into the given instance, with no builder and no patch check; any
         * int value is accepted.
         */
        public static void setType(NaviLocation location, int type) {
            location.type = type;
        }

        /**
         * Resets type to 0, its default, which getSerializedSize leaves out when it next computes
         * the size.
         */
        public static void clearType(NaviLocation location) {
            location.type = 0;
        }
    }

}
