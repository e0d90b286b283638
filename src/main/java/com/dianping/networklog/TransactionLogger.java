package com.dianping.networklog;

import android.text.TextUtils;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main logger to be responsible for log a transaction with some events.
 */
public final class TransactionLogger {

    /**
     * Constructor to generate a new transaction id with specific service code parameter.
     *
     * @param suffix service suffix code
     */
    public TransactionLogger(String suffix) {
        // Fields are reset before the id is built because generateId reads random, which must
        // exist first.
        transactionId = null;
        this.suffix = null;
        random = new Random(System.currentTimeMillis());

        transactionId = generateId();
        this.suffix = suffix;
        // Writing the begin record needs both the id and suffix already set.
        writeBegin();
    }

    private static final String END_TAG = "[TRANSACTIONEND]";

    private static final String BEGIN_TAG = "[TRANSACTIONBEGIN]";

    private static final String EVENT_TAG = "[TRANSACTIONEVENT]";

    private static final String EVENT_NAME_KEY = "e";

    private static final String EXTRA_KEY = "f";

    private static final String DURATION_KEY = "d";

    private Random random;

    /**
     * Write a transcation begin regular message.
     */
    private void writeBegin() {
        String tagName = BEGIN_TAG;
        // The record is the id followed directly by the suffix; a null suffix is appended as the
        // text "null".
        String text = new StringBuilder(transactionId).append(suffix).toString();
        if (!TextUtils.isEmpty(text)) {
            // Every transaction record uses type 24 and level 1; end and event must match so they
            // group with this one.
            LogWriter.write(text, 24, 1, new String[] {tagName});
        }
    }

    /**
     * Generate a unique transaction id based on timestamp.
     *
     * @return a string-based transactionid
     */
    private String generateId() {
        String first;
        // first 4 characters of a UUID, or 4 random digits
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replace("-", "");
        // A UUID without dashes is always 32 hex characters, so the random-digit branch only
        // guards the check.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= 4) {
            first = uuid.substring(0, 4);
        } else {
            StringBuilder firstBuilder = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                firstBuilder.append(random.nextInt(10));
            }
            first = firstBuilder.toString();
        }

        // last 7 digits of the current timestamp, or 7 random digits
        String end = "" + System.currentTimeMillis();

        StringBuilder secondBuilder = new StringBuilder();
        String second;
        // The trailing 7 digits change every millisecond and repeat only every 10^7 ms; together
        // with the 4 UUID characters they keep ids apart.
        if (end.length() >= 7){
            secondBuilder.append(end);
            second = secondBuilder.substring(secondBuilder.length() - 7);
        } else {
            for (int i = 0; i < 7; i++) {
                secondBuilder.append(random.nextInt(10));
            }
            second = secondBuilder.toString();
        }

        StringBuilder resultBuilder = new StringBuilder();
        // Result is always 11 characters, e.g. "3fa8" plus "1700000" gives "3fa81700000".
        resultBuilder.append(first).append(second);
        return resultBuilder.toString();
    }

    /**
     * Transaction id.
     */
    public String transactionId = null;
    private String suffix = null;

    /**
     * Write a transaction end regular message.
     */
    public final void end() {
        final String tagName = END_TAG;
        // The end record carries only the id, without suffix, so readers match it against the
        // begin record's prefix.
        if (!TextUtils.isEmpty(transactionId)) {
            LogWriter.write(transactionId, 24, 1, new String[] {tagName});
        }
    }

    /**
     * Write a transaction event message. The duration is always written as 0 and
     * the metadata is not written.
     *
     * @param name event name
     * @param duration not used
     * @param metadata not used
     */
    public final void event(String name, int duration, Map<String, String> metadata) {
        // Events without a name are dropped.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(transactionId)) {
            String json = transactionId;
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put(EVENT_NAME_KEY, name);
                jsonObj.put(DURATION_KEY, 0);

                String tag = EVENT_TAG;
                JSONObject jsonObject = new JSONObject();
                // Written as {"<id>":{"e":name,"d":0}}; duration and metadata arguments are
                // ignored.
                jsonObject.put(json, jsonObj);
                LogWriter.write(jsonObject.toString(), 24, 1, new String[] {tag});
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
