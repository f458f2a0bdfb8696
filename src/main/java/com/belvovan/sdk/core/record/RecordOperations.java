/*
 * Record operations: saving one record and exporting a crop's records and media files.
 */
package com.belvovan.sdk.core.record;

import java.util.Map;

public interface RecordOperations {
    public void save(Record record);
    public void exportForId(final String cropId, final String timestamp, final Map<String, Object> header);
    public void exportMediaForId(final String cropId);
}
