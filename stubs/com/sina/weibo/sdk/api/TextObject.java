// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.api.TextObject (not served by any registry).
package com.sina.weibo.sdk.api;

/**
 * Text of a Weibo post.
 */
public final class TextObject {

    public String text;
    public String title;
    public String actionUrl;
}
