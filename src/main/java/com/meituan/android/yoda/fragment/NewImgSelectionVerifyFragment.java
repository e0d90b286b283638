/*
 * Shows a dialog where the user taps points on a challenge image, sends the taps for checking and
 * reports the outcome to listeners. Once the view is bound, loadVerifyImage fetches a type-130
 * challenge. applyResult then decodes its images, and tileBitmap may reorder strips of the
 * background before PickTouchView shows it. A finished pick reaches onPick, which packs geometry,
 * timestamps and points into JSON, encrypts it with the request code and hands it to
 * ImgSelectionVerifyCallback with this fragment as YodaResultListener. onYodaResponse and onError
 * update the state banner and, after a one-second delay, dismiss and notify listeners, reload the
 * image, or hand over to another verification action.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.action.ActionLauncher;
import com.meituan.android.yoda.bean.NewImgSelectionResult;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.ImgSelectionVerifyCallback;
import com.meituan.android.yoda.config.ErrorCodes;
import com.meituan.android.yoda.config.launch.LaunchConfigManager;
import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.model.EventRecorder;
import com.meituan.android.yoda.network.YodaNetworkClient;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.BitmapUtils;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.widget.tool.Point;
import com.meituan.android.yoda.widget.view.BaseImageView;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.NewImgSelectionVerifyStateView;
import com.meituan.android.yoda.widget.view.PickTouchView;
import com.meituan.android.yoda.xxtea.XxteaCipher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 图片点选验证弹窗
 */

public class NewImgSelectionVerifyFragment extends BaseDialogFragment implements View.OnClickListener,
        YodaResultListener, PickTouchView.OnPickListener {
    /**
     * Patch hook read at the top of most methods: when PatchProxy reports support, the call is
     * forwarded to it and the method body below is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private View rootView;
    // 点选验证图标题
    private BaseTextView titleView;
    // 点选验证图的刷新按钮
    private BaseImageView refreshButton;
    // 点选验证图的关闭按钮
    private BaseImageView closeButton;
    // 点选验证图
    private PickTouchView pickTouchView;
    // 点选验证图的题干图标
    private BaseImageView captionImageView;
    // 点选验证图的状态提示
    private NewImgSelectionVerifyStateView stateView;
    // 当前点选类型
    private int type = 0;

    /**
     * Bound to the looper of the thread that constructs the fragment. It carries the delayed
     * reload and the delayed failure and error reports posted by handleError.
     */
    private Handler handler = new Handler();
    // 延迟重新加载验证图片的任务
    private final Runnable reloadTask = this::loadVerifyImage;

    /** 根布局在屏幕上的坐标 */
    private int[] rootLocation = new int[2];
    /** 点选控件在屏幕上的坐标 */
    private int[] pickLocation = new int[2];

    public static NewImgSelectionVerifyFragment newInstance(String requestCode, YodaResultListener callback,
            EventListener<Integer> eventListener) {
        if (PatchProxy.isSupport(new Object[] { requestCode, callback, eventListener }, null, quickRedirect, true,
                "69dc4e9cfcd978011f6d9cff8b83af40", 4611686018427387904L)) {
            return (NewImgSelectionVerifyFragment) PatchProxy.accessDispatch(
                    new Object[] { requestCode, callback, eventListener }, null, quickRedirect, true,
                    "69dc4e9cfcd978011f6d9cff8b83af40");
        }
        // Only the request code goes into the arguments Bundle, under the key request_code. The
        // two listeners are assigned directly to fields of the new instance.
        NewImgSelectionVerifyFragment fragment = new NewImgSelectionVerifyFragment();
        fragment.resultListener = callback;
        fragment.eventListener = eventListener;
        Bundle arguments = new Bundle();
        arguments.putString("request_code", requestCode);
        fragment.setArguments(arguments);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[] { savedInstanceState }, this, quickRedirect, false,
                "d815e379b922b84f5677b801e1fdd16d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { savedInstanceState }, this, quickRedirect, false,
                    "d815e379b922b84f5677b801e1fdd16d");
            return;
        }
        super.onCreate(savedInstanceState);
        // The custom style is set in onCreate so it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.YodaAlertDialogStyle); // 使用自定义的弹窗主题
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a123455e7d541d655da95f5bba4df33d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "a123455e7d541d655da95f5bba4df33d");
            return;
        }
        super.onStart();
        // Runs on every start, once the dialog and its window exist, so getDialog() is expected to
        // be non-null here.
        updateWindowPosition();
    }

    // 更新点选验证图的位置
    private void updateWindowPosition() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "76b1ec2137671ca3c35534a19c3d9f4f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "76b1ec2137671ca3c35534a19c3d9f4f");
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.TOP); // 窗口顶部对齐，y 为距屏幕顶部的偏移
        // y 偏移为屏幕高度的一半减去 139dp，再向下偏移 24dp
        attributes.y = (int) (window.getWindowManager().getDefaultDisplay().getHeight() * 0.5
                - YodaUtils.dp2px(139.0F) + YodaUtils.dp2px(24.0F));
        // For example, on a 2000-pixel-tall display where dp2px gives 417 for 139dp and 72 for
        // 24dp, y = 1000 - 417 + 72 = 655 pixels below the top edge.
        window.setAttributes(attributes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[] { inflater, container, savedInstanceState }, this, quickRedirect, false,
                "5a3a39262f7ad87fb8649cd91b3679df", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[] { inflater, container, savedInstanceState }, this,
                    quickRedirect, false, "5a3a39262f7ad87fb8649cd91b3679df");
        }
        rootView = inflater.inflate(R.layout.fragment_new_img_selection_verify, container, false);// 加载布局
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[] { view, savedInstanceState }, this, quickRedirect, false,
                "cf134460054277d70c632fb08ea896f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { view, savedInstanceState }, this, quickRedirect, false,
                    "cf134460054277d70c632fb08ea896f0");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        bindViews(view); // 绑定视图并设置监听，随后加载点选验证图片
    }

    @Override
    public void onDestroyView() {
        // 移除未执行的重新加载任务
        handler.removeCallbacks(reloadTask);
        // Removing the shared reloadTask instance stops a retry scheduled by handleError from
        // running loadVerifyImage while the view is being torn down.
        super.onDestroyView();
    }

    // 初始化视图
    private void bindViews(View view) {
        if (PatchProxy.isSupport(new Object[] { view }, this, quickRedirect, false,
                "fedc2f000280e410c7ad6c97d4ed2f99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { view }, this, quickRedirect, false,
                    "fedc2f000280e410c7ad6c97d4ed2f99");
            return;
        }
        // 点选面板标题
        titleView = view.findViewById(R.id.tv_title);
        // 刷新按钮
        refreshButton = view.findViewById(R.id.btn_refresh);
        // 关闭按钮
        closeButton = view.findViewById(R.id.btn_close);

        // 设置点击监听器
        refreshButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // 点选面板的题干图标
        captionImageView = view.findViewById(R.id.img_caption_image);
        // 初始化点选可触摸控件
        pickTouchView = view.findViewById(R.id.img_pick_touchable_view);
        // 设置点选Listener
        pickTouchView.setTriggerVerifyListener(this);
        // 点选提示栏
        stateView = view.findViewById(R.id.new_img_selection_catpion);

        // The request goes out as soon as the views are bound. Every field above must therefore be
        // assigned first, since loadVerifyImage touches pickTouchView and refreshButton at once.
        loadVerifyImage(); // 加载验证图片
    }

    @Override
    public void onYodaResponse(String requestCode, final String result) {
        if (PatchProxy.isSupport(new Object[] { requestCode, result }, this, quickRedirect, false,
                "70acd4d2021d375fae9bfea4f635f0a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { requestCode, result }, this, quickRedirect, false,
                    "70acd4d2021d375fae9bfea4f635f0a3");
            return;
        }
        // Success path: the loading overlay goes away and the banner shows code 0 with empty text.
        pickTouchView.hideLoading();

        showEmptyState();

        Statistics.getChannel("techportal").writeModelView(AppUtil.generatePageInfoKey(this), "b_techportal_f7uzygn5_mv", null, getPageId());
        // 1s 后关闭面板
        new Handler(this::handleMessage)
                .sendEmptyMessageDelayed(0, 1000L);
        // Listeners are not called here. The result is delivered only when the dialog is
        // dismissed, which the delayed message above triggers through handleMessage. If
        // getDialog() is null, no dismiss listener is attached.
        DialogInterface.OnDismissListener listener = dialog -> notifyYodaResponse(requestCode, result, dialog);
        if (getDialog() != null) {
            getDialog().setOnDismissListener(listener);
        }
    }

    /**
     * Handler.Callback for the delayed close. Returning false marks the message as not handled,
     * which only lets the Handler's own handleMessage run as well.
     */
    private boolean handleMessage(Message message) {
        if (PatchProxy.isSupport(new Object[] { message }, this, quickRedirect, false,
                "16aa6b1482412f6016b0ffbcfb117e71", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] { message }, this, quickRedirect, false,
                    "16aa6b1482412f6016b0ffbcfb117e71");
        }
        dismissDialog();
        return false;
    }

    // 通知所有订阅者
    private void notifyYodaResponse(String requestCode, String result, DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[] { requestCode, result, dialog }, this, quickRedirect, false,
                "be492c2050c7309d090cc86c2a0f04f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { requestCode, result, dialog }, this, quickRedirect, false,
                    "be492c2050c7309d090cc86c2a0f04f5");
            return;
        }
        // Walks the weak references returned by resultListeners(); entries whose listener has been
        // collected are skipped.
        for (WeakReference<YodaResultListener> weakReference : resultListeners()) {
            if (resultListeners().size() > 0 && weakReference.get() != null) {
                weakReference.get().onYodaResponse(requestCode, result);
            }
        }
        // Clearing the dismiss listener means a later dismissal does not deliver the same result a
        // second time.
        if (getDialog() != null) {
            getDialog().setOnDismissListener(null);// 移除面板的dismissListener
        }
    }

    @Override
    public void onError(String requestCode, Error error) {
        if (PatchProxy.isSupport(new Object[] { requestCode, error }, this, quickRedirect, false,
                "5973d1c75368a9da70916c78141b6aa7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { requestCode, error }, this, quickRedirect, false,
                    "5973d1c75368a9da70916c78141b6aa7");
            return;
        }
        // Errors for a submitted pick take the same handleError branches as errors from loading
        // the image.
        pickTouchView.hideLoading();
        handleError(requestCode, error);
    }

    // 加载验证内容
    private void loadVerifyImage() {
        // Each call resets the pick view, shows loading, disables refresh and picking, and starts
        // the refresh icon spinning. Both callbacks undo this by enabling the buttons and calling
        // hideStateView, which also stops the spin. The request is sent with type 130, the action
        // and requestCode fields and this class's simple name.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d4fee85f669e6cb0cbd200904a01a3b7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "d4fee85f669e6cb0cbd200904a01a3b7");
            return;
        }
        // 重置点选控件状态
        pickTouchView.resetState();
        // 展示loading
        pickTouchView.showLoading();
        // 切换按钮不可点击
        disableButtons();
        // 启动刷新按钮动画
        startRefreshAnimation();
        // 发起网络请求
        YodaNetworkClient.getInstance().sendRequestAsync(getClass().getSimpleName(), 130, action, requestCode, null, null,
                new DetectionCallback() {
            @Override
            public final void onSuccess(String s, @NonNull Object t) {
                // The cast runs before the patch check, so a payload that is not a YodaResult
                // throws before anything else in this callback.
                YodaResult result = ((YodaResult) t);
                if (PatchProxy.isSupport(new Object[] { s, result }, this, quickRedirect, false,
                        "035fc4912a44b7f41766a79c8ff91109", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] { s, result }, this, quickRedirect, false,
                            "035fc4912a44b7f41766a79c8ff91109");
                    return;
                }
                // Any exception from parsing or applying the result is printed and swallowed. By
                // then the buttons are enabled and loading is hidden, so the user can still tap
                // refresh.
                try {
                    // 切换按钮可点击
                    enableButtons();
                    // 隐藏状态面板
                    hideStateView();
                    // 隐藏loading
                    pickTouchView.hideLoading();

                    // 解析内容
                    NewImgSelectionResult newImgSelectionResult = NewImgSelectionResult.parse(
                            result, requestCode);

                    applyResult(newImgSelectionResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onError(String s, @NonNull Error t) {
                Error error = ((Error) t);
                // Unlike onSuccess, nothing here is caught. handleError decides between retrying,
                // reporting and switching to another action.
                if (PatchProxy.isSupport(new Object[] { s, error }, this, quickRedirect, false,
                        "06bc79e1f798ed2f76a0a945935aaae4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[] { s, error }, this, quickRedirect, false,
                            "06bc79e1f798ed2f76a0a945935aaae4");
                    return;
                }
                // 切换按钮可点击
                enableButtons();
                // 隐藏状态面板
                hideStateView();
                // 隐藏loading
                pickTouchView.hideLoading();
                // 处理error信息
                handleError(s, error);
            }
        });
    }

    // 应用返回的结果
    private void applyResult(NewImgSelectionResult result) {
        if (PatchProxy.isSupport(new Object[] { result }, this, quickRedirect, false,
                "f3f0b284b7178b589ccfe0e11dc1aed0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { result }, this, quickRedirect, false,
                    "f3f0b284b7178b589ccfe0e11dc1aed0");
            return;
        }
        // 图片数据
        List<String> items = result.items;
        // 当前点选类型
        type = result.type;

        // The type picks the layout. Types 1 and 3 read items[0] as background and items[1] as
        // caption image, so their list needs at least two entries or get(1) throws into the
        // caller's catch. Types 2 and 4 read only items[0]. Any other type leaves the images and
        // margin as they were.
        switch (result.type) {
            case 1:
            case 3: { // 1张背景图, 1张题干图
                String imageUrl = items.get(0);
                if (!TextUtils.isEmpty(imageUrl)) {
                    // 处理背景图
                    tileBitmap(BitmapUtils.toBitmap(imageUrl), result.hint);
                }
                // 显示题干图
                String hintImage = items.get(1);
                if (!TextUtils.isEmpty(hintImage)) {
                    captionImageView.setVisibility(View.VISIBLE);
                    captionImageView.setImageBitmap(BitmapUtils.toBitmap(hintImage));
                    // 52dp moves the pick area down to make room for the caption image; types 2
                    // and 4 use 8dp instead.
                    setTopMargin(52);
                }
            }
            break;
            case 2:
            case 4: { // 无题干图, 1张背景图
                String imageUrl = items.get(0);
                if (!TextUtils.isEmpty(imageUrl)) {
                    // 处理背景图
                    tileBitmap(BitmapUtils.toBitmap(imageUrl), result.hint);
                }
                // 不展示题干图
                captionImageView.setVisibility(View.GONE);
                setTopMargin(8);
            }
            break;
            default:
                break;
        }

        // 展示title文案
        if (!TextUtils.isEmpty(result.message)) {
            titleView.setText(result.message);
        }

        // A count of zero or less keeps whatever maximum the pick view already had.
        if (result.cn > 0) {
            pickTouchView.setMaxIndexCount(result.cn);
        }
    }

    /**
     * 依据切分策略，绘制新的背景图给PickTouchView去使用
     *
     * @param bitmap 原背景图
     * @param hint   切分参数：hint[0] 为切分方式，hint[1] 为切片数，其余为各切片的顺序
     */
    private void tileBitmap(Bitmap bitmap, int[] hint) {
        // hint[2..] gives, for each source strip in order, the 1-based slot it is drawn into, so
        // strip i lands at (hint[2+i] - 1) times the base strip size. Example: height 100 and hint
        // {1, 3, 2, 3, 1} give a base of 33 with remainder 1. Strip 0 (y 0-33) goes to y 33. Strip
        // 1 targets the last slot, so it takes 34 rows (y 33-67) and goes to y 66. Strip 2 (y
        // 67-100) goes to y 0.
        if (PatchProxy.isSupport(new Object[] { bitmap, hint }, this, quickRedirect, false,
                "a141a2fadf12fba8914df9c5c52d6172", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { bitmap, hint }, this, quickRedirect, false,
                    "a141a2fadf12fba8914df9c5c52d6172");
            return;
        }
        // With no hint, the decoded image is shown unchanged.
        if (hint == null && getContext() != null) {
            pickTouchView.setBitmap(bitmap);
            return;
        }

        int bgType = hint[0];
        int bgSplit = hint[1];
        // hint must hold at least bgSplit order entries after the first two, and hint[1] must be
        // non-zero because the width or height is divided by it below.
        int[] bgSplitIndex = Arrays.copyOfRange(hint, 2, hint.length);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 创建新背景图
        Bitmap newBackground = Bitmap.createBitmap(width, height, bitmap.getConfig());
        // 创建画布
        Canvas canvas = new Canvas(newBackground);
        Paint paint = new Paint();

        switch (bgType) {
            // 按高度切片
            case 1:
                int verticalOffset = 0;
                int verticalHeight;
                // Non-zero when the height does not split evenly; only then does the strip aimed
                // at the last slot take the leftover rows.
                int verticalEvenly = (height % bgSplit != 0) ? 1 : 0;

                int oldVerticalHeight = height / bgSplit;

                for (int i = 0; i < bgSplit; i++) {
                    // 不能整除时，放到最后位置的切片包含多出来的像素
                    if (bgSplitIndex[i] == bgSplit && verticalEvenly != 0) {
                        verticalHeight = height - oldVerticalHeight * (bgSplit - 1);
                    } else {
                        verticalHeight = oldVerticalHeight;
                    }

                    Bitmap partBitmap;
                    partBitmap = Bitmap.createBitmap(bitmap, 0, verticalOffset, width, verticalHeight);
                    verticalOffset += verticalHeight;
                    canvas.drawBitmap(partBitmap, 0, (bgSplitIndex[i] - 1) * oldVerticalHeight, paint);
                    // Each strip is recycled once drawn onto the new background.
                    partBitmap.recycle();
                }
                break;
            // 按宽度切片
            case 2:
                int horizontalOffset = 0;
                int horizontalWidth;
                // Same scheme as case 1 along the x axis. For example, width 10 with 4 strips
                // gives a base of 2, and the strip aimed at slot 4 is 10 - 2*3 = 4 pixels wide and
                // drawn at x 6.
                int horizontalEvenly = (width % bgSplit != 0) ? 1 : 0;

                int oldHorizontalWidth = width / bgSplit;
                for (int i = 0; i < bgSplit; i++) {
                    if (bgSplitIndex[i] == bgSplit && horizontalEvenly != 0) {
                        horizontalWidth = width - oldHorizontalWidth * (bgSplit - 1);
                    } else {
                        horizontalWidth = oldHorizontalWidth;
                    }

                    Bitmap partBitmap;
                    partBitmap = Bitmap.createBitmap(bitmap, horizontalOffset, 0, horizontalWidth, height);
                    horizontalOffset += horizontalWidth;
                    canvas.drawBitmap(partBitmap, (bgSplitIndex[i] - 1) * oldHorizontalWidth, 0, paint);
                    partBitmap.recycle();
                }
                break;
            default:
                break;
        }

        // Skipped once the fragment has no context, so a late result does not call setBitmap.
        if (getContext() != null) {
            pickTouchView.setBitmap(newBackground);
        }
    }

    /**
     * Branches in order. An error carrying its own requestCode hands off to another action after
     * 1s. An exit code shows state 1 for 121038 and state 2 otherwise, then reports failure after
     * 1s. A non-network error shows state 2 and reports the error after 1s. A network error shows
     * state 2 and reloads the image after 1s, leaving the dialog open.
     */
    private void handleError(String action, Error error) {
        if (PatchProxy.isSupport(new Object[] { action, error }, this, quickRedirect, false,
                "860238087869b6036e6147d4060f1b6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { action, error }, this, quickRedirect, false,
                    "860238087869b6036e6147d4060f1b6a");
            return;
        }
        Statistics.getChannel("techportal").writeModelView(AppUtil.generatePageInfoKey(this), "b_techportal_qp2craho_mv", null, getPageId());
        if (error.requestCode != null) {
            // A new Handler on the current thread's looper runs launchVerifyAction as its callback
            // after one second.
            new Handler(message -> launchVerifyAction(error, message))
                    .sendEmptyMessageDelayed(0, 1000L);
            return;
        }

        if (ErrorCodes.isExitCode(error.code)) {
            if (error.code == 121038) {
                showState(1, error.message);
            } else {
                showState(2, error.message);
            }

            handler.postDelayed(() -> notifyFailure(error), 1000L);
            return;
        }

        boolean isTerminalError = !ErrorCodes.isNetworkError(error);

        if (isTerminalError) {
            // 显示错误提示，1s 后通知错误
            showState(2, error.message);
            handler.postDelayed(() -> notifyError(error), 1000L);
        } else {
            // 1s 后重新加载验证图片
            handler.postDelayed(reloadTask, 1000L);
            // The message stays up while the retry is pending; hideStateView removes it when the
            // reloaded request completes.
            showState(2, error.message);
        }
    }

    private boolean launchVerifyAction(Error error, Message message) {
        if (PatchProxy.isSupport(new Object[] { error, message }, this, quickRedirect, false,
                "5d613c40fd803a7f6b750e1a5e551eda", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[] { error, message }, this, quickRedirect,
                    false, "5d613c40fd803a7f6b750e1a5e551eda");
        }
        // Skipped while the host activity is finishing; the dialog is dismissed in either case.
        if (!isActivityFinishing()) {
            // Drops the data stored under the current request code. It then stores a CallerPackage
            // with status 1 and the current action under the error's new code, and ActionLauncher
            // starts the next step with the same listeners.
            DataStore.remove(requestCode);
            YodaResult yodaResult = new YodaResult();
            yodaResult.status = 1;
            yodaResult.data = new HashMap<>();
            yodaResult.data.put("action", action);

            CallerPackage callerPackage = new CallerPackage();
            callerPackage.yodaResult = yodaResult;
            DataStore.put(error.requestCode, callerPackage);

            // 调用新的action
            ActionLauncher.obtain(1)
                    .launch(LaunchConfigManager.getConfig().getRequestCode(), requestCode, error.requestCode,
                            getActivity(), -1, resultListener, eventListener);
        }
        dismissDialog();

        return false;
    }

    private void notifyError(Error error) {
        if (PatchProxy.isSupport(new Object[] { error }, this, quickRedirect, false,
                "c01033d5a1f0d83fdc41522cb2f55e70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { error }, this, quickRedirect, false,
                    "c01033d5a1f0d83fdc41522cb2f55e70");
            return;
        }
        // The dialog is dismissed before listeners hear of the error; listeners whose reference
        // was cleared are skipped.
        dismissDialog();
        for (WeakReference<YodaResultListener> weakReference : resultListeners()) {
            if (resultListeners().size() > 0 && weakReference.get() != null) {
                weakReference.get().onError(requestCode, error);
            }
        }
    }

    private void notifyFailure(Error error) {
        if (PatchProxy.isSupport(new Object[] { error }, this, quickRedirect, false,
                "323fd7bf59bd6b1ccf384dda6f5f59f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { error }, this, quickRedirect, false,
                    "323fd7bf59bd6b1ccf384dda6f5f59f5");
            return;
        }
        // Same order as notifyError, dismiss first and then onError with the stored requestCode;
        // this is the path taken for exit codes.
        dismissDialog();
        for (WeakReference<YodaResultListener> weakReference : resultListeners()) {
            if (resultListeners().size() > 0 && weakReference.get() != null) {
                weakReference.get().onError(requestCode, error);
            }
        }
    }

    @Override
    public final void onPick(long downTime, long upTime, long currentTime, List<Point> point1,
            List<Point> point2, int screenType) {
        if (PatchProxy.isSupport(new Object[] { new Long(downTime), new Long(upTime), new Long(currentTime), point1,
                point2, new Integer(screenType) }, this, quickRedirect, false,
                "33d4c833ca46294267f7be732a8471e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { new Long(downTime), new Long(upTime), new Long(currentTime),
                    point1, point2, new Integer(screenType) }, this, quickRedirect, false,
                    "33d4c833ca46294267f7be732a8471e4");
            return;
        }
        // Picking and refresh are disabled and loading is shown while the pick is being checked.
        disableButtons();
        pickTouchView.showLoading();
        // 点选控件在屏幕上的位置
        pickTouchView.getLocationOnScreen(pickLocation);
        // 根布局在屏幕上的位置
        rootView.getLocationOnScreen(rootLocation);
        // The reused location arrays were filled just above, so the coordinates match the layout
        // at the moment the pick finished.
        ImgSelectionVerifyCallback.DataBuilder dataBuilder = new ImgSelectionVerifyCallback.DataBuilder();

        // The JSON records the root and pick view sizes, their screen positions, the three
        // timestamps, screenType as the count, the fixed vector "h" and both point lists.
        String json = dataBuilder
                .putZone(rootView.getWidth(), rootView.getHeight(), pickTouchView.getWidth(), pickTouchView.getHeight())
                .putClient(rootLocation, pickLocation)
                .putTimestamp(downTime, upTime, currentTime)
                .putCount(screenType)
                .putVector("h")
                .putPoint1(point1)
                .putPoint2(point2)
                .toJson();

        // The payload is encrypted with XXTEA keyed by requestCode. It then goes to
        // ImgSelectionVerifyCallback together with this fragment as YodaResultListener and the
        // current action.
        String result = XxteaCipher.encrypt(json, requestCode);
        new ImgSelectionVerifyCallback(getActivity(), this, result, getAction()).handleResult(requestCode);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[] { v }, this, quickRedirect, false,
                "91bf2629cdbfa5471b5e420647ade38b", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[] { v }, this, quickRedirect, false,
                    "91bf2629cdbfa5471b5e420647ade38b");
            return;
        }
        // The two ids are checked separately; each tap logs a click event under this page id
        // before refreshing or cancelling.
        if (v.getId() == R.id.btn_refresh) {
            Statistics.getChannel("techportal").writeModelClick(AppUtil.generatePageInfoKey(this), "b_techportal_qz12cyrg_mc", null, getPageId());
            loadVerifyImage();
        }

        if (v.getId() == R.id.btn_close) {
            Statistics.getChannel("techportal").writeModelClick(AppUtil.generatePageInfoKey(this), "b_techportal_cn94aayl_mc", null, getPageId());
            cancelVerify();
        }
    }

    public final int getVerifyType() {
        // Matches the verification type 130 that loadVerifyImage sends with its request.
        return 130;
    }

    public final String getPageId() {
        // Page id passed with every statistics event this fragment writes.
        return "c_techportal_8xlmqw93";
    }

    public final void onReset() {
    }

    private void showEmptyState() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c14109925cf17620371964840148b795",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "c14109925cf17620371964840148b795");
            return;
        }
        // Code 0 with empty text, so showState takes the setState branch.
        showState(0, "");
    }

    private void showState(int code, String text) {
        if (PatchProxy.isSupport(new Object[] { code, text }, this, quickRedirect, false,
                "5d151d20d3aafd45d8a0a87a7ee6e0f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { code, text }, this, quickRedirect, false,
                    "5d151d20d3aafd45d8a0a87a7ee6e0f3");
            return;
        }
        // The 52dp top margin is applied for every state, making room for the banner above the
        // pick view.
        setTopMargin(52);

        if (stateView != null) {
            stateView.setVisibility(View.VISIBLE);
            // 标注验证结果
            stateView.setStateText(code, text);

            // Empty text selects the preset display for the code through setState; non-empty text
            // is shown through setStateText.
            if (TextUtils.isEmpty(text)) {
                stateView.setState(code);
            } else {
                stateView.setStateText(code, text);
            }
        }
    }

    /**
     * TopMargin统一设置到pickTouchView上
     *
     * @param topMargin 顶部外边距，单位 dp
     */
    private void setTopMargin(int topMargin) {
        if (PatchProxy.isSupport(new Object[] { topMargin }, this, quickRedirect, false,
                "9050d84bd96e7912f15f4659ddd204c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] { topMargin }, this, quickRedirect, false,
                    "9050d84bd96e7912f15f4659ddd204c7");
            return;
        }
        // The pick view must sit directly in a ConstraintLayout or the cast fails. The dp value is
        // converted with YodaUtils.dp2px and truncated to int.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pickTouchView.getLayoutParams();
        layoutParams.topMargin = (int) YodaUtils.dp2px((float) topMargin);
        pickTouchView.setLayoutParams(layoutParams);
    }

    // 禁用切换按钮
    private void disableButtons() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "045b510cda1e319402e7bbcc89b37943",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "045b510cda1e319402e7bbcc89b37943");
            return;
        }
        // The close button is left active so the user can still cancel while a request is pending.
        refreshButton.setClickable(false);
        pickTouchView.setClickable(false);
    }

    // 激活切换按钮
    private void enableButtons() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b6e4944899ae93a8e284daf951b02468",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "b6e4944899ae93a8e284daf951b02468");
            return;
        }
        refreshButton.setClickable(true);
        pickTouchView.setClickable(true);
    }

    /**
     * 启动刷新按钮动画
     */
    private void startRefreshAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b5a2a7e0ee1398b53c225a2e7c68a63b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "b5a2a7e0ee1398b53c225a2e7c68a63b");
            return;
        }
        // Without a context the fragment is detached, and the icon is left still.
        if (getContext() != null) {
            // 加载刷新按钮动画
            Animation animation = AnimationUtils
                    .loadAnimation(getContext(), R.anim.yoda_button_fresh_anim);
            // 设置动画无限执行
            animation.setRepeatCount(Animation.INFINITE);
            // 每次重复都从头开始
            animation.setRepeatMode(Animation.RESTART);
            refreshButton.setAnimation(animation);
            refreshButton.startAnimation(animation);
        }
    }

    // 隐藏状态面板
    private void hideStateView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3d335c7c37abb556531f8302a884f0dd",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "3d335c7c37abb556531f8302a884f0dd");
            return;
        }
        stateView.setVisibility(View.GONE);
        // The only place in this class that stops the spin started by startRefreshAnimation.
        refreshButton.clearAnimation();
    }

    // Entries of the posted tasks and listeners of this package (ImgSelection*).
    static void notifyListenersOf(NewImgSelectionVerifyFragment fragment, String requestCode, String result, DialogInterface dialog) {
        // Each static method below is a package-level entry that calls exactly one private method;
        // go by the call, not the method name.
        fragment.notifyYodaResponse(requestCode, result, dialog);
    }

    static boolean handleErrorMessage(NewImgSelectionVerifyFragment fragment, Error error, Message message) {
        // Returns false like launchVerifyAction, after possibly launching the next action and
        // dismissing.
        return fragment.launchVerifyAction(error, message);
    }

    static void handleRetryOf(NewImgSelectionVerifyFragment fragment, Error error) {
        // Runs notifyFailure: dismisses, then reports onError to live listeners.
        fragment.notifyFailure(error);
    }

    static void showErrorAndNotifyOf(NewImgSelectionVerifyFragment fragment, Error error) {
        // Runs notifyError, which also dismisses before reporting onError.
        fragment.notifyError(error);
    }

    static boolean handleMessageOf(NewImgSelectionVerifyFragment fragment, Message message) {
        // Runs handleMessage, which dismisses the dialog and returns false.
        return fragment.handleMessage(message);
    }

    static void getTipText(NewImgSelectionVerifyFragment fragment) {
        // Starts a fresh image load, the same as the refresh button but without its click event.
        fragment.loadVerifyImage();
    }
}
