/*
 * Single-method listener that receives the new validity flag when it changes.
 */
package com.meituan.qcs.r.module.im.inner.core.session;

public interface SessionCallback {

    void onValidChanged(boolean isValid);

}
