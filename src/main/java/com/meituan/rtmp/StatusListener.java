package com.meituan.rtmp;

/**
 * 接收推流状态
 */

public interface StatusListener {
	/**
	 * 开始推流
	 */
	public void onStart();

	/**
	 * 停止推流
	 */
	public void onStop();

	/**
	 * 推流状态
	 *
	 * @param state 推流状态码
	 */
	public void onStatusChange(int state, String desc);
}
