package com.belvovan.sdk.core.crop;

/**
 * A subscription of the user to a crop, as the hive answers it.
 */
public final class Subscription {
    /**
     * Location of the subscribed crop data on the hive
     */
    public String subscriptionUrl;
    /**
     * Token the crop's records and reports are sent with
     */
    public String dataToken;
    /**
     * Location of the crop in the store
     */
    public String cropLocation;
}
