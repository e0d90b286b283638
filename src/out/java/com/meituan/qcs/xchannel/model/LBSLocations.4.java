/*
 * Defines protocol-buffer-lite message types for location data: Location carries coordinates,
 * altitude, accuracy, count, time, two bearings, a source code, a distance, a validity flag and
 * name, address and city strings, and LocationBuilder edits one through Location's static setters.
 * Location's a(CodedOutputStream) writes only fields that differ from their defaults, w() sizes
 * the same set of fields, and the MERGE_FROM_STREAM case of the dispatcher reads them back by tag.
 * The parse and builder methods all start from the shared DEFAULT_INSTANCE. Many methods first ask
 * PatchProxy whether a replacement body should run instead of their own.
 */
package com.meituan.qcs.xchannel.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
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
 * Outer holder for the nested message types and their read interfaces; it has no instance state,
 * only the static patchRedirect field.
 */
public final class LBSLocations {
    public static ChangeQuickRedirect patchRedirect;


    /**
     * Read-only view shared by Location and LocationBuilder, so code that only reads a location
     * can accept either; name, address and city each come as a String and as a ByteString.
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

        int getCount();

        long getTime();

        double getBearing();

        double getBearing2();
    }

    /**
     * Read-only view of a list message that holds two ordered lists, one of Location and one of
     * NaviLocation, plus integer code and status values; each list has an indexed getter, a
     * whole-list getter and a count.
     */
    public interface LocationListOrBuilder extends MessageLiteOrBuilder {

        Location getLocations(int index);

        NaviLocation getNaviLocations(int index);

        int getCode();

        int getStatus();

        List<Location> getLocationsList();

        int getLocationsCount();

        List<NaviLocation> getNaviLocationsList();

        int getNaviLocationsCount();
    }

    /**
     * Message holding one location record; its instance setters are private, so outside code
     * changes fields through the public static setters or through LocationBuilder, which writes to
     * its wrapped instance.
     */
    public static final class Location extends
            GeneratedMessageLite<Location, Location.LocationBuilder> implements
            LocationOrBuilder {
        /**
         * Created lazily in the GET_PARSER case; volatile so the double-checked locking there
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser<Location> PARSER;

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * These numbers match those passed to the writer in a(CodedOutputStream), and each read
         * tag equals the number times 8 plus the wire type, for example NAME 10 gives 10*8+2 = 82.
         */
        public static final int LATITUDE_FIELD_NUMBER = 1;
        public static final int LONGITUDE_FIELD_NUMBER = 2;
        public static final int ALTITUDE_FIELD_NUMBER = 3;
        public static final int COUNT_FIELD_NUMBER = 5;
        public static final int TIME_FIELD_NUMBER = 6;
        public static final int BEARING_FIELD_NUMBER = 7;
        public static final int SOURCE_FIELD_NUMBER = 9;
        public static final int NAME_FIELD_NUMBER = 10;
        public static final int CITY_FIELD_NUMBER = 14;

        /**
         * All fields hold their defaults of zero, false or the empty string; the parse methods,
         * newBuilder, parser(), the builder constructor and clearCity all start from this shared
         * instance.
         */
        private static final Location DEFAULT_INSTANCE = new Location();

        /**
         * Integer written at field 9 only when nonzero; like every field below, its default value
         * is never put on the wire.
         */
        private int source;

        private double distance;

        private boolean valid;

        private double latitude;

        private double longitude;

        private double altitude;

        private double accuracy;

        private int count;

        private long time;

        private double bearing;

        private double bearing2;

        /**
         * Strings start as the empty string rather than null, and the String and ByteString
         * setters throw on null, so the isEmpty checks in a(CodedOutputStream), w() and VISIT
         * always have a string to test.
         */
        private String name = "";

        private String address = "";

        private String city = "";

        /**
         * Stores the UTF-8 decoding of the given bytes as address; a null argument throws
         * NullPointerException before any field changes.
         */
        private void setAddressBytes(ByteString value) {
            // When PatchProxy.isSupport reports a replacement for this method, accessDispatch runs
            // it and the body below is skipped; the same guard, each with its own key string,
            // opens many methods in this class.
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "8c43e4d4fd6593bfd518bf23379ff715", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "8c43e4d4fd6593bfd518bf23379ff715");
                return;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            a(value);
            address = value.toStringUtf8();
        }

        @Override
        public final boolean isValid() {
            return valid;
        }

        /**
         * No patch guard and no check; valid is serialized at field 13 only while it is true.
         */
        private void setValid(boolean value) {
            
            valid = value;
        }
        /**
         * False is the default, so after this call field 13 is left out of the output and out of
         * the size.
         */
        private void clearValid() {
            
            valid = false;
        }
        @Override
        public final String getCity() {
            return city;
        }
        /**
         * Encodes city as UTF-8 into a new ByteString on each call, so callers get a fresh value
         * rather than a stored one.
         */
        @Override
        public final ByteString getCityBytes() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce4d3045cecba2d3c1d4e0a813a8b57e", 4611686018427387904L)) {
                return (ByteString) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce4d3045cecba2d3c1d4e0a813a8b57e");
            }
            return ByteString.copyFromUtf8(city);
        }

        /**
         * Rejects null with NullPointerException so city always holds a string.
         */
        private void setCity(String value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "131657824a53c0329eb525b926bb3392", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "131657824a53c0329eb525b926bb3392");
                return;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            city = value;
        }
        /**
         * Resets city to the value held by DEFAULT_INSTANCE, the empty string, so field 14 is no
         * longer written.
         */
        private void clearCity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78272c74e401751df1c55222ddaa74c8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78272c74e401751df1c55222ddaa74c8");
                return;
            }
            city = DEFAULT_INSTANCE.city;
        }
        /**
         * Same null check as setCity, then stores the UTF-8 decoding of the bytes.
         */
        private void setCityBytes(ByteString value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "e46b61b5007e69e517bf39de82bb8a93", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "e46b61b5007e69e517bf39de82bb8a93");
                return;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            a(value);
            city = value.toStringUtf8();
        }

        // Writes every field that differs from its default value
        @Override
        public final void a(CodedOutputStream output) throws IOException {
            if (PatchProxy.isSupport(new Object[]{output}, this, changeQuickRedirect, false, "cefb2a581998425960f63439d6fe5b00", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{output}, this, changeQuickRedirect, false, "cefb2a581998425960f63439d6fe5b00");
                return;
            }
            // Each field is compared with its default before writing; because -0.0 != 0D is false
            // in Java, a latitude of -0.0 is skipped like 0.0, while NaN compares unequal and is
            // written.
            if (latitude != 0D) {
                output.a(1, latitude);
            }
            if (longitude != 0D) {
                output.a(2, longitude);
            }
            if (altitude != 0D) {
                output.a(3, altitude);
            }
            if (accuracy != 0D) {
                output.a(4, accuracy);
            }
            // Integer and long fields use the same rule: count 0 or time 0L leaves fields 5 and 6
            // out entirely.
            if (count != 0) {
                output.b(5, count);
            }
            if (time != 0L) {
                output.b(6, time);
            }
            if (bearing != 0D) {
                output.a(7, bearing);
            }
            if (bearing2 != 0D) {
                output.a(8, bearing2);
            }
            if (source != 0) {
                output.b(9, source);
            }
            // Empty strings are skipped, so a reader sees an empty name exactly as if it had been
            // set to "".
            if (!name.isEmpty()) {
                output.a(10, name);
            }
            if (distance != 0D) {
                output.a(11, distance);
            }
            if (!address.isEmpty()) {
                output.a(12, address);
            }
            // Only true is written, because false is the default for field 13.
            if (valid != false) {
                output.a(13, valid);
            }
            if (!city.isEmpty()) {
                output.a(14, city);
            }
        }

        // Serialized size, memoized after the first computation
        @Override
        public final int w() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ebf82c0ffb392f18a9f523488602e752", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ebf82c0ffb392f18a9f523488602e752")).intValue();
            }
            // Any value other than -1 already stored in c is returned without recounting, so the
            // fields must not change after the first call or the returned size would no longer
            // match what a(CodedOutputStream) writes.
            int size = c;
            if (size != -1) return size;

            // Each condition here mirrors one in a(CodedOutputStream), which keeps the size equal
            // to the bytes written; with only latitude set, protobuf encoding gives one tag byte
            // plus eight data bytes for field 1, 9 in all.
            size = 0;
            if (latitude != 0D) {
                size += CodedOutputStream.b(1, latitude);
            }
            if (longitude != 0D) {
                size += CodedOutputStream.b(2, longitude);
            }
            if (altitude != 0D) {
                size += CodedOutputStream.b(3, altitude);
            }
            if (accuracy != 0D) {
                size += CodedOutputStream.b(4, accuracy);
            }
            if (count != 0) {
                size += CodedOutputStream.h(5, count);
            }
            if (time != 0L) {
                size += CodedOutputStream.f(6, time);
            }
            if (bearing != 0D) {
                size += CodedOutputStream.b(7, bearing);
            }
            if (bearing2 != 0D) {
                size += CodedOutputStream.b(8, bearing2);
            }
            if (source != 0) {
                size += CodedOutputStream.h(9, source);
            }
            if (!name.isEmpty()) {
                size += CodedOutputStream.b(10, name);
            }
            if (distance != 0D) {
                size += CodedOutputStream.b(11, distance);
            }
            if (!address.isEmpty()) {
                size += CodedOutputStream.b(12, address);
            }
            if (valid != false) {
                size += CodedOutputStream.b(13, valid);
            }
            if (!city.isEmpty()) {
                size += CodedOutputStream.b(14, city);
            }
            // Saves the total into c so the next call takes the early return above.
            c = size;
            return size;
        }

        
        /**
         * Every parse method hands DEFAULT_INSTANCE and its input to a helper; data that cannot be
         * parsed as this message surfaces as InvalidProtocolBufferException or, for stream inputs,
         * IOException.
         */
        public static Location parseFrom(ByteString data) throws InvalidProtocolBufferException {
            if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, "1892c99b7938c0d60fff3129fa70c058", 4611686018427387904L)) {
                return (Location) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, "1892c99b7938c0d60fff3129fa70c058");
            }
            return GeneratedMessageLite.a(DEFAULT_INSTANCE, data);
        }
        
        /**
         * Same as the ByteString form but also passes the extension registry along.
         */
        public static Location parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            if (PatchProxy.isSupport(new Object[]{data, extensionRegistry}, null, changeQuickRedirect, true, "46688d51f46ad6447d72acaa3f3972b5", 4611686018427387904L)) {
                return (Location) PatchProxy.accessDispatch(new Object[]{data, extensionRegistry}, null, changeQuickRedirect, true, "46688d51f46ad6447d72acaa3f3972b5");
            }
            return GeneratedMessageLite.a(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        
        /**
         * Byte-array input, otherwise the same path as the ByteString form.
         */
        public static Location parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, "9214f4621a49791a8ad9b9e6287a1d21", 4611686018427387904L)) {
                return (Location) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, "9214f4621a49791a8ad9b9e6287a1d21");
            }
            return GeneratedMessageLite.a(DEFAULT_INSTANCE, data);
        }
        
        public static Location parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            if (PatchProxy.isSupport(new Object[]{data, extensionRegistry}, null, changeQuickRedirect, true, "23c21ffbfb7d22a1dd91091d9e4dcdc1", 4611686018427387904L)) {
                return (Location) PatchProxy.accessDispatch(new Object[]{data, extensionRegistry}, null, changeQuickRedirect, true, "23c21ffbfb7d22a1dd91091d9e4dcdc1");
            }
            return GeneratedMessageLite.a(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        
        /**
         * Reads from a plain InputStream, which is why the declared exception widens to
         * IOException.
         */
        public static Location parseFrom(InputStream input)
                throws IOException {
            if (PatchProxy.isSupport(new Object[]{input}, null, changeQuickRedirect, true, "c5eb6b32fe8205aa0d839010ef36e597", 4611686018427387904L)) {
                return (Location) PatchProxy.accessDispatch(new Object[]{input}, null, changeQuickRedirect, true, "c5eb6b32fe8205aa0d839010ef36e597");
            }
            return GeneratedMessageLite.a(DEFAULT_INSTANCE, input);
        }
        
        public static Location parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            if (PatchProxy.isSupport(new Object[]{input, extensionRegistry}, null, changeQuickRedirect, true, "21dc8a73bcb860be73064c352800392a", 4611686018427387904L)) {
                return (Location) PatchProxy.accessDispatch(new Object[]{input, extensionRegistry}, null, changeQuickRedirect, true, "21dc8a73bcb860be73064c352800392a");
            }
            return GeneratedMessageLite.a(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Calls b with the default instance rather than GeneratedMessageLite.a, which is where it
         * differs from parseFrom(InputStream).
         */
        public static Location parseDelimitedFrom(InputStream input)
                throws IOException {
            if (PatchProxy.isSupport(new Object[]{input}, null, changeQuickRedirect, true, "3dbdc100508af1a634d108ea334d4abe", 4611686018427387904L)) {
                return (Location) PatchProxy.accessDispatch(new Object[]{input}, null, changeQuickRedirect, true, "3dbdc100508af1a634d108ea334d4abe");
            }
            return b(DEFAULT_INSTANCE, input);
        }
        public static Location parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            if (PatchProxy.isSupport(new Object[]{input, extensionRegistry}, null, changeQuickRedirect, true, "838c2b6b7bd617a9f1dd9e058cba7cb1", 4611686018427387904L)) {
                return (Location) PatchProxy.accessDispatch(new Object[]{input, extensionRegistry}, null, changeQuickRedirect, true, "838c2b6b7bd617a9f1dd9e058cba7cb1");
            }
            return b(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        
        /**
         * CodedInputStream input goes through GeneratedMessageLite.b instead of
         * GeneratedMessageLite.a.
         */
        public static Location parseFrom(CodedInputStream input)
                throws IOException {
            if (PatchProxy.isSupport(new Object[]{input}, null, changeQuickRedirect, true, "b51d020267a7f02fa9474a9beb04d8af", 4611686018427387904L)) {
                return (Location) PatchProxy.accessDispatch(new Object[]{input}, null, changeQuickRedirect, true, "b51d020267a7f02fa9474a9beb04d8af");
            }
            return GeneratedMessageLite.b(DEFAULT_INSTANCE, input);
        }
        public static Location parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            if (PatchProxy.isSupport(new Object[]{input, extensionRegistry}, null, changeQuickRedirect, true, "52246b314b0dc0a8b087ae7c3c4dd12e", 4611686018427387904L)) {
                return (Location) PatchProxy.accessDispatch(new Object[]{input, extensionRegistry}, null, changeQuickRedirect, true, "52246b314b0dc0a8b087ae7c3c4dd12e");
            }
            return GeneratedMessageLite.b(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder comes from DEFAULT_INSTANCE, so every field starts at its default.
         */
        public static LocationBuilder newBuilder() {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c1af9474083d17cedd5e670687aa9cdb", 4611686018427387904L)) {
                return (LocationBuilder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c1af9474083d17cedd5e670687aa9cdb");
            }
            return DEFAULT_INSTANCE.h();
        }
        /**
         * Starts from a default builder, hands prototype to that builder's b, and casts the result
         * back to LocationBuilder.
         */
        public static LocationBuilder newBuilder(Location prototype) {
            if (PatchProxy.isSupport(new Object[]{prototype}, null, changeQuickRedirect, true, "64c8d5d725a03a794a0072dd844db785", 4611686018427387904L)) {
                return (LocationBuilder) PatchProxy.accessDispatch(new Object[]{prototype}, null, changeQuickRedirect, true, "64c8d5d725a03a794a0072dd844db785");
            }
            return (LocationBuilder) ((LocationBuilder) DEFAULT_INSTANCE.h()).b(prototype);
        }

        // Handles the operations the protobuf runtime asks of this message type
        @Override
        public final Object a(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            if (PatchProxy.isSupport(new Object[]{method, arg0, arg1}, this, changeQuickRedirect, false, "0eed6fae9e29267eaf136bc9c45b42ee", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(new Object[]{method, arg0, arg1}, this, changeQuickRedirect, false, "0eed6fae9e29267eaf136bc9c45b42ee");
            }
            // Each case answers one request from the protobuf runtime; cases that break out of the
            // switch end up returning DEFAULT_INSTANCE at the bottom.
            switch (method) {
                // A fresh message with every field at its default, to be filled by parsing or
                // merging.
                case NEW_MUTABLE_INSTANCE: {
                    return new Location();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // The builder constructor wraps DEFAULT_INSTANCE, so this also starts from
                // defaults.
                case NEW_BUILDER: {
                    return new LocationBuilder();
                }
                // Each field is passed to the visitor with a flag that is true when this or the
                // other message holds a non-default value, and the visitor's result replaces the
                // field; the field set and order match a(CodedOutputStream).
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Location other = (Location) arg1;
                    latitude = visitor.a(latitude != 0D, latitude, other.latitude != 0D, other.latitude);
                    longitude = visitor.a(longitude != 0D, longitude, other.longitude != 0D, other.longitude);
                    altitude = visitor.a(altitude != 0D, altitude, other.altitude != 0D, other.altitude);
                    accuracy = visitor.a(accuracy != 0D, accuracy, other.accuracy != 0D, other.accuracy);
                    count = visitor.a(count != 0, count, other.count != 0, other.count);
                    time = visitor.a(time != 0L, time, other.time != 0L, other.time);
                    bearing = visitor.a(bearing != 0D, bearing, other.bearing != 0D, other.bearing);
                    bearing2 = visitor.a(bearing2 != 0D, bearing2, other.bearing2 != 0D, other.bearing2);
                    source = visitor.a(source != 0, source, other.source != 0, other.source);
                    name = visitor.a(!name.isEmpty(), name, !other.name.isEmpty(), other.name);
                    distance = visitor.a(distance != 0D, distance, other.distance != 0D, other.distance);
                    address = visitor.a(!address.isEmpty(), address, !other.address.isEmpty(), other.address);
                    // For the boolean the flag is the value itself, since true is the only
                    // non-default value.
                    valid = visitor.a(valid, valid, other.valid, other.valid);
                    city = visitor.a(!city.isEmpty(), city, !other.city.isEmpty(), other.city);
                    GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Reads tags until tag 0 or an unknown tag that cannot be skipped; each known tag
                // overwrites its field, so when a field appears twice in the input the later value
                // wins.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number times 8 plus the wire type; 0 is never a
                            // valid tag and ends the loop.
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 9 = 1*8+1, a fixed 64-bit value whose bits
                                // Double.longBitsToDouble turns back into the latitude; tags 17,
                                // 25, 33, 57, 65 and 89 follow the same pattern for fields 2, 3,
                                // 4, 7, 8 and 11.
                                case 9:
                                    latitude = Double.longBitsToDouble(input.A());
                                    break;
                                case 17:
                                    longitude = Double.longBitsToDouble(input.A());
                                    break;
                                case 25:
                                    altitude = Double.longBitsToDouble(input.A());
                                    break;
                                case 33:
                                    accuracy = Double.longBitsToDouble(input.A());
                                    break;
                                // 40 = 5*8+0, a varint; tags 48 and 72 are the varint fields 6 and
                                // 9.
                                case 40:
                                    count = input.w();
                                    break;
                                case 48:
                                    time = input.x();
                                    break;
                                case 57:
                                    bearing = Double.longBitsToDouble(input.A());
                                    break;
                                case 65:
                                    bearing2 = Double.longBitsToDouble(input.A());
                                    break;
                                case 72:
                                    source = input.w();
                                    break;
                                // 82 = 10*8+2, a length-delimited string; tags 98 and 114 read
                                // address and city the same way.
                                case 82:
                                    name = input.m();
                                    break;
                                case 89:
                                    distance = Double.longBitsToDouble(input.A());
                                    break;
                                case 98:
                                    address = input.m();
                                    break;
                                // 104 = 13*8+0, the boolean read as a varint.
                                case 104:
                                    valid = input.k();
                                    break;
                                case 114:
                                    city = input.m();
                                    break;
                                default:
                                    // unknown tag: stop once it cannot be skipped
                                    if (!input.b(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors escape as RuntimeException carrying this partly filled
                            // message; a plain IOException is first wrapped in
                            // InvalidProtocolBufferException so both paths look the same to
                            // callers.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Breaks out so the shared return below hands back DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                // Double-checked locking: the unsynchronized test skips the lock once PARSER
                // exists, and the second test inside the lock stops two threads from each creating
                // one.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Location.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Location>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                // Any other request throws UnsupportedOperationException.
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the shared instance itself; no copy is made.
         */
        public static Location getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Obtained from DEFAULT_INSTANCE through c().
         */
        public static Parser<Location> parser() {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "269888cc476da2cd8807c4fe1784adaf", 4611686018427387904L)) {
                return (Parser) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "269888cc476da2cd8807c4fe1784adaf");
            }
            return DEFAULT_INSTANCE.c();
        }

        /**
         * Public static setters write straight into the given instance with no patch guard; a null
         * instance throws NullPointerException.
         */
        public static void setCount(Location instance, int value) {

            instance.count = value;
        }

        /**
         * Zero is the default, so count is then omitted from output and size.
         */
        public static void clearCount(Location instance) {

            instance.count = 0;
        }

        public static void setSource(Location instance, int value) {

            instance.source = value;
        }

        /**
         * Zero is the default, so field 9 is dropped from output and size.
         */
        public static void clearSource(Location instance) {

            instance.source = 0;
        }

        /**
         * Static form of setValid for callers outside the class; writing false has the same effect
         * as clearValid.
         */
        public static void setValid(Location instance, boolean value) {

            instance.valid = value;
        }

        public static void clearValid(Location instance) {

            instance.valid = false;
        }

        /**
         * Used by LocationBuilder.setLatitude to write into the builder's wrapped instance.
         */
        public static void setLatitude(Location instance, double value) {

            instance.latitude = value;
        }

        /**
         * Builder whose getters read from the wrapped message in b and whose setters write to it
         * through Location's static setters.
         */
        public static final class LocationBuilder extends
                GeneratedMessageLite.Builder<
                        Location, LocationBuilder> implements
                LocationOrBuilder {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * The patch guard comes after super(DEFAULT_INSTANCE) because Java requires the
             * superclass constructor call to be the first statement.
             */
            private LocationBuilder() {
                super(DEFAULT_INSTANCE);
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3a78cfcb9ba7d7d35fa5c87137869b2c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3a78cfcb9ba7d7d35fa5c87137869b2c");
                    return;
                }
            }


            @Override
            public final double getLatitude() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3fde03fc378e82407f3799f55cf2305d", 4611686018427387904L)) {
                    return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3fde03fc378e82407f3799f55cf2305d")).doubleValue();
                }
                // Delegates to the wrapped message, so the builder reports whatever value has been
                // set so far.
                return ((Location) b).getLatitude();
            }

            public final LocationBuilder setLatitude(double value) {
                // Boxes the double argument into an Object array for the patch guard; the local
                // variable shadows the static field of the same name.
                Object[] objArr = {value};
                ChangeQuickRedirect changeQuickRedirect = LocationBuilder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9960c881ac6a1f08a33c19236b621475", 4611686018427387904L)) {
                    return (LocationBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9960c881ac6a1f08a33c19236b621475");
                }
                // Calls c() ahead of the write, then sets latitude on the wrapped instance and
                // returns this so calls can be chained.
                c();
                Location.setLatitude((Location) b, value);
                return this;
            }

        }
    }

}
