/*
 * Lists the battery fields a caller can request, each tied to a label, a value class and a one-bit
 * int. It converts label lists or masks into sets of seeds. BatteryDartSkel.map tests these seeds
 * to decide which getters to call.
 */
package io.belvovan.dart.battery;

import io.belvovan.dart.api.Seed;
import io.belvovan.dart.lib.BitMask;

import java.util.EnumSet;

public enum BatterySeed implements Seed {
    TIMESTAMP("timestamp", Long.class),
    CONNECTOR("connector", BatteryConnector.class),
    LEVEL("level", Double.class),
    STATE("state", BatteryState.class),
    TECHNOLOGY("technology", String.class),
    TEMPERATURE("temperature", Double.class),
    VOLTAGE("voltage", Double.class);

    private final int value;
    private final String label;
    private final Class type;

    BatterySeed(String label, Class type) {
        // Values follow declaration order: TIMESTAMP=1, CONNECTOR=2, LEVEL=4, STATE=8,
        // TECHNOLOGY=16, TEMPERATURE=32, VOLTAGE=64. Inserting a constant shifts every later bit.
        this.value = 1 << this.ordinal();
        this.label = label;
        this.type = type;
    }

    public final int value() {
        return value;
    }

    /**
     * This is the declared class of the field's value. CONNECTOR and STATE name their enums even
     * though BatteryData stores those readings as Strings.
     */
    public final Class type() {
        return type;
    }

    public final boolean matches(int value) {
        return BitMask.matches(this.value, value);
    }

    public final boolean equals(String label) {
        return this.label.equalsIgnoreCase(label);
    }

    public final String toString() {
        return label;
    }

    /**
     * Matching ignores case, so parse("Level", "LEVEL") yields just {LEVEL}. An unknown label is
     * skipped rather than rejected.
     */
    public static final EnumSet<BatterySeed> parse(String... labels) {
        EnumSet<BatterySeed> res = EnumSet.noneOf(BatterySeed.class);
        for (String label : labels) {
            for (BatterySeed seed : BatterySeed.values()) {
                if (seed.equals(label)) {
                    res.add(seed);
                }
            }
        }
        return res;
    }

    /**
     * Each int is tested against every seed, so one mask can add several seeds at once.
     */
    public static final EnumSet<BatterySeed> parse(int... values) {
        EnumSet<BatterySeed> res = EnumSet.noneOf(BatterySeed.class);
        for (int value : values) {
            for (BatterySeed seed : BatterySeed.values()) {
                if (seed.matches(value)) {
                    res.add(seed);
                }
            }
        }
        return res;
    }
}
