package com.meituan.qcs.xchannel.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

/**
 * This is the outer holder for the generated location messages and their read-only interfaces.
 */
public final class LBSLocations {

    /**
     * This is the read-only view shared by a NaviLocation and its builder.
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
     * The read-only view of Location adds source, name, distance, city, a validity flag and an
     * address to the NaviLocation fields.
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
     * Accessors by index are expected to stay below the matching count.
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
     * No extensions are declared, so registering this file adds nothing to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    /**
     * This message carries one fix: position, altitude, accuracy, type, time, speed, bearing and a
     * string code. Fields left at zero or empty count as unset.
     */
    public static final class NaviLocation extends GeneratedMessageLite<NaviLocation, NaviLocation.Builder>
            implements LBSLocations.NaviLocationOrBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These are the protobuf field numbers, and they equal the tags passed to the stream in
         * writeTo.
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
         * The field is volatile so that a parser stored by one thread is visible to others.
         */
        private static volatile Parser<NaviLocation> PARSER;
        /**
         * The default instance is created during class initialisation, before the static block
         * below runs. Static initialisers execute in textual order, so this field must stay above
         * that block.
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
        private String code;

        static {
            // After this call the shared default instance is sealed. Callers of getDefaultInstance
            // all share this one object, so it must not be mutated.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * This always returns the same sealed instance.
         */
        public static NaviLocation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * These static helpers take the target instance explicitly. Each one reuses the dispatch
         * id of its private instance twin, so a single patch entry covers both entry points.
         */
        public static void setLatitude(NaviLocation location, double latitude) {
            // The double is autoboxed here for the same reason, so it can travel in the Object[]
            // argument list.
            Object[] os = {latitude};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            // When a loaded patch claims this method, isSupport returns true and the patched body
            // runs instead. The field assignment below is then skipped, so any rule written after
            // this check does not apply to patched calls.
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "15e0ddfc814f2727b5486f0a17c12ce1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "15e0ddfc814f2727b5486f0a17c12ce1");
                return;
            }
            location.latitude = latitude;
        }

        public static void setTime(NaviLocation location, long time) {
            // The long is boxed to a Long so it can sit in the Object[] argument array handed to
            // the patch dispatcher.
            Object[] os = {new Long(time)};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "0a23c8cccc15acc977f5c4690289bdde", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "0a23c8cccc15acc977f5c4690289bdde");
                return;
            }
            location.time = time;
        }

        public static void setCodeBytes(NaviLocation location, ByteString string) {
            Object[] os = {string};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "9f69f7977d6ad3c3235017931bc65fca", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "9f69f7977d6ad3c3235017931bc65fca");
                return;
            }
            // Null is rejected explicitly instead of being stored, which keeps the non-null
            // invariant on code.
            if (string == null) {
                throw new NullPointerException();
            }
            // Bytes are checked as UTF-8 before conversion, so invalid input throws and code is
            // left unchanged. The null check comes first, so a null argument fails with a
            // NullPointerException and never reaches the UTF-8 check.
            checkByteStringIsUtf8(string);
            location.code = string.toStringUtf8();
        }

        public static void setCode(NaviLocation location, String value) {
            Object[] os = {value};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "670ac8a25e392af8f1d64b137647b8f3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "670ac8a25e392af8f1d64b137647b8f3");
                return;
            }
            // Null is refused so that the later code.isEmpty() in writeTo cannot throw.
            if (value == null) {
                throw new NullPointerException();
            }
            location.code = value;
        }

        public static void clearLatitude(NaviLocation location) {
            // Methods without arguments still pass an empty array, because the dispatcher always
            // expects an argument list.
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "96f24f11025e3a3688c959e7cf0b635d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "96f24f11025e3a3688c959e7cf0b635d");
                return;
            }
            // Setting zero makes the field count as unset, so it is omitted from the output.
            location.latitude = 0.0;
        }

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

        public static void setSpeed(NaviLocation location, double speed) {
            Object[] os = {speed};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "a1f9f91efc819306ca83c3aa5e518d2e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "a1f9f91efc819306ca83c3aa5e518d2e");
                return;
            }
            location.speed = speed;
        }

        public static void setBearing(NaviLocation location, double bearing) {
            Object[] os = {bearing};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "ca6852017024c4381704382e6ac8349c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "ca6852017024c4381704382e6ac8349c");
                return;
            }
            location.bearing = bearing;
        }

        public static void clearTime(NaviLocation location) {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "b066fabcb7753a9da7c78d81b11cf16e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "b066fabcb7753a9da7c78d81b11cf16e");
                return;
            }
            // A cleared time equals 0L and is therefore not serialised.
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

        public static void clearCode(NaviLocation location) {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, location, changeQuickRedirect, false, "58016c8bef7e961ce91d35330ba9411c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, location, changeQuickRedirect, false, "58016c8bef7e961ce91d35330ba9411c");
                return;
            }
            // Clearing copies the default instance's code. That value is the "" the constructor
            // set, so a cleared field is empty rather than null and is skipped by writeTo.
            location.code = DEFAULT_INSTANCE.code;
        }

        public NaviLocation() {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "4c0fcea9414d3fa66b93c71db8c9309f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "4c0fcea9414d3fa66b93c71db8c9309f");
                return;
            }
            // A new message starts with an empty code, which keeps the field non-null.
            code = "";
        }

        @Override
        public final double getLatitude() {
            return latitude;
        }

        private void setLatitude(double latitude) {
            Object[] os = {latitude};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "15e0ddfc814f2727b5486f0a17c12ce1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "15e0ddfc814f2727b5486f0a17c12ce1");
                return;
            }
            this.latitude = latitude;
        }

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

        private void setLongitude(double value) {
            Object[] os = {value};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "b3edfbbe61bc5d99922a71dc5f4e844f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "b3edfbbe61bc5d99922a71dc5f4e844f");
                return;
            }
            longitude = value;
        }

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

        private void setAltitude(double altitude) {
            Object[] os = {altitude};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "35728b50f88ef9cad18ff05056bc8f09", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "35728b50f88ef9cad18ff05056bc8f09");
                return;
            }
            this.altitude = altitude;
        }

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

        private void setAccuracy(double accuracy) {
            Object[] os = {accuracy};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "c9dad1a5c827be3faddad4fc31e7809c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "c9dad1a5c827be3faddad4fc31e7809c");
                return;
            }
            this.accuracy = accuracy;
        }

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
         * setType and clearType have no patch hook, so they always assign directly.
         */
        private void setType(int type) {
            this.type = type;
        }

        private void clearType() {
            type = 0;
        }

        @Override
        public final long getTime() {
            return time;
        }

        private void setTime(long time) {
            Object[] os = {new Long(time)};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "0a23c8cccc15acc977f5c4690289bdde", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "0a23c8cccc15acc977f5c4690289bdde");
                return;
            }
            this.time = time;
        }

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

        private void setSpeed(double speed) {
            Object[] os = {speed};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "a1f9f91efc819306ca83c3aa5e518d2e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "a1f9f91efc819306ca83c3aa5e518d2e");
                return;
            }
            this.speed = speed;
        }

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

        private void setBearing(double bearing) {
            Object[] os = {bearing};
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "ca6852017024c4381704382e6ac8349c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "ca6852017024c4381704382e6ac8349c");
                return;
            }
            this.bearing = bearing;
        }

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

        @Override
        public final ByteString getCodeBytes() {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "6870a5700dde340137ef5784ccaa3b5e", 4611686018427387904L)) {
                // A patched result is returned directly after the cast, so the patch must produce
                // a ByteString.
                return (ByteString) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "6870a5700dde340137ef5784ccaa3b5e");
            }
            // A new ByteString is encoded from the current String on every call, and nothing is
            // cached between calls.
            return ByteString.copyFromUtf8(code);
        }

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

        private void clearCode() {
            Object[] os = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = NaviLocation.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "58016c8bef7e961ce91d35330ba9411c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "58016c8bef7e961ce91d35330ba9411c");
                return;
            }
            // Resets to the default instance's value ("") so that writeTo treats the field as
            // unset.
            code = DEFAULT_INSTANCE.code;
        }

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
            // As in the static variant, invalid UTF-8 throws before code is assigned, so the
            // previous value survives a failed call.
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
            // A field is written only when it differs from 0.0, so a reader cannot tell an
            // explicit zero from an unset field. In Java -0.0 != 0.0 is false, so a negative zero
            // is skipped as well, while NaN != 0.0 is true, so NaN is written.
            double latitude = this.latitude;
            if (latitude != 0.0) {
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
            // An int type of 0 is treated as unset and omitted, just like the double fields.
            int type = this.type;
            if (type != 0) {
                stream.b(5, type);
            }
            // A time of 0L is omitted, so an epoch-zero timestamp reads back the same as a missing
            // one.
            long time = this.time;
            if (time != 0L) {
                stream.b(6, time);
            }
            double speed = this.speed;
            if (speed != 0.0) {
                stream.writeDouble(7, speed);
            }
            double bearing = this.bearing;
            if (bearing != 0.0) {
                stream.writeDouble(8, bearing);
            }
            // The code field is skipped only when empty. It is never null here because the
            // constructor sets "" and every setter throws on null, so isEmpty() cannot fail.
            if (!code.isEmpty()) {
                stream.writeString(9, code);
            }
        }
    }
}
