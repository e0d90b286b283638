/*
 * Protobuf lite code for a driver status record that holds a status int and a time stamp in ms.
 * Status keeps a frozen DEFAULT_INSTANCE, and parseFrom, newBuilder and parser all start from it.
 * The lite runtime makes instances, builders and parsers, merges, and reads fields from a stream
 * by calling dynamicMethod. Builder changes a private copy of its message through copyOnWrite, so
 * messages already built stay as they are. Writing and sizing both skip a field equal to zero, so
 * a zero status or time stamp never reaches the wire and reads back as zero.
 */
package com.meituan.qcs.xchannel.model;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf (lite) messages of the driver rest-status upload sent over the long connection:
 * Status carries the rest status (field 1) and the time it was taken in ms (field 2).
 */
public final class DriverStatus {

    private DriverStatus() {
    }

    /**
     * Nothing to register, since the message declares no extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface StatusOrBuilder extends MessageLiteOrBuilder {
        int getStatus();

        long getTimeStamp();
    }

    public static final class Status extends GeneratedMessageLite<Status, Status.Builder> implements StatusOrBuilder {
        public static final int STATUS_FIELD_NUMBER = 1;
        public static final int TIME_STAMP_FIELD_NUMBER = 2;

        /**
         * Shared empty message, frozen in the static block before any builder or parser copies
         * from it.
         */
        private static final Status DEFAULT_INSTANCE = new Status();
        /**
         * Built lazily under the class lock in dynamicMethod. It is volatile so that the
         * double-checked read sees a fully built parser.
         */
        private static volatile Parser<Status> PARSER;

        private int status;
        private long timeStamp;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Status() {
        }

        @Override
        public int getStatus() {
            return status;
        }

        @Override
        public long getTimeStamp() {
            return timeStamp;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Zero is the field default, so it is left out. A message with both fields zero
            // serializes to no bytes.
            if (status != 0) {
                output.writeInt32(STATUS_FIELD_NUMBER, status);
            }
            if (timeStamp != 0L) {
                output.writeInt64(TIME_STAMP_FIELD_NUMBER, timeStamp);
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size is not yet computed. After the first call the cached size is
            // returned.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (status != 0) {
                // Uses the same zero tests as writeTo, so the size matches the written bytes. For
                // example, status 3 and time stamp 0 give 2 bytes: one tag byte and one varint
                // byte.
                size += CodedOutputStream.computeInt32Size(STATUS_FIELD_NUMBER, status);
            }
            if (timeStamp != 0L) {
                size += CodedOutputStream.computeInt64Size(TIME_STAMP_FIELD_NUMBER, timeStamp);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fields absent from data stay zero. Malformed bytes throw InvalidProtocolBufferException.
         */
        public static Status parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Status getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Status> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Each case answers one request of the lite runtime. MERGE_FROM_STREAM leaves the
            // switch and returns the default instance at the end.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Status();
                // There is no required field, so the answer is always the non-null default
                // instance.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    // Each field passes whether it is non-zero on this side and on other. A
                    // merging visitor therefore takes other's value only where other's value is
                    // non-zero.
                    Visitor visitor = (Visitor) arg0;
                    Status other = (Status) arg1;
                    status = visitor.visitInt(status != 0, status, other.status != 0, other.status);
                    timeStamp = visitor.visitLong(timeStamp != 0L, timeStamp, other.timeStamp != 0L, other.timeStamp);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Tag 8 is field 1 as a varint and 16 is field 2 as a varint (field
                            // number times 8). 0 marks the end of input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    status = input.readInt32();
                                    break;
                                case 16:
                                    timeStamp = input.readInt64();
                                    break;
                                default:
                                    // Unknown fields are skipped and not kept. skipField returns
                                    // false on an end-group tag, which ends this message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The parse error leaves as a RuntimeException and carries the partly read
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors are first turned into an
                        // InvalidProtocolBufferException, so the caller always sees the same kind
                        // of parse error.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking creates a single parser even when threads race here.
                    if (PARSER == null) {
                        synchronized (Status.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Runtimes that memoize initialization ask for it as a byte: 1, there being
                    // no required field.
                    if ("GET_MEMOIZED_IS_INITIALIZED".equals(method.name())) {
                        return (byte) 1;
                    }
                    return null;
            }
            // Reached only after MERGE_FROM_STREAM, which has read its fields into this instance.
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Status, Builder> implements StatusOrBuilder {
            private Builder() {
                // Starts from the shared default. Nothing is copied until a setter runs.
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getStatus() {
                return instance.getStatus();
            }

            public Builder setStatus(int value) {
                // copyOnWrite gives the builder its own copy before the first change, so the
                // default instance and messages already built are left untouched.
                copyOnWrite();
                instance.status = value;
                return this;
            }

            @Override
            public long getTimeStamp() {
                return instance.getTimeStamp();
            }

            public Builder setTimeStamp(long value) {
                copyOnWrite();
                instance.timeStamp = value;
                return this;
            }
        }
    }
}
