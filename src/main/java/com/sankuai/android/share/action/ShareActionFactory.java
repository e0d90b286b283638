/*
 * Maps a share channel type to the action object that performs it, so callers hold any channel
 * through the IShareBase interface. Unless a runtime patch supplies the result, every call builds
 * a fresh action with the given Context.
 */
package com.sankuai.android.share.action;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.interfaces.IShareBase;

public final class ShareActionFactory {
    public static ChangeQuickRedirect patchRedirect;

    public static IShareBase create(Context context, IShareBase.ShareType shareType) {
        Object[] objArr = {context, shareType};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Stays null for any type the switch does not handle, and the check after the switch turns
        // that into an exception.
        BaseShareAction baseShareAction = null;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b4a999eb0f9b1f7a8b31cfff95f2244e", 4611686018427387904L)) {
            return (IShareBase) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b4a999eb0f9b1f7a8b31cfff95f2244e");
        }
        // A null shareType makes this enum switch throw NullPointerException before any action is
        // built.
        switch (shareType) {
            // Both Weixin types map to one class, and only that class receives shareType; the
            // others get just the Context.
            case WEIXIN_FRIEDN:
            case WEIXIN_CIRCLE:
                baseShareAction = new ShareByWeixin(context, shareType);
                break;
            case SINA_WEIBO:
                baseShareAction = new WeiboShareAction(context);
                break;
            case TENCENT_WEIBO:
                baseShareAction = new TencentWeiboShareAction(context);
                break;
            case QZONE:
                baseShareAction = new QzoneShareAction(context);
                break;
            case QQ:
                baseShareAction = new QqShareAction(context);
                break;
            case RENREN:
                baseShareAction = new RenrenShareAction(context);
                break;
            case COPY:
                baseShareAction = new CopyToClipboardAction(context);
                break;
            case MORE_SHARE:
                baseShareAction = new MoreShareAction(context);
                break;
            case SMS:
                baseShareAction = new SmsShareAction(context);
                break;
            case EMAIL:
                baseShareAction = new EmailShareAction(context);
                break;
            default:
                break;
        }
        // For example, a type with no case of its own falls to default, leaves the action null and
        // ends in the RuntimeException below rather than a null return.
        if (baseShareAction != null) {
            return baseShareAction;
        }
        throw new RuntimeException("base is null, Can not find the channel according to the channelType. Is the channelType exist ? \u3010channelTye = " + shareType + "\u3011");
    }
}
