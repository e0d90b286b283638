/*
 * Shows one Dart exception message as a 180 dp banner on the top activity's content view, fades it
 * in and removes it after three seconds. Tapping the banner replaces it with a dialog that holds
 * the full message and a copy button. Each instance works with DartUIQueue: the queue calls
 * showNotification, and the hint calls onDartHintDismiss when the timer fires, when no banner can
 * be built, or when the dialog's negative button is pressed, which lets the queue show the next
 * hint. showNotification sets weakReference, which getContentView, createView, showDialog and
 * dismissNotification all read, so showNotification must run before them.
 */
package com.meituan.qcs.r.module.flutter.exception.darteui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.r.module.flutter.R;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class DartHint {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "DartHint";

    /**
     * The banner currently attached; it is null before showNotification and after
     * dismissNotification removes it.
     */
    private View dartErrorView;
    private Dialog dialog;
    /**
     * Fetched on the first copy and reused afterwards.
     */
    private ClipboardManager mClipBoardManager;
    private String mExceptionMsg;
    /**
     * Set in showNotification to the top activity; being weak, it does not keep a closed activity
     * reachable while the hint waits.
     */
    private WeakReference<Activity> weakReference;
    /**
     * Cached after the first successful lookup and returned on later calls without looking it up
     * again.
     */
    private ViewGroup mContentView;
    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread whichever thread
     * constructs the hint.
     */
    private Handler mainHandler;

    public DartHint(String msg) {
        // When PatchProxy.isSupport accepts the call, accessDispatch runs instead and neither the
        // handler nor the message is set.
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "87131724e53ede4346923229a60424da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "87131724e53ede4346923229a60424da");
            return;
        }
        mainHandler = new Handler(Looper.getMainLooper());
        mExceptionMsg = msg;
    }

    private ViewGroup getContentView(){
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "cdb967b7b93a9c600d32d9c607ece95b", 4611686018427387904L)){
            return (ViewGroup) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect,false, "cdb967b7b93a9c600d32d9c607ece95b");
        }
        // Returns the cached view without a new lookup. When the host is gone it still returns
        // whatever was cached, possibly null.
        if(isHostActivityFinish() || mContentView != null)return mContentView;
        Activity activity = weakReference.get();
        if(activity == null)return null;
        // android.R.id.content holds the activity's own layout, so the banner is added on top of
        // the page.
        mContentView = (ViewGroup) activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
        return mContentView;
    }

    private boolean isHostActivityFinish(){
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "21b0f2f5b253de16f084b9ca90d78f9e", 4611686018427387904L)){
            return (Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect,false, "21b0f2f5b253de16f084b9ca90d78f9e");
        }
        return ActivityUtils2.isActivityDead(weakReference.get());
    }

    public void dismissNotification() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "47924e772db73a2520bd6a47675b134f", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect,false, "47924e772db73a2520bd6a47675b134f");
            return;
        }
        //清除所有待执行的消息
        mainHandler.removeCallbacksAndMessages(null);
        // Clearing the handler first drops the pending three-second runnable, so after a tap the
        // timer no longer calls onDartHintDismiss. dartErrorView is then nulled, so a second call
        // removes nothing.
        ViewGroup contentView = getContentView();
        if (contentView != null && dartErrorView != null) {
            contentView.removeView(dartErrorView);
            dartErrorView = null;
        }
    }

    public void showNotification() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "da9c05b0e738296a91f907aa0f293532", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect,false, "da9c05b0e738296a91f907aa0f293532");
            return;
        }
        // The activity is captured at show time, not when the hint was queued, so the banner goes
        // to whichever activity is on top now.
        weakReference = new WeakReference<>(ActivityTracker.getInstance().getTopActivity());
        ViewGroup contentView = getContentView();
        // A missing content view is only logged: the banner is still built and the timer still
        // posted, so the queue moves on after three seconds even though nothing was shown.
        if(contentView == null){
            Logger.trace(TAG,"contentView是空");
        }
        // Full width and 180 dp high, converted with the application context.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(AppContextHolder.appContext,180));
        dartErrorView = createView();
        // Without this early call, mCurrentHint in the queue would stay set and no further hint
        // would be shown.
        if(dartErrorView == null) {
            Logger.trace(TAG,"dartErrorView是空");
            //无法展示时手动通知队列继续处理下一个
            DartUIQueue.getInstance().onDartHintDismiss();
            return;
        }
        dartErrorView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "50a096f4af262432819a061d58181a99", 4611686018427387906L)){
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect,false, "50a096f4af262432819a061d58181a99");
                    return;
                }
                // Dismissing clears the timer, so from here the queue moves on only when the
                // dialog's negative button calls onDartHintDismiss.
                dismissNotification();
                showDialog();
            }
        });

        if(contentView != null){
            contentView.addView(dartErrorView, lp);
            // Fades from 20% to full opacity over 500 ms.
            AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
            animation.setDuration(500);
            dartErrorView.startAnimation(animation);
        }
        // After 3000 ms the banner is removed and the queue is told to show its next hint.
        // dismissNotification also drops any other messages pending on this handler.
        mainHandler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "a72fc599e008963eae3c7d9b0974d121", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect,false, "a72fc599e008963eae3c7d9b0974d121");
                    return;
                }
                dismissNotification();
                DartUIQueue.getInstance().onDartHintDismiss();
            }
        }, 3000L);
    }

    private View createView() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "644f1b32519ff1342d81d9cb3bf0cf44", 4611686018427387904L)){
            return (View) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect,false, "644f1b32519ff1342d81d9cb3bf0cf44");
        }
        // The activity is read before the liveness check, but it is used for inflation only when
        // isHostActivityFinish is false.
        Activity activity = weakReference.get();
        if(isHostActivityFinish()){
            return null;
        }
        // Inflated with a null parent, so the XML root's layout attributes are not applied;
        // showNotification supplies the layout params when it adds the view.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_error, null);
        TextView tvError = (TextView) view.findViewById(R.id.tv_error);
        tvError.setText("发现一个dart异常,点击查看详情");
        return view;
    }

    private void showDialog() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "50c9f5ec35db691bdd3fde880fc14d94", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect,false, "50c9f5ec35db691bdd3fde880fc14d94");
            return;
        }
        // When the host activity is gone, this returns without showing a dialog.
        if(isHostActivityFinish()) {
            return;
        }
        Activity activity = weakReference.get();
        QcsDialogTextDetailView detailView = new QcsDialogTextDetailView(activity);
        detailView.setContentDetail(mExceptionMsg);
        QcsDialog.Builder builder = new QcsDialog.Builder(activity, "flutter 异常");
        builder.contentView = detailView;
        builder.confirmText = "点我复制异常日志";
        builder.cancelText = "我知道了";
        builder.clickListener = new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "c3427470d4f1865718d747c797f2663e", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect,false, "c3427470d4f1865718d747c797f2663e");
                    return;
                }
                // Positive copies the message and negative releases the queue; any other button
                // value does nothing.
                switch (which) {
                    case Dialog.BUTTON_POSITIVE:
                        clipText(AppContextHolder.appContext, mExceptionMsg);
                        break;
                    case Dialog.BUTTON_NEGATIVE:
                        //通知可以弹别的了
                        DartUIQueue.getInstance().onDartHintDismiss();
                        break;
                }
            }
        };
        dialog = builder.build();
        dialog.show();

    }

    private void clipText(Context context, String text) {
        if(PatchProxy.isSupport(new Object[]{context, text}, this, changeQuickRedirect, false, "6cae586798a397bedf37ee892f0e6e4a", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context, text}, this, changeQuickRedirect,false, "6cae586798a397bedf37ee892f0e6e4a");
            return;
        }
        // The clipboard service is looked up once and cached. The context passed in, the
        // application context, serves both that lookup and the toast.
        if (mClipBoardManager == null) {
            mClipBoardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // The label is only a description attached to the clip; the exception message is the clip
        // text.
        ClipData mClipData = ClipData.newPlainText("error text", text);
        // 将ClipData内容放到系统剪贴板里。
        mClipBoardManager.setPrimaryClip(mClipData);
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
