// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.api.WeiboMultiMessage (not served by any registry).
package com.sina.weibo.sdk.api;

/**
 * What one Weibo share posts: text, image and web page card, each optional.
 */
public final class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
