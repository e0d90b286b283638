/*
 * Serializable extra section of a push: presentation fields, banner and tts strategy and priority
 * strings, an optional CommonAlert and the nullable typed message holder. messageType is a string,
 * with three named constants.
 */
package com.meituan.qcs.commonpush.model;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class Extra<T> implements Serializable {

    public static final String MESSAGE_TYPE_UNKNOWN = "0";
    public static final String MESSAGE_TYPE_COMMON = "1";
    public static final String MESSAGE_TYPE_TRANSPARENT = "2";

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    public String sound;
    public String imageUrl;
    public String url;
    public String msgid;
    public int show;
    public String version;
    public String driverId;
    public String messageType;
    public String messageDataType;

    public String verifyBannerForbidStrategy;
    public String ttsForbidStrategy;
    public String ttsContent;
    public String bannerPriority;
    public String ttsPriority;

    public CommonAlert commonAlert;

    /**
     * A null value here makes CommonPushMessage.hasMessageData return false, so neither dispatcher
     * will deliver the push.
     */
    @Nullable
    public ExtraMsgContent<T> message;
}
