package io.belvovan.dart.lib.events;

/**
 * Posted by a sting when a crop's script stops observing with a function.
 */
public final class EventListenerRemoved {
	private final String id;
	private final Object handler;

	/**
	 * Carries no topic and no filter: the crop slug and the handler object are all it names.
	 */
	public EventListenerRemoved(String id, Object handler) {
		this.id = id;
		this.handler = handler;
	}

	public String id() {
		return id;
	}

	public Object handler() {
		return handler;
	}
}
