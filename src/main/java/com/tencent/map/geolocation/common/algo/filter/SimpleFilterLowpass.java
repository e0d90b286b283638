/*
 * Applies a first-order low-pass filter in which alpha is the weight kept on the previous output.
 * NaN marks that no input has arrived yet.
 */
package com.tencent.map.geolocation.common.algo.filter;

public class SimpleFilterLowpass extends AbstractSimpleFilter {

	private double mAlpha = 0;
	private double mPreFilterValue = Double.NaN;

	public SimpleFilterLowpass(double alpha) {
		mAlpha = alpha;
		resetFilterAlgo();
	}

	@Override
	public Algo getAlgoType() {
		return Algo.LOW_PASS_FILTER;
	}

	@Override
	protected double getFilteredValueImpl() {
		return mPreFilterValue;
	}

	@Override
	protected void putValueImpl(double value) {
		if (Double.isNaN(mPreFilterValue)) {
			mPreFilterValue = value;
		} else {
			// With alpha 0.8, a previous output of 10 and an input of 20, the new output is 12.
			mPreFilterValue = mAlpha * mPreFilterValue + (1 - mAlpha) * value;
		}
	}

	@Override
	protected void resetFilterAlgoImpl() {
		mPreFilterValue = Double.NaN;
	}

	@Override
	public String toString() {
		return "SimpleFilter:" + getAlgoType() + ",alpha=" + mAlpha;
	}
}
