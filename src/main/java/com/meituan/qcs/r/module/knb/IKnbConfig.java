package com.meituan.qcs.r.module.knb;

import java.util.Map;

/**
 * KNB配置服务接口
 *
 * 用于管理KNB模块的配置参数
 */
public interface IKnbConfig {

  /**
   * 获取配置参数
   *
   * @return 配置参数
   */
  Map<String, String> getParams();

  /**
   * 是否启用某个功能
   *
   * @return true=启用，false=禁用
   */
  boolean isEnabled();


  /**
   * 获取重试次数
   *
   * @return 重试次数
   */
  int getRetryCount();
}
