/*
 * Keeps a Bloom filter of strings in a byte array. Adding a string sets one bit for each
 * SimpleHash, and each SimpleHash has its own seed. A lookup matches only when all of those bits
 * are set. Every read and write of the array is synchronized on one lock object.
 */
package com.tencent.map.geolocation.common.algo.filter;

import com.tencent.map.geolocation.common.utils.BitUtil;

public class SimpleBloomFilter {
	public static final int DEFAULT_SIZE = 1 << 13;
	private static final int[] ARR_SEEDS = new int[] {31, 113, 239, 397, 439, 557, 619, 773, 853, 977};

	private SimpleHash[] mHashs;

	private byte[] mData;

	private byte[] mLock = new byte[0];

	public SimpleBloomFilter() {
		this(DEFAULT_SIZE, 5);
	}

	public SimpleBloomFilter(int size, int function) {
		// Clamps the hash count to 1..10, the number of seeds, so a request for 0 becomes 1 and a
		// request for 20 becomes 10.
		function = Math.min(Math.max(1, function), ARR_SEEDS.length);
		mHashs = new SimpleHash[function];
		// Each byte holds 8 bits, so the default 8192 bytes give 65536 bit positions.
		int bitSize = size * 8;
		for (int i = 0; i < mHashs.length; i++) {
			mHashs[i] = new SimpleHash(bitSize, ARR_SEEDS[i]);
		}
		mData = new byte[size];
	}

	public void add(String value) {
		synchronized (mLock) {
			for (SimpleHash f : mHashs) {
				int h = f.getHash(value);
				BitUtil.setBitValue(mData, h, true);
			}
		}
	}

	public boolean contains(String value) {
		synchronized (mLock) {
			if (value == null) {
				return false;
			}
			boolean ret = true;
			for (SimpleHash f : mHashs) {
				int h = f.getHash(value);
				if (!BitUtil.getBitValue(mData, h)) {
					ret = false;
					break;
				}
			}
			return ret;
		}
	}

	public byte[] getData() {
		synchronized (mLock) {
			// Returns the live array rather than a copy, so a caller that changes it changes the
			// filter.
			return mData;
		}
	}

	public void initData(byte[] data) {
		synchronized (mLock) {
			if (data != null) {
				// Copies only the overlapping prefix; bytes past the end of a shorter input keep
				// their current values.
				int len = Math.min(data.length, mData.length);
				System.arraycopy(data, 0, mData, 0, len);
			}
		}
	}

	static class SimpleHash {

		private int capacity;
		private int seed;

		public SimpleHash(int cap, int seed) {
			this.capacity = cap;
			this.seed = seed;
		}

		public int getHash(String value) {
			int result = 0;
			int len = value.length();
			for (int i = 0; i < len; i++) {
				result = seed * result + value.charAt(i);
			}
			// Masks the rolling hash with capacity - 1. With 65536 bits the mask is 65535, so even
			// a negative hash lands in 0..65535.
			return (capacity - 1) & result;
		}
	}

}
