/*
 * Round-trips the IM customer-service send-protocol classes through their byte forms.
 * PKFSendMsgReq and SendMsgKFReq are encoded, and the first four bytes are dropped before
 * decoding, since the decoders are given only what follows that leading int. PKFSendMsgRes is
 * parsed from a packet the test assembles field by field.
 */
package com.sankuai.xm.base.proto.send;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;

public class SendProtoTest {

    @Test
    public void customerServiceMessageSurvivesMarshalAndUnmarshal() {
        PKFSendMsgReq request = new PKFSendMsgReq();
        request.deviceType = 1;
        request.msgUuid = "uuid-1";
        request.msgId = 42L;
        request.fromUid = 1001L;
        request.toUid = 2002L;
        request.toAppId = 48;
        request.type = 1;
        request.message = "你好".getBytes();
        request.fromName = "司机";
        request.cts = 1700000000000L;
        request.retries = 2;
        request.direction = 1;
        request.extension = "{\"k\":1}";
        request.channel = 1005;

        byte[] bytes = request.marshal();
        // The encoding starts with this fixed int; copyOfRange below strips those 4 bytes before
        // unmarshal.
        assertEquals(0x019F0001, ByteBuffer.wrap(bytes).getInt());

        PKFSendMsgReq decoded = new PKFSendMsgReq();
        decoded.unmarshal(Arrays.copyOfRange(bytes, 4, bytes.length));
        // The toString comparison covers the scalar fields; message is a byte array, so it is
        // compared separately element by element.
        assertEquals(request.toString(), decoded.toString());
        assertArrayEquals(request.message, decoded.message);
    }

    @Test
    public void kfRequestWithMissingTextDecodesEmptyStrings() {
        SendMsgKFReq request = new SendMsgKFReq();
        // A null msgUuid must still encode; after decoding it comes back as "" rather than null.
        request.msgUuid = null;
        request.senderUid = 7L;
        request.receiverUid = 8L;
        request.bid = 9L;
        request.pushType = 3;
        request.channel = 2;

        byte[] bytes = request.encode();
        SendMsgKFReq decoded = new SendMsgKFReq();
        decoded.decode(Arrays.copyOfRange(bytes, 4, bytes.length));
        assertEquals("", decoded.msgUuid);
        assertEquals(9L, decoded.bid);
        assertEquals(3, decoded.pushType);
        assertEquals(2, decoded.channel);
    }

    @Test
    public void responseIsReadAfterThePacketHeader() {
        ByteBuffer body = ByteBuffer.allocate(64);
        // Header as built here: a length int (patched at the end), sequence 5 and a zero short.
        // Then come a zero rescode int, a length-3 short with the bytes of "u-1", two longs and a
        // device-type byte.
        body.putInt(0).putInt(5).putShort((short) 0);
        body.putInt(0);
        body.putShort((short) 3).put("u-1".getBytes());
        body.putLong(77L).putLong(123L).put((byte) 2);
        // The total is 4+4+2+4+2+3+8+8+1 = 36 bytes.
        int length = body.position();
        // Writes 36 into the first int, the value getHeader().length must echo.
        body.putInt(0, length);

        PKFSendMsgRes response = new PKFSendMsgRes();
        // Trims to 36 bytes so the unused tail of the 64-byte buffer is not parsed.
        response.fromBytes(Arrays.copyOf(body.array(), length));
        assertEquals(5, response.getSequence());
        assertEquals(length, response.getHeader().length);
        assertEquals(0, response.getRescode());
        assertEquals("u-1", response.getMsgUuid());
        assertEquals(77L, response.getMsgId2());
        assertEquals(123L, response.getCts());
        assertEquals(2, response.getDeviceType());
    }
}
