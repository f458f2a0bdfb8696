package com.belvovan.sdk.core.bee;

import com.belvovan.sdk.adapter.RestCallback;
import com.belvovan.sdk.core.APSCallback;
import com.belvovan.sdk.core.bee.exception.BeeAlreadyConnectedException;
import com.belvovan.sdk.core.bee.exception.BeeNotConnectedException;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Opens and closes the session that the other managers send to the hive.
 */
@Singleton
public class SessionManager implements BeeOperations {
    private final Session session;
    private final BeeHiveService service;

    @Inject
    public SessionManager(Session session, BeeHiveService service) {
        this.session = session;
        this.service = service;
    }

    @Override
    public void login(String email, String password, final APSCallback<Void> callback) {
        if (isConnected()) {
            throw new BeeAlreadyConnectedException();
        }
        service.login(email, password, new RestCallback<Map<String, String>>(callback) {
            @Override
            protected void success(Map<String, String> tokens) {
                session.userToken = tokens.get("token");
                session.accessToken = tokens.get("accessToken");
                callback.onDone(null);
            }
        });
    }

    @Override
    public void logout() throws BeeNotConnectedException {
        if (!isConnected()) {
            throw new BeeNotConnectedException();
        }
        session.userToken = null;
        session.accessToken = null;
    }

    @Override
    public boolean isConnected() {
        return session.userToken != null;
    }
}
