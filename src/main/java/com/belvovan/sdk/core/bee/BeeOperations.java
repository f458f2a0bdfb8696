package com.belvovan.sdk.core.bee;

import com.belvovan.sdk.core.APSCallback;
import com.belvovan.sdk.core.bee.exception.BeeNotConnectedException;

/**
 * Connection of the user (bee) with the hive.
 */
public interface BeeOperations {
    /**
     * Connect with the hive. Throws BeeAlreadyConnectedException when already connected.
     */
    void login(String email, String password, APSCallback<Void> callback);

    void logout() throws BeeNotConnectedException;

    boolean isConnected();
}
