package com.belvovan.sdk.core.crop;

import com.belvovan.sdk.core.APSCallback;
import com.belvovan.sdk.core.preferences.Preferences;
import com.belvovan.sdk.core.store.Crop;

import java.util.List;
import java.util.Set;

/**
 * Installation, subscription and execution of crops. Asynchronous calls answer through their
 * callback.
 */
public interface CropOperations {
    void installSpecific(String cropId, APSCallback<Crop> callback);

    void subscribe(Crop crop, APSCallback<Crop> onSubscribed);

    void unsubscribe(Crop crop, APSCallback<Crop> callback);

    void update(String cropLocation, APSCallback<Crop> callback);

    /**
     * Remove local crops the hive no longer has and install the subscribed ones missing locally.
     */
    void synchroniseSubscriptions(APSCallback<Crop> onSynchronised);

    void getSubscriptions(APSCallback<List<Crop>> onRetrieved);

    boolean isInstalled(Crop c);

    void start(Crop crop, APSCallback<Crop> callback);

    Set<String> neededPermissions(Crop crop);

    Set<String> deniedPermissions(Crop crop);

    void restartActive(APSCallback<Crop> callback);

    void stop(Crop crop, APSCallback<Crop> callback);

    void stopAll(APSCallback<Crop> callback);

    void restart(Crop crop, APSCallback<Crop> callback);

    boolean isRunning(Crop crop);

    void updateCropsState(Preferences newPreferences);
}
