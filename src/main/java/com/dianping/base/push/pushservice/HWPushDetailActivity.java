/*
 * Acts as a pass-through screen opened by a push notification click: it works out a target Intent
 * from the launching Intent, reports a state-201 click statistic, starts the target inside this
 * app's package and then finishes itself. The launching action picks one of three paths.
 * OPPO_ACTION wraps the "detail" extra in a Uri. NOVA_ACTION carries a ready Intent under
 * "realIntent" and is handled completely in its own branch. Any other action reads the Intent's
 * data Uri. The first and third paths share the "detail" JSON parsing, and the target is started
 * only after IntentSignatureChecker accepts it.
 */
package com.dianping.base.push.pushservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.util.IntentSignatureChecker;
import com.dianping.base.push.pushservice.util.PushExecutor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * 华为推送点击进入后的跳转中转站
 */
public class HWPushDetailActivity extends Activity {
    /**
     * PatchProxy checks this at the top of every method here, including the Runnable inside
     * onCreate.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compared with the launching Intent's action in onCreate to choose the extras-to-Uri path.
     */
    private static final String OPPO_ACTION = "dpmtpush.action.oppopush";

    private static final String NOVA_ACTION = "com.dianping.dpmtpush.CLICK_NOTIFICATION";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If PatchProxy reports a patch for this method, the call is dispatched to it and none of
        // the code below runs, including finish().
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4db5cd06a52f502747879583144f2521", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4db5cd06a52f502747879583144f2521");
            return;
        }
        super.onCreate(savedInstanceState);
        Intent intent = null;
        try {
            Uri data = null;
            Intent oldIntent = getIntent();
            // A null action makes the equals calls below throw; the outer catch takes it, intent
            // stays null and the activity just finishes.
            String action = oldIntent.getAction();
            HWPushDetailActivity.class.getSimpleName();
            if (action.equals(OPPO_ACTION)) {
                Bundle bundle = oldIntent.getExtras();
                printBundle(bundle);
                String jsonMsg = bundle.get("detail").toString();
                // Puts the extra into a Uri query parameter so the shared code below can read it
                // back with getQueryParameter("detail"), just as it does for a data Uri.
                data = new Uri.Builder().scheme("dpmtpush").appendPath("push").appendQueryParameter("detail", Uri.decode(jsonMsg)).build();
            } else if (action.equals(NOVA_ACTION)) {
                Intent pushIntent = (Intent) oldIntent.getParcelableExtra("realIntent");
                // A missing "realIntent", or one that fails the signature check, launches nothing
                // and sends no statistic, but the activity still finishes.
                if (pushIntent != null && IntentSignatureChecker.isSameSignatureActivity(HWPushDetailActivity.this, pushIntent)) {
                    try {
                        sendStatisticsLog(HWPushDetailActivity.this, 201,
                                oldIntent.getStringExtra("jsonMsg"));
                        // 限制不能启动外部app
                        pushIntent.setPackage(HWPushDetailActivity.this.getPackageName());
                        HWPushDetailActivity.this.startActivity(pushIntent);
                    } catch (Throwable e) {
                    }
                }
                // Returns here so the shared "detail" parsing below never runs for this action.
                finish();
                return;
            } else {
                data = oldIntent.getData();
            }
            HWPushDetailActivity.class.getSimpleName();
            String deatail = data.getQueryParameter("detail");
            if (!TextUtils.isEmpty(deatail)) {
                JSONObject jsonObject = new JSONObject();
                Intent targetIntent = null;
                try {
                    JSONObject details = new JSONObject(deatail);
                    // Accepts both {"url":...} and {"detail":{"url":...}}; in the second case the
                    // inner object is used.
                    if (details.has("detail")) {
                        details = details.getJSONObject("detail");
                    }
                    // 获取url
                    String url = details.getString("url");
                    // getString throws when "url" is absent, so this fallback only covers an empty
                    // value. A missing key goes to the catch, which leaves targetIntent null and
                    // jsonObject empty.
                    if (TextUtils.isEmpty(url)) {
                        url = PushGlobals.defaultUrlProvider.getDefaultUrl();
                    }
                    // 构建intent
                    targetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // 限制不能启动外部app
                    targetIntent.setPackage(HWPushDetailActivity.this.getPackageName());
                    jsonObject.put("groupid", details.optString("groupid", ""));
                    jsonObject.put("pushmsgid", details.optString("pushmsgid", ""));
                    // pushchannel defaults to 4 on this path, while sendStatisticsLog defaults it
                    // to 1.
                    jsonObject.put("type", details.optInt("pushchannel", 4));
                } catch (Exception e) {
                    HWPushDetailActivity.class.getSimpleName();
                }
                final Context context = getApplicationContext();
                final JSONObject finialJsonObject = jsonObject;
                // The statistic is built and sent on the push executor. It is still queued even
                // when parsing failed, and then carries an empty object.
                PushExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "afc6d6a62d88237ea1d56179bd9ecca1", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "afc6d6a62d88237ea1d56179bd9ecca1");
                            return;
                        }
                        String statStr = PushStateBuilder.buildStateJson(context, 201,
                                finialJsonObject);
                        PushSender.getInstance(context).send(statStr);
                    }
                });
                // Set only after the statistic is scheduled; it stays null when "detail" is empty
                // or unparsable.
                intent = targetIntent;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (intent != null) {
            // Clears the target if it does not resolve to an Activity with the same signature, so
            // nothing is started.
            if (!IntentSignatureChecker.isSameSignatureActivity(HWPushDetailActivity.this, intent)) {
                // 目标Activity没有通过相同签名校验，退出
                intent = null;
            }
        }
        if (intent != null) {
            try {
                HWPushDetailActivity.this.startActivity(intent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /**
     * Sends a statistic on the calling thread. It copies groupid, pushmsgid and pushchannel
     * (default 1) from json. If json is null or not valid JSON, the constructor throws and an
     * empty object is sent instead.
     */
    private void sendStatisticsLog(Context context, int state, String json) {
        if (PatchProxy.isSupport(new Object[]{context, state, json}, this, changeQuickRedirect, false, "f5ff075824f645f3a3fcbd70de70705d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, state, json}, this, changeQuickRedirect, false, "f5ff075824f645f3a3fcbd70de70705d");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonDetail = new JSONObject(json);
            jsonObject.put("groupid", jsonDetail.optString("groupid", ""));
            jsonObject.put("pushmsgid", jsonDetail.optString("pushmsgid", ""));
            jsonObject.put("type", jsonDetail.optInt("pushchannel", 1));
        } catch (Exception e) {
            HWPushDetailActivity.class.getSimpleName();
        }
        String statStr = PushStateBuilder.buildStateJson(context.getApplicationContext(), state, jsonObject);
        PushSender.getInstance(context.getApplicationContext()).send(statStr);
    }


    private void printBundle(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "ad40cf6ee2e0560a1de54d097a0fe84f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "ad40cf6ee2e0560a1de54d097a0fe84f");
            return;
        }
        if (bundle != null) {
            // Visits every key of a non-null bundle; a null bundle is skipped.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                HWPushDetailActivity.class.getSimpleName();
                String.format("%s %s (%s)", key, value.toString(), value.getClass().getName());
            }
        }
    }
}
