package com.sankuai.xm.im.desensitization;

import com.sankuai.xm.im.vcard.VCard2;
import com.sankuai.xm.im.vcard.entity.VCardEntity;

/**
 * VCard2脱敏拦截器
 */
public interface VCardDesensitizer extends Desensitizer<VCardEntity, VCard2> {
}
