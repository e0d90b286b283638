/*
 * Returns the device's phone contacts to the JS caller as a list of name and phone entries. exec
 * checks READ_CONTACTS and either queries at once or asks the host activity for the permission;
 * onRequestPermissionsResult then resumes the query or reports failure. The query runs on
 * KnbExecutor, supports paging through the "limit" and "index" params, and replies with an
 * authorized flag, the list and the API version.
 */
package com.dianping.titans.js.jshandler;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.sankuai.meituan.android.knb.KnbExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//获取用户通讯录
public class GetContactListJsHandler extends BaseJsHandler {
    /**
     * Matched in onRequestPermissionsResult so that only this handler's own permission request is
     * acted on.
     */
    private int REQUEST_PERMISSION_CODE = 120;

    @Override
    public void exec() {
        if (isPermissionGranted(jsHost().getContext(), Manifest.permission.READ_CONTACTS)) {
            queryAndReturnContacts();
        } else {
            if (jsHost().getActivity() != null) {
                ActivityCompat.requestPermissions(jsHost().getActivity(), new String[]{Manifest.permission.READ_CONTACTS},
                        REQUEST_PERMISSION_CODE);
            } else {
                // Without an activity no permission dialog can be shown, so the failure reply is
                // sent immediately.
                jsFailedCallback();
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION_CODE) {
            // An empty grantResults array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                queryAndReturnContacts();
            } else {
                jsFailedCallback();
            }
        }
    }

    private void queryAndReturnContacts() {
        // Runs the provider query off the calling thread, and jsCallback is then invoked from the
        // executor thread.
        KnbExecutor.Holder.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject result = new JSONObject();
                boolean authorized = false;
                int limit = 0;
                int offset = 0;
                boolean hasLimit;
                JSONObject param = jsBean().params;

                // Paging applies only when "limit" is present and positive; a missing "index"
                // becomes 0 through optInt.
                if (param.has("limit")) {
                    limit = param.optInt("limit");
                    offset = param.optInt("index");
                    hasLimit = limit > 0;
                } else {
                    hasLimit = false;
                }

                String[] projection = {
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                };

                // For example, limit 20 and index 40 give "_id asc LIMIT 20 OFFSET 40", while an
                // absent or zero limit gives "_id asc ".
                String order = "_id asc " + (hasLimit ? "LIMIT " + String.format("%d OFFSET %d", limit, offset) : "");

                // With a null selection every phone row is returned, so a contact with several
                // numbers yields one entry per number.
                String select = null;

                String[] selectionArgs = null;

                ContentResolver contentResolver = jsHost().getContext().getContentResolver();

                Cursor cursor = null;

                try {
                    cursor = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            projection,
                            select,
                            selectionArgs,
                            order);

                    // Stays false if query throws; the reply is still sent, with an empty list.
                    authorized = true;
                } catch (Exception e) {
                }

                JSONArray contactList = new JSONArray();

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Column indexes follow the projection order: 0 is the display name and 1
                        // is the number.
                        String name = cursor.getString(0);
                        String number = cursor.getString(1);

                        JSONObject contactJson = new JSONObject();
                        try {
                            contactJson.put("firstName", name);
                            // The full display name goes into firstName, and lastName is always
                            // empty.
                            contactJson.put("lastName", "");
                            contactJson.put("phone", number);
                            contactList.put(contactJson);
                        } catch (JSONException e) {
                        }
                    }

                    cursor.close();
                }
                try {
                    result.put("authorized", authorized);
                    result.put("contactList", contactList);
                    result.put("_apiVersion", getApiVersion());
                } catch (Exception ex) {
                }

                // The reply is sent whether or not the query succeeded, so callers must check
                // "authorized".
                jsCallback(result);
            }
        });
    }


    /**
     * Reply for a denied or unrequestable permission: authorized false, errorCode "-100", status
     * "fail".
     */
    private void jsFailedCallback() {
        JSONObject result = new JSONObject();
        try {
            result.put("authorized", false);
            result.put("errorCode", "-100");//没有权限
            result.put("errorMsg", "no auth");
            result.put("_apiVersion", getApiVersion());
            result.put("status", "fail");
        } catch (JSONException e) {
        }
        jsCallback(result);
    }

    @Override
    public String getApiVersion() {
        // This value is sent as "_apiVersion" in both success and failure replies.
        return "1.1.0";
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }
}
