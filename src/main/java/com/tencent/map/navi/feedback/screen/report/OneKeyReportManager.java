/*
 * Coordinates the one-key report flow through a single shared instance. showOneKeyReportDialog
 * remembers the caller's context, binds TnkReportService above Android P, and opens
 * OneKeyReportActivity, which later calls reportByType. Types 0 to 4 start an upload through a
 * fresh UploadPercentor with a mapped record code, while type 5 shows a popup whose listener gets
 * this manager. startScreenRecording pairs a countdown thread with the recorder, and stopRecorder
 * stops it and schedules the file upload.
 */
package com.tencent.map.navi.feedback.screen.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tencent.map.navi.tlocation.TNKLocationManager.ForegroundOptions;
import com.tencent.map.navi.feedback.screen.percentor.UploadPercentor;
import com.tencent.map.navi.reporting.feedback.callback.FeedbackCallback;
import com.tencent.map.navi.toast.TencentToastTipsManager;
import com.tencent.map.screen.ScreenRecordManager;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.navi.surport.utils.DeviceUtils;

import java.io.File;

public class OneKeyReportManager {
   /**
    * Set by showOneKeyReportDialog and used as the context for uploads, binding and the popup;
    * destoryOneKeyReport swaps it for the application context.
    */
   Context activity;
   /**
    * Shared by every UploadPercentor this manager creates.
    */
   FeedbackCallback callback = new FeedbackResultListener(this);
   private ForegroundOptions foregroundOptions;
   RecordThread recordThread = null;
   TencentToastTipsManager toastTipsManager;
   private boolean bound = false;
   ServiceConnection serviceConnection = new IdleServiceConnection(this);

   private OneKeyReportManager() {
   }

   private void launchReportTask(Context context) {
      if (context == null) {
         return;
      }

      ReportPopupWindow reportPopupWindow = new ReportPopupWindow(context, new RecordingControlListener(this));
      reportPopupWindow.showPopup();
   }

   private void bindReportService() {
      Intent intent = new Intent(activity, TnkReportService.class);
      activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
      bound = true;
   }

   final void unbindReportService() {
      if (bound && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
         activity.unbindService(serviceConnection);
         bound = false;
      }
   }

   public static OneKeyReportManager getInstance() {
      return InstanceHolder.instance;
   }

   private void releaseBinding() {
      unbindReportService();
   }

   private void startReportTask() {
      launchReportTask(activity);
   }

   /**
    * Does nothing unless the recorder has been initialised, which
    * OneKeyReportActivity.startRecording does, or while a recording is already running.
    */
   final void startScreenRecording() {
      if (ScreenRecordManager.getInctance().isInited()) {
         if (!ScreenRecordManager.getInctance().isRecording()) {

            recordThread = new RecordThread();
            recordThread.start();

            ScreenRecordManager.getInctance().startRecord();
         }
      }
   }

   final void stopRecorder() {
      // The save path is read before stopping so that the file handed to UploadFileTask is the one
      // just recorded.
      File file = new File(ScreenRecordManager.getInctance().getSavePath());
      if (ScreenRecordManager.getInctance().isRecording()) {
         ScreenRecordManager.getInctance().stopRecorder();
      }

      // The Handler binds to the calling thread's Looper, so this must run on a thread that has
      // one; the upload task runs one second later.
      Handler handler = new Handler();
      handler.postDelayed(new UploadFileTask(this, file), 1000L);
   }

   public void destoryOneKeyReport() {
      if (bound) {
         unbindReportService();
      }

      if (toastTipsManager != null) {
         toastTipsManager = null;
      }

      // Swapping in the application context stops the manager from holding on to the Activity.
      Context context = activity;
      if (context != null) {
         activity = context.getApplicationContext();
      }

   }

   public void setForegroundOptions(ForegroundOptions foregroundOptions) {
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
         this.foregroundOptions = foregroundOptions;
      }
   }

   public void showOneKeyReportDialog(Context activity) {
      if (activity == null) {
         TLog.e("OneKeyReport", 1, "one key report manager :context is null");
         return;
      }

      this.activity = activity;
      // A second request while recording is ignored, after the stored context has already been
      // replaced.
      if (ScreenRecordManager.getInctance().isRecording()) {
         return;
      }

      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
         bindReportService();
      }

      ScreenRecordManager.setUuid(DeviceUtils.getUUID(activity));

      Intent intent = new Intent(this.activity, OneKeyReportActivity.class);
      if (this.foregroundOptions != null) {
         intent.putExtra("foregroundOptions", this.foregroundOptions);
      }

      this.activity.startActivity(intent);
   }

   void handleActivityResult(int requestCode, int resultCode, Intent data) {
   }

   public void reportByType(Activity activity, int type) {
      if (activity == null) {
         return;
      }

      // The activity is finished first, for every type including unknown ones.
      activity.finish();

      TLog.d("OneKeyReport", 1, "reportInfoByType: " + type);
      // Category types map to record codes 0 to 4, 1 to 2, 2 to 3, 3 to 1 and 4 to 5, and each
      // upload releases the service binding afterwards; other types only finish the activity.
      switch(type) {
      case 0:
         (new UploadPercentor(this.activity, callback)).startUpload(4);
         this.releaseBinding();
         break;
      case 1:
         (new UploadPercentor(this.activity, callback)).startUpload(2);
         this.releaseBinding();
         break;
      case 2:
         (new UploadPercentor(this.activity, callback)).startUpload(3);
         this.releaseBinding();
         break;
      case 3:
         (new UploadPercentor(this.activity, callback)).startUpload(1);
         this.releaseBinding();
         break;
      case 4:
         (new UploadPercentor(this.activity, callback)).startUpload(5);
         this.releaseBinding();
         break;
      case 5:
         this.startReportTask();
      }

   }

   /** Counts down 60 seconds, then stops the recorder on the main thread. */
   class RecordThread extends Thread {
      final OneKeyReportManager manager = OneKeyReportManager.this;
      private int remainTime = 60;
      public boolean running = false;

      @Override
      public void run() {
         try {
            // remainTime is decremented before the check, so the stop is posted on the 60th pass,
            // after 59 one-second sleeps; setting running to true or interrupting the thread ends
            // the loop without posting.
            while(!this.running) {
               --this.remainTime;
               if (this.remainTime <= 0) {
                  Handler handler = new Handler(Looper.getMainLooper());
                  // Posted to the main Looper so the stop runs on the main thread rather than on
                  // this worker.
                  handler.post(new StopRecorderTask(this));
                  break;
               }

               sleep(1000L);
            }
         } catch (InterruptedException e) {
            this.running = true;
         }

      }
   }

   /**
    * The JVM creates the instance when this holder class is first initialised, on the first
    * getInstance call, and class initialisation makes that thread-safe.
    */
   static class InstanceHolder {
      private static OneKeyReportManager instance = new OneKeyReportManager();
   }
}
