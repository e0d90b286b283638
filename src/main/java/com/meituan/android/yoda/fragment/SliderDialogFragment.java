/*
 * Runs a slide-to-verify dialog: the user drags a block a fixed distance to the right, each drag's
 * touch points are recorded, and a completed drag sends the latest attempts, encrypted with the
 * request code, to be checked. Touch handling lives in the inner SlideTouchListener, which shares
 * the locked, canSlide and timing fields with the fragment; a drag that times out or is released
 * early snaps back and still counts as an attempt. Once the distance is reached the block locks
 * and a spinner turns, and the fragment, handed to the sender as its result listener, takes the
 * outcome in onYodaResponse or onError. Success shows a pass icon, dismisses after 500 ms and
 * notifies listeners on dismiss; an error either launches a follow-up verification, toasts and
 * dismisses for exit codes, or shows a message and resets the slider after 300 ms.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.action.ActionLauncher;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.BehaviorSender;
import com.meituan.android.yoda.config.ErrorCodes;
import com.meituan.android.yoda.config.launch.LaunchConfigManager;
import com.meituan.android.yoda.config.ui.UiConfigManager;
import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.model.EventRecorder;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.BitmapUtils;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.xxtea.XxteaCipher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 滑块验证弹窗
 */
public final class SliderDialogFragment extends BaseDialogFragment implements YodaResultListener {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holds one sampled touch point: raw screen coordinates and milliseconds since startTime. The
   * private constructor means only code inside this outer class creates points.
   */
  static final class TrailPoint {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float x;
    public float y;
    public long time;

    private TrailPoint() {

    }

    /**
     * Packs the point as a four-element array whose first slot is always 0, followed by x, y and
     * time; this is the form stored in each trajectory list.
     */
    public float[] toFloatArray() {
      return new float[]{0, x, y, time};
    }
  }

  private TextView windowText;
  private TextView greenBlock;
  private ImageView blockView;
  private ImageView loadingView;

  /**
   * Set once in initTimer, when the view is created; every trail point time is measured from it,
   * and it is sent with lastTime as the timestamp pair.
   */
  private long startTime;
  /**
   * Time of the first ACTION_DOWN only; later presses do not update it.
   */
  private long lastTime;
  /**
   * Set by finishSlide and cleared only by resetSlider; while true, onTouch consumes every event
   * without recording it.
   */
  private boolean locked = false;
  private float locationX;
  private float locationY;
  /**
   * Enabled by each ACTION_DOWN and disabled by finishSlide, so a move event before any press
   * never reaches the still-null trajectory list.
   */
  private boolean canSlide = false;
  /**
   * True only when the configured slider text has exactly two parts; it decides whether pass and
   * fail texts are written on the green bar.
   */
  private boolean hasSubtitle = false;

  /**
   * Drag distance in pixels from the press point that completes the slide; sliderHeight and
   * sliderLength are only forwarded as the zone size.
   */
  private float slipLength;
  private float sliderHeight;
  private float sliderLength;
  private SlideTouchListener touchListener;

  /**
   * Created at field initialisation, so posted tasks run on the looper of the thread that built
   * the fragment.
   */
  private Handler handler = new Handler();

  public SliderDialogFragment() {
    // Hot-patch guard: when PatchProxy reports a patch for this method, the call is forwarded to
    // it and the body below is skipped; the same guard opens the other methods that carry one, and
    // a guarded method with a return value returns the patch's result instead.
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
        "84dd251eecf2402d369932a858632d33", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
          "84dd251eecf2402d369932a858632d33");
      return;
    }
  }

  /**
   * Only the request code goes into the arguments bundle; both listeners are assigned directly to
   * fields of the new instance.
   */
  public static SliderDialogFragment newInstance(String requestCode,
      YodaResultListener resultListener, EventListener<Integer> eventListener) {
    if (PatchProxy.isSupport(
        new Object[]{requestCode, resultListener, eventListener}, null, changeQuickRedirect, true,
        "5430370fca55d8c2a006f9001e134c72", 4611686018427387904L)) {
      return (SliderDialogFragment) PatchProxy.accessDispatch(
          new Object[]{requestCode, resultListener, eventListener}, null, changeQuickRedirect,
          true, "5430370fca55d8c2a006f9001e134c72");
    }

    SliderDialogFragment fragment = new SliderDialogFragment();
    // 监听
    fragment.resultListener = resultListener;
    fragment.eventListener = eventListener;
    // 传参数
    Bundle args = new Bundle();
    args.putString("request_code", requestCode);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
        "fde2b8dacfcc100bf1bc1b564f680bb3", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
          "fde2b8dacfcc100bf1bc1b564f680bb3");
      return;
    }

    super.onCreate(savedInstanceState);
    // 弹窗样式
    setStyle(STYLE_NORMAL, R.style.YodaAlertDialogStyle);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    if (PatchProxy
        .isSupport(new Object[]{outState}, this, changeQuickRedirect, false,
            "6f559f56299fa2f7bb3790a2554bf057", 4611686018427387904L)) {
      PatchProxy
          .accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false,
              "6f559f56299fa2f7bb3790a2554bf057");
      return;
    }

    super.onSaveInstanceState(outState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    if (PatchProxy.isSupport(
        new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false,
        "75cf439030a0300fd94c8d39d6e019fa", 4611686018427387904L)) {
      return (View) PatchProxy.accessDispatch(
          new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false,
          "75cf439030a0300fd94c8d39d6e019fa");
    }

    // The base view is not used; the slider layout is inflated without attaching it to the
    // container.
    super.onCreateView(inflater, container, savedInstanceState);
    return inflater.inflate(R.layout.yoda_fragment_slider, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect,
        false, "224c258f000b277829a8dfcad565afc6", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect,
          false, "224c258f000b277829a8dfcad565afc6");
      return;
    }

    super.onViewCreated(view, savedInstanceState);

    // initViews must run first: initTimer attaches the touch listener to blockView, which
    // initViews looks up.
    initViews(view);
    initTimer();
  }

  private void initViews(View view) {
    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
        "630a5ec5a4e7ce6e00445ef3a9114c48", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false,
          "630a5ec5a4e7ce6e00445ef3a9114c48");
      return;
    }

    blockView = (ImageView) view.findViewById(R.id.yoda_slider_block);
    // 设置滑块图片
    initBlockDrawable();
    windowText = (TextView) view.findViewById(R.id.yoda_slider_window_text);
    // 拆分主副文案，文案以-分割
    if (UiConfigManager.getThemeConfig().getSliderText() != null) {
      // The configured text is split on '-': 'A-B' gives a main line 'A' and a subtitle 'B', while
      // 'A-B-C' has three parts, so only 'A' is shown and no subtitle appears.
      String[] s = UiConfigManager.getThemeConfig().getSliderText().split("-");
      // 主文案，第一段
      windowText.setText(s[0]);
      if (s.length == 2) {
        // 副文案，第二段
        TextView windowText2 = (TextView) view.findViewById(R.id.yoda_slider_window_text1);
        windowText2.setVisibility(View.VISIBLE);
        windowText2.setText(s[1]);
        // 隐藏右箭头
        view.findViewById(R.id.yoda_slider_window_arrow).setVisibility(View.GONE);
        // 隐藏顶部锁图标
        view.findViewById(R.id.yoda_slider_window_lock).setVisibility(View.GONE);
        hasSubtitle = true;
      }
    }
    // 设置右向绿色条
    greenBlock = (TextView) view.findViewById(R.id.yoda_slider_window_green_block);
    Drawable greenBlockBackground = UiConfigManager.getThemeConfig().getGreenBlockDrawable();
    // Without a configured drawable the bar keeps its layout background.
    if (greenBlockBackground != null) {
      greenBlock.setBackground(greenBlockBackground);
    }
    // 核验时显示的转圈
    loadingView = (ImageView) view.findViewById(R.id.yoda_slider_loading);
    // 关闭按钮
    view.findViewById(R.id.yoda_slider_window_close).setOnClickListener(this::onCloseClick);
  }

  private void initTimer() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
        "eb039b33e64fd467e43742de26d9a441", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
          "eb039b33e64fd467e43742de26d9a441");
      return;
    }

    // 开始时间
    startTime = System.currentTimeMillis();
    // 滑动长度
    slipLength = YodaUtils.getDimension(R.dimen.yoda_slip_length);
    // 滑动高度
    sliderHeight = YodaUtils.getDimension(R.dimen.yoda_slider_height);
    // 滑动范围
    sliderLength = YodaUtils.getDimension(R.dimen.yoda_slider_length);
    // One listener instance lives for the whole dialog, so its attempt counters and trajectory
    // queue carry over across resets; resetSliderView reattaches this same object.
    touchListener = new SlideTouchListener();
    // 监听滑块控件的触屏点击事件
    blockView.setOnTouchListener(touchListener);
  }

  /**
   * Turns press, move and release events into block movement and recorded trajectories, and starts
   * verification once a drag covers slipLength.
   */
  final class SlideTouchListener implements View.OnTouchListener {
    /**
     * Limit in milliseconds for one drag, measured from its ACTION_DOWN.
     */
    static final long TIMEOUT_MILLIS = 3 * 1000;

    public ValueAnimator animator;
    private float downX;
    private float offsetX;
    /**
     * Green bar width minus the press x, so adding the current raw x keeps the bar's right edge
     * moving with the finger.
     */
    private int initialWidth;
    private List<float[]> trajectory;
    private long trackStartTime;
    /**
     * Holds at most the three most recent attempts; older ones are dropped from the head.
     */
    private Queue<List<float[]>> trajectories = new LinkedList<>();
    private boolean firstTouch = true;
    /**
     * Counts every attempt ever stored, including those dropped from the queue, so it can exceed
     * three.
     */
    private int trackCount = 0;
    /**
     * Number of drags that ran past TIMEOUT_MILLIS.
     */
    private int timeoutCount = 0;
    /**
     * Set when the current drag times out so later move and release events of that drag are
     * ignored and it is stored only once.
     */
    private boolean timedOut = false;
    /**
     * Whether the current press produced any move event; checked on release before logging.
     */
    private boolean moved = false;

    private SlideTouchListener() {
      if (PatchProxy.isSupport(new Object[]{SliderDialogFragment.this}, this, changeQuickRedirect,
          false, "8a51299b4adfa9e4ccaecebee99435c7", 4611686018427387904L)) {
        PatchProxy.accessDispatch(new Object[]{SliderDialogFragment.this}, this,
            changeQuickRedirect, false, "8a51299b4adfa9e4ccaecebee99435c7");
        return;
      }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      if (PatchProxy
          .isSupport(new Object[]{view, event}, this, changeQuickRedirect, false,
              "2dc90aebcdf75cb118d5fb749e2b55d1",
              4611686018427387904L)) {
        return (boolean)
            PatchProxy
                .accessDispatch(new Object[]{view, event}, this, changeQuickRedirect, false,
                    "2dc90aebcdf75cb118d5fb749e2b55d1");
      }
      // 来源或工具类型未知的事件不处理
      if (event.getSource() == 0
          || (event.getPointerCount() > 0 && event.getToolType(0) == MotionEvent.TOOL_TYPE_UNKNOWN)) {
        // Events with no source, or whose first pointer has an unknown tool type, are consumed
        // without moving the block or being recorded.
        return true;
      }

      // 已锁定，不可再滑动
      if (locked) {
        return true;
      }

      // 开始滑动
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        // 首次点击，记录控件在屏幕中的位置
        if (firstTouch) {
          // On the first press only, lastTime and the block's on-screen position are captured;
          // they are sent later as the timestamp end and client position.
          lastTime = System.currentTimeMillis();
          int[] locations = new int[2];
          blockView.getLocationOnScreen(locations);
          locationY = locations[1];
          locationX = locations[0];
          firstTouch = false;
        }

        // Each press starts a fresh attempt: flags are cleared and a new trajectory list begins,
        // and the timeout clock restarts from here.
        canSlide = true;
        moved = false;
        timedOut = false;
        trackStartTime = System.currentTimeMillis();
        trajectory = new ArrayList<>();
        // 获取手指触碰在屏幕x轴的偏移量
        downX = event.getRawX();
        // 获取控件当前的x轴偏移量
        offsetX = blockView.getX() - downX;
        // Example: block at x 0 pressed at raw x 100 gives offsetX -100; a green bar 120 px wide
        // gives initialWidth 20. Moving to raw x 150 then puts the block at x 50 and the bar at
        // 170 px.
        initialWidth = greenBlock.getLayoutParams().width - (int) downX;
        return true;
      }
      // 滑动中
      else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        moved = true;

        // 滑动超时，记录轨迹并复位
        long duration = System.currentTimeMillis() - trackStartTime;
        // A drag held longer than three seconds is stored as an attempt and the block snaps back;
        // the timeout is counted once per drag because timedOut is then set.
        if (duration > TIMEOUT_MILLIS && !locked && !timedOut) {
          timeoutCount += 1;
          timedOut = true;
          snapTrajectory();
          return true;
        }

        // Remaining moves of a timed-out drag do nothing until the next press.
        if (timedOut) {
          return true;
        }

        // 禁止滑动
        if (!canSlide) {
          return true;
        }

        // 记录轨迹
        float x = event.getRawX();
        TrailPoint trail = new TrailPoint();
        trail.x = x;
        trail.y = event.getRawY();
        // Time is measured from startTime, not from this press, so times keep growing across
        // attempts.
        trail.time = System.currentTimeMillis() - startTime;
        // 点击坐标
        trajectory.add(trail.toFloatArray());
        // 是否滑动完成，滑动len后就自动定位到最后
        if (x - downX >= slipLength) {
          // Reaching slipLength to the right of the press ends the drag at once; this point is
          // already in the trajectory, and finishSlide places the block instead of moveBlock.
          finishSlide();
          return true;
        }

        moveBlock(x);
      }
      // 滑动结束
      else if (event.getAction() == MotionEvent.ACTION_UP) {
        // The click statistic is written only when the press was followed by at least one move.
        if (moved) {
          // 上报滑动埋点
          Statistics.getChannel("techportal").writeModelClick(AppUtil.generatePageInfoKey(SliderDialogFragment.this), "b_4qonqfpf", null, getPageCid());
        }

        // 未完成，复位
        if (!locked && !timedOut) {
          // A release before completion stores the attempt and snaps back; a press released
          // without moving stores an empty list. Timed-out drags were stored already, and a locked
          // drag was stored by finishSlide.
          snapTrajectory();
        }
      }
      return true;
    }

    /**
     * The parameter is a raw finger x, not an offset: the block goes to this.offsetX plus it and
     * the bar to initialWidth plus it, both taken from the latest press.
     */
    private void moveBlock(float offsetX) {
      if (PatchProxy.isSupport(new Object[]{offsetX}, this, changeQuickRedirect, false,
          "8cb2f1d366d4d81b729b9e698cfaf7cd",
          4611686018427387904L)) {
        PatchProxy.accessDispatch(new Object[]{offsetX}, this, changeQuickRedirect, false,
            "8cb2f1d366d4d81b729b9e698cfaf7cd");
        return;
      }

      if (blockView != null && greenBlock != null) {
        blockView.setX(this.offsetX + offsetX);
        // 设置陪绿液体宽度
        ViewGroup.LayoutParams params = greenBlock.getLayoutParams();
        params.width = initialWidth + (int) (offsetX);
        greenBlock.setLayoutParams(params);
      }
    }

    void snapTrajectory() {
      if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
          "d028cb17f9f9f86ff83247459bf65da8", 4611686018427387904L)) {
        PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
            "d028cb17f9f9f86ff83247459bf65da8");
        return;
      }

      // Stores the current attempt; passing downX to moveBlock then puts the block and bar back
      // where they were at the press.
      trajectories.add(trajectory);
      trackCount += 1;
      // Example: a fourth stored attempt makes the size 4, so the oldest is polled and three
      // remain.
      if (trajectories.size() > 3) {
        trajectories.poll();
      }

      moveBlock(downX);
    }

    private void finishSlide() {
      if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
          "2771094982df4e0a595a2402cdbef99b", 4611686018427387904L)) {
        PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
            "2771094982df4e0a595a2402cdbef99b");
        return;
      }

      // The listener is detached so no further events arrive; resetSliderView reattaches it if
      // verification fails.
      blockView.setOnTouchListener(null);
      // 禁止再次滑动
      canSlide = false;
      // 已锁定，不可再滑动
      locked = true;
      // 移到终点
      moveBlock(downX + slipLength);

      // The final attempt is queued with the same three-item cap as snapTrajectory.
      trajectories.add(trajectory);
      trackCount += 1;
      if (trajectories.size() > 3) {
        trajectories.poll();
      }
      // 清除滑块图标
      setBlockImage(blockView, null);

      // The spinner replaces the cleared block image, and verification is posted so it runs after
      // this touch callback returns.
      loadingView.setVisibility(View.VISIBLE);
      // 直接上报
      handler.post(this::startVerification);
    }

    private void startVerification() {
      if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
          "9928d7364c62c10f68ea8006f77a4820", 4611686018427387904L)) {
        PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
            "9928d7364c62c10f68ea8006f77a4820");
        return;
      }

      // 滑动完成，执行核验过程+执行转动动画
      if (animator != null) {
        // Any animator from an earlier attempt is stopped and stripped of listeners before a new
        // one replaces it.
        animator.cancel();
        animator.removeAllUpdateListeners();
      }
      // Rotates loadingView from 0 to 360 degrees every 600 ms without end; releaseResources
      // cancels it.
      animator = ValueAnimator.ofInt(0, 360).setDuration(600);
      animator.setRepeatCount(ValueAnimator.INFINITE); // 重复执行
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
          if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false,
              "630c0b1a8c525712706e2d73277ee381",
              4611686018427387904L)) {
            PatchProxy
                .accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false,
                    "630c0b1a8c525712706e2d73277ee381");
            return;
          }
          if (loadingView != null) {
            loadingView.setRotation((int) animator.getAnimatedValue());
          }
        }
      });
      animator.start();
      // 埋点
      Statistics.getChannel("techportal").writeModelClick(AppUtil.generatePageInfoKey(SliderDialogFragment.this), "b_d3agi34e", null, getPageCid());
      // 真正验证部分

      BehaviorSender.TrajectoryBuilder builder = new BehaviorSender.TrajectoryBuilder();
      // The payload combines the zone size, block screen position, start and first-press times,
      // attempt and timeout counts, and the queued trajectories; its JSON is then encrypted with
      // XxteaCipher using requestCode as the key.
      builder.setZone(sliderLength, sliderHeight);
      builder.setClient(locationX, locationY);
      builder.setTimestamp(startTime, lastTime);
      builder.setCount(trackCount);
      builder.setTimeout(timeoutCount);
      // 加密轨迹数据
      String behavior = XxteaCipher.encrypt(builder.setTrajectory(trajectories).toJson(), requestCode);
      // Nothing is sent once the activity is finishing; otherwise this fragment is given to the
      // sender as its result listener and handleResult is called with the request code.
      if (!isActivityFinishing()) {
        BehaviorSender sender = new BehaviorSender(getActivity(),
            SliderDialogFragment.this, behavior, action);
        sender.handleResult(requestCode);
      }
    }
  }

  public int getType() {
    return 71;
  }

  // 重置滑块
  void resetSlider() {
    // Resets the view first, then clears locked so touches are accepted again; canSlide stays
    // false until the next press.
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
        "cfaa4801569099a1d3cf52a6f3630e6a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
          "cfaa4801569099a1d3cf52a6f3630e6a");
      return;
    }

    // 重置滑块view
    resetSliderView();
    // 解锁滑块
    locked = false;
  }

  // 重置滑块view
  private void resetSliderView() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
        "076b8b29b6084a7a8e769f18d15ddf2c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
          "076b8b29b6084a7a8e769f18d15ddf2c");
      return;
    }

    if (blockView != null && greenBlock != null) {
      // Back to x 0 with the listener reattached, which finishSlide had removed.
      blockView.setX(0);
      blockView.setOnTouchListener(touchListener);
      // 重置陪绿液体宽度
      ViewGroup.LayoutParams params = greenBlock.getLayoutParams();
      // The bar returns to a fixed 40 dp width, and its text is cleared below.
      params.width = (int) YodaUtils.dp2px(40.0F);
      greenBlock.setLayoutParams(params);
      // 重置滑块背景
      blockView.setBackgroundResource(R.drawable.yoda_slider_bg_white);
      // 设置滑块图标
      initBlockDrawable();
      // 移除陪绿文字
      greenBlock.setText("");
    }
  }

  //显示错误信息
  void showError(Error error) {
    // Dismisses first, then shows the error message as a toast on the activity.
    if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false,
        "7494d1b859f5cedfe1745b9b680246af", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false,
          "7494d1b859f5cedfe1745b9b680246af");
      return;
    }

    dismissDialog();
    YodaUtils.showToast(getActivity(), error.message);
  }

  // region 回调结果

  //调用onError
  void notifyError(String requestCode, Error error, DialogInterface dialog) {
    // Forwards the error to the single resultListener, then removes the dismiss listener so a
    // later dismiss cannot report it again.
    if (PatchProxy.isSupport(new Object[]{requestCode, error, dialog}, this, changeQuickRedirect,
        false, "d83a3488c60abc382ce71265fb6b2c9c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{requestCode, error, dialog}, this, changeQuickRedirect,
          false, "d83a3488c60abc382ce71265fb6b2c9c");
      return;
    }
    if (resultListener != null) {
      resultListener.onError(requestCode, error);
    }
    if (getDialog() != null) {
      getDialog().setOnDismissListener(null);
    }
  }

  void notifyResponse(String requestCode, String token, DialogInterface dialog) {
    if (PatchProxy
        .isSupport(new Object[]{requestCode, token, dialog}, this, changeQuickRedirect, false,
            "b3362ef602b65afaccb2f9fbbcf40761",
            4611686018427387904L)) {
      PatchProxy
          .accessDispatch(new Object[]{requestCode, token, dialog}, this, changeQuickRedirect,
              false, "b3362ef602b65afaccb2f9fbbcf40761");
      return;
    }
    // 通知监听者
    for (WeakReference<YodaResultListener> ref : resultListeners()) {
      // Listeners are held weakly; any whose target has been collected is skipped.
      if (resultListeners().size() > 0 && ref.get() != null) {
        ref.get().onYodaResponse(requestCode, token);
      }
    }
    // As in notifyError, the dismiss listener is removed once it has reported.
    if (getDialog() != null) {
      getDialog().setOnDismissListener(null);
    }
  }

  //endregion

  public String getPageCid() {
    return "c_o5uz5nfk";
  }

  // region 验证成功的操作
  private void showSuccess() {
    // Hides the spinner and shows a pass state: the configured success icon first, else the
    // default success icon tinted the same way initBlockDrawable tints the key icon.
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
        "5159191dcfb6f9da8cad0cbec3f534eb",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
          "5159191dcfb6f9da8cad0cbec3f534eb");
      return;
    }
    loadingView.setVisibility(View.GONE);
    if (hasSubtitle) {
      greenBlock.setText(YodaUtils.getString(R.string.yoda_verify_pass));
    }
    Drawable blockIcon = UiConfigManager.getThemeConfig().getBlockSuccessDrawable();
    if (blockIcon != null) {
      setBlockImage(this.blockView, blockIcon);
    } else {
      Drawable d = YodaUtils.getDrawable(R.drawable.yoda_slider_success);
      // With a custom background, a ColorDrawable supplies the tint color; otherwise a custom
      // theme's primary color is used.
      if (UiConfigManager.getThemeConfig().hasCustomBackground()) {
        // 如果传入了背景色
        blockIcon = UiConfigManager.getThemeConfig().getGreenBlockDrawable();
        if (blockIcon instanceof ColorDrawable) {
          blockIcon = BitmapUtils.tint(BitmapUtils.toBitmap(d), ((ColorDrawable) blockIcon).getColor());
        } else if (UiConfigManager.getThemeConfig().hasCustomTheme()) {
          blockIcon = BitmapUtils.tint(BitmapUtils.toBitmap(d),
              UiConfigManager.getThemeConfig().getPrimaryColor());
        }
      }
      // The untinted default icon is used only when no drawable has been chosen by this point.
      if (blockIcon == null) {
        blockIcon = d;
      }
      setBlockImage(this.blockView, blockIcon);
    }
  }

  // 关闭弹窗，结束时会通过onDismiss执行其他回调任务
  boolean handleMessage(Message message) {
    // Callback for a delayed message; dismissing here triggers whatever dismiss listener
    // onYodaResponse set. Returning false lets the Handler's own message handling run as well.
    if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false,
        "21b055762be0976409637b0f1252f096", 4611686018427387904L)) {
      return (boolean) PatchProxy
          .accessDispatch(new Object[]{message}, this, changeQuickRedirect, false,
              "21b055762be0976409637b0f1252f096");
    }

    dismissDialog();
    return false;
  }
  //endregion

  @Override
  public void onYodaResponse(String requestCode, String result) {
    // Success path: the pass state appears at once, a message dismisses the dialog 500 ms later,
    // and the listener set below reports the token to the listeners when that dismissal happens.
    if (PatchProxy.isSupport(new Object[]{requestCode, result}, this, changeQuickRedirect, false,
        "0ce028fa641b2cb1a01ffe7a9f948570", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{requestCode, result}, this, changeQuickRedirect, false,
          "0ce028fa641b2cb1a01ffe7a9f948570");
      return;
    }
    // 显示成功界面
    showSuccess();
    // 500ms后关闭弹窗
    new Handler(this::handleMessage).sendEmptyMessageDelayed(0, 500);
    DialogInterface.OnDismissListener dismissListener =
        dialog -> notifyResponse(requestCode, result, dialog);
    if (getDialog() != null) {
      getDialog().setOnDismissListener(dismissListener);
    }
  }

  //region 验证失败的操作
  @Override
  public void onError(String requestCode, final Error error) {
    // Failure path, in order of checks: an error carrying a new request code leads to a follow-up
    // verification after 300 ms; otherwise a failed look is shown, then an exit code toasts and
    // dismisses after 200 ms while any other error sets the main text and resets the slider after
    // 300 ms.
    if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false,
        "1ba3211e63aff0c05340e9d45773faab", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false,
          "1ba3211e63aff0c05340e9d45773faab");
      return;
    }

    // 去掉动画
    loadingView.setVisibility(View.GONE);
    // 需要二次验证
    if (error.requestCode != null) {
      // 延迟300ms后执行二次验证
      new Handler(msg -> handleRetry(error, msg)).sendEmptyMessageDelayed(0, 300);
      // The failed look is skipped on this branch because handleRetry dismisses the dialog.
      return;
    }

    Drawable blockIcon = UiConfigManager.getThemeConfig().getBlockFailedDrawable();
    if (blockIcon != null) {
      setBlockImage(blockView, blockIcon);
    } else {
      // 设置失败图标
      if (blockView != null) {
        blockView.setImageResource(R.drawable.yoda_slider_failed);
      }
    }
    if (hasSubtitle) {
      greenBlock.setText(R.string.yoda_slider_failed);
    }
    Drawable greenBlockErrorBackground = UiConfigManager.getThemeConfig().getGreenBlockErrorDrawable();
    if (greenBlockErrorBackground != null) {
      greenBlock.setBackground(greenBlockErrorBackground);
    }

    // 错误码是退出验证码界面情况，显示错误Toast，并且dismiss
    if (ErrorCodes.isExitCode(error.code)) {
      // 延迟显示错误
      handler.postDelayed(() -> showError(error), 200);
      // 关闭时回调错误
      DialogInterface.OnDismissListener dismissListener =
          dialog -> notifyError(requestCode, error, dialog);
      // On exit codes, the listener reports the error to resultListener when showError's dismissal
      // happens.
      if (getDialog() != null) {
        getDialog().setOnDismissListener(dismissListener);
      }
      return;
    }

    // 判断错误码总类型，修改主文案内容
    if (ErrorCodes.isNetworkError(error)) {
      // Network errors get a fixed message; others show the server message. Either stays in the
      // main text after the slider resets, since resetSliderView leaves windowText alone.
      YodaUtils.setErrorText(windowText, R.string.yoda_error_net);
    } else {
      YodaUtils.setErrorMessage(windowText, error.message);
    }
    // 延迟重置滑块
    handler.postDelayed(this::resetSlider, 300);
  }

  // 二次验证
  boolean handleRetry(Error error, Message message) {
    // Runs 300 ms after an error with a request code; the dialog is dismissed whether or not a
    // follow-up is launched.
    if (PatchProxy.isSupport(new Object[]{error, message}, this, changeQuickRedirect, false,
        "d2c3100fc4f2740f5ce5df1eb185c4fd", 4611686018427387904L)) {
      return (boolean) PatchProxy
          .accessDispatch(new Object[]{error, message}, this, changeQuickRedirect, false,
              "d2c3100fc4f2740f5ce5df1eb185c4fd");
    }

    if (!isActivityFinishing()) {
      // The entry stored under the current request code is removed and a new one is stored under
      // the error's request code, holding a result with status 1 and this action.
      DataStore.remove(requestCode);
      YodaResult result = new YodaResult();
      result.status = 1;
      result.data = new HashMap<>();
      result.data.put("action", action);
      CallerPackage callerPackage = new CallerPackage();
      callerPackage.yodaResult = result;
      DataStore.put(error.requestCode, callerPackage);
      // The follow-up is launched with preRequestCode when one is set, otherwise with this
      // dialog's requestCode; both listeners are handed on.
      if (TextUtils.isEmpty(preRequestCode)) {
        ActionLauncher.obtain(1)
            .launch(LaunchConfigManager.getConfig().getRequestCode(), requestCode, error.requestCode,
                getActivity(), -1, resultListener, eventListener);
      } else {
        ActionLauncher.obtain(1)
            .launch(LaunchConfigManager.getConfig().getRequestCode(), preRequestCode,
                error.requestCode, getActivity(), -1, resultListener, eventListener);
      }
    }
    dismissDialog();
    return false;
  }

  /**
   * Skips a null view; a null drawable clears the image, which is how finishSlide empties the
   * block.
   */
  private void setBlockImage(ImageView block, Drawable drawable) {
    if (PatchProxy.isSupport(new Object[]{block, drawable}, this, changeQuickRedirect, false,
        "62a1aa6f1c54af94ee91daff6d0bde85",
        4611686018427387904L)) {
      PatchProxy
          .accessDispatch(new Object[]{block, drawable}, this, changeQuickRedirect, false,
              "62a1aa6f1c54af94ee91daff6d0bde85");
      return;
    }

    if (block != null) {
      block.setImageDrawable(drawable);
    }
  }

  private void initBlockDrawable() {
    if (PatchProxy
        .isSupport(new Object[]{}, this, changeQuickRedirect, false,
            "ba131844eba99d29543d5db8f38e3e9d",
            4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
          "ba131844eba99d29543d5db8f38e3e9d");
      return;
    }

    // 宿主定制滑块图片
    Drawable customBlockDrawable = UiConfigManager.getThemeConfig().getBlockDrawable();

    // A host-supplied block drawable wins; otherwise the key icon is tinted by the same rules
    // showSuccess uses, and left untinted only when no drawable was chosen.
    if (customBlockDrawable != null) {
      setBlockImage(this.blockView, customBlockDrawable);
    } else {
      // 默认滑块图标，按配置的颜色着色
      Drawable keyDrawable = YodaUtils.getDrawable(R.drawable.yoda_slider_key);
      Drawable blockDrawable = null;
      if (UiConfigManager.getThemeConfig().hasCustomBackground()) {
        // 如果传入了背景色
        blockDrawable = UiConfigManager.getThemeConfig().getGreenBlockDrawable();
        if (blockDrawable instanceof ColorDrawable) {
          blockDrawable = BitmapUtils.tint(BitmapUtils.toBitmap(keyDrawable),
              ((ColorDrawable) blockDrawable).getColor());
        } else if (UiConfigManager.getThemeConfig().hasCustomTheme()) {
          blockDrawable = BitmapUtils.tint(BitmapUtils.toBitmap(keyDrawable),
              UiConfigManager.getThemeConfig().getPrimaryColor());
        }
      }
      if (blockDrawable == null) {
        blockDrawable = keyDrawable;
      }
      setBlockImage(this.blockView, blockDrawable);
    }
  }
  //endregion

  public void releaseResources() {
    // Stops view animations and the spinner animator and drops the touch listener; methods that
    // check these fields for null then skip their work.
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
        "8eee0ee1b3b33b3dabb3c18fad467f8c",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
          "8eee0ee1b3b33b3dabb3c18fad467f8c");
      return;
    }
    if (blockView != null) {
      blockView.clearAnimation();
    }
    if (greenBlock != null) {
      greenBlock.clearAnimation();
      blockView = null;
    }
    if (loadingView != null) {
      loadingView.clearAnimation();
    }
    if (touchListener != null) {
      if (touchListener.animator != null) {
        touchListener.animator.cancel();
        touchListener.animator.removeAllUpdateListeners();
        touchListener.animator = null;
      }
      touchListener = null;
    }
  }

  // 点击关闭按钮
  void onCloseClick(View view) {
    if (PatchProxy
        .isSupport(new Object[]{view}, this, changeQuickRedirect, false,
            "de18fd86dbd31d43af71493ffca5d4d7",
            4611686018427387904L)) {
      PatchProxy
          .accessDispatch(new Object[]{view}, this, changeQuickRedirect, false,
              "de18fd86dbd31d43af71493ffca5d4d7");
      return;
    }

    // The close button does no local cleanup; it hands off to cancelVerify.
    cancelVerify();
  }
}
