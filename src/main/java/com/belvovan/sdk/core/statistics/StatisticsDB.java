/*
 * Contract for storing per-crop usage counters by crop id: create, delete, replace, read, count
 * one more trace to upload, and mark pending traces as uploaded. Missing ids are reported with
 * CropStatisticsNotFoundException.
 */
package com.belvovan.sdk.core.statistics;

import com.belvovan.sdk.core.statistics.exception.CropStatisticsNotFoundException;
import com.belvovan.sdk.core.statistics.exception.CropUsageAlreadyExistsException;

public interface StatisticsDB {
    void add(String cropId) throws CropUsageAlreadyExistsException;

    void delete(String cropId) throws CropStatisticsNotFoundException;

    void update(CropLocalStatistics statistics) throws CropStatisticsNotFoundException;

    CropLocalStatistics retrieveCropUsage(String cropId) throws CropStatisticsNotFoundException;

    CropLocalStatistics incrementTracesToUpload(String cropId) throws CropStatisticsNotFoundException;

    CropLocalStatistics setTracesUploaded(String cropId) throws CropStatisticsNotFoundException;
}
