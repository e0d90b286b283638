/*
 * Reports the median of the last size inputs, which are kept in a ring buffer. Each read sorts a
 * copy, so the buffer order is left intact for later puts.
 */
package com.tencent.map.geolocation.common.algo.filter;

import java.util.Arrays;

public class SimpleFilterMedian extends AbstractSimpleFilter {

	private int mSize = 0;
	private int mCount = 0;
	private double[] mData;
	private double[] mTmpData;

	public SimpleFilterMedian(int size) {
		mSize = size;
		mData = new double[mSize];
		mTmpData = new double[mSize];
		resetFilterAlgo();
	}

	@Override
	public Algo getAlgoType() {
		return Algo.MEDIAN_FILTER;
	}

	@Override
	protected double getFilteredValueImpl() {
		double[] data = mTmpData;
		// Before the buffer fills, only the first mCount slots hold inputs, so a right-sized array
		// is allocated. Once the buffer is full, mTmpData is reused.
		if (mCount < mSize) {
			data = new double[mCount];
		}
		System.arraycopy(mData, 0, data, 0, data.length);
		Arrays.sort(data);
		int count = data.length;
		// With an even count, the two middle values are averaged: inputs 5, 1, 3, 9 sort to 1, 3,
		// 5, 9 and give 4.
		if (count % 2 == 0) {
			int index = count / 2;
			return (data[index - 1] + data[index]) / 2;
		} else {
			return data[count / 2];
		}
	}

	@Override
	protected void putValueImpl(double value) {
		int count = mCount;
		int index = count % mSize;
		mData[index] = value;
		mCount = count + 1;
	}

	@Override
	protected void resetFilterAlgoImpl() {
		Arrays.fill(mData, 0);
		Arrays.fill(mTmpData, 0);
		mCount = 0;
	}

	@Override
	public String toString() {
		return "SimpleFilter:" + getAlgoType() + ",size=" + mSize;
	}
}
