package com.belvovan.sdk.core.sting;

import com.belvovan.sdk.adapter.APSEventBus;
import com.google.gson.Gson;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.belvovan.sting.lib.Sting;

/**
 * The SDK's own sting, behind require("record"): a crop's script saves items with it and asks for
 * their upload. RecordManager handles the events it posts.
 */
@Singleton
public class RecordSting implements Sting {
    /**
     * The name crop scripts pass to require(); it must match the key this sting is mapped under.
     */
    public static final String NAME = "record";

    private final APSEventBus eventBus;
    private final Gson gson = new Gson();

    @Inject
    public RecordSting(APSEventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * There is no device resource to open or close, so start and stop do nothing.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public Object inject(String cropSlug) {
        // Each call returns a new CropRecord bound to the slug, so every event carries the crop
        // that posted it.
        return new CropRecord(cropSlug);
    }

    private static String now() {
        // Epoch milliseconds as a decimal string; 1500 ms after the epoch gives "1500".
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * What a crop's script gets from require("record")
     */
    public final class CropRecord {
        private final String cropSlug;

        CropRecord(String cropSlug) {
            this.cropSlug = cropSlug;
        }

        /**
         * Saves an item for upload
         */
        public void save(Object data) {
            // The item becomes JSON here and is only posted on the bus; the actual save happens
            // where RecordEvent is handled.
            eventBus.post(new RecordEvent(cropSlug, gson.toJson(data), now()));
        }

        /**
         * Uploads the saved items and media, with the given header
         */
        public void sync(Map<String, Object> header) {
            eventBus.post(new SyncEvent(cropSlug, now(), header));
        }
    }

    /**
     * id holds the crop slug, not a record id.
     */
    public static final class RecordEvent {
        private final String id;
        private final String data;
        private final String timestamp;

        public RecordEvent(String id, String data, String timestamp) {
            this.id = id;
            this.data = data;
            this.timestamp = timestamp;
        }

        public String id() {
            return id;
        }

        public String data() {
            return data;
        }

        public String timestamp() {
            return timestamp;
        }
    }

    /**
     * id holds the crop slug; header is the map the script passed to sync.
     */
    public static final class SyncEvent {
        private final String id;
        private final String timestamp;
        private final Map<String, Object> header;

        public SyncEvent(String id, String timestamp, Map<String, Object> header) {
            this.id = id;
            this.timestamp = timestamp;
            this.header = header;
        }

        public String id() {
            return id;
        }

        public String timestamp() {
            return timestamp;
        }

        public Map<String, Object> header() {
            return header;
        }
    }
}
