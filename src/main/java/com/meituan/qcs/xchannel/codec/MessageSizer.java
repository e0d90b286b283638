/*
 * Predicts the encoded byte length of a Message2 without encoding it: 12 fixed bytes, followed,
 * for messages with a body, by a varint length prefix and the body. Bodies are sized field by
 * field: strings and byte arrays as a varint length plus their contents, header maps as a varint
 * count plus each name and value as strings, and the response code as a varint. computeSize is the
 * entry point, and the sizes depend on MessageCodec's CHARSET and zigzagEncode.
 */
package com.meituan.qcs.xchannel.codec;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.xchannel.util.XChannelLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.Map;

public final class MessageSizer {
    public static ChangeQuickRedirect patchRedirect;

    private static int sizeOfOneWay(@NonNull OneWayMessage oneWayMessage) {
        Object[] objArr = {oneWayMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Field order is topic, headers, payload, read straight from the package-private fields; a
        // null field costs only a zero length prefix.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0972e14856c4847a8e473b3b0d0c162f", 5188146770730811392L) ? ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0972e14856c4847a8e473b3b0d0c162f")).intValue() : sizeOfString(oneWayMessage.topic) + sizeOfHeaders(oneWayMessage.headers) + sizeOfBytes(oneWayMessage.payload);
    }

    public static int sizeOfRequest(@NonNull RequestMessage requestMessage) {
        Object[] objArr = {requestMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Sums the name, the content header map and the data; the result excludes the body's own
        // length prefix, which computeSize adds.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "87540d45e31f2b03ab25312053725543", 5188146770730811392L) ? ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "87540d45e31f2b03ab25312053725543")).intValue() : sizeOfString(requestMessage.requestName) + sizeOfHeaders(requestMessage.content) + sizeOfBytes(requestMessage.data);
    }

    public static int sizeOfResponse(@NonNull ResponseMessage responseMessage) {
        Object[] objArr = {responseMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Same pattern, with the response code sized first as a varint.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "741e5d1df196aaf187c2ba3efc389fc4", 5188146770730811392L) ? ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "741e5d1df196aaf187c2ba3efc389fc4")).intValue() : sizeOfVarint(responseMessage.code) + sizeOfString(responseMessage.message) + sizeOfHeaders(responseMessage.content) + sizeOfBytes(responseMessage.data);
    }

    private static int sizeOfString(String value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "79aa4ec1502368a6adcc0bc0fc86c498", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "79aa4ec1502368a6adcc0bc0fc86c498")).intValue();
        }
        // Null and empty strings both cost only the size of a zero length prefix.
        if (TextUtils.isEmpty(value)) {
            return sizeOfVarint(0);
        }
        byte[] bytes = value.getBytes(MessageCodec.CHARSET);
        // Length counts encoded bytes, not chars: a string that encodes to 300 bytes costs 300
        // plus the prefix size for 300.
        return bytes.length + sizeOfVarint(bytes.length);
    }

    private static int sizeOfVarint(int value) {
        Object[] objArr = {Integer.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "927a2cecc6d3f1b1a443ba5fb51013cb", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "927a2cecc6d3f1b1a443ba5fb51013cb")).intValue();
        }
        // Counts how many 7-bit groups the encoded value needs: an encoded 300 gives 300/128=2,
        // then 2/128=0, so two bytes; the do-while makes an encoded 0 still cost one byte.
        int remaining = MessageCodec.zigzagEncode(value);
        int size = 0;
        do {
            remaining /= 128;
            size++;
        } while (remaining > 0);
        return size;
    }

    private static int sizeOfBytes(byte[] bytes) {
        Object[] objArr = {bytes};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7af2e6602bab4f156f07ee83b1e1d816", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7af2e6602bab4f156f07ee83b1e1d816")).intValue();
        }
        // A null array and an empty one cost the same, because the empty array's length is 0.
        return bytes == null ? sizeOfVarint(0) : bytes.length + sizeOfVarint(bytes.length);
    }

    private static int sizeOfHeaders(HeaderMap2 headerMap2) {
        Object[] objArr = {headerMap2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9e92d8bda4f8f41c7b73a1ab49d184cb", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9e92d8bda4f8f41c7b73a1ab49d184cb")).intValue();
        }
        // The count prefix comes first; a null map is sized as an empty one.
        int sizeOfVarint = sizeOfVarint(headerMap2 != null ? headerMap2.size() : 0);
        if (headerMap2 != null) {
            Iterator<Map.Entry<String, String>> it = headerMap2.iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> next = it.next();
                sizeOfVarint += sizeOfString(next.getKey()) + sizeOfString(next.getValue());
            }
        }
        return sizeOfVarint;
    }

    public static int computeSize(Message2 message2) {
        Object[] objArr = {message2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cb99a5b0716d4c5853f1bd4cbc6b7cbe", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cb99a5b0716d4c5853f1bd4cbc6b7cbe")).intValue();
        }
        // Returns 0 for null; otherwise opCode must be non-null, because switching on a null enum
        // throws NullPointerException.
        if (message2 == null) {
            return 0;
        }
        long start = SystemClock.elapsedRealtime();
        // 12 bytes of fixed header
        int size = 12;
        // Each cast assumes the opCode matches the subclass; setOpCode can break that and cause
        // ClassCastException. Opcodes not listed fall to default and count as the 12-byte header
        // only.
        switch (message2.getOpCode()) {
            case Ping:
            case Pong:
                // Ping and Pong carry no body, only a zero length prefix.
                size = 12 + sizeOfVarint(0);
                break;
            case Request: {
                int sizeOfRequest = sizeOfRequest((RequestMessage) message2);
                // Example: a 200-byte body adds the prefix size for 200 plus 200, on top of the 12
                // fixed bytes.
                size = 12 + (sizeOfVarint(sizeOfRequest) + sizeOfRequest);
                break;
            }
            case OneWay: {
                int sizeOfOneWay = sizeOfOneWay((OneWayMessage) message2);
                size = 12 + (sizeOfVarint(sizeOfOneWay) + sizeOfOneWay);
                break;
            }
            case Response: {
                int sizeOfResponse = sizeOfResponse((ResponseMessage) message2);
                size = 12 + (sizeOfVarint(sizeOfResponse) + sizeOfResponse);
                break;
            }
            default:
                break;
        }
        // The elapsed milliseconds from elapsedRealtime are logged at warning level, and only when
        // XChannelLog is enabled.
        if (XChannelLog.isEnabled()) {
            XChannelLog.logWarning("calc message bytes consume time=" + (SystemClock.elapsedRealtime() - start) + " msgid=" + message2.messageId);
        }
        return size;
    }
}
