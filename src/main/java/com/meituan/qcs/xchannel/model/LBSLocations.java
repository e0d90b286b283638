/*
 * Defines protobuf-lite messages for uploading positions. NaviLocation and Location each hold one
 * position reading, and DriverLocations bundles a sequence number, a status value and repeated
 * lists of both kinds. Callers fill a message through its builder, which copies on write and then
 * sets fields on its own instance. writeTo and getSerializedSize both skip every field still at
 * zero, false or empty, while parseFrom and parser() reach the MERGE_FROM_STREAM branch of
 * dynamicMethod, which reads tags until input ends. Each class keeps one immutable shared default
 * instance that seeds builders, parsers and clears, and many NaviLocation methods first offer the
 * call to PatchProxy and return early when it is taken.
 */
package com.meituan.qcs.xchannel.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

public final class LBSLocations {

    /**
     * Read accessors that NaviLocation implements; getCodeBytes returns the UTF-8 encoding of the
     * text getCode returns.
     */
    public interface NaviLocationOrBuilder extends MessageLiteOrBuilder {
        String getCode();

        ByteString getCodeBytes();

        double getLatitude();

        double getLongitude();

        double getAltitude();

        double getAccuracy();

        int getType();

        long getTime();

        double getSpeed();

        double getBearing();
    }

    /**
     * Read accessors that Location implements; the horizontal accuracy getter is declared on
     * Location alone and not here.
     */
    public interface LocationOrBuilder extends MessageLiteOrBuilder {
        int getSource();

        String getName();

        ByteString getNameBytes();

        double getDistance();

        String getCity();

        ByteString getCityBytes();

        boolean isValid();

        String getAddress();

        ByteString getAddressBytes();

        double getLatitude();

        double getLongitude();

        double getAltitude();

        double getAccuracy();

        int getType();

        long getTime();

        double getSpeed();

        double getBearing();
    }

    /**
     * Read accessors for a message holding Location and NaviLocation lists plus type and
     * confidence values, with indexed access and counts for each list.
     */
    public interface LBSLocationsOrBuilder extends MessageLiteOrBuilder {
        Location getLocations(int index);

        NaviLocation getNaviLocations(int index);

        int getType();

        int getConfidence();

        List<Location> getLocationsList();

        int getLocationsCount();

        List<NaviLocation> getNaviLocationsList();

        int getNaviLocationsCount();
    }

    // Robust hot-patch hook: when a patch is loaded, calls are dispatched to it.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No extensions are declared in these messages, so the registry is left as it was passed in.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    /**
     * Every mutator here, static or private, first asks PatchProxy.isSupport and returns right
     * after accessDispatch when the call is taken, leaving the fields untouched. The static forms
     * write into whichever instance they are given, with no copy, while the builder reaches the
     * private instance forms only after copyOnWrite.
     */
    public static final class NaviLocation extends GeneratedMessageLite<NaviLocation, NaviLocation.NaviLocationBuilder>
            implements LBSLocations.NaviLocationOrBuilder {
        /**
         * A field of NaviLocation's own, separate from the outer class's, and read by every patch
         * check in this class.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * writeTo, getSerializedSize and the tag cases of dynamicMethod use the literal numbers
         * rather than these constants, so a renumbering has to be made in all four places at once.
         */
        public static final int LATITUDE_FIELD_NUMBER = 1;
        public static final int LONGITUDE_FIELD_NUMBER = 2;
        public static final int ALTITUDE_FIELD_NUMBER = 3;
        public static final int ACCURACY_FIELD_NUMBER = 4;
        public static final int TYPE_FIELD_NUMBER = 5;
        public static final int TIME_FIELD_NUMBER = 6;
        public static final int SPEED_FIELD_NUMBER = 7;
        public static final int BEARING_FIELD_NUMBER = 8;
        public static final int CODE_FIELD_NUMBER = 9;
        /**
         * volatile so that the double-checked creation in GET_PARSER publishes a fully built
         * parser to other threads.
         */
        private static volatile Parser<NaviLocation> PARSER;
        /**
         * Built while the class loads; newBuilder, parseFrom, parser and clearCode all read it, so
         * it has to exist before any of them runs.
         */
        private static final NaviLocation DEFAULT_INSTANCE = new NaviLocation();
        private double latitude;
        private double longitude;
        private double altitude;
        private double accuracy;
        private int type;
        private long time;
        private double speed;
        private double bearing;
        /**
         * Starts as "" in the constructor and the setters reject null, which keeps the isEmpty
         * checks in writeTo, getSerializedSize and VISIT from meeting null on instances built
         * here.
         */
        private String code;

        static {
            // Freezing the shared default means every builder must copy it before writing, which
            // copyOnWrite does.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static NaviLocation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Writes into the given message with no copy, so it should only be applied to an instance
         * no one else holds. Its string key matches the one the private instance setLatitude
         * passes, so a patch for one also catches the other.
         */
        public static void setLatitude(NaviLocation location, double latitude) {
            // The arguments are boxed into an array in parameter order so that the dispatcher can
            // hand them to a patch unchanged.
            Object[] os = {latitude};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "15e0ddfc814f2727b5486f0a17c12ce1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "15e0ddfc814f2727b5486f0a17c12ce1");
                return;
            }
            location.latitude = latitude;
        }

        /**
         * Same pattern as setLatitude, with the long boxed explicitly as a Long for the argument
         * array.
         */
        public static void setTime(NaviLocation location, long time) {
            Object[] os = {new Long(time)};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "0a23c8cccc15acc977f5c4690289bdde", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "0a23c8cccc15acc977f5c4690289bdde");
                return;
            }
            location.time = time;
        }

        /**
         * A null ByteString throws NullPointerException before anything is stored.
         */
        public static void setCodeBytes(NaviLocation location, ByteString string) {
            Object[] os = {string};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "9f69f7977d6ad3c3235017931bc65fca", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "9f69f7977d6ad3c3235017931bc65fca");
                return;
            }
            if (string == null) {
                throw new NullPointerException();
            }
            // Validation comes before decoding, so bytes that are not well-formed UTF-8 raise an
            // exception instead of being stored with replacement characters.
            checkByteStringIsUtf8(string);
            location.code = string.toStringUtf8();
        }

        /**
         * Rejects null, so callers wanting the unset state pass "" or use clearCode.
         */
        public static void setCode(NaviLocation location, String value) {
            Object[] os = {value};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "670ac8a25e392af8f1d64b137647b8f3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "670ac8a25e392af8f1d64b137647b8f3");
                return;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            location.code = value;
        }

        /**
         * 0.0 is the value that writeTo and getSerializedSize treat as unset, so after this call
         * latitude is dropped from the encoding.
         */
        public static void clearLatitude(NaviLocation location) {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "96f24f11025e3a3688c959e7cf0b635d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "96f24f11025e3a3688c959e7cf0b635d");
                return;
            }
            location.latitude = 0.0;
        }

        /**
         * Static twin of the private setLongitude, with the same string key; it writes straight
         * into the passed instance.
         */
        public static void setLongitude(NaviLocation location, double value) {
            Object[] os = {value};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "b3edfbbe61bc5d99922a71dc5f4e844f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "b3edfbbe61bc5d99922a71dc5f4e844f");
                return;
            }
            location.longitude = value;
        }

        public static void clearLongitude(NaviLocation location) {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "2d7d8e9e9d8b97c8d7fcb9fd37084c15", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "2d7d8e9e9d8b97c8d7fcb9fd37084c15");
                return;
            }
            location.longitude = 0.0;
        }

        /**
         * The static altitude setter; it keeps the same write-in-place rule as setLatitude.
         */
        public static void setAltitude(NaviLocation location, double altitude) {
            Object[] os = {altitude};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "35728b50f88ef9cad18ff05056bc8f09", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "35728b50f88ef9cad18ff05056bc8f09");
                return;
            }
            location.altitude = altitude;
        }

        public static void clearAltitude(NaviLocation location) {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "b9a2987f2ec2e94dc9f49ae6fafea96b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "b9a2987f2ec2e94dc9f49ae6fafea96b");
                return;
            }
            location.altitude = 0.0;
        }

        /**
         * The static accuracy setter; a value of 0.0 here behaves exactly like clearAccuracy on
         * the wire.
         */
        public static void setAccuracy(NaviLocation location, double accuracy) {
            Object[] os = {accuracy};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "c9dad1a5c827be3faddad4fc31e7809c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "c9dad1a5c827be3faddad4fc31e7809c");
                return;
            }
            location.accuracy = accuracy;
        }

        public static void clearAccuracy(NaviLocation location) {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "8a91f5a8aa1fad98d00256550345ab58", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "8a91f5a8aa1fad98d00256550345ab58");
                return;
            }
            location.accuracy = 0.0;
        }

        /**
         * The static speed setter; 0.0 and -0.0 both compare equal to zero and are left out by
         * writeTo.
         */
        public static void setSpeed(NaviLocation location, double speed) {
            Object[] os = {speed};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "a1f9f91efc819306ca83c3aa5e518d2e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "a1f9f91efc819306ca83c3aa5e518d2e");
                return;
            }
            location.speed = speed;
        }

        /**
         * The static bearing setter, with the same early return when a patch takes the call.
         */
        public static void setBearing(NaviLocation location, double bearing) {
            Object[] os = {bearing};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "ca6852017024c4381704382e6ac8349c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "ca6852017024c4381704382e6ac8349c");
                return;
            }
            location.bearing = bearing;
        }

        /**
         * 0L is the unset value for time, so after this call the field is not written.
         */
        public static void clearTime(NaviLocation location) {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "b066fabcb7753a9da7c78d81b11cf16e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "b066fabcb7753a9da7c78d81b11cf16e");
                return;
            }
            location.time = 0L;
        }

        public static void clearSpeed(NaviLocation location) {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "edf6160765a4d745d12e18a1bc900a0f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "edf6160765a4d745d12e18a1bc900a0f");
                return;
            }
            location.speed = 0.0;
        }

        public static void clearBearing(NaviLocation location) {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "b3d601afe88ee4859fd6ffe0784f2a09", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "b3d601afe88ee4859fd6ffe0784f2a09");
                return;
            }
            location.bearing = 0.0;
        }

        /**
         * Resets code to the default instance's text, which is "" since the default instance was
         * built by the constructor, so writeTo skips field 9 afterwards.
         */
        public static void clearCode(NaviLocation location) {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "58016c8bef7e961ce91d35330ba9411c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "58016c8bef7e961ce91d35330ba9411c");
                return;
            }
            location.code = DEFAULT_INSTANCE.code;
        }

        /**
         * Public, unlike the Location and DriverLocations constructors, so instances can also be
         * made without a builder; their fields then start at zero and "".
         */
        public NaviLocation() {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "4c0fcea9414d3fa66b93c71db8c9309f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "4c0fcea9414d3fa66b93c71db8c9309f");
                return;
            }
            // Runs only when no patch takes the constructor call.
            code = "";
        }

        @Override
        public final double getLatitude() {
            return latitude;
        }

        /**
         * Instance form used by NaviLocationBuilder right after copyOnWrite; it shares its patch
         * key with the static setLatitude.
         */
        private void setLatitude(double latitude) {
            Object[] os = {latitude};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "15e0ddfc814f2727b5486f0a17c12ce1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "15e0ddfc814f2727b5486f0a17c12ce1");
                return;
            }
            this.latitude = latitude;
        }

        /**
         * Resets to 0.0, the unset value; it shares a patch key with the static clearLatitude.
         */
        private void clearLatitude() {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "96f24f11025e3a3688c959e7cf0b635d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "96f24f11025e3a3688c959e7cf0b635d");
                return;
            }
            latitude = 0.0;
        }

        @Override
        public final double getLongitude() {
            return longitude;
        }

        /**
         * Instance form of the longitude setter, reached from the builder.
         */
        private void setLongitude(double value) {
            Object[] os = {value};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "b3edfbbe61bc5d99922a71dc5f4e844f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "b3edfbbe61bc5d99922a71dc5f4e844f");
                return;
            }
            longitude = value;
        }

        /**
         * Resets longitude to the unset value 0.0.
         */
        private void clearLongitude() {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "2d7d8e9e9d8b97c8d7fcb9fd37084c15", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "2d7d8e9e9d8b97c8d7fcb9fd37084c15");
                return;
            }
            longitude = 0.0;
        }

        @Override
        public final double getAltitude() {
            return altitude;
        }

        /**
         * Instance form of the altitude setter, reached from the builder.
         */
        private void setAltitude(double altitude) {
            Object[] os = {altitude};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "35728b50f88ef9cad18ff05056bc8f09", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "35728b50f88ef9cad18ff05056bc8f09");
                return;
            }
            this.altitude = altitude;
        }

        /**
         * Resets altitude to the unset value 0.0.
         */
        private void clearAltitude() {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "b9a2987f2ec2e94dc9f49ae6fafea96b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "b9a2987f2ec2e94dc9f49ae6fafea96b");
                return;
            }
            altitude = 0.0;
        }

        @Override
        public final double getAccuracy() {
            return accuracy;
        }

        /**
         * Instance form of the accuracy setter, reached from the builder.
         */
        private void setAccuracy(double accuracy) {
            Object[] os = {accuracy};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "c9dad1a5c827be3faddad4fc31e7809c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "c9dad1a5c827be3faddad4fc31e7809c");
                return;
            }
            this.accuracy = accuracy;
        }

        /**
         * Resets accuracy to the unset value 0.0.
         */
        private void clearAccuracy() {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "8a91f5a8aa1fad98d00256550345ab58", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "8a91f5a8aa1fad98d00256550345ab58");
                return;
            }
            accuracy = 0.0;
        }

        @Override
        public final int getType() {
            return type;
        }

        /**
         * Has no patch check, unlike the other setters in this class, so a type passed to the
         * builder is stored directly.
         */
        private void setType(int type) {
            this.type = type;
        }

        /**
         * Sets type to 0, the value writeTo skips.
         */
        private void clearType() {
            type = 0;
        }

        @Override
        public final long getTime() {
            return time;
        }

        /**
         * Instance form of the time setter; the boxed Long in the argument array matches the
         * static form.
         */
        private void setTime(long time) {
            Object[] os = {new Long(time)};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "0a23c8cccc15acc977f5c4690289bdde", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "0a23c8cccc15acc977f5c4690289bdde");
                return;
            }
            this.time = time;
        }

        /**
         * Resets time to the unset value 0L.
         */
        private void clearTime() {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "b066fabcb7753a9da7c78d81b11cf16e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "b066fabcb7753a9da7c78d81b11cf16e");
                return;
            }
            time = 0L;
        }

        @Override
        public final double getSpeed() {
            return speed;
        }

        /**
         * Instance form of the speed setter, reached from the builder.
         */
        private void setSpeed(double speed) {
            Object[] os = {speed};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "a1f9f91efc819306ca83c3aa5e518d2e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "a1f9f91efc819306ca83c3aa5e518d2e");
                return;
            }
            this.speed = speed;
        }

        /**
         * Resets speed to the unset value 0.0.
         */
        private void clearSpeed() {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "edf6160765a4d745d12e18a1bc900a0f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "edf6160765a4d745d12e18a1bc900a0f");
                return;
            }
            speed = 0.0;
        }

        @Override
        public final double getBearing() {
            return bearing;
        }

        /**
         * Instance form of the bearing setter, reached from the builder.
         */
        private void setBearing(double bearing) {
            Object[] os = {bearing};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "ca6852017024c4381704382e6ac8349c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "ca6852017024c4381704382e6ac8349c");
                return;
            }
            this.bearing = bearing;
        }

        /**
         * Resets bearing to the unset value 0.0.
         */
        private void clearBearing() {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "b3d601afe88ee4859fd6ffe0784f2a09", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "b3d601afe88ee4859fd6ffe0784f2a09");
                return;
            }
            bearing = 0.0;
        }

        @Override
        public final String getCode() {
            return code;
        }

        /**
         * Encodes code afresh on each call rather than caching bytes; a patch may supply the
         * result instead.
         */
        @Override
        public final ByteString getCodeBytes() {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "6870a5700dde340137ef5784ccaa3b5e", 4611686018427387904L)) {
                return (ByteString) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "6870a5700dde340137ef5784ccaa3b5e");
            }
            return ByteString.copyFromUtf8(code);
        }

        /**
         * Instance form that the builder's setProvider reaches; null throws NullPointerException,
         * which is why setProvider maps null to "" first.
         */
        private void setCode(String value) {
            Object[] os = {value};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "670ac8a25e392af8f1d64b137647b8f3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "670ac8a25e392af8f1d64b137647b8f3");
                return;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            code = value;
        }

        /**
         * Same reset as the static clearCode, applied to this instance.
         */
        private void clearCode() {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "58016c8bef7e961ce91d35330ba9411c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "58016c8bef7e961ce91d35330ba9411c");
                return;
            }
            code = DEFAULT_INSTANCE.code;
        }

        /**
         * Byte form of setCode: it rejects null, checks the UTF-8, then stores the decoded text.
         */
        private void setCodeBytes(ByteString string) {
            Object[] os = {string};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "9f69f7977d6ad3c3235017931bc65fca", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "9f69f7977d6ad3c3235017931bc65fca");
                return;
            }
            if (string == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(string);
            code = string.toStringUtf8();
        }

        // Fields that still hold their default value are not written.
        @Override
        public final void writeTo(CodedOutputStream stream) throws IOException {
            Object[] os = {stream};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "3d8a815ef6a40cfa491c0bca331d5123", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "3d8a815ef6a40cfa491c0bca331d5123");
                return;
            }
            // Fields are written in ascending field-number order, the order the parser's cases
            // list them, although the parser accepts them in any order.
            double latitude = this.latitude;
            // Because -0.0 == 0.0 holds in Java, a negative zero is dropped as well and reads back
            // as 0.0, while NaN is not equal to zero and is written.
            if (latitude != 0.0) {
                // One tag byte (1 << 3 | 1 = 9) followed by eight little-endian bytes, nine in
                // all.
                stream.writeDouble(1, latitude);
            }
            double longitude = this.longitude;
            if (longitude != 0.0) {
                stream.writeDouble(2, longitude);
            }
            double altitude = this.altitude;
            if (altitude != 0.0) {
                stream.writeDouble(3, altitude);
            }
            double accuracy = this.accuracy;
            if (accuracy != 0.0) {
                stream.writeDouble(4, accuracy);
            }
            int type = this.type;
            // A zero type is left out; a negative type would be sign-extended and take ten varint
            // bytes after the tag.
            if (type != 0) {
                stream.writeInt32(5, type);
            }
            long time = this.time;
            // time goes out as a varint of seven bits per byte, so 1000 takes two bytes and the
            // field costs three.
            if (time != 0L) {
                stream.writeInt64(6, time);
            }
            double speed = this.speed;
            if (speed != 0.0) {
                stream.writeDouble(7, speed);
            }
            double bearing = this.bearing;
            if (bearing != 0.0) {
                stream.writeDouble(8, bearing);
            }
            // Written length-prefixed under tag 9 << 3 | 2 = 74, the tag the parser matches for
            // code.
            if (!code.isEmpty()) {
                stream.writeString(9, code);
            }
        }

        @Override
        public final int getSerializedSize() {
            // -1 means no size has been computed yet. Once stored, later calls return it without
            // recounting, so the fields should not change after the first call on an instance.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Each double that is present costs nine bytes, a one-byte tag plus eight data bytes,
            // so latitude and longitude alone total 18.
            if (latitude != 0.0) {
                size += CodedOutputStream.computeDoubleSize(1, latitude);
            }
            if (longitude != 0.0) {
                size += CodedOutputStream.computeDoubleSize(2, longitude);
            }
            if (altitude != 0.0) {
                size += CodedOutputStream.computeDoubleSize(3, altitude);
            }
            if (accuracy != 0.0) {
                size += CodedOutputStream.computeDoubleSize(4, accuracy);
            }
            // A varint-sized field: a type of 3 costs two bytes, while a negative type costs
            // eleven.
            if (type != 0) {
                size += CodedOutputStream.computeInt32Size(5, type);
            }
            // time is counted as a varint, so a larger number costs more bytes, about one per
            // seven bits.
            if (time != 0L) {
                size += CodedOutputStream.computeInt64Size(6, time);
            }
            if (speed != 0.0) {
                size += CodedOutputStream.computeDoubleSize(7, speed);
            }
            if (bearing != 0.0) {
                size += CodedOutputStream.computeDoubleSize(8, bearing);
            }
            // Counts the tag, the length varint and the UTF-8 bytes; a five-letter ASCII code
            // gives 1 + 1 + 5 = 7.
            if (!code.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, code);
            }
            // Cached for the next call and for enclosing messages that count this one through
            // computeMessageSize.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Throws InvalidProtocolBufferException on malformed bytes; an empty array yields a
         * message with every field at its default.
         */
        public static NaviLocation parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * The builder starts from the frozen default, and its first copyOnWrite gives it an
         * instance of its own.
         */
        public static NaviLocationBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Reached through GET_PARSER, so the same lazily made parser is returned on each call.
         */
        public static Parser<NaviLocation> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Single dispatch point that the protobuf-lite runtime calls for construction, merging,
         * parsing and parser lookup.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NaviLocation();
                // A non-null answer reports the message as initialized; no field here is required,
                // so there is nothing to check.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Only scalars and a String are held, so there is no list or nested message to
                // freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    // Reached by toBuilder and newBuilder; the builder constructor ties the new
                    // builder to DEFAULT_INSTANCE.
                    return new NaviLocationBuilder();
                // Merge step. Each field is passed with a "has value" flag derived from being
                // non-default, so the visitor can tell which side actually set it.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    NaviLocation other = (NaviLocation) arg1;
                    // In a merge the visitor keeps this side's value unless the other side's is
                    // non-zero: merging latitude 0.0 with 31.2 gives 31.2, while merging 31.2 with
                    // 0.0 keeps 31.2.
                    latitude = visitor.visitDouble(latitude != 0.0, latitude, other.latitude != 0.0, other.latitude);
                    longitude = visitor.visitDouble(longitude != 0.0, longitude, other.longitude != 0.0, other.longitude);
                    altitude = visitor.visitDouble(altitude != 0.0, altitude, other.altitude != 0.0, other.altitude);
                    accuracy = visitor.visitDouble(accuracy != 0.0, accuracy, other.accuracy != 0.0, other.accuracy);
                    type = visitor.visitInt(type != 0, type, other.type != 0, other.type);
                    time = visitor.visitLong(time != 0L, time, other.time != 0L, other.time);
                    speed = visitor.visitDouble(speed != 0.0, speed, other.speed != 0.0, other.speed);
                    bearing = visitor.visitDouble(bearing != 0.0, bearing, other.bearing != 0.0, other.bearing);
                    // For text the flag is a non-empty check, so an empty code on the other side
                    // never overwrites this side's text during a merge.
                    code = visitor.visitString(!code.isEmpty(), code, !other.code.isEmpty(), other.code);
                    return this;
                }
                // Reads tags until readTag returns 0 at the end of input; a field that appears
                // twice keeps its last value.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Each tag packs the field number shifted left by three with the wire
                            // type in the low three bits.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 9 is field 1 with wire type 1 (64-bit), the encoding writeDouble
                                // produces; a latitude sent with any other wire type falls to the
                                // default branch and is skipped.
                                case 9:
                                    latitude = input.readDouble();
                                    break;
                                case 17:
                                    longitude = input.readDouble();
                                    break;
                                case 25:
                                    altitude = input.readDouble();
                                    break;
                                case 33:
                                    accuracy = input.readDouble();
                                    break;
                                // 40 is field 5 with wire type 0 (varint), and it is read back as
                                // a signed 32-bit value.
                                case 40:
                                    type = input.readInt32();
                                    break;
                                // 48 is field 6, varint, read as a signed 64-bit time.
                                case 48:
                                    time = input.readInt64();
                                    break;
                                case 57:
                                    speed = input.readDouble();
                                    break;
                                case 65:
                                    bearing = input.readDouble();
                                    break;
                                // 74 is field 9 with wire type 2; readStringRequireUtf8 rejects
                                // bytes that are not UTF-8 with InvalidProtocolBufferException.
                                case 74:
                                    code = input.readStringRequireUtf8();
                                    break;
                                // Unknown fields are skipped and not kept, so they are lost on
                                // re-encoding; skipField returns false on an end-group tag, which
                                // ends this message.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly read message is attached so that whoever unwraps the
                        // exception can see the fields read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures become InvalidProtocolBufferException first, so both
                        // failure paths surface the same type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                // Breaks to the shared return below, which answers with DEFAULT_INSTANCE;
                // MERGE_FROM_STREAM ends the same way, its real result being the fields it set on
                // this.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked: the outer test avoids locking once the parser exists, and
                    // the inner test stops two threads from both creating one.
                    if (PARSER == null) {
                        synchronized (NaviLocation.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Requests not switched on here, such as the memoized-initialization query,
                    // are answered by the shared helper at the end of the outer class.
                    return otherMethod(method);
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Fills a NaviLocation field by field; the provider name travels in field 9 (code).
         */
        public static final class NaviLocationBuilder extends GeneratedMessageLite.Builder<NaviLocation, NaviLocationBuilder> {
            /**
             * Private, so a builder comes only from newBuilder, toBuilder or NEW_BUILDER.
             */
            private NaviLocationBuilder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * copyOnWrite comes first on every setter, so neither the default instance nor a
             * message already returned by build() is changed.
             */
            public final NaviLocationBuilder setLatitude(double value) {
                copyOnWrite();
                instance.setLatitude(value);
                return this;
            }

            public final NaviLocationBuilder setLongitude(double value) {
                copyOnWrite();
                instance.setLongitude(value);
                return this;
            }

            public final NaviLocationBuilder setAltitude(double value) {
                copyOnWrite();
                instance.setAltitude(value);
                return this;
            }

            public final NaviLocationBuilder setAccuracy(double value) {
                copyOnWrite();
                instance.setAccuracy(value);
                return this;
            }

            /**
             * Reaches the only setter without a patch check, so this value is always stored.
             */
            public final NaviLocationBuilder setType(int value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            /**
             * The time is stored as given; 0 leaves the field unset on the wire.
             */
            public final NaviLocationBuilder setTime(long value) {
                copyOnWrite();
                instance.setTime(value);
                return this;
            }

            public final NaviLocationBuilder setSpeed(double value) {
                copyOnWrite();
                instance.setSpeed(value);
                return this;
            }

            public final NaviLocationBuilder setBearing(double value) {
                copyOnWrite();
                instance.setBearing(value);
                return this;
            }

            /** A null provider is sent as unset. */
            public final NaviLocationBuilder setProvider(String value) {
                copyOnWrite();
                instance.setCode(value == null ? "" : value);
                return this;
            }
        }
    }

    /**
     * One located fix as the upload sends it: the NaviLocation fields plus the source and name of
     * the fix, distance, address, city, a validity flag and the horizontal accuracy. Fields left at
     * zero or empty count as unset and are not written.
     */
    public static final class Location extends GeneratedMessageLite<Location, Location.LocationBuilder> implements LocationOrBuilder {
        /**
         * Fields 1 to 8 share numbers and wire types with NaviLocation's, so those eight read back
         * the same from either encoding; field 9 differs, and a NaviLocation code string at tag 74
         * is skipped by this parser.
         */
        public static final int LATITUDE_FIELD_NUMBER = 1;
        public static final int LONGITUDE_FIELD_NUMBER = 2;
        public static final int ALTITUDE_FIELD_NUMBER = 3;
        public static final int ACCURACY_FIELD_NUMBER = 4;
        public static final int TYPE_FIELD_NUMBER = 5;
        public static final int TIME_FIELD_NUMBER = 6;
        public static final int SPEED_FIELD_NUMBER = 7;
        public static final int BEARING_FIELD_NUMBER = 8;
        public static final int SOURCE_FIELD_NUMBER = 9;
        public static final int NAME_FIELD_NUMBER = 10;
        public static final int DISTANCE_FIELD_NUMBER = 11;
        public static final int ADDRESS_FIELD_NUMBER = 12;
        public static final int VALID_FIELD_NUMBER = 13;
        public static final int CITY_FIELD_NUMBER = 14;
        /**
         * Its tag, 15 << 3 | 1 = 121, still fits in one byte, so this double costs nine bytes like
         * the others.
         */
        public static final int HORIZONTAL_ACCURACY_FIELD_NUMBER = 15;

        private static final Location DEFAULT_INSTANCE = new Location();
        private static volatile Parser<Location> PARSER;

        private double latitude;
        private double longitude;
        private double altitude;
        private double accuracy;
        private int type;
        private long time;
        private double speed;
        private double bearing;
        private int source;
        private String name;
        private double distance;
        private String address;
        private boolean valid;
        private String city;
        private double horizontalAccuracy;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private; instances come from the builder, the parser or NEW_MUTABLE_INSTANCE. The three
         * strings start as "" so the isEmpty checks never meet null.
         */
        private Location() {
            name = "";
            address = "";
            city = "";
        }

        public static Location getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final double getLatitude() {
            return latitude;
        }

        @Override
        public final double getLongitude() {
            return longitude;
        }

        @Override
        public final double getAltitude() {
            return altitude;
        }

        @Override
        public final double getAccuracy() {
            return accuracy;
        }

        @Override
        public final int getType() {
            return type;
        }

        @Override
        public final long getTime() {
            return time;
        }

        @Override
        public final double getSpeed() {
            return speed;
        }

        @Override
        public final double getBearing() {
            return bearing;
        }

        @Override
        public final int getSource() {
            return source;
        }

        @Override
        public final String getName() {
            return name;
        }

        /**
         * Encodes name afresh on each call.
         */
        @Override
        public final ByteString getNameBytes() {
            return ByteString.copyFromUtf8(name);
        }

        @Override
        public final double getDistance() {
            return distance;
        }

        @Override
        public final String getAddress() {
            return address;
        }

        @Override
        public final ByteString getAddressBytes() {
            return ByteString.copyFromUtf8(address);
        }

        /**
         * The default is false, which is also the value writeTo leaves out.
         */
        @Override
        public final boolean isValid() {
            return valid;
        }

        @Override
        public final String getCity() {
            return city;
        }

        @Override
        public final ByteString getCityBytes() {
            return ByteString.copyFromUtf8(city);
        }


        /**
         * Not part of LocationOrBuilder, so it can only be reached through a Location reference.
         */
        public final double getHorizontalAccuracy() {
            return horizontalAccuracy;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Applies the same skip rule as NaviLocation, field by field through 15, reading the
            // fields directly.
            if (latitude != 0.0) {
                output.writeDouble(1, latitude);
            }
            if (longitude != 0.0) {
                output.writeDouble(2, longitude);
            }
            if (altitude != 0.0) {
                output.writeDouble(3, altitude);
            }
            if (accuracy != 0.0) {
                output.writeDouble(4, accuracy);
            }
            if (type != 0) {
                output.writeInt32(5, type);
            }
            if (time != 0L) {
                output.writeInt64(6, time);
            }
            if (speed != 0.0) {
                output.writeDouble(7, speed);
            }
            if (bearing != 0.0) {
                output.writeDouble(8, bearing);
            }
            if (source != 0) {
                output.writeInt32(9, source);
            }
            if (!name.isEmpty()) {
                output.writeString(10, name);
            }
            if (distance != 0.0) {
                output.writeDouble(11, distance);
            }
            if (!address.isEmpty()) {
                output.writeString(12, address);
            }
            // Only true is written, as tag 104 and one byte; false is left out and reads back as
            // the default.
            if (valid) {
                output.writeBool(13, valid);
            }
            if (!city.isEmpty()) {
                output.writeString(14, city);
            }
            if (horizontalAccuracy != 0.0) {
                output.writeDouble(15, horizontalAccuracy);
            }
        }

        @Override
        public final int getSerializedSize() {
            // A position with latitude, longitude, valid true and city "abc" sums to 9 + 9 + 2 + 5
            // = 25 bytes.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (latitude != 0.0) {
                size += CodedOutputStream.computeDoubleSize(1, latitude);
            }
            if (longitude != 0.0) {
                size += CodedOutputStream.computeDoubleSize(2, longitude);
            }
            if (altitude != 0.0) {
                size += CodedOutputStream.computeDoubleSize(3, altitude);
            }
            if (accuracy != 0.0) {
                size += CodedOutputStream.computeDoubleSize(4, accuracy);
            }
            if (type != 0) {
                size += CodedOutputStream.computeInt32Size(5, type);
            }
            if (time != 0L) {
                size += CodedOutputStream.computeInt64Size(6, time);
            }
            if (speed != 0.0) {
                size += CodedOutputStream.computeDoubleSize(7, speed);
            }
            if (bearing != 0.0) {
                size += CodedOutputStream.computeDoubleSize(8, bearing);
            }
            // source is a signed varint, so a negative source costs eleven bytes where a small
            // positive one costs two.
            if (source != 0) {
                size += CodedOutputStream.computeInt32Size(9, source);
            }
            if (!name.isEmpty()) {
                size += CodedOutputStream.computeStringSize(10, name);
            }
            if (distance != 0.0) {
                size += CodedOutputStream.computeDoubleSize(11, distance);
            }
            if (!address.isEmpty()) {
                size += CodedOutputStream.computeStringSize(12, address);
            }
            // Two bytes, the tag and the value 1, are counted only when valid is true.
            if (valid) {
                size += CodedOutputStream.computeBoolSize(13, valid);
            }
            if (!city.isEmpty()) {
                size += CodedOutputStream.computeStringSize(14, city);
            }
            if (horizontalAccuracy != 0.0) {
                size += CodedOutputStream.computeDoubleSize(15, horizontalAccuracy);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Location parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LocationBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<Location> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Handles the same requests as NaviLocation's dynamicMethod, across fifteen fields.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Location();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new LocationBuilder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Location other = (Location) arg1;
                    latitude = visitor.visitDouble(latitude != 0.0, latitude, other.latitude != 0.0, other.latitude);
                    longitude = visitor.visitDouble(longitude != 0.0, longitude, other.longitude != 0.0, other.longitude);
                    altitude = visitor.visitDouble(altitude != 0.0, altitude, other.altitude != 0.0, other.altitude);
                    accuracy = visitor.visitDouble(accuracy != 0.0, accuracy, other.accuracy != 0.0, other.accuracy);
                    type = visitor.visitInt(type != 0, type, other.type != 0, other.type);
                    time = visitor.visitLong(time != 0L, time, other.time != 0L, other.time);
                    speed = visitor.visitDouble(speed != 0.0, speed, other.speed != 0.0, other.speed);
                    bearing = visitor.visitDouble(bearing != 0.0, bearing, other.bearing != 0.0, other.bearing);
                    source = visitor.visitInt(source != 0, source, other.source != 0, other.source);
                    name = visitor.visitString(!name.isEmpty(), name, !other.name.isEmpty(), other.name);
                    distance = visitor.visitDouble(distance != 0.0, distance, other.distance != 0.0, other.distance);
                    address = visitor.visitString(!address.isEmpty(), address, !other.address.isEmpty(), other.address);
                    // For valid the flag is the value itself, so a merge can turn false into true
                    // but never true into false.
                    valid = visitor.visitBoolean(valid, valid, other.valid, other.valid);
                    city = visitor.visitString(!city.isEmpty(), city, !other.city.isEmpty(), other.city);
                    horizontalAccuracy = visitor.visitDouble(horizontalAccuracy != 0.0, horizontalAccuracy, other.horizontalAccuracy != 0.0, other.horizontalAccuracy);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 9:
                                    latitude = input.readDouble();
                                    break;
                                case 17:
                                    longitude = input.readDouble();
                                    break;
                                case 25:
                                    altitude = input.readDouble();
                                    break;
                                case 33:
                                    accuracy = input.readDouble();
                                    break;
                                case 40:
                                    type = input.readInt32();
                                    break;
                                case 48:
                                    time = input.readInt64();
                                    break;
                                case 57:
                                    speed = input.readDouble();
                                    break;
                                case 65:
                                    bearing = input.readDouble();
                                    break;
                                // 72 is field 9 as a varint; a NaviLocation's field 9 arrives as
                                // tag 74 and goes to the default branch.
                                case 72:
                                    source = input.readInt32();
                                    break;
                                // 82 is field 10 with wire type 2, the name string.
                                case 82:
                                    name = input.readStringRequireUtf8();
                                    break;
                                // 89 is field 11, a 64-bit double.
                                case 89:
                                    distance = input.readDouble();
                                    break;
                                // 98 is field 12, the address string.
                                case 98:
                                    address = input.readStringRequireUtf8();
                                    break;
                                // 104 is field 13, a varint bool; any non-zero value reads as
                                // true.
                                case 104:
                                    valid = input.readBool();
                                    break;
                                // 114 is field 14, the city string.
                                case 114:
                                    city = input.readStringRequireUtf8();
                                    break;
                                // 121 is field 15, a 64-bit double.
                                case 121:
                                    horizontalAccuracy = input.readDouble();
                                    break;
                                default:
                                    // On an end-group tag skipField returns false and reading
                                    // stops, with the fields read so far kept.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Location.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    return otherMethod(method);
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Fills a Location field by field. The provider name travels in field 10 (name); strings
         * given as null are sent as unset.
         */
        public static final class LocationBuilder extends GeneratedMessageLite.Builder<Location, LocationBuilder> {
            private LocationBuilder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Assigns to the instance right after copyOnWrite with no validation, so any double,
             * NaN included, is kept.
             */
            public final LocationBuilder setLatitude(double value) {
                copyOnWrite();
                instance.latitude = value;
                return this;
            }

            public final LocationBuilder setLongitude(double value) {
                copyOnWrite();
                instance.longitude = value;
                return this;
            }

            public final LocationBuilder setAltitude(double value) {
                copyOnWrite();
                instance.altitude = value;
                return this;
            }

            public final LocationBuilder setAccuracy(double value) {
                copyOnWrite();
                instance.accuracy = value;
                return this;
            }

            /**
             * Stored as given; 0 means unset on the wire.
             */
            public final LocationBuilder setType(int value) {
                copyOnWrite();
                instance.type = value;
                return this;
            }

            public final LocationBuilder setTime(long value) {
                copyOnWrite();
                instance.time = value;
                return this;
            }

            public final LocationBuilder setSpeed(double value) {
                copyOnWrite();
                instance.speed = value;
                return this;
            }

            public final LocationBuilder setBearing(double value) {
                copyOnWrite();
                instance.bearing = value;
                return this;
            }

            /**
             * A source of 0 is left out of the encoding and reads back as 0.
             */
            public final LocationBuilder setSource(int value) {
                copyOnWrite();
                instance.source = value;
                return this;
            }

            /**
             * Kept as given; 0.0 and -0.0 are both left out by writeTo.
             */
            public final LocationBuilder setDistance(double value) {
                copyOnWrite();
                instance.distance = value;
                return this;
            }

            /**
             * A null address becomes "", the unset value, instead of a null that would break the
             * isEmpty checks.
             */
            public final LocationBuilder setAddress(String value) {
                copyOnWrite();
                instance.address = (value == null ? "" : value);
                return this;
            }

            /**
             * Only true reaches the wire; setting false restores the default.
             */
            public final LocationBuilder setValid(boolean value) {
                copyOnWrite();
                instance.valid = value;
                return this;
            }

            /**
             * A null city becomes "", so the field is left out of the encoding.
             */
            public final LocationBuilder setCity(String value) {
                copyOnWrite();
                instance.city = (value == null ? "" : value);
                return this;
            }

            /**
             * Stored as given; 0.0 leaves field 15 out.
             */
            public final LocationBuilder setHorizontalAccuracy(double value) {
                copyOnWrite();
                instance.horizontalAccuracy = value;
                return this;
            }

            /**
             * Fills name, field 10; a null becomes "" and is left out of the encoding.
             */
            public final LocationBuilder setProvider(String value) {
                copyOnWrite();
                instance.name = (value == null ? "" : value);
                return this;
            }

        }
    }

    /**
     * Read accessors that DriverLocations implements: two counters plus indexed, whole-list and
     * count access to each list.
     */
    public interface DriverLocationsOrBuilder extends MessageLiteOrBuilder {
        int getSeqNo();

        int getVehicleStatus();

        List<Location> getLocationsList();

        Location getLocations(int index);

        int getLocationsCount();

        List<NaviLocation> getNaviLocationsList();

        NaviLocation getNaviLocations(int index);

        int getNaviLocationsCount();
    }

    /**
     * One upload of the driver's positions: a sequence number, the vehicle status (1 offline, 0
     * online) and the located fixes, with the navigation fixes in a list of their own.
     */
    public static final class DriverLocations extends GeneratedMessageLite<DriverLocations, DriverLocations.DriverLocationsBuilder>
            implements DriverLocationsOrBuilder {
        public static final int SEQ_NO_FIELD_NUMBER = 1;
        public static final int VEHICLE_STATUS_FIELD_NUMBER = 2;
        public static final int LOCATIONS_FIELD_NUMBER = 3;
        public static final int NAVI_LOCATIONS_FIELD_NUMBER = 4;

        private static final DriverLocations DEFAULT_INSTANCE = new DriverLocations();
        private static volatile Parser<DriverLocations> PARSER;

        private int seqNo;
        private int vehicleStatus;
        /**
         * Starts as the shared empty, immutable list and is swapped for a mutable copy on the
         * first add.
         */
        private Internal.ProtobufList<Location> locations;
        private Internal.ProtobufList<NaviLocation> naviLocations;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private DriverLocations() {
            // Both lists start as the shared empty list, so a new message allocates no list until
            // something is added.
            locations = emptyProtobufList();
            naviLocations = emptyProtobufList();
        }

        public static DriverLocations getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final int getSeqNo() {
            return seqNo;
        }

        @Override
        public final int getVehicleStatus() {
            return vehicleStatus;
        }

        @Override
        public final List<Location> getLocationsList() {
            // Returns the held list itself, not a copy; after the message is built that list has
            // been frozen through MAKE_IMMUTABLE.
            return locations;
        }

        @Override
        public final Location getLocations(int index) {
            // An index outside 0 to count - 1 throws IndexOutOfBoundsException from the list.
            return locations.get(index);
        }

        @Override
        public final int getLocationsCount() {
            return locations.size();
        }

        @Override
        public final List<NaviLocation> getNaviLocationsList() {
            return naviLocations;
        }

        @Override
        public final NaviLocation getNaviLocations(int index) {
            return naviLocations.get(index);
        }

        @Override
        public final int getNaviLocationsCount() {
            return naviLocations.size();
        }

        /**
         * Null throws NullPointerException before the list is touched.
         */
        private void addLocation(Location value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Lists from the default or from a built message cannot be modified, so a copy is made
            // before the first add to keep them unchanged.
            if (!locations.isModifiable()) {
                locations = mutableCopy(locations);
            }
            locations.add(value);
        }

        /**
         * Same null check and copy-before-add as addLocation, applied to the navigation list.
         */
        private void addNaviLocation(NaviLocation value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (!naviLocations.isModifiable()) {
                naviLocations = mutableCopy(naviLocations);
            }
            naviLocations.add(value);
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            if (seqNo != 0) {
                // Zero is left out here too, so a sequence number of 0 reads back as 0 without
                // being sent.
                output.writeInt32(SEQ_NO_FIELD_NUMBER, seqNo);
            }
            if (vehicleStatus != 0) {
                output.writeInt32(VEHICLE_STATUS_FIELD_NUMBER, vehicleStatus);
            }
            // Each entry is written as its own length-prefixed field 3 in list order; an empty
            // list writes nothing.
            for (int i = 0; i < locations.size(); i++) {
                output.writeMessage(LOCATIONS_FIELD_NUMBER, locations.get(i));
            }
            for (int i = 0; i < naviLocations.size(); i++) {
                output.writeMessage(NAVI_LOCATIONS_FIELD_NUMBER, naviLocations.get(i));
            }
        }

        @Override
        public final int getSerializedSize() {
            // Same memoized counting as the other messages; the nested entries' sizes are added
            // below.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (seqNo != 0) {
                size += CodedOutputStream.computeInt32Size(SEQ_NO_FIELD_NUMBER, seqNo);
            }
            if (vehicleStatus != 0) {
                size += CodedOutputStream.computeInt32Size(VEHICLE_STATUS_FIELD_NUMBER, vehicleStatus);
            }
            for (int i = 0; i < locations.size(); i++) {
                // computeMessageSize asks each entry for its own size, adding tag and length: one
                // 25-byte Location costs 1 + 1 + 25 = 27.
                size += CodedOutputStream.computeMessageSize(LOCATIONS_FIELD_NUMBER, locations.get(i));
            }
            for (int i = 0; i < naviLocations.size(); i++) {
                size += CodedOutputStream.computeMessageSize(NAVI_LOCATIONS_FIELD_NUMBER, naviLocations.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Nested Location and NaviLocation entries are parsed through their own parsers within
         * this call.
         */
        public static DriverLocations parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DriverLocationsBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<DriverLocations> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DriverLocations();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Both lists must be frozen here; addLocation, addNaviLocation and the parser
                // check isModifiable and copy a frozen list before changing it.
                case MAKE_IMMUTABLE:
                    locations.makeImmutable();
                    naviLocations.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new DriverLocationsBuilder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    DriverLocations other = (DriverLocations) arg1;
                    seqNo = visitor.visitInt(seqNo != 0, seqNo, other.seqNo != 0, other.seqNo);
                    vehicleStatus = visitor.visitInt(vehicleStatus != 0, vehicleStatus, other.vehicleStatus != 0, other.vehicleStatus);
                    // In a merge the other side's entries are appended after this side's, so
                    // merging lists of two and three entries gives five.
                    locations = visitor.visitList(locations, other.locations);
                    naviLocations = visitor.visitList(naviLocations, other.naviLocations);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    // The registry is passed on to the nested readMessage calls.
                    ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 8 is field 1 as a varint.
                                case 8:
                                    seqNo = input.readInt32();
                                    break;
                                // 16 is field 2 as a varint.
                                case 16:
                                    vehicleStatus = input.readInt32();
                                    break;
                                // 26 is field 3 with wire type 2; each occurrence is parsed as one
                                // Location and appended, so repeated tags build the list in wire
                                // order.
                                case 26:
                                    if (!locations.isModifiable()) {
                                        locations = mutableCopy(locations);
                                    }
                                    locations.add(input.readMessage(Location.parser(), registry));
                                    break;
                                // 34 is field 4, parsed as one NaviLocation and appended in the
                                // same way.
                                case 34:
                                    if (!naviLocations.isModifiable()) {
                                        naviLocations = mutableCopy(naviLocations);
                                    }
                                    naviLocations.add(input.readMessage(NaviLocation.parser(), registry));
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (DriverLocations.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    return otherMethod(method);
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder for DriverLocations; each method runs copyOnWrite first, so built messages and
         * the default stay unchanged.
         */
        public static final class DriverLocationsBuilder extends GeneratedMessageLite.Builder<DriverLocations, DriverLocationsBuilder> {
            private DriverLocationsBuilder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Stored as given; 0 is left out of the encoding.
             */
            public final DriverLocationsBuilder setSeqNo(int value) {
                copyOnWrite();
                instance.seqNo = value;
                return this;
            }

            public final DriverLocationsBuilder setVehicleStatus(int value) {
                copyOnWrite();
                instance.vehicleStatus = value;
                return this;
            }

            /**
             * Appends one Location; a null value throws NullPointerException from addLocation,
             * after copyOnWrite has already run.
             */
            public final DriverLocationsBuilder addLocations(Location value) {
                copyOnWrite();
                instance.addLocation(value);
                return this;
            }

            /**
             * Appends one NaviLocation, keeping the same null rule as addLocations.
             */
            public final DriverLocationsBuilder addNaviLocations(NaviLocation value) {
                copyOnWrite();
                instance.addNaviLocation(value);
                return this;
            }
        }
    }

    /**
     * Answers the runtime's requests that the messages here do not switch on: runtimes that
     * memoize initialization ask for it as a byte (1, there being no required field).
     */
    static Object otherMethod(GeneratedMessageLite.MethodToInvoke method) {
        // Compared by the constant's name, so this check does not name that constant in the
        // MethodToInvoke type.
        if ("GET_MEMOIZED_IS_INITIALIZED".equals(method.name())) {
            return (byte) 1;
        }
        // Every other request yields null.
        return null;
    }
}
