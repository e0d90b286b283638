/*
 * Sends one share to WeChat: share() checks the bean and that WeChat is installed, builds a
 * message whose payload is a local image, a web page or plain text, and sends it to a chat or to
 * Moments according to the channel given at construction. When sending succeeds and a listener was
 * passed, listenForResult waits for WeChat's result broadcast and maps its code to a status. Every
 * other outcome reaches the listener at once through report(), which stamps it with this action's
 * channel.
 */
package com.sankuai.android.share.action;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.sankuai.android.share.R;
import com.sankuai.android.share.ShareToast;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.android.share.interfaces.OnShareListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to a WeChat chat (WEIXIN_FRIEDN) or to Moments (WEIXIN_CIRCLE) through the WeChat SDK.
 * WeChat answers through WXEntryActivity, which broadcasts "weixinshare" with the result code.
 */
public final class ShareByWeixin extends BaseShareAction {

    static final String ACTION_RESULT = "weixinshare";
    /** WeChat's result codes: success and user cancel. */
    static final int ERR_OK = 0;
    static final int ERR_USER_CANCEL = -2;

    /**
     * Picks the target scene and is the channel every report names.
     */
    private final IShareBase.ShareType shareType;

    public ShareByWeixin(Context context, IShareBase.ShareType shareType) {
        super(context);
        this.shareType = shareType;
    }

    @Override
    public final void share(ShareBaseBean bean, final OnShareListener listener) {
        // A missing bean or context only shows a toast; the listener is not told.
        if (bean == null || context == null) {
            ShareToast.showMessage(context, R.string.share_cannot_empty);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.weixin_key), false);
        if (!api.isWXAppInstalled()) {
            ShareToast.show(context, R.string.share_weixin_not_installed);
            report(listener, OnShareListener.ShareStatus.FAILED);
            return;
        }
        WXMediaMessage message = new WXMediaMessage();
        message.title = bean.getTitle(shareType);
        message.description = bean.getContent();
        if (bean.localImage && !TextUtils.isEmpty(bean.getImageUrl())) {
            Bitmap image = BitmapFactory.decodeFile(bean.getImageUrl());
            // The file could not be read or decoded, so nothing is sent and the share fails.
            if (image == null) {
                report(listener, OnShareListener.ShareStatus.FAILED);
                return;
            }
            message.mediaObject = new WXImageObject(image);
        } else if (!TextUtils.isEmpty(bean.getUrl())) {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = bean.getUrl();
            message.mediaObject = page;
        } else {
            WXTextObject text = new WXTextObject();
            text.text = bean.getContent();
            message.mediaObject = text;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        // Only WEIXIN_CIRCLE goes to Moments; any other type, WEIXIN_FRIEDN included, goes to a
        // chat.
        req.scene = shareType == IShareBase.ShareType.WEIXIN_CIRCLE
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // False means the request never reached WeChat; with no listener nobody waits for a
        // result.
        if (!api.sendReq(req)) {
            report(listener, OnShareListener.ShareStatus.FAILED);
        } else if (listener != null) {
            listenForResult(listener);
        }
    }

    private void listenForResult(final OnShareListener listener) {
        final Context appContext = context.getApplicationContext();
        // Registered on the application context so the receiver outlives the calling screen; it
        // removes itself on its first broadcast, so each successful send hears one result.
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                appContext.unregisterReceiver(this);
                // A missing extra gives MIN_VALUE and so FAILED; e.g. 0 gives COMPLETE, -2 CANCEL,
                // any other code FAILED.
                int result = intent.getIntExtra("result", Integer.MIN_VALUE);
                report(listener, result == ERR_OK ? OnShareListener.ShareStatus.COMPLETE
                        : result == ERR_USER_CANCEL ? OnShareListener.ShareStatus.CANCEL
                        : OnShareListener.ShareStatus.FAILED);
            }
        }, new IntentFilter(ACTION_RESULT));
    }

    private void report(OnShareListener listener, OnShareListener.ShareStatus status) {
        if (listener != null) {
            listener.share(shareType, status);
        }
    }
}
