/*
 * Carries one store crop and the Builder that produces it. StoreHiveService responses arrive as
 * Crop.Builder objects, and build() turns each one into a Crop. Crop implements Parcelable so it
 * can pass between Android components. The Parcel constructor and writeToParcel must read and
 * write the fields in exactly the same order. Crop equality covers only part of its fields, while
 * Builder equality covers all of its fields.
 */
package com.belvovan.sdk.core.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Crop implements Parcelable {

    String slug;
    String location;
    String name;
    String owner;
    int version;
    String longDescription;
    String shortDescription;
    Date begin;
    Date end;
    /**
     * Holds the list reference that the Builder passed in, so later changes to the builder's list
     * are visible here too.
     */
    List<String> usedStings;
    boolean isActive;

    /**
     * Package-private, so code outside this package gets instances only from Builder.build or from
     * the Parcel constructor.
     */
    Crop(String slug, String location, String name, String owner, int version, String shortDescription, String longDescription, Date begin, Date end, List<String> usedStings, boolean isActive) {
        this.slug = slug;
        this.location = location;
        this.name = name;
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
        this.owner = owner;
        this.begin = begin;
        this.end = end;
        this.version = version;
        this.usedStings = usedStings;
        this.isActive = isActive;
    }

    /**
     * Has public mutable fields that are filled in first and then turned into a Crop by build().
     * The optional fields have defaults, so an unset description becomes an empty string rather
     * than null.
     */
    public static class Builder {
        public enum CropState {ON, OFF, BANNED};
        // Required fields
        public String slug;
        public String location;
        public String name;
        public String owner;
        public int version;

        // Optional fields
        public String shortDescription = "";
        public String longDescription = "";
        public Date begin;
        public Date end;
        public CropGlobalStatistics statistics = new CropGlobalStatistics();
        /**
         * Defaults to ON, so a builder without an explicit state yields an active Crop; OFF and
         * BANNED both give isActive false.
         */
        public CropState state = CropState.ON;
        public List<String> usedStings = new ArrayList<>();

        public Crop build() {
            // Strips one leading slash and writes the result back into the builder. For example,
            // "/crops/7" becomes "crops/7", and "//x" becomes "/x" on the first call and "x" on a
            // second call.
            if (location != null && location.startsWith("/")) {
                location = location.substring(1);
            }
            return new Crop(slug, location, name, owner, version, shortDescription, longDescription, begin, end, usedStings, state.equals(CropState.ON));
        }

        /**
         * Compares every builder field, including statistics and state. It dereferences slug,
         * location, name and owner directly, so these must be non-null on this builder.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Builder builder = (Builder) o;

            if (version != builder.version) return false;
            if (!slug.equals(builder.slug)) return false;
            if (!location.equals(builder.location)) return false;
            if (!name.equals(builder.name)) return false;
            if (!owner.equals(builder.owner)) return false;
            if (shortDescription != null ? !shortDescription.equals(builder.shortDescription) : builder.shortDescription != null)
                return false;
            if (longDescription != null ? !longDescription.equals(builder.longDescription) : builder.longDescription != null)
                return false;
            if (begin != null ? !begin.equals(builder.begin) : builder.begin != null) return false;
            if (end != null ? !end.equals(builder.end) : builder.end != null) return false;
            if (statistics != null ? !statistics.equals(builder.statistics) : builder.statistics != null)
                return false;
            if (state != builder.state) return false;
            return !(usedStings != null ? !usedStings.equals(builder.usedStings) : builder.usedStings != null);

        }

        /**
         * Mixes the same fields that equals compares, using the multiplier 31, so builders that
         * are equal get the same hash.
         */
        @Override
        public int hashCode() {
            int result = slug.hashCode();
            result = 31 * result + location.hashCode();
            result = 31 * result + name.hashCode();
            result = 31 * result + owner.hashCode();
            result = 31 * result + version;
            result = 31 * result + (shortDescription != null ? shortDescription.hashCode() : 0);
            result = 31 * result + (longDescription != null ? longDescription.hashCode() : 0);
            result = 31 * result + (begin != null ? begin.hashCode() : 0);
            result = 31 * result + (end != null ? end.hashCode() : 0);
            result = 31 * result + (statistics != null ? statistics.hashCode() : 0);
            result = 31 * result + (usedStings != null ? usedStings.hashCode() : 0);
            result = 31 * result + (state != null ? state.hashCode() : 0);
            return result;
        }
    }

    /**
     * Compares version, begin, shortDescription, end, location, name, owner and isActive. Two
     * crops that differ only in slug, longDescription or usedStings are therefore equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Crop crop = (Crop) o;
        if (Double.compare(crop.version, version) != 0) return false;
        if (begin != null ? !begin.equals(crop.begin) : crop.begin != null)
            return false;
        if (shortDescription != null ? !shortDescription.equals(crop.shortDescription) : crop.shortDescription != null)
            return false;
        if (end != null ? !end.equals(crop.end) : crop.end != null)
            return false;
        if (!location.equals(crop.location)) return false;
        if (!name.equals(crop.name)) return false;
        if (!owner.equals(crop.owner)) return false;
        return isActive == crop.isActive;
    }

    @Override
    public final int hashCode() {
        int result;
        long temp;
        result = location.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + owner.hashCode();
        // Widens the int version to a double and folds its 64 bits into 32 by XOR-ing the high
        // half into the low half.
        temp = Double.doubleToLongBits(version);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (shortDescription != null ? shortDescription.hashCode() : 0);
        result = 31 * result + (begin != null ? begin.hashCode() : 0);
        result = 31 * result + (end != null ? end.hashCode() : 0);
        result = 31 * result + (isActive ? 1 : 0);
        return result;
    }

    public final String getSlug() {
        return slug;
    }

    public final String getLocation() {
        return location;
    }

    public final String getName() {
        return name;
    }

    public final String getShortDescription() {
        return shortDescription;
    }

    public final String getLongDescription() {
        return longDescription;
    }

    public final String getOwner() {
        return owner;
    }

    public final Date getBegin() {
        return begin;
    }

    public final Date getEnd() {
        return end;
    }

    public final int getVersion() {
        return version;
    }

    public final List<String> getUsedStings() {
        return usedStings;
    }

    public final boolean isActive() {
        return isActive;
    }

    @Override
    public final String toString() {
        return "Crop{" +
                "location='" + location + '\'' +
                ", name='" + name + '\'' +
                ", owner='" + owner + '\'' +
                ", version=" + version +
                ", longDescription='" + longDescription + '\'' +
                ", shortDescription='" + shortDescription + '\'' +
                ", begin=" + begin +
                ", end=" + end +
                ", isActive=" + isActive +
                '}';
    }

    /**
     * Reads the fields in the order writeToParcel writes them; reordering or adding a field
     * requires the same change in both methods.
     */
    public Crop(Parcel in) {
        this.slug = in.readString();
        this.location = in.readString();
        this.name = in.readString();
        this.owner = in.readString();
        this.version = in.readInt();
        this.shortDescription = in.readString();
        this.longDescription = in.readString();
        this.begin = (Date) in.readSerializable();
        this.end = (Date) in.readSerializable();
        // Starts from a fresh list that readList fills with the parcelled strings; plain strings
        // need no class loader.
        this.usedStings = new ArrayList<String>();
        in.readList(this.usedStings, null);
        this.isActive = in.readByte() != 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.slug);
        dest.writeString(this.location);
        dest.writeString(this.name);
        dest.writeString(this.owner);
        dest.writeInt(this.version);
        dest.writeString(this.shortDescription);
        dest.writeString(this.longDescription);
        // Dates go through the Serializable path, so a null begin or end is written and read back
        // as null.
        dest.writeSerializable(this.begin);
        dest.writeSerializable(this.end);
        dest.writeList(this.usedStings);
        dest.writeInt(this.isActive ? 1 : 0);
    }

    /**
     * Android uses this factory to rebuild Crop instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Crop> CREATOR = new Parcelable.Creator<Crop>() {
        @Override
        public final Crop createFromParcel(Parcel source) {
            return new Crop(source);
        }

        @Override
        public final Crop[] newArray(int size) {
            return new Crop[size];
        }
    };
}
