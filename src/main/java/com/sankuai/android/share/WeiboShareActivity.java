/*
 * Shares caller-supplied data to Sina Weibo through the Weibo SDK's WbShareHandler, then returns
 * the outcome to the caller as an activity result. onCreate reads the share bean and a toast key
 * from the intent, and onResume calls handleShare. handleShare picks one of three paths: a local
 * image path, an image that Picasso downloads into the target field, or no image at all. Both
 * sending methods register the app with the "sina" provider's auth info from OauthManager and send
 * a WeiboMultiMessage. Weibo's answer comes back through onNewIntent or onActivityResult into the
 * WbShareCallback methods, and each of those ends in onBack with code 0, 1 or 2.
 */
package com.sankuai.android.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MenuItem;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.meituan.oauth.AuthInfo2;
import com.sankuai.meituan.oauth.OauthManager;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class WeiboShareActivity extends FragmentActivity implements WbShareCallback {
    /**
     * Every method first passes its arguments to PatchProxy.isSupport together with this field.
     * When that returns true, the call goes to PatchProxy.accessDispatch instead, the rest of the
     * body is skipped, and non-void methods return the dispatched value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bundle key under which onSaveInstanceState stores true. onCreate reads it back only when it
     * receives a saved Bundle.
     */
    private static final String DEATORYFLAG = "destory_flag";
    private static final int IMAGE_MAX_LENGTH = 2 * 1024 * 1024;

    //调用侧传来的分享数据
    private ShareBaseBean data;

    /**
     * Key passed to ShareToast.show for every toast in this class; it is 0 when the intent carries
     * no "hashCode" extra.
     */
    private int hashCode;
    /**
     * False on a fresh start. It becomes true when the activity is restored from saved state, or
     * when onActivityResult gets no extras. While it is true, onCreate skips the missing-data
     * check and onResume does not call handleShare.
     */
    private boolean isDestory;

    /**
     * Created as the last step of onCreate. Both sending paths, onNewIntent and onActivityResult
     * use it, so they depend on onCreate having got that far.
     */
    private WbShareHandler shareHandler;

    /**
     * Kept in a field so the callback object stays strongly reachable while the download runs,
     * because Picasso holds a Target only weakly.
     */
    private Target target;

    public WeiboShareActivity() {
        Object[] objects = {};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "fa0e9c32b91d96ff5c2c33b5a135d9e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "fa0e9c32b91d96ff5c2c33b5a135d9e1");
            return;
        }
        // The Target is built here in the constructor, so it already exists when onResume may hand
        // it to Picasso.
        isDestory = false;
        //用户下载sina的图片
        target = new Target() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Object[] objects = {bitmap, from};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objects, this, redirect, false, "e3a3bb6ff4a42c6e75c9fd415b0b3993", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objects, this, redirect, false, "e3a3bb6ff4a42c6e75c9fd415b0b3993");
                    return;
                }
                // The download is asynchronous, so the activity may already be finishing, for
                // example after back was pressed; in that case no message is sent.
                if (isFinishing()) {
                    return;
                }
                // A null bitmap sends nothing from this callback.
                if (bitmap != null) {
                    shareBySinaWeibo(bitmap);
                }
            }

            @Override
            public final void onBitmapFailed(Drawable errorDrawable) {
                Object[] objects = {errorDrawable};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objects, this, redirect, false, "ba28a683ce28207051a9a443f14b9d0b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objects, this, redirect, false, "ba28a683ce28207051a9a443f14b9d0b");
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                // When the download fails, the bundled default drawable is shared instead, so a
                // broken image URL still produces a post with a picture.
                Bitmap bitpam = BitmapFactory.decodeResource(getResources(), R.drawable.share_default_image);
                shareBySinaWeibo(bitpam);
            }

            @Override
            public final void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objects = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "8169f92c36a05dd7373fa0bcb8bc43aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "8169f92c36a05dd7373fa0bcb8bc43aa");
            return;
        }
        super.onCreate(savedInstanceState);
        // The share bean comes as a Parcelable under "extra_share_data"; it is null when the
        // caller left it out.
        data = getIntent().getParcelableExtra("extra_share_data");
        hashCode = getIntent().getIntExtra("hashCode", 0);

        // A saved Bundle exists only when the activity is recreated, so only then can the flag be
        // restored.
        if (savedInstanceState != null) {
            isDestory = savedInstanceState.getBoolean(DEATORYFLAG);
        }

        // A fresh start with no data shows the "no data" toast and closes. setResult is never
        // reached, so the caller gets the default canceled result. Because finish() inside
        // onCreate skips onResume, handleShare never runs on this path.
        if (!isDestory && data == null) {
            ShareToast.show(hashCode, getString(R.string.share_data_none));
            finish();
            return;
        }

        shareHandler = new WbShareHandler(this);
    }

    @Override
    public void onResume() {
        Object[] objects = {};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "b9faf76e860c3b767ad1c16780ebb639", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "b9faf76e860c3b767ad1c16780ebb639");
            return;
        }
        super.onResume();
        // Runs on every resume. The flag stops a restored activity, or one whose onActivityResult
        // had no extras, from sending the share again.
        if (!isDestory) {
            handleShare();
        }
    }

    public String getContent() {
        Object[] objects = {};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "d2963bdaa3e0c2f47687a17e47126ec4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "d2963bdaa3e0c2f47687a17e47126ec4");
        }
        ShareBaseBean weiboData = data;
        // Falls back to an empty string when no bean was passed.
        if (weiboData != null) {
            return weiboData.getContent();
        }
        return "";
    }

    public String getImgurl() {
        Object[] objects = {};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "5db80c8d0a7deec3a7a768889cf34d95", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "5db80c8d0a7deec3a7a768889cf34d95");
        }
        String weiboImgUrl = "";
        ShareBaseBean weiboData = data;
        // TextUtils.isEmpty below treats a null URL and an empty one alike, so either is replaced
        // by the fixed default address.
        if (weiboData != null) {
            weiboImgUrl = weiboData.getImgUrl();
        }
        // 处理默认图片问题
        if (TextUtils.isEmpty(weiboImgUrl)) {
            weiboImgUrl = "http://p1.images.example/mmc/__32063339__5800600.png";
        }
        return weiboImgUrl;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Object[] objects = {item};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "1c2220fa310fd0258797d9cbcf082f23", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "1c2220fa310fd0258797d9cbcf082f23");
        }
        // The toolbar home button is treated like back, which reports cancel code 2 through
        // onBack.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 处理分享被调用的逻辑
     */
    public void handleShare() {
        Object[] objects = {};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "ac932c5efd56e06fa400602fd6abe3a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "ac932c5efd56e06fa400602fd6abe3a2");
            return;
        }

        // This assumes data is non-null. Example: a path with isLocalImage true goes to
        // shareLocalImage. A remote URL with isLocalImage false is downloaded and later reaches
        // shareBySinaWeibo through target. An empty or null URL calls shareBySinaWeibo(null) at
        // once, which sends text or a webpage card with no picked image.
        if (!TextUtils.isEmpty(data.getImgUrl()) && data.isLocalImage) {// 已经下载到本地了
            shareLocalImage();
        } else if (!TextUtils.isEmpty(data.getImgUrl())) {
            // Nothing is sent from here. The share continues in target's onBitmapLoaded or
            // onBitmapFailed once Picasso finishes.
            Picasso.with(this).load(getImgurl()).into(target);
        } else {
            shareBySinaWeibo(null);
        }
    }

    /**
     * 分享本地图片
     */
    public void shareLocalImage() {
        Object[] objects = {};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "67457f7dc396afba82abd2db16e7002a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "67457f7dc396afba82abd2db16e7002a");
            return;
        }
        // Auth values come from the "sina" provider. WbSdk.install and registerApp run before
        // shareMessage on every send, here and in shareBySinaWeibo alike.
        OauthManager oauthManager = OauthManager.getInstance(this);
        AuthInfo2 authInfo = oauthManager.getProvider("sina");
        WbSdk.install(getApplicationContext(),
                new AuthInfo(getApplicationContext(), authInfo.uid, authInfo.authCode, authInfo.userName));
        shareHandler.registerApp();
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        // This path always uses a text object, so a link in the bean travels as the text's
        // actionUrl rather than as a webpage card.
        weiboMessage.textObject = getTextObj();
        //分享的图片
        weiboMessage.imageObject = new ImageObject();
        // The SDK gets the bean's image URL as a file path, so it relies on isLocalImage being
        // true, which handleShare checks before calling this method.
        weiboMessage.imageObject.imagePath = data.getImgUrl();
        // 2. 初始化从第三方到微博的消息请求
        shareHandler.shareMessage(weiboMessage, true);
    }

    /**
     * 分享网络图片
     */
    public void shareBySinaWeibo(Bitmap bitmap) {
        Object[] objects = {bitmap};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "066a0b0fea9bff57ea08a7330d3f70ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "066a0b0fea9bff57ea08a7330d3f70ab");
            return;
        }
        OauthManager manager = OauthManager.getInstance(this);
        AuthInfo2 authInfo = manager.getProvider("sina");
        WbSdk.install(getApplicationContext(),
                new AuthInfo(getApplicationContext(), authInfo.uid, authInfo.authCode, authInfo.userName));
        shareHandler.registerApp();
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Example: with a non-empty URL the message carries a webpage card whose thumbnail is this
        // bitmap, or the default drawable when it is null. Without a URL the message carries only
        // the text object.
        if (!TextUtils.isEmpty(data.getUrl())) { //包含web链接，分享web链接
            weiboMessage.mediaObject = getWebpageObj(bitmap);
        } else {
            weiboMessage.textObject = getTextObj();
        }

        // The full image is attached only when checkArgs accepts it; otherwise the message goes
        // without it and nothing is reported.
        if (bitmap != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bitmap);
            if (imageObject.checkArgs()) {
                weiboMessage.imageObject = imageObject;
            }
        }
        // 2. 初始化从第三方到微博的消息请求
        shareHandler.shareMessage(weiboMessage, true);
    }

    /**
     * 创建文本消息对象
     */
    private TextObject getTextObj() {
        Object[] objects = {};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "c337dad1127423c18d6cef5ec3138687", 4611686018427387904L)) {
            return (TextObject) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "c337dad1127423c18d6cef5ec3138687");
        }
        // getWeiboData returns the bean after writing getContent() back into its content field. It
        // can be null only if no bean was passed, and that case was already stopped in onCreate.
        ShareBaseBean weiboData = this.getWeiboData();
        TextObject textObject = new TextObject();
        textObject.text = weiboData.getContent();
        // The title is asked for with the SINA_WEIBO share type, so the bean can return a title
        // specific to this platform.
        textObject.title = weiboData.getTitle(IShareBase.ShareType.SINA_WEIBO);
        // actionUrl is left unset when the bean has no URL.
        if (!TextUtils.isEmpty(weiboData.getUrl())) {
            textObject.actionUrl = weiboData.getUrl();
        }
        return textObject;
    }


    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj(Bitmap bitmap) {
        Object[] objects = {bitmap};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "0e2e9bc2c17624ceff06745a5230886e", 4611686018427387904L)) {
            return (WebpageObject) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "0e2e9bc2c17624ceff06745a5230886e");
        }
        ShareBaseBean weiboData = this.getWeiboData();
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID is generated for each card, so two shares never reuse an identify value.
        mediaObject.identify = Utility.generateGUID();
        // The card title is the bean's content text, and the description is always left empty.
        mediaObject.title = weiboData.getContent();
        mediaObject.description = "";

        // 设置 Bitmap 类型的图片到网页对象里
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_default_image);
        }
        mediaObject.actionUrl = weiboData.getUrl();
        // decodeResource can return null, so the thumbnail is set only when some bitmap exists.
        if (bitmap != null) {
            // The thumbnail is scaled down to fit inside 150×150 before it is attached.
            mediaObject.setThumbImage(getWbCompressShareBitmap(bitmap));
        }
        return mediaObject;
    }

    public ShareBaseBean getWeiboData() {
        Object[] objects = {};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "6ff795be675fccad1a15730471f012b8", 4611686018427387904L)) {
            return (ShareBaseBean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "6ff795be675fccad1a15730471f012b8");
        }
        // getContent returns data.getContent() here, so the content field is set to whatever the
        // getter yields before the bean is returned.
        if (data != null) {
            data.content = getContent();
        }
        return data;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Object[] objects = {intent};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "d87efaeef0bff22447d20756dc200809", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "d87efaeef0bff22447d20756dc200809");
            return;
        }
        super.onNewIntent(intent);
        // When Weibo hands its result back as a new intent, doResultIntent turns it into a call to
        // one of this class's WbShareCallback methods.
        shareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onBackPressed() {
        Object[] objects = {};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "4e5af6c6bfb7969d28743726da50e046", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "4e5af6c6bfb7969d28743726da50e046");
            return;
        }
        // Back does not use the default behavior; it sets a result with cancel code 2 and
        // finishes.
        onBack(2);
    }

    /**
     * 分享结束后的回调处理
     *
     * @param callback 0:成功 1:失败 2:取消
     */
    public void onBack(int callback) {
        Object[] objects = {callback};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "943d3abdb9730daa6e5a0c8ccbbc2eff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "943d3abdb9730daa6e5a0c8ccbbc2eff");
            return;
        }
        // The result code is always RESULT_OK, so the caller can tell success, failure and cancel
        // apart only through the "extra_call_back" extra.
        final Intent intent = new Intent();
        intent.putExtra("extra_call_back", callback);
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] objects = {requestCode, resultCode, data};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "92a8a0d937a73de1073776b26c5c0e64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "92a8a0d937a73de1073776b26c5c0e64");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent or missing extras count as a cancel. The flag is set so a later
        // onResume does not share again. doResultIntent below still runs afterwards, even for a
        // null intent.
        if (data == null || data.getExtras() == null) {
            isDestory = true;
            onWbShareCancel();
        }
        // 当使用客户端时的回调处理
        shareHandler.doResultIntent(data, this);
    }

    @Override
    public void onWbShareSuccess() {
        Object[] objects = {};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "bf98eaf03527fc923c0a14b0b266f972", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "bf98eaf03527fc923c0a14b0b266f972");
            return;
        }
        // Only success shows a toast; failure and cancel return silently.
        ShareToast.show(hashCode, "微博分享成功");
        onBack(0);
    }

    @Override
    public void onWbShareCancel() {
        Object[] objects = {};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "4fe21ae9d8e7a17baa5782f5fff4de94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "4fe21ae9d8e7a17baa5782f5fff4de94");
            return;
        }
        // Cancel maps to code 2, the same code back-press uses.
        onBack(2);
    }

    @Override
    public void onWbShareFail() {
        Object[] objects = {};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "b84a6e853323d89b49af6aa6d4b3437c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "b84a6e853323d89b49af6aa6d4b3437c");
            return;
        }
        // Failure maps to code 1.
        onBack(1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Object[] objects = {outState};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "7a6fc229ef4d802272a357d284f349b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "7a6fc229ef4d802272a357d284f349b1");
            return;
        }
        // The saved Bundle always holds true, so any recreation from it starts with isDestory set
        // and skips sharing. The current field itself is left unchanged.
        outState.putBoolean(DEATORYFLAG, true);
        super.onSaveInstanceState(outState);
    }

    public Bitmap getWbCompressShareBitmap(Bitmap bitmap) {
        Object[] objects = {bitmap};
        ChangeQuickRedirect changeQuickRedirect = WeiboShareActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "47f056e971bf88fa0ca508eab80a52d7", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "47f056e971bf88fa0ca508eab80a52d7");
        }
        //压缩Bitmap
        float WB_THUMB_WIDTH = 150;
        float WB_THUMB_8height = 150; //微博的最大高度
        // The smaller ratio keeps the aspect ratio while fitting both sides into 150. Example:
        // 600×300 gives min(0.25, 0.5) = 0.25, so the result is 150×75. A 100×50 image gives 1.5
        // and is scaled up to 150×75. For 3000×10, the height 10×0.05 = 0.5 truncates to 0 and
        // becomes 1. Passing false for the filter flag means no bilinear filtering is applied.
        float sx = Math.min(WB_THUMB_WIDTH / bitmap.getWidth(), WB_THUMB_8height / bitmap.getHeight() * 1f);
        // Casting to int truncates, so each side is kept at least one pixel for a very thin image.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * sx)), Math.max(1, (int) (bitmap.getHeight() * sx)), false);
    }

}
