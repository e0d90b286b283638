/*
 * Maps an integer encoding code to a compression implementation. createEncoder picks between a
 * gzip codec and a legacy codec, and createDecoder picks among gzip, HPACK and legacy decoders.
 * Both build a new instance on each call and send any unlisted code to the legacy implementation
 * rather than failing.
 */
package com.dianping.nvnetwork.tnold.zip;

import com.dianping.nvnetwork.tnold.zip.hpack.HpackDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ZipCodecFactory {

	public static ChangeQuickRedirect patchRedirect;

	public ZipCodecFactory() {
	}

	public static ZipCodec createEncoder(int encoding) {
		Object[] args = new Object[]{encoding};
		ChangeQuickRedirect redirect = patchRedirect;
		if (PatchProxy.isSupport(args, (Object)null, redirect, true, "6838aaef5e815ad812b02c6d3430f4f2", 5188146770730811392L)) {
			return (ZipCodec)PatchProxy.accessDispatch(args, (Object)null, redirect, true, "6838aaef5e815ad812b02c6d3430f4f2");
		} else {
			// Codes 2, 4 and 5 get gzip; every other code, including 1 and 3, gets the legacy
			// codec.
			switch(encoding) {
			case 2:
			case 4:
			case 5:
				return new com.dianping.nvnetwork.tnold.zip.gzip.GzipCodec();
			default:
				return new com.dianping.nvnetwork.tnold.zip.old.LegacyCodec();
			}
		}
	}

	/**
	 * The code mapping here differs from createEncoder: code 1 decodes with gzip but encodes with
	 * legacy, and code 5 encodes with gzip but decodes with legacy.
	 */
	public static FormBodyRewriter createDecoder(int encoding) {
		Object[] args = new Object[]{encoding};
		ChangeQuickRedirect redirect = patchRedirect;
		if (PatchProxy.isSupport(args, (Object)null, redirect, true, "3cfd88ba0124af6a5afc768d7f3e7cec", 5188146770730811392L)) {
			return (FormBodyRewriter)PatchProxy.accessDispatch(args, (Object)null, redirect, true, "3cfd88ba0124af6a5afc768d7f3e7cec");
		} else {
			switch(encoding) {
			case 1:
			case 2:
				return new com.dianping.nvnetwork.tnold.zip.gzip.GzipDecoder();
			case 3:
			case 4:
			// Code 104 shares the HPACK decoder with codes 3 and 4.
			case 104:
				return new HpackDecoder();
			default:
				return new com.dianping.nvnetwork.tnold.zip.old.LegacyDecoder();
			}
		}
	}
}
