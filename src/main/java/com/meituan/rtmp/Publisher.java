package com.meituan.rtmp;

/**
 * 输出流公共接口
 */

public interface Publisher {
	/**
	 * 空闲
	 */
	public static final int STATE_READY = 0;
	/**
	 * 忙碌
	 */
	public static final int STATE_BUSY = 1;

	/**
	 * 开始
	 */
	public void start();

	/**
	 * 是否正在推流
	 */
	public boolean isPublishing();


	/**
	 * 是否处于暂停
	 */
	public boolean isPaused();

	/**
	 * 设置推流地址
	 */
	public void setUrl(String url);

	/**
	 * 获取推流状态
	 */
	public int getState();

	/**
	 * 设置推流配置属性
	 */
	public void setConfig(RtmpPublisher config);


	/**
	 * 释放
	 */
	public void release();
}
