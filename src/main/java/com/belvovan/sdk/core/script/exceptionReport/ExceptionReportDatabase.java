/*
 * Keeps exception reports in ORMLite tables through the DAOs of DatabaseHelper. One container row
 * per crop id owns many entry rows. Saving builds or reuses the container and then adds an entry.
 * Reading, removing and checking each load the container by crop id, and the last two compare its
 * entries with an unsaved entry built from the given report. Every SQLException is logged and
 * swallowed, so callers never see a database failure.
 */
package com.belvovan.sdk.core.script.exceptionReport;

import android.util.Log;

import com.belvovan.sdk.adapter.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class ExceptionReportDatabase implements ExceptionReportDB {

    private static final String TAG = "ExceptionReportDB";

    private final DatabaseHelper dbHelper;

    @Inject
    public ExceptionReportDatabase(DatabaseHelper helper) {
        dbHelper = helper;
    }

    @Override
    public final void persist(String cropId, ExceptionReport report) {
        try {
            // The container's id is the crop id, so the exportUrl field here holds a crop id.
            PersistedExceptionReport container = new PersistedExceptionReport(cropId);
            // createIfNotExists keeps an existing container, so repeated calls for one crop share
            // one container row.
            dbHelper.getExceptionReportDao()
                    .createIfNotExists(container);
            PersistedExceptionReport.PersistedExceptionEntry entry =
                    new PersistedExceptionReport.PersistedExceptionEntry(container, report);
            // The entry points at the container by its id. Identical reports are stored as
            // separate rows, each with its own generated id.
            dbHelper.getExceptionEntryDao().create(entry);
        } catch (SQLException e) {
            Log.e(TAG, "Unable to persist exception report: " + e.getMessage(), e);
        }
    }

    @Override
    public final List<ExceptionReport> retrieveAll(String cropId) {
        // Returns an empty list both when no container exists and when the query fails.
        List<ExceptionReport> list = new ArrayList<>();
        try {

            Dao<PersistedExceptionReport, String> reportDao = dbHelper.getExceptionReportDao();

            PersistedExceptionReport container = reportDao.queryForId(cropId);

            if (container != null) {
                // The reports collection is eager, so it is already loaded together with the
                // container.
                for (PersistedExceptionReport.PersistedExceptionEntry entry : container.reports) {
                    list.add(new ExceptionReport(entry));
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, "Unable to retrieve exception reports: " + e.getMessage(), e);
        }
        return list;
    }

    @Override
    public final void remove(String cropId, ExceptionReport report) {
        try {
            Dao<PersistedExceptionReport, String> reportDao = dbHelper.getExceptionReportDao();
            Dao<PersistedExceptionReport.PersistedExceptionEntry, Integer> entryDao =
                    dbHelper.getExceptionEntryDao();

            // Builds an entry that is never saved and has a default id. It only serves for
            // comparison, since equals ignores id and container.
            PersistedExceptionReport.PersistedExceptionEntry entry = generateEntry(cropId, report);

            PersistedExceptionReport container = reportDao.queryForId(cropId);
            // Without a stored container there is nothing to delete.
            if (container == null) {
                return;
            }
            for (PersistedExceptionReport.PersistedExceptionEntry e : container.reports) {
                // Deletes every stored entry equal to the report, so three identical stored
                // reports are all removed by a single call.
                if (e.equals(entry)) {
                    entryDao.deleteById(e.id);
                }
            }

        } catch (SQLException e) {
            Log.e(TAG, "Unable to remove exception report: " + e.getMessage(), e);
        }
    }

    @Override
    public final boolean exists(String cropId, ExceptionReport report) {
        try {

            Dao<PersistedExceptionReport, String> reportDao = dbHelper.getExceptionReportDao();

            PersistedExceptionReport.PersistedExceptionEntry entry = generateEntry(cropId, report);

            PersistedExceptionReport container = reportDao.queryForId(cropId);

            if (container == null) {
                return false;
            } else {
                // contains matches on PersistedExceptionEntry.equals, which compares content only.
                return container.reports.contains(entry);
            }

        } catch (SQLException e) {
            Log.e(TAG, "Unable to retrieve report existence: " + e.getMessage(), e);
        }
        // A query failure is reported as "not present".
        return false;
    }

    /**
     * The container is created in memory only and is not looked up or saved.
     */
    private static PersistedExceptionReport.PersistedExceptionEntry generateEntry(String cropId, ExceptionReport report) {
        PersistedExceptionReport container = new PersistedExceptionReport(cropId);
        return new PersistedExceptionReport.PersistedExceptionEntry(container, report);
    }
}
