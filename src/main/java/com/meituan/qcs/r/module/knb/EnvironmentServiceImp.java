/*
 * Implements IEnvironmentService by writing each setting into KnbEnvironment's static fields, so
 * the change is seen process-wide.
 */
package com.meituan.qcs.r.module.knb;

import com.meituan.qcs.r.module.knb.api.IEnvironmentService;
import com.meituan.qcs.r.module.knb.venus.Environment;

public class EnvironmentServiceImp implements IEnvironmentService {

  @Override
  public final void setDebugMode(boolean enabled) {
    KnbEnvironment.setDebugEnabled(enabled);
    // The debug flag also picks the environment: true selects TEST and false selects PRODUCT,
    // replacing any earlier setEnvironment value.
    Environment environment = enabled ? Environment.TEST : Environment.PRODUCT;
    KnbEnvironment.setEnvironment(environment);
  }

  @Override
  public final void setEnvironmentName(String name) {
    KnbEnvironment.setBaseUrl(name);
  }

  @Override
  public final void setHostName(String hostName) {
    KnbEnvironment.setAppInfo(hostName);
  }
}
