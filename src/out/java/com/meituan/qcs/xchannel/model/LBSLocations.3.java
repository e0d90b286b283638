/*
 * Holds a protobuf-lite location model: an outer holder class with two read-only views and a
 * concrete Location message that stores coordinates, altitude, accuracy, type, time, two bearings,
 * a source code, distance and three text fields. Reads go straight to the fields. Most writes, and
 * the constructor, first hand their arguments to PatchProxy with a per-method identifier string
 * and the class-wide changeQuickRedirect; when PatchProxy.isSupport says yes, accessDispatch runs
 * instead and the field is left untouched. Setters exist in two forms, public static ones taking
 * the target Location and private instance ones on this, and both forms write the same fields.
 * Cleared text fields take their value from DEFAULT_INSTANCE, so that object's constructor defines
 * what "empty" means.
 */
package com.meituan.qcs.xchannel.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.List;
import java.util.Objects;

/**
 * Never instantiated by the shown code; it only namespaces the read interfaces and the Location
 * message.
 */
public final class LBSLocations {
    /**
     * Distinct from Location.changeQuickRedirect, which is the field every dispatch check inside
     * Location reads.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Read view of a location collection: an indexed list of Location entries, a list of
     * NaviLocation entries, and scalar position values.
     */
    public interface LBSLocationsOrBuilder extends MessageLiteOrBuilder {
        Location getLocations(int i);

        /**
         * Latitude, longitude and bearing2 are int here while Location stores them as double, so
         * an implementation must pick its own conversion between the two forms.
         */
        int getLatitude();

        int getLongitude();

        List<Location> getLocationsList();

        int getType();

        List<NaviLocation> getNaviLocationsList();

        NaviLocation getNaviLocations(int i);

        /**
         * getLocations(i) and getNaviLocations(i) index into the matching list, so i must be below
         * the size of getLocationsList() or getNaviLocationsList() respectively.
         */
        int getBearing2();
    }

    /**
     * Read-only contract that Location implements; each String getter is paired with a ByteString
     * getter giving the same text as UTF-8 bytes.
     */
    public interface LocationOrBuilder extends MessageLiteOrBuilder {
        /**
         * In Location this returns the source field, not a separate code field.
         */
        int getCode();

        String getName();

        ByteString getNameBytes();

        double getDistance();

        String getAddress();

        ByteString getAddressBytes();

        /**
         * Location answers this from the valid field, which none of the shown setters or clearers
         * write.
         */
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
     * Message holding one position fix; it is final and extends GeneratedMessageLite typed on
     * itself and its nested LocationBuilder.
     */
    public static final class Location extends GeneratedMessageLite<Location, Location.LocationBuilder> implements LocationOrBuilder {
        /**
         * Shared by every instance and every static helper; each patchable method passes it to
         * PatchProxy.isSupport before doing its own work.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Nine field-number constants are declared: latitude 1, longitude 2, altitude 3, type 5,
         * bearing 7, bearing2 8, source 9, distance 11, city 14; accuracy, time, name, address and
         * valid have no constant.
         */
        public static final int LATITUDE_FIELD_NUMBER = 1;
        public static final int LONGITUDE_FIELD_NUMBER = 2;
        public static final int ALTITUDE_FIELD_NUMBER = 3;
        public static final int TYPE_FIELD_NUMBER = 5;
        public static final int BEARING_FIELD_NUMBER = 7;
        public static final int BEARING2_FIELD_NUMBER = 8;
        public static final int SOURCE_FIELD_NUMBER = 9;
        public static final int DISTANCE_FIELD_NUMBER = 11;
        public static final int CITY_FIELD_NUMBER = 14;
        /**
         * Built by the no-argument constructor during class initialisation; clearName,
         * clearAddress and clearCity copy its strings, so its name, address and city define the
         * cleared state.
         */
        private static final Location DEFAULT_INSTANCE = new Location();
        /**
         * Exposed only through getCode(); setSource and clearSource are its writers.
         */
        private int source;
        private double distance;
        private boolean valid;
        private double latitude;
        private double longitude;
        private double altitude;
        private double accuracy;
        private int type;
        private long time;
        private double bearing;
        private double bearing2;
        /**
         * The constructor initialises the three text fields to empty strings, and every String
         * setter rejects null, so the getters never return null through the shown paths.
         */
        private String name;
        private String address;
        private String city;

        /**
         * Static form of setNameBytes-style decoding for the address; it writes into the Location
         * passed in, not into a shared instance.
         */
        public static void setAddressBytes(Location location, ByteString value) {
            Object[] objArr = {value};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // If a replacement is registered for this identifier, dispatch runs it and returns
            // early, so none of the null check, UTF-8 check or assignment happens.
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "8c43e4d4fd6593bfd518bf23379ff715", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "8c43e4d4fd6593bfd518bf23379ff715");
                return;
            }
            // Null fails here with NullPointerException before any decoding, and the address keeps
            // its previous value.
            Objects.requireNonNull(value);
            // The inherited protobuf check throws IllegalArgumentException on bytes that are not
            // valid UTF-8; because it runs before the assignment, a bad input never half-updates
            // the field.
            checkByteStringIsUtf8(value);
            // For example, bytes 0xC3 0xA9 decode to the one-character string "é".
            location.address = value.toStringUtf8();
        }

        /**
         * Uses the same identifier string as the private instance setAddress, so both forms go
         * through the same PatchProxy lookup.
         */
        public static void setAddress(Location location, String value) {
            Object[] objArr = {value};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "ab803ace89034397ebd0a0f09729b07e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "ab803ace89034397ebd0a0f09729b07e");
                return;
            }
            Objects.requireNonNull(value);
            // The String is stored as given, with no UTF-8 validation, because a Java String is
            // already text.
            location.address = value;
        }

        /**
         * Static overload of the private clearLongitude(); both set the value back to 0.0 and
         * share one identifier string.
         */
        public static void clearLongitude(Location location) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "757b869500b6f4dd9d90357f972b4773", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "757b869500b6f4dd9d90357f972b4773");
                return;
            }
            // After clearing, getLongitude() returns 0.0, which reads the same as a genuine fix on
            // the zero meridian.
            location.longitude = 0.0d;
        }

        /**
         * Stores the value unchanged; no range check, so NaN or negative altitudes are kept as
         * given.
         */
        public static void setAltitude(Location location, double altitude2) {
            // The double is boxed into the argument array so PatchProxy receives it as an Object.
            Object[] objArr = {new Double(altitude2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "121fe8af2925c1617625d3edd1477139", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "121fe8af2925c1617625d3edd1477139");
                return;
            }
            location.altitude = altitude2;
        }

        /**
         * Same order as setAddressBytes: null check, then UTF-8 check, then decode into city.
         */
        public static void setCityBytes(Location location, ByteString value) {
            Object[] objArr = {value};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "e46b61b5007e69e517bf39de82bb8a93", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "e46b61b5007e69e517bf39de82bb8a93");
                return;
            }
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            location.city = value.toStringUtf8();
        }

        /**
         * Rejects null with NullPointerException; an empty string is accepted and stored.
         */
        public static void setCity(Location location, String value) {
            Object[] objArr = {value};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "131657824a53c0329eb525b926bb3392", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "131657824a53c0329eb525b926bb3392");
                return;
            }
            Objects.requireNonNull(value);
            location.city = value;
        }

        /**
         * Resets altitude to 0.0, the Java default for the field, so a cleared message matches a
         * freshly built one on this field.
         */
        public static void clearAltitude(Location location) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "0c3b347c09daca84216b5308b80f25df", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "0c3b347c09daca84216b5308b80f25df");
                return;
            }
            location.altitude = 0.0d;
        }

        /**
         * No validation of the accuracy value; whatever double is passed is returned later by
         * getAccuracy().
         */
        public static void setAccuracy(Location location, double accuracy2) {
            Object[] objArr = {new Double(accuracy2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "750de7a6ce23b72003ea12c6bb97c4e1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "750de7a6ce23b72003ea12c6bb97c4e1");
                return;
            }
            location.accuracy = accuracy2;
        }

        public static void clearAccuracy(Location location) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "d55c73e369cd9015036063fd260aaef9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "d55c73e369cd9015036063fd260aaef9");
                return;
            }
            location.accuracy = 0.0d;
        }

        /**
         * The parameter is named bearing2 but this writes the bearing field; bearing2 is written
         * by setBearing2.
         */
        public static void setBearing(Location location, double bearing2) {
            Object[] objArr = {new Double(bearing2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "e7118a354a2a1583a7ed7505258030f5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "e7118a354a2a1583a7ed7505258030f5");
                return;
            }
            location.bearing = bearing2;
        }

        // Stores the passed value in bearing2.
        public static void setBearing2(Location location, double value) {
            Object[] objArr = {new Double(value)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "ff54b893ee92c4b9cd1b0b3f2301beb6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "ff54b893ee92c4b9cd1b0b3f2301beb6");
                return;
            }
            location.bearing2 = value;
        }

        /**
         * Writes the long literal 0, matching the zero a new Location already holds.
         */
        public static void clearTime(Location location) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "c3c37a48c91b3bc984141358f2d602f6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "c3c37a48c91b3bc984141358f2d602f6");
                return;
            }
            location.time = 0;
        }

        /**
         * No range check; getDistance() returns this value directly.
         */
        public static void setDistance(Location location, double distance2) {
            Object[] objArr = {new Double(distance2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "c5fe30fefc309588d0284c52a5968e39", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "c5fe30fefc309588d0284c52a5968e39");
                return;
            }
            location.distance = distance2;
        }

        public static void clearBearing(Location location) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "a1c12e48265b899d0c1cae51a3843013", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "a1c12e48265b899d0c1cae51a3843013");
                return;
            }
            location.bearing = 0.0d;
        }

        /**
         * Only bearing2 is reset; bearing keeps its value, so the two bearings are cleared
         * independently.
         */
        public static void clearBearing2(Location location) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "0c41e54709a703104f33cc1968efaa0c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "0c41e54709a703104f33cc1968efaa0c");
                return;
            }
            location.bearing2 = 0.0d;
        }

        /**
         * Static counterpart of the private clearName(); both share the same identifier string.
         */
        public static void clearName(Location location) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "2198cc7d90447754bb005afbeb0d0e6f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "2198cc7d90447754bb005afbeb0d0e6f");
                return;
            }
            // Copies from the default instance rather than writing a literal, so the cleared name
            // is whatever the constructor put there, an empty string.
            location.name = DEFAULT_INSTANCE.name;
        }

        public static void clearDistance(Location location) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "b6abb76c01e446a758cbd427f4fe59f4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "b6abb76c01e446a758cbd427f4fe59f4");
                return;
            }
            location.distance = 0.0d;
        }

        /**
         * Like clearName, restores the default instance's address, which the constructor set to
         * "".
         */
        public static void clearAddress(Location location) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "d46ff8fdc6aa44f9fdcdd6b1b0ea2ec2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "d46ff8fdc6aa44f9fdcdd6b1b0ea2ec2");
                return;
            }
            location.address = DEFAULT_INSTANCE.address;
        }

        /**
         * Restores the default city from DEFAULT_INSTANCE; a plain null is never written.
         */
        public static void clearCity(Location location) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, location, changeQuickRedirect2, false, "78272c74e401751df1c55222ddaa74c8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, location, changeQuickRedirect2, false, "78272c74e401751df1c55222ddaa74c8");
                return;
            }
            location.city = DEFAULT_INSTANCE.city;
        }

        /**
         * Sets up the text fields; numeric fields keep Java's zero defaults, so a fresh Location
         * reads 0.0, 0 or false everywhere except the three strings.
         */
        public Location() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            // When dispatched, the body below is skipped and the three string fields are not
            // assigned by this constructor.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "43f89bc22a7390dc1e42f96ce718971c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "43f89bc22a7390dc1e42f96ce718971c");
                return;
            }
            // Empty strings here let getNameBytes, getAddressBytes and getCityBytes call
            // ByteString.copyFromUtf8 without a null argument.
            this.name = "";
            this.address = "";
            this.city = "";
        }

        /**
         * Plain field read with no PatchProxy check.
         */
        @Override
        public final double getLatitude() {
            return this.latitude;
        }

        /**
         * Private instance form of the latitude setter; unlike longitude or altitude there is no
         * static overload for latitude.
         */
        private void setLatitude(double latitude2) {
            Object[] objArr = {new Double(latitude2)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "2cbc0096ac360d0215554da3796ce18e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "2cbc0096ac360d0215554da3796ce18e");
                return;
            }
            this.latitude = latitude2;
        }

        /**
         * Resets latitude to 0.0 on this instance.
         */
        private void clearLatitude() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9b84c84291f27f7c670a8c2c86279757", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9b84c84291f27f7c670a8c2c86279757");
                return;
            }
            this.latitude = 0.0d;
        }

        @Override
        public final double getLongitude() {
            return this.longitude;
        }

        private void setLongitude(double longitude2) {
            Object[] objArr = {new Double(longitude2)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "00392dd9475bf127d7a1b6933d987013", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "00392dd9475bf127d7a1b6933d987013");
                return;
            }
            this.longitude = longitude2;
        }

        /**
         * Same identifier string as the static clearLongitude(Location); only the target differs
         * (this versus the argument).
         */
        private void clearLongitude() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "757b869500b6f4dd9d90357f972b4773", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "757b869500b6f4dd9d90357f972b4773");
                return;
            }
            this.longitude = 0.0d;
        }

        @Override
        public final double getAltitude() {
            return this.altitude;
        }

        /**
         * Shares its identifier string with the static setAltitude, so both take the same
         * PatchProxy route.
         */
        private void setAltitude(double altitude2) {
            Object[] objArr = {new Double(altitude2)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "121fe8af2925c1617625d3edd1477139", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "121fe8af2925c1617625d3edd1477139");
                return;
            }
            this.altitude = altitude2;
        }

        private void clearAltitude() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c3b347c09daca84216b5308b80f25df", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c3b347c09daca84216b5308b80f25df");
                return;
            }
            this.altitude = 0.0d;
        }

        @Override
        public final double getAccuracy() {
            return this.accuracy;
        }

        private void setAccuracy(double accuracy2) {
            Object[] objArr = {new Double(accuracy2)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "750de7a6ce23b72003ea12c6bb97c4e1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "750de7a6ce23b72003ea12c6bb97c4e1");
                return;
            }
            this.accuracy = accuracy2;
        }

        private void clearAccuracy() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d55c73e369cd9015036063fd260aaef9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d55c73e369cd9015036063fd260aaef9");
                return;
            }
            this.accuracy = 0.0d;
        }

        /**
         * Returns the int type field directly.
         */
        @Override
        public final int getType() {
            return this.type;
        }

        /**
         * Unlike most mutators, setType and clearType write directly with no PatchProxy check.
         */
        private void setType(int value) {
            this.type = value;
        }

        /**
         * Zero is also the value a new Location starts with, so clearing and never setting look
         * the same.
         */
        private void clearType() {
            this.type = 0;
        }

        @Override
        public final long getTime() {
            return this.time;
        }

        /**
         * Time is a long, so values beyond the int range are kept intact.
         */
        private void setTime(long time2) {
            // Boxed into a Long for the argument array; a double-typed box would not match the
            // long parameter.
            Object[] objArr = {new Long(time2)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "115721590e29a913a013f76bd938fa54", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "115721590e29a913a013f76bd938fa54");
                return;
            }
            this.time = time2;
        }

        private void clearTime() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c3c37a48c91b3bc984141358f2d602f6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c3c37a48c91b3bc984141358f2d602f6");
                return;
            }
            this.time = 0;
        }

        @Override
        public final double getBearing() {
            return this.bearing;
        }

        private void setBearing(double bearing2) {
            Object[] objArr = {new Double(bearing2)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "e7118a354a2a1583a7ed7505258030f5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "e7118a354a2a1583a7ed7505258030f5");
                return;
            }
            this.bearing = bearing2;
        }

        private void clearBearing() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a1c12e48265b899d0c1cae51a3843013", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a1c12e48265b899d0c1cae51a3843013");
                return;
            }
            this.bearing = 0.0d;
        }

        @Override
        public final double getBearing2() {
            return this.bearing2;
        }

        /**
         * Private instance form of the setter above; both versions pass the same identifier string
         * to PatchProxy.
         */
        private void setBearing2(double x) {
            Object[] objArr = {new Double(x)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "ff54b893ee92c4b9cd1b0b3f2301beb6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "ff54b893ee92c4b9cd1b0b3f2301beb6");
                return;
            }
            this.bearing2 = x;
        }

        private void clearBearing2() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c41e54709a703104f33cc1968efaa0c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c41e54709a703104f33cc1968efaa0c");
                return;
            }
            this.bearing2 = 0.0d;
        }

        /**
         * getCode() reports the source value set by setSource, defaulting to 0.
         */
        @Override
        public final int getCode() {
            return this.source;
        }

        /**
         * Writes directly with no PatchProxy check, like setType.
         */
        private void setSource(int value) {
            this.source = value;
        }

        private void clearSource() {
            this.source = 0;
        }

        @Override
        public final String getName() {
            return this.name;
        }

        /**
         * Derives the bytes from name on each call rather than caching them.
         */
        @Override
        public final ByteString getNameBytes() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6568e676a1f279c60628b6629c56accb", 4611686018427387904L)) {
                // The dispatched result is cast to ByteString and returned in place of the local
                // encoding.
                return (ByteString) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6568e676a1f279c60628b6629c56accb");
            }
            // Each call makes a new ByteString; for example "abc" gives 3 bytes and "é" gives 2,
            // since the text is encoded as UTF-8.
            return ByteString.copyFromUtf8(this.name);
        }

        /**
         * Rejects null; an empty string is allowed and reads back as "".
         */
        private void setName(String value) {
            Object[] objArr = {value};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "925087e3e05cc80d7f7cac658a724bb6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "925087e3e05cc80d7f7cac658a724bb6");
                return;
            }
            // The null check comes before the assignment, so a null argument leaves the current
            // name in place.
            Objects.requireNonNull(value);
            this.name = value;
        }

        /**
         * Restores the default instance's name, which the constructor set to an empty string.
         */
        private void clearName() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2198cc7d90447754bb005afbeb0d0e6f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2198cc7d90447754bb005afbeb0d0e6f");
                return;
            }
            this.name = DEFAULT_INSTANCE.name;
        }

        /**
         * Decodes UTF-8 bytes into name; the String form goes through setName instead.
         */
        private void setNameBytes(ByteString value) {
            Object[] objArr = {value};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "a39d7708c2d4e43c960d6852c05d3c16", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "a39d7708c2d4e43c960d6852c05d3c16");
                return;
            }
            Objects.requireNonNull(value);
            // Throws on bytes that are not valid UTF-8 before name is assigned; for example a lone
            // 0xFF byte fails here and name is unchanged.
            checkByteStringIsUtf8(value);
            this.name = value.toStringUtf8();
        }

        @Override
        public final double getDistance() {
            return this.distance;
        }

        private void setDistance(double distance2) {
            Object[] objArr = {new Double(distance2)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "c5fe30fefc309588d0284c52a5968e39", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "c5fe30fefc309588d0284c52a5968e39");
                return;
            }
            this.distance = distance2;
        }

        private void clearDistance() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b6abb76c01e446a758cbd427f4fe59f4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b6abb76c01e446a758cbd427f4fe59f4");
                return;
            }
            this.distance = 0.0d;
        }

        @Override
        public final String getAddress() {
            return this.address;
        }

        /**
         * Same pattern as getNameBytes: a patch check, then a fresh UTF-8 copy of address.
         */
        @Override
        public final ByteString getAddressBytes() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6a726ceefc61cccd5ab4df39174480b3", 4611686018427387904L)) {
                return (ByteString) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6a726ceefc61cccd5ab4df39174480b3");
            }
            return ByteString.copyFromUtf8(this.address);
        }

        /**
         * Instance counterpart of the static setAddress; both use one identifier string and both
         * reject null.
         */
        private void setAddress(String value) {
            Object[] objArr = {value};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "ab803ace89034397ebd0a0f09729b07e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "ab803ace89034397ebd0a0f09729b07e");
                return;
            }
            Objects.requireNonNull(value);
            this.address = value;
        }

        /**
         * Resets address from DEFAULT_INSTANCE, the same source the static clearAddress uses.
         */
        private void clearAddress() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d46ff8fdc6aa44f9fdcdd6b1b0ea2ec2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d46ff8fdc6aa44f9fdcdd6b1b0ea2ec2");
                return;
            }
            this.address = DEFAULT_INSTANCE.address;
        }

        /**
         * Returns the valid field directly with no PatchProxy check.
         */
        @Override
        public final boolean isValid() {
            return this.valid;
        }

        @Override
        public final String getCity() {
            return this.city;
        }

        /**
         * Unlike getNameBytes and getAddressBytes, this skips the PatchProxy check and always
         * encodes city to UTF-8 directly.
         */
        @Override
        public final ByteString getCityBytes() {
            return ByteString.copyFromUtf8(this.city);
        }
    }
}
