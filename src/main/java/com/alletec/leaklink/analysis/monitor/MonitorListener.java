package com.alletec.leaklink.analysis.monitor;

import java.util.List;

/**
 * 监听到内存开始增长的事件
 */
public interface MonitorListener {

  /**
   * @param samples 采集到的内存采样值
   */
  public abstract void onSamplesCollected(List<Float> samples);

  public abstract void onMemoryExceeded(float memory);

  /**
   * 当前内存采样值
   *
   * @param memory 当前采集的内存
   */
  public abstract void onMemorySample(final float memory);
}
