// Stand-in for the maker's analytics library member (marker type of logger parts).
package com.facebook.analytics2.logger;

public interface LoggerComponent {}
