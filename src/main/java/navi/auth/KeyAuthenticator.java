/*
 * Checks the navigation API key against a remote service and records the outcome. authenticate
 * starts an AuthTask: onPreExecute rebuilds the shared query buffer through buildQuery,
 * doInBackground sends it with sendRequest and times the call, and onPostExecute either passes the
 * body to parseAuthResponse or, on a null result, schedules a RetryRunnable that calls
 * authenticate again five seconds later. The status, error and HTTP-code fields are shared across
 * these steps, reported in a beacon event, and parsed results are persisted through PrefsUtil.
 */
package navi.auth;

import app.navi.device.NaviUtil;
import app.navi.device.PrefsUtil;
import app.navi.device.StreamUtil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.meituan.metrics.traffic.hurl.b;
import com.tencent.map.navi.TencentNavi;
import com.tencent.map.navi.beacon.BeaconHelper;
import com.tencent.map.search.ApiUrls;
import com.tencent.navi.surport.logutil.TLog;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public final class KeyAuthenticator {
   /**
    * Application context, used for preferences, system services, package info and resources.
    */
   Context appContext;
   boolean isKeyValid;
   /**
    * Query string shared with AuthTask; onPreExecute replaces it when non-empty so a retry does
    * not append a second copy of every pair.
    */
   StringBuffer query;
   long requestStartTime;
   long requestDuration;
   /**
    * Reported in beacon events: 1 after a parsed successful response, 0 after a request that
    * produced no body.
    */
   int authStatus;
   /**
    * Starts at 200 and changes only when a response other than 200 arrives, so it keeps the last
    * such code.
    */
   int httpCode;
   int errorType;
   int errorCode;

   public KeyAuthenticator(Context context) {
      this.query = new StringBuffer(300);
      this.requestStartTime = 0L;
      this.requestDuration = 0L;
      this.authStatus = 1;
      this.httpCode = 200;
      this.errorType = 0;
      this.errorCode = 0;
      this.appContext = context.getApplicationContext();
   }

   /**
    * Only an error value of 0 under "info" stores the user id and config; a missing key or
    * malformed JSON throws, is logged, and skips the beacon event and the IsKeyValid write.
    */
   private void parseAuthResponse(String response) {
      if(!TextUtils.isEmpty(response)) {
         try {
            JSONObject root = new JSONObject(response);
            int error = root.getJSONObject("info").getInt("error");
            if(error == 0) {
               JSONObject detail = root.getJSONObject("detail");
               String userId = detail.getString("user_id");
               PrefsUtil.putPref(this.appContext, "UserId", userId);
               JSONObject naviConfig = detail.getJSONObject("cfg").getJSONObject("nav_sdk");
               boolean enabled;
               // Only exactly 1 counts as enabled; 0 or 2 both give false.
               if(naviConfig.getInt("enable") == 1) {
                  enabled = true;
               } else {
                  enabled = false;
               }

               this.isKeyValid = enabled;
               // Read as int and widened, then stored next to EditTime, the current wall-clock
               // time in milliseconds.
               long cacheExpire = (long)naviConfig.getInt("local_cache_expire");
               PrefsUtil.putPref(this.appContext, "CacheExpire", cacheExpire);
               PrefsUtil.putPref(this.appContext, "EditTime", System.currentTimeMillis());
               // Resets the status fields that an earlier failed attempt may have changed.
               this.authStatus = 1;
               this.errorType = 0;
               this.errorCode = 0;
               TLog.i("[navisdk_auth]", 1, "KeyValid_cacheExpire:" + cacheExpire + ",mIsKeyValid:" + this.isKeyValid);
            } else {
               TLog.e("[navisdk_auth]", 1, "KeyValid_error:" + error);
               this.isKeyValid = false;
               // authStatus is left as it was here, so the beacon carries the previous status with
               // this error code.
               this.errorCode = error;
            }

            TLog.d("[navisdk_auth]", 1, "KeyValid_statusCode:" + this.httpCode);
            BeaconHelper.sentSearchEvent(BeaconHelper.BEA_AUTHENT, this.authStatus, this.errorCode, this.errorType, this.httpCode, this.requestDuration, "");
            PrefsUtil.putPref(this.appContext, "IsKeyValid", this.isKeyValid);
         } catch (JSONException e) {
            TLog.e("[navisdk_auth]", 1, e, new Object[0]);
         }
      }

   }

   /**
    * Returns the active network's type name, or "" when there is no connectivity manager or no
    * active network.
    */
   private String getNetworkType() {
      ConnectivityManager connectivityManager = (ConnectivityManager)this.appContext.getSystemService("connectivity");
      String networkType;
      if(connectivityManager != null) {
         NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
         if(networkInfo != null) {
            networkType = networkInfo.getTypeName();
         } else {
            networkType = "";
         }
      } else {
         TLog.e("[navisdk_auth]", 1, "conMgr null");
         networkType = "";
      }

      return networkType;
   }

   private void buildQuery() {
      String key = NaviUtil.getApiKey(this.appContext);

      try {
         // Encoding runs before anything is appended, so a failure drops the whole key pair,
         // whereas ver below is appended before its value is encoded.
         key = URLEncoder.encode(key, "UTF-8");
         this.query.append("key=");
         this.query.append(key);
      } catch (Exception e) {
         TLog.e("[navisdk_auth]", 1, e, new Object[0]);
      }

      this.query.append("&output=json");
      this.query.append("&pf=android_navi_sdk");
      this.query.append("&ver=");

      try {
         this.query.append(URLEncoder.encode("5.2.7.2", "UTF-8"));
      } catch (Exception e) {
         TLog.e("[navisdk_auth]", 1, e, new Object[0]);
      }

      // One failure in this block skips every remaining pair in it.
      try {
         this.query.append("&hm=");
         this.query.append(URLEncoder.encode(Build.MODEL, "UTF-8"));
         this.query.append("&os=");
         this.query.append(URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8"));
         // The SDK level follows the release with no separator, e.g. release "11" and level 30
         // give "os=1130".
         this.query.append(Build.VERSION.SDK_INT);
         this.query.append("&pid=");
         this.query.append(URLEncoder.encode(this.appContext.getPackageName(), "UTF-8"));
         this.query.append("&nt=");
         this.query.append(URLEncoder.encode(this.getNetworkType()));
      } catch (Exception e) {
         TLog.e("[navisdk_auth]", 1, e, new Object[0]);
      }

      this.query.append("&suid=");
      // Appended without URL encoding.
      this.query.append(TencentNavi.getDeviceId(this.appContext));
      String appLabel = null;
      String versionName = null;

      try {
         PackageManager packageManager = this.appContext.getPackageManager();
         PackageInfo packageInfo = packageManager.getPackageInfo(this.appContext.getPackageName(), 0);
         appLabel = packageInfo.applicationInfo.loadLabel(packageManager).toString();
         versionName = packageInfo.versionName;
         // An empty version name counts as absent, so no psv pair is written.
         if(TextUtils.isEmpty(versionName)) {
            versionName = null;
         }
      } catch (Exception e) {
         TLog.e("[navisdk_auth]", 1, e, new Object[0]);
      }

      if(appLabel != null) {
         this.query.append("&ref=");

         try {
            this.query.append(URLEncoder.encode(appLabel, "UTF-8"));
         } catch (Exception e) {
            TLog.e("[navisdk_auth]", 1, e, new Object[0]);
         }
      }

      if(versionName != null) {
         this.query.append("&psv=");

         try {
            this.query.append(URLEncoder.encode(versionName, "UTF-8"));
         } catch (Exception e) {
            TLog.e("[navisdk_auth]", 1, e, new Object[0]);
         }
      }

      try {
         DisplayMetrics displayMetrics = this.appContext.getResources().getDisplayMetrics();
         int densityDpi = displayMetrics.densityDpi;
         int widthPixels = displayMetrics.widthPixels;
         int heightPixels = displayMetrics.heightPixels;
         this.query.append("&dpi=");
         this.query.append(densityDpi);
         // Width and height are joined by "*", e.g. "scrn=1080*2340".
         this.query.append("&scrn=");
         this.query.append(widthPixels);
         this.query.append("*");
         this.query.append(heightPixels);
      } catch (Exception e) {
         TLog.e("[navisdk_auth]", 1, e, new Object[0]);
      }

   }

   /**
    * execute only starts the task, so the returned flag is the value held now, not the outcome of
    * this request; it is false on a fresh instance.
    */
   public final boolean authenticate() {
      (new AuthTask()).execute(new Void[0]);
      return this.isKeyValid;
   }

   /**
    * Sends a GET to the key-check URL with params as its query and returns the body only on status
    * 200; any other status records httpCode and returns null.
    */
   final String sendRequest(StringBuffer params) {
      if(params == null) {
         return null;
      }

      try {
         HttpURLConnection connection = (HttpURLConnection)b.a((new URL(ApiUrls.apiKeyCheckUrl + "?" + params.toString())).openConnection());
         if(connection.getResponseCode() == 200) {
            BufferedInputStream stream = new BufferedInputStream(connection.getInputStream());
            return new String(StreamUtil.readAllBytes(stream));
         }

         this.httpCode = connection.getResponseCode();
      } catch (SocketTimeoutException e) {
         TLog.e("[navisdk_auth]", 1, e, new Object[0]);
         // Marks a timeout for the beacon; other network failures leave errorType unchanged.
         this.errorType = 1;
      } catch (UnknownHostException e) {
         TLog.e("[navisdk_auth]", 1, e.toString());
      } catch (Exception e) {
         TLog.e("[navisdk_auth]", 1, e.toString());
      }

      return null;
   }

   final class AuthTask extends AsyncTask<Void, Integer, String> {
      protected final void handleResult(String result) {
         super.onPostExecute(result);
         if(result == null) {
            (new Handler(Looper.getMainLooper())).postDelayed(new AuthTask.RetryRunnable(this), 5000L);
         } else {
            KeyAuthenticator.this.parseAuthResponse(result);
         }

      }

      protected final String runRequest(Void ... params) {
         KeyAuthenticator.this.requestStartTime = System.currentTimeMillis();
         String result = KeyAuthenticator.this.sendRequest(KeyAuthenticator.this.query);
         KeyAuthenticator.this.requestDuration = System.currentTimeMillis() - KeyAuthenticator.this.requestStartTime;
         if(result == null) {
            KeyAuthenticator.this.errorType = 0;
            KeyAuthenticator.this.errorCode = 0;
            KeyAuthenticator.this.authStatus = 0;
            BeaconHelper.sentSearchEvent(BeaconHelper.BEA_AUTHENT, KeyAuthenticator.this.authStatus, KeyAuthenticator.this.errorCode, KeyAuthenticator.this.errorType, KeyAuthenticator.this.httpCode, KeyAuthenticator.this.requestDuration, "");
         }

         return result;
      }

      @Override
      protected final String doInBackground(Void ... params) {
         // Records the duration in milliseconds around the request for the beacon event.
         KeyAuthenticator.this.requestStartTime = System.currentTimeMillis();
         String result = KeyAuthenticator.this.sendRequest(KeyAuthenticator.this.query);
         KeyAuthenticator.this.requestDuration = System.currentTimeMillis() - KeyAuthenticator.this.requestStartTime;
         if(result == null) {
            KeyAuthenticator.this.errorType = 0;
            KeyAuthenticator.this.errorCode = 0;
            // A null result is reported as status 0, with the error fields cleared.
            KeyAuthenticator.this.authStatus = 0;
            BeaconHelper.sentSearchEvent(BeaconHelper.BEA_AUTHENT, KeyAuthenticator.this.authStatus, KeyAuthenticator.this.errorCode, KeyAuthenticator.this.errorType, KeyAuthenticator.this.httpCode, KeyAuthenticator.this.requestDuration, "");
         }

         return result;
      }

      @Override
      protected final void onPostExecute(String result) {
         super.onPostExecute(result);
         // Each retry starts a new task, so retries repeat every five seconds until some request
         // returns a body.
         if(result == null) {
            // Failed request: try again after five seconds
            (new Handler(Looper.getMainLooper())).postDelayed(new AuthTask.RetryRunnable(this), 5000L);
         } else {
            KeyAuthenticator.this.parseAuthResponse(result);
         }

      }

      @Override
      protected final void onPreExecute() {
         super.onPreExecute();
         // Starts from an empty buffer so buildQuery writes every pair exactly once.
         if(KeyAuthenticator.this.query.length() != 0) {
            KeyAuthenticator.this.query = new StringBuffer(300);
         }

         KeyAuthenticator.this.buildQuery();
      }

      /**
       * Runs on the main looper after the delay and restarts authentication through authenticate.
       */
      final class RetryRunnable implements Runnable {
         final AuthTask task;

         RetryRunnable(AuthTask task) {
            this.task = task;
         }

         @Override
         public final void run() {
            KeyAuthenticator.this.authenticate();
            TLog.i("[navisdk_auth]", 1, "authentication retry");
         }
      }
   }
}
