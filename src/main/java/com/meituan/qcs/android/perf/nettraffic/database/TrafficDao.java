package com.meituan.qcs.android.perf.nettraffic.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

/**
 * number of traffic to database table
 */
@Dao
public interface TrafficDao {
    /**
     * insert the records
     *
     * @param records nettraffic records
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NetTrafficRecord... records);

    /**
     * update the records
     *
     * @param records nettraffic records
     */
    @Update
    void update(NetTrafficRecord... records);

    /**
     * delete the records
     *
     * @param records nettraffic records
     */
    @Delete
    void delete(NetTrafficRecord... records);

    /**
     * query by date and network id
     *
     * @param date    date
     * @param network network id
     * @return nettraffic records
     */
    @Query("SELECT * FROM NetTraffic WHERE date=:date and network=:network")
    List<NetTrafficRecord> queryByDateAndNetwork(String date, int network);

    /**
     * query all
     *
     * @return nettraffic records
     */
    @Query("SELECT * FROM NetTraffic limit 100")
    List<NetTrafficRecord> queryAll();
}
