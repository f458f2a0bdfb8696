/*
 * Names the two battery change events, each with a colon-separated bus label and a one-bit value,
 * and decodes sets of them from labels or masks.
 */
package io.belvovan.dart.battery;

import io.belvovan.dart.lib.BitMask;

import java.util.EnumSet;

public enum BatteryEvent {
  LEVEL_CHANGED("battery:level:changed"),
  STATE_CHANGED("battery:state:changed");
  
  private final int value;
  private final String label;
  
  BatteryEvent(String label) {
    // Values follow declaration order: LEVEL_CHANGED=1, STATE_CHANGED=2.
    this.value = 1 << ordinal();
    this.label = label;
  }
  
  public final int value() {
    return this.value;
  }
  
  public final boolean matches(int value) {
    return BitMask.matches(this.value, value);
  }
  
  public final boolean equals(String label) {
    return this.label.equalsIgnoreCase(label);
  }
  
  /**
   * Returns the label that BatteryDartSkel.publish puts on the bus as the event name.
   */
  public final String toString() {
    return this.label;
  }
  
  /**
   * Collects every constant whose label equals any given label, ignoring case. Unknown or null
   * labels add nothing, duplicates collapse in the EnumSet, and no labels give an empty set.
   */
  public static final EnumSet<BatteryEvent> parse(String... labels) {
    EnumSet<BatteryEvent> res = EnumSet.noneOf(BatteryEvent.class);
    for (String label : labels) {
      BatteryEvent[] events;
      int j = (events = values()).length; for (int k = 0; k < j; k++) { BatteryEvent seed = events[k];
        if (seed.equals(label))
          res.add(seed);
      }
    }
    return res;
  }
  
  /**
   * Adds each constant for which matches holds against at least one given value. Empty input
   * returns an empty set.
   */
  public static final EnumSet<BatteryEvent> parse(int... values) {
    EnumSet<BatteryEvent> res = EnumSet.noneOf(BatteryEvent.class);
    for (int value : values) {
      BatteryEvent[] events;
      int j = (events = values()).length; for (int k = 0; k < j; k++) { BatteryEvent seed = events[k];
        if (seed.matches(value))
          res.add(seed);
      }
    }
    return res;
  }
}
