/*
 * Handles the store's reply for a subscription the server knows but the device lacks, during
 * CropManager.synchronise. On success it registers the crop's push topic, then hands the
 * subscription and built crop to installSubscribedCrop, which fetches, stores and reports to
 * onSynchronised.
 */
package com.belvovan.sdk.core.crop;

import com.belvovan.sdk.adapter.RestCallback;
import com.belvovan.sdk.core.APSCallback;
import com.belvovan.sdk.core.store.Crop;
import com.belvovan.sdk.push.RegistrationIntentService;

/**
 * Rest callback used to synchronise subscriptions
 */
final class SubscriptionSyncCallback extends RestCallback<Crop.Builder> {

    final CropManager manager;
    final Subscription subscription;
    final APSCallback<Crop> onSynchronised;

    /**
     * synchronise passes the same callback as onError and onSynchronised, so failures and results
     * reach one listener.
     */
    SubscriptionSyncCallback(CropManager manager, APSCallback onError, Subscription subscription,
                             APSCallback<Crop> onSynchronised) {
        super(onError);
        this.manager = manager;
        this.subscription = subscription;
        this.onSynchronised = onSynchronised;
    }

    @Override
    public void success(final Crop.Builder result) {
        /*
         * Subscribe to the specific crop group
         */
        manager.registerCropTopic(RegistrationIntentService.REGISTER, result.slug);

        // Fetch the crop data after subscribing to gcm
        manager.installSubscribedCrop(subscription, result.build(), onSynchronised);
    }
}
