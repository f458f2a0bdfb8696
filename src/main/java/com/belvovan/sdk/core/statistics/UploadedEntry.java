/*
 * Records one uploaded batch as a row of the UploadedEntry table: how many traces were sent, when,
 * and which CropLocalStatistics row it belongs to. setTracesUploaded creates these, and the
 * parent's eager collection loads them back.
 */
package com.belvovan.sdk.core.statistics;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "UploadedEntry")
public final class UploadedEntry {
    @DatabaseField(canBeNull = false)
    int numberOfTraces;

    /**
     * Stored as text with second precision, so a date read back has lost its milliseconds and may
     * not equal the Date that was written.
     */
    @DatabaseField(canBeNull = false, dataType = DataType.DATE_STRING, format = "yyyy-MM-dd'T'HH:mm:ssZ")
    Date uploadDate;

    @DatabaseField(foreign = true, canBeNull = false)
    CropLocalStatistics attachedStatistics;

    public UploadedEntry() {
        // Required for ORMLite
    }

    UploadedEntry(CropLocalStatistics statistics, int numberOfTraces, Date uploadDate) {
        this.attachedStatistics = statistics;
        this.numberOfTraces = numberOfTraces;
        this.uploadDate = uploadDate;
    }

    public int getNumberOfTraces() {
        return numberOfTraces;
    }

    public Date getUploadDate() {
        return uploadDate;
    }

    /**
     * Ignores attachedStatistics, and toString leaves it out too, so printing a parent's
     * collection does not loop back into the parent. uploadDate must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UploadedEntry that = (UploadedEntry) o;

        if (numberOfTraces != that.numberOfTraces) return false;
        return uploadDate.equals(that.uploadDate);
    }

    @Override
    public int hashCode() {
        int result = numberOfTraces;
        result = 31 * result + uploadDate.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "UploadedEntry{" +
                "numberOfTraces=" + numberOfTraces +
                ", uploadDate=" + uploadDate +
                '}';
    }
}
