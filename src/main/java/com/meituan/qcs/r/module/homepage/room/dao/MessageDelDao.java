/*
 * Declares the Room queries for the MESSAGE_DEL_ENTRY table: purging rows older than a given time,
 * reading rows by id or all rows, and inserting rows.
 */
package com.meituan.qcs.r.module.homepage.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.meituan.qcs.r.module.homepage.room.entry.MessageDelEntry;

import java.util.List;

@Dao
public interface MessageDelDao {

    @Query("DELETE FROM MESSAGE_DEL_ENTRY WHERE TIME < :expiredTime")
    void deleteExpired(long expiredTime);

    @Query("SELECT * FROM MESSAGE_DEL_ENTRY WHERE _id = :id")
    List<MessageDelEntry> queryById(String id);

    @Query("SELECT * FROM MESSAGE_DEL_ENTRY ")
    List<MessageDelEntry> queryAll();

    /**
     * A row that conflicts with an existing one replaces it instead of failing the insert.
     */
    @Insert(onConflict = android.arch.persistence.room.OnConflictStrategy.REPLACE)
    void insert(MessageDelEntry... entries);

}
