/*
 * Single-method callback interface that receives a UUID string; UuidProvider.init keeps the
 * instance it is given in a static field.
 */
package com.meituan.banma.base.common.uuid;

public interface UuidCallback {
    void onUuidReceived(String uuid);
}
