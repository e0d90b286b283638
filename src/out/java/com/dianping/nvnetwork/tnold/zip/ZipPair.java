/*
 * Immutable pair of two ints, low and high, returned as the state of codecs, encoders and
 * decoders.
 */
package com.dianping.nvnetwork.tnold.zip;

import com.meituan.robust.ChangeQuickRedirect;

public final class ZipPair {

	public static ChangeQuickRedirect patchRedirect;
	public final int low;
	public final int high;

	public ZipPair(int low, int high) {
		this.low = low;
		this.high = high;
	}
}
