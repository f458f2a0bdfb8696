package com.belvovan.sdk.core.bee;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's session on the hive: the tokens the hive gave at login, empty when not connected.
 */
@Singleton
public class Session {
    /**
     * Sent as the CropAccessToken header
     */
    public String accessToken;

    /**
     * Token of the connected user
     */
    String userToken;

    @Inject
    public Session() {
    }

    /**
     * @return the Authorization header of the connected user, null when not connected
     */
    public String token() {
        return userToken == null ? null : "Bearer " + userToken;
    }
}
