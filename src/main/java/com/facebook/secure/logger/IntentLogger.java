/*
 * Declares an interface whose only member is a nested annotation type with no elements.
 */
package com.facebook.secure.logger;

public interface IntentLogger {

  @interface Status {}
}
