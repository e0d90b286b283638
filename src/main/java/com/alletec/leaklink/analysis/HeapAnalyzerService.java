/*
 * Analyzes a heap dump in a background IntentService. startAnalysis packs the dump file, a heap
 * limit and a broadcast action into an Intent. onHandleIntent unpacks them, runs HeapAnalyzer's
 * leak searches, broadcasts the results to this app's own package under that action, then deletes
 * the dump and kills the process. An attempt count read from ProbeStorage caps retries: when it
 * equals MAX_ATTEMPTS, the dump is discarded and the process exits without analyzing. The
 * analyzing flag rejects a second intent while one is in progress.
 */
package com.alletec.leaklink.analysis;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alletec.core.ProbeLog;
import com.alletec.core.ProbeStorage;
import com.alletec.core.perflib.PerflibContext;
import com.alletec.core.perflib.session.PerflibSession;
import com.alletec.leaklink.AndroidExcludedRefs;
import com.alletec.leaklink.ExcludedRefs;
import com.alletec.leaklink.HeapAnalyzer;
import com.alletec.leaklink.analysis.monitor.MemoryMonitorManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 后台分析hprof文件的服务
 */
public final class HeapAnalyzerService extends IntentService {

  /**
   * Extra keys written by startAnalysis and read back in onHandleIntent; TIMES_KEY names the
   * attempt counter kept in the "probe" preferences.
   */
  private static final String EXTRA_FILE_KEY    = "heapdump_extra_file";
  private static final String CAPACITY_KEY      = "heapdump_capacity_param";
  private static final String FILTER_KEY        = "action_filter_key";
  private static final String TIMES_KEY         = "leak_file_analysis_times";
  private static final int    MAX_ATTEMPTS      = 3;


  /**
  * 是否在分析内存泄漏
  */
  private boolean analyzing = false;

  private SharedPreferences preferences;

  public HeapAnalyzerService() {
    super(HeapAnalyzerService.class.getSimpleName());
  }

  /**
   * The application context is used so the started service holds no reference to a caller such as
   * an Activity. The File travels as a Serializable extra, and filterAction becomes the action of
   * every result broadcast.
   */
  public static void startAnalysis(Context context, File heapDumpFile, float capacityParam,
                                   String filterAction) {
    Intent intent = new Intent(context.getApplicationContext(), HeapAnalyzerService.class);
    intent.putExtra(EXTRA_FILE_KEY, heapDumpFile);
    intent.putExtra(CAPACITY_KEY, capacityParam);
    intent.putExtra(FILTER_KEY, filterAction);
    context.startService(intent);
  }

  @Override public final void onCreate() {
    super.onCreate();

  }

  /**
   * IntentService delivers intents here on its worker thread, one at a time.
   */
  @Override protected final void onHandleIntent(Intent intent) {
    if (intent == null) {
      return;
    }

    this.preferences = this.getSharedPreferences("probe_config", Context.MODE_PRIVATE);

    /**
     * 单进程控制，不允许多个分析任务同时进行
     */
    if (this.analyzing) {
      return;
    }
    // Set before any work; each path below either resets it or kills the process.
    this.analyzing = true;

    /**
     * 安卓 条件配置
     */
    ExcludedRefs    excludedRefs = AndroidExcludedRefs.createAppDefaults().build();
    HeapAnalyzer heapAnalyzer = new HeapAnalyzer(excludedRefs);


    File heapDumpFile = (File) intent.getSerializableExtra(EXTRA_FILE_KEY);

    /**
     * 超过最大错误次数，删除文件，重置计数器，并且杀掉自身
     */
    if (ProbeStorage.getAnalysisTimes(this) == MAX_ATTEMPTS) {
      // The check is equality, so once the count reaches 3 the dump is dropped without another
      // attempt and the counter starts from zero for the next dump.
      if (heapDumpFile != null) {
        heapDumpFile.delete();
      }
      ProbeStorage.resetAnalysisTimes(this);
      android.os.Process.killProcess(android.os.Process.myPid());
      return;
    }

    if (heapDumpFile != null && heapDumpFile.exists()) {

      /**
       * 分析计数器+1
       */
      SharedPreferences sharedPreferences = this.getSharedPreferences("probe",
              Context.MODE_PRIVATE);
      // The counter is raised and committed synchronously before analysis, so an attempt is still
      // counted if the process dies inside findLeaks.
      int n                    = ProbeStorage.getAnalysisTimes(this) + 1;
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putInt(TIMES_KEY, n);
      editor.commit();

      // Falls back to 5.0 when the extra is absent, the same default as MonitorConfig2.heapLimit.
      float heapLimit      = intent.getFloatExtra(CAPACITY_KEY, 5.0f);
      String filterAction = intent.getStringExtra(FILTER_KEY);
      long currentTime = System.currentTimeMillis();
      Date date = new Date(currentTime);
      // "hh" is a 12-hour field with no AM/PM marker, so 14:05 and 02:05 both format as "02.05".
      String startAnalyze = "analysis start: " + new SimpleDateFormat("yyyy.MM.dd.hh.mm.ss").format(date);

      PerflibContext.getInstance().context = this;

      if (this.getSharedPreferences("probe", Context.MODE_PRIVATE)
              .getBoolean("is_broad_receiver_exception", false)) {
        // Runs only while the "is_broad_receiver_exception" flag is set. The flag is cleared only
        // after a non-null result has been broadcast, so a null result leaves it set for the next
        // run.
        ArrayList<String> hasOtherResults = heapAnalyzer.findOtherLeaks(heapDumpFile);
        if (hasOtherResults != null) {
          broadcastResults("", hasOtherResults.toString(), filterAction);
          SharedPreferences.Editor editorExpt =  this.getSharedPreferences("probe", Context.MODE_PRIVATE)
                  .edit();
          editorExpt.putBoolean("is_broad_receiver_exception",false);
          editorExpt.commit();
        }
      }


      /**
       * 内存泄漏路径分析
       */
      ArrayList results = heapAnalyzer.findLeaks(heapDumpFile, heapLimit);

      /** 泄漏结果
       * 分析开始时间: yyyy.MM.dd.hh.mm.ss
       * 泄漏情况详细描述
       * */
      HeapDumpHelper.getInstance().analyzing = false;
      // A null result still yields a non-empty message, so the RESULT_KEY broadcast is always
      // sent.
      String resultMsg =
              (results == null ? "results is null" : startAnalyze + "\n" + results.toString());

      // The text from PerflibSession goes out in a second broadcast, under OTHER_RESULT_KEY.
      broadcastResults(resultMsg, PerflibSession.getInstance().getOtherResult(), filterAction);


      /**
       * 分析完成，删除文件，重置计数器，杀死自身
       */
      if (heapDumpFile != null) {
        // The dump is deleted on success, so HeapDumpHelper.hasDump will not submit it again.
        heapDumpFile.delete();
      }
      ProbeStorage.resetAnalysisTimes(this);
      this.analyzing = false;
      // After this call the in-memory flags no longer matter, because the next analysis starts in
      // a fresh process.
      this.killSelf();

    } else {
      // With no file to read, the flag is released so a later intent can run.
      this.analyzing = false;
    }
  }

  /**
   * Sends up to two broadcasts, one per non-empty argument, each tagged with ProbeLog.getLog()
   * under TRACE_KEY. setPackage limits delivery to this app, where
   * MemoryMonitorManager.ResultReceiver listens for the action.
   */
  private void broadcastResults(String leakDesc, String leakInfo, String filterAction) {
    if (TextUtils.isEmpty(leakDesc) && TextUtils.isEmpty(leakInfo)) {

      return;
    }

    if (!TextUtils.isEmpty(leakDesc)) {
      Intent intent = new Intent(filterAction);
      intent.setPackage(this.getPackageName());
      intent.putExtra(MemoryMonitorManager.RESULT_KEY, leakDesc);
      intent.putExtra(MemoryMonitorManager.TRACE_KEY,ProbeLog.getLog());
      this.sendBroadcast(intent);
    }


    if (!TextUtils.isEmpty(leakInfo)) {
      Intent intent = new Intent(filterAction);
      intent.setPackage(this.getPackageName());
      intent.putExtra(MemoryMonitorManager.OTHER_RESULT_KEY,leakInfo);
      intent.putExtra(MemoryMonitorManager.TRACE_KEY,ProbeLog.getLog());
      this.sendBroadcast(intent);
    }
  }

  /**
   * Builds a new SimpleDateFormat on each call, using the default time zone.
   */
  public static String formatTime(long timestamp, String time) {
    Date date = new Date(timestamp);
    return new SimpleDateFormat(time).format(date);
  }

  /**
   * Ends the whole process, not just the service.
   */
  public final void killSelf() {
    android.os.Process.killProcess(android.os.Process.myPid());

  }
}
