/*
 * Encodes messages into a binary frame and decodes them back, through the shared INSTANCE. A frame
 * is a version byte, a two-byte magic number, a byte holding the message type in its top two bits
 * and the op code in its low six, an eight-byte message id, and then a body prefixed by its
 * length. Lengths, counts and response codes are zigzag-encoded and written as little-endian
 * base-128 varints by writeVarint, and readLength reads them back. encode builds each body in its
 * own buffer before copying it behind the header. decode returns null instead of throwing on
 * malformed or unsupported input.
 */
package com.meituan.qcs.xchannel.codec;

import android.text.TextUtils;

import com.meituan.qcs.xchannel.report.CarrierReporter;
import com.meituan.qcs.xchannel.util.XChannelLog;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 通信信息的编码解码类
 */
public final class MessageCodec {

    public static final Charset CHARSET = Charset.forName("UTF-8");
    public static final MessageCodec INSTANCE = new MessageCodec();

    /**
     * Minimum number of readable bytes that decode accepts; shorter buffers are rejected before
     * any header byte is read.
     */
    public static final int HEADER_LENGTH = 8;
    public static final int MAGIC_NUM = 0xDACE;
    /**
     * Capacity of the frame buffer and of each body buffer; writing past it makes ByteBuffer.put
     * throw BufferOverflowException, which encode does not catch.
     */
    public static final int BUFFER_SIZE = 64 * 1024;

    public byte[] encode(Message2 message) {
        int calcSize = 0;
        try {
            // The predicted size is only compared with the real frame length below; a failed
            // prediction stays 0, so it never equals the written length and is always reported.
            calcSize = MessageSizer.computeSize(message);
        } catch (Exception e) {
            // 计算失败时按0处理
        }
        ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);

        Version version = Version.VERSION_1;
        buffer.put(version.getCode());
        // The cast keeps the low 16 bits, so 0xDACE is stored as a negative short; decode masks
        // with 0xffff to recover it.
        buffer.putShort((short) MAGIC_NUM);

        byte firstByte = 0;
        byte type = (byte) message.getType();
        // The compound assignment narrows back to byte: type 1 with op code 2 gives 0x40 + 2 =
        // 0x42, and type 2 gives 0x80, a negative byte.
        firstByte += type << 6;
        byte opCode = (byte) message.getOpCode().getCode();
        firstByte += opCode;

        buffer.put(firstByte);
        buffer.putLong(message.getMessageId());

        switch (message.getOpCode()) {
            case Request:
                writeRequest(buffer, (RequestMessage) message, BUFFER_SIZE);
                break;
            case Response:
                writeResponse(buffer, (ResponseMessage) message, BUFFER_SIZE);
                break;
            case OneWay:
                writeOneWay(buffer, (RequestMessage) message, BUFFER_SIZE);
                break;
            case Ping:
                writePing(buffer);
                break;
            case Pong:
                writePong(buffer);
                break;
            default:
                // do nothing
                break;
        }

        if (XChannelLog.isEnabled()) {
            XChannelLog.logWarning("calc=:" + calcSize + " real=" + buffer.position());
        }
        // A mismatch between MessageSizer's prediction and the bytes actually written is reported
        // with the op code and both sizes, but the frame is still returned.
        if (calcSize != buffer.position()) {
            Map<String, Object> map = new HashMap<>();
            map.put("opCode", message.getOpCode());
            map.put("calSize", calcSize);
            map.put("realSize", buffer.position());
            CarrierReporter.report("encode_size_exception", map);
        }

        byte[] data = new byte[buffer.position()];

        ((Buffer) buffer).flip();
        // Copies exactly the written bytes, because flip sets the limit to the old position and
        // rewinds to zero.
        buffer.get(data);

        return data;
    }

    public Message2 decode(ByteBuffer buffer) {
        try {
            // A null buffer is given length -1, so it fails the same check as a short one.
            int contentLen = buffer == null ? -1 : buffer.remaining();
            if (contentLen < HEADER_LENGTH) {
                XChannelLog.logInfo("illegal message,contentLen=" + contentLen);
                return null;
            }

            byte byteVersion = buffer.get();
            Version version = Version.parse(byteVersion);
            if (version != Version.VERSION_1) {
                XChannelLog.logInfo("illegal version v=" + version);
                return null;
            }

            int magicNum = buffer.getShort() & 0xffff;
            if (magicNum != MAGIC_NUM) {
                XChannelLog.logInfo("illegal magicNum=" + magicNum);
                return null;
            }

            byte firstByte = buffer.get();
            // Masking with 0xff first stops sign extension, so a first byte of 0x80 yields type 2
            // rather than a negative value.
            byte type = (byte) ((firstByte & 0xff) >>> 6);
            byte opCodeByte = (byte) (firstByte & 0x3f);
            OpCode opCode = OpCode.parse(opCodeByte);

            long messageId = buffer.getLong();

            ByteBuffer bodyBuffer = null;
            // Ping and Pong ignore a null body, but a Request or Response without one throws
            // inside the read helpers, and the catch below turns that into null.
            if (contentLen >= HEADER_LENGTH + 1) {
                bodyBuffer = readByteBuffer(buffer);
            }

            Message2 message  = null;
            switch (opCode) {
                case Request:
                    message = readRequest(bodyBuffer);
                    break;
                case Response:
                    message = readResponse(bodyBuffer);
                    break;
                case Ping:
                    message = readPing(bodyBuffer);
                    break;
                case Pong:
                    message = readPong(bodyBuffer);
                    break;
                default:
                    // do nothing
                    break;
            }
            // Op codes without a read branch, including OneWay, leave message null, so such frames
            // decode to null.
            if (message == null) {
                XChannelLog.logInfo("message is null");
                return null;
            } else {
                // Header fields are set only after the body is parsed, because the read helpers
                // create the message objects.
                message.setOpCode(opCode);
                message.setType(type);
                message.setMessageId(messageId);
            }

            return message;
        } catch (Exception exp) {
            // Underflow from a truncated header or body, and any other exception, is logged and
            // ends in a null result.
            XChannelLog.logException(exp);
        }
        return null;
    }

    /**
     * In each varint byte, the low seven bits carry data and the high bit means another byte
     * follows.
     */
    private static final int DATA_MASK = 0b01111111;

    private static final int CONTINUATION_FLAG = 0b10000000;

    /** 长度最多读取4个字节 **/
    private static final int BYTE_LIMIT = 4;

    /**
     * Returns a buffer wrapping a fresh copy of the next length-prefixed field. A zero or negative
     * length yields null, and a length beyond the remaining bytes throws BufferUnderflowException
     * instead of reading partially.
     */
    private ByteBuffer readByteBuffer(ByteBuffer buffer) {
        int length = readLength(buffer);
        if (length <= 0) {
            return null;
        } else {
            if (length > buffer.remaining()) {
                throw new BufferUnderflowException();
            }
            byte[] data = new byte[length];
            buffer.get(data);
            return ByteBuffer.wrap(data);
        }
    }

    private int readLength(ByteBuffer buffer) {
        int i = 0;
        int test = 1;
        int count = 0;
        short one = 0;
        do {
            one = (short) buffer.get();
            // Groups are added least significant first: bytes 0xC8 0x01 give 72 + 1 * 128 = 200,
            // and zigzagDecode(200) = 100. The loop stops after BYTE_LIMIT bytes even if the
            // continuation bit is still set.
            i += (one & DATA_MASK) * test;
            test *= 128;
            count++;
        } while ((one & CONTINUATION_FLAG) != 0 && count < BYTE_LIMIT);

        //进行反向zigzag变换
        if (i == 0) {
            return 0;
        } else {
            return zigzagDecode(i);
        }
    }

    private byte[] readBytes(ByteBuffer buffer) {
        ByteBuffer bodyBuffer = readByteBuffer(buffer);
        byte[] data = null;
        if (bodyBuffer != null) {
            data = new byte[bodyBuffer.remaining()];
            bodyBuffer.get(data);
        }
        return data;
    }

    private String readString(ByteBuffer buffer) {
        ByteBuffer bodyBuffer = readByteBuffer(buffer);
        if (bodyBuffer != null) {
            // The wrapped array holds exactly the field's bytes, so the whole array is the string.
            return new String(bodyBuffer.array(), CHARSET);
        } else {
            return null;
        }
    }

    private HeaderMap2 readHeaders(ByteBuffer buffer) {
        HeaderMap2 headers = null;
        int headerSize = readLength(buffer);
        if (headerSize > 0) {
            headers = new HeaderMap2();
            for (int i = 0; i < headerSize; i++) {
                String key = readString(buffer);
                String value = readString(buffer);
                // Key and value are both consumed even when the key is skipped, which keeps the
                // stream aligned. An empty key was written with length 0, reads back as null and
                // is dropped.
                if (!TextUtils.isEmpty(key)) {
                    headers.put(key, value);
                }
            }
        }

        return headers;
    }

    private RequestMessage readRequest(ByteBuffer buffer) {
        RequestMessage request = new RequestMessage();
        request.requestName = readString(buffer);
        request.content = readHeaders(buffer);
        request.data = readBytes(buffer);
        return request;
    }

    private ResponseMessage readResponse(ByteBuffer buffer) {
        ResponseMessage response = new ResponseMessage();
        // The response code travels as a zigzag varint, like the lengths, so negative codes stay
        // short.
        response.code = readLength(buffer);
        response.message = readString(buffer);
        response.content = readHeaders(buffer);
        response.data = readBytes(buffer);
        return response;
    }

    private PingMessage readPing(ByteBuffer buffer) {
        // Ping and Pong carry no fields; the buffer is ignored and may be null.
        return new PingMessage();
    }

    private PongMessage readPong(ByteBuffer buffer) {
        return new PongMessage();
    }

    private void writePing(ByteBuffer buffer) {
        // Writes a single zero byte, the same output that writeBuffer gives for an empty body.
        writeVarint(buffer, 0);
    }

    private void writePong(ByteBuffer buffer) {
        writeVarint(buffer, 0);
    }

    private void writeRequest(ByteBuffer buffer, RequestMessage request, int bufferSize) {
        // The body goes into a separate buffer because its total length must precede it and is
        // known only after every field is written.
        ByteBuffer body = ByteBuffer.allocate(bufferSize);
        writeString(body, request.requestName);
        writeHeaders(body, request.content);
        writeBytes(body, request.data);

        writeBuffer(buffer, body);
    }

    private void writeOneWay(ByteBuffer buffer, RequestMessage request, int bufferSize) {
        ByteBuffer body = ByteBuffer.allocate(bufferSize);
        writeString(body, request.requestName);
        writeHeaders(body, request.content);
        writeBytes(body, request.data);

        writeBuffer(buffer, body);
    }

    private void writeResponse(ByteBuffer buffer, ResponseMessage response, int bufferSize) {
        ByteBuffer body = ByteBuffer.allocate(bufferSize);

        writeVarint(body, response.code);
        writeString(body, response.message);
        writeHeaders(body, response.content);
        writeBytes(body, response.data);

        writeBuffer(buffer, body);
    }

    private void writeVarint(ByteBuffer buffer, int value) {
        // Example: 100 zigzags to 200, which is written as 200 % 128 = 72 with the continuation
        // bit (0xC8), followed by 1 (0x01).
        value = zigzagEncode(value);
        do {
            int bits = value % 128;
            value /= 128;
            if (value > 0) {
                bits = bits | CONTINUATION_FLAG;
            }
            buffer.put((byte) bits);
        } while (value > 0);
    }

    private void writeString(ByteBuffer buffer, String value) {
        byte[] data = null;
        int len = 0;
        if (value != null) {
            data = value.getBytes(CHARSET);
            len = data.length;
        }

        writeVarint(buffer, len);
        // A null string and an empty string both write only a zero length, and readString returns
        // either one as null.
        if (len > 0) {
            buffer.put(data);
        }
    }

    private void writeHeaders(ByteBuffer buffer, HeaderMap2 headers) {
        // One key and value pair follows the count for each entry; a null value writes a zero
        // length.
        int size = headers == null ? 0 : headers.size();
        writeVarint(buffer, size);
        if (size > 0) {
            for (Map.Entry<String, String> e : headers) {
                writeString(buffer, e.getKey());
                writeString(buffer, e.getValue());
            }
        }
    }

    private void writeBytes(ByteBuffer buffer, byte[] data) {
        int len = 0;
        if (data != null) {
            len = data.length;
        }
        writeVarint(buffer, len);
        if (len > 0) {
            buffer.put(data);
        }
    }

    /**
     * The body's length is its write position, and flip limits the copy to exactly those bytes.
     */
    private void writeBuffer(ByteBuffer buffer, ByteBuffer body) {
        int len = 0;
        if (body != null) {
            len = body.position();
        }
        writeVarint(buffer, len);
        if (len > 0) {
            ((Buffer) body).flip();
            buffer.put(body);
        }
    }

    public static int zigzagEncode(int value) {
        // Maps small magnitudes to small non-negative values: 0 gives 0, -1 gives 1, 1 gives 2 and
        // -2 gives 3.
        return (value << 1) ^ (value >> 31);
    }

    public static int zigzagDecode(int value) {
        // Reverses zigzagEncode: 3 gives (3 >>> 1) ^ -1 = 1 ^ -1 = -2.
        return (value >>> 1) ^ -(value & 1);
    }

}
