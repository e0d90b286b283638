package com.sankuai.xm.base.trace;

/**
 * Gives the message uuid that keys a trace from the argument of a traced call.
 */
public interface TraceKeyResolver {
    String getMsgUuid(Object msg);
}
