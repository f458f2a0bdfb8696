package com.belvovan.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belvovan.sdk.adapter.DatabaseHelper;
import com.belvovan.sdk.core.crop.CropDatabase;
import com.belvovan.sdk.core.crop.SubscribedCrop;
import com.belvovan.sdk.core.crop.exception.CropAlreadyInstalledException;
import com.belvovan.sdk.core.crop.exception.CropNotFoundException;
import com.belvovan.sdk.core.record.Record;
import com.belvovan.sdk.core.record.RecordDatabase;
import com.belvovan.sdk.core.record.RecordInfo;
import com.belvovan.sdk.core.script.exceptionReport.ExceptionReport;
import com.belvovan.sdk.core.script.exceptionReport.ExceptionReportDatabase;
import com.belvovan.sdk.core.statistics.CropLocalStatistics;
import com.belvovan.sdk.core.statistics.StatisticsDatabase;
import com.belvovan.sdk.core.statistics.exception.CropStatisticsNotFoundException;
import com.belvovan.sdk.core.statistics.exception.CropUsageAlreadyExistsException;
import com.belvovan.sdk.core.store.Crop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import javax.script.ScriptException;

@RunWith(RobolectricTestRunner.class)
public class DatabasesTest {
    private DatabaseHelper helper;

    @Before
    public void openDatabase() {
        helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds crops through cropBuilder so that tests can vary one field and compare hashes.
     */
    static Crop crop(String slug, int version) {
        return cropBuilder(slug, version).build();
    }

    static Crop.Builder cropBuilder(String slug, int version) {
        Crop.Builder builder = new Crop.Builder();
        builder.slug = slug;
        builder.location = "/crops/" + slug;
        builder.name = slug;
        builder.owner = "owner";
        builder.version = version;
        builder.usedStings = Arrays.asList("record");
        return builder;
    }

    static SubscribedCrop subscribed(String slug, String script) {
        SubscribedCrop.Builder builder = new SubscribedCrop.Builder();
        builder.location = "subscriptions/" + slug;
        builder.dataToken = "token-" + slug;
        builder.script = script;
        builder.collectUrl = "http://collect/" + slug;
        builder.reportUrl = "http://report/" + slug;
        return builder.build();
    }

    @Test
    public void cropDatabaseInstallsRetrievesAndRefusesDuplicates() throws Exception {
        CropDatabase crops = new CropDatabase(helper);
        Crop weather = crop("weather", 3);
        try {
            crops.retrieve(weather);
            fail();
        } catch (CropNotFoundException expected) {
        }
        crops.install(weather, subscribed("weather", "var a = 1;"));
        try {
            // A duplicate install throws even with a different script, and the first script stays.
            crops.install(weather, subscribed("weather", "var b = 2;"));
            fail();
        } catch (CropAlreadyInstalledException expected) {
        }
        SubscribedCrop stored = crops.retrieve(weather);
        assertEquals("subscriptions/weather", stored.location);
        assertEquals("var a = 1;", stored.script);
        assertEquals("token-weather", crops.retrieveDataToken("weather"));
        // The version comes from the Crop and the collect URL from the SubscribedCrop.
        RecordInfo info = crops.retrieveRecordInfo("weather");
        assertEquals(3, info.version);
        assertEquals("http://collect/weather", info.collectUrl);
        assertEquals(weather, crops.retrieve("crops/weather"));
        // longDescription does not enter hashCode: a crop that differs only in it hashes the same.
        Crop.Builder described = cropBuilder("weather", 3);
        described.longDescription = "Rain and wind";
        assertEquals(weather.hashCode(), described.build().hashCode());
        assertEquals(Arrays.asList("record"), crops.retrieveAll().get(0).getUsedStings());

        // setActive is persisted, so a fresh retrieve sees it.
        crops.setActive(weather, false);
        assertFalse(crops.retrieve("crops/weather").isActive());
        crops.uninstall(weather);
        assertFalse(crops.isInstalled(weather));
        try {
            // update after uninstall throws rather than creating the crop again.
            crops.update(weather, subscribed("weather", ""));
            fail();
        } catch (CropNotFoundException expected) {
        }
    }

    @Test
    public void statisticsDatabaseCountsTracesAndReportsMissingRows() throws Exception {
        StatisticsDatabase stats = new StatisticsDatabase(helper);
        // Counting before add throws, and add refuses a second row for the same crop.
        try {
            stats.incrementTracesToUpload("weather");
            fail();
        } catch (CropStatisticsNotFoundException expected) {
        }
        stats.add("weather");
        try {
            stats.add("weather");
            fail();
        } catch (CropUsageAlreadyExistsException expected) {
        }
        stats.incrementTracesToUpload("weather");
        stats.incrementTracesToUpload("weather");
        // The 2 pending traces move into one uploaded entry: toUpload becomes 0, the total becomes
        // 2, and that entry holds 2 traces.
        stats.setTracesUploaded("weather");
        CropLocalStatistics usage = stats.retrieveCropUsage("weather");
        assertEquals(0, usage.getToUpload());
        assertEquals(2, usage.getTotalUploaded());
        assertEquals(2, usage.getUploaded().iterator().next().getNumberOfTraces());
        stats.delete("weather");
        // delete of a missing row throws instead of doing nothing.
        try {
            stats.delete("weather");
            fail();
        } catch (CropStatisticsNotFoundException expected) {
        }
        // Even with the table gone, the failure surfaces as CropStatisticsNotFoundException, not
        // as an SQL error.
        helper.getWritableDatabase().execSQL("DROP TABLE `CropUsageStatistics`");
        try {
            stats.incrementTracesToUpload("weather");
            fail();
        } catch (CropStatisticsNotFoundException expected) {
        }
    }

    @Test
    public void exceptionReportDatabaseKeepsReportsPerUrl() {
        ExceptionReportDatabase reports = new ExceptionReportDatabase(helper);
        ExceptionReport report = new ExceptionReport(2, new ScriptException("bad", "crop.js", 4, 7));
        assertTrue(reports.retrieveAll("http://report/a").isEmpty());
        reports.persist("http://report/a", report);
        // Two reports go under one URL. exists matches the given report, and remove leaves the
        // other, so one remains.
        reports.persist("http://report/a", new ExceptionReport(2, new IllegalStateException("other")));
        assertTrue(reports.exists("http://report/a", report));
        // Lookups are per URL: the same report is not found under another URL.
        assertFalse(reports.exists("http://report/b", report));
        reports.remove("http://report/a", report);
        assertFalse(reports.exists("http://report/a", report));
        assertEquals(1, reports.retrieveAll("http://report/a").size());
    }

    @Test
    public void recordDatabaseDeletesOnlyTheExportedRecordsOfACrop() {
        RecordDatabase records = new RecordDatabase(helper);
        RecordInfo v1 = new RecordInfo();
        v1.collectUrl = "http://collect/weather";
        v1.version = 1;
        RecordInfo v2 = new RecordInfo();
        v2.collectUrl = v1.collectUrl;
        v2.version = 2;
        records.save(new Record(v1, "weather", "{\"a\":1}", "1"));
        records.save(new Record(v2, "weather", "{\"a\":2}", "2"));
        records.save(new Record(v1, "noise", "{\"a\":3}", "3"));
        records.save(new Record(v1, "weather", "{\"a\":4}", "4"));
        // Weather keeps two of its three records. The noise record stays although it shares the
        // URL and version 1.
        records.deleteAllForUrlAndVersion("weather", v1.collectUrl, 1, 3);
        assertEquals(2, records.retrieveAllForID("weather").size());
        assertEquals(1, records.retrieveAllForID("noise").size());
    }
}
