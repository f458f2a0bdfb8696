package com.belvovan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;



import com.belvovan.sdk.core.bee.SessionManager;
import com.belvovan.sdk.core.crop.CropManager;
import com.belvovan.sdk.core.preferences.PreferencesManager;
import com.belvovan.sdk.core.record.RecordManager;
import com.belvovan.sdk.core.script.StingManager;
import com.belvovan.sdk.core.statistics.StatisticsManager;
import com.belvovan.sdk.core.sting.RecordSting;
import com.belvovan.sdk.core.store.StoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BELVOVANTest {
    @Test
    public void handsOutTheManagersAndRegistersTheRecordSting() throws Exception {
        // Constructing BELVOVAN registers the record sting in the static mapping and sensor set
        // read below.
        BELVOVAN belvovan = new BELVOVAN(RuntimeEnvironment.getApplication());
        assertTrue(belvovan.bee instanceof SessionManager);
        assertTrue(belvovan.store instanceof StoreManager);
        assertTrue(belvovan.crops instanceof CropManager);
        assertTrue(belvovan.statistics instanceof StatisticsManager);
        assertTrue(belvovan.records instanceof RecordManager);
        assertEquals(RecordSting.class, StingManager.stingMapping.get("record"));
        // Only valid while record is the sole sensor, because a HashSet iterator has no set order.
        assertEquals("record", PreferencesManager.sensors.iterator().next().stingName);
        // require hands back the script-facing CropRecord, not the RecordSting itself.
        assertTrue(new StingManager().require("record", "weather") instanceof RecordSting.CropRecord);
    }
}
