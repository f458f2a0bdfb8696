package com.belvovan.sdk.core.record;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One item a crop saved, waiting to be uploaded to its collect URL.
 */
@DatabaseTable(tableName = "Record")
public final class Record {
    /**
     * Ids are assigned by the database on insert; deletes bounded by a last id rely on them.
     */
    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField(canBeNull = false)
    String cropId;
    @DatabaseField
    String collectUrl;
    @DatabaseField
    int version;
    /**
     * The saved item as JSON
     */
    @DatabaseField(canBeNull = false)
    String data;
    @DatabaseField
    String timestamp;

    Record() {
        // Required for ORMLite
    }

    /**
     * collectUrl and version are copied from the RecordInfo at save time, so rows saved under
     * different versions stay apart.
     */
    public Record(RecordInfo infos, String cropId, String data, String timestamp) {
        this.collectUrl = infos.collectUrl;
        this.version = infos.version;
        this.cropId = cropId;
        this.data = data;
        this.timestamp = timestamp;
    }
}
