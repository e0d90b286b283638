// Stands in for the verification SDK's verify page (what yoda://www.yoda-host.example/v2/verify opens, see YodaVerifyLauncher): asks the verify server what the request code needs, shows that step over itself and broadcasts the outcome to the launcher.
package com.meituan.android.yoda;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.callbacks.CompactCallback;
import com.meituan.android.yoda.retrofit.Error;

public class VerifyPageActivity extends FragmentActivity {
    /** The launcher's result broadcast and its codes: 1 passed, 0 cancelled, -1 error attached. */
    static final String RESULT_ACTION = "com.meituan.android.yoda.result";

    private String requestCode;
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        requestCode = data == null ? null : data.getQueryParameter("requestCode");
        if (TextUtils.isEmpty(requestCode)) {
            // no result code: the launcher reports its internal error
            answer(new Intent(RESULT_ACTION));
            return;
        }
        if (savedInstanceState == null) {
            new CompactCallback(this, new YodaResponseListener() {
                @Override
                public void onYodaResponse(String code, String responseCode) {
                    answer(new Intent(RESULT_ACTION).putExtra("errorCode", 1).putExtra("responseCode", responseCode));
                }

                @Override
                public void onError(String code, Error error) {
                    answer(new Intent(RESULT_ACTION).putExtra("errorCode", -1).putExtra("error", error));
                }

                @Override
                public void onCancel(String code) {
                    answer(new Intent(RESULT_ACTION).putExtra("errorCode", 0));
                }
            }).handleResult(requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        answer(new Intent(RESULT_ACTION).putExtra("errorCode", 0));
    }

    /** Tells the launcher once and closes the page. */
    private void answer(Intent result) {
        if (answered) {
            return;
        }
        answered = true;
        sendBroadcast(result.setPackage(getPackageName()));
        finish();
    }
}
