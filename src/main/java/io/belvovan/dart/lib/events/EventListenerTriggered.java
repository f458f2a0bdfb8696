package io.belvovan.dart.lib.events;

import io.belvovan.dart.api.Data;
import io.belvovan.dart.lib.EventFilter;

/**
 * Posted by a sting when an event of a topic happens, with its data.
 */
public final class EventListenerTriggered {
	private final String topic;
	private final Data data;
	private final EventFilter filters;

	/**
	 * The constructor is private; build is the only way in.
	 */
	private EventListenerTriggered(String topic, Data data, EventFilter filters) {
		this.topic = topic;
		this.data = data;
		this.filters = filters;
	}

	/**
	 * Topic and filters are matched as given, for example "location:location:changed" with the
	 * filter "near".
	 */
	public static EventListenerTriggered build(String topic, Data data, EventFilter filters) {
		return new EventListenerTriggered(topic, data, filters);
	}

	public String topic() {
		return topic;
	}

	public Data data() {
		return data;
	}

	public EventFilter filters() {
		return filters;
	}
}
