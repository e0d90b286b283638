/*
 * Maps share channel codes and OAuth provider keys to display names read from string resources.
 * Channels are single-bit flags that callers can combine into masks, but getChannelName matches
 * only exact values, and the only combined value it names is CHANNEL_OAUTH. Unknown inputs give an
 * empty string rather than null.
 */
package com.sankuai.android.share;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareChannelNames {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Each channel occupies one bit, from 0x1 up to 0x800, so a set of channels fits in one int.
     */
    public static final int CHANNEL_SINA_WEIBO = 0x1;
    public static final int CHANNEL_QZONE = 0x2;
    public static final int CHANNEL_TENCENT_WEIBO = 0x4;
    public static final int CHANNEL_RENREN = 0x8;
    /**
     * CHANNEL_FLAG_16 and CHANNEL_FLAG_2048 have no case in getChannelName, so asking for either
     * name returns an empty string.
     */
    public static final int CHANNEL_FLAG_16 = 0x10;
    /**
     * 0x1 | 0x4 | 0x8 = 0xD (13), which equals no single-bit value, so the switch can give it its
     * own name.
     */
    public static final int CHANNEL_OAUTH = CHANNEL_SINA_WEIBO | CHANNEL_TENCENT_WEIBO | CHANNEL_RENREN;
    public static final int CHANNEL_SMS = 0x20;
    public static final int CHANNEL_EMAIL = 0x40;
    public static final int CHANNEL_WEIXIN_FRIEND = 0x80;
    public static final int CHANNEL_WEIXIN_CIRCLE = 0x100;
    public static final int CHANNEL_QQ = 0x200;
    public static final int CHANNEL_MORE = 0x400;
    public static final int CHANNEL_FLAG_2048 = 0x800;
    /**
     * 0xFFFFFFFF is -1 as an int, with every bit set; it matches no case, so getChannelName
     * returns an empty string for it.
     */
    public static final int CHANNEL_ALL = 0xFFFFFFFF;

    public static String getChannelName(final Context context, final int channel) {
        Object[] objArr = {context, channel};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy reports support for this call, its dispatched result is returned and the
        // switch below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "221846091acccebbbdfe3331722fc31d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "221846091acccebbbdfe3331722fc31d");
        }
        String channelName = "";
        // Matches the whole value, not single bits: for example SMS | EMAIL = 0x60 hits no case
        // and falls to default. The context is only used when a case matches.
        switch (channel) {
            case CHANNEL_SINA_WEIBO: {
                channelName = context.getString(R.string.share_oauth_sina_weibo_name);
                break;
            }
            case CHANNEL_QZONE: {
                channelName = context.getString(R.string.share_channel_qzone);
                break;
            }
            case CHANNEL_TENCENT_WEIBO: {
                channelName = context.getString(R.string.share_oauth_tencent_weibo);
                break;
            }
            case CHANNEL_RENREN: {
                channelName = context.getString(R.string.share_oauth_renren_name);
                break;
            }
            case CHANNEL_OAUTH: {
                channelName = context.getString(R.string.share_channel_oauth);
                break;
            }
            case CHANNEL_SMS: {
                channelName = context.getString(R.string.share_channel_sms);
                break;
            }
            case CHANNEL_EMAIL: {
                channelName = context.getString(R.string.share_channel_email);
                break;
            }
            case CHANNEL_WEIXIN_FRIEND: {
                channelName = context.getString(R.string.share_channel_weixin_friend);
                break;
            }
            case CHANNEL_WEIXIN_CIRCLE: {
                channelName = context.getString(R.string.share_channel_weixin_circle);
                break;
            }
            case CHANNEL_QQ: {
                channelName = context.getString(R.string.share_channel_qq);
                break;
            }
            case CHANNEL_MORE: {
                channelName = context.getString(R.string.share_channel_more);
                break;
            }
            default: {
                channelName = "";
                break;
            }
        }
        return channelName;
    }

    public static String getOauthName(final Context context, final String oauthName) {
        Object[] objArr = {context, oauthName};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "392d806d21b0559556c1948309de75a9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "392d806d21b0559556c1948309de75a9");
        }
        // Calling equals on the literal means a null oauthName falls through every branch to the
        // empty string instead of throwing. The three keys reuse the same resources as the
        // matching channel cases above.
        if ("sina".equals(oauthName)) {
            return context.getString(R.string.share_oauth_sina_weibo_name);
        } else if ("renren".equals(oauthName)) {
            return context.getString(R.string.share_oauth_renren_name);
        } else if ("tencent_weibo".equals(oauthName)) {
            return context.getString(R.string.share_oauth_tencent_weibo);
        }
        return "";
    }
}
