/*
 * Interface with no methods; implementing it adds only the type.
 */
package com.facebook.analytics2.logger;

public interface LogEventTag {
}
