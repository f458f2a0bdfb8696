package com.belvovan.sdk.core.crop;

import com.belvovan.sdk.core.crop.exception.CropAlreadyInstalledException;
import com.belvovan.sdk.core.crop.exception.CropNotFoundException;
import com.belvovan.sdk.core.record.RecordInfo;
import com.belvovan.sdk.core.store.Crop;

import java.util.List;

/**
 * It is responsible for providing CRUD actions on Crops.
 */
public interface CropDB {
    /**
     * Install the given crop.
     *
     * @param crop {@link Crop} location to install
     * @param subscribedCrop {@link SubscribedCrop}
     * @throws CropAlreadyInstalledException
     */
    void install(Crop crop, SubscribedCrop subscribedCrop) throws CropAlreadyInstalledException;

    /**
     * Update the given crop.
     * Usually update the crop properties object.
     *
     * @param crop {@link Crop} location to update
     * @param subscribedCrop {@link SubscribedCrop}
     * @throws CropNotFoundException
     */
    void update(Crop crop, SubscribedCrop subscribedCrop) throws CropNotFoundException;

    /**
     * Set the activity state of a crop
     *
     * @param crop to update active state
     * @param active state to set
     */
    void setActive(Crop crop, boolean active);

    /**
     *
     * Uninstall the given crop
     * @param crop to delete
     */
    void uninstall(Crop crop);

    /**
     * Retrieve a {@link SubscribedCrop} from a {@link Crop}
     * @param crop to retrieve subscribed crop
     * @return the {@link SubscribedCrop} related to given crop
     * @throws CropNotFoundException
     */
    SubscribedCrop retrieve(Crop crop) throws CropNotFoundException;

    /**
     * Reflect {@link #retrieve(Crop)} but based on crop location
     * @param cropLocation to retrieve crop from
     * @return the {@link Crop} related to given crop location
     * @throws CropNotFoundException
     */
    Crop retrieve(String cropLocation) throws CropNotFoundException;

    /**
     * @return all installed {@link Crop}
     */
    List<Crop> retrieveAll();

    /**
     * Tell if a crop has been previously installed or not
     *
     * @param crop to check
     * @return True if the crop has been installed
     */
    boolean isInstalled(Crop crop);

    /**
     * Fetch the record info of a crop from its slug
     *
     * @param cropSlug slug of the crop to retrieve record info from
     * @return the RecordInfo associated with given crop slug
     */
    RecordInfo retrieveRecordInfo(String cropSlug);

    /**
     * Fetch the data token for this crop
     *
     * @param cropSlug slug of the crop to fetch data token for
     * @return the data token associated with given crop slug
     */
    String retrieveDataToken(String cropSlug);
}
