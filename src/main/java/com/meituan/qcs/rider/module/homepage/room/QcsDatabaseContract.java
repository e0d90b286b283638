/*
 * Gathers the names and interfaces the Room classes here share: the database file name, the schema
 * version, and the table and column names. It also holds the DAO and provider interfaces. VERSION
 * feeds the @Database annotation, and QcsDatabase_Impl hard-codes the same 3 in its open-helper
 * delegate.
 */
package com.meituan.qcs.rider.module.homepage.room;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.homepage.room.dao.MessageDelDao;
import com.meituan.qcs.r.module.homepage.room.entry.MessageDelEntry;

import java.util.List;

public interface QcsDatabaseContract {
    String DATABASE_NAME = "qcsr.db";
    int VERSION = 3;

    interface Tables {
        interface MessageDelTable {
            String TABLE_NAME = "MESSAGE_DEL_ENTRY";
            String ID_COLUMN = "_id";
            String TIME_COLUMN = "TIME";
        }
    }

    interface DaoAccess {
        interface MessageDelDao {
            List<MessageDelEntry> getById(@NonNull String id);

            List<MessageDelEntry> getAll();

            void insert(@NonNull MessageDelEntry... entities);

            void deleteBefore(long timeMillis);
        }
    }

    interface DaoProvider {

        MessageDelDao getMessageDelDao();
    }
}
