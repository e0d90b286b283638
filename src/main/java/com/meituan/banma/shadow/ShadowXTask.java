/*
 * Runs three one-shot background jobs (rush, rush2 and bath) and uses persisted procedure states
 * in ShadowPrefs to decide when each job may start again. startTask stores the context and, for
 * each job its switch leaves on, calls a starter that launches that job's preallocated thread only
 * if ShadowUserInfo.context is set and the job's procedure state is 0. The rush and rush2 jobs
 * blank their stored lists before calling into Arbiter, and the bath job probes a range of uids
 * for installed user apps and saves what ArbiterUtils.getClasses returns for them. The
 * isShouldStart methods read the same states and allow a job stuck in state 1 for a day to be
 * reset, at most FIX_MAX_TIME times.
 */
package com.meituan.banma.shadow;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.banma.arbiter.Arbiter;
import com.meituan.banma.arbiter.utils.ArbiterUtils;
import com.meituan.banma.shadow.bean.config.ShadowContentConfigResult;
import com.meituan.banma.shadow.dao.ShadowPrefs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;

public class ShadowXTask {
    /**
     * Limits how often an isShouldStart method may reset a stuck job: only fix counts 0, 1 and 2
     * pass the check, so each job can be reset at most three times.
     */
    private static final int FIX_MAX_TIME = 3;////定点补充的最大次数
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each thread object is built once when the class loads, and a Java Thread can be started only
     * once; a second start() throws IllegalThreadStateException, which the catch blocks in
     * startTask absorb, so each job runs at most once per process through these fields.
     */
    public static RushThread rushThread = new RushThread("rush-t");
    public static Rush2Thread rush2Thread = new Rush2Thread("rush2-t");
    public static BathThread bathThread = new BathThread("bath-t");
    public static class RushThread extends Thread{
        public static ChangeQuickRedirect changeQuickRedirect;

        public RushThread(String name) {
            super(name);
            // When PatchProxy reports a redirect for this member, the call is dispatched to it and
            // the body below is skipped; every guarded method in this file opens with the same
            // check.
            if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "d03e0fa076f0f811b40341edf46800da", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "d03e0fa076f0f811b40341edf46800da");
                return;
            }
        }
        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "60c2430d49d650985754a33f20ffb7c4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "60c2430d49d650985754a33f20ffb7c4");
                return;
            }
            rushTask();
        }
    }


    static class Rush2Thread extends Thread{
        public static ChangeQuickRedirect changeQuickRedirect;

        public Rush2Thread(String name) {
            super(name);
            if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "60a2c26b5de330d42d4cec7fc10a25cf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "60a2c26b5de330d42d4cec7fc10a25cf");
                return;
            }
        }
        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d9b1fd24cb05e8d8e21fc8c3c222d08", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d9b1fd24cb05e8d8e21fc8c3c222d08");
                return;
            }
            rush2Task();
        }
    }

    static class BathThread extends Thread{
        public static ChangeQuickRedirect changeQuickRedirect;

        public BathThread(String name) {
            super(name);
            if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "85b8b6d9d348f42faf92f30c51f9516d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "85b8b6d9d348f42faf92f30c51f9516d");
                return;
            }
        }
        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "556cf2dc88fecf180d8b2ea4a0bc3c48", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "556cf2dc88fecf180d8b2ea4a0bc3c48");
                return;
            }
            // mContext is read when the thread runs, not when it is built, so startTask must
            // assign it before the bath thread starts; a null value ends in bathTask's null check.
            bathTask(mContext);
        }
    }


    /**
     * 清空maps相关数据后执行rush，任务全部完成之后再保存
     */
    public static void rushTask(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e1d824f33793167037e6e37dce752f15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e1d824f33793167037e6e37dce752f15");
            return;
        }
        // The two maps lists and the virtual value are reset before Arbiter.rush() runs; any
        // exception, from the resets or from rush itself, is swallowed and the cost line is then
        // not logged.
        try {
            long s = System.currentTimeMillis();

            ShadowPrefs.saveMapsList1("");
            ShadowPrefs.saveMapsList2("");
            ShadowPrefs.saveVirtual(0);


            Arbiter.rush();

            ShadowLog.e("shadow", "shadow rush cost " + (System.currentTimeMillis() - s) + " ms");
        }catch (Exception e){
        }
    }

    /**
     * Assigned by startTask and read only by BathThread.run in this class; since it is static, the
     * context from the latest startTask call is the one used.
     */
    public static Context mContext;

    /**
     * 清空osmodel数据后执行rush2
     */
    public static void rush2Task(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "db54f4b750e817fa0503df7cb66a4963", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "db54f4b750e817fa0503df7cb66a4963");
            return;
        }

        // Same pattern as rushTask: both OS model lists are blanked first, then Arbiter.rush2()
        // runs, and any exception is dropped without a log.
        try {
            long s = System.currentTimeMillis();

            ShadowPrefs.saveOSModelList1("");
            ShadowPrefs.saveOSModelList2("");

            Arbiter.rush2();


            ShadowLog.e("shadow", "shadow rush2 cost " + (System.currentTimeMillis() - s) + " ms");
        }catch (Exception e){
        }
    }

    /**
     * 按uid遍历已安装的用户应用，收集应用特征并保存
     * @param context
     */
    public static void bathTask(final Context context){
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "8ec3c866c0c7ddee56039fad8e072a28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "8ec3c866c0c7ddee56039fad8e072a28");
            return;
        }
        // Returning here happens before the procedure state is written, so a null context leaves
        // the bath state unchanged.
        if(context == null) {
            ShadowLog.e("shadow", "bathTask context==null");
            return;
        }
        try {
            long s = System.currentTimeMillis();
            // State 1 marks the scan as running and becomes 3 only after the result is saved, so
            // an exception in between leaves it at 1, which isShouldStartBath later treats as a
            // possibly stalled run.
            ShadowPrefs.saveBathProcedure(1);

            ArrayList<String> feature1List = ShadowPrefs.getFeature1List();////放到循环外，仅取一次
            ArrayList<String> feature3List = ShadowPrefs.getFeature3PkgList();
            // Turns the feature3 package list into a map with value 1 per package for getClasses;
            // a null list yields an empty map, and duplicate packages collapse into one key.
            HashMap<String, Integer> mobileList = new HashMap<>();
            if(feature3List != null){
                for(String pkg : feature3List){
                    mobileList.put(pkg, 1);
                }
            }

            // All seven hit lists are emptied before the scan so the new run starts from blank
            // values.
            ShadowPrefs.saveAppHitList1("");////重新清空
            ShadowPrefs.saveAppHitList2("");
            ShadowPrefs.saveAppHitList3("");
            ShadowPrefs.saveAppHitList4("");
            ShadowPrefs.saveAppHitList5("");
            ShadowPrefs.saveAppHitList6("");
            ShadowPrefs.saveAppHitList7("");

            StringBuilder sb = new StringBuilder();
            // Upper bound of the uid probe: 11000 when the app's own uid cannot be read, otherwise
            // the own uid plus 200.
            int cycleCount = 11000;
            try {
                cycleCount = context.getPackageManager().getApplicationInfo(context.getPackageName(), 1).uid;
                cycleCount += 200;
            } catch (Exception e1) {
            }

            // Example: an own uid of 10150 gives a bound of 10350, so uids 10001 through 10349
            // (349 values) are probed; with the default bound the range is 10001 through 10999.
            for (int appUid = 10001; appUid < cycleCount; appUid++) {
                // The per-uid catch of Throwable keeps one failing lookup from ending the whole
                // scan.
                try {
                    String thirdPkg = context.getPackageManager().getNameForUid(appUid);
                    if (thirdPkg != null) {
                        // The app's own package is skipped, as is any package that checkApkExist
                        // rejects; only those for which isUserAppForInit returns 1 go on to
                        // getClasses.
                        if (!context.getPackageName().equals(thirdPkg) && ShadowUtils.checkApkExist(context, thirdPkg)) {
                            if (Arbiter.isUserAppForInit(context, thirdPkg) == 1) {
                                String classes = ArbiterUtils.getClasses(context, thirdPkg, mobileList, feature1List);
                                if (!TextUtils.isEmpty(classes)) {
                                    // Every non-empty result is followed by "&", so results a and
                                    // b are saved as "a&b&"; when nothing matches, an empty string
                                    // is saved.
                                    sb.append(classes);
                                    sb.append("&");
                                }
                            }
                        }
                    }
                } catch (Throwable e) {

                }
            }

            ShadowPrefs.saveAppInfoList(sb.toString());
            ShadowPrefs.saveBathProcedure(3);
            ShadowLog.e("shadow", "shadow getClasses cost " + (System.currentTimeMillis() - s) + " ms");

        }catch (Exception e){

            // On an outer exception only the stack trace is logged; the bath state stays at 1 and
            // the app info list is not written.
            ShadowLog.e("shadow", Log.getStackTraceString(e));
        }
    }





    /**
     * A switch value of 1 turns its job off and any other value, including 0, leaves it on; if
     * logTypeSwitch or enhanced_detection_os is null, no job starts. Each starter has its own
     * catch so a failure in one does not stop the next.
     */
    public static void startTask(Context context, ShadowContentConfigResult.LogTypeSwitch logTypeSwitch) {
        if (PatchProxy.isSupport(new Object[]{context, logTypeSwitch}, null, changeQuickRedirect, true, "843ef71d53e425418cfdd68c4f8e6b28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, logTypeSwitch}, null, changeQuickRedirect, true, "843ef71d53e425418cfdd68c4f8e6b28");
            return;
        }
        mContext = context;
        if(logTypeSwitch != null && logTypeSwitch.enhanced_detection_os != null){

            if(logTypeSwitch.enhanced_detection_os.rushtask != 1) {////1是关，默认开
                try {
                    startRushTask();
                } catch (Exception e) {
                }
            }

            if(logTypeSwitch.enhanced_detection_os.rush2task != 1) {////1是关，默认开
                try {
                    startRush2Task();
                }catch (Exception e){
                }
            }

            if(logTypeSwitch.enhanced_detection_os.bathtask != 1) {////1是关，默认开
                try {
                    startBathTask();
                } catch (Exception e) {
                }
            }
        }

    }

    private static void startRush2Task() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "db24f55d4129cb538cc8d87dfd29a350", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "db24f55d4129cb538cc8d87dfd29a350");
            return;
        }
        // Starts only when ShadowUserInfo.context is non-null and the rush2 state is 0; states 1
        // and 3 both block the start.
        if (ShadowUserInfo.context != null && ShadowPrefs.getRush2Procedure() == 0) {
            rush2Thread.start();
            ShadowLog.w("shadow", "ShadowXTask start rush2Task");
        }
    }


    private static void startBathTask() {////AppInfo
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "af26eb8ff0e53fd8cf341f666f007c59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "af26eb8ff0e53fd8cf341f666f007c59");
            return;
        }
        // Same rule for bath: it needs ShadowUserInfo.context and a bath state of 0; the context
        // passed to the job is mContext, not ShadowUserInfo.context.
        if (ShadowUserInfo.context != null && ShadowPrefs.getBathProcedure() == 0) {
            bathThread.start();
            ShadowLog.w("shadow", "ShadowXTask start bathTask");
        }
    }

    private static void startRushTask() {////rush1
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "187b6a5325e83612edb99593f0799455", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "187b6a5325e83612edb99593f0799455");
            return;
        }
        // Same rule for rush, keyed on the rush procedure state.
        if (ShadowUserInfo.context != null && ShadowPrefs.getRushProcedure() == 0) {
            rushThread.start();
            ShadowLog.w("shadow", "ShadowXTask start rushTask");
        }
    }

    /**
     * Returns true for state 0 or 3. For state 1 it resets the state to 0 and bumps the fix count
     * only when fewer than three resets have happened and at least 86400000 ms (24 hours) have
     * passed since the stored start time. Example: state 1, fix count 2 and a start 25 hours ago
     * give state 0, fix count 3 and true; the next stall returns false because 3 is not below
     * FIX_MAX_TIME.
     */
    public static boolean isShouldStartRush() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0a30b79102f331243ea47a86f6eac187", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0a30b79102f331243ea47a86f6eac187")).booleanValue();
        }
        if (ShadowPrefs.getRushProcedure() == 0 || ShadowPrefs.getRushProcedure() == 3) {////1是正在执行中，3是定点补充完成
            return true;
        }
        if (ShadowPrefs.getRushProcedure() == 1) {
            int fixRushTaskTime = ShadowPrefs.getFixRushTaskTime();
            if (fixRushTaskTime < FIX_MAX_TIME) {
                long startRushTaskTime = ShadowPrefs.getStartRushTaskTime();
                // A stored start time of 0 makes the elapsed time huge, so the reset condition
                // passes.
                if (System.currentTimeMillis() - startRushTaskTime >= 86400000) {
                    ShadowPrefs.saveRushProcedure(0);
                    ShadowPrefs.saveFixRushTaskTime(fixRushTaskTime + 1);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same decision as isShouldStartRush, applied to the rush2 state, fix counter and start time.
     */
    public static boolean isShouldStartRush2() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "db7a1db7f00cd84ab3c25c450a5b6f06", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "db7a1db7f00cd84ab3c25c450a5b6f06")).booleanValue();
        }
        if (ShadowPrefs.getRush2Procedure() == 0 || ShadowPrefs.getRush2Procedure() == 3) {
            return true;
        }
        if (ShadowPrefs.getRush2Procedure() == 1) {
            int fixRush2TaskTime = ShadowPrefs.getFixRush2TaskTime();
            if (fixRush2TaskTime < FIX_MAX_TIME) {
                long startRush2TaskTime = ShadowPrefs.getStartRush2TaskTime();
                if (System.currentTimeMillis() - startRush2TaskTime >= 86400000) {
                    ShadowPrefs.saveRush2Procedure(0);
                    ShadowPrefs.saveFixRush2TaskTime(fixRush2TaskTime + 1);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Same decision as isShouldStartRush, applied to the bath state, fix counter and start time.
     */
    public static boolean isShouldStartBath() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ff08f5d3f8eee979c7ce478d27b94c12", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ff08f5d3f8eee979c7ce478d27b94c12")).booleanValue();
        }
        if (ShadowPrefs.getBathProcedure() == 0 || ShadowPrefs.getBathProcedure() == 3) {
            return true;
        }
        if (ShadowPrefs.getBathProcedure() == 1) {
            int fixBathTaskTime = ShadowPrefs.getFixBathTaskTime();
            if (fixBathTaskTime < FIX_MAX_TIME) {
                long startBathTaskTime = ShadowPrefs.getStartBathTaskTime();
                if (System.currentTimeMillis() - startBathTaskTime >= 86400000) {
                    ShadowPrefs.saveBathProcedure(0);
                    ShadowPrefs.saveFixBathTaskTime(fixBathTaskTime + 1);
                    return true;
                }
            }
        }
        return false;
    }



}
