package com.belvovan.sdk;

import dagger.internal.ModuleAdapter;

/**
 * Adapter of the application's sting module, in the style of the generated ones.
 */
public final class LocationTestStings$$ModuleAdapter extends ModuleAdapter<LocationTestStings> {
    public LocationTestStings$$ModuleAdapter() {
        // The only entry point is the sting's members key, with overrides false, complete false
        // and library true.
        super(LocationTestStings.class, new String[] {"members/com.belvovan.sdk.LocationTestSting"}, new Class<?>[0], false, new Class<?>[0], false, true);
    }

    @Override
    public LocationTestStings newModule() {
        return new LocationTestStings();
    }
}
