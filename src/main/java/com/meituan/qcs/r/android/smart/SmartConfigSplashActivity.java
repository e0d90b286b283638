/*
 * Launch-time router that reads the asset local_flutter_config.txt and pulls an isUseFlutter flag,
 * a page name and a data string out of it. When the flag is not true, it starts the activity class
 * named by the page name, with the data as an extra. Routing runs straight from onCreate. A
 * parsing failure leaves the flag true and the page name empty, so nothing is launched.
 */
package com.meituan.qcs.r.android.smart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import java.io.InputStream;

public class SmartConfigSplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        turn2SpecifiedPage(this);
    }

    private void turn2SpecifiedPage(Context context) {
        if (context == null) {
            return;
        }
        // Defaults used if reading or parsing fails: Flutter on, empty page name, empty data.
        boolean isFlutterEnv = true;
        String pageName = "";
        String data = "";
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open("local_flutter_config.txt");
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            String content = new String(buffer);
            int flutterStartIndex = content.indexOf("isUseFlutter=");
            int flutterEndIndex = content.indexOf("pageName=");
            // The flag text spans from "isUseFlutter=" up to "pageName=", so the markers must
            // appear in that order. For example, "isUseFlutter=false" followed by "pageName="
            // gives a slice without "true", hence false. A missing marker makes indexOf return -1,
            // substring throws, and the catch below handles it.
            String isFlutter = content.substring(flutterStartIndex, flutterEndIndex);
            if (isFlutter.trim().contains("true")) {
                isFlutterEnv = true;
            } else {
                isFlutterEnv = false;
            }

            int pageNameStartIndex = content.indexOf("pageName=");
            int pageNameEndIndex = content.indexOf("data=");

            // The offsets 9 and 5 skip the lengths of "pageName=" and "data="; data takes
            // everything to the end of the file.
            pageName = content.substring(pageNameStartIndex + 9, pageNameEndIndex).trim();

            int dataStartIndex = content.indexOf("data=");
            data = content.substring(dataStartIndex + 5).trim();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs even after a parse failure, with whatever values had been set before the exception.
        _turn2SpecifiedPage(context, isFlutterEnv, pageName, data);
    }

    private void _turn2SpecifiedPage(Context context, boolean isFlutterEnv, String pageName, String data) {
        if (context == null || TextUtils.isEmpty(pageName)) {
            return;
        }
        // Only the non-Flutter branch launches anything; with the flag true this method returns
        // without action.
        if (!isFlutterEnv) {
            try {
                // pageName must be a fully qualified class name; NEW_TASK allows starting from a
                // Context that is not an activity.
                Class<?> cls = Class.forName(pageName);
                Intent intent = new Intent(context, cls);
                intent.putExtra("data", data);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
