/*
 * Implements the crop lookups on top of StoreHiveService. Each request sends the session token and
 * access token as headers. The returned Crop.Builder objects are converted to Crops before the
 * caller's APSCallback receives them. RestCallback is also given the caller's callback.
 */
package com.belvovan.sdk.core.store;

import com.belvovan.sdk.adapter.RestCallback;
import com.belvovan.sdk.core.APSCallback;
import com.belvovan.sdk.core.bee.Session;
import com.belvovan.sdk.core.preferences.PreferencesManager;
import com.belvovan.sdk.core.preferences.Sensor;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class StoreManager implements StoreOperations {

    private StoreHiveService clientStore;

    private Session session;

    @Inject
    StoreManager(StoreHiveService clientStore,
                 Session session) {
        this.clientStore = clientStore;
        this.session = session;
    }

    @Override
    public final void findAllCrops(APSCallback<List<Crop>> onCropsRetrieved) {
        // Builds a comma-separated list of sting names from the sensors. For example, sensors "a"
        // and "b" give "a,b," before trimming. With no sensors the string stays empty and is sent
        // empty.
        String availableStings = "";
        for (Sensor sensor : PreferencesManager.sensors) {
            availableStings += sensor.stingName + ",";
        }
        // Drop the trailing separator
        if (!availableStings.isEmpty()) {
            // Removes the last character, which is always the trailing comma when the string is
            // non-empty.
            availableStings = availableStings.substring(0, availableStings.length() - 1);
        }
        clientStore.fetchAvailableCrop(session.token(), session.accessToken, availableStings, new OnCropsRetrievedCallback(onCropsRetrieved));
    }

    @Override
    public final void findAllCrops(String nameFilter, APSCallback<List<Crop>> onCropsRetrieved) {
        clientStore.fetchCropByName(session.token(), session.accessToken, nameFilter, new OnCropsRetrievedCallback(onCropsRetrieved));
    }

    @Override
    public final void findSpecificCrop(String cropId, final APSCallback<Crop> onCropsRetrieved) {
        clientStore.fetchSingleCrop(
                session.token(),
                session.accessToken,
                "crops/" + cropId,
                new RestCallback<Crop.Builder>(onCropsRetrieved) {
                    @Override
                    public final void success(Crop.Builder beeCrop) {
                        onCropsRetrieved.onDone(beeCrop.build());
                    }
                });
    }

    /**
     * Builds every returned builder into a Crop, keeping the server's order, and passes the whole
     * list to the caller at once.
     */
    private final class OnCropsRetrievedCallback extends RestCallback<List<Crop.Builder>> {

        private APSCallback<List<Crop>> userCallback;

        public OnCropsRetrievedCallback(APSCallback<List<Crop>> userCallback) {
            super(userCallback);
            this.userCallback = userCallback;
        }

        @Override
        public final void success(List<Crop.Builder> crops) {
            List<Crop> result = new ArrayList<>();
            for (Crop.Builder builder : crops) {
                result.add(builder.build());
            }
            userCallback.onDone(result);
        }
    }
}
