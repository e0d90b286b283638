/*
 * Java side of a native ultrasonic decoder: the constructor loads the qcsultrasonicanalyzer
 * library, the native methods set up, feed PCM to and release the receiver, and onReceiverCallback
 * packs decode results into a ParseResult for the registered listener.
 */
package com.meituan.qcs.ultrasonic.receiver;

import android.support.annotation.Keep;

@Keep
public class UltrasonicReceiver {

	private ReceiveListener mOnReceiverListener;

	public UltrasonicReceiver() {
		try {
			System.loadLibrary("qcsultrasonicanalyzer");
		} catch (Exception | UnsatisfiedLinkError e) {
			e.printStackTrace();
			Reporter.reportResult(-4001, "so load error");
		}
	}

	public native int initReceiver(int sampleRate, int framePerAudio);

	public native int inputShortData(short[] pcm);

	public native int inputByteData(byte[] pcm);


	public native void releaseReceiver();


	public interface ReceiveListener {
		void onReceive(ParseResult result);
	}


	/**
	 * Only one listener is held; a new call replaces it and null stops delivery.
	 */
	public void setOnReceiverListener(ReceiveListener onReceiverListener) {
		this.mOnReceiverListener = onReceiverListener;
	}

	public void onReceiverCallback(int[] codes, boolean perfectFrameResult, boolean isVersionCheckTrue,
	                               boolean isCrcCheckTrue, int productId, int crcReminder) {
		// Without a listener no ParseResult is built; productId is stored as expectedLength and
		// crcReminder as crcRemainder.
		if (mOnReceiverListener != null) {
			ParseResult result = new ParseResult();
			result.resCodes = codes;
			result.perfectResult = perfectFrameResult;
			result.versionMatch = isVersionCheckTrue;
			result.crcMatch = isCrcCheckTrue;
			result.expectedLength = productId;
			result.crcRemainder = crcReminder;

			mOnReceiverListener.onReceive(result);
		}

	}

}
