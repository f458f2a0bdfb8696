/*
 * Enumerates the ways a battery can be connected and gives each constant a one-bit int, so callers
 * can test connector masks or decode them into sets. String lookup compares labels without regard
 * to case.
 */
package io.belvovan.dart.battery;

import io.belvovan.dart.lib.BitMask;

import java.util.EnumSet;

public enum BatteryConnector {
  AC("AC"),
  USB("USB"),
  WIRELESS("WIRELESS"),
  NOT_CONNECTED("NOT_CONNECTED");
  
  private final int value;
  private final String label;
  
  BatteryConnector(String label) {
    // The bit comes from declaration order: AC=1, USB=2, WIRELESS=4, NOT_CONNECTED=8. Reordering
    // or inserting constants changes every mask value callers hold.
    this.value = 1 << ordinal();
    this.label = label;
  }
  
  public final int value() {
    return value;
  }
  
  public final boolean matches(int value) {
    return BitMask.matches(this.value, value);
  }
  
  /**
   * This overloads equals(Object) rather than overriding it. A null label gives false, because
   * equalsIgnoreCase rejects null.
   */
  public final boolean equals(String label) {
    return this.label.equalsIgnoreCase(label);
  }
  
  public final String toString() {
    return label;
  }
  
  /**
   * Returns the first constant whose label matches ignoring case, so parse("usb") gives USB.
   * Returns null when none matches, which includes a null label.
   */
  public static final BatteryConnector parse(String label) {
    BatteryConnector[] connectors;
    int i = (connectors = values()).length; for (int j = 0; j < i; j++) { BatteryConnector seed = connectors[j];
      if (seed.equals(label))
        return seed;
    }
    return null;
  }
  
  /**
   * Adds each constant for which matches holds against at least one given value. Empty input
   * yields an empty set.
   */
  public static final EnumSet<BatteryConnector> parse(int... values) {
    EnumSet<BatteryConnector> res = EnumSet.noneOf(BatteryConnector.class);
    for (int value : values) {
      BatteryConnector[] connectors;
      int j = (connectors = values()).length; for (int k = 0; k < j; k++) { BatteryConnector seed = connectors[k];
        if (seed.matches(value))
          res.add(seed);
      }
    }
    return res;
  }
}
