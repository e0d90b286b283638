/*
 * Presents the one-key report screen and drives screen recording for a voice report. Each of the
 * five category buttons forwards a fixed type number to OneKeyReportManager.reportByType, and
 * tapping the background closes the screen. The voice button goes through startRecording, which
 * asks for microphone permission, then a screen-capture grant, and finally initialises
 * ScreenRecordManager and reports type 5. Above Android P the capture result is stored and
 * TnkReportService is bound; on older versions the MediaProjection is created here. Below
 * Lollipop, creation sets up no layout or listeners.
 */
package com.tencent.map.navi.feedback.screen.report;

import app.navi.device.StorageUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.map.navi.tlocation.TNKLocationManager.ForegroundOptions;
import com.tencent.map.navi.feedback.screen.percentor.UploadPercentor;
import com.tencent.map.navi.tlocation.notification.ForegroundNotificationFactory;
import com.tencent.map.navisdk.R;
import com.tencent.map.screen.ScreenRecordManager;
import com.tencent.navi.surport.logutil.TLog;

import java.io.Serializable;
import java.lang.reflect.Method;

public class OneKeyReportActivity extends Activity implements View.OnClickListener {
   /**
    * Together with mResultCode, holds the screen-capture result saved by onActivityResult above
    * Android P, where no projection is created in this class.
    */
   Intent mData;
   private RelativeLayout allLayout;
   private LinearLayout accidentLayout;
   private LinearLayout roadworksLayout;
   private LinearLayout roadCloseLayout;
   private LinearLayout congestionLayout;
   private LinearLayout trafficControlLayout;
   private RelativeLayout voiceLayout;
   private ForegroundOptions foregroundOptions;
   int mResultCode;
   MediaProjectionManager mediaProjectionManager;
   private MediaProjection mMediaProjection;

   public int timeoutMillis = 8000;

   /**
    * True after bindRecordService; onDestroy relies on it so the service is unbound only once.
    */
   private boolean bound;

   private ServiceConnection serviceConnection;

   public OneKeyReportActivity() {
      bound = false;
      serviceConnection = new RecordServiceConnection(this);
   }

   /**
    * From Android M on it calls Context.checkSelfPermission by reflection, and before that it asks
    * the package manager; a result of 0 means granted, and any reflection failure counts as not
    * granted.
    */
   final boolean hasPermission(String permission) {
      if (VERSION.SDK_INT >= VERSION_CODES.M) {
         try {
            Class<?> contextClass = Class.forName("android.content.Context");
            Method checkMethod = contextClass.getMethod("checkSelfPermission", String.class);
            int result = (Integer)checkMethod.invoke(this, permission);
            if (result != 0) {
               return false;
            }
         } catch (Exception e) {
            return false;
         }
      } else if (this.getPackageManager().checkPermission(permission, this.getPackageName()) != 0) {
         return false;
      }

      return true;
   }

   private void bindClickListeners() {
      accidentLayout.setOnClickListener(this);
      roadworksLayout.setOnClickListener(this);
      roadCloseLayout.setOnClickListener(this);
      congestionLayout.setOnClickListener(this);
      trafficControlLayout.setOnClickListener(this);
      voiceLayout.setOnClickListener(this);
      allLayout.setOnClickListener(this);
   }

   /**
    * Options passed in through the launching intent take priority; otherwise a default
    * notification with a fixed icon, title, text and the current time is built.
    */
   private ForegroundOptions buildForegroundOptions() {
      ForegroundOptions options;
      if (foregroundOptions != null) {
         options = foregroundOptions;
      } else {
         options = (new ForegroundOptions()).setSmallIcon(R.mipmap.default_notification_icon).setContentTitle("一键反馈").setContentText("录音反馈中..").setWhen(System.currentTimeMillis());
      }

      return options;
   }

   private void initViews() {
      accidentLayout = (LinearLayout)this.findViewById(R.id.report_accident_layout);
      roadworksLayout = (LinearLayout)this.findViewById(R.id.report_roadworks_layout);
      roadCloseLayout = (LinearLayout)this.findViewById(R.id.report_road_close_layout);
      congestionLayout = (LinearLayout)this.findViewById(R.id.report_congestion_layout);
      trafficControlLayout = (LinearLayout)this.findViewById(R.id.report_traffic_control_layout);
      voiceLayout = (RelativeLayout)this.findViewById(R.id.report_voice_layout);
      allLayout = (RelativeLayout)this.findViewById(R.id.all_layout);
      // The voice button is hidden when the static voiceHidden flag is set or the device has no
      // MediaProjection support (before Lollipop).
      if (UploadPercentor.voiceHidden || VERSION.SDK_INT < VERSION_CODES.LOLLIPOP) {
         voiceLayout.setVisibility(View.GONE);
      }

   }

   private void requestScreenCapture() {
      if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
         // Request code 1 is what onActivityResult matches to recognise the capture result.
         this.startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 1);
      }

   }

   /**
    * If the system wants a rationale for either permission, a dialog is shown first and
    * PermissionDialogListener gets the permission list; otherwise both are requested at once with
    * code 2, which onRequestPermissionsResult checks. Cancelling the dialog does nothing.
    */
   final void requestAudioPermission() {
      if (VERSION.SDK_INT >= VERSION_CODES.M) {
         String[] permissions = new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
         boolean showRationale = false;
         for(int i = 0; i < 2; i++) {
            showRationale |= this.shouldShowRequestPermissionRationale(permissions[i]);
         }

         if (!showRationale) {
            this.requestPermissions(permissions, 2);
         } else {
            AlertDialog dialog = (new AlertDialog.Builder(this)).setMessage("使用mic录音").setCancelable(false).setPositiveButton(android.R.string.ok, new PermissionDialogListener(this, permissions)).setNegativeButton(android.R.string.cancel, null).create();
            dialog.show();
         }
      }

   }

   private void bindRecordService() {
      Intent intent = new Intent(this, TnkReportService.class);
      this.bindService(intent, this.serviceConnection, BIND_AUTO_CREATE);
      // Marks the binding so unbindRecordService will release it.
      this.bound = true;
   }

   private void unbindRecordService() {
      // The service is bound only above Android P (onActivityResult calls bindRecordService only
      // there), so the same version check guards the unbind.
      if (this.bound && VERSION.SDK_INT > VERSION_CODES.P) {
         this.unbindService(this.serviceConnection);
         this.bound = false;
      }

   }

   final Notification getNotification() {
      return (new ForegroundNotificationFactory()).createNotification(this, this.buildForegroundOptions());
   }

   final Activity getActivity() {
      return this;
   }

   @Override
   public void finish() {
      super.finish();
      // Replaces the exit animation with no_slide after finishing.
      if (VERSION.SDK_INT > VERSION_CODES.ECLAIR) {
         this.overridePendingTransition(R.anim.no_slide, R.anim.no_slide);
      }

   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (requestCode == 1) {

         if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            // Above Android P the result is stored and the service is bound; at or below P the
            // projection is created here and recording starts immediately.
            if (VERSION.SDK_INT > VERSION_CODES.P) {
               mResultCode = resultCode;
               mData = data;
               this.bindRecordService();
            } else {
               MediaProjection projection = mediaProjectionManager.getMediaProjection(resultCode, data);
               // A null projection returns early, so the manager's handleActivityResult is not
               // called for this result.
               if (projection == null) {
                  TLog.e("MediaProjection", 1, "media projection is null");
                  return;
               }

               mMediaProjection = projection;
               startRecording(mMediaProjection);
            }
         }
      }

      // All other results reach this line and are forwarded to the manager.
      OneKeyReportManager.getInstance().handleActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void onClick(View view) {
      // Category buttons map to types 0 to 4, which reportByType turns into upload codes; the
      // manager also finishes this activity.
      int id = view.getId();
      if (id == R.id.report_accident_layout) {
         OneKeyReportManager.getInstance().reportByType(this, 0);
      } else if (id == R.id.report_roadworks_layout) {
         OneKeyReportManager.getInstance().reportByType(this, 1);
      } else if (id == R.id.report_road_close_layout) {
         OneKeyReportManager.getInstance().reportByType(this, 2);
      } else if (id == R.id.report_congestion_layout) {
         OneKeyReportManager.getInstance().reportByType(this, 3);
      } else if (id == R.id.report_traffic_control_layout) {
         OneKeyReportManager.getInstance().reportByType(this, 4);
      } else {
         if (id == R.id.report_voice_layout) {
            if (VERSION.SDK_INT < VERSION_CODES.LOLLIPOP) {
               return;
            }

            // Passes the stored projection, which is null until a capture result has set it, so
            // the first tap starts the permission and capture requests instead of recording.
            startRecording(mMediaProjection);
         }

         // Checked separately from the voice button; a tap on the background closes the screen.
         if (id == R.id.all_layout) {
            this.finish();
         }
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Below Lollipop no layout is set and no listeners are bound.
      if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
         this.setContentView(R.layout.navi_report_task_activity);
         mediaProjectionManager = (MediaProjectionManager)this.getApplicationContext().getSystemService("media_projection");
         // The manager puts these options into the launching intent when it has them.
         Serializable extra = this.getIntent().getSerializableExtra("foregroundOptions");
         if (extra != null && extra instanceof ForegroundOptions) {
            foregroundOptions = (ForegroundOptions)extra;
         }

         this.initViews();
         this.bindClickListeners();
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      this.unbindRecordService();
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Code 2 matches the request made in requestAudioPermission.
      if (requestCode == 2) {
         if (permissions.length != 0) {
            // Only the first permission is checked; capture is requested only if it was granted.
            if (permissions[0].equals("android.permission.RECORD_AUDIO") && grantResults[0] == 0) {
               if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
                  this.requestScreenCapture();
               }
            }
         }
      }
   }

   /**
    * Does nothing while a recording is already running. The argument is used only to initialise
    * the recorder, while the choice to request capture depends on the mMediaProjection field.
    */
   private void startRecording(MediaProjection mediaProjection) {
      if (VERSION.SDK_INT < VERSION_CODES.LOLLIPOP) {
         return;
      }

      if (ScreenRecordManager.getInctance().isRecording()) {
         return;
      }

      // Without microphone permission it only asks for it; the permission result then leads to the
      // capture request, and recording starts on a later call.
      if (!this.hasPermission("android.permission.RECORD_AUDIO")) {
         if (VERSION.SDK_INT >= VERSION_CODES.M) {
            this.requestAudioPermission();
         }
      } else {
         if (mMediaProjection == null) {
            this.requestScreenCapture();
            return;
         }

         if (mediaProjection != null) {
            ScreenRecordManager.getInctance().init(mediaProjection, StorageUtil.getScreenshotsDir(this.getActivity()));
         }

         // Type 5 makes the manager finish this activity and show the recording popup.
         OneKeyReportManager.getInstance().reportByType(this, 5);
      }

   }
}
