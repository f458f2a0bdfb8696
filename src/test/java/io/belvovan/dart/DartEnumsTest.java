package io.belvovan.dart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.belvovan.dart.battery.BatteryConnector;
import io.belvovan.dart.battery.BatteryDart;
import io.belvovan.dart.form.FormSeed;
import io.belvovan.dart.location.LocationChangedFilter;
import io.belvovan.dart.location.LocationData;
import io.belvovan.dart.location.LocationMode;
import io.belvovan.dart.location.LocationSeed;
import io.belvovan.dart.location.LocationSource;
import io.belvovan.dart.timer.TimerData;

import org.junit.Test;

import java.util.EnumSet;

public class DartEnumsTest {
    @Test
    public void bitMasksAndLabelsResolveToTheirValues() {
        // parse(int) reads the number as a bit mask. 5 has two bits set and gives two sources. 0
        // gives an empty set, not null.
        assertEquals(EnumSet.of(LocationSource.GPS, LocationSource.UNKNOWN), LocationSource.parse(5));
        assertTrue(LocationSource.parse(0).isEmpty());
        // 48 is 16 + 32, two bits, so two seeds.
        assertEquals(EnumSet.of(LocationSeed.LATITUDE, LocationSeed.LONGITUDE), LocationSeed.parse(48));
        assertEquals(EnumSet.allOf(LocationMode.class), LocationMode.parse(3));
        assertEquals(EnumSet.of(LocationChangedFilter.MODE, LocationChangedFilter.DISTANCE), LocationChangedFilter.parse(3));
        assertEquals(EnumSet.allOf(FormSeed.class), FormSeed.parse(3));
        assertEquals(3, BatteryDart.AC | BatteryDart.USB);
        assertTrue(BatteryConnector.USB.matches(BatteryDart.AC | BatteryDart.USB));
        assertFalse(BatteryConnector.WIRELESS.matches(BatteryDart.AC | BatteryDart.USB));

        // A known label gives its constant. An unknown label or null gives null.
        assertEquals(LocationMode.PASSIVE, LocationMode.parse("passive"));
        assertNull(LocationSource.parse("satellite"));
        assertNull(BatteryConnector.parse((String) null));
        // Labels ignore case and unknown ones are dropped. Two spellings of one seed give a set of
        // one.
        assertEquals(EnumSet.of(LocationSeed.SPEED), LocationSeed.parse("Speed", "SPEED", "unknown"));
    }

    @Test
    public void dataKeepsItsSeedsAndTimestampOnlyWhenAsked() {
        // seeds keeps the OR of the values passed, 17 here. The TIMESTAMP seed makes the timestamp
        // filled in.
        LocationData located = new LocationData(LocationSeed.TIMESTAMP.value() | LocationSeed.LATITUDE.value(),
                null, null, null, 45.0, null, null, null, null);
        assertEquals(17, located.seeds);
        assertTrue(located.timestamp > 0);
        // Without seeds the timestamp stays null.
        assertNull(new TimerData().timestamp);
    }
}
