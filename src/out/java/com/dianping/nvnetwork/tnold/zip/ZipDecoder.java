/*
 * Contract for decoding a RequestPayload into a string under a flag, reporting state as a ZipPair.
 */
package com.dianping.nvnetwork.tnold.zip;

import com.dianping.nvnetwork.RequestPayload;

public interface ZipDecoder {

	String decode(RequestPayload request, boolean flag) throws Exception;

	ZipPair getState();
}
