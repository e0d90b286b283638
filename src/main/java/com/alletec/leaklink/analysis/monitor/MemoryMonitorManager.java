/*
 * Watches the app's heap and turns growth into a heap dump and leak analysis. startWithAction
 * stores the context, listener and action, registers ResultReceiver for that action, and lowers
 * the threshold below the heap class. startMonitoring then starts a MemoryPollerThread, resubmits
 * a leftover dump, and replays a saved stack trace and file link. Without regression, the poller's
 * first reading at or above the threshold makes onMemoryExceeded write a dump and stop polling.
 * With regression, onSamplesCollected fits a line through sample valleys on a worker thread and
 * calls dumpAndAnalyze when both the slope and the prediction are high enough. Results come back
 * through ResultReceiver to the ResultListener.
 */
package com.alletec.leaklink.analysis.monitor;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.alletec.core.CrashHandler;
import com.alletec.core.ProbeLog;
import com.alletec.core.ProbeStorage;
import com.alletec.core.perflib.session.PerflibSession;
import com.alletec.leaklink.analysis.HeapDumpHelper;
import com.alletec.leaklink.analysis.ResultListener;
import com.alletec.leaklink.regression.RegressionLine;
import com.alletec.leaklink.regression.RegressionPoint;

import java.util.ArrayList;
import java.util.List;

public final class MemoryMonitorManager implements MonitorListener {

  /**
   * 单例
   */
  private static MemoryMonitorManager myInstance = new MemoryMonitorManager();

  /**
   * Registered for actionName so that broadcasts from HeapAnalyzerService reach the listener.
   */
  private ResultReceiver    resultReceiver;


  /**
   * 结果回调接口
   */
  private ResultListener resultListener;

  /**
   * 内存阈值
   */
  float                       memoryThreshold;

  /**
   * Heap class in MB from getMemoryLimit; the threshold offset is computed from it.
   */
  private int memoryLimit;

  /**
   * 是否启用线性回归方法
   */
  private boolean       regressionEnabled   = false;

  /**
   * 内存采样线程
   */
  MemoryPollerThread  poller;

  /**
   * 本次分析的内存采样值
   */
  List<Float> memSizes;

  /**
   * 保存这次分析中 Valley 的 x 坐标
   */
  List<Integer> xIndices;
  /**
   * 预测值
   */
  double                          predictedMemory;
  /**
   * 斜率
   */
  float                           slope;

  /**
   * 回归参数
   */
  RegressionLine regression = null;

  /**
   * 分析线程
   */
  private Thread                analysisThread;

  /**
   * Copied from MonitorConfig2 by initWithConfig.
   */
  private int       analysisCount            = 100;

  /**
   * The fitted slope must be strictly greater than this before a dump is taken.
   */
  private float    defaultSlope                =0;

  /**
   * Passed as the heap limit to HeapDumpHelper and, from there, to HeapAnalyzerService.
   */
  public float   heapLimit                   = 5;

  Context context;

  /**
   * Lower bound in MB for the threshold offset.
   */
  private final float minThreshold = 10.0f;

  /**
   * filtered list of valley points
   */
  List<Float> valleyMemSizes           ;

  /**
   * 结果广播的action，同时用作dump文件名
   */
  String actionName;

  /**
   * 最后一个谷值在采样中的下标
   */
  int                             currentIndex;

  public float getMemoryThreshold() {
    return this.memoryThreshold;
  }

  /**
   * Stores the given value minus the offset. For example, 256 gives 256 − 25.6 = 230.4, and 64
   * gives 64 − 10 = 54. The offset reads memoryLimit, so that field must be set first.
   */
  public void setMemoryThreshold(float memoryThreshold) {
    this.memoryThreshold = memoryThreshold - this.computeThresholdOffset();
  }

  public static MemoryMonitorManager getInstance() {
    return myInstance;
  }

  public MemoryMonitorManager() {
    super();
  }

  /**
   * 已弃用
   * @param context
   * @param resultListener
   * @return
   */
  @Deprecated
  public final MemoryMonitorManager initWithListener(Context context, ResultListener resultListener) {
    // Uses the shared ANALYSIS_ACTION as both the broadcast action and the dump name.
    return this.startWithAction(context, ANALYSIS_ACTION, resultListener);
  }

  /**
   * 按配置初始化
   * @param context
   * @param config
   * @param resultListener
   * @return
   */
  public final MemoryMonitorManager initWithConfig(Context context, MonitorConfig2 config, String trigger, ResultListener resultListener) {

    // Only analysisCount, defaultSlope and heapLimit are taken from the config here.
    this.analysisCount = config.analysisCount;
    this.defaultSlope = config.defaultSlope;
    this.heapLimit = config.heapLimit;

    return this.startWithAction(context, trigger, resultListener);
  }



  /**
   * The order matters. context must be set before getMemoryLimit, which returns 512 without it.
   * actionName must be set before registerResultReceiver builds its filter. memoryLimit must be
   * set before setMemoryThreshold computes the offset.
   */
  public final MemoryMonitorManager startWithAction(Context context, String actionName, ResultListener resultListener) {
    this.context         = context;
    this.resultListener = resultListener;
    // 默认开启阈值设置
    this.memoryLimit = this.getMemoryLimit();
    this.actionName = actionName;

    this.registerResultReceiver();
    CrashHandler.install(context);
    this.setMemoryThreshold(this.memoryLimit);

    return this;
  }

  /**
   * 设置heap dump类名
   * @param hprofDumpClass
   */
  public final void setHeapDumpClass(Class hprofDumpClass) {
    // Stores the class name on the shared PerflibSession.
    PerflibSession.getInstance().heapDumpClassName = hprofDumpClass.getName();

  }

  /**
   * Returns this so the call can be chained after startWithAction or initWithConfig.
   */
  public final MemoryMonitorManager enableRegression() {
    this.regressionEnabled = true;
      return this;
  }


  /**
   * 内存监控开始
   */
  public final void startMonitoring() {
    // 当前是probe进程，则不启动内存监控和采样
    if (HeapDumpHelper.isInProbeProcess()) {
      // Skips monitoring in any process whose name contains ":probe".
      return;
    }
    // A new poller is created on each call.
    poller = new MemoryPollerThread(this.context, this);

    // 1.启动内存阈值计算线程，内存超水位后执行HeapDump
    poller.start();




    // 2.如果probe目录有未处理的hprof文件，发起分析
    if (HeapDumpHelper.getInstance().hasDump(this.context, actionName)) {
      // Without regression, onMemoryExceeded only writes the dump, so a dump left from an earlier
      // run is analyzed here at the next start.
      HeapDumpHelper.getInstance().analyze(this.context, this.heapLimit,actionName);
    }


    String resultMsg = ProbeStorage.getSavedStackTrace(context);
    if (!TextUtils.isEmpty(resultMsg) && this.resultListener != null) {
      // The saved trace is cleared before the callback, so each trace is delivered at most once.
      ProbeStorage.saveStackTrace(context,"");

      // The listener's second argument carries the stack trace and its fourth carries the file
      // link.
      this.resultListener.onResultReceived("", resultMsg, "", "");
    }

    String logLink = ProbeStorage.getSavedFileLink(context);
    if (!TextUtils.isEmpty(logLink) && this.resultListener != null) {
      ProbeStorage.saveFileLink(context, "");
      this.resultListener.onResultReceived("", "", "", logLink);
    }
  }

  /**
   * 获取当前APP可用内存
   * @return 单位为M
   */
  public final int getMemoryLimit() {
    // With no context, falls back to 512 MB.
    if (this.context == null) {
      return 512;
    }

      ActivityManager mActivityManager = ((ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE));
      int memoryLimit = 512;
      if (mActivityManager == null) {
        return memoryLimit;
      } else {
        // Apps that declare largeHeap get the large memory class; both values are in MB.
        boolean    isLargeHeap    = (this.context.getApplicationInfo().flags &ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        memoryLimit
                = isLargeHeap ?
                mActivityManager.getLargeMemoryClass() : mActivityManager.getMemoryClass();
        return memoryLimit;
      }
  }

  @Override
  public final void onMemoryExceeded(float endIndex) {
    // Frees garbage first; predictedMemory keeps the reading that crossed the threshold.
    Runtime.getRuntime().gc();
    // 保存当前状态
    this.predictedMemory = endIndex;
    new StringBuilder("enableRegression:").append(this.regressionEnabled);

    if (this.regressionEnabled == false) {
      // 进行dump

      new StringBuilder("dump ").append(ProbeLog.usedMemoryMb());
      // dumpHeap returns early if the file already exists. The poller is then stopped for good, so
      // no further threshold checks happen in this process.
      HeapDumpHelper.getInstance().dumpHeap(this.context, actionName);
      // 停止采样线程
      this.poller.running = false;

    }
  }


  @Override
  public final void onSamplesCollected(List<Float> list) {
    // Created on first use; after that its contents are replaced on each batch.
    if(this.memSizes ==null) {
      this.memSizes = new ArrayList<Float>();
    }
    this.memSizes.clear();
    this.memSizes.addAll(list);
      // Pauses threshold checks while the batch is analyzed; analyzeSamples or checkRegression
      // sets active back to true when no dump is taken.
      poller.active = false;
        if (this.regressionEnabled) {

            /**
             * 开始分析
             */
            this.analysisThread = new Thread(new Runnable() {
                @Override
                public final void run() {
                    // Each batch gets its own thread, which shares memSizes, valleyMemSizes and
                    // regression with this instance.
                    valleyMemSizes = findValleys(memSizes);
                    analyzeSamples(valleyMemSizes);

                }
            });

            this.analysisThread.start();
        }
  }






  /**
   * 对谷值做线性回归分析
   */
  private void analyzeSamples(List<Float> valleys) {
    // With fewer than three valleys no line is fitted, and sampling resumes at once.
    if (valleys.size() < 3) {
      poller.active = true;
      return;
    }
    // 至少三个谷值才做回归
    regression = new RegressionLine();
    if(this.xIndices ==null) {
      this.xIndices = new ArrayList<Integer>();
    }
    this.xIndices.clear();
    // The search starts at 1 because findValleyIndex compares each sample with the one before it.
    // Each later valley is searched after the previous match, so repeated values map to successive
    // positions. For example, samples [5,3,4,2,6] give valleys [3,2] at indices 1 and 3, which
    // become the points (1,3) and (3,2).
    int searchFrom = 1;
    for (Float i : valleys) {
      int index = findValleyIndex(i, searchFrom);
      searchFrom = index + 1;
      currentIndex = index;

      this.xIndices.add(currentIndex);

      // A valley that is not found gets index -1 and is left out of the fit.
      if (index > 0) {
        regression.addPoint(new RegressionPoint(index, i));
      }
    }


    // On the success path, checkRegression decides between dumping and resuming sampling.
    checkRegression();





    // 分析完后清空本次采样数据
    if(memSizes !=null) {
      // Clears the batch once it has been analyzed.
      memSizes.clear();

    }
  }

  private int findValleyIndex(Float value, int from) {
    // Returns the first j ≥ from whose sample exactly equals value (Float.equals) and is lower
    // than the sample before it.
    for (int j = Math.max(1, from); j < this.memSizes.size(); j++) {
      if (this.memSizes.get(j).equals(value) && this.memSizes.get(j - 1) > value) {
        return j;
      }
    }
    return -1;
  }

  /**
   * The prediction is the fitted line evaluated at the last valley index. For example, intercept
   * 100, slope 2 and index 40 give 180, which stays below a threshold of 230.4, so sampling
   * resumes.
   */
  private void checkRegression() {
    if (regression != null) {
      this.regression.compute();
      this.slope = this.regression.slope;

      this.regression.compute();
      float intercept = this.regression.intercept;
      float  predictedValue = (intercept + this.slope * currentIndex);
      predictedMemory = predictedValue;
      // 在正向走势同时检测是否大于内存阈值
      if (this.slope > this.defaultSlope && predictedMemory >= memoryThreshold) {
        // On this branch the poller stays paused, because active is not set back to true.
        HeapDumpHelper.getInstance().dumpAndAnalyze(this.context, this.heapLimit, this.actionName);
        return;
      } else {
        // 否则继续采样
        this.poller.active = true;
        return;
      }

    }
  }

  private String describeState() {
    StringBuffer output = new StringBuffer();

    output.append("main process mem will be: "+this.predictedMemory+"\n");
    output.append("memoryLimit: "+this.memoryLimit+"\n");
    output.append("memAnalysisNum: "+this.analysisCount+"\n");
    output.append("defaultSlope: "+this.defaultSlope+"\n");
    output.append("slope: "+this.slope+"\n");
    output.append("MemSizes: "+this.memSizes.toString()+"\n");
    output.append("X index: "+this.xIndices.toString()+"\n");
    output.append("VallyMemSizes: "+this.valleyMemSizes.toString()+"\n");
    return output.toString();
  }


  /**
   * A valley here is any sample lower than the one before it, so [5,3,4,2,6] gives [3,2]. A list
   * with fewer than two samples gives an empty list.
   */
  private List<Float> findValleys(List<Float> dataSet) {
    List<Float> filtedMin = new ArrayList<Float>();
    for (int i = 0, count = dataSet.size(); i < count - 1; i++) {
      float leftVal = dataSet.get(i);
      float rightVal = dataSet.get(i + 1);
      if (rightVal < leftVal) {
        filtedMin.add(dataSet.get(i + 1));
      }
    }
    return filtedMin;
  }

  private void startAnalysisThread() {
    this.analysisThread = new Thread(new Runnable() {
      public final void run() {
        valleyMemSizes = findValleys(memSizes);
        analyzeSamples(valleyMemSizes);
      }
    });
    this.analysisThread.start();
  }

  /**
   * On API 33 and above the receiver is registered as not exported, so only broadcasts from this
   * app reach it. A registration failure is swallowed, and no results are delivered in that case.
   */
  private void registerResultReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(actionName);
    this.resultReceiver = new ResultReceiver();
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.context.registerReceiver(resultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
      } else {
        this.context.registerReceiver(resultReceiver, filter);
      }
    } catch (Exception exception) {
      return;
    }

  }

  /**
   * Registers the caller's receiver on the stored context; any exception is swallowed.
   */
  public final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
       try {
         this.context.registerReceiver(receiver, filter);
       } catch (Exception exception) {
          return;
       }

  }

  /**
   * Exceptions, such as those for a receiver that was never registered, are swallowed.
   */
  public final void unregisterReceiver(BroadcastReceiver receiver) {
    try {
      this.context.unregisterReceiver(receiver);
    } catch (Exception exception) {
      return;
    }
  }

  private void unregisterResultReceiver() {
    if (this.resultReceiver != null) {
      try {
        this.context.unregisterReceiver(resultReceiver);
      } catch (Exception exception) {
        return;
      }
    }
  }

  /**
   * 获取阈值下移的偏移量
   * @return 偏移量，单位为M
   */
  private float computeThresholdOffset() {
    // The offset is 10% of the heap class but at least 10 MB. For example, 512 gives 51.2, while
    // 80 gives 8, which is raised to 10.
    float offset = 0.1f * this.memoryLimit;
    if (offset >= minThreshold) {
      return offset;
    }
    offset = this.minThreshold;
    return offset;
  }

  public final void setHeapDumpClassName(String hprofDumpClassName) {
    PerflibSession.getInstance().heapDumpClassName = hprofDumpClassName;
  }


  /**
   * 接收分析服务发出的结果广播
   */
  public class ResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Each broadcast from HeapAnalyzerService carries only one of these two keys, so the other
      // value is null.
      String leakDesc = intent.getStringExtra(MemoryMonitorManager.RESULT_KEY);
      String leakKey = intent.getStringExtra(MemoryMonitorManager.OTHER_RESULT_KEY);
        if (MemoryMonitorManager.this.resultListener != null) {
          MemoryMonitorManager.this.resultListener.onResultReceived(leakDesc, "", leakKey, "");
        }
    }
  }

  @Override public void onMemorySample(float memory) {
  }

  /**
   * Holds tuning values for initWithConfig. Only analysisCount, defaultSlope and heapLimit are
   * read there.
   */
  public final static class MonitorConfig2 {

    public static final float  UNIT_SCALE          = 1;

    public static final int    DEFAULT_MIN_SAMPLES = 20;

    public static final int    DEFAULT_MAX_SAMPLES = 50;

    /** 一次分析的数据量 int */
    public int                    analysisCount       = 100;

    /**
     * Defaults to 35 unless a constructor sets it.
     */
    public int startIndex              = 35;
    /**
     * 内存斜率基值
     */
    public float defaultSlope            = ZERO_SLOPE;
    /**
     * 内存准出
     */
    public float heapLimit                = 5f;
    /**
     * 零值记录
     */
    public static final float     ZERO_SLOPE         = 0.0F;

    /**
     * Keeps the default analysisCount, defaultSlope and heapLimit.
     */
    public MonitorConfig2(int start) {
      this.startIndex = start;
    }

    /**
     * Keeps the default analysisCount and heapLimit.
     */
    public MonitorConfig2(int start,float defaultSlope) {
      this.startIndex = start;
      this.defaultSlope = defaultSlope;
    }

    /**
     * application config
     */
    public MonitorConfig2(int analysisCount, int start, float defaultSlope) {
      // Keeps the default heapLimit of 5.
      this.analysisCount = analysisCount;
      this.startIndex = start;

      this.defaultSlope = defaultSlope;
    }

    /**
     * Sets all four tunable fields.
     */
    public MonitorConfig2(int analysisCount, int start, float defaultSlope, float heapLimit) {
      this.analysisCount = analysisCount;
      this.startIndex = start;

      this.defaultSlope = defaultSlope;

      this.heapLimit = heapLimit;
    }

  }

  /**
   * Shared with HeapAnalyzerService. The action names the result broadcast, and the keys name its
   * extras.
   */
  public static final String ANALYSIS_ACTION="com.example.app.analysis";
  public static final String RESULT_KEY= "resultKey";
  public static final String OTHER_RESULT_KEY= "otherResultKey";
  public static final String TRACE_TYPE_KEY= "result_trace_type";
  public static final String TRACE_KEY= "leak_analysis_trace";
}
