/*
 * Defines the single form result event with its bus label and one-bit value, plus decoders that
 * build sets of events from labels or masks.
 */
package io.belvovan.dart.form;

import io.belvovan.dart.lib.BitMask;

import java.util.EnumSet;

public enum FormEvent {
  RESULT("form:result:");
  
  private final int value;
  private final String label;
  
  FormEvent(String label) {
    // With one constant, RESULT has the value 1; a second constant would take 2.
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
   * FormDartSkel.publish uses this label as the event name.
   */
  public final String toString() {
    return this.label;
  }
  
  /**
   * Returns {RESULT} when any label equals "form:result:" ignoring case, including the trailing
   * colon; otherwise it returns an empty set.
   */
  public static final EnumSet<FormEvent> parse(String... labels) {
    EnumSet<FormEvent> res = EnumSet.noneOf(FormEvent.class);
    for (String label : labels) {
      FormEvent[] events;
      int j = (events = values()).length; for (int k = 0; k < j; k++) { FormEvent seed = events[k];
        if (seed.equals(label))
          res.add(seed);
      }
    }
    return res;
  }
  
  /**
   * Adds RESULT when matches holds for any given value, and returns an empty set for no arguments.
   */
  public static final EnumSet<FormEvent> parse(int... values) {
    EnumSet<FormEvent> res = EnumSet.noneOf(FormEvent.class);
    for (int value : values) {
      FormEvent[] events;
      int j = (events = values()).length; for (int k = 0; k < j; k++) { FormEvent seed = events[k];
        if (seed.matches(value))
          res.add(seed);
      }
    }
    return res;
  }
}
