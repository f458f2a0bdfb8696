package com.belvovan.sdk.core.crop.exception;

import com.belvovan.sdk.core.store.Crop;

import java.util.Set;

public class PermissionDeniedException extends Exception {
    /**
     * The permissions the crop needs and the device denies
     */
    public final Set<String> deniedPermissions;

    /**
     * The message names the crop slug and the denied set, so logs and tests can match on either.
     */
    public PermissionDeniedException(Crop crop, Set<String> deniedPermissions) {
        super("Permissions denied for crop " + crop.getSlug() + ": " + deniedPermissions);
        this.deniedPermissions = deniedPermissions;
    }
}
