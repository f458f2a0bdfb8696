/*
 * Base timer dart in which the every, at and once modes each keep their own Tokens registry on the
 * shared bus, built at construction from a listener the subclass supplies. Registering passes the
 * time string as a single-value filter. publish sends triggered events through the same bus, and
 * stop stops all three registries.
 */
package io.belvovan.dart.timer;

import io.belvovan.dart.api.Seed;
import io.belvovan.dart.api.Token;
import io.belvovan.dart.lib.DartImpl;
import io.belvovan.dart.lib.EventBus;
import io.belvovan.dart.lib.EventFilter;
import io.belvovan.dart.lib.Tokens;
import io.belvovan.dart.lib.events.EventListenerTriggered;

import java.util.Set;

public abstract class TimerDartSkel extends DartImpl<TimerData> implements
		TimerDart {

	private final EventBus bus;

	private Tokens<String> every;

	private Tokens<String> at;

	private Tokens<String> once;

	/**
	 * The abstract init methods run inside this constructor, before any subclass field
	 * initializers, so their overrides must not rely on subclass fields.
	 */
	public TimerDartSkel(EventBus bus, Set<? extends Seed> fields) {
		super(TimerDart.class, fields);
		this.bus = bus;

		// init listeners
		this.every = new Tokens<String>(bus, this.initEvery());
		this.at = new Tokens<String>(bus, this.initAt());
		this.once = new Tokens<String>(bus, this.initOnce());
	}

	public abstract Tokens.TokensListener<String> initEvery();

	@Override
	public Token every(String time, Object callback) {
		return every.register(callback, EventFilter.singleValue(time));
	}

	public abstract Tokens.TokensListener<String> initAt();

	@Override
	public Token at(String time, Object callback) {
		return at.register(callback, EventFilter.singleValue(time));
	}

	public abstract Tokens.TokensListener<String> initOnce();

	@Override
	public Token once(String time, Object callback) {
		return once.register(callback, EventFilter.singleValue(time));
	}

	@Override
	public TimerData map(int mask) {
		// Ignores the mask, since TimerData holds no fields.
		return new TimerData();
	}

	public final void publish(TimerEvent event, TimerData dataClass,
			EventFilter filter) {
		bus.publish(EventListenerTriggered.build(event.toString(), dataClass,
				filter));
	}

	public void stop() {
		every.stop();
		at.stop();
		once.stop();
	}

}
