/*
 * Describes location data as protobuf-lite messages. Location is a record of coordinates, time,
 * bearing, accuracy and text fields, and a separate read interface covers a batch holding repeated
 * Location and NaviLocation entries plus two int ids. Location is changed through LocationBuilder,
 * which wraps a Location instance and forwards each getter to it. Before handing each set or clear
 * to a static mutator on Location, the builder runs copyOnWrite. Every builder method first asks
 * PatchProxy whether the static changeQuickRedirect holds a patch for that method's id string; if
 * it does, the patch's result is returned and the normal body is skipped.
 */
package com.meituan.qcs.xchannel.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.List;

/**
 * Outer holder that groups the nested interfaces and message types; it has no instance fields,
 * only the static patchRedirect slot.
 */
public final class LBSLocations {
    /**
     * Static redirect for the outer class itself; the builder methods below read
     * LocationBuilder.changeQuickRedirect, not this field.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Read view implemented by both Location and LocationBuilder, so code can read the same fields
     * from a finished message or from a builder that is still being filled.
     */
    public interface LocationOrBuilder extends MessageLiteOrBuilder {
        int getSource();

        /**
         * getName and getNameBytes expose one text field in two forms: a Java String and the
         * ByteString form that protobuf uses for string fields; address and city follow the same
         * pairing.
         */
        String getName();

        ByteString getNameBytes();

        double getDistance();

        String getAddress();

        ByteString getAddressBytes();

        /**
         * Plain boolean accessor; the builder's version unboxes a patch result as Boolean, so a
         * patch for it must return one.
         */
        boolean isValid();

        String getCity();

        ByteString getCityBytes();

        double getLatitude();

        double getLongitude();

        double getAltitude();

        double getSpeed();

        /**
         * A plain int rather than an enum type, so any int can be passed in and callers interpret
         * the values themselves.
         */
        int getType();

        /**
         * The only 64-bit integer field of the record; the builder boxes it as a Long when it
         * hands it to a patch, so no narrowing happens on that path.
         */
        long getTime();

        double getBearing();

        double getHorizontalAccuracy();
    }

    /**
     * Read view of a batch: two independent repeated lists, Location and NaviLocation, each with
     * indexed access, a count and a whole-list getter, plus two scalar int ids.
     */
    public interface LBSLocationsOrBuilder extends MessageLiteOrBuilder {
        /**
         * The index is expected to lie between 0 and getLocationsCount() minus 1; with a count of
         * 3 the valid indexes are 0, 1 and 2.
         */
        Location getLocations(int index);

        /**
         * NaviLocation entries are indexed separately from Location entries; getNaviLocationsCount
         * bounds this index, not getLocationsCount.
         */
        NaviLocation getNaviLocations(int index);

        int getLocationsCount();

        int getNaviLocationsCount();

        List<Location> getLocationsList();

        int getTaxiSn();

        List<NaviLocation> getNaviLocationsList();

        int getUserId();
    }

    /**
     * Passes itself and LocationBuilder as GeneratedMessageLite's type parameters, so the
     * library's generic build, parse and builder methods return these concrete types without casts
     * at call sites.
     */
    public static final class Location extends GeneratedMessageLite<Location, Location.LocationBuilder> implements LocationOrBuilder {
        /**
         * Location's own patch slot, separate from LocationBuilder.changeQuickRedirect, which
         * every builder method below reads.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Field numbers are the tags written on the wire; changing one breaks decoding of data
         * encoded under the old number, even if the Java name stays the same.
         */
        public static final int LATITUDE_FIELD_NUMBER = 1;
        public static final int LONGITUDE_FIELD_NUMBER = 2;
        public static final int ALTITUDE_FIELD_NUMBER = 3;
        public static final int TYPE_FIELD_NUMBER = 5;
        public static final int TIME_FIELD_NUMBER = 6;
        public static final int BEARING_FIELD_NUMBER = 7;
        public static final int HORIZONTAL_ACCURACY_FIELD_NUMBER = 8;
        public static final int SOURCE_FIELD_NUMBER = 9;
        public static final int NAME_FIELD_NUMBER = 10;
        public static final int DISTANCE_FIELD_NUMBER = 11;
        public static final int ADDRESS_FIELD_NUMBER = 12;
        /**
         * Single default Location created when the class loads; protobuf lite uses a type's
         * default instance as the prototype for new builders and for parsing.
         */
        private static final Location DEFAULT_INSTANCE = new Location();
        /**
         * Backing fields for the accessors; Java defaults give the numeric fields 0 and valid_
         * false before any constructor code runs.
         */
        private int source_;
        private double distance_;
        private boolean valid_;
        private double latitude_;
        private double longitude_;
        private double altitude_;
        private double speed_;
        private int type_;
        private long time_;
        private double bearing_;
        private double horizontalAccuracy_;
        /**
         * String-backed fields; each pairs with a getXBytes accessor on the read interface that
         * exposes the same text as a ByteString.
         */
        private String name_;
        private String address_;
        private String city_;

        /**
         * Builder over the Location held in the library's instance field. Getters read that
         * instance directly. Each set and clear first calls copyOnWrite, then the matching static
         * mutator on Location. It returns this, so calls chain, as in
         * setLongitude(116.4).setAltitude(50.0) on one builder.
         */
        public static final class LocationBuilder extends GeneratedMessageLite.Builder<Location, LocationBuilder> implements LocationOrBuilder {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Resets latitude on the instance being built. Example: if build() has already handed
             * out a message holding latitude 39.9, that message still reads 39.9 after this call,
             * because copyOnWrite first gives the builder its own copy.
             */
            public final LocationBuilder clearLatitude() {
                // No arguments, so the patch receives an empty array; in the setters below the
                // single argument is placed here, boxed where it is primitive.
                Object[] objArr = new Object[0];
                // Copied once into a local so that isSupport and accessDispatch are given the same
                // redirect even if the static field is replaced between the two calls.
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                // The id string names this method to the patch system and differs for each method
                // here; the false flag and the long constant are the same in every method.
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "674b2f365f5c6e303c3aa5338fa30a3d", 4611686018427387904L)) {
                    // A patch for this method has to return a LocationBuilder, or this cast throws
                    // ClassCastException.
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "674b2f365f5c6e303c3aa5338fa30a3d");
                }
                // Must come before the mutator; otherwise the write could land in a Location that
                // build() has already returned to a caller.
                copyOnWrite();
                // The static mutator takes its target explicitly, so the builder passes the
                // instance that copyOnWrite has just made its own.
                Location.clearLatitude((Location) this.instance);
                // Returns this same builder, not a new one, so chained calls all accumulate on one
                // object.
                return this;
            }

            @Override
            public final double getLongitude() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "37791cd10caf3dadbfedee09062210e6", 4611686018427387904L)) {
                    // The patch result is unboxed with doubleValue(), so a patch here must return
                    // a non-null Double; a null would raise NullPointerException.
                    return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "37791cd10caf3dadbfedee09062210e6")).doubleValue();
                }
                // A read needs no copyOnWrite; it returns what the current instance holds,
                // including values written by earlier setters on this builder.
                return ((Location) this.instance).getLongitude();
            }

            /**
             * No range check happens in the builder; any double, including NaN or a negative
             * number, is handed to Location.setLongitude as given.
             */
            public final LocationBuilder setLongitude(double value) {
                // Boxed because PatchProxy takes arguments as an Object array; the patch sees a
                // Double carrying the same value.
                Object[] objArr = {new Double(value)};
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "597b5db2061ad605dc0615ff8df067e7", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "597b5db2061ad605dc0615ff8df067e7");
                }
                // The order matters: swapping this with the next line would write into an instance
                // that may still be shared with a built message.
                copyOnWrite();
                Location.setLongitude((Location) this.instance, value);
                return this;
            }

            public final LocationBuilder clearLongitude() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9e0304a1b615811e27c0612aac1237a7", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9e0304a1b615811e27c0612aac1237a7");
                }
                copyOnWrite();
                // The reset itself is done by Location.clearLongitude rather than by a value
                // chosen here, so the value restored comes from Location.
                Location.clearLongitude((Location) this.instance);
                return this;
            }

            @Override
            public final double getAltitude() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a7d66ed278721745224a75ba2210df7", 4611686018427387904L)) {
                    return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a7d66ed278721745224a75ba2210df7")).doubleValue();
                }
                // Plain delegation to the instance; a read through the builder reflects every
                // setAltitude or clearAltitude made on it so far.
                return ((Location) this.instance).getAltitude();
            }

            public final LocationBuilder setAltitude(double value) {
                Object[] objArr = {new Double(value)};
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ca95a83d320027a58cc5f3b96decac0f", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ca95a83d320027a58cc5f3b96decac0f");
                }
                copyOnWrite();
                // The same copy-then-write pattern as every other setter; any new setter added
                // here needs both steps in this order.
                Location.setAltitude((Location) this.instance, value);
                return this;
            }

            public final LocationBuilder clearAltitude() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a68309afb64e5dd29646cec0d5a0de1", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a68309afb64e5dd29646cec0d5a0de1");
                }
                copyOnWrite();
                Location.clearAltitude((Location) this.instance);
                return this;
            }

            @Override
            public final double getSpeed() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "91f6d42e84d72dcb6a602236769963fe", 4611686018427387904L)) {
                    return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "91f6d42e84d72dcb6a602236769963fe")).doubleValue();
                }
                // Unpatched, this reads straight from the instance, so it sees the latest setSpeed
                // on this builder.
                return ((Location) this.instance).getSpeed();
            }

            public final LocationBuilder setSpeed(double value) {
                Object[] objArr = {new Double(value)};
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d7fe6a90f49ff88749fd9b7a782e4126", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d7fe6a90f49ff88749fd9b7a782e4126");
                }
                // Example: b.setSpeed(3.0); Location m = b.build(); b.setSpeed(5.0); m still
                // reports 3.0, because this copyOnWrite copies the instance before the second
                // write.
                copyOnWrite();
                Location.setSpeed((Location) this.instance, value);
                return this;
            }

            public final LocationBuilder clearSpeed() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8162eb87f075bff51752c0e371fdfdd4", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8162eb87f075bff51752c0e371fdfdd4");
                }
                copyOnWrite();
                Location.clearSpeed((Location) this.instance);
                return this;
            }

            @Override
            public final int getType() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "576233310292aba0c6599aa9797b6212", 4611686018427387904L)) {
                    // The patch result is unboxed with intValue(), so a patch here must return a
                    // non-null Integer.
                    return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "576233310292aba0c6599aa9797b6212")).intValue();
                }
                return ((Location) this.instance).getType();
            }

            public final LocationBuilder setType(int value) {
                // The int is boxed as an Integer for the patch; the unpatched path passes the
                // primitive straight to Location.setType.
                Object[] objArr = {new Integer(value)};
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61370c5e36bdc8ea2d6c5ffb75e3391e", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61370c5e36bdc8ea2d6c5ffb75e3391e");
                }
                copyOnWrite();
                Location.setType((Location) this.instance, value);
                return this;
            }

            public final LocationBuilder clearType() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "637816a8e812abaa0f1a0332af794e21", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "637816a8e812abaa0f1a0332af794e21");
                }
                copyOnWrite();
                Location.clearType((Location) this.instance);
                return this;
            }

            @Override
            public final long getTime() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a58d21d5e6b70ecbe1bb743610a29d6d", 4611686018427387904L)) {
                    // Unboxed with longValue(), so a patch here must return a non-null Long rather
                    // than an Integer.
                    return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a58d21d5e6b70ecbe1bb743610a29d6d")).longValue();
                }
                return ((Location) this.instance).getTime();
            }

            public final LocationBuilder setTime(long value) {
                // Boxed as a Long, so the patch receives the full 64-bit value without narrowing.
                Object[] objArr = {new Long(value)};
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0447b0f61cbf28c04c60d1cdfd9ed266", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0447b0f61cbf28c04c60d1cdfd9ed266");
                }
                copyOnWrite();
                Location.setTime((Location) this.instance, value);
                return this;
            }

            public final LocationBuilder clearTime() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c28ea4ff377b7d0ce2d6697f5aa9e7d9", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c28ea4ff377b7d0ce2d6697f5aa9e7d9");
                }
                copyOnWrite();
                Location.clearTime((Location) this.instance);
                return this;
            }

            @Override
            public final double getBearing() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb6d4fbc277a2823594ebb4fcac536cf", 4611686018427387904L)) {
                    // Like the other double getters, a patch must return a non-null Double for the
                    // unboxing to succeed.
                    return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb6d4fbc277a2823594ebb4fcac536cf")).doubleValue();
                }
                return ((Location) this.instance).getBearing();
            }

            public final LocationBuilder setBearing(double value) {
                Object[] objArr = {new Double(value)};
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "875bc80e329ef343c5bf48ad479a940e", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "875bc80e329ef343c5bf48ad479a940e");
                }
                copyOnWrite();
                // The bearing value passes through unchanged; no normalisation into a fixed angle
                // range happens in the builder.
                Location.setBearing((Location) this.instance, value);
                return this;
            }

            public final LocationBuilder clearBearing() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9718e4919368ed0ef08779e701a4f7b", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9718e4919368ed0ef08779e701a4f7b");
                }
                copyOnWrite();
                Location.clearBearing((Location) this.instance);
                return this;
            }

            @Override
            public final double getHorizontalAccuracy() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "12b7846dd6d60254e68838b5ad4ab4c5", 4611686018427387904L)) {
                    return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "12b7846dd6d60254e68838b5ad4ab4c5")).doubleValue();
                }
                return ((Location) this.instance).getHorizontalAccuracy();
            }

            // Stores the caller's value.
            public final LocationBuilder setHorizontalAccuracy(double value) {
                // The patch sees the caller's argument, the same value the body stores.
                Object[] objArr = {new Double(value)};
                // The redirect is checked before copyOnWrite, so when a patch handles the call the
                // instance is neither copied nor written by this method.
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5c7fb01ad4017d5678ac0c3f7f33335", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5c7fb01ad4017d5678ac0c3f7f33335");
                }
                copyOnWrite();
                Location.setHorizontalAccuracy((Location) this.instance, value);
                return this;
            }

            public final LocationBuilder clearHorizontalAccuracy() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1e21a23762d27245673a71224ec437b", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1e21a23762d27245673a71224ec437b");
                }
                copyOnWrite();
                // The reset is delegated to Location.clearHorizontalAccuracy; the builder adds
                // only the copy step before it.
                Location.clearHorizontalAccuracy((Location) this.instance);
                return this;
            }

            @Override
            public final int getSource() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3923a234b14272621c5e14f36fea2290", 4611686018427387904L)) {
                    // Unboxed with intValue(), so a patch for getSource must return a non-null
                    // Integer.
                    return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3923a234b14272621c5e14f36fea2290")).intValue();
                }
                return ((Location) this.instance).getSource();
            }

            public final LocationBuilder setSource(int value) {
                Object[] objArr = {new Integer(value)};
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c715a83b30aef00667fb804b7a36c076", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c715a83b30aef00667fb804b7a36c076");
                }
                copyOnWrite();
                // Any int reaches Location.setSource; the builder does not restrict the value.
                Location.setSource((Location) this.instance, value);
                return this;
            }

            public final LocationBuilder clearSource() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee17cedb971e90ed546a245fdfc5801a", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee17cedb971e90ed546a245fdfc5801a");
                }
                copyOnWrite();
                Location.clearSource((Location) this.instance);
                return this;
            }

            @Override
            public final String getName() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9235e84c88ef3fb9fe657bbeed0698fa", 4611686018427387904L)) {
                    // Only a cast, with no unboxing, so a patch may return null here and the
                    // caller then receives null.
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9235e84c88ef3fb9fe657bbeed0698fa");
                }
                return ((Location) this.instance).getName();
            }

            @Override
            public final ByteString getNameBytes() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1dd9106847fa127121fa23c80db997cd", 4611686018427387904L)) {
                    return (ByteString) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1dd9106847fa127121fa23c80db997cd");
                }
                // Returns the bytes form of the same name field that getName returns as a String.
                return ((Location) this.instance).getNameBytes();
            }

            public final LocationBuilder setName(String value) {
                // A String is a reference type, so it goes into the argument array as is, with no
                // boxing.
                Object[] objArr = {value};
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e2cc5280c35c35dff53d658ea16e87a7", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e2cc5280c35c35dff53d658ea16e87a7");
                }
                copyOnWrite();
                Location.setName((Location) this.instance, value);
                return this;
            }

            public final LocationBuilder clearName() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb1f177f59ccaf2bdff290fd4ca20635", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb1f177f59ccaf2bdff290fd4ca20635");
                }
                copyOnWrite();
                Location.clearName((Location) this.instance);
                return this;
            }

            public final LocationBuilder setNameBytes(ByteString value) {
                Object[] objArr = {value};
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dba841d6e6cb69b7bc4a92d5fa3deb97", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dba841d6e6cb69b7bc4a92d5fa3deb97");
                }
                copyOnWrite();
                // Writes the same name field as setName, but from a ByteString; any conversion or
                // checking of the bytes is left to Location.setNameBytes.
                Location.setNameBytes((Location) this.instance, value);
                return this;
            }

            @Override
            public final double getDistance() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "828d40cd218c4637747b5b669276803a", 4611686018427387904L)) {
                    // Unboxed with doubleValue(), so a patch must return a non-null Double.
                    return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "828d40cd218c4637747b5b669276803a")).doubleValue();
                }
                return ((Location) this.instance).getDistance();
            }

            public final LocationBuilder setDistance(double value) {
                Object[] objArr = {new Double(value)};
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ce3902194ddc8593fac91523ee68a32e", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ce3902194ddc8593fac91523ee68a32e");
                }
                copyOnWrite();
                // The distance value is handed on as given; the builder applies no check on sign
                // or range.
                Location.setDistance((Location) this.instance, value);
                return this;
            }

            public final LocationBuilder clearDistance() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab71a08f77dae8a8a3f5355ef74196f3", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab71a08f77dae8a8a3f5355ef74196f3");
                }
                copyOnWrite();
                Location.clearDistance((Location) this.instance);
                return this;
            }

            @Override
            public final String getAddress() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "089eaea8561b6ef03b530d676e1f4ea0", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "089eaea8561b6ef03b530d676e1f4ea0");
                }
                // Only a cast, so a patched result of null reaches the caller unchanged.
                return ((Location) this.instance).getAddress();
            }

            @Override
            public final ByteString getAddressBytes() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b719cb62d02c3428774522c56f339a11", 4611686018427387904L)) {
                    return (ByteString) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b719cb62d02c3428774522c56f339a11");
                }
                // Bytes form of the same address field that getAddress returns as a String.
                return ((Location) this.instance).getAddressBytes();
            }

            public final LocationBuilder setAddress(String value) {
                Object[] objArr = {value};
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc34c65226f3b7ff65090f11629cba8f", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc34c65226f3b7ff65090f11629cba8f");
                }
                copyOnWrite();
                // The String goes to Location.setAddress as given; what happens with a null
                // argument is decided there.
                Location.setAddress((Location) this.instance, value);
                return this;
            }

            public final LocationBuilder clearAddress() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4f01193c0ec412661ef0d542c8264a69", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4f01193c0ec412661ef0d542c8264a69");
                }
                copyOnWrite();
                // The reset is delegated to Location.clearAddress after the usual copy step.
                Location.clearAddress((Location) this.instance);
                return this;
            }

            public final LocationBuilder setAddressBytes(ByteString value) {
                Object[] objArr = {value};
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c42c97dfe2ee632b1f855f95447e336b", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c42c97dfe2ee632b1f855f95447e336b");
                }
                copyOnWrite();
                // Alternative to setAddress that writes the same field from a ByteString, through
                // Location.setAddressBytes.
                Location.setAddressBytes((Location) this.instance, value);
                return this;
            }

            @Override
            public final boolean isValid() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "26b8cb2a74c817a499eff3ab8f340efd", 4611686018427387904L)) {
                    // Unboxed with booleanValue(), so a patch must return a non-null Boolean.
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "26b8cb2a74c817a499eff3ab8f340efd")).booleanValue();
                }
                return ((Location) this.instance).isValid();
            }

            // Stores the caller's value.
            public final LocationBuilder setValid(boolean value) {
                // The patch receives a Byte of 1 or 0, not a Boolean. A patch for this method must
                // expect that argument type.
                Object[] objArr = {new Byte(value ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3cce6cab2a3a713878b0e21d47cb507d", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3cce6cab2a3a713878b0e21d47cb507d");
                }
                copyOnWrite();
                // The unpatched path still passes the original boolean to Location.setValid; only
                // the patch receives the Byte form.
                Location.setValid((Location) this.instance, value);
                return this;
            }
        }
    }
}
