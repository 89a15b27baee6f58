package com.telmeno.core.statistics.cache.repository;

import android.content.Context;

import androidx.room.Room;

import com.syvetor.business.utils.AppUtils2;

/**
 * The statistics cache: a Room database of {@link Stat} rows in the app's database folder.
 */
public class StatRepository {
    public static final int MAX_CACHED = 2000;
    private static final String DB_NAME = "stat_cache.db";
    private static volatile StatDatabase database;

    private StatRepository() {
    }

    public static StatDatabase getDatabase() {
        if (database == null) {
            synchronized (StatRepository.class) {
                if (database == null) {
                    Context context = AppUtils2.getApplication();
                    database = Room.databaseBuilder(context, StatDatabase.class, DB_NAME).build();
                }
            }
        }
        return database;
    }

    public static StatDao getDao() {
        return getDatabase().statDao();
    }
}
