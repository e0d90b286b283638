/*
 * Gson wrapper whose imMessages array deserializes into a list of ImNoticeCard entries.
 */
package com.meituan.qcs.r.module.im.inner.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ImMessageBundle {

    @SerializedName("imMessages")
    public List<ImNoticeCard> imMessages;
}
