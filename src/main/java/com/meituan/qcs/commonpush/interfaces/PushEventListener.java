/*
 * Receives push lifecycle results, each with an int result code: token, switch, alias and tag
 * outcomes, plus received and clicked messages tagged with an int type.
 */
package com.meituan.qcs.commonpush.interfaces;

import com.meituan.qcs.commonpush.model.CommonPushMessage;

/**
 * 进行抽象化处理
 */
public interface PushEventListener {

    void onTokenResult(int resultCode, String token);

    void onSwitchResult(int resultCode, boolean pushEnabled);

    void onAliasResult(int resultCode, String alias);

    void onTagResult(int resultCode, String tag);

    void onMessageReceived(int type, CommonPushMessage msg);

    void onMessageClicked(int type, CommonPushMessage msg);
}
