/*
 * Holds a subscriber count and an update time for a crop. The class is mapped by ORMLite to the
 * CropStatistics table and is also Parcelable. Only the count and the date travel through a
 * Parcel; the database id does not.
 */
package com.belvovan.sdk.core.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "CropStatistics")
public class CropGlobalStatistics implements Parcelable {

    /**
     * The database assigns this id on insert; it is not parcelled, so an instance rebuilt from a
     * Parcel has id 0.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(canBeNull = false)
    public final int numberOfSubscribers;

    /**
     * Stored as text in this pattern, with Z adding a numeric zone offset such as +0000.
     */
    @DatabaseField(canBeNull = false, dataType = DataType.DATE_STRING, format = "yyyy-MM-dd'T'HH:mm:ssZ")
    public final Date updatedAt;

    /**
     * Starts with zero subscribers and the epoch Date(0); Builder uses this as its default
     * statistics.
     */
    public CropGlobalStatistics() {
        this(0, new Date(0));
    }

    public CropGlobalStatistics(int numberOfSubscribers, Date creationDate) {
        this.numberOfSubscribers = numberOfSubscribers;
        this.updatedAt = creationDate;
    }

    /**
     * Reads in the order that writeToParcel writes: the count first, then the date.
     */
    protected CropGlobalStatistics(Parcel in) {
        this.numberOfSubscribers = in.readInt();
        this.updatedAt = (Date) in.readSerializable();
    }

    public Date updatedAt() {
        return updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.numberOfSubscribers);
        dest.writeSerializable(this.updatedAt);
    }

    public static final Creator<CropGlobalStatistics> CREATOR = new Creator<CropGlobalStatistics>() {
        @Override
        public final CropGlobalStatistics createFromParcel(Parcel source) {
            return new CropGlobalStatistics(source);
        }

        @Override
        public final CropGlobalStatistics[] newArray(int size) {
            return new CropGlobalStatistics[size];
        }
    };


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CropGlobalStatistics that = (CropGlobalStatistics) o;

        // Includes the database id, so two records with the same count and date but different ids
        // are not equal.
        if (id != that.id) return false;
        if (numberOfSubscribers != that.numberOfSubscribers) return false;
        return !(updatedAt != null ? !updatedAt.equals(that.updatedAt) : that.updatedAt != null);

    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + numberOfSubscribers;
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        return result;
    }
}
