package com.belvovan.sdk.core.record;

import android.util.Log;

import com.belvovan.sdk.adapter.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * {@link RecordDB} implementation on the SDK's ORMLite database.
 */
public final class RecordDatabase implements RecordDB {
    private static final String TAG = "RecordDatabase";

    private final DatabaseHelper dbHelper;

    @Inject
    public RecordDatabase(DatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public void save(Record record) {
        // SQL errors are logged, not rethrown, so callers never see a failure from save.
        try {
            dbHelper.getRecordDao().create(record);
        } catch (SQLException e) {
            Log.e(TAG, "Could not save record: " + e.getMessage(), e);
        }
    }

    @Override
    public List<Record> retrieveAllForID(String cropId) {
        try {
            // SelectArg binds the crop id as a parameter instead of placing it in the SQL text.
            return dbHelper.getRecordDao().queryBuilder().where()
                    .eq("cropId", new SelectArg(cropId)).query();
        } catch (SQLException e) {
            Log.e(TAG, "Could not retrieve records: " + e.getMessage(), e);
            // On error the caller gets an empty list, the same as for a crop with no records.
            return new ArrayList<>();
        }
    }

    @Override
    public void deleteAllForUrlAndVersion(String cropId, String collectUrl, int version, int lastId) {
        try {
            DeleteBuilder<Record, Integer> delete = dbHelper.getRecordDao().deleteBuilder();
            // All four conditions must hold; le also removes the row whose id equals lastId.
            delete.where().eq("cropId", new SelectArg(cropId)).and().eq("collectUrl", new SelectArg(collectUrl))
                    .and().eq("version", new SelectArg(version)).and().le("id", new SelectArg(lastId));
            delete.delete();
        } catch (SQLException e) {
            Log.e(TAG, "Could not delete records: " + e.getMessage(), e);
        }
    }
}
