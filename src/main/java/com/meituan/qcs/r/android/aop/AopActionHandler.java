/*
 * Implements the AOP callbacks that turn server-sent actions into UI. Evoke pages and alert
 * buttons open URLs through the web view service, which is looked up once at construction. TTS
 * tips are parsed for a priority and played through the shared sound player. Common alerts are
 * queued as DialogTask entries whose dialog is built lazily against the current top activity. Yoda
 * tokens start a verification whose result is ignored. loadWebView is the shared path for opening
 * pages, and it drops the request when the activity is null or finishing, or when no service was
 * found.
 */
package com.meituan.qcs.r.android.aop;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.YodaManager;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.qcs.android.aop.interfaces.AopActionCallback;
import com.meituan.qcs.android.aop.model.CommonAlert2;
import com.meituan.qcs.android.aop.model.EvokePage;
import com.meituan.qcs.android.aop.model.TtsTip;
import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.rider.module.push.DialogTask;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * AopAction 行为处理器
 */
public final class AopActionHandler implements AopActionCallback {
    /**
     * Fallback priority in the a-b-c form that playTts parses, used when the tip's priority is
     * empty or malformed.
     */
    private static final String DEFAULT_SOUND_PRIORITY = "4-5-2";
    private IWebViewService webViewService;

    public AopActionHandler() {
        // The lookup may yield null; loadWebView checks for that before each use.
        webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
    }

    /**
     * 引导应用内的页面
     * @param evokePage 引导页面
     * @param context 上下文
     */
    @Override
    public void showEvokePage(@NonNull EvokePage evokePage, @NonNull Activity context) {
        loadWebView(context, evokePage.jumpUrl);
    }

    /**
     * 加载webView页面
     * @param formContext activity 上下文
     * @param url 链接地址
     */
    void loadWebView(Activity formContext, String url) {
        // A page opened late from a finishing activity is skipped silently rather than reported.
        if (formContext == null || formContext.isFinishing()) {
            return;
        }
        IWebViewService webViewService = this.webViewService;
        if (webViewService != null) {
            webViewService.openWebView(formContext, url);
        }
    }

    /**
     * TTS 播报
     * @param ttsTip ttsTip
     */
    @Override
    public void playTts(@NonNull TtsTip ttsTip) {
        final String ttsContent = ttsTip.ttsContent;
        String ttsPriority = ttsTip.ttsPriority;
        if (TextUtils.isEmpty(ttsContent)) {
            return;
        }
        try {
            SoundSession.Builder builder = new SoundSession.Builder();
            if (TextUtils.isEmpty(ttsPriority)) {
                ttsPriority = DEFAULT_SOUND_PRIORITY;
            }
            // Only three dash-separated digit runs match, so values such as "4-5" or "a-b-c" fall
            // back to the default.
            final Pattern pattern = Pattern.compile("[0-9]+-[0-9]+-[0-9]+");
            final Matcher matcher = pattern.matcher(ttsPriority);
            if (!matcher.matches()) {
                ttsPriority = DEFAULT_SOUND_PRIORITY;
            }
            final String[] priorityItems = ttsPriority.split("-");
            // After the regex check, the split gives exactly three numeric parts.
            if (priorityItems.length == 3) {
                // The first two parts form the type and the third plus one the priority. The
                // default 4-5-2 gives type 4*100+5 = 405 and priority 2+1 = 3. Both are registered
                // with the player before the session is played.
                int addType = CityIdUtils.parseInt(priorityItems[0]) * 100 + CityIdUtils.parseInt(priorityItems[1]);
                builder.type = addType;
                int addPriority = CityIdUtils.parseInt(priorityItems[2]) + 1;
                QcsSoundsPlayerHandler.getInstance().addPriorityStrategyByType(addType, addPriority, -3);
            }

            if (!TextUtils.isEmpty(ttsContent)) {
                builder.addText(2, ttsContent);
            }
            final SoundSession build = builder.build();
            // Any exception from parsing, building or playing is swallowed by the catch below, so
            // a bad tip never reaches the caller.
            QcsSoundsPlayerHandler.getInstance().play(build);
        } catch (Exception e) {
            // 播报失败时忽略
        }
    }

    /**
     * 通用文字警告
     * @param commonAlert commonAlert
     * @param context 上下文
     */
    @UiThread
    @Override
    public void showCommonAlert(@NonNull final CommonAlert2 commonAlert, @NonNull final Activity context) {
        final DialogTask.DialogFactory dialogFactory = new DialogTask.DialogFactory() {
            @Override
            public Dialog create() {
                // The top activity is looked up when the factory runs, not taken from the passed
                // context, and the factory returns null when that activity is missing or
                // finishing.
                final Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                if (topActivity == null || topActivity.isFinishing()) {
                    return null;
                }

                final QcsDialogTextDetailView dialogSubTitleView = new QcsDialogTextDetailView(topActivity);
                dialogSubTitleView.setContentDetail(commonAlert.subTitle);

                // The swap changes the shared CommonAlert2 itself, so if create runs again
                // leftBtnText is already empty and no second swap happens.
                if (!TextUtils.isEmpty(commonAlert.leftBtnText) && TextUtils.isEmpty(commonAlert.rightBtnText)) {
                    // 只有一个按钮时，将第一个按钮文字和链接放到rightBtn
                    commonAlert.rightBtnText = commonAlert.leftBtnText;
                    commonAlert.rightBtnJumpUrl = commonAlert.leftBtnJumpUrl;
                    commonAlert.leftBtnText = "";
                    commonAlert.leftBtnJumpUrl = "";
                }

                final QcsDialog.Builder builder = new QcsDialog.Builder(topActivity, commonAlert.title);
                builder.contentView = dialogSubTitleView;
                // Button texts are set only when non-empty; otherwise the builder keeps its own
                // defaults.
                if (!TextUtils.isEmpty(commonAlert.leftBtnText)) {
                    builder.cancelText = commonAlert.leftBtnText;
                }
                if (!TextUtils.isEmpty(commonAlert.rightBtnText)) {
                    builder.confirmText = commonAlert.rightBtnText;
                }
                builder.clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Negative maps to the left button and positive to the right. Only the
                        // positive branch dismisses the dialog explicitly.
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                if (!TextUtils.isEmpty(commonAlert.leftBtnJumpUrl)) {
                                    loadWebView(topActivity, commonAlert.leftBtnJumpUrl);
                                }
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                if (!TextUtils.isEmpty(commonAlert.rightBtnJumpUrl)) {
                                    loadWebView(topActivity, commonAlert.rightBtnJumpUrl);
                                }
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                };
                return builder.build();
            }
        };
        // No dialog is built here; the factory and the alert's priority are handed to DialogTask,
        // and enqueue submits it.
        final DialogTask dialogTask = new DialogTask(commonAlert.priority, dialogFactory);
        dialogTask.enqueue();
    }

    /**
     * 处理 yoda 验证
     * @param yodaToken yodaToken
     * @param context 上下文
     */
    @Override
    public void handleYodaAntiCrawler(@NonNull String yodaToken, @NonNull final Activity context) {
        // Verification needs a FragmentActivity, so the token is ignored for any other activity.
        // All listener callbacks are empty, so the outcome is never reported back. Exceptions from
        // creating or starting the verification are only printed.
        if (context instanceof FragmentActivity) {
            try {
                YodaManager.create((FragmentActivity) context, new YodaResponseListener() {
                    @Override
                    public void onYodaResponse(String yodaCommand, String validateData) {
                        // do nothing
                    }
                    @Override
                    public void onError(String yodaCommand, com.meituan.android.yoda.retrofit.Error error) {
                        // do nothing
                    }
                    @Override
                    public void onCancel(String yodaCommand) {
                        // do nothing
                    }
                }).startVerify(yodaToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
