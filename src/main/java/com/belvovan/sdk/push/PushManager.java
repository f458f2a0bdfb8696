package com.belvovan.sdk.push;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PushManager implements PushOperations {
    @Inject
    public PushManager() {
    }
}
