package com.belvovan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.belvovan.sdk.adapter.APSEventBus;
import com.belvovan.sdk.adapter.DatabaseHelper;
import com.belvovan.sdk.core.crop.exception.CropAlreadyStartedException;
import com.belvovan.sdk.core.crop.exception.CropInactiveException;
import com.belvovan.sdk.core.crop.exception.CropNotStartedException;
import com.belvovan.sdk.core.crop.exception.PermissionDeniedException;
import com.belvovan.sdk.core.preferences.Preferences;
import com.belvovan.sdk.core.preferences.PreferencesManager;
import com.belvovan.sdk.core.preferences.Sensor;
import com.belvovan.sdk.core.record.MediaRecord;
import com.belvovan.sdk.core.record.RecordDatabase;
import com.belvovan.sdk.core.script.StingManager;
import com.belvovan.sdk.core.script.engine.ScriptExecutor;
import com.belvovan.sdk.core.script.exceptionReport.ExceptionReportDatabase;
import com.belvovan.sdk.core.statistics.CropLocalStatistics;
import com.belvovan.sdk.core.statistics.StatisticsDatabase;
import com.belvovan.sdk.core.store.Crop;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import hive.HiveStandIn;
import io.belvovan.dart.lib.EventFilter;
import io.belvovan.dart.lib.events.EventListenerRemoved;
import io.belvovan.dart.lib.events.EventListenerTriggered;
import io.belvovan.dart.location.LocationData;

@RunWith(RobolectricTestRunner.class)
public class CropRunsTest extends HiveTestBase {

    /**
     * Returns without waiting, so the test chooses done() or error().
     */
    private Await<Crop> start(Crop crop) {
        Await<Crop> started = new Await<>();
        belvovan.crops.start(crop, started);
        return started;
    }

    /**
     * The test sting's counters and lists are static and outlive a test, so they are reset first.
     */
    private void addLocationSting(String... permissions) {
        LocationTestSting.running = 0;
        LocationTestSting.seen.clear();
        LocationTestSting.handlers.clear();
        // plus extends the object graph so the location sting can be injected.
        StingManager.stingsGraph = StingManager.stingsGraph.plus(new LocationTestStings());
        StingManager.stingMapping.put("location", LocationTestSting.class);
        // With no permissions given, crops using location need none.
        PreferencesManager.sensors.add(new Sensor("location", new HashSet<>(Arrays.asList(permissions))));
    }

    @Test
    public void cropsStartAndStopUnderTheirRules() throws Exception {
        login();
        Crop crop = install("noise-diary");
        Crop inactive = install("old-survey");
        // Starting an inactive crop fails, and the message names its slug.
        Exception refused = start(inactive).error();
        assertTrue(refused instanceof CropInactiveException);
        assertTrue(refused.getMessage().contains("old-survey"));

        start(crop).done();
        assertTrue(belvovan.crops.isRunning(crop));
        assertTrue(start(crop).error() instanceof CropAlreadyStartedException);
        // A started crop is stored in the "belvovan" preferences under crops/ plus its slug.
        assertEquals(Collections.singleton("crops/noise-diary"),
                app.getSharedPreferences("belvovan", Context.MODE_PRIVATE).getStringSet("activeCrops", null));

        Await<Crop> restarted = new Await<>();
        belvovan.crops.restart(crop, restarted);
        restarted.done();
        assertTrue(belvovan.crops.isRunning(crop));

        // A new BELVOVAN starts with no crop running; restartActive brings back the crops listed
        // in activeCrops.
        BELVOVAN relaunched = new BELVOVAN(app);
        assertFalse(relaunched.crops.isRunning(crop));
        Await<Crop> restartedActive = new Await<>();
        relaunched.crops.restartActive(restartedActive);
        restartedActive.done();
        assertTrue(relaunched.crops.isRunning(crop));

        Await<Crop> stoppedAll = new Await<>();
        relaunched.crops.stopAll(stoppedAll);
        stoppedAll.done();
        assertFalse(relaunched.crops.isRunning(crop));
        // stopAll leaves an empty set rather than removing the key, so getStringSet returns empty,
        // not null.
        assertTrue(app.getSharedPreferences("belvovan", Context.MODE_PRIVATE).getStringSet("activeCrops", null).isEmpty());

        // The first instance still counts the crop as running, so this stop succeeds; a second
        // stop then fails.
        Await<Crop> stopped = new Await<>();
        belvovan.crops.stop(crop, stopped);
        stopped.done();
        Await<Crop> notStarted = new Await<>();
        belvovan.crops.stop(crop, notStarted);
        assertTrue(notStarted.error() instanceof CropNotStartedException);
    }

    @Test
    public void missingPermissionsRefuseTheStartUntilGranted() throws Exception {
        // walks uses location, which needs fine location, and that permission is not granted yet.
        addLocationSting(Manifest.permission.ACCESS_FINE_LOCATION);
        login();
        Crop walks = install("walks");
        // The exception lists exactly the missing permissions.
        PermissionDeniedException denied = (PermissionDeniedException) start(walks).error();
        assertEquals(Collections.singleton(Manifest.permission.ACCESS_FINE_LOCATION), denied.deniedPermissions);
        assertTrue(denied.getMessage().contains(Manifest.permission.ACCESS_FINE_LOCATION));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        start(walks).done();
        assertTrue(belvovan.crops.isRunning(walks));
    }

    @Test
    public void preferencesStopCropsUsingADisabledSting() throws Exception {
        addLocationSting();
        login();
        Crop crop = install("noise-diary");
        Crop walks = install("walks");
        start(crop).done();
        start(walks).done();

        Preferences noLocation = new Preferences();
        // Disabling location stops only the crops that use it; noise-diary keeps running.
        noLocation.privacyPreferences.disabledSensors = Arrays.asList("location");
        belvovan.crops.updateCropsState(noLocation);
        assertTrue(belvovan.crops.isRunning(crop));
        assertFalse(belvovan.crops.isRunning(walks));

        Await<Crop> stopped = new Await<>();
        belvovan.crops.stop(crop, stopped);
        stopped.done();
        // Clearing the list restarts walks, which preferences stopped, but not noise-diary, which
        // was stopped by hand; the restart is asynchronous.
        belvovan.crops.updateCropsState(new Preferences());
        Await.until(() -> belvovan.crops.isRunning(walks));
        assertFalse(belvovan.crops.isRunning(crop));
    }

    @Test
    public void finishedScriptsLeaveNoWorkerThread() throws Exception {
        ScriptEngine engine = new ScriptEngineManager().getEngineByName("rhino");
        int threads = Thread.activeCount();
        for (int i = 0; i < 20; i++) {
            // Each run has a 1000 ms limit and must not leave its worker thread behind.
            new ScriptExecutor(engine, engine.getContext(), new StringReader("1")).execute(1000);
        }
        // Gives ending threads time to exit; the margin of 10 allows for unrelated threads.
        Thread.sleep(200);
        assertTrue(Thread.activeCount() < threads + 10);
    }

    @Test
    public void savedRecordsAndMediaAreUploadedOnSync() throws Exception {
        login();
        Crop crop = install("noise-diary");
        // The media file goes where MediaRecord looks for it: files/media/noise-diary/photo.jpg.
        File media = new MediaRecord("noise-diary", "photo.jpg").getMediaFile(app);
        media.getParentFile().mkdirs();
        Files.write(media.toPath(), new byte[] {1, 2, 3});
        StatisticsDatabase statsDB = new StatisticsDatabase(new DatabaseHelper(app));
        RecordDatabase recordDB = new RecordDatabase(new DatabaseHelper(app));

        // With the hive down, both saved records and the media file must stay queued.
        hive.stop();
        start(crop).done();
        Await.until(() -> statsDB.retrieveCropUsage("noise-diary").getToUpload() == 2);
        // Waits for the failed uploads to settle before checking that nothing was deleted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, recordDB.retrieveAllForID("noise-diary").size());
        assertTrue(media.exists());

        // The restart saves two more records, so four go up in one JSON document and the queue
        // empties.
        hive.start(HiveStandIn.PORT);
        Await<Crop> restarted = new Await<>();
        belvovan.crops.restart(crop, restarted);
        restarted.done();
        Await.until(() -> statsDB.retrieveCropUsage("noise-diary").getTotalUploaded() == 4 && !media.exists());
        CropLocalStatistics usage = statsDB.retrieveCropUsage("noise-diary");
        assertEquals(0, usage.getToUpload());
        assertEquals(4, usage.getUploaded().iterator().next().getNumberOfTraces());
        assertTrue(recordDB.retrieveAllForID("noise-diary").isEmpty());

        // One JSON post for the records and one multipart post for the media, each with version=1
        // in the query.
        JsonArray received = hive.received("/collect/noise-diary");
        assertEquals(2, received.size());
        JsonObject document = null;
        for (int i = 0; i < received.size(); i++) {
            JsonObject entry = received.get(i).getAsJsonObject();
            assertEquals("version=1", entry.get("query").getAsString());
            if (entry.get("contentType").getAsString().startsWith("application/json")) {
                document = JsonParser.parseString(entry.get("body").getAsString()).getAsJsonObject();
            } else {
                assertTrue(entry.get("body").getAsString().contains("photo.jpg"));
            }
        }
        // header is the map the script passed to sync.
        assertEquals("phone", document.getAsJsonObject("header").get("device").getAsString());
        assertEquals("Android", document.getAsJsonObject("metadata").get("device").getAsString());
        assertEquals(4, document.getAsJsonArray("body").size());
        assertEquals("kitchen", document.getAsJsonArray("body").get(0).getAsJsonObject().get("place").getAsString());
    }

    @Test
    public void stingEventsRunTheScriptCallbacks() throws Exception {
        addLocationSting();
        // Two listeners under different filters; each is reached only by events whose filter
        // equals its own.
        hive.publish("noise-diary", 1, "var location = require('location');\n"
                + "var near = function (data) { location.seen(data.latitude); };\n"
                + "location.onLocationChanged('near', near);\n"
                + "location.onLocationChanged('slow', function (data) { location.slow(); });\n");
        login();
        Crop crop = install("noise-diary");
        start(crop).done();
        assertEquals(1, LocationTestSting.running);
        APSEventBus bus = StingManager.stingsGraph.get(APSEventBus.class);
        LocationData data = new LocationData(16, null, null, null, 45.5, null, null, null, null);

        bus.post(EventListenerTriggered.build("location:location:changed", data, EventFilter.singleValue("near")));
        bus.post(EventListenerTriggered.build("location:location:changed", data, EventFilter.singleValue("far")));
        bus.post(EventListenerTriggered.build("battery:level:changed", data, EventFilter.singleValue("near")));
        // Only the first event matches both topic and filter, so seen holds a single latitude.
        assertEquals(Arrays.<Object>asList(45.5), LocationTestSting.seen);

        long before = System.currentTimeMillis();
        // The post must return in under 30 seconds, and one report must reach the hive.
        bus.post(EventListenerTriggered.build("location:location:changed", data, EventFilter.singleValue("slow")));
        assertTrue(System.currentTimeMillis() - before < 30000);
        Await.until(() -> hive.received("/report/noise-diary").size() == 1);

        // handlers[0] is near, registered first; once it is removed, near events no longer reach
        // the script.
        bus.post(new EventListenerRemoved("noise-diary", LocationTestSting.handlers.get(0)));
        bus.post(EventListenerTriggered.build("location:location:changed", data, EventFilter.singleValue("near")));
        assertEquals(1, LocationTestSting.seen.size());

        Await<Crop> stopped = new Await<>();
        belvovan.crops.stop(crop, stopped);
        stopped.done();
        // Stopping the crop stops the sting, so running drops back to 0.
        assertEquals(0, LocationTestSting.running);
    }

    @Test
    public void failingScriptsAreReportedOrKeptUntilTheNetworkIsUp() throws Exception {
        // A script that throws fails the start with ScriptException and sends a report.
        hive.publish("noise-diary", 1, "throw new Error('broken crop');");
        login();
        Crop crop = install("noise-diary");
        assertTrue(start(crop).error() instanceof ScriptException);
        Await.until(() -> hive.received("/report/noise-diary").size() == 1);
        assertTrue(hive.received("/report/noise-diary").get(0).getAsJsonObject().get("body").getAsString().contains("broken crop"));

        hive.stop();
        ExceptionReportDatabase reports = new ExceptionReportDatabase(new DatabaseHelper(app));
        String reportUrl = "http://localhost:" + HiveStandIn.PORT + "/report/noise-diary";
        // With the hive down, the report is kept in the database under its report URL.
        assertTrue(start(crop).error() instanceof ScriptException);
        Await.until(() -> reports.retrieveAll(reportUrl).size() == 1);

        hive.start(HiveStandIn.PORT);
        // A connectivity broadcast sends the kept report, so the hive then holds two.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Await.until(() -> reports.retrieveAll(reportUrl).isEmpty());
        assertEquals(2, hive.received("/report/noise-diary").size());
    }
}
