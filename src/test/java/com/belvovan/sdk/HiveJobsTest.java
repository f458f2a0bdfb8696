package com.belvovan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.belvovan.sdk.adapter.DatabaseHelper;
import com.belvovan.sdk.core.bee.exception.BeeAlreadyConnectedException;
import com.belvovan.sdk.core.bee.exception.BeeNotConnectedException;
import com.belvovan.sdk.core.crop.CropDatabase;
import com.belvovan.sdk.core.crop.exception.CropNotFoundException;
import com.belvovan.sdk.core.statistics.CropLocalStatistics;
import com.belvovan.sdk.core.statistics.StatisticsDatabase;
import com.belvovan.sdk.core.statistics.exception.CropStatisticsNotFoundException;
import com.belvovan.sdk.core.store.Crop;
import com.belvovan.sdk.core.store.CropGlobalStatistics;
import com.belvovan.sdk.push.RegistrationIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hive.HiveStandIn;
import retrofit.RetrofitError;

/**
 * Each test starts with a fresh hive built by HiveTestBase, so logins and subscriptions never
 * carry from one test into another.
 */
@RunWith(RobolectricTestRunner.class)
public class HiveJobsTest extends HiveTestBase {

    /**
     * Keeps the callback's order, so the list assertions below check order as well as content.
     */
    private static List<String> slugs(List<Crop> crops) {
        List<String> slugs = new ArrayList<>();
        for (Crop crop : crops) {
            slugs.add(crop.getSlug());
        }
        return slugs;
    }

    @Test
    public void sessionLogsInOnceCarriesItsTokenAndLogsOut() throws Exception {
        Await<Void> refused = new Await<>();
        belvovan.bee.login("ada@example.org", "wrong", refused);
        // The error reaches the callback as a RetrofitError carrying the HTTP response. A failed
        // login leaves the bee disconnected.
        assertEquals(401, ((RetrofitError) refused.error()).getResponse().getStatus());
        assertFalse(belvovan.bee.isConnected());

        Await<Crop> anonymous = new Await<>();
        // The refusal is the hive's 401, not a local check, so the request is sent without a
        // token.
        belvovan.crops.installSpecific("noise-diary", anonymous);
        assertEquals(401, ((RetrofitError) anonymous.error()).getResponse().getStatus());

        login();
        assertTrue(belvovan.bee.isConnected());
        // A second login while connected throws at once instead of reporting through the callback.
        try {
            belvovan.bee.login("ada@example.org", "pollen", new Await<Void>());
            fail();
        } catch (BeeAlreadyConnectedException expected) {
        }
        assertEquals("noise-diary", install("noise-diary").getSlug());

        belvovan.bee.logout();
        assertFalse(belvovan.bee.isConnected());
        // Logout is not idempotent: a second call throws.
        try {
            belvovan.bee.logout();
            fail();
        } catch (BeeNotConnectedException expected) {
        }
    }

    @Test
    public void storeFindsTheCropsTheDeviceCanRun() throws Exception {
        Await<List<Crop>> all = new Await<>();
        belvovan.store.findAllCrops(all);
        assertEquals(Arrays.asList("noise-diary", "old-survey"), slugs(all.done()));

        Await<List<Crop>> named = new Await<>();
        // The name filter ignores case here: "WALK" finds "walks".
        belvovan.store.findAllCrops("WALK", named);
        assertEquals(Arrays.asList("walks"), slugs(named.done()));

        Await<Crop> one = new Await<>();
        belvovan.store.findSpecificCrop("old-survey", one);
        assertFalse(one.done().isActive());
        // result is read only after done() has waited for the callback.
        assertEquals("crops/old-survey", one.result.getLocation());

        Await<Crop> unknown = new Await<>();
        belvovan.store.findSpecificCrop("nothing", unknown);
        // An unknown slug comes back as a 404 through the callback, not as a thrown exception.
        assertEquals(404, ((RetrofitError) unknown.error()).getResponse().getStatus());
    }

    @Test
    public void subscriptionsInstallUpdateAndRemoveCrops() throws Exception {
        login();
        Crop crop = install("noise-diary");
        CropDatabase cropDB = new CropDatabase(new DatabaseHelper(app));
        StatisticsDatabase statsDB = new StatisticsDatabase(new DatabaseHelper(app));
        assertTrue(belvovan.crops.isInstalled(crop));
        assertTrue(cropDB.retrieve(crop).script.contains("require('record')"));
        assertTrue(cropDB.retrieveRecordInfo("noise-diary").collectUrl.endsWith("/collect/noise-diary"));
        // Installing also creates the crop's usage row, with nothing to upload.
        assertEquals(0, statsDB.retrieveCropUsage("noise-diary").getToUpload());

        // Robolectric only records the started service, so the test runs its intent by hand.
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.REGISTER, registration.getAction());
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).handleIntent();
        assertTrue(app.getSharedPreferences(RegistrationIntentService.PREFERENCES, Context.MODE_PRIVATE)
                .getStringSet(RegistrationIntentService.TOPICS, null).contains("/topics/crop-noise-diary"));

        Await<Crop> found = new Await<>();
        belvovan.store.findSpecificCrop("old-survey", found);
        Await<Crop> subscribed = new Await<>();
        // subscribe needs the store's Crop, so the find must finish first.
        belvovan.crops.subscribe(found.done(), subscribed);
        subscribed.done();
        Await<List<Crop>> subscriptions = new Await<>();
        belvovan.crops.getSubscriptions(subscriptions);
        assertEquals(Arrays.asList("noise-diary", "old-survey"), slugs(subscriptions.done()));

        // Only the hive changes here. update must fetch version 5 and store both the new script
        // and the new version.
        hive.publish("noise-diary", 5, "var updated = true;");
        Await<Crop> updated = new Await<>();
        belvovan.crops.update("crops/noise-diary", updated);
        assertEquals(5, updated.done().getVersion());
        assertEquals("var updated = true;", cropDB.retrieve(crop).script);
        assertEquals(5, cropDB.retrieve("crops/noise-diary").getVersion());

        Await<Crop> removed = new Await<>();
        belvovan.crops.unsubscribe(crop, removed);
        removed.done();
        // Unsubscribing also deletes the usage row, so reading it afterwards throws.
        assertFalse(belvovan.crops.isInstalled(crop));
        try {
            statsDB.retrieveCropUsage("noise-diary");
            fail();
        } catch (CropStatisticsNotFoundException expected) {
        }
        // With the hive down, a second unsubscribe reports CropNotFoundException, not a network
        // error.
        hive.stop();
        Await<Crop> again = new Await<>();
        belvovan.crops.unsubscribe(crop, again);
        assertTrue(again.error() instanceof CropNotFoundException);
        // Restarted on the same object, so the hive keeps its subscriptions.
        hive.start(HiveStandIn.PORT);

        // Changing the subscriptions on the hive side gives synchronisation one crop to drop and
        // one to keep.
        hive.unsubscribe("ada@example.org", "old-survey");
        hive.subscribe("ada@example.org", "noise-diary");
        Await<Crop> synchronised = new Await<>();
        belvovan.crops.synchroniseSubscriptions(synchronised);
        // The callback can fire more than once, so the test waits for the second call before
        // reading the database.
        Await.until(() -> synchronised.calls == 2);
        assertEquals(Arrays.asList("noise-diary"), slugs(cropDB.retrieveAll()));
    }

    @Test
    public void statisticsReadLocalUsageAndHiveSubscribers() throws Exception {
        login();
        Crop crop = install("noise-diary");
        CropLocalStatistics usage = belvovan.statistics.getCropUsage(crop);
        assertEquals("noise-diary", usage.getCropId());
        Await<Crop> other = new Await<>();
        belvovan.store.findSpecificCrop("old-survey", other);
        // A crop that was never installed still gives usage, with 0 uploaded, instead of throwing.
        assertEquals(0, belvovan.statistics.getCropUsage(other.done()).getTotalUploaded());

        Await<CropGlobalStatistics> global = new Await<>();
        belvovan.statistics.findGlobalStatistics("noise-diary", global);
        // One subscriber, from the install above. updatedAt is set then, so it is later than the
        // epoch.
        assertEquals(1, global.done().numberOfSubscribers);
        assertTrue(global.result.updatedAt().getTime() > 0);
    }

    @Test
    public void unreachableHiveReachesOnError() throws Exception {
        hive.stop();
        Await<List<Crop>> all = new Await<>();
        belvovan.store.findAllCrops(all);
        assertEquals(RetrofitError.Kind.NETWORK, ((RetrofitError) all.error()).getKind());
        // Restarted so that stopHive in @After stops a running server.
        hive.start(HiveStandIn.PORT);
    }
}
