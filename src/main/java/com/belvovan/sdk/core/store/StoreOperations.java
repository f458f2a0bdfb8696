package com.belvovan.sdk.core.store;

import com.belvovan.sdk.core.APSCallback;

import java.util.List;

/**
 * Every method returns at once. Results and errors arrive only through the supplied callback.
 */
public interface StoreOperations {

    /**
     * Query the store for all the available crops that match the device's supported stings. This is an asynchronous call, obtaining the result requires a
     * callback.
     */
    void findAllCrops(APSCallback<List<Crop>> onCropsRetrieved);

    /**
     * Query the store for the crops matching the given name. This is an asynchronous call, obtaining the result requires a
     * callback.
     */
    void findAllCrops(String nameFilter, APSCallback<List<Crop>> onCropsRetrieved);

    /**
     * Finds the crop that matches the given crop's identifier <code>cropId</code>. This is an asynchronous call, obtaining the result requires a callback.
     */
    void findSpecificCrop(String cropId, APSCallback<Crop> onCropsRetrieved);

}
