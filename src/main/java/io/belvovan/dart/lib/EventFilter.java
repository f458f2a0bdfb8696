package io.belvovan.dart.lib;

import java.util.Map;
import java.util.Objects;

/**
 * Filter values a listener was registered with; events and listeners match on equal filters.
 */
public final class EventFilter<T> {
	/**
	 * Holds either one value or a map; since they are compared as is, a single value never equals
	 * a map.
	 */
	private final Object values;

	private EventFilter(Object values) {
		this.values = values;
	}

	public static <T> EventFilter<T> singleValue(T value) {
		return new EventFilter<>(value);
	}

	public static <T> EventFilter<T> withValues(Map<T, Object> values) {
		return new EventFilter<>(values);
	}

	@Override
	public boolean equals(Object o) {
		// The raw cast ignores T, so filters with different type parameters but equal values are
		// equal.
		return o instanceof EventFilter && Objects.equals(values, ((EventFilter) o).values);
	}

	@Override
	public int hashCode() {
		// Kept consistent with equals so filters work as map keys; null values hash to 0.
		return Objects.hashCode(values);
	}
}
