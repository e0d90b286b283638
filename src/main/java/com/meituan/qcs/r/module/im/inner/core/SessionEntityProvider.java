/*
 * Looks up UIVCardInfo by id, either at once via getEntity or through an IMClient.ResultCallback
 * via loadEntity and refreshEntity, and maps an IMService.Environment to an EnvType.
 */
package com.meituan.qcs.r.module.im.inner.core;

import com.meituan.qcs.r.module.im.api.IMService;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.network.setting.EnvType;
import com.sankuai.xm.ui.entity.UIVCardInfo;

public interface SessionEntityProvider {
    UIVCardInfo getEntity(long id);

    void loadEntity(long id, IMClient.ResultCallback<UIVCardInfo> callback);

    void refreshEntity(long id, IMClient.ResultCallback<UIVCardInfo> callback);

    EnvType toEnvType(IMService.Environment environment);
}
