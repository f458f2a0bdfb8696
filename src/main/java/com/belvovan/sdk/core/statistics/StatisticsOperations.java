/*
 * Reads a crop's locally stored usage counters, and fetches its server-wide statistics through a
 * callback.
 */
package com.belvovan.sdk.core.statistics;

import com.belvovan.sdk.core.APSCallback;
import com.belvovan.sdk.core.store.Crop;
import com.belvovan.sdk.core.store.CropGlobalStatistics;

public interface StatisticsOperations {
    CropLocalStatistics getCropUsage(Crop crop);

    void findGlobalStatistics(String cropId, APSCallback<CropGlobalStatistics> onStatsRetrieved);
}
