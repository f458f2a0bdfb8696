/*
 * Implements StatisticsDB over the ORMLite DAO for CropLocalStatistics that the injected
 * DatabaseHelper supplies, fetching that DAO again on every call. incrementTracesToUpload and
 * setTracesUploaded read the row with retrieveCropUsage, change the counters in memory and write
 * them back with update. As a result, a missing id surfaces from the read as
 * CropStatisticsNotFoundException.
 */
package com.belvovan.sdk.core.statistics;

import android.util.Log;

import com.belvovan.sdk.adapter.DatabaseHelper;
import com.belvovan.sdk.core.statistics.exception.CropStatisticsNotFoundException;
import com.belvovan.sdk.core.statistics.exception.CropUsageAlreadyExistsException;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Date;

import javax.inject.Inject;

public final class StatisticsDatabase implements StatisticsDB {
    private final DatabaseHelper dbHelper;

    @Inject
    public StatisticsDatabase(DatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public void add(String cropId) throws CropUsageAlreadyExistsException {
        try {
            Dao<CropLocalStatistics, String> dao = dbHelper.getCropUsageDao();
            CropLocalStatistics stats = new CropLocalStatistics(cropId);
            // Replaces the plain list with an ORMLite foreign collection bound to this row, so
            // entries added later in setTracesUploaded are stored as UploadedEntry rows.
            dao.assignEmptyForeignCollection(stats, "uploaded");
            dao.create(stats);
        } catch (SQLException e) {
            // Any SQLException, whether from a duplicate id or not, is reported as already
            // existing.
            throw new CropUsageAlreadyExistsException(cropId);
        }
    }

    @Override
    public void delete(String cropId) throws CropStatisticsNotFoundException {
        try {
            Dao<CropLocalStatistics, String> dao = dbHelper.getCropUsageDao();
            int deletedStats = dao.deleteById(cropId);
            // deleteById returns the number of rows removed, and zero means no row had this id. An
            // SQLException from the DAO is only logged, so the caller gets no exception.
            if (deletedStats == 0)
                throw new CropStatisticsNotFoundException(cropId);
        } catch (SQLException e) {
            Log.e("StatisticsDatabase", "Could not delete statistics (id:" + cropId + "): " + e.getMessage(), e);
        }
    }

    @Override
    public void update(CropLocalStatistics statistics) throws CropStatisticsNotFoundException {
        try {
            Dao<CropLocalStatistics, String> dao = dbHelper.getCropUsageDao();
            int updatedStats = dao.update(statistics);
            // update matches on cropId and returns the rows changed, so zero means the id was
            // never added. As in delete, an SQLException is logged and not rethrown.
            if (updatedStats == 0)
                throw new CropStatisticsNotFoundException(statistics.cropId);
        } catch (SQLException e) {
            Log.e("StatisticsDatabase", "Could not update statistics (id:" + statistics.getCropId() + "): " + e.getMessage(), e);
        }
    }

    @Override
    public CropLocalStatistics retrieveCropUsage(String cropId) throws CropStatisticsNotFoundException {
        CropLocalStatistics cropStats = null;
        try {
            Dao<CropLocalStatistics, String> dao = dbHelper.getCropUsageDao();
            // The assignment and the null test share one condition; a missing row throws, and so
            // does an SQLException, so callers never get null.
            if ((cropStats = dao.queryForId(cropId)) == null)
                throw new CropStatisticsNotFoundException(cropId);
        } catch (SQLException e) {
            Log.e("StatisticsDatabase", "Could not retrieve statistics (id:" + cropId + "): " + e.getMessage(), e);
            throw new CropStatisticsNotFoundException(cropId);
        }
        return cropStats;
    }

    @Override
    public CropLocalStatistics incrementTracesToUpload(String cropId) throws CropStatisticsNotFoundException {
        CropLocalStatistics stats = retrieveCropUsage(cropId);
        stats.toUpload++;
        update(stats);
        return stats;
    }

    @Override
    public CropLocalStatistics setTracesUploaded(String cropId) throws CropStatisticsNotFoundException {
        CropLocalStatistics stats = retrieveCropUsage(cropId);
        // The entry records the current pending count and the time, even when that count is 0.
        // Adding it to the foreign collection stores it, while update below writes only the
        // counters. Example: toUpload 5 and totalUploaded 12 give an entry of 5, totalUploaded 17
        // and toUpload 0.
        stats.uploaded.add(new UploadedEntry(stats, stats.toUpload, new Date()));
        stats.totalUploaded += stats.toUpload;
        stats.toUpload = 0;
        update(stats);
        return stats;
    }
}
