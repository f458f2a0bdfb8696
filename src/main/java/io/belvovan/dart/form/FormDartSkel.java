/*
 * Supplies a base form dart with one Tokens registry for result events on a shared bus. results()
 * returns null until a subclass overrides it. map copies results only when the RESULTS seed
 * matches, and stop shuts the registry down.
 */
package io.belvovan.dart.form;

import io.belvovan.dart.api.Seed;
import io.belvovan.dart.api.Token;
import io.belvovan.dart.lib.DartImpl;
import io.belvovan.dart.lib.EventBus;
import io.belvovan.dart.lib.EventFilter;
import io.belvovan.dart.lib.Tokens;
import io.belvovan.dart.lib.events.EventListenerTriggered;

import java.util.Map;
import java.util.Set;

public abstract class FormDartSkel
  extends DartImpl<FormData>
  implements FormDart
{
  private Tokens<String> result;
  private final EventBus bus;
  
  public FormDartSkel(EventBus bus, Set<? extends Seed> available)
  {
    super(FormDart.class, (Set<Seed>) available);
    this.bus = bus;
    // initResultListener runs here, before subclass fields are assigned, so its listener must not
    // depend on them.
    this.result = new Tokens(bus, initResultListener());
  }
  
  public Map<String, Object> results()
  {
    return null;
  }
  
  public abstract Tokens.TokensListener<String> initResultListener();
  
  /**
   * Wraps id in EventFilter.singleValue for the registration. This two-argument method is an
   * overload, so FormDart's one-argument onResult stays abstract and a concrete subclass must
   * implement it.
   */
  public Token onResult(String id, Object listener)
  {
    return this.result.register(listener, EventFilter.singleValue(id));
  }
  
  public FormData map(int seeds)
  {
    return new FormData(seeds, FormSeed.RESULTS.matches(seeds) ? results() : null);
  }
  
  public final void publish(FormEvent event, FormData dataClass, EventFilter filter)
  {
    // Unlike the battery publish, the caller supplies the filter, which travels with the
    // form:result: label.
    this.bus.publish(EventListenerTriggered.build(event.toString(), dataClass, filter));
  }
  
  public void stop()
  {
    this.result.stop();
  }
}
