package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import org.json.JSONObject;

import unnamed.StatConfig;
import unnamed.StatSink;
import unnamed.StatUploader;

/**
 * The network side of the statistics cache: events are cached and sent in batches by a {@link StatUploader} whose
 * {@link StatConfig} posts them to the statistics server; a batch that fails goes back into the cache.
 */
public class StatCacheNetController implements StatSink {
    private final StatUploader uploader;

    public StatCacheNetController(Context context) {
        StatConfig config = new StatConfig(context);
        uploader = new StatUploader(config);
        config.setFailureSink(uploader::enqueue);
    }

    @Override
    public void record(String eventName, JSONObject content) {
        uploader.record(eventName, content);
    }

    @Override
    public void flush() {
        uploader.flush();
    }

    @Override
    public void delay(int delayType) {
        uploader.delay(delayType);
    }
}
