package com.belvovan.sdk.core.record;

import java.util.List;

/**
 * Storage of the records waiting for upload.
 */
public interface RecordDB {
    void save(Record record);

    List<Record> retrieveAllForID(String cropId);

    /**
     * Rows with an id above lastId, saved after a read, are kept.
     */
    void deleteAllForUrlAndVersion(String cropId, String collectUrl, int version, int lastId);
}
