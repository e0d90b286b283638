package com.meituan.qcs.xchannel.publish;

import java.io.IOException;

/**
 * Sends a request over the XChannel long connection and waits for its answer (ChannelPublisher);
 * null means the channel could not carry it.
 */
public interface Publisher {
    PublishCodec send(PublishMessage message) throws IOException;

    void cancel(PublishMessage message);
}
