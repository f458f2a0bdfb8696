package com.belvovan.sdk.core.crop;

import com.belvovan.sdk.core.store.Crop;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;

/**
 * An installed crop: the store crop and its subscription, keyed by the crop location.
 */
@DatabaseTable(tableName = "Crop")
public final class PersistedCrop {
    @DatabaseField(id = true)
    String location;
    @DatabaseField
    String slug;
    @DatabaseField
    String name;
    @DatabaseField
    String owner;
    @DatabaseField
    int version;
    @DatabaseField
    String shortDescription;
    @DatabaseField
    String longDescription;
    @DatabaseField
    Date begin;
    @DatabaseField
    Date end;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    ArrayList<String> usedStings;
    @DatabaseField
    boolean isActive;

    @DatabaseField
    String subscriptionLocation;
    @DatabaseField
    String dataToken;
    @DatabaseField
    String script;
    @DatabaseField
    String reportUrl;
    @DatabaseField
    String collectUrl;

    PersistedCrop() {
        // Required for ORMLite
    }

    PersistedCrop(Crop crop, SubscribedCrop subscribedCrop) {
        this.location = crop.getLocation();
        this.slug = crop.getSlug();
        this.name = crop.getName();
        this.owner = crop.getOwner();
        this.version = crop.getVersion();
        this.shortDescription = crop.getShortDescription();
        this.longDescription = crop.getLongDescription();
        this.begin = crop.getBegin();
        this.end = crop.getEnd();
        this.usedStings = new ArrayList<>(crop.getUsedStings());
        this.isActive = crop.isActive();
        this.subscriptionLocation = subscribedCrop.location;
        this.dataToken = subscribedCrop.dataToken;
        this.script = subscribedCrop.script;
        this.reportUrl = subscribedCrop.reportUrl;
        this.collectUrl = subscribedCrop.collectUrl;
    }

    Crop toCrop() {
        Crop.Builder builder = transformTo(Crop.Builder.class);
        builder.state = isActive ? Crop.Builder.CropState.ON : Crop.Builder.CropState.OFF;
        return builder.build();
    }

    /**
     * Creates a <code>type</code> instance whose fields take the values of the same-named fields
     * of this crop.
     */
    <T> T transformTo(Class<T> type) {
        try {
            T target = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getFields()) {
                try {
                    field.set(target, PersistedCrop.class.getDeclaredField(field.getName()).get(this));
                } catch (NoSuchFieldException e) {
                    // left to its default
                }
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot transform crop into " + type, e);
        }
    }
}
