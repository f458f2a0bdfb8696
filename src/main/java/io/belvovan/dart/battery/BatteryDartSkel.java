/*
 * Provides a base battery dart whose six getters return null, so a subclass overrides them to
 * supply readings. Its mask tests parse those getter strings back into enums. Two Tokens
 * registries, one per change event, are built from listeners the subclass supplies and share the
 * bus that publish posts to. map snapshots only the requested seeds into a BatteryData, and stop
 * shuts down both registries.
 */
package io.belvovan.dart.battery;

import io.belvovan.dart.api.Seed;
import io.belvovan.dart.api.Token;
import io.belvovan.dart.lib.DartImpl;
import io.belvovan.dart.lib.EventBus;
import io.belvovan.dart.lib.Tokens;
import io.belvovan.dart.lib.events.EventListenerTriggered;

import java.util.Set;

public abstract class BatteryDartSkel
  extends DartImpl<BatteryData>
  implements BatteryDart
{
  private Tokens<Void> levelChanged;
  private Tokens<Void> stateChanged;
  private final EventBus bus;
  
  public BatteryDartSkel(EventBus bus, Set<? extends Seed> available)
  {
    super(BatteryDart.class, (Set<Seed>) available);
    this.bus = bus;
    // initLevelChangedListener and initStateChangedListener run inside this constructor, before
    // any subclass field initializers. Their listeners must not rely on subclass fields.
    this.levelChanged = new Tokens(bus, initLevelChangedListener());
    this.stateChanged = new Tokens(bus, initStateChangedListener());
  }
  
  public boolean isConnector(int mask)
  {
    // When the CONNECTOR seed is unavailable this returns false without calling connector(). With
    // the default connector() returning null, parse gives null and the result is also false.
    if (!available(BatterySeed.CONNECTOR.value())) return false;
    // A connector string that parses to no constant makes parse return null, which matches no
    // mask.
    BatteryConnector connector = BatteryConnector.parse(connector());
    return connector != null && connector.matches(mask);
  }
  
  public String connector()
  {
    return null;
  }
  
  public Double level()
  {
    return null;
  }
  
  public boolean isState(int mask)
  {
    if (!available(BatterySeed.STATE.value())) return false;
    // As in isConnector, an unknown state() label matches no mask.
    BatteryState state = BatteryState.parse(state());
    return state != null && state.matches(mask);
  }
  
  public String state()
  {
    return null;
  }
  
  public String technology()
  {
    return null;
  }
  
  public Double temperature()
  {
    return null;
  }
  
  public Double voltage()
  {
    return null;
  }
  
  public abstract Tokens.TokensListener<Void> initLevelChangedListener();
  
  public Token onLevelChanged(Object listener)
  {
    // Registers with a null filter, whereas the form skeleton passes a per-id EventFilter.
    return this.levelChanged.register(listener, null);
  }
  
  public abstract Tokens.TokensListener<Void> initStateChangedListener();
  
  public Token onStateChanged(Object listener)
  {
    return this.stateChanged.register(listener, null);
  }
  
  /**
   * Each getter is called only when its seed matches seeds, and the other fields are passed as
   * null. TIMESTAMP has no field here; the whole seeds int goes on to DataImpl.
   */
  public BatteryData map(int seeds)
  {
    return new BatteryData(seeds, 
      BatterySeed.CONNECTOR.matches(seeds) ? connector() : null, BatterySeed.LEVEL.matches(seeds) ? level() : null, BatterySeed.STATE.matches(seeds) ? state() : null, BatterySeed.TECHNOLOGY.matches(seeds) ? technology() : null, BatterySeed.TEMPERATURE.matches(seeds) ? temperature() : null, BatterySeed.VOLTAGE.matches(seeds) ? voltage() : null);
  }
  
  public final void publish(BatteryEvent event, BatteryData dataClass)
  {
    // The event label, for example battery:level:changed, becomes the published name, and the
    // filter argument is always null.
    this.bus.publish(EventListenerTriggered.build(event.toString(), dataClass, null));
  }
  
  public void stop()
  {
    this.levelChanged.stop();
    this.stateChanged.stop();
  }
}
