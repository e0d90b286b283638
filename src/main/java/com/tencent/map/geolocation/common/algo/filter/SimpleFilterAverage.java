/*
 * Smooths a stream of values with a moving average over the last size inputs. The inputs are held
 * in a ring buffer next to a running sum, so each put and each read costs constant time.
 */
package com.tencent.map.geolocation.common.algo.filter;

import java.util.Arrays;

public class SimpleFilterAverage extends AbstractSimpleFilter {

	private int mSize = 0;
	private int mCount = 0;
	private double mData[];
	private double mSum = 0;

	public SimpleFilterAverage(int size) {
		mSize = size;
		mData = new double[mSize];
		resetFilterAlgo();
	}

	@Override
	public Algo getAlgoType() {
		return Algo.AVERAGE_FILTER;
	}

	@Override
	protected double getFilteredValueImpl() {
		double result = 0;
		int count = mCount;
		int size = mSize;
		// Until the buffer fills, the sum is divided by the number of inputs so far. With size 3
		// and inputs 1, 2, 3, 4, the sum becomes 9 and the result is 3.
		if (count <= size) {
			result = mSum / count;
		} else {
			result = mSum / size;
			// wrap the counter back before it can overflow
			if (count == Integer.MAX_VALUE - 1000) {
				// Keeps count above size and at the same ring position, so the next put still
				// overwrites the oldest slot.
				count = count % size;
				count += size;
				mCount = count;
			}
		}
		return result;
	}

	@Override
	protected void putValueImpl(double value) {
		int count = mCount;
		int index = count % mSize;
		// Subtracts the value about to be overwritten so that mSum stays the sum of the buffer.
		mSum = mSum - mData[index];
		mData[index] = value;
		mSum = mSum + mData[index];
		mCount = count + 1;
	}

	@Override
	protected void resetFilterAlgoImpl() {
		Arrays.fill(mData, 0);
		mSum = 0;
		mCount = 0;
	}

	@Override
	public String toString() {
		return "SimpleFilter:" + getAlgoType() + ",size=" + mSize;
	}

}
