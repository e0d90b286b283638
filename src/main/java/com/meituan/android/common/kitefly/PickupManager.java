/*
 * Copies the .txt log files in the kitefly_pickup folder of the app's cache directory to a "_tobe"
 * copy. It uploads that copy through a file uploader loaded by reflection, and on success it
 * reports the returned URL as a log entry and deletes the copy. applyPickConfig parses a server
 * JSON response to choose which daily files to send and whether Wi-Fi is required, while
 * uploadCachedFiles and uploadTodayFile use fixed settings. applyDirectConfig instead writes two
 * static LogProcessor settings. Every upload path runs copyFile, then uploadFile, whose
 * PickupUploadListener carries the file, the LogProcessor and the PickupConfig to the asynchronous
 * callback.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.fileuploader.PickupUploadCallback;
import com.meituan.android.common.kitefly.utils.DeviceInfo;
import com.meituan.android.common.kitefly.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PickupManager {
    /**
     * Checked by PatchProxy at the top of every method; when PatchProxy.isSupport returns true,
     * the call is handed to accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to find the cache directory that holds the pickup folder, and for the Wi-Fi check in
     * applyPickConfig.
     */
    private Context context;
    /**
     * Passed to each PickupUploadListener, which sends the upload result through its reportLog and
     * reports errors through reportError.
     */
    private LogProcessor config;

    /**
     * Appended to the cache directory path by string concatenation, so the leading slash is what
     * separates the two parts.
     */
    private static final String pickupDir = "/kitefly_pickup";

    public PickupManager(Context context, LogProcessor config){
        if(PatchProxy.isSupport(new Object[]{context,config}, this, changeQuickRedirect, false, "6b33947bfab6e7df31abc5494e275747", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context,config}, this, changeQuickRedirect, false, "6b33947bfab6e7df31abc5494e275747");
            return;
        }
        this.context = context;
        this.config = config;
    }

    /**
     * Uploads every plain .txt file in the pickup folder, each as its own _tobe copy, with task id
     * 900 and net type 1. Names already ending in _tobe.txt are skipped, so copies left by an
     * earlier run are not copied again. A missing folder or a null listing ends the call quietly,
     * and an exception from copyFile stops the remaining files.
     */
    public final void uploadCachedFiles(){
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab1e146c9811d6cab35a53da7809eb50", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab1e146c9811d6cab35a53da7809eb50");
            return;
        }
        try{
            File pickupDirFile = new File(context.getCacheDir() + pickupDir);
            if(!pickupDirFile.exists()){
                return;
            }
            File[] pickupFiles = pickupDirFile.listFiles();
            if(pickupFiles == null) {
                return;
            }
            for(File file:pickupFiles){
                String fileName = file.getName();
                if(!fileName.endsWith(".txt") || fileName.endsWith("_tobe.txt")){
                    continue;
                }
                // indexOf finds the first .txt, so for abc.txt the pure name is abc and the copy
                // is abc_tobe.txt.
                String pureName = fileName.substring(0,fileName.indexOf(".txt"));
                File uploadFile = new File(pickupDirFile,pureName+"_tobe.txt");
                copyFile(file,uploadFile);
                PickupConfig pickupConfig = new PickupConfig();
                pickupConfig.netType = 1;
                pickupConfig.taskId = 900;
                uploadFile(uploadFile, pickupConfig);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads only today's daily file by delegating with zero days ago.
     */
    public final void uploadTodayFile(){
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "12158b24a8356afacba18c9ebc6fa088", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "12158b24a8356afacba18c9ebc6fa088");
            return;
        }
        uploadDailyFile(0);
    }

    /**
     * Copies the daily file named from today's date to a v2_tobe.txt copy and uploads it with task
     * id 902. days_ago only shifts the Calendar stored in pickupConfig.dates, so 0 records today
     * and 1 records the day before.
     */
    @SuppressWarnings("ConstantConditions")
    private void uploadDailyFile(int days_ago){
        if(PatchProxy.isSupport(new Object[]{days_ago}, this, changeQuickRedirect, false, "732631cc86b162f3be225b71b12af550", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{days_ago}, this, changeQuickRedirect, false, "732631cc86b162f3be225b71b12af550");
            return;
        }
        try{
            File pickupDirFile = new File(context.getCacheDir() + pickupDir);
            if(!pickupDirFile.exists()){
                return;
            }
            //按当天日期生成文件名
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
            String currentDate = simpleDateFormat.format(new Date());
            Logger.debug("FLY_DEBUG", "current time "+currentDate);
            //文件命名以v2结尾
            File file = new File(pickupDirFile, currentDate + "v2.txt");
            if(!file.exists()) {
                return;
            }
            File uploadFile = new File(pickupDirFile,currentDate+"v2_tobe.txt");
            copyFile(file,uploadFile);
            PickupConfig pickupConfig = new PickupConfig();
            pickupConfig.netType = 1;
            pickupConfig.taskId = 902;
            Calendar now = Calendar.getInstance(Locale.CHINA);
            // Subtracting days_ago from the day of month rolls back across month and year
            // boundaries, as Calendar.add does.
            now.add(Calendar.DAY_OF_MONTH, 0 - days_ago);
            pickupConfig.dates.add(now);
            uploadFile(uploadFile, pickupConfig);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the pick object of a server response into a fresh PickupConfig. It then uploads
     * either today's daily file, when no dates are given, or the file for each listed date. The
     * two try blocks run one after the other: a response that fails to parse leaves pickupConfig
     * null, so the second block throws at its first check and its catch ends the call without
     * uploading.
     */
    @SuppressWarnings("ConstantConditions")
    public final void applyPickConfig(String response){

        if(PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "871d6eca90cb5cda51ca9991670718fc", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "871d6eca90cb5cda51ca9991670718fc");
            return;
        }
        PickupConfig pickupConfig = null;
        try{
            // An empty or null response returns from the whole method, not only from the parsing
            // block.
            if(TextUtils.isEmpty(response))
                return;
            //解析
            JSONObject configJson = new JSONObject(response);
            JSONObject pickupJson = configJson.optJSONObject("pick");

            //读取捞取配置
            pickupConfig = new PickupConfig();
            // optInt and optBoolean give 0 and false for missing keys; a net value of 0 later
            // means the upload needs Wi-Fi.
            pickupConfig.netType = pickupJson.optInt("net");
            pickupConfig.taskId = pickupJson.optInt("id");
            pickupConfig.pickupEnabled = pickupJson.optBoolean("pickup");
            pickupConfig.dates.clear();

            JSONArray dates = pickupJson.optJSONArray("dates");
            if(dates != null) {
                int len = dates.length();
                for (int i = 0; i < len; i++) {
                    // Each entry must match yyyy_MM_dd. A parse failure jumps to the catch,
                    // keeping the dates added before it and the flags already set.
                    String date = dates.getString(i);
                    SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
                    Calendar release_day = Calendar.getInstance(Locale.CHINA);
                    release_day.setTime(df.parse(date));
                    pickupConfig.dates.add(release_day);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // Uploads happen only when the response enabled pickup, and with net type 0 only while
            // Wi-Fi is connected.
            if (!pickupConfig.pickupEnabled) {
                return;
            }
            if (pickupConfig.netType == 0 && !DeviceInfo.isWifiConnected(context)) {
                return;
            }
            // With an empty dates list, today's file is uploaded, using the same naming as
            // uploadDailyFile but with the server's task id and net type.
            if (pickupConfig.dates.size() == 0) {
                File pickupDirFile = new File(context.getCacheDir() + pickupDir);
                if (!pickupDirFile.exists()) {
                    return;
                }
                //按当天日期生成文件名
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
                String currentDate = simpleDateFormat.format(new Date());
                Logger.debug("FLY_DEBUG", "current time " + currentDate);
                //文件命名以v2结尾
                File file = new File(pickupDirFile, currentDate + "v2.txt");
                if (!file.exists()) {
                    return;
                }
                File uploadFile = new File(pickupDirFile, currentDate + "v2_tobe.txt");
                copyFile(file, uploadFile);
                uploadFile(uploadFile, pickupConfig);
            } else {
                // One formatter is reused for all dates. Each listed date selects its own v2.txt
                // file, which is copied and uploaded with the same PickupConfig, so every upload
                // carries the same task id and net tags.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
                for (Calendar cal : pickupConfig.dates) {
                    Date dateTime = cal.getTime();
                    String current_pickup_day;
                    if (dateTime == null) {
                        current_pickup_day = simpleDateFormat.format(new Date());
                    } else {
                        current_pickup_day = simpleDateFormat.format(dateTime);
                    }
                    //文件命名以v2结尾
                    File file = new File(context.getCacheDir() + pickupDir, current_pickup_day + "v2.txt");
                    if (!file.exists()) {
                        return;
                    }
                    File uploadFile = new File(context.getCacheDir() + pickupDir, current_pickup_day + "v2_tobe.txt");
                    copyFile(file, uploadFile);
                    uploadFile(uploadFile, pickupConfig);
                }
            }
        }catch(Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * Replaces target with a byte copy of source in 4096-byte chunks, then flushes and syncs the
     * descriptor so the bytes are on disk before the copy is handed to the uploader. A failing
     * sync is ignored, but other IO errors propagate to the caller's catch.
     */
    private void copyFile(File source, File target) throws IOException {
        if(PatchProxy.isSupport(new Object[]{source,target}, this, changeQuickRedirect, false, "6c0ca84e8753d178ad27e1153bfb99fc", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{source,target}, this, changeQuickRedirect, false, "6c0ca84e8753d178ad27e1153bfb99fc");
            return;
        }
        // Any old copy is removed first, so a _tobe file left from an earlier run is overwritten
        // with the current contents.
        if(target.exists())
            target.delete();
        FileOutputStream outputStream = new FileOutputStream(target);
        try{
            byte[] buff = new byte[4096];
            int len;
            // Opened inside the outer try, so the output stream is still flushed and closed if the
            // source cannot be opened.
            InputStream inputStream = new FileInputStream(source);
            try{
                // read returns -1 at end of stream, which ends the loop; any non-negative count is
                // written exactly as read.
                while((len = inputStream.read(buff)) >= 0){
                    outputStream.write(buff, 0, len);
                }
            }finally {
                inputStream.close();
            }
        }finally {
            outputStream.flush();
            try{
                outputStream.getFD().sync();
            }catch (IOException ignored){

            }
            outputStream.close();
        }
    }

    /**
     * Reads report_threshold and report_gap from the direct object into LogProcessor.batchSize and
     * LogProcessor.clearIntervalSeconds, which are static fields shared by all LogProcessor users.
     * Missing keys write 0. If direct itself is absent, the first optInt throws before either
     * field changes, and the catch leaves both as they were.
     */
    public final void applyDirectConfig(String response){
        if(PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "2cc48790ed5543c8b539a47a3e9ea314", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "2cc48790ed5543c8b539a47a3e9ea314");
            return;
        }
        try{
            if(TextUtils.isEmpty(response))
                return;
            //解析
            JSONObject configJson = new JSONObject(response);
            JSONObject reportJson = configJson.optJSONObject("direct");
            // The ReportConfig only holds the values on their way into the statics; it is not kept
            // after the method returns.
            ReportConfig reportConfig = new ReportConfig();
            reportConfig.reportThreshold = reportJson.optInt("report_threshold");
            LogProcessor.batchSize = reportConfig.reportThreshold;
            reportConfig.reportGap = reportJson.optInt("report_gap");
            LogProcessor.clearIntervalSeconds = reportConfig.reportGap;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads PickupUploader by name, then calls its static init and its static fileUpload with the
     * file and a listener, so the uploader is initialised before each upload. If the class or
     * either method is not present, the exception is printed and the _tobe copy stays on disk.
     */
    private void uploadFile(File file, PickupConfig pickupConfig) {
        if(PatchProxy.isSupport(new Object[]{file,pickupConfig}, this, changeQuickRedirect, false, "35c6accbbcb3e404db2e7bce9181729f", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{file,pickupConfig}, this, changeQuickRedirect, false, "35c6accbbcb3e404db2e7bce9181729f");
            return;
        }
        try{
            //初始化上传组件
            Class<?> nami = Class.forName("com.meituan.android.common.fileuploader.PickupUploader");
            Method init = nami.getMethod("init");
            init.invoke(null);
            Method fileUpload = nami.getMethod("fileUpload", File.class, Class.forName("com.meituan.android.common.fileuploader.PickupUploadCallback"));
            // The listener keeps the copy and this config, so the callback can later delete the
            // copy and tag the report.
            fileUpload.invoke(null, file, new PickupUploadListener(file, config, pickupConfig));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the uploader's result for one _tobe copy. On success it reports the returned URL as
     * a log and deletes the copy once that report is accepted. On failure it only reports the
     * error, so the copy remains until a later run overwrites it.
     */
    static final class PickupUploadListener implements PickupUploadCallback {

        public static ChangeQuickRedirect changeQuickRedirect;
        private File file;
        private LogProcessor config;
        private PickupConfig pickupConfig;
        public PickupUploadListener(File file, LogProcessor config, PickupConfig pickupConfig){
            if(PatchProxy.isSupport(new Object[]{file,config,pickupConfig}, this, changeQuickRedirect, false, "ea853cb8bf5f2ea04e3f1b0476d7c0d2", 5188146770730811392L)) {
                PatchProxy.accessDispatch(new Object[]{file,config,pickupConfig}, this, changeQuickRedirect, false, "ea853cb8bf5f2ea04e3f1b0476d7c0d2");
                return;
            }
            this.file = file;
            this.config = config;
            this.pickupConfig = pickupConfig;
        }

        @Override
        public final void onSuccess(URL url) {
            if(PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "81d3e726459e6bd50e3887260e1256a3", 5188146770730811392L)) {
                PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "81d3e726459e6bd50e3887260e1256a3");
                return;
            }
            try{
                // A null URL makes toString throw, and that exception goes to reportError instead
                // of submitLog.
                submitLog(file, url.toString());
            } catch (Throwable e) {
                config.reportError(e);
            }
        }

        @Override
        public final void onFailed(Throwable t) {
            if(PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "91cd836962a4515dd68f1b684c7f0660", 5188146770730811392L)) {
                PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "91cd836962a4515dd68f1b684c7f0660");
                return;
            }
            config.reportError(t);
        }

        /**
         * Does its work on LogProcessor.executor, so onSuccess returns right away. The copy is
         * deleted only when reportLog returns true, and an empty URL skips both the report and the
         * delete.
         */
        private void submitLog(final File target, final String uploadedUrl){
            if(PatchProxy.isSupport(new Object[]{target,uploadedUrl}, this, changeQuickRedirect, false, "26502ad947c456cf2b8bf69143a57efd", 5188146770730811392L)) {
                PatchProxy.accessDispatch(new Object[]{target,uploadedUrl}, this, changeQuickRedirect, false, "26502ad947c456cf2b8bf69143a57efd");
                return;
            }
            LogProcessor.executor.execute(new Runnable() {
                @Override
                public void run() {
                    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15edc7ad84ef22af6f5885f031b46154", 5188146770730811392L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15edc7ad84ef22af6f5885f031b46154");
                        return;
                    }
                    if(!TextUtils.isEmpty(uploadedUrl)){
                        Map<String, Object> tags = new HashMap<>();
                        // The task id and net type travel as the babelUploaderId and net tags, for
                        // example 900 and 1 for files sent by uploadCachedFiles.
                        tags.put("babelUploaderId", getPickupConfig(PickupUploadListener.this).taskId);
                        tags.put("net", getPickupConfig(PickupUploadListener.this).netType);
                        // The uploaded URL becomes the log's content, under the babelUploader tag.
                        Log.LogBuilder builder = new Log.LogBuilder(uploadedUrl);
                        builder.optionalInfo = 0;
                        builder.tag = "babelUploader";
                        Log tempLog = builder.tags(tags).build();
                        if (getConfig(PickupUploadListener.this).reportLog(tempLog)){
                            target.delete();
                        }
                        //todo 上报失败，是否处理
                    }
                }
            });
        }

        /**
         * Static accessors that let the anonymous Runnable in submitLog read the enclosing
         * listener's pickupConfig and config through PickupUploadListener.this.
         */
        public static PickupConfig getPickupConfig(PickupUploadListener obj){
            return obj.pickupConfig;
        }

        public static LogProcessor getConfig(PickupUploadListener obj){
            return obj.config;
        }
    }

    /**
     * Settings for one pickup run; dates starts empty, and an empty list means today's file in
     * applyPickConfig.
     */
    static final class PickupConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Calendar> dates = new ArrayList<>();
        /**
         * A value of 0 requires Wi-Fi in applyPickConfig; the value is also sent as the net tag.
         */
        public int netType;
        public int taskId;
        public boolean pickupEnabled;
        private PickupConfig(){}
    }

    /**
     * Holds the two values read in applyDirectConfig before they are copied into the LogProcessor
     * statics.
     */
    static final class ReportConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int reportThreshold;
        public int reportGap;
        public boolean reservedFlag;
        public boolean reservedFlagTwo;
        private ReportConfig(){}
    }
}
