/*
 * Holds one snapshot of battery readings in final fields, with seeds passed to DataImpl. A field
 * is null when its seed was not requested or its getter returned null.
 */
package io.belvovan.dart.battery;

import io.belvovan.dart.lib.DataImpl;

public final class BatteryData
  extends DataImpl
{
  public final String connector;
  public final Double level;
  public final String state;
  public final String technology;
  public final Double temperature;
  public final Double voltage;
  
  public BatteryData(int seeds, String connector, Double level, String state, String technology, Double temperature, Double voltage)
  {
    super(seeds);
    this.connector = connector;
    this.level = level;
    this.state = state;
    this.technology = technology;
    this.temperature = temperature;
    this.voltage = voltage;
  }
}
