package com.belvovan.sdk.core.statistics.exception;

public class CropUsageAlreadyExistsException extends Exception {
    /**
     * The message carries the crop id so logs show which crop already had statistics.
     */
    public CropUsageAlreadyExistsException(String cropId) {
        super("Statistics already exist for crop: " + cropId);
    }
}
