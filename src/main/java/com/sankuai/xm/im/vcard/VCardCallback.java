/*
 * Receives the vcard found for an id, together with that id.
 */
package com.sankuai.xm.im.vcard;

import com.sankuai.xm.im.vcard.entity.VCardEntity;

public interface VCardCallback {
    void onVCardResult(long id, VCardEntity vCard);
}
