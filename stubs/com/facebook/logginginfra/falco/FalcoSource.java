// Stand-in for the maker's logging library member (an event source).
package com.facebook.logginginfra.falco;

public interface FalcoSource {}
