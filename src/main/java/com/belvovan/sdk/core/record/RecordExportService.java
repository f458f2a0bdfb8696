package com.belvovan.sdk.core.record;

import com.belvovan.sdk.core.APSCallback;

import java.io.File;

/**
 * Uploads a crop's records and media files to its collect URL with the crop's data token.
 */
public interface RecordExportService {
    /**
     * Both overloads answer only through the callback: onDone with null on success, onError
     * otherwise.
     */
    void export(String collectUrl, String dataToken, int version, String json, APSCallback<Void> callback);

    void export(String collectUrl, String dataToken, int version, File media, String mediaId, APSCallback<Void> callback);
}
