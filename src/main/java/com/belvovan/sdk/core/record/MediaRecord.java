package com.belvovan.sdk.core.record;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A media file a crop keeps for upload, in its own folder of the application files.
 */
public final class MediaRecord {
    /**
     * Name of the file, unique in its crop folder
     */
    public final String id;
    private final String cropId;

    public MediaRecord(String cropId, String id) {
        this.cropId = cropId;
        this.id = id;
    }

    /**
     * @return the folder holding the media files of a crop
     */
    private static File cropFolder(Context context, String cropId) {
        // Layout is filesDir/media/cropId/id; crop "noise-diary" with id "photo.jpg" gives
        // files/media/noise-diary/photo.jpg.
        return new File(new File(context.getFilesDir(), "media"), cropId);
    }

    public static List<MediaRecord> findMediaRecords(Context context, String cropId) {
        List<MediaRecord> records = new ArrayList<>();
        // listFiles gives null when the folder does not exist or cannot be read; that yields an
        // empty list.
        File[] files = cropFolder(context, cropId).listFiles();
        if (files != null) {
            for (File file : files) {
                records.add(new MediaRecord(cropId, file.getName()));
            }
        }
        return records;
    }

    public File getMediaFile(Context context) {
        return new File(cropFolder(context, cropId), id);
    }

    public void remove(Context context) {
        // The boolean from delete is not checked, so an already missing file is not an error here.
        getMediaFile(context).delete();
    }
}
