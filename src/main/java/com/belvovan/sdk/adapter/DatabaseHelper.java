package com.belvovan.sdk.adapter;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.belvovan.sdk.core.crop.PersistedCrop;
import com.belvovan.sdk.core.record.Record;
import com.belvovan.sdk.core.script.exceptionReport.PersistedExceptionReport;
import com.belvovan.sdk.core.statistics.CropLocalStatistics;
import com.belvovan.sdk.core.statistics.UploadedEntry;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * SQLite helper of the SDK's tables, handing out their DAOs.
 */
@Singleton
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "belvovan.db";
    private static final int DATABASE_VERSION = 1;

    @Inject
    public DatabaseHelper(Application context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, PersistedCrop.class);
            TableUtils.createTable(connectionSource, CropLocalStatistics.class);
            TableUtils.createTable(connectionSource, UploadedEntry.class);
            TableUtils.createTable(connectionSource, PersistedExceptionReport.class);
            TableUtils.createTable(connectionSource, PersistedExceptionReport.PersistedExceptionEntry.class);
            TableUtils.createTable(connectionSource, Record.class);
        } catch (SQLException e) {
            throw new RuntimeException("Could not create tables", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public Dao<PersistedCrop, String> getCropDao() throws SQLException {
        return getDao(PersistedCrop.class);
    }

    public Dao<CropLocalStatistics, String> getCropUsageDao() throws SQLException {
        return getDao(CropLocalStatistics.class);
    }

    public Dao<PersistedExceptionReport, String> getExceptionReportDao() throws SQLException {
        return getDao(PersistedExceptionReport.class);
    }

    public Dao<PersistedExceptionReport.PersistedExceptionEntry, Integer> getExceptionEntryDao() throws SQLException {
        return getDao(PersistedExceptionReport.PersistedExceptionEntry.class);
    }

    public Dao<Record, Integer> getRecordDao() throws SQLException {
        return getDao(Record.class);
    }
}
