/*
 * Stores installed crops as PersistedCrop rows through an ORMLite DAO and converts rows back into
 * Crop, SubscribedCrop or RecordInfo on read. Every method fetches the DAO from the shared
 * DatabaseHelper on each call, and the class holds no other state. Deletes and id lookups use the
 * crop location as key, while setActive, retrieveRecordInfo and retrieveDataToken match on the
 * slug column instead. SQL failures are logged and swallowed in most methods, which then return a
 * default value; install and both retrieve methods instead turn them into the declared crop
 * exceptions.
 */
package com.belvovan.sdk.core.crop;

import android.util.Log;

import com.belvovan.sdk.adapter.DatabaseHelper;
import com.belvovan.sdk.core.crop.exception.CropAlreadyInstalledException;
import com.belvovan.sdk.core.crop.exception.CropNotFoundException;
import com.belvovan.sdk.core.record.RecordInfo;
import com.belvovan.sdk.core.store.Crop;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * {@link CropDB} implementation for relational {@link com.belvovan.sdk.adapter.DatabaseHelper} Android ORM.
 */
public final class CropDatabase implements CropDB {
    /**
     * Log tag shared by every error logged in this class.
     */
    private static final String TAG = "CropDataBase";

    /**
     * Helper providing access to the crop DAO
     */
    private final DatabaseHelper dbHelper;

    @Inject
    public CropDatabase(DatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public final void install(Crop crop, SubscribedCrop subscribedCrop) throws CropAlreadyInstalledException {
        // Any SQLException here, whether a duplicate key or another failure, surfaces as
        // CropAlreadyInstalledException.
        try {
            Dao<PersistedCrop, String> cropDao = dbHelper.getCropDao();
            PersistedCrop persistedCrop = new PersistedCrop(crop, subscribedCrop);
            cropDao.create(persistedCrop);
        } catch (SQLException e) {
            throw new CropAlreadyInstalledException(crop);
        }
    }

    @Override
    public final void update(Crop crop, SubscribedCrop subscribedCrop) throws CropNotFoundException {
        try {
            Dao<PersistedCrop, String> cropDao = dbHelper.getCropDao();
            PersistedCrop persistedCrop = new PersistedCrop(crop, subscribedCrop);
            // update returns the changed row count; zero means no stored row shares this crop's
            // id, which is reported as not found.
            if (cropDao.update(persistedCrop) == 0) {
                throw new CropNotFoundException(crop);
            }
        } catch (SQLException e) {
            // Other database errors are only logged, so the caller sees a normal return.
            Log.e(TAG, "Could not update crop: " + e.getMessage(), e);
        }
    }

    @Override
    public final void setActive(Crop crop, boolean active) {
        try {
            Dao<PersistedCrop, String> cropDao = dbHelper.getCropDao();
            // Matches on slug rather than location and stores the flag as 1 or 0; an unmatched
            // slug silently updates nothing.
            cropDao.updateRaw("UPDATE `Crop` SET isActive=? WHERE slug=?",
                String.valueOf(active ? 1 : 0), crop.getSlug());
        } catch(SQLException e) {
            Log.e(TAG, "Could not set crop as active: " + e.getMessage(), e);
        }
    }

    @Override
    public final void uninstall(Crop crop) {
        try {
            Dao<PersistedCrop, String> cropDao = dbHelper.getCropDao();
            // The returned row count is ignored, so uninstalling a crop that is not installed
            // returns quietly.
            cropDao.deleteById(crop.getLocation());
        } catch (SQLException e) {
            Log.e(TAG, "Could not uninstall crop: " + e.getMessage(), e);
        }
    }

    /**
     * A failed query is reported as CropNotFoundException too, so null is never returned.
     */
    @Override
    public final SubscribedCrop retrieve(Crop crop) throws CropNotFoundException {
        // Stays null only if the try block throws, and every such path leaves by an exception.
        SubscribedCrop subCrop = null;

        try {
            Dao<PersistedCrop, String> cropDao = dbHelper.getCropDao();
            PersistedCrop persistedCrop = cropDao.queryForId(crop.getLocation());
            if (persistedCrop == null) {
                throw new CropNotFoundException(crop);
            }

            SubscribedCrop.Builder builder = persistedCrop.transformTo(SubscribedCrop.Builder.class);
            // The location copied by transformTo is replaced with the stored subscription
            // location, so the built SubscribedCrop refers to its subscription.
            builder.location = persistedCrop.subscriptionLocation;
            subCrop = builder.build();
        } catch (SQLException e) {
            Log.e(TAG, "Could not retrieve crop: " + e.getMessage(), e);
            throw new CropNotFoundException(crop);
        }

        return subCrop;
    }

    /**
     * Like the other retrieve, throws when no row exists or the query fails.
     */
    @Override
    public final Crop retrieve(String cropLocation) throws CropNotFoundException {
        Crop crop = null;

        try {
            Dao<PersistedCrop, String> cropDao = dbHelper.getCropDao();
            PersistedCrop persistedCrop = cropDao.queryForId(cropLocation);
            if (persistedCrop == null) {
                throw new CropNotFoundException(cropLocation);
            }

            crop = persistedCrop.toCrop();
        } catch (SQLException e) {
            Log.e(TAG, "Could not retrieve crop from location: " + e.getMessage(), e);
            throw new CropNotFoundException(cropLocation);
        }

        return crop;
    }

    @Override
    public final List<Crop> retrieveAll() {
        List<PersistedCrop> persistedCrops = null;
        // Starts as an empty list so a failed or null query still yields an empty, never null,
        // result.
        List<Crop> cropList = new ArrayList<Crop>();

        try {
            Dao<PersistedCrop, String> cropDao = dbHelper.getCropDao();
            persistedCrops = cropDao.queryForAll();
            if (persistedCrops != null) {
                cropList = persistedCropsToCrops(persistedCrops);
            }
        } catch (SQLException e) {
            Log.e(TAG, "Could not retrieve all crops: " + e.getMessage(), e);
        }

        return cropList;
    }

    @Override
    public final boolean isInstalled(Crop crop) {
        boolean response = false;
        try {
            Dao<PersistedCrop, String> cropDao = dbHelper.getCropDao();
            // Errors leave response false, so a database failure reads the same as not installed.
            response = cropDao.idExists(crop.getLocation());
        } catch (SQLException e) {
            Log.e(TAG, "Error while asserting crop installed: " + e.getMessage(), e);
        }
        return response;
    }

    @Override
    public final RecordInfo retrieveRecordInfo(String cropSlug) {
        // A default RecordInfo is returned when no row has this slug or the query fails.
        RecordInfo info = new RecordInfo();
        try {
            Dao<PersistedCrop, String> cropDao = dbHelper.getCropDao();
            Map<String, Object> query = new HashMap<String, Object>();
            query.put("slug", cropSlug);

            // Filters on the slug column; if several rows share a slug, only the first result is
            // used.
            List<PersistedCrop> results = cropDao.queryForFieldValuesArgs(query);
            if (results.size() > 0) {
                info = results.get(0).transformTo(RecordInfo.class);
            }
        } catch (SQLException e) {
            Log.e(TAG, "Could not retrieve record info: " + e.getMessage(), e);
        }

        return info;
    }

    @Override
    public final String retrieveDataToken(String cropSlug) {
        // The empty string stands for both no matching row and a failed query.
        String token = "";
        try {
            Dao<PersistedCrop, String> cropDao = dbHelper.getCropDao();
            Map<String, Object> query = new HashMap<String, Object>();
            query.put("slug", cropSlug);

            List<PersistedCrop> results = cropDao.queryForFieldValuesArgs(query);
            if (results.size() > 0) {
                token = results.get(0).dataToken;
            }
        } catch (SQLException e) {
            Log.e(TAG, "Could not retrieve data token: " + e.getMessage(), e);
        }
        return token;
    }

    /**
     * Maps each row through toCrop, keeping the query's order; an empty input yields an empty
     * list.
     */
    private static List<Crop> persistedCropsToCrops(List<PersistedCrop> persistedCropList) {
        List<Crop> cropList = new ArrayList<>();
        for (PersistedCrop persistedCrop : persistedCropList) {
            cropList.add(persistedCrop.toCrop());
        }
        return cropList;
    }

}
