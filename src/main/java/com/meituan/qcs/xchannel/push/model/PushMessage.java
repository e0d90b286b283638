/*
 * Defines three protobuf-lite message types, each with a builder. Message holds two int64 fields,
 * a UTF-8 string and a byte blob under field numbers 1 to 4. Messages holds a repeated list of
 * Message under field 1, and Ack holds repeated int64 values under field 1. Callers fill a
 * builder, which edits its private instance through copyOnWrite, then encode with writeTo, which
 * is sized by getSerializedSize. Static parseFrom methods hand DEFAULT_INSTANCE to
 * GeneratedMessageLite, which calls back into dynamicMethod to decode. Most methods first ask
 * PatchProxy.isSupport and, when it answers true, return what accessDispatch gives instead of
 * running their own body.
 */
package com.meituan.qcs.xchannel.push.model;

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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Groups the three message types and their read interfaces. It holds no per-instance state; its
 * only field is static.
 */
public final class PushMessage {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read view shared by Message and MessageBuilder, so code that only reads the four fields can
     * take either a built message or a builder that is still being filled.
     */
    public interface MessageOrBuilder extends MessageLiteOrBuilder {
        long getMsgId();

        /**
         * getTopic returns the decoded text, while getTopicBytes encodes that same text as UTF-8
         * on request, so both accessors describe one stored value.
         */
        String getTopic();
        ByteString getTopicBytes();

        long getTimestamp();

        /**
         * Unlike the topic, the body is kept as raw bytes: neither setBody nor the stream decoder
         * checks it for any text encoding.
         */
        ByteString getBody();
    }
    /**
     * Read view over the repeated Message list. getMessage follows List indexing, so an index
     * outside 0 to count minus 1 fails the way a list access does.
     */
    public interface MessagesOrBuilder extends MessageLiteOrBuilder {
        List<Message> getMessageList();
        Message getMessage(int index);
        int getMessageCount();
    }
    /**
     * Read view over the repeated id list. getMsgIds returns the primitive long at an index, while
     * getMsgIdsList gives a List<Long> whose elements are boxed when read.
     */
    public interface AckOrBuilder extends MessageLiteOrBuilder {
        List<Long> getMsgIdsList();
        int getMsgIdsCount();
        long getMsgIds(int index);
    }
    /**
     * Has nothing to add, because none of the types here declare extensions, so the registry is
     * left as it was given.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }


      /**
       * A built Message does not change through this API, because the setters are private and only
       * MessageBuilder (after copyOnWrite) and the stream decoder use them. A field equal to its
       * default (0, empty string or empty bytes) is left out of the encoding. A message with every
       * field at its default therefore encodes to zero bytes and decodes back to an equal message.
       */
      public static final class Message
            extends GeneratedMessageLite<
                Message, Message.MessageBuilder>
            implements MessageOrBuilder {
        /**
         * Static hook object handed to the PatchProxy checks in Message, so it is shared by every
         * instance rather than set per message.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Called for DEFAULT_INSTANCE and for each fresh mutable instance that the
         * NEW_MUTABLE_INSTANCE case creates during parsing and copyOnWrite.
         */
        public Message() {
            Object[] parameters = new Object[]{};
            // The guard pattern used throughout: the arguments are boxed into parameters, and when
            // isSupport returns true the call goes to accessDispatch and the rest of the body is
            // skipped. Instance methods pass this and false. Static methods pass null as the
            // target and true as the flag.
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "53602c66a7bf2342bf7ca1ab8620ca53", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "53602c66a7bf2342bf7ca1ab8620ca53");
                return;
            }
            // topic_ and body_ start as empty values rather than null. writeTo, getSerializedSize
            // and VISIT call isEmpty on them or compare them with ByteString.EMPTY, which would
            // throw on null.
            topic_ = "";
            body_ = ByteString.EMPTY;
        }
        /**
         * The wire tag for this field is (1 << 3) | 0 = 8, the value MERGE_FROM_STREAM matches,
         * because int64 uses the varint wire type 0.
         */
        public static final int MSGID_FIELD_NUMBER = 1;
        /**
         * Zero stands for unset. writeTo skips it and VISIT treats it as absent, so an explicit 0
         * and no value at all cannot be told apart after a round trip.
         */
        private long msgId_;
        
        @Override
        public final long getMsgId() {
            return msgId_;
        }
        /**
         * Private so that only the builder, on its own copy, and the decoder can change the id. A
         * Message returned by build keeps its value.
         */
        private void setMsgId(long value) {
            Object[] parameters = new Object[]{value};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "26f55d7f7d2a4ab8c576e89cc75147f4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "26f55d7f7d2a4ab8c576e89cc75147f4");
                return;
            }
            msgId_ = value;
        }
        private void clearMsgId() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "520f0b7fb9a0b223802b27af999c0ab6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "520f0b7fb9a0b223802b27af999c0ab6");
                return;
            }
            // Restores the default 0, which also drops the field from any encoding computed
            // afterwards on this instance.
            msgId_ = 0L;
        }

        /**
         * The wire tag is (2 << 3) | 2 = 18, because strings are length-delimited and use wire
         * type 2.
         */
        public static final int TOPIC_FIELD_NUMBER = 2;
        /**
         * The constructor, the setters and the decoder keep this non-null: setTopic rejects null,
         * and the decoder only stores results of readStringRequireUtf8.
         */
        private String topic_;
        
        @Override
        public final String getTopic() {
            return topic_;
        }
        
        @Override
        public final ByteString getTopicBytes() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "b03c2032c2e0f0629af273cd5f5ecc84", 4611686018427387904L)) {
                return (ByteString) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "b03c2032c2e0f0629af273cd5f5ecc84");
            }
            // Builds a new ByteString on each call. For example, topic "ab" gives the two bytes
            // 0x61 0x62, so callers that need the bytes repeatedly pay for the encoding each time.
            return ByteString.copyFromUtf8(topic_);
        }
        private void setTopic(
                String value) {
            Object[] parameters = new Object[]{value};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "849ac5dc90bd0f67c3d565c93c023120", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "849ac5dc90bd0f67c3d565c93c023120");
                return;
            }
            // null is rejected with NullPointerException before any assignment, so topic_ keeps
            // its old value when the call fails.
            if (value == null) {
              throw new NullPointerException();
            }
            
            topic_ = value;
        }
        private void clearTopic() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "9501010c4360151916b0b8ba45c1aebf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "9501010c4360151916b0b8ba45c1aebf");
                return;
            }
            // Takes the default instance's value, which the constructor set to the empty string,
            // so a cleared topic matches the default and is skipped by writeTo.
            topic_ = DEFAULT_INSTANCE.topic_;
        }
        private void setTopicBytes(
            ByteString value) {
          Object[] parameters = new Object[]{value};
          if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "7274897c236b2fb587718de4b905e21b", 4611686018427387904L)) {
              PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "7274897c236b2fb587718de4b905e21b");
              return;
          }
          // As with setTopic, null fails before topic_ is touched.
          if (value == null) {
            throw new NullPointerException();
          }
          // checks that the bytes are valid UTF-8
          checkByteStringIsUtf8(value);
          // Reached only if checkByteStringIsUtf8 did not throw; it throws
          // IllegalArgumentException for bad UTF-8. Invalid bytes therefore cannot enter topic_
          // through this setter, and toStringUtf8 decodes text that re-encodes to the same bytes.
          topic_ = value.toStringUtf8();
        }

        /**
         * The wire tag is (3 << 3) | 0 = 24, a varint like msgId.
         */
        public static final int TIMESTAMP_FIELD_NUMBER = 3;
        /**
         * As with msgId_, zero means unset and is not written.
         */
        private long timestamp_;
        
        @Override
        public final long getTimestamp() {
            return timestamp_;
        }
        private void setTimestamp(long value) {
            Object[] parameters = new Object[]{value};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "ee79490616b055dcc3670488bab4ffae", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "ee79490616b055dcc3670488bab4ffae");
                return;
            }
            timestamp_ = value;
        }
        private void clearTimestamp() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "24fc6a629d50cd0b19ac109171b9fda5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "24fc6a629d50cd0b19ac109171b9fda5");
                return;
            }
            timestamp_ = 0L;
        }

        /**
         * The wire tag is (4 << 3) | 2 = 34, because bytes are length-delimited.
         */
        public static final int BODY_FIELD_NUMBER = 4;
        /**
         * Starts as ByteString.EMPTY. An empty body is not written, and VISIT decides whether it
         * is set by comparing the reference with ByteString.EMPTY.
         */
        private ByteString body_;
        
        @Override
        public final ByteString getBody() {
            return body_;
        }
        private void setBody(ByteString value) {
            Object[] parameters = new Object[]{value};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "30f887ab05578e97ee6c9089f576984c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "30f887ab05578e97ee6c9089f576984c");
                return;
            }
            if (value == null) {
              throw new NullPointerException();
            }
            
            // The reference is stored as given. ByteString cannot be changed after creation, so
            // the caller cannot alter the body later through the object it passed in.
            body_ = value;
        }
        private void clearBody() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "234aa50fa100a82aa6556990f094af01", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "234aa50fa100a82aa6556990f094af01");
                return;
            }
            // Resets to the default instance's body, which is ByteString.EMPTY itself, so VISIT's
            // reference check again sees the field as unset.
            body_ = DEFAULT_INSTANCE.body_;
        }

        /**
         * Writes the fields in field-number order and skips each one that is at its default. The
         * per-field tests must match getSerializedSize, because Messages and delimited writes emit
         * that size as a length prefix in front of these bytes.
         */
        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            Object[] parameters = new Object[]{output};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "d67572f47cf15b3869d40b432a37db3f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "d67572f47cf15b3869d40b432a37db3f");
                return;
            }
            // Reads the field into a local once, so the test and the write use the same value.
            long msgIdValue_ = msgId_;
            if (msgIdValue_ != 0L) {
                output.writeInt64(1, msgIdValue_);
            }
            if (!topic_.isEmpty()) {
                // writeString emits tag 18, the UTF-8 byte length as a varint, and then the UTF-8
                // bytes.
                output.writeString(2, getTopic());
            }
            long timestampValue_ = timestamp_;
            if (timestampValue_ != 0L) {
                output.writeInt64(3, timestampValue_);
            }
            if (!body_.isEmpty()) {
                output.writeBytes(4, body_);
            }
        }

        /**
         * Returns the cached size when memoizedSerializedSize is not -1, the marker for not yet
         * computed. Otherwise it sums the same fields writeTo emits and caches the total. Example:
         * msgId 150, topic "ab", timestamp 0 and an empty body give 3 (tag byte plus two varint
         * bytes) + 4 (tag, length and two bytes) = 7.
         */
        @Override
        public final int getSerializedSize() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "a3c31950fbdfc4ab3e645fb9f469d40a", 4611686018427387904L)) {
                return (int)PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "a3c31950fbdfc4ab3e645fb9f469d40a");
            }
            // The setters never reset this cache. It is correct only while the fields stay as they
            // were at the first call, which builders keep true by editing a fresh copy once a
            // message has been built.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            long msgIdValue_ = msgId_;
            if (msgIdValue_ != 0L) {
                // A negative int64 is written as a 10-byte varint, so such an id costs 11 bytes
                // with its tag.
                size += CodedOutputStream
                    .computeInt64Size(1, msgIdValue_);
            }
            if (!topic_.isEmpty()) {
                size += CodedOutputStream
                    .computeStringSize(2, getTopic());
            }
            long timestampValue_ = timestamp_;
            if (timestampValue_ != 0L) {
                size += CodedOutputStream
                    .computeInt64Size(3, timestampValue_);
            }
            if (!body_.isEmpty()) {
                size += CodedOutputStream
                    .computeBytesSize(4, body_);
            }
            // Stores the total so later calls, including the size prefix Messages writes before
            // each element, skip the field walk.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Decodes a complete buffer into a new Message through DEFAULT_INSTANCE and the
         * MERGE_FROM_STREAM case. Unknown fields are skipped, and malformed input surfaces as
         * InvalidProtocolBufferException.
         */
        public static Message parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            Object[] parameters = new Object[]{data};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "81ee5d8fb41fb626fdc7c7c241ed9be4", 4611686018427387904L)) {
                return (Message) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "81ee5d8fb41fb626fdc7c7c241ed9be4");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        /**
         * The registry is accepted for API symmetry, but Message's stream loop never reads it,
         * since none of its fields are messages or extensions.
         */
        public static Message parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object[] parameters = new Object[]{data,extensionRegistry};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "40e2306c211fdde5b1ba968faf902712", 4611686018427387904L)) {
                return (Message) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "40e2306c211fdde5b1ba968faf902712");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Decodes the whole array. An empty array yields a Message with every field at its
         * default.
         */
        public static Message parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            Object[] parameters = new Object[]{data};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "d50cb393624e01c0162c8310a622ea54", 4611686018427387904L)) {
                return (Message) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "d50cb393624e01c0162c8310a622ea54");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Message parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object[] parameters = new Object[]{data,extensionRegistry};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "ac710d0ce1cee5d786c4e4279aadb301", 4611686018427387904L)) {
                return (Message) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "ac710d0ce1cee5d786c4e4279aadb301");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads the stream to its end as one message. Use parseDelimitedFrom when several messages
         * share one stream.
         */
        public static Message parseFrom(InputStream input)
                throws IOException {
            Object[] parameters = new Object[]{input};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "7b117c55c631c3199a8f490040bc0ed8", 4611686018427387904L)) {
                return (Message) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "7b117c55c631c3199a8f490040bc0ed8");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Message parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object[] parameters = new Object[]{input,extensionRegistry};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "17e875a5ecef1e4b7b789c3f93019009", 4611686018427387904L)) {
                return (Message) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "17e875a5ecef1e4b7b789c3f93019009");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes, so messages written one
         * after another with prefixes can be read one at a time. It returns null when the stream
         * is already at its end.
         */
        public static Message parseDelimitedFrom(InputStream input)
                throws IOException {
            Object[] parameters = new Object[]{input};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "cbd18295c0cf6d316a347116240df93e", 4611686018427387904L)) {
                return (Message) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "cbd18295c0cf6d316a347116240df93e");
            }
            // Resolves to the inherited two-argument static method of GeneratedMessageLite, not to
            // this method, because the argument types differ.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Message parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object[] parameters = new Object[]{input,extensionRegistry};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "3ff3dbadec1b19eeeceb8ef27981dd7c", 4611686018427387904L)) {
                return (Message) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "3ff3dbadec1b19eeeceb8ef27981dd7c");
            }
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Lets a caller that already holds a CodedInputStream, possibly with its own limits
         * pushed, decode without another wrapper.
         */
        public static Message parseFrom(
                CodedInputStream input)
                throws IOException {
            Object[] parameters = new Object[]{input};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "ccca4cb3ca8bf3560e883b29c2e37052", 4611686018427387904L)) {
                return (Message) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "ccca4cb3ca8bf3560e883b29c2e37052");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Message parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object[] parameters = new Object[]{input,extensionRegistry};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "3cc4a0516150ab3e3c16dabae78f7c54", 4611686018427387904L)) {
                return (Message) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "3cc4a0516150ab3e3c16dabae78f7c54");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * toBuilder asks dynamicMethod for NEW_BUILDER and then merges DEFAULT_INSTANCE into it,
         * which adds nothing, so the builder starts with every field at its default.
         */
        public static  MessageBuilder newBuilder() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "bc5d140d8bc679eb02d3af7fb8f68e1e", 4611686018427387904L)) {
                return (MessageBuilder) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "bc5d140d8bc679eb02d3af7fb8f68e1e");
            }
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static  MessageBuilder newBuilder(Message prototype) {
            Object[] parameters = new Object[]{prototype};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "e0ec34dc5b2c77106056fefd18942f5d", 4611686018427387904L)) {
                return (MessageBuilder) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "e0ec34dc5b2c77106056fefd18942f5d");
            }
            // Merging skips prototype fields that are at their default. The result still equals
            // prototype only because the builder starts from all defaults.
            return (MessageBuilder) ((MessageBuilder) DEFAULT_INSTANCE.toBuilder())
                .mergeFrom(prototype);
        }

        
        /**
         * The single entry point the protobuf-lite runtime calls to create instances, merge,
         * decode, freeze and look up the parser. Each MethodToInvoke case returns what that
         * operation expects, and any other value ends in UnsupportedOperationException.
         */
        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            Object[] parameters = new Object[]{method,arg0,arg1};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "813c4d3d7aa8cc4a7fa869002174eb28", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "813c4d3d7aa8cc4a7fa869002174eb28");
            }
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                  return new Message();
                }
                case IS_INITIALIZED: {
                  // Any non-null result means initialized. Message has no required fields, so
                  // every instance answers yes.
                  return DEFAULT_INSTANCE;
                }
                // Nothing needs freezing here because every field is a scalar, a String or a
                // ByteString. There is no list to lock.
                // The runtime memoizes the check as a byte; 1 means initialized.
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    // There is nothing to store, since GET_MEMOIZED_IS_INITIALIZED returns a
                    // constant.
                    return null;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                  // A fresh builder seeded from DEFAULT_INSTANCE; toBuilder then merges the source
                  // message into it.
                  return new MessageBuilder();
                }
                // Used for merges and for equality. Each visit call is told whether this and arg1_
                // hold a non-default value. In a merge, a set value in arg1_ replaces this one and
                // an unset one keeps it: merging msgId 5 into msgId 7 gives 5, while merging 0
                // into 7 keeps 7.
                case VISIT: {
                    GeneratedMessageLite.Visitor arg0_ =
                        (GeneratedMessageLite.Visitor) arg0;
                    Message arg1_ = (Message) arg1;
                    msgId_ = arg0_.visitLong(
                        msgId_ != 0L, msgId_,
                        arg1_.msgId_ != 0L, arg1_.msgId_);
                    topic_ = arg0_.visitString(
                        !topic_.isEmpty(), topic_,
                        !arg1_.topic_.isEmpty(), arg1_.topic_);
                    timestamp_ = arg0_.visitLong(
                        timestamp_ != 0L, timestamp_,
                        arg1_.timestamp_ != 0L, arg1_.timestamp_);
                    // body_ counts as set by reference, not by isEmpty. An empty ByteString that
                    // is a different object from ByteString.EMPTY is treated as set here.
                    body_ = arg0_.visitByteString(
                        body_ != ByteString.EMPTY, body_,
                        arg1_.body_ != ByteString.EMPTY, arg1_.body_);
                    GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    // Returns this so the runtime receives the instance it merged into.
                    return this;
                }
                // Reads tags until input ends and stores each known field. Fields may arrive in
                // any order, and if a field number repeats, the last occurrence replaces the
                // earlier ones.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                        (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of the input or at the current pushed
                            // limit, and case 0 ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unknown field numbers are skipped without being stored.
                                    // skipField returns false on an end-group tag, which also
                                    // stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is field 1 with varint encoding; the value is
                                // sign-carrying int64.
                                case 8: {

                                    msgId_ = input.readInt64();
                                    break;
                                }
                                case 18: {
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // on invalid UTF-8, so the decoder only puts valid text into
                                    // topic_.
                                    String s = input.readStringRequireUtf8();

                                    topic_ = s;
                                    break;
                                }
                                case 24: {

                                    timestamp_ = input.readInt64();
                                    break;
                                }
                                case 34: {

                                    // readBytes returns the length-prefixed payload as a
                                    // ByteString. A zero length gives an empty value, which counts
                                    // as unset for writeTo.
                                    body_ = input.readBytes();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped in an unchecked exception because dynamicMethod declares
                            // none. The cause keeps the parse error, with this partly filled
                            // instance attached for the caller to inspect.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are first turned into
                            // InvalidProtocolBufferException, so callers unwrap one exception type
                            // whatever went wrong.
                            throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached when MERGE_FROM_STREAM's loop ends, since that case has no return
                // of its own, so a completed stream merge returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation: the unlocked read skips the lock once PARSER
                    // exists, and the second check under the class lock stops two threads from
                    // each building one.
                    if (PARSER == null) {
                        synchronized (Message.class) {
                          if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                                DEFAULT_INSTANCE);
                          }
                        }
                      }
                      return PARSER;
                }
            }
            // Reached for any MethodToInvoke value not listed above.
            throw new UnsupportedOperationException();
        }

            /**
             * Mutable front for Message. Each setter calls copyOnWrite, then the private Message
             * setter on instance, and returns this for chaining; the getters read instance
             * directly.
             */
            public static final class MessageBuilder
                extends GeneratedMessageLite.Builder<
                    Message, MessageBuilder>
                implements MessageOrBuilder {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Construct using PushMessage.Message.newBuilder()
                private MessageBuilder() {
                    // super seeds instance from DEFAULT_INSTANCE. It comes before the guard
                    // because a Java constructor must call super first.
                    super(DEFAULT_INSTANCE);
                    Object[] parameters = new Object[]{};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "14c3c76a9aea479b20b0eb85755ef323", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "14c3c76a9aea479b20b0eb85755ef323");
                        return;
                    }
                }

                
                @Override
                public final long getMsgId() {
                    Object[] parameters = new Object[]{};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "acf1a2ab8f46eba9051ec2aaf249b308", 4611686018427387904L)) {
                        return (long)PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "acf1a2ab8f46eba9051ec2aaf249b308");
                    }
                    // Reads straight from instance, so a value set earlier on this builder is
                    // visible before build is called.
                    return ((Message) instance).getMsgId();
                }
                public final MessageBuilder setMsgId(long value) {
                    Object[] parameters = new Object[]{value};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "c484f06e09b5e6011f88f9f4e1359055", 4611686018427387904L)) {
                        return (MessageBuilder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "c484f06e09b5e6011f88f9f4e1359055");
                    }
                    // copyOnWrite first replaces instance with a fresh copy if instance was
                    // already handed out by build, so a built Message keeps its values when the
                    // builder is used again.
                    copyOnWrite();
                    ((Message) instance).setMsgId(value);
                    return this;
                }
                public final MessageBuilder clearMsgId() {
                    Object[] parameters = new Object[]{};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "6bc6991acf09b8222deacd4ca6a17931", 4611686018427387904L)) {
                        return (MessageBuilder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "6bc6991acf09b8222deacd4ca6a17931");
                    }
                    copyOnWrite();
                    ((Message) instance).clearMsgId();
                    return this;
                }

                /**
                 * <code>string topic = 2;</code>
                 */
                @Override
                public final String getTopic() {
                    Object[] parameters = new Object[]{};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "03d1f85103b2ef63e13c6822df94648d", 4611686018427387904L)) {
                        return (String) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "03d1f85103b2ef63e13c6822df94648d");
                    }
                    return ((Message) instance).getTopic();
                }
                /**
                 * <code>string topic = 2;</code>
                 */
                @Override
                public final ByteString getTopicBytes() {
                    Object[] parameters = new Object[]{};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "dfeccbb8c162da1eb18231988c33e79a", 4611686018427387904L)) {
                        return (ByteString) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "dfeccbb8c162da1eb18231988c33e79a");
                    }
                    return ((Message) instance).getTopicBytes();
                }
                /**
                 * <code>string topic = 2;</code>
                 */
                public final MessageBuilder setTopic(
                    String value) {
                    Object[] parameters = new Object[]{value};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "5f6b8b6161956f7730cbf2f16074faf5", 4611686018427387904L)) {
                        return (MessageBuilder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "5f6b8b6161956f7730cbf2f16074faf5");
                    }
                    // setTopic on the instance throws NullPointerException for null. copyOnWrite
                    // has already run by then, so the builder may now hold a fresh copy, but its
                    // fields are unchanged.
                    copyOnWrite();
                    ((Message) instance).setTopic(value);
                    return this;
                }
                /**
                 * <code>string topic = 2;</code>
                 */
                public final MessageBuilder clearTopic() {
                    Object[] parameters = new Object[]{};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "f1beb0967b935eb50560a2c0c3fa65b2", 4611686018427387904L)) {
                        return (MessageBuilder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "f1beb0967b935eb50560a2c0c3fa65b2");
                    }
                    copyOnWrite();
                    ((Message) instance).clearTopic();
                    return this;
                }
                /**
                 * <code>string topic = 2;</code>
                 */
                public final MessageBuilder setTopicBytes(
                    ByteString value) {
                    Object[] parameters = new Object[]{value};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "00a2e29da2196f2f207398913d03c2f8", 4611686018427387904L)) {
                        return (MessageBuilder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "00a2e29da2196f2f207398913d03c2f8");
                    }
                    // Bytes that are not valid UTF-8 make the instance setter throw before topic_
                    // changes, leaving the builder's topic as it was.
                    copyOnWrite();
                    ((Message) instance).setTopicBytes(value);
                    return this;
                }


                @Override
                public final long getTimestamp() {
                    Object[] parameters = new Object[]{};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "be76ece6ff5757228a179509957f03d4", 4611686018427387904L)) {
                        return (long)PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "be76ece6ff5757228a179509957f03d4");
                    }
                    return ((Message) instance).getTimestamp();
                }

                public final MessageBuilder setTimestamp(long value) {
                    Object[] parameters = new Object[]{value};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "f7ec0c60c6884434269d9b0124b03fd1", 4611686018427387904L)) {
                        return (MessageBuilder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "f7ec0c60c6884434269d9b0124b03fd1");
                    }
                    // An explicit 0 here is the same as clearTimestamp, since zero is not written.
                    copyOnWrite();
                    ((Message) instance).setTimestamp(value);
                    return this;
                }

                public final MessageBuilder clearTimestamp() {
                    Object[] parameters = new Object[]{};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "1ccdbcc47f536c46956929a706c3c86a", 4611686018427387904L)) {
                        return (MessageBuilder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "1ccdbcc47f536c46956929a706c3c86a");
                    }
                    copyOnWrite();
                    ((Message) instance).clearTimestamp();
                    return this;
                }
                /**
                 * <code>bytes body = 4;</code>
                 */
                @Override
                public final ByteString getBody() {
                    Object[] parameters = new Object[]{};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "e3980f3735cf8dd794043b961dcba446", 4611686018427387904L)) {
                        return (ByteString) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "e3980f3735cf8dd794043b961dcba446");
                    }
                    return ((Message) instance).getBody();
                }
                /**
                 * <code>bytes body = 4;</code>
                 */
                public final MessageBuilder setBody(ByteString value) {
                    Object[] parameters = new Object[]{value};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "e7993b65c7f8fe19c55ab9e481ad4150", 4611686018427387904L)) {
                        return (MessageBuilder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "e7993b65c7f8fe19c55ab9e481ad4150");
                    }
                    // null fails inside the instance setter with NullPointerException, leaving the
                    // previous body in place.
                    copyOnWrite();
                    ((Message) instance).setBody(value);
                    return this;
                }
                /**
                 * <code>bytes body = 4;</code>
                 */
                public final MessageBuilder clearBody() {
                    Object[] parameters = new Object[]{};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "e2897a9475ceb6f2efbf6208dfe88377", 4611686018427387904L)) {
                        return (MessageBuilder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "e2897a9475ceb6f2efbf6208dfe88377");
                    }
                    copyOnWrite();
                    ((Message) instance).clearBody();
                    return this;
                }
            }
        

        /**
         * Shared empty Message used as the parsing prototype, the builder seed and the source of
         * cleared values. It must not change, which the static block below enforces by freezing
         * it.
         */
        private static final Message DEFAULT_INSTANCE =
            new Message();

        static {
            // For Message the MAKE_IMMUTABLE case has nothing to freeze. The same step matters for
            // Messages and Ack, whose shared default lists must stay unchanged.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Returns the shared instance itself, not a copy; all its fields read as defaults.
         */
        public static Message defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created on the first GET_PARSER request. It is volatile so that the unlocked first read
         * in dynamicMethod sees a fully built parser.
         */
        private static volatile Parser<Message> PARSER;

        public static Parser<Message> parser() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "b97470ee9b79202b792d30ab4291db1b", 4611686018427387904L)) {
                return (Parser<Message>) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "b97470ee9b79202b792d30ab4291db1b");
            }
            // getParserForType goes through GET_PARSER, so each call returns the same cached
            // PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
    /**
     * Container for a repeated Message field. Each element is encoded as its own length-prefixed
     * record under field number 1, so an empty list encodes to zero bytes and element order
     * survives a round trip.
     */
    public static final class Messages
            extends GeneratedMessageLite<
                Messages, Messages.Builder>
            implements MessagesOrBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Messages() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "e55ccb1d31ed583d3184b216ceb4205e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "e55ccb1d31ed583d3184b216ceb4205e");
                return;
            }
            // emptyProtobufList is a shared list that cannot be modified, so the first add must
            // copy it through ensureMessageIsMutable.
            message_ = emptyProtobufList();
        }
        /**
         * The wire tag is (1 << 3) | 2 = 10, because each embedded message is length-delimited.
         */
        public static final int MESSAGE_FIELD_NUMBER = 1;
        /**
         * Holds either a shared frozen list or this instance's own modifiable copy. Mutators check
         * isModifiable before making any change.
         */
        private Internal.ProtobufList<Message> message_;
        
        @Override
        public final List<Message> getMessageList() {
            // Returns the internal list itself. On a built or parsed message the list has been
            // frozen, so an attempt to change it fails instead of altering the message.
            return message_;
        }
        /**
         * The same list, typed as its read interface.
         */
        public final List<? extends MessageOrBuilder>
            getMessageOrBuilderList() {
            return message_;
        }
        @Override
        public final int getMessageCount() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "9173a5338080a4d68f6bbf2b97161302", 4611686018427387904L)) {
                return (int)PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "9173a5338080a4d68f6bbf2b97161302");
            }
            return message_.size();
        }
        @Override
        public final Message getMessage(int index) {
            Object[] parameters = new Object[]{index};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "0c0421747025161cb75cdcb9a098164a", 4611686018427387904L)) {
                return (Message) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "0c0421747025161cb75cdcb9a098164a");
            }
            // An index outside 0 to size minus 1 throws IndexOutOfBoundsException from the list.
            return message_.get(index);
        }
        public final MessageOrBuilder getMessageOrBuilder(
                int index) {
            Object[] parameters = new Object[]{index};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "7c72c69ce6c9e28fcbc51740a56094ef", 4611686018427387904L)) {
                return (MessageOrBuilder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "7c72c69ce6c9e28fcbc51740a56094ef");
            }
            return message_.get(index);
        }
        /**
         * Copy on first write: a frozen or shared list is replaced by a modifiable copy, so the
         * default instance and any message that shares the old list keep their contents.
         */
        private void ensureMessageIsMutable() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "aea4d474724a0191abbbfa5a2f40b85f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "aea4d474724a0191abbbfa5a2f40b85f");
                return;
            }
            if (!message_.isModifiable()) {
                message_ = GeneratedMessageLite.mutableCopy(message_);
            }
        }
        private void setMessage(
                int index, Message value) {
            Object[] parameters = new Object[]{index,value};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "4ce2614d5ac67cd1c44c03748d0721b5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "4ce2614d5ac67cd1c44c03748d0721b5");
                return;
            }
            // null elements are rejected up front, so the list never holds one through this path
            // and writeTo cannot fail on it.
            if (value == null) {
              throw new NullPointerException();
            }
            ensureMessageIsMutable();
            message_.set(index, value);
        }
        private void setMessage(
                int index, Message.MessageBuilder builderForValue) {
            Object[] parameters = new Object[]{index,builderForValue};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "a10fd635ff37863238b4d9128ad1f102", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "a10fd635ff37863238b4d9128ad1f102");
                return;
            }
            ensureMessageIsMutable();
            // build is called on the given builder now. Later changes to that builder go to a
            // fresh copy and do not reach this list.
            message_.set(index, builderForValue.build());
        }
        private void addMessage(Message value) {
            Object[] parameters = new Object[]{value};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "d383c2d2df1d035f0024c239ecb0828b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "d383c2d2df1d035f0024c239ecb0828b");
                return;
            }
            if (value == null) {
              throw new NullPointerException();
            }
            ensureMessageIsMutable();
            // Appends at the end. Duplicates are kept, because the list does no de-duplication.
            message_.add(value);
        }
        private void addMessage(
                int index, Message value) {
            Object[] parameters = new Object[]{index,value};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "6bb0218680901e6ee4dc9d21d055dfec", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "6bb0218680901e6ee4dc9d21d055dfec");
                return;
            }
            if (value == null) {
              throw new NullPointerException();
            }
            ensureMessageIsMutable();
            // Inserts at index and shifts later elements up by one. An index equal to the size
            // appends.
            message_.add(index, value);
        }
        private void addMessage(
                Message.MessageBuilder builderForValue) {
            Object[] parameters = new Object[]{builderForValue};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "8fa44c87e8336c691a259747df5d3c86", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "8fa44c87e8336c691a259747df5d3c86");
                return;
            }
            ensureMessageIsMutable();
            message_.add(builderForValue.build());
        }
        private void addMessage(
                int index, Message.MessageBuilder builderForValue) {
            Object[] parameters = new Object[]{index,builderForValue};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "e670a20cf1c7ed836bdb5fcd08ccbd2f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "e670a20cf1c7ed836bdb5fcd08ccbd2f");
                return;
            }
            ensureMessageIsMutable();
            message_.add(index, builderForValue.build());
        }
        private void addAllMessage(
                Iterable<? extends Message> values) {
            Object[] parameters = new Object[]{values};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "8619695512bd86d7ad4e28a3a166357d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "8619695512bd86d7ad4e28a3a166357d");
                return;
            }
            ensureMessageIsMutable();
            // AbstractMessageLite.addAll appends the elements of values in iteration order onto
            // the list that ensureMessageIsMutable made modifiable.
            AbstractMessageLite.addAll(
                values, message_);
        }
        private void clearMessage() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "c09dc8e7dd4b808feb2e58ad5424b3f5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "c09dc8e7dd4b808feb2e58ad5424b3f5");
                return;
            }
            // Points at the shared empty list instead of clearing in place, so nothing is copied.
            // A later add copies it through ensureMessageIsMutable.
            message_ = emptyProtobufList();
        }
        private void removeMessage(int index) {
            Object[] parameters = new Object[]{index};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "05ac04b087e15db036ff3b8d4818c46f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "05ac04b087e15db036ff3b8d4818c46f");
                return;
            }
            ensureMessageIsMutable();
            // Removes by position and shifts later elements down by one.
            message_.remove(index);
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            Object[] parameters = new Object[]{output};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "f3aa7a6871ab130ff3a329410642260e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "f3aa7a6871ab130ff3a329410642260e");
                return;
            }
            // Each element is written as tag 10, its size as a varint, and then its own encoding,
            // with one record per element in list order.
            for (int i = 0; i < message_.size(); i++) {
                output.writeMessage(1, message_.get(i));
            }
        }

        @Override
        public final int getSerializedSize() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "4db923fc7ce94d061d2550e493f30132", 4611686018427387904L)) {
                return (int)PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "4db923fc7ce94d061d2550e493f30132");
            }
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Example: two elements that each hold only msgId 1 are 2 bytes each inside (tag 8 and
            // the value). With the tag and length byte each record takes 4 bytes, for a total of
            // 8.
            for (int i = 0; i < message_.size(); i++) {
                size += CodedOutputStream
                    .computeMessageSize(1, message_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Messages parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            Object[] parameters = new Object[]{data};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "6c3e21cddf7a7239088cfb65aa1b2354", 4611686018427387904L)) {
                return (Messages) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "6c3e21cddf7a7239088cfb65aa1b2354");
            }
            // Decodes through DEFAULT_INSTANCE, whose MERGE_FROM_STREAM case collects one Message
            // per tag-10 record.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Messages parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object[] parameters = new Object[]{data,extensionRegistry};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "9ec694d1e56a1ffb0f78cc07e670a19e", 4611686018427387904L)) {
                return (Messages) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "9ec694d1e56a1ffb0f78cc07e670a19e");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Messages parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            Object[] parameters = new Object[]{data};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "5966d7504ecfb0cd1747077cbb73883d", 4611686018427387904L)) {
                return (Messages) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "5966d7504ecfb0cd1747077cbb73883d");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Messages parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object[] parameters = new Object[]{data,extensionRegistry};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "2de14c65ba555a4f712525803b5ff66c", 4611686018427387904L)) {
                return (Messages) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "2de14c65ba555a4f712525803b5ff66c");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Messages parseFrom(InputStream input)
                throws IOException {
            Object[] parameters = new Object[]{input};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "95313d4062e18989be70e8e6e2807807", 4611686018427387904L)) {
                return (Messages) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "95313d4062e18989be70e8e6e2807807");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Messages parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object[] parameters = new Object[]{input,extensionRegistry};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "6470712431ab83102ae4e9a2815d3320", 4611686018427387904L)) {
                return (Messages) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "6470712431ab83102ae4e9a2815d3320");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Messages parseDelimitedFrom(InputStream input)
                throws IOException {
            Object[] parameters = new Object[]{input};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "608ca60eb10d67be27117e25384b1f53", 4611686018427387904L)) {
                return (Messages) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "608ca60eb10d67be27117e25384b1f53");
            }
            // Like Message's version, this resolves to the inherited static method, reading one
            // length-prefixed Messages and returning null at end of stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Messages parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object[] parameters = new Object[]{input,extensionRegistry};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "03e14010bc7c9f1c4a3908713c72307e", 4611686018427387904L)) {
                return (Messages) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "03e14010bc7c9f1c4a3908713c72307e");
            }
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Messages parseFrom(
                CodedInputStream input)
                throws IOException {
            Object[] parameters = new Object[]{input};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "c81064f865196345b7dcf078a4f20eef", 4611686018427387904L)) {
                return (Messages) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "c81064f865196345b7dcf078a4f20eef");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Messages parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object[] parameters = new Object[]{input,extensionRegistry};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "7293844db4b0309ddef7c3972a7f0d36", 4611686018427387904L)) {
                return (Messages) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "7293844db4b0309ddef7c3972a7f0d36");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static  Builder newBuilder() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "bfd3283d83b9e5f28dcd4ec8918fa522", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "bfd3283d83b9e5f28dcd4ec8918fa522");
            }
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static  Builder newBuilder(Messages prototype) {
            Object[] parameters = new Object[]{prototype};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "b025dba9e3bdddd544cf0370af1d78bd", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "b025dba9e3bdddd544cf0370af1d78bd");
            }
            // The builder starts empty, so merging copies prototype's elements into it in order.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder())
                .mergeFrom(prototype);
        }

        
        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            Object[] parameters = new Object[]{method,arg0,arg1};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "5a33eec9623b31008b39eb78ba7f7031", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "5a33eec9623b31008b39eb78ba7f7031");
            }
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                  return new Messages();
                }
                case IS_INITIALIZED: {
                  // Message has no required fields either, so every Messages instance counts as
                  // initialized.
                  return DEFAULT_INSTANCE;
                }
                // Freezes the list so this instance can be shared. Later mutators must therefore
                // copy it first, which ensureMessageIsMutable does.
                // The runtime memoizes the check as a byte; 1 means initialized.
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
                case MAKE_IMMUTABLE: {
                    message_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                  return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor arg0_ =
                        (GeneratedMessageLite.Visitor) arg0;
                    Messages arg1_ = (Messages) arg1;
                    // Under a merge, visitList appends arg1_'s elements after this list's, so
                    // merging [b, c] into [a] gives [a, b, c]. The elements themselves are not
                    // merged with one another.
                    message_= arg0_.visitList(message_,
                        arg1_.message_);
                    GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                        (CodedInputStream) arg0;
                    // Passed on to each nested Message decode; Message's own loop does not use it.
                    ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Each tag 10 adds one element, so repeated records accumulate
                                // rather than replace. The list is copied first if it is still the
                                // shared frozen one.
                                case 10: {
                                    if (!message_.isModifiable()) {
                                        message_ = GeneratedMessageLite.mutableCopy(message_);
                                    }
                                    // readMessage reads the length prefix, limits the stream to it
                                    // and decodes one Message with Message.parser(), so a
                                    // malformed inner record fails the whole decode.
                                    message_.add(
                                        input.readMessage(Message.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached when the stream loop above finishes, since MERGE_FROM_STREAM falls
                // through to this case.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Same double-checked creation as in Message, here locked on Messages.class.
                    if (PARSER == null) {
                        synchronized (Messages.class) {
                          if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                                DEFAULT_INSTANCE);
                          }
                        }
                      }
                      return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Builder for Messages with the same copy-on-write pattern as MessageBuilder. Every list
         * change goes through the private Messages mutators, which copy a frozen list first.
         */
        public static final class Builder
                extends GeneratedMessageLite.Builder<
                    Messages, Builder>
                implements MessagesOrBuilder {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Construct using PushMessage.Messages.newBuilder()
            private Builder() {
                // Seeds instance from the empty DEFAULT_INSTANCE; as in MessageBuilder, super must
                // run before the guard.
                super(DEFAULT_INSTANCE);
                Object[] parameters = new Object[]{};
                if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "8b6da6a3748f46e4bc0f9434a42f979b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "8b6da6a3748f46e4bc0f9434a42f979b");
                    return;
                }
            }


            /**
             * <pre>
             *消息列表
             * </pre>
             */
            @Override
            public final List<Message> getMessageList() {
                Object[] parameters = new Object[]{};
                if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "dd891a147d9da3f2dec04da6575e7408", 4611686018427387904L)) {
                    return (List<Message>) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "dd891a147d9da3f2dec04da6575e7408");
                }
                // Wrapped because the instance's list may be modifiable before build, and changes
                // made through it would bypass copyOnWrite.
                return Collections.unmodifiableList(
                        ((Messages) instance).getMessageList());
            }
            /**
             * <pre>
             *消息列表
             * </pre>
             */
            @Override
            public final int getMessageCount() {
                Object[] parameters = new Object[]{};
                if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "fd3d4cfdc197549b24be696c0a035507", 4611686018427387904L)) {
                    return (int)PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "fd3d4cfdc197549b24be696c0a035507");
                }
                return ((Messages) instance).getMessageCount();
            }
            /**
             * <pre>
             *消息列表
             * </pre>
             */
            @Override
            public final Message getMessage(int index) {
                Object[] parameters = new Object[]{index};
                if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "185955655e2349ba82a490525827cfae", 4611686018427387904L)) {
                    return (Message) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "185955655e2349ba82a490525827cfae");
                }
                return ((Messages) instance).getMessage(index);
            }
            /**
             * <pre>
             *消息列表
             * </pre>
             */
            public final Builder setMessage(
                    int index, Message value) {
                Object[] parameters = new Object[]{index,value};
                if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "df55a6c7b566b211cc77f23b702bf52e", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "df55a6c7b566b211cc77f23b702bf52e");
                }
                // copyOnWrite comes first, so a Messages returned by an earlier build keeps its
                // own list.
                copyOnWrite();
                ((Messages) instance).setMessage(index, value);
                return this;
            }
            /**
             * <pre>
             *消息列表
             * </pre>
             */
            public final Builder setMessage(
                    int index, Message.MessageBuilder builderForValue) {
                Object[] parameters = new Object[]{index,builderForValue};
                if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "59bf3919cf5eadbc29d78a81e423b546", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "59bf3919cf5eadbc29d78a81e423b546");
                }
                // The element builder is built at this point, so later changes to it do not reach
                // this list.
                copyOnWrite();
                ((Messages) instance).setMessage(
                    index, builderForValue);
                return this;
            }
            /**
             * <pre>
             *消息列表
             * </pre>
             */
            public final Builder addMessage(Message value) {
                Object[] parameters = new Object[]{value};
                if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "96d8e604eb97b18f74ed65d9c210e1c9", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "96d8e604eb97b18f74ed65d9c210e1c9");
                }
                copyOnWrite();
                ((Messages) instance).addMessage(value);
                return this;
            }
            /**
             * <pre>
             *消息列表
             * </pre>
             */
            public final Builder addMessage(
                    int index, Message value) {
                Object[] parameters = new Object[]{index,value};
                if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "a371b172543aca7e4c21cddb09b2ee43", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "a371b172543aca7e4c21cddb09b2ee43");
                }
                copyOnWrite();
                ((Messages) instance).addMessage(index, value);
                return this;
            }
            /**
             * <pre>
             *消息列表
             * </pre>
             */
            public final Builder addMessage(
                    Message.MessageBuilder builderForValue) {
                Object[] parameters = new Object[]{builderForValue};
                if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "5c17c7d940a7d5565f206a29691e9a98", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "5c17c7d940a7d5565f206a29691e9a98");
                }
                copyOnWrite();
                ((Messages) instance).addMessage(builderForValue);
                return this;
            }
            /**
             * <pre>
             *消息列表
             * </pre>
             */
            public final Builder addMessage(
                    int index, Message.MessageBuilder builderForValue) {
                Object[] parameters = new Object[]{index,builderForValue};
                if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "15f6c76f766ef4ab3891bd6a66fffa6d", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "15f6c76f766ef4ab3891bd6a66fffa6d");
                }
                copyOnWrite();
                ((Messages) instance).addMessage(
                    index, builderForValue);
                return this;
            }
            /**
             * <pre>
             *消息列表
             * </pre>
             */
            public final Builder addAllMessage(
                    Iterable<? extends Message> values) {
                Object[] parameters = new Object[]{values};
                if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "14eb77f1f1bf62273a0208fad343d376", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "14eb77f1f1bf62273a0208fad343d376");
                }
                // Example: a builder holding [a] and given values [b, c] ends with [a, b, c].
                copyOnWrite();
                ((Messages) instance).addAllMessage(values);
                return this;
            }
            /**
             * <pre>
             *消息列表
             * </pre>
             */
            public final Builder clearMessage() {
                Object[] parameters = new Object[]{};
                if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "5b29d4864d96f56f595b206f20ee0696", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "5b29d4864d96f56f595b206f20ee0696");
                }
                copyOnWrite();
                ((Messages) instance).clearMessage();
                // Afterwards getMessageCount returns 0, and a later build encodes to zero bytes.
                return this;
            }
            /**
             * <pre>
             *消息列表
             * </pre>
             */
            public final Builder removeMessage(int index) {
                Object[] parameters = new Object[]{index};
                if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "81508b78cc5e061c5bbfc428a2d9672d", 4611686018427387904L)) {
                    return (Builder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "81508b78cc5e061c5bbfc428a2d9672d");
                }
                // An index outside 0 to count minus 1 throws IndexOutOfBoundsException.
                // copyOnWrite has already run, but the builder keeps its contents.
                copyOnWrite();
                ((Messages) instance).removeMessage(index);
                return this;
            }
        }

        
        /**
         * Shared empty Messages used as the parsing prototype and builder seed. Its list is frozen
         * by the static block, so any edit starts from a copy.
         */
        private static final Messages DEFAULT_INSTANCE =
            new Messages();

        static {
            // MAKE_IMMUTABLE freezes the empty list here. Any copy that still shares that list
            // must therefore go through ensureMessageIsMutable before an add.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Messages defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Messages> PARSER;

        public static Parser<Messages> parser() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "32b304a05bb2cf265f7cf063870cef06", 4611686018427387904L)) {
                return (Parser<Messages>) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "32b304a05bb2cf265f7cf063870cef06");
            }
            // Reaches GET_PARSER, which creates PARSER once and returns the cached one afterwards.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
    /**
     * Carries a repeated int64 field. It is written with one tag per value, the unpacked form, but
     * it is read back from either the unpacked or the packed form.
     */
    public static final class Ack
            extends GeneratedMessageLite<
                Ack, Ack.Builder>
            implements AckOrBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Ack() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "b5cca9b9573e16a70c1b6bc486c3e3c2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "b5cca9b9573e16a70c1b6bc486c3e3c2");
                return;
            }
            // Starts on the shared empty long list, which cannot be modified, so the first add
            // copies it.
            msgIds_ = emptyLongList();
        }
        /**
         * Field 1 appears as tag 8, (1 << 3) | 0, when unpacked and as tag 10, (1 << 3) | 2, when
         * packed.
         */
        public static final int MSGIDS_FIELD_NUMBER = 1;
        /**
         * Primitive long list, so ids are stored without boxing. It is frozen when shared and
         * copied before changes.
         */
        private Internal.LongList msgIds_;
        
        @Override
        public final List<Long> getMsgIdsList() {
            // Returns the internal list as List<Long>; each element is boxed when read through
            // this view.
            return msgIds_;
        }
        @Override
        public final int getMsgIdsCount() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "04945538056f6e2062108c2f4db49f2b", 4611686018427387904L)) {
                return (int)PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "04945538056f6e2062108c2f4db49f2b");
            }
            return msgIds_.size();
        }
        @Override
        public final long getMsgIds(int index) {
            Object[] parameters = new Object[]{index};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "a5b4c8a062035c0022bce2fcf5ae90fb", 4611686018427387904L)) {
                return (long)PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "a5b4c8a062035c0022bce2fcf5ae90fb");
            }
            // Reads the primitive directly, avoiding the boxing done by the list view.
            return msgIds_.getLong(index);
        }
        private void ensureMsgIdsIsMutable() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "f80958c58dcc163cac716552d4cf1f22", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "f80958c58dcc163cac716552d4cf1f22");
                return;
            }
            // Same copy on first write as in Messages, so the frozen default list and shared lists
            // keep their contents.
            if (!msgIds_.isModifiable()) {
                msgIds_ = GeneratedMessageLite.mutableCopy(msgIds_);
            }
        }
        private void setMsgIds(
                int index, long value) {
            Object[] parameters = new Object[]{index,value};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "cf5343db0292224b9c198b3aba67132b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "cf5343db0292224b9c198b3aba67132b");
                return;
            }
            ensureMsgIdsIsMutable();
            // Replaces in place; the index must already exist, otherwise the list throws
            // IndexOutOfBoundsException.
            msgIds_.setLong(index, value);
        }
        private void addMsgIds(long value) {
            Object[] parameters = new Object[]{value};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "44a1210c4f171f5ea3b31fb7d6a8fb4b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "44a1210c4f171f5ea3b31fb7d6a8fb4b");
                return;
            }
            ensureMsgIdsIsMutable();
            // Appends; duplicate ids are kept and zero is allowed.
            msgIds_.addLong(value);
        }
        private void addAllMsgIds(
                Iterable<? extends Long> values) {
            Object[] parameters = new Object[]{values};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "7a1925dc44a263595dcfee7f552b9842", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "7a1925dc44a263595dcfee7f552b9842");
                return;
            }
            ensureMsgIdsIsMutable();
            // Appends the values in iteration order onto the now modifiable list.
            AbstractMessageLite.addAll(
                values, msgIds_);
        }
        private void clearMsgIds() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "9cfedd1c37685cd34ae687172d275c1c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "9cfedd1c37685cd34ae687172d275c1c");
                return;
            }
            // Switches back to the shared empty list instead of clearing in place; the next add
            // copies it.
            msgIds_ = emptyLongList();
        }

        /**
         * Writes every id as its own tag-8 varint record, in list order, matching the
         * tag-plus-varint sum in getSerializedSize.
         */
        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            Object[] parameters = new Object[]{output};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "97feb435eebbb5d4e6e1f5be87fa1b87", 4611686018427387904L)) {
                PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "97feb435eebbb5d4e6e1f5be87fa1b87");
                return;
            }
            // Fills the size cache; the returned total is not used by the loop below.
            getSerializedSize();
            for (int i = 0; i < msgIds_.size(); i++) {
                // Each id gets its own tag byte, so three ids cost three tag bytes. Ids equal to 0
                // are still written, unlike the scalar fields of Message.
                output.writeInt64(1, msgIds_.getLong(i));
            }
        }

        @Override
        public final int getSerializedSize() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "f6f455b319c1b48f9c53ccc763c3d2b8", 4611686018427387904L)) {
                return (int)PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "f6f455b319c1b48f9c53ccc763c3d2b8");
            }
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Sums the varint sizes without tags; a negative id takes 10 bytes.
            for (int i = 0; i < msgIds_.size(); i++) {
                size += CodedOutputStream
                    .computeInt64SizeNoTag(msgIds_.getLong(i));
            }
            // Adds one tag byte per id, since tag 8 fits in one varint byte. Example: ids [1, 300]
            // give 1 + 2 varint bytes plus 2 tag bytes = 5, and a single negative id costs 10 + 1
            // = 11.
            size += 1 * getMsgIdsList().size();
            memoizedSerializedSize = size;
            return size;
        }

        public static Ack parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            Object[] parameters = new Object[]{data};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "21f56a833c157444e15e28267c795de6", 4611686018427387904L)) {
                return (Ack) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "21f56a833c157444e15e28267c795de6");
            }
            // Decodes through DEFAULT_INSTANCE, accepting ids in unpacked and packed form alike.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Ack parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object[] parameters = new Object[]{data,extensionRegistry};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "f0274fe987b06566dd02eb381204b420", 4611686018427387904L)) {
                return (Ack) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "f0274fe987b06566dd02eb381204b420");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Ack parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            Object[] parameters = new Object[]{data};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "30398cd0467b87dcf418eaf29c9e803a", 4611686018427387904L)) {
                return (Ack) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "30398cd0467b87dcf418eaf29c9e803a");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Ack parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object[] parameters = new Object[]{data,extensionRegistry};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "328a0dd0dffd448481fca4d689afe0f8", 4611686018427387904L)) {
                return (Ack) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "328a0dd0dffd448481fca4d689afe0f8");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Ack parseFrom(InputStream input)
                throws IOException {
            Object[] parameters = new Object[]{input};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "2c949fc4982f43c306e28c0a280c20da", 4611686018427387904L)) {
                return (Ack) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "2c949fc4982f43c306e28c0a280c20da");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Ack parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object[] parameters = new Object[]{input,extensionRegistry};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "95a956d63f8219bd25dfc09be89e3acb", 4611686018427387904L)) {
                return (Ack) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "95a956d63f8219bd25dfc09be89e3acb");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Ack parseDelimitedFrom(InputStream input)
                throws IOException {
            Object[] parameters = new Object[]{input};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "474c6b0849ef4fa39a66476747b39645", 4611686018427387904L)) {
                return (Ack) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "474c6b0849ef4fa39a66476747b39645");
            }
            // Resolves to the inherited static method, which reads a varint length first and
            // returns null at end of stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Ack parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object[] parameters = new Object[]{input,extensionRegistry};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "a8e3b4ce24a31f3c1b894025d726a7a7", 4611686018427387904L)) {
                return (Ack) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "a8e3b4ce24a31f3c1b894025d726a7a7");
            }
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Ack parseFrom(
                CodedInputStream input)
                throws IOException {
            Object[] parameters = new Object[]{input};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "3f1f7f503fc83562fb3aa56bcdea099f", 4611686018427387904L)) {
                return (Ack) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "3f1f7f503fc83562fb3aa56bcdea099f");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Ack parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object[] parameters = new Object[]{input,extensionRegistry};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "ce32b4e053c05df59af8f765d88d47c4", 4611686018427387904L)) {
                return (Ack) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "ce32b4e053c05df59af8f765d88d47c4");
            }
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static  Builder newBuilder() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "83f44fe3a2fadc2c21e447c28bd99d48", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "83f44fe3a2fadc2c21e447c28bd99d48");
            }
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static  Builder newBuilder(Ack prototype) {
            Object[] parameters = new Object[]{prototype};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "4b9d387413b6f1eb425cced5e206a6c4", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "4b9d387413b6f1eb425cced5e206a6c4");
            }
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder())
                .mergeFrom(prototype);
        }

        
        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            Object[] parameters = new Object[]{method,arg0,arg1};
            if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "598aa728155f7f14c78aa2ad5a9abb9d", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "598aa728155f7f14c78aa2ad5a9abb9d");
            }
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                  return new Ack();
                }
                case IS_INITIALIZED: {
                  // Ack has no required fields, so every instance counts as initialized.
                  return DEFAULT_INSTANCE;
                }
                // Freezes msgIds_ so the instance can be shared. Later mutators copy it through
                // ensureMsgIdsIsMutable.
                // The runtime memoizes the check as a byte; 1 means initialized.
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the id list so the instance can be shared; later changes copy it
                    // through ensureMsgIdsIsMutable.
                    msgIds_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                  return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor arg0_ =
                        (GeneratedMessageLite.Visitor) arg0;
                    Ack arg1_ = (Ack) arg1;
                    // Under a merge, visitLongList appends arg1_'s ids after this list's, so
                    // merging [3] into [1, 2] gives [1, 2, 3].
                    msgIds_= arg0_.visitLongList(msgIds_,
                        arg1_.msgIds_);
                    GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                        (CodedInputStream) arg0;

                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at end of input, which ends the loop as in the
                            // other types.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Unpacked form: each tag 8 carries one id, appended in arrival
                                // order.
                                case 8: {
                                    // The first id copies a frozen list so the shared default
                                    // stays empty.
                                    if (!msgIds_.isModifiable()) {
                                        msgIds_ = GeneratedMessageLite.mutableCopy(msgIds_);
                                    }
                                    msgIds_.addLong(input.readInt64());
                                    break;
                                }
                                // Packed form: a byte length, then varints back to back. Example:
                                // bytes 0A 03 01 AC 02 declare 3 payload bytes and add the ids 1
                                // and 300.
                                case 10: {
                                    // pushLimit makes reads stop at the end of the packed run and
                                    // returns the previous limit, which popLimit restores
                                    // afterwards.
                                    int limit = input.pushLimit(input.readInt32());
                                    // Copies the frozen list only when the run is non-empty, so an
                                    // empty packed field leaves the shared list in place.
                                    if (!msgIds_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                        msgIds_ = GeneratedMessageLite.mutableCopy(msgIds_);
                                    }
                                    // A varint that runs past the limit makes readInt64 throw,
                                    // which ends the decode with InvalidProtocolBufferException.
                                    while (input.getBytesUntilLimit() > 0) {
                                        msgIds_.addLong(input.readInt64());
                                    }
                                    // Restoring the outer limit lets the loop read the tags that
                                    // follow the packed run.
                                    input.popLimit(limit);
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached when the stream loop finishes, because MERGE_FROM_STREAM falls
                // through into this case.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Ack.class) {
                          // Same double-checked creation as in the other types, locked on
                          // Ack.class.
                          if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                                DEFAULT_INSTANCE);
                          }
                        }
                      }
                      return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


            /**
             * Builder for Ack. Each change calls copyOnWrite and then the private Ack mutator,
             * which copies a frozen list before writing.
             */
            public static final class Builder
                extends GeneratedMessageLite.Builder<
                    Ack, Builder>
                implements AckOrBuilder {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Construct using PushMessage.Ack.newBuilder()
                private Builder() {
                    super(DEFAULT_INSTANCE);
                    Object[] parameters = new Object[]{};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "f759e2c410d2e023f245e76e3572b5e8", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "f759e2c410d2e023f245e76e3572b5e8");
                        return;
                    }
                }

                @Override
                public final List<Long>
                    getMsgIdsList() {
                    Object[] parameters = new Object[]{};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "e86be113947c5013705766b0de527434", 4611686018427387904L)) {
                        return (List<Long>) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "e86be113947c5013705766b0de527434");
                    }
                    // Wrapped so callers cannot change the instance's list while bypassing
                    // copyOnWrite.
                    return Collections.unmodifiableList(
                            ((Ack) instance).getMsgIdsList());
                }
                @Override
                public final int getMsgIdsCount() {
                    Object[] parameters = new Object[]{};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "e14a1bd08965f1f17a48b98b7926acfe", 4611686018427387904L)) {
                        return (int)PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "e14a1bd08965f1f17a48b98b7926acfe");
                    }
                    return ((Ack) instance).getMsgIdsCount();
                }
                @Override
                public final long getMsgIds(int index) {
                    Object[] parameters = new Object[]{index};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "38ff9fcc6789f6b247732743876f12da", 4611686018427387904L)) {
                        return (long)PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "38ff9fcc6789f6b247732743876f12da");
                    }
                    return ((Ack) instance).getMsgIds(index);
                }
                public final Builder setMsgIds(
                        int index, long value) {
                    Object[] parameters = new Object[]{index,value};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "4a81883ba812c234a68b4e21441b9297", 4611686018427387904L)) {
                        return (Builder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "4a81883ba812c234a68b4e21441b9297");
                    }
                    // Replaces the id at index. An index outside the current list throws after
                    // copyOnWrite, leaving the ids unchanged.
                    copyOnWrite();
                    ((Ack) instance).setMsgIds(index, value);
                    return this;
                }
                public final Builder addMsgIds(long value) {
                    Object[] parameters = new Object[]{value};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "1a1a84329ea9aa800e117f1f6d6acbeb", 4611686018427387904L)) {
                        return (Builder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "1a1a84329ea9aa800e117f1f6d6acbeb");
                    }
                    // Appends to the copy, so an Ack returned by an earlier build keeps its ids.
                    copyOnWrite();
                    ((Ack) instance).addMsgIds(value);
                    return this;
                }
                public final Builder addAllMsgIds(
                    Iterable<? extends Long> values) {
                    Object[] parameters = new Object[]{values};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "d3474fa67ca2546f939535b72f8b919c", 4611686018427387904L)) {
                        return (Builder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "d3474fa67ca2546f939535b72f8b919c");
                    }
                    copyOnWrite();
                    ((Ack) instance).addAllMsgIds(values);
                    return this;
                }
                public final Builder clearMsgIds() {
                    Object[] parameters = new Object[]{};
                    if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "233aec5ba4150eef01786505eeb31c99", 4611686018427387904L)) {
                        return (Builder) PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "233aec5ba4150eef01786505eeb31c99");
                    }
                    // Leaves the shared empty list in place, so a later build encodes to zero
                    // bytes.
                    copyOnWrite();
                    ((Ack) instance).clearMsgIds();
                    return this;
                }
            }

        
        /**
         * Shared empty Ack used as the parsing prototype and builder seed; its list is frozen by
         * the static block.
         */
        private static final Ack DEFAULT_INSTANCE =
            new Ack();

        static {
            // MAKE_IMMUTABLE freezes the empty id list here, so edits always start from a copy
            // made by ensureMsgIdsIsMutable or by the decoder.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Ack defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Ack> PARSER;

        /**
         * Returns the parser cached by GET_PARSER, which decodes both unpacked and packed ids.
         */
        public static Parser<Ack> parser() {
            Object[] parameters = new Object[]{};
            if (PatchProxy.isSupport(parameters, null, changeQuickRedirect, true, "7d4a493d4a3d351b6a3e60f63460135a", 4611686018427387904L)) {
                return (Parser<Ack>) PatchProxy.accessDispatch(parameters, null, changeQuickRedirect, true, "7d4a493d4a3d351b6a3e60f63460135a");
            }
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
