package com.meituan.rtmp;

/**
 * 检查准备状态的接口
 */
public interface ReadyCheck {
	/**
	 * 是否已经就绪
	 *
	 * @return true - 已就绪;
	 *         false - 尚未就绪.
	 */
	public boolean isReady();
}
