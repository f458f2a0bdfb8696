package com.belvovan.sdk.core.statistics.exception;

public class CropStatisticsNotFoundException extends Exception {
    /**
     * The message carries the crop id so logs show which crop had no statistics.
     */
    public CropStatisticsNotFoundException(String cropId) {
        super("No statistics for crop: " + cropId);
    }
}
