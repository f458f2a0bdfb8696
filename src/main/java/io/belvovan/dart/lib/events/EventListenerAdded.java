package io.belvovan.dart.lib.events;

import io.belvovan.dart.lib.EventFilter;

/**
 * Posted by a sting when a crop's script registers a function for a topic.
 */
public final class EventListenerAdded {
	/**
	 * id is the crop slug; the handler object is what EventListenerRemoved later names to stop
	 * this function.
	 */
	private final String id;
	private final String topic;
	private final Object handler;
	private final EventFilter filters;

	/**
	 * @param id      slug of the crop whose script registers
	 * @param topic   the event topic
	 * @param handler the script function
	 * @param filters the filters the function was registered with
	 */
	public EventListenerAdded(String id, String topic, Object handler, EventFilter filters) {
		this.id = id;
		this.topic = topic;
		this.handler = handler;
		this.filters = filters;
	}

	public String id() {
		return id;
	}

	public String topic() {
		return topic;
	}

	public Object handler() {
		return handler;
	}

	public EventFilter filters() {
		return filters;
	}
}
