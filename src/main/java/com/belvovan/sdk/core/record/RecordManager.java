/*
 * Stores traces that arrive as bus events and uploads them, grouped by collect URL and version,
 * along with a crop's media files. A save event becomes a Record in RecordDB and raises the crop's
 * pending-upload count in the statistics store; a sync event runs the record export and then the
 * media export for one crop. Exports go through RecordExportService with callbacks: a successful
 * record upload deletes only the exported rows and marks traces uploaded, and a successful media
 * upload removes the local media record.
 */
package com.belvovan.sdk.core.record;

import android.app.Application;
import android.util.Log;

import com.belvovan.sdk.adapter.APSEventBus;
import com.belvovan.sdk.adapter.SimpleAPSCallback;
import com.belvovan.sdk.core.APSCallback;
import com.belvovan.sdk.core.crop.CropDB;
import com.belvovan.sdk.core.statistics.StatisticsDB;
import com.belvovan.sdk.core.statistics.exception.CropStatisticsNotFoundException;
import com.belvovan.sdk.core.sting.RecordSting;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RecordManager implements RecordOperations {

    Application context;

    private final CropDB cropDB;
    private final RecordDB recordDB;
    private final RecordExportService exportService;
    private final APSEventBus eventBus;
    private StatisticsDB statsDB;

    @Inject
    public RecordManager(Application context, CropDB cropDB, RecordDB recordDB, StatisticsDB statisticsDB, RecordExportService exportService, APSEventBus eventBus) {
        this.context = context;
        this.cropDB = cropDB;
        this.recordDB = recordDB;
        this.statsDB = statisticsDB;
        this.exportService = exportService;
        this.eventBus = eventBus;
        // Registering here lets the bus deliver save and sync events as soon as the singleton
        // exists.
        this.eventBus.register(this);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        this.eventBus.unregister(this);
    }

    @Override
    public void save(Record record) {
        recordDB.save(record);
    }

    @Subscribe
    public void onSaveEvent(RecordSting.RecordEvent tuple) {
        // The crop's current collect URL and version are stamped onto the record at save time, and
        // export groups by these stored values, so later changes to them do not affect records
        // already saved.
        RecordInfo infos = cropDB.retrieveRecordInfo(tuple.id());
        Record record = new Record(infos, tuple.id(), tuple.data(), tuple.timestamp());
        save(record);

        // A missing statistics entry is only logged; the record has already been saved and will
        // still be exported.
        try {
            statsDB.incrementTracesToUpload(tuple.id());
        } catch (CropStatisticsNotFoundException e) {
            Log.e("RecordManager", "Unable to update traces to upload", e);
        }
    }

    @Subscribe
    public void onSyncEvent(final RecordSting.SyncEvent evt) {
        // Records are exported first, then media; both use the same crop id and share no state.
        exportForId(evt.id(), evt.timestamp(), evt.header());
        exportMediaForId(evt.id());
    }

    @Override
    public void exportMediaForId(final String cropId) {
        RecordInfo infos = cropDB.retrieveRecordInfo(cropId);
        String dataToken = cropDB.retrieveDataToken(cropId);
        List<MediaRecord> mediaRecordList = MediaRecord.findMediaRecords(context, cropId);
        // Each media file is uploaded with its own callback, so one failed upload does not block
        // the others; the local media record is removed only after its upload succeeds, and on
        // error it stays for a later sync.
        for (MediaRecord mediaRecord: mediaRecordList) {
            File mediaFile = mediaRecord.getMediaFile(context);
            exportService.export(infos.collectUrl, dataToken, infos.version,
                    mediaFile, mediaRecord.id, new APSCallback<Void>() {
                        @Override
                        public void onDone(Void data) {
                            mediaRecord.remove(context);
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.w("RecordManager", "could not upload media: " + mediaRecord.id +
                            " for crop:  " + cropId, e);
                        }
                    });
        }
    }

    @Override
    public void exportForId(final String cropId, final String timestamp, final Map<String, Object> header) {
        List<Record> records = recordDB.retrieveAllForID(cropId);
        final String dataToken = cropDB.retrieveDataToken(cropId);
        // Nested map: collect URL, then version, then the data of every record in that pair; one
        // export call is made per pair. Example: records (A,1),(A,2),(A,1),(B,1) give three
        // payloads, A/1 with two entries and A/2 and B/1 with one each. With no records the loops
        // do nothing and no upload is made.
        Map<String, Map<Integer, List<Object>>> groupedRecords = new HashMap<>();
        // Records saved after this read get higher ids, so they are kept when the batch is deleted.
        int lastId = 0;
        for (Record record : records) {
            lastId = Math.max(lastId, record.id);
            String url = record.collectUrl;
            int version = record.version;
            if (groupedRecords.containsKey(url)) {
                Map<Integer, List<Object>> urlRecords = groupedRecords.get(url);
                if (urlRecords.containsKey(version)) {
                    urlRecords.get(version).add(record.data);
                } else {
                    List<Object> data = new ArrayList<>();
                    data.add(record.data);
                    urlRecords.put(version, data);
                }
            } else {
                Map<Integer, List<Object>> urlRecord = new HashMap<>();
                List<Object> data = new ArrayList<>();
                data.add(record.data);
                urlRecord.put(version, data);
                groupedRecords.put(url, urlRecord);
            }
        }

        for (String url : groupedRecords.keySet()) {
            Map<Integer, List<Object>> urlRecords = groupedRecords.get(url);
            for (final Integer version : urlRecords.keySet()) {
                List<Object> data = urlRecords.get(version);
                // HTML escaping is disabled so characters such as < > & = in the metadata and
                // header are written literally instead of as unicode escapes.
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                StringBuilder builder = new StringBuilder("{");
                builder.append("\"metadata\":");
                Map<String, Object> metaMap = new HashMap<>();
                metaMap.put("device", "Android");
                metaMap.put("timestamp", timestamp);
                builder.append(gson.toJson(metaMap));
                builder.append(",");
                builder.append("\"header\":");
                builder.append(gson.toJson(header));
                builder.append(",");
                builder.append("\"body\":");
                // The list is appended via its toString, so each record's data is inserted
                // verbatim between brackets, separated by a comma and space; the body is JSON only
                // when each data value already is a JSON text.
                builder.append(data);
                builder.append("}");
                String json = builder.toString();
                // Every group's callback receives the same lastId, the highest record id across
                // all groups of the crop.
                exportService.export(url, dataToken, version, json,
                        new OnRecordExported(url, version, cropId, lastId));
            }
        }
    }

    /**
     * Callback for one URL and version upload; it carries the pair and the id bound needed to
     * delete exactly what was sent.
     */
    private final class OnRecordExported extends SimpleAPSCallback {
        private String collectUrl;
        private int version;
        private String cropId;
        private int lastId;

        public OnRecordExported(String collectUrl, int version, String cropId, int lastId) {
            this.collectUrl = collectUrl;
            this.version = version;
            this.cropId = cropId;
            this.lastId = lastId;
        }

        @Override
        public void onDone(Object data) {
            // Only this crop's records of that pair up to the last exported id are removed, so
            // those saved after the export began wait for the next sync.
            recordDB.deleteAllForUrlAndVersion(cropId, collectUrl, version, lastId);
            // Each successful group marks the crop's traces uploaded; a missing statistics entry
            // is only logged, and the rows are already deleted by then.
            try {
                statsDB.setTracesUploaded(cropId);
            } catch (CropStatisticsNotFoundException e) {
                Log.e("RecordManager", "Unable to set traces as uploaded", e);
            }
        }
    }
}
