/*
 * Callbacks for memory readings, regression steps and analysis results; result fields that are not
 * supplied arrive as empty strings.
 */
package com.alletec.leaklink.analysis;

/**
 * 本模块结果返回的接口类
 *
 */
public interface ResultListener {

  public abstract void onMemoryLevel(float memory);

  public abstract void onRegressionStep(float slope,int index);

  /**
   * 分析结果回调，未提供的项为空字符串
   */
  public abstract void onResultReceived(String leakResult, String otherResult, String leakKey,
                                        String logLink);
}
