package com.meituan.rtmp;

/**
 * 回调接口
 */
public interface EventCallback {
	/**
	 * 回调接口，无输入参数
	 */
	public void invoke();
}
