/*
 * Exposes the DiggersRuntime session object; DiggersManager implements it.
 */
package com.meituan.qcs.diggers;

public interface DiggersRuntimeOwner {

    DiggersRuntime getDiggersRuntime();

}
