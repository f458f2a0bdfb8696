/*
 * Declares the battery-reading contract: getters for connector, level, state, technology,
 * temperature and voltage, tests of mask values, and change-listener registration returning a
 * Token.
 */
package io.belvovan.dart.battery;

import io.belvovan.dart.api.Dart;
import io.belvovan.dart.api.Token;

public abstract interface BatteryDart
  extends Dart<BatteryData>
{
  public static final String NAME = "battery";
  /**
   * Connector and state bits overlap: AC and FULL are both 1, USB and CHARGING both 2, WIRELESS
   * and DISCHARGING both 4. A mask must therefore go to isConnector or isState and never be mixed
   * across the two.
   */
  public static final int AC = BatteryConnector.AC.value();
  public static final int USB = BatteryConnector.USB.value();
  public static final int WIRELESS = BatteryConnector.WIRELESS.value();
  public static final int NOT_CONNECTED = BatteryConnector.NOT_CONNECTED.value();
  public static final int FULL = BatteryState.FULL.value();
  public static final int CHARGING = BatteryState.CHARGING.value();
  public static final int DISCHARGING = BatteryState.DISCHARGING.value();
  
  public abstract boolean isConnector(int mask);
  
  public abstract String connector();
  
  public abstract Double level();
  
  public abstract boolean isState(int mask);
  
  public abstract String state();
  
  public abstract String technology();
  
  public abstract Double temperature();
  
  public abstract Double voltage();
  
  public abstract Token onLevelChanged(Object callback);
  
  public abstract Token onStateChanged(Object callback);
}
