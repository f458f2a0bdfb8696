/*
 * Enumerates battery charge states with one-bit values and case-insensitive label lookup, in the
 * same shape as BatteryConnector.
 */
package io.belvovan.dart.battery;

import io.belvovan.dart.lib.BitMask;

import java.util.EnumSet;

public enum BatteryState {
  FULL("FULL"),
  CHARGING("CHARGING"),
  DISCHARGING("DISCHARGING");
  
  private final int value;
  private final String label;
  
  BatteryState(String label) {
    // Values follow declaration order: FULL=1, CHARGING=2, DISCHARGING=4. These are numerically
    // the same bits as the first three connectors.
    this.value = 1 << ordinal();
    this.label = label;
  }
  
  public final int value() {
    return value;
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
   * Returns the matching constant, for example CHARGING for "charging". It returns null for
   * unknown or null labels, and isState turns that null into false.
   */
  public static final BatteryState parse(String label) {
    BatteryState[] states;
    int i = (states = values()).length; for (int j = 0; j < i; j++) { BatteryState seed = states[j];
      if (seed.equals(label))
        return seed;
    }
    return null;
  }
  
  /**
   * Unions the matches over all given values. No arguments yield an empty set.
   */
  public static final EnumSet<BatteryState> parse(int... values) {
    EnumSet<BatteryState> res = EnumSet.noneOf(BatteryState.class);
    for (int value : values) {
      BatteryState[] states;
      int i = (states = values()).length; for (int k = 0; k < i; k++) { BatteryState seed = states[k];
        if (seed.matches(value))
          res.add(seed);
      }
    }
    return res;
  }
}
