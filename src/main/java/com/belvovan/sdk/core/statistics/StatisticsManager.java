/*
 * Front for crop statistics. It reads locally stored counters from StatisticsDB, keyed by the
 * crop's slug, and fetches server-wide counters through the Retrofit StatisticsHiveService, using
 * the Session's tokens.
 */
package com.belvovan.sdk.core.statistics;

import android.util.Log;

import com.belvovan.sdk.adapter.RestCallback;
import com.belvovan.sdk.core.APSCallback;
import com.belvovan.sdk.core.bee.Session;
import com.belvovan.sdk.core.statistics.exception.CropStatisticsNotFoundException;
import com.belvovan.sdk.core.store.Crop;
import com.belvovan.sdk.core.store.CropGlobalStatistics;

import javax.inject.Inject;

public final class StatisticsManager implements StatisticsOperations {
    private Session session;
    private StatisticsHiveService statisticsHiveService;
    private StatisticsDB statisticsDB;

    @Inject
    public StatisticsManager(Session session, StatisticsHiveService statisticsHiveService, StatisticsDB statisticsDB) {
        this.session = session;
        this.statisticsHiveService = statisticsHiveService;
        this.statisticsDB = statisticsDB;
    }

    @Override
    public CropLocalStatistics getCropUsage(Crop crop) {
        CropLocalStatistics stats;
        try {
            stats = statisticsDB.retrieveCropUsage(crop.getSlug());
        } catch (CropStatisticsNotFoundException e) {
            // A missing record is not an error here. The caller gets a fresh object with zero
            // counters that has not been saved, so StatisticsDatabase.update on it finds no row
            // until add is called.
            Log.e("StatisticsManager", "No statistics found (id: " + crop.getSlug() + "), creating new ones.");
            stats = new CropLocalStatistics(crop.getSlug());
        }
        return stats;
    }

    @Override
    public void findGlobalStatistics(String cropId, final APSCallback<CropGlobalStatistics> onStatsRetrieved) {
        // The call is asynchronous. session.token() goes out as the Authorization header and
        // session.accessToken as CropAccessToken. Only success is handled here, and the same
        // callback is also handed to RestCallback's constructor.
        statisticsHiveService.fetchCropUsageStats(session.token(), session.accessToken, cropId,
                new RestCallback<CropGlobalStatistics>(onStatsRetrieved) {
                    @Override
                    protected void success(CropGlobalStatistics stats) {
                        onStatsRetrieved.onDone(stats);
                    }
                });
    }
}
