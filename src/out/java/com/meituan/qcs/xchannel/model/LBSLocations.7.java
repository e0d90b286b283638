/*
 * Defines lite protocol-buffer messages for location reports: read-only views of a navigation
 * point and of a located place, and a DriverLocations message holding a sequence number, a vehicle
 * status and two repeated lists of Location and NaviLocation entries. DriverLocations starts from
 * one shared empty default instance, which every parse overload, the parser getter and both
 * builder factories use. dynamicMethod is the single switch through which the protobuf runtime
 * creates instances, merges, parses a stream and freezes the lists. Writers to a repeated list
 * first swap a frozen list for a mutable copy, and most methods first ask the patch proxy whether
 * a replacement should run instead.
 */
package com.meituan.qcs.xchannel.model;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.aa;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Outer holder for the message interfaces and the DriverLocations message; the class itself keeps
 * only a patch hook.
 */
public final class LBSLocations {
  // Hot-patch hook; when a patch is installed, calls are dispatched to it.
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Read-only accessors for a navigation point: coordinates, altitude, accuracy, a type code, a
   * long time value and two bearings; here getCode yields a String and getName a raw ByteString.
   */
  public interface NaviLocationOrBuilder
      extends MessageLiteOrBuilder {
    public abstract String getCode();

    public abstract ByteString getName();

    public abstract double getLatitude();

    public abstract double getLongitude();

    public abstract double getAltitude();

    public abstract double getAccuracy();

    public abstract int getType();

    public abstract long getTime();

    public abstract double getBearing();

    public abstract double getBearing2();
  }

  /**
   * Read-only accessors for a located place; each text value comes both as a String and as a
   * ByteString (getName/getNameBytes, getAddress/getAddressBytes, getCity/getCityBytes), next to
   * coordinates, distance, a validity flag and a type code.
   */
  public interface LocationOrBuilder
      extends MessageLiteOrBuilder {
    public abstract int getCode();

    public abstract String getName();

    public abstract ByteString getNameBytes();

    public abstract double getDistance();

    public abstract String getAddress();

    public abstract ByteString getAddressBytes();

    public abstract boolean isValid();

    public abstract String getCity();

    public abstract ByteString getCityBytes();

    public abstract double getLatitude();

    public abstract double getLongitude();

    public abstract double getAltitude();

    public abstract double getAccuracy();

    public abstract int getType();

    public abstract long getTime();

    public abstract double getBearing();

    public abstract double getBearing2();
  }

  /**
   * Read-only view implemented by DriverLocations; in that implementation getTime returns the
   * NaviLocation list, getBearing2 its size, and the indexed getters read single entries by
   * position.
   */
  public interface DriverLocationsOrBuilder
      extends MessageLiteOrBuilder {
    public abstract LBSLocations.Location getLocations(
        int i);

    public abstract LBSLocations.NaviLocation getNaviLocations(
        int i);

    public abstract int getLatitude();

    public abstract int getLongitude();

    public abstract List<LBSLocations.Location> getAltitude();

    public abstract int getType();

    public abstract List<LBSLocations.NaviLocation> getTime();

    public abstract int getBearing2();
  }


  /**
   * Message with fields 1 to 4 (seqNo, vehicleStatus, locations, naviLocations); its private
   * mutators change the instance in place.
   */
  public static final class DriverLocations
      extends GeneratedMessageLite<LBSLocations.DriverLocations, LBSLocations.DriverLocations.Builder>
      implements LBSLocations.DriverLocationsOrBuilder {
    /**
     * Takes defaultInstance.h() as a Builder and passes instance to its b call, so the result is
     * tied to the given message rather than being empty as in getCode.
     */
    public static DriverLocations.Builder newBuilder(
        LBSLocations.DriverLocations instance) {
      Object[] objArr = {instance};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      // The arguments travel in objArr; null and true are passed because a static method has no
      // receiver, while instance methods below pass this and false. When isSupport reports a
      // patch, accessDispatch runs in place of the body and its result is returned as is.
      if (PatchProxy.isSupport(objArr, null, proxy, true, "2e8cf76d7863b2b2e146f636bfd60f2e", 4611686018427387904L)) {
        return (DriverLocations.Builder) PatchProxy.accessDispatch(objArr, null, proxy, true, "2e8cf76d7863b2b2e146f636bfd60f2e");
      }
      return (DriverLocations.Builder) ((DriverLocations.Builder) defaultInstance.h())
          .b(instance);
    }

    /**
     * Field numbers as writeTo uses them: seqNo is 1 and locations 3; vehicleStatus and
     * naviLocations go out as 2 and 4 with no named constant here.
     */
    public static final int SEQ_NO_FIELD_NUMBER = 1;
    public static final int LOCATIONS_FIELD_NUMBER = 3;
    /**
     * Shared empty prototype, returned by getName and GET_DEFAULT_INSTANCE and used as the
     * starting point of every parse and builder factory here.
     */
    private static final LBSLocations.DriverLocations defaultInstance = new LBSLocations.DriverLocations();
    /**
     * Hook read by this nested class's methods; it is a separate field from the outer
     * LBSLocations.patchRedirect.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built lazily under GET_PARSER with double-checked locking; volatile so a thread that sees it
     * non-null also sees a fully built parser.
     */
    private static volatile Parser<LBSLocations.DriverLocations> parser;
    /**
     * Only changed in VISIT, when merging through MergeFromVisitor.INSTANCE ORs in the other
     * message's bits.
     */
    private int bitField0;
    /**
     * Zero means unset: writeTo and getSerializedSize skip seqNo when it is 0, and VISIT passes
     * seqNo != 0 as its presence flag.
     */
    private int seqNo;
    /**
     * Field 2 on the wire; zero is treated as unset in the same way as seqNo.
     */
    private int vehicleStatus;

    /**
     * Repeated field 3; it can be frozen after MAKE_IMMUTABLE, so MERGE_FROM_STREAM and
     * removeLocations make it mutable before writing.
     */
    private Internal.ProtobufList<LBSLocations.Location> locations;

    /**
     * Repeated field 4; every writer except clearNaviLocations runs getCityBytes first so the list
     * is mutable.
     */
    private Internal.ProtobufList<LBSLocations.NaviLocation> naviLocations;

    /**
     * Returns the shared default instance directly, with no patch check.
     */
    public static LBSLocations.DriverLocations getName() {
      return defaultInstance;
    }

    /**
     * Returns the parser that defaultInstance reports for its type.
     */
    public static Parser<LBSLocations.DriverLocations> getNameBytes() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, null, proxy, true, "577f478300179ae2d8855dccae841e7f", 4611686018427387904L)) {
        return (Parser) PatchProxy.accessDispatch(objArr, null, proxy, true, "577f478300179ae2d8855dccae841e7f");
      }
      return defaultInstance.getParserForType();
    }

    /**
     * Parses ByteString data starting from defaultInstance; malformed input ends in
     * InvalidProtocolBufferException for the caller.
     */
    public static LBSLocations.DriverLocations parseFrom(
        ByteString data) throws InvalidProtocolBufferException {
      Object[] objArr = new Object[]{data};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, null, proxy, true, "31798be14d84c2f44da70ccdcafe2ff6", 4611686018427387904L)) {
        return (LBSLocations.DriverLocations) PatchProxy.accessDispatch(objArr, null, proxy, true, "31798be14d84c2f44da70ccdcafe2ff6");
      }
      return GeneratedMessageLite
          .a(defaultInstance, data);
    }

    /**
     * As the ByteString overload, with extensionRegistry handed on to the parse.
     */
    public static LBSLocations.DriverLocations parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      Object[] objArr = new Object[]{data, extensionRegistry};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, null, proxy, true, "684d9031ffe1bbec663ef25f80f03f13", 4611686018427387904L)) {
        return (LBSLocations.DriverLocations) PatchProxy.accessDispatch(objArr, null, proxy, true, "684d9031ffe1bbec663ef25f80f03f13");
      }
      return GeneratedMessageLite
          .a(defaultInstance, data, extensionRegistry);
    }

    /**
     * Parses a byte array starting from defaultInstance; malformed bytes end in
     * InvalidProtocolBufferException.
     */
    public static LBSLocations.DriverLocations parseFrom(
        byte[] data) throws InvalidProtocolBufferException {
      Object[] objArr = new Object[]{data};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, null, proxy, true, "73125054f35c4b683899687799b27144", 4611686018427387904L)) {
        return (LBSLocations.DriverLocations) PatchProxy.accessDispatch(objArr, null, proxy, true, "73125054f35c4b683899687799b27144");
      }
      return GeneratedMessageLite
          .a(defaultInstance, data);
    }

    /**
     * As the byte-array overload, also passing extensionRegistry.
     */
    public static LBSLocations.DriverLocations parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      Object[] objArr = new Object[]{data, extensionRegistry};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, null, proxy, true, "a4581a4a0dddb4ff02d2cc1e5fdecd10", 4611686018427387904L)) {
        return (LBSLocations.DriverLocations) PatchProxy.accessDispatch(objArr, null, proxy, true, "a4581a4a0dddb4ff02d2cc1e5fdecd10");
      }
      return GeneratedMessageLite
          .a(defaultInstance, data, extensionRegistry);
    }

    /**
     * Parses from an InputStream starting from defaultInstance; read errors surface as
     * IOException.
     */
    public static LBSLocations.DriverLocations parseFrom(
        InputStream input) throws IOException {
      Object[] objArr = new Object[]{input};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, null, proxy, true, "654a85d165e0c0d848e4dff8a4cc44df", 4611686018427387904L)) {
        return (LBSLocations.DriverLocations) PatchProxy.accessDispatch(objArr, null, proxy, true, "654a85d165e0c0d848e4dff8a4cc44df");
      }
      return GeneratedMessageLite
          .a(defaultInstance, input);
    }

    /**
     * As the InputStream overload, also passing extensionRegistry.
     */
    public static LBSLocations.DriverLocations parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      Object[] objArr = new Object[]{input, extensionRegistry};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, null, proxy, true, "a05498ebc6b23239796504cabe8fe5d2", 4611686018427387904L)) {
        return (LBSLocations.DriverLocations) PatchProxy.accessDispatch(objArr, null, proxy, true, "a05498ebc6b23239796504cabe8fe5d2");
      }
      return GeneratedMessageLite
          .a(defaultInstance, input, extensionRegistry);
    }

    /**
     * Delimited variant; it calls b(defaultInstance, input) unqualified, unlike the parseFrom
     * overloads that go through GeneratedMessageLite.
     */
    public static LBSLocations.DriverLocations parseDelimitedFrom(
        InputStream input) throws IOException {
      Object[] objArr = new Object[]{input};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, null, proxy, true, "e01e7eb25c271a8e5f1355324d373281", 4611686018427387904L)) {
        return (LBSLocations.DriverLocations) PatchProxy.accessDispatch(objArr, null, proxy, true, "e01e7eb25c271a8e5f1355324d373281");
      }
      return b(defaultInstance, input);
    }

    /**
     * Delimited variant with extensionRegistry, calling the same unqualified b.
     */
    public static LBSLocations.DriverLocations parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      Object[] objArr = new Object[]{input, extensionRegistry};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, null, proxy, true, "259bf21409ec2bf5db0c0c68ecefba94", 4611686018427387904L)) {
        return (LBSLocations.DriverLocations) PatchProxy.accessDispatch(objArr, null, proxy, true, "259bf21409ec2bf5db0c0c68ecefba94");
      }
      return b(defaultInstance, input, extensionRegistry);
    }

    /**
     * CodedInputStream variant; it uses GeneratedMessageLite.b where the byte and stream overloads
     * use GeneratedMessageLite.a.
     */
    public static LBSLocations.DriverLocations parseFrom(
        CodedInputStream input) throws IOException {
      Object[] objArr = new Object[]{input};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, null, proxy, true, "d63395721539cf44b093843023ee0591", 4611686018427387904L)) {
        return (LBSLocations.DriverLocations) PatchProxy.accessDispatch(objArr, null, proxy, true, "d63395721539cf44b093843023ee0591");
      }
      return GeneratedMessageLite
          .b(defaultInstance, input);
    }

    /**
     * CodedInputStream variant that also passes extensionRegistry.
     */
    public static LBSLocations.DriverLocations parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      Object[] objArr = new Object[]{input, extensionRegistry};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, null, proxy, true, "4835b4b2447060fb5ec92c06a8813d1b", 4611686018427387904L)) {
        return (LBSLocations.DriverLocations) PatchProxy.accessDispatch(objArr, null, proxy, true, "4835b4b2447060fb5ec92c06a8813d1b");
      }
      return GeneratedMessageLite
          .b(defaultInstance, input, extensionRegistry);
    }

    /**
     * Returns defaultInstance.h() as a Builder with no source message passed in, unlike
     * newBuilder(instance).
     */
    public static DriverLocations.Builder getCode() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, null, proxy, true, "f9f01c86b2b83fe992f0a47f01521263", 4611686018427387904L)) {
        return (DriverLocations.Builder) PatchProxy.accessDispatch(objArr, null, proxy, true, "f9f01c86b2b83fe992f0a47f01521263");
      }
      return defaultInstance.h();
    }

    /**
     * Static setters take the target as $this and skip the patch check; no range check applies,
     * and any int, negative included, is stored.
     */
    public static void setSeqNo(LBSLocations.DriverLocations $this, int value) {
      $this.seqNo = value;
    }

    /**
     * Resetting to 0 means writeTo will leave field 1 out entirely.
     */
    public static void clearSeqNo(LBSLocations.DriverLocations $this) {
      $this.seqNo = 0;
    }

    /**
     * Stores any int as vehicleStatus; 0 means the field is left off the wire.
     */
    public static void setVehicleStatus(
        LBSLocations.DriverLocations $this, int value) {
      $this.vehicleStatus = value;
    }

    /**
     * Resetting to 0 drops field 2 from the next writeTo output.
     */
    public static void clearVehicleStatus(
        LBSLocations.DriverLocations $this) {
      $this.vehicleStatus = 0;
    }

    /**
     * ensureLocationsMutable runs before the removal so it never acts on a frozen list; index must
     * lie in 0..size-1.
     */
    private void removeLocations(
        int index) {
      Object[] objArr = new Object[]{index};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, this, proxy, false, "c8e5df06cb56ca86053ebc48a8d1a5b8", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, proxy, false, "c8e5df06cb56ca86053ebc48a8d1a5b8");
        return;
      }
      ensureLocationsMutable();
      locations.remove(index);
    }

    /**
     * Returns the naviLocations field itself, so what a caller sees is the list this message holds
     * at that moment.
     */
    @Override
    public final List<LBSLocations.NaviLocation> getTime() {
      return naviLocations;
    }

    /**
     * Same naviLocations list, typed as read-only views.
     */
    public final List<? extends LBSLocations.NaviLocationOrBuilder> getBearing() {
      return naviLocations;
    }

    /**
     * Counts naviLocations; for example, after two addNaviLocation calls on an empty list it
     * returns 2.
     */
    @Override
    public final int getBearing2() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, this, proxy, false, "0b8d96eccd0d1b77e1396159ef3b909f", 4611686018427387904L)) {
        return (Integer) PatchProxy.accessDispatch(objArr, this, proxy, false, "0b8d96eccd0d1b77e1396159ef3b909f");
      }
      return naviLocations.size();
    }

    /**
     * Reads the entry at index from naviLocations with no bounds check of its own.
     */
    @Override
    public final LBSLocations.NaviLocation getNaviLocations(
        int index) {
      Object[] objArr = new Object[]{index};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, this, proxy, false, "6f97e4b9eb0faa52404f92607dc49a2c", 4611686018427387904L)) {
        return (LBSLocations.NaviLocation) PatchProxy.accessDispatch(objArr, this, proxy, false, "6f97e4b9eb0faa52404f92607dc49a2c");
      }
      return naviLocations.get(index);
    }

    /**
     * Same lookup as getNaviLocations, typed as a read-only view.
     */
    public final LBSLocations.NaviLocationOrBuilder getNaviLocationsOrBuilder(
        int index) {
      Object[] objArr = new Object[]{index};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, this, proxy, false, "164130d127484c510e0d867a97213262", 4611686018427387904L)) {
        return (LBSLocations.NaviLocationOrBuilder) PatchProxy.accessDispatch(objArr, this, proxy, false, "164130d127484c510e0d867a97213262");
      }
      return naviLocations.get(index);
    }

    // Makes naviLocations writable before it is changed.
    private void getCityBytes() {
      // A list that isModifiable reports as frozen, as after MAKE_IMMUTABLE, is replaced by a
      // mutable copy; an already modifiable list is kept, so a run of edits copies at most once.
      Object[] objArr = new Object[0];
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, this, proxy, false, "bfae28a80d43827ae73f023e348bc4f6", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, proxy, false, "bfae28a80d43827ae73f023e348bc4f6");
        return;
      }
      if (!naviLocations.isModifiable()) {
        naviLocations = GeneratedMessageLite
            .mutableCopy(naviLocations);
      }
    }

    /**
     * Null is rejected before the list is touched, so a failed call leaves naviLocations
     * unchanged; index must lie in 0..size-1.
     */
    private void setNaviLocation(
        int index, LBSLocations.NaviLocation value) {
      Object[] objArr = new Object[]{index, value};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, this, proxy, false, "f9110fd058e3158db1d61c5af74effcc", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, proxy, false, "f9110fd058e3158db1d61c5af74effcc");
        return;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      getCityBytes();
      naviLocations.set(index, value);
    }

    /**
     * Unlike the value overload there is no null check; the message stored is builderForValue.h().
     */
    private void setNaviLocation(
        int index, LBSLocations.NaviLocation.Builder builderForValue) {
      Object[] objArr = new Object[]{index, builderForValue};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, this, proxy, false, "9f2f186c4ca4a1436b67fb0d4e10ef9b", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, proxy, false, "9f2f186c4ca4a1436b67fb0d4e10ef9b");
        return;
      }
      getCityBytes();
      naviLocations.set(index, builderForValue.h());
    }

    /**
     * Appends at the end after rejecting null; a rejected call leaves the list as it was.
     */
    private void addNaviLocation(
        LBSLocations.NaviLocation value) {
      Object[] objArr = new Object[]{value};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, this, proxy, false, "fad4b6df29495b9d15334c18f89487d9", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, proxy, false, "fad4b6df29495b9d15334c18f89487d9");
        return;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      getCityBytes();
      naviLocations.add(value);
    }

    /**
     * Inserts at index, which may run from 0 to size inclusive; null is rejected before any copy
     * is made.
     */
    private void addNaviLocation(
        int index, LBSLocations.NaviLocation value) {
      Object[] objArr = new Object[]{index, value};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, this, proxy, false, "c5276f58d044f84cb860db5f61468608", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, proxy, false, "c5276f58d044f84cb860db5f61468608");
        return;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      getCityBytes();
      naviLocations.add(index, value);
    }

    /**
     * Appends builderForValue.h() with no null check on the builder itself.
     */
    private void addNaviLocation(
        LBSLocations.NaviLocation.Builder builderForValue) {
      Object[] objArr = new Object[]{builderForValue};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, this, proxy, false, "dfd5fdd7501358c00574f0b69cad2eb2", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, proxy, false, "dfd5fdd7501358c00574f0b69cad2eb2");
        return;
      }
      getCityBytes();
      naviLocations.add(builderForValue.h());
    }

    /**
     * Inserts builderForValue.h() at index, 0 to size inclusive.
     */
    private void addNaviLocation(
        int index, LBSLocations.NaviLocation.Builder builderForValue) {
      Object[] objArr = new Object[]{index, builderForValue};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, this, proxy, false, "8ae6e657fc01f58f2d0077378c0fd165", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, proxy, false, "8ae6e657fc01f58f2d0077378c0fd165");
        return;
      }
      getCityBytes();
      naviLocations.add(index, builderForValue.h());
    }

    /**
     * Makes the list mutable, then appends every element of values in iteration order through
     * AbstractMessageLite.addAll.
     */
    private void addAllNaviLocations(
        Iterable<? extends LBSLocations.NaviLocation> values) {
      Object[] objArr = new Object[]{values};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, this, proxy, false, "e1cbc9a0c0d0e9ce074fa1e3d0def1ba", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, proxy, false, "e1cbc9a0c0d0e9ce074fa1e3d0def1ba");
        return;
      }
      getCityBytes();
      AbstractMessageLite.addAll(values, this.naviLocations);
    }

    /**
     * Replaces the field with aa.d() rather than clearing in place, so no mutable copy is made
     * first.
     */
    private void clearNaviLocations() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, this, proxy, false, "08f55d483d1db064c77e46355ec73a7f", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, proxy, false, "08f55d483d1db064c77e46355ec73a7f");
        return;
      }
      naviLocations = aa.d();
    }

    /**
     * Copies a frozen list first, then removes the entry at index, shifting later entries down by
     * one.
     */
    private void removeNaviLocations(
        int index) {
      Object[] objArr = new Object[]{index};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, this, proxy, false, "e43c3a3e3f3961aa98bb76d8fdc1f274", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, proxy, false, "e43c3a3e3f3961aa98bb76d8fdc1f274");
        return;
      }
      getCityBytes();
      naviLocations.remove(index);
    }

    /**
     * Emits fields in ascending number order 1, 2, 3, 4; getSerializedSize must count exactly what
     * this writes.
     */
    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
      Object[] objArr = new Object[]{codedOutputStream};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, this, proxy, false, "c916175446abe74edaa9f53e47fafcba", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, proxy, false, "c916175446abe74edaa9f53e47fafcba");
        return;
      }
      // seqNo goes out only when nonzero, so a default 0 costs no bytes.
      int i = seqNo;
      if (i != 0) {
        codedOutputStream.b(1, i);
      }
      int i2 = vehicleStatus;
      if (i2 != 0) {
        codedOutputStream.b(2, i2);
      }

      // i3 is the counter for the naviLocations loop further down; each list element is written as
      // its own field-3 or field-4 entry.
      int i3 = 0;
      for (int i4 = 0; i4 < locations.size(); i4++) {
        codedOutputStream.a(3, locations.get(i4));
      }
      while (i3 < naviLocations.size()) {
        codedOutputStream.a(4, naviLocations.get(i3));
        i3++;
      }
    }

    /**
     * memoizedSerializedSize of -1 means not yet computed; otherwise the stored total returns at
     * once.
     */
    @Override
    public final int getSerializedSize() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, this, proxy, false, "80beba1b25b38db771165cf999e546b8", 4611686018427387904L)) {
        return (Integer) PatchProxy.accessDispatch(objArr, this, proxy, false, "80beba1b25b38db771165cf999e546b8");
      }
      int i = this.memoizedSerializedSize;
      if (i != -1) {
        return i;
      }

      // Mirrors writeTo's conditions: a zero seqNo or vehicleStatus adds nothing, so a message
      // with both at 0 and empty lists sizes to 0.
      int i2 = 0;
      int i3 = this.seqNo;
      if (i3 != 0) {
        i2 = 0 + CodedOutputStream.h(1, i3);
      }
      int i4 = this.vehicleStatus;
      if (i4 != 0) {
        i2 += CodedOutputStream.h(2, i4);
      }

      for (int i5 = 0; i5 < locations.size(); i5++) {
        i2 += CodedOutputStream.c(3, locations.get(i5));
      }
      for (int i6 = 0; i6 < naviLocations.size(); i6++) {
        i2 += CodedOutputStream.c(4, naviLocations.get(i6));
      }
      // Caches the total so later calls return it without walking the lists again.
      this.memoizedSerializedSize = i2;
      return i2;
    }

    /**
     * Single entry point the runtime uses for lifecycle steps, selected by methodToInvoke; arg1
     * and arg2 mean different things per case.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
      Object[] objArr = new Object[]{methodToInvoke, arg1, arg2};
      ChangeQuickRedirect proxy = DriverLocations.patchRedirect;
      if (PatchProxy.isSupport(objArr, this, proxy, false, "3dfe11f25d70dfd93140c7e5ca38f6b6", 4611686018427387904L)) {
        return PatchProxy.accessDispatch(objArr, this, proxy, false, "3dfe11f25d70dfd93140c7e5ca38f6b6");
      }
      switch (methodToInvoke) {
        // A fresh instance whose fields start at their initial values.
        case NEW_MUTABLE_INSTANCE:return new LBSLocations.DriverLocations();

        case IS_INITIALIZED:return defaultInstance;

        // Freezes both repeated lists; any writer afterwards must make a mutable copy first, which
        // getCityBytes and the stream merge do.
        case MAKE_IMMUTABLE:locations.makeImmutable();
          naviLocations.makeImmutable();
          return null;
        case NEW_BUILDER:return new LBSLocations.DriverLocations.Builder();

        // arg1 is the visitor and arg2 the other message. Each scalar goes in with a flag saying
        // whether it is nonzero on each side, and each pair of lists goes to visitList; the
        // results replace this message's fields.
        case VISIT:{
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
          LBSLocations.DriverLocations driverLocations = (LBSLocations.DriverLocations) arg2;
          this.seqNo = visitor
              .visitInt(this.seqNo != 0, this.seqNo, driverLocations.seqNo != 0, driverLocations.seqNo);
          this.vehicleStatus =
              visitor.visitInt(this.vehicleStatus != 0, this.vehicleStatus, driverLocations.vehicleStatus != 0, driverLocations.vehicleStatus);
          this.locations =
              visitor.visitList(this.locations, driverLocations.locations);
          this.naviLocations =
              visitor.visitList(this.naviLocations, driverLocations.naviLocations);

          // Presence bits are ORed in only for the merge visitor, so other visitors leave
          // bitField0 as it was.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            this.bitField0 |= driverLocations.bitField0;
          }
          return this;
        }
        // Reads tags until a 0 tag or a failed skipField ends the loop; repeated entries
        // accumulate, while a second value for a scalar field overwrites the first.
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg1;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.a();
              if (tag != 0) {
                // A tag is field number << 3 OR'd with the wire type: 8 and 16 are fields 1 and 2
                // as varints, and 26 = (3 << 3) | 2 and 34 = (4 << 3) | 2 are length-delimited
                // fields 3 and 4.
                if (tag == 8) {
                  this.seqNo = input.w();
                } else if (tag == 16) {
                  this.vehicleStatus = input.w();
                } else if (tag == 26) {
                  // A frozen locations list is copied before the first add, so parsing into a
                  // message with frozen lists still works.
                  if (!this.locations.isModifiable()) {
                    this.locations = GeneratedMessageLite.mutableCopy(this.locations);
                  }
                  this.locations.add(input.readMessage(LBSLocations.Location.parser(), extensionRegistry));
                } else if (tag != 34) {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                } else {
                  if (!this.naviLocations.isModifiable()) {
                    this.naviLocations = GeneratedMessageLite.mutableCopy(this.naviLocations);
                  }
                  this.naviLocations.add(input.readMessage(LBSLocations.NaviLocation.parser(), extensionRegistry));
                }
              } else {
                done = true;
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } catch (Throwable t) {
              throw t;
            }
          }
          return defaultInstance;
        }
        case GET_DEFAULT_INSTANCE:return defaultInstance;

        // Double-checked locking: the lock is taken only while parser is null, and the second
        // check stops two threads from each creating one.
        case GET_PARSER: {
          if (parser == null) {
            synchronized (LBSLocations.DriverLocations.class) {
              if (parser == null) {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
              }
            }
          }
          return parser;
        }
        // Any other MethodToInvoke value is not handled here and raises
        // UnsupportedOperationException.
        default:
          throw new UnsupportedOperationException();
      }
    }
}
}
