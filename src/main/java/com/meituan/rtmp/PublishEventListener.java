/*
 * A callback that receives a publish event code and its description.
 */
package com.meituan.rtmp;

public interface PublishEventListener {

    void onPublishEvent(int event, String desc);
}
