package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StatDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stat stat);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Stat> stats);

    /** The cached events, oldest first. */
    @Query("SELECT * FROM stat ORDER BY statCacheTime ASC")
    List<Stat> queryAll();

    @Query("SELECT COUNT(*) FROM stat")
    int count();

    @Query("DELETE FROM stat WHERE sessionId IN (:sessionIds)")
    void deleteBySessionIds(List<String> sessionIds);

    /** After a restart no upload is under way any more. */
    @Query("UPDATE stat SET uploadEnable = 0 WHERE uploadEnable != 0")
    void resetState();

    /** Keeps the newest {@link StatRepository#MAX_CACHED} events. */
    @Query("DELETE FROM stat WHERE sessionId NOT IN (SELECT sessionId FROM stat ORDER BY statCacheTime DESC LIMIT "
            + StatRepository.MAX_CACHED + ")")
    void trimCache();
}
