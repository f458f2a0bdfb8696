package com.belvovan.sdk.core.preferences;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The sensors set is static, so every instance and every BELVOVAN in the process share it.
 */
@Singleton
public class PreferencesManager implements PreferencesOperations {
    /**
     * The stings this device offers; BELVOVAN adds the SDK's own.
     */
    public static Set<Sensor> sensors = new HashSet<>();

    @Inject
    public PreferencesManager() {
    }
}
