package com.belvovan.sdk;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import hive.HiveStandIn;

/**
 * Starts the hive stand-in on the address the manifest settings give, and the SDK beside it.
 */
public abstract class HiveTestBase {
    protected HiveStandIn hive;
    protected Application app;
    protected BELVOVAN belvovan;

    @Before
    public void startHive() throws Exception {
        // A new hive per test, read again from the data file, so no state is shared between tests.
        hive = new HiveStandIn("stubs/hive/crops.json");
        hive.start(HiveStandIn.PORT);
        app = RuntimeEnvironment.getApplication();
        belvovan = new BELVOVAN(app);
    }

    @After
    public void stopHive() {
        hive.stop();
    }

    /**
     * Signs in with the data file's bee. Calls that need a token, such as install, depend on it.
     */
    protected void login() throws Exception {
        Await<Void> connected = new Await<>();
        belvovan.bee.login("ada@example.org", "pollen", connected);
        connected.done();
    }

    protected com.belvovan.sdk.core.store.Crop install(String slug) throws Exception {
        Await<com.belvovan.sdk.core.store.Crop> installed = new Await<>();
        belvovan.crops.installSpecific(slug, installed);
        return installed.done();
    }
}
