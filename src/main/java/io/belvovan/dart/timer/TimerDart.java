/*
 * Timer dart contract, named "timer": callers register a callback under a time string in every, at
 * or once mode and get back a Token.
 */
package io.belvovan.dart.timer;

import io.belvovan.dart.api.Dart;
import io.belvovan.dart.api.Token;

public interface TimerDart extends Dart<TimerData> {

	public static final String NAME = "timer";

	public Token every(String time, Object callback);

	public Token at(String time, Object callback);

	public Token once(String time, Object callback);

}
