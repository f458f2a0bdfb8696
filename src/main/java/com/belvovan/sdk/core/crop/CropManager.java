package com.belvovan.sdk.core.crop;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.belvovan.sdk.adapter.RestCallback;
import com.belvovan.sdk.adapter.SimpleAPSCallback;
import com.belvovan.sdk.core.APSCallback;
import com.belvovan.sdk.core.bee.Session;
import com.belvovan.sdk.core.crop.exception.CropAlreadyInstalledException;
import com.belvovan.sdk.core.crop.exception.CropAlreadyStartedException;
import com.belvovan.sdk.core.crop.exception.CropInactiveException;
import com.belvovan.sdk.core.crop.exception.CropNotFoundException;
import com.belvovan.sdk.core.crop.exception.CropNotStartedException;
import com.belvovan.sdk.core.crop.exception.PermissionDeniedException;
import com.belvovan.sdk.core.preferences.Preferences;
import com.belvovan.sdk.core.preferences.PreferencesManager;
import com.belvovan.sdk.core.preferences.Sensor;
import com.belvovan.sdk.core.script.ExecutionHandler;
import com.belvovan.sdk.core.script.ScriptService;
import com.belvovan.sdk.core.script.exceptionReport.ExceptionReportDB;
import com.belvovan.sdk.core.statistics.StatisticsDB;
import com.belvovan.sdk.core.statistics.exception.CropStatisticsNotFoundException;
import com.belvovan.sdk.core.statistics.exception.CropUsageAlreadyExistsException;
import com.belvovan.sdk.core.store.Crop;
import com.belvovan.sdk.core.store.StoreHiveService;
import com.belvovan.sdk.push.RegistrationIntentService;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Crop manager take care of local and remote crop management by keeping
 * their states synchronise.
 */
@Singleton
public final class CropManager implements CropOperations {
    /**
     * Application context passed in through the constructor, so it outlives any single activity
     * and can start the registration service.
     */
    Context context;

    final CropHiveService clientCrop;
    StoreHiveService clientStore;
    private ScriptService scriptService;
    final Session session;
    final CropDB cropDB;
    StatisticsDB statsDB;
    private final Provider<ExecutionHandler> handlerFactory;
    private SharedPreferences sharedPreferences;
    /**
     * Running handlers keyed by crop slug. A crop counts as running only while its slug is a key
     * here, and this map is kept in memory only.
     */
    private Map<String, ExecutionHandler> executions;
    private final boolean reportExceptions;
    private ExceptionReportDB exceptionReportDB;

    @Inject
    CropManager(Application context, CropHiveService clientCrop, StoreHiveService clientStore, ScriptService scriptService,
                Session session, CropDB cropDB, StatisticsDB statsDB, Provider<ExecutionHandler> handlerFactory,
                SharedPreferences sharedPreferences, @Named("shouldReportException") boolean reportExceptions,
                ExceptionReportDB exceptionReportDB) {
        this.context = context;
        this.clientCrop = clientCrop;
        this.clientStore = clientStore;
        this.scriptService = scriptService;
        this.session = session;
        this.cropDB = cropDB;
        this.statsDB = statsDB;
        this.handlerFactory = handlerFactory;
        this.sharedPreferences = sharedPreferences;
        this.reportExceptions = reportExceptions;
        this.exceptionReportDB = exceptionReportDB;
        // Starts empty, so after a new instance nothing is running even if the stored
        // "activeCrops" set lists locations; restartActive rebuilds the handlers from that set.
        executions = new HashMap<>();
    }

    /**
     * Install a specific crop from a given slug
     *
     * @param cropId The Id of the crop to install, without the "crops/"
     *               prefix which is added here.
     * @param callback Callback to be called when the operation is finished
     */
    @Override
    public void installSpecific(String cropId, final APSCallback<Crop> callback) {
        // The store is queried with the "crops/" prefix added to the id, and the fetched crop is
        // then subscribed, which installs it locally.
        clientStore.fetchSingleCrop(session.token(), session.accessToken, "crops/" + cropId,
                new RestCallback<Crop.Builder>(callback) {
                    @Override
                    public void success(Crop.Builder result) {
                        subscribe(result.build(), new SimpleAPSCallback<Crop>(callback) {
                            @Override
                            public void onDone(Crop crop) {
                                callback.onDone(crop);
                            }
                        });
                    }
                });
    }

    @Override
    public void subscribe(final Crop crop, final APSCallback<Crop> onSubscribed) {
        // The topic is registered and the crop installed only after the server confirms the
        // subscription. A failed subscription reaches onSubscribed through RestCallback and leaves
        // local state untouched.
        clientCrop.subscribeCrop(session.token(), session.accessToken, crop.getLocation(),
                new RestCallback<Subscription>(onSubscribed) {
                    @Override
                    public void success(Subscription subscription) {
                        registerCropTopic(RegistrationIntentService.REGISTER, crop.getSlug());
                        installSubscribedCrop(subscription, crop, onSubscribed);
                    }
                });
    }

    @Override
    public void unsubscribe(final Crop crop, final APSCallback<Crop> callback) {
        // Stopping crop before unsubscribe him
        if (isRunning(crop)) {
            // if the crop is running, stop it and then retry crop unsubscription
            final APSCallback<Crop> userCallback = callback;
            // A running crop is stopped first and unsubscribe is then called again. The second
            // call sees isRunning false and goes straight to the server removal.
            stop(crop, new SimpleAPSCallback<Crop>(userCallback) {
                @Override
                public void onDone(Crop crop) {
                    unsubscribe(crop, userCallback);
                }
            });
        } else {
            // A crop missing from the local database is reported as CropNotFoundException and the
            // server is never contacted.
            try {
                // retrieve crop entries (containing the location id) from
                // the crop database
                SubscribedCrop subCrop = cropDB.retrieve(crop);
                // Removing the crop from server
                clientCrop.unsubscribeCrop(session.token(), session.accessToken, subCrop.location,
                        new RestCallback<Object>(callback) {
                            @Override
                            public void success(Object result) {
                                Log.i("APS/CropManager", "Crop subscription removed (" + crop.getLocation() + ")");
                                // Local data is removed only after the server accepts the
                                // unsubscription, so a network failure keeps the crop installed.
                                removeCrop(crop);
                                callback.onDone(crop);
                            }
                        });
            } catch (CropNotFoundException e) {
                callback.onError(e);
            }
        }
    }

    /**
     * Remove a crop locally
     * @param crop The crop to be removed
     */
    void removeCrop(Crop crop) {
        // The crop is uninstalled even when it has no statistics. A missing stats entry is only
        // logged, so removal never fails on it.
        cropDB.uninstall(crop);
        try {
            statsDB.delete(crop.getSlug());
        } catch (CropStatisticsNotFoundException e) {
            Log.w("APS/CropManager", "No stats to remove (crop: "+crop.getSlug()+")",
                    e);
        }
    }

    /**
     * Update a crop keeping his installation context.
     * <p/>
     * The crop script is upgraded by the new script but installation context
     * are still present.
     *
     * @param cropLocation The location of the crop we want to upgrade
     */
    @Override
    public void update(String cropLocation, final APSCallback<Crop> callback) {
        // The local location and data token are kept and only the crop content is refreshed from
        // the server. If the crop is not installed locally, nothing is fetched from the
        // subscribed-crop endpoint.
        clientStore.fetchSingleCrop(session.token(), session.accessToken,
                cropLocation, new RestCallback<Crop.Builder>(callback) {
                    @Override
                    public void success(final Crop.Builder result) {
                        final Crop crop = result.build();
                        try {
                            // fetch data from local database
                            final SubscribedCrop subCrop = cropDB.retrieve(crop);
                            // then fetch crop data from remote server
                            clientCrop.fetchSubscribedCrop(session.token(), session.accessToken, subCrop.location,
                                    new RestCallback<SubscribedCrop.Builder>(callback) {
                                        @Override
                                        public void success(SubscribedCrop.Builder newSubCrop) {
                                            // set location and data token the fetched data
                                            newSubCrop.location = subCrop.location;
                                            // The fetched builder does not carry the local
                                            // location or data token, so both are copied from the
                                            // installed entry before build().
                                            newSubCrop.dataToken = subCrop.dataToken;
                                            SubscribedCrop finalSubCrop = newSubCrop.build();
                                            /* Update crop process is actually implement in
                                             * two steps. First we uninstall the oldest and
                                             * we install a new recipe
                                             */
                                            cropDB.uninstall(crop);
                                            // This runs after the uninstall, so a
                                            // CropAlreadyInstalledException here leaves the crop
                                            // uninstalled locally.
                                            try {
                                                cropDB.install(crop, finalSubCrop);
                                                callback.onDone(crop);
                                            } catch (CropAlreadyInstalledException e) {
                                                callback.onError(e);
                                            }
                                        }
                                    });
                        } catch (CropNotFoundException e) {
                            Log.e("APS/CropManager", "Could not find crop in database for update (" + crop.getLocation() + ")");
                            callback.onError(e);
                        }
                    }
                });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void synchroniseSubscriptions(final APSCallback<Crop> onSynchronised) {
        // retrieve subscriptions already done from server
        clientCrop.getSubscriptions(session.token(), new RestCallback<List<Subscription>>(onSynchronised) {
            @Override
            public void success(final List<Subscription> result) {
                // Local crops are read at the moment the server answers, not when the request is
                // sent.
                synchronise(cropDB.retrieveAll(), result, onSynchronised);
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getSubscriptions(final APSCallback<List<Crop>> onRetrieved) {
        // fetching crops from database
        onRetrieved.onDone(cropDB.retrieveAll());
    }

    /**
     * Check if the given crop is installed or not
     *
     * @param c The crop we want to check
     * @return True if crop <code>c</code> is installed
     */
    @Override
    public boolean isInstalled(Crop c) {
        return cropDB.isInstalled(c);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start(Crop crop, APSCallback<Crop> callback) {
        // Permissions are checked only for crops that are not running, and a crop with any denied
        // permission is never started.
        if (isRunning(crop)) {
            callback.onError(new CropAlreadyStartedException(crop));
        } else {
            Set<String> deniedPermissions = deniedPermissions(crop);
            if (deniedPermissions.isEmpty()) {
                start(callback, crop);
            } else {
                callback.onError(new PermissionDeniedException(crop, deniedPermissions));
            }
        }
    }

    /**
     * Return needed permissions to run crop
     *
     * @param crop crop
     * @return permissions needed by the stings used in the crop
     */
    @Override
    public Set<String> neededPermissions(Crop crop) {
        // transform stings into permissions
        Set<String> askedPermissions = new HashSet<>();
        // Only sensors whose sting name appears in the crop's used stings add permissions. A crop
        // with no used stings needs none, so it is never refused for permissions.
        Set<Sensor> availableSensors = PreferencesManager.sensors;
        List<String> usedStings = crop.getUsedStings();
        for (Sensor s : availableSensors) {
            if (usedStings.contains(s.stingName)) {
                askedPermissions.addAll(s.permissions);
            }
        }
        return askedPermissions;
    }

    /**
     * Return missing permissions to run crop
     *
     * @param crop crop
     * @return missing permissions from Missing permissions
     */
    @Override
    public Set<String> deniedPermissions(Crop crop) {
        Set<String> ask_permissions = neededPermissions(crop);
        Set<String> missingPermission = new HashSet<>();
        for (String permission : ask_permissions) {
            // Each needed permission is checked separately; the result holds only the denied ones,
            // empty when all are granted.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                missingPermission.add(permission);
            }
        }
        return missingPermission;
    }

    /**
     * Restart every currently active crop
     *
     * @param callback callback on each crop restart
     */
    @Override
    public void restartActive(APSCallback<Crop> callback) {
        // The stored set holds crop locations, which are used here to look up crops in cropDB.
        // Stale entries are logged and skipped, not removed.
        Set<String> activesCrops = retrieveActiveCrops();
        for (String cropLocation : activesCrops) {
            try {
                Crop crop = cropDB.retrieve(cropLocation);
                if (!isRunning(crop)) {
                    start(crop, callback);
                }
            } catch (CropNotFoundException e) {
                Log.e("APS/CropManager", "Trying to restart a not existing crop (" + cropLocation + ")", e);
            }
        }
    }

    /**
     * Stop a given crop
     *
     * @param crop     crop instance
     * @param callback Callback to be called when the operation is finished
     */
    @Override
    public void stop(Crop crop, APSCallback<Crop> callback) {
        if (isRunning(crop)) {
            // Checked by isRunning above, so the handler is never null here.
            ExecutionHandler handler = executions.get(crop.getSlug());
            handler.stop();
            executions.remove(crop.getSlug());
            // updating stored active crops list
            Set<String> activeCrops = retrieveActiveCrops();
            // The stored active set is keyed by location while executions is keyed by slug; both
            // are updated together.
            activeCrops.remove(crop.getLocation());
            Log.d("APS/CropManager", "Now active crops:" + activeCrops);
            updateActiveCrops(activeCrops);
            callback.onDone(crop);
        } else {
            callback.onError(new CropNotStartedException(crop));
        }
    }

    /**
     * Stop every started crops
     *
     * @param callback callback for each stopped crop
     */
    @Override
    public void stopAll(final APSCallback<Crop> callback) {
        Set<String> activesCrops = retrieveActiveCrops();
        for (final String cropLocation : activesCrops) {
            try {
                Crop crop = cropDB.retrieve(cropLocation);
                // A crop listed as active but with no handler in memory (for example after a
                // restart) is only logged, not passed to the caller as an error.
                stop(crop, new APSCallback<Crop>() {
                    @Override
                    public void onError(Exception e) {
                        if (e instanceof CropNotStartedException) {
                            Log.w("APS/CropManager", "Crop " + cropLocation + " was active but not started");
                        } else {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onDone(Crop crop) {
                        callback.onDone(crop);
                    }
                });
            } catch (CropNotFoundException e) {
                callback.onError(e);
            }
        }
    }

    /**
     * Restart a running crop
     *
     * @param crop     crop
     * @param callback Callback to be called when the operation is finished
     */
    @Override
    public void restart(final Crop crop, final APSCallback<Crop> callback) {
        // Because stop fails for a crop that is not running, restart fails too, and start is never
        // attempted.
        stop(crop, new SimpleAPSCallback<Crop>(callback) {
            @Override
            public void onDone(Crop result) {
                start(crop, callback);
            }
        });
    }

    /**
     * Return a boolean so the user knows if the crop is running or not
     *
     * @param crop Crop instance
     * @return true if is running
     */
    @Override
    public boolean isRunning(Crop crop) {
        return executions.containsKey(crop.getSlug());
    }

    /**
     * Update state of crops according to new preferences
     *
     * @param newPreferences the preferences to apply
     */
    @Override
    public void updateCropsState(Preferences newPreferences) {
        // A crop stops when any of its used stings is disabled, and stays in the stored active set.
        // Otherwise a crop of that set is started again; that start can still fail on permissions
        // or an inactive crop, and the callback ignores the failure.
        List<String> disabledStings = newPreferences.privacyPreferences.disabledSensors;
        List<Crop> subscriptions = cropDB.retrieveAll();
        Set<String> activeCrops = retrieveActiveCrops();
        for (Crop crop : subscriptions) {
            // A copy is made so that retainAll does not modify the crop's own list.
            List<String> usedStings = new ArrayList(crop.getUsedStings());
            Log.d("APS/CropManager", "usedStings: " + usedStings);
            Log.d("APS/CropManager", "disabledStings: " + disabledStings);
            usedStings.retainAll(disabledStings);
            Log.d("APS/CropManager", "Remaining: " + usedStings);
            boolean crop_should_stop = !usedStings.isEmpty();
            if (crop_should_stop) {
                if (isRunning(crop)) {
                    stop(crop, new SimpleAPSCallback<Crop>() {
                        @Override
                        public void onDone(Crop result) {
                            Log.i("APS/CropManager", "Stopping crop "+result.getName()+ " following preferences changes");
                        }
                    });
                }
            } else {
                if (!isRunning(crop) && activeCrops.contains(crop.getLocation())) {
                    start(crop, new SimpleAPSCallback<Crop>() {
                        @Override
                        public void onDone(Crop result) {
                            Log.i("APS/CropManager", "Starting crop "+result.getName()+ " following preferences changes");
                        }
                    });
                }
            }
        }
        updateActiveCrops(activeCrops);
    }

    private Set<String> retrieveActiveCrops() {
        // A copy is returned because Android forbids changing the set that getStringSet returns.
        Set<String> activesCrops = sharedPreferences.getStringSet("activeCrops", new HashSet<String>());
        return new HashSet<>(activesCrops);
    }

    private void updateActiveCrops(Set<String> activeCrops) {
        // remove the stored set before writing the new one
        this.sharedPreferences.edit().remove("activeCrops").apply();
        this.sharedPreferences.edit().putStringSet("activeCrops", activeCrops).apply();
    }

    /**
     * Ask the push registration service to handle the topic of the given crop
     *
     * @param action   registration service action
     * @param cropSlug slug of the crop
     */
    void registerCropTopic(String action, String cropSlug) {
        Intent intent = new Intent(context, RegistrationIntentService.class);
        intent.setAction(action);
        intent.putExtra("topic", RegistrationIntentService.generateCropTopic(cropSlug));
        context.startService(intent);
    }

    /**
     * Fetch the subscribed crop data from server and install it locally
     *
     * @param subscription the crop subscription
     * @param crop         the crop to install
     * @param callback     Callback to be called when the operation is finished
     */
    void installSubscribedCrop(final Subscription subscription, final Crop crop, final APSCallback<Crop> callback) {
        clientCrop.fetchSubscribedCrop(session.token(), session.accessToken, subscription.subscriptionUrl,
                new RestCallback<SubscribedCrop.Builder>(callback) {
                    @Override
                    public void success(SubscribedCrop.Builder result) {
                        // Location and data token come from the subscription, not from the fetched
                        // crop data.
                        result.location = subscription.subscriptionUrl;
                        result.dataToken = subscription.dataToken;
                        try {
                            // add local data for the given crop
                            cropDB.install(crop, result.build());
                            // create new stats table if needed for the given crop
                            statsDB.add(crop.getSlug());
                            callback.onDone(crop);
                        } catch (CropAlreadyInstalledException | CropUsageAlreadyExistsException e) {
                            callback.onError(e);
                        }
                    }
                });
    }

    /**
     * Remove local crops without remote subscription and install
     * subscribed crops missing locally.
     *
     * @param localCrops    crops installed locally
     * @param subscriptions subscriptions known by the server
     * @param callback      callback for each removed or installed crop
     */
    private void synchronise(List<Crop> localCrops, List<Subscription> subscriptions, APSCallback<Crop> callback) {
        // Crops are matched by location. For example, local {A,B} and server {B,C} removes A,
        // installs C and leaves B untouched.
        List<String> subscribedLocations = new ArrayList<>();
        for (Subscription subscription : subscriptions) {
            subscribedLocations.add(subscription.cropLocation);
        }
        Map<String, Crop> localByLocation = new HashMap<>();
        for (Crop crop : localCrops) {
            localByLocation.put(crop.getLocation(), crop);
        }
        for (Crop crop : localCrops) {
            if (!subscribedLocations.contains(crop.getLocation())) {
                // Removal is local only and is reported through onDone, the same callback used for
                // installs.
                removeCrop(crop);
                callback.onDone(crop);
            }
        }
        for (Subscription subscription : subscriptions) {
            if (!localByLocation.containsKey(subscription.cropLocation)) {
                clientStore.fetchSingleCrop(session.token(), session.accessToken, subscription.cropLocation,
                        new SubscriptionSyncCallback(this, callback, subscription, callback));
            }
        }
    }

    /**
     * Start a crop so the instructions of the crop script are executed.
     *
     * @param callback Callback to be called when the crop is started
     * @param crop     crop to start
     */
    private void start(final APSCallback<Crop> callback, final Crop crop) {
        // An inactive crop is refused before any database lookup or handler creation.
        if (!crop.isActive()) {
            callback.onError(new CropInactiveException(crop));
            return;
        }
        try {
            // retrieve crop metadata from database
            SubscribedCrop subCrop = cropDB.retrieve(crop);
            // instantiate a crop execution handler
            ExecutionHandler handler = handlerFactory.get();

            // associate exception reporter, if needed
            if (reportExceptions) {
                // The reporter is attached before start, so errors raised during startup can be
                // reported.
                handler.setExceptionReporter(new CropExceptionReporter(context, crop, subCrop,
                        scriptService, exceptionReportDB));
            }

            // actually start crop. this time the start is done asynchronously, need to provide callback
            handler.start(crop.getSlug(), new StringReader(subCrop.script),
                    new OnCropHandlerStarted(crop, handler, callback));
        } catch (CropNotFoundException e) {
            callback.onError(e);
        }
    }

    /**
     * Callback on crop started
     */
    private final class OnCropHandlerStarted extends SimpleAPSCallback<Void> {
        private final Crop crop;
        private final ExecutionHandler handler;
        private final APSCallback<Crop> callback;

        public OnCropHandlerStarted(Crop crop, ExecutionHandler handler, APSCallback<Crop> callback) {
            super(callback);
            this.crop = crop;
            this.handler = handler;
            this.callback = callback;
        }

        @Override
        public void onDone(Void result) {
            // if no exception is thrown, we can presume that crop has successfully started
            executions.put(crop.getSlug(), handler);
            // updating stored active crops list
            Set<String> activeCrops = retrieveActiveCrops();
            activeCrops.add(crop.getLocation());
            Log.d("APS/CropManager", "Now active crops:" + activeCrops);
            updateActiveCrops(activeCrops);
            callback.onDone(crop);
        }
    }
}
