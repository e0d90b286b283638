/*
 * Final subclass of ResponseMessage that adds no members, so it behaves exactly as
 * ResponseMessage.
 */
package com.meituan.qcs.xchannel.publish;

import com.meituan.qcs.xchannel.codec.ResponseMessage;

public final class PublishCodec extends ResponseMessage {

}
