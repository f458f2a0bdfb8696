/*
 * Holds the per-crop usage counters stored through ORMLite as one row of the CropUsageStatistics
 * table, keyed by crop id. Traces waiting to be sent add to toUpload. When they are marked
 * uploaded, that count moves into totalUploaded and an UploadedEntry row recording the batch joins
 * the uploaded collection. StatisticsDatabase changes the counters by writing to the fields
 * directly.
 */
package com.belvovan.sdk.core.statistics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable(tableName = "CropUsageStatistics")
public final class CropLocalStatistics {
    @DatabaseField(id = true)
    String cropId;

    @DatabaseField(canBeNull = false)
    int toUpload;

    @DatabaseField(canBeNull = false)
    int totalUploaded;

    /**
     * Eager, so reading a row also loads its UploadedEntry children, which point back through
     * UploadedEntry.attachedStatistics.
     */
    @ForeignCollectionField(eager = true)
    Collection<UploadedEntry> uploaded;

    CropLocalStatistics() {
        // Required for ORMLite
    }

    public CropLocalStatistics(String cropId) {
        this.cropId = cropId;
        this.toUpload = 0;
        this.totalUploaded = 0;
        // A plain list here; StatisticsDatabase.add swaps it for a DAO-backed collection before
        // the row is created.
        this.uploaded = new ArrayList<>();
    }

    public String getCropId() {
        return cropId;
    }

    public int getToUpload() {
        return toUpload;
    }

    public int getTotalUploaded() {
        return totalUploaded;
    }

    public Collection<UploadedEntry> getUploaded() {
        return uploaded;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CropLocalStatistics that = (CropLocalStatistics) o;

        if (toUpload != that.toUpload) return false;
        if (totalUploaded != that.totalUploaded) return false;
        return cropId.equals(that.cropId);
    }

    @Override
    public int hashCode() {
        int result = cropId.hashCode();
        result = 31 * result + toUpload;
        result = 31 * result + totalUploaded;
        return result;
    }

    @Override
    public String toString() {
        return "CropUsageStatistics{" +
                "cropId='" + cropId + '\'' +
                ", toUpload=" + toUpload +
                ", totalUploaded=" + totalUploaded +
                ", uploaded=" + uploaded +
                '}';
    }
}
