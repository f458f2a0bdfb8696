/*
 * Lists the form fields a caller can request, each with a label, a value class and a one-bit int.
 * It turns label lists or masks into seed sets, which FormDartSkel.map tests.
 */
package io.belvovan.dart.form;

import io.belvovan.dart.api.Seed;
import io.belvovan.dart.lib.BitMask;

import java.util.EnumSet;
import java.util.Map;

public enum FormSeed implements Seed {
    TIMESTAMP("timestamp", Long.class),
    RESULTS("results", Map.class);

    private final int value;
    private final String label;
    private final Class type;

    FormSeed(String label, Class type) {
        // Values follow declaration order: TIMESTAMP=1, RESULTS=2.
        this.value = 1 << this.ordinal();
        this.label = label;
        this.type = type;
    }

    public final int value() {
        return value;
    }

    /**
     * RESULTS reports the raw Map class, which matches the type of FormData.results.
     */
    public final Class type() {
        return type;
    }

    public final boolean matches(int value) {
        return BitMask.matches(this.value, value);
    }

    /**
     * This overloads equals(Object) and compares labels case-insensitively. A null label gives
     * false.
     */
    public final boolean equals(String label) {
        return this.label.equalsIgnoreCase(label);
    }

    public final String toString() {
        return label;
    }

    /**
     * An unknown label adds nothing, so parse("results", "bogus") returns only {RESULTS}.
     */
    public static final EnumSet<FormSeed> parse(String... labels) {
        EnumSet<FormSeed> res = EnumSet.noneOf(FormSeed.class);
        for (String label : labels) {
            for (FormSeed seed : FormSeed.values()) {
                if (seed.equals(label)) {
                    res.add(seed);
                }
            }
        }
        return res;
    }

    /**
     * Each value is checked against both seeds. Empty input returns an empty set.
     */
    public static final EnumSet<FormSeed> parse(int... values) {
        EnumSet<FormSeed> res = EnumSet.noneOf(FormSeed.class);
        for (int value : values) {
            for (FormSeed seed : FormSeed.values()) {
                if (seed.matches(value)) {
                    res.add(seed);
                }
            }
        }
        return res;
    }
}
