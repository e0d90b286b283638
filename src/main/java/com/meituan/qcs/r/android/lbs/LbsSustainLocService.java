package com.meituan.qcs.r.android.lbs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import com.meituan.qcs.android.location.client.compat.SustainLocService;
import com.meituan.qcs.r.android.R;

/**
 * The app's sustained-location service: while the app is in the background and the location
 * client is active, the location client binds it and it shows the "locating" notification, which
 * keeps the process in the foreground. Its notification opens the app's launcher screen.
 */
public class LbsSustainLocService extends SustainLocService {
    static final String CHANNEL_ID = "qcs_location";

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.location_foreground_service_title), NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    @Override
    public int getSmallIconRes() {
        return getApplicationInfo().icon;
    }

    @Override
    public Intent getContentIntent() {
        return getPackageManager().getLaunchIntentForPackage(getPackageName());
    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }
}
