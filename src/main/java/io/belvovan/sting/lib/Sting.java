package io.belvovan.sting.lib;

/**
 * A sensor or service that crop scripts get through require(name).
 */
public interface Sting {
	/**
	 * Implementations with nothing to open may leave start and stop empty.
	 */
	void start();

	void stop();

	/**
	 * @param cropSlug the crop that requires this sting
	 * @return the object the crop's script gets from require()
	 */
	Object inject(String cropSlug);
}
