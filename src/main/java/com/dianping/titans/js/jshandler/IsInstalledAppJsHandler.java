/*
 * Tells the page whether an app with a given package name is present, answering with installed 1
 * or 0. The name is checked against a pattern first, and an invalid name is reported as 0 without
 * any lookup. A valid name is searched in the installed package list. If it is not found there,
 * the code checks for a directory entry of that name beside this app's own external data folder.
 */
package com.dianping.titans.js.jshandler;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sankuai.meituan.android.knb.KnbEnv;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class IsInstalledAppJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        String pkgName = jsBean().argsJson.optString("package");
        JSONObject jsonData = new JSONObject();
        boolean installed = false;

        //判断输入的字符串是否为合法的包名
        boolean judge = true;
        try {
            // Accepts dot-separated segments that each start with a letter, e.g.
            // "com.example.app"; an empty name from a missing argument fails, so it reports 0.
            String re = "[a-zA-Z]+[0-9a-zA-Z_]*(\\.[a-zA-Z]+[0-9a-zA-Z_]*)*";
            Pattern pn = Pattern.compile(re);
            // If compiling or matching throws, judge stays true and the lookup still runs.
            judge = pn.matcher(pkgName).matches();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Context context = jsHost().getContext();
        if (judge) {
            try {
                // 获取所有已安装程序的包信息
                PackageManager pm = context.getPackageManager();
                int flags_api = 8192;
                List<PackageInfo> packageInfo = pm.getInstalledPackages(flags_api);//PackageManager.GET_UNINSTALLED_PACKAGES
                if (packageInfo != null) {
                    for (int i = 0; i < packageInfo.size(); i++) {
                        String pn = packageInfo.get(i).packageName;
                        // Exact, case-sensitive comparison; the loop stops at the first match.
                        if (pkgName.equals(pn)) {
                            installed = true;
                            break;
                        }
                    }
                }
            } catch (Throwable t) {
                if (KnbEnv.isDebug()) {
                    t.printStackTrace();
                }
            }

            //如果没发现，则判断是否有package文件
            if (!installed) {
                try {
                    File externalFilesDir = context.getExternalFilesDir("files");
                    if (externalFilesDir != null) {
                        String path = externalFilesDir.getPath();
                        // Cuts the path at the first occurrence of this app's own package name, so
                        // ".../Android/data/<own package>/files/files" becomes
                        // ".../Android/data/". If the name is absent, indexOf gives -1 and
                        // substring throws, which the catch below swallows.
                        path = path.substring(0, path.indexOf(context.getPackageName()));

                        File f = new File(path, pkgName);
                        installed = f.exists();
                    }
                } catch (Throwable t) {
                    //忽略
                }
            }
        }

        try {
            // The flag is sent as the number 1 or 0, not as a JSON boolean.
            jsonData.put("installed", installed ? 1 : 0);
        } catch (JSONException e) {
            //do nothing
        }

        jsCallback(jsonData);
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }
}
