/*
 * Finds the name of the current Android process and derives a colon-free form of it and whether it
 * is the app's main process. The constructor does the lookup once and stores the results.
 * getInstance keeps the first instance it builds, so any context passed on later calls is ignored.
 */
package com.meituan.android.common.locate.provider;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.locate.util.LogUtils;

import java.util.List;

/**
 * android 进程信息
 */
public class ProcessInfo {

    private static volatile ProcessInfo instance;

    public static ProcessInfo getInstance(Context context){
        if (instance == null){
            synchronized (ProcessInfo.class){
                if (instance == null){
                    instance = new ProcessInfo(context);
                }
            }
        }
        return instance;
    }

    /**
     * The context must not be null: the lookup catches its own failure, but getPackageName below
     * would still throw.
     */
    public ProcessInfo(Context context){
        processName = findProcessName(context);

        if (processName == null){
            processName = "";
        }

        // Removes every colon, so com.example:locate becomes com.examplelocate, and a name without
        // a colon is unchanged.
        shortProcessName = processName.replace(":", "");

        // The main process is the one named exactly after the package, so a failed lookup, stored
        // as an empty name, leaves this false.
        mainProcess = TextUtils.equals(context.getPackageName(), processName);
    }

    public boolean mainProcess;

    public final boolean isMainProcess() {
        return mainProcess;
    }

    /**
     * 当前进程名（ProcessName）
     */
    private String processName;

    public final String getProcessName(){
        return processName;
    }

    /**
     * 短进程名字（ShortProcessName）
     * 即去掉 ":" 后的当前进程名
     */
    public String shortProcessName;

    public final String getShortProcessName() { return shortProcessName; }

    /**
     * Compares this process's pid with each process that ActivityManager reports as running.
     * Returns null when the list is null, when no entry matches, or when any step throws, in which
     * case the throwable is logged.
     */
    private static String findProcessName(Context context){
        try {
            ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
            if (processList == null){
                return null;
            }
            for(ActivityManager.RunningAppProcessInfo process : processList){
                if(process.pid == android.os.Process.myPid()){
                    return process.processName;
                }
            }
        } catch (Throwable th){
            LogUtils.log(ProcessInfo.class, th);
        }
        return null;
    }
}
