package com.dianping.codelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dianping.codelog.Appender.DbLogAppender;
import com.dianping.codelog.Utils.LogDatabaseHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CodeLogTest {

    @Test
    public void loggedErrorIsStoredForTheNextUpload() throws Exception {
        CodeLog.init(RuntimeEnvironment.getApplication(), new CodeLogEnvironment() {
            @Override
            public String getAppId() {
                return "276";
            }

            @Override
            public String getUnionId() {
                return "union";
            }

            @Override
            public JSONObject getOptionalData() {
                return new JSONObject();
            }
        });

        CodelogManager.logError(CodeLogTest.class, "horn", "request failed");

        List<JSONObject> logs = DbLogAppender.getDbHelper(DbLogAppender.getInstance()).getAllLogs();
        assertEquals(1, logs.size());
        assertEquals("CodeLogTest", logs.get(0).getString("tag"));
        assertEquals("horn", logs.get(0).getString("category"));
        assertEquals("request failed", logs.get(0).getString("log"));
    }

    @Test
    public void afterAFullStoreIsClearedNewLogsAreStoredAgain() {
        LogDatabaseHelper full = new LogDatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = full.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < 5000; i++) {
                ContentValues values = new ContentValues();
                values.put(LogDatabaseHelper.columnCategory, "horn");
                values.put(LogDatabaseHelper.columnTime, i);
                values.put(LogDatabaseHelper.columnLevel, "error");
                values.put(LogDatabaseHelper.columnLog, "line " + i);
                db.insert("codelog_table", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // opened on a full store, as after a restart, so no free slot is left
        LogDatabaseHelper helper = new LogDatabaseHelper(RuntimeEnvironment.getApplication());

        helper.clearLogs();

        assertTrue(helper.insertLog("error", 1L, "horn", "after upload"));
        assertEquals(1, helper.getAllLogs().size());
    }

    @Test
    public void aLogStoredWhileTheBatchUploadsIsKeptForTheNextUpload() throws Exception {
        CodeLog.init(RuntimeEnvironment.getApplication(), null);
        final DbLogAppender appender = DbLogAppender.getInstance();
        final LogDatabaseHelper helper = DbLogAppender.getDbHelper(appender);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                appender.log("info", "horn", "while uploading");
                return new MockResponse();
            }
        });
        server.start();
        System.setProperty(CodelogManager.UPLOAD_URL_PROPERTY, server.url("/codelog").toString());
        try {
            appender.log("info", "horn", "before upload");

            appender.uploadLogs();

            List<JSONObject> logs = helper.getAllLogs();
            for (long end = System.currentTimeMillis() + 10000; logs.toString().contains("before upload")
                    && System.currentTimeMillis() < end; logs = helper.getAllLogs()) {
                Thread.sleep(50);
            }
            assertEquals(1, logs.size());
            assertEquals("while uploading", logs.get(0).getString("log"));
        } finally {
            System.clearProperty(CodelogManager.UPLOAD_URL_PROPERTY);
            server.shutdown();
            helper.clearLogs();
        }
    }
}
