/*
 * Shows a dialog-based trace verification. The user drags across a puzzle image that is rebuilt
 * from a server prompt, and the recorded gesture is sent back encrypted. loadPrompt fetches the
 * caption texts, the puzzle image and the hint image, and drawPuzzle reassembles the image strips
 * into place. Touch events from TouchView go through handleMotion, which checks timing and point
 * counts before submitMotion sends the points, screen geometry and timestamps. The submitted flag
 * and delayed handler tasks serialize attempts: success dismisses the dialog and then notifies
 * listeners, while errors either retry with a new request code, exit, or reload the prompt.
 */
package com.meituan.android.yoda.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.action.ActionLauncher;
import com.meituan.android.yoda.bean.PromptResult;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.NineDiagramVerifyCallback;
import com.meituan.android.yoda.config.ErrorCodes;
import com.meituan.android.yoda.config.launch.LaunchConfigManager;
import com.meituan.android.yoda.config.ui.UiConfigManager;
import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.network.YodaNetworkClient;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.widget.tool.Point;
import com.meituan.android.yoda.widget.view.ImageTextView;
import com.meituan.android.yoda.widget.view.TouchView;
import com.meituan.android.yoda.xxtea.XxteaCipher;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 九宫格形式的UI
 */
public final class NineDiagramDialogFragment extends BaseDialogFragment implements YodaResultListener {

    private ImageTextView verifySuccessView;
    private TextView captionPrefixView;

    private PromptResult prompt;

    private TouchView touchView;

    private View dividerView;
    private View titleView;
    private TextView captionPostfixView;
    private ImageView tipTextView;
    /**
     * Raw list from the last parsed prompt; index 0 holds the Base64 puzzle image and index 1 the
     * Base64 hint image, as read in loadPrompt.
     */
    private List items;

    private View closeView;
    private View rootView;

    private int overtimeMillis = 3000;

    private int moveThreshold = 90;

    /**
     * Set by ACTION_MOVE and cleared on overtime or the point cap; ACTION_UP submits only while it
     * is true.
     */
    private boolean pointOutside;
    /**
     * Start of the current gesture as reported by TouchView, compared against overtimeMillis on
     * ACTION_UP.
     */
    private long firstDownTime;
    /**
     * Counts each ACTION_UP before submission, including rejected gestures, and is sent as the
     * attempt count.
     */
    private int moveCount;

    public NineDiagramDialogFragment() {
        this.minMotionPoints = 10;
        this.moveCount = 0;
    }


    private static final String DIALOG_REQUEST_CODE = "request_code";

    /**
     * Listeners are set directly on the instance and are not saved in the arguments Bundle; only
     * the request code is.
     */
    public static NineDiagramDialogFragment newInstance(String requestCode, YodaResultListener svs, EventListener<Integer> dismissListener) {
        NineDiagramDialogFragment fragment = new NineDiagramDialogFragment();
        fragment.resultListener = svs;
        fragment.eventListener = dismissListener;
        Bundle args = new Bundle();
        args.putString(DIALOG_REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YodaAlertDialogStyle);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (null != dialog && dialog.getWindow() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Size is given in density-independent units, so with density 2.0 the window becomes
            // 600 by 800 pixels.
            params.width = (int) (300.0 * dm.density);
            params.height = (int) (400.0 * dm.density);
            dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialog.getWindow().setAttributes(params);
        }

        // The window is sized before super.onStart so the attributes are in place when the dialog
        // is shown.
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yoda_fragment_ninediagram, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    /**
     * Gestures with fewer points than this are rejected locally in submitMotion and never sent.
     */
    private int minMotionPoints = 10;

    private void setupViews(View view) {
        this.rootView = view;
        this.touchView = view.findViewById(R.id.yoda_ninediagram_image);
        this.dividerView = view.findViewById(R.id.divider);
        this.titleView = view.findViewById(R.id.yoda_ninediagram_title);
        this.loadPrompt();
        this.verifySuccessView = view.findViewById(R.id.verify_success_image_tv);
        BitmapDrawable successDrawable = null;
        if (getContext() != null) {
            successDrawable = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.ninediagram_verify_success);
        }
        // Drawable.setTint needs API 21, so older devices keep the untinted success icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && successDrawable != null) {
            successDrawable.setTint(YodaUtils.getColor(R.color.yoda_img_tint_color));
        }
        Drawable dividerBackground = UiConfigManager.getThemeConfig().getDividerBackground();
        if (dividerBackground != null) {
            this.dividerView.setBackground(dividerBackground);
        }
        if (getContext() != null && successDrawable != null)
            this.verifySuccessView.setTextAndIcon(YodaUtils.getString(R.string.yoda_ninediagram_verify_success), successDrawable.getBitmap(), 0, 14);
        // Every touch action the TouchView reports is routed to handleMotion.
        this.touchView.setListener(action -> handleMotion(action));
        this.captionPrefixView = view.findViewById(R.id.yoda_ninediagram_caption_prefix);
        this.captionPostfixView = view.findViewById(R.id.yoda_ninediagram_caption_postfix);
        this.tipTextView = view.findViewById(R.id.yoda_ninediagram_tip_text);
        this.closeView = view.findViewById(R.id.yoda_ninediagram_close);
        Drawable closeViewBackground = UiConfigManager.getThemeConfig().getCloseIcon();
        if (closeViewBackground != null) {
            closeView.setBackground(closeViewBackground);
        }

        this.closeView.setOnClickListener(v -> onCloseClicked(v));

        // The same start time goes to TouchView and, through setTimestamp, into the submitted
        // request.
        this.initTime = System.currentTimeMillis();
        this.touchView.setInitTime(initTime);

        int captionColor = UiConfigManager.getThemeConfig().getTextColor();
        // A theme text color of -1 is treated as unset and falls back to black.
        if (captionColor == -1) {
            captionColor = YodaUtils.getColor(android.R.color.black);
        }
        this.captionPrefixView.setTextColor(captionColor);
        this.captionPostfixView.setTextColor(captionColor);
        this.verifySuccessView.setTextColor(captionColor);
    }

    /**
     * Works as a small state machine over ACTION_DOWN, ACTION_MOVE and ACTION_UP, and ignores
     * everything once a submission is in flight.
     */
    void handleMotion(int action) {
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (!submitted) {
                    moveCount++;
                    // The overtime check clears pointOutside first, so a gesture longer than 3000
                    // ms is highlighted and cleared after 1500 ms rather than submitted.
                    if (System.currentTimeMillis() - this.firstDownTime > overtimeMillis) {
                        YodaUtils.showMessage(this.captionPrefixView, R.string.yoda_ninediagram_verify_overtime);
                        this.pointOutside = false;
                        touchView.highlightFirstPath();
                        this.handler.postDelayed(() -> resetTouchView(), 1500);
                    }
                    if (this.pointOutside) {
                        this.submitMotion();
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (!submitted) {
                    this.firstDownTime = touchView.getmFirstDownTime();
                    // downTime keeps the first touch of the dialog's lifetime; the -1 sentinel
                    // means it is recorded only once.
                    if (this.downTime == -1) {
                        this.downTime = System.currentTimeMillis();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!submitted) {
                    List<Point> motionList = touchView.getMotionList();
                    //超过最大点数阈值：前端校验不通过
                    if (motionList.size() == 200) {
                        YodaUtils.showMessage(this.captionPrefixView, R.string.yoda_ninediagram_please_movefast);
                        this.pointOutside = false;
                        break;
                    }
                    Point lastPoint = motionList.get(motionList.size() - 1);
                    this.pointOutside = isOutOfBounds(lastPoint);
                    this.pointOutside = true;
                }
                break;
            default:
                break;
        }
    }

    private long initTime;

    void resetTouchView() {
        touchView.clear();
    }

    void onCloseClicked(View v) {
        cancelVerify();
    }

    /**
     * Bounds are inclusive: with a width of 600, x = 600 counts as inside while x = 600.5 is
     * outside.
     */
    private boolean isOutOfBounds(Point point) {

        float x = point.getX();
        float y = point.getY();
        if (x < 0) {
            return true;
        }
        if (x > touchView.getWidth()) {
            return true;
        }
        if (y < 0) {
            return true;
        }
        if (y > touchView.getHeight()) {
            return true;
        }
        return false;
    }

    /**
     * Reused on each submission to receive the TouchView's on-screen origin.
     */
    public int[] screenLocation = new int[2];

    private void submitMotion() {
        // Touch is disabled before any check, so every early return must schedule enableTouch or
        // touch stays off.
        touchView.setTouchable(false);
        if (this.submitted) {
            return;
        }
        List<Point> motionPoints = touchView.getMotionList();
        // With minMotionPoints at 10, a 7-point gesture shows the slow-down message, and after
        // 1500 ms the path is cleared and touch is re-enabled.
        if (motionPoints.size() < this.minMotionPoints) {
            YodaUtils.showMessage(this.captionPrefixView, R.string.yoda_ninediagram_pease_moveslow);
            touchView.highlightFirstPath();
            this.handler.postDelayed(() -> resetTouchState(), 1500);
            this.handler.postDelayed(() -> enableTouch(), 1500);
            return;
        } else {
            // Setting the flag here blocks further motion handling and resubmission until
            // resetSubmittedFlag runs after an error.
            this.submitted = true;
        }

        // Each row holds x, y, t and p in columns 1 to 4; column 0 is never written and keeps its
        // default 0.0.
        float points[][] = new float[motionPoints.size()][5];

        for (int i = 0; i < motionPoints.size(); i++) {
            Point p = motionPoints.get(i);
            points[i][1] = p.getX();
            points[i][2] = p.getY();
            points[i][3] = p.getT();
            points[i][4] = p.getP();
        }
        NineDiagramVerifyCallback.RequestParamsBuilder builder = new NineDiagramVerifyCallback.RequestParamsBuilder().setCount(moveCount).addPoint(points);
        int[] rootLocation = new int[2];
        // Both the touch area and the dialog root are reported in screen coordinates, together
        // with their sizes, so the gesture can be placed on the screen.
        touchView.getLocationOnScreen(screenLocation);
        rootView.getLocationOnScreen(rootLocation);
        builder.setClient(screenLocation[0], screenLocation[1])
                .setDialogClient(rootLocation[0], rootLocation[1])
                .setZone(touchView.getWidth(), touchView.getHeight())
                .setDialogZone(rootView.getWidth(), rootView.getHeight())
                .setTimestamp(initTime, downTime);
        // The JSON payload is encrypted with XXTEA using the current request code as the key, and
        // the result is what the verify callback sends.
        String encryptedJsonParams = XxteaCipher.encrypt(builder.toJson(), requestCode);
        // This fragment is passed as the result listener, so the verify outcome comes back through
        // onYodaResponse or onError.
        new NineDiagramVerifyCallback(getActivity(), NineDiagramDialogFragment.this, encryptedJsonParams, getAction()).handleResult(requestCode);
    }


    void resetTouchState() {
        touchView.clear();
    }

    void enableTouch() {
        touchView.setTouchable(true);
    }

    /**
     * Created when the fragment is constructed, on the thread doing so, and used for every delayed
     * reset and reload in this class.
     */
    private Handler handler = new Handler();

    private long downTime = -1;

    /**
     * Guards against double submission; true from a successful local check until an error path
     * resets it.
     */
    private boolean submitted = false;

    /**
     * keypoints[0] picks the cut direction (1 for horizontal strips, 2 for vertical), keypoints[1]
     * is the strip count, and the rest are 1-based target positions for each strip.
     */
    private void drawPuzzle(Bitmap bitmap, int[] keypoints) {
        int direction = keypoints[0];
        int section = keypoints[1];
        int[] correctIdx = Arrays.copyOfRange(keypoints, 2, keypoints.length);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The output has the same size and config as the source; strips are copied into it, so the
        // source bitmap itself is not changed.
        Bitmap newImage = Bitmap.createBitmap(w, bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(newImage);
        Paint paint = new Paint();
        switch (direction) {
            case 1:
                // Example with keypoints {1, 3, 2, 3, 1} and h = 300: strip 0 (y 0 to 100) is
                // drawn at y = 100, strip 1 at y = 200, and strip 2 at y = 0.
                for (int i = 0; i < section; i++) {
                    // h / section uses integer division, so with h = 301 and 3 strips the last
                    // pixel row is never copied and stays empty in the output.
                    Bitmap b = Bitmap.createBitmap(bitmap, 0, h * i / section, w, h / section);
                    canvas.drawBitmap(b, 0, h * (correctIdx[i] - 1) / section, paint);
                    b.recycle();
                }
                break;
            case 2:
                for (int i = 0; i < section; i++) {
                    // Same rearrangement along the x axis, using strip widths of w / section.
                    Bitmap b = Bitmap.createBitmap(bitmap, w * i / section, 0, w / section, h);
                    canvas.drawBitmap(b, w * (correctIdx[i] - 1) / section, 0, paint);
                    b.recycle();
                }
                break;
            default:
                break;
        }
        // The image is only shown while the fragment is attached; otherwise the rebuilt bitmap is
        // dropped.
        if (getContext() != null)
            touchView.setImageDrawable(new BitmapDrawable(getContext().getResources(), newImage));
    }


    @Override
    public void onYodaResponse(String action, String responseData) {
        // On success the dialog shows the success view, then a 1000 ms message clears the path and
        // dismisses it.
        showSuccessView();
        Handler h = new Handler(msg -> handleMessage(msg));
        h.sendEmptyMessageDelayed(0, 1000);

        // Listeners are notified from the dismiss callback, so callers hear of the result only
        // after the dialog has closed.
        DialogInterface.OnDismissListener dismissListener = dialog -> notifyListeners(action, responseData, dialog);
        if (getDialog() != null)
            getDialog().setOnDismissListener(dismissListener);
        this.handler.postDelayed(() -> restoreTouch(), 1500);
    }

    /**
     * Returning false lets the Handler also run its own handleMessage, which does nothing for a
     * plain Handler.
     */
    boolean handleMessage(Message msg) {
        this.touchView.clear();
        this.dismissDialog();
        return false;
    }

    void notifyListeners(String action, String responseString, DialogInterface dialog) {
        for (WeakReference<YodaResultListener> weakReference : resultListeners()) {
            // References whose listener has been garbage-collected are skipped.
            if (resultListeners().size() > 0 && weakReference.get() != null) {
                weakReference.get().onYodaResponse(action, responseString);
            }
        }
        // Removing the dismiss listener stops a later dismissal from delivering the same response
        // again.
        if (getDialog() != null)
            getDialog().setOnDismissListener(null);
    }


    void restoreTouch() {
        touchView.setTouchable(true);
    }

    /**
     * The title is made INVISIBLE rather than GONE, so the layout keeps its space while the
     * success view takes its place.
     */
    public void showSuccessView() {
        if (this.titleView != null && this.verifySuccessView != null) {
            this.titleView.setVisibility(View.INVISIBLE);
            this.verifySuccessView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String action, Error error) {
        this.showError(action, error);
        // Touch comes back 1500 ms after any error, matching the delay used for the other resets.
        this.handler.postDelayed(() -> unlockTouch(), 1500);
    }

    void unlockTouch() {
        touchView.setTouchable(true);
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and BitmapFactory returns
     * null when the bytes are not an image.
     */
    private Bitmap decodeImage(String base64String) {
        byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private void showError(String action, Error error) {
        // Every error path schedules a path clear 1500 ms later, even when the dialog is dismissed
        // first.
        this.handler.postDelayed(() -> resetSubmitted(), 1500);
        // An error carrying a new request code hands off to another verification 300 ms later
        // instead of retrying here.
        if (error.requestCode != null) {
            Handler handler = new Handler(msg -> handleRetry(error, msg));
            handler.sendEmptyMessageDelayed(0, 300);
            return;
        }


        // Exit codes end verification: after 200 ms the dialog closes, a toast is shown and
        // listeners receive the error.
        if (ErrorCodes.isExitCode(error.code)) {
            this.handler.postDelayed(() -> showErrorAndNotify(error), 200);
            return;
        }

        if (error.requestCode != null) {
            Handler handler = new Handler(msg -> handleRetryOnce(error, msg));
            handler.sendEmptyMessageDelayed(0, 300);
            return;
        }


        // A network error only shows a message; any other error highlights the path, shows the
        // server message and reloads a new prompt after 1000 ms.
        if (ErrorCodes.isNetworkError(error)) {
            YodaUtils.showMessage(this.touchView, R.string.yoda_error_net);
        } else {
            this.touchView.highlightFirstPath();
            this.handler.postDelayed(() -> loadPrompt(), 1000);
            YodaUtils.showMessage(this.touchView, error.message);
        }
        // Clearing the submitted flag after 1000 ms allows a fresh attempt on the reloaded prompt.
        this.handler.postDelayed(() -> resetSubmittedFlag(), 1000);
    }


    void resetSubmitted() {
        touchView.clear();
    }


    /**
     * Runs as a Handler callback; it moves caller data from the old request code to the new one
     * and launches the next verification through ActionLauncher.
     */
    boolean handleRetry(Error error, Message msg) {
        if (!isActivityFinishing()) {
            // The old entry is removed first, so DataStore keeps only the new request code's
            // package.
            DataStore.remove(requestCode);
            YodaResult yodaResult = new YodaResult();
            // The package carries status 1 and the current action, so the launched step can read
            // where it was handed off from.
            yodaResult.status = 1;
            yodaResult.data = new HashMap<>();
            yodaResult.data.put("action", action);
            CallerPackage callerPackage = new CallerPackage();
            callerPackage.yodaResult = yodaResult;
            DataStore.put(error.requestCode, callerPackage);
            ActionLauncher.obtain(1).launch(LaunchConfigManager.getConfig().getRequestCode(), requestCode, error.requestCode, getActivity(), -1, resultListener, eventListener);
        }

        // The dialog is dismissed even when the activity is finishing and nothing is launched.
        this.dismissDialog();
        return false;
    }


    /**
     * 通常不可恢复的错误，弹出Toast。
     */
    void showErrorAndNotify(Error error) {
        // The dialog closes before the toast, and each listener still alive then receives the
        // error with this fragment's request code.
        this.dismissDialog();
        YodaUtils.showToast(getActivity(), error.message);
        for (WeakReference<YodaResultListener> weakReference : resultListeners()) {
            if (resultListeners().size() > 0 && weakReference.get() != null) {
                weakReference.get().onError(this.requestCode, error);
            }
        }
    }

    /**
     * Same hand-off as handleRetry, except that the old request code's DataStore entry is kept.
     */
    boolean handleRetryOnce(Error error, Message msg) {
        if (!isActivityFinishing()) {
            YodaResult yodaResult = new YodaResult();
            yodaResult.status = 1;
            yodaResult.data = new HashMap<>();
            yodaResult.data.put("action", action);
            CallerPackage callerPackage = new CallerPackage();
            callerPackage.yodaResult = yodaResult;
            DataStore.put(error.requestCode, callerPackage);
            ActionLauncher.obtain(1).launch(LaunchConfigManager.getConfig().getRequestCode(), requestCode, error.requestCode, getActivity(), -1, resultListener, eventListener);
        }
        this.dismissDialog();
        return false;
    }


    private void resetSubmittedFlag() {
        this.submitted = false;
    }


    /**
     * Matches the type value sent in loadPrompt's request.
     */
    public int getType() {
        return 103;
    }

    public String getCid() {
        return "c_o5uz5nfk";
    }


    /**
     * The null check covers calls made before onViewCreated has assigned the view.
     */
    public void releaseResources() {
        if (touchView != null) {
            touchView.release();
        }
    }



    /**
     * Called once during setup and again after a non-network error; each call replaces the
     * captions and images with a new prompt.
     */
    public void loadPrompt() {
        YodaNetworkClient.getInstance().sendRequestAsync(getClass().getSimpleName(), 103, this.action, this.requestCode, null, null, new DetectionCallback<YodaResult>() {
            @Override
            public void onSuccess(String action, @NonNull YodaResult yodaResult) {
                // If parsing returns null, items keeps its earlier value, so the check below can
                // redraw the previous puzzle.
                prompt = PromptResult.parse(yodaResult, requestCode);
                if (prompt != null) {
                    NineDiagramDialogFragment.this.items = NineDiagramDialogFragment.this.prompt.items;
                    // messageParts must have at least two entries, one for each caption view.
                    NineDiagramDialogFragment.this.captionPrefixView.setText(NineDiagramDialogFragment.this.prompt.messageParts[0]);
                    NineDiagramDialogFragment.this.captionPostfixView.setText(NineDiagramDialogFragment.this.prompt.messageParts[1]);
                }
                if (NineDiagramDialogFragment.this.items != null) {
                    String imageBase64 = (String) NineDiagramDialogFragment.this.items.get(0);
                    String caption = (String) NineDiagramDialogFragment.this.items.get(1);
                    // The images are drawn only when both the puzzle and the hint strings are
                    // non-empty; otherwise the previous images stay.
                    if (!TextUtils.isEmpty(imageBase64) && !TextUtils.isEmpty(caption)) {
                        if (prompt != null) {
                            drawPuzzle(decodeImage(imageBase64), prompt.hint);
                        }
                        NineDiagramDialogFragment.this.tipTextView.setImageBitmap(decodeImage(caption));
                    }
                }
            }

            @Override
            public void onError(String action, @NonNull Error error) {
                // Prompt failures take the same path as verify errors, including hand-off, exit
                // and reload.
                showError(action, error);
            }
        });
    }
}
