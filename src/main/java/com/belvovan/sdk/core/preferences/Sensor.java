package com.belvovan.sdk.core.preferences;

import java.util.Set;

/**
 * A sting the device offers, with the permissions a crop using it needs.
 */
public final class Sensor {
    public final String stingName;
    public final Set<String> permissions;

    /**
     * The permissions set is stored as given, so later changes to it show through.
     */
    public Sensor(String stingName, Set<String> permissions) {
        this.stingName = stingName;
        this.permissions = permissions;
    }
}
