/*
 * Queries the telephony provider's siminfo table, keeps from each row only those of the five
 * listed columns the cursor has, and writes the rows as a JSON array with Gson. A null cursor or
 * any thrown error gives "unknown", and the finally block closes the cursor whichever way the
 * method leaves.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the SIM cards the telephony provider lists.
 */
public final class ContentProviderUtils {
    private static final Uri SIM_INFO = Uri.parse("content://telephony/siminfo");
    /**
     * Columns the cursor lacks are skipped per row, so a row may map fewer than these five keys,
     * or none.
     */
    private static final String[] COLUMNS = {"sim_id", "display_name", "carrier_name", "mcc", "mnc"};

    private ContentProviderUtils() {
    }

    /**
     * The SIM rows as JSON; "unknown" when the provider cannot be read.
     */
    public static String queryInfo(Context context) {
        Cursor cursor = null;
        try {
            // The null projection asks for every column; narrowing to COLUMNS happens in the loop
            // below.
            cursor = context.getContentResolver().query(SIM_INFO, null, null, null, null);
            if (cursor == null) {
                return "unknown";
            }
            List<Map<String, String>> rows = new ArrayList<>();
            while (cursor.moveToNext()) {
                // LinkedHashMap keeps the COLUMNS order in the JSON, so sim_id is written before
                // display_name and so on.
                Map<String, String> row = new LinkedHashMap<>();
                for (String column : COLUMNS) {
                    int index = cursor.getColumnIndex(column);
                    if (index >= 0) {
                        row.put(column, cursor.getString(index));
                    }
                }
                // A row with none of the columns is still added, as {}; a table with no rows gives
                // "[]".
                rows.add(row);
            }
            return new Gson().toJson(rows);
        } catch (Throwable unused) {
            return "unknown";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
