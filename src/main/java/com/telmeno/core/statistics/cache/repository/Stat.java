package com.telmeno.core.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One statistics event waiting in the cache for its upload.
 */
@Entity(tableName = "stat")
public class Stat {
    /** Unique id of the event. */
    @PrimaryKey
    @NonNull
    public String sessionId = "";
    public String eventName;
    /** The event's properties as JSON text. */
    public String content;
    /** When the event was cached (ms). */
    public long statCacheTime;
    /** Taken for an upload that has not finished. */
    public boolean uploadEnable;
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return "Stat{" + eventName + ", " + sessionId + ", " + content + "}";
    }
}
