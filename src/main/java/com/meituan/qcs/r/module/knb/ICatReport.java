package com.meituan.qcs.r.module.knb;

/**
 * CAT监控上报接口
 *
 * 用于上报后台检测数据到CAT系统
 */
public interface ICatReport {

  /**
   * 上报后台检测数据
   *
   * @param path 检测路径
   * @param status 检测状态码
   * @param extravalue 额外值（false=无悬浮窗权限，true=有悬浮窗权限）
   */
  void report(String path, int status, boolean extravalue);

  /**
   * 是否启用后台检测
   *
   * @return true=启用，false=禁用
   */
  boolean isEnabled();

  /**
   * 获取检测延迟时间（秒）
   *
   * @return 延迟秒数
   */
  int getDelaySeconds();
}
