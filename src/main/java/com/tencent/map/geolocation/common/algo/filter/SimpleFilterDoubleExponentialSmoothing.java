/*
 * Smooths a stream with double exponential smoothing. It tracks a level in mPreValue and a
 * per-step trend in mBias. Alpha weights a new input against the level-plus-trend forecast, and
 * gamma weights the change in level against the old trend.
 */
package com.tencent.map.geolocation.common.algo.filter;

public class SimpleFilterDoubleExponentialSmoothing extends AbstractSimpleFilter {
	private double mAlpha = 0;
	private double mGamma = 0;
	private double mPreValue = Double.NaN;
	private double mBias = Double.NaN;

	public SimpleFilterDoubleExponentialSmoothing(double alpha, double gamma) {
		mAlpha = alpha;
		mGamma = gamma;
		resetFilterAlgo();
	}

	@Override
	public Algo getAlgoType() {
		return Algo.DOUBLE_EXPONENTIAL_SMOOTHING;
	}

	@Override
	protected double getFilteredValueImpl() {
		return mPreValue;
	}

	@Override
	protected void putValueImpl(double value) {
		// The first input sets only the level, and the second sets the trend to their difference.
		// With alpha and gamma of 0.5, inputs 10, 12, 15 give a level of 14.5 and a trend of 2.25.
		if (Double.isNaN(mPreValue) || Double.isNaN(mBias)) {
			if (!Double.isNaN(mPreValue)) {
				mBias = value - mPreValue;
			}
			mPreValue = value;
		} else {
			double tmp = mPreValue;
			mPreValue = mAlpha * value + (1 - mAlpha) * (mPreValue + mBias);
			mBias = mGamma * (mPreValue - tmp) + (1 - mGamma) * mBias;
		}
	}

	@Override
	protected void resetFilterAlgoImpl() {
		mPreValue = Double.NaN;
		mBias = Double.NaN;
	}

	@Override
	public String toString() {
		return "SimpleFilter:" + getAlgoType() + ",alpha=" + mAlpha + ",gamma=" + mGamma;
	}

}
