/*
 * Defines protobuf-lite message types for reporting driver positions. A DriverLocations message
 * carries an int sequence number, an int vehicle status and two repeated lists, one of Location
 * entries and one of NaviLocation entries. Reads go through the OrBuilder interfaces, which
 * Location, LocationBuilder and DriverLocations implement, so code can read the same fields from a
 * message or from a builder. Most methods first call PatchProxy.isSupport with their arguments,
 * receiver and their class's changeQuickRedirect field; when it reports true, the call is handed
 * to PatchProxy.accessDispatch and the method body is skipped.
 */
package com.meituan.qcs.xchannel.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.aa;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.List;

/**
 * Holds only nested types and a static redirect field; all of the behaviour is in the nested
 * classes.
 */
public final class LBSLocations {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read-only view of a DriverLocations message, implemented by DriverLocations itself.
     */
    public interface DriverLocationsOrBuilder extends MessageLiteOrBuilder {
        /**
         * Valid indexes run from 0 to getLocationsCount() - 1.
         */
        Location getLocations(int index);

        /**
         * Valid indexes run from 0 to getNaviLocationsCount() - 1.
         */
        NaviLocation getNaviLocations(int index);

        int getSeqNo();

        int getVehicleStatus();

        List<Location> getLocationsList();

        int getLocationsCount();

        List<NaviLocation> getNaviLocationsList();

        int getNaviLocationsCount();
    }

    /**
     * One position entry. Its builder changes it through static helpers on this class, which
     * LocationBuilder calls after copyOnWrite.
     */
    public static final class Location extends GeneratedMessageLite<Location, Location.LocationBuilder> implements LocationOrBuilder {
        /**
         * Being volatile, a parser stored here by one thread is visible to other threads without
         * locking.
         */
        private static volatile Parser<Location> PARSER;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Protobuf wire tags. Encoded data records these numbers rather than field names, so
         * changing one makes data written under the old tag decode into a different field.
         */
        public static final int LATITUDE_FIELD_NUMBER = 1;
        public static final int MOCK_FIELD_NUMBER = 10;
        public static final int EXTRA_FIELD_NUMBER = 11;

        /**
         * Works on the inherited protobuf-lite instance. Every mutator calls copyOnWrite first and
         * returns this, so calls can be chained, for example builder.setExtra(s).clearMock().
         */
        public static final class LocationBuilder extends GeneratedMessageLite.Builder<Location, LocationBuilder> implements LocationOrBuilder {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * If the redirect check passes, the dispatched result is returned in place of this
             * builder.
             */
            public final LocationBuilder clearMock() {
                Object[] args = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a030d7dd71cf64b3fd5b65fc99091d8a", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a030d7dd71cf64b3fd5b65fc99091d8a");
                }
                // copyOnWrite gives the builder a private copy when its instance may already be
                // shared, for example after build(). Without it, the clear would change a message
                // that was already handed out.
                copyOnWrite();
                Location.clearMock((Location) instance);
                return this;
            }

            @Override // com.meituan.qcs.xchannel.model.LBSLocations.LocationOrBuilder
            public final String getExtra() {
                Object[] args = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b28266eb65319fd196f8ad4450ad75f9", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b28266eb65319fd196f8ad4450ad75f9");
                }
                return ((Location) instance).getExtra();
            }

            @Override // com.meituan.qcs.xchannel.model.LBSLocations.LocationOrBuilder
            public final ByteString getExtraBytes() {
                Object[] args = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9bde7c325110c198b2c90feb2c0ba8c2", 4611686018427387904L)) {
                    return (ByteString) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9bde7c325110c198b2c90feb2c0ba8c2");
                }
                return ((Location) instance).getExtraBytes();
            }

            /**
             * Stores value through Location.setExtra on the builder's own copy, then returns this
             * so calls can be chained.
             */
            public final LocationBuilder setExtra(String value) {
                Object[] args = {value};
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "298cd492202103964e9b3332b05d4aee", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "298cd492202103964e9b3332b05d4aee");
                }
                copyOnWrite();
                Location.setExtra((Location) instance, value);
                return this;
            }

            /**
             * Resets extra through Location.clearExtra after copyOnWrite, so messages already
             * built keep their value.
             */
            public final LocationBuilder clearExtra() {
                Object[] args = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "332f4568d147e3b2d92ade0922db97d8", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "332f4568d147e3b2d92ade0922db97d8");
                }
                copyOnWrite();
                Location.clearExtra((Location) instance);
                return this;
            }

            /**
             * Bytes form of setExtra. It writes the same field through Location.setExtraBytes.
             */
            public final LocationBuilder setExtraBytes(ByteString value) {
                Object[] args = {value};
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "829910692f4a3c8e8c3c271a8eb59e45", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "829910692f4a3c8e8c3c271a8eb59e45");
                }
                copyOnWrite();
                Location.setExtraBytes((Location) instance, value);
                return this;
            }
        }
    }

    /**
     * Read-only view of a Location, implemented by both Location and LocationBuilder. Each string
     * field has a matching Bytes getter for the same value.
     */
    public interface LocationOrBuilder extends MessageLiteOrBuilder {
        int getSource();

        String getProvider();

        ByteString getProviderBytes();

        double getBearing();

        String getCoordType();

        ByteString getCoordTypeBytes();

        boolean getMock();

        String getExtra();

        ByteString getExtraBytes();

        double getLatitude();

        double getLongitude();

        double getAltitude();

        double getAccuracy();

        int getType();

        long getTime();

        double getSpeed();

        double getBearing2();
    }

    /**
     * The batch message. Its own fields can change only through the private instance methods and
     * the static helpers that take a DriverLocations argument, and both kinds change the message
     * in place.
     */
    public static final class DriverLocations extends GeneratedMessageLite<DriverLocations, DriverLocations.Builder> implements DriverLocationsOrBuilder {
        /**
         * Wire tags of the four fields. Like all protobuf tags, they must stay stable for already
         * encoded data to decode correctly.
         */
        public static final int SEQ_NO_FIELD_NUMBER = 1;
        public static final int VEHICLE_STATUS_FIELD_NUMBER = 2;
        public static final int LOCATIONS_FIELD_NUMBER = 3;
        public static final int NAVI_LOCATIONS_FIELD_NUMBER = 4;
        /**
         * Shared by every caller of getDefaultInstance, so it must never be changed. The static
         * block below makes it immutable.
         */
        private static final DriverLocations DEFAULT_INSTANCE = new DriverLocations();
        /**
         * The volatile field keeps a parser stored by one thread visible to other threads.
         */
        private static volatile Parser<DriverLocations> PARSER;
        public static ChangeQuickRedirect changeQuickRedirect;
        private int bitField0_;
        private int seqNo_;
        private int vehicleStatus_;
        /**
         * The field itself is reassigned by ensureLocationsIsMutable and clearLocations, so a
         * reference held from an earlier read can go stale.
         */
        private Internal.ProtobufList<Location> locations_;
        private Internal.ProtobufList<NaviLocation> naviLocations_;

        static {
            // Runs once at class load, before any caller can get the default instance.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static DriverLocations getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Static form of the instance setLocation. The target message is passed in explicitly, and
         * its list is changed in place. It calls build() on the builder, so the stored element is
         * a separate message; later edits to the builder do not reach the list.
         */
        public static void setLocation(DriverLocations locations, int index, Location.LocationBuilder builderForValue) {
            Object[] args = {new Integer(index), builderForValue};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            // The dispatch check uses locations as the receiver and passes the same identifier
            // string as the private setLocation with a builder argument.
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "bfd147cf2dcd308eca7bd6ff5af7844b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "bfd147cf2dcd308eca7bd6ff5af7844b");
                return;
            }
            // Copies the list first if it is not modifiable, so set never writes into a frozen
            // list. An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
            locations.ensureLocationsIsMutable();
            locations.locations_.set(index, builderForValue.build());
        }

        public static void setLocation(DriverLocations locations, int index, Location value) {
            Object[] args = {new Integer(index), value};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "987ee4eddff694954480c5173612174c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "987ee4eddff694954480c5173612174c");
                return;
            }
            // Rejects null before the list is touched, so a failed call leaves both the list and
            // the list reference unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            locations.ensureLocationsIsMutable();
            locations.locations_.set(index, value);
        }

        /**
         * Builder form of setNaviLocation. A null builder fails at build() with a
         * NullPointerException, after the list may already have been swapped for a copy.
         */
        public static void setNaviLocationBuilder(DriverLocations locations, int index, NaviLocation.NaviLocationBuilder builderForValue) {
            Object[] args = {new Integer(index), builderForValue};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "9f2f186c4ca4a1436b67fb0d4e10ef9b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "9f2f186c4ca4a1436b67fb0d4e10ef9b");
                return;
            }
            locations.ensureNaviLocationsIsMutable();
            locations.naviLocations_.set(index, builderForValue.build());
        }

        /**
         * Replaces the NaviLocation at index. A valid index is 0..size-1; for example, on a
         * two-element list, index 2 throws.
         */
        public static void setNaviLocation(DriverLocations locations, int index, NaviLocation value) {
            Object[] args = {new Integer(index), value};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "f9110fd058e3158db1d61c5af74effcc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "f9110fd058e3158db1d61c5af74effcc");
                return;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            locations.ensureNaviLocationsIsMutable();
            locations.naviLocations_.set(index, value);
        }

        /**
         * Appends the message built from the builder. A null builder gives a NullPointerException
         * at build().
         */
        public static void addLocationBuilder(DriverLocations locations, Location.LocationBuilder builderForValue) {
            Object[] args = {builderForValue};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "ef2115c04a98c0b9b7693989a0f17410", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "ef2115c04a98c0b9b7693989a0f17410");
                return;
            }
            locations.ensureLocationsIsMutable();
            locations.locations_.add(builderForValue.build());
        }

        /**
         * Appends value at the end. For example, on [A, B] the result is [A, B, value] and
         * getLocationsCount() goes from 2 to 3.
         */
        public static void addLocation(DriverLocations locations, Location value) {
            Object[] args = {value};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "b6b575b3520bbafc0ca5b2b55081a4b3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "b6b575b3520bbafc0ca5b2b55081a4b3");
                return;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            locations.ensureLocationsIsMutable();
            locations.locations_.add(value);
        }

        /**
         * Appends a NaviLocation built from the builder, after making the list modifiable.
         */
        public static void addNaviLocationBuilder(DriverLocations locations, NaviLocation.NaviLocationBuilder builderForValue) {
            Object[] args = {builderForValue};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "dfd5fdd7501358c00574f0b69cad2eb2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "dfd5fdd7501358c00574f0b69cad2eb2");
                return;
            }
            locations.ensureNaviLocationsIsMutable();
            locations.naviLocations_.add(builderForValue.build());
        }

        /**
         * The null check comes before ensureNaviLocationsIsMutable, so a null value does not cause
         * a needless copy.
         */
        public static void addNaviLocation(DriverLocations locations, NaviLocation value) {
            Object[] args = {value};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "fad4b6df29495b9d15334c18f89487d9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "fad4b6df29495b9d15334c18f89487d9");
                return;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            locations.ensureNaviLocationsIsMutable();
            locations.naviLocations_.add(value);
        }

        /**
         * Takes a raw Iterable, so element types are not checked at compile time.
         */
        public static void addAllLocations(DriverLocations locations, Iterable values) {
            Object[] args = {values};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "c1c4d0e1e804d0bd5e21d04048f62b88", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "c1c4d0e1e804d0bd5e21d04048f62b88");
                return;
            }
            locations.ensureLocationsIsMutable();
            // AbstractMessageLite.addAll appends each element in iteration order, and it rejects
            // null elements with a NullPointerException.
            com.google.protobuf.AbstractMessageLite.addAll(values, locations.locations_);
        }

        /**
         * Inserts at index and shifts later entries right. Index may equal size, which appends.
         */
        public static void insertLocationBuilder(DriverLocations locations, int index, Location.LocationBuilder builderForValue) {
            Object[] args = {new Integer(index), builderForValue};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "4fd6567365b4a40b5f35e0831a142e2a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "4fd6567365b4a40b5f35e0831a142e2a");
                return;
            }
            locations.ensureLocationsIsMutable();
            locations.locations_.add(index, builderForValue.build());
        }

        /**
         * For example, on [A, B] with index 1 the result is [A, value, B]. An index above size
         * throws IndexOutOfBoundsException.
         */
        public static void insertLocation(DriverLocations locations, int index, Location value) {
            Object[] args = {new Integer(index), value};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "5e7bfa54127ccdee6fecce07874ef1fa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "5e7bfa54127ccdee6fecce07874ef1fa");
                return;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            locations.ensureLocationsIsMutable();
            locations.locations_.add(index, value);
        }

        /**
         * Builds the NaviLocation before inserting, so the list holds the built message rather
         * than the builder.
         */
        public static void insertNaviLocationBuilder(DriverLocations locations, int index, NaviLocation.NaviLocationBuilder builderForValue) {
            Object[] args = {new Integer(index), builderForValue};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "8ae6e657fc01f58f2d0077378c0fd165", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "8ae6e657fc01f58f2d0077378c0fd165");
                return;
            }
            locations.ensureNaviLocationsIsMutable();
            locations.naviLocations_.add(index, builderForValue.build());
        }

        /**
         * Inserts at index within 0..size and shifts later entries right; a null value throws
         * before any change.
         */
        public static void insertNaviLocation(DriverLocations locations, int index, NaviLocation value) {
            Object[] args = {new Integer(index), value};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "c5276f58d044f84cb860db5f61468608", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "c5276f58d044f84cb860db5f61468608");
                return;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            locations.ensureNaviLocationsIsMutable();
            locations.naviLocations_.add(index, value);
        }

        /**
         * Appends every NaviLocation from values through AbstractMessageLite.addAll, after making
         * the list modifiable.
         */
        public static void addAllNaviLocations(DriverLocations locations, Iterable values) {
            Object[] args = {values};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "e1cbc9a0c0d0e9ce074fa1e3d0def1ba", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "e1cbc9a0c0d0e9ce074fa1e3d0def1ba");
                return;
            }
            locations.ensureNaviLocationsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, locations.naviLocations_);
        }

        /**
         * Removes the entry at index and shifts later entries left. For example, removing index 0
         * from [A, B, C] gives [B, C].
         */
        public static void removeLocations(DriverLocations locations, int index) {
            Object[] args = {new Integer(index)};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "c8e5df06cb56ca86053ebc48a8d1a5b8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "c8e5df06cb56ca86053ebc48a8d1a5b8");
                return;
            }
            locations.ensureLocationsIsMutable();
            // The list must be modifiable before remove, or removing from the frozen list would
            // fail.
            locations.locations_.remove(index);
        }

        /**
         * Does not call ensureLocationsIsMutable. It replaces the list reference with the result
         * of aa.d() instead of emptying the old list in place.
         */
        public static void clearLocations(DriverLocations locations) {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "0efb7dc4d4f4c4dd2169d97b2e0af9b1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "0efb7dc4d4f4c4dd2169d97b2e0af9b1");
                return;
            }
            locations.locations_ = aa.d();
        }

        /**
         * Same index rule as removeLocations: 0..size-1, with later NaviLocation entries shifting
         * down by one.
         */
        public static void removeNaviLocations(DriverLocations locations, int index) {
            Object[] args = {new Integer(index)};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "e43c3a3e3f3961aa98bb76d8fdc1f274", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "e43c3a3e3f3961aa98bb76d8fdc1f274");
                return;
            }
            locations.ensureNaviLocationsIsMutable();
            locations.naviLocations_.remove(index);
        }

        /**
         * Replaces naviLocations_ with the result of aa.d() instead of clearing the old list
         * object.
         */
        public static void clearNaviLocations(DriverLocations locations) {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, locations, changeQuickRedirect, false, "08f55d483d1db064c77e46355ec73a7f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, locations, changeQuickRedirect, false, "08f55d483d1db064c77e46355ec73a7f");
                return;
            }
            locations.naviLocations_ = aa.d();
        }

        /**
         * If dispatch is taken, the method returns before the two list fields are set, so they
         * keep Java's default of null.
         */
        public DriverLocations() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "be606de6edabcea506466776a4453538", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "be606de6edabcea506466776a4453538");
                return;
            }
            // Both repeated fields get a list here, so the getters return a list rather than null
            // on a normally built message.
            this.locations_ = aa.d();
            this.naviLocations_ = aa.d();
        }

        /**
         * Plain int field. It reads 0 until set, and reads 0 again after clearSeqNo.
         */
        @Override // com.meituan.qcs.xchannel.model.LBSLocations.DriverLocationsOrBuilder
        public final int getSeqNo() {
            return this.seqNo_;
        }

        /**
         * Private, so the sequence number can change only through code inside this class.
         */
        private void setSeqNo(int value) {
            this.seqNo_ = value;
        }

        /**
         * Resets to 0, the same value a newly created message holds.
         */
        private void clearSeqNo() {
            this.seqNo_ = 0;
        }

        /**
         * Plain int field that starts at 0. Its values carry no meaning in this class.
         */
        @Override // com.meituan.qcs.xchannel.model.LBSLocations.DriverLocationsOrBuilder
        public final int getVehicleStatus() {
            return this.vehicleStatus_;
        }

        private void setVehicleStatus(int value) {
            this.vehicleStatus_ = value;
        }

        private void clearVehicleStatus() {
            this.vehicleStatus_ = 0;
        }

        /**
         * Returns the live field, not a copy. A later clear or copy-on-write swaps the field, and
         * the returned list no longer tracks the message.
         */
        @Override // com.meituan.qcs.xchannel.model.LBSLocations.DriverLocationsOrBuilder
        public final List<Location> getLocationsList() {
            return this.locations_;
        }

        /**
         * Returns the same list object as getLocationsList, typed as the read-only interface.
         */
        public final List<? extends LocationOrBuilder> getLocationsOrBuilderList() {
            return this.locations_;
        }

        /**
         * Count of Location entries. It reads the current list, so after clearLocations it
         * reflects the newly assigned list.
         */
        @Override // com.meituan.qcs.xchannel.model.LBSLocations.DriverLocationsOrBuilder
        public final int getLocationsCount() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fe9d46ccc8d295ca8565dbb5b6832a95", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fe9d46ccc8d295ca8565dbb5b6832a95")).intValue();
            }
            return this.locations_.size();
        }

        /**
         * Plain positional read. An index outside 0..count-1 throws IndexOutOfBoundsException.
         */
        @Override // com.meituan.qcs.xchannel.model.LBSLocations.DriverLocationsOrBuilder
        public final Location getLocations(int index) {
            Object[] args = {new Integer(index)};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d86434d471ed1c45e32e59140b44ceaf", 4611686018427387904L)) {
                return (Location) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d86434d471ed1c45e32e59140b44ceaf");
            }
            return this.locations_.get(index);
        }

        /**
         * Same element as getLocations(index), returned as the read-only interface type.
         */
        public final LocationOrBuilder getLocationsOrBuilder(int index) {
            Object[] args = {new Integer(index)};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3c952ad41dc90df9f58a44643507bdda", 4611686018427387904L)) {
                return (LocationOrBuilder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3c952ad41dc90df9f58a44643507bdda");
            }
            return this.locations_.get(index);
        }

        /**
         * Copy-on-write guard called before every set, add, insert and remove on locations_. A
         * list that is already modifiable is kept, so repeated edits copy at most once.
         */
        private void ensureLocationsIsMutable() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "37591990a5ee03e16e5e86857011fc58", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "37591990a5ee03e16e5e86857011fc58");
            } else if (!this.locations_.isModifiable()) {
                // mutableCopy builds a new modifiable list holding the same elements, and the
                // field is pointed at it. Other holders of the old list see no change.
                this.locations_ = GeneratedMessageLite.mutableCopy(this.locations_);
            }
        }

        /**
         * Same guard for naviLocations_. It has no PatchProxy check, so its body runs every time.
         */
        private void ensureNaviLocationsIsMutable() {
            if (!this.naviLocations_.isModifiable()) {
                this.naviLocations_ = GeneratedMessageLite.mutableCopy(this.naviLocations_);
            }
        }

        /**
         * Instance form of the static setLocation with a Location value. It uses the same dispatch
         * identifier string, with this as the receiver.
         */
        private void setLocation(int index, Location value) {
            Object[] args = {new Integer(index), value};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "987ee4eddff694954480c5173612174c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "987ee4eddff694954480c5173612174c");
                return;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            ensureLocationsIsMutable();
            this.locations_.set(index, value);
        }

        /**
         * Builder form: the builder is built before the set. The null rule is the same as in
         * addLocationBuilder.
         */
        private void setLocation(int index, Location.LocationBuilder builderForValue) {
            Object[] args = {new Integer(index), builderForValue};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bfd147cf2dcd308eca7bd6ff5af7844b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bfd147cf2dcd308eca7bd6ff5af7844b");
                return;
            }
            ensureLocationsIsMutable();
            this.locations_.set(index, builderForValue.build());
        }

        /**
         * Private append. A null value throws before the list is made modifiable.
         */
        private void addLocation(Location value) {
            Object[] args = {value};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b6b575b3520bbafc0ca5b2b55081a4b3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b6b575b3520bbafc0ca5b2b55081a4b3");
                return;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            ensureLocationsIsMutable();
            this.locations_.add(value);
        }

        /**
         * Inserts within 0..size. For example, index 0 on [A] gives [value, A].
         */
        private void insertLocation(int index, Location value) {
            Object[] args = {new Integer(index), value};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5e7bfa54127ccdee6fecce07874ef1fa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5e7bfa54127ccdee6fecce07874ef1fa");
                return;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            ensureLocationsIsMutable();
            this.locations_.add(index, value);
        }

        /**
         * Appends builderForValue.build(). The built message is stored, not the builder.
         */
        private void addLocationBuilder(Location.LocationBuilder builderForValue) {
            Object[] args = {builderForValue};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ef2115c04a98c0b9b7693989a0f17410", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ef2115c04a98c0b9b7693989a0f17410");
                return;
            }
            ensureLocationsIsMutable();
            this.locations_.add(builderForValue.build());
        }

        /**
         * Positional insert of a built message. Entries from index onward move right by one.
         */
        private void insertLocationBuilder(int index, Location.LocationBuilder builderForValue) {
            Object[] args = {new Integer(index), builderForValue};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4fd6567365b4a40b5f35e0831a142e2a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4fd6567365b4a40b5f35e0831a142e2a");
                return;
            }
            ensureLocationsIsMutable();
            this.locations_.add(index, builderForValue.build());
        }

        /**
         * Typed form of addAllLocations. It appends in iteration order after one mutability check.
         */
        private void addAllLocations(Iterable<? extends Location> values) {
            Object[] args = {values};
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c1c4d0e1e804d0bd5e21d04048f62b88", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c1c4d0e1e804d0bd5e21d04048f62b88");
                return;
            }
            ensureLocationsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, this.locations_);
        }

        /**
         * Like the static clearLocations, it assigns a new list from aa.d() and does not call the
         * mutability guard.
         */
        private void clearLocations() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = DriverLocations.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0efb7dc4d4f4c4dd2169d97b2e0af9b1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0efb7dc4d4f4c4dd2169d97b2e0af9b1");
            } else {
                // Only runs when the redirect check declines. Any list obtained earlier from
                // getLocationsList keeps its old contents.
                this.locations_ = aa.d();
            }
        }
    }
}
