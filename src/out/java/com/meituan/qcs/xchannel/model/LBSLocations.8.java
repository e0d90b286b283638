/*
 * Defines protobuf-lite message types for a batch of driver location reports: a sequence number, a
 * vehicle status and two repeated lists of location entries. Callers fill a DriverLocations
 * through its Builder. Each Builder setter first calls copyOnWrite so the message it wraps belongs
 * to that builder alone, then passes the change to a static mutator on DriverLocations and returns
 * the builder for chaining. Builder getters read straight from the wrapped message, and list
 * getters wrap the result in a read-only view. Every Builder method first asks the Robust
 * PatchProxy whether a patch covers it and, if so, returns the patched result instead of running
 * its own body.
 */
package com.meituan.qcs.xchannel.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class that groups the nested message, builder and accessor interface types; its
 * only own member is the static patch hook below.
 */
public final class LBSLocations {
    // Robust hot-patch redirect; when set, patched code replaces the original method bodies
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Message type for one report batch. A Builder owns a working copy of it in the inherited
     * instance field and changes fields only through the static mutators called on this class, so
     * every write passes through those mutators.
     */
    public static final class DriverLocations extends GeneratedMessageLite<DriverLocations, Builder> implements DriverLocationsOrBuilder {
        /**
         * Patch hook for this nested class, separate from the outer one, so patches can target
         * this message's methods on their own.
         */
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Wire tag of the sequence number field. Serialized bytes carry this tag, not the field
         * name, so changing 1 would break decoding of data already written with it.
         */
        public static final int SEQ_NO_FIELD_NUMBER = 1;
        /**
         * Wire tag of the vehicle status field; the same compatibility rule as tag 1 applies.
         */
        public static final int VEHICLE_STATUS_FIELD_NUMBER = 2;
        /**
         * Shared empty message that every new Builder starts from; copyOnWrite in the builder
         * mutators keeps this shared object from being edited in place.
         */
        private static final DriverLocations defaultInstance = new DriverLocations();
        /**
         * Marked volatile so that a parser reference stored by one thread is seen fully built by
         * any other thread that reads it.
         */
        private static volatile Parser<DriverLocations> parser;

        /**
         * Private, but the nested Builder can still call it, and its constructor passes this
         * shared empty message to the base builder as the starting point.
         */
        private static DriverLocations getDefaultInstance() {
            return defaultInstance;
        }
        /**
         * Backing list for the repeated navi location entries; Builder list reads reach it through
         * getNaviLocations on the wrapped message.
         */
        private Internal.ProtobufList<NaviLocation> naviLocations;

        /**
         * Mutable builder whose inherited instance field holds the message under construction.
         * Every mutator calls copyOnWrite before touching that message, so a message already
         * handed out by build() is not altered by later calls on the same builder.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<DriverLocations, Builder> implements DriverLocationsOrBuilder {
            public static ChangeQuickRedirect patchRedirect;

            /**
             * Private, so only code nested in LBSLocations can create builders. Java runs super
             * first, so the patch check comes after the base builder is set up, and the dispatch
             * result is ignored because a constructor returns nothing.
             */
            private Builder() {
                super(DriverLocations.getDefaultInstance());
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                // objArr carries this method's parameters (none here) to an installed patch; when
                // isSupport is false the normal body runs.
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc08feae47a7bd1f92cea7e8ae428e03", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc08feae47a7bd1f92cea7e8ae428e03");
                }
            }

            @Override // com.meituan.qcs.xchannel.model.LBSLocations.DriverLocationsOrBuilder
            public final int getSeqNo() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a8c8ca31ac9abf3d9e7b9f94aacbb3de", 4611686018427387904L)) {
                    return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a8c8ca31ac9abf3d9e7b9f94aacbb3de")).intValue();
                }
                return ((DriverLocations) this.instance).getSeqNo();
            }

            /**
             * Sets the sequence number and returns this builder, so calls chain, e.g.
             * setSeqNo(5).setVehicleStatus(1).
             */
            public final Builder setSeqNo(int i) {
                Object[] objArr = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                // The int parameter is boxed into objArr so a patch receives the same value the
                // normal body would use.
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "030fc830899046bb4d53b727f6dffd77", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "030fc830899046bb4d53b727f6dffd77");
                }
                // Must come before the write; without it the write could land on the shared
                // default instance or on a message already returned by build().
                copyOnWrite();
                DriverLocations.setSeqNo((DriverLocations) this.instance, i);
                return this;
            }

            /**
             * Hands the reset to the static clearSeqNo mutator, applied to the builder's private
             * copy.
             */
            public final Builder clearSeqNo() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f651ab0a79eb348e2125d8239286ed75", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f651ab0a79eb348e2125d8239286ed75");
                }
                copyOnWrite();
                DriverLocations.clearSeqNo((DriverLocations) this.instance);
                return this;
            }

            @Override // com.meituan.qcs.xchannel.model.LBSLocations.DriverLocationsOrBuilder
            public final int getVehicleStatus() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61a5923136fdb1ac04b2a0827fc71899", 4611686018427387904L)) {
                    return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61a5923136fdb1ac04b2a0827fc71899")).intValue();
                }
                return ((DriverLocations) this.instance).getVehicleStatus();
            }

            /**
             * Same copy-then-write order as setSeqNo, for the vehicle status field.
             */
            public final Builder setVehicleStatus(int i) {
                Object[] objArr = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3e09599c208a8a7f1c0835f5d74037c5", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3e09599c208a8a7f1c0835f5d74037c5");
                }
                copyOnWrite();
                DriverLocations.setVehicleStatus((DriverLocations) this.instance, i);
                return this;
            }

            /**
             * Resets vehicle status through the static mutator after copyOnWrite has made the
             * message private.
             */
            public final Builder clearVehicleStatus() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "10716562e6dafdf9984cea1c35506c93", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "10716562e6dafdf9984cea1c35506c93");
                }
                copyOnWrite();
                DriverLocations.clearVehicleStatus((DriverLocations) this.instance);
                return this;
            }

            @Override // com.meituan.qcs.xchannel.model.LBSLocations.DriverLocationsOrBuilder
            public final List<Location> getLocations() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5576a2b6ccf0f73b16de3f19c1caa328", 4611686018427387904L)) {
                    return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5576a2b6ccf0f73b16de3f19c1caa328");
                }
                // unmodifiableList only wraps the message's list, so add or set on the result
                // throws UnsupportedOperationException; edits have to go through this builder so
                // copyOnWrite runs first.
                return Collections.unmodifiableList(((DriverLocations) this.instance).getLocations());
            }

            @Override // com.meituan.qcs.xchannel.model.LBSLocations.DriverLocationsOrBuilder
            public final int getLocationsCount() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1bd59e32d4ee4b6b8079d0ae20c1d823", 4611686018427387904L)) {
                    return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1bd59e32d4ee4b6b8079d0ae20c1d823")).intValue();
                }
                return ((DriverLocations) this.instance).getLocationsCount();
            }

            @Override // com.meituan.qcs.xchannel.model.LBSLocations.DriverLocationsOrBuilder
            public final Location getLocations(int i) {
                Object[] objArr = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e1c3a9994f4d0aff0eab36a0e9a6d943", 4611686018427387904L)) {
                    return (Location) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e1c3a9994f4d0aff0eab36a0e9a6d943");
                }
                return ((DriverLocations) this.instance).getLocations(i);
            }

            /**
             * Replaces the entry at index i with a ready Location; the index rule is the one for
             * getLocations(int).
             */
            public final Builder setLocations(int i, Location value) {
                Object[] objArr = {Integer.valueOf(i), value};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b0ee2f8c8036cec947a1f35d49723537", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b0ee2f8c8036cec947a1f35d49723537");
                }
                copyOnWrite();
                DriverLocations.setLocations((DriverLocations) this.instance, i, value);
                return this;
            }

            /**
             * Overload taking a Location.LocationBuilder; the static mutator on DriverLocations
             * receives the builder itself, not a built value.
             */
            public final Builder setLocations(int i, Location.LocationBuilder value) {
                Object[] objArr = {Integer.valueOf(i), value};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c34ba1ecde0417d0435dad79d17190bd", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c34ba1ecde0417d0435dad79d17190bd");
                }
                copyOnWrite();
                DriverLocations.setLocations((DriverLocations) this.instance, i, value);
                return this;
            }

            /**
             * Appends one Location after the current last entry, so the count grows by one.
             */
            public final Builder addLocations(Location value) {
                Object[] objArr = {value};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "120b3f17e537401269943c0b6bf3798c", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "120b3f17e537401269943c0b6bf3798c");
                }
                copyOnWrite();
                DriverLocations.addLocations((DriverLocations) this.instance, value);
                return this;
            }

            /**
             * Inserts at index i; the entries from i onward move up one place, e.g. inserting at 0
             * into a list of three puts the old first entry at index 1.
             */
            public final Builder addLocations(int i, Location value) {
                Object[] objArr = {Integer.valueOf(i), value};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cfaa2cc7d0351d18a5cfb1b09b111e12", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cfaa2cc7d0351d18a5cfb1b09b111e12");
                }
                copyOnWrite();
                DriverLocations.addLocations((DriverLocations) this.instance, i, value);
                return this;
            }

            /**
             * Builder-taking form of the append; like every mutator here it copies before writing.
             */
            public final Builder addLocations(Location.LocationBuilder value) {
                Object[] objArr = {value};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ae29c960d3cf2991d3309315d2edfe0", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ae29c960d3cf2991d3309315d2edfe0");
                }
                copyOnWrite();
                DriverLocations.addLocations((DriverLocations) this.instance, value);
                return this;
            }

            /**
             * Builder-taking form of the insert at index i.
             */
            public final Builder addLocations(int i, Location.LocationBuilder value) {
                Object[] objArr = {Integer.valueOf(i), value};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35a5a91c5b6ddbcd1fb1a6a83bd209d6", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35a5a91c5b6ddbcd1fb1a6a83bd209d6");
                }
                copyOnWrite();
                DriverLocations.addLocations((DriverLocations) this.instance, i, value);
                return this;
            }

            /**
             * Adds every element of values in iteration order through one static mutator call,
             * after a single copyOnWrite.
             */
            public final Builder addAllLocations(Iterable<? extends Location> values) {
                Object[] objArr = {values};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "52d870123cbd34cd805b2cbfbe56c63c", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "52d870123cbd34cd805b2cbfbe56c63c");
                }
                copyOnWrite();
                DriverLocations.addAllLocations((DriverLocations) this.instance, values);
                return this;
            }

            /**
             * Empties the location list on the builder's private copy; the navi list is left
             * alone.
             */
            public final Builder clearLocations() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a11a9ed7c6b33528263e11ceec3cf1a", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a11a9ed7c6b33528263e11ceec3cf1a");
                }
                copyOnWrite();
                DriverLocations.clearLocations((DriverLocations) this.instance);
                return this;
            }

            /**
             * Removes the entry at index i; the later entries shift down by one.
             */
            public final Builder removeLocations(int i) {
                Object[] objArr = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bfc03ea3de65d5b59dd0ef7bfe4ad4da", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bfc03ea3de65d5b59dd0ef7bfe4ad4da");
                }
                copyOnWrite();
                DriverLocations.removeLocations((DriverLocations) this.instance, i);
                return this;
            }

            @Override // com.meituan.qcs.xchannel.model.LBSLocations.DriverLocationsOrBuilder
            public final List<NaviLocation> getNaviLocations() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a650cde0c7f99ef574e8752e3bdba453", 4611686018427387904L)) {
                    return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a650cde0c7f99ef574e8752e3bdba453");
                }
                return Collections.unmodifiableList(((DriverLocations) this.instance).getNaviLocations());
            }

            @Override // com.meituan.qcs.xchannel.model.LBSLocations.DriverLocationsOrBuilder
            public final int getNaviLocationsCount() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f7e3037f4f6ae0cabc041e2afd6685c9", 4611686018427387904L)) {
                    return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f7e3037f4f6ae0cabc041e2afd6685c9")).intValue();
                }
                return ((DriverLocations) this.instance).getNaviLocationsCount();
            }

            @Override // com.meituan.qcs.xchannel.model.LBSLocations.DriverLocationsOrBuilder
            public final NaviLocation getNaviLocations(int i) {
                Object[] objArr = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bd7f0b3593aa3aa6ccfcd4c541ba6367", 4611686018427387904L)) {
                    return (NaviLocation) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bd7f0b3593aa3aa6ccfcd4c541ba6367");
                }
                return ((DriverLocations) this.instance).getNaviLocations(i);
            }

            /**
             * Replaces the navi entry at index i after copyOnWrite.
             */
            public final Builder setNaviLocations(int i, NaviLocation value) {
                Object[] objArr = {Integer.valueOf(i), value};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8df6b2747ee83351ef971e7f4d56a38", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8df6b2747ee83351ef971e7f4d56a38");
                }
                copyOnWrite();
                DriverLocations.setNaviLocations((DriverLocations) this.instance, i, value);
                return this;
            }

            /**
             * Overload taking a NaviLocation.NaviLocationBuilder, passed straight to the static
             * mutator.
             */
            public final Builder setNaviLocations(int i, NaviLocation.NaviLocationBuilder value) {
                Object[] objArr = {Integer.valueOf(i), value};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a1bd192bcb853c00ad1d4d8269a90d84", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a1bd192bcb853c00ad1d4d8269a90d84");
                }
                copyOnWrite();
                DriverLocations.setNaviLocations((DriverLocations) this.instance, i, value);
                return this;
            }

            /**
             * Appends one NaviLocation at the end of the navi list.
             */
            public final Builder addNaviLocations(NaviLocation value) {
                Object[] objArr = {value};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea98c5002040f4f5b46823a09eb345b5", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea98c5002040f4f5b46823a09eb345b5");
                }
                copyOnWrite();
                DriverLocations.addNaviLocations((DriverLocations) this.instance, value);
                return this;
            }

            /**
             * Inserts at index i, shifting the later navi entries up one place.
             */
            public final Builder addNaviLocations(int i, NaviLocation value) {
                Object[] objArr = {Integer.valueOf(i), value};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c98cd535b76541ee64c582f72e3caa8", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c98cd535b76541ee64c582f72e3caa8");
                }
                copyOnWrite();
                DriverLocations.addNaviLocations((DriverLocations) this.instance, i, value);
                return this;
            }

            /**
             * Builder-taking append for the navi list.
             */
            public final Builder addNaviLocations(NaviLocation.NaviLocationBuilder value) {
                Object[] objArr = {value};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "299ded3f6d00abad2fcadeeb9affdee7", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "299ded3f6d00abad2fcadeeb9affdee7");
                }
                copyOnWrite();
                DriverLocations.addNaviLocations((DriverLocations) this.instance, value);
                return this;
            }

            /**
             * Builder-taking insert at index i for the navi list.
             */
            public final Builder addNaviLocations(int i, NaviLocation.NaviLocationBuilder value) {
                Object[] objArr = {Integer.valueOf(i), value};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "69d616ab35f58640cf4a60f62024573d", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "69d616ab35f58640cf4a60f62024573d");
                }
                copyOnWrite();
                DriverLocations.addNaviLocations((DriverLocations) this.instance, i, value);
                return this;
            }

            /**
             * Adds all values in iteration order, with one copyOnWrite for the whole batch.
             */
            public final Builder addAllNaviLocations(Iterable<? extends NaviLocation> values) {
                Object[] objArr = {values};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f121c30e88f1431da49c567d8a84f2c", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f121c30e88f1431da49c567d8a84f2c");
                }
                copyOnWrite();
                DriverLocations.addAllNaviLocations((DriverLocations) this.instance, values);
                return this;
            }

            /**
             * Empties only the navi list; seq number, status and the location list keep their
             * values.
             */
            public final Builder clearNaviLocations() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3489b04b46764c364a81c369d49522c5", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3489b04b46764c364a81c369d49522c5");
                }
                copyOnWrite();
                DriverLocations.clearNaviLocations((DriverLocations) this.instance);
                return this;
            }

            /**
             * Removes the navi entry at index i; the later entries shift down.
             */
            public final Builder removeNaviLocations(int i) {
                Object[] objArr = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a73ad88968f04b1856ca527ff27e246", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a73ad88968f04b1856ca527ff27e246");
                }
                copyOnWrite();
                DriverLocations.removeNaviLocations((DriverLocations) this.instance, i);
                return this;
            }
        }
    }

    /**
     * Read accessors shared by the DriverLocations message and its Builder, so code can read
     * either through one type.
     */
    public interface DriverLocationsOrBuilder extends MessageLiteOrBuilder {
        /**
         * Indexed read; the List getter below returns the whole list.
         */
        Location getLocations(int index);

        NaviLocation getNaviLocations(int index);

        int getSeqNo();

        int getVehicleStatus();

        /**
         * On the Builder this is an unmodifiable view of the wrapped message's list.
         */
        List<Location> getLocations();

        int getLocationsCount();

        List<NaviLocation> getNaviLocations();

        int getNaviLocationsCount();
    }

    /**
     * Read accessors for a Location entry, shared by the message and its builder.
     */
    public interface LocationOrBuilder extends MessageLiteOrBuilder {
        double getAltitude();

        boolean isValid();

        String getCity();

        /**
         * UTF-8 bytes of the city string, the form protobuf writes for string fields.
         */
        ByteString getCityBytes();

        double getLatitude();

        double getLongitude();

        String getName();

        /**
         * UTF-8 bytes of the name string.
         */
        ByteString getNameBytes();

        double getDistance();

        String getAddress();

        /**
         * UTF-8 bytes of the address string.
         */
        ByteString getAddressBytes();

        double getAccuracy();

        int getType();

        /**
         * 64-bit value, so it must not be narrowed to int when passed along.
         */
        long getTime();

        double getBearing();

        double getBearing2();

        int getCode();
    }
}
