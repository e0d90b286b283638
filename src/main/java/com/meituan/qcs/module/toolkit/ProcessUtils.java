/*
 * Reports the current process id, and counts a process's threads by running an ls of its /proc
 * task directory and counting one output line per task entry.
 */
package com.meituan.qcs.module.toolkit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * 进程
 */
public final class ProcessUtils {
    
    public static ChangeQuickRedirect patchRedirect;
    
    
    public static int getPid() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "dd50292e85633360600502731b21cb64", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "dd50292e85633360600502731b21cb64")).intValue();
        }
        // Returns the id of the process running this code, suitable as the argument to
        // countThreads.
        return android.os.Process.myPid();
    }
    
    public static int countThreads(int mPid) {
        if (PatchProxy.isSupport(new Object[]{new Integer(mPid)}, null, patchRedirect, true, "a1d05ecfdf63701e11445e0759abed65", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(mPid)}, null, patchRedirect, true, "a1d05ecfdf63701e11445e0759abed65")).intValue();
        }
        // Example: mPid 1234 gives the command ls /proc/1234/task, and three listed entries make
        // the method return 3.
        String cmd = String.format(Locale.getDefault(), "ls /proc/%d/task", mPid);
        BufferedReader bufferedReader = null;
        int count = 0;
        try {
            Process process = Runtime.getRuntime().exec(cmd);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // A line reading exactly null ends the count early. An empty listing leaves the
                // count at 0.
                if (line.equals("null")) {
                    break;
                }
                count++;
            }
            
        } catch (IOException e) {
            // An IOException, whether from starting the command or from reading its output, makes
            // the result -1, so callers can tell a failure apart from an empty listing.
            count = -1;
        } finally {
            if (bufferedReader != null) {
                // closeQuietly keeps a failure while closing from replacing the count already
                // computed.
                IoUtils.closeQuietly(bufferedReader);
            }
        }
        return count;
    }
}
