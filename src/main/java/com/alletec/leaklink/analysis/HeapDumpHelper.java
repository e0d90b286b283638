package com.alletec.leaklink.analysis;

import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 内存dump辅助类
 */
public final class  HeapDumpHelper {
  private static final String PROCESS_SUFFIX = ":probe";

  private final String FILE_PREFIX = "/.probe_";
  private final String FILE_EXTENSION = ".hprof";

  private static final String DIR_NAME = "/.probe";


  private static HeapDumpHelper    myInstance = new HeapDumpHelper();


  /**
   * 是否正在dump,防止写入文件时重复操作
   */
  private boolean                  dumping    = false;

  /**
   * 是否正在分析泄漏,用于抑制重复分析 目前等同于 isAnalyzing()方法
   */
  boolean            analyzing             = false;

  private HeapDumpHelper() {
  }

  public static HeapDumpHelper getInstance() {
    return myInstance;
  }

  /**
   * 内存分析
   * @param ctx       上下文
   * @param heapLimit 内存准出阈值
   * @param fileName  目前等同于FilterAction的值
   */
  public final void analyze(Context ctx, float heapLimit, String fileName) {
    if (this.analyzing) {
      return;
    }

    this.analyzing = true;


    try {
      File exteranlDir = new File(ctx.getFilesDir().getPath() + DIR_NAME);

      if (!exteranlDir.exists()) {
        exteranlDir.mkdir();
      }

      /**
       * 应用私有目录/.probe/.probe_${fileName}.hprof
       */
      File hprofFile = new File(exteranlDir.getPath() + dumpFileName(fileName));

      if (!hprofFile.exists()) {
        this.analyzing = false;
        return;
      }

      HeapAnalyzerService.startAnalysis(ctx, hprofFile, heapLimit, fileName);


      return;

    } catch (Throwable e) {
      this.analyzing = false;
      return;
    }
  }

  public final boolean hasDump(Context ctx, String fileName) {
    File  externalDir;
    try {
      externalDir = new File(ctx.getFilesDir().getPath() + DIR_NAME);
    } catch (Exception e) {
      return false;
    }

    if (!externalDir.exists()) {
      externalDir.mkdir();
    }
    File hprofFile3 = new File(externalDir.getPath() + dumpFileName(fileName));
    return hprofFile3.exists();
  }
  /**
   * 删除dump文件
   * @param dumpName
   */
  public final void deleteDump(Context ctx, String dumpName) {
    File  externalDir;
    try {
      externalDir = new File(ctx.getFilesDir().getPath() + DIR_NAME);
      if (!externalDir.exists()) {
        externalDir.mkdir();
      }
      File hprofFile = new File(externalDir.getPath() + dumpFileName(dumpName));
      hprofFile.delete();
    } catch(Throwable t) {
      return;
    }
  }

    public final void setAnalyzing(boolean analyzing) {
        this.analyzing = analyzing;
    }

    public final boolean isAnalyzing() {
        return analyzing;
    }

    public final void dumpAndAnalyze(Context ctx, float heapLimit, String fileName) {
    this.dumpHeap(ctx, fileName);

    this.analyze(ctx, heapLimit, fileName);
  }

  /**
   * 生成文件
   * @param name
   */
  public final void dumpHeap(Context ctx, String name) {
    if (this.dumping) {
      return;
    }

    //已存在，则无需生成
    if (hasDump(ctx, name)) {
      return;
    }

    this.dumping = true;

    File externalDir ;
    // 如果不存在, 就dump出文件来
    try {
      externalDir = new File(ctx.getFilesDir().getPath() + DIR_NAME);
      if (!externalDir.exists()) {
        externalDir.mkdir();
      }
      Runtime.getRuntime().gc(); //dump之前主动调用一下gc
      Debug.dumpHprofData(externalDir.getPath() + dumpFileName(name));
      this.dumping = false;
    } catch (Exception e) {
     this.dumping = false;
     Log.e("HeapDumpHelper", "dumpHprofData failed", e);
    }

  }

  public static boolean isRegularFile(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return false;
    }

    File file = new File(filePath);
    return file.exists() && file.isFile();
  }

  /**
   * 获取进程的名字
   * @param pid 进程号
   * @return 进程名
   */
  public static String getProcessName(int pid) {
    try {
      String pidFile = "/proc/" + pid + "/cmdline";
      if (!isRegularFile(pidFile)) {
        return "";
      }

      StringBuilder stringBuilder = readFileText(pidFile, "UTF-8");
      if (stringBuilder == null) {
        return "";
      } else {
        String[] parts = stringBuilder.toString().split("\u0000");
        return parts[0];
      }
    } catch (Exception e) {
      Log.w("HeapDumpHelper", "read process cmdline failed", e);
    }

    return "";
  }

  public static StringBuilder readFileText(String filePath, String charsetName) {
    File file = new File(filePath);
    StringBuilder fileContent = new StringBuilder("");
    if (!file.isFile()) {
      return null;
    } else {
      BufferedReader reader = null;

      try {
        InputStreamReader inputReader = new InputStreamReader(new FileInputStream(file), charsetName);
        reader = new BufferedReader(inputReader);

        String line;
        while((line = reader.readLine()) != null) {
          if (!fileContent.toString().equals("")) {
            fileContent.append("\r\n");
          }

          fileContent.append(line);
        }

        return fileContent;
      } catch (IOException readError) {
        throw new RuntimeException("IOException occurred. ", readError);
      } finally {
        if (reader != null) {
          try {
            reader.close();
          } catch (IOException closeError) {
          }
        }

      }
    }
  }

  /**
   * resultFileName : "/.probe_$fileName.hprof"
   * @param fileName
   * @return
   */
  private String dumpFileName(String fileName) {
     return FILE_PREFIX + fileName + FILE_EXTENSION;
  }

  public static boolean isInProbeProcess() {
    return getProcessName(android.os.Process.myPid()).contains(PROCESS_SUFFIX);
  }
}
