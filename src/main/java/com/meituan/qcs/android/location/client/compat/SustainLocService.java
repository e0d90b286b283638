/*
 * Provides an abstract Android service that can run in the foreground with a notification while
 * clients are bound to it. Static helpers start, stop, bind and unbind a concrete subclass through
 * a caller's context. Binding goes through one shared static connection whose callbacks keep a
 * static connected flag in step. When a client binds or rebinds and BaseLocationClient2.isActive()
 * is true, the service posts a notification built from the subclass's icon, content intent and
 * channel, and it removes the notification again on unbind. Each method first asks PatchProxy
 * whether a patch replaces it; if so, it dispatches there and skips its own body.
 */
package com.meituan.qcs.android.location.client.compat;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.app.Notification;

import com.meituan.qcs.android.location.client.R;
import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class SustainLocService extends Service {

  public static ChangeQuickRedirect patchRedirect;
  /**
   * Shared by every subclass and all the static helpers; volatile so that a write from the
   * connection callbacks or from the bind helper is seen by later reads on any thread.
   */
  private static volatile boolean connected = false;

  /**
   * One static connection serves all subclasses, so the single flag tracks at most one binding
   * made through these helpers, and unbinding releases whichever service that connection is bound
   * to.
   */
  private static ServiceConnection connection = new ServiceConnection() {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
      Object[] objArr = {name, service};
      ChangeQuickRedirect changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "36b6c20b7ca3569937933b9a41dbe65b", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "36b6c20b7ca3569937933b9a41dbe65b");
      } else {
        // The system calls this once the bind completes, which confirms the flag that
        // bindSustainService may already have set.
        SustainLocService.connected = true;
      }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
      Object[] objArr = {name};
      ChangeQuickRedirect changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "911f430268b5f5a1228e20b87f95ce20", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "911f430268b5f5a1228e20b87f95ce20");
      } else {
        // Reset when the system reports the service's process gone; after this,
        // unbindSustainService will not call unbindService until the flag is set again.
        SustainLocService.connected = false;
      }
    }
  };
  /**
   * Built once per instance in the constructor and returned by onBind, so every client bound to
   * this instance gets the same binder.
   */
  private IBinder binder;

  public SustainLocService() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "de18f35750c2f5a08591322b21924b15", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "de18f35750c2f5a08591322b21924b15");
    } else {
      this.binder = new ServiceBinder();
    }
  }

  /**
   * Starts the subclass as a started service, so it can outlive its bindings. Any exception from
   * startService, such as the platform refusing a background start, is printed and swallowed, and
   * the caller gets no signal of failure.
   */
  public static void startSustainService(Context context, Class<? extends SustainLocService> sustainService) {
    Object[] objArr = {context, sustainService};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "41363b179d047d4da1e5d23f89bfb0a2", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "41363b179d047d4da1e5d23f89bfb0a2");
      return;
    }
    Intent intent = new Intent(context, sustainService);
    try {
      context.startService(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Ends only the started state; while a client stays bound, the system keeps the service alive
   * until it unbinds. Failures are printed and ignored.
   */
  public static void stopSustainService(Context context, Class<? extends SustainLocService> sustainService) {
    Object[] objArr = {context, sustainService};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "625355799206870fed4dc0c2319710aa", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "625355799206870fed4dc0c2319710aa");
      return;
    }
    try {
      Intent intent = new Intent(context, sustainService);
      context.stopService(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void bindSustainService(Context context, Class<? extends SustainLocService> sustainService) {
    Object[] objArr = {context, sustainService};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a55907394b8604b87c596736ad817115", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a55907394b8604b87c596736ad817115");
      return;
    }
    try {
      Intent intent = new Intent(context, sustainService);
      // Flag 1 is BIND_AUTO_CREATE, which creates the service if needed; a true return means the
      // request was accepted, before onServiceConnected fires.
      if (context.bindService(intent, connection, 1)) {
        connected = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void unbindSustainService(Context context) {
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "abbc6c39fb334ff11ad752cb33a6335e", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "abbc6c39fb334ff11ad752cb33a6335e");
    } else {
      // Unbinding a connection the system does not hold throws IllegalArgumentException; the flag
      // guards against that, and it is set as soon as bindService succeeds.
      if (connected) {
        context.unbindService(connection);
        connected = false;
      }
    }
  }

  @Override
  public void onCreate() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "36dcb0ddf75fef1fcd152c8f92c51dc1", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "36dcb0ddf75fef1fcd152c8f92c51dc1");
    } else {
      super.onCreate();
    }
  }

  @Override
  @TargetApi(16)
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Returning 1 (START_STICKY) asks the system to recreate the service after its process is
    // killed, possibly calling this again with a null intent; the arguments are otherwise unused.
    return 1;
  }

  @Override
  @Nullable
  public IBinder onBind(Intent intent) {
    Object[] objArr = {intent};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e63f2bf6dd5e269bcf3db825be163c96", 4611686018427387904L)) {
      return (IBinder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e63f2bf6dd5e269bcf3db825be163c96");
    }
    // The system calls onBind only for the first client of a given intent, and later clients reuse
    // the cached binder. The foreground notification is posted only while the location client is
    // active; otherwise the bind succeeds and the service stays in the background.
    if (BaseLocationClient2.isActive()) {
      this.showForegroundNotification();
    }
    return this.binder;
  }

  @Override
  public void onRebind(Intent intent) {
    Object[] objArr = new Object[]{intent};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31cc5416e720eec9d82a476d776b4c75", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31cc5416e720eec9d82a476d776b4c75");
    } else {
      if (BaseLocationClient2.isActive()) {
        this.showForegroundNotification();
      }

      super.onRebind(intent);
    }
  }

  @Override
  public boolean onUnbind(Intent intent) {
    // Returning true below makes the system call onRebind rather than onBind the next time a
    // client binds, so the foreground check runs again there.
    Object[] objArr = new Object[]{intent};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d504885f05f865a10bed658ba3997ec0", 4611686018427387904L)) {
      return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d504885f05f865a10bed658ba3997ec0");
    } else {
      try {
        // Passing true also removes the notification; the service can keep running as a started
        // service.
        stopForeground(true);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return true;
    }
  }

  @Override
  public void onDestroy() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86ef95d558238f567a114a23c98ab7af", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86ef95d558238f567a114a23c98ab7af");
    } else {
      super.onDestroy();
    }
  }

  /**
   * Drawable id used as the small icon and also decoded into the large icon bitmap.
   */
  public abstract int getSmallIconRes();

  /**
   * Activity intent opened when the notification is tapped; null selects the launcher fallback
   * below.
   */
  public abstract Intent getContentIntent();

  /**
   * Notification channel id, read only on API 26 and above; this class does not create the
   * channel.
   */
  public abstract String getChannelId();

  public final void showForegroundNotification() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5bb445188c5106302a7aa0e2af761c71", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5bb445188c5106302a7aa0e2af761c71");
    } else {
      try {
        // The constructor that takes a channel exists only from API 26, hence the version check.
        Notification.Builder builder = android.os.Build.VERSION.SDK_INT >= 26
            ? new Notification.Builder(this.getApplicationContext(), this.getChannelId())
            : new Notification.Builder(this.getApplicationContext());
        Intent intent = this.getContentIntent();
        if (intent == null) {
          // fall back to the app's launcher activity
          Context context = this.getApplicationContext();
          intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        // If the resource is not a bitmap, decodeResource returns null and no large icon is set.
        Bitmap largeBitmap = BitmapFactory.decodeResource(this.getResources(), this.getSmallIconRes());
        // Ticker and title share one string; setDefaults(-1) is DEFAULT_ALL, turning on the
        // default sound, vibration and lights.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, 0)).setLargeIcon(largeBitmap).setSmallIcon(this.getSmallIconRes()).setTicker(this.getResources().getString(R.string.location_foreground_service_title)).setContentTitle(this.getResources().getString(R.string.location_foreground_service_title)).setContentText(this.getResources().getString(R.string.location_foreground_service_content)).setWhen(System.currentTimeMillis()).setDefaults(-1);
        // With a fixed id, a bind followed by a rebind replaces the same notification instead of
        // posting a second one.
        this.startForeground(1073741823, builder.build());
      } catch (Exception e) {
        // Any failure while building or posting, such as a null intent when the app has no
        // launcher activity, is printed and leaves the service in the background.
        e.printStackTrace();
      }

    }
  }

  /**
   * Compares against the runtime subclass name, so each concrete service checks only for itself;
   * the context is used only to obtain ActivityManager.
   */
  public final boolean isServiceRunning(Context context) {
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4195291029f9583768fce4c7ac26ee95", 4611686018427387904L)) {
      return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4195291029f9583768fce4c7ac26ee95");
    } else {
      // true only when this service class is running in the foreground
      for (ActivityManager.RunningServiceInfo info : ((ActivityManager) context.getSystemService("activity")).getRunningServices(2147483647)) {
        if (this.getClass().getName().equals(info.service.getClassName()) && info.foreground) {
          return true;
        }
      }
      return false;
    }
  }

  /**
   * Binder for clients in the same process: they cast the IBinder from onBind to ServiceBinder and
   * call getService to reach the running instance directly.
   */
  public final class ServiceBinder extends Binder {
    public static ChangeQuickRedirect patchRedirect;

    public final SustainLocService getService() {
      return SustainLocService.this;
    }
  }
}
