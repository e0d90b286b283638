package com.dianping.codelog;

import static org.junit.Assert.assertEquals;

import com.dianping.codelog.Appender.DbLogAppender;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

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
}
