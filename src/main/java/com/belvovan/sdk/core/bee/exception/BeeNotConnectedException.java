/*
 * Checked exception: any method that throws it must declare it.
 */
package com.belvovan.sdk.core.bee.exception;

public class BeeNotConnectedException extends Exception {
}
