/*
 * Contract for encoding a RequestPayload into bytes under a flag, reporting state as a ZipPair.
 */
package com.dianping.nvnetwork.tnold.zip;

import com.dianping.nvnetwork.RequestPayload;

public interface ZipEncoder {

	byte[] encode(RequestPayload request, boolean flag) throws Exception;

	ZipPair getState();
}
