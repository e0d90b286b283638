/*
 * Contract for compressing bytes under a type and flag, reporting state as a ZipPair.
 */
package com.dianping.nvnetwork.tnold.zip;

public interface ZipCodec {

	byte[] compress(int type, boolean flag, byte[] data) throws Exception;

	ZipPair getState();
}
